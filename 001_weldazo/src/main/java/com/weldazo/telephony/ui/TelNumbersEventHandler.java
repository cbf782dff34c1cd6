/*
 * Reacts to button actions from the telephone numbers tab. An "OK" command asks
 * TelNumServiceHandler for the number list and pushes a List response into the tab's shared table
 * through TelNumbersTab.refresh. A "Close" command disposes the tab's owning TelephonyWindow.
 * Error replies and the four checked service exceptions are shown through MessageHandler rather
 * than thrown out of the event thread, and a null response ends the handling silently.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.TelNumServiceHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Purpose      : This class handles all the events generating
 * Description  : This class handles the application  events by implementing
 *                the 'ActionListener' interface
 */
public class TelNumbersEventHandler implements ActionListener
{
	/**
	 * Handle to the telephone numbers tab
	 */
	private TelNumbersTab m_telNumTab;

	/**
	 * handle to CNUM service handler
	 */
	private TelNumServiceHandler m_telNumSH;

	/**
	 * Holds the latest service response; it is overwritten on each "OK" action and only read
	 * within that same call.
	 */
	private UTResponse m_utResponse;


	/**
	 * Parametrised constructor
	 * @param m_telNumTab
	 */
	public TelNumbersEventHandler(TelNumbersTab m_telNumTab)
	{
		this.m_telNumTab=m_telNumTab;
		// Each handler owns its own service handler, separate from the one the tab creates for its
		// initial load.
		m_telNumSH=new TelNumServiceHandler();
	}


	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt)
	{
			try
			{
				System.out.println("In TelNumbersEventHandler " );
				// The two commands are checked one after the other, not with else, so each event
				// is compared against both strings.
				if(evt.getActionCommand().equals("OK"))
				{
					m_utResponse= m_telNumSH.processService();
					if(m_utResponse==null)
					{
						// Returning here also skips the "Close" check, which cannot match an "OK"
						// event anyway.
						return;
					}
					else if(m_utResponse.hasErrors())
					{
						MessageHandler.displayMessage((String)m_utResponse.getError());
					}
					else
					{
						Object resObj=m_utResponse.getResponse();
						// Only a List payload updates the table; any other payload is just printed
						// to standard output.
						if(resObj instanceof List)
						{
							List list=(List)resObj;
							// refresh is static and replaces the model of the one shared table, so
							// no instance is needed here.
							TelNumbersTab.refresh(list);
						}
						else
						{
							System.out.println("response of CNUM in telNumEH"+resObj);
						}
						
					}
				}
				if(evt.getActionCommand().equals("Close"))
				{
					// This disposes the whole telephony window, not just this tab.
					this.m_telNumTab.getTelephonyWindow().dispose();
				}
			}
			catch(UTStateFatalException e)
			{
				// Every exception type is handled the same way: its message is shown and the table
				// keeps its previous model.
				MessageHandler.displayMessage(e.getMessage());
			}
			catch(TimeOutException e)
			{
				MessageHandler.displayMessage(e.getMessage());
			}
			catch(ConnectionException e)
			{
				MessageHandler.displayMessage(e.getMessage());
			}
			catch(BusinessException e)
			{
				MessageHandler.displayMessage(e.getMessage());
			}

	}
}
