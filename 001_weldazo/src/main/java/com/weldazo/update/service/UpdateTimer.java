package com.weldazo.update.service;

import com.weldazo.startup.service.StartupHandler;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateCheckScreen;
import com.weldazo.update.ui.UpdateConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.TimeZone;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Background poller that re-reads the update config about every 300 ms and asks the user once when
 * NextDate matches the current time.
 */
public class UpdateTimer {

	/**
	 * Interval in milliseconds between polls. It is shorter than one second, so a match at second
	 * resolution will not be missed.
	 */
	private final int THREAD_SLEEP_TIME = 300;

	private UpdateCheckInfo m_objUpdChkInfo;

	// Ref to UpdateManager
	private UpdateManager m_objUpdManager;

	//Set to true once the user accepts the scheduled update,
	//so the prompt is not shown again; reset to false whenever
	//it is no longer the scheduled time
	boolean m_bUpdateChecked;


	//True is timer thread has already been started...
	private static boolean m_bTimerStarted;

	// Constants used for the keys to the update config properties
	private final String LASTDATE			= "LastDate";
	private final String NEXTDATE 			= "NextDate";
	private final String UPD_SERVER_URL 	= "UpdateServerURL";
	/**
	 * The key is spelled "PollingFrequncy" and must match the config file exactly.
	 */
	private final String POLLING_FREQ		= "PollingFrequncy";
	private final String SCHEDULE			= "Schedule";

	private final String CHK_LAUNCHPAD		= "CheckLaunchPadUpdate";
	private final String CHK_BGAN			= "CheckBGANUpdate";
	private final String CHK_TCPACCEL		= "CheckTCPAcceleratorUpdate";
	private final String CHK_3RDPARTY		= "Check3rdPartyUpdate";
	private final String CHK_TERRCON		= "TerrestrialConnection";
	private final String CHK_SATCON			= "SatelliteConnection";

	MessageConstants messageConstants = MessageConstants.getInstance();
	/**
	 * Constructor
	 */
	public UpdateTimer( UpdateManager objUpdManager )
	{
		m_objUpdManager = objUpdManager;

		m_objUpdChkInfo = m_objUpdManager.getUpdateCheckInfo();

		m_bUpdateChecked = false;

		m_bTimerStarted = false;
	}

	/**
	 * Method to start the update timer
	 */
	public void start()
	{
		Thread objThread = new Thread (new Runnable() {
										   public void run()
		{
			  // The loop never ends, and the thread is not a daemon, so it keeps the JVM running.
			  while(true)
			  {
				// Prompt the user only once per scheduled time
				if( isTimeToCheckUpdate() &&
					!m_bUpdateChecked )
				{
					// LaunchPad is the BaseFrame
					 // Save the look and feel
					LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
					//set lookandfeel nativelookandfeel here...
					setNativeLookAndFeel();
				     int nResult = JOptionPane.showConfirmDialog(
														LaunchPad.getLaunchPadFrame(),
														messageConstants.getMapValue("msgTimer"),
														messageConstants.getMapValue("msgUpdates"),
														JOptionPane.YES_NO_OPTION,
														JOptionPane.INFORMATION_MESSAGE,
														new ImageIcon(
																"com/weldazo/startup/resource/images/Info.gif"));

					setLookAndFeel(oldLookAndFeel);
				     if( nResult == JOptionPane.YES_OPTION )
					 {
					  //as of now, both checking and updating will be done by update manager
						 setObject();
						  // Continue updating
						 m_objUpdManager.updateNow(m_objUpdChkInfo);
						 // Setting this flag stops repeat prompts during the same matching second.
						 // A "No" answer leaves it false, so the user is asked again on the next
						 // poll.
						 m_bUpdateChecked = true;
					  }
				  }
				try {
					Thread.sleep(THREAD_SLEEP_TIME);
				} catch (InterruptedException objException) {
				}
			  }
		   }});

		objThread.start();
		m_bTimerStarted = true;
		System.out.println("Update Timer started");
	}

	/**
	 * Method to set the native look and feel
	 */
	private void setNativeLookAndFeel()
	{
		 try
		  {
			  UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		  }
		  catch (Exception objException)
		  {
		  }
	}

	/**
	 * Method to set the look and feel
	 */
	private void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		 try
		  {
			  UIManager.setLookAndFeel(lookAndFeel);
		  }
		  catch (Exception objException)
		  {
		  }
	}

	/**
	 * Method to fill the UpdateCheckInfo object with data from the update config
	 */
	private void setObject()
	{
		Properties objProp = new Properties();

		try
		{
			// Get the data from the property file
			FileInputStream objFile = new FileInputStream(
					  				new File(UpdateConstants.UPDATE_CONFIG));

			//Loads the properties from the specified input stream
			objProp.load(objFile);
			objFile.close();
		}
		catch (FileNotFoundException objExp)
		{
			System.out.println( ">> Printing Stack Trace for FileNotFoundException" );
			objExp.printStackTrace();
		}
		catch (IOException objExp)
		{
			System.out.println( ">> Printing Stack Trace for IOException" );
			objExp.printStackTrace();
		}

		// If the file could not be read, the properties are empty, and getProperty returns null
		// for each key, so the equals calls throw NullPointerException. A key that is present but
		// missing also throws.
		m_objUpdChkInfo.set3rdPartyUpdate(
					objProp.getProperty(CHK_3RDPARTY).equals("true"));

		m_objUpdChkInfo.setBGANUpdate(
					objProp.getProperty(CHK_BGAN).equals("true"));

		m_objUpdChkInfo.setLastDateTime(
					objProp.getProperty(LASTDATE));

		m_objUpdChkInfo.setLaunchPadUpdate(
					objProp.getProperty(CHK_LAUNCHPAD).equals("true"));

		m_objUpdChkInfo.setNextDateTime(
					objProp.getProperty(NEXTDATE));

		m_objUpdChkInfo.setSatelliteConnection(
					objProp.getProperty(CHK_SATCON).equals("true"));

		m_objUpdChkInfo.setSchedule(
					objProp.getProperty(SCHEDULE));

		m_objUpdChkInfo.setTCPAcceleratorUpdate(
					objProp.getProperty(CHK_TCPACCEL).equals("true"));

		m_objUpdChkInfo.setTerrestrialConnection(
					objProp.getProperty(CHK_TERRCON).equals("true"));
	}

	/**
	 * Method to check for update
	 * If current date and time is the next scheduled date and time
	 * then return true else false.
	 */
	public boolean isTimeToCheckUpdate()
	{
		//Get default time zone
		TimeZone objTimeZone = TimeZone.getDefault();

		// Get a Gregorian Calendar with the default time zone
		GregorianCalendar objGregorianCalendar = new GregorianCalendar(objTimeZone);

		// The two-digit year format must match the NextDate value exactly, for example "24/03/05
		// 14:30:00". Any other format never compares equal.
		SimpleDateFormat objSimpleDate = new SimpleDateFormat("yy/MM/dd HH:mm:ss");

		// Current date and time as yy/MM/dd HH:mm:ss
		String strNow = objSimpleDate.format(objGregorianCalendar.getTime());

		Properties objProp = new Properties();

		// Get the data from the property file
		try
		{
			FileInputStream objFile = new FileInputStream(
					  				new File(UpdateConstants.UPDATE_CONFIG));

			//Loads the properties from the specified input stream
			objProp.load(objFile);
			objFile.close();
		}
		catch (FileNotFoundException objExp)
		{
			System.out.println( ">> Printing Stack Trace for FileNotFoundException" );
			objExp.printStackTrace();
		}
		catch (IOException objExp)
		{
			System.out.println( ">> Printing Stack Trace for IOException" );
			objExp.printStackTrace();
		}

		String strNextDate = objProp.getProperty(NEXTDATE);

		// A missing NextDate gives null here and never matches. The times must be
		// equal to the second, not merely past.
		if( strNow.equals( strNextDate ) ) {
				return true;

		}
		// Not the scheduled time: allow the next scheduled prompt
		m_bUpdateChecked = false;


		return false;
	}

	/**
	 * Method to check whether timer is started
	 */
	public static boolean isTimerON()
	{
		return m_bTimerStarted;
	}

	/**
	 * Main Method
	 */
	public static void main(String[] args)
	{
		// The config info is initialised first, before the resource manager reads the update check
		// info.
		StartupHandler startupHandler = new StartupHandler();
		startupHandler.initMMIConfigInfo();
		UpdateResourceManager objUpdResMan = new UpdateResourceManager();
		UpdateCheckInfo objUpdCheckInfo = objUpdResMan.getUpdateCheckInfo();
		UpdateCheckScreen objUCS = new UpdateCheckScreen(objUpdCheckInfo, true);
		UpdateManager objUM = new UpdateManager(true);
	}
}
