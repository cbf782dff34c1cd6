package com.weldazo.exception;

/**
 * The checked exception of the MMI's business layer. It carries a message code
 * (e.g. "MMI_9010") that MessageHandler turns into the text shown to the user.
 */
public class BusinessException extends Exception {

    /**
     * Creates a new instance of BusinessException
     */
    public BusinessException(String strMessageCode) {
        // The message code becomes the exception message and is read back with getMessage().
        super(strMessageCode);
    }
}
