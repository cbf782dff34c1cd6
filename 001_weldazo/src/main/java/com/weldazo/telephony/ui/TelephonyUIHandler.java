package com.weldazo.telephony.ui;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.Execute;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.bo.CallDataBO;

import java.io.IOException;

import javax.swing.JPanel;

/**
 * This class implements ComponentUIHandler Interface.
 * This class manages UI initialization and data collection of Telephony Tab.
 *
 * @see ComponentUIHandler
 */

public class TelephonyUIHandler  implements ComponentUIHandler
{
	private JPanel m_parentPanel;
	
	/**
	 * Reference to the "Execute" object
	 */	
	private Execute m_execute;
	
	/**
	 * This contains whether the UT has been restarted or not
	 */
	boolean m_bUTRestarted;
	private TelephonyTab m_telephonyTab;
	private InCallTelephonyTab m_inCallTab;
	boolean m_bInCallSupport = false;

	/**
	 * This method iniyializes the UI component of the Telephony tab
	 *
	 * @param controlPanel jPanel on which the UI components are added.
	 * @param bUTConnected whether the UT is connected
	 */	
	public void createCompUI(JPanel controlPanel, boolean bUTConnected) 
	{
		// This decides which tab is used for the whole life of the handler. getUTGeneral is not
		// null-checked here, unlike in TelephonyTab.
		m_bInCallSupport = InterfaceManager.getInstance().getUTGeneral().IsTelephonyInCallSupplimentarySupported(); 
		m_execute = Execute.getInstance();
		// The action-started flag stays set until startDataCollection clears it in its finally
		// block, after the background load.
		m_execute.setActionStarted(true);
		System.out.println("Inside TelephonyUIHandler........"+m_bInCallSupport);
		try
		{
		LogController.getLogController().addLogMsg("In call support value is!!!!!!!!"+m_bInCallSupport, null);
		}
		catch(IOException ioException)
		{
			ioException.printStackTrace();
		}
		if(m_bInCallSupport)
		{
			m_inCallTab = InCallTelephonyTab.getInstance();
			controlPanel.add(m_inCallTab);
		}else
		{
			m_telephonyTab = new TelephonyTab();
			controlPanel.add(m_telephonyTab);	
		}
				
		m_parentPanel = controlPanel;
		// The contacts and call logs are loaded on a separate thread so the caller is not blocked.
		Thread t1 = new Thread(){
			public void run(){
				startDataCollection();
			}
		};
		t1.start();
	}
	/**
	 * Runs on a worker thread. The flag is cleared in finally even when the sleep is interrupted,
	 * but an exception in refreshPhoneContacts skips it.
	 */
	final void startDataCollection()
	{	
		if(m_bInCallSupport)
		{
			m_inCallTab.refreshPhoneContacts();
		}else
		{
			m_telephonyTab.refreshPhoneContacts();
		}
		 
		try
		{
			Thread.sleep(10);
		}
		catch(InterruptedException ae)
		{
			System.out.println("Exception has occured");
		}
		finally
		{
			m_execute.setActionStarted(false);
		}
	}
	
	/**
	 * Implemented method to noify start of the UT
	 */
	public void notifyUTConnect()
	{
		System.out.println("In TelephonyUIHandler class notifyUTConnect() method *****");
		if(m_bInCallSupport)
		{
			m_inCallTab = InCallTelephonyTab.getInstance();
		}else
		{
			// A new tab replaces the old one before the loading thread starts, so the thread
			// refreshes the tab that is about to be shown.
			m_telephonyTab = new TelephonyTab();
		}
		
		Thread t2 = new Thread(){
			public void run(){
				startDataCollection();			
			}
		};		
		t2.start();
		// The panel is emptied so that only the current tab remains, and its buttons are then
		// enabled for the connected state.
		m_parentPanel.removeAll();
		if(m_bInCallSupport)
		{
			m_inCallTab.notifyUTDisconnect(true);		
			m_parentPanel.add(m_inCallTab);			
		}else
		{
			m_telephonyTab.notifyUTDisconnect(true);
			m_parentPanel.add(m_telephonyTab);			
		}		
	}
	
	/**
	 * Implemented method to noify failed or terminated connection status.
	 */
	public void  notifyUTDisconnect()
	{
		if(m_bInCallSupport)
		{
			m_inCallTab.notifyUTDisconnect(false);
		}else
		{
			m_telephonyTab.notifyUTDisconnect(false);
		}		
	}
	
	/**
	 * Sets the UT status whether Restarted or not
	 * @return void
	 */
	public void setUTRestarted(boolean bUTRestartedValue)
	{
		m_bUTRestarted = bUTRestartedValue;
		System.out.println("In TelephoneUIHandler , setUTRestarted");
	}	
	
	/**
	 * Implemented method to noify UT on VPN activation
	 * @return void
	 */
	public void notifyVPNActivated() 
	{
		if(m_bInCallSupport)
		{
			m_inCallTab.notifyUTDisconnect(false);
		}else
		{
			m_telephonyTab.notifyUTDisconnect(false);
		}
	}
	
	public void notifyVPNDeactivated() 
	{
		if(m_bInCallSupport)
		{
			m_inCallTab.getPhoneNumbers();
			m_inCallTab.notifyUTDisconnect(true);
		}else
		{
			m_telephonyTab.getPhoneNumbers();
			m_telephonyTab.notifyUTDisconnect(true);
		}
	}
	/**
	 * The following notify methods always use the in-call tab, so they only work when in-call
	 * support was detected.
	 */
	public void notifyCallFromUT(String strNumber)
	{
		m_inCallTab.getHeadsetpanel().updateCLIP(strNumber,"out");		
	}
	public void notifyCLIP(CallDataBO objBo)
	{
		String strNumber = objBo.getNumber();
		m_inCallTab.getHeadsetpanel().updateCLIP(strNumber,"");
	}
	public void notifyCCWA(CallDataBO objBo)
	{
		String strNumber = objBo.getNumber();
		m_inCallTab.getHeadsetpanel().updateCCWA(strNumber);
	}
	public void notifyCallStatusUpdated()
	{
		System.out.println("coming in UI handler for status update");
		m_inCallTab.getHeadsetpanel().updateStatus();
	}	
	/**
	 * The call and voicemail buttons are static and may not exist yet, so each is checked for null
	 * before use.
	 */
	public static void disableCalls()
	{
		if(HeadsetDiallingPanel.m_btnCall!=null)
				HeadsetDiallingPanel.m_btnCall.setEnabled(false);
		if( HeadsetDiallingPanel.m_btnVMail != null)
				HeadsetDiallingPanel.m_btnVMail.setEnabled(false);
		
	}
	public static void enableCalls()
	{
		if(HeadsetDiallingPanel.m_btnCall!=null)
			HeadsetDiallingPanel.m_btnCall.setEnabled(true);
		if( HeadsetDiallingPanel.m_btnVMail != null)
				HeadsetDiallingPanel.m_btnVMail.setEnabled(true);

	}
}
