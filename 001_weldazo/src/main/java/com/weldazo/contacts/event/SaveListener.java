package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.ui.UIHelper;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Event Listener for usage on pressing save button.
 */
public class SaveListener implements ActionListener 
{

	/**
	 * Handle to main UI
	 */
	NewContactsUI parentUI;
	
	// Jar file icon path
	String iconPath2 = "";		
		
	// Jar file icon
	ImageIcon iconError = null;
	
	HashMap labels = null;

	/**
	 * Reference to Save Contacts Listener Helper class
	 */
	SaveContactsListenerHelper saveContacts;


	/**
	 * Default Constructor
	 *  
	 * @param parentUI - Handle to main UI
	 */
	public SaveListener(NewContactsUI parentUI)
	{
		this.parentUI = parentUI;
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";				
		iconError = new ImageIcon(iconPath2);
		labels = parentUI.getScreenLabels();
	}

	/**
	 * Handles the "add", "save" and "edit" commands; other commands do nothing after the
	 * connection check.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		try
		{
			// Blocks the calling thread, normally the Swing event thread, for two seconds before
			// every action, so the UI freezes for that time.
			Thread.sleep(2000);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		// Without a connection, save and other components are disabled and nothing is stored.
		if (!StartupManager.isConnectionAvailable())
        {
		    parentUI.m_saveButton.setEnabled(false);
			parentUI.disableComponents(false);
			if(InmarsatSMS.getInstance()!=null)
				InmarsatSMS.getInstance().disableButtons(false);
			
			return;
        }
		int[] nSelectedIndices = parentUI.getList().getSelectedIndices();

		List savedList = new ArrayList();
		List newDataList = new ArrayList();

		if ("add".equals(e.getActionCommand())) 
		{
			//if Add is clicked

			newDataList = new UIHelper().getContactDetails(parentUI, "add");
			if(checksum(newDataList))
			{	
				for (int k = 0; k < newDataList.size(); k++) 
				{
					Contact newData = ((Contact)newDataList.get(k));
					numberTypeCheck(newData, newData.getPhone1());
					savedList.add(newData);
				}
				// After a transfer, the last two visible rows are also saved if they have no index
				// yet; this needs at least two visible rows or the lookup at index minus one
				// fails.
				if (ConstantClass.m_transferClicked)
				{
					Contact newData1 = (Contact)(parentUI.getDataModel().getElementAt(parentUI.getList().getLastVisibleIndex()));
					Contact newData2 = (Contact)parentUI.getDataModel().getElementAt(parentUI.getList().getLastVisibleIndex() - 1);
					
					if (newData1.getIndex().equals(""))
					{
						savedList.add(newData1);
					}
					if (newData2.getIndex().equals(""))
					{
						savedList.add(newData2);
					}
					// The transfer flag is cleared here so the extra rows are picked up only once.
					ConstantClass.m_transferClicked = false;
				}
			
				saveContacts = new SaveContactsListenerHelper(savedList, "add", parentUI);

				ConstantClass.m_newClicked = false;
				buttonsValidation();
				
			}
		} 
		else if ("save".equals(e.getActionCommand())) 
		{
			//if save is clicked
			for (int i=0; i< nSelectedIndices.length; i++)
			{
				Contact recentData = (Contact) parentUI.getDataModel().getElementAt(nSelectedIndices[i]);
				// Every selected contact gets the same number from the text pane before
				// validation.
				recentData.setPhone1(parentUI.m_textPane.getText());
				numberTypeCheck(recentData, parentUI.m_textPane.getText());
				savedList.add(recentData);
			}
			
			// Only the first contact in savedList is validated, and an empty selection makes
			// checksum fail on get(0).
			if (checksum(savedList))
			{
				NewContactsUI.m_strPhoneNumber = null;
				saveContacts = new SaveContactsListenerHelper(savedList, "save", parentUI);
				ConstantClass.m_transferClicked = false;
				buttonsValidation();
			}
		} 
		else if ("edit".equals(e.getActionCommand())) 
		{
			//if edit is clicked
			int nBookType=0;
			Contact changedData;
			Contact selectedData;
			
			int selectedIndex = parentUI.getSelectedIndexofList();
			
			boolean m_editSuccess=false;
			
			ContactServiceHandler serviceHandler = new ContactServiceHandler();
			newDataList = new UIHelper().getContactDetails(parentUI, "edit");
			
			selectedData =(Contact)((DefaultListModel)(parentUI.getList().getModel())).elementAt(selectedIndex);
			
			if(checksum(newDataList))
			{
				Contact newData = (Contact) newDataList.get(0);
				changedData = new Contact(selectedData);
				changedData.setName(newData.getName());
				changedData.setPhone1(newData.getPhone1());
				
				// selectedData is reset to the values held in screenData so updateContact gets the
				// stored old contact and the edited copy.
				selectedData.setName(NewContactsUI.screenData.getName());
				selectedData.setPhone1(NewContactsUI.screenData.getPhone1());
				
				numberTypeCheck(changedData, changedData.getPhone1());
				
				m_editSuccess = serviceHandler.updateContact(selectedData, changedData);
				
				if (m_editSuccess)
				{
					if(changedData.inSim())
						nBookType = 1;
					else
						nBookType = 2;
					parentUI.updateDataofLists(nBookType);
				}
				else 
				{
					// On failure the old contact is put back into the list and fields so the
					// screen matches stored data.
					parentUI.getDataModel().set(selectedIndex,selectedData);
					parentUI.m_nameField.setText(selectedData.getName());
					parentUI.m_textPane.setText(selectedData.getPhone1());				
				}
				ConstantClass.m_editClicked = false;
				buttonsValidation();
			}				
		}	
	}

	/**
	 * To make the type of address field, either 145 when the number
	 * starts with "+" or 129 otherwise
	 * 
	 * @param newData Contact whose number's address type is to be changed
	 * @param strPhone the phone number to be set on the contact
	 */
	public void numberTypeCheck(Contact newData, String strPhone)
	{
		// A leading "+" marks an international number and gets address type 145; any other number
		// gets 129.
		if (strPhone.startsWith("+"))
		{
			newData.setAddrType("145");
			newData.setPhone1(strPhone);
		}
		else 
		{
			newData.setAddrType("129");
			newData.setPhone1(strPhone);
		}
	}

	/**
	 * Makes the name and number fields read only, disables the save
	 * button and enables the other buttons
	 */
	public void buttonsValidation()
	{
		parentUI.m_textPane.setEditable(false);
		parentUI.m_nameField.setEditable(false);
		parentUI.m_saveButton.setEnabled(false);
		parentUI.enableButtons();
	}

	/**
	 * Validates the name and phone number of the first contact in the list
	 * 
	 * @param dataList List of contacts to be validated
	 * @return true if the name and phone number are valid
	 */
	public boolean checksum(List dataList) 
	{
		boolean notempty = true;
		
		String CTM_0006 = "CTM_0006";
		String CTM_0007 = "CTM_0007";
		String CTM_0008 = "CTM_0008";
		String CTM_0034 = "CTM_0034";
		
		// Only element 0 is checked; an empty list throws, and a null name or number throws on
		// equals.
		Contact newData = (Contact)dataList.get(0);
		
		final String strName = newData.getName();

		final String strNumber = newData.getPhone1();
		
		if (strName.equals(""))
		{
			JOptionPane.showMessageDialog(parentUI, 
					getMessageString(CTM_0006), (String)labels.get("ClickOk"),  JOptionPane.ERROR_MESSAGE, iconError);
			parentUI.m_nameField.requestFocus();
			notempty = false;
		} 
		else if (strName.length() > Integer.parseInt(ConstantClass.strNameLength))
		{
			JOptionPane.showMessageDialog(parentUI, 
					getMessageString(CTM_0034), (String)labels.get("ClickOk"),  JOptionPane.ERROR_MESSAGE, iconError);
			parentUI.m_nameField.requestFocus();
			notempty = false;
		} 
		else 
		{
			// The three number checks are independent, so an empty or bad number can show more
			// than one error dialog in turn.
			if (strNumber.equals(""))
			{
				JOptionPane.showMessageDialog(parentUI, 
						getMessageString(CTM_0007),(String)labels.get("ClickOk"),  JOptionPane.ERROR_MESSAGE, iconError);
				parentUI.m_textPane.requestFocus();
				notempty = false;
			}
			if(!isNumeric(strNumber))
			{
				JOptionPane.showMessageDialog(parentUI, 
						getMessageString(CTM_0008),(String)labels.get("ClickOk"),  JOptionPane.ERROR_MESSAGE, iconError);
				parentUI.m_textPane.requestFocus();
				notempty = false;
			}
			if(strNumber.length() > Integer.parseInt(ConstantClass.strNumberLength))
			{
				JOptionPane.showMessageDialog(parentUI, 
						getMessageString(CTM_0034), (String)labels.get("ClickOk"),  JOptionPane.ERROR_MESSAGE, iconError);
				parentUI.m_textPane.requestFocus();
				notempty = false;
			}
		}			
		
		return notempty;
	}
	
	/**
	 * Function to check whether the string is numeric or not
	 * 
	 * @param strNumber  the string to be checked
	 * @return true if it is numeric else false
	 */
	private boolean isNumeric(String strNumber)
	{
		boolean bRet = true;
		
		// One leading "+" is allowed; after it only digits, "*" and "#" pass, and a lone "+" or
		// empty string counts as numeric.
		if (strNumber.startsWith("+"))
		{
			strNumber = strNumber.substring(1, strNumber.length());
		}
		
		for (int i=0; i<strNumber.length(); i++)
		{
			char ch = strNumber.charAt(i);
			
			String ctr = new StringBuffer().append(ch).toString();
			
			if (!Character.isDigit(ch))
			{
				//to incorporate '#' and '*' characters in 
				//the phone number
				if (!( (ctr.equals("*")) || (ctr.equals("#")) ) )
				{
					bRet = false;
					break;
				}	
			}
		}
		
		return bRet;
	}

	/**
	 * Returns an empty string when the message cannot be loaded, so the dialog shows no text.
	 */
	private String getMessageString(String strMsgCode)
	{
		String strMsgString = "";
		try
		{	
			strMsgString = MessageController.getMessage(strMsgCode);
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
		}
		return strMsgString;
	}
}
