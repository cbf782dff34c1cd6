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
 * Reads the current AT+CSMP values, changes only the message class and/or validity period, and
 * writes all four fields back so the others stay unchanged.
 */
public class TTSetClassAndValidityFunctionHandler implements FunctionHandler {
	private UTResponse m_utResponse;
	private CSMPCommand m_csmp = new CSMPCommand();

	/**
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(Object)
	 */
	public UTResponse processRequest(Object params)
		throws
			UTStateErrorException,
			UTStateFatalException,
			TimeOutException,
			ConnectionException {

		// Element 0 is the new class and element 1 the new validity, each as a numeric string; a
		// null element leaves that field as read.
		ArrayList arlParams = (ArrayList) params;
		//Get the Current Class and Validity
		String strFO = "";
		String strVP = ""; //Validity Period
		String strDCS = "";
		String strPID = "";

		String strResponse = "";
		String strErrorCode = "";
		List lstResponseList = null;

		//Read the values of FO,VP,PID,DCS using AT+CSMP command.
		strResponse =
			new FunctionHandlerHelper().sendCommand(m_csmp, "read", null, "CSMP");
		Response cmdResponse = m_csmp.processResponse(strResponse);
		if (cmdResponse.hasErrors()) {
			strErrorCode = (String) cmdResponse.getError();
			m_utResponse = new UTResponse(null, strErrorCode);
		} else {
			lstResponseList = (List) cmdResponse.getResponse();
			// The read response is expected to list FO, VP, PID, DCS in that order, the order the
			// set command below rebuilds.
			strFO = (String) lstResponseList.get(0);
			strVP = (String) lstResponseList.get(1);
			strPID = (String) lstResponseList.get(2);
			strDCS = (String) lstResponseList.get(3);

			if (arlParams.get(0) != null) {
				//Modify the message class
				int nNewClass = Integer.parseInt((String) arlParams.get(0));
				// getMessageClass returns 0 for a class outside -2..3, which would be written back
				// as DCS 0.
				int nNewDCS = getMessageClass(strDCS, nNewClass);
				strDCS = String.valueOf(nNewDCS);
			}

			if (arlParams.get(1) != null) {
				int nNewValidity = Integer.parseInt((String) arlParams.get(1));
				//find the enhanced/relative/absolute format of the VP
				switch (getMessageValidityFormat(strFO)) {

					case 16 :
						//add the new validity period allocated by the user
						strVP = String.valueOf(getRelativeVP(nNewValidity));
						break;

					case 24 :
						strVP = getAbsoluteVP(nNewValidity);
						break;

					case 8 :
						strVP = getEnhancedValidity(nNewValidity);
						break;
				}
			}

			// write the values back using AT+CSMP
			String strParam =
				strFO + "," + strVP + "," + strPID + "," + strDCS;
			strResponse =
				new FunctionHandlerHelper().sendCommand(
					m_csmp,
					"set",
					strParam,
					"CSMP");
			cmdResponse = m_csmp.processResponse(strResponse);
			if (cmdResponse.hasErrors()) {
				strErrorCode = (String) cmdResponse.getError();
				m_utResponse = new UTResponse(null, strErrorCode);
			} else {
				m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
			}
		} //Else of if/do read
		return m_utResponse;
	}

	private int getMessageClass(String strDCS, int newClassValue) {
		// UPPER_6BITS and NO_MESSAGE_CLASS keep different bit sets; the class cases below use
		// UPPER_6BITS, keeping bits 7..2 and dropping bits 1..0.
		final int UPPER_6BITS = 252;
		int nClass = 0;
		final int NO_MESSAGE_CLASS = 236;

		//change the message class here
		int nDCS = Integer.parseInt(strDCS);
		// Example: DCS 241 with new class 2 gives (241 & 252) | 16 | 2 = 242; DCS 17 with class -1
		// gives 17 & 236 = 0.
		switch (newClassValue) {
			case -2 :
				{
					//No Message Class
					nClass = (nDCS & NO_MESSAGE_CLASS);
					break;
				}
			case -1 :
				{
					//No Message Class
					nClass = (nDCS & NO_MESSAGE_CLASS);
					break;
				}
			case 0 :
				{
					//Class 0
					nClass = (nDCS & UPPER_6BITS) | 0x0010;
					break;
				}
			case 1 :
				{
					//Class 1
					nClass = (nDCS & UPPER_6BITS) | 0x0010 | 0x0001;
					break;
				}
			case 2 :
				{
					//Class 2
					nClass = (nDCS & UPPER_6BITS) | 0x0010 | 0x0002;
					break;
				}
			case 3 :
				{
					//Class 3
					nClass = (nDCS & UPPER_6BITS) | 0x0010 | 0x0003;
					break;
				}
		}
		return nClass;
	}

	//this method is used to find the type of validity Format
	//return 16-"Relative", 24-"Absolute", 8-"Enhanced"
	private int getMessageValidityFormat(String strFO) {
		// Bits 4 and 3 of FO; e.g. FO 17 & 0x18 = 16, the relative format.
		final byte TP_VPF_MASK = 0x18; //bit 4 and 3 are mask
		return Integer.parseInt(strFO) & TP_VPF_MASK;
	}

	//return the integer represent the validity period which compatible with CSMP
	private int getRelativeVP(int nNewValidity) {
		int nVPValue = 0x00000000;
		// Maps the user's index 0..4 to a fixed relative VP code; the read side in
		// TTTextModeFunctionHandler maps these same codes back to 0..4, so both tables must change
		// together. Other indexes give 0.
		switch (nNewValidity) {
			case 0x00000000 : //"0"
				{
					nVPValue = 0x0000000C;
					break;
				}
			case 0x00000001 : //"1" 
				{
					nVPValue = 0x00000047;
					break;
				}
			case 0x00000002 : //"2"
				{
					nVPValue = 0x000000A7;
					break;
				}
			case 0x00000003 : //"3"
				{
					nVPValue = 0x000000AD;
					break;
				}
			case 0x00000004 : //"4"
				{
					nVPValue = 0x000000FF;
					break;
				}
		}
		return nVPValue;
	}

	//return the quoted absolute validity date string which compatible with CSMP
	private String getAbsoluteVP(int nNewValidity) {
		// Validity is measured from the local time at the moment of the call.
		Calendar calRightNow = Calendar.getInstance();
		switch (nNewValidity) {
			case 0x00000000 : //"0"
				{
					calRightNow.add(Calendar.HOUR, 1);
					break;
				}
			case 0x00000001 : //"1" 
				{
					calRightNow.add(Calendar.HOUR, 6);
					break;
				}
			case 0x00000002 : //"2"
				{
					calRightNow.add(Calendar.DATE, 1);
					break;
				}
			case 0x00000003 : //"3"
				{
					calRightNow.add(Calendar.DATE, 7);
					break;
				}
			// No break here; this is the last case so nothing falls through.
			case 0x00000004 : //"4"
				{
					//Set Year to MAX_YEAR
					calRightNow.set(
						Calendar.YEAR,
						calRightNow.getMaximum(Calendar.YEAR));
				}
		}
		Date dtCurrentDate = calRightNow.getTime();
		SimpleDateFormat sdf =
			new SimpleDateFormat("yy/MM/dd,HH:mm:ss");
		String strDate = sdf.format(dtCurrentDate);
		TimeZone defaultTimeZone = TimeZone.getDefault();
		// The offset includes daylight saving. Example: +5:30 is 19800000 ms / 900000 = 22,
		// appended as "+22"; negative values already carry their "-".
		int nTimeZoneOffset = defaultTimeZone.getOffset(dtCurrentDate.getTime());
		//All time details are in msec; offset is given in quarters of an hour
		nTimeZoneOffset =
			nTimeZoneOffset / 900000;
		if (nTimeZoneOffset < 0 )
			strDate += nTimeZoneOffset;
		else
			strDate +=  "+" + nTimeZoneOffset;
		// The date is quoted because it is sent inside the CSMP parameter list, which is comma
		// separated and the date itself contains a comma.
		strDate = "\"" + strDate + "\"";
		return strDate;
	}

	//Toggle to ENHANCED_VP format
	private String getEnhancedValidity(int nNewValidity) {
		// Result is seven octets as 14 hex digits: "01", one relative-VP octet, then five zero
		// octets; e.g. index 1 gives "014700000000000000" minus padding, i.e. "01" + "47" +
		// "0000000000".
		final String VP_LAST_FIVE_OCTETS = "0000000000";
		byte[] byValidity = new byte[1];
		String strVPOctet1 = "01";
		nNewValidity = getRelativeVP(nNewValidity);
		// byteValue keeps the low 8 bits; relative codes are at most 0xFF so nothing is lost.
		byValidity[0] = new Integer(nNewValidity).byteValue();
		String strVPOctet2 =
			new String(PDUHelper.toHexString(byValidity)); //Getting the 8 bits of Number representing VP
		String strVPRemainOctets = VP_LAST_FIVE_OCTETS;
		return (strVPOctet1 + strVPOctet2 + strVPRemainOctets);
	}
}
