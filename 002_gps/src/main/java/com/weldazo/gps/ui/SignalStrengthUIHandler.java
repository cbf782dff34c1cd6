/*
 * Singleton ComponentUIHandler created eagerly when the class loads. Its only state read by the
 * shown methods is the static showUI flag: isMiddlePanelRequired reports it, setShowUI changes it,
 * and createCompUI adds nothing to the panel it is given.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.startup.ui.LineChartComponent;

import javax.swing.Box;
import javax.swing.JPanel;

public class SignalStrengthUIHandler implements ComponentUIHandler 
{
	private static SignalStrengthUIHandler m_objUIHandler = new SignalStrengthUIHandler();
	private static  Box box2 = null;
	private static JPanel boxPanel = null;
	private static LineChartComponent chartComponent= new LineChartComponent();
	private static JPanel mohammed = null;
	private static boolean showUI = false;
	/*
	 * Api to get the singlestrength uihandler instance.
	 * */
	public static SignalStrengthUIHandler getSignalStrengthUIHandler() 
	{
		return m_objUIHandler;
	}
	
	/* This make the singlestrength uihandler as singleton.
	 * */
	private SignalStrengthUIHandler() 
	{
		//Nothing Used.
	}
	
	public void createCompUI(JPanel copyPanel,boolean isConnected)
	{
	}
	
	public boolean isMiddlePanelRequired() 
	{
		// False until setShowUI(true) is called.
		return showUI;
	}
	public String getActionCommand() 
	{
		// An empty command string is returned.
		return "";
	}
	public void setShowUI(boolean showUI) {
		// Writes the static field, so the value is shared through the single instance.
		SignalStrengthUIHandler.showUI = showUI;
	}
	
}
