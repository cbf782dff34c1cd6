/*
 * Signals a failed authentication as a BusinessException that carries only a message.
 */
package com.weldazo.resourcemgt.exception;

import com.weldazo.exception.BusinessException;

public class AuthenticationException extends BusinessException
{
    public AuthenticationException(String msg)
    {
        super(msg);
    }
}
