package com.weldazo.nativeresource.linux;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.nativeresource.Contacts;
import com.weldazo.nativeresource.ContactsException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class provides methods to
 * to get contacts,add one contact
 * from linux contacts and to delete and update contact in linux contacts
 */
public class LinuxContacts implements Contacts {
    private static Contacts stInstance = null;
    /**
     * Every contact read from the file is tagged with this type string.
     */
    private static final String stType="win";
    
    private LinuxContacts() {
    }

    /**
     * This is a lazy singleton without synchronization, so concurrent first calls may create two
     * instances.
     */
    public static Contacts getInstance() {
        if (stInstance == null) {
            stInstance = new LinuxContacts();
        }
        return stInstance;
    }

    /**
     * This method will get the list of contacts
     * @return ArrayList This contains the details name,address, Business phone, home phone
     *                   website, mail id etc...
     */
    public ArrayList getContactsList() throws ContactsException {
			ArrayList contactsList = new ArrayList();
			String record="";
			String name = "";
			String phoneNumber = "";
			String emailAddress="";
			String strPhone2 = "";
			String strMobile = "";
			String strEmail = "";
			String strRemark = "";
			String strIndex = "";
			int colonIndex = 0;
			String partName = "";
			String contactPerson = "";
			List partNameList = null;
			
			boolean telephoneRead = false;
			boolean contactStarted = false;
			
			try {
				// The address book is read from a fixed vCard path in root's KDE home directory.
				File addressBook = new File("/root/.kde/share/apps/kabc/std.vcf");
				FileReader fileReader = new FileReader(addressBook);
				BufferedReader bufferedReader = new BufferedReader(fileReader);
		
				while(true) {
					record = bufferedReader.readLine();
		
					if(record == null) {
						break;
					}
		
					if(record.startsWith("BEGIN")) {
						contactStarted = true;
					}
		
					if(record.startsWith("END")) {
						// A contact is built at each END line using the fields gathered since
						// BEGIN. The name field is not reset here, so a card without an N line
						// keeps the previous card's name.
						Contact contactData = new com.weldazo.contacts.bo.Contact(contactPerson,emailAddress,phoneNumber,strPhone2,stType,strMobile,strRemark,strIndex,"");
						contactsList.add(contactData);
		
						contactStarted = false;
						telephoneRead = false;
						contactPerson = "";
						phoneNumber = "";
						emailAddress = "";
					}
		
					// Only the last EMAIL line of a card is kept.
					if(record.startsWith("EMAIL")) {
						colonIndex = record.indexOf(':');
		
						if(colonIndex != -1) {
							emailAddress = record.substring(colonIndex+1).trim();
						}
		
					}
		
					// This test matches only the N property, with or
					// without parameters. An empty name part becomes " ", and only the first two parts are
					// joined, so "Doe;John;;;" gives "Doe John".
					if(record.startsWith("N:") || record.startsWith("N;")) {
							colonIndex = record.indexOf(':');
							if(colonIndex != -1) {
								name = record.substring(colonIndex+1).trim();
								StringTokenizer stringTokenizer = new StringTokenizer(name,";");
								partNameList = new Vector();
		
								while(stringTokenizer.hasMoreTokens()) {
									partName = stringTokenizer.nextToken();
		
									if(partName.equals("")) {
										partNameList.add(" ");
									} else {
										partNameList.add(partName);
									}
								}
								if(partNameList.size() == 1){
									contactPerson = (String) partNameList.get(0);		
								}else if(partNameList.size() > 1){
									contactPerson = (String) partNameList.get(0) + " " + (String) partNameList.get(1);
								}
							}
					}
		
					if(record.startsWith("TEL")) {
							// Only the first TEL line of each card is used, and the flag is
							// cleared at END.
							if(!telephoneRead) {
								colonIndex = record.indexOf(':');
								if(colonIndex != -1) {
									phoneNumber = record.substring(colonIndex+1).trim();
		
									telephoneRead = true;
								}
											
							}
					}
		
				}
				bufferedReader.close();
			}
		
			catch(Exception ex) {
				throw new ContactsException(ex.getMessage());              
			}
			// Sorting by name assumes every contact name is non-null, or compareTo throws
			// NullPointerException.
			Collections.sort(contactsList,new AscendingComparator());
			return contactsList;
    }

    /**
     * This method adds the given contact to linux contacts
     * @param con the contact whose name and first phone number are stored
     */
    public void addContact(Contact con) throws ContactsException {
        String contact = "";
	String strName = con.getName();
	String phoneNumber = con.getPhone1();
	byte data[]=null;

	try {
		// The file is opened in append mode, and only the name and first phone are written, each
		// on a new line.
		FileOutputStream fos = new FileOutputStream("/root/.kde/share/apps/kabc/std.vcf",true);
		contact = "\nBEGIN:VCARD";
		contact = contact + "\nN:" + strName;
		contact = contact + "\nTEL;TYPE=work:" + phoneNumber;
		contact = contact + "\nEND:VCARD";
		data = contact.getBytes();
		fos.write(data);
		fos.close();
	}

	catch(Exception e){
		throw new ContactsException(e.getMessage());
	}
    }

    /** This method deletes the given contacts
     *  @param selected - the contacts to be deleted
     */
    public void deleteContacts(ArrayList selected) throws ContactsException {
	// not implemented
    }

    /**
     * This method updates to the given contact to Linux contacts
     * @param oldContact the contact to be replaced
     * @param newContact the new contact details
     */
    public void updateContact(Contact oldContact, Contact newContact) throws ContactsException {
        // not implemented
    }
    
    /**
     * Returns -1, 0 or 1 based on String.compareTo of the names.
     */
    class AscendingComparator implements Comparator {
	public int compare (Object o1,Object o2) {
	    	Contact c1 = (Contact) o1;
	    	Contact c2 = (Contact) o2;
	    	
	    	int retValue = 0;
	    	if((c1.getName()).compareTo(c2.getName()) < 0){
	    		retValue = -1;
	    	}else if((c1.getName()).compareTo(c2.getName()) > 0){
	    		retValue = 1;
	    	}
	    	
	    	return retValue;
	}
    }
}
