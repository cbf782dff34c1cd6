package com.weldazo.exception;

/**
 * No reply came from the UT in time (MMI_9012, MMI_9013).
 */
public class TimeOutException extends BusinessException {

    /**
     * Creates a new instance of TimeOutException
     */
    public TimeOutException(String strMessageCode) {
        // A subclass of BusinessException, so it must be caught before BusinessException.
        super(strMessageCode);
    }
}
