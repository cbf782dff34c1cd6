/*
 * Runs two configuration requests for the UT of the current session: first the function mapped to
 * "OutOfRange", whose List reply is stored device by device in BluetoothDeviceHolder, then the
 * function mapped to "Discovery" with the same info object. Both function names come from the
 * Mapping singleton, and each request goes through a new ConfigProcessor. An error reply or a
 * caught exception is shown through the message displayers and ends the method.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.configuration.BluetoothDevice;
import com.weldazo.cif.configuration.BluetoothDeviceHolder;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.List;

public class DeviceDiscoveryConfigHandler
{

	public DeviceDiscoveryConfigHandler()
	{
	}
	public void handleConfiguration(String eventName,Object info)
	{
		String errorCode="";
		Mapping mapping = null;
		ConfigProcessor configProcessor = null;
		UTResponse utResponse = null;
		List bluetoothDeviceList = null;
		BluetoothDevice bluetoothDevice = null;
		//use log service log controller
		LogController m_LogController = null;
		try
		{
			m_LogController = LogController.getLogController();
		}
		catch(IOException e)
		{
		}
		
		String utName = getCurrentUTName();
		mapping = Mapping.getInstance();
		String event = "OutOfRange";       //Need to change as Constants
		String functionName = (String) mapping.get(event);

		configProcessor = new ConfigProcessor(utName, functionName);	
		try
		{	
			utResponse = configProcessor.processConfiguration(info);
			// An error reply to the first request shows its code and skips the discovery request
			// entirely.
			if (utResponse.hasErrors())
			{
				errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(errorCode);
			}
			else
			{
				// A reply that is not a List adds no devices, but the discovery request still
				// runs.
				if (utResponse.getResponse() instanceof List)
			    {
			    	bluetoothDeviceList = (List) utResponse.getResponse();
			    	System.out.println("From configHandler, number of devices are: "+bluetoothDeviceList.size());
					for (int i=0; i<bluetoothDeviceList.size(); i++)
					{
						// Each element must be a BluetoothDevice; any other type throws
						// ClassCastException, which none of the catches below handles.
						bluetoothDevice = (BluetoothDevice) bluetoothDeviceList.get(i);
						//Add all the devices fetched to the BluetoothDeviceHolder
						BluetoothDeviceHolder.addOutOfRangeDevice(bluetoothDevice);
					}
			     }
			
				//Now process for discovery
				
				event = "Discovery";       //Need to change as Constants
				functionName = (String) mapping.get(event);

				configProcessor = new ConfigProcessor(utName, functionName);	
				utResponse = configProcessor.processConfiguration(info);
				
				// Only errors are checked for the discovery reply; its content is not read here.
				if (utResponse.hasErrors())
				{
					errorCode = (String) utResponse.getError();
					ErrorMessageDisplayer.displayMessage(errorCode);
				}
			}
		}
		catch(UTStateFatalException ufe)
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
	 * Reads the UT name from the session info held by the SecurityManager singleton.
	 */
	private String getCurrentUTName()
	{
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		return sessionInfo.getUTName();
	}
}
