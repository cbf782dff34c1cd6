/*
 * Converts SMS PDUs between hex text and field values, and builds outgoing SMS-SUBMIT byte arrays.
 * decodePDU reads an optional SMSC address and uses the low two bits of the first octet to choose
 * DELIVER, SUBMIT or STATUS-REPORT parsing. It moves a position through the hex string and unpacks
 * user data either as packed 7-bit text (decodeText, convertGSM2Unicode) or as UTF-16BE, as
 * checkDCS decides; status reports go to decodeStatusReportPDU. encodePDU works the other way,
 * with convertDialNumber, convertUnicode2GSM plus compressText (or convertToUnicode) and header
 * octets taken from SettingsManager.settingsFromFile. Positions count hex characters, two per
 * octet.
 */
package com.weldazo.sms.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.MessagePDU;
import com.weldazo.sms.bo.SMSSettings;
import com.weldazo.sms.exception.SMSSystemException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class PDUHelper {
	/**
	 * Replaced on every decode by a SenderNumberTranslation for the decoded address and used at
	 * once for the sender name; being static, it is shared by every caller of this class.
	 */
	private static SenderNumberTranslation snt = null;

	/**
	 * Parses a hex PDU string into a MessagePDU. Each field that is missing or not valid hex
	 * raises SMSSystemException, and the code passed with it shows which step failed. The SMSC
	 * fields keep their empty defaults (length 0, empty strings) when the PDU starts with "00".
	 */
	public static MessagePDU decodePDU(String strPduHex) throws SMSSystemException {
		System.out.println("Inside decodePDU@@@@@");
		String part = "";
		String strPDUType = "", strOrgAdr="", strSenderAddrType = "";
		String strSenderAddr = "", strSenderName ="";
		String strDate = "", strTime = "", strTimezone = "", strSCTS="";
		String strUserData = "", strFO = "", strPID = "", strDCS= "";
		String strSMSCAddrType = "";
		String strSMSCAddr = "";
		MessagePDU messagePDU = null;
		int nSMSCAddrLength = 0, nUserDataLength = 0;
		// Index into strPduHex in hex characters: one octet moves it by 2.
		int pos = 0;
		if(strPduHex.length() >= 2 )
		part = strPduHex.substring(pos, pos + 2);
		else
			if( part == null)
				throw new SMSSystemException ("SMS_0047");										
		
		// A zero SMSC length means no SMSC address follows, so the first octet sits directly at
		// position 2.
		if(part.equals("00")) {
			pos = 2;
			if(strPduHex.length() < pos+2)
				throw new SMSSystemException ("SMS_0046");
			part = strPduHex.substring(pos, pos + 2);
		}
		else{
			// leading octet is the SMSC address length
			try{
			// Example: "07" gives 7 address octets. The type octet is at characters 2–3, the
			// address runs through character 15, and the first octet starts at position 16.
			int value = Integer.parseInt(part,16);
			nSMSCAddrLength = value;
			// Room is needed for the length octet (2), the address octets (value*2) and the first
			// octet after them (2).
			if(strPduHex.length() >= (4+value*2)) {
			pos = 2;	
			strSMSCAddrType = strPduHex.substring(pos, pos + 2);			
			// Starts at 0 because decodeAddressField drops a leading length octet and then reads
			// the type octet.
			part = strPduHex.substring(0, 2 + (value * 2));
			strSMSCAddr = decodeAddressField(part);
			pos = 2 + (value * 2);			
			part = strPduHex.substring(pos, pos + 2);
			}}catch(SMSSystemException sse1){
			throw new SMSSystemException ("SMS_0047");}
		}
		
		// The raw first octet is kept both for the MessagePDU and for the validity-period test in
		// the SUBMIT branch.
		strFO = part;
		strPDUType = findPDUType(part);
		if(strPDUType == null)
			throw new SMSSystemException ("SMS_0046");
		
		if(strPDUType.indexOf("SMS-DELIVER") != -1) {
			System.out.println("This is SMS-DELIVER part of decoding");
			// Moves past the first octet, so pos now points at the originating-address length,
			// which counts digits, not octets.
			pos = pos + 2;
			if(strPduHex.length() >= (pos + 2)) {
				part = strPduHex.substring(pos, pos + 2);
			}
			else
				throw new SMSSystemException ("SMS_0048");
			int value = 0;
			try{
				value = Integer.parseInt(part,16);
			}catch(Exception f){throw new SMSSystemException ("SMS_0048");}
			// An odd digit count is rounded up because the last octet carries an F pad. Example:
			// 11 digits become 12 hex characters of address.
			if((value%2)!=0) value = value+1;

			// The type-of-address octet is at pos+2..pos+4. This reads its second hex character,
			// e.g. "1" for "91" or "81".
			part = strPduHex.substring(pos + 3, pos + 4);
			if(part == null)
				throw new SMSSystemException ("SMS_0049");	
			strSenderAddrType = part;
			try{
				if(part.compareTo("1")==0){
					// Takes the length octet, the type octet and the value digit characters, which
					// is 4 + value characters, in the layout decodeAddressField expects.
					part = strPduHex.substring(pos, (pos + (value)) + 4);
					if(part == null)
						throw new SMSSystemException ("SMS_0048");
					strOrgAdr = decodeAddressField(part);
				}
				else{
					part = strPduHex.substring(pos, (pos + (value)) + 4);
					if(part == null)
						return messagePDU ;
					strOrgAdr = decodeAddressField(part);
				}
				}catch(SMSSystemException se){throw new SMSSystemException ("SMS_0049");}
			strSenderAddr = strOrgAdr;
			snt = new SenderNumberTranslation(strSenderAddr);
			strSenderName = snt.returnName();
			
			// The protocol-identifier octet follows the address. pos then skips length (2), type
			// (2), digits (value) and PID (2).
			if(strPduHex.length() >= (pos+value+6)){
				strPID = strPduHex.substring(pos+value+4, pos+value+6);
				pos += (4+2+value);
			}
			else
				throw new SMSSystemException ("SMS_0049");
			if(strPduHex.length() < pos+2)
				throw new SMSSystemException ("SMS_0051");	
			part = strPduHex.substring(pos, pos + 2);
			strDCS = part;
			// True sends the user data to UTF-16BE decoding below; false sends it to 7-bit
			// unpacking.
			boolean bUCS2 = checkDCS(strDCS);
			pos += 2;
		
			try{
				// The service-centre time stamp is 7 octets, that is 14 hex characters.
				part = strPduHex.substring(pos,pos+14);
			}catch(Exception ef){
				System.out.println("Date format string is wrong");
				throw new SMSSystemException ("SMS_0052");}
			// service centre time stamp: semi-octets in swapped nibble order
			try{
				// Each octet has its two characters swapped, and the pieces are prepended.
				// Characters "ab","cd","ef" become "fe/dc/ba", and strDate is built from the last
				// field to the first.
				strDate = part.substring(1, 2) + part.substring(0, 1);
				strDate = part.substring(3, 4) + part.substring(2, 3)+"/" + strDate;
				strDate = part.substring(5, 6) + part.substring(4, 5)+"/" + strDate;

				strTime = part.substring(11,12) + part.substring(10,11);
				strTime = part.substring(9,10) + part.substring(8,9)+":" + strTime;
				strTime = part.substring(7,8) + part.substring(6,7)+":" + strTime;
				// The zone octet is only nibble-swapped; the fixed '+' added next means its sign
				// is not interpreted.
				strTimezone = part.substring(13,14) + part.substring(12,13);
				strSCTS = strDate+","+strTime+"+"+strTimezone;

			pos +=14;
				}catch(Exception ee){
					throw new SMSSystemException ("SMS_0052");}
			
			try{
			part = strPduHex.substring(pos, pos+2);
			// This length is stored only. The byte array below takes every remaining hex pair
			// whatever it says.
			value = Integer.parseInt(part,16);
			}catch(Exception e){throw new SMSSystemException ("SMS_0053");}
				nUserDataLength = value;
				
			// Everything after the length octet is user data. An odd trailing character is dropped
			// by the division by 2.
			strPduHex = strPduHex.substring(pos + 2,strPduHex.length());
			byte[] sms = new byte[strPduHex.length()/2];
			for (int idx = 0; idx < (sms.length); idx++) {
				part = strPduHex.substring(2 * idx, 2 * idx + 2);
				try{
					// Parsing gives 0–255, and the cast stores values above 127 as negative bytes
					// with the same bits.
					sms[idx] = (byte) ((Integer.parseInt(part,16)) & 0xff);
				}catch(Exception ee){throw new SMSSystemException ("SMS_0054");}
			}
			if(!bUCS2){
				// Example: the bytes E8 34 unpack to "hi".
				strPduHex = decodeText(sms);

				strUserData = strPduHex;
			}
			else
			{
				try{
					strUserData = new String(sms, "UTF-16BE");
					}
					catch(UnsupportedEncodingException uee) {
						throw new SMSSystemException ("SMS_0055");
					}
			}
			messagePDU = new MessagePDU(strPDUType, nSMSCAddrLength, strSMSCAddrType,
						strSMSCAddr, strFO, strSenderAddrType, strSenderAddr,
						strSenderName, strPID, strDCS, strSCTS, nUserDataLength, strUserData);
		}
		else{
			// Type names are compared with indexOf, so the string from findPDUType decides the
			// branch.
			if(strPDUType.indexOf("SMS-SUBMIT") != -1) {
				System.out.println("This is SMS-SUBMIT part of decoding");
				// Moves past the first octet to the message-reference octet.
				pos = pos + 2;
				// Read now from the first octet, because the validity-period octet, if present,
				// sits between DCS and the user-data length.
				boolean ifVPpresent = findIfVPPresent(strFO);
				if(strPduHex.length() < (pos+2))
					throw new SMSSystemException ("SMS_0056");
				// The message reference is read and discarded; only the position moves past it.
				strPduHex.substring(pos, pos + 2);
				pos = pos + 2;
				int value = 0;
				try{
				// The destination-address length, in digits, handled as in the DELIVER branch.
				part = strPduHex.substring(pos, pos + 2);
					value = Integer.parseInt(part,16);
				}catch(Exception f){throw new SMSSystemException ("SMS_0048");}
				if((value%2)!=0) value = value+1;

				part = strPduHex.substring(pos + 3, pos + 4);
				if(part == null)
					throw new SMSSystemException ("SMS_0049");	
				strSenderAddrType = part;
				try{
				if(part.compareTo("1")==0){
					if(strPduHex.length() >= (pos + value + 4))
						part = strPduHex.substring(pos, (pos + (value)) + 4);
					strOrgAdr = decodeAddressField(part);
				}
				else{
					try{
					part = strPduHex.substring(pos, (pos + (value)) + 4);
						strOrgAdr = decodeAddressField(part);
					}catch(Exception z){System.out.println("problem in sendera address");throw new SMSSystemException ("SMS_0049");}
				}
				}catch(SMSSystemException s){
					System.out.println("problem in sendera address");
					throw new SMSSystemException ("SMS_0049");
				}		
						
				// For SUBMIT the destination address fills the sender fields of the MessagePDU.
				strSenderAddr = strOrgAdr;
				snt = new SenderNumberTranslation(strSenderAddr);
				strSenderName = snt.returnName();
				
				if(strPduHex.length() >= (pos+value+6)){
					strPID = strPduHex.substring(pos+value+4, pos+value+6);
					pos += (4+2+value);
				}
				else
					throw new SMSSystemException ("SMS_0049");
					
				if(strPduHex.length() < pos+2)
					throw new SMSSystemException ("SMS_0051");
				
				part = strPduHex.substring(pos, pos + 2);
				strDCS = part;
				boolean bUCS2 = checkDCS(strDCS);
				pos += 2;
				// Any non-zero VPF bits skip exactly one octet; no other validity-period width is
				// handled.
				if(ifVPpresent){
					part = strPduHex.substring(pos, pos + 2);
					pos += 2;
				}
				try{
					part = strPduHex.substring(pos, pos+2);
					value = Integer.parseInt(part,16);
				}catch(Exception e){
					throw new SMSSystemException ("SMS_0053");}
				// SUBMIT carries no time stamp, so strSCTS stays empty in the result.
				nUserDataLength = value;	
				strPduHex = strPduHex.substring(pos + 2,strPduHex.length());
				byte[] sms = new byte[strPduHex.length()/2];
				
				
				try{
					for(int idx=0;idx < (sms.length);idx++) {
					part = strPduHex.substring(2*idx,2*idx+2);
					sms[idx] = (byte) ((Integer.parseInt(part,16)) & 0xff);
				}
				}catch(NumberFormatException nb){throw new SMSSystemException (nb.getMessage());}
				if(!bUCS2){
					strPduHex = decodeText(sms);
					strUserData = strPduHex;
				}
				else
				{
					try{
						strUserData = new String(sms, "UTF-16BE");
					}
					catch(UnsupportedEncodingException uee) {
						throw new SMSSystemException ("SMS_0055");
					}
				}
				System.out.println("strUserData is"+strUserData);
				System.out.println("strSenderName is"+strSenderName);
				messagePDU = new MessagePDU(strPDUType, nSMSCAddrLength, strSMSCAddrType,
							strSMSCAddr, strFO, strSenderAddrType, strSenderAddr,
							strSenderName, strPID, strDCS, strSCTS, nUserDataLength, strUserData);
			}
			else
			{
				// Types are always one of the three names once the parse has succeeded, so this is
				// the last case.
				if(strPDUType.indexOf("SMS-STATUS-REPORT") != -1) {
					System.out.println("In PDUHelper file, Hadling SMS-STATUS-REPORT");
					if(strPduHex.length() < pos ){
						throw new SMSSystemException ("SMS_0050");

					}
					else{
						// Starts at the first octet, which decodeStatusReportPDU reads again as
						// its own first field.
						part=strPduHex.substring(pos);
						System.out.println("Str for status report is"+part);
						messagePDU = decodeStatusReportPDU(part,
							nSMSCAddrLength, strSMSCAddrType, strSMSCAddr);
					}
				}
			}
		}
		
		return messagePDU;
	}

	/**
	 * Returns true when either validity-period-format bit (mask 0x18) is set. Example: 0x11 & 0x18
	 * = 0x10 gives true, and 0x01 gives false. Non-hex input throws NumberFormatException.
	 */
	private static boolean findIfVPPresent(String firstOctet){
		int VPF_MASK = 0x18;
		int fo = Integer.parseInt(firstOctet,16);
		boolean ret = true;
		if((fo & VPF_MASK)==0) ret = false;			
		return ret;
	}
	/**
	 * Returns null only for non-hex input. Otherwise the low two bits choose the type: "24" (0
	 * after masking) gives DELIVER, "11" gives SUBMIT and "06" gives STATUS-REPORT.
	 */
	private static String findPDUType(String hexOctet) {
		String pduType = "";
		int fo = 0;
		try{
			fo = Integer.parseInt(hexOctet,16);
		}catch(Exception e){
			return null;
		}
		int ipdu = fo & 3;
		
		switch(ipdu) {
			case 0:
			pduType = "SMS-DELIVER";
			break;
			case 1:
			pduType = "SMS-SUBMIT";
			break;
			case 2:
			pduType = "SMS-STATUS-REPORT";
			break;
			case 3:
			// The value 3 is also treated as a delivered message.
			pduType = "SMS-DELIVER";
		}
			
		return pduType;
	}
	
	/**
	 * Expects a length octet, a type octet, then digit pairs with swapped nibbles. Type "91" adds
	 * a leading '+'. Example: "04912143" yields "+1234". The length octet is parsed only as a hex
	 * check, so bad hex throws NumberFormatException, and input under four characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String decodeAddressField(String strNumber) throws SMSSystemException {
		String strOrgAdr = "", part="";
		part = strNumber.substring(0, 2);
		// The result is ignored; the loop below uses the string length instead.
		Integer.parseInt(part,16);
		strNumber = strNumber.substring(2, strNumber.length());
		part = strNumber.substring(0, 2);
		if (part.compareTo("91") == 0) {
			strOrgAdr = "+";
			strNumber = strNumber.substring(2, strNumber.length());
		}
		else
		{
			strNumber = strNumber.substring(2, strNumber.length());
		}
		
		// digits are stored as swapped semi-octets, padded with F
		for (int t = 0; t < strNumber.length(); t += 2) {
             		// A single leftover character at the end is skipped.
             		if (strNumber.length() >= (t+2))
				strOrgAdr = strOrgAdr +
				strNumber.substring(t+1, t+2)+strNumber.substring(t, t+1);
		}
		// Removes one pad character. Example: "0381" followed by "21F3" decodes to "123F" and then
		// "123".
		if (strOrgAdr.endsWith("F"))
			strOrgAdr = strOrgAdr.substring(0,strOrgAdr.length()-1);
		return strOrgAdr;
	}

	// unpacks GSM 7-bit packed user data into text
	public static String decodeText(byte[] byMsgText) {
		// nByteBefore carries the high bits of the previous octet that belong to the next septet.
		int nByteBefore = 0, nBitShift, septet;
		String strMsg = new String("");
		// Shifted by one, so idx 1 holds the first input octet; slot 0 is never read.
		byte[] byData = new byte[byMsgText.length+1];
		int idx;
		for(idx = 1; idx < byData.length; idx++) {
			byData[idx] = byMsgText[idx-1];
		}
		for(idx = 1; idx < byData.length; idx++) {
			int octet = byData[idx]&0xff;
			// The octet at 0-based position k is shifted left by k mod 7. Example: E8 34 gives
			// 0x68 at shift 0 with carry 1, then (0x34<<1)|1 = 0x69, producing "hi".
			nBitShift = (idx - 1)%7;
			septet = octet<<nBitShift | nByteBefore;
			septet = septet & 0x7f;
			strMsg = strMsg + convertGSM2Unicode(septet);
			// After each seventh octet its top seven bits form a whole septet; a zero value there
			// is not emitted.
			if(nBitShift == 6) {
				nBitShift = 1;
				septet = octet >>> nBitShift;
				septet = septet & 0x7f;
				if(septet != 0)
					strMsg = strMsg + convertGSM2Unicode(septet);
				nByteBefore = 0;
			} else {
				nByteBefore = octet;
				// Keeps the octet's top (shift+1) bits as the low bits of the next septet.
				nBitShift = 7 - nBitShift;
				nByteBefore = nByteBefore >>> nBitShift;
				nByteBefore = nByteBefore & 0xff;
			}
		}
		return strMsg;
	}

	/**
	 * Maps a GSM default-alphabet value to a char. Letters and digits are passed through, and any
	 * unmapped value, including the 0x1B escape, becomes a space. Cases above 127 are never
	 * reached from decodeText, whose septets are masked to 7 bits.
	 */
	public static char convertGSM2Unicode(int nGSMChar) {
		char chUnicodeChar=' ';
		// Letters and digits share their positions in the GSM default alphabet and in ASCII, so
		// they are cast directly.
		if ((nGSMChar>=65)&&(nGSMChar<=90))
			chUnicodeChar = (char) nGSMChar;
		else if ((nGSMChar>=97)&&(nGSMChar<=122))
			chUnicodeChar = (char) nGSMChar;
		else if ((nGSMChar>=48)&&(nGSMChar<=57))
			chUnicodeChar = (char) nGSMChar;
		else
		{
			switch(nGSMChar) {
				case 0:
					chUnicodeChar = '@';
					break;
				case 2:
					chUnicodeChar = '$';
					break;
				case 3:
					chUnicodeChar = '\u2022' ;
					break;
				case 4:
					chUnicodeChar = '\u00cb' ;
					break;
				case 5:
					chUnicodeChar = '\u00C8' ;
					break;
				case 6:					
					chUnicodeChar = '\u02D8' ;
					break;
				case 7:
					chUnicodeChar = '\u00cf' ;
					break;
				case 8:
					chUnicodeChar = '\u00da' ;
					break;
				case 9:
					chUnicodeChar = '\u00ab' ;
					break;
				case 10:
					chUnicodeChar = '\n';
					break;
				case 11:
					chUnicodeChar = '\u00FF' ;
					break;
				case 12:
					chUnicodeChar = '\u00AF' ;
					break;
				case 13:
					chUnicodeChar = '\r';
					break;
				case 14:
					chUnicodeChar = '\u2248' ;
					break;
				case 15:
					chUnicodeChar = '\u00c2' ;
					break;
				case 17:
					chUnicodeChar = '_';
					break;
				case 28:
					chUnicodeChar = '\u2206' ;
					break;
				case 29:
					chUnicodeChar = '\u00ca' ;
					break;
				case 30:
					chUnicodeChar = '\uFB02' ;
					break;
				case 31:
					chUnicodeChar = '\u2026' ;
					break;
				case 32:
					chUnicodeChar = ' ';
					break;
				case 33:
					chUnicodeChar = '!';
					break;
				case 34:
					chUnicodeChar = '\"';
					break;
				case 35:
					chUnicodeChar = '#';
					break;
				case 37:
					chUnicodeChar = '%';
					break;
				case 38:
					chUnicodeChar = '&';
					break;
				case 39:
					chUnicodeChar = '\'';
					break;
				case 40:
					chUnicodeChar = '(';
					break;
				case 41:
					chUnicodeChar = ')';
					break;
				case 42:
					chUnicodeChar = '*';
					break;
				case 43:
					chUnicodeChar = '+';
					break;
				case 44:
					chUnicodeChar = ',';
					break;
				case 45:
					chUnicodeChar = '-';
					break;
				case 46:
					chUnicodeChar = '.';
					break;
				case 47:
					chUnicodeChar = '/';
					break;
				case  58:
					chUnicodeChar = ':';
					break;
				case 59:
					chUnicodeChar = ';';
					break;
				case 60:
					chUnicodeChar = '<';
					break;
				case 61:
					chUnicodeChar = '=';
					break;
				case 62:
					chUnicodeChar= '>';
					break;
				case 63:
					chUnicodeChar = '?';
					break;					
				case 91:
					chUnicodeChar = '\u0192';
					break;
				case 92:
					chUnicodeChar = '\u00F7';
					break;
				case 93:
					chUnicodeChar = '\u2014' ;
					break;
				case 94:
					chUnicodeChar = '\u2039' ;
					break;
				case 95:
					chUnicodeChar = '\u00DF';
					break;
				case 96:
					chUnicodeChar = '\u00F8';
					break;
				case 123:
					chUnicodeChar = '\u2030' ;
					break;
				case 124:
					chUnicodeChar = '\u02C6' ;
					break;
				case 125:
					chUnicodeChar ='\u00D2' ;
					break;
				case 126:
					chUnicodeChar = '\u00B8' ;
					break;
				case 127:
					chUnicodeChar = '\u2021' ;
					break;
				case 6959:
					chUnicodeChar = '\\';
					break;
				case 6972:
					chUnicodeChar = '[';
					break;
				case 6953:
					chUnicodeChar = '}';
					break;
				case 6976:
					chUnicodeChar = '|';
					break;
				case 6974:
					chUnicodeChar = ']';
					break;
				case 6932:
					chUnicodeChar = '^';
					break;
				case 6952:
					chUnicodeChar = '{';
					break;
				case 6973:
					chUnicodeChar = '~';
			}
		}
		return chUnicodeChar;
	}


	/**
	 * Uppercase hex, two characters per byte with the high nibble first. Example: {0x0A, 0xF3}
	 * gives "0AF3", and an empty array gives an empty result.
	 */
	public static char [] toHexString(byte[] byData) {
		int nLen = byData.length;
		char [] chHex;
		chHex = new char[2*nLen];
		int outIdx = 0;

		for (int idx=0; idx<byData.length; idx++) {
			// Masking with 0xf0 and 0x0f after sign extension still matches a case for every byte
			// value.
			switch(byData[idx]&0xf0) {
				case 0x00:
				chHex[outIdx] = '0';
				break;
				case 0x10:
				chHex[outIdx] = '1';
				break;
				case 0x20:
				chHex[outIdx] = '2';
				break;
				case 0x30:
				chHex[outIdx] = '3';
				break;
				case 0x40:
				chHex[outIdx] = '4';
				break;
				case 0x50:
				chHex[outIdx] = '5';
				break;
				case 0x60:
				chHex[outIdx] = '6';
				break;
				case 0x70:
				chHex[outIdx] = '7';
				break;
				case 0x80:
				chHex[outIdx] = '8';
				break;
				case 0x90:
				chHex[outIdx] = '9';
				break;
				case 0xA0:
				chHex[outIdx] = 'A';
				break;
				case 0xB0:
				chHex[outIdx] = 'B';
				break;
				case 0xC0:
				chHex[outIdx] = 'C';
				break;
				case 0xD0:
				chHex[outIdx] = 'D';
				break;
				case 0xE0:
				chHex[outIdx] = 'E';
				break;
				case 0xF0:
				chHex[outIdx] = 'F';
				break;
			}
			outIdx++;
			switch(byData[idx]&0x0f) {
				case 0x00:
				chHex[outIdx] = '0';
				break;
				case 0x01:
				chHex[outIdx] = '1';
				break;
				case 0x02:
				chHex[outIdx] = '2';
				break;
				case 0x03:
				chHex[outIdx] = '3';
				break;
				case 0x04:
				chHex[outIdx] = '4';
				break;
				case 0x05:
				chHex[outIdx] = '5';
				break;
				case 0x06:
				chHex[outIdx] = '6';
				break;
				case 0x07:
				chHex[outIdx] = '7';
				break;
				case 0x08:
				chHex[outIdx] = '8';
				break;
				case 0x09:
				chHex[outIdx] = '9';
				break;
				case 0x0A:
				chHex[outIdx] = 'A';
				break;
				case 0x0B:
				chHex[outIdx] = 'B';
				break;
				case 0x0C:
				chHex[outIdx] = 'C';
				break;
				case 0x0D:
				chHex[outIdx] = 'D';
				break;
				case 0x0E:
				chHex[outIdx] = 'E';
				break;
				case 0x0F:
				chHex[outIdx] = 'F';
				break;
				}
			outIdx++;
		}
		return chHex;
	}

	/**
	 * Builds an SMS-SUBMIT starting at the first octet, with no SMSC octet: FO, reference 0, digit
	 * count, type, digits, PID 0, DCS, VP and length, then the data. Example: "12345",
	 * international, 7-bit "hi" gives 13 octets, with digits 21 43 F5 and data E8 34. The settings
	 * are read on each call.
	 */
	public static byte[] encodePDU(String strNumber, boolean bNumberType, String strMessage) {
		byte[] byNo = convertDialNumber(strNumber);
		
		boolean bUnicode = SettingsManager.settingsFromFile().isSendUnicodeMessage();
		byte[] byMsg;
		// GSM values, escapes included, are counted as septets for the 7-bit user data length.
		int nSeptets = 0;
		
		if(!bUnicode) {
			byte[] byGSM = convertUnicode2GSM(strMessage);
			// Escaped characters count as two septets, so "a[" gives 3.
			nSeptets = byGSM.length;
			byMsg = compressText(byGSM);
		}
		else
			byMsg = convertToUnicode(strMessage);
		int nNumberLength = byNo.length;
		int nMsgLength = byMsg.length;
		// Four header octets come before the digits and four after them.
		byte[] byPdu = new byte[4 + nNumberLength + 4 + nMsgLength];
		byPdu[0] = getSMSSubmitFO();
		byPdu[1] = 0x00;
		// The character count of strNumber is written as the address digit count.
		byPdu[2] = (byte)strNumber.length();
		// 0x91 and 0x81 are the type octets decodeAddressField tests: "91" is the one that adds
		// '+'.
		if(bNumberType)
			byPdu[3] = (byte)0x91;
		else
			byPdu[3] = (byte)0x81;
		System.arraycopy(byNo,0,byPdu,4,nNumberLength);
		// Protocol identifier 0.
		byPdu[4 + nNumberLength + 0] = 0x00;
		byPdu[4 + nNumberLength + 1] = getSMSSubmitDCS();
		byPdu[4 + nNumberLength + 2] = getSMSSubmitVP();
		// UTF-16BE length counts octets, while 7-bit length counts septets, not packed octets.
		if(bUnicode)
			byPdu[4 + nNumberLength + 3] = (byte)nMsgLength;
		else
			byPdu[4 + nNumberLength + 3] = (byte)nSeptets;
			
		System.arraycopy(byMsg,0,byPdu,4 + nNumberLength + 4,nMsgLength);
		return byPdu;
	}
	
	// packs the dial number into swapped semi-octets, odd length padded with F
	public static byte[] convertDialNumber(String strNumber) {
		int nNumberLength = strNumber.length();
		int idx=0;
		int nNewNumberLength = nNumberLength/2;
		if(nNumberLength%2 != 0) {
		nNewNumberLength = nNewNumberLength + 1;
		}
		byte[] byData = new byte[nNewNumberLength];
		int location = 0;
		for(idx = 0; idx < nNewNumberLength; idx++) {
			// The first character of each pair fills the low nibble and the second the high
			// nibble. Characters other than 0–9 add nothing, which leaves a 0 nibble. Example:
			// "12345" gives 0x21, 0x43, 0xF5.
			switch(strNumber.charAt(location)){
				case '0': byData[idx] += 0x00;
					  break;
				case '1': byData[idx] += 0x01;
					  break;
				case '2': byData[idx] += 0x02;
					  break;
				case '3': byData[idx] += 0x03;
					  break;
				case '4': byData[idx] += 0x04;
					  break;
				case '5': byData[idx] += 0x05;
					  break;
				case '6': byData[idx] += 0x06;
					  break;
				case '7': byData[idx] += 0x07;
					  break;
				case '8': byData[idx] += 0x08;
					  break;
				case '9': byData[idx] += 0x09;
					  break;
			}
			if((location+1) < nNumberLength) {
				switch(strNumber.charAt(location + 1)) {
					case '0': byData[idx] += 0x00;
						  break;
					case '1': byData[idx] += 0x10;
						  break;
					case '2': byData[idx] += 0x20;
						  break;
					case '3': byData[idx] += 0x30;
						  break;
					case '4': byData[idx] += 0x40;
						  break;
					case '5': byData[idx] += 0x50;
						  break;
					case '6': byData[idx] += 0x60;
						  break;
					case '7': byData[idx] += 0x70;
						  break;
					case '8': byData[idx] += 0x80;
						  break;
					case '9': byData[idx] += 0x90;
						  break;
				}
			} else {
				// With an odd length, the last octet gets F in its high nibble.
				byData[idx] += 0xF0;
			}
			location += 2;
		}
		return byData;
	}

	// packs GSM 7-bit characters into octets
	public static byte[] compressText(byte[] byData) {
		int shift, srcIdx, nCompressLength;
		shift = 0;
		srcIdx=0;

		int nDataLength = byData.length;
		// The output length is ceil(n*7/8). Example: 8 septets give 7 octets, and 2 septets give
		// 2.
		nCompressLength = (nDataLength * 7)/8;
		if((nDataLength * 7)%8 != 0)
		nCompressLength = nCompressLength + 1;
		byte[] byCompressedData = new byte[nCompressLength];
		int idx;
		for(idx=0; idx<nCompressLength; idx++) {
			// The current septet's bits move down by shift, then the next septet fills the top
			// shift bits. Example: 0x68 then 0x69 give 0x68 | 0x80 = 0xE8, then 0x69>>>1 = 0x34.
			byCompressedData[idx] = (byte) ((byData[srcIdx] & 0x7f) >>> shift);
			shift++;
			if((srcIdx+1) < nDataLength)
				byCompressedData[idx] = (byte) (byCompressedData[idx] + (byData[srcIdx+1] << (8-shift) & 0xff));
			if(shift < 7)
				srcIdx++;
			else {
				shift = 0;
				// When shift reaches 7, the next septet has been fully placed in the top of this
				// octet, so two source values are consumed.
				srcIdx = srcIdx + 2;
			}
		}
		return byCompressedData;
	}
	/**
	 * Produces GSM values for each character, and characters not listed become '?' (0x3F).
	 * Bracket-like characters are written as the escape 0x1B followed by a second value.
	 */
	public static byte[] convertUnicode2GSM(String strMsg) {
		// Sized for every character escaped, at two values each; Arrays.copyOf trims to the count
		// actually written.
		byte[] byData = new byte[2 * strMsg.length()];
		int idx = 0;
		// idx also advances inside the escape cases, so it can run ahead of i.
		for (int i = 0; i < strMsg.length(); i++, idx++) {
			switch(strMsg.charAt(i))
			{
				case 0x0A:
					byData[idx] = 0x0A;
					break;
				case 0x0D:
					byData[idx] = 0x0D;
					break;
				case 0x20:
					byData[idx] = 0x20;
					break;
				case 0x21:
					byData[idx] = 0x21;
					break;
				case 0x22:
					byData[idx] = 0x22;
					break;
				case 0x23:
					byData[idx] = 0x23;
					break;
				case 0x24:
					// '$', '@' and '_' map to 0x02, 0x00 and 0x11, the same values
					// convertGSM2Unicode reads back to them.
					byData[idx] = 0x02;
					break;
				case 0x25:
					byData[idx] = 0x25;
					break;
				case 0x26:
					byData[idx] = 0x26;
					break;
				case 0x27:
					byData[idx] = 0x27;
					break;
				case 0x28:
					byData[idx] = 0x28;
					break;
				case 0x29:
					byData[idx] = 0x29;
					break;
				case 0x2A:
					byData[idx] = 0x2A;
					break;
				case 0x2B:
					byData[idx] = 0x2B;
					break;
				case 0x2C:
					byData[idx] = 0x2C;
					break;
				case 0x2D:
					byData[idx] = 0x2D;
					break;
				case 0x2E:
					byData[idx] = 0x2E;
					break;
				case 0x2F:
					byData[idx] = 0x2F;
					break;
				case 0x30:
					byData[idx] = 0x30;
					break;
				case 0x31:
					byData[idx] = 0x31;
					break;
				case 0x32:
					byData[idx] = 0x32;
					break;
				case 0x33:
					byData[idx] = 0x33;
					break;
				case 0x34:
					byData[idx] = 0x34;
					break;
				case 0x35:
					byData[idx] = 0x35;
					break;
				case 0x36:
					byData[idx] = 0x36;
					break;
				case 0x37:
					byData[idx] = 0x37;
					break;
				case 0x38:
					byData[idx] = 0x38;
					break;
				case 0x39:
					byData[idx] = 0x39;
					break;
				case 0x3A:
					byData[idx] = 0x3A;
					break;
				case 0x3B:
					byData[idx] = 0x3B;
					break;
				case 0x3C:
					byData[idx] = 0x3C;
					break;
				case 0x3D:
					byData[idx] = 0x3D;
					break;
				case 0x3E:
					byData[idx] = 0x3E;
					break;
				case 0x3F:
					byData[idx] = 0x3F;
					break;
				case 0x40:
					byData[idx] = 0x00;
					break;
				case 0x41:
					byData[idx] = 0x41;
					break;
				case 0x42:
					byData[idx] = 0x42;
					break;
				case 0x43:
					byData[idx] = 0x43;
					break;
				case 0x44:
					byData[idx] = 0x44;
					break;
				case 0x45:
					byData[idx] = 0x45;
					break;
				case 0x46:
					byData[idx] = 0x46;
					break;
				case 0x47:
					byData[idx] = 0x47;
					break;
				case 0x48:
					byData[idx] = 0x48;
					break;
				case 0x49:
					byData[idx] = 0x49;
					break;
				case 0x4A:
					byData[idx] = 0x4A;
					break;
				case 0x4B:
					byData[idx] = 0x4B;
					break;
				case 0x4C:
					byData[idx] = 0x4C;
					break;
				case 0x4D:
					byData[idx] = 0x4D;
					break;
				case 0x4E:
					byData[idx] = 0x4E;
					break;
				case 0x4F:
					byData[idx] = 0x4F;
					break;
				case 0x50:
					byData[idx] = 0x50;
					break;
				case 0x51:
					byData[idx] = 0x51;
					break;
				case 0x52:
					byData[idx] = 0x52;
					break;
				case 0x53:
					byData[idx] = 0x53;
					break;
				case 0x54:
					byData[idx] = 0x54;
					break;
				case 0x55:
					byData[idx] = 0x55;
					break;
				case 0x56:
					byData[idx] = 0x56;
					break;
				case 0x57:
					byData[idx] = 0x57;
					break;
				case 0x58:
					byData[idx] = 0x58;
					break;
				case 0x59:
					byData[idx] = 0x59;
					break;
				case 0x5A:
					byData[idx] = 0x5A;
					break;
				case '[':
					byData[idx] = 0x1B;idx++;
					byData[idx] = 0x3C;
					break;
				case '\\':
					byData[idx] = 0x1B;idx++;
					byData[idx] = 0x2F;
					break;
				case ']':
					byData[idx] = 0x1B;idx++;
					byData[idx] = 0x3E;
					break;
				case '^':
					byData[idx] = 0x1B;idx++;
					byData[idx] = 0x14;
					break;
				case 0x5F:
					byData[idx] = 0x11;
					break;
				case 0x61:
					byData[idx] = 0x61;
					break;
				case 0x62:
					byData[idx] = 0x62;
					break;
				case 0x63:
					byData[idx] = 0x63;
					break;
				case 0x64:
					byData[idx] = 0x64;
					break;
				case 0x65:
					byData[idx] = 0x65;
					break;
				case 0x66:
					byData[idx] = 0x66;
					break;
				case 0x67:
					byData[idx] = 0x67;
					break;
				case 0x68:
					byData[idx] = 0x68;
					break;
				case 0x69:
					byData[idx] = 0x69;
					break;
				case 0x6A:
					byData[idx] = 0x6A;
					break;
				case 0x6B:
					byData[idx] = 0x6B;
					break;
				case 0x6C:
					byData[idx] = 0x6C;
					break;
				case 0x6D:
					byData[idx] = 0x6D;
					break;
				case 0x6E:
					byData[idx] = 0x6E;
					break;
				case 0x6F:
					byData[idx] = 0x6F;
					break;
				case 0x70:
					byData[idx] = 0x70;
					break;
				case 0x71:
					byData[idx] = 0x71;
					break;
				case 0x72:
					byData[idx] = 0x72;
					break;
				case 0x73:
					byData[idx] = 0x73;
					break;
				case 0x74:
					byData[idx] = 0x74;
					break;
				case 0x75:
					byData[idx] = 0x75;
					break;
				case 0x76:
					byData[idx] = 0x76;
					break;
				case 0x77:
					byData[idx] = 0x77;
					break;
				case 0x78:
					byData[idx] = 0x78;
					break;
				case 0x79:
					byData[idx] = 0x79;
					break;
				case 0x7A:
					byData[idx] = 0x7A;
					break;
				case '{':
					byData[idx] = 0x1B;idx++;
					byData[idx] = 0x28;
					break;
				case '|':
					byData[idx] = 0x1B;idx++;
					byData[idx] = 0x40;
					break;
				case '}':
					byData[idx] = 0x1B;idx++;
					byData[idx] = 0x29;
					break;
				case 0x7E:
					byData[idx] = 0x1B;idx++;
					byData[idx] = 0x3D;
					break;
				case 0xA3:
					byData[idx] = 0x01;
					break;
				case '\u00AB':
					byData[idx] = 0x09;
					break;
				case 0xAF:
					byData[idx] = 0x0C;
					break;
				case 0xB8:
					byData[idx] = 0x7E;
					break;
				case 0xC2:
					byData[idx] = 0x0F;
					break;
				case 0xC8:
					byData[idx] = 0x05;
					break;
				case 0xCA:
					byData[idx] = 0x1D;
					break;
				case 0xCB:
					byData[idx] = 0x04;
					break;
				case 0xCF:
					byData[idx] = 0x07;
					break;
				case 0xD2:
					byData[idx] = 0x7D;
					break;
				case 0xDA:
					byData[idx] = 0x08;
					break;
				case 0xDF:
					byData[idx] = 0x5F;
					break;
				case '\u00F7':
					byData[idx] = 0x5C;
					break;
				case 0xF8:
					byData[idx] = 0x60;
					break;
				case 0xFF:
					byData[idx] = 0x0B;
					break;
				case '\u0192':
					byData[idx] = 0x5B;
					break;
				case '\u02C6':
					byData[idx] = 0x7C;
					break;
				case '\u02D8':
					byData[idx] = 0x06;
					break;
				case '\u2014':
					byData[idx] = 0x5D;
					break;
				case '\u2021':
					byData[idx] = 0x7F;
					break;
				case '\u2022':
					byData[idx] = 0x03;
					break;
				case '\u2026':
					byData[idx] = 0x1F;
					break;
				case '\u2030':
					byData[idx] = 0x7B;
					break;
				case '\u2039':
					byData[idx] = 0x5E;
					break;
				case '\u2206':
					byData[idx] = 0x1C;
					break;
				case '\u2248':
					byData[idx] = 0x0E;
					break;
				case '\uFB02':
					byData[idx] = 0x1E;
					break;
				default:
					byData[idx] = 0x3F;
					break;
			}
		}
		// Example: "a[" yields {0x61, 0x1B, 0x3C}.
		return Arrays.copyOf(byData, idx);
	}

	/**
	 * The two values differ only in bit 0x20, which is set when isRequestStatusReport is true.
	 * Both have low bits 01 (SUBMIT) and VPF 0x10, so findIfVPPresent reports a VP octet, matching
	 * the one encodePDU always writes.
	 */
	private static byte getSMSSubmitFO() {
		int nFO;
		if(!SettingsManager.settingsFromFile().isRequestStatusReport()){
			nFO = 0x11;
		}
		else
		{
			nFO = 0x31;
		}
		return (new Integer(nFO)).byteValue();
	}


	/**
	 * Message class settings -2 and -1 give 0 or 8; classes 0–3 give 16+class, plus 8 for Unicode.
	 * Bit 0x08 is the one checkDCS tests. Other values give 0, and a non-numeric setting throws
	 * NumberFormatException.
	 */
	private static byte getSMSSubmitDCS() {
		int nDCS = 0;
		boolean bUnicode = false;
		int nMsgClass = Integer.parseInt(SettingsManager.settingsFromFile().getMsgClass());
		bUnicode = SettingsManager.settingsFromFile().isSendUnicodeMessage();
	
		switch(nMsgClass) {
			case -2:
			nDCS = (bUnicode ? 8 : 0);
			break;
			case -1:
			nDCS = (bUnicode ? 8 : 0);
			break;
			case 0:
			nDCS = (bUnicode ? 24 : 16);
			break;
			case 1:
			nDCS = (bUnicode ? 25 : 17);
			break;
			case 2:
			nDCS = (bUnicode ? 26 : 18);
			break;
			case 3:
			nDCS = (bUnicode ? 27 : 19);
			break;
		}
		return (new Integer(nDCS)).byteValue();
	}
	/**
	 * Maps setting indexes 0–4 to fixed octets; any other index gives 0. Values above 0x7F become
	 * negative bytes with the same bits.
	 */
	private static byte getSMSSubmitVP() {
		
		SMSSettings currentSettings = SettingsManager.settingsFromFile();
		byte byValidity;
		int nValidity=0;
	
		switch(Integer.parseInt(currentSettings.getVP())) {
			case 0:
			nValidity = 0x0B;
			break;
			case 1:
			nValidity = 0x47;
			break;
			case 2:
			nValidity = 0xA7;
			break;
			case 3:
			nValidity = 0xAD;
			break;
			case 4:
			nValidity = 0xFF;
			break;

		}
		byValidity = (new Integer(nValidity)).byteValue();
		return byValidity;
	}
	
	/**
	 * Takes hex beginning at the status report's first octet and returns a MessagePDU typed
	 * "SMS-STATUS-REPORT". The SMSC values are passed through unchanged, and the recipient address
	 * fills the sender fields.
	 */
	public static MessagePDU decodeStatusReportPDU(String strPduHex,
					int SCAddrlength, String strSCAddrType,
					String strSCAddr) throws SMSSystemException {
		int nSMSCAddrLength = SCAddrlength;
		String strSMSCAddrType = strSCAddrType;
		String strSMSCAddr = strSCAddr;
		String strSCTS="",part="";
	
		String strFO ="",newStatus="",strDate="",messageRef ="",strSenderAddrType="";
		String strOrgNumber="", strSenderName = "", strParameterIndicator="";
		String strPID="",strDCS="", strUserData="";
		int nUserDataLength=0;
		boolean bUCS2 = true;		
		MessagePDU messagePDU = null;
		int value;
		int pos =0;
		int y=0;
		// A leading "00" SMSC octet before first octet "06" is dropped, so parsing starts at the
		// first octet.
		if(strPduHex.startsWith("0006"))
			strPduHex = strPduHex.substring(2);

		part = strPduHex.substring(pos, pos + 2);
		if(part == null)
			throw new SMSSystemException ("SMS_0050");

		strFO = part;
		// The type found here is not used; the result is always built as a status report.
		part = findPDUType(part);
		pos = 2;
		if(strPduHex.length() >= (pos + 2)){
			part = strPduHex.substring(pos, pos + 2);
			messageRef = part;
		}
		else
			throw new SMSSystemException ("SMS_0056");
	
		pos = pos + 2;
		if(strPduHex.length() >= (pos + 2)) {
			part = strPduHex.substring(pos, pos + 2);
			// The recipient-address length, in digits, rounded up below like the DELIVER address.
			value = Integer.parseInt(part,16);
		}
		else
			throw new SMSSystemException ("SMS_0048");

		if((value%2)!=0) value = value+1;
		if(strPduHex.length() >= 4+pos)
			part = strPduHex.substring(pos + 3, pos + 4);
		else
			throw new SMSSystemException ("SMS_0049");

		strSenderAddrType = part;
		try{
			if(part.compareTo("1")==0){
				part = strPduHex.substring(pos, pos + (value) + 4);
				strOrgNumber = decodeAddressField(part);
			}
			else{
				part = strPduHex.substring(pos, pos + (value)+4);
				strOrgNumber = decodeAddressField(part);
			}
		}catch(Exception ex){
			throw new SMSSystemException ("SMS_0049");
		}

		snt = new SenderNumberTranslation(strOrgNumber);
		strSenderName = snt.returnName();

		// Moves past the length, the type and the digit characters.
		pos =pos + value + 4;
	
		// Decoded in the same nibble-swapped form as in decodePDU. When fewer than 14 characters
		// remain, strSCTS stays empty but pos still advances.
		if(strPduHex.length() >= pos + 14){
			part = strPduHex.substring(pos, pos + 14);
			try{
				strDate = part.substring(1, 2) + part.substring(0, 1);
				strDate = part.substring(3, 4) + part.substring(2, 3)+"/" + strDate;
				strDate = part.substring(5, 6) + part.substring(4, 5)+"/" + strDate;

				String strTime = part.substring(11,12) + part.substring(10,11);
				strTime = part.substring(9,10) + part.substring(8,9)+":" + strTime;
				strTime = part.substring(7,8) + part.substring(6,7)+":" + strTime;
				String strTimezone = part.substring(13,14) + part.substring(12,13);
				strSCTS = strDate+","+strTime+"+"+strTimezone;
			}
			catch(Exception e){throw new SMSSystemException ("SMS_0052");}
		}

		pos += 14;		
		
		// discharge time is skipped
		if(strPduHex.length() >= pos + 14){
			part = strPduHex.substring(pos, pos + 14);
		}
		pos += 14;
		
		// The status octet; without it the method throws SMS_0055.
		if(strPduHex.length() >= pos + 2){
			part = strPduHex.substring(pos, pos + 2);
			strPduHex = strPduHex.substring(pos + 2);
			newStatus = part;
			part ="";
			// From here the positions are relative to the text after the status octet.
			pos =0;
			if(strPduHex.length() != 0){
				if(strPduHex.length() > pos +2) {
					part = strPduHex.substring(pos, pos + 2);
					strParameterIndicator = part;
				}
					
				if(strPduHex.length() >= pos +4){
					strPID = strPduHex.substring(2, 4);
					if(strPID == null)
						return messagePDU;
				}
				// The PID ends at 4, the DCS is at 4–6 and the user-data length at 6–8.
				pos += 4;
				if(strPduHex.length() >= pos + 2){
					part = strPduHex.substring(pos, pos + 2);
					if(part == null)
						throw new SMSSystemException ("SMS_0051");
					strDCS = part;
					// When no DCS is present, bUCS2 keeps its initial true, so any user data is
					// read as UTF-16BE.
					bUCS2 = checkDCS(strDCS);
				}
				pos += 2;
				try{
					if(strPduHex.length() >= pos + 2){
						part = strPduHex.substring(pos, pos+2);
						y = Integer.parseInt(part,16);
					}
				}catch(Exception e){throw new SMSSystemException ("SMS_0053");}
				// Zero when the length octet is absent, which leads to the status text below.
				nUserDataLength = y;
				if(nUserDataLength != 0 && (strPduHex.length() >= pos + 2)) {
					strPduHex = strPduHex.substring(pos + 2,strPduHex.length());
					byte[] sms = new byte[strPduHex.length()/2];
					int idx =0;

					while (idx< (sms.length)) {
						try{
							part = strPduHex.substring(2 * idx, 2 * idx + 2);
							sms[idx] = (byte) ((Integer.parseInt(part,16)) & 0xff);
							idx++;
						}catch(Exception ee){throw new SMSSystemException ("SMS_0054");}
					}
					if(!bUCS2){
						
						strPduHex = decodeText(sms);
						strUserData = strPduHex;
					}
					else{
						try{
							strUserData = new String(sms, "UTF-16BE");
						}
						catch(UnsupportedEncodingException ex){throw new SMSSystemException ("SMS_0055");}
					}
				}
			}
			// Statuses "00", "30" and "46" produce text from codes SMS_0058–SMS_0060 followed by
			// the number; any other status with no user data leaves strUserData empty.
			if(nUserDataLength == 0 ) {
				if (newStatus.equals("00"))
					strUserData = getMessage("SMS_0058")+" "+strOrgNumber;
				else
				if (newStatus.equals("30"))
					strUserData = getMessage("SMS_0059")+" "+strOrgNumber;					
				else
				if (newStatus.equals("46"))
					strUserData = getMessage("SMS_0060")+" "+strOrgNumber;
			}
			System.out.println("USER DATA IS " + strUserData);
		}
		else
			throw new SMSSystemException ("SMS_0055");
		messagePDU = new MessagePDU("SMS-STATUS-REPORT", nSMSCAddrLength, strSMSCAddrType,
								strSMSCAddr,strFO,strSenderAddrType,strOrgNumber,
								strSenderName, strPID, strDCS, strSCTS, nUserDataLength, strUserData);
		return messagePDU;
	}
	/**
	 * Byte.parseByte with radix 16 accepts only "00" to "7F"; higher values throw and give false.
	 * Examples: "08" and "18" give true, "00" gives false.
	 */
	private static boolean checkDCS(String strDCS){
		boolean bRet = false;
		try{
			byte dcs=Byte.parseByte(strDCS,16);
			if(((dcs&0x08)==0x08)||((dcs&0x48)==0x48)||((dcs&0xE0)==0xE0))
				bRet = true;	
		}
		catch(NumberFormatException nfe){
			bRet = false;
		}			
		return bRet;
	}

	/**
	 * Returns the message as UTF-16BE bytes, two per BMP character, with no byte-order mark.
	 */
	private static byte[] convertToUnicode(String strMessage) {
		byte [] byMsg = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		OutputStreamWriter osw=null;
		try {
			osw =  new OutputStreamWriter(baos, "UTF-16BE");
			osw.write(strMessage);
		}
		catch(UnsupportedEncodingException e) {}
		catch(IOException ioe) {
			byMsg = null;
		}
		finally{
			try{
				// Closing flushes the writer's buffered chars into baos, so this must happen
				// before toByteArray.
				osw.close();
			}catch(IOException rt){}
		}
		byMsg = baos.toByteArray();
		return byMsg;
	}

	/**
	 * Looks the text up through MessageController. On any failure it logs the error, and if
	 * logging also fails it shows the message. It then falls back to fixed English text for the
	 * three status codes, or to "" for any other code.
	 */
	private static String getMessage(String strMsgCode){
		String strMsg ="";
		try{
			strMsg = MessageController.getMessage(strMsgCode);
		}catch (Exception ec){
			try{
				LogController logController = LogController.getLogController();
				logController.addLogMsg("event", "error", ec.getMessage());
			}catch (IOException ioe){
				MessageHandler.displayMessage(ioe.getMessage());
			}				
			if(strMsgCode.equals("SMS_0058")) strMsg = "Your message has been delivered to ";
			else
				if(strMsgCode.equals("SMS_0059")) strMsg = "Still trying to transfer your message to ";
				else
					if(strMsgCode.equals("SMS_0060")) strMsg = "Your message could not be deliver to ";
		}
		return strMsg;
	}

	/**
	 * Decodes one fixed sample PDU. The result is discarded, so only console output and any stack
	 * trace show.
	 */
	public static void main(String[] ar){
		new PDUHelper();
		try{
			PDUHelper.decodePDU("0031000C91787027311400001AFF68004100200055006E00690063006F00640065002000740065007800740020006D00650073007300610067006500200074006F0020007400650073007400200074006800650020004D006100640068007500720069002700730020006900730073007500650073002E");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
