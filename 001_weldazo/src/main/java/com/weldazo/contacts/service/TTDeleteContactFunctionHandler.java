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
 * Clears the entries of the contacts in the parameter (a List of Contact) from their phone books.
 */
public class TTDeleteContactFunctionHandler implements FunctionHandler
{
    public TTDeleteContactFunctionHandler()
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
        List lstContacts = (List)parameters;
        // Stops at the first error: the contacts before it are already cleared and those after it
        // are not tried. An empty list returns no error.
        for (int i = 0; i < lstContacts.size() && strError == null; i++)
        {
            strError = writer.clear((Contact)lstContacts.get(i));
        }
        return new UTResponse(null, strError);
    }
}
