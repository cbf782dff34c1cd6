/*
 * Handles keypad button presses. With no current calls, the key's command text is appended to the
 * number in the headset dialling panel. During a call, the text is sent to the UT as DTMF tones
 * through the TelephonyManager. Any failure is only printed.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.TelephonyManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;

public class DialingListner implements ActionListener{
	
	/**
	 * command to be sent to UT
	 */
	private String strCmd;
	
	/**
	 * telephony manager
	 */
	private TelephonyManager tManager = TelephonyManager.getInstance();
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			List lst = tManager.getCurrentCalls();
			if(lst.size() == 0)
			{			
				HeadsetDiallingPanel headsetPanel = InCallTelephonyTab.getInstance().getHeadsetpanel();
				String number = headsetPanel.getNumber();
				// For a panel number "12" and a key command "3 ", this gives "123".
				number = new StringBuffer().append(number).append(e.getActionCommand().trim()).toString();
				headsetPanel.setNumber(number);
			}				
			else
			{			
				// This branch casts the source, so during a call the event must come from a
				// JButton.
				strCmd =  ((JButton)e.getSource()).getActionCommand().trim();		
				tManager.sendDTMFSounds(strCmd);			
			}
		}
		catch (UTStateFatalException e1) {
			e1.printStackTrace();
		}
		catch (TimeOutException e1) {
			e1.printStackTrace();
		}
		catch (ConnectionException e1) {
			e1.printStackTrace();
		}
		catch (BusinessException e1) {
			e1.printStackTrace();
		}

	}

}
