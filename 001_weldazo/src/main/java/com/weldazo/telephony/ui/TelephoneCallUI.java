/*
 * Builds a small dialling panel: a number field, a mute or hang-up button and a call button,
 * placed with absolute bounds and wired to a TelephoneCallUIListener that performs the actions.
 * Labels come from the "telCall" screen resources, and the terminal name in the session selects
 * terminal-specific behaviour. Both buttons are public static fields, so the listener and
 * notifyUTDisconnect act on the same buttons, and each new panel replaces them. Their starting
 * state depends on MapHandler's exit-pointing flag and ConstantClass.strIasynchEvent, and
 * notifyUTDisconnect changes them as the terminal connection changes.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;

import java.awt.Color;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Purpose : This class implements the UI part of Telephone Call feature.
 */

public class TelephoneCallUI extends JPanel
{
    private JTextField m_phoneNumTextField;

    private JLabel m_phoneNumLabel;

    /**
     * Static and public so the listener can enable and disable it; it holds the button of the most
     * recently built panel.
     */
    public static JButton m_callButton;

    public static JButton m_muteButton;

    private TelephoneCallUIListener m_telCallListener;

    private Map m_screenLabelsHashMap;

    /**
     * Default constructor.
     */

    public TelephoneCallUI()
    {
        try
        {
           // If loading fails, the message is shown but the map stays null, and the label lookups
           // that follow would then throw.
           m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("telCall");
        }
        catch (FileNotFoundException e)
        {
           MessageHandler.displayMessage(e.getMessage());
        }
        catch (MissingResourceException e)
        {
           MessageHandler.displayMessage(e.getMessage());
        }
        
        // Created before the buttons so each of them can register it; the listener reads the
        // session's terminal name in its own constructor.
        m_telCallListener = new TelephoneCallUIListener(this);

        this.m_phoneNumLabel = new JLabel((String)m_screenLabelsHashMap.get("number"));
        this.m_phoneNumLabel.setBounds(5, 0, 50, 20);
        this.m_phoneNumTextField = new JTextField();
        this.m_phoneNumTextField.setBounds(5, 20, 100, 20);
        // the "nera" terminal shows a hang-up button in place of mute
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager
                .getSessionInfo();
        String UTName = sessionInfo.getUTName();
        // Either way the button keeps the "mute" action command, and the listener tells the two
        // behaviours apart by terminal name.
        if (UTName.equalsIgnoreCase("nera"))
        {
            m_muteButton = new TelRoundButton((String)m_screenLabelsHashMap.get("hangup"));
        }
        else
        {
            m_muteButton = new TelRoundButton((String)m_screenLabelsHashMap.get("mute"));

        }

        this.m_muteButton.setActionCommand("mute");
        this.m_muteButton.addActionListener(m_telCallListener);
        m_muteButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_muteButton.setBounds(115, 10, 60, 25);
        // Starts disabled; the listener enables it once a call is being placed.
        m_muteButton.setEnabled(false);
        this.m_callButton = new TelRoundButton((String)m_screenLabelsHashMap.get("call"));
        this.m_callButton.setActionCommand("call");
        this.m_callButton.addActionListener(m_telCallListener);
        m_muteButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

        this.m_callButton.setBounds(190, 10, 60, 25);
        m_callButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

        setLayout(null);
        this.setBorder(BorderFactory.createEtchedBorder());
        this.setBackground(Color.white);
        this.setForeground(Color.white);
        this.add(m_phoneNumLabel);
        this.add(m_phoneNumTextField);

        // For "addvalue" the listener is removed again, so the button is shown grey and its clicks
        // do nothing; the call button keeps its listener.
        if (UTName.equalsIgnoreCase("addvalue"))
        {
            m_muteButton.removeActionListener(m_telCallListener);
            m_muteButton.setBackground(Color.gray);
        }
        this.add(m_muteButton);
        this.add(m_callButton);

        // Without the exit-pointing flag, both buttons start disabled, including the call button.
        if (!MapHandler.getIsExitPointingFlag())
        {
            this.m_callButton.setEnabled(false);
            this.m_muteButton.setEnabled(false);
        }
        // When strIasynchEvent is "1", the call button starts disabled whatever the pointing flag
        // says.
        if (ConstantClass.strIasynchEvent.equalsIgnoreCase("1"))
        {
        	this.m_callButton.setEnabled(false);
        }
    }

    /**
     * This method puts the given number into the text field.
     * @param phoneNum
     */
    public void addNum(String phoneNum)
    {
        // addNum and setNumber both replace the field text; setNumber also prints the number to
        // standard output.
        m_phoneNumTextField.setText(phoneNum);
    }

    /**
     * This method returns the phone number in the text field .
     * @return the text of the phone number field
     */
    public String getNumber()
    {
        // Returns the raw field text; the listener treats exactly "" as no number entered.
        return m_phoneNumTextField.getText();
    }

    /**
     * This method sets the Telephone number on TeleCall UI
     * 
     * @param telNum
     */

    public void setNumber(String telNum)
    {
        System.out.println("phno from ctm is " + telNum);
        m_phoneNumTextField.setText(telNum);
    }

    /**
     * This method will be called when UT is disconnected.
     */

    public void notifyUTDisconnect(boolean status)
    {
        System.out.println("notify UT Disconnect method is called");
        
        System.out.println("$$$$$$$$$$$$$The MapHandler.getIsExitPointingFlag status is: "+ MapHandler.getIsExitPointingFlag());
        
        // Traced: status true with the flag set enables call and disables mute, status true
        // without the flag disables both, and status false disables both whatever the flag.
        if (status)
        {
            if (MapHandler.getIsExitPointingFlag())
            {
                this.m_callButton.setEnabled(status);
                this.m_muteButton.setEnabled(!status);
            }
            else
            {
                this.m_callButton.setEnabled(!status);
                this.m_muteButton.setEnabled(!status);
            }
        }
        else
        {
            m_muteButton.setEnabled(status);
            m_callButton.setEnabled(status);
        }

    }


}
