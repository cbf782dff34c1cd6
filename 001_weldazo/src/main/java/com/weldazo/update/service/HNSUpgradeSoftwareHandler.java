/*
 * Upgrades the terminal's software from the PC, starting with an "at" request to learn which mode
 * the terminal is in. A timeout means boot mode: the files are uploaded straight away and a dialog
 * asks the user to reboot. An answer means normal mode: receive traffic is stopped with a CFUN
 * request, the files are uploaded, and a second CFUN request reboots the terminal. uploadSoftware
 * reads the FTP host, port and login from the UpdateConstants.FTP_DETAILS properties file, then
 * uses FTPConnection on Windows or MacFTP elsewhere, and moves the shared HNS progress bar to 50
 * and then 80. Failures are logged or shown to the user and end in a false result.
 */
package com.weldazo.update.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.bo.ResetBO;
import com.weldazo.startup.service.StartupServiceProcessor;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.service.connection.FTPConnection;
import com.weldazo.update.ui.DownloadListener;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateConstants;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class HNSUpgradeSoftwareHandler {
	/**
	 * Set in the constructor; it stays null if LogController.getLogController throws, because that
	 * exception is only shown as a message.
	 */
	LogController m_logController;

	/**
	 * Default Constructor
	 * 
	 */
	public HNSUpgradeSoftwareHandler() {

		try {
			m_logController = LogController.getLogController();
		} catch (IOException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}

	/**
	 * Returns true when the upload finished and, in normal mode, the reboot request also
	 * succeeded. In boot mode, true means the files are uploaded but the reboot is left to the
	 * user.
	 */
	public boolean upgradeTerminalSoftware(String filePath) {

		StartupServiceProcessor serviceProcess = new StartupServiceProcessor();
		boolean isUTInBOOTMode = false;
		MessageConstants messageConstants = MessageConstants.getInstance();

		try {
			m_logController
					.addLogMsg(
							"event",
							"info",
							"HNS Terminal upgrading ::Upgrading the Terminal software, Sending \"at\" to check whether UT is in 'boot' mode or in 'normal' mode ");
			UTResponse atResponse = null;

			try {
				ATFunctionHandler atFunctionHandler = new ATFunctionHandler();
				// Only a TimeOutException from this request selects the boot path. An error
				// response leaves isUTInBOOTMode false, so the normal-mode branch below still
				// runs.
				atResponse = atFunctionHandler.processRequest(null);

				if (atResponse.hasErrors() == false) {

					// UT is in Normal mode => we have received "OK" for "at"
					// request

					m_logController
							.addLogMsg("event",
									"info",
									"HNS Terminal upgrading ::received response for \"at\" is OK, So UT is in normal mode");

				}
			} catch (TimeOutException toEx) {

				// Didn't get response for "at" => assuming UT is in Boot mode
				// : we have to start Terminal software upgrading

				isUTInBOOTMode = true;

				m_logController
						.addLogMsg("event", "info",
								"HNS Terminal upgrading ::didn't get response for \"at\", So assuming UT is in 'boot' mode ");

				// In boot mode no CFUN request is sent, neither before the upload nor afterwards
				// to reboot; a successful upload only triggers the reboot dialog.
				boolean status = uploadSoftware(filePath);
				if (status == false) {
					m_logController
							.addLogMsg("event", "info",
									"HNS Terminal upgrading :Failed to upgrade the Terminal software");
					return false;
				}

				m_logController
						.addLogMsg("event", "info",
								"HNS Terminal upgrading :Terminal software has been upgraded successfully, Need to reboot the terminal");

				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
						messageConstants.getMapValue("msgRebootTerminal"),
						messageConstants.getMapValue("msgMessage"),
						JOptionPane.INFORMATION_MESSAGE, new ImageIcon(
								"com/weldazo/startup/resource/images/Info.gif"));
			}

			if (isUTInBOOTMode) {

				// we alreay uploaded the software => return success
				return true;
			} else {

				// UT is In normal Mode Sending "at+cfun=4,0" to stop Rx Traffic
				// at
				// low level of protocol stack, then uploadSoftware,
				// and reboot the UT

				if (requestUTToStopRxTraffic()) {

					// UT is in Normal mode => we have received "OK" for "at"
					// request
					m_logController
							.addLogMsg("event", "info",
									"Update Functinality ::received response for \"at\" is OK, So UT is in normal mode");

					// Runs only after the stop request succeeded; if this upload fails, the method
					// returns false before any reboot request is sent.
					boolean status = uploadSoftware(filePath);
					if (status == false) {
						return false;
					}

					m_logController
							.addLogMsg(
									"event",
									"info",
									"HNS Terminal upgrading ::Upgraded software sccessfull, rebooting the terminal");

					// Shows an error response to the user and gives false, even though the new
					// software is already uploaded by this point.
					if (rebootMT()) {

						m_logController
								.addLogMsg(
										"event",
										"info",
										"HNS Terminal upgrading ::Terminal has been rebooted successfully after upgrading the software");

						return true;
					} else {
						m_logController
								.addLogMsg(
										"event",
										"info",
										"HNS Terminal upgrading ::Failed to reboot the Termial, please reboot the terminal to complete the Termial upgrade proces");
						return false;
					}

				} else {

					// Failed to send "at+cfun=4,0" => Returning Error

					m_logController
							.addLogMsg("event", "info",
									"HNS Terminal upgrading ::Failed to Upgrade the terminal software,at+cfun=4,0 is not success");
					return false;
				}
			}
		} catch (TimeOutException e) {
			MessageHandler.displayMessage(e.getMessage());
			return false;
		} catch (UTStateErrorException utseEx) {
			MessageHandler.displayMessage(utseEx.getMessage());
			return false;
		} catch (UTStateFatalException utsfEx) {
			MessageHandler.displayMessage(utsfEx.getMessage());
			return false;
		} catch (ConnectionException cEx) {
			MessageHandler.displayMessage(cEx.getMessage());
			return false;
		} catch (BusinessException be) {
			MessageHandler.displayMessage(be.getMessage());
			return false;
		}
	}

	// Send "at+cfun=4,0" to UT to stop Rx Traffic at lower level of protocol
	// stack

	private boolean requestUTToStopRxTraffic() throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException,
			BusinessException {

		UTResponse utResponse = null;

		// The ResetBO pair 4,0 sent under the CFUN key is what makes this the stop request. An
		// error response is shown and yields false; the other declared exceptions propagate to
		// upgradeTerminalSoftware's catches.
		ResetBO reset = new ResetBO("4", "0");
		StartupServiceProcessor serviceProcess = new StartupServiceProcessor();
		utResponse = serviceProcess.process("CFUN", reset);
		if (utResponse.hasErrors()) {
			MessageHandler.displayMessage((String) utResponse.getError());
			return false;
		}
		return true;
	}

	// Reboot the MT

	private boolean rebootMT() throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException,
			BusinessException {

		// Same CFUN request as the stop request but with the pair 0,1; used only after a
		// normal-mode upload.
		ResetBO reset = new ResetBO("0", "1");
		StartupServiceProcessor serviceProcess = new StartupServiceProcessor();
		UTResponse utResponse = serviceProcess.process("CFUN", reset);
		if (utResponse.hasErrors()) {
			MessageHandler.displayMessage((String) utResponse.getError());
			return false;
		}
		return true;
	}

	private boolean uploadSoftware(String filePath) {

		String ipAddress = null;
		String portNumber = null;
		String userName = null;
		String password = null;
		MessageConstants messageConstants = MessageConstants.getInstance();
		MacFTP macftp = null;

		boolean isUploaded = false;

		// Reading the FTP details
		Properties prop = new Properties();
		try {

			// The properties file must supply IP, PORT, USER and PWD; each value is trimmed before
			// use.
			FileInputStream fis = new FileInputStream(
					UpdateConstants.FTP_DETAILS);
			prop.load(fis);
			ipAddress = prop.getProperty("IP").trim();
			portNumber = prop.getProperty("PORT").trim();
			userName = prop.getProperty("USER").trim();
			password = prop.getProperty("PWD").trim();
			fis.close();

			System.out.println("IPAddress " + ipAddress + " PORT "
					+ portNumber);
			System.out.println("USER " + userName);

		} catch (FileNotFoundException e) {
			m_logController
					.addLogMsg("event", "info",
							"HNS Terminal upgrading ::FTP details config file is not present/corrupted");
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			m_logController
					.addLogMsg("event", "info",
							"HNS Terminal upgrading ::FTP details config file is not present/corrupted");
			e.printStackTrace();
			return false;
		}

		// 1829 is only an initial value. A PORT entry that does not parse as an integer returns
		// false, so the FTP code always gets the parsed port.
		int portNo = 1829;
		try {
			portNo = Integer.parseInt(portNumber);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return false;
		}

		// getting name of OS
		String osName = System.getProperty("os.name").toLowerCase();
		// Lower-casing os.name makes this a case-insensitive substring test: any name containing
		// "windows" takes the FTPConnection path, and every other system uses MacFTP.
		if (osName.indexOf("windows") != -1) {

			FTPConnection ftpClient = new FTPConnection(1);
			ftpClient.setHost(ipAddress, portNo);
			ftpClient.setPass(userName, password);
			int iStatus = ftpClient.loginServer();
			// loginServer reports success as 0; any other status ends the upload.
			if (iStatus != 0) {
				m_logController.addLogMsg("event", "info",
						"HNS Terminal upgrading ::Failed to Login FTP");
				return false;
			}
			try {
				ftpClient.setMode();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}

			// uploading checksum.txt file .
			m_logController
					.addLogMsg("event", "info",
							"HNS Terminal upgrading ::Uploading checksum.txt into /tffs0/ directory");
			// The later cd to "bin/" is relative to this directory, so bgan.bin is written to
			// /tffs0/bin/.
			ftpClient.cd("/tffs0/");
			int status = ftpClient.sendFile(filePath, "checksum.txt");
			m_logController.addLogMsg("event", "info",
					"The status of the upload checksum.txt " + status);

			// Only -1 counts as a failed transfer; any other returned status is treated as
			// success.
			if (status == -1) {
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
						messageConstants.getMapValue("msgFTPChecksum"),
						messageConstants.getMapValue("msgMessage"),
						JOptionPane.INFORMATION_MESSAGE, new ImageIcon(
								"com/weldazo/startup/resource/images/Error.gif"));
				return false;
			}
			// m_HNSProgressBar is static UI state in DownloadListener. 50 marks checksum.txt as
			// sent and 80 marks bgan.bin as sent.
			DownloadListener.m_HNSProgressBar.setValue(50);
			DownloadListener.m_HNSProgressBar.setStringPainted(true);
			// uploading bgan.bin file.
			m_logController
					.addLogMsg("event", "info",
							"HNS Terminal upgrading ::Uploading bgan.bin into /tffs0/bin/ directory");
			ftpClient.cd("bin/");
			status = ftpClient.sendFile(filePath, "bgan.bin");
			m_logController.addLogMsg("event", "info",
					"The status of the upload bgan.bin " + status);
			if (status == -1) {
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
						messageConstants.getMapValue("msgFTPBgan"),
						messageConstants.getMapValue("msgMessage"),
						JOptionPane.INFORMATION_MESSAGE, new ImageIcon(
								"com/weldazo/startup/resource/images/Error.gif"));
				return false;
			}
			DownloadListener.m_HNSProgressBar.setValue(80);
			DownloadListener.m_HNSProgressBar.setStringPainted(true);
			return true;
		} else {

			// Creating object for MacFTP
			macftp = new MacFTP(ipAddress, userName, password);
			boolean isFTPOpen = macftp.connect();
			if (isFTPOpen) {
				isUploaded = macftp.putFile(filePath);
				macftp.close();
			}
			try {
				// The pause runs whether or not the connection opened or the upload succeeded,
				// delaying the result by up to 40000 ms.
				Thread.currentThread().sleep(40000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return isUploaded;
		}
	}
}
