package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Listener action that saves the phone number selected
 * in the phone numbers table as a contact.
 */

public class AddContactListener implements ActionListener
{
    private Map m_screenLabelsHashMap;	// Stores the visual labels and data required
    TelephonyTab m_telephonyTab; 
  
    public AddContactListener(TelephonyTab telTab)
    {
        m_telephonyTab=telTab;
    }

    public void actionPerformed(ActionEvent ae)
    {

		try
		{
		 // The labels are reloaded on every click; if loading fails the map stays as before and
		 // may be null.
		 this.m_screenLabelsHashMap =  ScreenResourceManager.getScreenElements("telTab");
		}
		catch (FileNotFoundException e){
		MessageHandler.displayMessage(e.getMessage());
		}
		catch(MissingResourceException mre) {
		MessageHandler.displayMessage(mre.getMessage());
		}
		
        JTable table = m_telephonyTab.getPhoneNumbersUI().getTable();
        
        // getSelectedRow returns -1 when no row is selected, and the same for the column.
        int selectedRow= table.getSelectedRow();
        int selectedColumn = table.getSelectedColumn();
        String name, number;
        
        System.out.println("selected row is : " + selectedRow +"col is : "+selectedColumn);
        //if no cell of the table is selected there is no number to add
        if (selectedRow == -1 || selectedColumn == -1)
        {
        	name = number = "";
        }
        else
        {
        	// Column 0 is read as the number and column 1 as the name, whichever cell is selected.
        	number = (String)table.getValueAt( selectedRow, 0);
        	name = (String)table.getValueAt(selectedRow, 1);
        	System.out.println("Name and Number is    " + name+number);
        }
        
        
        //check if number is empty. if so display message
        if (number == null || number.equals(""))
        {
          	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
         	JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("selectNum"), (String)m_screenLabelsHashMap.get("information"), JOptionPane.INFORMATION_MESSAGE,icon);
	    	
        }
        //save the number as a contact
        else
        {
        	// A name starting with "Time:" is replaced by the number, so the contact is saved
        	// under the number.
        	if ( name.startsWith("Time:"))
        		name = number;
        	
             ContactManager c = new ContactManager();
             c.savePhoneNumber(name, number, m_telephonyTab.getContactsUI());
        }
    }
}
