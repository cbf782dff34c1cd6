/*
 * Drives the buttons of a TTInterfaceStatusTab. CurrentValues fetches each interface listed by
 * ITCSIInterfaceList from the ITCSIFunctionHandler service. Apply and Save push the tab's
 * ITFAXInfo rows to the same service, and Cancel closes the telephony window. All replies pass
 * through updateUI. The m_bApplySaveFlag field links two events: only an Apply whose every reply
 * was free of errors lets the next Save skip resending and just close.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.bo.ITFAXInfo;
import com.weldazo.telephony.service.ITCSIInterfaceList;
import com.weldazo.telephony.service.TelephonyServiceProcessor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;

public class TTInterfaceStatusEventHandler implements ActionListener {
	/**
	 * The tab supplies the rows to send and takes the wait cursor. It also receives refreshed
	 * values and gives access to the window to close.
	 */
	private TTInterfaceStatusTab m_ttInterfaceStatusTab;

	/**
	 * True after an Apply that sent every row without error, so the next Save closes without
	 * resending; that Save resets it to false.
	 */
	private boolean m_bApplySaveFlag;

	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");

	public TTInterfaceStatusEventHandler(
			TTInterfaceStatusTab mTTInterfaceStatusTab) {
		m_ttInterfaceStatusTab = mTTInterfaceStatusTab;
	}

	public void actionPerformed(ActionEvent evt) {
		System.out.println("In TTInterfaceStatusEventHandler ");
		try {
			// This is a separate if, outside the chain below. An event carries one command, so at
			// most one branch of that chain also runs.
			if (evt.getActionCommand().equals("CurrentValues")) {
				m_ttInterfaceStatusTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				/**
				 * Calling the ITCSIFunctionHandler service to get the details.
				 */
				List interfaceList = ITCSIInterfaceList.getITCSIInterfaceList();
				UTResponse response = null;
				String interfaceName = "";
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
				// Reset before sending, so a call that throws leaves it false and the later Save
				// sends every row.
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

					// Only a non-null reply with errors clears bAllApplied. One failing row, among
					// any number of rows, is enough to make Save resend them all.
					if (response != null && response.hasErrors()) {
						bAllApplied = false;
					}
					updateUI(response);
				}

				m_bApplySaveFlag = bAllApplied;
				m_ttInterfaceStatusTab.setCursor(null);
			} else if (evt.getActionCommand().equals("Save")) {
				// Save sends the rows only when no error-free Apply came before it. After such an
				// Apply it just clears the flag, so a second Save would send again. The window
				// closes in both cases unless a call throws.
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

		// Checked after the try block, so Cancel closes the window whatever happened in the
		// branches above.
		if (evt.getActionCommand().equals("Cancel")) {
			m_ttInterfaceStatusTab.getTelephonyWindow().close();
		}

	}

	/**
	 * A null reply is skipped and an error reply is shown as a message. Of the other replies only
	 * an ITFAXInfo reaches the tab, through refresh; a String is printed and anything else is
	 * dropped.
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
