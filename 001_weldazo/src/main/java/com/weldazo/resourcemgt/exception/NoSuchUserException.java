/*
 * Reports that a user cannot be found, as a BusinessException built from a message alone.
 */
package com.weldazo.resourcemgt.exception;

import com.weldazo.exception.BusinessException;

public class NoSuchUserException extends BusinessException
{
    public NoSuchUserException(String msg)
    {
        super(msg);
    }

}
