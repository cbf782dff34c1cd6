package com.weldazo.startup.event;

import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.startup.ui.NeutralProfileScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class HelpListener implements ActionListener 
{
	private NeutralProfileScreen m_neutralprofile = null;
	private String m_helpID = null;

	/**
	 * Constructor
	 * Gets the instance of profile screen and the help ID.
	 */
	public HelpListener(NeutralProfileScreen screen)
	{
		m_neutralprofile = screen;
		// The help ID is read once here, so a later change on the screen is not picked up.
		m_helpID = m_neutralprofile.getHelpId();
	}

	/**
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 * On click of the help button, displays the help.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// Help is shown over the profile dialog, which must still exist at the time of the click.
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_neutralprofile.m_JDialog, m_helpID);
	}
}
