package com.weldazo.commonlib;

import com.weldazo.exception.NomailerFoundException;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.security.bo.LogInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
This class handles the Email and Help actions of the message dialog.
It implements ActionListener.
*/

public class MessageListener implements ActionListener
{
	public static String s_strEmail = "Email";
	public static String s_strHelp = "Help";
	public MessageHandlerUI m_msgHandlerUI;
	/**
	 * Used as the help topic whenever HelpID.ini cannot be read; after a successful read with no
	 * mapping it becomes null.
	 */
	public String helpID = "Q5";
	
	public MessageListener()
	{
		
	}
	
	public MessageListener(MessageHandlerUI msgUI)
	{
		m_msgHandlerUI = msgUI;
	}
	
	/**
	* Invoked when the user chooses an action in the message dialog.
	* The Email action mails an error report with the network and event log files attached;
	* the Help action shows the help topic mapped to the current error code.
	* @param evt -- The action event.
	*/
	
	public void actionPerformed(ActionEvent evt)
	{
		IMDHelpBroker helpBroker = null;
		// Retrieves the action command.
		String command = evt.getActionCommand();
		
		// Reference comparison: only matches when the command is this exact String instance, as
		// set by MessageHandlerUI for Help.
		if(command == s_strEmail)
		{
			String subject = "Error Report";
			String msg = "Error Code: "+MessageHandlerUI.s_errorCode.getText()+"\n";
			msg += "Error Message :"+MessageHandlerUI.s_errorMessage.getText();
			String attachment;
			Set attatchments = new HashSet();

			com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
			LogInfo logInfo = securityManager.getLogInfo();
			
			// Both attachment paths are built from the working directory plus the log settings,
			// with a .csv suffix added.
			attachment = System.getProperty("user.dir")+"/"+logInfo.getNetworkFilePath()+"/"+logInfo.getNetworkFileName()+".csv";
			String attachment2 = System.getProperty("user.dir")+"/"+logInfo.getEventFilePath()+"/"+logInfo.getEventFileName()+".csv";
			// A Set, so identical network and event paths collapse into one attachment.
			attatchments.add(attachment);
			attatchments.add(attachment2);

			try
			{
			Mailer.sendMail(subject, msg, attatchments);
			}
			catch(NomailerFoundException nmfe)
			{
				// The exception message is treated as an error code for lookup.
				MessageHandler.displayMessage(nmfe.getMessage());
			}
		}
		else if(command == s_strHelp)
		{
			
			String errorCode = MessageHandlerUI.errorHelpLabel.getText();
			
			try
			{
				// A read failure leaves helpID at its previous value.
				helpID = MessageHelpIDMapping.read(errorCode);
				System.out.println("The ErrorCode is :"+errorCode+" and Inside the Help Listener and the HelpId is :"+helpID);
			}
			catch(FileNotFoundException fe)
			{
				System.out.println(fe.getMessage());
			}
			catch(IOException io)
			{
				System.out.println(io.getMessage());
			}
			helpBroker = IMDHelpBroker.getIMDHelpBroker();
			// Help is shown even when the lookup failed.
			helpBroker.displayHelpInMainWindow(m_msgHandlerUI, helpID);
		}	
	}
	
}
