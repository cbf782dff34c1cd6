package com.weldazo.startup.exception;

import com.weldazo.exception.BusinessException;

/**
 * Handles the InterruptedException
 */
public class InterruptedException extends BusinessException {
    
    /**
     * Creates a new instance of InterruptedException
     */
    public InterruptedException(String msg) {
        // The name matches java.lang.InterruptedException, so code importing this class must
        // qualify the standard one in full.
        super(msg);
    }
    
}
