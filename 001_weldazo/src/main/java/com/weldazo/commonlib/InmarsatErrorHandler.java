package com.weldazo.commonlib;

import com.weldazo.log.service.LogController;
import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Window;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * This is the concrete implementation of BGANErrorHandler for Inmarsat Bgan.
 * This Class Handles The Error and Respectively Displays the Message In NEtwork LOg and EVent Log And
 * In The Message Handler.
 * 
 */


public class InmarsatErrorHandler implements BGANErrorHandler
{
    String m_strErrorMessage;
    String m_strErrorCode;
    
    //stores the reference of the LogController class
    LogController m_logController; 	
    
    /**
     * These start as "NA" and are replaced only by a successful lookup, so a failed first lookup
     * still shows "NA".
     */
    private String m_strSuggAction = "NA";
    private String m_strDiagnosis  = "NA"; 
    
    /**
     * Constructs InmarsatErrorHandler.
     *
     */
    public InmarsatErrorHandler() 
    {
        // A failure here is swallowed and leaves m_logController null, so any pattern that logs
        // would throw NullPointerException.
        try
        {
            //Returns an instance of LogController class
            m_logController = LogController.getLogController(); 
        }
        catch(IOException e){}
        
    }
    
    
    public void displayMessage(MMIErrorInfo obj, int pattrn)
    {
        displayMessage(obj, pattrn, "");
    }
    
    /**
     * This method is common to Inmarsat  Error Handler.
     * This method is overriden in respective Error Handlers.
     * It set up the Message Needs to be Written in Network and Event LOg And
     * display in the Message Handler,
     * according to the pattern parameter paassed to it, and accroding to the required resource file.
     *
     * @param info is the Object containing all the information of the Error
     * @param pattern identifies the pattern of the message to be displayed of the Error Object
     * @param errMsg is the text appended to the Error Message read from the resource file
     */
    
    public void displayMessage(MMIErrorInfo info, int pattern, String errMsg)
    {
        String fileName = info.getFileName();
        // A file name without "Error" gives -1 here and makes the substring calls below throw.
        int nErrIndex =  fileName.indexOf("Error") ;
        
        // The companion files share the prefix before "Error", e.g. "NetError" gives
        // "NetSuggAction" and "NetDiagnosis".
        String suggActionFileName = fileName.substring(0, nErrIndex)+"SuggAction";
        String diagnosisFileName  = fileName.substring(0, nErrIndex)+"Diagnosis";
        m_strErrorCode = info.getErrorCode();
        
        m_strErrorMessage = "NA";
        m_strSuggAction = "NA";
        m_strDiagnosis = "NA";
        
        //Retrieving the ErrorMessage from the MessageController
        try
        {
            // Each lookup is tried on its own; a failed one leaves its field as "NA".
            m_strErrorMessage = MessageController.getMessage(fileName,m_strErrorCode );   
            m_strErrorMessage+=errMsg;
        }
        catch(NullCodeException nce){}
        catch(InvalidKeyException ike){}
        catch(ResourceFileNotFoundException fnf){}
        
        try
        {
            m_strSuggAction = MessageController.getMessage(suggActionFileName, m_strErrorCode);
        }
        catch(NullCodeException nce){}
        catch(InvalidKeyException ike){}
        catch(ResourceFileNotFoundException fnf){}
        
        try
        {
            m_strDiagnosis = MessageController.getMessage(diagnosisFileName, m_strErrorCode);
        }
        catch(NullCodeException nce){}
        catch(InvalidKeyException ike){}
        catch(ResourceFileNotFoundException fnf){}
        
        // Unlike the HNS handler, no pattern here touches the status bar, and pattern 9 only
        // writes the event log.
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
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
                break;
                
            case 15:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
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
                displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
                break;
                
            case 21:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
                break;
                
            case 22:
                m_logController.addLogMsg("network","info",m_strErrorMessage);
                break;
                
            case 23:
                m_logController.addLogMsg("event","info",m_strErrorMessage);
                displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
                break;
           
        }
        
    }
         
    /**
     * This method loads the Message Handler UI
     * This method also sets the UI displayed corresspondingly to the parameters passed to it.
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
            // The system look and feel is used only for this dialog. An exception before the
            // restore leaves it active.
            LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
            
            MessageHandlerUI messageHandlerUI = null;
            
            Window parentWindow = LaunchPad.getErrorDialogParent();
            
            // The dialog is owned by the error parent when it is a frame or a dialog, and has no
            // owner otherwise.
            if( parentWindow instanceof JFrame )
                messageHandlerUI = new MessageHandlerUI( (JFrame) parentWindow, errorIcon, errorCode);
            else if(parentWindow instanceof JDialog)
                messageHandlerUI = new MessageHandlerUI( (JDialog) parentWindow, errorIcon, errorCode);
            else
                messageHandlerUI = new MessageHandlerUI(errorIcon, errorCode);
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
