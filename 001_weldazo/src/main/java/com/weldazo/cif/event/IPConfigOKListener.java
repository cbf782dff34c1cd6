/*
 * Serves the OK and Apply buttons of the LAN screen's DNS settings. Each event validates the
 * primary then the secondary address panel, then rebuilds each address from its panel and queues
 * an entry only for an address that differs from the one this listener read last time. The list
 * goes to an IP configuration handler only while the static areCommandsSent flag is false; the
 * flag is then set, and the caret listener on the input fields clears it again. OK then closes the
 * dialog and Apply disables its button.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.IPConfig;
import com.weldazo.cif.service.IPConfigHandler;
import com.weldazo.cif.ui.ConfigureLANScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class IPConfigOKListener implements ActionListener
{
	/**
	 * Shared with the caret listener: set after commands are sent, cleared when the caret moves in
	 * an input field, which also re-enables Apply.
	 */
	public static boolean areCommandsSent = false;
	/**
	 * Last address read on a validated event; starts empty, and since a valid panel never yields
	 * an empty address, the first validated event queues both entries.
	 */
	private String oldPrimaryAddress = "";
	private String oldSecondaryAddress = "";
	String errorIcon = "com/weldazo/startup/resource/images/Error.gif";

	public IPConfigOKListener()
	{
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		boolean validated = true;
		String primaryAddress = "";
		String secondaryAddress = "";
		IPConfig ipConfig = null;
		// Entries are added primary first, then secondary, so the list holds zero, one or two
		// items.
		List ipConfigList = new Vector();
		IPConfigHandler ipConfigHandler = null;
		String action = "";
		
		if(validated)
			validated = validate(ConfigureLANScreen.s_PrimaryPanel);
		// The secondary panel is checked only when the primary one passed.
		if(validated)
			validated = validate(ConfigureLANScreen.s_SecondaryPanel);
		
		if(validated)
		{
			primaryAddress = getAddress(ConfigureLANScreen.s_PrimaryPanel);
			
			// Comparison ignores case; the stored value is updated afterwards whether or not an
			// entry was queued.
			if(!oldPrimaryAddress.equalsIgnoreCase(primaryAddress))
			{
				// The key is passed with its surrounding double quotes included.
				ipConfig = new IPConfig("\"DNS\"",primaryAddress);
				ipConfigList.add(ipConfig);
			}
			
			oldPrimaryAddress = primaryAddress;

			secondaryAddress = getAddress(ConfigureLANScreen.s_SecondaryPanel);
		
			if(!oldSecondaryAddress.equalsIgnoreCase(secondaryAddress))
			{
				ipConfig = new IPConfig("\"DNS2\"",secondaryAddress);
				ipConfigList.add(ipConfig);
			}
			
			oldSecondaryAddress = secondaryAddress;
			
			// When commands were sent and the caret has not moved since, the list built above is
			// not sent.
			if(!areCommandsSent)
			{
				ipConfigHandler = new IPConfigHandler();
				ipConfigHandler.handleConfiguration("IP",ipConfigList);
				areCommandsSent = true;
			}
			
			// Any command other than OK or Apply leaves the dialog and the Apply button as they
			// are.
			action = ae.getActionCommand();
			
			if(action.equalsIgnoreCase("OK"))
				ConfigureLANScreen.s_JDialog.dispose();
			else if(action.equalsIgnoreCase("Apply"))
				ConfigureLANScreen.s_ApplyButton.setEnabled(false);
		}
	}
	
	/**
	 * Checks that every address field of the panel holds a number from 0 to 255.
	 * 
	 * @param panel panel holding the address fields
	 * @return true if all fields are valid
	 */
	private boolean validate(JPanel panel)
	{
		// Components are read in container order, and the loop below casts every odd index to a
		// text field.
		Component components[] = panel.getComponents();
		JTextField field = null;
		String address = "";
		int addr = 0;
		boolean isValid = true;
		Vector incorrectFields = new Vector();
		String message1 = "";
		String message2 = "";
		String message3 = "";
		Map mapping = null;

		ScreenResourceManager srm = null;
		// Messages come from the LANConfigurationScreen resource; if it is missing, built-in
		// English texts are used instead.
		try
		{
			srm = new ScreenResourceManager();
			mapping = ScreenResourceManager.getScreenElements("LANConfigurationScreen");
			message1 = (String)mapping.get("message1");
			message2 = (String)mapping.get("message2");
			message3 = (String)mapping.get("message3");
		}
		catch(FileNotFoundException fnfe)
		{
			message1 = "Full IP Address must be entered.";
			message2 = "IP Address can contain numbers between 0 and 255 only.";
			message3 = "Error";
		}
		// the text fields sit at odd indexes, the components between them are skipped
		for(int i = 1; i < components.length; i++)
		{
			field = (JTextField)components[i];
			address = field.getText();
			
			try
			{
				// An empty or non-numeric field throws here; for example 12a or an empty string
				// shows the range message.
				addr = Integer.parseInt(address);
			}
			catch(NumberFormatException nfe)
			{
				isValid = false;
				javax.swing.LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
				setNativeLookAndFeel();
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), 
											  			 message2,
														 message3,
														JOptionPane.ERROR_MESSAGE,
														new ImageIcon(errorIcon));
				setLookAndFeel(oldLookAndFeel);
				// Returns at once, so later fields are not checked.
				return isValid;
			}
			
			// Values such as -1 or 256 parse but fail here, and the break stops at the first bad
			// field.
			if(addr < 0 || addr > 255)
			{
				isValid = false;
 				javax.swing.LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
				setNativeLookAndFeel();
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), 
								 									     message2,
																		 message3,
																		JOptionPane.ERROR_MESSAGE,
																		new ImageIcon(errorIcon));
				setLookAndFeel(oldLookAndFeel);
				break;
			}
			else
			{
				if(isValid && field.equals(""))
				{
					isValid = false;
					javax.swing.LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
					setNativeLookAndFeel();
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), 
														   message1,
														   message3,
														   JOptionPane.ERROR_MESSAGE,
														   new ImageIcon(errorIcon));
					setLookAndFeel(oldLookAndFeel);
				}
			}
			// With the loop increment this advances by two, reading indexes 1, 3, 5 and so on.
			i++;
		}
		return isValid;
	}

	/**
	 * @param lookAndFeel
	 * 
	 * Sets required look and feel
	 */
	private void setLookAndFeel(javax.swing.LookAndFeel lookAndFeel) {
		try {
			javax.swing.UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception e) {
		}
	}
	
    /**
     * Sets Look And Feel as native (system LAF).
     */
	private void setNativeLookAndFeel() {
		try {
			javax.swing.UIManager.setLookAndFeel(
				javax.swing.UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
	}

	
	/**
	 * Joins the text of the fields at odd indexes with dots in order, untrimmed; with fields 192,
	 * 168, 1, 1 the result is 192.168.1.1.
	 */
	private String getAddress(JPanel panel)
	{
		Component components[] = panel.getComponents();
		String address = "";
		JTextField field = null;
		
		for(int i = 1; i < components.length; i++)
		{
			field = (JTextField)components[i];
			
			// The first piece gets no leading dot; while the built string is still empty, a
			// following piece is also appended without a dot.
			if(address.equals(""))	
				address = new StringBuffer(String.valueOf(address)).append(field.getText()).toString();
			else
				address = new StringBuffer(String.valueOf(address)).append(".").append(field.getText()).toString();
			
			i++;
		}
		
		return address;
	}
}
