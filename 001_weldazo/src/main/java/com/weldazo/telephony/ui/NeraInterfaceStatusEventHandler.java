/*
 * Reacts to the buttons and check boxes of the interface status panel. Apply and Save turn the
 * panel's list of changed interface settings into one service request each, Current Values reads
 * the device's settings back, and the check boxes either mark an interface as changed or switch
 * the disable-all mode. Each response goes through updateUI, which refreshes the panel's check
 * boxes from any returned InterfaceConfig list and shows one success dialog per batch. Two flags
 * carry state between events: m_bApplySaveFlag lets Save skip resending after a fully successful
 * Apply, and m_bMessageFlag keeps the success dialog to a single showing.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.service.NeraInterfaceServiceHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class NeraInterfaceStatusEventHandler implements ActionListener {

	private NeraInterfaceServiceHandler m_neraInterfaceSH;
	private NeraInterfaceStatusTab m_neraInterfaceStatusTab;
	/**
	 * Stays null when the log controller cannot be created, because getLogger swallows the
	 * IOException.
	 */
	private static LogController s_LogController = getLogger();
	/**
	 * Label texts keyed by name, used for the log messages and the success dialog; left null when
	 * loading the screen resources fails, after the error has been shown.
	 */
	private Map m_screenLabelsHashMap;	
	/**
	 * Set false before a batch of set requests so the first successful response shows the success
	 * dialog; set true for a current-values read so no dialog appears.
	 */
	private boolean m_bMessageFlag;
	private boolean m_bApplySaveFlag;
	/**
	 * Instantiates NeraInterfaceStatusEventHandler.
	 * @param neraInterfaceStatusTab
	 */
	public NeraInterfaceStatusEventHandler(NeraInterfaceStatusTab neraInterfaceStatusTab) {
		m_neraInterfaceStatusTab = neraInterfaceStatusTab;
		m_neraInterfaceSH = new NeraInterfaceServiceHandler();
		try{
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("neraInterface");
		}catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		}catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}

	public void actionPerformed(ActionEvent evt) {
		System.out.println("In NeraInterfaceStatusEventHandler ");
		if (evt.getActionCommand().equals("Apply")) {
			// Marks that Apply sent every setting without error, so a following Save only closes
			// the window instead of sending them a second time.
			m_bApplySaveFlag = true;
			
			UTResponse response = null;
			// getData lists only the interfaces whose box was touched since the last refresh, or
			// both when disable-all is ticked; with nothing changed the list is empty, no request
			// is sent and the flag stays true, so a following Save just closes the window.
			List inisInfoList = m_neraInterfaceStatusTab.getData();
			Iterator it = inisInfoList.iterator();
			m_bMessageFlag = false;
			while(it.hasNext())
			{
				InterfaceConfig inisInfo = (InterfaceConfig) it.next();
				response = sendRequest(inisInfo);
				// A null response means sendRequest already showed an exception message; either
				// that or an error response makes the next Save resend the whole list.
				if (response == null || response.hasErrors())
					m_bApplySaveFlag = false;
				updateUI(response);
			}
		}
		if (evt.getActionCommand().equals("Save")) {	
			// Reached when Apply was not pressed or its last run had a failure: the current
			// selections are sent again, and the window closes whatever the responses were.
			if(!m_bApplySaveFlag)
			{
				UTResponse response = null;
				List inisInfoList = m_neraInterfaceStatusTab.getData();
				Iterator it = inisInfoList.iterator();
				m_bMessageFlag = false;
				while(it.hasNext())
				{
					InterfaceConfig inisInfo = (InterfaceConfig) it.next();
					response = sendRequest(inisInfo);
					updateUI(response);
				}
			}else
			{
				// Cleared so the skip applies only to the Save that follows a successful Apply.
				m_bApplySaveFlag = false;
			}
			m_neraInterfaceStatusTab.getTelephonyWindow().close();
		} else if (evt.getActionCommand().equals("Cancel")) {
			m_neraInterfaceStatusTab.getTelephonyWindow().close();
		} else if (evt.getActionCommand().equals("CurrentValues")) {	
			// The wait cursor covers the blocking read and is reset afterwards even when the read
			// fails, since sendRequest catches the service exceptions.
			m_neraInterfaceStatusTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));		
			UTResponse response = sendRequest();
			// Set before updateUI so reading current values refreshes the boxes without the
			// success dialog.
			m_bMessageFlag = true;
			updateUI(response);
			m_neraInterfaceStatusTab.setCursor(null);
		}
		
		//To identify the interface modification
			if (evt.getActionCommand().equals("bluetooth")) {	
				// Marks the box as changed so getData includes it in the next Apply or Save;
				// updateUI and refresh clear the mark.
				m_neraInterfaceStatusTab.m_bBluetoothFlag = true;
			}
			if (evt.getActionCommand().equals("isdn")) {	
				m_neraInterfaceStatusTab.m_bIsdnFlag = true;
			}
		if (evt.getActionCommand().equals("disableAll")) {			
			// Ticking disable-all clears and greys out both interface boxes; unticking only
			// re-enables them, leaving them unselected until the user or a refresh sets them.
			if (NeraInterfaceStatusTab.s_stDisableTelInterfaceCheckBox.isSelected()){
				m_neraInterfaceStatusTab.setSelected(false);
				m_neraInterfaceStatusTab.enableDisable(false);				
			}
			else{
				m_neraInterfaceStatusTab.enableDisable(true);
			}
		}	
			
		
			
		
	}

	/**
	 * Logs an enable or disable message for status "1" or "0" of the isdn or bt interface, then
	 * sends the setting; any other interface or status is sent without a log entry. Each of the
	 * four service exceptions is shown to the user and turns into a null return.
	 */
	private UTResponse sendRequest(InterfaceConfig inisInfo) {
		UTResponse utResponse = null;
		
		try {
			// Log message for set command
			if (inisInfo.getInterface().equals("isdn")){
				if (inisInfo.getStatus().equals("1"))
					s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("enableISDN"));
				else if (inisInfo.getStatus().equals("0"))   					
					s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("disableISDN"));	
			} else if (inisInfo.getInterface().equals("bt")){
				if (inisInfo.getStatus().equals("1"))
					s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("enableBT"));
				else if (inisInfo.getStatus().equals("0"))   					
					s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("disableBT"));
			} 				
			utResponse = m_neraInterfaceSH.processService(inisInfo);
		} catch (UTStateFatalException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (TimeOutException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (ConnectionException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (BusinessException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
		return utResponse;
	}

	/**
	 * Reads all current interface settings; returns null after showing the message if the service
	 * throws.
	 */
	private UTResponse sendRequest() {
		UTResponse utResponse = null;
		try {
			s_LogController.addLogMsg("network", "info", "Reading UT current interfaces ");
			utResponse = m_neraInterfaceSH.processService();
		} catch (UTStateFatalException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (TimeOutException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (ConnectionException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (BusinessException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
		return utResponse;
	}
	
	private void updateUI(UTResponse response) {
		System.out.println(new StringBuffer("In updateUI of NeraInterfaceStatusEventHandler****** : ").append(response).toString());
		// A null response returns quietly, because its failure was already shown by sendRequest.
		if (response == null) {
			return;
		}
		if (response.hasErrors()) {
			MessageHandler.displayMessage((String) response.getError());
		} else {
			Object obj = response.getResponse();			
			// A List response is expected to hold InterfaceConfig items, each pushed into the
			// panel one by one; anything else is only printed.
			if (obj instanceof List) {
				InterfaceConfig ic;
				List list = (List) obj;
				for (Iterator it = list.iterator(); it.hasNext();) {
					ic = (InterfaceConfig) it.next();
					m_neraInterfaceStatusTab.refresh(ic);
				}				
			} else {
				System.out.println(new StringBuffer("response for INIS is in EH").append(obj).toString());
			}
			
			// Clearing the change marks after any non-error response means the next Apply sends
			// only boxes touched from then on.
			m_neraInterfaceStatusTab.m_bBluetoothFlag = false;
			m_neraInterfaceStatusTab.m_bIsdnFlag = false;
			
			// Shows the success dialog for the first successful response of a batch only; with two
			// settings sent, the second response updates the boxes silently.
			if(!m_bMessageFlag)
			{
				ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), (String)m_screenLabelsHashMap.get("success"), (String)m_screenLabelsHashMap.get("info"), 
	                		JOptionPane.INFORMATION_MESSAGE, icon);
				m_bMessageFlag = true;
			}
		}
	}
	
	/**
	 * @return logger
	 */
	private static LogController getLogger() {
	    LogController logController = null;
		try {
			logController = LogController.getLogController();
		} catch (IOException e) {
		}
		return logController;
	}

	
}
