/*
 * Opens new messages in the Mail application on macOS by running AppleScript through osascript. A
 * message is addressed either to a fixed service-center address or to one the caller gives. The
 * fixed address is read from the security manager once, when the class loads, and stored already
 * quoted for the script. Each text value placed in a script is escaped and quoted first, and
 * errors are shown through MessageHandler rather than thrown.
 */
package com.weldazo.nativeresource.macx;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.nativeresource.MMIMailer;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;

public class MacXMailer implements MMIMailer {
	private static String m_strToAddress;

	/**
	 * Runs once at class load; the stored address keeps its surrounding quotes so it can go
	 * straight into each script.
	 */
	static 
	{
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		m_strToAddress = securityManager.getServiceCenterInfo().getEmailAddress();
		m_strToAddress = new StringBuffer("\"").append(escapeAppleScript(m_strToAddress)).append("\"").toString();
		
	}
	/**
	 * Method sendMail
	 * 		 
	 * @throws NomailerFoundException 
	 */
	public void sendMail(String subject, String msg, Set attachments) throws NomailerFoundException 
	{
		
		// A null subject or body becomes an empty AppleScript string literal rather than the text
		// null.
		if(null == subject)
		{
			subject = "\"\"";
		}
		else
		{
			subject = new StringBuffer("\"").append(escapeAppleScript(subject)).append("\"").toString();
		}
		
		if(null == msg)
		{
			msg = "\"\"";
		}
		else
		{
			msg = new StringBuffer("\"").append(escapeAppleScript(msg)).append("\"").toString();
		}
		
		String item = null;
		Iterator iterator = null;
		String attachmentScript = "";
		if(null != attachments)
		{
			iterator = attachments.iterator();
			while(iterator.hasNext())
			{
				item = (String)iterator.next();
				// Both slash kinds become colons to form a colon-separated path, which the script
				// prefixes with the startup disk's name. For example, /Users/a/f.txt becomes
				// :Users:a:f.txt, and on a disk named Disk the result is Disk:Users:a:f.txt. Each
				// file is attached after the last paragraph of the body.
				item = item.replace('/', ':');
				item = item.replace('\\', ':');
				item = new StringBuffer("\"").append(escapeAppleScript(item)).append("\"").toString();
				attachmentScript = attachmentScript + "tell application \"Finder\""+"\n"+
				                                      "set attachFile to name of startup disk & "+item+"\n"+
				                                      "set attach to file attachFile as alias"+"\n"+
	            								      "end tell"+"\n"+
	            								      "make new attachment with properties"+
	            								      " {file name:attach} at after the last paragraph"+"\n"; 
			}
		}
		
		System.getProperty("user.dir");
		// The body gets two trailing returns. The attachment commands run inside tell content,
		// which is closed before the message and Mail blocks, and activate then brings Mail
		// forward with the visible message.
		String script = 
		"set theAddress to " + m_strToAddress +"\n"+
		"set theSubject to "+subject+"\n"+
		"set theBody to "+msg+"\n"+
		"tell application \"Mail\""+"\n" +
		"set newMessage to make new outgoing message with properties {subject:theSubject,"+
		"content:theBody & return & return}"+"\n" +
		"tell newMessage"+"\n" +
		"set visible to true"  +"\n" +
		"make new to recipient at end of to recipients"+
		" with properties {address:theAddress}"+"\n" +
		"tell content"+"\n";
		
		script = script + attachmentScript;		
		script =script +"end tell"+"\n" +
		                "end tell"+"\n" +
		                "activate"+"\n"+
		                "end tell";	
		try
		{											
			Process process = Runtime.getRuntime().exec(new String[]{"osascript","-e",script});				
			
			// Only the error stream is read; any text on it, or any exception, is shown with
			// MessageHandler, and nothing is thrown to the caller.
			AppleScriptResponseProcessor asResProc = new AppleScriptResponseProcessor();
			InputStream errStream = process.getErrorStream();
			asResProc.processResponse(errStream);
							
			int exitCode = process.waitFor();				
			
			String strError = asResProc.getResponse();
			if (exitCode > 0)
			{
				process.destroy();
			}
				
			if(strError.length()>0)
			{
				MessageHandler.displayMessage("NRM_0001",strError);
			}
		}
		catch(Exception ex)
		{
			MessageHandler.displayMessage("NRM_0001",ex.getMessage());
		}
	}

	/**
	 * Method sendMail
	 * 		 
	 * @param toAddress
	 * @throws NomailerFoundException 
	 */
	public void sendMail(String toAddress) throws NomailerFoundException 
	{
		// Opens an empty, visible message addressed to toAddress with no subject or body; a null
		// address reaches the script as the text null.
		toAddress = new StringBuffer("\"").append(escapeAppleScript(toAddress)).append("\"").toString();
		String script = "set theAddress to "+toAddress+"\n"+
		                "tell application \"Mail\""+"\n" +
		                 "set newMessage to make new outgoing message"+"\n" +
		                 "tell newMessage"+"\n" +
		                  "set visible to true"  +"\n" +
		                  "make new to recipient at end of to recipients"+
		                  " with properties {address:theAddress}"+"\n" +
		                 "end tell" +"\n"+
		                 "activate"+"\n"+
		                 "end tell";
		try
		{
			Process process = Runtime.getRuntime().exec(new String[]{"osascript","-e",script});				
			
			AppleScriptResponseProcessor asResProc = new AppleScriptResponseProcessor();
			InputStream errStream = process.getErrorStream();
			asResProc.processResponse(errStream);
							
			int exitCode = process.waitFor();				
			
			String strError = asResProc.getResponse();
			if (exitCode > 0)
			{
				process.destroy();
			}
				
			if(strError.length()>0)
			{
				MessageHandler.displayMessage("NRM_0001",strError);
			}
		}
		catch(Exception ex)
		{
			MessageHandler.displayMessage("NRM_0001",ex.getMessage());
		}
	}

	// Escapes backslashes and quotes so the value stays inside an AppleScript string literal
	private static String escapeAppleScript(String value)
	{
		if(null == value)
		{
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
