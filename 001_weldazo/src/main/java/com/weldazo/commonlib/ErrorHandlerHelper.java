/*
 * Maps an error-code string such as "CME_5" or "CMS_311" to the matching static handler in
 * AuthenticationHandler, calls that one handler and reports whether any code matched. The
 * constructor fetches the shared LogController first; the dispatch does not depend on that field.
 */
package com.weldazo.commonlib;

import com.weldazo.log.service.LogController;
import com.weldazo.startup.service.AuthenticationHandler;

import java.io.IOException;

/**
 * Dispatches CME/CMS error codes to their authentication handlers.
 */

public class ErrorHandlerHelper {


	/**
	 * Stays null if LogController.getLogController throws, so any later use must check it.
	 */
	LogController m_logController;
	/**
	 * Constructor
	*/
	public ErrorHandlerHelper(){
		// The IOException is swallowed, so construction never fails.
		try{
			this.m_logController = LogController.getLogController();
		}catch(IOException ioe){
		
		}
	}
	
		
/**
 * Exact, case-sensitive equals checks in order, stopping at the first match; "cme_5" or an
 * unlisted code such as "CMS_313" calls nothing, and a null code throws NullPointerException at
 * the first comparison.
 */
public boolean displayMessagePattern(String errorCode){
	boolean isErrCodeMatched = false;
	if(errorCode.equals("CME_5")){
		AuthenticationHandler.handleCMEError5();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_6")){
		AuthenticationHandler.handleCMEError6();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_7")){
		AuthenticationHandler.handleCMEError7();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_11")){
		AuthenticationHandler.handleCMEError11();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_12")){
		AuthenticationHandler.handleCMEError12();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_16")){
		AuthenticationHandler.handleCMEError16();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_17")){
		AuthenticationHandler.handleCMEError17();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_18")){
		AuthenticationHandler.handleCMEError18();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_40")){
		AuthenticationHandler.handleCMEError40();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_41")){
		AuthenticationHandler.handleCMEError41();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_42")){
		AuthenticationHandler.handleCMEError42();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_43")){
		AuthenticationHandler.handleCMEError43();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_44")){
		AuthenticationHandler.handleCMEError44();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_45")){
		AuthenticationHandler.handleCMEError45();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_46")){
		AuthenticationHandler.handleCMEError46();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CME_47")){
		AuthenticationHandler.handleCMEError47();
		isErrCodeMatched = true;
	}else if(errorCode.equals("CMS_311")){
		AuthenticationHandler.handleCMSError311();
		isErrCodeMatched = true;
	}
	else if(errorCode.equals("CMS_312")){
		AuthenticationHandler.handleCMSError312();
		isErrCodeMatched = true;
	}else if(errorCode.equals("CMS_316")){
		AuthenticationHandler.handleCMSError316();
		isErrCodeMatched = true;
	}else if(errorCode.equals("CMS_317")){
		AuthenticationHandler.handleCMSError317();
		isErrCodeMatched = true;
	}else if(errorCode.equals("CMS_318")){
		AuthenticationHandler.handleCMSError318();
		isErrCodeMatched = true;
	}
	// False means no handler ran.
	return isErrCodeMatched;
}

}
