/*
 * A thread that creates the "Connecting" animation window and stores it in the static regAnm.
 * setStopFlag later disposes that window and clears the field. s_bPDPConextOpening is true while
 * run is building the window and false once its title is set.
 */
package com.weldazo.cnm.service;

import com.weldazo.cnm.ui.ConnectingAnimation;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.IOException;
import java.util.Map;

/**
 * Class is to display the PDP Activation Connecting window during the PDP Context is being activated
 */

public class DisplayPDPStatus extends Thread
{

	/**
	 * Static flag: set to true at the start of run and to false after the window title is set.
	 */
	public static boolean s_bPDPConextOpening = true;
	public static ConnectingAnimation regAnm = null;
	private Map m_screenLabelsMap;
	
	public DisplayPDPStatus()
	{
	}

	public void run()
	{
		s_bPDPConextOpening = true;
		try
		{
			m_screenLabelsMap = ScreenResourceManager.getScreenElements("ConnectionMessages");
		}
		catch(IOException e)
		{
			MessageHandler.displayMessage("MMI_9005");
		}
		// Uses the labels loaded above; the title comes from the "Connecting" entry.
		regAnm = new ConnectingAnimation();
		regAnm.setTitle((String)m_screenLabelsMap.get("Connecting"));
		s_bPDPConextOpening = false;
	}
	
	/**
	 * Synchronized on the class. Its argument is only printed; the method disposes the window if
	 * one exists and does nothing when regAnm is null.
	 */
	public static synchronized void setStopFlag(boolean stop)
	{
		System.out.println("IIIIIIIIIIIIIIIIIIIIIn DisplayPDPStatus, setStopFlag method "+stop);
		if(regAnm != null)
		{
			System.out.println("IIIIIIIIIIIIIIIIIIIIIn DisplayPDPStatus, setStopFlag method disposed ");
			regAnm.dispose();
			regAnm = null;
		}
	}
}
