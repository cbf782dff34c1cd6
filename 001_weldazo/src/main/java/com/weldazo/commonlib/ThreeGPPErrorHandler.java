/*
 * Looks up the message, suggested action and diagnosis for an MMIErrorInfo and reports the message
 * in the way a numeric pattern selects: network or event log, LaunchPad status zone, a
 * MessageHandlerUI dialog, or several of these. The suggestion and diagnosis resource names are
 * derived from the error file name, and all three texts are kept in instance fields that displayUI
 * later reads. For patterns 7, 8 and 9 an ErrorHandlerHelper is given the error code first, and
 * the Info dialog appears only if it returns false. Pattern 17 calls the helper after its dialog
 * and ignores the result.
 */
package com.weldazo.commonlib;

import com.weldazo.log.service.LogController;
import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Window;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Holds the current error's code and texts between the lookup and reporting steps of
 * displayMessage; each call overwrites them.
 */
public class ThreeGPPErrorHandler implements BGANErrorHandler {
  /**
   * Holds the looked-up message plus the caller's text, or stays empty when the first lookup
   * throws, so the caller's text is then lost.
   */
  String m_strErrorMessage = "";
  String m_strErrorCode = "";
  /**
   * Obtained once in the constructor and used by every logging pattern.
   */
  LogController m_logController;
  private String m_strSuggAction = "";
  private String m_strDiagnosis = "";

  public ThreeGPPErrorHandler() {
	try {
	  // An IOException from getLogController is swallowed, leaving m_logController null.
	  m_logController = LogController.getLogController();
	}
	catch (IOException ie) {
	}

  }

  /**
   * Reports the error with nothing appended to the looked-up message.
   */
  public void displayMessage(MMIErrorInfo objMMIErrorInfo, int nPattern) {
	 displayMessage(objMMIErrorInfo,nPattern,"");
  }

  public void displayMessage(MMIErrorInfo objMMIErrorInfo, int nPattern,
							 String strErrMsg) {

	String strErrorMsgFileName = objMMIErrorInfo.getFileName();

	// The file name must contain "Error"; otherwise indexOf returns -1 and the substring calls
	// below throw StringIndexOutOfBoundsException.
	int nErrIndex = strErrorMsgFileName.indexOf("Error");

	// For "RadioErrorList", nErrIndex is 5, so the names become "RadioSuggAction" and
	// "RadioDiagnosis"; text after "Error" is dropped.
	String strSuggActionFileName = new StringBuffer(strErrorMsgFileName.
		substring(0, nErrIndex)).append("SuggAction").toString();
	String strDiagnosisFileName = new StringBuffer(strErrorMsgFileName.
		substring(0, nErrIndex)).append("Diagnosis").toString();

	m_strErrorCode = objMMIErrorInfo.getErrorCode();
	// a missing message leaves the texts empty
	m_strErrorMessage = "";
	// Clearing these keeps a failed lookup from reusing the previous error's suggestion and
	// diagnosis.
	m_strSuggAction = "";
	m_strDiagnosis = "";
	try {
	  m_strErrorMessage = MessageController.getMessage(strErrorMsgFileName,
		  m_strErrorCode);
	  // String.valueOf maps a null message to "null"; a message "No signal" with strErrMsg " [3]"
	  // becomes "No signal [3]".
	  m_strErrorMessage = new StringBuffer(String.valueOf(m_strErrorMessage)).append(strErrMsg).
		  toString();

	  // If the message lookup throws, these two lookups are skipped and stay empty.
	  m_strSuggAction = MessageController.getMessage(strSuggActionFileName,
		  m_strErrorCode);
	  m_strDiagnosis = MessageController.getMessage(strDiagnosisFileName,
		  m_strErrorCode);
	}
	catch (NullCodeException ne) {
	}
	catch (InvalidKeyException ike) {
	}
	catch (ResourceFileNotFoundException rfe) {
	}
	//Check for the Different MessageHandler Patterns
	switch (nPattern) {

	// Patterns 2 and 5 only log to "network"; 3, 6, 10 and 11 only log to "event"; numbers without
	// a case do nothing.
	case 2:
	  m_logController.addLogMsg("network", "info", m_strErrorMessage);
	  break;

	case 3:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);
	  break;

	case 5:
	  m_logController.addLogMsg("network", "info",
								m_strErrorMessage);
	  break;

	case 6:
	  m_logController.addLogMsg("event", "info",
								m_strErrorMessage);
	  break;

	  // the info dialog is shown only when the helper displayed no message pattern
	case 7:
	  if (!new ErrorHandlerHelper().displayMessagePattern(m_strErrorCode)) {
		displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode,
				  m_strErrorMessage);
	  }
	  break;

	case 8:
	  m_logController.addLogMsg("network", "info", m_strErrorMessage);
	  // Each check builds its own ErrorHandlerHelper and gives it only the error code, so
	  // strErrMsg plays no part in choosing whether the dialog appears.
	  if (!new ErrorHandlerHelper().displayMessagePattern(m_strErrorCode)) {
		displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode,
				  m_strErrorMessage);
	  }
	  break;

	case 9:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);
	  if (!new ErrorHandlerHelper().displayMessagePattern(m_strErrorCode)) {
		displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode,
				  m_strErrorMessage);
	  }
	  break;

	case 10:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);
	  break;

	case 11:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);
	  break;

	// 12 and 13 log and, if LaunchPad has a status zone, write the message there.
	case 12:
	  m_logController.addLogMsg("network", "info", m_strErrorMessage);
	  new ImageIcon(
		  "com/weldazo/startup/resource/images/Alert.gif");
	  if (com.weldazo.startup.ui.LaunchPad.getStatusZone() != null) {
		com.weldazo.startup.ui.LaunchPad.getStatusZone().setStatusInfo(null,
			m_strErrorMessage);
	  }
	  break;

	case 13:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);
	  new ImageIcon(
		  "com/weldazo/startup/resource/images/Alert.gif");
	  if (com.weldazo.startup.ui.LaunchPad.getStatusZone() != null) {
		com.weldazo.startup.ui.LaunchPad.getStatusZone().setStatusInfo(null,
			m_strErrorMessage);
	  }
	  break;

	// 14 and 15 show the Alert dialog before the status zone update; 16 only logs and shows the
	// dialog.
	case 14:
	  m_logController.addLogMsg("network", "info", m_strErrorMessage);
	  displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode,
				m_strErrorMessage);
	  new ImageIcon(
		  "com/weldazo/startup/resource/images/Alert.gif");
	  if (com.weldazo.startup.ui.LaunchPad.getStatusZone() != null) {
		com.weldazo.startup.ui.LaunchPad.getStatusZone().setStatusInfo(null,
			m_strErrorMessage);
	  }
	  break;

	case 15:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);
	  displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode,
				m_strErrorMessage);
	  new ImageIcon(
		  "com/weldazo/startup/resource/images/Alert.gif");
	  if (com.weldazo.startup.ui.LaunchPad.getStatusZone() != null) {
		com.weldazo.startup.ui.LaunchPad.getStatusZone().setStatusInfo(null,
			m_strErrorMessage);
	  }
	  break;

	case 16:
	  m_logController.addLogMsg("network", "info", m_strErrorMessage);
	  displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode,
				m_strErrorMessage);
	  break;

	case 17:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);
	  displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode,
				m_strErrorMessage);
	  // Runs after the Alert dialog has been started, and its boolean result is not used.
	  new ErrorHandlerHelper().displayMessagePattern(m_strErrorCode);
	  break;

	// 18 and 19 log and show the Error dialog without touching the status zone.
	case 18:
	  m_logController.addLogMsg("network", "info", m_strErrorMessage);
	  displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode,
				m_strErrorMessage);
	  break;

	case 19:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);
	  displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode,
				m_strErrorMessage);
	  break;

	// 20, 21 and 23 put the message with an Error icon into the status zone and then show the
	// Error dialog; 22 stops after the status zone.
	case 20:
	  m_logController.addLogMsg("network", "info",m_strErrorMessage);
	  ImageIcon icon = new ImageIcon(
		  "com/weldazo/startup/resource/images/Error.gif");
	  if (com.weldazo.startup.ui.LaunchPad.getStatusZone() != null) {
		com.weldazo.startup.ui.LaunchPad.getStatusZone().setStatusInfo(icon,
			m_strErrorMessage);
	  }

	  displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode,
				m_strErrorMessage);
	  break;

	case 21:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);

	  ImageIcon objIcon = new ImageIcon(
		  "com/weldazo/startup/resource/images/Error.gif");
	  if (com.weldazo.startup.ui.LaunchPad.getStatusZone() != null) {
		com.weldazo.startup.ui.LaunchPad.getStatusZone().setStatusInfo(objIcon,
			m_strErrorMessage);
	  }
	  displayUI("com/weldazo/startup/resource/images/Error.gif",m_strErrorCode, m_strErrorMessage);
	  break;

	case 22:
	  m_logController.addLogMsg("network", "info", m_strErrorMessage);
	  ImageIcon errorIcon = new ImageIcon(
		  "com/weldazo/startup/resource/images/Error.gif");
	  if (com.weldazo.startup.ui.LaunchPad.getStatusZone() != null) {
		com.weldazo.startup.ui.LaunchPad.getStatusZone().setStatusInfo(errorIcon,
			m_strErrorMessage);
	  }
	  break;

	case 23:
	  m_logController.addLogMsg("event", "info", m_strErrorMessage);
	  ImageIcon objErrorImage = new ImageIcon(
		  "com/weldazo/startup/resource/images/Error.gif");
	  if (com.weldazo.startup.ui.LaunchPad.getStatusZone() != null) {
		com.weldazo.startup.ui.LaunchPad.getStatusZone().setStatusInfo(objErrorImage,
			m_strErrorMessage);
	  }
	  displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode,
				m_strErrorMessage);
	  break;

	default:
	  break;

	}
  }

  /**
   * Shows one dialog with the given icon path, code and message, switching to the system look and
   * feel while it is built and started and restoring the earlier one afterwards.
   */
  private void displayUI(String errorIcon, String errorCode,
						 String errorMessage) {
	try {
	  LookAndFeel oldLNF = UIManager.getLookAndFeel();
	  UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	  MessageHandlerUI objUI = null;

	  // This window becomes the dialog's parent only when it is a JFrame or a JDialog; null or
	  // another Window type leads to a parentless dialog.
	  Window objParentDialog = LaunchPad.getErrorDialogParent();
	  if ( (objParentDialog != null) &&
		  (objParentDialog instanceof JFrame)) {
		objUI = new MessageHandlerUI( (JFrame)objParentDialog,
									 errorIcon, errorCode);

	  }
	  else if ( (objParentDialog != null) &&
			   (objParentDialog instanceof JDialog)) {
		objUI = new MessageHandlerUI( (JDialog)objParentDialog,
									 errorIcon, errorCode);

	  }
	  else {
		objUI = new MessageHandlerUI(errorIcon, errorCode);
	  }
	  // The suggestion and diagnosis come from the last lookup. They are empty if this one's
	  // lookup failed.
	  objUI.refresh(errorIcon, errorCode, errorMessage, m_strSuggAction,
					m_strDiagnosis);
	  objUI.start();
	  UIManager.setLookAndFeel(oldLNF);
	}
	catch (Exception ex) {
	  // Exceptions are printed and swallowed, so a dialog failure never reaches displayMessage.
	  ex.printStackTrace();
	}
  }

  /**
   * Variant without an icon: it passes null as the icon path and uses the four-argument refresh.
   */
  private void displayUI(String errorCode,
						 String errorMessage) {
	try {
	  LookAndFeel oldLNF = UIManager.getLookAndFeel();
	  UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	  MessageHandlerUI objUI = null;

	  Window objParentDialog = LaunchPad.getErrorDialogParent();
	  if ( objParentDialog instanceof JFrame) {
		  objUI = new MessageHandlerUI( (JFrame)objParentDialog,
									 null, errorCode);

	  }
	  else if ( objParentDialog instanceof JDialog) {
		objUI = new MessageHandlerUI( (JFrame)objParentDialog,
									 null, errorCode);

	  }
	  else {
		objUI = new MessageHandlerUI(null, errorCode);
	  }
	  objUI.refresh(errorCode, errorMessage,m_strSuggAction,m_strDiagnosis);
	  objUI.start();
	  UIManager.setLookAndFeel(oldLNF);
	}
	catch (Exception ex) {
	  ex.printStackTrace();
	}
  }
}
