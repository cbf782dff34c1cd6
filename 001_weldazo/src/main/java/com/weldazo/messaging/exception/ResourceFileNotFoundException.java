package com.weldazo.messaging.exception;

import com.weldazo.exception.BusinessException;


/** 
  *  This Class will be thrown to indicate that
  *  if Resource File MMI_Messages_xx.properties is not found on the hard disk
  */
  
public class ResourceFileNotFoundException extends BusinessException
{
 
   /**
    * Constructs a ResourceFileNotFoundException with the specified Detailed Message
    * @param strDetailMsg the detail message
    */
	public ResourceFileNotFoundException(String strDetailMsg)
	{
		// MessageController passes the code "MMI_9999", which callers can use to look up the
		// fatal-message text.
		super(strDetailMsg);
        
	}

}
