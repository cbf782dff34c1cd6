/*
 * Asks the current unit for its audio settings with a CSIL request and shows the result on an
 * AudioScreen. handleConfiguration takes the unit name from the current security session and sends
 * the request through a new PDPRequestProcessor. It then routes the outcome to the screen, to an
 * error display, or to the console.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.ErrorMessageDisplayer;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.bo.CSILInfo;
import com.weldazo.startup.ui.AudioScreen;

public class AudioStatusHandler {
    private PDPRequestProcessor m_pdpRequestProcessor;
    private AudioScreen m_audioScreen;
    
    public AudioStatusHandler(AudioScreen audioScreen){
        m_audioScreen = audioScreen;
    }
    
    public void handleConfiguration(){
        String utName = "";
        String errorCode = "";
        m_pdpRequestProcessor = new PDPRequestProcessor();
        utName = getCurrentUTName();
        try{
            UTResponse utResponse = m_pdpRequestProcessor.processRequest(utName, "CSIL");
            // An error reply is shown by its code. Only a CSILInfo payload refreshes the screen,
            // and any other payload is just printed.
            if(utResponse.hasErrors()){
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }else if(utResponse.getResponse() instanceof CSILInfo){
                CSILInfo csilInfo = (CSILInfo) utResponse.getResponse();
                m_audioScreen.refresh(csilInfo);
            }else{
               System.out.println("Response of AT_CSIL?"+utResponse.getResponse());
            }
        }catch (UTStateFatalException ufe) {
            MessageHandler.displayMessage("MMI_9011");
        } catch (TimeOutException toe ) {
            MessageHandler.displayMessage("MMI_9012");
        }catch (ConnectionException ce ) {
            MessageHandler.displayMessage(ce.getMessage());
        } catch (BusinessException be) {            
            MessageHandler.displayMessage(be.getMessage());
        }
    }

    /**
     * Reads the unit name from the security manager's current session info.
     */
    private String getCurrentUTName(){
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        /** UT name of the current session */
        return sessionInfo.getUTName();
    }
}
