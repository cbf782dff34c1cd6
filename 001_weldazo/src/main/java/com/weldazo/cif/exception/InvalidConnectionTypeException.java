package com.weldazo.cif.exception;

import com.weldazo.exception.BusinessException;

/**
 * @description     This class holds the code of exception that should be raised in case of
 *                  invalid Connection type.
 */

public class InvalidConnectionTypeException extends BusinessException 
{
    
    /**
     * Constructor of the class.
     * @param errorCode
     */
    public InvalidConnectionTypeException(String errorCode)
    {
     // The code string is passed unchanged to BusinessException, so callers catching
     // BusinessException also catch this type.
     super(errorCode);   
    }

}
