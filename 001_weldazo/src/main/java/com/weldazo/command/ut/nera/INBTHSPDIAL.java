package com.weldazo.command.ut.nera;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

/**
 * This class implements INBTHSPDIAL functionality.
 * Implements all the methods of Command Interface.
 */

public class INBTHSPDIAL implements Command
{


	UTState m_UTState;
	/**
	 *  Method to process functionality modes
	 * @param mode String containing input mode
	 * @param arrlObj Object is used for input parameter of command
	 * @param uts UTState used to send the command
	 * @throws ConnectionException,if data transmission is unsuccessful
	 */
	public void execute(String mode, Object arrlObj , UTState uts) throws ConnectionException
	{
		// The mode checks are independent ifs, so an unknown mode sends nothing and a null mode
		// throws NullPointerException.
		m_UTState = uts;
		if ((mode.equalsIgnoreCase("read")))
				 {
						this.read();
				 }
		if ((mode.equalsIgnoreCase("test")))
				{
						this.test();
				}
		if ((mode.equalsIgnoreCase("set")))
				{
						 this.set(arrlObj);
				}
		if ((mode.equalsIgnoreCase("exec")))
				{
						this.exec();
				}
	}
	/** 
	 * Method to do the basic process for read mode
	 * @throws ConnectionException 
	 */
	private void read() throws ConnectionException
	{
		
	}
	/** 
	 * Method to do the basic process for test mode
	 * @throws ConnectionException 
	 */
	private void test() throws ConnectionException
	{
		String command = "AT_INBTHSPDIAL=?";
		m_UTState.sendData(command);
	}
	
	/** 
	 * Method to do the basic process for exec mode
	 */
	private void exec()
	{
		
	}
	/** 
	 * Method to do the basic process for set mode
	 * @param info
	 * @throws ConnectionException 
	 */
	private void set(Object info) throws ConnectionException
	{ 	
		String number = "";
		
		String command = "";
		
		// The set parameter must be a String and is appended unchanged after "AT_INBTHSPDIAL="; a
		// null becomes the text "null".
		number = (String)info;
		command = new StringBuffer()
					.append("AT_INBTHSPDIAL=")
					.append(number)
					.toString();
		m_UTState.sendData(command);
		
		
	}
	
	/**
	 * Method to process response for INBTHSPDIAL command
	 * @param receivedData response data
	 */
	public Response processResponse(String receivedData) 
	{
		String parsedResponse  = "";
		 Response response = null;

		// Line breaks are removed before the prefix checks so a reply that begins with a blank
		// line is still recognised.
		parsedResponse = StringUtilities.oldReplace(receivedData,"\r\n","");
		parsedResponse = parsedResponse.trim();
		
		// Each of the four error prefixes returns the trimmed text as the error; "_IERROR" and
		// "_INERROR" are checked separately because neither is a prefix of the other.
		if(parsedResponse.startsWith("+CME ERROR"))
		{
			response = new Response(null,parsedResponse);
		}
		else if(parsedResponse.startsWith("ERROR"))
		{
			response = new Response(null,parsedResponse);
		
		}
		else if(parsedResponse.startsWith("_IERROR"))
		{
			response = new Response(null,parsedResponse);
		}
		else if(parsedResponse.startsWith("_INERROR"))
		{
			response = new Response(null,parsedResponse);
		}
		else
		{
			// Anything else, including an empty reply, is returned whole as the success value,
			// "OK" included.
			response = new Response(parsedResponse,null);
		}
		return response;
	}  

}
