package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CSMPCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads AT+CSMP and returns message class, validity index and status-report flag for display.
 */
public class TTTextModeFunctionHandler implements FunctionHandler {
	private CSMPCommand m_csmp;
	private UTResponse m_utResponse;
	private String m_strResponse;
	private List lstResponseList = new ArrayList();

	public TTTextModeFunctionHandler() {
		m_csmp = new CSMPCommand();
		m_strResponse = new String();
	}

	/**
	* @see com.weldazo.commonlib.FunctionHandler#processRequest(Object)
	*/
	public UTResponse processRequest(Object params)
		throws
			UTStateErrorException,
			UTStateFatalException,
			TimeOutException,
			ConnectionException {

		m_strResponse =
			new FunctionHandlerHelper().sendCommand(m_csmp, "read", null, "CSMP");

		Response cmdResponse = m_csmp.processResponse(m_strResponse);

		if (cmdResponse.hasErrors()) {
			String strErrorCode = (String) cmdResponse.getError();
			m_utResponse = new UTResponse(null, strErrorCode);
		} else {
			// getMessageValidity also appends the VP format (0 relative, 1 absolute, 2 enhanced)
			// to this list, so the result is class, format, validity, status-report flag, with
			// format -1 when FO has no VP.
			lstResponseList = (List) cmdResponse.getResponse();

			String strFO = (String) lstResponseList.get(0);
			String strVP = (String) lstResponseList.get(1);
			String strDCS = (String) lstResponseList.get(3);
			// The list object returned by the command is reused and cleared here before results
			// are added.
			lstResponseList.clear();

			int nMsgClass = getMsgClass(strDCS);
			lstResponseList.add(new Integer(nMsgClass));

			int nMsgValidity = getMessageValidity(strFO, strVP);
			lstResponseList.add(new Integer(nMsgValidity));

			boolean bEnableSR = getRequestStatusReport(strFO);
			lstResponseList.add(new Boolean(bEnableSR));
			m_utResponse = new UTResponse(lstResponseList, null);
		}
		return m_utResponse;
	}

	//Function to return actual message class
	private short getMsgClass(String strMsgClass) {
		final short UPPER_NIBBLE1 = 0x00F0; //DCS coding group 1111xxxx
		final short UPPER_NIBBLE2 = 0x00C0; //DCS coding group 00xxxxxx
		final byte CLASS0_MASK = 0; //00000000B
		final byte CLASS1_MASK = 1; //00000001B
		final byte CLASS2_MASK = 2; //00000010B
		final byte CLASS3_MASK = 3; //00000011B
		final short BIT4_MASK = 0x0010; //0B00010000
		short shMsgClass = Short.parseShort(strMsgClass);

		//Check bit 7,6,5 and 4 
		if ((shMsgClass & UPPER_NIBBLE1) == UPPER_NIBBLE1
			|| ((shMsgClass & UPPER_NIBBLE2) == 0
				&& (shMsgClass & BIT4_MASK) == BIT4_MASK))
		//message class is given in bits 1 and 0
			{
			if ((shMsgClass & CLASS3_MASK) == CLASS0_MASK)
				shMsgClass = 0;
			else if ((shMsgClass & CLASS3_MASK) == CLASS1_MASK)
				shMsgClass = 1;
			else if ((shMsgClass & CLASS3_MASK) == CLASS2_MASK)
				shMsgClass = 2;
			else if ((shMsgClass & CLASS3_MASK) == CLASS3_MASK)
				shMsgClass = 3;
		} else {
			//No Message Class set
			shMsgClass = -1;
		}
		return shMsgClass;
	}

	//Function to return actual message validity value
	private int getMessageValidity(String strFO, String strVP) {
		final byte TP_VPF_MASK = 0x18; //bit 4 and 3 are mask
		boolean bRelative = false;
		boolean bAbsolute = false;
		boolean bEnhanced = false;

		// Stays -1 when FO declares no validity period.
		int shVP = -1;
		short shFO = Short.parseShort(strFO);

		switch (shFO & TP_VPF_MASK) {
			case 16 :
				{
					bRelative = true;
					shFO = 0;
					lstResponseList.add(new Short(shFO));
					break;
				}
			case 24 :
				{
					bAbsolute = true;
					shFO = 1;
					lstResponseList.add(new Short(shFO));
					break;
				}
			case 8 :
				{
					bEnhanced = true;
					shFO = 2;
					lstResponseList.add(new Short(shFO));
					break;
				}
			default:
				shFO = -1;
				lstResponseList.add(new Short(shFO));
				break;
		}
		//if TP-VPF is set then
		if (bRelative)
			shVP = translateRelativeVP(strVP);
		if (bAbsolute)
			shVP = translateAbsoluteVP(strVP);
		if (bEnhanced)
			shVP = translateEnhancedVP(strVP);

		return shVP;
	}

	//Translate Relative Validity period from CSMP value to table values
	private int translateRelativeVP(String strVP) {
		short shVP = Short.parseShort(strVP);
		int index = -1;
		// Inverse of the write-side table: each range ends at the code written for that index,
		// e.g. 0x50 falls in (0x47, 0xA7] and gives 2.
		if (shVP <= 0x0C) {
			index = 0;
		} else if (shVP > 0x0C && shVP <= 0x47) {
			index = 1;
		} else if (shVP > 0x47 && shVP <= 0xA7) {
			index = 2;
		} else if (shVP > 0xA7 && shVP <= 0xAD) {
			index = 3;
		} else if (shVP > 0xAD && shVP <= 0xFF) {
			index = 4;
		}
		return index;
	}

	//Translate Absolute Validity period from CSMP value to table values
	/*
	 * Date Format is: “yy/MM/dd,hh:mm:ss”
	 */
	private int translateAbsoluteVP(String strVP) {
		int nRelativeVP = 0;
		int index = strVP.length();
		SimpleDateFormat formatter =
			new SimpleDateFormat("yy/MM/dd,HH:mm:ss");
		Date dtToday = new Date();
		// Cuts off the quarter-hour zone suffix so only "yy/MM/dd,HH:mm:ss" is parsed; the zone is
		// then ignored and local time is assumed.
		index = strVP.indexOf("+");
		if (index == -1) {
			index = strVP.indexOf("-");
		}
		if (index == -1) {
			index = strVP.length();
		}

		strVP = strVP.substring(0, index);
		// parse returns null on a string that does not match, which makes the getTime call below
		// throw.
		Date dtValidUpto = formatter.parse(strVP, new ParsePosition(0));
		long lTodayTime = dtToday.getTime();
		long lValidTime = dtValidUpto.getTime();

		// Both times are truncated to whole hours before subtracting; e.g. 10:59 to 12:01 counts
		// as 2 hours.
		int nTodayHr = (int) (lTodayTime / 3600000L);
		int nValidHr = (int) (lValidTime / 3600000L);
		int nDiffTime = (nValidHr - nTodayHr);

		if (nDiffTime <= 1) {
			nRelativeVP = 0;
		} else if (nDiffTime > 1 && nDiffTime <= 6) {
			nRelativeVP = 1;
		} else if (nDiffTime > 6 && nDiffTime <= 24) {
			nRelativeVP = 2;
		} else if (nDiffTime > 24 && nDiffTime <= 168) {
			nRelativeVP = 3;
		} else if (nDiffTime > 168) {
			nRelativeVP = 4;
		}

		return nRelativeVP;
	}

	//method to get the status report request|response  bit set or not.
	private boolean getRequestStatusReport(String strFO) {
		short shFO = Short.parseShort(strFO);
		boolean bEnableSR = false;
		// Bit 5 of FO (0x20) is the status report request bit.
		if ((shFO & 0x20) == 32) {
			bEnableSR = true;
		}
		return bEnableSR;
	}

	/*
	 * Method to calculate the relative VP from Enhanced VP.
	 */
	private int translateEnhancedVP(String strVPHex) {
		int nVP = 0;
		String strOctets =
			strVPHex.substring(
				0,
				2);
		int nFirstOctet = Integer.parseInt(strOctets, 16);

		//validity period format is given in bits 2, 1 and 0
		nFirstOctet = nFirstOctet & 0x00000007;

		switch (nFirstOctet) {
			case 0 :
				{ //0000 0000
					nVP = 0;
					break;
				}

			case 2 :
				{ //0000 0010
					strOctets =
						strVPHex.substring(
							2,
							4);
					int nValue = Integer.parseInt(strOctets, 16);
					//parsing is done assuming it is 8 bit value
					//string representation in hex
					nValue = nValue / 3600;
					if (nValue <= 1) {
						nVP = 0;
					} else if (nValue > 1 && nValue <= 6) {
						nVP = 1;
					} else if (nValue > 6 && nValue <= 24) {
						nVP = 2;
					} else if (nValue > 24 && nValue <= 168) {
						nVP = 3;
					} else if (nValue > 168) {
						nVP = 4;
					}
					break;
				}
			case 3 :
				{ //0000 0011
					/*Hour opp. Minutes opp. Sec's opp. time
					20 30 10  hh:mm:sec
					two digit swapped semi octets*/

					String strHour =
						strVPHex.substring(
							2,//skipping above first Byte
							8);
					strOctets = strHour;
					//get hour value    
					strHour =
						strOctets.substring(
							1,
							2)
							+ strOctets.substring(
								0,
								1);

					//get minutes value
					String strMin =
						strOctets.substring(
							3,
							4)
							+ strOctets.substring(
								2,
								3);

					//get seconds value
					String strSec =
						strOctets.substring(
							5,
							6)
							+ strOctets.substring(
								4,
								5);

					//getting integer value of string
					int nHr = Integer.parseInt(strHour, 16);
					int nMin = Integer.parseInt(strMin, 16);
					int nSec = Integer.parseInt(strSec, 16);

					float nTotalTime =
						nHr
						+ (nMin / 60.0F)
						+ (nSec / 3600.0F);

					if (nTotalTime <= 1) {
						nVP = 0;
					} else if (nTotalTime > 1 && nTotalTime <= 6) {
						nVP = 1;
					} else if (nTotalTime > 6 && nTotalTime <= 24) {
						nVP = 2;
					} else if (nTotalTime > 24 && nTotalTime <= 168) {
						nVP = 3;
					} else if (nTotalTime > 168) {
						nVP = 4;
					}

					break;
				}
		}

		//relative format: the second octet holds a relative VP value
		if (nFirstOctet == 1) {
			strOctets =
				strVPHex.substring(
					2,
					4);
			int nValue = Integer.parseInt(strOctets, 16);
			nVP = translateRelativeVP(String.valueOf(nValue));

		}

		return nVP;
	}

}
