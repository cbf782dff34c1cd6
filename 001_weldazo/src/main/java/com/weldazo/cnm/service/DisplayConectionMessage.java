/*
 * A thread, started by its constructor, that after 30 seconds disposes the shared message dialog,
 * but only if the dialog's static time still equals the value passed in.
 */
package com.weldazo.cnm.service;

import com.weldazo.cnm.ui.DisplayMessageDialog;

public class DisplayConectionMessage extends Thread
{
	private long time = 0;

	public DisplayConectionMessage(long time)
	{
		this.time = time;
		this.start();
	}

	public void run()
	{
		try
		{
			Thread.sleep(30000);
			// A changed time stamp means another message set it after this timer began, so this
			// timer leaves the dialog alone.
			if(DisplayMessageDialog.time != time)
			{
				return;
			}
			
			if(DisplayMessageDialog.m_jDialog != null)
			{
				DisplayMessageDialog.m_jDialog.dispose();
			}
		}
		catch(Exception e)
		{
			System.out.println("In the DisplayMessageDialog");
		}
	}
}
