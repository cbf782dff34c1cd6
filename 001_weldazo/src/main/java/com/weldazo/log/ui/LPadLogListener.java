package com.weldazo.log.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.LPadLogHandler;
import com.weldazo.log.service.LogController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * Shared action handler for LPadLogDialog. It builds a new LPadLogHandler on every click, using
 * the dialog's current log type.
 */
public class LPadLogListener implements ActionListener{


	private LPadLogDialog m_lPadLogDialog = null;
	private String m_smyAliasName="LPadLogListener";

	public LPadLogListener(LPadLogDialog lPadLogDialog) {
		
	    this.m_lPadLogDialog = lPadLogDialog;
	}	


	/** <p/>
		When the button is clicked, this method is called.	
	@param actionEvent
	*/
	public void actionPerformed(ActionEvent actionEvent) {
		// Get the source reference
		Object source=actionEvent.getSource();
		LPadLogHandler lPadLogHandler=new LPadLogHandler(m_lPadLogDialog.getLogFileType());

		// If the dispaly button is clicked...	
		if (source.equals(m_lPadLogDialog.getDisplayButton())) {
			String strSelectedFile=m_lPadLogDialog.getSelectLogFileName();
			if (strSelectedFile==null) {
				// No need to display anything
				return;
			}
			LogUIController logUIController = new LogUIController();
			File selectedFile = lPadLogHandler.getLogFile(strSelectedFile);
			logUIController.displayLog(m_lPadLogDialog,selectedFile);
		} else if (source.equals(m_lPadLogDialog.getDeleteButton())) {
			// Get the selected log file name first
			String strSelectedFile=m_lPadLogDialog.getSelectLogFileName();
			if (strSelectedFile==null) {
				// No need to delete anything
				return;
			}
			boolean bDelete= lPadLogHandler.delete(strSelectedFile);
			// The item is removed from the combo box only after the delete succeeds, so the list
			// keeps matching the files on disk.
			if (bDelete) {
				// Remove the item from the JComboBox
				 m_lPadLogDialog.removeItemFromComboBox(strSelectedFile);
			}	
		} else if (source.equals(m_lPadLogDialog.getSaveButton())) {
			// Get the selected log file name first
			String strSelectedFile=m_lPadLogDialog.getSelectLogFileName();
			if (strSelectedFile==null) {
				// No need to save anything
				return;
			}
			JFileChooser jFileChooser=new JFileChooser();
			int nOption=jFileChooser.showSaveDialog(m_lPadLogDialog);
			// A cancelled or closed chooser saves nothing.
			if (nOption == JFileChooser.APPROVE_OPTION) {
				File newFile=jFileChooser.getSelectedFile();
				lPadLogHandler.save(strSelectedFile,newFile);
			}
		} else if (source.equals(m_lPadLogDialog.getPrintButton())) {
			// Get the selected log file name first
			String strSelectedFile=m_lPadLogDialog.getSelectLogFileName();
			if (strSelectedFile==null) {
				// No need to print anything
				return;
			}
			File selectedFile = lPadLogHandler.getLogFile(strSelectedFile);
			LogUIController logUIController = new LogUIController();
			logUIController.printLog(m_lPadLogDialog,selectedFile);
		} else if (source.equals(m_lPadLogDialog.getEmailButton())) {
			// Get the selected log file name first
			String strSelectedFile=m_lPadLogDialog.getSelectLogFileName();
			if (strSelectedFile==null) {
				// No need to mail anything
				return;
			}
			lPadLogHandler.email(strSelectedFile);
		} else if (source.equals(m_lPadLogDialog.getOKButton())) {
			// Get an handle to the LogController instance
			LogController logController=null;
			// If the controller cannot be obtained, the dialog stays open and no logging setting
			// changes.
			try {
				logController =LogController.getLogController();
			} catch (IOException ioEx) {
				MessageHandler.displayMessage(ioEx.getMessage());
				return;
			}
				
			boolean bTurnLogging =m_lPadLogDialog.isTurnLogging();
			if (m_lPadLogDialog.getLogFileType().equals("event")) {
				logController.enableEventLogging(bTurnLogging);
			} else {
				logController.enableNetworkLogging(bTurnLogging);
			}
			// OK closes the dialog only after the logging flag has been applied.
			m_lPadLogDialog.dispose();
		} else {
			// Help is recognised by its "?" command. Any other source reaching this branch,
			// meaning Cancel, closes the dialog without applying the checkbox.
			if (actionEvent.getActionCommand().equalsIgnoreCase("?") ) {
				IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_lPadLogDialog,m_smyAliasName);
			} else {	
				m_lPadLogDialog.dispose();
			}	
		}		

		return;
	}



	
	
}
