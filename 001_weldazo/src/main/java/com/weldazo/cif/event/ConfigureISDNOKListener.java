/*
 * Reads the ISDN dialog's controls when OK is pressed and packs them into an ISDNSettings object
 * plus a list holding the interface name and MSNNumbers. It hands both to
 * ISDNConfigurationHandler.setCurrentSettings and closes the dialog only when that call returns
 * true, so a failed save leaves the dialog open.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.ISDNSettings;
import com.weldazo.cif.bo.MSNNumbers;
import com.weldazo.cif.service.ISDNConfigurationHandler;
import com.weldazo.cif.ui.tt.ConfigureISDNScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

public class ConfigureISDNOKListener implements ActionListener 
{
		
	public ConfigureISDNScreen m_parent ;
	boolean statusCheck = false;
	boolean powerCheck = false;
	boolean dualCheck = false;
	String strInterface = "";
	String iconPath2 = "";
	ImageIcon iconError = null;
	
	
	
	/* Creates the listener for the given ISDN screen */

	public ConfigureISDNOKListener(ConfigureISDNScreen parent)
	{
		m_parent = parent;
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(iconPath2);
	}

	
	public void actionPerformed(ActionEvent e)
	{
		
		// Index 0 maps to Isdn1 and index 1 to Isdn2; any other index leaves strInterface as it
		// was after the previous click, because it is a field.
		if ( (m_parent.m_interfaceCombo ).getSelectedIndex() == 0 )

		{
			strInterface = "Isdn1";
		}
		else if ( (m_parent.m_interfaceCombo ).getSelectedIndex() == 1 )
		{
			strInterface = "Isdn2";
		}

		statusCheck = m_parent.m_interfaceCheck.isSelected();
		powerCheck  = m_parent.m_powerCheck.isSelected();
		// Dual mode is not read from the screen; it is sent as false every time.
		dualCheck = false; 
		
		ISDNSettings newSettings = new ISDNSettings(statusCheck,dualCheck,powerCheck,null);

		
		// The vector always gets four entries in the order speech, audio, UDI, RDI; a category
		// whose list model is empty contributes an empty string, so each position keeps its
		// meaning.
		Vector newVector = new Vector();
		
		if(m_parent.m_speech.getSize() != 0)
		{
			newVector.add( m_parent.m_speechCombo.getSelectedItem());
		}
		else
		{
			newVector.add("");
		}
		if(m_parent.m_audio.getSize() != 0)
		{
			newVector.add( m_parent.m_audioCombo.getSelectedItem());
		}
		else
		{
			newVector.add("");
		}
		if(m_parent.m_udi.getSize() != 0)
		{

			newVector.add( m_parent.m_udiCombo.getSelectedItem());
		}
		else
		{
			newVector.add("");
		}
		if(m_parent.m_rdi.getSize() != 0)
		{

			newVector.add( m_parent.m_rdiCombo.getSelectedItem() );
		}
		else
		{
			newVector.add("");
		}

		MSNNumbers newNumbers = new MSNNumbers( newVector);
		
		List newList  = new ArrayList();
		
		// The list order is the interface name first and the MSN numbers second.
		newList.add( strInterface);
		newList.add( newNumbers ) ;
		
		boolean bRet = false;
		
		ISDNConfigurationHandler configHandler = new ISDNConfigurationHandler();
		
    	bRet = configHandler.setCurrentSettings(newSettings,newList);

		if ( bRet == true )
		{
			m_parent.disposeDialog();
		}
		
	}
	
	/**
	 * Returns a new vector of the same length in which each element equal to none, ignoring case,
	 * becomes an empty string; elements must be Strings or the cast throws ClassCastException.
	 */
	public Vector noneValueCheck( Vector testVector)
	{
		Vector returnVector = new Vector();
		
		for ( int i = 0; i < testVector.size(); i++)
		{
			if( ((String)testVector.get(i)).equalsIgnoreCase("none") )
			{
				returnVector.add("");
			}
			else
			{
				returnVector.add((String)testVector.get(i));
			}
		}
		return returnVector;
	}

	/**
	 * Returns the message text for the code, or an empty string if the lookup throws; that
	 * exception is logged, and if logging fails with IOException the logging error is shown to the
	 * user.
	 */
	private String getMessageString( String strMsgCode )
	{
		String strMsgString = "";
		try
		{

			strMsgString  = MessageController.getMessage(strMsgCode);			
		}
		catch ( Exception ec )
		{
			try 
			{
				LogController logController = LogController.getLogController();
				logController.addLogMsg("event","error", ec.getMessage());
			} 
			catch(IOException ioe)
			{
				MessageHandler.displayMessage(ioe.getMessage());
			}
			
		} 

		return strMsgString;
	}



}
