package com.weldazo.command.ut.nera;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

/**
 * This class implements INBTHSPHUP functionality.
 * Implements all the methods of Command Interface.
 */

public class INBTHSPHUP implements Command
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
		
		// Only set mode sends anything; read, test and exec are empty, and a null mode throws
		// NullPointerException.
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
	 */
	private void test()
	{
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
		
		// The parameter is cast but not used, so a non-String still throws ClassCastException even
		// though the command carries no argument.
		number = (String)info;
		// Hang-up is sent with no "=" and no argument, whatever the caller passes.
		command = "AT_INBTHSPHUP";
		m_UTState.sendData(command);
		
	}
	
	/**
	 * Method to process response for INBTHSPHUP command
	 * @param receivedData response data
	 */
	public Response processResponse(String receivedData) 
	{
		String parsedResponse  = "";
		 Response response = null;

		// CRLF pairs are removed before trimming, so a lone CR or LF inside the reply stays.
		parsedResponse = StringUtilities.oldReplace(receivedData,"\r\n","").trim();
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
			// A reply with no error prefix is returned unchanged as the success value, "OK"
			// included.
			response = new Response(parsedResponse,null);
		}
		return response;
	}  

}
