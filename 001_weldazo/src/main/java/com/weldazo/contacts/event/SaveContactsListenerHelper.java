package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class is a helper class for SaveListener class..
 * All the busniess logic for the Save Button Action  
 * is implemented in this class.  
 */
public class SaveContactsListenerHelper {

	/**
	 * List of all contacts
	 */
	List m_lstContactsList;

	/**
	 * Type of Address Book
	 */
	String m_strTargetBookType;
	
	String m_str;
	
	/**
	 * Handle to main UI
	 */
	NewContactsUI m_parent;
	
	String typedString = "";
	/**
	 * The SIM and UT counts and limits are read once when the helper is built, so every contact in
	 * one save is checked against the same snapshot and the counts do not grow within the loop.
	 */
	int m_SimCount = SimList.getInstance().getCount();
	int m_UTCount = UTList.getInstance().getCount();
	
	int m_SimMaxStorage = SimList.getInstance().getMaxStorageIndex();
	int m_UTMaxStorage = UTList.getInstance().getMaxStorageIndex();
	
	// Jar file icon path
	String iconPath1 = "";		
		
	// Jar file icon
	ImageIcon iconInfo = null;		
		
	// Jar file icon path
	String iconPath3 = "";		
		
	// Jar file icon
	ImageIcon iconAlert = null;

	HashMap labels = null;

	/**
	 * Constructor
	 * 
	 * @param lstContactsList - list of contacts to be saved.
	 * @param strMode - type of operation to be done.
	 * 					Either "add" or "save".
	 * @param parentUI - handle to main UI.
	 */
	public SaveContactsListenerHelper(List lstContactsList, String strMode, NewContactsUI parentUI)
	{	
		m_lstContactsList = lstContactsList;
		m_strTargetBookType = new String();
		m_str = strMode;
		m_parent = parentUI;
		String strDisplayString = "";
		int nBookType = 0;
		boolean m_bsuccess=false;
		
		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";				
		iconInfo = new ImageIcon(iconPath1);
		
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(iconPath3);
		
		labels = m_parent.getScreenLabels();

		ContactServiceHandler csh = new ContactServiceHandler();
		// Compared by reference, so strMode must be the same string literal "add" or "save" passed
		// by SaveListener; an equal but separately built string matches neither branch and nothing
		// is saved.
		if(m_str == "add")
		{
			//add contacts
			strDisplayString = getMessage("CTM_0021");
			
			for(int i=0; i< m_lstContactsList.size(); i++)
			{	
				Contact newData = (Contact)m_lstContactsList.get(i);
				// A contact can be in both books; it is then added twice, and nBookType ends as 2
				// because the UT check runs second.
				if(newData.inSim())
				{
					nBookType = 1;
					// Room exists only while the highest storage index exceeds the current count;
					// with 10 slots and 10 entries, the full-book alert is shown instead.
					if(m_SimMaxStorage > m_SimCount)
					{
						m_bsuccess = csh.addContact(newData);						
					}
					else
					{
						JOptionPane.showMessageDialog(m_parent,getMessage("CTM_0036"),(String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconAlert);
					}
				}
				if(newData.inUT())
				{
					nBookType = 2;
					if(m_UTMaxStorage > m_UTCount)
					{
						m_bsuccess = csh.addContact(newData);						
					}
					else
					{
						JOptionPane.showMessageDialog(m_parent,getMessage("CTM_0037"),(String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconAlert);
					}
				}
				m_parent.updateDataofLists(nBookType);
			}
			// m_bsuccess holds only the result of the last add attempt, so one success message or
			// none covers the whole list.
			ShowMessage(m_bsuccess,strDisplayString);
			return;
		}
		else if(m_str == "save")
		{
			//save contacts
			strDisplayString = getMessage("CTM_0016");
			
			for(int i=0; i< m_lstContactsList.size(); i++)
			{
				Contact newData = (Contact)m_lstContactsList.get(i);	
				if(newData.inSim())
				{
					nBookType = 1;
					if(m_SimMaxStorage > m_SimCount)
					{
						m_bsuccess = csh.addContact(newData);						
					}	
					else
					{
						JOptionPane.showMessageDialog(m_parent,getMessage("CTM_0036"),(String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconAlert);
					}
				}									
				if(newData.inUT())
				{
					nBookType = 2;
					if(m_UTMaxStorage > m_UTCount)
					{
						m_bsuccess = csh.addContact(newData);						
					}	
					else
					{
						JOptionPane.showMessageDialog(m_parent,getMessage("CTM_0037"),(String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconAlert);
					}
				}
				m_parent.updateDataofLists(nBookType);
				// Locks the number field after each saved contact so it cannot be edited until
				// another action unlocks it.
				m_parent.m_textPane.setEditable(false);
			}
			ShowMessage(m_bsuccess,strDisplayString);
			return;
		}
	}
	
	/**
	 * On success, confirms and, for the "AddValue" terminal, rereads contacts; otherwise reselects
	 * the first list row, or clears the name and number fields when the list is empty.
	 */
	public void ShowMessage(boolean successVal, String msgstring)
	 {
		 if (successVal) // Only for add and save 
	    {
	    	JOptionPane.showMessageDialog(m_parent,msgstring,(String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconInfo);
            
	     	String strUTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
	     	if(strUTName.equalsIgnoreCase("AddValue"))
	     	{
	     		// reread contacts for the "AddValue" terminal
	     		m_parent.rereadContacts();
	     	}
	    }
		else 
		{
			if( m_parent.getList().getModel().getSize()!=0 )
			{
		      	m_parent.getList().setSelectedIndex(0);
			}
			else
			{
				m_parent.m_nameField.setText("");
				m_parent.m_textPane.setText("");
			}
		}
	 }

	/**
	 * Function to retrieve the message corresponding to the message code
	 *  
	 * @param strMsgCode - message code, the message of which is to be retrieved.
	 * @return the message of the code on success, else a hard coded message if one exists
	 */
	private String getMessage(String strMsgCode)
	{
		String strMsg = "";
		
		try
		{	
			// If the lookup throws, the error is logged and only CTM_0016 and CTM_0021 get a
			// built-in text; any other code yields an empty string.
			strMsg = MessageController.getMessage(strMsgCode);
		}
		catch(Exception ec)
		{
			// logging exception
			try
			{
				LogController logController = LogController.getLogController();
				logController.addLogMsg("event", "error", ec.getMessage());
			}
			catch(IOException ioe)
			{
				MessageHandler.displayMessage(ioe.getMessage());
			}
					
			// for time being hardcoding message
			if(strMsgCode.equals("CTM_0016"))
				strMsg = "Successfully exported contacts !";
			
			if(strMsgCode.equals("CTM_0021"))
				strMsg = "Successfully added contacts !";
		}
		return strMsg;
	}
}
