/*
 * Serves the Email, Print, Save and Close buttons of whichever diagnostic report screen
 * DiagnosticReportHolder currently holds. On each event it looks up that screen, reads the report
 * text once and picks a branch by comparing the event source with each button. It mails the text,
 * prints it through a PrintReportPanel, writes it to a chosen file, or closes the dialog. Failures
 * are reported through MessageHandler codes instead of being thrown.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.DiagnosticReportHolder;
import com.weldazo.cif.ui.DiagnosticReportInterface;
import com.weldazo.cif.ui.PrintReportPanel;
import com.weldazo.commonlib.Mailer;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;

public class DiagnosticReportListener implements ActionListener
{

	public void actionPerformed( ActionEvent objActionEvent)
	{
		// The screen is looked up on every event, so one listener can serve any report screen, but
		// a screen must be current when a button fires.
		DiagnosticReportInterface objReportUI = DiagnosticReportHolder.getCurrentReportScreen();
        
		Object objSource = objActionEvent.getSource();
       
       // The text is read before branching, so every branch works on the same snapshot.
       String strText = objReportUI.getTextArea().getText();
       
	   if( objSource.equals(objReportUI.getEmailButton()) )
	   {
	   		System.out.println("\ns_emailButton");
	
		//Call Mail Channel
			try
			{
		   		Mailer.sendMail("Diagnostic Report", strText, null);
			}
			catch(NomailerFoundException nmfe)
			{
		       MessageHandler.displayMessage(nmfe.getMessage());
			}
		}
	   	else if( objSource.equals(objReportUI.getPrintButton() )  )
		{
			System.out.println("\ns_printButton");
			
			PrinterJob objPrintJob = PrinterJob.getPrinterJob();
			// printDialog returns false when the user cancels, and then nothing prints.
			if ( objPrintJob.printDialog() )
			{
			try
			{
				// PrintReportPanel's constructor can throw IOException, since print itself throws
				// only PrinterException.
				PrintReportPanel panelPrintReport = new PrintReportPanel(strText);
				objPrintJob.setPrintable(panelPrintReport);
				objPrintJob.print();
			}
			catch ( PrinterException ptrnEx )
			{
			   MessageHandler.displayMessage("MMI_9001");
			}
			catch( IOException ioEx )
			{
				MessageHandler.displayMessage("MMI_9005");
			}
			}
		
		}
		else if( objSource.equals(objReportUI.getSaveButton()) )
		{
			System.out.println("\ns_saveButton");
			
			File newFile = null;
			
			JFileChooser jFileChooser = new JFileChooser();
			
    		MMIFileFilter objTextFileFilter = new MMIFileFilter("txt", "Text Files");
			jFileChooser.addChoosableFileFilter(objTextFileFilter);
    		int nOption = jFileChooser.showSaveDialog( objReportUI.getDialog() );
    		// On cancel or error newFile stays null and the save is skipped.
    		if ( nOption == JFileChooser.APPROVE_OPTION )
    		{
    			newFile = jFileChooser.getSelectedFile();
    			String strDescription = jFileChooser.getFileFilter().getDescription();
    			// ".txt" is added only when the text filter is active and the path has no dot, so
    			// "report" becomes "report.txt" while "report.log" stays as it is.
    			if (strDescription.equalsIgnoreCase("Text Files (.txt)"))
    			{
    				String strFilePathName = newFile.getPath(); 
					int nIndex = strFilePathName.lastIndexOf(".");
					if (nIndex == -1)
					{
						newFile = new File (strFilePathName + ".txt");
					}
    			}
    		}
    		
			if ( newFile == null )
			return;
				
			try
			{
				FileOutputStream fileOutputStream = new FileOutputStream( newFile );
				// getBytes encodes the text with the platform default charset.
				fileOutputStream.write( strText.getBytes() );                           
				fileOutputStream.close();
			}
			catch( FileNotFoundException fnfEx )
			{		
                String strNewName = newFile.getName();
				// Both error messages include the chosen file name.
				MessageHandler.displayMessage("MMI_9001", strNewName);
			}
			catch( IOException ioEx )
			{	
                String strNewName = newFile.getName();
				MessageHandler.displayMessage("MMI_9005", strNewName);
			}
		}
		
		else if( objSource.equals(objReportUI.getCloseButton()) )
		{
			System.out.println("\ns_closeButton");
			objReportUI.getDialog().dispose();
		}
		
	}
}
