package com.weldazo.util.ui;

import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.ui.TelephoneCallUI;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;

/**
 * This class is responsible for hyper link functionality of Corporate Telnum
 * label.
 */
public class CorporateTelnumListener implements MouseListener 
{
	/**
	 * The default colour is read in the constructor, so later changes to the label's colour are
	 * undone on exit.
	 */
	SupportUI m_supportUI;

	Color color;

	/** Constructs CorporateTelnumListener */
	public CorporateTelnumListener(SupportUI supportUI) {
		/** Get reference of Support UI */
		m_supportUI = supportUI;
		/** Retrieve the default color of label */
		color = m_supportUI.m_corporateTelnumLabel.getForeground();
	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}

	/** On mouse click opening number pad */
	public void mouseClicked(MouseEvent e) {
		// This local shadows the field, so the saved label colour is unaffected.
		Color color = null;
		/** Create instance for a Dialog */
		JDialog callDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		// The position is fixed in screen coordinates rather than centred on the owner frame.
		callDialog.setLocation(285, 255);
		
		
		/** set not resizable */
		callDialog.setResizable(false);
		callDialog.setTitle("Make a call");
		
		/** set Modal */
		callDialog.setModal(true); 
		// Dialog options are set before the panel is added and the number is set before showing.
		TelephoneCallUI telCallUI = new TelephoneCallUI();
		
		/** Added Telephone call UI dialog*/
		callDialog.getContentPane().add(telCallUI);
		callDialog.setSize(new Dimension(264, 100));
		/** Setting number and making the dialog visible*/
		telCallUI.setNumber(SupportUI.s_corporateTelnum);
		// The dialog is modal, so this call blocks the event thread until the call dialog is
		// closed.
		callDialog.setVisible(true);

	}

	/** On Mouse Enter event set Cursor and Font color */
	public void mouseEntered(MouseEvent e) {
		/** Set hand shape Cursor and Font color to blue */
		
		m_supportUI.m_corporateTelnumLabel.setCursor(new Cursor(
				Cursor.HAND_CURSOR));
		
		m_supportUI.m_corporateTelnumLabel.setForeground(Color.blue);

	}

	/** On Mouse Exit event set default Cursor, font color */
	public void mouseExited(MouseEvent e) {
		/** Set default color and Cursor */
		m_supportUI.m_corporateTelnumLabel.setForeground(color);
		m_supportUI.m_corporateTelnumLabel.setCursor(new Cursor(
				Cursor.DEFAULT_CURSOR));
	}

}
