package com.weldazo.commonlib;

import com.weldazo.log.service.LogController;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This is the generic handler for unsolicited event messages.  
 * This class processes the Unsolicited responses and calls the 
 * appropriate handlers to handle the incoming responses.
 * <p>
 * It provides a placeholder for extending to deal with various kinds of the incoming messages depending on the service.
 */
public class GeneralEventHandler {
	
	/** This field holds the instance of <code>EventHandler</code>.*/
	EventHandler m_eventHandler;
	
    /** This field holds the instance of <code>EventHandlerFactory</code>.*/
	EventHandlerFactory m_eventHandlerFactory = new EventHandlerFactory();
	
	/**
	 * Shared by all instances; null if the logger could not be created, which the logging calls
	 * below do not check.
	 */
	static LogController m_logController = getLogger();
	/**
	 * This method gets the instance of <code>LogController</code>.
	 */
	public static LogController getLogger(){
		LogController logCont = null;
		try {
			logCont = LogController.getLogController();

		} catch (IOException e) {

		}
		return logCont;
	}
	/**
	 * This method identifies the enumeration and calls the appropriate handler for the 
	 * response.
	 * 
	 * @param m_strByteStream GeneralEventHandler response in string format
	 */
    public void handleUnsolic(String m_strByteStream) { 
	    	try{
	    		if (m_strByteStream == null || m_strByteStream.equals(""))
		    		return;
    			m_strByteStream = m_strByteStream.trim();
    			int m_nIndex = 0;
    			String m_strEventName = "";
    			// The handler key is the text between the first character and the first colon,
    			// with only its first space removed. For example "+AB CD: x" gives key "ABCD".
    			// With no colon the whole string is used, including its first character.
    			int m_nColonIndex =  m_strByteStream.indexOf(":");
    			int  spaceIndex = 0;
    			
    			try
    			{
        			if(m_nColonIndex!= -1)
        				m_strEventName = m_strByteStream.substring(m_nIndex+1,m_nColonIndex).trim();
            		else
            			m_strEventName = m_strByteStream;
        			spaceIndex = m_strEventName.indexOf(" ");
        			if(spaceIndex != -1)
        		    	  m_strEventName = new StringBuffer(String.valueOf(m_strEventName.substring(0,spaceIndex))).append(m_strEventName.substring(spaceIndex+1)).toString();
        			m_eventHandler = m_eventHandlerFactory.getEventHandler(m_strEventName);
        			// The full trimmed message, not just the key, is passed on to the chosen
        			// handler.
        			m_eventHandler.processEvent(m_strByteStream);
    			}catch(StringIndexOutOfBoundsException sibe){
    				m_logController.addLogMsg("EVENT","ERROR","In GeneralEventHandler-StringIndexOutOfBoundsException");
    			}
    		 
    		} catch (FileNotFoundException fe){
    			MessageHandler.displayMessage("MMI_9001","event");
    		} catch (ClassNotFoundException ce){
    			m_logController.addLogMsg("EVENT","ERROR",m_strByteStream);
    		}catch (IOException ie){
    			MessageHandler.displayMessage("MMI_9005","network");
    		}
			
        } // End of function handleUnsolic
    
} // End of class GeneralEventHandler
