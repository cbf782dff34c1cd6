package com.weldazo.sms.service;

import com.weldazo.sms.bo.Message;

import java.util.List;

/**
 * This concrete class returns the address name.
 */
public class GetAddressHelper
{
	public GetAddressHelper()	{

	}

	/**
	 * This method is used to get the sender address based on the sender name.
	 * @param strSenderName
	 * @return String contains the sender address.
	 */
	 public String getSenderAddress(String  strSenderName)
	{
		
		// Sources are searched in order: inbox, then outbox, then drafts. The first name match
		// wins.
		String strSenderAddress = "";
		List messageList = null;
		messageList = InboxList.getInstance().getList();
		strSenderAddress = findAddress(messageList,strSenderName);
		
		// An empty address is treated as "not found", so a match with an empty address continues
		// the search.
		if(strSenderAddress.equals(""))
		{
			messageList = OutboxList.getInstance().getList();
			strSenderAddress = findAddress(messageList,strSenderName);
			if(strSenderAddress.equals(""))
			{
				messageList = DraftList.getInstance().getList();
				strSenderAddress = findAddress(messageList,strSenderName);
			}	
		}
		return strSenderAddress;
	}
	
	private String findAddress(List messageList,String strSenderName)
	{
			String strAddress ="";
			for(int i=0;i<messageList.size();i++) {
				Message msg = (Message) messageList.get(i);
				// A message with a null name throws NullPointerException here.
				if(msg.getName().equals(strSenderName))
				{
					strAddress = msg.getAddress();
					break;
				}	
			}
			return strAddress;		
	}		
}
