/*
 * Stand-in for the Serialio serial port library: SerInputStream, the bytes received on an open
 * SerialPortLocal. Closing the stream leaves the port open; SerialPortLocal.close closes it.
 */
package Serialio;

import java.io.IOException;
import java.io.InputStream;

public class SerInputStream extends InputStream
{
	private SerialPortLocal m_port;

	/**
	 * @throws IOException if the port is not open
	 */
	public SerInputStream(SerialPortLocal port) throws IOException
	{
		if (!port.isOpen())
		{
			throw new IOException("Serial port not open");
		}
		m_port = port;
	}

	/**
	 * @return the next byte, or -1 if the port's receive timeout passed with none
	 * @throws IOException once the port is closed
	 */
	public int read() throws IOException
	{
		byte[] data = new byte[1];
		return (m_port.read(data, 0, 1) < 0) ? -1 : (data[0] & 0xFF);
	}

	/**
	 * Returns as soon as some bytes have come, so a reader wrapped around this stream does not
	 * wait for a full buffer.
	 */
	public int read(byte[] data, int offset, int length) throws IOException
	{
		return (length == 0) ? 0 : m_port.read(data, offset, length);
	}
}
