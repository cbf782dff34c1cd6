/*
 * Applies the Ethernet NAT choice from the configure NAT dialog. On OK it looks up message text
 * for the screen and derives a status of "1" or "0" from the two Ethernet radio buttons. It wraps
 * that status in a single NATMode for the "eth" interface and hands the one-element list to
 * NATConfigHandler under the "NAT" key. It then closes the static dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.NATMode;
import com.weldazo.cif.service.NATConfigHandler;
import com.weldazo.cif.ui.ConfigureNATScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;

/**
 * This class is an action listener for NAT OK button of ConfigureNATScreen dialog.
 *
 */
public class NATOKListener implements ActionListener {

    /**
     * Dialog passed in at construction; actionPerformed closes ConfigureNATScreen.s_JDialog rather
     * than this reference.
     */
    public JDialog natScreenUIObject	=	null;
	/**
     * Creates the listener for the given NAT screen dialog.
     */
    public NATOKListener(JDialog natScreenObj){
        natScreenUIObject = natScreenObj;
    }

    /**
     * Overridden method of ActionListener which handles the action of the button for which it
     * is added.
     */
    public void actionPerformed(ActionEvent ae) {
        String ethStatus = "1";
        String bthStatus = "1";
    	String ethInterfaceName = "";
    	String bthInterfaceName = "";
    	List modes = new Vector();
    	ScreenResourceManager screenResourceManagerObj = new ScreenResourceManager();
    	Map mapping = null;
        String message1 = "";
        String message2 = "";

        // If the screen resource file is missing, built-in reboot prompt texts are used instead.
        try {
        	mapping = ScreenResourceManager.getScreenElements("NATokScreen");
        	message1 = (String) mapping.get("message1");
        	message2 = (String) mapping.get("message2");
        } catch (FileNotFoundException fnfe) {
        	message1 = "This change will take effect after next reboot. \n" +
        	 			"Do you want to reboot now?";
        	message2 = "Restart terminal";
        }

        if(ConfigureNATScreen.s_EthNATRadioButton.isSelected()){
        	ethStatus = "1";
        }

        // Checked after the NAT button, so modem wins if both report selected; with neither
        // selected, the default "1" stands.
        if(ConfigureNATScreen.s_EthModemRadioButton.isSelected()){
        	ethStatus = "0";
        }

       	ethInterfaceName = "eth";

        NATMode ethNATMode = new NATMode(ethInterfaceName,ethStatus);
        modes.add(ethNATMode);
        NATConfigHandler configHandler = new NATConfigHandler();
        configHandler.handleConfiguration("NAT", modes);
        ConfigureNATScreen.s_JDialog.dispose();
    }
}
