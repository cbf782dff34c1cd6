package com.weldazo.sms.event;

import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionListener;

public class SMSHelpListener implements ActionListener {
    
    /**
     * Alias passed to the help broker to choose the SMS help page, so changing it changes which
     * page opens.
     */
    public String m_smyAliasName = "SMSHelpListener";
    
    /** Creates a new instance of SMSHelpListener  */
    public SMSHelpListener() {
    }
    /**
     * Invokes the Help Page for MMI-APP-SMS
     */
    public void actionPerformed(java.awt.event.ActionEvent evt){
        IMDHelpBroker iMDHelpBroker= IMDHelpBroker.getIMDHelpBroker();
        iMDHelpBroker.displayHelpInMainWindow(null,m_smyAliasName);
    }
    
}
