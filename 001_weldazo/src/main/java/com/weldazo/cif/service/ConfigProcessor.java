package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * This is Common class which holds functions to get UT response
 *  @Purpose: The ConfigProcessor is common for all technology, which create
 *  object of each FunctionHander classes based on UT name such as
 *  Vsat, Nera and so on. It depends  Factory Pattern. 
 */
public class ConfigProcessor {
    /**
     * Both names are fixed at construction and passed unchanged to the factory on every call.
     */
    private String m_strUTName;
    private String m_strFunctionName;
	
	/**
	 *  Constructor which accepts UT Name and Function Name
	 *  @param utName UT Name value
	 *  @param functionName  Function  name value from calling class
	 */
	public ConfigProcessor(String utName, String functionName) {
		
		this.m_strUTName = utName;
		this.m_strFunctionName = functionName;
	}
    /**
     *  Method which is used to calling appropriate FunctionHandler classes
     *  which is accessed by FunctionHandlerFactory.
     *  @param info   User entered values.
     *  @ return UTResponse object which holds configuration Value.
     */
    public UTResponse processConfiguration(Object info)
    	      throws   UTStateFatalException, TimeOutException, 
    	                ConnectionException , ClassNotFoundException,
       				 BusinessException	
       {
    	       // A new factory and handler are created on each call, so no handler state carries
    	       // over between requests.
    	       FunctionHandler functionHandler = null;
     	      UTResponse  utResponse = null;
      	try {  		 
    		FunctionHandlerFactory functionHandlerFactory = new 
    						FunctionHandlerFactory();
    		functionHandler = functionHandlerFactory.getFunctionHandler
    							(m_strUTName, m_strFunctionName);
    		utResponse = functionHandler.processRequest(info);
    		 
    	}
    	catch(UTStateErrorException usee){
    		// A UTStateErrorException is not passed to the caller. It is replaced by whatever
    		// GeneralFunctionHandler returns for a null request. Other declared exceptions
    		// propagate unchanged.
    		utResponse = new GeneralFunctionHandler().processRequest(null); 
               
    	}
    			
    
       	return utResponse;
       }


}
