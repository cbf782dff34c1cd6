package com.weldazo.util.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.Mailer;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class is responsible for hyper link functionality of CorporateEmail label.
 */
public class CorporateEmailListener implements MouseListener
{
	/**
	 * The label's foreground is captured once in the constructor, so mouseExited always restores
	 * the colour the label had when this listener was built.
	 */
	SupportUI m_supportUI;
	Color color;
	ConnectionManager connHandler;

	/** Constructs CorporateEmailListener */
	public CorporateEmailListener(SupportUI supportUI) {
		/** Get reference of Support UI */
		m_supportUI = supportUI;
		/** Retrieve the default color of label */
		color = m_supportUI.m_corporateEmailLabel.getForeground();
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	/** On Mouse Click event sending Mail*/
	public void mouseClicked(MouseEvent e) {
		// This local shadows the field and is never read, so the saved colour stays untouched.
		Color color = null;
		/** Set the flag to pass Public or private email address */
		SupportUI.s_bCorporateFlag = true;
		
		try
		{
			// The flag is set before sending, so it is already true when the mail is sent to the
			// corporate address.
			Mailer.sendMail(SupportUI.s_corporateEmail);
		}
		catch(NomailerFoundException nmfe)
		{
			// A missing mail client is reported to the user with the exception's message instead
			// of propagating out of the event handler.
			MessageHandler.displayMessage(nmfe.getMessage());
		}
	}
	/** On Mouse Enter event set Cursor and Font color */
	public void mouseEntered(MouseEvent e) {
		/** Set hand shape Cursor and Font color to blue */
		m_supportUI.m_corporateEmailLabel.setCursor( new Cursor(Cursor.HAND_CURSOR));
		m_supportUI.m_corporateEmailLabel.setForeground(Color.blue);
	}
	/** On Mouse Exit event set default Cursor, font color */
	public void mouseExited(MouseEvent e) {
		/** Set default color and Cursor */
		m_supportUI.m_corporateEmailLabel.setForeground(color);
		m_supportUI.m_corporateEmailLabel.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
