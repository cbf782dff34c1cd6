/*
 * Copies a phone number chosen in the contacts window into the headset dialling panel of the
 * in-call telephony tab. On an action it checks which contacts tab is selected. On the SIM or UT
 * tab it takes the selected contacts; on the call tab it reads the selected row of the call table.
 * An info dialog appears when no contact, or more than one, is selected.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.sms.bo.SMSContact;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class ContactTransferListener implements ActionListener {
	InCallTelephonyTab m_parent;

	NewContactsUI contactsUI;

	private Map m_screenLabelsHashMap;

	/**
	  * Constructor
	  * @param parent :instance of Parent containing telephony tab
	*/
	public ContactTransferListener(InCallTelephonyTab parent) {
		m_parent = parent;
		// Captured once here, so actionPerformed always works with the contacts UI the parent had
		// at construction.
		contactsUI = m_parent.getContactsUI();
		try {
			// The telTab labels supply the dialog texts. On failure the message is shown and the
			// map stays unset.
			m_screenLabelsHashMap = ScreenResourceManager
					.getScreenElements("telTab");
		}
		catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	*/
	public void actionPerformed(ActionEvent e) {

		int tabIndex = contactsUI.getTabbedPane().getSelectedIndex();
		// Titles are trimmed and compared ignoring case. A tab that matches none of the three
		// titles makes the action do nothing.
		String tabTitle = contactsUI.getTabbedPane().getTitleAt(tabIndex)
				.trim();
		if (tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())
				|| (tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim()))) {
			Vector contacts = new ContactManager()
					.getSelectedContacts(contactsUI);
			System.out.println(new StringBuffer().append("vector size is ")
					.append(contacts.size()).toString());
			processContact(contacts);
		}
		else if (tabTitle.equalsIgnoreCase(contactsUI.m_strCall.trim())) {
			transferContact();
		}
	}

	/**
	 * Check contact list information
	 * @param :Vector containing contact list object
	 */
	private void processContact(Vector contacts) {
		ImageIcon icon = null;

		//if number of rows selected is greater than 1,show the message corresponding to it
		if (contacts.size() > 1) {
			icon = new ImageIcon(
					"com/weldazo/startup/resource/images/Info.gif");
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
					(String) m_screenLabelsHashMap.get("multiple"),
					(String) m_screenLabelsHashMap.get("information"),
					JOptionPane.INFORMATION_MESSAGE, icon);

		} //if no row is selected,show the message corresponding to it
		else if (contacts.size() == 0) {
			icon = new ImageIcon(
					"com/weldazo/startup/resource/images/Info.gif");
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
					(String) m_screenLabelsHashMap.get("selectNum"),
					(String) m_screenLabelsHashMap.get("information"),
					JOptionPane.INFORMATION_MESSAGE, icon);
		}
		else {
			// With exactly one contact selected, its number replaces the headset panel's number.
			SMSContact data = (SMSContact) contacts.get(0);
			String strNumber = data.getNumber();
			m_parent.getHeadsetpanel().setNumber(strNumber);
		}
	}

	/**
	 *transfers information from call list to head set num textbox in Telephony tab
	 */
	private void transferContact() {
		JTable table = contactsUI.getphoneCallPanel().getTable();
		int row = table.getSelectedRow();
		int col = table.getSelectedColumn();
		String num = null;
		System.out.println(new StringBuffer().append("selected row is : ")
				.append(row).append("col is : ").append(col).toString());
		// Both a row and a column must be selected, but the number is always read from column 1 of
		// that row, whichever column was clicked.
		if (row != -1 && col != -1)
			num = (String) table.getValueAt(row, 1);
		else
			num = "";

		if (num.equals("") || num == null) {
			ImageIcon icon = new ImageIcon(
					"com/weldazo/startup/resource/images/Info.gif");
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
					(String) m_screenLabelsHashMap.get("selectNum"),
					(String) m_screenLabelsHashMap.get("information"),
					JOptionPane.INFORMATION_MESSAGE, icon);
		}
		else {
			// A cell equal to the NotAvail label falls into the empty branch and does nothing;
			// only other values reach the headset panel.
			if (num.equalsIgnoreCase((String) m_screenLabelsHashMap
					.get("NotAvail")));
			else
				m_parent.getHeadsetpanel().setNumber(num);

		}

	}

}
