package com.weldazo.log.ui;

import com.weldazo.commonlib.MessageHandler;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;

public class LogUIController {

	
	
	/** <p/>
		Displays the contents of the log in a dialog.		
	@param dialog
	@param logFile
	*/
	public void displayLog(JDialog dialog, File logFile) {
		// The existence check happens before the dialog opens, so a missing file gives message
		// MMI_9001 instead of an IOException.
		String strFileName=logFile.getName();
		if (!logFile.exists()) {				
			MessageHandler.displayMessage("MMI_9001",strFileName);
			return;
		}
		try {
			new LogDisplayDialog(dialog,logFile);
		} catch (IOException ioe) {
			MessageHandler.displayMessage("MMI_9007",strFileName);
		}
		return;
			
	}

		
		
	/** <p/>
		Prints the contents of the log file.
	@param dialog
	@param logFile
	*/
	public void printLog(JDialog dialog,File logFile)  {
		String strFileName=logFile.getName();
			
		// If the file doesn't exist, show a message and return.
		if (!logFile.exists()) {				
			MessageHandler.displayMessage("MMI_9001",strFileName);
			return;
		}

		PrinterJob printerjob = PrinterJob.getPrinterJob();
		// Printing happens only if the user confirms the dialog, and it prints with this
		// PrinterJob, so the printer and settings chosen there are used.
		if (printerjob.printDialog()) {
			try {
				PrintLogManager printLogManager = new PrintLogManager();
				printLogManager.printLog(logFile, printerjob);
			} catch (IOException ioEx) {
				MessageHandler.displayMessage("MMI_9007", strFileName);			
			} catch (PrinterException pEx) {
				MessageHandler.displayMessage("LOG_0103", strFileName);			
			}	
		}
	}



	
}
