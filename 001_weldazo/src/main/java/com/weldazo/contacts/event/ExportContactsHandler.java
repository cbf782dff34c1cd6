package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This is the ExportContactsHandler class, which handles the user clicks on
 * various options in the ChooseExportType dialog. These are - the export
 * contacts to any phone book (i.e. address book) the export contacts to any
 * comma separated file
 */
public class ExportContactsHandler extends AbstractAction {
	public NewContactsUI m_parent;
	private ChooseExportType m_exportDialog;
	private List m_lstExportData;
	JFrame m_parentFrame = null;
	String iconPath = "";
	ImageIcon icon = null;
	String iconPath2 = "";
	ImageIcon icon2 = null;
	HashMap labels = null;

	/**
	 * Constructor
	 * 
	 * @param dlg
	 *            The reference to the ChooseExportType object
	 * @param ui
	 *            The reference to the main NewContactsUI dialog
	 * @param parentFrame
	 *            - parent frame
	 */
	public ExportContactsHandler(ChooseExportType dlg, NewContactsUI ui,
			JFrame parentFrame) {
		m_exportDialog = dlg;
		m_parent = ui;
		m_parentFrame = parentFrame;
		// ImageIcon(String) reads a file path relative to the working directory, not a classpath
		// resource; a missing file yields an empty icon, not an error.
		iconPath = "com/weldazo/startup/resource/images/Alert.gif";
		icon = new ImageIcon(iconPath);
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		icon2 = new ImageIcon(iconPath2);

		// Labels are read once here; the dialog titles below look them up by key and can be null
		// if a key is absent.
		labels = m_parent.getScreenLabels();
	}

	/**
	 * ExportContactsHandler:actionPerformed This function is invoked once any of
	 * the buttons/checkboxes are clicked within the exportContacts dialog
	 * 
	 * @param e
	 *            The action event
	 */
	public void actionPerformed(ActionEvent e) {
		// If the user cancels the operation only then come
		// out of this
		if (e.getActionCommand().equals("cancel")) {
			// Cancel only hides the dialog without disposing it, so the same instance can be shown
			// again.
			m_exportDialog.setVisible(false);
		} else {// else work just work out of all the checkboxes checked
			// create a list that has all the selected data from the list.
			m_lstExportData = m_exportDialog.getSelectedList();

			// process field data if the FILE checkbox is checked
			if (m_exportDialog.m_fileJCheckBox.isSelected()) {
				// creating a new Jfile chooser dialog
				JFileChooser chooser = new JFileChooser();
				chooser.setSize(300, 200);
				// Pre-fills the name box with ".csv"; a name that already ends in .csv or .txt is
				// used unchanged below.
				chooser.setSelectedFile(new File(".csv"));
				CSVFileFilter filter = new CSVFileFilter();
				filter.addExtension("csv");
				
				// displaying the dialog
				int nRetValue = chooser.showSaveDialog(m_parent);
				// Cancel or an error skips the file export only; the address book branch below
				// still runs.
				if (nRetValue == JFileChooser.APPROVE_OPTION) {
					// export the selected contacts to the chosen file
					File file = chooser.getSelectedFile();
					ContactServiceHandler csh = new ContactServiceHandler();

					// add the .csv extension if the user didn't give one
					String strFile = file.getName();
					String newFilepath;
					// The match is case sensitive: "book.CSV" is saved as "book.CSV.csv".
					if (strFile.endsWith(".csv") || (strFile.endsWith(".txt"))) {
						// The dialog is disposed only when the export returns true; on false it
						// stays open and nothing is shown here.
						if (csh.exportToFile(m_lstExportData, file
								.getAbsolutePath())) {
							JOptionPane.showMessageDialog(m_exportDialog,
									getMessage("CTM_0014"), (String) labels
											.get("MessageLbl"),
									JOptionPane.INFORMATION_MESSAGE, icon);
							m_exportDialog.dispose();
						}
					} else {
						// Any other name gets ".csv" appended, e.g. "contacts" becomes
						// "contacts.csv" and "list.doc" becomes "list.doc.csv".
						newFilepath = file.getAbsolutePath() + ".csv";
						File newFile = new File(newFilepath);
						if (csh.exportToFile(m_lstExportData, newFile
								.getAbsolutePath())) {
							JOptionPane.showMessageDialog(m_exportDialog,
									getMessage("CTM_0014"), (String) labels
											.get("MessageLbl"),
									JOptionPane.INFORMATION_MESSAGE, icon);
							m_exportDialog.dispose();
						}
					}

				}
			}

			// process the address book export if that checkbox is checked
			if (m_exportDialog.m_abJCheckBox.isSelected()) {
				/*
				 * creating and calling another address / data book dialog, that
				 * lets the user select to which data book the contacts need to
				 * be added to
				 */
				SelectAddressBook sab = new SelectAddressBook(m_lstExportData,
						null, m_parent, false, m_parentFrame);
				// Both checkboxes may be ticked; the file export above has already finished,
				// modally, before this dialog opens.
				sab.showGUI();
			}// end of exporting to address book dialog
		}// else the operation hasn't been cancelled from exporting dialogs
	}

	/**
	 * This gets the actual text for the message from the message file
	 * 
	 * @param strMsgCode
	 *            The message code for the whole message
	 */
	private String getMessage(String strMsgCode) {
		// The lookup falls back to built-in text only for CTM_0014; any other code returns "" if
		// the message file fails.
		String strMsg = "";

		try {
			strMsg = MessageController.getMessage(strMsgCode);

		} catch (Exception ec) {

			try {
				LogController logController = LogController.getLogController();
				// A failure to log is shown to the user rather than thrown, so the caller always
				// gets a string.
				logController.addLogMsg("event", "error", ec.getMessage());

			} catch (IOException ioe) {
				MessageHandler.displayMessage(ioe.getMessage());
			}

			if (strMsgCode.equals("CTM_0014"))
				strMsg = "Succesfully exported contacts to file !";
		}

		return strMsg;
	}
}
