package com.weldazo.telephony.service;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.telephony.ui.TelephoneCallUI;

/*********************************************************************************
**
** Class Name: NOCARRIEREventHandler 
**
** Description: This class will handle all the NOCARRIER event.
** 				This class implements the EventHandler interface.
**
*********************************************************************************/

public class NOCARRIEREventHandler extends Thread implements EventHandler
{
	//Object obj as data passed with the event
	Object obj=null;
	/* (non-Javadoc)
	 * @see com.weldazo.commonlib.EventHandler#processEvent(java.lang.Object)
	 */
	
	public void processEvent(Object data)
	{
		// Each handler instance can process only one event, because start() throws
		// IllegalThreadStateException if it is called a second time.
		obj=data;
		this.start();
		
	}
	/*
	run() method for Thread class
	*/
	
	public void run()
	{
		// Changes Swing components from this worker thread rather than the event dispatch thread.
		System.out.println("In NOCARRIER event handler");
		TelephoneCallUI.m_callButton.setEnabled(true);
		TelephoneCallUI.m_muteButton.setEnabled(false);
	}
}
