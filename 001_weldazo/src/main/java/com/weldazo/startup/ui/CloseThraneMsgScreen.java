package com.weldazo.startup.ui;

import com.weldazo.commonlib.ConstantClass;

/**
 * This class is responsible for closing the modem message screen after 150 seconds,
 * unless a newer message has been shown in the meantime.
 * 
 */
public class CloseThraneMsgScreen extends Thread
{
	private long time = 0;
	/**
	* Constructor.
	*/
	public CloseThraneMsgScreen(long time)
	{
		// The caller's timestamp marks which message this thread is allowed to close.
		this.time = time;
		// The thread starts as soon as it is constructed.
		start();

	}
	public void run()
	{
		try
		{
			Thread.sleep(150000);
			// A newer message has replaced ModemMessage.time, so this timer must leave that
			// message open.
			if(ModemMessage.time != time){
				return;
			}
			// Both the ModemMessage flag and the shared constant are cleared before the dialog is
			// closed.
			ModemMessage.setIPChangeFlag(false);
	        ConstantClass.IPChangeFlag = false;
			if(ModemMessage.m_jDialog != null)
	        {
	            ModemMessage.m_jDialog.dispose();
	        }
		}
		catch (Exception e)
		{
			System.out.println("In the ModemMessage line num 215");
		}
	}
}
