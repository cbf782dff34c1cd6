/*
 * Reads and writes contacts as comma-separated text, one contact per line, holding a quoted name
 * and a phone number. writeToFile puts quotes around each name, and readFromFile uses them to keep
 * commas inside a name from splitting the line.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileHelper 
{
	private String m_strFileName;
	public FileHelper(String strFileName)
	{
		m_strFileName = strFileName;
	}
	/**
	 * Lines without exactly two fields, or whose phone holds any character other than a digit,
	 * "*", "#" or "+", are skipped silently. The reader is closed in finally even if reading
	 * throws.
	 */
	public List readFromFile() throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader(m_strFileName));
		try
		{
		List lstContactList = new ArrayList();
		String readLine ;		
		String[] strFields1 = null;
		Contact data = null;
		String[] fields = null; 
		while ((readLine = br.readLine()) != null) 
		{ 			
			// Commas inside the quoted name do not separate fields: the name ends at the first
			// comma after its closing quote.
			int q = readLine.lastIndexOf(34);
			int c = readLine.indexOf(",", q + 1);
			// For "\"Smith, J\",12345" the last quote is at 9 and the next comma at 10, so the
			// fields are "\"Smith, J\"" and "12345". With no quote, or no comma after it, the
			// whole line is split on commas.
			if(q != -1 && c != -1)
			{
				String[] rest = StringUtilities.split(readLine.substring(c + 1),",");
				strFields1 = new String[rest.length + 1];
				strFields1[0] = readLine.substring(0, c);
				System.arraycopy(rest, 0, strFields1, 1, rest.length);
			}
			else
			{
				strFields1 = StringUtilities.split(readLine,",");
			}
	
			fields = new String[strFields1.length];
			int k = 0;
			String number = "";
			Double integer = null;
			boolean numValid = true;
			if(strFields1.length == 2)
			{ 
				number = strFields1[1].trim(); 
				// The phone is kept as text, so a leading "+" or zero stays and "*" and "#" are
				// checked below like digits.
				for(int z = 0; z<number.length() ; z++)
				{
					char ch = number.charAt(z); 
					System.out.println(ch + "");
					if(!(Character.isDigit(ch))) 
					{
						if(! ((ch + "").equals("*")) )
						{
							if(! ((ch + "").equals("#")) )
							{
								if(! ((ch + "").equals("+")) )
								{
									numValid = false;
									System.out.println(numValid + "");
									break;	
								}
							}
						}						
					}
				}
				if(numValid)
				{
				if(strFields1.length > 2)
				{
					lstContactList = null;
					return lstContactList;
				}
				else
				{
					for(int j=0; j<strFields1.length;j++)
					{
						strFields1[j] = strFields1[j].trim();
						fields[k] = new String(strFields1[j]);
						if((fields[k]).indexOf(34)!= -1)
						{
							//Keep only the text between the first and last double quote
							fields[k] = fields[k].substring((fields[k]).indexOf(34)+1,(fields[k]).lastIndexOf(34));
						}
						else
						{
							fields[k] = new String(strFields1[j]);
						}
						k++;
					}
					if(lstContactList == null || fields.length < 2)
					{
						return lstContactList;
					}
					else
					{
						data = new Contact(fields[0], fields[1]);
						lstContactList.add(data);
					}
				}
			}
		}
		}
		return lstContactList;
		}
		finally
		{
			br.close();
		}
	}
	/**
	 * Opens the file in overwrite mode, so an existing file is replaced; each line ends with CR
	 * LF.
	 */
	public void writeToFile(List lstDataList) throws IOException
	{
		FileWriter fw = new FileWriter(m_strFileName, false);
		StringBuffer sb = new StringBuffer();
		Contact data = null;
		for(int i=0; i<lstDataList.size(); i++)
		{
			data = (Contact)lstDataList.get(i);
			sb.append("\"");
			sb.append(data.getName()).append("\"").append(",");
			sb.append(data.getPhone1()).append('\r').append('\n');
			fw.write(sb.toString());
			sb.delete(0,sb.length());
		}
		fw.close();
	}
}
