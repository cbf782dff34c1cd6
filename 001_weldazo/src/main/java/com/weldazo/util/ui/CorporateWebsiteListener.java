package com.weldazo.util.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class is responsible for hyper link functionality of CorporateWebsite
 * label.
 */
public class CorporateWebsiteListener implements MouseListener {

	/**
	 * The colour is captured once at construction, which keeps the exit colour stable across
	 * hovers.
	 */
	SupportUI m_supportUI;

	Color color;

	ConnectionManager connHandler;

	/** Constructs CorporateWebsiteListener */
	public CorporateWebsiteListener(SupportUI supportUI) {
		/** Get reference of Support UI */
		m_supportUI = supportUI;
		/** Retrieve the default color of label */
		color = m_supportUI.m_corporateWebsiteLabel.getForeground();
	}
	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}

	/** On Mouse Click event opens the corporate website in the browser */
	public void mouseClicked(MouseEvent e) {
		// This local shadows the field and does not clear the saved colour.
		Color color = null;
		/** Set the flag to pass Public or Private Website URL*/
		SupportUI.s_bCorporateFlag = true;
		
		// The corporate flag is set before the URL is read, so it is already true while the
		// browser display opens this address.
		String corporateWebsite = SupportUI.s_corporateWebsite;
		try
		{
			new BrowserDisplay(corporateWebsite);
		}
		catch(NomailerFoundException nmfe)
		{
			// Failure to open the browser surfaces as a message instead of an exception on the
			// event thread.
			MessageHandler.displayMessage(nmfe.getMessage());
		}

	}

	/** On Mouse Enter event set Cursor and Font color */
	public void mouseEntered(MouseEvent e) {
		/** Set hand shape Cursor and Font color to blue*/
		m_supportUI.m_corporateWebsiteLabel.setCursor(new Cursor(
				Cursor.HAND_CURSOR));
		m_supportUI.m_corporateWebsiteLabel.setForeground(Color.blue);

	}

	/** On Mouse Exit event set default Cursor, font color */
	public void mouseExited(MouseEvent e) {
		/** Set default color and Cursor */
		m_supportUI.m_corporateWebsiteLabel.setForeground(color);
		m_supportUI.m_corporateWebsiteLabel.setCursor(new Cursor(
				Cursor.DEFAULT_CURSOR));
	}
}
