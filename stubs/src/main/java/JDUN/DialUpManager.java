/*
 * Stand-in for the JDUN dial-up networking library (Windows dial-up networking), which this host
 * lacks: DialUpManager. Its dial-up devices are the host's serial ports, and it keeps the entries
 * it is given in memory. Dialing needs a registration key and this stand-in takes no key as
 * valid, so it refuses to dial: no entry is ever connected.
 */
package JDUN;

import Serialio.SerialPortLocal;

import java.io.IOException;
import java.util.Hashtable;

public class DialUpManager
{
	/** The code dialEntrySynchronous returns while the library is not registered. */
	private static final int NOT_REGISTERED = 1;

	/** Dial-up entries by name, shared by all managers like the host's phone book. */
	private static Hashtable s_entries = new Hashtable();

	/**
	 * This stand-in takes no key as valid, so the library stays unregistered whatever is given.
	 */
	public static void setRegistrationKey(String key)
	{
	}

	public DialUpManager()
	{
	}

	/**
	 * @param notification would be told the dialing states; as nothing is dialed, it never is
	 */
	public DialUpManager(DialingNotification notification)
	{
	}

	/**
	 * @return one modem device for each serial port of the host, named by the port
	 * @throws LibraryLoadFailedException if the serial library cannot load on this host
	 */
	public DialUpDevice[] getDialUpDevices() throws LibraryLoadFailedException
	{
		String[] ports;
		try
		{
			ports = SerialPortLocal.getPortList();
		}
		catch (IOException e)
		{
			throw new LibraryLoadFailedException(e.getMessage());
		}
		DialUpDevice[] devices = new DialUpDevice[ports.length];
		for (int i = 0; i < ports.length; i++)
		{
			devices[i] = new DialUpDevice(ports[i], "modem");
		}
		return devices;
	}

	public void setDialUpEntryProperties(String entryName, DialUpEntryProperties properties)
	{
		s_entries.put(entryName, properties);
	}

	public void createEntry(String entryName, DialUpEntryProperties properties)
	{
		s_entries.put(entryName, properties);
	}

	public void deleteEntry(String entryName)
	{
		s_entries.remove(entryName);
	}

	/**
	 * Dials the entry and waits until the dialing ends. Unregistered, the library refuses to dial,
	 * and this stand-in is never registered.
	 * @return NOT_REGISTERED, a code for getErrorMessageForCode
	 */
	public int dialEntrySynchronous(String entryName, String userName, String password)
	{
		return NOT_REGISTERED;
	}

	public String getErrorMessageForCode(int code)
	{
		if (code == NOT_REGISTERED)
		{
			return "The dial-up networking library is not registered";
		}
		return "Dial-up networking error " + code;
	}

	/**
	 * @return false: no entry is ever connected
	 */
	public boolean isEntryConnected(String entryName)
	{
		return false;
	}

	/**
	 * Nothing to hang up, as no entry is ever connected.
	 */
	public void hangUpEntry(String entryName)
	{
	}
}
