package com.weldazo.cif.exception;

import com.weldazo.exception.BusinessException;

/**
 * @description     This class holds the code of exception that should be raised in case of
 *                  any connection failure.
 */

public class ConnectionException extends BusinessException 
{
    /**
     * Constructor of the class.
     * @param errorCode String holding the code of exception
     */
    public ConnectionException(String errorCode)
    {
        // The code string is passed unchanged to BusinessException; this class adds no state of
        // its own.
        super(errorCode);
    }
}
