package com.weldazo.messaging.exception;

import com.weldazo.exception.BusinessException;


/**
  * This Class will be thrown to indicate that
  * if getMessage is called with null value
  */
  
  public class NullCodeException extends BusinessException
  {

     /**
      * Constructs a NullCodeException with the specified Detailed Message
      * @param strDetailMsg the detail message
      */
       public NullCodeException(String strDetailMsg)
       {
	     // MessageController always passes null, so callers should rely on the exception type
	     // rather than on its message.
	     super(strDetailMsg);
       }

  }
