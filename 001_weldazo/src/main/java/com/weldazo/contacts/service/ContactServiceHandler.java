/*
 * Manages contacts in the SIM and UT books. Each add, update, delete or export is first sent to
 * ContactRequestProcessor.processRequest under the session's UT name and an action name. Only a
 * response without errors lets the SimList or UTList singleton change to match it. A contact's
 * index is taken from the free location of its target list before sending, so the request and the
 * local list agree on the slot. Requests go out only while StartupManager reports a connection,
 * and failures reach ContactsErrorHandler with a CTM_ message code.
 */
package com.weldazo.contacts.service;

import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.UIObjectHolder;
import com.weldazo.exception.BusinessException;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.startup.service.StartupManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ContactServiceHandler 
{
	/**
	 * Read once, from the current session, when the handler is built; it is passed as the first
	 * argument of every processRequest call.
	 */
	private String m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();

	/**
	 * Only the "MessageLbl" entry is read, as the title of the duplicate-contact dialog in
	 * exportContacts.
	 */
	HashMap labels=null;
	private String m_strScreenFile="ContactsUI";
	String iconPath1 = "";
	/**
	 * Icon of the duplicate-contact dialog in exportContacts.
	 */
	ImageIcon iconInfo = null;
	String iconPath3 = "";
	ImageIcon iconAlert = null;
	public ContactServiceHandler()
	{
		labels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
		iconInfo = new ImageIcon(iconPath1);
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(iconPath3);
	}
	/**
	 * Returns false when the request reports errors or anything throws. With no connection nothing
	 * is sent or stored, and the result stays true. The index is set on the caller's contact here,
	 * so it changes even when the add fails.
	 */
	public boolean addContact(Contact newData) 
	{
		String CTM_0001="CTM_0001";
		boolean bRet = true;
		try
		{
			// A contact in neither book keeps its index and is sent as it is.
			if(newData.inSim())
			{
				newData.setIndex(String.valueOf(SimList.getInstance().getFreeLocation()));
			}
			else if(newData.inUT())
			{
				System.out.println("@@@@free location is "+ UTList.getInstance().getFreeLocation());	
				newData.setIndex(String.valueOf(UTList.getInstance().getFreeLocation()));
			}
			if(StartupManager.isConnectionAvailable())
			{
				ContactRequestProcessor crp = ContactRequestProcessor.getInstance();
				UTResponse response = crp.processRequest(m_strUtName, "AddContact", newData);
				// The local list changes only after the request succeeded.
				if(!response.hasErrors())
				{
					if(newData.inSim())
					{
						SimList.getInstance().addContact(newData);					
					}
					else if(newData.inUT())
					{
						UTList.getInstance().addContact(newData);	
					}
				}
				else
				{
					bRet = false;
					String strErrorDisplay = "";
					try
			        {	
						// The display text is the message after its first colon, plus the book
						// name; for example "X: could not add" becomes " could not add Sim".
						strErrorDisplay = MessageController.getMessage(CTM_0001);
						int i = strErrorDisplay.indexOf(":");
						if(i!=-1)
						{
							strErrorDisplay = strErrorDisplay.substring(i+1,strErrorDisplay.length());
						}
						if(newData.inSim())
						{
							strErrorDisplay = strErrorDisplay+" "+"Sim";
						}
						else if(newData.inUT())
						{
							strErrorDisplay = strErrorDisplay+" "+"UT";
						}					
			        }			    
			        catch(Exception ec)
			        {			    	
			            strErrorDisplay = ec.getMessage();
			        }//End try-catch
					// The built text is passed as the custom code. Unless it begins with "CTM_",
					// ContactsErrorHandler shows it as given instead of looking it up.
					new ContactsErrorHandler().handleUTError((String)response.getError(), strErrorDisplay);
				}
			}
		}
		catch(Exception e)
		{
			bRet = false;
			// Also catches failures from the free-location lookups, so an add that never reached
			// the request still reports CTM_0001.
			new ContactsErrorHandler().handleSystemException(e.getMessage(), "CTM_0001");
		}
		return bRet;
	}
	/**
	 * When isDifferent finds no change, nothing is sent and true is returned. Otherwise the old
	 * and new contacts go as a two-item list, old first.
	 */
	public boolean updateContact(Contact oldData, Contact newData) 
	{
		boolean bRetValue = true;
		List lstParams = null;
		String CTM_0002="CTM_0002";
		if(isDifferent(oldData,newData))
		{
			try
			{
				lstParams = new ArrayList();
				// Staying in the same book keeps the old slot, while moving to the other book
				// takes that list's first free slot.
				if(newData.getBookType().equals(oldData.getBookType())) 
				{
					newData.setIndex(oldData.getIndex());
				}
				else if(newData.inSim())
				{
					newData.setIndex(String.valueOf(SimList.getInstance().getFreeLocation()));				
				}
				else if(newData.inUT())
				{
					newData.setIndex(String.valueOf(UTList.getInstance().getFreeLocation()));													
				}					
				lstParams.add(oldData);
				lstParams.add(newData);
				if(StartupManager.isConnectionAvailable())
				{
					ContactRequestProcessor crp = ContactRequestProcessor.getInstance();
					UTResponse response = crp.processRequest(m_strUtName, "UpdateContact", lstParams);
					if(!response.hasErrors())
					{
						updateContactList(oldData, newData);
					}
					else
					{
						bRetValue = false;
						new ContactsErrorHandler().handleUTError((String)response.getError(), "CTM_0002");
					}
				}
			}
			catch(Exception e)
			{
				bRetValue = false;
				e.printStackTrace();
				new ContactsErrorHandler().handleSystemException(e.getMessage(), "CTM_0002");
			}
		}
		return bRetValue;
	}
	/**
	 * Only the name, first phone, book type and address type are compared. A change in any other
	 * field counts as no change, so updateContact sends nothing.
	 */
	private boolean isDifferent(Contact oldData, Contact newData)
	{
		boolean bRet = false;
		if(! (oldData.getName().equals(newData.getName()) && oldData.getPhone1().equals(newData.getPhone1()) && oldData.getBookType().equals(newData.getBookType()) && oldData.getAddrType().equals(newData.getAddrType())))
		{
			bRet = true;
		}
		return bRet;
	}
	//Checks whether both contacts have the same book type.
	private boolean isSameBookType(Contact oldData, Contact newData)
	{
		boolean bRet = false;
		if(oldData.getBookType().equals(newData.getBookType()))
		{
			bRet = true;
		}
		return bRet;
	}
	/**
	 * A same-book edit replaces the entry in place. A book change deletes the old entry from its
	 * list and adds the new one to the other list; each list is chosen from that contact's own
	 * book.
	 */
	private void updateContactList(Contact oldData, Contact newData)
	{
		if(isSameBookType(oldData,newData))
		{
			if(oldData.inSim())
			{
				SimList.getInstance().updateContact(oldData, newData);
			}
			else if(oldData.inUT())
			{
				UTList.getInstance().updateContact(oldData, newData);
			}
		}
		else //New book type is UT or SIM & old book type is SIM or UT
		{
			if(oldData.inSim())
			{
				SimList.getInstance().deleteContact(oldData);
			}
			else if(oldData.inUT())
			{
				UTList.getInstance().deleteContact(oldData);
			}
			if(newData.inSim())
			{
				SimList.getInstance().addContact(newData);
			}
			else if(newData.inUT())
			{
				UTList.getInstance().addContact(newData);
			}
		}		
	}
	/**
	 * The selected values are row positions in the UI's data model, turned into Contact objects
	 * before the request. With an empty model, an empty selection or no connection, nothing is
	 * sent and false is returned. Only BusinessException is caught here.
	 */
	public boolean deleteContact(int[] selected) 
	{
		boolean bRet = false;
		List lstSelectedContacts = new ArrayList();	
		String CTM_0003="CTM_0003";
		DefaultListModel dlm=new UIObjectHolder().getUI().getDataModel();
		if(!dlm.isEmpty())
		{
			for(int i=0; i<selected.length; i++)
			{
				lstSelectedContacts.add(dlm.getElementAt(selected[i]));
			}
		}
		try
		{
			if(lstSelectedContacts.size() != 0 && StartupManager.isConnectionAvailable())
			{
				ContactRequestProcessor crp = ContactRequestProcessor.getInstance();
				UTResponse response = crp.processRequest(m_strUtName, "DeleteContact", lstSelectedContacts);
				if(!response.hasErrors())
				{
					deleteContactList(lstSelectedContacts);
					bRet = true;
				}
				else
				{
					bRet = false;
					new ContactsErrorHandler().handleUTError((String)response.getError(), "CTM_0003");
				}
			}
		}
		catch (BusinessException e) 
		{
			new ContactsErrorHandler().handleSystemException(e.getMessage(), "CTM_0003");
		}
		return bRet;
	}
	private void deleteContactList(List lstSelectedContacts)
	{
		for(int i=0; i<lstSelectedContacts.size(); i++)
		{
			Contact data = (Contact) lstSelectedContacts.get(i);
			if(data.inSim())
			{
				SimList.getInstance().deleteContact(data);
			}
			else if(data.inUT())
			{
				UTList.getInstance().deleteContact(data);
			}
		}
	}
	/**
	 * Splits the selection into contacts to copy and contacts already in the target book; here
	 * "SM" means the SIM list and any other code the UT list. The copies go in one request
	 * together with the target code. Duplicates are reported by name afterwards, even when the
	 * request reports errors.
	 */
	public boolean exportContacts(List lstSelected, String strTargetBookType)
	{
		List lstParamList = new ArrayList(); // Parameters of the export request
		List maintainList = new ArrayList(); //List containing contacts to be  written to UT or SIM.
		List duplicateList = new ArrayList();//List containing Duplicate Contacts.
		String CTM_0012="CTM_0012";
		String CTM_0033="CTM_0033";
		boolean bRet = true;
		
		try
		{
			int utFreeloc = UTList.getInstance().getFreeLocation();
			int smFreeloc = SimList.getInstance().getFreeLocation();
			for(int i = 0; i<lstSelected.size(); i++)
			{
				Contact c = (Contact)lstSelected.get(i);
				if(strTargetBookType.equalsIgnoreCase("SM"))
				{
					if(!(c.inSim()))
					{
						// Slots are handed out in order. If the first free SIM location is 5 and
						// getNextFreeLocation(5) returns 7, the first copied contact gets 5 and
						// the second gets 7. The index stays on the caller's contact even if the
						// request fails.
						c.setIndex(String.valueOf(smFreeloc));
						smFreeloc = SimList.getInstance().getNextFreeLocation(smFreeloc);
						maintainList.add(c);
					}
					else 
					{
						duplicateList.add(c);
					}
				}
				else
				{
					if(!(c.inUT()))
					{
						c.setIndex(String.valueOf(utFreeloc));
						utFreeloc = UTList.getInstance().getNextFreeLocation(utFreeloc);
						maintainList.add(c);
					}
					else 
					{
						duplicateList.add(c);
					}
				}
			}
			if(maintainList.size() != 0)
			{
				lstParamList.add(maintainList);
				lstParamList.add(strTargetBookType);
				if(StartupManager.isConnectionAvailable())
				{
					ContactRequestProcessor crp = ContactRequestProcessor.getInstance();
					UTResponse response = crp.processRequest(m_strUtName, "ExportContacts", lstParamList);
					if(!response.hasErrors())
					{
						// Book types are switched only after a successful request.
						for(int i=0; i<maintainList.size(); i++)
						{
							Contact c = (Contact)maintainList.get(i);
							if(strTargetBookType.equalsIgnoreCase("SM"))
							{
								c.setToSim();
							}
							else
							{
								c.setToUT();
							}
						}
						updateContactList(maintainList, strTargetBookType);
					}				
					else
					{
						bRet = false;
						new ContactsErrorHandler().handleUTError((String)response.getError(), CTM_0012);
					}
				}
			}
			if(duplicateList.size() != 0 )//Report contacts already present in the target book.
			{
				String dupNames = "";
				String dupMsg = "";
				int j = 0;
				for(j = 0; j<duplicateList.size(); j++)
				{
					Contact con = (Contact)duplicateList.get(j);
					dupNames+=con.getName()+" ";
				}//Report this list to user.
			    try
			    {
			    	dupMsg=MessageController.getMessage(CTM_0033);
			    	dupMsg = dupNames+dupMsg;
			    }			    
			    catch(Exception ec)
			    {			    	
			    	dupMsg=ec.getMessage(); 
			    }//End try-catch 
			    // Names are joined with trailing spaces before the message text; contacts A and B
			    // give "A B " followed by the CTM_0033 text.
			    JOptionPane.showMessageDialog(null, dupMsg, (String)labels.get("MessageLbl"),JOptionPane.INFORMATION_MESSAGE,iconInfo);		    
			}
		}
		catch(Exception e)
		{
			bRet = false;
			new ContactsErrorHandler().handleSystemException(e.getMessage(), CTM_0012);
		}//End try-catch
		return bRet;
	}	
	/**
	 * The target code must be "SM" or "ME", which select SimList or UTList.
	 */
	private void updateContactList(List lstSelectedContacts, String strTargetBookType)
	{//Update content of either SimList or UTList based on values of parameters.
		ContactList listRef = null; 
		if(strTargetBookType.equalsIgnoreCase("SM"))
		{
			listRef = SimList.getInstance();
		}
		else if(strTargetBookType.equalsIgnoreCase("ME"))
		{
			listRef = UTList.getInstance();
		}		

		for(int i=0;i<lstSelectedContacts.size(); i++)
		{
			Contact data = (Contact) lstSelectedContacts.get(i);
			// For a contact already tagged with the target book, the entry at its index is removed
			// first, so the add below acts as a replace. Any other contact is retagged to the
			// target book before being added.
			if(data.getBookType().equals(strTargetBookType))
			{
				if (listRef.isPresent(data.getIndex()))
				{//Remove the contact currently stored at this index.
					Contact oldData = listRef.getContact(data.getIndex());
					listRef.deleteContact(oldData);
				}
			}
			else
			{
				if(strTargetBookType.equalsIgnoreCase("SM"))
				{
					data.setToSim();
				}
				else if(strTargetBookType.equalsIgnoreCase("ME"))
				{
					data.setToUT();
				}
			}//End if 
			listRef.addContact(data);//add or update the contact
		}//End For 
	}
	/**
	 * @param lstSelected
	 * @param strFile
	 * @return true if the contacts were written to the file
	 */
	public boolean exportToFile(List lstSelected, String strFile) 
	{
		boolean bRetValue = true;
		// writeToFile replaces the file with one quoted-name,phone line per contact.
		FileHelper helper = new FileHelper(strFile);
		try 
		{
			helper.writeToFile(lstSelected);
		} 
		catch (IOException e) 
		{
			bRetValue = false;
			// The code travels as the exception message and is passed with an empty custom code.
			// handleSystemException therefore skips the lookup and shows "CTM_0030" as the
			// details.
			IOException ioe = new IOException("CTM_0030");
			new ContactsErrorHandler().handleSystemException(ioe.getMessage(),"");		
		}
		return bRetValue;
	}
	/**
	 * maxCount is the starting used count and maxStorage the limit. Each contact is tagged for
	 * "SM" or "ME" and saved through addContact, which sends its own request. With maxStorage 250,
	 * maxCount 248 and five contacts, two are added. The third is retagged, then 250 <= 250
	 * returns true and the rest are skipped. A null list gives false.
	 */
	public boolean updateContactListForImport(List lstSelectedContacts, String strTargetBookType,int maxCount,int maxStorage)
	{
		int m_maxStorage = maxStorage;
		int m_maxCount   = maxCount;
		boolean bRet = true;
		try
		{	
			if(lstSelectedContacts != null)
			{
				for(int i=0;i<lstSelectedContacts.size(); i++)
				{
					Contact data = (Contact) lstSelectedContacts.get(i);
					if(strTargetBookType.equalsIgnoreCase("SM"))
					{
						data.setToSim();
					}
					else if(strTargetBookType.equalsIgnoreCase("ME"))
					{
						data.setToUT();
					}	
					if(m_maxStorage <= m_maxCount)
					{
						return bRet;
					}	
					else
					{
						addContact(data);
						// Counts every attempt, whatever addContact returned.
						m_maxCount ++;
					}
				}			
			}
			else
			{
				bRet = false;
			}
		}
		catch(Exception e)
		{
			bRet = false;	
		}
		return bRet;
	}
}
