package com.weldazo.messaging.exception;

import com.weldazo.exception.BusinessException;


/**
  * This Class will be thrown to indicate that
  * if getMessage is called with invalid keyfor which there is no resource entry
  */
  
public class InvalidKeyException extends BusinessException
{

    /**
    * Constructs a InvalidKeyException with the specified Detailed Message
    * @param strDetailMsg the detail message
    */
	public InvalidKeyException(String strDetailMsg) 
	{
		// The message passed here is what MessageController sets, a message code such as
		// "MMI_9003", rather than readable text.
		super(strDetailMsg);
	}

}
