package com.weldazo.util.ui;

import com.weldazo.help.service.IMDHelpBroker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class is responsible for hyper link functionality of General help label.
 */
public class GeneralHelpListener implements MouseListener {
	/**
	 * The colour is read on every enter, so exit restores whatever the label showed just before
	 * hovering.
	 */
	SupportUI m_supportUI;

	Color color;

	BrowserDisplay browserDisplay=null;

	/** Constructs GeneralHelpListener */
	public GeneralHelpListener(SupportUI supportUI) {
		/** Get reference of Support UI */
		m_supportUI = supportUI;
	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}

	/** On mouse Clicked invoke help broker*/
	public void mouseClicked(MouseEvent e) {
		// This local shadows the field, and helpPath is never used.
		Color color = null;
		String helpPath   = "com/weldazo/help/Start up.html";
		
		IMDHelpBroker helpBroker = IMDHelpBroker.getIMDHelpBroker();
		
		// Help is opened in the main window on the "support" topic, with no parent argument.
		helpBroker.displayHelpInMainWindow(null, "support");	
	}

	/** On Mouse Enter event set Cursor and Font color */
	public void mouseEntered(MouseEvent e) {
		/** Retrieve default Font color */

		color = m_supportUI.m_networkGeneralHelp.getForeground();
		/** Set hand shape Cursor and Font color to blue */
		m_supportUI.m_networkGeneralHelp.setCursor(new Cursor(
				Cursor.HAND_CURSOR));
		m_supportUI.m_networkGeneralHelp.setForeground(Color.blue);
	}

	/** On Mouse Exit event set default Cursor, font color */
	public void mouseExited(MouseEvent e) {
		/** Set default color and Cursor */
		m_supportUI.m_networkGeneralHelp.setForeground(color);
		m_supportUI.m_networkGeneralHelp.setCursor(new Cursor(
				Cursor.DEFAULT_CURSOR));

	}

}
