package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.service.FileHelper;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class helps in all the actions to be done, 
 * when clicked on the select address book dialog.
 * 
 */
public class SelectAddressBookListener implements ActionListener 
{
	/**
	 * List contains data to be exported to address book
	 */
	List m_lstExportList;
	
	/**
	 * Handle on the dialog in which choice has been made for
	 * the address book into which the data has to be exported
	 */
	SelectAddressBook m_parentUI;

	/**
	 * Stored the address book selection made for export
	 */
	String m_strTargetBookType;
	
	/**
	 * Filename of the import
	 */
	String m_strImportFileName;

	// Jar file icon path
	String iconPath1 = "";		
		
	// Jar file icon
	ImageIcon iconInfo = null;
	
	// Jar file icon path
	String iconPath2 = "";		
		
	// Jar file icon
	ImageIcon iconError = null;
	
	NewContactsUI m_parent;
	
	// Jar file icon path
	String iconPath3 = "";		
		
	// Jar file icon
	ImageIcon iconAlert = null;
	
	HashMap labels = null;


	/**
	 * Constructor 
	 * 
	 * @param lstExportList List of contacts to be exported or null in case of import 
	 * @param sab Handle to the dialog of address book select
	 * @param strImportFileName name of the file from which import is to happen, when the "lstExportList"
	 * 						is null.
	 * @param m_parent Handle to main UI
	 */
	public SelectAddressBookListener(List lstExportList, SelectAddressBook sab, String strImportFileName, NewContactsUI m_parent)
	{
		m_lstExportList = lstExportList;
		m_parentUI = sab;
		m_strImportFileName = strImportFileName;
		m_strTargetBookType = new String();
		this.m_parent = m_parent;
		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";				
		iconInfo = new ImageIcon(iconPath1);
		
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";				
		iconError = new ImageIcon(iconPath2);
		labels = m_parent.getScreenLabels();
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(iconPath3);
	}

	/**
	 * Overriding ActionPerformed method
	 * If OK, read the selected address book and do the export
	 * or import based on the command through and if cancel
	 * close the dialog
	 */
	public void actionPerformed(ActionEvent e)
	{
		String strDisplayString = "";
		int ContactsListType = 0;
		
		int m_maxStorage=0,m_maxCount=0;
		int m_availableCount=0;
		boolean m_success = false;
		boolean bRet = false;
		
		if (e.getActionCommand().equals("ok") ) 
		{
			// If neither radio button is selected the book type stays empty and ContactsListType
			// stays 0.
			if(m_parentUI.m_simJRadioButton.isSelected())
			{
				m_strTargetBookType = "SM";
				ContactsListType = 1;
			}
			else if(m_parentUI.m_utJRadioButton.isSelected())
			{
				m_strTargetBookType = "ME";
				ContactsListType = 2;
			}
			
			ContactServiceHandler csh = new ContactServiceHandler();
			
			// A non-null list means export; a null list means import from m_strImportFileName.
			if(m_lstExportList != null )
			{
				m_success = csh.exportContacts(m_lstExportList, m_strTargetBookType);
				if(m_success)
				{
					//refresh the lists after export
					m_parent.updateDataofLists(0);
					strDisplayString = getMessage("CTM_0016");
					JOptionPane.showMessageDialog(m_parentUI,strDisplayString,(String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconInfo);
				}
			}
			else
			{
				if(m_strTargetBookType.equalsIgnoreCase("SM"))
				{
					m_maxStorage = SimList.getInstance().getMaxStorageIndex();
					m_maxCount = SimList.getInstance().getCount();
				}
				else if(m_strTargetBookType.equalsIgnoreCase("ME"))
				{
					m_maxStorage = UTList.getInstance().getMaxStorageIndex();
					m_maxCount = UTList.getInstance().getCount();
				}
				
				// Free slots are the highest storage index minus the current count, for example
				// 250 minus 240 leaves 10.
				m_availableCount = m_maxStorage - m_maxCount;
				FileHelper helper = new FileHelper(m_strImportFileName);
				
				try
				{	
					List lstImportedContacts = helper.readFromFile();					
					if(lstImportedContacts != null)
					{
						// An empty file sets importCheck false, which later shows the incorrect
						// format message.
						if(lstImportedContacts.size() == 0)
						{
							bRet = false;
							NewContactsUI.importCheck = false;
						}
						else if(m_availableCount >= lstImportedContacts.size())
						{
							System.out.println("In first loop ....");
							bRet = csh.updateContactListForImport(lstImportedContacts,m_strTargetBookType,m_maxCount,m_maxStorage);
						}
						else if(m_availableCount == 0)
						{
							JOptionPane.showMessageDialog(m_parent,getMessage("CTM_0039"), (String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconAlert);
							bRet = false;
							NewContactsUI.importCheck = true;
						}
						else 
						{
							// The file is larger than the free space; the user decides whether to
							// import anyway, and declining sets importCheck true so no error
							// follows.
							int result = JOptionPane.showConfirmDialog(m_parent, getMessage("CTM_0038"), (String)labels.get("MessageLbl"),
									JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,iconAlert);
							if(result == JOptionPane.YES_OPTION)
							{
								bRet = csh.updateContactListForImport(lstImportedContacts,m_strTargetBookType,m_maxCount,m_maxStorage);
								
							}
							else
							{
								NewContactsUI.importCheck = true;
							}
						}
					}
				}
				catch(IOException ioe)
				{
					
				}				
				if(bRet)
				{
					strDisplayString = getMessage("CTM_0017");
					m_parent.updateDataofLists(ContactsListType);
					JOptionPane.showMessageDialog(m_parentUI,strDisplayString,(String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconInfo);
				}
				else if(!NewContactsUI.importCheck)
				{
					strDisplayString = getMessage("CTM_0018");
				    JOptionPane.showMessageDialog(m_parentUI,strDisplayString,(String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconError);
				}
			}
			// Both the chooser and the export type dialog are closed after OK whether or not the
			// operation succeeded.
			m_parentUI.dispose();
			ChooseExportType.exit();
		} 
		else if (e.getActionCommand().equals("cancel") ) 
		{
			m_parentUI.dispose();
			
		} 
	}

	/**
	 * Function to retrieve the message corresponding to the message code
	 *  
	 * @param strMsgCode - message code, the message of which is to be retrieved
	 * @return the message of the code on success, else a hard coded message if one exists
	 */
	private String getMessage(String strMsgCode)
	{
		String strMsg = "";
		
		try
		{	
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
			else if(strMsgCode.equals("CTM_0017"))
				strMsg = "Succesfully imported contacts from file !";
			else if(strMsgCode.equals("CTM_0018"))
				strMsg = "Could not import contacts : Incorrect file format";
		}
		return strMsg;
	}
}
