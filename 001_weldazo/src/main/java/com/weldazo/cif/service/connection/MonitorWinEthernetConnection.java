/*
 * Runs the system ping against a LAN-attached device every three seconds while StartupManager
 * reports the connection available. A round counts as alive when an output line contains "Reply
 * from". A failed round is retried with a 2000 ms wait, then with a ping of default count. Only
 * when all three fail does it mark the connection unavailable and call utDisconnected on the
 * LanConnection captured at start, then stop.
 */
package com.weldazo.cif.service.connection;

import com.weldazo.cif.service.UTContext;
import com.weldazo.startup.service.StartupManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

	public class MonitorWinEthernetConnection extends Thread {
		String command = "ping -n 1 ";
		Process p = null;
		BufferedReader bfr = null;
		InputStream is = null;
		String ipaddr = "";
		public MonitorWinEthernetConnection() {
			
		}	
		
		/**
		 * Appends to command, so call it once before startMonitoring; ipaddr is kept separately
		 * for the retry commands.
		 */
		public void setIpAddress(String ipaddress){
			ipaddr = ipaddress;
			command += ipaddress;
			
		}	
		public void startMonitoring() {
		
				try {
					start();
				}
				catch (Exception e) {
				}
			

			
		}
		
		public void run() {
			
				synchronized (this) {
					String str = "";
					boolean connected = false;
					String test_command = "";
					LanConnection conn =(LanConnection)UTContext.getConnection();
					try{
						
						// Clearing s_stbConnectionAvailable elsewhere ends monitoring at the next
						// check.
						while (StartupManager.s_stbConnectionAvailable == true) {
							sleep(3000);
							p = Runtime.getRuntime().exec(command);
							is = p.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(is));
							str = "";
							str = bfr.readLine();
							connected = false;
							while (str != null) {
								if (str.indexOf("Reply from") >= 0) {
									connected = true;
									break;
								}
								str = bfr.readLine();
							}
							
							
							// Destroyed once its output is read or a reply line is found.
							p.destroy();
							is= null;
							bfr=null;
							
							if (StartupManager.s_stbConnectionAvailable == false)
							{
								return;
							}
							
						// Retry with a longer timeout before reporting a disconnection
						if (!connected) {
								str ="";
							// Example: if this retry sees a reply, connected becomes true and the
							// loop returns to its three-second wait.
							test_command = "ping -n 1 -w 2000 " + ipaddr;
							p = Runtime.getRuntime().exec(test_command);
							is = p.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(is));
							str = bfr.readLine();
								while (str != null) {
									if (str.indexOf("Reply from") >= 0) {
										connected = true;
										break;
									}
									str = bfr.readLine();
								}
								p.destroy();
							
								if (StartupManager.s_stbConnectionAvailable == false)
								{
									return;
								}
								
								if (!connected) {
									System.out.println("In third loop");
									str = "";
										// Without -n, the system default number of echo requests
										// is sent.
										test_command = "ping -w 2000 " + ipaddr;
										p = Runtime.getRuntime().exec(test_command);
										is = p.getInputStream();
										bfr = new BufferedReader(new InputStreamReader(is));
										
										str = bfr.readLine();
										connected = false;
										while (str != null) {
											
											if (str.indexOf("Reply from") >= 0) {
												connected = true;
												break;
												
											}
											str = bfr.readLine();
										}
										p.destroy();
										
										// The flag check keeps a disconnection already reported
										// elsewhere from being reported twice; either way
										// monitoring ends.
										if (connected == false) {
											System.out.println(" UT NOT connected");
											if (StartupManager.s_stbConnectionAvailable == true) {
												StartupManager.setConnectionAvailable(false);
												conn.utDisconnected();
												
											}
											else
											{
												System.out.println("The disconnect detection is already done ");
											}
											break;
										}
								}
																																	
							}														
						}
					}catch (Exception e) {
						// Any exception, including an interrupted sleep, ends monitoring without
						// reporting a disconnection.
						System.out.println("Exception=\n" + e.getLocalizedMessage());
					}
				}			
			
		}
	}
