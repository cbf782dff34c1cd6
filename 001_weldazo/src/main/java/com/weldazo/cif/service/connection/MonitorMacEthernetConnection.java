/*
 * Runs the system ping against the device address in a loop and continues while each round's
 * output contains a "bytes from" line. A round without one marks the connection unavailable and
 * calls utDisconnected on the LanConnection captured when the thread starts. stopThread ends the
 * loop quietly.
 */
package com.weldazo.cif.service.connection;

import com.weldazo.cif.service.UTContext;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.ModemMessage;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

	public class MonitorMacEthernetConnection extends Thread {
		
		/**
		 * One-packet ping with a one-second pause, used while ModemMessage's IP-change flag is
		 * set; generalCommand sends five packets after a two-second pause.
		 */
		private String modemModeCommand = "ping -c 1 ";
                private String generalCommand = "ping -c 5 ";
                private String command = "";
		private Process p = null;
		private BufferedReader bfr = null;
		private InputStream is = null;
                private boolean stopThread = false;
		
		public MonitorMacEthernetConnection() {
			
		}	
		
		/**
		 * Appends the address to both commands, so call it once, before startMonitoring.
		 */
		public void setIpAddress(String ipaddress)
		{   
		
                    generalCommand += ipaddress;
                    modemModeCommand += ipaddress;
		}	
		
		public void startMonitoring() {
			try {
					start();
			}
			catch (Exception e) {
			}
		}
            /**
             * Checked before and after each ping, so a ping already running finishes first.
             */
            public void stopThread() {
                System.out.println("MonitorMacEthernetConnection.stopThread()");
                stopThread = true;
                
            }        
			public void run() {
				String str = "";
				boolean connected = false;
				LanConnection conn =(LanConnection)UTContext.getConnection();
				try{
					do {
                                                System.out.println("MonitorMacEthernetConnection.run() stopThread="+stopThread);
						if (stopThread == true)
						{
							return;
                                                }
                                                if (ModemMessage.getIPChangeFlag()) {
                                                    command = modemModeCommand;
                                                    sleep(1000);
                                                } else {
                                                    command = generalCommand; 
                                                   sleep(2000); 
                                                }
						// Runtime.exec splits the command on whitespace and runs it without a
						// shell.
						p = Runtime.getRuntime().exec(command);
						is = p.getInputStream();
						bfr = new BufferedReader(new InputStreamReader(is));
						str = "";
						connected = false;
						// Reading stops at the first reply line; otherwise it drains the output
						// until the process ends.
						while ((str = bfr.readLine()) != null) {
							if (str.indexOf("bytes from") >= 0) {
								connected = true;
								break;
							}
						}
				if (stopThread == true)
				{
					return;
				}
				
			} while(connected);
				System.out.println("Alex:UT disconnected");
				StartupManager.setConnectionAvailable(false);
				conn.utDisconnected();
			} catch (Exception e) {
				System.out.println("Exception=\n" + e.getLocalizedMessage());
			}
		}
		
	}
