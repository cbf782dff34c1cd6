/*
 * Builds an AT+CRSM command from a UtilBO in set mode, sends it through the stored UTState, and
 * turns the reply into data or into a CRSM_ error code made from the two status fields. The other
 * modes send nothing. processResponse keeps the status fields in m_sw1 and m_sw2 and the grouped
 * reply in vectorListCRSM, so these fields hold the values from the last reply parsed.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.bo.UtilBO;
import com.weldazo.util.service.HexToString;
import com.weldazo.util.service.StringUtilities;

import java.util.StringTokenizer;
import java.util.Vector;

public class CRSM implements Command 
{

	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	private boolean m_bSuccess = true;
	private String  m_strErrorCode = "";
	StringTokenizer st = null;
	Vector vectorListCRSM = null;
	String sw1,sw2;
	String m_sw1,m_sw2,data;
	HexToString hex= new HexToString();
	
	public void execute(String mode, Object obj, UTState utState)
		throws ConnectionException 
	{
		this.m_UTState = utState;
		this.m_strMode = mode;
		if(mode.equalsIgnoreCase("read")) 
			read(); 
		if(mode.equalsIgnoreCase("test")) 
			test();
		if(mode.equalsIgnoreCase("set")) 
			set(obj);
		if(mode.equalsIgnoreCase("exec")) 
			exec();
	}

	private void read() throws ConnectionException 
	{
		
	}

	private void test() throws ConnectionException 
	{
		
	}

	private void set(Object info) throws ConnectionException 
	{
		String strCommand = null;
		UtilBO util = (UtilBO)info;
		String command = util.getCommand();
		int location = util.getLocation();
		// Fields follow in a fixed order: command, location, then p1 and p2 only when they are not
		// -1, and p3 always. E.g. command 1, location 2, p1 -1, p2 -1 and p3 3 give AT+CRSM=1,2,3,
		// with nothing marking which optional value was left out.
		strCommand ="AT+CRSM=";
		strCommand = strCommand + command + "," + location;
		int p1 = util.getP1();
		if(p1!=-1){
			String strp1 = String.valueOf(p1);
			strCommand = strCommand + "," + strp1;
		}
		int p2 = util.getP2();
		if(p2!=-1){
			String strp2 = String.valueOf(p2);
			strCommand = strCommand + "," + strp2;
		}
		int p3 = util.getP3();
		String strp3 = String.valueOf(p3);
		strCommand = strCommand + "," + strp3;
		m_UTState.sendData(strCommand);
			
		
	}

	private void exec() 
	{

	}

	private boolean findErrorPattern(String strResponse) 
	{
		// The flag is reset for each reply; a null reply matches no tag and so counts as success.
		m_bSuccess = true;
		if(strResponse != null) 
		{			
			if(strResponse.indexOf("+CME ERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} 
			else if(strResponse.indexOf("+CMS ERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;

			} 
			else if(strResponse.indexOf("_IHERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} 
			else if(strResponse.indexOf("_ITERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} 
			else if(strResponse.indexOf("_INERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} 
			else if(strResponse.indexOf("_IAERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}	
			else if(strResponse.indexOf("_IERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} 
			else if(strResponse.indexOf("ERROR") != -1) 
			{
				m_bSuccess = false;
				// Plain ERROR carries no code, so the generic error code is reported
				m_strErrorCode = "MMI_9999";
			}
			else if(strResponse.indexOf("NOK") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}  
		} 
		return m_bSuccess;		
	}

	public Response processResponse(String response) 
	{   
		response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndNewLine(response);

		if(!(findErrorPattern(response)))
			m_response = new Response(null,m_strErrorCode);
		else
		{	
			// response has the form "+CRSM:<SW1>,<SW2>[,<response>]"
			response = StringUtilities.removeEndOK(response);
			// Text after the first colon is kept; with no colon, indexOf gives -1 and the whole
			// reply is kept.
			response = response.substring(response.indexOf(":")+1);
			vectorListCRSM = StringUtilities.getGroupedList(response);
			if(!(vectorListCRSM.isEmpty()))
			{
				m_sw1 = (String)vectorListCRSM.get(0);
				m_sw1 = m_sw1.trim();
				m_sw1 = StringUtilities.removeQuotes(m_sw1);
				if(vectorListCRSM.size()>1)
				{
					m_sw2 = (String)vectorListCRSM.get(1);
					m_sw2 = m_sw2.trim();
					m_sw2 = StringUtilities.removeQuotes(m_sw2);
				}
				if(vectorListCRSM.size()>2)
				{
					data = (String)vectorListCRSM.get(2);
					data = data.trim();
					data = StringUtilities.removeQuotes(data);
					// When data is present, success needs SW1 of 144 or 145, or SW1 and SW2 both
					// 00. Otherwise both values are joined into the code, e.g. 106 and 130 give
					// CRSM_106130.
					if(m_sw1.equals("144") || m_sw1.equals("145"))
						m_response = new Response(data,null);
					else if(m_sw1.equals("00") && m_sw2.equals("00"))	
						m_response = new Response(data,null);
					else
					{
						String errorValue = "CRSM_"+m_sw1+m_sw2;
						m_response = new Response(null,errorValue);
					}
				}
				else
				{
						String errorValue = "";
						// A reply whose first element is OK, in any case, is given the status 106
						// and 130, so it becomes the error CRSM_106130.
						if (m_sw1.equalsIgnoreCase("ok")){
							m_sw1 = "106";
							m_sw2 = "130";
						}
						errorValue = "CRSM_"+m_sw1+m_sw2;
						// Without data, success also needs at least two elements and then returns
						// empty data; a single element always ends as an error code.
						if (vectorListCRSM.size()>1 && (m_sw1.equals("144") || m_sw1.equals("145") || (m_sw1.equals("00") && m_sw2.equals("00"))))
							errorValue = null;
						m_response = (errorValue == null) ? new Response("",null) : new Response(null,errorValue);	
				}			
			}
		}
		return m_response;
	}	
	/**
	 * Runs processResponse once on a sample reply with status 144 and three fields, and discards
	 * the result.
	 */
	public static void main(String args[])
	{
		CRSM crsm = new CRSM();
		String res = "\r\n+CRSM:144,0,15\r\n\r\nOK\r\n";
		crsm.processResponse(res);
	}
}
