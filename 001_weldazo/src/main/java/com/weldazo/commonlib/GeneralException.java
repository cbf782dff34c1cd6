/*
 * Handles a lost connection to the UT. It either tries to reconnect or puts the launch pad UI into
 * its offline state and shows the error message. The three-argument processException picks a path
 * from shared static flags: its own tryingReconnect, ConstantClass mode and IP flags, the
 * ModemMessage dialog state, and XmodemUploader.utRestarted. The add-value path hands off to
 * _reconnectAddValueUT, which falls back to the one-argument processException when the transparent
 * reconnect fails. Every reconnect path clears tryingReconnect on exit so later disconnect events
 * are handled again.
 */
package com.weldazo.commonlib;

import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cif.service.EthernetHelper;
import com.weldazo.cif.service.NATConfigHandler;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cnm.service.CloseConnectionHandler;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.service.DisplayPDPStatus;
import com.weldazo.cnm.ui.DisplayMessageDialog;
import com.weldazo.gps.bo.GPSConfig;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.ui.RegistrationStatusUI;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.ModemMessage;
import com.weldazo.update.service.XmodemUploader;
import com.weldazo.util.service.UtilHandler;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.swing.JFrame;

/**
 *In this class, the control flow is given to handle the exceptions.
 */

public class GeneralException
{

	private static ScreenResourceManager m_srm = null;
	/**
	 * Labels of the "RegistrationInfo" screen, filled by getScreenMap; any failure while reading
	 * the label is swallowed by the callers' catch blocks, so the error message is still shown.
	 */
	private static HashMap m_hmScreenLabels = null;
	/**
	 * Recomputed from CloseConnectionHandler.getCloseModemFlag() on each three-argument
	 * processException call; public so other classes can read the last value.
	 */
	public static boolean checkClosingPDPFlag = false;
	static LogController s_logController = null;
  /**
   * Re-entry guard. While it is true, the three-argument processException returns at once, so
   * disconnect events raised during a reconnection are ignored.
   */
  private static boolean tryingReconnect = false;

 	/**
 	 * The log controller is obtained once, when the class loads; if that throws IOException the
 	 * field stays null.
 	 */
 	static
	{
		try
		{
			s_logController = LogController.getLogController();
		}
		catch(IOException ioExcep)
		{

		}
	}//static end

  /**
   * Waits 20 s, then pings lastIp 20 times. The link counts as back only on the eleventh reply
   * line: replies 1 to 10 raise pingCount from 0 to 10, and the eleventh finds it equal to 10.
   * After that it reconnects transparently and resends the startup commands.
   */
  private static void _reconnectAddValueUT(JFrame launchPadFrame,String lastIp, String errorCode ) {
    boolean isConnected = false;
    // Set before the long wait so that concurrent disconnect events return early instead of
    // starting a second reconnection.
    tryingReconnect = true;
    try {

      System.out.println("_reconnectAddValueUT:");

      launchPadFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

      // Fixed pause before the first probe, and it blocks the calling thread.
      Thread.sleep(20000);
      int pingCount = 0;
      String command = new StringBuffer("ping -c 20 ").append(lastIp).toString();
      System.out.println("_reconnectAddValueUT: Sending ping packets");
      Process p = null;
      BufferedReader bfr = null;
      InputStream is = null;
      p = Runtime.getRuntime().exec(command);
      is = p.getInputStream();
      bfr = new BufferedReader(new InputStreamReader(is));
      String str = "";
      while ((str = bfr.readLine()) != null)
      {
        if (str.trim().length() == 0)
        {
          continue;
        }
        System.out.println(new StringBuffer().append("str=").append(str).toString());
        // Only lines with a reply marker count; blank lines are skipped above, and headers or
        // timeout lines are passed over.
        if (str.indexOf("bytes from") >= 0 || str.indexOf("192.168.1.35:") >= 0 ||
            str.indexOf("TTL=") >= 0)
        {
          /*This loop is for checking the ping status for 10 times.
           * As after disconnection the ping is continously going.
           */
          if (pingCount == 10) {
            System.out.println("AddValue: Ping successfull");
            isConnected = true;
            break;
          }
          pingCount++;
        }
      }
      // Also stops the remaining pings when the loop left early on success.
      p.destroy();
      if (isConnected) {
        // Marked available before connectTransparently is called, and set back to false below if
        // that call fails.
        StartupManager.s_stbConnectionAvailable = true;
        System.out.println("AddValue: StartupManager.conController.connectTransparently();");
        isConnected = StartupManager.conController.connectTransparently();
        /*Send the startup messages to the UT*/
        System.out.println("AddValue: Loop to sending startup commands");
        // The IP-change flags are cleared and the modem dialog is closed on both outcomes of the
        // reconnect.
        ModemMessage.setIPChangeFlag(false);
        ConstantClass.IPChangeFlag = false;
        if (ModemMessage.m_jDialog != null) {
          ModemMessage.m_jDialog.dispose();
        }
        if(isConnected) {
          tryingReconnect = false;
          StartupManager.getStartupManager().sendStartupCmds( true);
        System.out.println("AddValue: StartupManager.getStartupManager().sendStartupCmds(true);");
        }
        else {
          // A failed transparent reconnect goes to the one-argument processException for the
          // offline reset and the message.
          StartupManager.s_stbConnectionAvailable = false;
          tryingReconnect = false;
          processException(errorCode);
        }
      }
      else {
        // Fewer than eleven replies: the same offline reset and message as the one-argument
        // processException, done inline.
        tryingReconnect = false;
        if (LaunchPad.getStatusZone() != null) {
          ModemMessage.setIPChangeFlag(false);
          if (ModemMessage.m_jDialog != null) {
            ModemMessage.m_jDialog.dispose();
          }
          ConstantClass.IPChangeFlag = false;
          LaunchPad.getStatusZone().updateGPSLabel(null, "");
          MapHandler.setIsExitPointingFlag(false);
          MapHandler.setUTExitPointingMode(false);
          MapHandler.setExitPointingEnableStatus(false);
          GPSConfig gpsConfig = new GPSConfig("", "", "", "", "");
          StartupManager.refresh(false);
          //disable all the flags.
          UtilHandler.clearErrorFlag();
        }
        //refresh and set the text as offline.
        try {
          getScreenMap();
          RegistrationStatusUI.m_registeredInmarsat.setText( m_hmScreenLabels.get("unregistrationRegistered").toString());
          RegistrationStatusUI.m_inmarsat.setText("");
        }
        catch (Exception ex) {}
        MessageHandler.displayMessage(errorCode);
      }
    } catch (Exception e) {
      // Any exception, such as ping failing to start or an interrupted sleep, clears the flags and
      // marks the link unavailable, but no message is shown.
      ModemMessage.setIPChangeFlag(false);
      if (ModemMessage.m_jDialog != null) {
        ModemMessage.m_jDialog.dispose();
      }
      ConstantClass.IPChangeFlag = false;
      tryingReconnect = false;
      StartupManager.s_stbConnectionAvailable = false;

      System.out.println(new StringBuffer().append("_reconnectAddValueUT: Exception occured").append(e.getLocalizedMessage()).toString());
      isConnected = false;
      launchPadFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    }

    // Reached after both the normal path and the exception path, so the wait cursor is always
    // reset here.
    tryingReconnect = false;
    launchPadFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
  }

  /**
   * Closes any open message dialog, then picks the add-value, firmware-restart, IP-renew or
   * no-reconnect path. Any path that leaves isConnected false ends in the offline reset.
   */
  public static void processException(String errorCode, String type, String category)
	{

    if (DisplayMessageDialog.m_jDialog != null) {
      DisplayMessageDialog.m_jDialog.dispose();
    }
		System.out.println("GeneralException.processException started/invoked ");
   System.out.println(new StringBuffer().append("In General Exception ConstantClass.PUBLIC_IP_ASSIGNED =").append(ConstantClass.PUBLIC_IP_ASSIGNED).toString());
   System.out.println(new StringBuffer().append("In General Exception EthernetConfigHelper.s_naddValueUtMode =").append(EthernetConfigHelper.s_naddValueUtMode).toString());
   // Ignores this event while a reconnection started earlier is still running.
   if(tryingReconnect) {
     System.out.println("Still Trying reconnect so return back");
     return;
   }
    tryingReconnect = false;
		// A connection closed for a mode change is expected. The flag is consumed (reset to 0) so
		// that only this one event is ignored.
		if(ConstantClass.CONNECTION_CLOSED_FOR_MODE_CHANGE == 1)
		{
			ConstantClass.CONNECTION_CLOSED_FOR_MODE_CHANGE = 0;
			return;
		}
    // After a firmware upload, events arriving during the TT reconnect below are ignored until it
    // finishes.
    if(XmodemUploader.utRestarted) {tryingReconnect = true;}
		/*
		* Check which UT is connected
		* Check whether the selected mode is Direct Mode or Modem Mode
		* if the UT is connnected check whether it is connected in modem mode or ethernet mode
		*/

		boolean bModemMode = false, isPrimOpen = false, isConnected = false, isIPChangeFlag = false;
    String lastIp = "";
		JFrame launchPadFrame = LaunchPad.getLaunchPadFrame();

		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		String name = sessionInfo.getUTName();
    lastIp = sessionInfo.getLastIP();
    // Add-value UT: starts the ModemMessage animation thread, runs the reconnect synchronously on
    // this thread, and returns without reaching the checks below.
    if(ConstantClass.PUBLIC_IP_ASSIGNED && !ConstantClass.DATA_CONNECTION_CLOSED_WHILE_CHANGING_MODE) { //implies addvalue ut
      ConstantClass.DATA_CONNECTION_CLOSED_WHILE_CHANGING_MODE = false;
      System.out.println("processException: connected to AddValue UT");
      try {
      // Set before the animation thread starts.
      ModemMessage.ipChangeFlag=true;
        (new ModemMessage(true)).start();
      }
      catch(Exception ex)
      {
        System.out.println("In the close connection handler line num 303");
      }

      _reconnectAddValueUT(launchPadFrame,lastIp,errorCode);
      tryingReconnect = false;
      ModemMessage.ipChangeFlag = false;
      return;
    }
		DisplayPDPStatus.setStopFlag(false);
		// Modem mode comes from the NAT configuration; the TT300 profile or Ethernet with DHCP
		// support forces it on.
		bModemMode = NATConfigHandler.isModemMode();

    String profileName = sessionInfo.getUTProfileName();
    if(profileName.equalsIgnoreCase("TT300")) {
      bModemMode = true;
    }

		 EthernetHelper  helper = EthernetHelper.getEthernetHelperObject();
		 boolean eth_mode = helper.getSupport();
     boolean dhcp_support = helper.getDHCPSupport();
     if (eth_mode&&dhcp_support) bModemMode = true;
		ConnectionManager conHandler = ConnectionManager.newInstance();
		// PDP state, close flag and IP-change flag are read once; they are used for logging and
		// for the branch choice below.
		isPrimOpen = conHandler.isPrimaryPDPContextOpen();
		checkClosingPDPFlag = CloseConnectionHandler.getCloseModemFlag();
		isIPChangeFlag = ModemMessage.getIPChangeFlag();

		System.out.println("The mode is: "+bModemMode );
		System.out.println("Is primary Context open: "+isPrimOpen);
		System.out.println("UT name is: "+name);
		System.out.println("PDP Flag is: "+checkClosingPDPFlag);
		System.out.println("IP change  Flag is: "+isIPChangeFlag);
		System.out.println("Ethernet mode is: "+eth_mode);
    System.out.println("DHCP support: "+dhcp_support);
    System.out.println("Firmware uploaded: "+XmodemUploader.utRestarted);
		String interfacName = sessionInfo.getConnectionName();
		s_logController.addLogMsg("event", "info", new StringBuffer().append("GeneralException, The UTName ").append(name).toString());
		s_logController.addLogMsg("event", "info", new StringBuffer().append("GeneralException, Connected on ").append(interfacName).toString());
 	  s_logController.addLogMsg("event", "info", new StringBuffer().append("GeneralException, Ethernet support ").append(eth_mode).toString());
    s_logController.addLogMsg("event", "info", new StringBuffer().append("GeneralException, DHCP support ").append(dhcp_support).toString());
    s_logController.addLogMsg("event", "info", new StringBuffer().append("GeneralException, Modem mode dialog invoked ").append(isIPChangeFlag).toString());
    s_logController.addLogMsg("event", "info", new StringBuffer().append("GeneralException, isPrimary PDP active ").append(isPrimOpen).toString());

		// When the UT is TT and the firmware was updated, reconnect once the UT has restarted.
		if(name.equalsIgnoreCase("tt") && XmodemUploader.utRestarted) {
       	    launchPadFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
			        try {
                // Drops the stored connection before the UT is reconnected.
                UTContext.setConnection(null );
                Thread.sleep(20000);
                // One attempt after 20 s, then up to five retries with 3 s pauses: count goes 0 to
                // 4, so there are at most six connectTransparently calls.
                isConnected = StartupManager.conController.connectTransparently();
                int count = 0;
                while(isConnected != true && count != 5) {
                  isConnected = StartupManager.conController.connectTransparently();
                  Thread.sleep(3000);
                  count++;
                }

                // On failure isConnected stays false, so the offline reset below runs.
                StartupManager.s_stbConnectionAvailable = isConnected;
                if(isConnected) {
                  StartupManager.getStartupManager().sendStartupCmds(true);
                }
                launchPadFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                // Cleared on success and in the catch block, so the next disconnect is not treated
                // as a firmware restart.
                XmodemUploader.utRestarted = false;
                tryingReconnect = false;
				 	  }
				    catch(Exception ae) {
                XmodemUploader.utRestarted =false;
              System.out.println(new StringBuffer().append("Exception in reconnecting=").append(ae.getMessage()).toString());
              launchPadFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
              tryingReconnect = false;
				    }
		}

		else if((name.equalsIgnoreCase("tt")||name.equalsIgnoreCase("nera")) && bModemMode &&ConstantClass.IPChangeFlag == true){
      try {
        System.out.println("Disconnect event was fired");
        launchPadFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
        System.out.println("Before the Thread1 started");
        // Up to 150 pings; here the first reply line is enough, unlike the eleven needed on the
        // add-value path.
        String command = new StringBuffer().append("ping -c 150 ").append(lastIp).toString();

        s_logController.addLogMsg("event","info",new StringBuffer().append("Sending ping to check IP renew ").append(command).toString());
        Process p = null;
        BufferedReader bfr = null;
        InputStream is = null;
        p = Runtime.getRuntime().exec(command);
        is = p.getInputStream();
        bfr = new BufferedReader(new InputStreamReader(is));
        String str = "";
        while ((str = bfr.readLine()) != null)
        {
         if (str.trim().length() == 0)
         {
           continue;
         }
          s_logController.addLogMsg("event", "info", new StringBuffer().append("Checking for IP renew ").append(str).toString());
          if(str.indexOf("bytes from") >=0 || str.indexOf("192.168.0.1: Bytes")>=0||str.indexOf("TTL=")>=0)
         {
           System.out.println("We are connected so start reconnection");
           break;
         }
       }
       // Reached when a reply arrives or when the pings run out; reconnection is attempted in both
       // cases.
       ModemMessage.setIPChangeFlag(false);
       ConstantClass.IPChangeFlag =false;
        if (ModemMessage.m_jDialog != null) {
          ModemMessage.m_jDialog.dispose();
        }
       p.destroy();
       /*Start of reconnetion process for UT*/
       if (name.equalsIgnoreCase("tt")) {
         StartupManager.getStartupManager().connectThraneModem();
       }
       else if(name.equalsIgnoreCase("nera")) {
         StartupManager.getStartupManager().connectNeraModem();
       }//nera end
       // The outcome is read back from the availability flag that the connect routine sets.
       isConnected = StartupManager.s_stbConnectionAvailable;
       System.out.println("Is connection1 successful: "+isConnected);
       }
       catch(Exception ex) {
       ModemMessage.setIPChangeFlag(false);
       ConstantClass.IPChangeFlag =false;
       isConnected = false;
       launchPadFrame.setCursor(null);
       if (ModemMessage.m_jDialog != null) {
         ModemMessage.m_jDialog.dispose();
       }
       }
		}
		else if(name.equalsIgnoreCase("tt") && bModemMode && checkClosingPDPFlag) {
			isConnected = false;
		}

 		// Also reached when no branch above matched, because isConnected starts false.
 		if (!isConnected)
    {
      // Without a status zone only the registration labels and the message are updated.
      if (LaunchPad.getStatusZone() != null) {
        if (ModemMessage.m_jDialog != null) {
          ModemMessage.m_jDialog.dispose();
        }
        LaunchPad.getStatusZone().updateGPSLabel(null, "");
        MapHandler.setIsExitPointingFlag(false);
        MapHandler.setUTExitPointingMode(false);
        MapHandler.setExitPointingEnableStatus(false);
        GPSConfig gpsConfig = new GPSConfig("", "", "", "", "");
        StartupManager.refresh(false);
        UtilHandler.clearErrorFlag();
      }
      //refresh and set the text as offline.
      try {
        getScreenMap();
        RegistrationStatusUI.m_registeredInmarsat.setText( m_hmScreenLabels.get("unregistrationRegistered").toString());
        RegistrationStatusUI.m_inmarsat.setText("");
      }
      catch (Exception ex) {}
      MessageHandler.displayMessage(errorCode);


		}
	}

	/**
	 * On failure the map keeps its previous value, which may still be null.
	 */
	private static void getScreenMap(){
    try{
     m_hmScreenLabels = (HashMap) ScreenResourceManager.getScreenElements("RegistrationInfo");
    } catch(Exception exp) { }
	}


	/**
	 * Unconditional offline reset and error message with no reconnect attempt; also the fallback
	 * when the add-value reconnect fails.
	 */
	public static void processException(String errorCode)
	{
    System.out.println("In GeneralException,processException method, disposing connecting animation dialog");
		// Cleared here as in the three-argument variant, before the UI is reset.
		DisplayPDPStatus.setStopFlag(false);
		if (LaunchPad.getStatusZone() != null)
    {
      if (ModemMessage.m_jDialog != null) {
        ModemMessage.m_jDialog.dispose();
      }
      LaunchPad.getStatusZone().updateGPSLabel(null, "");
      MapHandler.setIsExitPointingFlag(false);
      MapHandler.setUTExitPointingMode(false);
      MapHandler.setExitPointingEnableStatus(false);
      GPSConfig gpsConfig = new GPSConfig("", "", "", "", "");
      StartupManager.refresh(false);
      //disable all the flags.
      UtilHandler.clearErrorFlag();
    }
	  try {
       	getScreenMap();
       	RegistrationStatusUI.m_registeredInmarsat.setText( m_hmScreenLabels.get("unregistrationRegistered").toString());
        RegistrationStatusUI.m_inmarsat.setText("");
    }
    catch(Exception ex) {}
		// Shown last, after the labels are switched to the unregistered text.
		MessageHandler.displayMessage(errorCode);

	}
}
