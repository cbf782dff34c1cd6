package com.weldazo.util.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class is responsible for hyper link functionality of Offline help label.
 */
public class OfflineHelpListener implements MouseListener {

	/**
	 * Here the colour is captured on each enter rather than at construction.
	 */
	SupportUI m_supportUI;

	Color color;

	/** Constructs OfflineHelpListener */
	public OfflineHelpListener(SupportUI supportUI) {
		/** Get reference of Support UI */
		m_supportUI = supportUI;
	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}

	/** On mouse click only prints a placeholder message */
	public void mouseClicked(MouseEvent e) {
		// This local shadows the field and does not change the saved colour.
		Color color = null;
		// The click only writes to standard output, so no help is displayed to the user.
		System.out.println("Help need to be provided by Morven");

	}

	/** On Mouse Enter event set Cursor and Font color */
	public void mouseEntered(MouseEvent e) {
		/** Retrieve default Font color */
		color = m_supportUI.m_networkHelp.getForeground();
		/** Set hand shape Cursor and Font color to blue */
		m_supportUI.m_networkHelp.setCursor(new Cursor(Cursor.HAND_CURSOR));
		m_supportUI.m_networkHelp.setForeground(Color.blue);
	}

	/** On Mouse Exit event set default Cursor, font color */
	public void mouseExited(MouseEvent e) {
		/** Set default color and Cursor */
		m_supportUI.m_networkHelp.setForeground(color);
		m_supportUI.m_networkHelp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

}
