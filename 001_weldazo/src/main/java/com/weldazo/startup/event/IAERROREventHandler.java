/*
 * Handles an _IAERROR line on its own thread. It splits the error code from the text at the first
 * comma, logs the text through LogController, closes an open pairing request dialog for code 1081,
 * and shows code and text through AddValueErrorHandler. processEvent fetches the log controller
 * before starting the thread, and one instance runs one event.
 */
package com.weldazo.startup.event;

import com.weldazo.cif.ui.PairingRequestScreen;
import com.weldazo.commonlib.AddValueErrorHandler;
import com.weldazo.commonlib.EventHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.util.service.StringUtilities;

import java.io.IOException;

public class IAERROREventHandler extends Thread implements EventHandler
{
	private String m_strReceivedData;

	private String m_strParsedResponse;

	private String m_strReceiveErrorText;

	private String m_strReceiveErrorCode;

	LogController m_logController;
	
	Object obj;

	public void processEvent(Object object)
	{
		try
		{
			m_logController = LogController.getLogController();
		}
		catch (IOException e)
		{
			// do nothing
		}
		obj = object;
		start();
	}
	/**
	 * (non-Javadoc)
	 * @see java.lang.Thread#run()
	 * gets the parsed data, strips it from extra characters and adds it 
	 * to the log.
	 */
	public void run()
	{
		m_strReceivedData = (String) obj;
		
		m_strParsedResponse = StringUtilities.removeBeginNewLine(m_strReceivedData);
		m_strParsedResponse = StringUtilities.removeEndNewLine(m_strParsedResponse);
		m_strParsedResponse = StringUtilities.removeEndOK(m_strParsedResponse);

		m_strParsedResponse = m_strParsedResponse.trim();
		if (m_strParsedResponse.startsWith("_IAERROR: "))
		{
			// Display Message Box
			String strIAERR;
			int nIndexIAERROR = m_strParsedResponse.indexOf("_IAERROR: ");
			strIAERR = m_strParsedResponse.substring(nIndexIAERROR + "_IAERROR: ".length());
			int nCommaIndex = strIAERR.indexOf(",");
			nCommaIndex = strIAERR.indexOf(",");
			// Without a comma nothing is logged or shown. Only the first comma splits, so for the
			// sample in main the code is 1001 and the text keeps everything after it, including
			// the inner comma, the leading space and the quotes.
			if (nCommaIndex != -1)
			{
				String strCommaFirstString = strIAERR.substring(0, strIAERR.indexOf(","));

				m_strReceiveErrorCode = strCommaFirstString.trim();
				String strCommaSecondString = strIAERR.substring(strIAERR.indexOf(",") + 1);
				m_strReceiveErrorText = strCommaSecondString.substring(strIAERR.indexOf(""));
				
				m_logController.addLogMsg("event","info", m_strReceiveErrorText);	//log the event
				
				System.out.println("n lastssssssssss firstParameter " + strCommaFirstString +" secondParameter " +m_strReceiveErrorText );
				
				//error 1081 closes the pairing request dialog
				if(strCommaFirstString.equals("1081"))
				{
					// The dialog is a static field; nulling it after dispose keeps a later 1081
					// from disposing it again.
					if(PairingRequestScreen.s_JDialog != null)
					{
						PairingRequestScreen.s_JDialog.dispose();
						PairingRequestScreen.s_JDialog=null;
					}
				}

				AddValueErrorHandler addValueHandler = new AddValueErrorHandler();
				addValueHandler.displayUI(m_strReceiveErrorCode, m_strReceiveErrorText);
				
			}
		}
	}
	//Main method to test IAERROR event handling
	public static void main(String[] args) 
	{
		// The message itself holds a comma, which exercises the first-comma split.
		String test = "_IAERROR: 1001, \"SIM was removed, Restarting\"";
		IAERROREventHandler in = new IAERROREventHandler();
		in.processEvent(test);
	}
	

}
