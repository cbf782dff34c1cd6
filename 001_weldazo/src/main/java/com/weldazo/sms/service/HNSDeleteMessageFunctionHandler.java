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
 * This is the concrete class which is processing the delete message Request 
 * from the manager. The Function handler returns the error string to the 
 * manager. 
 * Operations supported	: Delete Message/Delete message from Multiple storages .
 * Description: this concrete class implements the functionality of deleting a 
 * message from multiple region storage.
 * Hughes command used: gen+gda/ Nera_CPMS and gem+gda/Nera_CMGD
 * 
 */
public class HNSDeleteMessageFunctionHandler implements FunctionHandler
{
	private CPMSCommand m_cpms;
	private CMGDCommand	m_cmgd;
    private UTResponse  m_utResponse;
	private String m_strResponse;
	private Response m_response;    
	
	public HNSDeleteMessageFunctionHandler()
	{
		m_cpms = new CPMSCommand();
		m_cmgd = new CMGDCommand();
	}
	/**
	 * This method is used to process the response for the received request
	 * 
	 */
	public UTResponse processRequest(Object objParams)  throws UTStateErrorException, UTStateFatalException, TimeOutException, 
																				ConnectionException
	{
		List lstSelectedMsgs = (List)objParams;
		Message selectedMsg = null;
		List lstResponseList = null;
		String strErrorCode = "";
		
		for(int i=0;i< lstSelectedMsgs.size();i++)
		{
			selectedMsg = (Message)lstSelectedMsgs.get(i);
			// Messages without a storage type or with index 0 record SMS_0031 and the loop
			// continues.
			if(!selectedMsg.getStorageType().equals(""))
			{
				String index = String.valueOf(selectedMsg.getStorageIndex());
				if (!index.equals("0"))
				{	
					//gen+gda Nera
					m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpms,"set","\"" +selectedMsg.getStorageType()+"\"","CPMS");											  
					Response cmdResponse = m_cpms.processResponse(m_strResponse);
					if(cmdResponse.hasErrors())
					{
						strErrorCode = (String)cmdResponse.getError();	
						// The first command error stops the loop, and later messages are not
						// deleted.
						break;
					}
					else
					{	
						lstResponseList = (List)cmdResponse.getResponse();
				   		lstResponseList.clear();	
						//gem+gda Nera
						m_strResponse = new FunctionHandlerHelper().sendCommand(m_cmgd,"set",String.valueOf(selectedMsg.getStorageIndex()),"CMGD");					
						cmdResponse = m_cmgd.processResponse(m_strResponse);
						if(cmdResponse.hasErrors())
						{
							strErrorCode = (String)cmdResponse.getError();	
							break;
						}	
						else
						{
							lstResponseList = (List)cmdResponse.getResponse();
							lstResponseList.clear();
						}
					}	
				}
				else
					strErrorCode = "SMS_0031";	
			}		
			else
			{	
				strErrorCode = "SMS_0031";
			}
		}	
		// Any recorded error code replaces the result list, even when other deletions succeeded.
		if(!strErrorCode.equals(""))
			m_utResponse = new UTResponse(null,strErrorCode);
		else
			m_utResponse = new UTResponse(lstResponseList,null);
		return m_utResponse;
	}
	
}
