package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CSMPCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Changes message class and validity by reading CSMP, changing only the requested fields and
 * writing all four back.
 */
public class NeraSetClassAndValidityFunctionHandler implements FunctionHandler
{
	private CSMPCommand m_csmp;			//Command block relating to CSMP
	private UTResponse m_utResponse;	//UTResponse to be returned to the caller

	/**
	 * Creates a new NeraSetClassAndValidityFunctionHandler object.
	 */
	public NeraSetClassAndValidityFunctionHandler()
	{
		m_csmp = new CSMPCommand();
	}

	/**
	 * This method captures the entry into processRequest
	 * @param objParam ArrayList of 2 entries, Class and Validity, both Strings
	 * @return  UTResponse
	 */
	public UTResponse processRequest(Object objParam)
			   				throws UTStateErrorException, UTStateFatalException,
							TimeOutException, ConnectionException
	{
		//Retrieve out parameters - Class and Validity
		ArrayList arlParams = (ArrayList)objParam;

		// Every value is kept as the decimal string the phone returned, so untouched fields are
		// written back unchanged.
		String strFO = "";		//1st octet - CSMP <Param1>
		String strVP = "";		//Validity - CSMP <Param2>
		String strDCS = "";		//Message class - DCS- CSMP <Param4>
		String strPID = ""; 	//PID = CSMP <Param3>
		String strResponse = "";//Raw response
		String strErrorCode = "";	//To 'save' error information
		List lstResponseList = null;

		//We use Read-Modify-Write, therefore we need to read to start with
		strResponse =
			new FunctionHandlerHelper().sendCommand(m_csmp, "read", null, "CSMP");
		Response cmdResponse = m_csmp.processResponse(strResponse);
		if(cmdResponse.hasErrors())
		{
			//Error handling here
			strErrorCode	= (String)cmdResponse.getError();
			m_utResponse	= new UTResponse(null, strErrorCode);
		}
		else
		{
			//Now, we read response - list of fouur items
			//The sequence of items from response is : First octet, VP, PID, DCS
			lstResponseList	=	(List)cmdResponse.getResponse();

			strFO  =	(String)lstResponseList.get(0);
			strVP  = 	(String)lstResponseList.get(1);
			strPID =	(String)lstResponseList.get(2);
			strDCS =	(String)lstResponseList.get(3);

			/* Modification starts here */
			/* modify Class, if required */
			if(arlParams.get(0) != null)
			{
				int nNewClass	= Integer.parseInt(
										(String)arlParams.get(0));

				int nNewDCS	= getMessageClass(strDCS, nNewClass);
				strDCS = String.valueOf(nNewDCS);
			}

			/* Modify validity, if required */
			if(arlParams.get(1) != null)
			{
				int nNewValidity	= Integer.parseInt(
										(String)arlParams.get(1));

				// A validity format not covered here (0x00, no VP) leaves strVP unchanged.
				switch(getMessageValidityFormat(strFO))
				{
					case 0x08:	//Enhanced VP
						strVP	= getEnhancedValidity(nNewValidity);
						break;

					case 0x10:	//Relative VP
						strVP = String.valueOf(getRelativeVP(nNewValidity));
						break;

					case 0x18:	//Absolute VP
						strVP = getAbsoluteVP(nNewValidity);
						break;
				}



			}



			/* Modification over. Now write back */
			String strParam = new StringBuffer(String.valueOf(strFO)).append(",").
								append(strVP).append(",").
								append(strPID).append(",").
								append(strDCS).toString();

			strResponse	=	new FunctionHandlerHelper().sendCommand(m_csmp, "set", strParam, "CSMP");
			cmdResponse	=	m_csmp.processResponse(strResponse);

			if(cmdResponse.hasErrors())
			{
				strErrorCode	=	(String)cmdResponse.getError();
				m_utResponse	=	new UTResponse(null, strErrorCode);
			}
			else
			{
				m_utResponse	=	new UTResponse(cmdResponse.getResponse(),null);
			}

		}

		return m_utResponse;
	}

	/**
	 * This method calculates and returns the modfied DCS, given the new class value (int)
	 * @param strDCS Current DCS (String)
	 * @param newClassValue New Class value (-2 to 3)
	 * @return Modified DCS (int) : HIGH LEVEL constraints taken care of
	 * e.g. should leave bit 7-6 as it is, bit 5 be 0 or set
	 * appropriately, etc.
	 */
	private int getMessageClass(String strDCS, int newClassValue)
	{
		// With no case matching (class outside -2..3), this returns 0 and the whole DCS is lost.
		int UPPER_6BITS 	=	0xFC;
		int nClass			=	0x00;
		int NO_MESSAGE_CLASS	=	0xEC;
		int nDCS				=	Integer.parseInt(strDCS);
		
		switch(newClassValue)
		{
			case -2:		//No message class for DCS
				// Keeps the top three bits and the alphabet bits, which clears bit 4, the class
				// flag, and the class bits. For example, 0xF2 becomes 0xE0.
				nClass	=	nDCS & NO_MESSAGE_CLASS;
				break;

			case -1:		//No message class for DCS
				nClass	=	nDCS & NO_MESSAGE_CLASS;
				break;

			case 0:		//Write Message Class 0
				// Keeps the top six bits and sets bit 4, the class flag, so the class applies.
				// For example, 0x11 with class 2 gives 0x12.
				nClass	=	nDCS & UPPER_6BITS | 0x10;
				break;

			case 1:		//Write Message Class 1
				nClass	=	(nDCS & UPPER_6BITS | 0x10 | 0x01);
				break;

			case 2:		//Write Message Class 2
				nClass	= (nDCS & UPPER_6BITS | 0x10 | 0x02);
				break;

			case 3:		//Write Message Class 3
				nClass = (nDCS & UPPER_6BITS | 0x10 | 0x03);
				break;
		}

		return nClass;
	}

	/**
	 * To determine the validity format used in CSMP command. This encoding determines
	 * how CLIENT_VALIDITY is interpreted and hence is important to retrieve here
	 * @param strFO <First Octet> of CSMP command from phne
	 * @return Validity format (Bit3/bit4 of FO) = {0x08, 0x10, 0x18}
	 */
	private int getMessageValidityFormat(String strFO)
	{
		byte TP_VPF_MASK	=	0x18;

		// Masks bits 3 and 4 of the first octet. For example, FO 17 (0x11) gives 0x10, which is
		// relative.
		return (Integer.parseInt(strFO) & TP_VPF_MASK);
	}

	/**
	 * Calculates relative VP octet (to send as per CIS)
	 * @param nNewValidity Client specified new validity (0-4)
	 * @return Correct VP value for CSMP <Param2> for relative VP format
	 */
	private int getRelativeVP(int nNewValidity)
	{
		// Validity outside 0..4 yields 0.
		int nVPValue	=	0;

		switch(nNewValidity)
		{
			case 0:		//1 hour - valid till 143
				nVPValue	=	0x0C;
				break;

			case 1:		//6 hours - valid till 167
				nVPValue	=	0x47;
				break;

			case 2:		//24 hours - valid till 168
				nVPValue	=	0xA7;
				break;

			case 3:		//One week - valid till 196
				nVPValue	=	0xAD;
				break;

			case 4:		//Max - till 255
				nVPValue = 	0xFF;
				break;
		}

		return nVPValue;
	}


	/**
	 * This method calculates and returns the absolutew VP String in format required by phne
	 * @param nNewValidity 0-4 integer, with 4 max
	 * @return String giving absolute VP value for CSMP (String)
	 */
	private String getAbsoluteVP(int nNewValidity)
	{
		//We use Calendar, Date, Format classes
		SimpleDateFormat sdf;

		Calendar calRightNow	=	Calendar.getInstance();

		switch(nNewValidity)
		{
			case 0:		//One hour
				calRightNow.add(Calendar.HOUR, 1);
				break;

			case 1:		//Six hours
				calRightNow.add(Calendar.HOUR, 6);
				break;

			case 2:		//A day
				calRightNow.add(Calendar.DATE, 1);
				break;

			case 3:		//A week
				calRightNow.add(Calendar.DATE, 7);
				break;

			case 4:		//Max supported by phone
				// Moves the year to the Calendar maximum, which the two-digit "yy" format then
				// prints in truncated form.
				calRightNow.set(Calendar.YEAR, calRightNow.getMaximum(Calendar.YEAR));
				break;
		}

		Date dtCurrentDate	=	calRightNow.getTime(); //Get the Date

		//Format YY/MM/DD,hh:mm:ss+TZ
		//Cavet: TZ offset is negative and will have a - prefix
		sdf = new SimpleDateFormat("yy/MM/dd,HH:mm:ss");

		String strDate	=	sdf.format(dtCurrentDate);	//Format date - val will be used in command

		//Need to add TZ offset to just obtained strDate..
		TimeZone defaultTimeZone	=	TimeZone.getDefault();
		int nTimeZoneOffset	=	defaultTimeZone.getOffset(dtCurrentDate.getTime());

		// The zone is given in quarter hours using the offset, with daylight saving. For
		// example, +5:30 gives +22.
		nTimeZoneOffset /= (1000 * 60 * 15);	//Divide by 15 minutes

		if(nTimeZoneOffset < 0)
			strDate = new StringBuffer(String.valueOf(strDate)).append(nTimeZoneOffset).toString();
		else
			strDate = new StringBuffer(String.valueOf(strDate)).append("+").append(nTimeZoneOffset).toString();

		//Put quotes again, as they are needed
		strDate = new StringBuffer("\"").append(strDate).append("\"").toString();

		return strDate;
	}

	/**
	 * This is the method which encodes the enhanced validity String
	 * (Enhanced: 7 octets, we use first once in time format and other make 0000000000)
	 * @param nNewValidity 0-4, client specified validity
	 * @return String representing valdity in Enhanced form
	 */
	private String getEnhancedValidity(int nNewValidity)
	{
		// Enhanced VP is 7 octets in all: the format octet 01, one relative-format octet, and five
		// zero octets.
		String strVPRemainOctets = "0000000000";
		byte[] byValidity	=	new byte[1];
		String strVPOctet1	=	"01";	//First time field of enhanced prot oct

		// Reuses the relative encoding, so for example validity 2 gives 0xA7 and the string
		// "01A70000000000".
		nNewValidity	=	getRelativeVP(nNewValidity);	//TIme is same as relative
		byValidity[0]	=	new Integer(nNewValidity).byteValue();

		String strVPOctet2 = new String(PDUHelper.toHexString(byValidity));	//Second octet is time, in Hex format

		return (new StringBuffer(String.valueOf(strVPOctet1))).
			append(strVPOctet2).append(strVPRemainOctets).toString();
	}
}
