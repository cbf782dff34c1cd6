/*
 * Sends a Bluetooth configuration request through a ConfigProcessor chosen by mapping the event
 * name. When the reply is a BTConfig, its status, name and discover mode go into the static
 * controls of ConfigureBluetoothScreen. info is forwarded unchanged, so the same call serves both
 * reads and writes. The last status seen is kept in a public static field. Reply errors and most
 * exceptions are shown to the user; BusinessException is swallowed.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.BTConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureBluetoothScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.security.bo.SessionInfo;

import java.awt.Color;

import javax.swing.JPanel;

public class BluetoothConfigHandler {
    
    /**
     * Holds the status from the last BTConfig reply and is shared by all instances. It is left
     * unchanged when a reply has errors or is not a BTConfig.
     */
    public static String status = "";
    
    public BluetoothConfigHandler()
    {
    }
    
    public void handleConfiguration(String eventName, Object info)
    {
        
        String discoverMode = "";
        String securityMode = "";
        String name = "";
        String value = "";
        String errorCode = "";
        BTConfig btConfig = null;
        
        String utName = getCurrentUTName();
        
        Mapping mapping = Mapping.getInstance();
        String functionName = (String)mapping.get(eventName);
        ConfigProcessor configProcessor = new ConfigProcessor(utName,
                                                              functionName);
        try
        { 
            
            UTResponse utResponse = configProcessor.processConfiguration(info);
            if (utResponse.hasErrors()) {
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else if(utResponse.getResponse() instanceof BTConfig)
            {
            

                // A reply that is not a BTConfig leaves both the screen and status untouched.
                btConfig = (BTConfig)utResponse.getResponse();
                status = btConfig.getStatus();
                // White, used to restore the field backgrounds when Bluetooth is enabled.
                Color color = new Color(255,255,255);
                
                // status "0" means Bluetooth is disabled: grey out the controls
                if(status.equals("0"))
                {
                        // The background comes from the text field's parent, so the disabled
                        // fields match the panel. This cast requires that parent to be a JPanel.
                        JPanel panel = (JPanel) ConfigureBluetoothScreen.s_NameJTextField.getParent();
                        Color color1 = panel.getBackground();
                        ConfigureBluetoothScreen.s_BTNameJLabel.setEnabled(false);
                        ConfigureBluetoothScreen.s_DisModeJLabel.setEnabled(false);
                        ConfigureBluetoothScreen.s_SecModeJLabel.setEnabled(false);
                        ConfigureBluetoothScreen.s_NameJTextField.setEnabled(false);
                        ConfigureBluetoothScreen.s_NameJTextField.setBackground(color1);
                        ConfigureBluetoothScreen.s_ListJButton.setEnabled(false);
                        // The discover-mode buttons are disabled here, but their selected state is
                        // still set further down from the discover mode.
                        ConfigureBluetoothScreen.s_DisableRadioButton.setSelected(true);
                        ConfigureBluetoothScreen.s_EnableDisButton.setEnabled(false);
                        ConfigureBluetoothScreen.s_DisableDisButton.setEnabled(false);
                        ConfigureBluetoothScreen.s_PasswordField.setEnabled(false);
                        ConfigureBluetoothScreen.s_PasswordField.setBackground(color1);
                    
                }
                else
                {
                    
                        ConfigureBluetoothScreen.s_BTNameJLabel.setEnabled(true);
                        ConfigureBluetoothScreen.s_DisModeJLabel.setEnabled(true);
                        ConfigureBluetoothScreen.s_SecModeJLabel.setEnabled(true);
                        ConfigureBluetoothScreen.s_NameJTextField.setEnabled(true);
                        ConfigureBluetoothScreen.s_ListJButton.setEnabled(true);
                        ConfigureBluetoothScreen.s_NameJTextField.setBackground(color);
                        // Any status other than "0" counts as enabled and selects the enable radio
                        // button.
                        ConfigureBluetoothScreen.s_EnableRadioButton.setSelected(true);
                        ConfigureBluetoothScreen.s_EnableDisButton.setEnabled(true);
                        ConfigureBluetoothScreen.s_DisableDisButton.setEnabled(true);
                        ConfigureBluetoothScreen.s_PasswordField.setEnabled(true);
                        ConfigureBluetoothScreen.s_PasswordField.setBackground(color);
                    
                }
                
                // The name is written in both states, so a disabled field still shows the reported
                // name.
                name = btConfig.getName();
                ConfigureBluetoothScreen.s_NameJTextField.setText(name);

                discoverMode = btConfig.getDiscoverMode();
                // Only "0" and "1" are handled. Any other discover mode leaves both buttons as
                // they were.
                if (discoverMode.equals("0"))
                {
                    ConfigureBluetoothScreen.s_DisableDisButton.setSelected(true);
                    ConfigureBluetoothScreen.s_EnableDisButton.setSelected(false);
                }
                if (discoverMode.equals("1"))
                {
                    ConfigureBluetoothScreen.s_DisableDisButton.setSelected(false);
                    ConfigureBluetoothScreen.s_EnableDisButton.setSelected(true);
                }
             
            }
        }
        catch (UTStateFatalException ufe) {
            MessageHandler.displayMessage(ufe.getMessage());
        }
        catch (TimeOutException toe) {
            MessageHandler.displayMessage(toe.getMessage());
        }
        catch (ConnectionException ce) {
            MessageHandler.displayMessage(ce.getMessage());
        }
        catch (ClassNotFoundException cnfe) {
            MessageHandler.displayMessage(cnfe.getMessage());
        }
        catch (BusinessException be) {
        }
    }
        
    /**
     * Takes the UT name from the session held by SecurityManager to address the ConfigProcessor.
     */
    private String getCurrentUTName()
    {
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }    

    
}
