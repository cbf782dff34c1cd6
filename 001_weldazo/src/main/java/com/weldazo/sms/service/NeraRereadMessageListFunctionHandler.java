package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMGLCommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists messages from every storage the phone reports except those containing "BM", selecting each
 * with CPMS before issuing CMGL for it.
 */
class NeraRereadMessageListFunctionHandler implements FunctionHandler {

	private CPMSCommand m_cpms;
	private CMGLCommand m_cmgl;
	private String response;
	private UTResponse utResponse;
	/**
	 * Accumulates messages across all storages, and is a field, so a second call on the same
	 * instance appends to the earlier results.
	 */
	private ArrayList messageList;
	private boolean bmSupport;
	private String[] mem1;
	private boolean m_bSMSMode;

	private String m_strErrorCode = "";  //variable to store the error code
	private List m_responseList; //variable to strore the response to return
	/**
	* Creates a new NeraRereadMessageListFunctionHandler object.
	*/
	public NeraRereadMessageListFunctionHandler()
	{
		m_cpms = new CPMSCommand();
		response = new String();
   		bmSupport = false;
   		messageList = new ArrayList();
   		m_responseList = new ArrayList();

	}

	public UTResponse processRequest(Object param)
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		boolean bListReturned = false;
		m_bSMSMode = SMSManager.getSMSMode();

		bListReturned = getMessageList();


		/* if bListReturned = false but size of message list is !=0 , it means all th message list
		 * are read but an error is there in last command.
		 * if size of messageList ==0 and bListReturned=true,means there are no records in phone memory
		 */
		if(bListReturned || !bListReturned && messageList.size() !=0){
				m_responseList.add(messageList);
		}
					/* now decide which UYResponse to return, depending on number ofsuccessfull & failed commands */

			// if error code is not null string and m_responseList is empty list, it mean no msg downlaoed and just
		//error code.

			if(!m_strErrorCode.equals("") && m_responseList.size() ==0){
				utResponse = new UTResponse(null , m_strErrorCode );


			}
			else if(!m_strErrorCode.equals("") && m_responseList.size() !=0){
				utResponse = new UTResponse(m_responseList , m_strErrorCode );

			}
			else // means no error just map response
			{
				utResponse = new UTResponse(m_responseList,null);
			}

		return utResponse;
	}

	/* method which send command & get response for list of messages part read */
	private boolean getMessageList()throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException{  // function used to fet message list for either SMS or PDU mode..

		boolean ret = true;
		m_cmgl = new CMGLCommand(m_bSMSMode);
		// The CPMS test form reports the storages the phone supports; entry 0 of the parsed list
		// is taken as the candidate list.
		String response = new FunctionHandlerHelper().sendCommand(m_cpms,"test",null,"CPMS");
		Response cmdResponse = m_cpms.processResponse(response);

		if(!cmdResponse.hasErrors())
		{
			List responseList = (List)cmdResponse.getResponse();
			mem1 = (String[])responseList.get(0);

			for(int i=0;i<mem1.length;i++){
				// Any storage whose name contains "BM" is skipped and never selected or listed.
				if(mem1[i].indexOf("BM") == -1)
				{
					// The storage name is quoted for the CPMS set, while CMGL below gets it
					// unquoted.
					response = new FunctionHandlerHelper().sendCommand(m_cpms,"set","\""+mem1[i]+"\"","CPMS");
					cmdResponse = m_cpms.processResponse(response);
					if(cmdResponse.hasErrors()){

								m_strErrorCode = (String)cmdResponse.getError();  // error string to return
								ret = false;
								// A failed CPMS selection stops the loop, so later storages are
								// not read at all.
								break;   //error,,,jump out
					}

					else{
							response = new FunctionHandlerHelper().sendCommand(m_cmgl,"set",mem1[i],"CMGL");
							cmdResponse = m_cmgl.processResponse(response);

							// A failed CMGL only records the error; the loop goes on to the next
							// storage, and a later failure overwrites the code.
							if(cmdResponse.hasErrors()){
								m_strErrorCode = (String)cmdResponse.getError();
								ret = false;
							}

							else{    // append all message list returned by cmgl to overall message list
								responseList = (List)cmdResponse.getResponse();
								messageList.addAll(responseList);
							}
					}
					// Clears whichever list responseList last pointed to, which is the CMGL result
					// after a successful listing, after its items were copied into messageList.
					responseList.clear();
				}
			}
		}
		else{
			m_strErrorCode = (String)cmdResponse.getError();
			ret = false;
		}

		return ret;
	} // function
}
