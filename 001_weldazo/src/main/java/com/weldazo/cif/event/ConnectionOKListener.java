/*
 * Validates the connection dialog's input for the selected LAN, serial or Bluetooth option and
 * builds a ConnectionConfig from it. When the input is valid, it stores the config in
 * ConnectionConfigHolder and closes the dialog. Invalid input shows an error box under the system
 * look and feel and leaves the dialog open. Static fields record whether Bluetooth was chosen,
 * which modem was picked and a manual flag, and static accessors expose them to other code.
 * validate and validatePortNumber check the text fields, with rules that depend on the operating
 * system and the selected radio button.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.ConnectionConfig;
import com.weldazo.cif.service.ConnectionConfigHolder;
import com.weldazo.cif.ui.ConnectionConfigScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * The listener class for the OK button on the Configure connection dialog.
 */

public class ConnectionOKListener implements ActionListener
{
    /**
     * Static, so the last choice is shared by every instance and read through isBluetoothSelected;
     * each branch of actionPerformed assigns it.
     */
    public static boolean isBluetoothRBSelected = false;
    public static String selectedModem ="";
    String errorIcon = "com/weldazo/startup/resource/images/Error.gif";
    /**
     * Set to true at the end of every OK click, whether or not validation passed.
     */
    static boolean manualFlag = false;


	/**
	 * actionPerformed method 
	 * Validates the entered parameters and creates an instance of ConnectionConfig
	 * with the values, which is stored in the ConnectionConfigHolder.
	 * Shows an error dialog if the entered values are invalid.
	 */
	public void actionPerformed(ActionEvent ae)
	{

		// Clears the cancel marker that ConnectionCancelListener sets, so a later OK overrides an
		// earlier Cancel.
		ConnectionConfigScreen.m_bIsCancelClicked = false;
		String interfaceType = null;
		String interfacePortAddress = null;
		String portID = "";
		
		String text1 = ConnectionConfigScreen.s_PortTextField1.getText();
		String text2 = ConnectionConfigScreen.s_PortTextField2.getText();
		String text3 = ConnectionConfigScreen.s_PortTextField3.getText();
		String text4 = ConnectionConfigScreen.s_PortTextField4.getText();
		
		boolean statusChk = true;
		
		String errMessage = "";
		String message1 = "";
		String message2 = "";
		ConnectionConfig conConfig = null;
		Map mapp = null;
		ScreenResourceManager srm = null;

		//Getting resources from ScreenResourceManager
		try 
		{
			srm = new ScreenResourceManager();
			mapp = ScreenResourceManager.getScreenElements("ConnectionConfigScreen");
			errMessage = (String)mapp.get("errMessage");				
			message1 = (String)mapp.get("message2");
			message2 = (String)mapp.get("message4");
		}
		catch(FileNotFoundException fnfe)
		{
			// Fallback texts are used when the resources for ConnectionConfigScreen are not found.
			errMessage = "IP or port address is Invalid";
			message1 = "Invalid Serial Port. \nPlease enter only port number. \n e.g For COM1, enter 1, for COM2 enter 2";
			message2 = "Error";
		}		
		
		if( ConnectionConfigScreen.s_LANRadioButton.isSelected() )
		{
			//Creates ConnectionConfig object
			interfaceType = "LAN";
			isBluetoothRBSelected = false;
			text1 = ConnectionConfigScreen.s_PortTextField1.getText();
			
			// Each octet is checked only if all earlier ones passed, so the first bad field stops
			// the chain, and the port number is checked last.
			statusChk = validate(text1);
		
			if ( statusChk )
			{
				text2 = ConnectionConfigScreen.s_PortTextField2.getText();
				statusChk = validate(text2);
			}
			
			if ( statusChk )
			{
				text3 = ConnectionConfigScreen.s_PortTextField3.getText();
				statusChk = validate(text3);
			}

			if ( statusChk )
			{
				text4 = ConnectionConfigScreen.s_PortTextField4.getText();
				statusChk = validate(text4);
			}
			
			if ( statusChk )
			{	
				portID = ConnectionConfigScreen.s_PortAddTextField.getText();
				statusChk = validatePortNumber(portID);  
			
			}

			if ( statusChk )
			{
				interfacePortAddress = new StringBuffer(text1).append(".").append(text2).
				append(".").append(text3).append(".").append(text4).
				toString();

				portID = ConnectionConfigScreen.s_PortAddTextField.getText();
				
				conConfig = new ConnectionConfig(interfaceType, interfacePortAddress, portID);
				System.out.println(interfacePortAddress);
			}
						
			if( statusChk == false )
			{
				LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
				setNativeLookAndFeel();	

				//Displays error dailog
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
				errMessage, message2, JOptionPane.ERROR_MESSAGE,
             	new ImageIcon(errorIcon));				
				setLookAndFeel(oldLookAndFeel);				
			}
		}
		else if ( ConnectionConfigScreen.s_SerialRadioButton.isSelected() )
		{
			interfaceType = "Serial";
			isBluetoothRBSelected = false;
			String ComPortTextField=ConnectionConfigScreen.s_ComPortTextField.getText();
			statusChk = validate(ComPortTextField);

			// On Windows the number gets a COM prefix, so an entry of 3 is stored as COM3; on
			// other systems the text is stored as entered.
			if ( statusChk )
			{
				//Get OS name to see if it windows or not
				String osName = System.getProperty("os.name").toLowerCase().trim();

				//If OS name contains window appednd the Com Port number with COM
				if (osName.indexOf("windows") != -1)
					conConfig =new ConnectionConfig(interfaceType, new StringBuffer("COM").append(ComPortTextField).toString());	
				else
					conConfig =new ConnectionConfig(interfaceType, ComPortTextField);	
			}
			else
			{
				LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
				setNativeLookAndFeel();	

				//Displays error dailog
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
				message1, message2, JOptionPane.ERROR_MESSAGE,
             	new ImageIcon(errorIcon));				
				setLookAndFeel(oldLookAndFeel);				
			}	
		}
		else
		{
			//Creates ConnectionConfig Object for Bluetoth
			interfaceType = "Serial";
			// Bluetooth also uses the Serial interface type; it differs only in this flag and the
			// saved modem choice.
			isBluetoothRBSelected = true;
			// The selected modem is saved before validation, so it changes even when the port text
			// is then rejected.
			String BlthTextField=ConnectionConfigScreen.s_BlthPortTextField.getText();
            //save the selected modem
            selectedModem = (String)ConnectionConfigScreen.s_BlthComboBox.getSelectedItem();
			
			statusChk = validate(BlthTextField);

			if ( statusChk )
			{
				//Get OS name to see if it windows or not
				String osName = System.getProperty("os.name").toLowerCase().trim();

				//If OS name contains window appednd the Com Port number with COM
				if (osName.indexOf("windows") != -1)
					conConfig =new ConnectionConfig(interfaceType, new StringBuffer("COM").append(BlthTextField).toString());	
				else
					conConfig =new ConnectionConfig(interfaceType, BlthTextField);	
			}
			else
			{
				LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
				setNativeLookAndFeel();	

				//Displays error dailog
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
				message1, message2, JOptionPane.ERROR_MESSAGE,
             	new ImageIcon(errorIcon));				
				setLookAndFeel(oldLookAndFeel);				
			}	
		}

		// statusChk is true only if the selected branch validated fully; only then is the config
		// stored and the dialog closed.
		if ( statusChk )
		{
			ConnectionConfigHolder.setConnectionConfig(conConfig);
			ConnectionConfigScreen.s_JDialog.dispose();
		}
		setManualFlag(true);
	}
	
	/**
	 * On Windows the text must be non-empty and all digits; with LAN selected it must also be 0 to
	 * 255, with Serial it must be above 0, and with Bluetooth no range applies. A digit string too
	 * long for an int makes parseInt throw NumberFormatException.
	 */
	private boolean validate(String textAdd)
	{
		String osName = System.getProperty("os.name").toLowerCase().trim();
		boolean status = true;

		if (osName.indexOf("windows") != -1)
		{
			int IPLength = textAdd.length();
			
			if(textAdd.equals(""))
				status =false;
		
			if(status)
				for(int i=0;i<IPLength;i++)
				{
					if(!Character.isDigit(textAdd.charAt(i)))
						status = false;
				}

			if(ConnectionConfigScreen.s_LANRadioButton.isSelected() && status)
			{
				if(Integer.parseInt(textAdd)>255 || Integer.parseInt(textAdd)<0 )
					status = false;
			}

			if(ConnectionConfigScreen.s_SerialRadioButton.isSelected() && status)
			{
				if(Integer.parseInt(textAdd)<=0 )
					status = false;
			}
		}
		else
		{
			// On other systems LAN text gets no check here; for Serial or Bluetooth only
			// characters whose Unicode numeric value exceeds 255 are rejected, so letters and
			// empty text pass.
			if ( ConnectionConfigScreen.s_SerialRadioButton.isSelected() || ConnectionConfigScreen.s_BlthRadioButton.isSelected() )
			{
				char ch;	
				int nChar = 0;

				for (int j=0; j < textAdd.length(); j++ )
				{
					ch = textAdd.charAt(j);
					nChar = Character.getNumericValue( ch );
										
					if (nChar > 255)
					{
						status = false;
					}

				}

				return status;
			}				
		}
	
		return status;
	}

	/**
	 * Requires non-empty, all-digit text, and with LAN selected a value no greater than 65535; for
	 * example, 8080 passes, 70000 and 80a fail, and 0 is accepted.
	 */
	private boolean validatePortNumber(String textAdd)
	{
		boolean status = true;

		int IPLength = textAdd.length();
			
		if(textAdd.equals(""))
			status =false;
	
		if(status)
			for(int i=0;i<IPLength;i++)
			{
				if(!Character.isDigit(textAdd.charAt(i)))
					status = false;
			}

		if( ( ConnectionConfigScreen.s_LANRadioButton.isSelected() ) && ( status ) )
			if( Integer.parseInt( textAdd)>65535 ) 
			{
				status = false;
			}

		
		return status;
	}
	
	// Methods for setting native l&f
	private void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		try
		{
			UIManager.setLookAndFeel(lookAndFeel);
		}
		catch(Exception e){}
	}
	
	private void setNativeLookAndFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception e){}
	}

     //returns whether Bluetooth is selected or not
	public static boolean isBluetoothSelected()
	{
		return isBluetoothRBSelected;
	}
	
     //returns selected bluetooth modem
	public static String getSelectedBluetoothModem()
	{
		return selectedModem;
	}

	public static void setManualFlag(boolean flag)
	{
		manualFlag = flag;
	}

	public static boolean getManualFlag()
	{
		return manualFlag;
	}

}
