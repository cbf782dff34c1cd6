/*
 * Orders Message objects for Collections.sort, either by sent/received time or by sender name. The
 * sort type and both direction flags are static, so every instance, including those made by the
 * no-argument constructor or getComparator, uses whatever the last typed constructor set.
 */
package com.weldazo.sms.service;

import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class MessageListHelper implements Comparator
{
	private static int m_nSortType = 0;
	private static boolean bNameAscending = false;
	private static boolean bDateAscending = false;
	
	public MessageListHelper()
	{
	}
	
	public MessageListHelper(int nSortType)
	{
		m_nSortType = nSortType;
		// Each construction with type 0 or 1 flips that type's flag, so repeated sorts on one
		// column alternate; starting from false, the first date sort runs oldest first and the
		// next newest first.
		switch (nSortType)
		{
			case 0: // Sent/Received Date
							if (!bDateAscending)
							{
								bDateAscending = true;
							}
							else
							{
								bDateAscending = false;
							}
							break;
			case 1: // Sender
							if (!bNameAscending)
							{
								bNameAscending = true;
							}
							else
							{
								bNameAscending = false;
							}
							break;
		}
	}
	
	public int compare(Object o1, Object o2)
	{
		int compareValue = 0;
		
		Message c1 = (Message)o1; 
		Message c2 = (Message)o2; 
		try {
		if (m_nSortType == 0)
		{
				// Sent/Received Date
				String s1 = c1.getTime();
				String s2 = c2.getTime();
				// An empty time makes the pair equal, so a stable sort keeps their order.
				if (!s1.equals("") && !s2.equals(""))
				{
					//the date comes in the format :
					//97/02/13,05:59:54+32
					//Remove the + or - of the GMT conversion
					int pos = s1.indexOf("+");
					if (pos == -1)
					{
						pos = s1.indexOf("-");
						if (pos != -1)
						{
							s1 = s1.substring(0,pos);
						}
					}
					else
					{
						s1 = s1.substring(0,pos);
					}
					pos = s2.indexOf("+");
					if (pos == -1)
					{
						pos = s2.indexOf("-");
						if (pos != -1)
						{
							s2 = s2.substring(0,pos);
						}
					}
					else
					{
						s2 = s2.substring(0,pos);
					}
					
					// "HH" is the 24-hour field, so hours 00 to 23 are read as they are
					// written.
					SimpleDateFormat formatter = new SimpleDateFormat ("yy/MM/dd,HH:mm:ss");
					// Both strings are already cut at the zone sign, e.g. "97/02/13,05:59:54+32"
					// becomes "97/02/13,05:59:54".
					Date d1 = formatter.parse(s1);
					Date d2 = formatter.parse(s2);
					if (!bDateAscending)
					{
						compareValue = d2.compareTo(d1);
					}
					else
					{
						compareValue = d1.compareTo(d2);
					}
				}
		}
		else if (m_nSortType == 1)
		{
				// Sender
				String s1 = c1.getName();
				String s2 = c2.getName();
				if (bNameAscending)
				{
					compareValue = s1.compareTo(s2);
				}
				else
				{
					compareValue = s2.compareTo(s1);
				}
		}
	}
	catch (ParseException e)
	{
	  // An unparsable time is logged and the pair compares as 0; a failure while logging is
	  // swallowed so sorting continues.
	  try{
		//Get error message text from properties
		String strErrorMessage =  MessageController.getMessage("SMS_0023");
		//Log the error
		LogController.getLogController().addLogMsg("event","error",strErrorMessage);
		}
		catch(Exception exception){}
	 }
		return compareValue;
	}
	
	/**
	 * Changes no static state, so a sort using it repeats the last chosen type and direction.
	 */
	public MessageListHelper getComparator()
	{
		return new MessageListHelper();
	}
}
