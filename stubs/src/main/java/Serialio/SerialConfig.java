/*
 * Stand-in for the Serialio serial port library: SerialConfig, the settings of one serial port
 * (its name and bit rate) that SerialPortLocal opens it with.
 */
package Serialio;

public class SerialConfig
{
	/**
	 * The bit rates in the order of the indexes that setBitRate takes: 0 is 110, 7 is 9600,
	 * 11 is 115200 and 13 is 460800.
	 */
	private static final int[] BIT_RATES = {110, 150, 300, 600, 1200, 2400, 4800, 9600, 19200,
			38400, 57600, 115200, 230400, 460800};

	private String m_portName;
	/** 9600 until setBitRate is called. */
	private int m_bitRate = 9600;

	/**
	 * @param portName the port's system name ("COM4", "ttyUSB0") or path ("/dev/ttyUSB0")
	 */
	public SerialConfig(String portName)
	{
		m_portName = portName;
	}

	/**
	 * @param index index into the bit rate table; an index outside it throws
	 *            ArrayIndexOutOfBoundsException
	 */
	public void setBitRate(int index)
	{
		m_bitRate = BIT_RATES[index];
	}

	String getPortName()
	{
		return m_portName;
	}

	int getBitRate()
	{
		return m_bitRate;
	}
}
