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
 * This is the concrete implementation of BGANErrorHandler for HNS Bgan.
 * This Class Handles The Error and Respectively Displays the Message In NEtwork LOg and EVent Log And
 * In The Message Handler.
 * 
 */


public class HNSErrorHandler implements BGANErrorHandler
{
    String m_strErrorMessage = "";
    String m_strErrorCode = "";
    
    //stores the reference of the LogController class
    LogController m_logController; 	
    
    private String m_strSuggAction = "";
    private String m_strDiagnosis  = "";
        
    /**
     * Constructs HNSErrorHandler.
     *
     */
    public HNSErrorHandler() 
    {
        // A failure here is swallowed and leaves m_logController null, so every pattern that
        // writes a log line would then throw NullPointerException.
        try
        {
            //Returns an instance of LogController class
            m_logController = LogController.getLogController(); 
        }
        catch(IOException e)
        {
            
        }
    }
    
    public void displayMessage(MMIErrorInfo obj, int pattrn)
    {    
        displayMessage(obj, pattrn, "");    
    }
    
    /**
     * This method is common to HNS and Inmarsat respectively.
     * This method is overriden in respective Error Handlers.
     * It set up the Message Needs to be Written in Network and Event LOg
     * and display in the Respective Message Handler,
     * according to the pattern parameter paassed to it, and the required resource file.
     *
     * @param info is the Object containing all the information of the Error
     * @param pattern identifies the pattern of the message to be displayed of the Error Object
     * @param errMsg is the text appended to the Error Message read from the resource file
     */
    
    public void displayMessage(MMIErrorInfo info, int pattern, String errMsg) 
    {
        
        String fileName = info.getFileName();
        // If the file name has no "Error", indexOf gives -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException before anything is logged or shown.
        int nErrIndex =  fileName.indexOf("Error") ;
        
        // The companion files share the prefix before "Error", e.g. "NetError" gives
        // "NetSuggAction" and "NetDiagnosis".
        String suggActionFileName = fileName.substring(0, nErrIndex)+"SuggAction";
        String diagnosisFileName  = fileName.substring(0, nErrIndex)+"Diagnosis";
        m_strErrorCode = info.getErrorCode();
        
        m_strErrorMessage = errMsg;
        m_strSuggAction = "";
        m_strDiagnosis  = "";
        //Retrieving the ErrorMessage from the MessageController
        try
        {            
            // The three lookups run in order, and the first failure skips the rest. The fields
            // not yet filled then keep the defaults set above for this call.
            m_strErrorMessage = MessageController.getMessage(fileName,m_strErrorCode);   
            // The caller's extra text is appended after a successful lookup; if the main lookup
            // throws, the message holds only the caller's extra text.
            m_strErrorMessage += errMsg;
            
            m_strSuggAction = MessageController.getMessage(suggActionFileName, m_strErrorCode);
            m_strDiagnosis  = MessageController.getMessage(diagnosisFileName, m_strErrorCode);
        }
        catch(NullCodeException nce){}
        catch(InvalidKeyException ike){}
        catch(ResourceFileNotFoundException rfe){}
      
       
        // Each pattern picks a log (network or event), a dialog, the status bar, or a combination.
        // Values not listed here, such as 1 and 4, do nothing.
        switch(pattern)
        {
            
            //This Case Displays the message in the Network Log File.
            case 2:
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                break;
            
            // This Case Displays the message in the Event Log File.    
                
            case 3:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                break;
                
            case 5:
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                break;
                
            case 6:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                break;
                
            case 7:
                displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode, m_strErrorMessage);
                break;
                
            case 8:
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                //Loading the UI        
                displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode, m_strErrorMessage);
                break;
                
            case 9:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                //Loading the UI        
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
                //Setting Up The Error Message In Status Bar.
                ImageIcon iconAlert = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
                // The status zone can be null, for example before the launch pad exists, so the
                // status bar is only updated when it is present.
                if(LaunchPad.getStatusZone() != null)
                    LaunchPad.getStatusZone().setStatusInfo(iconAlert,m_strErrorMessage);
                
                
                break;
                
            case 13:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                //Setting Up The Error Message In Status Bar.
                iconAlert = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
                if(LaunchPad.getStatusZone() != null)
                    LaunchPad.getStatusZone().setStatusInfo(iconAlert,m_strErrorMessage);
                
                
                break;
                
            case 14:
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                // Here the dialog comes before the status bar update, so the status bar changes
                // only after start() returns.
                displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
                
                //Setting Up The Error Message In Status Bar.
                iconAlert = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
                if(LaunchPad.getStatusZone() != null)
                    LaunchPad.getStatusZone().setStatusInfo(iconAlert,m_strErrorMessage);
                break;
                
            case 15:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
                
                //Setting Up The Error Message In Status Bar.
                iconAlert = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
                if(LaunchPad.getStatusZone() != null)
                    LaunchPad.getStatusZone().setStatusInfo(iconAlert,m_strErrorMessage);
                break;
                
            case 16:
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage); 
                break;
                
            case 17:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
                
                break;
                
            case 18:
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
                break;
                
            case 19:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
                
                
                break;
                
            case 20:
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                ImageIcon iconError = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
                // Pattern 20 updates the status bar first and then opens the dialog, the reverse
                // of pattern 14.
                if(LaunchPad.getStatusZone() != null)
                    LaunchPad.getStatusZone().setStatusInfo(iconError,m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
                
                break;
                
            case 21:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                iconError = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
                if(LaunchPad.getStatusZone() != null)
                    LaunchPad.getStatusZone().setStatusInfo(iconError,m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
                
                break;
                
            // Pattern 22 is the only Error pattern that updates the status bar without opening a
            // dialog.
            case 22:
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                iconError = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
                if(LaunchPad.getStatusZone() != null)
                    LaunchPad.getStatusZone().setStatusInfo(iconError,m_strErrorMessage);
                
                break;
                
            case 23:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                iconError = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
                if(LaunchPad.getStatusZone() != null)
                    LaunchPad.getStatusZone().setStatusInfo(iconError,m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
                
                break;
                
                
            
        }
        
    }
         
    
    /**
     * This method loads the Message Handler UI
     *
     * @param errorIcon is the Image to be displayed in the UI
     * @param errorCode is the code of the corresponding Error 
     * being displayed in the UI
     * @param errMsg is the text needs to be displayed in the UI component. 
     */
    
    private void displayUI(String errorIcon, String errorCode, String errMsg)
    {
        try
        {
            // The system look and feel is applied only while the dialog is built and shown. If
            // anything throws first, the catch below skips the restore and the system look and
            // feel stays active.
            LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
            
            MessageHandlerUI messageHandlerUI = null;
            
            Window parentWindow = LaunchPad.getErrorDialogParent();
            
            // The dialog is owned by the current error parent when it is a frame or a dialog, and
            // has no owner otherwise, including when the parent is null.
            if( parentWindow instanceof JFrame )
                messageHandlerUI = new MessageHandlerUI( (JFrame) parentWindow, errorIcon, errorCode);
            else if(parentWindow instanceof JDialog)
                messageHandlerUI = new MessageHandlerUI( (JDialog) parentWindow, errorIcon, errorCode);
            else
                messageHandlerUI = new MessageHandlerUI(errorIcon, errorCode);
    
            // The suggested action and diagnosis are taken from the fields filled by the last
            // displayMessage call.
            messageHandlerUI.refresh(errorIcon, errorCode, errMsg, m_strSuggAction, m_strDiagnosis);
            
            messageHandlerUI.start();
            
            UIManager.setLookAndFeel(oldLookAndFeel);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
    }
    
    
    /**
     * This overload passes a null icon and is not called from displayMessage.
     */
    private void displayUI(String errorCode, String errMsg)
    {
        try
        {
            LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
            
            MessageHandlerUI messageHandlerUI = null;
            
            Window parentWindow = LaunchPad.getErrorDialogParent();
            
            if( parentWindow instanceof JFrame )
                messageHandlerUI = new MessageHandlerUI( (JFrame) parentWindow, null, errorCode);
            else if(parentWindow instanceof JDialog)
                messageHandlerUI = new MessageHandlerUI( (JFrame) parentWindow, null, errorCode);
            else
                messageHandlerUI = new MessageHandlerUI(null, errorCode);
            
            messageHandlerUI.refresh(errorCode, errMsg, m_strSuggAction, m_strDiagnosis);
            
            messageHandlerUI.start();
            
            UIManager.setLookAndFeel(oldLookAndFeel);
        
        
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        
    }
    
    
}
