/*
 * Turns the local host's address into a dotted decimal string and compares it with a given
 * address, logging both values; getIPAddress returns the same string without the comparison.
 */
package com.weldazo.cnm.service.utility;

import com.weldazo.log.service.LogController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class IPAddressUtility {
	/**
	 * Obtained once in the constructor; isMyPDPContext writes both compared addresses to it as
	 * event/info messages.
	 */
	private LogController			m_logController		= null;
	
	public IPAddressUtility() {
		try {
			m_logController = LogController.getLogController();
		} catch (IOException e) {
		}
	}
	
	public boolean isMyPDPContext(String IP) {
		int i = 0;
		InetAddress addr = null;
		byte[] ipAddr = null;
		String ipAddress = "";
		try {
			addr = InetAddress.getLocalHost();
			ipAddr = addr.getAddress();
			// Each byte is masked with 0xff because Java bytes are signed: the byte -64 becomes
			// 192. A 16-byte address gives 16 dot-separated numbers.
			for ( i = 0; i < ipAddr.length; i++) {
				if (i > 0) {
					ipAddress = ipAddress + "." ;
				}
				ipAddress = ipAddress + (ipAddr[i] & 0xff);
			}
		} catch (UnknownHostException e) {
			System.out.println("Failed to get Local machine IP address");
		}
		System.out.println("The IPAddress of PDPContext id is " + IP + " Local machine ip is " + ipAddress);
		m_logController.addLogMsg("event", "info", "The IP address of the Machine is "+ipAddress);
		m_logController.addLogMsg("event", "info", "The IP address of the PDP Id is "+IP);
		// Both sides are trimmed before an exact string match; if the local host could not be
		// resolved, ipAddress is still empty here.
		if ( ipAddress.trim().equals(IP.trim()) ) {
			System.out.println("The IPAddress of PDPContext id is  and  Local machine ip is same ");
			return true;
		}
		System.out.println("The IPAddress of PDPContext id is  and  Local machine ip is NOT same ");
		return false;
	}
	
	public static void main(String[] args) {
		IPAddressUtility obj = new IPAddressUtility();
		obj.isMyPDPContext("111.222.333.444");
	}
	
	/**
	 * Same conversion as isMyPDPContext, without logging; returns an empty string when the local
	 * host is unknown.
	 */
	public String getIPAddress() {
		int i = 0;
		InetAddress addr = null;
		byte[] ipAddr = null;
		String ipAddress = "";
		try {
			addr = InetAddress.getLocalHost();
			ipAddr = addr.getAddress();
			for ( i = 0; i < ipAddr.length; i++) {
				if (i > 0) {
					ipAddress = ipAddress + "." ;
				}
				ipAddress = ipAddress + (ipAddr[i] & 0xff);
			}
	    } catch (UnknownHostException e) {
	        System.out.println("Failed to get Local machine IP address");
	    }
		return ipAddress;
	}
}
