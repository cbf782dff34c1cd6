/*
 * Applies the result of an indicator configuration request to the PUTIndicator controls.
 * handleConfiguration maps the event name to a function name and runs it through ConfigProcessor
 * for the UT named in the current session. On success it parses the returned text into the volume
 * slider and the outdoor and indoor enable/disable selections. Error codes carried in the response
 * go to ErrorMessageDisplayer, while state, timeout, connection and class-loading exceptions go to
 * MessageHandler.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.PUTIndicator;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.io.IOException;

public class PUTIndicatorHandler{

    public void handleConfiguration(String eventName, Object info) {
        String errorCode = "";
        String response = "";
        String status="";
        int level = 0;
        LogController m_LogController = null;
        int commaIndex=0;

        try
        {
            m_LogController = LogController.getLogController();
        }
        catch (IOException e)
        {
            // Ignore the exception
        }

        // The UT name and the mapped function name together choose what ConfigProcessor runs; info
        // is passed through unchanged.
        String utName = getCurrentUTName();

        Mapping mapping = Mapping.getInstance();
        String functionName = (String)mapping.get(eventName);

        ConfigProcessor configProcessor = new ConfigProcessor(utName,functionName);

        try
        {
             UTResponse utResponse = configProcessor.processConfiguration(info);

            // A response carries either an error code or response text, so only one branch reads
            // it.
            if (utResponse.hasErrors())
            {
                errorCode = (String)utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else
            {
                response = (String)utResponse.getResponse();
                response=response.trim();
                // Response is "volume,outdoor,indoor"; each part updates the indicator controls
                if(!response.equalsIgnoreCase("OK")){
                    commaIndex=response.indexOf(",");
                    if(commaIndex!=-1){
                        status=response.substring(0,commaIndex);
                        status=status.trim();
                        response=response.substring(commaIndex+1);}
                    // If no comma was found, status is still empty, so parsing fails and the
                    // slider is set back to its own current value; a non-numeric first token does
                    // the same.
                    try{level=Integer.parseInt(status);}
                    catch(NumberFormatException nfe){level=PUTIndicator.m_volumeSlider.getValue();}
                    PUTIndicator.m_volumeSlider.setValue(level);

                    // The second token is the outdoor state: 0 selects disable, 1 selects enable,
                    // and any other value changes nothing.
                    commaIndex=response.indexOf(",");
                    if(commaIndex!=-1){
                        status=response.substring(0,commaIndex);
                        status=status.trim();
                        System.out.println("Status of outdoor unit is"+status);
                        response=response.substring(commaIndex+1);
                        if(status.equalsIgnoreCase("0")){
                            PUTIndicator.m_outdoorDisable.setSelected(true);
                            System.out.println("Inside the disable outdoor unit"+status);
                        }
                        else if(status.equalsIgnoreCase("1")){
                            PUTIndicator.m_outdoorEnable.setSelected(true);
                        }
                        }
                    else if(PUTIndicator.m_outdoorDisable.isSelected()){PUTIndicator.m_outdoorDisable.setSelected(true);
                       System.out.println("Inside new code*********Outdoor-Disable"+status);}
                    else{PUTIndicator.m_outdoorEnable.setSelected(true);
                       System.out.println("Inside new code*********Outdoor-Enable"+status);}
                    // Whatever follows the second comma is the indoor state; for example "5,1,0"
                    // sets the slider to 5, outdoor to enable and indoor to disable.
                    status=response.trim();
                    System.out.println("aFTER TAKING THE STATUS FOR THE INDOOR UNIT"+status);
                    // An empty indoor part keeps the current indoor selection, and a value other
                    // than 0 or 1 also leaves it unchanged. With the response "7" there is no
                    // comma, so the slider keeps its value, outdoor keeps its selection and indoor
                    // sees "7", so no control changes.
                    if(!status.equals("")){
                     if(status.equalsIgnoreCase("0")){
                        PUTIndicator.m_indoorDisable.setSelected(true);
                        System.out.println("Inside &&&&&&&&&&&&&&&&&&&&"+status);
                    }
                    else if(status.equalsIgnoreCase("1")){
                        PUTIndicator.m_indoorEnable.setSelected(true);
                         System.out.println("Inside &&&&&&&&&&&&&&&&&&&&indoor enable"+status);
                        }}
                    else if(PUTIndicator.m_indoorDisable.isSelected()){PUTIndicator.m_indoorDisable.setSelected(true);
                       System.out.println("Inside new code@@@@@@@@@@@indoor-Disable"+status);}
                    else{PUTIndicator.m_indoorEnable.setSelected(true);
                       System.out.println("Inside new code@@@@@@@@@@@indoor-Enable"+status);}




                }

            }
        }
        catch (UTStateFatalException ufe)
        {
            MessageHandler.displayMessage(ufe.getMessage());
        }
        catch (TimeOutException toe)
        {
            MessageHandler.displayMessage(toe.getMessage());
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage(ce.getMessage());
        }
        catch (ClassNotFoundException cnfe)
        {
            MessageHandler.displayMessage(cnfe.getMessage());
        }
        catch (BusinessException be)
        {
        }
    }


    /**
     * Reads the UT name from the session info returned by SecurityManager.
     */
    private String getCurrentUTName()
    {
        SecurityManager securityManager = SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }
}
