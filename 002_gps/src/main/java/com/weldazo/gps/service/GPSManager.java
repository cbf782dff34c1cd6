/*
 * Controls the GPS and network-registration side of the terminal. Commands go out as named action
 * sequences through ActionManager, and unsolicited CREG, IGPS and IPOINT responses arrive through
 * UnsolicManager. Every path writes the shared GPSDataModel first, then reads it back to choose
 * which status-zone, toolbar, menu and launch-pad updates to make. CREG and exit-pointing codes
 * are small integers: 0 leads to the pointing-mode UI, 1 to "attempting registration", and CREG 1
 * or 5 counts as registered. Static helpers parse a fix time from the terminal and raise a dialog
 * when it is more than 60 minutes old.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.service.DiagnosticReportHelper;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.ActionManager;
import com.weldazo.commonlib.UnsolicManager;
import com.weldazo.gps.model.GPSDataModel;
import com.weldazo.gps.ui.GPSDialog;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.RegistrationAnimationUI;
import com.weldazo.menu.MenuZoneUI;
import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.startup.event.AttemptingRegistrationThread;
import com.weldazo.startup.model.LaunchPadModel;
import com.weldazo.startup.ui.LaunchPadUI;
import com.weldazo.startup.ui.StatusZoneUI;
import com.weldazo.toolbar.action.RegisterAction;
import com.weldazo.toolbar.ui.ToolbarZoneUI;
import com.weldazo.ut.UTDetails;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JMenuItem;

/**
 * This class acts as the controller for the GPS subsystem.
 *
 */
public class GPSManager {

    /**
     * Single shared instance, created on the first getManager call. Instance methods read it
     * directly, which works because the constructor is private and only getManager calls it.
     */
    private static GPSManager manager = null;

    private boolean m_bRegistered = false;
    private GPSDataModel dataModel;
    
	public static boolean isGPSFixOld = false;
    
	/**
	 * Holds the last string passed to isGPSFixOld, which parses this field rather than its own
	 * argument.
	 */
	private static String timeAndDate = " ";

	/**
	 * Set by isGPSFixOld on every call to whether the last checked fix is older than 60 minutes.
	 */
	private static boolean isDifference = false;

	/**
	 * Captured once when the manager is built and used for launch-pad label lookups in the
	 * instance methods.
	 */
	private LaunchPadUI launchPadUI = LaunchPadUI.getLaunchPadUI();

    /**
     * Lazily creates the manager on the first call and returns that same object on every later
     * call.
     */
    public static GPSManager getManager() {
        if (manager == null) {
            manager = new GPSManager();
        }
        return (manager);
    }

    private GPSManager() {
        this.dataModel = GPSDataModel.getGPSDataModel();
    }

    /**
     * Marks the CREG set status as 1 in the model before running the sequence that enables
     * registration unsolicited responses.
     */
    public void enableUnsolicsForNetworkRegistration() {
        setCREGSetStatus(1);
        processRequest("enable_registration_unsolics");
    }

    /**
     * Seeds the model's exit-pointing status with 1, runs the "exit_pointing" sequence, then
     * switches on whatever status the model holds afterwards.
     */
    public void endExitPoiting() {
    	
		System.out.println("GPSManager.endExitPoiting()");
		
		setExitPointinStatus(1);
		processRequest("exit_pointing");
		int exitPointingStatus = manager.getExitPointingStatus();
		
		System.out.println("GPSManager.endExitPoiting() Exit pointing status="+exitPointingStatus);
		
		// 0 restores the pointing-mode status and enables Register. 1 shows the registering icon,
		// opens the registration animation dialog, disables Register and starts the
		// attempting-registration thread. 2, 3 and any other value change nothing here.
		switch(exitPointingStatus) {
		case 0:
			System.out.println("GPSManager.endExitPoiting()--- Ponting mode");
			setPointingModeUIStatus();
            RegisterAction.getRegisterAction().setEnabled(true);
            break;
		case 1:
			System.out.println("GPSManager.endExitPoiting()---- Attempt Registration");
			StatusZoneUI.getStatusZoneUI().updateUIForStatusChange(
					"com/weldazo/startup/resource/images/Registering.gif",
					launchPadUI.getLabelForLaunchpad("stsattemptreg"));
			// show modal dialog for registration in progress
			RegistrationAnimationUI animationUI = RegistrationAnimationUI
					.getRegistrationAnimationUI();

			animationUI.setVisible(true);
			RegisterAction.getRegisterAction().setEnabled(false);
			AttemptingRegistrationThread.getInstance().initialize();
			break;
		case 2:
			break;

		case 3:
			break;
		default : 
			break;
		}
    }

    /**
     * Issues the status request first, so the value returned is whatever the model holds after
     * that sequence runs.
     */
    public int getCREGStatus() {
        processRequest("get_registration_status");
        return (dataModel.getCREGStatus());
    }

    public int getExitPointingStatus() {
        return (dataModel.getExitPointingStatus());
    }

    /**
     * Builds an HTML line of the form "GPS: type, status, time date" from the model. Known enum
     * values are replaced with capitalised words, and unmatched values are shown unchanged.
     */
    public String getGPSInformation() {
        StringBuffer buffer = new StringBuffer("<html>GPS: ");
        String gpsTypeStr = dataModel.getGpsType().toString();
        String gpsStatusStr =  dataModel.getGpsStatus().toString();
        
        // A leading underscore is dropped before the case-insensitive comparison with the enum
        // names below.
        if (gpsTypeStr.startsWith("_")) {
            gpsTypeStr = gpsTypeStr.substring(1);
        }
        
        if (GPSDataModel.GpsType.ACQUIRING.toString().equalsIgnoreCase(gpsTypeStr)) {
        	gpsTypeStr = "Acquiring";
        } else if (GPSDataModel.GpsType.STORED.toString().equalsIgnoreCase(gpsTypeStr)) {
        	gpsTypeStr = "Stored";
        } 
              
        if (GPSDataModel.GpsStatus.UNDETERMINED.toString().equalsIgnoreCase(gpsStatusStr)) {
        	gpsStatusStr = "Undetermined";
        } else if (GPSDataModel.GpsStatus.ALLOWED.toString().equalsIgnoreCase(gpsStatusStr)) {
        	gpsStatusStr = "Allowed";
        } else if (GPSDataModel.GpsStatus.BARRED.toString().equalsIgnoreCase(gpsStatusStr)) {
        	gpsStatusStr = "Barred";
        }
        
        buffer.append(gpsTypeStr).append(", ");
        buffer.append(gpsStatusStr).append(", ");
        buffer.append(dataModel.getGpsTime()).append(" ");
        buffer.append(dataModel.getGpsDate()).append("</html>");

        return (buffer.toString());
    }
    
    public GPSDataModel.GpsType getGpsType() {
        return (dataModel.getGpsType());
    }

    /**
     * Status checks come first, so Undetermined or Barred wins even while the type is Acquiring.
     * Only the remaining cases format real latitude and longitude through DiagnosticReportHelper.
     */
    public String getLatLongInfo() {
    	String latlongInfoStr = null;
    	if (GPSDataModel.GpsStatus.UNDETERMINED.equals(getGpsStatus())) {
    		latlongInfoStr =  "GPS: Undetermined";
    	} else if (GPSDataModel.GpsStatus.BARRED.equals(getGpsStatus())) {
    		latlongInfoStr = "GPS: Barred";
    	} else if (GPSDataModel.GpsType.ACQUIRING.equals(getGpsType())) {
    		latlongInfoStr = "GPS: Acquiring";
    	} else {
		    DiagnosticReportHelper diagnosticReportHelper = new DiagnosticReportHelper();
		    String strLat=diagnosticReportHelper.FormatLatitude(dataModel.getLatitude());
		    String strLong=diagnosticReportHelper.FormatLongitude(dataModel.getLongitude());
	        latlongInfoStr =  "GPS: "+strLat+", "+strLong;
    	}
    	return latlongInfoStr;
    }
    
    /**
     * -1 in the model means no CREG value has arrived yet, so a request is issued before the
     * check. The result is also stored, so isRegistered returns it later.
     */
    public boolean getRegistrationStatus() {
        if (dataModel.getCREGStatus() == -1) {
            // Status has not yet been available, issue request.
            getCREGStatus();
        }

        boolean registered = false;
        // Only CREG codes 1 and 5 count as registered. Every other value, including a -1 still
        // left after the request, gives false.
        if (dataModel.getCREGStatus() == 1 || dataModel.getCREGStatus() == 5) {
            registered = true;
        }

        setRegistered(registered);

        return (registered);
    }

    public boolean isRegistered() {
        return (m_bRegistered);
    }

    public void setRegistered(boolean Registered) {
        m_bRegistered = Registered;
    }

    public void getSignalStrength() {
        processRequest("get_signal_strength");
    }
    
        /**
         * All outgoing commands go through here as action-sequence names that ActionManager
         * resolves.
         */
        private void processRequest(String sequenceName) {
            ActionManager.getActionManager().performAction(sequenceName);
        }
        
        public void setCREGStatus(int CREGStatus) {
            dataModel.setCREGStatus(CREGStatus);
        }
        
        public void setExitPointinStatus(int exitPointingStatus) {
            dataModel.setExitPointingStatus(exitPointingStatus);
        }
        
        /**
         * When pointing is supported, it asks the terminal for its IPOINT status, shows the
         * pointing icon and enables Register. Otherwise it only shows the attempting-registration
         * status.
         */
        public void startExitPoiting() {
    		System.out.println("GPSManager.startExitPoiting()");
    
    		if(UTDetails.getDetails().isPointingModeSupport()) {
    			System.out.println("GPSManager.startExitPoiting()---- Poniting supported");
    			ActionManager.getActionManager().performAction("read_IPOINT_status");
    			StatusZoneUI.getStatusZoneUI().updateUIForStatusChange(
    					"com/weldazo/startup/resource/images/Point.gif",
    					LaunchPadUI.getLaunchPadUI().getLabelForLaunchpad(
    							"stspointingmode"));
    			RegisterAction.getRegisterAction().setEnabled(true);
    		}else{			
    			System.out.println("GPSManager.startExitPoiting()---- Poniting NOT supported");
    				StatusZoneUI.getStatusZoneUI().updateUIForStatusChange(
    					"com/weldazo/startup/resource/images/Registering.gif",
    					LaunchPadUI.getLaunchPadUI().getLabelForLaunchpad(
    							"stsattemptreg"));
    		}
    	}
        
        /**
         * Handles a CREG unsolicited response: the first response field becomes both the CREG
         * status and the exit-pointing status. Then registration is re-evaluated and the UI is
         * rebuilt for either the unregistered or the registered state.
         */
        public void updateForCREGUnsolic() {
            ArrayList<String> data = UnsolicManager.getFactory().getResponse();
            // A response with no entries throws IndexOutOfBoundsException, and a non-numeric first
            // field throws NumberFormatException, before any state is changed.
            int event = Integer.parseInt(data.get(0).trim());
            setExitPointinStatus(event);
            dataModel.setCREGStatus(event);
            // Recomputes m_bRegistered from the code just stored, so that codes 1 and 5 set it to
            // true.
            getManager().getRegistrationStatus();
    
            System.out.println("GPSManager.updateForCREGUnsolic() CREG status="+event);
    
            PointingMainUI.m_ComboBox.setEnabled(true);
            PointingMainUI.m_RegisterNetworkButton.setEnabled(true);
    
            // Codes 0, 2, 3 and 4 are handled as not registered. They close all connections, mark
            // the terminal detached and hide the signal-strength brick. Codes 1 and 5 run the
            // registered path, and other codes change nothing beyond the enabled pointing
            // controls.
            switch (event) {
            case 0:
    		case 2:
    		case 3:
    		case 4:
    			String strPointingMsg = "";
    			try {
    				strPointingMsg = MessageController.getMessage("GPS_0004");
    			} catch (NullCodeException e) {
    				e.printStackTrace();
    			} catch (InvalidKeyException e) {
    				e.printStackTrace();
    			} catch (ResourceFileNotFoundException e) {
    				e.printStackTrace();
    			}
    
    			// With no pointing support and a fix still being acquired, Register is disabled
    			// and hidden and the GPS bar chart is shown. In all other cases the map home view
    			// and Register button return and the IPOINT UI is refreshed.
    			if ((!UTDetails.getDetails().isPointingModeSupport())
    					&& getManager().getGpsType().equals(
    							GPSDataModel.GpsType.ACQUIRING)) {
    
                    System.err.println("GpsType.ACQUIRING");
    				RegisterAction.getRegisterAction().setEnabled(false);
    				StatusZoneUI.getStatusZoneUI().updateUIForGPSBarChart();
    				ToolbarZoneUI.getToolbarZoneUI().showRegisterButton(false);
    	       } else {

    				StatusZoneUI.updateHomeForMap(true);
    				System.out.println("stspointingmode");
    
    				RegisterAction.getRegisterAction().setEnabled(true);
    				ToolbarZoneUI.getToolbarZoneUI().showRegisterButton(true);
    				getManager().updateUIForIPoint();
    			}
    
    			LaunchPadUI.getLaunchPadUI().updateSignalStrengthForBrickDisply(
    					false);
    			ConnectionManager.newInstance().notifyAllConnectionsClosed();
    
    			LaunchTab.getLaunchTab().notifyUTDetached();
                break;
    
            // Registered: shows Ready, removes the help button, closes the registration animation,
            // marks data connections available and starts automatic background connections.
            case 1:
            case 5:
                StatusZoneUI.getStatusZoneUI().updateUIForStatusChange(
                        "com/weldazo/startup/resource/images/Ready.gif",
                        this.launchPadUI.getLabelForLaunchpad("stsregistered"));
                StatusZoneUI.getStatusZoneUI().updateUIToRemoveHelpButton();
                RegisterAction.getRegisterAction().setEnabled(false);
                StatusZoneUI.updateHomeForMap(false);
    
                ToolbarZoneUI.getToolbarZoneUI().showConnectDataButton(true);
    
                RegistrationAnimationUI.getRegistrationAnimationUI().dispose();
                System.out.println("Registered - disable combo Box");
                System.out.println("In creg event handler already exit pointing tttttttttttttttttt"
                                + this.getRegistrationStatus());
                LaunchTab.getLaunchTab().notifyAllConnectionsAvailable();
                LaunchTab.getLaunchTab().refreshIcons();
                ToolbarZoneUI.getToolbarZoneUI().getDataButton()
                        .setIconState("available");
                LaunchPadUI.getLaunchPadUI().updateSignalStrengthForBrickDisply(true);
                LaunchPadUI.getLaunchPadUI().updateUI();
                ConnectionManager.newInstance().startAutoBackground();
                break;
    
            default:
                break;
            }
        }
    
        /**
         * Stores the first response field as the model's GPS information. The summary string is
         * handed to LaunchPadModel before the status zone and pointing UI are refreshed.
         */
        public void updateForIGPSUnsolic() {
            ArrayList<String> data = UnsolicManager.getFactory().getResponse();
            dataModel.setGpsInformation(data.get(0).trim());
            LaunchPadModel.getLaunchPadModel().setGpsInfoString(getGPSInformation());
            StatusZoneUI.getStatusZoneUI().updateUIForGPSInfo();

            PointingMainUI.updateForIGPSUnsolic();
        }
        
        /**
         * Handles an IPOINT unsolicited response by storing its numeric status and refreshing the
         * pointing UI.
         */
        public void updateForIPointUnsolic() {
            ArrayList<String> data = UnsolicManager.getFactory().getResponse();
            
            // An "EXIT" reply is turned into status 1 by inserting "1" ahead of it, which shifts
            // "EXIT" to index 1. The parse below then selects the attempting-registration branch.
            if(data.get(0).equalsIgnoreCase("EXIT")){
                data.add(0, "1");
            }
    
            dataModel.setExitPointingStatus(Integer.parseInt(data.get(0).trim()));
    
            updateUIForIPoint();
        }
        

    public GPSDataModel.GpsStatus getGpsStatus() {

        return dataModel.getGpsStatus();
    }
    
    /**
     * Rebuilds the pointing UI from the model's exit-pointing status. 0 gives pointing mode with
     * Register enabled, 1 starts a registration attempt with Register disabled, and other values
     * only keep the reset done before the switch.
     */
    public void updateUIForIPoint() {
    	
    	System.out.println("GPSManager.updateUIForIPoint()");
    	int exitPointingStatus = manager.getExitPointingStatus();
    	
    	System.out.println("GPSManager.updateUIForIPoint() Pointing Status="+exitPointingStatus);
		
    	// Every call first marks the terminal unregistered and detached, whatever the status turns
    	// out to be.
    	getManager().setRegistered(false);
    	
        LaunchTab.getLaunchTab().notifyUTDetached();
    	
    	switch(exitPointingStatus) {
    	case 0:
    		setPointingModeUIStatus();
    		// The menu item is looked up by its label and touched only when present in the menu
    		// map.
    		if (MenuZoneUI.menus.get("Register with network")!=null)
    		((JMenuItem)MenuZoneUI.menus.get("Register with network")).setEnabled(true);
    		
    		ToolbarZoneUI.getToolbarZoneUI().showRegisterButton(true);
    		break;
    	case 1:
    		StatusZoneUI.getStatusZoneUI().updateUIForStatusChange(
    				"com/weldazo/startup/resource/images/Registering.gif",
    				launchPadUI.getLabelForLaunchpad("stsattemptreg"));
    		if (MenuZoneUI.menus.get("Register with network")!=null)
    		((JMenuItem)MenuZoneUI.menus.get("Register with network")).setEnabled(false);
    		AttemptingRegistrationThread.getInstance().initialize();
    		ToolbarZoneUI.getToolbarZoneUI().showRegisterButton(false);
    		break;

    	case 2:
    		break;
    	case 3:
    		break;
    	default : 
    		break;
    	}
    	
    }

	/**
	 * This method checks for pointing mode supported for IPOINT.
	 */
	
	public static void setPointingModeUIStatus() {
		// With pointing support, it shows the Point icon with message GPS_0004 and enables the
		// Register menu item. Any exception during that lookup is printed, and the menu item then
		// stays as it was.
		if(UTDetails.getDetails().isPointingModeSupport()) {
			System.out.println("GPSManager.setPointingModeUIStatus()");
			
			try {
				String strPointing = MessageController
				.getMessage("GPS_0004");
				StatusZoneUI.getStatusZoneUI().updateUIForStatusChange(
						"com/weldazo/startup/resource/images/Point.gif",
						strPointing);
			
				if (MenuZoneUI.menus.get("Register with network")!=null)
				((JMenuItem)MenuZoneUI.menus.get("Register with network")).setEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{			
			System.out.println("GPSManager.startExitPoiting()---- Poniting NOT supported");

				StatusZoneUI.getStatusZoneUI().updateUIForStatusChange(
					"com/weldazo/startup/resource/images/Registering.gif",
					LaunchPadUI.getLaunchPadUI().getLabelForLaunchpad(
							"stsattemptreg"));
		}
		
	}
    
    public void updateStatusForIPOINT() {
    	System.out.println("GPSManager.updateStatusForIPOINT()");
    	ActionManager.getActionManager().performAction(
				"read_IPOINT_status");
    }

    public void initiateNetworkAttach() {
        processRequest("attach_network");
    }


	/**
	 * Same flow as endExitPoiting with the caller's status as the seed. Status 1 only updates the
	 * status text and disables Register, with no animation dialog or registration thread.
	 */
	private void setPointingMode(int iPointStatus) {
		setExitPointinStatus(iPointStatus);
		processRequest("exit_pointing");

		int exitPointingStatus = manager.getExitPointingStatus();

		System.out.println("GPSManager.startExitPoiting() Start exit pointing="
				+ exitPointingStatus);

		switch (exitPointingStatus) {
		case 0:
			setPointingModeUIStatus();
			RegisterAction.getRegisterAction().setEnabled(true);
			break;
		case 1:
			StatusZoneUI.getStatusZoneUI().updateUIForStatusChange(
					"com/weldazo/startup/resource/images/Registering.gif",
					launchPadUI.getLabelForLaunchpad("stsattemptreg"));

			RegisterAction.getRegisterAction().setEnabled(false);
			break;
		case 2:
			break;

		case 3:
			break;
		}
		
	}

    /**
     * Writes the model's CREG set status, which is kept separately from the CREG status read by
     * getRegistrationStatus.
     */
    public void setCREGSetStatus(int CREGStatus) {

        dataModel.setCREGSetStatus(CREGStatus);
    }


	/**
	 * Returns boolean to know whether GPS fix of MS is old
	 * and time interval greater than 60 minutes
	 * @param dateAndTime
	 * @return Boolean indicating whether time difference
	 *         greater than 60 minutes
	 */
	public static boolean checkAgeOfGPSFix(String dateAndTime) {
		// Strips surrounding quotes, and skips the age check for an empty result. When the fix is
		// older than 60 minutes, it opens a GPSDialog on the main frame.
		System.out.println("GPSManager.checkAgeOfGPSFix()");
		boolean isOld = false;

		dateAndTime = removeQuotesFromDate(dateAndTime);
		if (!(dateAndTime.equals("")) && !(dateAndTime == null)) {
			isOld = isGPSFixOld(dateAndTime);
			if (isOld) {
					new GPSDialog(LaunchPadUI.getLaunchPadUI().getMainFrame());
			}
		}
		return isOld;
	}
	
	/**
	 * Removes quotes from the ends of the GPS info date string
	 * @param timeAndDate
	 */
	private static String removeQuotesFromDate(String timeAndDate) {
		// Removes at most one quote from each end. For example, "\"abc\"" becomes "abc", and a
		// lone "\"" becomes "" because nothing is left to end with a quote.
		if (timeAndDate.startsWith("\"")) {
			timeAndDate = timeAndDate.substring(1, timeAndDate.length());
		}
		if (timeAndDate.endsWith("\"")) {
			timeAndDate = timeAndDate
					.substring(0, timeAndDate.length() - 1);
		}
		return timeAndDate;
	}

	/**
	 * Returns boolean to know whether GPS fix of MS is old
	 * and time interval greater than 60 minutes
	 * @param dateTimeFromUT 
	 * @return Boolean indicating whether time difference
	 *         greater than 60 minutes
	 */
    public static boolean isGPSFixOld(String dateTimeFromUT) {

    	// Compares the current time with a "yy/MM/dd HH:mm:ss" timestamp and records in
    	// isDifference whether the gap is over 60 minutes.
    	timeAndDate = dateTimeFromUT;
		
    	// The calendar's time zone does not affect getTime, which always gives epoch milliseconds,
    	// so gmtMilliSecs is simply the current instant.
    	String id = Calendar.getInstance().getTimeZone().getID();
    	TimeZone tz = TimeZone.getDefault();
    	tz.setID(id);
    	Calendar gmtCal = Calendar.getInstance(tz);
    	Date gmtDate  = gmtCal.getTime();
    	long gmtMilliSecs = gmtDate.getTime() ;
		SimpleDateFormat simpleDate = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
		// On a parse failure, parse returns null and the timestamp stays 0. The gap is then
		// measured from the epoch and always exceeds 60 minutes.
		Date timefromUT = simpleDate.parse(timeAndDate, new ParsePosition(0));
		long utTimeInMilli = 0;
		if(timefromUT != null) {
			utTimeInMilli = timefromUT.getTime();
		}
		// The division is done on longs before the conversion to float, so the minutes are
		// truncated. A gap of 60 minutes 59 seconds gives 60, which is not over 60; 61 minutes
		// gives 61 and counts as old.
		float timeDiff = (gmtMilliSecs - utTimeInMilli) / (1000 * 60);
		if(timeDiff > 60) {
			isDifference = true;
		} else {
			isDifference = false;
		}
		
    	return isDifference;
    }
}
