/*
 * Sends AT+CGACT commands that read, test or set the activation state of PDP contexts, and parses
 * +CGACT: replies into PDPStatus entries. execute passes the UTState straight to each helper
 * rather than storing it, and an exec type sends nothing. set builds its command from either a
 * PDPContext, which is always activated, or a PDPStatus with an explicit state and an optional id.
 * processResponse first runs findErrorPattern, which stores any error code in a field, then splits
 * the rest of the reply into one PDPStatus per entry.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.service.PDPStatus;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.Vector;

/*
 * GPRS AT command 
 * This CGACT sent to change PDP context state
 */

public class CGACT implements Command { 
	
	UTState m_UTState;
	String m_strErrorCode;
	
	public void execute(String commandType, Object commandObject,UTState utState) throws ConnectionException{
		
		if (commandType.equalsIgnoreCase("read"))
		{
			read(utState);
		}
		if (commandType.equalsIgnoreCase("test"))
		{
			test(utState);
		}
		if (commandType.equalsIgnoreCase("set"))
		{
			set(commandObject,utState);
		}
	}
		private void read(UTState utState) throws ConnectionException{
		//		  AT+CGACT?
		String command = "AT+CGACT?";
		utState.sendData(command);
	}
	
	private void test(UTState utState) throws ConnectionException {
		//	  AT+CGACT=?
		String command = "AT+CGACT=?";
		utState.sendData(command); 
	} 

	private void set(Object commandObject,UTState utState) throws ConnectionException{
		//AT+CGACT=[state[,cid[,cid[,...]]]] 
		//AT+CGACT=1,4,5,6,* 
	
		String command;
		// A PDPContext of type P uses its primary id, and every other type uses its secondary id;
		// a primary id of 1 gives AT+CGACT=1,1.
		if (commandObject instanceof PDPContext){
			// Activate/Deactivate Primary PDP Context Activation State
			PDPContext pdpContext = (PDPContext) commandObject;
			String strContextType = pdpContext.getContextType();
			String strId="";
		
			if (strContextType.equals("P")){
				strId = pdpContext.getPrimaryPDPContextID();
			}
			else{
				strId = pdpContext.getSecondaryPDPContextID();
			}
			// By default Activate Primary PDP Context Activation State
			command = new StringBuffer("AT+CGACT=1").append(",").append(strId).toString();
		}
		else{
			// Activate/Deactivate PDP Context Activation State
			PDPStatus pdpStatus = (PDPStatus)commandObject;
			String id = pdpStatus.getPrimaryPDPContextID();
			String status = pdpStatus.getStatus();
			
			if ("".equals(id))
				command = new StringBuffer("AT+CGACT=").append(status).toString();
			else{
				command = new StringBuffer("AT+CGACT=").append(status).append(",").append(id).toString();
			}
		}
		
		utState.sendData(command);
	}


	private boolean findErrorPattern(String strResponse)
	{
		// Local flag, so each call starts as success; m_strErrorCode is written only on failure
		// and otherwise keeps its earlier value.
		boolean m_bSuccess=true;
		if(strResponse.indexOf("+CME ERROR:")!=-1){
			m_bSuccess=false;
			m_strErrorCode=strResponse;
		}else
		if(strResponse.indexOf("+CMS ERROR:")!=-1){
			m_bSuccess=false;
			m_strErrorCode=strResponse;
		}else
		if(strResponse.indexOf("_IERROR:")!=-1){
			m_bSuccess=false;
			m_strErrorCode=strResponse;
		}else
		if(strResponse.indexOf("_IAERROR:")!=-1){
			m_bSuccess=false;
			m_strErrorCode=strResponse;
		}else
		if(strResponse.indexOf("_ITERROR:")!=-1){
			m_bSuccess=false;
			m_strErrorCode=strResponse;
		}else
		if(strResponse.indexOf("_INERROR:")!=-1){
			m_bSuccess=false;
			m_strErrorCode=strResponse;
		}else
		if(strResponse.indexOf("_IHERROR:")!=-1){
			m_bSuccess=false;
			m_strErrorCode=strResponse;
		}else
		if(strResponse.indexOf("ERROR")!=-1){
			m_bSuccess=false;
			m_strErrorCode=strResponse.substring("ERROR".length()).trim();
			m_strErrorCode = "MMI_9999";
		}else
		if(strResponse.indexOf("NOK")!=-1){
			m_bSuccess=false;
			m_strErrorCode = "MMI_9999";
		}
		return m_bSuccess;
	}
	
	public Response processResponse(String data)
	{
		Response response=null;
		int okIndex=0;
		int cgactIndex=0;
		int colonIndex=0;
		int commaIndex=0;
		boolean stringEnd = false;
		String strLocalCGACTData="";
		List interfaces=new Vector();
		int indexOfCmeError=data.indexOf("+CME ERROR");
		
		if (!findErrorPattern(data))
		{
			response = new Response(null,m_strErrorCode);
		}
		else{
			data = StringUtilities.oldReplace(data,"\r\n","");
			data= data.trim();
			if(data.startsWith("+CGACT:")){
			
				//	+CGACT: <cid>,<state>
			
				okIndex=data.lastIndexOf("OK");
				data=data.substring(0,okIndex);
				while(true){
					// Index 7 is the length of +CGACT:, so the search skips the marker at the
					// start of data.
					cgactIndex=data.indexOf("+CGACT:",7);
				
					if(cgactIndex==-1)
					{
						stringEnd=true;
						strLocalCGACTData=data;
					}
					else
					{
						strLocalCGACTData=data.substring(0,cgactIndex);
					}
					colonIndex=strLocalCGACTData.indexOf(":");
					commaIndex=strLocalCGACTData.indexOf(",");
					
					// Assumes one space after the colon and a comma in each entry. +CGACT: 1,1
					// gives id 1 and status 1, which are passed to PDPStatus in (status, id)
					// order.
					String id = strLocalCGACTData.substring(colonIndex+2,commaIndex);
					String status = strLocalCGACTData.substring(commaIndex+1);
					
					PDPStatus pdpStatus = new PDPStatus(status,id);
					interfaces.add(pdpStatus);
					
					if(stringEnd)
					{
						// The Response is created only when the final entry is reached, and it
						// carries every PDPStatus in reply order.
						response = new Response(interfaces,null);
						break;
					}
					// Advances by the current comma position rather than to the next marker. With
					// +CGACT: 1,1+CGACT: 2,0 the comma is at 9, so cutting at 11 leaves +CGACT:
					// 2,0; this lines up when the status is one character.
					data= data.substring(commaIndex+2);
				}
			}
			else
				response = new Response(data,null);
		}
		return response;
	}

}
