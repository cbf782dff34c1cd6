/*
 * Maps each button's action command of the calling dialog to a TelephonyManager call and closes
 * the dialog afterwards.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.TelephonyManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Buttons of the incoming/waiting call dialog: accept, reject, replace (swap) and conference,
 * sent through TelephonyManager; the dialog then closes.
 */
public class CallingUIListener implements ActionListener
{
	private CallingUI m_callingUI;

	public CallingUIListener(CallingUI callingUI)
	{
		m_callingUI = callingUI;
	}

	public void actionPerformed(ActionEvent e)
	{
		String strCommand = e.getActionCommand();
		TelephonyManager telManager = TelephonyManager.getInstance();
		try
		{
			// Commands are matched exactly; an unknown one calls nothing but the dialog still
			// closes.
			if (strCommand.equals("accept"))
				telManager.acceptCall();
			else if (strCommand.equals("reject"))
				telManager.rejectCall();
			else if (strCommand.equals("replace"))
				telManager.swapCalls();
			else if (strCommand.equals("conf"))
				telManager.makeConference();
		}
		catch (UTStateFatalException ex)
		{
			// Each checked failure only shows its message, so control still reaches the close
			// below.
			MessageHandler.displayMessage(ex.getMessage());
		}
		catch (TimeOutException ex)
		{
			MessageHandler.displayMessage(ex.getMessage());
		}
		catch (ConnectionException ex)
		{
			MessageHandler.displayMessage(ex.getMessage());
		}
		catch (BusinessException ex)
		{
			MessageHandler.displayMessage(ex.getMessage());
		}
		// Runs after success or after a handled exception; an unchecked exception from the manager
		// would skip it.
		m_callingUI.disposeScreen();
	}
}
