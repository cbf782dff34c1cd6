package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

/**
 * Copies contacts to the other phone book. The parameter is a List of the contacts (each with its free index in the target book set) and the target book ("SM" or "ME").
 */
public class TTExportContactsFunctionHandler implements FunctionHandler
{
    public TTExportContactsFunctionHandler()
    {
    }

    /**
     * @return UTResponse - the error of the terminal, or no error on success
     */
    public UTResponse processRequest(Object parameters) throws UTStateErrorException,
            UTStateFatalException, TimeOutException, ConnectionException
    {
        // One writer for the whole list, so AT+CPBS is sent only once per change of book.
        PhoneBookWriter writer = new PhoneBookWriter();
        String strError = null;
        List lstParams = (List)parameters;
        List lstContacts = (List)lstParams.get(0);
        String strTargetBook = (String)lstParams.get(1);
        // Stops at the first error, leaving the contacts before it already written in the target
        // book.
        for (int i = 0; i < lstContacts.size() && strError == null; i++)
        {
            // A copy in the target book, so the contact itself keeps its book until the export succeeded.
            Contact copy = new Contact((Contact)lstContacts.get(i));
            // Any target other than "SM" (case ignored) goes to the terminal book.
            if (strTargetBook.equalsIgnoreCase("SM"))
                copy.setToSim();
            else
                copy.setToUT();
            strError = writer.write(copy);
        }
        return new UTResponse(null, strError);
    }
}
