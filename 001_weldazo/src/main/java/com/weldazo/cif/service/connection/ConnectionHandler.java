package com.weldazo.cif.service.connection;

import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.exception.InvalidConnectionTypeException;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.service.CancelclickTracer;

import java.io.IOException;

/**
 * <p>This class handles connection to the UT. It takes in the 
 * <CODE>UTInterface</CODE> as parameter and establishes connection
 * with a UT on that interface. If the specified interface is not
 * supported it throws <CODE>InvalidConnectionType</CODE> exception.
 */	
public class ConnectionHandler {
	/**
	 * Instance of <CODE>LogController</CODE>
	 */
	public LogController m_LogController;
	private static UTConnection utConnection = null;

	/**
	 * Establishes connection with the UT on interface specified by <CODE>UTInterface</CODE>
	 * Throws <CODE>InvalidConnectionTypeException</CODE> if the specified interface is not
	 * supported by
	 * @param utInterface Details of Interface on which UT needs connection
	 * @return boolean Returns true if UT connection established, else false
	 * @throws <CODE>InvalidConnectionTypeException</CODE> specified interface is not
	 * supported by
	 */
	public boolean startConnection(UTInterface utInterface, String port) throws InvalidConnectionTypeException {
		ConnectionFactory connectionFactory = null;
		// The shared static connection is cleared first so a failed attempt never leaves the
		// previous connection in that field.
		utConnection = null;
		boolean connected = true;
		String errorMessage = "";
		m_LogController=getLogger();
		connectionFactory = new ConnectionFactory();
		try {
			// create connection
			utConnection = connectionFactory.getConnection(utInterface);
			System.out.println("the port ID is " + port);
			// Now connect the connection
if (!CancelclickTracer.isCancelClicked()) {
			connected = connect(utConnection,port);
}
else {
	connected = false;
}

			if (connected) {
				m_LogController.addLogMsg("event","info","Connection successfull at the specified interface");
			}
System.out.println("Connected: " + connected);			
		}
		catch (ConnectionException ce) {
			// A failure from either the factory or the handshake is reported as false; only an
			// unsupported interface propagates as an exception.
			connected = false;
			m_LogController.addLogMsg("event","info","Could not establish connection at the specified interface");
		}
		return(connected);
	}

//Overloaded version of startConnection, connecting directly to an ip address and port

public boolean startConnection(String ipAddress, String portNumber) throws InvalidConnectionTypeException {
		ConnectionFactory connectionFactory = null;
		utConnection = null;
		boolean connected = true;
		String errorMessage = "";
		m_LogController=getLogger();
		connectionFactory = new ConnectionFactory();
		try {
			// create connection
			utConnection = connectionFactory.getConnection(ipAddress,portNumber);
			// Now connect the connection
			connected = connect(utConnection,"");
			if (connected) {
				m_LogController.addLogMsg("event","info","Connection successfull at the specified interface");
			}
System.out.println("Connected: " + connected);			
		}
		catch (ConnectionException ce) {
			connected = false;
			m_LogController.addLogMsg("event","info","Could not establish connection at the specified interface");
		}
		return(connected);
	}	

	/**
	 * Connects to the UT on the specified interface specified by <CODE>UTInterface</CODE>
	 * @param conn Instance of <CODE>UTConnection</CODE>
	 * @return boolean True if UT is connected, else false
	 */
	private boolean connect(UTConnection conn, String port) {
		boolean connected = true;
		UTConnection connection = null;
		try{
			// Stale responses are cleared before the handshake so it cannot match an earlier
			// reply.
			ResponseProcessor.reset();
		if (!CancelclickTracer.isCancelClicked()) {
System.out.println("in cif.service.connection connect method. port is "+port);
			conn.connect(port);
		}
		else {
			connected = false;
		}	
		}
		catch (ConnectionException ce){
			// if connection not successful
			// then set connected variable to
			// false.
			connected = false;
		}
		if (connected) {
			// try to get connection from UTContext
			// if connection is not null then
			// close the connection and then set it in
			// UTContext
			connection = UTContext.getConnection();
			if(connection!=null)
			{
				try{
					connection.close();
				}
				catch(ConnectionException ce){
					System.out.println("Connection could not be closed");
					m_LogController.addLogMsg("event","info","Connection could not be closed");
				}
			}
			UTContext.setConnection(conn);
		}
		return(connected);
	}
	private LogController getLogger(){
		LogController logController =null;
		try{
			logController = LogController.getLogController();	
		}catch(IOException ioe){
		}
		return logController;
	}

	/**
	 * Closes whatever the last startConnection created; this throws a NullPointerException if none
	 * was created or creation failed.
	 */
	public static void closeConnection(){
		try{
			utConnection.close();
		}
		catch(ConnectionException ce){
			
		}
	}
}
