/*
 * Turns an error info object into a message text, plus a suggested action and a diagnosis looked
 * up from companion resource files, then routes it by pattern number to a log channel, a message
 * dialog, the launch pad status zone, or a mix of these. The lookups store their results in
 * instance fields, which displayUI later reads. So displayMessage must run before a dialog is
 * built for the suggestion and diagnosis to match the code shown.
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
*	<p>
*  This class has following responsibilities :
*  <li> Display Error Message,Suggested Action/Diagnosis in the log, status zone & UI.
*/

public  class AddValueErrorHandler implements BGANErrorHandler 
 {
/**
 * Message text and code from the latest displayMessage call; they, like the two private fields
 * below, carry over between calls and are read by displayUI.
 */
String m_strErrorMessage ="";
String m_strErrorCode="";
private  String m_strSuggAction="";
private  String m_strDiagnosis="";
LogController m_logController;

	/**
	 *	The function obtains the LogController instance 
	 */
	public AddValueErrorHandler()
	{
		try
		{
			// If obtaining the log controller throws IOException, the exception is swallowed and
			// this field keeps its null default.
			m_logController = LogController.getLogController();
		}
		catch(IOException e)
		{}
	}
/**
* Logs the message and/or shows it in a dialog or the status zone based on <code>pattern</code>.
* @param <code>errorInfo</code>&#41; is the MMI defined error info object containing <code>ErrorCode</code> and <code>VarText</code>.
*/
public void displayMessage(MMIErrorInfo errorInfo,int pattern)
{
displayMessage(errorInfo,pattern,"");
}

/**
* Looks up <code>ErrorMessage</code>, suggested action and diagnosis, then logs the message and/or shows it
* in a dialog or the status zone based on <code>pattern</code>.
* @param <code>errorInfo</code>&#41; is the MMI defined error info object containing <code>ErrorCode</code> and <code>VarText</code>.
* @param <code>errorVariableText</code>&#41; text appended to the error message
*/
public void displayMessage(MMIErrorInfo errorInfo,int pattern,String errorVariableText)
{
	// The file name must contain "Error": the text before it plus "SuggAction" or "Diagnosis"
	// names the two companion files, so "NetError" gives "NetSuggAction" and "NetDiagnosis";
	// without "Error", indexOf yields -1 and substring throws StringIndexOutOfBoundsException.
	String fileName = errorInfo.getFileName();
	int nErrIndex = fileName.indexOf("Error");
	String suggActionFileName = fileName.substring(0,nErrIndex) + "SuggAction";
	String diagnosisFileName = fileName.substring(0,nErrIndex) + "Diagnosis";
	
	m_strErrorCode = errorInfo.getErrorCode();
	// All three lookups share one try block, so a failure stops the remaining lookups and leaves
	// those fields with the values from the previous call, or empty strings on the first call; a
	// failure in the first lookup also skips appending errorVariableText.
	try
	{
		
		m_strErrorMessage = MessageController.getMessage(fileName,m_strErrorCode);
		m_strErrorMessage = m_strErrorMessage + errorVariableText;
		
		m_strSuggAction = MessageController.getMessage(suggActionFileName, m_strErrorCode);
		m_strDiagnosis = MessageController.getMessage(diagnosisFileName, m_strErrorCode);
	}
	catch (NullCodeException nullCodeException) {}
	catch (InvalidKeyException invalidKeyException){}
	catch (ResourceFileNotFoundException resourceFileNotFoundException) {}

	// Each pattern picks a log channel and the outputs: 2, 5, 8, 12, 14, 16, 18, 20 and 22 log to
	// "network"; 3, 6, 9, 10, 11, 13, 15, 17, 19, 21 and 23 log to "event"; 7 logs nothing; any
	// other value does nothing at all. The icon follows the number: Info for 7 to 9, Alert for 12
	// to 17, Error for 18 to 23.
	switch(pattern)
	{
		case 2:
			m_logController.addLogMsg("network","info",m_strErrorMessage);
		break;
		case 3:
			m_logController.addLogMsg("event","info",m_strErrorMessage);
		break;
		case 5:
			m_logController.addLogMsg("network","info",m_strErrorMessage);
		break;
		case 6:
			m_logController.addLogMsg("event","info",m_strErrorMessage);
		break;
		// Dialog only, with no log entry.
		case 7:
			
			displayUI("com/weldazo/startup/resource/images/Info.gif",
				m_strErrorCode ,m_strErrorMessage);
		break;
		case 8:

			m_logController.addLogMsg("network","info",m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Info.gif",
				m_strErrorCode,m_strErrorMessage);
		break;
		case 9:
			m_logController.addLogMsg("event","info",m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Info.gif",
				m_strErrorCode,m_strErrorMessage);
		break;
		case 10:
			m_logController.addLogMsg("event","info",m_strErrorMessage);
		break;
		case 11:
			m_logController.addLogMsg("event","info",m_strErrorMessage);
		break;
		// Status zone only, without a dialog; the null check skips the status update when the
		// launch pad has no status zone.
		case 12:
			
			m_logController.addLogMsg("network","info",m_strErrorMessage);
			ImageIcon image = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
			if(LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
		break;
		case 13:
			
			m_logController.addLogMsg("event","info",m_strErrorMessage);
			image = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
			if(LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
		break;
		case 14:
			
			// Patterns 14 and 15 use both the dialog and the status zone, dialog first; 20, 21 and
			// 23 do the same with the status zone first.
			m_logController.addLogMsg("network","info",m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Alert.gif",
				m_strErrorCode,m_strErrorMessage);
			image = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
			if(LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
			
			
		break;
		case 15:
			
			m_logController.addLogMsg("event","info",m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Alert.gif",
				m_strErrorCode,m_strErrorMessage);
			
			image = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
			if(LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);

		break;
		case 16:
			m_logController.addLogMsg("network","info",m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Alert.gif",
				m_strErrorCode,m_strErrorMessage);
		break;
		case 17:
			m_logController.addLogMsg("event","info",m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Alert.gif",
				m_strErrorCode,m_strErrorMessage);
		break;
		case 18:
			m_logController.addLogMsg("network","info",m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Error.gif",
				m_strErrorCode,m_strErrorMessage);
		break;
		case 19:
			m_logController.addLogMsg("event","info",m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Error.gif",
				m_strErrorCode,m_strErrorMessage);
		break;
		case 20:
			
			m_logController.addLogMsg("network","info",m_strErrorMessage);
			image = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
			if(LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Error.gif",
				m_strErrorCode,m_strErrorMessage);
		break;
		case 21:
			
			m_logController.addLogMsg("event","info",m_strErrorMessage);
			image = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
			if(LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);	
				displayUI("com/weldazo/startup/resource/images/Error.gif",
					m_strErrorCode,m_strErrorMessage);
		break;
		// Status zone only, like 12 and 13 but with the Error icon.
		case 22:
			
			m_logController.addLogMsg("network","info",m_strErrorMessage);
			image = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
			if(LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
			
		break;
		case 23:
			
			m_logController.addLogMsg("event","info",m_strErrorMessage);
			image = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
			if(LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Error.gif",
				m_strErrorCode,m_strErrorMessage);
		break;

	}
}

/**
* The function shows the MessageHandler UI    
* @param <code>errorIcon</code>&#41;path of the icon shown in the dialog
* @param <code>errorCode</code>&#41;String containing <code>Error Code</code>, 
* @param <code>errorMessage</code>&#41;String containing <code>Error Message</code> 
*/
private void  displayUI(String errorIcon,String errorCode,String errorMessage)
{
	try {
		// The current look and feel is saved and the system one set just for building the dialog,
		// then restored after start returns.
		LookAndFeel currentLookAndFeel = UIManager.getLookAndFeel();
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		MessageHandlerUI messageHandlerUI = null;
		// The dialog's owner is the launch pad's error dialog parent when it is a JFrame or
		// JDialog; any other window, or null, gives a dialog with no owner.
		Window parent = LaunchPad.getErrorDialogParent();
		if (parent instanceof JFrame)
			messageHandlerUI = new MessageHandlerUI((JFrame)parent,errorIcon, errorCode);
		else if(parent instanceof JDialog)
			messageHandlerUI = new MessageHandlerUI((JDialog)parent,errorIcon, errorCode);
		else
			messageHandlerUI = new MessageHandlerUI(errorIcon, errorCode);
		// refresh fills the dialog with this call's texts and the suggestion and diagnosis stored
		// by the last displayMessage, before start shows it.
		messageHandlerUI.refresh(errorIcon, errorCode, 
				errorMessage,m_strSuggAction,m_strDiagnosis);
		messageHandlerUI.start();
		UIManager.setLookAndFeel(currentLookAndFeel);
	}
	catch (Exception exception) {
		exception.printStackTrace();
	}
}
/**
 * Public variant without an icon: it passes null as the icon and uses the suggested action and
 * diagnosis left from the last displayMessage call, which are empty if none ran.
 */
public void displayUI(String errorCode,String errorMessage)
{
	try {
		LookAndFeel currentLookAndFeel = UIManager.getLookAndFeel();
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		MessageHandlerUI messageHandlerUI = null;
		Window parent = LaunchPad.getErrorDialogParent();
		if (parent instanceof JFrame)
			messageHandlerUI = new MessageHandlerUI((JFrame)parent, null, errorCode);
		else if(parent instanceof JDialog)
			messageHandlerUI = new MessageHandlerUI((JDialog)parent, null, errorCode);
		else
			messageHandlerUI = new MessageHandlerUI(null, errorCode);
		messageHandlerUI.refresh(errorCode, errorMessage,m_strSuggAction,m_strDiagnosis);
		messageHandlerUI.start();
		UIManager.setLookAndFeel(currentLookAndFeel);
	}
	catch (Exception exception) {
		exception.printStackTrace();
	}
}

}
