/*
 * Sends the startup commands to the UT and shows their results in the UI. Each command method
 * creates its own StartupServiceProcessor and passes it a command name and an argument object.
 * Each method shows an error reply or a caught exception through MessageHandler and never throws a
 * checked exception. initMMIConfigInfo loads configuration through the SecurityManager singleton
 * and ends the program when that fails. setPower turns the CBC battery reply into an icon, a
 * percentage and an interface label in the LaunchPad status zone. The methods share no fields, so
 * the class itself does not require any call order.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.bo.SleepMode;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.startup.bo.CBCInfo;
import com.weldazo.startup.bo.CGEREPInfo;
import com.weldazo.startup.bo.CGREGInfo;
import com.weldazo.startup.bo.CMEEInfo;
import com.weldazo.startup.bo.CREGInfo;
import com.weldazo.startup.bo.ISIGInfo;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.StatusZone;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class is the Business Controller for the startup functionality. Sends
 * the startup commands to the UT and updates the UI.
 * 
 * FIXME: Need to externalize all the UI Icons etc.
 */
public class StartupHandler 
{
	/**
	 * Default Constructor.
	 */
	public StartupHandler()
	{
	
	}
	/**
	 * Loads the MMI system info and then the session info. Each of the three failures caught below
	 * shows a fatal dialog with its own error code and then ends the process with System.exit(0).
	 */
	public void initMMIConfigInfo()
	{
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		
		try {
			securityManager.initMMISysInfo();
			// This runs only when initMMISysInfo returns normally; an exception from the first
			// call skips it.
			securityManager.initSessionInfo();
		} catch (FileNotFoundException fileNotFoundException) {
			String strMsg = "Error Code: SEC_0001\n LaunchPad configuration file(s) are Missing from\n Inmarsat/LaunchPad/com/weldazo/configfiles folder.\nLaunchPad can not work without these files.\nPlease contact your service provider.";
			JOptionPane.showMessageDialog(null, strMsg, "Fatal Error",
					JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		catch(NullPointerException npEx)
		{
			// A NullPointerException thrown by either init call is reported as SEC_0003, the code
			// for configuration files that lack required entries.
			String strMsg = "Error Code: SEC_0003\n LaunchPad configuration file(s) found inside folder\nInmarsat/LaunchPad/com/weldazo/configfiles does not provide\nnecessary configuration information required for running\nLaunchPad. Please contact your service provider.";
			JOptionPane.showMessageDialog(null, strMsg, "Fatal Error",
					JOptionPane.ERROR_MESSAGE);	
			System.exit(0);
		}
		 catch (IOException ioException) {
		String strMsg = "Error Code: SEC_0002\n LaunchPad configuration file(s) found inside folder" +
				"Inmarsat/LaunchPad/com/weldazo/configfiles are corrupted.\nLaunchPad can not work " +
						"with corrupted  files.\nPlease contact your service provider.";
		JOptionPane.showMessageDialog(null, strMsg, "Fatal Error",
				JOptionPane.ERROR_MESSAGE);
		System.exit(0);
		 }
	}
	public String getEdition()
	{
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		return securityManager.getEdition();
	}
	/**
	 * Sends CGEREP with "2" and "0" and returns the reply text. It returns an empty string when
	 * the reply has errors or when any listed exception is caught.
	 */
	public String cgerepExecute()
	{
		UTResponse utResponse = null;
		String strResponse ="";
		StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
		try{
			utResponse = startupServiceProcessor.process("CGEREP",new CGEREPInfo("2","0"));
			
					if(utResponse.hasErrors() == true)
					 {
						String strError = (String)utResponse.getError();
						MessageHandler.displayMessage(strError);
						
					 }
					else{
						strResponse = (String) utResponse.getResponse();
					}
		}catch(UTStateErrorException utseEx)
		{
		    MessageHandler.displayMessage(utseEx.getMessage());
		}
		catch(UTStateFatalException utsfEx)
		{
		    MessageHandler.displayMessage(utsfEx.getMessage());
		}
		catch(TimeOutException toEx)
		{
		    // Timeouts and connection failures here pass the extra "event" argument to
		    // displayMessage; the other methods in this class use the one-argument form.
		    MessageHandler.displayMessage(toEx.getMessage(),"event");
		}
		catch(ConnectionException cEx)
		{
		    MessageHandler.displayMessage(cEx.getMessage(),"event");
		}
		catch(BusinessException bEx)
		{
		   
		}
		// strResponse is filled only by an error-free reply; every other path returns "".
		return strResponse;
		
	}
	/**
	 * Sends CMEE with "1". An error-free reply causes no visible output; only error replies and
	 * exceptions reach the user.
	 */
	public void setErrorMode(){
		
		UTResponse utResponse = null;
		StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
		try{
		    utResponse = startupServiceProcessor.process("CMEE",new CMEEInfo("1"));
				if(utResponse.hasErrors() == true)
				 {
					String strError = (String)utResponse.getError();
					MessageHandler.displayMessage(strError);
				 }
				else{
					String response = (String) utResponse.getResponse();
				}
		}catch(UTStateErrorException utseEx)
		{
		    MessageHandler.displayMessage(utseEx.getMessage());
		}
		catch(UTStateFatalException utsfEx)
		{
		    MessageHandler.displayMessage(utsfEx.getMessage());
		}
		catch(TimeOutException toEx)
		{
		    MessageHandler.displayMessage(toEx.getMessage());
		}
		catch(ConnectionException cEx)
		{
		    MessageHandler.displayMessage(cEx.getMessage());
		}
		catch(BusinessException bEx)
		{
		    MessageHandler.displayMessage(bEx.getMessage());
		}
	}
	
		/**
		 * Sends ISIG with "1". As with CMEE, only errors and exceptions are shown.
		 */
		public void setSignal(){
			
			UTResponse utResponse = null;
			
			StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
			try{
			    utResponse = startupServiceProcessor.process("ISIG",new ISIGInfo("1"));
					if(utResponse.hasErrors() == true)
					 {
						String strError = (String)utResponse.getError();
						MessageHandler.displayMessage(strError);
					 }
					else{
						String response = (String) utResponse.getResponse();
					}
			}catch(UTStateErrorException utseEx)
			{
			    MessageHandler.displayMessage(utseEx.getMessage());
			}
			catch(UTStateFatalException utsfEx)
			{
			    MessageHandler.displayMessage(utsfEx.getMessage());
			}
			catch(TimeOutException toEx)
			{
			    MessageHandler.displayMessage(toEx.getMessage());
			}
			catch(ConnectionException cEx)
			{
			    MessageHandler.displayMessage(cEx.getMessage());
			}
			catch(BusinessException bEx)
			{
			    MessageHandler.displayMessage(bEx.getMessage());
			}
		}
		

	    /**
	     * Sends CBC and maps the CBCInfo reply to a battery icon. The level value selects the
	     * branch and the status value gives the percentage.
	     */
	    public void setPower()
	    {
	      UTResponse utResponse = null;
	      String parseStatus = "";
	      String parseLevel = "";
	      String battInter = "";
	      // Both values start as "0", so a null CBCInfo is handled as level 0 with status 0, which
	      // selects the 0-20 icon.
	      parseStatus = "0";
	      parseLevel = "0";
	      StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
	      try
	      {
	        // CBC takes no argument object, so null is passed.
	        utResponse = startupServiceProcessor.process("CBC", null);
	        if (utResponse.hasErrors() == true)
	        {
	          String strError = (String)utResponse.getError();
	          MessageHandler.displayMessage(strError);
	        }
	        else {
	          // An error-free CBC reply must carry a CBCInfo, or this cast throws
	          // ClassCastException, which none of the catch blocks here handle.
	          CBCInfo response = (CBCInfo)utResponse.getResponse();
	          StatusZone statusZone = null;
	          // statusZone stays null until LaunchPad has a status zone, and each text update
	          // below is then skipped.
	          if (LaunchPad.getStatusZone() != null)
	        	  statusZone=LaunchPad.getStatusZone();
	          
	          int nStatus = 0;
	          ImageIcon icon = null;
	          String strIconPath = "com/weldazo/startup/resource/images/";
	          if (response != null)
	          {
	            parseLevel = response.getLevel().trim();
	            parseStatus = response.getStatus().trim();
	          }
	          try
	          {
	            // A status that is not an integer is printed and leaves nStatus at 0, so it also
	            // selects the lowest battery icon.
	            nStatus = Integer.parseInt(parseStatus);
	          }
	          catch (NumberFormatException nfex)
	          {
	            System.out.println(nfex.getMessage());
	          }
	          // Level "0" chooses one of five icons by status. For example, status 55 fails the
	          // <21 and <41 tests, passes <61, selects Bat_41-60.gif, and the zone shows "55%".
	          if (parseLevel.equals("0"))
	          {
	            if (nStatus < 21)
	              strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_0_20.gif").toString();
	            else if (nStatus < 41)
	              strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_21-40.gif").toString();
	            else if (nStatus < 61)
	              strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_41-60.gif").toString();
	            else if (nStatus < 81)
	              strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_61_80.gif").toString();
	            else {
	              strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_81_100.gif").toString();
	            }

	            // After this line strIconPath holds a full file name. The later appends run only
	            // for levels other than "0", where strIconPath still holds just the folder.
	            icon = new ImageIcon(strIconPath.trim());
	            if (statusZone != null)
	              statusZone.setBatteryInfo(new StringBuilder(String.valueOf(String.valueOf(nStatus))).append("%").toString());
	          }
	          boolean bAddValue = false;
	          // The AddValue branch is chosen by the session UT name, compared ignoring case.
	          // Other UTs get an icon from the level tests below but no interface label.
	          if (com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue"))
	        	  bAddValue = true;

	          if (bAddValue)
	          {
	            if (response != null)
	            {
	              // battInter stays "" when the reply is null.
	              battInter = response.getInterface();
	            }

	            // Levels "2" and "1" both use the mains icon and clear the percentage text. Level
	            // "2" also clears the interface label, while level "1" sets it to the "internal"
	            // screen text.
	            if (parseLevel.equals("2"))
	            {
	              strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_mains.gif").toString();
	              icon = new ImageIcon(strIconPath.trim());
	              parseStatus = "";
	              battInter = "";
	              if (statusZone != null)
	                statusZone.setBatteryInfo(parseStatus);
	            }
	            else if (parseLevel.equals("1"))
	            {
	              strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_mains.gif").toString();
	              icon = new ImageIcon(strIconPath.trim());
	              parseStatus = "";
	              battInter = (String)LaunchPad.s_stScreenMap.get("internal");
	              if (statusZone != null)
	                statusZone.setBatteryInfo(parseStatus);
	            }
	            // For level "0", interface code "0" maps to the internal label and "1" to the
	            // external label; any other code is shown as it came.
	            if (parseLevel.equals("0")) {
	              if (battInter.equalsIgnoreCase("0"))
	                battInter = (String)LaunchPad.s_stScreenMap.get("internal");
	              else if (battInter.equalsIgnoreCase("1")) {
	                battInter = (String)LaunchPad.s_stScreenMap.get("external");
	              }
	            }
	            if (statusZone != null)
	              statusZone.setBatteryInterface(battInter);
	          }
	          else if (parseLevel.equals("1"))
	          {
	            strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_charging.gif").toString();
	            icon = new ImageIcon(strIconPath.trim());
	          }
	          else if (parseLevel.equals("2"))
	          {
	            strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_mains.gif").toString();
	            icon = new ImageIcon(strIconPath.trim());
	          }
	          else if (parseLevel.equals("3"))
	          {
	            strIconPath = new StringBuilder(String.valueOf(strIconPath)).append("Bat_warning.gif").toString();
	            icon = new ImageIcon(strIconPath.trim());
	          }
	          // The zone is fetched again for this check. A level with no icon branch, such as "3"
	          // on AddValue or anything outside "0"–"3", leaves icon null, and that null is what
	          // gets set.
	          if (LaunchPad.getStatusZone() != null)
	            statusZone.setBatteryIcon(icon);
	        }
	      }
	      catch (UTStateErrorException utseEx)
	      {
	        MessageHandler.displayMessage(utseEx.getMessage());
	      }
	      catch (UTStateFatalException utsfEx)
	      {
	        MessageHandler.displayMessage(utsfEx.getMessage());
	      }
	      catch (TimeOutException toEx)
	      {
	        MessageHandler.displayMessage(toEx.getMessage());
	      }
	      catch (ConnectionException cEx)
	      {
	        MessageHandler.displayMessage(cEx.getMessage());
	      }
	      catch (BusinessException bEx)
	      {
	        MessageHandler.displayMessage(bEx.getMessage());
	      } 
	    }
		
		/**
		 * Sends CGREG with "1"; the reply is read and dropped, so only errors are shown.
		 */
		public void setNetworkStatus(){
			
			UTResponse utResponse = null;
			
			StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
			try{
			    utResponse = startupServiceProcessor.process("CGREG",new CGREGInfo("1"));
					if(utResponse.hasErrors() == true)
					 {
						String strError = (String)utResponse.getError();
						MessageHandler.displayMessage(strError);
					 }
					else{
						utResponse.getResponse();
					}
			}catch(UTStateErrorException utseEx)
			{
			    MessageHandler.displayMessage(utseEx.getMessage());
			}
			catch(UTStateFatalException utsfEx)
			{
			    MessageHandler.displayMessage(utsfEx.getMessage());
			}
			catch(TimeOutException toEx)
			{
			    MessageHandler.displayMessage(toEx.getMessage());
			}
			catch(ConnectionException cEx)
			{
			    MessageHandler.displayMessage(cEx.getMessage());
			}
			catch(BusinessException bEx)
			{
			    MessageHandler.displayMessage(bEx.getMessage());
			}
			
		}
		/**
		 * Sends IBALARM with no argument object; only errors and exceptions produce output.
		 */
		public void setAlarmStatus(){
			
			UTResponse utResponse = null;
			
			StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
			try{
			    utResponse = startupServiceProcessor.process("IBALARM",null);
					if(utResponse.hasErrors() == true)
					 {
						String strError = (String)utResponse.getError();
						MessageHandler.displayMessage(strError);
					 }
					else{
						utResponse.getResponse();
					}
			}catch(UTStateErrorException utseEx)
			{
			    MessageHandler.displayMessage(utseEx.getMessage());
			}
			catch(UTStateFatalException utsfEx)
			{
			    MessageHandler.displayMessage(utsfEx.getMessage());
			}
			catch(TimeOutException toEx)
			{
			    MessageHandler.displayMessage(toEx.getMessage());
			}
			catch(ConnectionException cEx)
			{
			    MessageHandler.displayMessage(cEx.getMessage());
			}
			catch(BusinessException bEx)
			{
			    MessageHandler.displayMessage(bEx.getMessage());
			}
			
		}
		
		/**
		 * Sends ISLEEP with a SleepMode of "1" and two empty strings; only errors and exceptions
		 * produce output.
		 */
		public void setSleepStatus(){
			
			UTResponse utResponse = null;
			
			StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
			try{
			    utResponse = startupServiceProcessor.process("ISLEEP",new SleepMode("1","",""));
					if(utResponse.hasErrors() == true)
					 {
						String strError = (String)utResponse.getError();
						MessageHandler.displayMessage(strError);
					 }
					else{
						utResponse.getResponse();
					}
			}catch(UTStateErrorException utseEx)
			{
			    MessageHandler.displayMessage(utseEx.getMessage());
			}
			catch(UTStateFatalException utsfEx)
			{
			    MessageHandler.displayMessage(utsfEx.getMessage());
			}
			catch(TimeOutException toEx)
			{
			    MessageHandler.displayMessage(toEx.getMessage());
			}
			catch(ConnectionException cEx)
			{
			    MessageHandler.displayMessage(cEx.getMessage());
			}
			catch(BusinessException bEx)
			{
			    MessageHandler.displayMessage(bEx.getMessage());
			}
			
		}
		/**
		 * Sends CREG with "1"; the reply is read and dropped, so only errors and exceptions
		 * produce output.
		 */
		public void enableNetworkRegUnsolic()
		{
			UTResponse utResponse = null;
			
			StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
			try{
			    utResponse = startupServiceProcessor.process("CREG",new CREGInfo("1"));
					if(utResponse.hasErrors() == true)
					 {
						String strError = (String)utResponse.getError();
						MessageHandler.displayMessage(strError);
					 }
					else{
						utResponse.getResponse();
					}
			}catch(UTStateErrorException utseEx)
			{
			    MessageHandler.displayMessage(utseEx.getMessage());
			}
			catch(UTStateFatalException utsfEx)
			{
			    MessageHandler.displayMessage(utsfEx.getMessage());
			}
			catch(TimeOutException toEx)
			{
			    MessageHandler.displayMessage(toEx.getMessage());
			}
			catch(ConnectionException cEx)
			{
			    MessageHandler.displayMessage(cEx.getMessage());
			}
			catch(BusinessException bEx)
			{
			    MessageHandler.displayMessage(bEx.getMessage());
			}
			
		}
}
