package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMGDCommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.sms.bo.Message;

import java.util.List;

/**
 * This class deletes a message from storage
 */
public class TTDeleteMessageFunctionHandler implements FunctionHandler {
	private CPMSCommand m_cpms = new CPMSCommand();
	private CMGDCommand	m_cmgd = new CMGDCommand();
	private UTResponse	m_utResponse;
	private String		m_strResponse;
	private Response m_response;
	 	
	/**
	 * This function sends the AT command sequence to delete the 
	 * selected messages
	 */
	public UTResponse processRequest(Object objParams)
		throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException{
		// objParams must be a List of Message.
		List lstSelectedMsgs = (List)objParams;
		List lstResponseList = null;
		String strErrorCode= "";
			
		//iterate over all the selected messeages
		for(int i=0;i<lstSelectedMsgs.size();i++){
			//get the current selected message
			Message selectedMsg = (Message)lstSelectedMsgs.get(i);
			//get the storage type
			if(!selectedMsg.getStorageType().equals("")){
				//get the storage index of the message
				String index = String.valueOf(selectedMsg.getStorageIndex());
				// -1 marks a message with no storage index. It gets SMS_0031 but the loop goes on
				// to the other messages.
				if(!index.equals("-1")){
					//select the storage of the message
					m_strResponse = new FunctionHandlerHelper().
										sendCommand(m_cpms,
													"set",
													new StringBuffer("\"").
														append(selectedMsg.getStorageType()).
														append("\"").toString(),
													"CPMS");
					
					//process reponse using CPMS
					Response cmdResponse = m_cpms.processResponse(m_strResponse);
					//if reponse has errors
					if(cmdResponse.hasErrors()){
						strErrorCode = (String)cmdResponse.getError();
						// A device error stops the loop. Messages already deleted stay deleted,
						// and only the error code is returned.
						break;
					}
					else{
					//get response list
						lstResponseList = (List)cmdResponse.getResponse();
						// The parsed list is emptied, so a successful result carries an empty list
						// or null when nothing was sent.
						lstResponseList.clear();
												
						//send command to delete the message
						m_strResponse = new FunctionHandlerHelper().
										sendCommand(m_cmgd,
													"set",
													String.valueOf(selectedMsg.getStorageIndex()),
													"CMGD");

						//process the reponse with CMGD
						cmdResponse = m_cmgd.processResponse(m_strResponse);
						//if reponse has errors
						if(cmdResponse.hasErrors()){
							//get error code
							strErrorCode = (String)cmdResponse.getError();
							
							break;
						}
						else{
						//get the response list
							lstResponseList = (List)cmdResponse.getResponse();
							lstResponseList.clear();
						}
					}
				}
				else{
					strErrorCode = "SMS_0031";
				}
			}
			else{
				strErrorCode = "SMS_0031";
			}
		}
	
		// Any error code, including an earlier SMS_0031, makes the whole result an error even if
		// later deletions succeed.
		if(!strErrorCode.equals("")){
			m_utResponse = new UTResponse(null,strErrorCode);
		}
		else{
			m_utResponse = new UTResponse(lstResponseList,null);
		}
	    return m_utResponse;
    }
}
