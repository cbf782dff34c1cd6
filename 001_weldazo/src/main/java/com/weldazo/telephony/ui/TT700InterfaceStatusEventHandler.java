/*
 * Handles the buttons of a TT700InterfaceStatusTab by action command. CurrentValues reads each
 * interface named by TT700ITCSIInterfaceList from the ITCSIFunctionHandler service. Apply and Save
 * send the tab's ITFAXInfo rows to that service, and Cancel closes the telephony window. Every
 * service reply goes through updateUI, which shows errors and pushes a returned ITFAXInfo back
 * into the tab. Apply and Save share m_bApplySaveFlag, so an Apply without errors lets the next
 * Save close the window without sending again.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.bo.ITFAXInfo;
import com.weldazo.telephony.service.TT700ITCSIInterfaceList;
import com.weldazo.telephony.service.TelephonyServiceProcessor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;

public class TT700InterfaceStatusEventHandler implements ActionListener {
	private TT700InterfaceStatusTab m_ttInterfaceStatusTab;

	/**
	 * Set by an Apply that sent every row without error and read by Save, so a Save that follows
	 * such an Apply skips the second update and only closes the window; that Save then clears the flag.
	 */
	private boolean m_bApplySaveFlag;

	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");

	public TT700InterfaceStatusEventHandler(
			TT700InterfaceStatusTab mTTInterfaceStatusTab) {
		m_ttInterfaceStatusTab = mTTInterfaceStatusTab;
	}

	public void actionPerformed(ActionEvent evt) {
		System.out.println("In TTInterfaceStatusEventHandler ");
		// Any of the four caught exceptions stops the current branch at the failing call and skips
		// the rest of its loop and the window close. The exception's message is then shown. The
		// Cancel check sits after the try, so it runs either way.
		try {
			if (evt.getActionCommand().equals("CurrentValues")) {
				m_ttInterfaceStatusTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				/**
				 * Calling the ITCSIFunctionHandler service to get the details.
				 */
				List interfaceList = TT700ITCSIInterfaceList.getITCSIInterfaceList();
				UTResponse response = null;
				String interfaceName = "";
				// Sends one request per interface name, and each reply refreshes the tab before
				// the next request goes out. An empty list sends nothing.
				for (int i = 0; i < interfaceList.size(); i++) {
					interfaceName = (String) interfaceList.get(i);
					System.out.println("In the TTInterfaceStatusEventHandler :"
							+ interfaceName);

					response = (new TelephonyServiceProcessor())
							.processService("ITCSIFunctionHandler",
									interfaceName);
					updateUI(response);
				}
				m_ttInterfaceStatusTab.setCursor(null);
			}

			if (evt.getActionCommand().equals("Apply")) {
				// Cleared before sending, so if a call throws partway through, the flag stays
				// false and the next Save resends every row.
				m_bApplySaveFlag = false;

				m_ttInterfaceStatusTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				/**
				 * Calling the ITCSIFunctionHandler service to update the
				 * details.
				 */
				List itcsiInterfaceList = m_ttInterfaceStatusTab.getData();
				ITFAXInfo itcsInfo;
				UTResponse response = null;
				boolean bAllApplied = true;

				for (int i = 0; i < itcsiInterfaceList.size(); i++) {
					itcsInfo = (ITFAXInfo) itcsiInterfaceList.get(i);

					response = (new TelephonyServiceProcessor())
							.processService(itcsInfo,
									"ITCSIFunctionHandler");

					// A null reply is not counted as an error. For example, with three rows where
					// only the second reply has errors, bAllApplied ends false, so Save sends all
					// three again.
					if (response != null && response.hasErrors()) {
						bAllApplied = false;
					}
					updateUI(response);
				}

				m_bApplySaveFlag = bAllApplied;
				m_ttInterfaceStatusTab.setCursor(null);
			} else if (evt.getActionCommand().equals("Save")) {
				// The flag is false when no Apply came first, or the last Apply hit an error or
				// threw; in that case Save sends each row itself. Otherwise Save only resets the
				// flag. Both paths then close the window.
				if (!m_bApplySaveFlag) {
					m_ttInterfaceStatusTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));

					/**
					 * Calling the ITCSIFunctionHandler service to update the
					 * details.
					 */
					List itcsiInterfaceList = m_ttInterfaceStatusTab.getData();
					ITFAXInfo itcsInfo;
					UTResponse response = null;

					for (int i = 0; i < itcsiInterfaceList.size(); i++) {
						itcsInfo = (ITFAXInfo) itcsiInterfaceList.get(i);
						
						response = (new TelephonyServiceProcessor())
								.processService(itcsInfo,
										"ITCSIFunctionHandler");

						updateUI(response);
					}

					m_ttInterfaceStatusTab.setCursor(null);
				} else
					m_bApplySaveFlag = false;

				// close window
				m_ttInterfaceStatusTab.getTelephonyWindow().close();
			}
		} catch (UTStateFatalException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (TimeOutException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (ConnectionException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (BusinessException e) {
			MessageHandler.displayMessage(e.getMessage());
		}

		if (evt.getActionCommand().equals("Cancel")) {
			m_ttInterfaceStatusTab.getTelephonyWindow().close();
		}

	}

	/**
	 * Returns at once for a null reply and shows the error text when there is one. Otherwise a
	 * String reply is only printed, an ITFAXInfo reply refreshes the tab, and any other reply type
	 * changes nothing.
	 */
	private void updateUI(UTResponse response) {
		if (response == null) {
			return;
		}

		if (response.hasErrors()) {
			String errMsg = (String) response.getError();
			MessageHandler.displayMessage(errMsg);
		} else {
			if(response.getResponse() instanceof String){
				System.out.println("respose is:"+response.getResponse());
			}
			else if (response.getResponse() instanceof ITFAXInfo) {
				ITFAXInfo itcsiInfo = (ITFAXInfo) response.getResponse();
				
				// Update the UI
				m_ttInterfaceStatusTab.refresh(itcsiInfo);
			} 
		}
		
	}
}
