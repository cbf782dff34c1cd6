/*
 * Stand-in for the Serialio serial port library: SerialPortLocal, one open serial port (8 data
 * bits, no parity, one stop bit), handing on to the jSerialComm library.
 */
package Serialio;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

import java.io.IOException;

public class SerialPortLocal
{
	private SerialPort m_port;
	/** Milliseconds a read waits for a byte; 0 waits until one comes. */
	private int m_timeoutRx = 0;
	/** Milliseconds a write may block; 0 blocks until done. */
	private int m_timeoutTx = 0;

	/**
	 * Opens the port named in the config at its bit rate.
	 * @throws IOException if there is no such port or it cannot be opened
	 */
	public SerialPortLocal(SerialConfig config) throws IOException
	{
		try
		{
			m_port = SerialPort.getCommPort(config.getPortName());
		}
		catch (SerialPortInvalidPortException e)
		{
			throw new IOException("No serial port " + config.getPortName());
		}
		m_port.setComPortParameters(config.getBitRate(), 8, SerialPort.ONE_STOP_BIT,
				SerialPort.NO_PARITY);
		applyTimeouts();
		if (!m_port.openPort())
		{
			throw new IOException("Cannot open serial port " + config.getPortName());
		}
	}

	/**
	 * @return the system names of the host's serial ports, usable as SerialConfig port names
	 * @throws IOException if the serial library cannot load on this host
	 */
	public static String[] getPortList() throws IOException
	{
		try
		{
			SerialPort[] ports = SerialPort.getCommPorts();
			String[] names = new String[ports.length];
			for (int i = 0; i < ports.length; i++)
			{
				names[i] = ports[i].getSystemPortName();
			}
			return names;
		}
		catch (LinkageError e)
		{
			throw new IOException("Serial library not available: " + e);
		}
	}

	public void setTimeoutRx(int millis)
	{
		m_timeoutRx = millis;
		applyTimeouts();
	}

	public void setTimeoutTx(int millis)
	{
		m_timeoutTx = millis;
		applyTimeouts();
	}

	private void applyTimeouts()
	{
		m_port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING
				| SerialPort.TIMEOUT_WRITE_BLOCKING, m_timeoutRx, m_timeoutTx);
	}

	public boolean isOpen()
	{
		return m_port.isOpen();
	}

	/**
	 * @return the Data Set Ready line: false once the device on the port is gone
	 * @throws IOException if the port is closed
	 */
	public boolean sigDSR() throws IOException
	{
		if (!m_port.isOpen())
		{
			throw new IOException("Serial port closed");
		}
		return m_port.getDSR();
	}

	/**
	 * Closing a closed port does nothing. A read blocked on the port returns with an IOException.
	 */
	public void close() throws IOException
	{
		if (m_port.isOpen() && !m_port.closePort())
		{
			throw new IOException("Cannot close serial port " + m_port.getSystemPortName());
		}
	}

	/**
	 * Waits for at least one byte (up to the receive timeout), then takes what has come, up to
	 * length bytes.
	 * @return the number of bytes read, or -1 if the receive timeout passed with none
	 * @throws IOException if the port is or gets closed
	 */
	int read(byte[] data, int offset, int length) throws IOException
	{
		int count = m_port.readBytes(data, length, offset);
		if (count < 0 || (count == 0 && !m_port.isOpen()))
		{
			throw new IOException("Serial port closed");
		}
		return (count == 0) ? -1 : count;
	}

	/**
	 * @throws IOException if the port is closed or not all bytes could be written
	 */
	void write(byte[] data, int offset, int length) throws IOException
	{
		if (m_port.writeBytes(data, length, offset) < length)
		{
			throw new IOException("Serial write failed");
		}
	}
}
