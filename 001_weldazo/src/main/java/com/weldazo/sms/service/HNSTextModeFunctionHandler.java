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
 * This class contains mobility specific attributes for message command requests
 */
public class HNSTextModeFunctionHandler implements FunctionHandler
{
  /**
   * m_csmp is the command object for CSMP command
   */
  private CSMPCommand m_csmp;
  /**
   * m_strResponse stores the response of the command as received from the device
   */
  private String m_strResponse;
  /**
   * lstResponseList is the response of get request of message command
   */
  private List lstResponseList = new ArrayList();
  /**
   * m_utResponse is UTResponse object
   * @see com.weldazo.commonlib.UTResponse
   */
  private UTResponse m_utResponse;

  /**
   * Constructor
   */
  public HNSTextModeFunctionHandler()
  {
    // create CSMP Command class
    m_csmp = new CSMPCommand();
    m_strResponse = new String();
  }

  /**
   * This method handles to send a command to the  wireless network device and get a response to the command from the device
   * @param  params  This object stores values which are required for processing the request
   * @return This object contains a Response or an Exception.
   * @throws UTStateErrorException 
   * @throws UTStateFatalException 
   * @throws TimeOutException 
   * @throws ConnectionException 
   * @see com.weldazo.commonlib.UTResponse
   */
  public UTResponse processRequest(Object params) throws UTStateErrorException, UTStateFatalException,
      TimeOutException, ConnectionException
  {

    // Get instance of the FunctionHandler Helper class
    FunctionHandlerHelper functionHandlerHelper = new FunctionHandlerHelper();
    // send CSMP command
    m_strResponse = functionHandlerHelper.sendCommand(m_csmp, "read", null, "CSMP");
    // Send the response from the device to the command and get a corresponding ResultObject
    Response cmdResponse = m_csmp.processResponse(m_strResponse);
    // Check if any error has occured while processing the command response
    if (cmdResponse.hasErrors())
    {
      // Error has occured, get hold of error code
      String strErrorCode = (String) cmdResponse.getError();
      // Create a new UTResponse object
      m_utResponse = new UTResponse(null, strErrorCode);
    }
    // No error has occured while processing the command response
    else
    {
      // get the list of response values
      lstResponseList = (List) cmdResponse.getResponse();
      // get the FO, VP and DCS values
      String strFO = (String)lstResponseList.get(0);
      // The third value in the list is skipped, and the DCS is taken from the fourth, so the
      // device response must hold at least four values.
      String strVP = (String)lstResponseList.get(1);
      String strDCS = (String)lstResponseList.get(3);
      // The same list is cleared and reused for the output. The three values are read into locals
      // first because clearing would otherwise lose them.
      lstResponseList.clear();
      // processing MsgClass
      int nMsgClass = getMsgClass(strDCS);
      // getMessageValidity also adds the validity format to this list, between the class and the
      // validity index. That gives class, format, index, status-report flag; the format is -1
      // when the first octet has no validity period.
      lstResponseList.add(new Integer(nMsgClass));
      // processing MsgValidity
      int nMsgValidity = getMessageValidity(strFO, strVP);
      lstResponseList.add(new Integer(nMsgValidity));
      // processing StatusReport
      boolean bEnableSR = getRequestStatusReport(strFO);
      lstResponseList.add(new Boolean(bEnableSR));
      // Create a new UTResponse object
      m_utResponse = new UTResponse(lstResponseList, null);
    }
    // return the UTResponse object
    return m_utResponse;
  }

  /**
   * This method returns the Message Class of the Message 
   * @param strMsgClass DCS response returned from the command.
   * @return nMsgClass
   */
  private short getMsgClass(String strMsgClass)
  {
    // convert the string to short
    short shMsgClass = Short.parseShort(strMsgClass);
    // bit4 to bit7 are set
    final short UPPER_NIBBLE1 = 0xF0;
    // bit6 and bit7 are set
    final short UPPER_NIBBLE2 = 0xC0;
    // These masks only cover the two low bits, so every decoded class falls in 0 to 3, or -1 when
    // no class is present.
    final byte CLASS0_MASK = 0x00;
    final byte CLASS1_MASK = 0x01;
    final byte CLASS2_MASK = 0x02;
    final byte CLASS3_MASK = 0x03;
    final short BIT4_MASK = 0x10;
    // Valid only if bit4 to bit7 are set, or bit6 and bit7 are clear and bit4 is set
    if (!((shMsgClass & UPPER_NIBBLE1) == UPPER_NIBBLE1)
        && !(((shMsgClass & UPPER_NIBBLE2) == CLASS0_MASK) && ((shMsgClass & BIT4_MASK) == BIT4_MASK)))
    {
      // no message class present, invalid MsgClass
      shMsgClass = -1;
    }
    else if ((shMsgClass & 0x03) == CLASS0_MASK)
    {
      // Class 0
      shMsgClass = 0;
    }
    else if ((shMsgClass & 0x03) == CLASS1_MASK)
    {
      // Class 1
      shMsgClass = 1;
    }
    else if ((shMsgClass & 0x03) == CLASS2_MASK)
    {
      // Class 2
      shMsgClass = 2;
    }
    else if ((shMsgClass & 0x03) == CLASS3_MASK)
    {
      // Class 3
      shMsgClass = 3;
    }
    // The caller gets -1 when the DCS carries no class. For example, 0xF1 gives class 1 and 0x12
    // gives class 2, but 0x00 gives -1.
    return shMsgClass;
  }

  /**
   * @param strFO FO response returned from the command.
   * @param strVP VP response returned from the command.
   * @return nMsgValidity
   */
  private int getMessageValidity(String strFO, String strVP)
  {
    // Bits 3 and 4 of the first octet hold the validity period format. For example, 0x11 masks to
    // 0x10, which is relative.
    final byte TP_VPF_MASK = 0x18;
    boolean bRelative = false;
    boolean bAbsolute = false;
    boolean bEnhanced = false;
    // This stays -1 when bits 3 and 4 are both clear, so the caller receives -1 for "no validity
    // period".
    int shVP = -1;
    // variable to store the value of first octet
    short shFO = Short.parseShort(strFO);
    // Checking VPF, if bit4 and bit3 are 0 then no VP present in message.
    switch ((shFO & TP_VPF_MASK))
    {
      // bit3 is set, field is enhanced
      case 0x08:
        bEnhanced = true;
        // The switch variable is reused as the format code added to the list: 2 is enhanced, 0 is
        // relative, 1 is absolute.
        shFO = 2;
        // This adds to the shared response list, so the call order in processRequest decides where
        // this value lands.
        lstResponseList.add(new Short(shFO));
        break;
        // bit4 is set, field is relative
      case 0x10:
        bRelative = true;
        shFO = 0;
        lstResponseList.add(new Short(shFO));
        break;
        // both bit3 and bit4 are set, field is absolute
      case 0x18:
        bAbsolute = true;
        shFO = 1;
        lstResponseList.add(new Short(shFO));
        break;
      default:
        shFO = -1;
        lstResponseList.add(new Short(shFO));
        break;
    }
    if (bRelative)
    {
      shVP = translateRelativeVP(strVP);
    }
    if (bAbsolute)
    {
      shVP = translateAbsoluteVP(strVP);
    }
    if (bEnhanced)
    {
      shVP = translateEnhancedVP(strVP);
    }
    return shVP;
  }

  /**
   * @param strVP VP response returned from the command when message validity is relative.
   * @return nRelativeVP
   */
  private int translateRelativeVP(String strVP)
  {
    // Variable that stores the relative time is returned.
    int index = -1;
    // Variable that stores the value of VP as received from the device
    short shVP = Short.parseShort(strVP);
    // map the VP value to a validity index
    if (shVP <= 12)
    {
      // The buckets are 0 to 12, 13 to 71, 72 to 167, 168 to 173, and 174 to 255. Above 255, index
      // stays -1.
      index = 0;
    }
    else if (shVP > 12 && shVP <= 0x47)
    {
      index = 1;
    }
    else if (shVP > 0x47 && shVP <= 0xa7)
    {
      index = 2;
    }
    else if (shVP > 0xa7 && shVP <= 0xad)
    {
      index = 3;
    }
    else if (shVP > 0xad && shVP <= 0xff)
    {
      index = 4;
    }
    return index;
  }

  /**
   * @param strVP VP response returned from the command when message validity is absolute.
   * @return nRelativeVP
   */
  private int translateAbsoluteVP(String strVP)
  {
    int nRelativeVP = 0;
    // used for parsing the date
    int index = strVP.length();;
    // DateFormat that is used for parsing strVP
    SimpleDateFormat formatter = new SimpleDateFormat ("yy/MM/dd,HH:mm:ss");
    // Object that stores current system date
    Date dtToday = new Date();
    // Date object that stores the Absolute date / time from VP
    Date dtValidUpto;
    // The zone offset after '+' or '-' is cut off, because the format pattern has no zone field.
    // For example, "97/02/13,05:59:54+32" becomes "97/02/13,05:59:54".
    index = strVP.indexOf("+");
    if (index == -1)
    {
      index = strVP.indexOf("-");
    }
    // no time zone present, use the whole string
    if (index == -1)
    {
      index = strVP.length();
    }
    // get the date string from stVP
    strVP = strVP.substring(0,index);
    // If the text does not match the pattern, parse returns null and getTime below throws.
    dtValidUpto = formatter.parse(strVP,new ParsePosition(0));
    // difference in time parameter
    long lTodayTime = dtToday.getTime();
    long lValidTime = dtValidUpto.getTime();
    // Times are truncated to whole hours before subtracting. A past date gives zero or a negative
    // difference, which falls in bucket 0.
    int nTodayHr = (int) (lTodayTime / (60 * 60 * 1000));
    int nValidHr = (int) (lValidTime / (60 * 60 * 1000));
    int nDiffTime = nValidHr - nTodayHr;
    // Less than a hour
    if (nDiffTime <= 1)
    {
      // The hour buckets are: up to 1 hour is 0, up to 6 is 1, up to 24 is 2, up to 168 is 3, and
      // more is 4.
      nRelativeVP = 0;
    }
    // >1, < 6 hours
    else if (nDiffTime > 1 && nDiffTime <= 6)
    {
      nRelativeVP = 1;
    }
    // >6, <24 hours
    else if (nDiffTime > 6 && nDiffTime <= 24)
    {
      nRelativeVP = 2;
    }
    // > 24, < 168 hours(7x24)
    else if (nDiffTime > 24 && nDiffTime <= 168)
    {
      nRelativeVP = 3;
    }
    // More than 168 hours
    else if (nDiffTime > 168)
    {
      nRelativeVP = 4;
    }
    return nRelativeVP;
  }

  /**
   * @param strFO FO response returned from the command.
   * @return bEnableSR 
   */
  private boolean getRequestStatusReport(String strFO)
  {
    // variable to store the value of first octet
    short shFO = Short.parseShort(strFO);
    boolean bEnableSR = false;
    // value of bit5 is set
    if ((shFO & 0x20) == 32)
    {
      bEnableSR = true;
    }
    return bEnableSR;
  }

  /**
   * @param strVPHex VP response returned from the command when message validity is enhanced.
   * @return nVP 
   */
  private int translateEnhancedVP(String strVPHex)
  {
    // local variables
    String str;
    int n;
    int x;
    int nVP = 0;
    // Extract first int of VP
    str = strVPHex.substring(0,2);
    // Convert to integer
    n = Integer.parseInt(str, 16);
    //Apply mask to get bits 0 to 2
    n = n & 0x07;
    // After masking with 0x07, n holds the validity period format. Reserved values go to the
    // default branch, which gives 0.
    switch (n)
    {
      case 0x00:
        nVP = 0;
        break;
      //Has Relative VP
      case 0x01:
        //extract the relative VP
        str = strVPHex.substring(2,4);
        x = Integer.parseInt(str, 16);
        nVP = translateRelativeVP(String.valueOf(x));
        break;
      case 0x02:
        //extract the VP and divide by 3600
        str = strVPHex.substring(2,4);
        x = Integer.parseInt(str, 16);
        // Integer division turns any value below 3600 into 0, so a single byte here always gives
        // bucket 0.
        x = x / 3600;
        if (x <= 1)
        {
          nVP = 0;
        }
        else if (x > 1 && x <=6)
        {
          nVP = 1;
        }
        else if (x > 6 && x <= 24)
        {
          nVP = 2;
        }
        else if (x > 24 && x <= 168)
        {
          nVP = 3;
        }
        else if (x > 168)
        {
          nVP = 4;
        }
        break;
      //Has Both a Start and Real Time VP
      case 0x03:
        //extract the Real Time VP
        str = strVPHex.substring(2,8);
        //Reverse and convert to integer
        String strHour, strMin, strSec;
        // The digits of each pair are swapped, so the pair "21" parses as hex 0x12, which is 18.
        strHour = str.substring(1,2) + str.substring(0,1);
        strMin = str.substring(3,4) + str.substring(2,3);
        strSec = str.substring(5,6) + str.substring(4,5);
        //Parse into integers
        int nHr, nMin, nSec;
        nHr = Integer.parseInt(strHour, 16);
        nMin = Integer.parseInt(strMin, 16);
        nSec = Integer.parseInt(strSec, 16);
        //Get the total time in Hours
        float nTotalTime = nHr + (nMin/60) +( nSec/3600);
        //Check the VP value in Hours
        if (nTotalTime <= 1)
        {
          nVP = 0;
        }
        else if (nTotalTime > 1  && nTotalTime <= 6)
        {
          nVP = 1;
        }
        else if (nTotalTime > 6 && nTotalTime <= 24)
        {
          nVP = 2;
        }
        else if (nTotalTime > 24 && nTotalTime <= 168)
        {
          nVP = 3;
        }
        else if (nTotalTime > 168)
        {
          nVP = 4;
        }
        //the relative VP replaces the real time value
        str = strVPHex.substring(2,4);
        x = Integer.parseInt(str, 16);
        // This overwrites the bucket computed from hours just above, so that result is never
        // returned.
        nVP = translateRelativeVP(String.valueOf(x));
        break;
      //Do Default if Reserved
      default:
        nVP = 0;
        break;
    }
    return nVP;
  }
}
