package com.weldazo.sms.event;

import com.weldazo.sms.service.SMSResourceManager;
import com.weldazo.sms.ui.NewConfigureSMS;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class invokes on the configuring the SMS module.
 */
public class ConfigureSMSListener implements ActionListener
{
	/**
	 * This method handles the actionperfomed event
	 * @param evt - the event info.
	 */
	public void actionPerformed(ActionEvent evt)
	{ 
	  // The default SCA is refreshed only when connected; the configuration screen opens either
	  // way.
	  if(StartupManager.isConnectionAvailable())
	  {
	    SMSResourceManager obj = new SMSResourceManager();
	    obj.getDefaultSCAFromUT();
	  }
    NewConfigureSMS m_obj = new NewConfigureSMS();
    m_obj.start();
 	}
}
