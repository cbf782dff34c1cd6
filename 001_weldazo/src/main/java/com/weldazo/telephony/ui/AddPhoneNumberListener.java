/*
 * When the action fires, a phone number is fetched from ContactManager and handed unchanged to the
 * telephony tab's call UI through addNum, without checking it for null or empty.
 */
package com.weldazo.telephony.ui;

import com.weldazo.contacts.service.ContactManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener action for inserting a number from the contacts on the telephony window
 */

public class AddPhoneNumberListener implements ActionListener
{
    TelephonyTab m_telephonyTab;
    
    public AddPhoneNumberListener(TelephonyTab telTab)
    {
    	m_telephonyTab=telTab;
    }

    public void actionPerformed(ActionEvent ae)
    {
    	ContactManager m=new ContactManager();

    	String number = m.getPhoneNumber();
    	System.out.println("Phone number from contacts is " + number);
    	m_telephonyTab.getTelephoneCallUI().addNum(number);
    }
}
