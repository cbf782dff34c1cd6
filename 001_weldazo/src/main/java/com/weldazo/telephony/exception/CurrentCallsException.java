package com.weldazo.telephony.exception;

import com.weldazo.exception.BusinessException;

/**
 * The list of current calls (CLCC) could not be read; carries the message code.
 */
public class CurrentCallsException extends BusinessException
{
    public CurrentCallsException(String strMessageCode)
    {
        // The code is a message code for the message handler, not the message text.
        super(strMessageCode);
    }
}
