package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBRCommand;
import com.weldazo.command.at3gpp.CPBSCommand;
import com.weldazo.commonlib.ConstantClass;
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
 * Reads the phonebook of every storage the unit reports, SIM ("SM") and mobile equipment ("ME"),
 * and returns the SIM max index, the ME max index and the merged contact list.
 */
public class NeraReadContactFunctionHandler implements FunctionHandler {
	private CPBSCommand m_cpbs;

	private CPBRCommand m_cpbr;

	private String m_strResponse;

	private List m_lstStorageList;

	private List m_lstContactList;

	private String m_strMinIndex;

	private String m_strMaxIndex;

	private String m_strMaxSimIndex = "0";

	private String m_strMaxUTIndex = "0";

	private UTResponse m_utResponse;

	private List m_arlResponseList;

	private String m_strError = null;

	// constructor
	public NeraReadContactFunctionHandler() {
		m_cpbs = new CPBSCommand();
		m_strResponse = new String();
		m_lstContactList = new ArrayList();
		m_arlResponseList = new ArrayList();
		m_lstStorageList = new ArrayList();
		m_cpbr = new CPBRCommand();
	}

	// read contacts function
	public UTResponse processRequest(Object objParams)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		String CTM_0012 = "CTM_0012";
		String strMsg = "";
		LogController logController = null;

		// get storage list
		if (getStorageList()) {
			// check if sim storage is supported or not
			if (!m_lstStorageList.contains("SM")) // sim storage not supported
			{
				// This is a shared static flag, so it also affects every other handler that reads
				// ConstantClass.supportSIM.
				ConstantClass.supportSIM = false;
				// write it to log file as error message
				try {
					logController = LogController.getLogController();
				} catch (IOException ioe) {
					// do nothing, display message in the console
					MessageHandler.displayMessage(ioe.getMessage());
				}
				try {
					// If getLogController threw, logController is still null here. The call then
					// throws into the catch below, and the message only reaches the console.
					strMsg = MessageController.getMessage("CTM_0012");
					logController.addLogMsg("event", "error", strMsg);
				} catch (Exception ec) {
					// do nothing, display message in the console
					MessageHandler.displayMessage(ec.getMessage());
				}
			} else // sim storage supported
			{
				ConstantClass.supportSIM = true;
				// A failed SM read is not checked here. ME is still attempted, and any contacts
				// read so far stay in m_lstContactList.
				getContactList("SM");
			}

			// check if mobile equipment storage is supported or not
			if (!m_lstStorageList.contains("ME")) // mobile equipment storage not
			// supported
			{
				ConstantClass.supportUT = false;
				// write it to log file as error message
				try {
					logController = LogController.getLogController();
				} catch (IOException ioe) {
					// do nothing, display message in the console
					MessageHandler.displayMessage(ioe.getMessage());
				}
				try {
					strMsg = MessageController.getMessage("CTM_0012");
					logController.addLogMsg("event", "error", strMsg);
				} catch (Exception ec) {
					// do nothing, display message in the console
					MessageHandler.displayMessage(ec.getMessage());
				}
			} else // mobile equipment storage supported
			{
				ConstantClass.supportUT = true;
				getContactList("ME");
			}
			// An unsupported or failed storage keeps its max index at "0". The consumer reads
			// these by position, so this order must not change.
			m_arlResponseList.add(m_strMaxSimIndex);
			m_arlResponseList.add(m_strMaxUTIndex);
			m_arlResponseList.add(m_lstContactList);
			// m_strError holds only the last error seen, so a failed SM read can be overwritten by
			// a later ME failure, and the contacts already read are still returned.
			m_utResponse = new UTResponse(m_arlResponseList, m_strError);// Set the error code
		}
		// If the storage list query fails, this returns the error response built in
		// getStorageList. Otherwise the list always holds three items in the order SIM max index,
		// ME max index, contacts.
		return m_utResponse;
	}

	/**
	 * Sends the CPBS test form and adds the supported storage names to m_lstStorageList. It
	 * returns false on a unit error and leaves that error in m_utResponse.
	 */
	private boolean getStorageList() throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
		boolean bRet = true;
		// return false on any error

		// select CPBS at command: receive command response
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "test",
				null, "CPBS");


		// instance a response object stemmed form CPBS command processing
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);

		// return false if receiving error from UT
		if (cmdResponse.hasErrors()) {
			m_strError = (String) cmdResponse.getError();
			m_utResponse = new UTResponse(null, m_strError);// Set the error
			// code
			bRet = false;

		} else {
			// get the storage list
			m_lstStorageList.addAll((List) cmdResponse.getResponse());
		}

		return bRet;
	}

	/**
	 * Selects the storage, reads its index range and then reads the entries. Order matters: CPBR
	 * test and set act on the storage last selected with CPBS, and the read needs the range from
	 * the step before.
	 */
	private boolean getContactList(String strStorage)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		boolean bRet = true;
		// set storage: receive response of command and return false if error
		if (!setStorage(strStorage)) {
			bRet = false;
			// get storage index: receive response of command and return false
			// if send command failed
		} else if (!getStorageIndex(strStorage)) {
			bRet = false;
			// read contact list: receive response from command
		} else if (!readContactList(strStorage)) {
			bRet = false;
		}

		return bRet;
	}

	private boolean setStorage(String strStorage)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		boolean bRet = true;

		// instance StringBuffer to store parameters list for CPBS set command
		StringBuffer sb = new StringBuffer("");

		// The storage name is sent in double quotes, e.g. SM becomes "SM".
		sb.append("\"").append(strStorage).append("\"");

		// select the storage on the Unit Terminal
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "set",
				sb.toString(), "CPBS");

		// instance a response object stemmed form CPBS command processing
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);

		// return false if receiving error from UT
		if (cmdResponse.hasErrors()) {
			m_strError = (String) cmdResponse.getError();
			m_utResponse = new UTResponse(null, (String) cmdResponse.getError());// Set the error code
			bRet = false;
		}

		return bRet;
	}

	/**
	 * Stores min/max from the CPBR test reply. The number and name length limits are updated only
	 * when the reply has all four fields.
	 */
	private boolean getStorageIndex(String strStorage)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		boolean bRet = true;

		/* get _min and _max Index of given storage */
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr, "test",
				null, "CPBR");


		Response cmdResponse = m_cpbr.processResponse(m_strResponse);

		// return false if receiving error from UT
		if (cmdResponse.hasErrors()) {
			m_strError = (String) cmdResponse.getError();
			m_utResponse = new UTResponse(null, (String) cmdResponse.getError());// Set the error code
			bRet = false;
		} else {
			List lstCmdResponse = (List) cmdResponse.getResponse();
			// The reply list is assumed to have at least two entries; a shorter list throws
			// IndexOutOfBoundsException.
			m_strMinIndex = (String) lstCmdResponse.get(0);
			m_strMaxIndex = (String) lstCmdResponse.get(1);

			if (lstCmdResponse.size() == 4) {
				ConstantClass.strNumberLength = (String) lstCmdResponse.get(2);
				ConstantClass.strNameLength = (String) lstCmdResponse.get(3);
			}

			if (strStorage.equals("SM"))
				m_strMaxSimIndex = m_strMaxIndex;
			else if (strStorage.equals("ME"))
				m_strMaxUTIndex = m_strMaxIndex;
		}

		return bRet;
	}

	private boolean readContactList(String strStorage)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		boolean bRet = true;
		List lstContacts = null;

		/* Read contact list of given storage */

		Vector params = new Vector();

		params.add(strStorage);
		// instance StringBuffer to store the index range for CPBR set command
		StringBuffer sb = new StringBuffer("");

		// Builds the range "min,max", e.g. 1 and 250 give "1,250", sent after the storage name as
		// CPBR set parameters.
		sb
				.append(new StringBuffer(String.valueOf(m_strMinIndex)).append(
						",").append(m_strMaxIndex).toString());
		params.add(sb.toString());

		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr, "set",
				params, "CPBR");

		// instance a response object stemmed form CPBR command processing
		Response cmdResponse = m_cpbr.processResponse(m_strResponse);

		// return false if receiving error from UT
		if (cmdResponse.hasErrors()) {
			m_strError = (String) cmdResponse.getError();
			m_utResponse = new UTResponse(null, (String) cmdResponse.getError());// Set the error code
			bRet = false;
		} else {
			lstContacts = (List) cmdResponse.getResponse();
			// Contacts from each storage are appended, so SM entries come before ME entries.
			m_lstContactList.addAll(lstContacts);
		}

		return bRet;
	}
}
