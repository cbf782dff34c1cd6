/*
 * Opens a serial port through the Serialio classes, writes commands through a PrintStream, and
 * passes received data to ResponseProcessor. A SerialReader thread reads the port. connect
 * configures the port, starts the reader and confirms the link with an AT handshake. sendData,
 * clearData and close rely on it. close and utDisconnected tear the port down, and the USB monitor
 * threads call utDisconnected when the device is lost.
 */
package com.weldazo.cif.service.connection;

import Serialio.SerInputStream;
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

public class SerialConnection implements UTConnection{
	
	private SerialConfig serialConfig;
	private SerialPortLocal serialPortLocal;
	private SerOutputStream serOutputStream;
	private SerInputStream serInputStream;
	private PrintStream m_PrintStream;
	/**
	 * Set when the port opens; close acts only while it is true, so a second close returns at
	 * once.
	 */
	private boolean m_bIsOpen;
	private LogController m_LogController;
	private  SerialReader reader = null;
	
	public SerialPortLocal getSerialPortLocalReference() {
		return serialPortLocal;
	}
	
	/**
	 * Requires connect to have created the reader.
	 */
	public void clearData() {
		reader.clear();
	}
	
	 public PrintStream getPrintStream()
	{
		return m_PrintStream;
	}
	
	public SerialReader getSerialReader()
	{
		
		return reader;
	}
	
	 public SerOutputStream getSerOutputStream()
	{
		return serOutputStream;
	}
	
	public SerInputStream  getSerInputStream()
	{
		return serInputStream;
	}
	
	/**
	 * The reader is told of the disconnection in finally, so that step still runs when close
	 * throws.
	 */
	public void utDisconnected() {
		try {
			close();
		}
		catch(Exception e) {
			System.out.println(e.getLocalizedMessage());
		}
		finally {
		reader.utDisconnected();
		}
	}
	
	
	/*
	 * @see com.weldazo.cif.service.connection.UTConnection#connect()
	 */
	public void connect(String port) throws ConnectionException
	{
		String baud="";
		boolean hasResponseCome = false;
                String portNo = port;
		InterfaceManager interfaceManager = null;
		UTGeneral general = null;
		m_LogController=getLogger();
		m_LogController.addLogMsg("event","info", "1. In connect method of class SerialConnection: portNo = " + portNo);
		try
		{
			serialConfig=new SerialConfig(portNo);
				
			interfaceManager = InterfaceManager.getInstance();
			general = interfaceManager.getUTGeneral();
			// A listed baud string picks a bit-rate index; for example, "9600" gives 7 and
			// "115200" gives 11. An unlisted string sets none. With no UTGeneral, index 11 is
			// used.
			if (general != null)
			{
				baud = general.getBaudRate();
				if (baud.equals("110"))
				{
					serialConfig.setBitRate(0) ;
					
				}else if (baud.equals("115200"))
				{
					serialConfig.setBitRate(11) ;
				}else if (baud.equals("1200"))
				{
					serialConfig.setBitRate(4) ;
				}else if (baud.equals("150"))
				{
					serialConfig.setBitRate(1) ;
				}else if (baud.equals("19200"))
				{
					serialConfig.setBitRate(8) ;
				}else if (baud.equals("230400"))
				{
					serialConfig.setBitRate(12) ;
				}else if (baud.equals("2400"))
				{
					serialConfig.setBitRate(5) ;
				}else if (baud.equals("300"))
				{
					serialConfig.setBitRate(2) ;
				}else if (baud.equals("38400"))
				{
					serialConfig.setBitRate(9) ;
				}else if (baud.equals("460800"))
				{
					serialConfig.setBitRate(13) ;
				}else if (baud.equals("4800"))
				{
					serialConfig.setBitRate(6) ;
				}else if (baud.equals("57600"))
				{
					serialConfig.setBitRate(10) ;
				}else if (baud.equals("600"))
				{
					serialConfig.setBitRate(3) ;
				}else if (baud.equals("9600"))
				{
					serialConfig.setBitRate(7) ;
				}
			}else
			{
				serialConfig.setBitRate(11) ;
			}
			m_LogController.addLogMsg("event", "info","3.After setting baud rate ");
			
			serialPortLocal=new SerialPortLocal(serialConfig);
			m_bIsOpen=true;
		}
		catch(IOException e)
		{
			System.out.println(e.getLocalizedMessage());
			m_LogController.addLogMsg("event","info"," Throwing ConnectionException  CIF_0002 ");
			throw new ConnectionException("CIF_0002");
		}
		
		try
		{
			serOutputStream = new SerOutputStream(serialPortLocal);
			serInputStream = new SerInputStream(serialPortLocal); 
			m_PrintStream = new PrintStream(serOutputStream);
		}
		catch(IOException ioe)
		{
			m_LogController.addLogMsg("event", "info", " Throwing ConnectionException  CIF_0005 ");
			throw new ConnectionException("CIF_0005");
		}
		
		reader = new SerialReader(serInputStream,serialPortLocal, this);
		reader.startMonitor();
		
		// AT is registered in ResponseProcessor before it is sent, and the 800 ms pause lets the
		// reply arrive before hasResponseCome is checked.
		ResponseProcessor.register("AT");
		sendData("AT"); 
		try
		{
			Thread.sleep(800);
		}
		catch(InterruptedException ie) {
			m_LogController.addLogMsg("1. InterruptedException in Connect method :\n ", ie);
		}
		hasResponseCome = ResponseProcessor.hasResponseCome();
		if(hasResponseCome)
		{
			String data=ResponseProcessor.getResponse();
			// A reply counts only if it contains OK anywhere, as "AT\r\r\nOK\r\n" does; a reply
			// such as "ERROR" is treated as no reply.
			int index = data.indexOf("OK");
			if(index != -1)
			{
				System.out.println("The handshake is complete");
				m_LogController.addLogMsg("event", "info", "16 The handshake is complete");
				
			}
			else
			{
				m_LogController.addLogMsg("event", "info", "16 Response does not contain OK: setting hasResponseCome to false");
				hasResponseCome = false;
			}
		}
		
		if(!hasResponseCome)
		{
			// No reply, or no OK, closes the port again and fails with CIF_0012.
			System.out.println("UT not connected");
			close();
			throw new ConnectionException("CIF_0012");
		}
	}
	
	/*
	 * @see com.weldazo.cif.service.connection.UTConnection#sendData()
	 */
	public void sendData(String data) throws ConnectionException
	{
		// m_PrintStream is created by connect; until then sending fails with CIF_0008.
		if(m_PrintStream == null)
		{
			m_LogController.addLogMsg("event", "info", "B. Throwing connectionexception CIF_0008 ");
			throw new ConnectionException("CIF_0008");
		}
		try {
			// Each send first waits 100 ms, spacing consecutive commands; an interruption just
			// skips the wait.
			Thread.sleep(100);
		} catch (InterruptedException e) {}
		try {
			// A failure to set the 100 ms write timeout is ignored, and the send goes ahead.
			serOutputStream.setWriteTimeout(100);
		} catch (Exception e) {
		}
		
		// Every command is terminated with CR LF.
		m_PrintStream.print(data + "\r\n");
		
		if (serialPortLocal != null)
			System.out.println("**************** serialPortLocal.isOpen()" + serialPortLocal.isOpen());
		
		// checkError flushes the stream and reports whether any write has failed, since
		// PrintStream itself never throws IOException.
		System.out.println("In SerialConnection.java, m_PrintStream.checkError() is : " + m_PrintStream.checkError()); 
		m_PrintStream.flush();
		System.out.println("Data sent : " + data);
		m_LogController.addLogMsg("event","info", "F Command sent: " + data);
		
	}
	
	/*
	 * @see com.weldazo.cif.service.connection.UTConnection#close()
	 */
	public void close() throws ConnectionException
	{
		try
		{
			if(!m_bIsOpen)
			{
				return;
			}
			else
			{
				// Releases the port, then the reader and its BufferedReader, then both streams and
				// the PrintStream. An IOException from any of them stops the sequence and surfaces
				// as CIF_0009.
				serialPortLocal.close();
				reader.stop();
				reader.getBufferedReader().close();
				serInputStream.close();
				serOutputStream.close();
				m_PrintStream.close();
				
				m_bIsOpen = false;
				ResponseProcessor.responseTimedOut(false);
			}
			
		}
		catch(IOException ioe)
		{
			throw new ConnectionException("CIF_0009");
		}
	}

	
	
	/**
	 * Returns null when LogController cannot be obtained.
	 */
	private LogController getLogger()
	{
		LogController logController=null;
					
		try
		{
			logController = LogController.getLogController();
		}
		catch(IOException ioe)
		{
						
		}

		return logController;
	}

	
	public void receiveData(String receivedData){
		
		// Null and empty reads are dropped; anything else is passed to
		// ResponseProcessor.updateResponse.
		if(receivedData != null && !(receivedData.equals("")))
		{
			ResponseProcessor.updateResponse(receivedData);
		}
	}
}
