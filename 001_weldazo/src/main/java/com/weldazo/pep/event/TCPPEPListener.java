package com.weldazo.pep.event;

import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.nativeresource.win.PEPIOWrapper;
import com.weldazo.pep.bo.TCPPEPConfig;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.pep.ui.TCPPEPScreen;
import com.weldazo.security.bo.SessionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Buttons of the TCP accelerator screen: Apply asks the driver for the chosen spoofing state and
 * keeps it in the session, OK does the same and closes, Cancel closes, Help shows the screen's help.
 */
public class TCPPEPListener implements ActionListener
{
	/**
	 * Alias the help broker uses to find this screen's page.
	 */
	private String m_smyAliasName = "TCPPEPScreen";

	public void actionPerformed(ActionEvent actionEvent)
	{
		String strCommand = actionEvent.getActionCommand();
		if (strCommand.equals("apply"))
		{
			applyState();
			// The screen stays open, so Apply is greyed until the combo changes again.
			TCPPEPScreen.m_ApplyButton.setEnabled(false);
		}
		else if (strCommand.equals("ok"))
		{
			applyState();
			// applyState runs before close, because close empties the combo that the choice is
			// read from.
			close();
		}
		else if (strCommand.equals("cancel"))
		{
			close();
		}
		else if (strCommand.equals("help"))
		{
			IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(TCPPEPScreen.m_JDialog, m_smyAliasName);
		}
	}

	/*
	 * The combo box holds the "on" and "off" texts of the screen's resources.
	 */
	private void applyState()
	{
		String strSelected = (String) TCPPEPScreen.s_PEPStateCB.getSelectedItem();
		// With no choice, nothing is sent and the session keeps its old status.
		if (strSelected == null) return;
		// Any text other than the mapped "on" text counts as a request to disable.
		boolean bEnable = strSelected.equals(TCPPEPScreen.s_mapping.get("on"));
		SessionInfo sessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
		sessionInfo.setTcpPepStatus(bEnable);
		// The requested state is set first; PEPResponseUpdate rolls it back if enabling fails.
		TCPPEPConfig.getInstance().setEnabled(bEnable);
		PEPInterfaceManager.getInstance().spoofing(bEnable ? PEPIOWrapper.ENABLE_SPOOFING : PEPIOWrapper.DISABLE_SPOOFING);
	}

	private void close()
	{
		// Cleared like the window-closing handler does, so the next screen fills it afresh.
		TCPPEPScreen.s_PEPStateCB.removeAllItems();
		TCPPEPScreen.m_JDialog.dispose();
	}
}
