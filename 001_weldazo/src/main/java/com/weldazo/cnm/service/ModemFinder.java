/*
 * Probes serial ports to find the one whose attached terminal reports an expected serial number.
 * searchModem tries each candidate through connect, which opens the port at the configured bit
 * rate and starts a CGSNMonitor given this instance. connect then sends "AT", and only after a
 * reply containing "OK" does it send "AT+CGSN" and look for the serial number in the reply.
 * Replies reach ResponseProcessor through receiveData, and connect polls ResponseProcessor for
 * them. The port, its streams and the open flag are fields shared by connect, sendData and close,
 * and the port is closed at the end of each probe.
 */
package com.weldazo.cnm.service;

import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;

import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.log.service.LogController;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

public class ModemFinder
{

	/**
	 * Created by connect and used by sendData and close; m_bIsOpen tells close whether there is a
	 * port to release.
	 */
	private SerialConfig serialConfig;
    private SerialPortLocal serialPortLocal;
	private SerOutputStream serOutputStream;
	private PrintStream m_PrintStream;
	private boolean m_bIsOpen;
	private LogController m_LogController;
	/**
	 * Expected serial number, set by searchModem before each connect and matched as a substring of
	 * the +CGSN reply.
	 */
	private String cgsnID = "";
	
	/**
	 * Tries the names in list order and stops at the first port whose reply matches. A
	 * ConnectionException from one port is logged and the next is tried. For example, with
	 * ["COM3","COM4"] where only COM4 matches, the result is "COM4", and with no match or an empty
	 * list it is "".
	 */
	public String searchModem(Vector modemsList, String serialNumber){
		String modem = "";
		cgsnID = serialNumber;
		boolean cgsnMatched = false;
		m_LogController = getLogger();
		for(int i=0; i<modemsList.size(); i++){
			try{
				modem = (String) modemsList.get(i);
				m_LogController.addLogMsg("event", "info", "1. Testing modem:  " + modem);
				cgsnMatched = connect(modem);
				if(cgsnMatched){
						break;
				 }
			}
			catch (ConnectionException ce)
			{
				 m_LogController.addLogMsg("event", "info",
				 "1. Cannot activate DUN using modem  " + modem);
			}
		}
		// Without this reset, a failed search would return the last name tried.
		if(!cgsnMatched){
			modem = "";
		}
		return modem;
	}

	public boolean connect(String port) throws ConnectionException
	{
		String baud = "";
		boolean hasResponseCome = false;
		String portNo = port;
		InterfaceManager interfaceManager = null;
		UTGeneral general = null;
		CGSNMonitor monitor = null;
		boolean cgsnHasMatched = false;
		boolean canProceed = false;

		

		try
		{
			serialConfig = new SerialConfig(portNo);
			interfaceManager = InterfaceManager.getInstance();
			general = interfaceManager.getUTGeneral();
			// Bit rate codes rise with the baud rate, from 110 as 0 up to 460800 as 13, e.g.
			// "9600" gives 7; a string not listed leaves the rate SerialConfig already holds.
			if(general != null)
			{
				// map the configured baud rate to the serial library's bit rate code
				baud = general.getBaudRate();
				if(baud.equals("110"))
				{
				  serialConfig.setBitRate(0); 	     
				}
				else
				if(baud.equals("115200"))
				{
				  serialConfig.setBitRate(11); 	     
				}
				else if(baud.equals("1200"))
				{
				  serialConfig.setBitRate(4); 	     
				}
				else if(baud.equals("150"))
				{
				  serialConfig.setBitRate(1); 	     
				}
				else if(baud.equals("19200"))
				{
				  serialConfig.setBitRate(8); 	     
				}
				else if(baud.equals("230400"))
				{
				  serialConfig.setBitRate(12); 	     
				}
				else if(baud.equals("2400"))
				{
				  serialConfig.setBitRate(5); 	     
				}
				else if(baud.equals("300"))
				{
				  serialConfig.setBitRate(2); 	     
				}
				else if(baud.equals("38400"))
				{
				  serialConfig.setBitRate(9); 	     
				}
				else if(baud.equals("460800"))
				{
				  serialConfig.setBitRate(13); 	     
				}
				else if(baud.equals("4800"))
				{
				  serialConfig.setBitRate(6); 	     
				}
				else if(baud.equals("57600"))
				{
				  serialConfig.setBitRate(10); 	     
				}
				else if(baud.equals("600"))
				{
				  serialConfig.setBitRate(3); 	     
				}
				else if(baud.equals("9600"))
				{
				  serialConfig.setBitRate(7); 	     
				}  				
			}
			else
			{
			  // Without a UTGeneral, code 11 (115200) is used.
			  serialConfig.setBitRate(11); // setting default as 115200
			}
			serialPortLocal = new SerialPortLocal(serialConfig);
			m_bIsOpen = true;
		}
		catch (IOException e)
		{
			 m_LogController
			 .addLogMsg("event", "info", " Failed to open a socket connection on "
			 + portNo);
			 m_LogController.addLogMsg("event", "info", " Error message " +
			 e.getMessage());
			 m_LogController
			 .addLogMsg("event", "info", " Throwing ConnectionException  CIF_0002 ");

			// A port that cannot be opened ends this probe; searchModem catches the exception and
			// moves to the next port.
			throw new ConnectionException("CIF_0002");
		}

		try
		{
            serialPortLocal.setTimeoutRx(30);
            serialPortLocal.setTimeoutTx(50);
			serOutputStream = new SerOutputStream(serialPortLocal);
			m_PrintStream = new PrintStream(serOutputStream);

		}
		catch (IOException ioe)
		{
			 m_LogController
			 .addLogMsg("event", "info",
			 " Failed to get the OutputStream from the connected socket ");
			 m_LogController.addLogMsg("event", "info", " Error message " +
			 ioe.getMessage());
			 m_LogController
			 .addLogMsg("event", "info", " Throwing ConnectionException  CIF_0002 ");
			throw new ConnectionException("CIF_0005");
		}

		// The monitor is started before any command is sent, so the reply can be captured.
		monitor = new CGSNMonitor(serialPortLocal,this);
		monitor.startMonitor();

		System.out.println("Before Sending AT on modem " + portNo);
		m_LogController.addLogMsg("event", "info",
		 " Sending AT to UT on " + portNo);
		// The expected prefix is registered with ResponseProcessor before the command goes out.
		ResponseProcessor.register("AT");
		sendData("AT");

		System.out
		 .println("After Sending AT on modem " + portNo);
		//first time we are waiting for 1 second for the response
		for (int timeout = 1000; timeout > 0; timeout = timeout - 100)
		{
			// Polled at most ten times, 100 ms apart (about one second), leaving early once a
			// response is flagged.
			hasResponseCome = ResponseProcessor.hasResponseCome();
			System.out.println("Checking for response hasResponseCome"+ hasResponseCome) ;
			if (hasResponseCome == true)
				break;

			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException ie)
			{
				 m_LogController.addLogMsg("1. InterruptedException in Connect method :\n ",ie);
			}
		}
		m_LogController
		 .addLogMsg("event", "info", " Has AT response come " + hasResponseCome);

		if (hasResponseCome == true)
		{
			String data = ResponseProcessor.getResponse();
			data = data.trim();
			// Any reply containing "OK" counts as a handshake, e.g. "AT\r\nOK".
			int index = data.indexOf("OK");
			if (index != -1)
			{
				m_LogController.addLogMsg("event", "info", "Got OK response to AT, The handshake is complete");
				canProceed = true;
			}
			else
			{
				m_LogController.addLogMsg("event", "info", "Got OK response to AT, Response does not contain OK: setting hasResponseCome to false");
				canProceed = false;
			}
		}
		
		// With no reply or no "OK", the CGSN step is skipped and the result stays false.
		if(canProceed)
		{
			m_LogController
			.addLogMsg("event", "info", " Sending CGSN to UT on " + portNo);
			ResponseProcessor.register("+CGSN");
			sendData("AT+CGSN");
			try{
				Thread.sleep(300);
			}catch(InterruptedException ie){
				m_LogController.addLogMsg("1. InterruptedException in Connect method :\n ",ie);
			}
			// All ten 100 ms polls run, and each flagged response sets cgsnHasMatched again, so
			// the last response read decides the result.
			for (int timeout = 1000; timeout > 0; timeout = timeout - 100)
			{
				hasResponseCome = ResponseProcessor.hasResponseCome();
				if (hasResponseCome == true)
				{
					String data = ResponseProcessor.getResponse();
					int index = data.indexOf(cgsnID);
				
					if (index != -1)
					{
						m_LogController.addLogMsg("event", "info", "CGSN response matched,The handshake is complete");
						System.out.println("CGSN has matched");
						System.out.println("We can use this port");
						cgsnHasMatched = true;
					}
					else
					{
						m_LogController.addLogMsg("event", "info", "The CGSN response not matched, Cann't use this modem for data connection");
						cgsnHasMatched = false;
					}
				}

				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException ie)
				{
					m_LogController.addLogMsg("1. InterruptedException in Connect method :\n ",ie);
				}
			}
		}

		// Reached after both handshake outcomes, so every probe that gets this far stops its
		// monitor and releases the port before searchModem tries the next one.
		monitor.stop();
		//close the connection regardless of the results
		close();

		return cgsnHasMatched;
	}

	
	

	/**
	 * Requires connect to have created the print stream, else it throws CIF_0008. It waits 100 ms
	 * and sets a write timeout, then sends the command with a carriage return appended, e.g.
	 * "AT+CGSN" goes out as "AT+CGSN\r".
	 */
	public void sendData(String data) throws ConnectionException
	{
		if (m_PrintStream == null)
		{
			m_LogController
			 .addLogMsg("event", "info", "B. Throwing connectionexception CIF_0008 ");
			throw new ConnectionException("CIF_0008");
		}

		try
        {
          Thread.sleep(100);
        }
        catch (InterruptedException ie)
        {
          m_LogController
           .addLogMsg("In InterruptedException method of send data:  ", ie);
        }

		try
        {
          // limit how long a write may block
          serOutputStream.setWriteTimeout(100);
        }
        catch (Exception ie)
        {
          m_LogController.addLogMsg("In IOException of senddata setWriteTimeout:  ",ie);
          m_LogController
           .addLogMsg("event", "info", " Error message " + ie.getMessage());
        }
        
		
		
		m_PrintStream.print(data + "\r");
		m_PrintStream.checkError();
		m_PrintStream.flush();
		System.out.println("Data sent : " + data);
		m_LogController.addLogMsg("event", "info","Modem finder: Command sent: " + data);

	}


	
	/**
	 * Returns at once when the port is not open; after a successful close it clears the flag, so a
	 * second call does nothing.
	 */
	public void close() throws ConnectionException
	{
		try
		{
			if (!m_bIsOpen)
				return;
			serOutputStream.close();
			serialPortLocal.close();
			m_bIsOpen = false;
			return;
		}
		catch (IOException ioe)
		{
			 m_LogController.addLogMsg("event", "info","Failed to close the serial IO, ERROR message  " +ioe.getMessage());
			throw new ConnectionException("CIF_0009");
		}
	}

	
	
	/**
	 * Returns null when the logger cannot be obtained.
	 */
	private LogController getLogger()
	{
		LogController logController = null;
		try
		{
			logController = LogController.getLogController();
		}
		catch (IOException e)
		{
			// error getting logger handle
		}
		return logController;

	}

	/**
	 * Logs every call but passes only non-null, non-empty text to ResponseProcessor, which connect
	 * polls for replies.
	 */
	public void receiveData(String receivedData)
	{
	    m_LogController.addLogMsg("event", "info", "In receiveData method:  receivedData = " + receivedData);
		if ((receivedData != null) && (!receivedData.equals("")))
		{
			ResponseProcessor.updateResponse(receivedData);
		}
	}

}
