/*
 * Handles the check-for-updates menu action. It runs only when the rollback-status file exists. It
 * reads LastDate, NextDate and Schedule from the update config, and moves both dates forward on
 * the first run or when UpdateUtils.isDateCompare accepts the stored NextDate. It then checks the
 * connection and refreshes the versions file through UpdateUtils. Unless the cancel flag or the
 * MMI flag stops it, it opens UpdateCheckScreen under the system look and feel and then restores
 * the launchpad look and feel. Public static flags hold the connectivity results, which the
 * private probes isBGANOn and isLANOn also update.
 */
package com.weldazo.update.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.service.UpdateUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.TimeZone;

import javax.swing.UIManager;

public class CheckForUpdatesListener implements MenuItemListener {
	public static boolean s_bTelWindowStatusFlag = false;

	/**
	 * Cleared when StartupManager reports no connection during init; init never sets it back to
	 * true.
	 */
	public static boolean s_bUTConnChecker = true;
	/**
	 * Written by isLANOn: true only after the update server answers HTTP 200, false after any
	 * failure.
	 */
	public static boolean s_bLANChecker = true;
	/**
	 * Copied from the primary PDP context state that isBGANOn reads from ConnectionManager.
	 */
	public static boolean s_bSatConnChecker = true;

	/**
	 * Read by init after setMMIVersionsFile; when true, init returns before any screen is built,
	 * and nothing here resets it.
	 */
	public static boolean bisCanceled = false;
	LogController m_logController = null;
	UpdateCheckInfo objUpdChkInfo;
	UpdateResourceManager objUpdResMan;

	public void init(ActionEvent evt) {
		String strFirstTime = "";
		// Loads the message singleton; the returned instance is not kept.
		MessageConstants.getInstance();
		String strLastDate = "";
		String strNextDate = "";
		String strSchedule = "";

		try {
			// On IOException the message is shown to the user and m_logController stays null.
			m_logController = LogController.getLogController();
		} catch (IOException exp) {
			MessageHandler.displayMessage(exp.getMessage());
		}
		// Without the rollback-status file no dates are changed and no check runs; only a log
		// entry is written.
		if (new File(UpdateConstants.ROLBACKSTATUS).exists()) {
			strFirstTime = UpdateUtils.ReadPropertyFile(
					UpdateConstants.ROLBACKSTATUS, "FirstTime");

			if (new File(UpdateConstants.ROLBACKSTATUS).exists()) {
				strLastDate = UpdateUtils.ReadPropertyFile(
						UpdateConstants.UPDATE_CONFIG, "LastDate");
				strNextDate = UpdateUtils.ReadPropertyFile(
						UpdateConstants.UPDATE_CONFIG, "NextDate");
				strSchedule = UpdateUtils.ReadPropertyFile(
						UpdateConstants.UPDATE_CONFIG, "Schedule");

				// Time Zone
				TimeZone objTimeZone = TimeZone.getDefault();

				GregorianCalendar objGregorianCalendar = new GregorianCalendar(
						objTimeZone);

				// Formatting now and parsing it back drops the milliseconds, so LastDate and
				// NextDate are whole-second times in the default time zone.
				SimpleDateFormat objSimpleDate = new SimpleDateFormat(
						"yy/MM/dd HH:mm:ss");
				String strNow = objSimpleDate.format(objGregorianCalendar
						.getTime());

				// On the first run LastDate becomes now, NextDate is set one schedule period
				// later, and FirstTime=false is written so later calls take the isDateCompare
				// branch.
				if (strFirstTime.trim().equalsIgnoreCase("true")) {
					strLastDate = strNow;

					Date objLastDateTime = objSimpleDate.parse(strLastDate,
							new ParsePosition(0));
					Date objNextDate;

					// Example: a Daily schedule and a last time of 10:00:00 add 86,400,000 ms,
					// giving 10:00:00 the next day; an unknown schedule adds 0, so NextDate equals
					// LastDate.
					objNextDate = new Date((objLastDateTime.getTime())
							+ getScheduleTime(strSchedule));

					SimpleDateFormat objSimpleDateND = new SimpleDateFormat(
							"yy/MM/dd HH:mm:ss");

					strNextDate = objSimpleDateND.format(objNextDate);
					System.out
							.println("before writing into property file strLastDate :"
									+ strLastDate + " strNextDate:"
									+ strNextDate);
					UpdateUtils.WritePropertyFile(UpdateConstants.ROLBACKSTATUS,
							"false", "FirstTime");
					UpdateUtils.WritePropertyFile(
							UpdateConstants.UPDATE_CONFIG, strLastDate,
							"LastDate");
					UpdateUtils.WritePropertyFile(
							UpdateConstants.UPDATE_CONFIG, strNextDate,
							"NextDate");
				}

				else if (UpdateUtils.isDateCompare(strNextDate)) {
					strLastDate = strNow;

					Date objLastDateTime = objSimpleDate.parse(strLastDate,
							new ParsePosition(0));

					Date objNextDate = new Date(objLastDateTime.getTime()
							+ getScheduleTime(strSchedule));

					SimpleDateFormat objSimpleDateND = new SimpleDateFormat(
							"yy/MM/dd HH:mm:ss");

					strNextDate = objSimpleDateND.format(objNextDate);
					System.out
							.println("before writing into property file strLastDate :"
									+ strLastDate + " strNextDate:"
									+ strNextDate);
					UpdateUtils.WritePropertyFile(
							UpdateConstants.UPDATE_CONFIG, strLastDate,
							"LastDate");
					UpdateUtils.WritePropertyFile(
							UpdateConstants.UPDATE_CONFIG, strNextDate,
							"NextDate");
				}
				// Runs whether or not the dates moved; a failed check only clears s_bUTConnChecker
				// and does not stop the flow.
				boolean connCheck = StartupManager.isConnectionAvailable();
				if (!connCheck) {
					s_bUTConnChecker = false;
				}
				// The cancel flag and UpdateUtils.bisMMIAvailable are read only after this call.
				UpdateUtils.setMMIVersionsFile();
				if (bisCanceled) {
					return;
				}
				// The MMI flag is consumed: it is reset to false, so the next call goes on to the
				// screen.
				if (UpdateUtils.bisMMIAvailable) {
					UpdateUtils.bisMMIAvailable = false;
					return;

				}
				// The system look and feel is used only while UpdateCheckScreen is built, then the
				// launchpad one is restored; a failure in either switch is ignored.
				try {
					UIManager.setLookAndFeel(UIManager
							.getSystemLookAndFeelClassName());
				} catch (Exception e) {
				}
				objUpdResMan = new UpdateResourceManager();
				objUpdChkInfo = objUpdResMan.getUpdateCheckInfo();
				new UpdateCheckScreen(objUpdChkInfo);
				try {
					UIManager.setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
				} catch (Exception e) {
				}
			} else {
				System.out.println("FileNotFoundException");
				m_logController.addLogMsg("event", "info",
						"FileNotFoundException");
			}

		} else {
			System.out.println("FileNotFoundException");
			m_logController.addLogMsg("event", "info", "FileNotFoundException");
		}

	}

	/**
	 * Asks ConnectionManager whether the primary PDP context is open, stores the answer in
	 * s_bSatConnChecker and returns it.
	 */
	private boolean isBGANOn() {
		boolean bConnStatus;

		ConnectionManager objConnHandler = ConnectionManager.newInstance();
		bConnStatus = objConnHandler.isPrimaryPDPContextOpen();
		s_bSatConnChecker = bConnStatus;

		return bConnStatus;
	}

	/**
	 * Sends a GET to the UpdateServerURL entry of the server-URL properties file and returns true
	 * only on HTTP 200. Each exception path logs, clears s_bLANChecker and returns false, and any
	 * other response code also returns false.
	 */
	private boolean isLANOn() {
		HttpURLConnection objLANConn = null;
		boolean bLANConnOpen = false;
		int nResponseCode = -1;

		URL objUrl = null;

		try {

			Properties objPropFile = new Properties();

			// Loading server URL properties file
			FileInputStream objFileIStream = new FileInputStream(
					UpdateConstants.SERVERURL_DETAILS);
			objPropFile.load(objFileIStream);

			String strUrl = objPropFile.getProperty("UpdateServerURL");

			objFileIStream.close();
			// A missing UpdateServerURL key fails here and is caught below, returning false.
			objUrl = new URL(strUrl);
		} catch (MalformedURLException objExp) {
			System.out.println("MalformedURLException");
			m_logController.addLogMsg("event", "info",
					"MalformedURLException");
			s_bLANChecker = false;
			return false;
		} catch (Exception objExp) {
			System.out.println("Exception");
			m_logController.addLogMsg("event", "info",
					"Exception");
			s_bLANChecker = false;
			return false;
		}

		try {
			objLANConn = (HttpURLConnection) objUrl.openConnection();
			objLANConn.setRequestMethod("GET");
			objLANConn.connect();
		} catch (ProtocolException objExp) {
			System.out.println("ProtocolException during setRequestMethod");
			m_logController.addLogMsg("event", "info",
					"ProtocolException during setRequestMethod");
			s_bLANChecker = false;
			return false;
		} catch (IOException objExp) {
			System.out.println("IOException during openConnection");
			m_logController.addLogMsg("event", "info",
					"IOException during openConnection");
			s_bLANChecker = false;
			return false;

		}

		try {
			nResponseCode = objLANConn.getResponseCode();

			System.out.println("nResponseCode = " + nResponseCode);
			// if connection is successful response code will be 200
			if (nResponseCode == HttpURLConnection.HTTP_OK) {
				s_bLANChecker = true;
				bLANConnOpen = true;

			}
		} catch (IOException objExp) {
			System.out.println("IOException during getResponseCode");
			m_logController.addLogMsg("event", "info",
					"IOException during getResponseCode");
			s_bLANChecker = false;
			bLANConnOpen = false;

		}

		// Keeps the flag equal to the result on every path that reaches this point, including
		// non-200 codes.
		s_bLANChecker = bLANConnOpen;
		System.out.println("return bLANConnOpen;:" + s_bLANChecker);
		return bLANConnOpen;
	}

	/**
	 * Matches the schedule name without regard to case and returns its period in milliseconds, or
	 * 0 for any other name. The long factor keeps Monthly (30 days = 2,592,000,000 ms) from
	 * overflowing int.
	 */
	public long getScheduleTime(String strSchedule) { // Daily,
		long lTime = 0; // Weekly,Monthly
		if (strSchedule.compareToIgnoreCase("Daily") == 0) {
			lTime = 1000L * 60 * 60 * 24;
		} else if (strSchedule.compareToIgnoreCase("Weekly") == 0) {
			lTime = 1000L * 60 * 60 * 24 * 7;
		} else if (strSchedule.compareToIgnoreCase("Monthly") == 0) {
			lTime = 1000L * 60 * 60 * 24 * 30;
		}
		return lTime;
	}

}
