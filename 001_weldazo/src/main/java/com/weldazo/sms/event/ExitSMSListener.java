package com.weldazo.sms.event;

import com.weldazo.sms.service.SMSManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>Title: ExitSMSListener</p>
 */
public class ExitSMSListener implements ActionListener{
    
    /** Creates a new instance of ExitSMSListener */
    public ExitSMSListener() {
    }
    /*
     * Exits the SMS application through the SMS manager
     * @param e Action event
     */
    public void actionPerformed(ActionEvent e){

        // All exit handling is left to SMSManager.
        new SMSManager().exit();
        
    }// End of actionPerformed() method

}// End of ExitSMSListener class
