package com.weldazo.exception;

/**
 * A resource file could not be read.
 */
public class FileReadErrorException extends BusinessException {

    /**
     * Creates a new instance of FileReadErrorException
     */
    public FileReadErrorException(String strMessageCode) {
        // Carries the caller's message code, like every BusinessException.
        super(strMessageCode);
    }
}
