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
 * Reads the CSMP parameters, changes the class in DCS and/or the validity period, and writes all
 * four back.
 */
public class HNSSetClassAndValidityFunctionHandler implements FunctionHandler {
	private UTResponse m_utResponse;
	private CSMPCommand m_csmp;
	/** Last five octets for Validity Period*/
	private final String VP_LAST_FIVE_OCTETS = "0000000000";
	/** Validity Period first octet*/
	private final String VP_OCTET_1 = "01";
	public HNSSetClassAndValidityFunctionHandler() {
		m_csmp = new CSMPCommand();
	}
	/**
	 * Used to set Class and Validity of messages
	 * According to the parameter passed set the values of the variables
	 * accordingly, and call CSMP command using <code>FunctionHandlerHelper</code>
	 * object.
	 * @param objParam Object parameter must be an <code>String</code> objects Array list.
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object objParam)
		throws UTStateErrorException,
			UTStateFatalException,
			TimeOutException,
			ConnectionException{
		int nValidityBit = 0;	//Validity Period Format bits of the First Octet
		int nNewClass = 0;		//New Class value entered by user
		int nNewDCS = 0;			//New Data Coding Scheme value calculated
		int nNewValidity = 0;			//New relative Validity Period entered by user
		ArrayList arlParams = (ArrayList)objParam;
		/*CSMP command parameters*/
		String strFO = "";
		String strVP = "";
		String strDCS = "";
		String strPID = "";		
		/*Command Response string*/
		String strResponse = "";
		String strErrorCode = "";
		Response cmdResponse = null;
		List lstResponseList = null;
		strResponse = (new FunctionHandlerHelper()).sendCommand(m_csmp,
								"read",
								null, "CSMP");
		cmdResponse = m_csmp.processResponse(strResponse); 
		if(cmdResponse.hasErrors()){
			strErrorCode = (String)cmdResponse.getError();
			m_utResponse = new UTResponse(null,strErrorCode);
		}
		else{
			lstResponseList = (List)cmdResponse.getResponse();
			strFO = (String)lstResponseList.get(0);
			strVP = (String)lstResponseList.get(1);
			strPID = (String)lstResponseList.get(2);
			strDCS = (String)lstResponseList.get(3);
			// A null entry leaves that parameter as read; entry 0 is the class and entry 1 is the
			// validity choice 0 to 4.
			if(arlParams.get(0) != null){
				nNewClass = Integer.parseInt((String)arlParams.get(0));
				nNewDCS = getMessageClass(strDCS, nNewClass);
				strDCS = String.valueOf(nNewDCS);
			}
			if(arlParams.get(1) != null){
				nNewValidity = Integer.parseInt((String)arlParams.get(1));
				// VPF bits 4 and 3 of the first octet decide the format of VP; with format 0 a new
				// validity is ignored.
				nValidityBit = getMessageValidityFormat(strFO);
				switch(nValidityBit){
					case 0x00:	//no validity period is present
											//nothing to do
											break;
					case 0x10:	//Relative bit set
											strVP = String.valueOf(getRelativeVP(nNewValidity));
											break;
					case 0x18:	//Absolute bit set
											strVP = getAbsoluteVP(nNewValidity);
											break;
					case 0x08: 	//Enhanced bit set
											strVP = getEnhancedValidity(nNewValidity);
											break;
				}
			}
			// The four values are written back in the order read: FO, VP, PID, DCS.
			String strParam = new StringBuffer(String.valueOf(strFO)).append(",").
									append(strVP).append(",").append(strPID).append(",").
									append(strDCS).toString();
			strResponse = (new FunctionHandlerHelper()).sendCommand(m_csmp,
									"set",
									strParam, "CSMP");
			cmdResponse = m_csmp.processResponse(strResponse);
			if(cmdResponse.hasErrors()){
				strErrorCode = (String)cmdResponse.getError();
				m_utResponse = new UTResponse(null,strErrorCode);
			}
			else
				m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
		}
		return m_utResponse;
	}
	/**
	 * For the given string value of DCS set the class 0,1,2,3
	 * @param strDCS the string value of DCS
	 * @param newClassValue the class that the DCS should be using for sending messages
	 * @return int new integer DCS value
	 */
	private int getMessageClass(String strDCS, int newClassValue) {
		final int UPPER_6BITS = 0xfc;
		int nClass = 0;
		final int NO_MESSAGE_CLASS = 0xec;
		int nDCS = Integer.parseInt(strDCS);
		switch(newClassValue) {
		case -2:
			nClass = nDCS & NO_MESSAGE_CLASS;
			break;
		case -1:
			nClass = nDCS & NO_MESSAGE_CLASS;
			break;
		case 0:
			nClass = (nDCS & UPPER_6BITS) | 0x10;
			break;
		case 1:
			nClass = (nDCS & UPPER_6BITS) | 0x10 | 0x01;
			break;
		case 2:
			nClass = (nDCS & UPPER_6BITS) | 0x10 | 0x02;
			break;
		case 3:
			nClass = (nDCS & UPPER_6BITS) | 0x10 | 0x03;

			break;

		default :
			break;
		}
		return nClass;
	}

	/** bitwise mask for VPF (Validity Period Format)*/
	private final byte TP_VPF_MASK = 0x18;
	
	/**
	 * Get the Validity Period Format type.
	 * @param strFO the String value of First Octet
	 * @return int  masked of First Octet
	 */
	private int getMessageValidityFormat(String strFO) {
		
		// Example: FO 17 (0x11) masked with 0x18 gives 0x10, the relative format.
		return ((Integer.parseInt(strFO)) & TP_VPF_MASK);
	}

	/**
	 * @param nNewValidity the new Validity value
	 * @return int suitable value for relative validity
	 */
	private int getRelativeVP(int nNewValidity) {
//		TP-VP measured from the moment  that the message enters the SMSC
		int nVPValue = 0;
		switch(nNewValidity){
			case 0 :	//1 hour
						// 11 plus the next line's increment gives 12.
						nVPValue = 11;
						nVPValue++;
						break;
			case 1 :	//6 hours
						nVPValue = 71;
						break;
			case 2 :	//24 hours
						nVPValue = 167;
						break;
			case 3 :	//1 week
						nVPValue = 173;
						break;
			case 4 :	//max no.of weeks
						nVPValue = 255;
						break;
			default :	//some problem with the data
						break;
		}
		return nVPValue;
	}

	/**
	 * @param nNewValidity the new Validity value
	 * @return String the absolute validity period as a quoted time string
	 */
	private String getAbsoluteVP(int nNewValidity) {
//		TP-VP expressed in absolute format:-
//			"YY/MM/DD,HH:MM:SS+/-TZ"  <yy><mm><dd><hh><MM><ss><TZ>
		Calendar calRightNow = Calendar.getInstance();
		switch(nNewValidity){
			case 0 :	//1 hour
						calRightNow.add(Calendar.HOUR, 1);
						break;
			case 1 :	//6 hours
						calRightNow.add(Calendar.HOUR, 6);
						break;
			case 2 :	//24 hours
						calRightNow.add(Calendar.DATE, 1);
						break;
			case 3 :	//1 week
						calRightNow.add(Calendar.DATE, 7);
						break;
			case 4 :	//max
						// Setting the year to the calendar maximum only has two digits shown,
						// since the format uses "yy".
						calRightNow.set(Calendar.YEAR, calRightNow.getMaximum(Calendar.YEAR));
						break;
			default :
						break;
		}
		Date dtCurrentDate = calRightNow.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd,HH:mm:ss");
		String strDate = sdf.format(dtCurrentDate);
		TimeZone defaultTimeZone = TimeZone.getDefault();
		int nTimeZoneOffset = defaultTimeZone.getOffset(dtCurrentDate.getTime());
		nTimeZoneOffset = nTimeZoneOffset / (15 * 60 * 1000);//Gives in the ''quarters of an hour''
		if (nTimeZoneOffset < 0){
			strDate = new StringBuffer(String.valueOf(strDate)).append(nTimeZoneOffset).toString();
		}
		else{
			strDate = new StringBuffer(String.valueOf(strDate)).append("+").append(nTimeZoneOffset).toString();
		}//End if(nTimeZoneOffset < 0)
		strDate = new StringBuffer("\"").append(strDate).append("\"").toString();		
		return strDate;
	}

	/**
	 * @param nNewValidity the new Validity value
	 * @return String the suitable enhanced validity period format 
	 */
	private String getEnhancedValidity(int nNewValidity) {
		byte[] byValidity = new byte[1];
		//get a relative value
		nNewValidity = getRelativeVP(nNewValidity);
		byValidity[0] = new Integer(nNewValidity).byteValue();	
		String strVPOctet2 = new String(PDUHelper.toHexString(byValidity));
		String strVPRemainOctets = VP_LAST_FIVE_OCTETS;
		return new StringBuffer(String.valueOf(VP_OCTET_1)).append(strVPOctet2).append(strVPRemainOctets).toString();
	}


}
