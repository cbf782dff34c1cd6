/*
 * Stores the event object and starts this thread, whose run method does nothing.
 */
package com.weldazo.telephony.service;

import com.weldazo.commonlib.EventHandler;

public class CONNECTEventHandler extends Thread implements EventHandler
{
	Object obj = null;
	/**
	 * Only one call per instance works, since Thread.start throws IllegalThreadStateException when
	 * called a second time.
	 */
	public void processEvent(Object obj) 
	{
		this.obj = obj;
		start();		
	}
	public void run()
	{	
	}
}
