/*
 * Handles the OK button of the auto-connect dialog by turning the state of the dialog's static
 * widgets into configuration requests and then closing the dialog. When the auto-connect check box
 * is ticked, it looks up the stored user name and password of the chosen APN and wraps the APN
 * name in double quotes. Unless the screen's IHDEFCNTFlag is set, it then sends a context request
 * for the current session's UT name and writes ACA as "1" under AutoStart. When the box is
 * unticked, it writes ACA as "0" under the same flag condition. Failures are shown through
 * MessageHandler rather than thrown.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.AutoConnectConfigHandler;
import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.bo.IHDEFCNTInfo;
import com.weldazo.cnm.service.APNManager;
import com.weldazo.cnm.service.PDPRequestProcessor;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class AutoConnectOKListener implements ActionListener
{
	/**
	 * Screen whose IHDEFCNTFlag and radio buttons steer the request; the check box, combo box and
	 * dialog are read through AutoConnectScreen's static fields instead.
	 */
	private AutoConnectScreen m_autoConnectScreen;
	private PDPRequestProcessor m_pdpRequestProcessor;
	/**
	 * Re-read from the security session on each OK press made with the box ticked, before the
	 * request is sent.
	 */
	String m_strUTName = "";

	public AutoConnectOKListener(AutoConnectScreen autoConnectScreen)
	{
		m_autoConnectScreen = autoConnectScreen;
		
	}
	public void actionPerformed(ActionEvent ae)
	{
	  LogController m_LogController=null;
	  //storing the APN values while clicking OK.
	  if( AutoConnectScreen.s_JCheckBox.isSelected() )
		{
		 	/*Should get the User Name and Password also*/
		  APNInfo apnInfo = (APNInfo) AutoConnectScreen.s_JComboBox.getSelectedItem();
		  String APN = apnInfo.getAPNName();
		  APNInfo apnInfo1 = null;
		  try
		  {
		  	// Re-reads the APN by name so that the credentials come from APNManager rather than
		  	// from the combo box item; a null result leaves the user name and password empty.
		  	apnInfo1 = new APNManager().getAPN(APN);
		  }
		  catch(IOException io)
		  {
		      if(m_LogController != null)
		      {
		          m_LogController.addLogMsg("event", "info", "The User Name and Password associated with the APN need to read from the APN Configuration file, but The APN configuration file is missing or currupted.");
		      }
		      MessageHandler.displayMessage("CNM_0560");
		      // Returning here leaves the dialog open and sends no request.
		      return;
		  }
		  String userName="";
		  String passWord="";
		  if(apnInfo1 != null)
		  {
		      userName = apnInfo1.getUserName();
		      passWord = apnInfo1.getPassWord();
		  }
		  
		  StringBuffer tempBfr = new StringBuffer();
		  tempBfr.append('\"');
		  tempBfr.append(APN);
		  tempBfr.append('\"');
		  // Example: internet becomes "internet" with literal quote characters, the form used in
		  // the manual-mode IHDEFCNTInfo.
		  APN = tempBfr.toString();
		  
			m_strUTName = getCurrentUTName();
		  // When IHDEFCNTFlag is true, no request is sent and AutoStart is not written; the dialog
		  // just closes.
		  if( m_autoConnectScreen.IHDEFCNTFlag == false )
		  {
			
			m_pdpRequestProcessor = new PDPRequestProcessor();
			IHDEFCNTInfo ihdefcnt = null;
			if(m_autoConnectScreen.m_manualAPNRadioButton.isSelected())
			{
				// Manual mode sends the quoted APN together with the stored credentials, and the
				// three middle arguments are passed empty.
				ihdefcnt = new IHDEFCNTInfo("\"IP\"",APN,"","","",userName,passWord);
			}
			else
			{
				// Auto mode sends only the quoted IP type and an empty second argument.
				ihdefcnt = new IHDEFCNTInfo("\"IP\"","");
			}
				
			try 
			{
				UTResponse utResponse = m_pdpRequestProcessor.processRequest(m_strUTName,"UTAutoContext",ihdefcnt);
				// An error in the response is displayed, but the AutoStart update below still
				// runs.
				if(utResponse.hasErrors()) 
				{
					MessageHandler.displayMessage((String)utResponse.getError());
				}
				String connectFunctName  = "ACA";
				List modes = new Vector();
				// "1" is written for the ticked case; the unticked branch writes "0" with the same
				// function name and handler key.
				InitConfig connectConfig = new InitConfig(connectFunctName,"1");
				modes.add(connectConfig);
				AutoConnectConfigHandler autoConnectConfigHandler = new AutoConnectConfigHandler(); 
				autoConnectConfigHandler.handleConfiguration("AutoStart",modes);
			}
			catch (UTStateFatalException ufe) 
			{
				MessageHandler.displayMessage("MMI_9011");
			}
			catch(TimeOutException toe) 
			{
				MessageHandler.displayMessage("MMI_9012");
			}
			catch(ConnectionException ce) 
			{
				MessageHandler.displayMessage(ce.getMessage());
			}
			catch(BusinessException be) 
			{
				MessageHandler.displayMessage(be.getMessage());
			}
		  }

		  // Disposes the static dialog, which is the one most recently built by an
		  // AutoConnectScreen.
		  AutoConnectScreen.s_JDialog.dispose();
		}

		else
		{
			if( m_autoConnectScreen.IHDEFCNTFlag == false )
			{
				String connectFunctName  = "ACA";
				List modes = new Vector();
				InitConfig connectConfig = new InitConfig(connectFunctName,"0");
				modes.add(connectConfig);
				AutoConnectConfigHandler autoConnectConfigHandler = new AutoConnectConfigHandler(); 
				autoConnectConfigHandler.handleConfiguration("AutoStart",modes);
			}
			AutoConnectScreen.s_JDialog.dispose();
		}
	}

	/**
	 * Takes the UT name from the current session of the singleton SecurityManager.
	 */
	private String getCurrentUTName()
	{
	    com.weldazo.security.service.SecurityManager securityManager  = com.weldazo.security.service.SecurityManager.getSecurityManager();
		  SessionInfo sessionInfo = securityManager.getSessionInfo();
		  return sessionInfo.getUTName();
	}
}
