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
 * Interface to set active message class and validity value.
 */
public class AddValueSetClassAndValidityFunctionHandler implements FunctionHandler {

	private CSMPCommand m_csmp;
	private UTResponse m_utResponse;

	//constructor creates the CSMPCommand object to use.
	public AddValueSetClassAndValidityFunctionHandler() {
		this.m_csmp = new CSMPCommand();
	}

	/**
	 * Process the function request and handle any fatal errors.
	 * @param Object =arlParams
	 * @return UTResponse -utility tester response.
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object objParam) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {

		ArrayList arlParams = (ArrayList) objParam;

		String strFO = "";
		String strVP = "";
		String strDCS = "";
		String strPID = "";
		String strResponse = "";

		String strErrorCode = "";
		List lstResponseList = null;

		//send a Read Command to hold all the values to be passed to Set CMD
		strResponse = new FunctionHandlerHelper().sendCommand(m_csmp, "read", null, "CSMP");
		Response cmdResponse = m_csmp.processResponse(strResponse);

		// The current CSMP values are read first so that fields not being changed are sent back
		// unchanged.
		if (cmdResponse.hasErrors()) {
			strErrorCode = ((String) cmdResponse.getError());

			m_utResponse = new UTResponse(null, strErrorCode);
		} else {
			//get the Response String(list)
			lstResponseList = ((List) cmdResponse.getResponse());

			// The response order is fo, vp, pid, dcs, while the set command below expects fo, vp,
			// pid, dcs as well.
			strFO = (String) lstResponseList.get(0);
			strVP = (String) lstResponseList.get(1);
			strPID = (String) lstResponseList.get(2);
			strDCS = (String) lstResponseList.get(3);

			//message class
			if (arlParams.get(0) != null) {
				int nNewClass = Integer.parseInt((String) arlParams.get(0));

				int nNewDCS = getMessageClass(strDCS, nNewClass);

				//set the value back to String
				strDCS = String.valueOf(nNewDCS);
			}

			//message validity
			if (arlParams.get(1) != null) {
				int nNewValidity = Integer.parseInt((String) arlParams.get(1));
				// The masked fo value gives 8 for enhanced, 16 for relative and 24 for absolute
				// validity; 0 (no VP field) leaves vp untouched.
				switch (getMessageValidityFormat(strFO)) {
					case (8) :
						strVP = getEnhancedValidity(nNewValidity);
						break;
					case (16) :
						strVP = String.valueOf(getRelativeVP(nNewValidity));
						break;
					case (24) :
						strVP = getAbsoluteVP(nNewValidity);
						break;
					default :
						break;
				}
			}
			String strParam = new StringBuffer(String.valueOf(strFO)).append(",").append(strVP).append(",").append(strPID).append(",").append(strDCS).toString();

			strResponse = new FunctionHandlerHelper().sendCommand(m_csmp, "set", strParam, "CSMP");
			cmdResponse = m_csmp.processResponse(strResponse);

			if (cmdResponse.hasErrors()) {
				strErrorCode = ((String) cmdResponse.getError());
				m_utResponse = new UTResponse(null, strErrorCode);
			} else {
				m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
			}
		}
		return m_utResponse;
	}

	/**
	 * @param String strDCS
	 * @param int newClassValue
	 * @return int - message class value.
	 */
	private int getMessageClass(String strDCS, int newClassValue) {
		// UPPER_6BITS and nClass's start value 0 show that an unknown class value returns a DCS of
		// 0.
		int UPPER_6BITS = 0xFC;
		int nClass = 0x00;
		int NO_MESSAGE_CLASS = 0xEC;

		int nDCS = Integer.parseInt(strDCS);

		switch (newClassValue) {
			case (-2) : // no message class
				// TP_DCS_MSG_CLASS_MASK = 0xE0
				nClass = (nDCS & NO_MESSAGE_CLASS);
				break;
			case (-1) : // Default
				// TP_DCS_MSG_CLASS_MASK = 0xE0
				nClass = (nDCS & NO_MESSAGE_CLASS);
				break;
			case (0) : // message class
				//TP_DCS_MSG_CLASS_BIT_FLAG = 0xF0
				nClass = ((nDCS & UPPER_6BITS) | 0x10);
				break;
			case (1) : // message class
				//TP_DCS_MSG_CLASS_BIT_FLAG = 0xF0
				//TP_DCS_MSG_CLASS_1 = 0x01
				nClass = ((nDCS & UPPER_6BITS) | 0x10 | 0x01);
				break;
			case (2) : // message class
				//TP_DCS_MSG_CLASS_BIT_FLAG = 0xF0
				// TP_DCS_MSG_CLASS_2 = 0x02
				nClass = ((nDCS & UPPER_6BITS) | 0x10 | 0x02);
				break;
			case (3) : // message class
				//TP_DCS_MSG_CLASS_BIT_FLAG = 0xF0
				//TP_DCS_MSG_CLASS_3 = 0x03
				nClass = ((nDCS & UPPER_6BITS) | 0x10 | 0x03);
				break;
			default :
				break;
		}
		return nClass;
	}

	/**
	 * @param String strFO
	 * @return int format
	 */
	private int getMessageValidityFormat(String strFO) {
		// For example fo 17 (0x11) masks to 16, which selects the relative format.
		byte TP_VPF_MASK = (byte) 0x18;
		//keep only the validity period format bits (bits 3 and 4)
		return (Integer.parseInt(strFO) & TP_VPF_MASK);
	}

	/**
	 * Mapping of message relative validity period to a byte value.
	 * @param int nNewValidity
	 * @return int value.
	 */
	private int getRelativeVP(int nNewValidity) {
		int nVPValue = 0; // initialize the value
		switch (nNewValidity) {
			// A validity outside 0 to 4 gives 0.
			case (0) : // now + 1 hour
				nVPValue = 12;
				break;
			case (1) : // now + 6 hour
				nVPValue = 71;
				break;
			case (2) : // now + 1 day
				nVPValue = 167;
				break;
			case (3) : // now + 7 day
				nVPValue = 173;
				break;
			case (4) : // maximum validity
				nVPValue = 255;
				break;
			default :
				break;
		}
		return nVPValue;
	}

	/**
	 * @param int nNewValidity
	 * @return String - Absolute Validity String.
	 */
	private String getAbsoluteVP(int nNewValidity) {
		//first, get current date:
		Calendar calRightNow = Calendar.getInstance();
		//add the period validity
		switch (nNewValidity) {
			case (0) : // now + 1 hour
				//hours
				calRightNow.add(Calendar.HOUR, 1);
				break;
			case (1) : // now + 6 hour
				//hours
				calRightNow.add(Calendar.HOUR, 6);
				break;
			case (2) : // now + 1 day
				//days
				calRightNow.add(Calendar.DATE, 1);
				break;
			case (3) : // now + 7 day
				//days
				calRightNow.add(Calendar.DATE, 7);
				break;
			case (4) : // maximum validity
				//pick the maximum year value you can find
				calRightNow.set(Calendar.YEAR, calRightNow.getMaximum(Calendar.YEAR));
				break;
			default :
				break;
		}
		//get the date and time according to new Calendar
		Date dtCurrentDate = calRightNow.getTime();

		//format parameter according to <YY>/<MM>/<DD>,<HH>:<MM>:<SS>+<ZZ> : "yy/MM/dd,HH:mm:ss+ZZ"
		SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd,HH:mm:ss");
		String strDate = sdf.format(dtCurrentDate);

		//find the time zone offset:
		TimeZone defaultTimeZone = TimeZone.getDefault();

		//get the offset in milliseconds
		int nTimeZoneOffset = defaultTimeZone.getOffset(dtCurrentDate.getTime());
		//get the offset in quarters of hour:
		nTimeZoneOffset = nTimeZoneOffset / 900000;
		//add the offset as either + or -
		if (nTimeZoneOffset < 0) {
			// A negative offset already carries its own minus sign, for example -20.
			strDate = new StringBuffer(String.valueOf(strDate)).append(nTimeZoneOffset).toString();
		} else {
			strDate = new StringBuffer(String.valueOf(strDate)).append("+").append(nTimeZoneOffset).toString();
		}

		//add quotes around the date:
		strDate = new StringBuffer("\"").append(strDate).append("\"").toString();

		return strDate;
	}

	/**
	 * Enhanced mode of Validity Period.
	 * @param int nNewValidity
	 * @return String
	 */
	private String getEnhancedValidity(int nNewValidity) {
		//   -> 01  RELATIVE FORMAT
		//   relative validity :   0 .... 1 hour
		// 					     1 ....	6 hours
		// 						 2 .... 1 Day
		// 						 3 ....	7 Days
		// 						 4 .... maximum

		final String VP_LAST_FIVE_OCTETS = "0000000000";
		final byte[] byValidity = new byte[1];
		String strVPOctet1 = "01"; //RELATIVE FORMAT
		String strVPOctet2 = "";
		String strVPRemainOctets = "0000000000";

		//get the relative VP first;
		nNewValidity = getRelativeVP(nNewValidity);
		//RELATIVE value 1 octet
		byValidity[0] = new Integer(nNewValidity).byteValue();

		// For example validity 2 gives relative value 167, hex "A7", and the string
		// "01A70000000000".
		strVPOctet2 = new String(PDUHelper.toHexString(byValidity));
		strVPRemainOctets = VP_LAST_FIVE_OCTETS;

		return new StringBuffer(String.valueOf(strVPOctet1)).append(strVPOctet2).append(strVPRemainOctets).toString();
	}
}
