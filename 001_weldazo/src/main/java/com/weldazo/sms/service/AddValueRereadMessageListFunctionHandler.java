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
 * Interface to get and read all the messages in all the storage locations.
 */

class AddValueRereadMessageListFunctionHandler implements FunctionHandler {

	private CPMSCommand m_cpms;
	private CMGLCommand m_cmgl;
	private String response;
	private String[] mem1;
	private UTResponse utResponse;
	private boolean bmSupport;
	private ArrayList messageList;
	private boolean m_bSMSMode;
	private String m_strErrorCode = "";
	private List m_responseList;

	//constructor creates the CPMSCommand object and the result lists.
	public AddValueRereadMessageListFunctionHandler() {
		// The CMGL command is created per request in getMessageList, because it depends on the SMS
		// mode read at that time.
		m_cpms = new CPMSCommand();
		response = new String();
		bmSupport = false;
		messageList = new ArrayList();
		m_responseList = new ArrayList();
	}

	/**
	 * Process the function request and handle any fatal errors.
	 * @param Object - 
	 * @return UTResponse -utility tester response.
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object objParam) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		// The list, error code and response list are fields that are never reset, so a second call
		// on the same instance adds to the earlier results.
		boolean bListReturned = false;
		//get the current SMS Mode
		m_bSMSMode = SMSManager.getSMSMode();

		bListReturned = getMessageList();

		// This is true whenever the list is non-empty or every storage was read, so a partial read
		// still returns the messages gathered before the failure.
		if (bListReturned || !bListReturned && messageList.size() != 0) {
			m_responseList.add(messageList);
		}

		//form the UTResponse:
		if (!m_strErrorCode.equals("") && m_responseList.size() == 0) {
			//error case:
			utResponse = new UTResponse(null, m_strErrorCode);
		} else if (!m_strErrorCode.equals("") && m_responseList.size() != 0) {
			//partial success case:
			utResponse = new UTResponse(m_responseList, m_strErrorCode);
		} else {
			//success case:
			utResponse = new UTResponse(m_responseList, null);
		}
		return utResponse;
	}

	/**
	 * Reads all the messages in all storages. Based on the available
	 * storages the messages are returned.
	 * @param void
	 * @return boolean - indicates whether the messages in all the storages are returned or not.
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	private boolean getMessageList() throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		boolean ret = true;
		//set up a CMGLCommand object to use, with the current SMS mode setting
		m_cmgl = new CMGLCommand(m_bSMSMode);

		//as a first step, get the list of available storages
		String response = new FunctionHandlerHelper().sendCommand(m_cpms, "test", null, "CPMS");
		Response cmdResponse = m_cpms.processResponse(response);

		if (!cmdResponse.hasErrors()) {
			List responseList = ((List) cmdResponse.getResponse());
			// The first element of the CPMS test response is taken as the array of mem1 storage
			// names.
			mem1 = (String[])responseList.get(0);
			//read the messages in every storage of mem1. The BM is reserved for Broadcast only.
			for (int i = 0; i < mem1.length; i++) {
				//check for the existance of "BM"
				if (mem1[i].indexOf("BM") == -1) {
					//set the message storage to mem1[i}. then, read the message list by sending +CMGL command.
					response = new FunctionHandlerHelper().sendCommand(m_cpms, "set", new StringBuffer("\"").append(mem1[i]).append("\"").toString(), "CPMS");
					cmdResponse = m_cpms.processResponse(response);
					if (cmdResponse.hasErrors()) {
						m_strErrorCode = ((String) cmdResponse.getError());
						ret = false;
						// A failed storage selection stops the whole scan, while a failed listing
						// below only records the error and goes on to the next storage.
						return ret;
					}
					//now, the +CPMS command has been send and processed, send +CMGL command and process it.
					response = new FunctionHandlerHelper().sendCommand(m_cmgl, "set", mem1[i], "CMGL");

					cmdResponse = m_cmgl.processResponse(response);
					if (cmdResponse.hasErrors()) {
						m_strErrorCode = ((String) cmdResponse.getError());
						ret = false;
					} else {
						//save memory location contents for future use.
						responseList = ((List) cmdResponse.getResponse());
						messageList.addAll(responseList);
					}
					//remove the response from ArrayList
					responseList.clear();
				}
			}
		} else if (cmdResponse.hasErrors()) {
			m_strErrorCode = ((String) cmdResponse.getError());
			ret = false;
		}


		return ret;
	}

}
