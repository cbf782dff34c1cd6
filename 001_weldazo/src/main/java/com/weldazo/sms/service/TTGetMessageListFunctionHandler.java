package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGSMSCommand;
import com.weldazo.command.at3gpp.CMGFCommand;
import com.weldazo.command.at3gpp.CMGLCommand;
import com.weldazo.command.at3gpp.CNMICommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.command.at3gpp.CSDHCommand;
import com.weldazo.command.at3gpp.CSMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This is a function class used by command execution chain engine
 * to obtain the message list
 */
class TTGetMessageListFunctionHandler implements FunctionHandler {
	
	
	
	// Class members.

	private CSMSCommand		m_csms = new CSMSCommand();		// CMT and CSMS service setup.
	/**
	 * Command objects are kept per handler. Instances are not reused across threads, since the
	 * fields hold per-request state.
	 */
	private CMGFCommand     m_cmgf = new CMGFCommand();			// Message format.
	private CNMICommand     m_cnmi = new CNMICommand();			// New message indications setup.
	private CPMSCommand     m_cpms = new CPMSCommand();			// Message storage
						
	private CMGLCommand     m_cmgl;                
	private CSDHCommand    					m_csdh = new CSDHCommand();	// Message show text mode parameters.
	private CGSMSCommand					m_cgsms = new CGSMSCommand();
	private String response = new String();
	private UTResponse utResponse;
	private ArrayList messageList;
	private boolean bmSupport = false;				// Indicates if BM is set.
	private String[] mem1;									// Supported list of memories.

	private boolean m_bText;					// Message format.
	private String m_strErrorCode = ""; // error code string
	private List m_responseList;        // response list object

	public TTGetMessageListFunctionHandler(){
		this.messageList = new ArrayList();
		// m_responseList is filled by processRequest and never cleared, so one instance should
		// serve a single request.
		this.m_responseList = new ArrayList();
	}
	
	/**
	 * This function sends the AT command sequence to retreive the list of new messages
	 */
	public UTResponse processRequest(Object param)
		throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException{
		boolean bListReturned = false;
		//set the message service
		if(this.setMessageService()){
			this.setSMSService();
	
			//first set the SMS text mode
			if(this.getSMSMode()){
				// The mode read from the device is saved globally before CMGL is built from
				// m_bText.
				SMSManager.setSMSMode(this.m_bText);
				if(this.m_bText){
					//set show text mode parameters
					this.setShowMode();
				}
		
				// Set new message indications ready for terminal initiated sequence.
				if(this.getNewMsgIndication()) {
					bListReturned = this.getMessageList();
					// This is equivalent to bListReturned || messageList.size() != 0. Partial
					// results from some storages are still returned.
					if(bListReturned || (!bListReturned && (this.messageList.size() !=0)) ){
						this.m_responseList.add(this.messageList);
					}
				}
			}
		}
		if(!(this.m_strErrorCode.equals(""))&& this.m_responseList.size()== 0 ){
			this.utResponse = new UTResponse(null,this.m_strErrorCode);
		}
		else if (!(this.m_strErrorCode.equals(""))&& this.m_responseList.size()!= 0 ){
			this.utResponse = new UTResponse(m_responseList,m_strErrorCode);
		}
		
		else{
			this.utResponse = new UTResponse(m_responseList,null);
		}
	return this.utResponse;
	}
	/**
	 * This function send the AT Command to set the display format.
	 * @return true if the command succeeded, false otherwise
	 */ 
	private boolean setShowMode()
				throws UTStateErrorException,UTStateFatalException,TimeOutException,
					   ConnectionException{
		//Whenever +CMT:, +CBM:, +CDS: or +CBMT: unsolicited responses are send to 
		//TE, display parameters take effect only when note display is true;
		boolean bRet = true;
		String response = new FunctionHandlerHelper().sendCommand(this.m_csdh,
				"set",
				"1",
				"CSDH");
	
		//process response	
	Response cmdResponse = this.m_csdh.processResponse(response);
	// Failure sets the error code, but processRequest ignores the return value and goes on to list
	// messages.
	if(cmdResponse.hasErrors()){
		this.m_strErrorCode = (String)cmdResponse.getError();
		bRet = false;
	}

		return bRet;
	}
	/**
	 * This function sets the message Service.
	 * @return true if the command succeeded, false otherwise
	 */
	private boolean setMessageService() throws UTStateErrorException,UTStateFatalException,TimeOutException,
												ConnectionException {
		boolean ret= true;
		//first  set comand to CSMS set 3gpp service command
		String response = new FunctionHandlerHelper().sendCommand(this.m_csms, 
				"set",
				"0", 
				"CSMS");
		
		//process response	
	Response cmdResponse = this.m_csms.processResponse(response);
	if(cmdResponse.hasErrors()){
		this.m_strErrorCode = (String)cmdResponse.getError();
		ret = false;
	}else{		
			List responseList = (List)cmdResponse.getResponse();
			// The last element of the CSMS response is taken as the BM support flag. It must be an
			// Integer.
			int index = responseList.size() - 1;
			if(  ((Integer)responseList.get(index)).intValue() == 1){				
				this.bmSupport = true;
			}
	}

		return ret;
	}
	/**
	 * This function sets the SMS Service.
	 */
	private void setSMSService() throws UTStateErrorException,UTStateFatalException,TimeOutException,
												ConnectionException {
		
		//first send the CGSMS test command
		String response = new FunctionHandlerHelper().sendCommand(this.m_cgsms, 
				"test", 
				null, 
				"CGSMS");
		//process response	
		Response cmdResponse = this.m_cgsms.processResponse(response);
		// A failed CGSMS test is only logged. The SMS service setting is skipped, but message
		// listing goes on.
		if(cmdResponse.hasErrors()){
			this.m_strErrorCode = (String)cmdResponse.getError();
			this.logError(m_strErrorCode);
		}
		else{
			// With no general UT settings, CGSMS is left as it is.
			if(InterfaceManager.getInstance().getUTGeneral() != null ){			
				String parameter = InterfaceManager.getInstance().getUTGeneral().getSMSService();
				response = new FunctionHandlerHelper().sendCommand(this.m_cgsms,
							"set",
							parameter,
							"CGSMS");
				//process response	
				cmdResponse =  this.m_cgsms.processResponse(response);			
				if(cmdResponse.hasErrors()){
					this.m_strErrorCode  = (String)cmdResponse.getError();					
				}
			}
		}
		
	}
		/**
	 * This function send the AT command to read the SMS mode
	 * @return boolean value to indicate Success or failure.
	 */
	private boolean getSMSMode()
		throws UTStateErrorException, UTStateFatalException,TimeOutException,
				ConnectionException{
		boolean ret = true;		
		
		//send command
		String response = new FunctionHandlerHelper().
		sendCommand(this.m_cmgf,
					"read",
					null,
					"CMGF");
	
		//process response	
	Response cmdResponse = this.m_cmgf.processResponse(response);
	if(cmdResponse.hasErrors()){
		this.m_strErrorCode = (String)cmdResponse.getError();
		ret = false;
	}else{				
				List l = (List)cmdResponse.getResponse();
				String strSMSMode = (String)l.get(0);
				
				if(strSMSMode.equals("1")){										
					this.m_bText =true;
				}
				else{
					
					this.m_bText =false;
				}
		}
		return ret;
	}
	/**
	 * This function send the AT Command to set the New message indication.
	* @return boolean value to indicate Success or failure.
	 */
	private boolean getNewMsgIndication()
		throws UTStateErrorException, UTStateFatalException,TimeOutException,
				ConnectionException{
			boolean ret = true;
			String response = new FunctionHandlerHelper().
			sendCommand(this.m_cnmi,
						"read",
						null,
						"CNMI");
		
			//process response	
			Response cmdResponse = this.m_cnmi.processResponse(response);
			if(cmdResponse.hasErrors()){
				this.m_strErrorCode = (String)cmdResponse.getError();
				ret = false;
				// An empty string takes the CNMI slot in the response list, so the list still has
				// an entry when CNMI fails.
				this.m_responseList.add("");				
			}
			else{
					List cnmiResponse = (List)cmdResponse.getResponse();
					String cnmiValue = (String)cnmiResponse.get(0);
				
					String newCNMIValue = this.modifyCNMIValue(cnmiValue);
					if(!newCNMIValue.equals("")){
						
						//send command to reset the CNMI value so that the messages are 
						//displayed automatically
						response = new FunctionHandlerHelper().
								sendCommand(this.m_cnmi,
										"set",
										newCNMIValue,
										"CNMI");
					
						//process response	
						 cmdResponse  = this.m_cnmi.processResponse(response);
						if(cmdResponse.hasErrors()){
							this.m_strErrorCode = (String)cmdResponse.getError();
							ret = false;
							this.m_responseList.add("");
						}else{						
							this.m_responseList.add(newCNMIValue);
						}
					}else{
						// When no change is needed, the current CNMI value is reported as read.
						this.m_responseList.add(cnmiValue);
					}
			}
			return ret;
	}
	/**
	 * This function retrieves the messages from all supported storages.
	 */
	private boolean getMessageList()
		throws UTStateErrorException, UTStateFatalException,TimeOutException,
				ConnectionException{
		
		boolean ret = true;
		//create new CMGLCommand object
		this.m_cmgl = new CMGLCommand(this.m_bText);
		
		//first use CPMS to get the list of supported storages
		String response = new FunctionHandlerHelper().
			sendCommand(this.m_cpms,
						"test",
						null,
						"CPMS");

		//process response	
	Response cmdResponse = this.m_cpms.processResponse(response);
	if(!cmdResponse.hasErrors()){				
					List responseList = (List)cmdResponse.getResponse();
					//get the supported storage areas
					this.mem1 = (String[])responseList.get(0);
					
					//iterate over all supported storage areas
					for(int i=0;i<mem1.length;i++){
						// Storages whose name contains "BM" are skipped, so no CPMS set or CMGL is
						// sent for them.
						if(mem1[i].indexOf("BM")==-1){
							//send command to actually select the storage area
							response = new FunctionHandlerHelper().
								sendCommand(this.m_cpms,
											"set",
											new StringBuffer("\"").append(mem1[i]).append("\"").toString(),
											"CPMS");

							//process response	
							cmdResponse = this.m_cpms.processResponse(response);
							if(cmdResponse.hasErrors()){
								this.m_strErrorCode = (String)cmdResponse.getError();
								ret = false;
								break;
						
							}else{
								//response ok
								response = new FunctionHandlerHelper().
									sendCommand(this.m_cmgl,
												"set",
												mem1[i],
												"CMGL");

								//process response	
								cmdResponse = this.m_cmgl.processResponse(response);
								// A CMGL failure does not stop the loop. A later storage that
								// succeeds resets ret to true but leaves the error code set.
								if(cmdResponse.hasErrors()){
									this.m_strErrorCode = (String)cmdResponse.getError();
									ret = false;
								}
								else{
										responseList = (List)cmdResponse.getResponse();
										this.messageList.addAll(responseList);
										ret = true;
								}
								// On a CMGL error this clears the CPMS list instead of the CMGL
								// one.
								responseList.clear();
							}
						}
					}
	}
	else{				
				this.m_strErrorCode = (String)cmdResponse.getError();
				ret = false;
		}
		return ret;
	}
	/**
	 * This function logs the error
	 * @param strErrorCode The error code string
	 */
	private void logError(String strErrorCode){ 
		String strMsg = "";
		try{
			strMsg = MessageController.getMessage(strErrorCode);
			LogController.getLogController().addLogMsg("event","error",strMsg);
		} catch (Exception ec){
				try{
					LogController.getLogController().addLogMsg("event","error",ec.getMessage());
				}catch(IOException ioe){
					MessageHandler.displayMessage(ioe.getMessage());
				}		
		}
		
	}
	/**
	 * This function returns the new modified value of CNMI command
	 * @param currentCNMIResponse The current response value of CNMI
	 * @return new value of CNMI commands modified to get the new messages
	 * displayed using the unsolicited responses
	 */
	private String modifyCNMIValue( String currentCNMIResponse){
		String newCNMI = "";
		//get the grouped values
		Vector parsedValues = StringUtilities.getGroupedList(currentCNMIResponse);
		// A CNMI value with fewer than two fields yields "", which means no change.
		if(parsedValues.size() > 1){
			String mode = (String)parsedValues.get(0);
			if(mode.trim().equals("1")){
				//no change in mode
			}
			else{
				// Mode is forced to 1, but that alone does not produce a new value.
				parsedValues.set(0,"1");
			}
			String mt = (String)parsedValues.get(1);
			// A new value is built only when mt is 0. For example, "2,0,0,0,0" becomes
			// "1,1,0,0,0".
			if(mt.trim().equals("0")){
				//no sms deliverd shold not be displayd
				parsedValues.set(1,"1");
				newCNMI = new String();
				for(int i=0;i<parsedValues.size();i++){
					newCNMI += parsedValues.get(i);
					if(i!=parsedValues.size() - 1)
						newCNMI +=",";
				}
				return newCNMI;
			}
			
		}
		
		return newCNMI;
	}
		
}
