/*
 * Gives the rest of the application a single entry point for telephony. Each public method sends a
 * request through TelephonyServiceProcessor under a handler name and turns the UTResponse into a
 * value. Screen labels from "phoneNumUI" are loaded once in the constructor and supply the
 * "notAvail" text for placeholder contacts. getCallLogs first asks CPBS which memories the
 * terminal has. For each of MC, DC and RC it then calls sendRequest, which selects that memory
 * with CPBS and reads it with CPBR. Each call-control method passes a fixed parameter or the
 * caller's argument to one handler and returns either the reply text or the error text.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.telephony.bo.CCWAInfo;
import com.weldazo.telephony.bo.CLIPInfo;
import com.weldazo.telephony.bo.CSSNInfo;
import com.weldazo.telephony.bo.CallHistory;
import com.weldazo.telephony.bo.CallTransferInfo;
import com.weldazo.telephony.exception.CurrentCallsException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

/**
* Telephony manager, which provides the functions related to the telephony service.
*/

public class TelephonyManager {
	
	/**
	 * Lazily created singleton, guarded by the synchronized getInstance.
	 */
	private static TelephonyManager s_telephonyManager;

	/**
	 * Screen labels keyed by element name; this class reads only "notAvail".
	 */
	private Map m_screenLabelsHashMap;

	/**
	 * Shared processor used by sendRequest and by every call-control method.
	 */
	private TelephonyServiceProcessor m_serviceProcessor = new TelephonyServiceProcessor();
	public static synchronized TelephonyManager getInstance() {
		if (s_telephonyManager == null) {
			s_telephonyManager = new TelephonyManager();
		}
		return s_telephonyManager;
	}

	/**
	 * If loading the labels fails, the message is only displayed, and the constructor still
	 * completes.
	 */
	private TelephonyManager() {
		try {
			m_screenLabelsHashMap = ScreenResourceManager
					.getScreenElements("phoneNumUI");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}
	
	/**
	 * Returns a history whose lists come from the memories the terminal reports. If the CPBS query
	 * gives null or an error, the same one-entry placeholder list is set as all three lists.
	 * Exceptions thrown while reading the lists are displayed rather than rethrown, and the
	 * history is returned with whatever lists were set before the failure.
	 */
	public CallHistory getCallLogs() {

		CallHistory callHistory = new CallHistory();
		// One placeholder contact whose name field holds the "notAvail" label. The same list
		// instance is shared by all three lists in the fallback cases.
		List notAvailList = new ArrayList();
		notAvailList.add(new Contact("", (String) m_screenLabelsHashMap
				.get("notAvail"), ""));
		try {
			// checking CPBS command for call logs is supported or not CPBS
			// command will give the supported memories
			UTResponse utResponse = new TelephonyServiceProcessor().processService("CPBS");

			if(utResponse==null){
				System.out.println("Response of CPBS command is null");
				callHistory.setMissedCallsList(notAvailList);
				callHistory.setReceivedCallsList(notAvailList);
				callHistory.setDialledCallsList(notAvailList);
				return callHistory;
			}

			if(utResponse.hasErrors()){
				MessageHandler.displayMessage((String) utResponse.getError(),
				"event");
		callHistory.setMissedCallsList(notAvailList);
		callHistory.setReceivedCallsList(notAvailList);
		callHistory.setDialledCallsList(notAvailList);
		return callHistory;
				}
			
			// getting supported memories
			List list = (List) utResponse.getResponse();
			System.out.println("CPBS Test commadn response size******** "
					+ list.size());
			String type;

			// Memory names are matched without regard to case. Names other than MC, DC and RC are
			// skipped, and a memory the terminal does not report never has its list set.
			for (Iterator it = list.iterator();it.hasNext();) {
				type = (String) it.next();
				System.out.println("Memory TYPE ********************8 " + type);
				// Checking for MISSEDCALLS Supported by MISSEDCALLS list*********************************
				if (type.equalsIgnoreCase("MC")) {
					List missedCallsList = sendRequest("\"MC\"", "missed");
					callHistory.setMissedCallsList(missedCallsList);
				
				}// Checking for DIALLEDCALLS Supported by DIALLEDCALLS list********************************** 
				else if (type.equalsIgnoreCase("DC")) {
					List dialledCallsList = sendRequest("\"DC\"", "dialled");
					callHistory.setDialledCallsList(dialledCallsList);
				}
				//  Checking for RECEIVEDCALLS Supported by RECEIVEDCALLS list**********************************
				else if (type.equalsIgnoreCase("RC")) {
					
					List receivedCallsList = sendRequest("\"RC\"", "received");
					
					callHistory.setReceivedCallsList(receivedCallsList);
				}
			}
		} catch (UTStateErrorException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (UTStateFatalException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (TimeOutException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (ConnectionException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (BusinessException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
		return callHistory;
	}
	
	/**
	 * Returns a list that is never empty. Every null or error reply, a String reply from CPBR, and
	 * an empty CPBR list all yield one "notAvail" placeholder. storageType goes to the CPBS
	 * handler as its request argument.
	 */
	private List sendRequest(String storageType, String type)throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
				List cpbrInfoList = new ArrayList();				
				
				UTResponse response = m_serviceProcessor.processService("CPBS", storageType);
				
				if(response==null){
					System.out.println("Response of CPBS command is null");
					cpbrInfoList.add(new Contact("",
							(String) m_screenLabelsHashMap.get("notAvail"), ""));
					return cpbrInfoList;
				}
				if(response.hasErrors()){
					MessageHandler.displayMessage((String) response.getError(),
							"event");
					cpbrInfoList.add(new Contact("",
							(String) m_screenLabelsHashMap.get("notAvail"), ""));
					return cpbrInfoList;
				}
				
				// A null reply is handled the same way as the CPBS reply just above it.
				response = new TelephonyServiceProcessor().processService("CPBR");
				if(response==null){
					System.out.println("Response of CPBR command is null");
					cpbrInfoList.add(new Contact("",
							(String) m_screenLabelsHashMap.get("notAvail"), ""));
					return cpbrInfoList;
				}
				if(response.hasErrors()){
					MessageHandler.displayMessage((String)response.getError());
					cpbrInfoList.add(new Contact("",
							(String) m_screenLabelsHashMap.get("notAvail"), ""));
				}
				else{
				
				// A String reply carries no entries, so it is replaced by the placeholder rather
				// than cast to a List.
				if (response.getResponse() instanceof String) {
					cpbrInfoList.add(new Contact("",
							(String) m_screenLabelsHashMap.get("notAvail"), ""));

				} else {
					// The handler's own list is returned; when it is empty, the placeholder is
					// added to that same list.
					cpbrInfoList = (List) response.getResponse();
					if(cpbrInfoList.isEmpty()){
						cpbrInfoList.add(new Contact("",
								(String) m_screenLabelsHashMap.get("notAvail"), ""));
					}
				}
			}
			return cpbrInfoList;
		
	}

	/**
	 * Call-control methods return the error text in place of the result, so callers cannot tell an
	 * error from a result by the return type alone. A handler the terminal lacks gives MMI_9002.
	 */
	public String makeCall(String number)throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
		
		// A single string argument selects the processService(handler name, argument) overload, so
		// the number becomes the handler's request info.
		UTResponse response = m_serviceProcessor.processService("TelCall",number);
		if(response==null) return "MMI_9002";
		if(response.hasErrors()){
			MessageHandler.displayMessage((String)response.getError());
			return (String)response.getError();
		}
		return (String)response.getResponse();

	}
	
	public String muteCall(boolean muteStatus)throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
		
		// false sends "0" and true sends "1".
		String mute = "0";
		if(muteStatus){
			mute = "1";
		}
		
		UTResponse response = m_serviceProcessor.processService("CallMuting",mute);

		if(response==null) return "MMI_9002";
		if(response.hasErrors()){
			MessageHandler.displayMessage((String)response.getError());
			return (String)response.getError();
		}
		return (String)response.getResponse();

	}
	
	public String rejectCall()throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
		String param = "0";
		
		// rejectCall, acceptCall, swapCalls and makeConference all use this handler and differ
		// only in the parameter, "0" to "3".
		UTResponse response = m_serviceProcessor.processService("CallWaitingSupplimentaryServices",param);
		if(response==null) return "MMI_9002";
		if(response.hasErrors()){
			MessageHandler.displayMessage((String)response.getError());
			return (String)response.getError();
		}
		return (String)response.getResponse();

	}
	
public String acceptCall()throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
		String param = "1";
		
		UTResponse response = m_serviceProcessor.processService("CallWaitingSupplimentaryServices",param);
		if(response==null) return "MMI_9002";
		if(response.hasErrors()){
			MessageHandler.displayMessage((String)response.getError());
			return (String)response.getError();
		}
		return (String)response.getResponse();

	}

public String swapCalls()throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
	String param = "2";
	
	UTResponse response = m_serviceProcessor.processService("CallWaitingSupplimentaryServices",param);
	if(response==null) return "MMI_9002";
	if(response.hasErrors()){
		MessageHandler.displayMessage((String)response.getError());
		return (String)response.getError();
	}
	return (String)response.getResponse();

}

public String makeConference()throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
	String param = "3";
	
	UTResponse response = m_serviceProcessor.processService("CallWaitingSupplimentaryServices",param);
	if(response==null) return "MMI_9002";
	if(response.hasErrors()){
		MessageHandler.displayMessage((String)response.getError());
		return (String)response.getError();
	}
	return (String)response.getResponse();

}

/**
 * Unlike the string-returning methods, this one throws CurrentCallsException with "TEL_0010" for
 * both a null reply and an error reply; the error text is displayed first.
 */
public List getCurrentCalls()throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
	
	UTResponse response = m_serviceProcessor.processService("CurrentCalls");
	if(response==null) throw new CurrentCallsException("TEL_0010");
	if(response.hasErrors()){
		MessageHandler.displayMessage((String)response.getError());
		throw new CurrentCallsException("TEL_0010");
	}
	System.out.println(" no error in tele mgr for current call");
	return (List)response.getResponse();

}

public String hangupCall()throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
	
	UTResponse response = m_serviceProcessor.processService("CallHangup");
	if(response==null) return "MMI_9002";
	if(response.hasErrors()){
		MessageHandler.displayMessage((String)response.getError());
		return (String)response.getError();
	}
	return (String)response.getResponse();

}

public String sendDTMFSounds(String charecter)throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
	
	UTResponse response = m_serviceProcessor.processService("SendDTMFTones",charecter);
	if(response==null) return "MMI_9002";
	if(response.hasErrors()){
		MessageHandler.displayMessage((String)response.getError());
		return (String)response.getError();
	}
	return (String)response.getResponse();

}

/**
 * Each flag is sent as "1" when true and "0" otherwise, in the order CSSI then CSSU.
 */
public String enableInCallSupplimentaryServices(boolean CSSIstatus, boolean CSSUStatus)throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
	String cssiStatus = "0";
	if(CSSIstatus){
		cssiStatus = "1";
	}
	String cssuStatus = "0";
	if(CSSUStatus){
		cssuStatus = "1";
	}
	CSSNInfo cssnInfo = new CSSNInfo(cssiStatus, cssuStatus);
	
	// Here the info object comes first and the handler name second, which selects the
	// processService(Object, String) overload; swapping them would call the String-String overload
	// with the wrong handler name.
	UTResponse response = m_serviceProcessor.processService(cssnInfo,"InCallSupplimentaryServicesStatus");
	if(response==null) return "MMI_9002";
	if(response.hasErrors()){
		MessageHandler.displayMessage((String)response.getError());
		return (String)response.getError();
	}
	return (String)response.getResponse();

}

public String enableCallerIDUnsolicNotifications()throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
	
	// Only the "1" setting is ever sent from here.
	CLIPInfo clipInfo = new CLIPInfo("1");
	
	UTResponse response = m_serviceProcessor.processService(clipInfo,"CLIP");
	if(response==null) return "MMI_9002";
	if(response.hasErrors()){
		MessageHandler.displayMessage((String)response.getError());
		return (String)response.getError();
	}
	return (String)response.getResponse();

}

public String enableCallWaitingUnsolicNotifications()throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
	
	CCWAInfo ccwaInfo = new CCWAInfo("1", "", "");
	
	UTResponse response = m_serviceProcessor.processService(ccwaInfo,"CallWaiting");
	if(response==null) return "MMI_9002";
	if(response.hasErrors()){
		MessageHandler.displayMessage((String)response.getError());
		return (String)response.getError();
	}
	return (String)response.getResponse();

}

/**
 * The transfer info is handed to the handler unchanged.
 */
public String callTransfer(CallTransferInfo info)throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
	
	UTResponse response = m_serviceProcessor.processService(info,"CallTransfer");
	if(response==null) return "MMI_9002";
	if(response.hasErrors()){
		MessageHandler.displayMessage((String)response.getError());
		return (String)response.getError();
	}
	return (String)response.getResponse();

}
}
