/*
 * Reads or writes the antenna audio setting for the UT of the current session and shows it in
 * ConfigureAntennaAudioScreen. handleConfiguration maps the event name to a function name through
 * Mapping and hands the UT name and function to a ConfigProcessor. Whether info is null decides
 * between read and write. Errors in the reply and the caught exceptions are shown as messages.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureAntennaAudioScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.List;

/*
This class is meant to implement the handlers for  Antenna Auido configurations  
*/

public class AntennaAudioConfigHandler 
{
	public void handleConfiguration(String eventName, Object info)
  	{
  		String utName = "";
  		String feature = "";
  		Mapping mapping = null;
		List startupList = null;
		LogController m_LogController = null;
		InitConfig initConfig = null;
  		try
  		{
  		m_LogController = LogController.getLogController();
  		}
  		catch(IOException ie )
  		{
  		}
  		utName = this.getCurrentUTName();
  		mapping = Mapping.getInstance();
		String functionName = (String)mapping.get(eventName);
		ConfigProcessor configProcessor = new ConfigProcessor(utName, functionName);
		String audioStatus = "";
		String errorCode = "";
	    try
	    {
			// A null info means a read: the returned startup list is scanned for the APA
			// parameter, and its value selects one of the two radio buttons.
			if(info == null)
			{
				UTResponse utResponse = configProcessor.processConfiguration(info);
				if(!utResponse.hasErrors())
				{	
					startupList = (List)utResponse.getResponse(); 
					
					// The scan stops at the first parameter equal to APA, ignoring case. Without a
					// match, initConfig holds the last list element.
					for(int k=0;k<startupList.size();k++ )
					{
						initConfig  = ( InitConfig ) startupList.get( k ) ;
						feature = initConfig.getParameter();
						if(feature.equalsIgnoreCase("APA"))
							break;
					}
					audioStatus = initConfig.getValue();
					// Only the exact value "0" selects the disable button; any other value, such
					// as "1", selects enable.
					if(audioStatus.equals("0"))
					{						
						ConfigureAntennaAudioScreen.s_DisableRadioButton.setSelected(true);
						return;	
					}
					else 
					{
						ConfigureAntennaAudioScreen.s_EnableRadioButton.setSelected(true);
						return;
					}						
				}
				else 
				{
					errorCode = (String)utResponse.getError();	
					ErrorMessageDisplayer.displayMessage(errorCode);
				}
			}
			else 
			{
				// A non-null info means a write; success shows nothing, and only an error code is
				// displayed.
				UTResponse utResponse = configProcessor.processConfiguration(info);	
				if(utResponse.hasErrors())
				{
					errorCode = (String)utResponse.getError();
					ErrorMessageDisplayer.displayMessage(errorCode);
				}				
			}
		}
		catch(UTStateFatalException ufe)
	    {
	    	MessageHandler.displayMessage(ufe.getMessage());
	    }
	    catch(TimeOutException toe)
	    {
	    	MessageHandler.displayMessage(toe.getMessage());
	    }
	    catch(ConnectionException ce)
	    {
	    	MessageHandler.displayMessage(ce.getMessage());
	    }
	    catch(ClassNotFoundException cnfe)
	    {
	    	MessageHandler.displayMessage(cnfe.getMessage());
	    }
	    catch(BusinessException be)
	    {
	    }
	}
	/**
	 * Reads the UT name from the session info held by SecurityManager.
	 */
	private String getCurrentUTName()
	{
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	  	SessionInfo sessionInfo = securityManager.getSessionInfo();
	  	return sessionInfo.getUTName();
	}
}
