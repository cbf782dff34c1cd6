package com.weldazo.cif.service.connection;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.log.service.LogController;

import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

/**
 * <p>This class receives the LanSocket connection event and extracts
 * the data from the event data object and passes the data on to the ResponseProcessor.
 * Sends the requested command string that is to be processed by the UT.
 * This class is internally used by the LanConections to be made to the UT.
 */
public class LanConnection implements LanListener, UTConnection {
	/**
	 * Instance of the Socket
	 */
	private Socket m_Socket;
	/**
	 * Instance of the PrintStream
	 */
	private PrintStream m_PrintStream;
	/**
	 * Instance of the LogController
	 */
	private LogController m_LogController;
	
	private LanSocket lanSocket = null;

	public PrintStream getPrintStream(){
		return m_PrintStream;
	}

	public void clearData() {
		lanSocket.clear();
	}

	public LanSocket getLanSocket(){
		return lanSocket;
	}

	/**
	 * Creates a connection to the UT by creating socket with the
	 * specified address and port.
	 * PingTesting is performed before creating this connection
	 * Throws <CODE>ConnectionException</CODE> if such 
	 * @param ipaddress of the UT
	 * @param portno Port number where UT is listening
	 * @throws <COde>ConnectionException</CODE> If connection cannot be made
	 */
	
	public LanConnection(String ipAddress, String portNo) throws ConnectionException {
		// A failed ping or socket error both give CIF_0011, so callers cannot tell them apart.
		TestPinging tp = new TestPinging();
		int pingStat =tp.pingTest(ipAddress);
			if(pingStat==0){
				try {
					m_Socket = new Socket(ipAddress, Integer.parseInt(portNo));
				}
				catch (IOException ioe) {
					throw new ConnectionException("CIF_0011");
				}
			}
			else {
				throw new ConnectionException("CIF_0011");
			}
	} 

	/**
	 * Receives data through this socket and updates the ResponseProcessor
	 * @param evt Instance of <CODE>LanEvent</CODE>
	 */
	public void receiveData(LanEvent evt){
		String receivedData = evt.data();
		if (receivedData != null && !receivedData.equals("")) {
			
			// call appropriate method of ResponseProcessor to
			// process the response
			ResponseProcessor.updateResponse(receivedData);
		}
	}
	/**
	 * Sends the data to the UT listening at the other end at IP and port
	 * specified during creation of the connection
	 * @param data String to be sent to the UT
	 * @throws <CODE>ConnectionException</CODE> iff there is no PrintStream available
	 */
	public synchronized void sendData(String data) throws ConnectionException {
		if (m_PrintStream == null) {
			throw new ConnectionException("CIF_0008");
		}
		else{
			// short pause before sending each message
			try {

				// Each command is delayed 100 ms, and the method is synchronized so concurrent
				// sends are also spaced out and not interleaved.
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}
			// Commands are terminated with a carriage return only.
			m_PrintStream.print(data + "\r");


			// PrintStream never throws on write errors, so failures are only visible through
			// checkError, and they are logged, not thrown.
			if (m_PrintStream.checkError()) {
				m_LogController.addLogMsg("event","error","Could not send command to UT");
			}
			else {
				m_LogController.addLogMsg("event","info","Command sent: " + data);
			}
		}
	}

	public void connect(String port) throws ConnectionException {
		boolean hasResponseCome = false;
		m_LogController = getLogger();
		// The reader thread must be started and "AT" registered before sending, so the reply is
		// not missed.
		lanSocket = new LanSocket(m_Socket, this);
		try {
			m_PrintStream = new PrintStream(m_Socket.getOutputStream());
		}
		catch (IOException ioe) {
			throw new ConnectionException("CIF_0005");
		}
		lanSocket.startMonitor();
		
		ResponseProcessor.register("AT");

		sendData("AT");
		// sleep for some time
			   try {
				// The handshake waits a fixed 1 second; a reply arriving later counts as no
				// response.
				Thread.sleep(1000);
			   }catch(InterruptedException ie){}

		hasResponseCome = ResponseProcessor.hasResponseCome();
		if (hasResponseCome){
			
			String data = ResponseProcessor.getResponse();
			
			// Any response containing "OK" completes the handshake; anything else is treated as no
			// response.
			int index = data.indexOf("OK");
			if (index != -1) {
				// this signifies that we have got "OK"
				// as the response to the AT
				// so proceede further
				System.out.println("The handshake is complete");  
				m_LogController.addLogMsg("event","info","The handshake is complete");
			}
			else {
				hasResponseCome = false;
			}
		}


		if(!hasResponseCome){
System.out.println("UT not connected");

			m_LogController.addLogMsg("event","info","UT not connected");
			// The socket is closed before throwing so a failed handshake does not keep it open.
			close();
			throw new ConnectionException("CIF_0012");
		}
	}

	/**
	 * This method is invoked when the UT is disconnected.
	 */

	public void utDisconnected() {
			try {
				close();
			} catch (Exception e) {
      			System.out.println(e.getLocalizedMessage());
			} finally {
				// The socket listener is notified even if closing fails.
				lanSocket.utDisconnected();
      		}
	}
	
	/**
	 * Closes the socket that was used to make connection to the UT
	 * @throws <CODE>ConnectionException</CODE>If the connection cannot be closed
	 */
	public void close() throws ConnectionException {
		try {
			m_PrintStream.flush();
			m_Socket.shutdownOutput();
			m_PrintStream.close();
			m_Socket.close();
			// The response timeout flag is reset only after every close step has succeeded.
			ResponseProcessor.responseTimedOut(false);
		} catch (Exception ioe) {
			throw new ConnectionException("CIF_0009");
		}
	}
	private LogController getLogger(){
		LogController logController =null;
		try{
			logController = LogController.getLogController();	
		}catch(IOException ioe){
			System.out.println(ioe.getMessage());
		}
		return logController;
	}
}
