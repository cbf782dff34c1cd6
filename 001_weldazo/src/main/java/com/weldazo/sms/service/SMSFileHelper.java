package com.weldazo.sms.service;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a list of messages to a file and reads it back; the messages (Message,
 * MessagePDU) are kept in Java's serialized form.
 */
public class SMSFileHelper
{
	private String m_strFileName;

	public SMSFileHelper(String strFileName)
	{
		m_strFileName = strFileName;
	}

	/**
	 * A missing file throws FileNotFoundException, and a changed message class may fail to
	 * deserialize.
	 */
	public List readFromFile() throws IOException, ClassNotFoundException
	{
		ObjectInputStream ois = new ObjectInputStream(new FileInputStream(m_strFileName));
		try
		{
			// The file must hold a List, which is what writeToFile stores.
			return (List)ois.readObject();
		}
		finally
		{
			ois.close();
		}
	}

	public void writeToFile(List lstMessages) throws IOException
	{
		// Opens without append, so an existing file is overwritten.
		ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(m_strFileName, false));
		try
		{
			// Copied into an ArrayList, so the stored type does not depend on the list given;
			// every element must be serializable.
			oos.writeObject(new ArrayList(lstMessages));
		}
		finally
		{
			oos.close();
		}
	}
}
