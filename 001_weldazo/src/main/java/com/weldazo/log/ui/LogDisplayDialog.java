package com.weldazo.log.ui;

import com.weldazo.log.service.LPadLogHandler;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal, read-only viewer for one log file. The constructor blocks until the dialog is closed.
 */
public class LogDisplayDialog extends JDialog {
	JTextArea jTextArea=null;
	
	public LogDisplayDialog(JDialog parent, File logFile) throws IOException{
		super(parent,true);
		setSize(600,400);
		setLocation(100,100);
		// createGUI must run first because it creates jTextArea, which the next line fills with
		// text.
		createGUI(logFile.getName());// To initialize the UI components
		// Trimming removes the trailing newline that getLogFileContents adds after the last line.
		jTextArea.setText(getLogFileContents(logFile).trim()); 
		// Because the dialog is modal, this call blocks the caller until the viewer is closed.
		setVisible(true);
	}

	/** <p/>
		Initialises the UI components of this dialog.		
	@param logFileName  logfileName as string
	*/
	private void createGUI(String logFileName) {
	
		Map map=LPadLogHandler.getScreenMap("DisplayLog");

		// Get all the labels to be shown on the screen	
		String strScreenTitle=(String)map.get("lbl_screentitle");
		String strLogFile=(String)map.get("lbl_logfile");
		
		// Set the title of the screen
		setTitle("Log Display Dialog");
		
		Container contentPane = getContentPane();
		
		// Add the label to show that which type of log is being viewed
		strLogFile += ("  " + logFileName);
		JLabel jLabel =new JLabel( strLogFile );
		contentPane.add(jLabel,BorderLayout.NORTH);
		
		// Display the Log File inside a TextArea
		jTextArea= new JTextArea();
		jTextArea.setEditable(false);
		
		JScrollPane jScrollPane = new JScrollPane(jTextArea);
		
		// Adjust the ScrollPolicy
		jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED  );
		jScrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

		contentPane.add(jScrollPane,BorderLayout.CENTER);

	}

	/**
	 * Rebuilds the file with each line ending in '\n', whatever line endings the file had. The
	 * reader is closed even if reading fails.
	 */
	private String getLogFileContents(File logFile) throws IOException {
		StringBuffer stringBuffer = new StringBuffer();
		
		// Create a BufferedReader to read the file
		BufferedReader reader = new BufferedReader(new FileReader(logFile));
		
		try {
			String line=null;
			while ( (line =reader.readLine() ) != null ) {
				stringBuffer.append( line + '\n');
			}	
		} finally {
			reader.close();
		}
		
		return stringBuffer.toString();
	}
	
}
