package com.weldazo.exception;

/**
 * The UT answered with an error (MMI_9010, MMI_9020).
 */
public class UTStateErrorException extends BusinessException {

    /**
     * Creates a new instance of UTStateErrorException
     */
    public UTStateErrorException(String strMessageCode) {
        // ContactRequestProcessor recovers from this one, unlike UTStateFatalException.
        super(strMessageCode);
    }
}
