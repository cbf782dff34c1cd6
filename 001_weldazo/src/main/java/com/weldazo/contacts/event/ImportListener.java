package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This is the ImportListener class, which handles the user clicks on the Import
 * button on the main Contacts dialog. This handles all the things required to
 * import all contacts from a file into the address book or the internal data
 * book and displays the necessary messages for the same depending on the
 * success/failure of the same
 */
public class ImportListener implements ActionListener {
	NewContactsUI m_parent;
	boolean m_TelSource = false;
	JFrame parentFrame = null;
	String iconPath = "";
	ImageIcon icon = null;
	HashMap labels = null;

	/**
	 * Constructor
	 * 
	 * @param ui
	 *            The reference to the main NewContactsUI dialog
	 */
	public ImportListener(NewContactsUI ui, boolean Source) {
		m_parent = ui;
		m_TelSource = Source;
		iconPath = "com/weldazo/startup/resource/images/Alert.gif";
		icon = new ImageIcon(iconPath);
		labels = m_parent.getScreenLabels();
	}

	/**
	 * ImportListener:actionPerformed This function is invoked once the import
	 * button is pressed
	 * 
	 * @param e
	 *            The action event
	 */
	public void actionPerformed(ActionEvent e) {

		try {
			// Blocks the calling thread for two seconds before the dialog opens.
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		if (m_TelSource)
			parentFrame = LaunchPad.getLaunchPadFrame();
		else
			parentFrame = FrameBean.getFrame();

		// check that at least one address book storage is supported
		if ((ConstantClass.supportUT == false)
				&& (ConstantClass.supportSIM == false)) {
			// With neither UT nor SIM storage supported there is nowhere to import into, so the
			// chooser is never shown.
			JOptionPane.showMessageDialog(m_parent, (String) labels
					.get("Storage"), (String) labels.get("ErrorLable"),
					JOptionPane.ERROR_MESSAGE);

		} else {

			// creating a new file chooser dialog
			JFileChooser chooser = new JFileChooser();
			chooser.setSize(300, 200);
			chooser.setSelectedFile(new File("."));
			CSVFileFilter filter = new CSVFileFilter();
			filter.addExtension("csv");
			// The filter only narrows what the chooser lists; a typed name can still be any file,
			// hence the check below.
			chooser.setFileFilter(filter);
			// displaying the dialog
			int nRetValue = chooser.showOpenDialog(m_parent);
			if (nRetValue == JFileChooser.APPROVE_OPTION) {
				
				// If the user selects a .csv file at this point, then process
				// data and put it in the list view on the main dialog...
				File file = chooser.getSelectedFile();
				
				// only .csv and .txt files can be imported
				String strFile = file.getName();
				// Case sensitive: "list.CSV" is rejected with the CTM_0032 message.
				if (strFile.endsWith(".csv") || (strFile.endsWith(".txt"))) {
				
					// Parameters to the SelectAddressBook constructor
					// 1: For import option list is null
					// 2: File which is to be imported
					// 3: True for import option
					SelectAddressBook sab = new SelectAddressBook(null, file
							.getAbsolutePath(), m_parent, true, parentFrame);

					sab.showGUI();

				} else {
					JOptionPane.showMessageDialog(m_parent,
							getMessage("CTM_0032"), (String) labels
									.get("AlertLable"),
							JOptionPane.INFORMATION_MESSAGE, icon);

				}
			}// end of file selection dialog
		} // else at least one address book storage is supported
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
			// Only CTM_0032 has a built-in fallback; other codes return "" if the lookup fails.
			if (strMsgCode.equals("CTM_0032"))
				strMsg = "Supports only .csv and .txt files to import contacts.";
		}
		return strMsg;
	}
}
