package com.weldazo.log.ui;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

public class PrintLogManager {



	/** <p/>
		Loads the contents of the logFile and sends it to the printer.		
	@param logFile
	@throws IOException
	@throws PrinterException
	*/
	public void printLog(File logFile, PrinterJob printerJob) throws IOException, PrinterException {
	 	// The whole file is read before the job starts, so a read error is thrown before anything
	 	// is sent to the printer.
	 	PrintLogPanel printLogPanel=new PrintLogPanel(logFile);

		printerJob.setPrintable(printLogPanel);
		printerJob.print();	
	}

}
