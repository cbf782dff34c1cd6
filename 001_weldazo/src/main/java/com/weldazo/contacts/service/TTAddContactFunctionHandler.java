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
 * Writes a new contact (the parameter, a Contact with its book and free index set) to the SIM or terminal phone book.
 */
public class TTAddContactFunctionHandler implements FunctionHandler
{
    public TTAddContactFunctionHandler()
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
        // The parameter must be a Contact, or the cast throws; terminal errors come back as a
        // string, and the exceptions pass on to the caller.
        strError = writer.write((Contact)parameters);
        // A null error means the write succeeded.
        return new UTResponse(null, strError);
    }
}
