package com.weldazo.cif.service;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureIndicatorLightsScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.List;

/**
 * This class handles the configuration of the indicator lights
 * 
 * 
 */
    	  	 		  	 	 	  	 	
public class IndicatorLightsConfigHandler
{
    /**
     * This method shall handle the demands for the configuration of the indicator lights<br>
     * 
     * If the state passed to this function is null, the current state of the 
     * indicator lights at the UT is read and shown on the screen.<br>
     *
     * @param String The nature of the demand
     * @param Object The state information of the lights
     */
    public void handleConfiguration(String kind , Object state)
    {
        String utName = "", command = "" , errorCode = "";
        ConfigProcessor configProcessor = null;
        UTResponse utResponse = null;
        String lightStatus = "";        
        String feature ="";
        Mapping mapping = null;
        List startupList = null;
        LogController m_LogController = null;
        InitConfig initConfig = null;
                
        try
        {
            m_LogController = LogController.getLogController();
        }
        catch(IOException exp)
        {
        }
        
        // Get current UT Name
        utName = getCurrentUTName();
        
        //Get the mapping instance
        mapping = Mapping.getInstance();
        
        //Lookup the function name from mapping table
        command = (String)mapping.get(kind);   
        
        //Create an instance of config processor
        configProcessor = new ConfigProcessor(utName , command );     
                     		
        try
        {
            // A null state means read the current value; any other state is written to the UT.
            if (state == null)
            {
                //Get the current status from UT
                utResponse = configProcessor.processConfiguration(state);
                
                if (!utResponse.hasErrors())
                {
                    startupList = (List) utResponse.getResponse();
                    // The loop looks for the "OBL" parameter. If none matches, the last entry's
                    // value is used, and an empty list leaves initConfig null so getValue throws.
                    for( int k = 0 ; k < startupList.size() ; k++ )
                    {
                        initConfig = (InitConfig)startupList.get(k) ;
                        feature      = initConfig.getParameter() ;      
                        if ( feature.equalsIgnoreCase("OBL") )
                            break ;
                    }
                    //Initialize the state of the radio buttons with the current State
                    lightStatus = initConfig.getValue();
                    // "0" selects the disable button; every other value selects the enable button.
                    if( lightStatus.equals("0") )
                    {
                        ConfigureIndicatorLightsScreen.s_DisableRadioButton.setSelected(true);
                        return ;
                    }
                    ConfigureIndicatorLightsScreen.s_EnableRadioButton.setSelected(true);
                    return ;                               
                }
                else
                {
                
                    errorCode = (String) utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                }
            }
            else
            {
                //Set the new status to the UT
                utResponse = configProcessor.processConfiguration(state);
                
                if(utResponse.hasErrors())
                {
                    //Display the error message to the User
                    errorCode = (String) utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);          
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
        catch (BusinessException e)
        {
            MessageHandler.displayMessage(e.getMessage());
        }
    }
        
    /**
     * This method retrieves the name of the current UT from the Security mannager
     * 
     * @return String Name of the UT
     */
    private String getCurrentUTName()
    {
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }
}
