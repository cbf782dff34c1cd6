package com.weldazo.cif.exception;

import com.weldazo.exception.BusinessException;

/**
 * @description     This class holds the code of exception that should be raised in case of
 *                  Profile not found. 
 */

public class ProfileNotFoundException extends BusinessException 
{
    
    /**
     * Constructor of the class.
     * @param errorCode
     */
    public ProfileNotFoundException(String errorCode)
    {
        // The code string is passed unchanged to BusinessException; catch this type before
        // BusinessException to tell it apart.
        super(errorCode);
    }

}
