/*
 * Filters a contact list into the parent screen's list model by a case-insensitive name prefix,
 * and shows an information dialog with the alert icon when no name matches.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.messaging.service.MessageController;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class SearchContactHelper {

	NewContactsUI m_parent;

	String iconPath3 = "";

	ImageIcon iconAlert = null;

	public SearchContactHelper(NewContactsUI contactUI) {
		m_parent = contactUI;

		// To show JOptionpanel for search contact.
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(iconPath3);

	}

	public void search(List lstDataList, String strKey) {
		boolean found = false;

		DefaultListModel m_dlm = null;
		m_dlm = m_parent.getDataModel();


		// The model is cleared first, so it ends up holding only the matches; a blank key trims to
		// an empty string, which every name starts with, so all contacts are added.
		m_dlm.clear();
			strKey = strKey.trim();
			for (int i = 0; i < lstDataList.size(); i++) {
				Contact ctc = (Contact) lstDataList.get(i);
				if (ctc.getName().toLowerCase().startsWith(strKey.toLowerCase())) {
					found = true;
					m_dlm.addElement(lstDataList.get(i));
				}
			}
			if (!found) {
				String strListEmptyMessage = "";
				String strListEmptyTitle = "";
				try {
					strListEmptyTitle = MessageController.getMessage("CTM_0024");
					strListEmptyMessage = MessageController.getMessage("CTM_0025");
				} catch (Exception e) {
					// If the message texts cannot be loaded, this built-in title and text are used
					// so the dialog still appears.
					strListEmptyTitle = "Search Warning";
					strListEmptyMessage = "Contact not found.";
				}
				JOptionPane.showMessageDialog(m_parent, strListEmptyMessage,
						strListEmptyTitle, JOptionPane.INFORMATION_MESSAGE,
						iconAlert);
			}
		m_parent.setData(m_dlm);
	}

}
