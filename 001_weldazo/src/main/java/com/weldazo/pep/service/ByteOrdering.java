package com.weldazo.pep.service;

/**
 * Packs numbers into and out of the TCP PEP helper's messages, most significant byte first. Start
 * and end are inclusive byte indexes of the field in the buffer.
 */
public class ByteOrdering
{
	/**
	 * A negative value fills a field wider than two bytes with 0xFF bytes.
	 */
	public void shortToByteArr(short value, byte[] buffer, byte start, byte end)
	{
		longToByteArr(value, buffer, start, end);
	}

	public void intToByteArr(int value, byte[] buffer, byte start, byte end)
	{
		longToByteArr(value, buffer, start, end);
	}

	/**
	 * Bytes 0x01 0x2C from start 0 to end 1 give 300. A field longer than 4 bytes keeps only its
	 * last 4.
	 */
	public int byteArrToInt(byte[] buffer, byte start, byte end)
	{
		int value = 0;
		for (int i = start; i <= end; i++)
		{
			value = (value << 8) | (buffer[i] & 0xff);
		}
		return value;
	}

	/**
	 * Fills from end down to start. For example, 300 in bytes 2-3 gives 0x01 0x2C.
	 */
	private void longToByteArr(long value, byte[] buffer, int start, int end)
	{
		for (int i = end; i >= start; i--)
		{
			buffer[i] = (byte) (value & 0xff);
			value >>= 8;
		}
	}
}
