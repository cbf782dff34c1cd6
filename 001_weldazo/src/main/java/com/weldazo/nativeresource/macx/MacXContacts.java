/*
 * Reads, adds, deletes and updates Address Book people on macOS by building AppleScript source in
 * Java strings and running it with osascript as a separate process. Each public method follows the
 * same steps: it assembles the script, starts the process, passes its output and error streams to
 * AppleScriptResponseProcessor instances and waits for the exit. Any text on the error stream is
 * reported as a ContactsException. The read path turns the script's comma-separated output back
 * into Contact objects sorted by name. Add stores the ID the script returns in the contact's
 * index, which delete and update later use to find the person.
 */
package com.weldazo.nativeresource.macx;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.nativeresource.Contacts;
import com.weldazo.nativeresource.ContactsException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;

public class MacXContacts implements Contacts
{
	/**
	 * Orders contacts by name using String.compareTo, folding its result to -1, 0 or 1; equal
	 * names give 0, so Collections.sort keeps their existing order.
	 */
	class AscendingComparator implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			Contact c1 	  = (Contact) o1;
			Contact c2    = (Contact) o2;
			int retValue=0;
			if(c1.getName().compareTo(c2.getName()) < 0)
			{
				retValue=-1;
			}
			else if(c1.getName().compareTo(c2.getName()) > 0)
			{
				retValue =1;
			}
			return retValue;
		}
	}
	
	//***********************************************************************************************
	// Private attributes
	//***********************************************************************************************
	private static final String		stType		=	"win";
	/**
	 * Single shared instance, created lazily by getInstance; the private constructor stops other
	 * classes from making more.
	 */
	private static Contacts			stInstance	=	null;
	
	//***********************************************************************************************
	// Constructors
	//***********************************************************************************************
	private MacXContacts()
	{
	}
	
	//***********************************************************************************************
	// Public Methods
	//***********************************************************************************************
	public static Contacts getInstance()
	{
		if(null == stInstance)
		{
			stInstance = new MacXContacts();
		}
		
		return stInstance;
	}
	
	public java.util.ArrayList getContactsList() throws ContactsException	
	{
		ArrayList contactsList = new ArrayList();	
		// For each person the script builds a seven-item list of ID, name, home phone, work phone,
		// mobile, first email and note. "NA" stands for any phone or email the person lacks, and
		// the script returns the list of these lists.
		String script = 
		"tell application \"Address Book\""+"\n"+
		"set abList to every person"+"\n"+
		"set bigList to {}"+"\n"+
		"set bigListRef to a reference to bigList"+"\n"+
		"repeat with i from 1 to count of abList"+"\n"+
		"set abRecord to item i of abList"+"\n"+
		"set theID to (id of abRecord)"+"\n"+
		"set theName to (name of abRecord)"+"\n"+
		"set theEmail to \"NA\""+"\n"+
		"set thephone1 to \"NA\""+"\n"+		
		"set thephone2 to \"NA\""+"\n"+
		"set themobile to \"NA\""+"\n"+
		"set theRemark to (note of abRecord as string)"+"\n"+
		
		"if (count of emails of abRecord) > 0 then"+"\n"+
		"set theEmail to (value of first item of emails of abRecord)"+"\n"+
		"end if"+"\n"+		
				
		"if (count of phones of abRecord) > 0 then"+"\n"+
		"repeat with j from 1 to count of phones of abRecord"+"\n"+	    
		"set thephone to item j of phones of abRecord"+"\n"+			  
		"if (label of thephone = \"home\") then"+"\n"+
		"set thephone1 to (value of thephone)"+"\n"+
		"end if"+"\n"+	
		"if (label of thephone = \"work\") then"+"\n"+
		"set thephone2 to (value of thephone)"+"\n"+
		"end if"+"\n"+	
		"if (label of thephone = \"mobile\") then"+"\n"+
		"set themobile to (value of thephone)"+"\n"+
		"end if"+"\n"+		
		"end repeat"+"\n"+				
		"end if"+"\n"+
		    
		"set contact to {theID, theName, thephone1, thephone2, themobile, theEmail,theRemark} as list"+
		"\n"+
		"copy contact to the end of bigListRef"+"\n"+
		"end repeat"+"\n"+
		"get bigList"+"\n"+
		"end tell";		
		
		try
		{			
			// The script is passed as one argument after -e, so no shell parses it; quotes inside
			// contact data are handled by escapeAppleScript.
			Process process = Runtime.getRuntime().exec(new String[]{"osascript","-e",script});				    
			
			AppleScriptResponseProcessor asResProc1 = new AppleScriptResponseProcessor();
			InputStream in = process.getInputStream();
			asResProc1.processResponse(in);
	
			AppleScriptResponseProcessor asResProc2 = new AppleScriptResponseProcessor();
			InputStream errStream = process.getErrorStream();
			asResProc2.processResponse(errStream);
							
			int exitCode = process.waitFor();				
			
			String strRes   = asResProc1.getResponse();
			String strError = asResProc2.getResponse();
			if (exitCode > 0)
			{
				process.destroy();
			}
				
			// Any text on the error stream counts as failure, whatever the exit code; the
			// ContactsException thrown here is caught below and rethrown with the same message.
			if(strError.length()>0)
			{
				throw new ContactsException(strError);
			}
			else
			{							
				// osascript prints the returned list as comma-separated text, so each
				// comma-delimited token is one field; a comma inside a name or note splits it into
				// extra tokens.
				StringTokenizer strTokenizer = new StringTokenizer(strRes,",");				
				String token = "";
				
				while(strTokenizer.hasMoreTokens())
				{										
					token = strTokenizer.nextToken();					
					
					// A token with a colon starts a record and is taken as its ID, and the next
					// six tokens fill name, home phone, work phone, mobile, email and note in
					// script order. For example, the tokens "X:1", " Ann", " NA", " 555", " 777",
					// " a@b", " hi" give index "X:1" and name " Ann", with its leading space kept,
					// because only the ID is trimmed.
					if(token.indexOf(":")!=-1)
					{
						String strIndex  = token.trim(); 
						String strName   = "";
						String strPhone1 = "";
						String strPhone2 = "";
						String strMobile = "";
						String strEmail  = "";	
						String strRemark = "";	
						
						// Each read is guarded, so a record cut short at the end of the output
						// leaves its remaining fields as empty strings.
						if(strTokenizer.hasMoreTokens())					
							strName = strTokenizer.nextToken();
							
						if(strTokenizer.hasMoreTokens())					
							strPhone1 = strTokenizer.nextToken();	
							
						if(strTokenizer.hasMoreTokens())					
							strPhone2 = strTokenizer.nextToken();	
							
						if(strTokenizer.hasMoreTokens())					
							strMobile = strTokenizer.nextToken();	
							
						if(strTokenizer.hasMoreTokens())					
							strEmail = strTokenizer.nextToken();	
							
						if(strTokenizer.hasMoreTokens())					
							strRemark = strTokenizer.nextToken();	
						
					    // A non-empty mobile value other than the "NA" placeholder replaces phone1, so
					    // phone1 holds the mobile number whenever one was read.
					    if(!strMobile.equals("") && !strMobile.trim().equals("NA"))
					    	strPhone1 = strMobile;
					    
					    // stType is passed as the type and the last argument is always an empty
					    // string; the mobile value appears both as the separate mobile argument
					    // and, when set above, as phone1.
					    Contact contactData  = new Contact(strName, strEmail, strPhone1,strPhone2, stType, strMobile,
							                               strRemark, strIndex, "");
							                               					    
					    contactsList.add(contactData);								
					}
				}
			}
		}
		catch(Exception ex)
		{
			throw new ContactsException(ex.getMessage());
		}	
		
		// Sorting runs after the try, so a failed read never reaches it, and a successful one
		// always returns the list ordered by name.
		Collections.sort(contactsList,new AscendingComparator());
		return contactsList;		
	}
	
	/**
	 * Creates a person whose first name is the contact's whole name and gives it a phone labelled
	 * mobile from getPhone1. The script's last line returns the new person's ID, which is trimmed
	 * and stored as the contact's index so later updates and deletes can find it. A null name or
	 * phone1 reaches the script as the text null, since StringBuffer.append writes that for a null
	 * String.
	 */
	public void	addContact(Contact contact) throws ContactsException
	{
		String strName   = new StringBuffer("\"").append(escapeAppleScript(contact.getName())).append("\"").toString();
		String strMobile = new StringBuffer("\"").append(escapeAppleScript(contact.getPhone1())).append("\"").toString();
		String script = "tell application \"Address Book\""+"\n"+
		                "set newperson to make new person"+
		                " with properties {first name:"+strName+"}"+"\n"+
		                "tell newperson to make new phone at end of phones"+
		                " with properties"+"{label:\"mobile\",value:"+strMobile+"}"+"\n"+
		                "save addressbook"+"\n"+
		                "get id of newperson as string"+"\n"+
		                "end tell";
		try
		{
			Process process = Runtime.getRuntime().exec(new String[]{"osascript","-e",script});				
			
			AppleScriptResponseProcessor asResProc1 = new AppleScriptResponseProcessor();
			InputStream in = process.getInputStream();
			asResProc1.processResponse(in);
	
			AppleScriptResponseProcessor asResProc2 = new AppleScriptResponseProcessor();
			InputStream errStream = process.getErrorStream();
			asResProc2.processResponse(errStream);
							
			int exitCode = process.waitFor();				
			
			String strRes   = asResProc1.getResponse();
			String strError = asResProc2.getResponse();
			if (exitCode > 0)
			{
				process.destroy();
			}
				
			if(strError.length()>0)
			{
				throw new ContactsException(strError);
			}
			else
			{
				String strID = strRes.trim();
				contact.setIndex(strID);
			}
		}
		catch(Exception e)
		{
			throw new ContactsException(e.getMessage());
		}
	}
	
	/**
	 * Builds one script with a lookup, delete and save block for each selected contact, found by
	 * the ID in its index, and runs them all in a single osascript process. An empty list yields a
	 * script that only reads every person and deletes nothing.
	 */
	public void	deleteContacts(ArrayList selected) throws ContactsException	
	{		
		String script = "tell application \"Address Book\""+"\n"+
		                "set addressBookAsList to every person"+"\n";
		
		for(int i=0;i<selected.size();i++)
		{				
			Contact contact = (Contact) selected.get(i);
			String strID = new StringBuffer("\"").append(escapeAppleScript(contact.getIndex())).append("\"").toString();
			
			script = script + "set theID to"+strID+"\n"+
			         "set theperson to person id theID"+"\n"+
			         "delete theperson"+"\n"+
			         "save addressbook"+"\n";		            
		}
		
		script = script +"end tell";
		
		try
		{
			Process process = Runtime.getRuntime().exec(new String[]{"osascript","-e",script});				
			
			AppleScriptResponseProcessor asResProc1 = new AppleScriptResponseProcessor();
			InputStream in = process.getInputStream();
			asResProc1.processResponse(in);
	
			AppleScriptResponseProcessor asResProc2 = new AppleScriptResponseProcessor();
			InputStream errStream = process.getErrorStream();
			asResProc2.processResponse(errStream);
							
			int exitCode = process.waitFor();				
			
			asResProc1.getResponse();
			String strError = asResProc2.getResponse();
			if (exitCode > 0)
			{
				process.destroy();
			}
				
			if(strError.length()>0)
			{
				throw new ContactsException(strError);
			}
		}
		catch(Exception e)
		{
			throw new ContactsException(e.getMessage());
		}
	}
	
	/**
	 * Sends only the fields that differ between the old and new contact; an unchanged name or
	 * phone1 is passed as the literal NA, which the script tests for and skips. A changed name
	 * becomes the first name and clears the last name. A changed phone1 overwrites every phone
	 * labelled mobile. A person who has phones but none labelled mobile is left unchanged, and a
	 * person with no phones gets a new mobile entry. A new value that is itself NA is skipped too.
	 */
	public void	updateContact(Contact oldContact,Contact newContact) throws ContactsException
	{		
		String strID = new StringBuffer("\"").append(escapeAppleScript(oldContact.getIndex())).append("\"").toString();
		String strNewName = "\"NA\"";
		String strNewMobile = "\"NA\"";
		
		if(!oldContact.getName().equals(newContact.getName()))
			strNewName = new StringBuffer("\"").append(escapeAppleScript(newContact.getName())).append("\"").toString();
			
		if(!oldContact.getPhone1().equals(newContact.getPhone1()))
			strNewMobile = new StringBuffer("\"").append(escapeAppleScript(newContact.getPhone1())).append("\"").toString();
			
		// "NA" marks a field that did not change and must be left alone
		String script = "tell application \"Address Book\""+"\n"+
		                "set addressBookAsList to every person"+"\n"+
		                "set theID to "+strID+"\n"+
		                "set theperson to person id theID"+"\n"+
		                "if "+strNewName+" is not equal to \"NA\" then "+"\n"+
		                "set first name of theperson to "+strNewName+"\n"+
		                "set last name of theperson to \"\""+"\n"+
		                "end if"+"\n"+
		                "if "+strNewMobile+" is not equal to \"NA\" then "+"\n"+
		                "if(count of phones of theperson) > 0 then"+"\n"+
		                "repeat with i from 1 to count of phones of theperson"+"\n"+
		                "set thephone to item i of phones of theperson"+"\n"+
		                "if label of thephone is equal to \"mobile\" then"+"\n"+
		                "set value of thephone to "+strNewMobile+"\n"+
		                "end if"+"\n"+
		                "end repeat"+"\n"+
		                "else"+"\n"+
		                "tell theperson to make new phone at end of phones with "+
		                "properties{label:\"mobile\", value:"+strNewMobile+"}"+"\n"+
		                "end if"+"\n"+
		                "end if"+"\n"+
		                "save addressbook"+"\n"+
		                "end tell";
		
		try
		{
			Process process = Runtime.getRuntime().exec(new String[]{"osascript","-e",script});						
			
			AppleScriptResponseProcessor asResProc1 = new AppleScriptResponseProcessor();
			InputStream in = process.getInputStream();
			asResProc1.processResponse(in);
	
			AppleScriptResponseProcessor asResProc2 = new AppleScriptResponseProcessor();
			InputStream errStream = process.getErrorStream();
			asResProc2.processResponse(errStream);
							
			int exitCode = process.waitFor();				
			
			asResProc1.getResponse();
			String strError = asResProc2.getResponse();
			if (exitCode > 0)
			{
				process.destroy();
			}
				
			if(strError.length()>0)
			{
				throw new ContactsException(strError);
			}
		}
		catch(Exception e)
		{
			throw new ContactsException(e.getMessage());
		}
	}	
	
	// Escapes backslashes and quotes so the value stays inside an AppleScript string literal
	private static String escapeAppleScript(String value)
	{
		if(null == value)
		{
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again: a"b becomes a\"b and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
