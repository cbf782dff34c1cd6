package com.weldazo.exception;

/**
 * The UT could not be reached or its state is broken (MMI_9011).
 */
public class UTStateFatalException extends BusinessException {

    /**
     * Creates a new instance of UTStateFatalException
     */
    public UTStateFatalException(String strMessageCode) {
        // ContactRequestProcessor turns it into a BusinessException with the same code, without
        // recovery.
        super(strMessageCode);
    }
}
