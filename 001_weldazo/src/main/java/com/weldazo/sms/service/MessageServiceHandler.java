package com.weldazo.sms.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.exception.LongMessageException;
import com.weldazo.sms.exception.SMSSystemException;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.sms.ui.InmarsatSMSInbox;
import com.weldazo.startup.service.StartupManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Front end for SMS work on the UT: sends, saves, reads, deletes, exports and imports messages and
 * keeps the Inbox, Outbox and Draft lists and the inbox GUI model in step. Most failures are
 * logged or shown in a dialog, not thrown.
 */
public class MessageServiceHandler {

	private LogController m_logController;
	/**
	 * Read once, when the handler is built, so a handler created before a login change keeps the
	 * old UT name. Every "TT" branch below keys on this value.
	 */
	private String m_strUtName = (com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo())
			.getUTName();;

String iconPath2 ="";
ImageIcon iconError = null;
private HashMap m_hmScreenLabels;
	private  String m_strScreenFile = "InmarsatSMS";
	public MessageServiceHandler() {

		try{
		// If this fails the field stays null, and every later m_logController.addLogMsg call
		// throws a NullPointerException.
		m_logController = LogController.getLogController();
		}
		catch(IOException ioe){
			MessageHandler.displayMessage(ioe.getMessage());
		}
		
		iconPath2="com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(iconPath2);
		// Screen labels supply the "Error" title for every dialog shown by this handler.
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
	}

	/**
	 * This method returns the sent messages to the MessageHandler
	 * 
	 * @param strAddressField
	 * @param strText
	 * @return Vector sentMessages
	 */
	public Vector sendMessage(String strAddressField, String strText) {

		boolean bError = false;
		String strAddress = strAddressField;
		Message newMessage = null;
		Vector sentMessages = new Vector();
		String SMS_0011="SMS_0011";
		String SMS_0026="SMS_0026";
		// A ";" means several recipients, each written as "number" or "number(text)". Each one is
		// checked and sent on its own, so one bad entry shows a dialog but does not stop the rest.
		if (strAddressField.indexOf(";") != -1) {
			// split the input string to get sender address array
			String[] strAddresses = StringUtilities.split(
					strAddressField, ";");
			for (int i = 0; i < strAddresses.length; i++) {
				// split the sender address to recipient address and text, by
				// the symbol "(" and ")"
				String[] info = StringUtilities.split(
						strAddresses[i], "()");
				// For "+441234(Bob)" the split gives info[0] = "+441234" and info[1] = "Bob". A
				// leading "+" is allowed because isNotNumeric strips it.
				if (isNotNumeric(info[0])) // if contains any other characters
				// rather than digits
				{
					bError = true;
					try{
					String strErrorMessage = MessageController.getMessage(SMS_0026);
					m_logController.addLogMsg("event","error",strErrorMessage);
					// FrameBean is constructed before getFrame() is read, so the dialog has a
					// parent frame.
					new FrameBean();
					JOptionPane.showMessageDialog(FrameBean.getFrame(),
							strErrorMessage,
							(String) m_hmScreenLabels.get("Error"),
							JOptionPane.ERROR_MESSAGE,
							iconError);
					}
					catch(Exception ec)
					{
						// Fallback when the message text cannot be looked up: logs the lookup
						// failure and shows a fixed English text instead.
						m_logController.addLogMsg("event","error",ec.getMessage());
						String strErrorMessage="Cannot send message. The address field should only contain numbers.";
						new FrameBean();
						JOptionPane.showMessageDialog(FrameBean.getFrame(),
								strErrorMessage,
								(String) m_hmScreenLabels.get("Error"),
								JOptionPane.ERROR_MESSAGE,
								iconError);
					}
				} else {
					if (info.length < 2) // if address contains only address
										// info
					{
						newMessage = new Message(0, "STO UNSENT", info[0],
								"", "", "", "outbox", strText); // if address
																	// is
						// without symbol
					} else {
						newMessage = new Message(0, "STO UNSENT",
								info[0], info[1], "", "", "outbox",
								strText); // if address is
						// with symbol
					}
					// sendMessage returns null when the UT reports an error or there is no
					// connection, so the Vector can hold null entries.
					newMessage = sendMessage(newMessage);
					sentMessages.add(newMessage);
				}
			}
			// The multi-recipient path returns here, so the single-address check at the end of the
			// method never runs for it.
			return sentMessages;
		} else {
			// split the input string to get sender address and text, by the
			// symbol "(" and ")"
			if (strAddressField.indexOf("(") == -1
					&& strAddressField.indexOf(")") == -1
					&& isNotNumeric(strAddressField)) {
				strAddress = new GetAddressHelper()
						.getSenderAddress(strAddressField); // get address
				// from senderName
				if (strAddress.equals("")) // if address not found in contacts
											// list
				{
					strAddress = new ContactManager()
							.getNumber(strAddressField); // get address from
															// contacts
					if (strAddress.equals("")) // if address not found in both
												// cases, an error message
												// should be thrown
					{
						bError = true;
						try {
							String strErrorMessage="";
							// An unknown name that holds a space gets the SMS_0026 text, and one
							// without a space gets SMS_0011.
							if(strAddressField.indexOf(" ")!=-1)
							{
							 strErrorMessage = MessageController
									.getMessage(SMS_0026);
							}
							else
							{
							 strErrorMessage = MessageController
										.getMessage(SMS_0011);
							}
							m_logController.addLogMsg("event", "error",
									strErrorMessage);
							new FrameBean();
							JOptionPane.showMessageDialog(FrameBean
									.getFrame(),
									strErrorMessage, (String) m_hmScreenLabels
											.get("Error"),
									JOptionPane.ERROR_MESSAGE, iconError);
						} catch (Exception ec) {
							m_logController.addLogMsg("event", "error",
									ec.getMessage());
						}
					}
				}
			} else {
				// A field with only one bracket skips this block. strAddress then stays as the raw
				// field and fails the numeric check further down.
				if (strAddressField.indexOf("(") != -1
						&& strAddressField.indexOf(")") != -1) {
					String[] info = StringUtilities.split(
							strAddressField, "()");

					if (isNotNumeric(info[0])) {
						bError = true;
						try {
							String strErrorMessage = MessageController
									.getMessage(SMS_0026);
							m_logController.addLogMsg("event", "error",
									strErrorMessage);
							new FrameBean();
							JOptionPane.showMessageDialog(FrameBean
									.getFrame(),
									strErrorMessage, (String) m_hmScreenLabels
											.get("Error"),
									JOptionPane.ERROR_MESSAGE, iconError);
						}catch (Exception ec) {
							m_logController.addLogMsg("event", "error",
									ec.getMessage());
							String strErrorMessage="Cannot send message. The address field should only contain numbers.";
							new FrameBean();
							JOptionPane.showMessageDialog(FrameBean.getFrame(),
									strErrorMessage,
									(String) m_hmScreenLabels.get("Error"),
									JOptionPane.ERROR_MESSAGE,
									iconError);
						}
					} else {
						// The bracketed text replaces strAddressField, which is passed on as the
						// Message's second field. Otherwise that field keeps the whole raw input.
						strAddress = info[0];
						if(info.length==2)
							if(((info[1] != null) || (info[1] != "")))
								strAddressField = info[1];
					}
				}
			}
			
			// Only an address made of digits, with an optional leading "+", reaches the UT. A name
			// found in the contacts must resolve to such a number.
			if (!bError) {
				if (!isNotNumeric(strAddress)) {

					newMessage = new Message(0, "STO UNSENT", strAddress,
							strAddressField, "", "", "outbox", strText); // fill
																			// in
																			// the
																			// details
																			// of
																			// this
																			// message
					newMessage = sendMessage(newMessage); // send this message
					sentMessages.add(newMessage);
				} else {
					try {
						String strErrorMessage = MessageController
								.getMessage(SMS_0026);
						m_logController.addLogMsg("event", "error",
								strErrorMessage);
						new FrameBean();
						JOptionPane.showMessageDialog(FrameBean.getFrame(),
								strErrorMessage, (String) m_hmScreenLabels
										.get("Error"),
								JOptionPane.ERROR_MESSAGE, iconError);
					} catch (Exception ec) {
						m_logController.addLogMsg("event","error",ec.getMessage());
						String strErrorMessage="Cannot send message. The address field should only contain numbers.";
						new FrameBean();
						JOptionPane.showMessageDialog(FrameBean.getFrame(),
								strErrorMessage,
								(String) m_hmScreenLabels.get("Error"),
								JOptionPane.ERROR_MESSAGE,
								iconError);
					}
				}
			}
		}
		return sentMessages;
	}
	
	/**
	 * This method sends the given message to the UT,
	 * deletes it from draft if it was a draft and
	 * adds it to outbox.
	 * 
	 * @param msg
	 */
	public Message sendMessage(Message msg) {
		Message newMsg = null;
		List lstMessages = new ArrayList();
		List drftmsglist = new ArrayList();
		String SMS_0012="SMS_0012";
		lstMessages.add(msg);

		try {
			if (StartupManager.isConnectionAvailable()) {
				SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
				UTResponse utResponse = srp.processRequest(m_strUtName,
						"SendMessage", lstMessages); // Send message to UT

				List lstUpdatedMsgs = (List) utResponse.getResponse();
				// The UT response is read before hasErrors() is checked, so the response must hold
				// at least one message even when the UT reports an error.
				newMsg = (Message)lstUpdatedMsgs.get(0);

				if (!(utResponse.hasErrors())) // If success The message has to
												// be moved, e.g. from Draft to
												// Outbox
				{
					for (int i = 0; i < lstUpdatedMsgs.size(); i++) {
						
						newMsg = (Message) lstUpdatedMsgs.get(i);
						// Only a message still in the Draft list is removed from it. On a TT its
						// storage type becomes "ME" and it stays a draft; on other UTs it moves to
						// the Outbox.
						if (newMsg.inDraft()) {
							if (DraftList.getInstance().isPresent(newMsg)) {
								if(m_strUtName.equalsIgnoreCase("TT"))
								{
									newMsg.setStorageType("ME");
								}
								drftmsglist.add(newMsg);
							}
						}
						if (!m_strUtName.equalsIgnoreCase("TT"))
						OutboxList.getInstance().add(newMsg); // add the message
																// into outbox
					}
					// The drafts are removed with one DeleteMessage request after the loop, not
					// one request per message.
					List lstDrafts = drftmsglist;
					drftmsglist = deleteMessages(drftmsglist);
					if(!m_strUtName.equalsIgnoreCase("TT"))
						for (int i = 0; i < lstDrafts.size(); i++)
							((Message) lstDrafts.get(i)).changeToOutbox();// move the message
														// from draft into
														// outbox
		    		//for TT
	        		if(m_strUtName.equalsIgnoreCase("TT"))
	        		{
	        			// A TT does not keep local Outbox or Draft lists. Its state is read again
	        			// from the UT instead.
	        			SMSManager sm = new SMSManager();
	        			//read again
	        			sm.readMessagesAgainFromUT();
	        		}
					if(!m_strUtName.equalsIgnoreCase("TT"))
					{
						// If the save fails, the send is reported as failed by returning null,
						// even though the UT has already accepted the message.
						boolean ret = saveUnsentMessages(lstUpdatedMsgs);
						if(!ret)
							newMsg = null;
					}
					// Returns the last message in the UT's response list.
					return newMsg;
				} else {
					newMsg = null;
					/* Print the error message */
					SMSErrorHandler eh = new SMSErrorHandler();
					eh.handleUTError((String) utResponse.getError(),
							SMS_0012);
				}
			}
		} catch (SMSSystemException sse) {
			SMSErrorHandler eh = new SMSErrorHandler();
			eh.handleSystemException(sse.getMessage(), SMS_0012);
		} catch (LongMessageException le) {
			SMSErrorHandler eh = new SMSErrorHandler();
			eh.handleSystemException(le.getMessage(), SMS_0012);
		} catch (Exception ex) {
			try {
				LogController logController = LogController
						.getLogController();
				logController.addLogMsg("event", "error", ex.getMessage());
			} catch (IOException ioe) {
				MessageHandler.displayMessage(ioe.getMessage());
			}
		}
		return newMsg;
	}

	
	/**
	 * read the messages from the List - NewMessageDataList 
	 * and add the recived message to list - InboxList 
	 */
	public synchronized void readMessages() {

		String SMS_0010="SMS_0010";
		if (NewMessageDataList.getInstance().getList().size() != 0) {
			try {
				if (StartupManager.isConnectionAvailable()) {
					UTResponse utResponse = SMSRequestProcessor
							.getInstance().processRequest(
									m_strUtName, "ReadMessage",
									NewMessageDataList.getInstance()
											.getList()); // Read messages from UT
					if (!(utResponse.hasErrors())) {
						List lstNewMessages = (List) utResponse
								.getResponse();

						for (int i = 0; i < lstNewMessages.size(); i++) {
							/* Add each message to the InboxList */
							Message newMsg = (Message) lstNewMessages.get(i);
							// On a TT every message is read from the UT again, and the inbox copy
							// found by reference, if any, is marked "REC UNREAD".
							if(m_strUtName.equalsIgnoreCase("TT"))
							{
								SMSManager sm = new SMSManager();
								//read again
								sm.readMessagesAgainFromUT();
								if(InmarsatSMSInbox.getList()!= null)
								{
									Message editMsg=InboxList.getInstance().getMessage(newMsg.getReference());
									if(editMsg != null)
										editMsg.setStatus("REC UNREAD");
								}
							}
							else
							{									
								addMessageToList((Message) lstNewMessages
									.get(i));
								if (InmarsatSMSInbox.getList() != null) {
											// Selects the first row of the inbox GUI after each
											// message is added.
											InmarsatSMSInbox.getList()
											.setSelectedIndex(0);
								}
							}
						}

						NewMessageDataList.getInstance().getList().clear();

					} else {
						/* Print the error message */
						SMSErrorHandler eh = new SMSErrorHandler();
						eh.handleUTError((String)utResponse.getError(), SMS_0010);
						NewMessageDataList.getInstance().getList().clear();
					}
				}
			} catch (SMSSystemException sse) {
				NewMessageDataList.getInstance().getList().clear();
				SMSErrorHandler eh = new SMSErrorHandler();
				eh.handleSystemException(sse.getMessage(), SMS_0010);
			} catch (Exception ex) {
				try {
					LogController logController = LogController
							.getLogController();
					logController
							.addLogMsg("event", "error", ex.getMessage());
				} catch (IOException ioe) {
					MessageHandler.displayMessage(ioe.getMessage());
				}
			}
		}
	}

	/**
	 * This method adds the received message to the InboxList and in the GUI
	 * 
	 * @param newMsg
	 */
	public void addMessageToList(Message newMsg) {
		InboxList.getInstance().add(newMsg);
		if (InmarsatSMSInbox.getList() != null) {
			DefaultListModel inboxData = (DefaultListModel) InmarsatSMSInbox
					.getList().getModel();
			inboxData.addElement(newMsg);
		}
	}
	
	/**
	 * This method deletes the selected messages
	 * 
	 * @param lstSelectedMsgs
	 */
	public List deleteMessages(List lstSelectedMsgs) {
		String SMS_0013="SMS_0013";
		try {
			if (StartupManager.isConnectionAvailable()) {
				UTResponse utResponse = SMSRequestProcessor
						.getInstance().processRequest(m_strUtName,
								"DeleteMessage", lstSelectedMsgs); // Delete messages on UT
				if (!(utResponse.hasErrors())) {
						// delete from model
						for (int i = 0; i < lstSelectedMsgs.size(); i++) {
							Message deletedMsg = (Message) lstSelectedMsgs
									.get(i);
							if (deletedMsg.inInbox()) {
								InboxList.getInstance().delete(deletedMsg);
								
							} else if (deletedMsg.inOutbox()) {
								OutboxList.getInstance().delete(deletedMsg);
							} else if (deletedMsg.inDraft()) {
								DraftList.getInstance().delete(deletedMsg);
							}
						}
						return lstSelectedMsgs;
				} else {
					lstSelectedMsgs = null;
					/* Print the error message */
					SMSErrorHandler eh = new SMSErrorHandler();
					eh.handleUTError((String) utResponse.getError(),
							SMS_0013);
				}
			}
		} catch (SMSSystemException sse) {
			lstSelectedMsgs = null;
			SMSErrorHandler eh = new SMSErrorHandler();
			eh.handleSystemException(sse.getMessage(), SMS_0013);
		} catch (Exception ex) {
			try {
				LogController logController = LogController
						.getLogController();
				logController.addLogMsg("event", "error", ex.getMessage());
			} catch (IOException ioe) {
				MessageHandler.displayMessage(ioe.getMessage());
			}
		}
		return lstSelectedMsgs;
	}

	/**
	 * This method returns the saved messages to the MessageHandler
	 * 
	 * @param strAddressField
	 * @param strText
	 * @param strBoxType
	 * @return Vector savedMessages
	 */
	public Vector saveMessage(String strAddressField, String strText,
			String strBoxType) {
		Message savedMessage = null;
		boolean bError = false;
		String strAddress = strAddressField;
		Vector savedMessages = new Vector();
		String SMS_0014="SMS_0014";
		String strStorageType = "";
		if(m_strUtName.equalsIgnoreCase("TT"))
		 strStorageType = "ME";
		else
		 strStorageType = "SM";
		if (strAddressField.indexOf(";") != -1) {
			// split the input string to get sender address array
			String[] strAddresses = StringUtilities.split(
					strAddressField, ";");
			// Unlike the send path, entries in a multi-recipient list are not checked for being
			// numeric here before they are saved.
			for (int i = 0; i < strAddresses.length; i++) {
				// split the sender address to recipient address and text, by
				// the symbol "(" and ")"
				String[] info = StringUtilities.split(
						strAddresses[i], "()");

				if (info.length < 2) // if the input string doesn't have "(" and
										// ")"
				{
					savedMessage = new Message(0, "STO UNSENT", info[0],
							"", "", strStorageType, strBoxType, strText); // if address is
																		// without
																		// symbol
				} else
				{
					savedMessage = new Message(0, "STO UNSENT", info[0],
							info[1], "", strStorageType, strBoxType, strText); // if
																			// address
																			// is
																			// with
																			// symbol
				}
				savedMessages.add(savedMessage);
			}
		} else {
			// split the input string to get sender address and text, by the
			// symbol "(" and ")"
			if (strAddressField.indexOf("(") == -1
					&& strAddressField.indexOf(")") == -1 && isNotNumeric(strAddressField)) {
				// A number split by spaces, such as "123 456", gets the SMS_0028 text instead of
				// being looked up as a name.
				if (isNumberAndContainSpaces(strAddressField)) {
					bError = true;
					try {

						String strErrorMessage = MessageController
								.getMessage("SMS_0028");// Address field
																	// should
																	// not
																	// contain
																	// SPaces
						m_logController.addLogMsg("event", "error",
								strErrorMessage);
						new FrameBean();
						JOptionPane.showMessageDialog(FrameBean.getFrame(),
								strErrorMessage,
								(String) m_hmScreenLabels.get("Error"),
								JOptionPane.ERROR_MESSAGE, iconError);
					} catch (Exception ec) {
						m_logController.addLogMsg("event", "error",
								ec.getMessage());
					}
				} else {
					strAddress = new GetAddressHelper()
							.getSenderAddress(strAddressField); // get address
					// from senderName
					if (strAddress.equals("")) // if address not found in
												// contacts list
					{
						strAddress = new ContactManager()
								.getNumber(strAddressField); // get address from
																// contacts
						if (strAddress.equals("")) // if address not found in
													// both cases, an error
													// message should be thrown
						{
							bError = true;
							try {
								String strErrorMessage = MessageController
										.getMessage(SMS_0014);
								m_logController.addLogMsg("event", "error",
										strErrorMessage);
								new FrameBean();
								JOptionPane.showMessageDialog(FrameBean
										.getFrame(),
										strErrorMessage,
										(String) m_hmScreenLabels.get("Error"),
										JOptionPane.ERROR_MESSAGE, iconError);
							} catch (Exception ec) {
								m_logController.addLogMsg("event", "error",
										ec.getMessage());
							}
						}
					}
				}
			} else {
				if (strAddressField.indexOf("(") != -1
						&& strAddressField.indexOf(")") != -1) {
					String[] info = StringUtilities.split(
							strAddressField, "()");

					if (isNotNumeric(info[0])) {
						bError = true;
						try {
							String strErrorMessage = MessageController
									.getMessage(SMS_0014);
							m_logController.addLogMsg("event", "error",
									strErrorMessage);
							new FrameBean();
							JOptionPane.showMessageDialog(FrameBean
									.getFrame(),
									strErrorMessage, (String) m_hmScreenLabels
											.get("Error"),
									JOptionPane.ERROR_MESSAGE, iconError);
						}catch (Exception ec) {
							m_logController.addLogMsg("event", "error",
									ec.getMessage());
						}
					} else {
						strAddress = info[0];
						// A name is taken only when one was given, e.g. not for "123()".
						if (info.length > 1)
							strAddressField = info[1];
					}
				}
			}
			if (!bError) {
				
			//for handling saved message with name and number in () ==> eg: Name(number)
				if(strAddress.indexOf("(")!=-1 )
				{
					String[] info = StringUtilities.split(strAddress, "()");
					strAddress = info[0];
					 if(info.length > 1 && info[1]!=null && !info[1].equals(""))
						 strAddressField = info[1]; 
				}
			 
				if (!isNotNumeric(strAddress)) {
					savedMessage = new Message(0, "STO UNSENT", strAddress,
							strAddressField, "", strStorageType, strBoxType, strText);
					savedMessages.add(savedMessage);
				} else {
					try {
						String strErrorMessage = MessageController
								.getMessage(SMS_0014);
						m_logController.addLogMsg("event", "error",
								strErrorMessage);
						new FrameBean();
						JOptionPane.showMessageDialog(FrameBean.getFrame(),
								strErrorMessage, (String) m_hmScreenLabels
										.get("Error"),
								JOptionPane.ERROR_MESSAGE, iconError);
					} catch (Exception ec) {
						m_logController.addLogMsg("event","error",ec.getMessage());
					}
				}
			}
		}
		if (savedMessages.size() != 0) {
			boolean ret = saveUnsentMessages(savedMessages);
			if(!ret)
				savedMessages.clear();
		}
		return savedMessages;
	}

	/**
	 * Check whether the passed string contains numbers only and contains spaces or not.
	 * Returns true if the string contains numbers and the string contains spaces.
	 * Otherwise returns false.
	 * @param strAddress
	 * @return true if the string is numeric apart from whitespace and contains a space
	 */
	private boolean isNumberAndContainSpaces(String strAddress) {
		boolean bRet = false;
		String str = new String(strAddress);
		boolean ret = false;
		boolean blank = false;
		int numericCount = 0;
		
		if(str.startsWith("+"))
			str = str.substring(1, str.length());
		
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (ch == ' ') {
				blank = true;				
				break;
			} 
		}
		
		// The space check runs before this removal, so tabs or newlines alone do not count as a
		// space.
		str = StringUtilities.oldReplace(str, "\r","");
		str= StringUtilities.oldReplace(str, "\n","");
		str = StringUtilities.oldReplace(str, "\t","");
		str= StringUtilities.oldReplace(str, " ","");
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (Character.isDigit(ch)) {
					numericCount++;
			} 
		}
		
		if(numericCount == str.length()){
			if(blank)
				ret = true;
			else
				ret = false;
		}
		else
			ret = false;
			
		return ret;

	}

	/**
	 * This method checks for any non-numeric characters
	 * 
	 * @param strAddress
	 * @return true if the address contains a non-digit character
	 */
	private boolean isNotNumeric(String strAddress) {

		boolean bRet = false;
		int numericCount = 0;
		String str = new String(strAddress);
		
		if(str.startsWith("+"))
			str = str.substring(1, str.length());
		
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (Character.isDigit(ch)) {
				numericCount++;
			} 
		}
		// The count equals the length only when every character is a digit.
		bRet = !(numericCount == str.length());// if contains any other characters
											// rather than digits, it returns
											// true;
		return bRet;
	}

	/**
	 * This method saves the unsent or drafted messages
	 * 
	 * @param lstUnsentMsgs
	 * @return false if saving failed
	 */
	public boolean saveUnsentMessages(List lstUnsentMsgs) {
		String SMS_0015="SMS_0015";
		boolean ret = true;
		try {
			if (StartupManager.isConnectionAvailable()) {
				UTResponse utResponse = SMSRequestProcessor
						.getInstance().processRequest(m_strUtName,
								"SaveMessage", lstUnsentMsgs); // Save message
				// to UT

				if (!(utResponse.hasErrors())) {
						List lstUpdatedMsgs = (List) utResponse
								.getResponse(); // this list will include all
						// drafted messages

						for (int i = 0; i < lstUpdatedMsgs.size(); i++) {
							
							Message msg = (Message) lstUpdatedMsgs.get(i); // just
																			// get
																			// one
																			// message
							if (msg.inDraft()) // Add this message into DraftList
							{
								if(!m_strUtName.equalsIgnoreCase("TT"))
									DraftList.getInstance().add(msg);
								else
								{
									SMSManager sm = new SMSManager();
									//read again
									sm.readMessagesAgainFromUT();
								}
							}
						}
						return ret;
				} else {
					ret = false;
					/* Print the error message */
					SMSErrorHandler eh = new SMSErrorHandler();
					eh.handleUTError((String) utResponse.getError(),
							SMS_0015);
				}
			}
		} catch (SMSSystemException sse) {
			ret = false;
			SMSErrorHandler eh = new SMSErrorHandler();
			eh.handleSystemException(sse.getMessage(), SMS_0015);
		} catch (Exception ex) {
			try {
				LogController logController = LogController
						.getLogController();
				logController.addLogMsg("event", "error", ex.getMessage());
			} catch (IOException ioe) {
				MessageHandler.displayMessage(ioe.getMessage());
			}
		}

		return ret;
	}

	/**
	 * This method export the messages to a file
	 * 
	 * @param lstExportList
	 * @param strFileName
	 */
	public boolean exportToFile(List lstExportList, String strFileName) {
		String MMI_9005="MMI_9005";
		boolean bRetValue = true;
		SMSFileHelper smsFileHelper = new SMSFileHelper(strFileName);
		try {
			smsFileHelper.writeToFile(lstExportList);
		} catch (IOException e) {
			bRetValue = false;
			e.printStackTrace();
			m_logController.addLogMsg("event", "error", e.getMessage());
			// The IOException only carries the SMS_0035 message key to the error handler.
			IOException ioe  = new IOException("SMS_0035");
			SMSErrorHandler eh = new SMSErrorHandler();
			eh.handleSystemException(ioe.getMessage(),"");
		}
		return bRetValue;
	}

	/**
	 * This method export the unsent messages to a file
	 * 
	 * @param lstUnsentMessages
	 * @param strFileName
	 */
	public void exportUnsentMessagesToFile(List lstUnsentMessages,
			String strFileName) {
		String MMI_9005="MMI_9005";
		SMSFileHelper smsFileHelper = new SMSFileHelper(strFileName);
		
		try {
			smsFileHelper.writeToFile(lstUnsentMessages);
		} catch(Exception e) {
			/* Print the error message */
			SMSErrorHandler eh = new SMSErrorHandler();
			eh.handleSystemException(e.getMessage(),MMI_9005);
		}
	}

	/**
	 * This method import the messages and add them to the relevant list. *
	 * 
	 * @param strFileName
	 * @return imported messages
	 */
	public List importMsgsFromFile(String strFileName) {
		List lstImportedMsgs = null;
		String MMI_9005="MMI_9005";
		String MMI_9002="MMI_9002";
		SMSFileHelper smsFileHelper = new SMSFileHelper(strFileName);
		try {
			lstImportedMsgs = smsFileHelper.readFromFile();
			
			// look for the box type of the message
			if (lstImportedMsgs.size() != 0) 
			{
				MessageList lstImportedBox;
				Message importedMsg = (Message) lstImportedMsgs.get(0);
				if (importedMsg.inDraft()) // if the importedFileContainsUnSentMessages
					lstImportedBox = DraftList.getInstance();
				else if (importedMsg.inOutbox()) {
					lstImportedBox = OutboxList.getInstance();
				} else {
					lstImportedBox = InboxList.getInstance();
				}
				// add imported messages to relevant list
				lstImportedBox.add(lstImportedMsgs);
			}
			else
			{
				/* Print the error message */
				SMSErrorHandler eh = new SMSErrorHandler();
				eh.handleSystemException("SMS_0036","");
			}
		} catch (IOException e) {
			IOException ioe  = new IOException("SMS_0036");
			SMSErrorHandler eh = new SMSErrorHandler();
			eh.handleSystemException(ioe.getMessage(),"");
		} catch (ClassNotFoundException cnfe) {
			/* Print the error message */
			SMSErrorHandler eh = new SMSErrorHandler();
			eh.handleSystemException(cnfe.getMessage(),MMI_9002);
		} catch (Exception ex) {
			try {
				LogController logController = LogController
						.getLogController();
				logController.addLogMsg("event", "error", ex.getMessage());
			} catch (IOException ioe) {
				MessageHandler.displayMessage(ioe.getMessage());
			}
		}
		return lstImportedMsgs;
	}
}
