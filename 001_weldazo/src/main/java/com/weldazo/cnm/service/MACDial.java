/*
 * Finds the modem whose terminal reports the current serial number among the /dev "cu." devices,
 * leaving out the port already used for AT commands, then dials it by running modem.sh.
 * activateDUN builds the dial string and script arguments, waits a fixed time, and reads the
 * output the script leaves in pppdfile.txt in the working directory. checkStatus decides success
 * by scanning that output for known failure phrases. The old pppdfile.txt is deleted before the
 * script runs so that a stale result is not read.
 */
package com.weldazo.cnm.service;

import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.service.InfoHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Vector;

/**
 * This class is used to activate the DUN client from MAC
 */
public class MACDial {

	/**
	 * Runs the modem.sh shell script with the passed parameters and checks
	 * the output it writes to pppdfile.txt.
	 * 
	 * @param primPDPID
	 *            SI Prim cid no.
	 * @param username
	 *            user name, "void" if none is given
	 * @param password
	 *            password, "void" if none is given
	 * @return true if the DUN connection was sucessfully activated else false
	 *         will be returned
	 */
	public boolean activateDUN(String primPDPID,
			String username, String password) {
		boolean contextActivated = false;
		
		boolean isScriptSuccess = false;
		
		UTInfoObject uio = null;
		String cgsnID = "";
		String number= "";
		String chatCommand = "";
		String pppdCommand = "";
		String expectCommand= "";
		boolean deleted = false;
		ModemFileSelector modemFileSel = null;
		String devicePath = "/dev";
		String[] fileNames = null;
		ModemFinder locator = null;
		Vector dialDevices = new Vector();
		String modemName = "";
		String fileName = "";
		String cu = "cu.";
		try {
			com.weldazo.security.service.SecurityManager securityManager = null;
			securityManager = com.weldazo.security.service.SecurityManager
					.getSecurityManager();
			SessionInfo sessionInfo = securityManager.getSessionInfo();
			// The serial port the LaunchPad already uses for AT commands is left out of the
			// candidates below.
			String connName = sessionInfo.getLastSerialPort();
			System.out.println("The LaunchPad is sending AT commands at: " + connName);

			modemFileSel = new ModemFileSelector();
			fileNames = new File(devicePath).list(modemFileSel);
			for (int i = 0; i < fileNames.length; i++) {
				// Strips the "cu." prefix that ModemFileSelector guarantees, e.g. "cu.usbmodem1"
				// becomes "usbmodem1", before comparing it with connName, ignoring case.
				fileName = fileNames[i].substring(cu.length());
				if (fileName.equalsIgnoreCase(connName))
					continue;
				else
					dialDevices.add(fileName);
			}
			locator = new ModemFinder();

			String userDir = System.getProperty("user.dir");
			System.out.println("Current dir is: " + userDir);
			File file = new File(userDir + "/pppdfile.txt");
			
			deleted = file.delete();
			System.out.println("File deleted: " + deleted);
			uio = InfoHandler.getCurrentUTInfo();
			cgsnID = uio.getSINo();
			// searchModem returns "" when no candidate answers with a matching serial number; the
			// script is then never run and false is returned.
			modemName = locator.searchModem(dialDevices, cgsnID);

			if (modemName.equals(""))
				return false;

			// Turns the bare name back into a device path, e.g. "usbmodem1" becomes
			// "/dev/cu.usbmodem1".
			modemName = devicePath + "/" + cu + modemName;
			System.out.println("The modem to be used for DUN connection is: " + modemName);
			// Dial string in the form *98*ID#, e.g. primPDPID "1" gives "*98*1#".
			number = "*98*" + primPDPID + "#";
			Runtime rt = Runtime.getRuntime();
			String path = userDir + "/modem.sh";
			chatCommand = userDir + "/chat";
			// A null or blank user name or password is replaced by "void", so the script always
			// gets seven arguments in a fixed order.
			if (username == null) {
				username = "void";
			}else{
				username = username.trim();
				if(username.equals("")){
					username = "void";
				}
			}
			
			if (password == null) {
				password = "void";
			}else{
				password = password.trim();
				if(password.equals("")){
					password = "void";
				}
			}
			
			String[] strArray = { path, "run", number, chatCommand, modemName, username, password };
			// exec returns without waiting for the script, so the sleep below is all that
			// separates the script's start from reading its output.
			rt.exec(strArray);
			try {
				// Fixed 50 second wait; if pppdfile.txt has still not been written, the FileReader
				// throws, the catch below runs and false is returned.
				Thread.sleep(50000);
			} catch (Exception e) {
			}

			FileReader reader = new FileReader(file);
			BufferedReader br = new BufferedReader(reader);
			StringBuffer sb = new StringBuffer();
			int cnt = 0;
			// Reads one character at a time until read returns -1 at end of file.
			while (true) {
				cnt = br.read();
				if (cnt == -1)
					break;
				sb.append((char) cnt);
			}
			String result = sb.toString();
			System.out.println("The content of pppdfile.txt is: ");
			System.out.println(sb.toString());
			isScriptSuccess = checkStatus(result);
			if (isScriptSuccess == false)
				contextActivated = false;
			else
				contextActivated = true;
		} catch (Exception ioe) {
			// Any exception in the block leaves contextActivated at false, so the method reports
			// failure.
			System.out
					.println("IO Exception occurred while executing the shell script");
			ioe.printStackTrace();
		}
		System.out.println("Returning : " + contextActivated);
		return contextActivated;
	}

	/**
	 * Returns false when the lowercased output contains any listed phrase, also lowercased, and
	 * true otherwise, including for empty output. For example, output containing "Connect script
	 * failed" matches "connect script failed" and gives false.
	 */
	private boolean checkStatus(String result) {
		boolean status = true;
		String state = "";
		int index = -1;
		List states = new Vector();

		states.add("pppd has detached");
		states
				.add("an immediately fatal error of some kind occurred");
		states.add("an error was detected in processing the options given");
		states.add("pppd is not setuid-root");
		states.add("the kernel does not support ppp");
		states.add("serial port could not be locked");
		states.add("serial port could not be opened");
		states.add("connect script failed");
		states
				.add("command specified as argument to the pty option could not be run");
		states.add("ppp negotiation failed");
		states.add("refused to authenticate");
		states.add("terminated");
		states.add("init script failed");
		states.add("failed to authenticate");
		states.add("NO DIALTONE");

		result = result.toLowerCase();

		for (int j = 0; j < states.size(); j++) {
			state = (String) states.get(j);
			state = state.toLowerCase();

			index = result.indexOf(state);
			if (index != -1) {
				status = false;
				break;
			}

		}
		return status;
	}

}
