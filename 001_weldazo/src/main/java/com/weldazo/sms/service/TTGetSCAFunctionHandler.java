package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CSCACommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.sms.bo.SCA;

import java.util.List;

/**
 * TTGetSCAFunctionHandler class is being used by the command execution
 * chain engine and is used for providing the necessary Response 
 * to GetSCA command.
 *
 */
public class TTGetSCAFunctionHandler implements FunctionHandler 	{
	private CSCACommand	m_csca = new CSCACommand();
	private UTResponse	m_utResponse;
	private String			m_strResponse = new String();
	
	/**
	 * This function is used to process the response from the interface.
	 */
	public UTResponse processRequest(Object params)
		throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException{
		String strResponse = new FunctionHandlerHelper().
			sendCommand(this.m_csca,
						"read",
						null,
						"CSCA");
		
		//process the response
	Response cmdResponse = this.m_csca.processResponse(strResponse);
				
	//if the response has any errors return error string in
	//response
	if(cmdResponse.hasErrors()){
		// The error goes back as-is, with no SCA object.
		this.m_utResponse = new UTResponse(null,cmdResponse.getError());
	}else{
				//get the response list to be displayed
				List lstResponseList = (List)cmdResponse.getResponse();
				// Only the first element is used, and it must be an SCA.
				SCA sca = (SCA)lstResponseList.get(0);
				//convert into UTResponse
				this.m_utResponse = new UTResponse(sca,null);
		}
		return this.m_utResponse;
	}	
}
