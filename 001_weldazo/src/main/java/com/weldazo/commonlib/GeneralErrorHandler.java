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
 * This class handles the errors.  This is the class which is responsible to call MessageHandlerUI 
 * module for getting various Error messages which can appear in error dialog or statusbar.   
 * <p>
 */
public class GeneralErrorHandler implements BGANErrorHandler {
    
    /** This field holds the error message. */
    String m_strErrorMessage = "";
    
    /** This field holds the error code. */
    String m_strErrorCode = "";
    
    /** This field holds the logger object of type <code>LogController</code>. */
    LogController m_logController;
    
    /** This field holds the suggested action. */
    private String m_strSuggAction = "";
    
    /** This field holds the diagnosis message. */
    private String m_strDiagnosis = "";
    
    /**
     * This constructor gets the instance of <code>LogController</code>.
     */
    public GeneralErrorHandler() {
        try {
            // If the logger cannot be obtained the field stays null, and every logging pattern
            // below will then throw a NullPointerException.
            m_logController = LogController.getLogController();
        } catch (IOException e) {}
    }

    /**
     * This displays the message of the given pattern.
     * 
     * @param info MMIErrorInfo object info
     * @param pattern Pattern of the message
     */
    public void displayMessage(MMIErrorInfo info, int pattern) {
        displayMessage(info, pattern, "");
    }// End of function displayMessage
    
    /**
     * This displays the message.
     * 
     * @param pattern Pattern of the message
     * @param info MMIErrorInfo object info
     * @param errMsg Message
     */
    public void displayMessage(MMIErrorInfo info, int pattern, String errMsg) {
        String fileName = info.getFileName();
        // The file name must contain "Error"; the text before it is the shared prefix, so
        // "NetErrors" gives "NetSuggAction" and "NetDiagnosis". With no "Error" the index is -1
        // and substring throws.
        int nErrIndex = fileName.indexOf("Error");
        String suggActionFileName = new StringBuffer(String.valueOf(fileName.substring(0, nErrIndex))).append("SuggAction").toString(); 
        String diagnosisFileName = new StringBuffer(String.valueOf(fileName.substring(0, nErrIndex))).append("Diagnosis").toString();
        m_strErrorCode = info.getErrorCode();
        // If any lookup fails, the remaining lookups are skipped and their fields keep whatever
        // the previous call left, so a dialog can show a stale suggested action or diagnosis.
        try {
            m_strErrorMessage = MessageController.getMessage(fileName, m_strErrorCode);
            // This local copy shadows the field; the next line reads the local and writes the
            // field, appending errMsg to the looked-up text.
            String m_strErrorMessage = this.m_strErrorMessage;
            this.m_strErrorMessage = new StringBuffer(String.valueOf(m_strErrorMessage)).append(errMsg).toString();
            m_strSuggAction = MessageController.getMessage(suggActionFileName,m_strErrorCode);
            m_strDiagnosis = MessageController.getMessage(diagnosisFileName,m_strErrorCode);
        } catch (NullCodeException e) {} 
        catch (InvalidKeyException e) {} 
        catch (ResourceFileNotFoundException e) {}
		
        // Patterns choose the channel ("network" or "event"), whether a dialog is shown, and its
        // icon: Info for 7 to 9, Alert for 14 to 17, Error for 18 to 23. Patterns 1 and 4 and any
        // value outside 1 to 24 do nothing.
        switch (pattern) {
            case 1:
            	break;
            case 2:
                //performs logging operation.
            	m_logController.addLogMsg("network","info",m_strErrorMessage);
            	break;
            case 3:
                //performs logging operation.
            	m_logController.addLogMsg("event","info",m_strErrorMessage);

		    	break;
		    		
            case 4:
            	break;
            	
            case 5:
               	//performs logging operation.
                m_logController.addLogMsg("network","info",m_strErrorMessage);
            	
            	break;
            	
            case 6:
               	//performs logging operation.
            	m_logController.addLogMsg("event","info",m_strErrorMessage);
		    	break;
		    	
            case 7:
            	//performs UI display operation on dialog interface.
            	displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode, m_strErrorMessage);
            	break;
            	
            case 8:
            	//performs logging and UI display operation.
            	m_logController.addLogMsg("network","info",m_strErrorMessage);
            	displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode, m_strErrorMessage);
            	break;
            case 9:
            	//performs logging and UI display operation.
            	m_logController.addLogMsg("event","info",m_strErrorMessage);
            	displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode, m_strErrorMessage);
            	break;
            case 10:
            	m_logController.addLogMsg("event","info",m_strErrorMessage);
            	break;
            case 11:
            	m_logController.addLogMsg("event","info",m_strErrorMessage);
            	break;
            case 12:
            	m_logController.addLogMsg("network","info",m_strErrorMessage);
            	break;
            case 13:
            	m_logController.addLogMsg("event","info",m_strErrorMessage);
            	break;
            case 14:
            	//performs UI display operation on dialog interface.
               	m_logController.addLogMsg("network","info",m_strErrorMessage);
            	displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
            	break;
            case 15:
               	//performs UI display operation on dialog interface.
            	m_logController.addLogMsg("event","info",m_strErrorMessage);            	
            	displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
		    	break;
            case 16:
            	//performs UI display operation on dialog interface.
               	m_logController.addLogMsg("network","info",m_strErrorMessage);
            	displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
            	break;
            case 17:
               	//performs UI display operation on dialog interface.
            	m_logController.addLogMsg("event","info",m_strErrorMessage);            	
            	displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
		    	break;
            case 18:
            	//performs UI display operation on dialog interface.
               	m_logController.addLogMsg("network","info",m_strErrorMessage);
            	displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
            	break;
            case 19:
               	//performs UI display operation on dialog interface.
            	m_logController.addLogMsg("event","info",m_strErrorMessage);            	
            	displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
		    	break;
            case 20:
            	//performs UI display operation on status bar.
               	m_logController.addLogMsg("network","info",m_strErrorMessage);
               	// The status zone may be absent, so it is checked before every use; the dialog is
               	// still shown either way.
               	ImageIcon image = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
               	if(LaunchPad.getStatusZone()!=null)
               		LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
               	//performs UI display operation on dialog interface.
               	displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
            	break;
            case 21:
               	//performs UI display operation on status bar.
            	m_logController.addLogMsg("event","info",m_strErrorMessage);
            	image = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
            	if(LaunchPad.getStatusZone()!=null)
            		LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
               	//performs UI display operation on dialog interface.
            	displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
		    	break;
            case 22:
            	//performs UI display operation on status bar.
               	m_logController.addLogMsg("network","info",m_strErrorMessage);
               	// Pattern 22 updates the status bar only and shows no dialog, unlike 20, 21 and
               	// 23.
               	image = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
               	if(LaunchPad.getStatusZone()!=null)
               		LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
            	break;
            case 23:
               	//performs UI display operation on status bar.
            	m_logController.addLogMsg("event","info",m_strErrorMessage);            	
               	image = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
               	if(LaunchPad.getStatusZone()!=null)
               		LaunchPad.getStatusZone().setStatusInfo(image,m_strErrorMessage);
               	//performs UI display operation on dialog interface.
            	displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
		    	break;
            case 24:
               	//clears the status bar.
            	m_logController.addLogMsg("event","info",m_strErrorMessage);            	
            	// Pattern 24 clears the status bar; the icon built here is not passed on.
            	image = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
            	if(LaunchPad.getStatusZone()!=null)
            		LaunchPad.getStatusZone().setStatusInfo(null, "");
		    	break;
        } // End of switch
    } // End of function displayMessage

    /**
     * This method displays the message with given icon in dialog.
     * 
     * @param errorIcon Path of the icon image
     * @param errorCode Code of the error
     * @param errMsg Message
     */
    private void displayUI(String errorIcon, String errorCode, String errMsg) {
        LookAndFeel oldLookAndFeel;
        try {
            // The current look and feel is saved so it can be restored once the dialog is built,
            // letting only this dialog use the system look and feel.
            oldLookAndFeel = UIManager.getLookAndFeel();
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            
            MessageHandlerUI messageHandlerUI = null;
            // The dialog is owned by whichever window type LaunchPad reports; any other or null
            // parent gives an unowned dialog.
            Window parentWindow = LaunchPad.getErrorDialogParent();
            if( parentWindow instanceof JFrame )
            {
                messageHandlerUI = new MessageHandlerUI((JFrame)parentWindow, errorIcon, errorCode );
            }
            else if( parentWindow instanceof JDialog )
            {
                messageHandlerUI = new MessageHandlerUI((JDialog )parentWindow, errorIcon, errorCode );
            }
            else
            {
                messageHandlerUI = new MessageHandlerUI(errorIcon, errorCode );
            }
 
            messageHandlerUI.refresh(errorIcon, errorCode, errMsg,m_strSuggAction,m_strDiagnosis);
            // Displays the MessageHandlerUI object.                
            messageHandlerUI.start();
            // This restore runs only on success; if anything above throws, the system look and
            // feel stays in place.
            UIManager.setLookAndFeel(oldLookAndFeel);
        } 
        catch (Exception e) { e.printStackTrace();} 
    } // End of function displayUI

    /**
     * This method displays the message without an icon in dialog.
     * 
     * @param errorCode Code of the error
     * @param errMsg Message
     */
    private void displayUI(String errorCode, String errMsg) {
        // Same as the icon variant but passes no icon.
        LookAndFeel oldLookAndFeel;
        try {
            oldLookAndFeel = UIManager.getLookAndFeel();
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            
            MessageHandlerUI messageHandlerUI = null;
            Window parentWindow = LaunchPad.getErrorDialogParent();
            if( parentWindow instanceof JFrame )
            {
                messageHandlerUI = new MessageHandlerUI((JFrame)parentWindow, null, errorCode );
            }
            else if( parentWindow instanceof JDialog )
            {
                messageHandlerUI = new MessageHandlerUI((JDialog )parentWindow, null, errorCode );
            }
            else
            {
                messageHandlerUI = new MessageHandlerUI(null, errorCode );
            }
 
            messageHandlerUI.refresh(errorCode, errMsg,m_strSuggAction,m_strDiagnosis);
            // Displays the MessageHandlerUI object.                
            messageHandlerUI.start();
            UIManager.setLookAndFeel(oldLookAndFeel);
        } 
        catch (Exception e) { e.printStackTrace();} 
    } // End of function displayUI
    
} // End of class GeneralErrorHandler
