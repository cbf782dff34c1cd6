package com.weldazo.cif.service.connection;

import Serialio.SerInputStream;
import Serialio.SerialPortLocal;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.commonlib.GeneralException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Reads bytes from the serial port one at a time and hands each complete response to the
 * connection; a response ends at a line feed, an "OK" line, or a ">" prompt, depending on how it
 * starts.
 */
public class SerialReader extends Thread
{
	/**
	 * Static, so it is shared by every reader; it is set by isUnsolicited and reset only after an
	 * unsolicited response has been handed on.
	 */
	private static boolean unsolicVerified = false;
	private BufferedReader m_BufferedReader;
	private SerialPortLocal m_localPort;
	private SerialConnection serialConnection;
	Thread t1;
	/**
	 * Becomes true only after the first response ending in "OK" arrives; a read failure before
	 * then closes nothing and raises no event.
	 */
	private boolean port = false;

	public BufferedReader getBufferedReader() 
	{
		return m_BufferedReader;
	}

	private SerInputStream serIPStream = null;
	/**
	 * Counts line feeds already seen in a "+CDS:" response; it is reset to zero once that response
	 * is handed on.
	 */
	private int crlfCount = 0;

	// to hold the portData
	private StringBuffer sb;
	private List commandReg = null;

	/**
	 * Creates the Serial Reader for the given port stream and wraps the
	 * stream in a Buffered reader
	 * 
	 * @param serIP
	 *            input stream of the serial port
	 * @param port
	 *            the serial port
	 * @param connection
	 *            connection that receives the read data
	 */
	public SerialReader(SerInputStream serIP, SerialPortLocal port,
			SerialConnection connection) 
	{
		serialConnection = connection;
		m_localPort = port;
		serIPStream = serIP;
		InputStream m_InputStream = serIPStream;
		m_BufferedReader = new BufferedReader(new InputStreamReader(
				m_InputStream));
	}

	/**
	 * startMonitor calls the function for starting thread.
	 */
	public void startMonitor() 
	{
		start();
	}

	/**
	 * Closes the port, then always clears the pending command registry and raises the CIF_0010
	 * event, even if the close fails.
	 */
	public void utDisconnected() 
	{
		try
		{
			m_localPort.close();
		} 
		catch (IOException ie)
		{
			System.out.println(ie.getMessage());
		} 
		finally
		{
			System.out.println("Calling GeneralException.processException");
			ResponseProcessor.responseTimedOut(false);
			commandReg = ResponseProcessor.getCommandRegistry();
			if (commandReg != null)
				commandReg.clear();
			GeneralException.processException("CIF_0010", "event", "info");
		}
	}

	/**
	 * Throws NullPointerException if called before run() has built the first buffer.
	 */
	public void clear() 
	{
		sb.delete(0, sb.length());
	}

	/**
	 * Loops until a read throws IOException; each pass of the outer loop builds one response and
	 * then starts a new buffer.
	 */
	public void run() 
	{
		int cnt = 0;
		try 
		{
			while (true) 
			{
				// While the pause flag is set, sleeps in 2 second steps before any byte is read.
				while (true) 
				{
					synchronized (this)  //pause state
					{
						if (SerialReaderMode.s_pauseState)
						{
							try
							{
								// Sleeping inside the synchronized block holds this object's lock
								// for the whole 2 seconds.
								Thread.sleep(2000);
							}
							catch (Exception ex)
							{
							}
							continue;
						}
					}	            
					break;         
				}
				// A new buffer for every response, so bytes from the last response never carry
				// over.
				sb = new StringBuffer();
				while (true) 
				{
					synchronized (this)  //pause state
					{
						if (SerialReaderMode.s_pauseState)
						{
							try
							{
								Thread.sleep(2000);
							}
							catch (Exception ex)
							{
							}
							continue;
						}
					}
					// A return of -1 means the receive timeout passed with no byte; nothing is
					// appended then and the read is tried again. A closed port throws IOException.
					cnt = serIPStream.read();
					if (cnt == -1)
						continue;
					sb.append((char) cnt);
					// Every test below runs on the trimmed buffer, so a leading CR LF does not
					// stop a prefix match.
					String tempStr = new String(sb);
					//The +CDS response spans several lines, so it is read
					//up to its second line feed
					if (tempStr.trim().startsWith("+CDS:")) 
					{
						if (cnt == '\n') 
						{
							if (crlfCount == 0) 
							{
								// Only one \n in the beginning of this string
								// sequence. Get the next "\n"
								crlfCount++;
								continue;
							}
							receiveData(tempStr);
							tempStr = "";
							crlfCount = 0;
							break;
						} 
						else
							// This is implemented to keep the above if condition
							// code clean  
						{
							continue;
						}
					} 
					else if ((tempStr.trim().startsWith("RING") || //Checking the 
							tempStr.trim().startsWith("BUSY") || // unsolicited error strings
							tempStr.trim().startsWith("CONNECT") || tempStr
							.trim().startsWith("NO CARRIER") || tempStr.trim()
							.startsWith("CONGESTION"))
							&& (!ResponseProcessor.getCommandRegistry().contains(
									"_ILOG"))) 
					{
						if (cnt == '\n') 
						{
							receiveData(tempStr);
							break;
						} 
						else 
						{
							continue;
						}
					} 
					else if ((tempStr.trim().startsWith("+CME ERROR:")
							|| tempStr.trim().startsWith("+CMS ERROR:")
							|| tempStr.trim().startsWith("ERROR")// Checking for error string
							|| tempStr.trim().startsWith("_IERROR:")
							|| tempStr.trim().startsWith("_ITERROR:")
							|| tempStr.trim().startsWith("_INERROR:")
							|| tempStr.trim().startsWith("_IHERROR:")
							|| tempStr.trim().startsWith("_IAERROR:")
				)
				&& (!ResponseProcessor.getCommandRegistry().contains("_ILOG")))
			{
				if (cnt == '\n') 
				{
					receiveData(tempStr);
					break;
				}
				else 
				{
					continue;
				}
			} 
			else if (tempStr.trim().endsWith(">")
					&& (!ResponseProcessor.getCommandRegistry().contains("_ILOG"))) // Checking for the ">" prompt
			{
						receiveData(tempStr);
						tempStr = "";
						break;
			} 
			else if ((!ResponseProcessor.getCommandRegistry().contains("_ILOG"))
					&& isUnsolicited(tempStr.trim()))
					{
					//checking the string is equal or not for the unsolicited response.
					if (isCompared(tempStr.trim())) 
					{
						if (tempStr.trim().endsWith("OK") && cnt == '\n')
						{
							receiveData(tempStr);
							tempStr = "";
							unsolicVerified = false;
							break;
						}
						else
						{
							continue;
						}
					} 
					else 
					{
						if (cnt == '\n')
						{
							receiveData(tempStr);
							tempStr = "";
							unsolicVerified = false;
							break;
						} 
						else 
						{
							continue;
						}
					}
		}
			else
			{
				// Default rule: read until the trimmed text ends with "OK" and the current byte is
				// a line feed, so any response with no "OK" keeps growing the buffer.
				if (tempStr.trim().endsWith("OK") && cnt == '\n') 
				{
					port = true;
					receiveData(tempStr);
					tempStr = "";
					break;
				} 
				else 
				{
					continue;
				}
			}
					}
				}
		} 
		catch (IOException ioe) 
		{
			// Cleanup runs only once an OK has been seen; an earlier read failure just ends the
			// thread without any event.
			if (port == true) 
			{
				System.out.println("Lost connection with UT");
				try 
				{
					m_localPort.close();
					m_localPort = null;
				} 
				catch (Exception ie) 
				{
					System.out.println("serial connection closing exception ++++++"
							+ ioe.getMessage());
				}
				System.out.println("Calling GeneralException.processException");
				ResponseProcessor.responseTimedOut(false);
				commandReg = ResponseProcessor.getCommandRegistry();
				if (commandReg != null)
					commandReg.clear();
				GeneralException.processException("CIF_0010", "event", "info");
			}
		}
	}

	public void receiveData(String data)
	{
		serialConnection.receiveData(data);
	}

	/**
	 * isUnsolicited is used to compare whether the respose is unsolicited or not
	 * @param  data
	 *            the response read from the port
	 * @return true if the response matches a command in the unsolicited list
	 */
	private boolean isUnsolicited(String data)
	{
		List unsolicCmdList = null;
		String command = "";
		String resp = "";
		int colonIndex = 0;
		InterfaceManager im = InterfaceManager.getInstance();

		unsolicCmdList = im.getUnSolicitedCmdList();
		if (unsolicCmdList != null && (!unsolicVerified)) 
		{
			for (int j = 0; j < unsolicCmdList.size(); j++)
			{
				// Read the command from unsolicited list
				command = (String) unsolicCmdList.get(j);
				// Keep only string to compare
				colonIndex = data.indexOf(":");
				if (colonIndex != -1) 
				{
					resp = data.substring(0, colonIndex);
				}
				if (command.equalsIgnoreCase(resp)) 
				{
					unsolicVerified = true;
					break;
				}
			}
		}
		return unsolicVerified;
	}
	/**
	 * isCompared is used to compare whether the respose is equal or not
	 * @param  data
	 *            the response read from the port
	 * @return true if the response contains the first registered command
	 */
	private boolean isCompared(String data) 
	{
		boolean compared = false;
		List registry = ResponseProcessor.getCommandRegistry();
		if (registry.size() > 0)
		{
			// Get the first commmand from registry
			String command = (String) ResponseProcessor.getCommandRegistry()
					.get(0);
			int compareIndex = data.indexOf(command);
			if (compareIndex != -1)
				compared = true;
			else
				compared = false;
		}
		return compared;
	}
}
