/*
 * Turns a command name into a `Command` object by building a fully qualified class name and
 * instantiating it by reflection through its no-argument constructor. "INIS" maps to the inmarsat
 * package, "CFUN" to at3gpp, and IASETMODE, IALOCALIPADDR, IADHCP and IADHCPPOOL to ut.addvalue.
 * Every other name goes to ut.nera. Load, instantiation and access failures all surface as
 * `ClassNotFoundException` carrying "MMI_9002".
 */
package com.weldazo.cif.service;

import com.weldazo.command.Command;

/**
 * This is factory class which return appropriate class object.
 */
public class CommandFactory {

   private Command m_UtCommand;

   /**
    *	This method is refered to get corresponding command object
    *	@param cmdName command name passed to this method
    *	@Returns Command object
    */
	public Command getCommand(String cmdName)
			throws ClassNotFoundException 
	{
		Command m_UtCommand = null;
		String m_strcmdName = cmdName;
		// A null cmdName throws `NullPointerException` at the first equals call, which none of the
		// catch blocks below handles.
		try {
			// Inmarsat command
			if (m_strcmdName.equals("INIS")) {
				// For example, "INIS" becomes "com.weldazo.command.inmarsat.INIS".
				String m_strcmdPath = "com.weldazo.command.inmarsat."
					   +m_strcmdName;
				System.out.println("path frm comdfactory"+m_strcmdPath);
				// The cast throws `ClassCastException`, which is not caught here, if the loaded
				// class does not implement `Command`.
				m_UtCommand =
				  (Command) Class.forName(m_strcmdPath).newInstance();
			}  			
			else if(m_strcmdName.equals("CFUN")) {
				// 3GPP command
				String m_strcmdPath = "com.weldazo.command.at3gpp."+m_strcmdName;
				System.out.println("path frm comdfactory"+m_strcmdPath);
				m_UtCommand =
				  (Command) Class.forName(m_strcmdPath).newInstance();
			}
			else if (m_strcmdName.equals("IASETMODE")
					|| m_strcmdName.equals("IALOCALIPADDR"))
			{
                String m_strcmdPath = "com.weldazo.command.ut.addvalue."
					   +m_strcmdName;
				System.out.println("path frm comdfactory"+m_strcmdPath);
				m_UtCommand =
				  (Command) Class.forName(m_strcmdPath).newInstance();
			}
			else if (m_strcmdName.equals("IADHCP")
					|| m_strcmdName.equals("IADHCPPOOL"))
			{
                String m_strcmdPath = "com.weldazo.command.ut.addvalue."
					   +m_strcmdName;
				System.out.println("path frm comdfactory"+m_strcmdPath);
				m_UtCommand =
				  (Command) Class.forName(m_strcmdPath).newInstance();
			}
			else {
                // Fallback for any unmatched name: "XYZ" becomes
                // "com.weldazo.command.ut.nera.XYZ", so an unknown name ends as "MMI_9002" rather
                // than a separate error.
                String m_strcmdPath = "com.weldazo.command.ut.nera."
					   +m_strcmdName;
				System.out.println("path frm comdfactory"+m_strcmdPath);
				m_UtCommand =
				  (Command) Class.forName(m_strcmdPath).newInstance();
			}
		 }catch (ClassNotFoundException cnfe) {
			 // The original exception is not chained, so callers see only the message code.
			 throw new ClassNotFoundException("MMI_9002");
		 }catch(InstantiationException ie){
	     	  throw new ClassNotFoundException("MMI_9002");
			}
	     catch(IllegalAccessException iae){
	     	  throw new ClassNotFoundException("MMI_9002");	}
		 	
			
		
		return m_UtCommand;
	}

	public static void main(String[] args) {
	}
}
