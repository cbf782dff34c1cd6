package com.weldazo.commonlib;

/**
 *	This interface is to be implemented by all the event handlers
 */

public interface EventHandler
{
	/** 
	* This method processes the event.
	* @param eventData data of the event
	*/
	public void processEvent(Object eventData);	
}
