/*
 * Routes the Apply, Save, Cancel and CurrentValues button commands of the Closed User Group tab to
 * the CUG service handler and feeds the results back into the tab. Apply and Save read the tab's
 * fields with getData, send them through sendRequest(CUGInfo) and pass the response to updateUI,
 * while CurrentValues uses the no-argument sendRequest. Both sendRequest overloads display the
 * message of any of the four service exceptions and return null, which updateUI takes as nothing
 * to show. actionPerformed sets m_bMessageFlag just before each updateUI call to decide whether
 * the success dialog appears.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.bo.CUGInfo;
import com.weldazo.telephony.service.CUGServiceHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 *	This class handles all user generated events(request) for Closed User Group
 */

public class CUGEventHandler implements ActionListener {

	private CUGTab m_cugTab;
	private CUGServiceHandler m_cugSH;
	/**
	 * Labels from the "cug" screen resource, used for log text and dialog text; it stays null if
	 * loading throws, because the catch blocks only display the message.
	 */
	private Map m_screenLabelsHashMap;
	/**
	 * When false, the next response without errors in updateUI shows the success dialog and then
	 * sets this back to true.
	 */
	private boolean m_bMessageFlag;

	/**
	 * Static, so it is created once for the class; getLogger returns null if the log controller
	 * cannot be obtained.
	 */
	private static LogController s_LogController = getLogger();
	/**
	 * The tab creates this handler in createGUI and registers it on its buttons, so the tab is the
	 * source of data and the target of refresh.
	 */
	public CUGEventHandler(CUGTab cugTab) {
		m_cugTab = cugTab;
		m_cugSH = new CUGServiceHandler();
		try {
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("cug");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}

	}

	public void actionPerformed(ActionEvent evt) {
		System.out.println("In CUGEventHandler ");
		// The command strings must match those set with setActionCommand in CUGTab, or the event
		// falls through every branch and is ignored.
		if (evt.getActionCommand().equals("Apply")) {
			// With no connection the CIF_0002 message is shown and no request is built or sent.
			if (!StartupManager.isConnectionAvailable()) {
				MessageHandler.displayMessage("CIF_0002");
				return;
			}
			boolean m_bApplySaveFlag = true;
			CUGInfo cugInfo = m_cugTab.getData();
			UTResponse res = sendRequest(cugInfo);
			// Reset to false so a write that succeeds always shows the success dialog.
			m_bMessageFlag = false;
			updateUI(res);
		} else if (evt.getActionCommand().equals("Save")) {
			if (!StartupManager.isConnectionAvailable()) {
				MessageHandler.displayMessage("CIF_0002");
				return;
			}
			CUGInfo cugInfo = m_cugTab.getData();
			UTResponse res = sendRequest(cugInfo);
			m_bMessageFlag = false;
			updateUI(res);
			// The window closes whatever the outcome, since close runs after updateUI regardless
			// of res.
			m_cugTab.getTelephonyWindow().close();
		} else if (evt.getActionCommand().equals("Cancel")) {
			m_cugTab.getTelephonyWindow().close();
		} else if (evt.getActionCommand().equals("CurrentValues")) {
			if (!StartupManager.isConnectionAvailable()) {
				MessageHandler.displayMessage("CIF_0002");
				return;
			}
			// The wait cursor covers the blocking read; setting null afterwards makes the panel
			// use its parent's cursor again.
			m_cugTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			UTResponse res = sendRequest();
			// reading current values shows no success dialog
			m_bMessageFlag = true;
			updateUI(res);
			m_cugTab.setCursor(null);
		}
	}

	/**
	 * This interacts with the service handler to process the service
	 */
	private UTResponse sendRequest(CUGInfo cugInfo) {

		// Stays null when any of the caught exceptions occurs, so the caller's updateUI returns at
		// once.
		UTResponse utResponse = null;
		try {
			utResponse = m_cugSH.processService(cugInfo);
			// The log entry is written only after the service call returns: status "0" logs the
			// enableCUGLog label, "1" logs disableCUGLog, and any other status logs nothing.
			if (cugInfo.getStatus().equals("0"))
				s_LogController.addLogMsg("network", "info", (String) m_screenLabelsHashMap.get("enableCUGLog"));
			else if (cugInfo.getStatus().equals("1")) {
				s_LogController.addLogMsg("network", "info", (String) m_screenLabelsHashMap.get("disableCUGLog"));
			}
		} catch (UTStateFatalException te) {
			MessageHandler.displayMessage(te.getMessage());
		} catch (TimeOutException te) {
			MessageHandler.displayMessage(te.getMessage());
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage(ce.getMessage());
		} catch (BusinessException be) {
			MessageHandler.displayMessage(be.getMessage());
		}

		return utResponse;

	}

	/**
	 * This interacts with the service handler to process the service
	 */
	private UTResponse sendRequest() {

		UTResponse utResponse = null;
		try {
			// Reads the current settings; the fixed log line is written only if this call returns
			// without an exception.
			utResponse = m_cugSH.processService();
			s_LogController.addLogMsg("network", "info", "Reading current CUG settings");
		} catch (UTStateFatalException te) {
			MessageHandler.displayMessage(te.getMessage());
		} catch (TimeOutException te) {
			MessageHandler.displayMessage(te.getMessage());
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage(ce.getMessage());
		} catch (BusinessException be) {
			MessageHandler.displayMessage(be.getMessage());
		}
		return utResponse;

	}

	/**
	 * Null means sendRequest already showed an error; an error response shows its error; otherwise
	 * a CUGInfo payload refreshes the tab and any other payload is only printed.
	 */
	private void updateUI(UTResponse response) {
		if (response == null)
			return;
		if (response.hasErrors())
		{
			MessageHandler.displayMessage((String) response.getError());
		} else {
			Object obj = response.getResponse();

			if (obj instanceof CUGInfo) {
				CUGInfo info = (CUGInfo) obj;
				m_cugTab.refresh(info);
			} else
				System.out.println(obj);

			// For example, Apply sets the flag to false, so one dialog appears and the flag
			// becomes true; CurrentValues sets it to true first, so no dialog appears.
			if (!m_bMessageFlag) {
				ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), (String) m_screenLabelsHashMap.get("success"), (String) m_screenLabelsHashMap.get("info"),
						JOptionPane.INFORMATION_MESSAGE, icon);
				m_bMessageFlag = true;
			}

		}
	}
	/**
	 * The IOException is swallowed, so the result is null when the log controller cannot be
	 * created.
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
