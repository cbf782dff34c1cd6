package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This is the ExportListener class, which handles the user clicks on the Export
 * button on the main Contacts dialog. It collects the selected contacts from
 * the list and opens the export type dialog for them
 */
public class ExportListener implements ActionListener {
	NewContactsUI m_parent;
	boolean m_TelSource = false;
	JFrame parentFrame = null;
	String iconPath2 = "";
	ImageIcon icon2 = null;
	String iconPath3 = "";
	ImageIcon icon3 = null;
	HashMap labels = null;

	/**
	 * Constructor
	 * 
	 * @param ui
	 *            The reference to the main NewContactsUI dialog
	 */

	public ExportListener(NewContactsUI ui, boolean Source) {
		m_parent = ui;
		m_TelSource = Source;
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		icon2 = new ImageIcon(iconPath2);
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		icon3 = new ImageIcon(iconPath3);
		labels = m_parent.getScreenLabels();
	}

	/**
	 * ExportListener:actionPerformed This function is invoked when the Export
	 * button is clicked on the main Contacts dialog
	 * 
	 * @param e
	 *            The action event
	 */
	public void actionPerformed(ActionEvent e) {

		try {
			// Blocks the calling thread for two seconds before any work; for Swing events that is
			// the event dispatch thread.
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		String CTM_0009 = "CTM_0009";

		// first get a reference to the list, so that you can work upon it
		// this also handles the SIM, UT and All tabs with diff jlist and h/m
		// values associated
		// get the users selection of address book, etc to export to...

		if (m_TelSource)
			parentFrame = LaunchPad.getLaunchPadFrame();
		else
			parentFrame = FrameBean.getFrame();

		// Indices come back in ascending order, so the export keeps the list's order; an empty
		// array means nothing selected.
		int[] selected = m_parent.getList().getSelectedIndices();
		try {

			if (selected.length != 0) {

				DefaultListModel dlm = m_parent.getDataModel();
				List lstSelectedContacts = new ArrayList();

				for (int i = 0; i < selected.length; i++) {

					// Each selected entry is passed on as a new Contact built from it, not as the
					// list model's own object.
					Contact newContact = new Contact((Contact) dlm
							.getElementAt(selected[i]));
					lstSelectedContacts.add(newContact);
				}

				ChooseExportType chooseDialog = new ChooseExportType(
						lstSelectedContacts, m_parent, parentFrame);
				chooseDialog.start();
				// Returning here is what keeps the "nothing selected" message below from showing
				// after a successful start.
				return;

			}

			// Reached only when no row is selected.
			JOptionPane.showMessageDialog(m_parent, getMessage("CTM_0009"),
					(String) labels.get("ClickOk"),
					JOptionPane.ERROR_MESSAGE, icon3);
		} catch (Exception exep) {
			// Any failure while collecting, e.g. an entry that is not a Contact, shows the same
			// message but with the Error icon.
			JOptionPane.showMessageDialog(m_parent, getMessage("CTM_0009"),
					(String) labels.get("ClickOk"),
					JOptionPane.ERROR_MESSAGE, icon2);
		}
	}

	/**
	 * This gets the actual text for the message from the message file
	 * 
	 * @param strMsgCode
	 *            The message code for the whole message
	 */
	private String getMessage(String strMsgCode) {
		String strMsg = "";

		try {
			strMsg = MessageController.getMessage(strMsgCode);

		} catch (Exception ec) {

			try {
				LogController logController = LogController.getLogController();
				logController.addLogMsg("event", "error", ec.getMessage());
			} catch (IOException ioe) {
				MessageHandler.displayMessage(ioe.getMessage());
			}

			// Every failed lookup gets this text, whatever code was asked for.
			strMsg = "Please select the contacts you wish to export";
		}

		return strMsg;
	}
}
