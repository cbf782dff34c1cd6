/*
 * Reports whether any active network interface looks DHCP-configured, by running external commands
 * and scanning their text output. The single shared instance is reached through getInstance.
 * isDHCPEnabled collects interface names and hands them to checkAllInterfaces. That method queries
 * each interface's address through verifyIpAddress, and reads its packet only when the address
 * output contains "192.168.1.". Any exception, or an empty interface list, yields false.
 */
package com.weldazo.cif.service.connection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

public class DHCP {	
	private static DHCP dhcp = new DHCP();
	
	public static DHCP getInstance(){
		return(dhcp);	
	}
	
	private DHCP() {}
	
	public boolean isDHCPEnabled() {
		boolean dhcpEnabled = false;
		java.util.Vector interfaceList = new java.util.Vector();
		String command = "ifconfig -lu";
		Process p = null;

		try {
			p = Runtime.getRuntime().exec(command);
			java.io.InputStream is = p.getInputStream();
			java.io.BufferedReader bfr = new BufferedReader(new InputStreamReader(is));

			String newKey="";
        	// Each output line may hold several names separated by whitespace, and every token is
        	// taken as one interface name.
        	while ( (newKey = bfr.readLine( )) != null ) {
				java.util.StringTokenizer st = new java.util.StringTokenizer(newKey);
				while(st.hasMoreTokens()) {
					interfaceList.add(st.nextToken());
				}	
        	}
			if (interfaceList.size() > 0) {
				dhcpEnabled = checkAllInterfaces(interfaceList);
			}
			else {
				dhcpEnabled = false;
			}

		}
		catch (Exception ae) {
			dhcpEnabled = false;
		}
		return dhcpEnabled;
	} // end of method	


	private boolean checkAllInterfaces(Vector interfaceList){
		boolean found = false;
		Process p = null;
		String newKey = null;
		String commandPrefix = "ipconfig getpacket ";
			// The loop stops as soon as found becomes true, so the later assignments of false only
			// take effect before a match.
			for (int i=0; (i<interfaceList.size()) && !found; i++) {
			String interfaceName = (String)interfaceList.get(i);
			if (verifyIpAddress(interfaceName)) {
				String command = commandPrefix + interfaceName;
				try{
					p = Runtime.getRuntime().exec(command);
					java.io.InputStream is = p.getInputStream();
					BufferedReader bfr = new BufferedReader(new InputStreamReader(is));
					while ((newKey = bfr.readLine()) != null ) {
						newKey = newKey.toLowerCase();
						// Lowercasing first lets "DHCP" match in any letter case; a line
						// containing "192.168.1" also counts as a match.
						if (newKey.indexOf("dhcp") >= 0 || newKey.indexOf("192.168.1") >= 0) {
							found = true;
							break;
						}
					}
				}
				catch (Exception e){
					found = false;
				}
			}
			else {
				found = false;
			}
		}
		return found;
	}
	
	private boolean verifyIpAddress(String interfaceName){
		boolean verified = false;
		Process p;
		String newKey;
		String command = "ipconfig getifaddr ";
		try{
			p = Runtime.getRuntime().exec(command+interfaceName);
			java.io.InputStream is = p.getInputStream();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(is));
			while ((newKey = bfr.readLine()) != null ) {
				// This is a plain substring test, so any output line containing this dotted prefix
				// verifies the interface.
				if (newKey.indexOf("192.168.1.") >= 0) {
					verified = true;
					break;
				}
			}
		}
		catch (Exception e){
			verified = false;
		}
		return verified;
	}
}
