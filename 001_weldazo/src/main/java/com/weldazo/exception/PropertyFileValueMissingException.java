package com.weldazo.exception;

/**
 * A property file lacks a value that is needed.
 */
public class PropertyFileValueMissingException extends BusinessException {

    /**
     * Creates a new instance of PropertyFileValueMissingException
     */
    public PropertyFileValueMissingException(String strMessageCode) {
        // Carries the caller's message code, like every BusinessException.
        super(strMessageCode);
    }
}
