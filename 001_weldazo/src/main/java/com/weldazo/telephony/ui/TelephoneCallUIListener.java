/*
 * Handles the "mute" and "call" commands from TelephoneCallUI by sending them to the terminal
 * through CallMutingServiceHandler and TelCallServiceHandler. It keeps the panel's static buttons
 * and CallMonitor's muted and called flags in line with each reply. Nothing runs unless
 * StartupManager reports a connection. Behaviour depends on the terminal name read in the
 * constructor: for "nera" mute acts as a hang-up and call requests are wrapped in an InfoBO, for
 * "AddValue" a ";" is added to the dial string, and for other names mute toggles on and off. Both
 * send helpers show service exceptions and return null, so a null reply means the request failed.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.service.CallMonitor;
import com.weldazo.telephony.service.CallMutingServiceHandler;
import com.weldazo.telephony.service.TelCallServiceHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Purpose      : This class has listener methods for call button and mute button
 */
public class TelephoneCallUIListener implements ActionListener
{
	/**
	 * Handle to TeleCall UI Plane
	 */
	private TelephoneCallUI m_telCallUI;

	/**
	 * state of mute button of callMonitor.
	 */
	private boolean m_bMuteStatus=true;

	/**
	 * Private instance of UTResponse.
	 */
	private UTResponse m_utResponse;

	/**
	 * Screen labels used by this listener.
	 */
	private Map m_screenLabelsHashMap;

	/**
	 * Private instance of Logger class
	 */
    private static LogController s_LogController = getLogger();
    
    /**
     * Read from the session once in the constructor and compared case-insensitively against "nera"
     * and "AddValue".
     */
    private String m_strUTName;

	private static LogController getLogger()
	{
		// If getLogController throws IOException, null is returned and the static logger stays
		// null for every later log call.
		LogController logController = null;

		try
		{
			logController = LogController.getLogController();
		}
		catch (IOException ex)
		{
		}
		return logController;
	}

	/**
	* Parametrised constructor.
	* @param m_telCallUI  handle to Telephone Call UI object.
	*/
	public TelephoneCallUIListener(TelephoneCallUI m_telCallUI)
	{
		this.m_telCallUI=m_telCallUI;
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        m_strUTName = sessionInfo.getUTName();
		try
		{
			// Log and dialog texts come from the "callbarring" resource set; if loading fails, the
			// map stays null.
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("callbarring");
		}
		catch(MissingResourceException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch(FileNotFoundException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
	}

	/**
	* @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	*/
	public void actionPerformed(ActionEvent evt)
	{
		// Without a connection the event is ignored and the buttons keep their current state.
		if(!StartupManager.isConnectionAvailable())
		{
			return;
		}
		
		if(evt.getActionCommand().equals("mute"))
		{
            // For "nera" the buttons switch to the idle state and CallMonitor is marked muted
            // before "1" is sent, so the screen already shows the expected result while the
            // request runs.
            if(m_strUTName.equalsIgnoreCase("nera"))
            {
                m_telCallUI.m_callButton.setEnabled(true);
                m_telCallUI.m_muteButton.setEnabled(false);
                CallMonitor.setMuted(true);
                m_utResponse=sendMuteRequest("1");
                // A null reply, whose exception has already been shown, leaves that early switch
                // in place.
                if(m_utResponse!=null)
                {
                    if(m_utResponse.hasErrors())
                    {
                        // An error reply undoes the early switch: call is disabled, mute is
                        // enabled and the muted flag is cleared.
                        m_telCallUI.m_callButton.setEnabled(false);
                        m_telCallUI.m_muteButton.setEnabled(true);
                        CallMonitor.setMuted(false);
                        System.out.println("ERROR in telCallUIListener");
                        MessageHandler.displayMessage((String)m_utResponse.getError());
                    }
                    else
                    {
                        String resp1=(String)m_utResponse.getResponse();
                        // A "no carrier" reply keeps the buttons idle but clears the muted flag.
                        if(resp1.equalsIgnoreCase("no carrier"))
                        {
                            m_telCallUI.m_callButton.setEnabled(true);
                            m_telCallUI.m_muteButton.setEnabled(false);
                            CallMonitor.setMuted(false);
                        }
                    }
                }
            }
            
            else
            {	System.out.println("Muting");
                // m_bMuteStatus starts true, so the first press sends "1" and sets it false, the
                // second sends "0" and sets it true, and so on.
                if(m_bMuteStatus)
                {
                    m_utResponse=sendMuteRequest("1");
                    m_bMuteStatus=false;
                    s_LogController.addLogMsg("network","info",(String)(m_screenLabelsHashMap.get("enableMute")));
                }
                else
                {
                    m_utResponse=sendMuteRequest("0");
                    m_bMuteStatus=true;
                    s_LogController.addLogMsg("network","info",(String)(m_screenLabelsHashMap.get("disableMute")));
                }
                
                // After an error reply the flag goes back to true, so the next press sends "1"
                // again; a null reply keeps the toggled value.
                if(m_utResponse!=null && m_utResponse.hasErrors())
                {
                    MessageHandler.displayMessage((String)m_utResponse.getError());
                    m_bMuteStatus=true;
                }
            }

		}
		// Checked even after a "mute" event, since it is not an else branch.
		if(evt.getActionCommand().equals("call"))
		{
			// The buttons switch to the in-call state before the number is checked; each failure
			// path below puts them back to call enabled and mute disabled.
			m_telCallUI.m_callButton.setEnabled(false);
			m_telCallUI.m_muteButton.setEnabled(true);

			System.out.println("Calling");
            String number=this.m_telCallUI.getNumber();
            // Only the exact empty string counts as missing; a number made of spaces is sent as
            // typed.
            if(number.equals(""))
            {
            	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
    			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("enterNumber"),(String)m_screenLabelsHashMap.get("info"),JOptionPane.INFORMATION_MESSAGE,icon);
    			m_telCallUI.m_callButton.setEnabled(true);
    			m_telCallUI.m_muteButton.setEnabled(false);
            }
            else
            {
            	// Set before dialling so CallMonitor sees the call while it is placed; a null or
            	// error reply clears it again.
            	CallMonitor.setCalled(true);
                if(m_strUTName.equalsIgnoreCase("AddValue"))
                {
                    // For example, "12345" is sent as "12345;".
                    number=number+";";
                }
                
                m_utResponse=sendCallRequest(number);

                if(m_utResponse==null)
                {
                	System.out.println("Failed to initiate a call");
                    m_telCallUI.m_callButton.setEnabled(true);
                    m_telCallUI.m_muteButton.setEnabled(false);
                    CallMonitor.setCalled(false);
                }

                else if(m_utResponse.hasErrors())
                {
                	
                	m_telCallUI.m_callButton.setEnabled(true);
                    m_telCallUI.m_muteButton.setEnabled(false);
                    CallMonitor.setCalled(false);
                    System.out.println("ERROR in telCallUIListener");
                    MessageHandler.displayMessage((String)m_utResponse.getError());
                }
                else
                {
                    String resp=(String)m_utResponse.getResponse();
                    // The reply text is inspected only for nera and AddValue; for other terminals
                    // any non-error reply leaves the buttons in the in-call state.
                    if(m_strUTName.equalsIgnoreCase("nera")|| m_strUTName.equalsIgnoreCase("AddValue"))
                    {
                        // These three replies mean the call did not connect, so the idle state
                        // comes back and the called flag is cleared.
                        if(
                              resp.equalsIgnoreCase("no carrier")
                              || resp.equalsIgnoreCase("busy")
                              || resp.equalsIgnoreCase("congestion")
                        )
                        {
                            m_telCallUI.m_callButton.setEnabled(true);
                            m_telCallUI.m_muteButton.setEnabled(false);
                            CallMonitor.setCalled(false);
                        }
                        
                        // An "ok" reply disables both buttons while the called flag stays set.
                        if(resp.equalsIgnoreCase("ok"))
                        {
                            m_telCallUI.m_callButton.setEnabled(false);
                            m_telCallUI.m_muteButton.setEnabled(false);
                        }
                    }
                }
            }
		}
	}

	/**
	 * This method sends request to CallMutingServiceHandler to set the
	 * state of the mute button.Thie method accepts a String parameter
	 * indicating the mute status.
	 * @param muteStatus
	 * @return the response, or null if the request failed
	 */
	private UTResponse sendMuteRequest(String muteStatus)
	{
		UTResponse utResponse = null;
		try
		{
			// A new service handler is made for each request, and the status string "1" or "0" is
			// passed through unchanged.
			utResponse = new CallMutingServiceHandler().processService(muteStatus);
		}
		catch(UTStateFatalException e)
		{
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
        
		// Null whenever one of the four exceptions was caught, after its message has been shown.
		return utResponse;
	}

	/**
	 * This method will send the call request to TelCallServiceHandler.
	 * The parameter of the service command is the dial string.
	 * @param number
	 * @return the response, or null if the request failed
	 */
	private UTResponse sendCallRequest(String number)
	{
		UTResponse utResponse = null;
		try
		{
            Object info = number;
            if(m_strUTName.equalsIgnoreCase("nera"))
            {
                // For "nera" the dial string is wrapped in an InfoBO with an empty second argument
                // and "set"; other terminals get the plain string.
                info = new InfoBO(info,"","set");
            }            
			utResponse = new TelCallServiceHandler().processService(info);
			
			// Logged only after processService returns normally, as the "calling" label followed
			// by the dial string including any added ";"; if the label is missing, String.valueOf
			// writes "null" in its place.
			s_LogController.addLogMsg("network","info",(new StringBuffer(String.valueOf((String)m_screenLabelsHashMap.get("calling")))).append(number).toString());
		}
		catch(UTStateFatalException e)
		{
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
		// As with sendMuteRequest, null means an exception was caught and already shown.
		return utResponse;
	}
}
