package com.weldazo.cif.service.connection;

import com.weldazo.cif.bo.ConnectionConfig;
import com.weldazo.cif.bo.Ethernet;
import com.weldazo.cif.bo.LAN;
import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.bo.WiFi;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.exception.InvalidConnectionTypeException;
import com.weldazo.log.service.LogController;

import java.io.IOException;

/**
 * This class is responsible for creating instances of <CODE>UTConnection</CODE>
 * It finds out which connection is to be made and creates appropriate
 * instance of <CODE>UTConnection</CODE>, including LANConnection and 
 * SerialConnection
 */
public class ConnectionFactory {
	/**
	 * Instance of <CODE>LogController</CODE>
	 */
	public LogController m_LogController;
	
	/**
	 * From an ip address and portnumber, creates a LanConnection object
	 * @param ipAddress Address of UT
	 * @param portNumber PortNumber where UT is listening
	 * @return UTConnection<CODE>UTConnection</CODE> object either of type LanConnection
	 * @throws InvalidConnectionTypeException If connection type is not supported
	 * @throws ConnectionException If connection cannot be made
	 */	
	public UTConnection getConnection(String ipAddress, String portNumber) throws InvalidConnectionTypeException, ConnectionException {
		UTConnection connection = null;
		// The logger can be null if LogController could not be created, and the next call would
		// then throw.
		m_LogController=getLogger();
		m_LogController.addLogMsg("event","info","Attempting to connect at IP: "+ ipAddress + " and port: " + portNumber);
		// The LanConnection constructor pings and opens the socket, so a ConnectionException can
		// come from here before connect is called.
		connection = new LanConnection(ipAddress, portNumber);
		return connection;
	}
	
	/**
	 * From a <CODE>UTInterface</CODE>, creates a <CODE>UTConnection</CODE> depending on the interface
	 * defined in <CODE>UTInterface</CODE>. Creates either Serial of Lan Connection.
	 * @param utInterface <CODE>UTInterface</CODE> object which indentifies the interface where UT is connected
	 * @return UTConnection
	 * @throws InvalidConnectionTypeException If the connection type is not supported
	 * @throws ConnectionException If the connection cannot be made
	 */	
		
	public UTConnection getConnection(UTInterface utInterface) throws InvalidConnectionTypeException, ConnectionException {
		UTConnection connection = null;
		String ipAddress = "";
		String portNumber = "";
		String comPort = "";
		m_LogController=getLogger();
		// Interface names are compared ignoring case; any name not listed below is rejected with
		// CIF_0001.
		String interfaceName = utInterface.getName();
System.out.println("In the ConnectionFactory" + interfaceName);
		
		if (interfaceName.equalsIgnoreCase("WiFi")) {
			// convert utInterface to WiFi
			// get IPAddress and port number
			// pass it to create the LanConnection
			ipAddress = ((WiFi)utInterface).getIPAddress();
			portNumber = ((WiFi)utInterface).getPortNumber();
			m_LogController.addLogMsg("event","info","Attempting to connect on WiFi Interface at IP: "+ ipAddress + " and port: " + portNumber);
			connection = new LanConnection(ipAddress, portNumber);
		}
		else if (interfaceName.equalsIgnoreCase("Ethernet") || interfaceName.equalsIgnoreCase("all Interfaces")) {
			// convert utInterface to Ethernet
			// get IPAddress and port number
			// pass it to create the LanConnection
			ipAddress = ((Ethernet)utInterface).getIPAddress();
			portNumber = ((Ethernet)utInterface).getPortNumber();
			
			System.out.println("The ipaddredss is "+ ipAddress + " and portnumber is" + portNumber);
			
			m_LogController.addLogMsg("event","info","Attempting to connect on Ethernet Interface at IP: "+ ipAddress + " and port: " + portNumber);
			connection = new LanConnection(ipAddress, portNumber);
		}
		else if (interfaceName.equalsIgnoreCase("LAN") || interfaceName.equalsIgnoreCase("all Interfaces")) {
			// convert utInterface to LAN
			// get IPAddress and port number
			// pass it to create the LanConnection
			if ((ConnectionConfig.m_portAddress == null) && (ConnectionConfig.m_portID == null)) {  
				ipAddress = ((LAN)utInterface).getIPAddress();
				portNumber = ((LAN)utInterface).getPortNumber();
			}
			else {
				ipAddress = ConnectionConfig.m_portAddress;
				portNumber = ConnectionConfig.m_portID;
			}
			connection = new LanConnection(ipAddress, portNumber);
		}
		else if (interfaceName.equalsIgnoreCase("Bluetooth")) {
			// create SerialConnection
			connection = new SerialConnection();		
		}
		else if (interfaceName.equalsIgnoreCase("USB")) {
			// create SerialConnection
			connection = new SerialConnection();
		}
		else if (interfaceName.equalsIgnoreCase("ISDN")) {
			// create SerialConnection
			connection = new SerialConnection();
		}
		else if (interfaceName.equalsIgnoreCase("RJ11")) {
			// create SerialConnection
			connection = new SerialConnection();
		}
		else if (interfaceName.equalsIgnoreCase("SORJ")) {
			// create SerialConnection
			connection = new SerialConnection();
		}
		else if (interfaceName.equalsIgnoreCase("Serial")) {
			// create SerialConnection
			System.out.println("The interface is Serial");
			connection = new SerialConnection();
		}		
		else {
			// the interface is not supported
			throw new InvalidConnectionTypeException("CIF_0001");
		}
		return connection;
	}
	/**
	 * Gets instance of logger
	 * @return LogController instance of LogController
	 */
	private LogController getLogger(){
		LogController logController =null;
		try{
			logController = LogController.getLogController();	
		}catch(IOException ioe){
			
		}
		return logController;
	}
}
