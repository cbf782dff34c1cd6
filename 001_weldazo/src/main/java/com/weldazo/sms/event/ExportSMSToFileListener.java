package com.weldazo.sms.event;

import com.weldazo.sms.ui.ExportSMStoFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ExportSMSToFileListener implements ActionListener{
    
    
    /** Creates a new instance of ExportSMSToFileListener */
    public ExportSMSToFileListener() {
    }
    
    /*
     *  Displays the export sms to file UI.
     */
    public void actionPerformed(ActionEvent e){


        // Each click builds a new export window.
        ExportSMStoFile exportSMSToFileUI = new ExportSMStoFile();
        exportSMSToFileUI.start();
        
    }
}// End of class
