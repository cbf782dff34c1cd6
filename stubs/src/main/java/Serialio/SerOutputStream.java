/*
 * Stand-in for the Serialio serial port library: SerOutputStream, the bytes sent on an open
 * SerialPortLocal. Closing the stream leaves the port open; SerialPortLocal.close closes it.
 */
package Serialio;

import java.io.IOException;
import java.io.OutputStream;

public class SerOutputStream extends OutputStream
{
	private SerialPortLocal m_port;

	/**
	 * @throws IOException if the port is not open
	 */
	public SerOutputStream(SerialPortLocal port) throws IOException
	{
		if (!port.isOpen())
		{
			throw new IOException("Serial port not open");
		}
		m_port = port;
	}

	/**
	 * Sets the port's write timeout (on hosts where the serial driver supports one).
	 */
	public void setWriteTimeout(int millis)
	{
		m_port.setTimeoutTx(millis);
	}

	public void write(int b) throws IOException
	{
		write(new byte[] {(byte) b}, 0, 1);
	}

	public void write(byte[] data, int offset, int length) throws IOException
	{
		m_port.write(data, offset, length);
	}
}
