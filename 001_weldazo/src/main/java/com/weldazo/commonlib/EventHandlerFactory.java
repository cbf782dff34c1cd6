package com.weldazo.commonlib;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <p>Description: This class is responsible for instantiating the appropriate EventHandler</p>
 *
 */

public class EventHandlerFactory
{
	
	/**
	This method gets the class name for executing appropriate eventHandler 
	@param eventName represents the trigger button evnt on the screen
	*/
	public EventHandler getEventHandler(String eventName) throws ClassNotFoundException, FileNotFoundException, IOException
	{
		// Each failure is rethrown with only an MMI_ message code, so the original cause and stack
		// trace are dropped.
		try
		{
			EventHandlerPathMapping eventMapping = new EventHandlerPathMapping();
			String filePath = eventMapping.read(eventName);

			//compose the classname   for event handler
			String m_strClassName = new StringBuffer().append(filePath).append(eventName).append("EventHandler").toString();
		
			//instantiate the eventhadler
			return (EventHandler)Class.forName(m_strClassName).newInstance();
		}
		//throw the exception if the class is not found
		catch (ClassNotFoundException ce)
		{
			throw new ClassNotFoundException("MMI_9002");
		}
		//throw the exception if the class is not initialized
		catch (InstantiationException ie)
		{
			throw new ClassNotFoundException("MMI_9002");
		}
		//throw the exception if any illegal access attempted
		catch (IllegalAccessException ie)
		{
			throw new ClassNotFoundException("MMI_9002");
		}
		
		//throw an exception if the configuration file not found
		catch (FileNotFoundException fe)
		{
			throw new FileNotFoundException("MMI_9001");
		}
		//throw an exception if any IO operation failed
		catch (IOException io)
		{
			throw new IOException("MMI_9005");
		}
	}
}
