/*
 * Fills the home tab's component panel with the pointing screen and keeps its exit pointing button
 * in step with connection events. createCompUI clears the given panel and creates one
 * PointingMainUI on first use. When a connection exists and ConstantClass.Check_IMETER_unsolic is
 * set, it turns off the "PS" and "CS" IMETER unsolicited counters, then adds the static main
 * pointing panel. The notify methods enable the exit button on UT connect and VPN deactivation and
 * disable it on UT disconnect and VPN activation, refreshing the sequence view when one is held.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.util.service.UsageCounterHandler;

import javax.swing.JPanel;

public class HomeTabPointingUIHandler implements ComponentUIHandler 
{

	private PointingMainUI m_pointingMainUI;
	private PointingSequenceUI m_pointingSequenceUI;
	
	public void createCompUI(JPanel componentPanel, boolean componentContainerEnable ) 
	{
		componentPanel.removeAll();
		
		if(m_pointingMainUI == null)
		{
			m_pointingMainUI = new PointingMainUI();
		}
		
		// disable certain IMETER counter
		if(StartupManager.s_stbConnectionAvailable && ConstantClass.Check_IMETER_unsolic)
		{
			UsageCounterHandler usageHandler = new UsageCounterHandler();
			usageHandler.disableIMETERUnsolic("PS");
			usageHandler.disableIMETERUnsolic("CS");
		}
		
		JPanel pointingPanel = PointingMainUI.getMainPointingPanel();
		componentPanel.add(pointingPanel);
		
		// After removeAll and add, revalidate makes Swing lay the panel out again and repaint
		// redraws it; without them the old contents can stay on screen.
		componentPanel.revalidate();
		componentPanel.repaint();
		
	}//End of createCompUI

	public void notifyUTConnect() 
	{
		PointingMainUI.setEnabledExitPointingButton(true);
		if(m_pointingSequenceUI !=null)
		{
			m_pointingSequenceUI.repaint();
			m_pointingSequenceUI.revalidate();
		}
		
	}//End of notifyUTConnect

	public void notifyUTDisconnect() 
	{
		PointingMainUI.setEnabledExitPointingButton(false);
		if(m_pointingSequenceUI !=null)
		{
			m_pointingSequenceUI.repaint();
			m_pointingSequenceUI.revalidate();
		}
	}//End of notifyUTDisconnect

	public void setUTRestarted(boolean isRestarted) 
	{
		//do nothing
	}//End of setUTRestarted

	public void notifyVPNActivated() 
	{
		PointingMainUI.setEnabledExitPointingButton(false);
		if(m_pointingSequenceUI !=null)
		{
			m_pointingSequenceUI.repaint();
			m_pointingSequenceUI.revalidate();
		}
	}//End of notifyVPNActivated

	public void notifyVPNDeactivated() 
	{
		PointingMainUI.setEnabledExitPointingButton(true);
		if(m_pointingSequenceUI !=null)
		{
			m_pointingSequenceUI.repaint();
			m_pointingSequenceUI.revalidate();
		}
	}//End of notifyVPNDeactivated

}//End of class
