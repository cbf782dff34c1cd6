/*
 * Sends the AT_IBTINQ Bluetooth inquiry commands to the unit terminal and parses the terminal's
 * reply. execute stores the given UTState and dispatches on the mode: test and exec send fixed
 * commands, set builds a command from a BTInquiry, and read sends nothing. processResponse maps
 * error replies to an error code and turns a "_IBTINQ:" reply into a BTINQResponse holding a
 * duration and a list of inquiry modes, with getInquiryModeList parsing the modes part.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.bo.BTINQResponse;
import com.weldazo.cif.bo.BTInquiry;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class IBTINQ implements Command {

	 /**
	  * Assigned by execute and used by test, exec and set to send, so it stays null until execute
	  * has run.
	  */
	 UTState m_UTState;

	/**
	 * This method is used for executing AT command
	 *
	 */
	public void execute(String executionMode, Object info, UTState utState)
			throws ConnectionException {
		m_UTState = utState;
		if (executionMode.equalsIgnoreCase("read")){
			read();
		}
		if (executionMode.equalsIgnoreCase("test")){
			test();
		}
		if (executionMode.equalsIgnoreCase("set")){
			set(info);
		}
		if (executionMode.equalsIgnoreCase("exec")){
			exec();
		}
	}

	/**
	 * Nothing is sent in read mode.
	 *
	 */
	private void read(){

	}

	/**
	 * This method is used for executing AT_IBTINQ=?
	 *
	 */
	private void test() throws ConnectionException{
		String command = "";

		command = "AT_IBTINQ=?";
		m_UTState.sendData(command);
	}

	/**
	 * This method is used for executing AT_IBTINQ
	 *
	 */
	private void exec() throws ConnectionException{
		String command = "";

		command = "AT_IBTINQ";
		m_UTState.sendData(command);

	}

	/**
	 * This method is used for executing AT_IBTINQ=duration,inquiryMode
	 *
	 */
	private void set(Object info) throws ConnectionException{
		String command = "";
		String duration = "";
		String inquiryMode = "";
		// info must be a BTInquiry, and its inquiry mode must be non-null because equals is called
		// on it.
		BTInquiry btInquiry = (BTInquiry)info;
		duration = btInquiry.getDuration();

		command = "AT_IBTINQ=" + duration;

		inquiryMode = btInquiry.getInquiryMode();
		// An empty inquiry mode sends the duration alone: duration 10 with mode "" gives
		// AT_IBTINQ=10, and with mode 1 gives AT_IBTINQ=10,1.
		if (!inquiryMode.equals("")){
			command += "," + inquiryMode;
		}
		m_UTState.sendData(command);
	}

	/**
	 * This method is used for processing the response and creates the response object
	 *
	 *
	 */
	public Response processResponse(String data) {

		String response = "";
		String inqResponse = "";
		String errorCode = "";
		String duration = "";
		String inquiryMode = "";

		int colonIndex = 0;
		int okIndex = 0;
		int openIndex = 0;
		int closeIndex = 0;
		int commaIndex = 0;
		Response responseObject = null;

		response = StringUtilities.oldReplace(data, "\r\n", "").trim();

		// The prefixed errors keep the reply text as the error code, plain ERROR becomes MMI_9999,
		// and a reply that matches no branch returns null.
		if (response.startsWith("+CME ERROR")){
			responseObject = new Response(null,response);
		}
		else if (response.startsWith("_IERROR")){
			responseObject = new Response(null,response);
		}
		else if (response.startsWith("ERROR")){
			response = "MMI_9999";
			responseObject = new Response(null,response);
		}
		else if (response.startsWith("_IBTINQ:")){
			// removing trailing OK if present
			okIndex = response.lastIndexOf("OK");
			if (okIndex != -1) {
				response = response.substring(0, okIndex);
			}
			colonIndex = response.indexOf(":");
			// The +2 skips the colon and the space after it.
			inqResponse = response.substring(colonIndex + 2).trim();

			// A leading comma means the duration is empty and only inquiry modes follow.
			if (inqResponse.startsWith(",")){
				System.out.println("The response contains only inquiry mode(s)");

				List inqModes = getInquiryModeList(inqResponse.substring(1));
				BTINQResponse btInqResponse = new BTINQResponse("",inqModes);
				responseObject = new Response(btInqResponse,null);
			}
			else{
				// The first comma separates the duration from the modes. For (1-48),(0,1) the
				// duration 1-48 comes from inside the first parentheses, the comma is at index 6,
				// and the modes come from (0,1).
				commaIndex = inqResponse.indexOf(",");
				if (inqResponse.startsWith("(")){
					System.out.println("The duration starts with (");
					openIndex = inqResponse.indexOf("(");
					closeIndex = inqResponse.indexOf(")");
					duration = inqResponse.substring(openIndex + 1,closeIndex);
				}
				else if (commaIndex != -1){
					//Open braces are not present
					System.out.println("The duration does not start with (");
					// For 10,1 the duration is 10 and the modes part is 1.
					duration = inqResponse.substring(0, commaIndex);
				}
				else{
					System.out.println("The response contains only duration");
					duration = inqResponse.trim();
				}

				BTINQResponse btInqResponse = null;

				// Without a comma the mode list is null rather than empty.
				if (commaIndex == -1){// Only duration is present
					btInqResponse = new BTINQResponse(duration,null);
				}
				else{

					List inqModes = getInquiryModeList(inqResponse.substring(commaIndex + 1));

					btInqResponse = new BTINQResponse(duration,inqModes);

				}
				responseObject = new Response(btInqResponse,null);
			}
		}
		else if (response.startsWith("OK")){
			responseObject = new Response(response,null);
		}
		return responseObject;
	}

	/**
	 * Turns the modes part of a reply into a list of trimmed mode strings. With parentheses only
	 * the text between the first "(" and the first ")" is used, so a ")" must come after the "(".
	 */
	private List getInquiryModeList(String inqResponse){
		int openIndex = 0;
		int closeIndex = 0;
		int commaIndex = 0;
		String inquiryMode = "";
		List inquiryModesList = new Vector();
		//Check if ( is present ...( not present means only one inquiry mode is present)
		openIndex = inqResponse.indexOf("(");
		if (openIndex != -1){
			System.out.println("The inquiry modes start with (");
			closeIndex  = inqResponse.indexOf(")");
			inqResponse = inqResponse.substring(openIndex + 1, closeIndex);
			commaIndex =  inqResponse.indexOf(",");
			if (commaIndex != -1){
				System.out.println("Multiple inquiry modes present");
				// StringTokenizer skips empty fields, so (0,,1) gives the two modes 0 and 1.
				StringTokenizer strTokenizer = new StringTokenizer(inqResponse, ",");
				while(strTokenizer.hasMoreTokens()){
					inquiryMode = strTokenizer.nextToken();
					System.out.println("Adding inquiry mode: " + inquiryMode);
					inquiryModesList.add(inquiryMode.trim());
				}
			}
			else{
				System.out.println("Only one inquiry mode present");
				inquiryModesList.add(inqResponse.trim());
			}
		}
		else{
			System.out.println("Only one inquiry mode present without ()");
			// Without parentheses the whole text is kept as one mode, so 1 gives a single entry 1.
			inquiryModesList.add(inqResponse.trim());
		}

		return inquiryModesList;
	}
}
