package com.weldazo.startup.exception;

import com.weldazo.exception.BusinessException;

/**
 * Handles the ProfileNotFoundException
 */
public class ProfileNotFoundException extends BusinessException {
    
    /**
     * Creates a new instance of ProfileNotFoundException
     */
    public ProfileNotFoundException(String msg) {
        // Only the message is passed on; no cause is kept.
        super(msg);
    }
    
}
