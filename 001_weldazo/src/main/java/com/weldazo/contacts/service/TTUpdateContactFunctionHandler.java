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
 * Writes a changed contact. The parameter is a List of the old and the new Contact; when the book changes, the old entry is cleared after the new one is written.
 */
public class TTUpdateContactFunctionHandler implements FunctionHandler
{
    public TTUpdateContactFunctionHandler()
    {
    }

    /**
     * @return UTResponse - the error of the terminal, or no error on success
     */
    public UTResponse processRequest(Object parameters) throws UTStateErrorException,
            UTStateFatalException, TimeOutException, ConnectionException
    {
        PhoneBookWriter writer = new PhoneBookWriter();
        String strError = null;
        List lstParams = (List)parameters;
        Contact oldData = (Contact)lstParams.get(0);
        Contact newData = (Contact)lstParams.get(1);
        // The new entry is written first, so a failed write leaves the old entry in place.
        strError = writer.write(newData);
        // In the same book nothing is cleared; the write at the new contact's index replaces what
        // is stored there. A failed write skips the clear.
        if (strError == null && !oldData.getBookType().equalsIgnoreCase(newData.getBookType()))
        {
            strError = writer.clear(oldData);
        }
        return new UTResponse(null, strError);
    }
}
