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
* Processes request and sends response from
* device for get text mode parameters function method.
* @see com.weldazo.commonlib.UTResponse
* @see com.weldazo.command.at3gpp.CSMPCommand
* @see com.weldazo.commonlib.FunctionHandler
* @see com.weldazo.sms.service.FunctionHandlerHelper
*/

public class NeraTextModeFunctionHandler implements FunctionHandler {
    private CSMPCommand m_csmp;
	private UTResponse  m_utResponse;
	private String      m_strResponse;
	private List        lstResponseList = new ArrayList();
	
	public NeraTextModeFunctionHandler(){
	    m_csmp = new CSMPCommand();
		m_strResponse = new String();
	}  //end constructor()
	
	/**
	* This method processes request and response from 
	* device for 'GET' text mode parameters function.
	* @param		Object
	* @return 		UTResponse
	* @exception	UTStateErrorException
	* @exception    UTStateFatalException
	* @exception    TimeOutException
	* @exception    ConnectionException
	*/
	
	public UTResponse processRequest(Object data) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
	    
	    // Sends the CSMP read query through the helper; its raw reply is parsed by the same
	    // command object so parsing matches what was sent.
	    m_strResponse = new FunctionHandlerHelper().sendCommand(m_csmp,"read",null,"CSMP");
		//process response and set it to lstResponseList 
		Response cmdResponse = m_csmp.processResponse(m_strResponse);
		if(cmdResponse.hasErrors()) {
			String strErrorCode = (String)cmdResponse.getError();
			m_utResponse = new UTResponse(null,strErrorCode);
		} else {
			// The parsed reply is taken as a list of at least four string fields: index 0 is the
			// first octet, 1 the validity period, 3 the data coding scheme; index 2 is not read.
			lstResponseList = (List)cmdResponse.getResponse();
			
			//Get required parameters & process response.
			
			String strFO = (String)lstResponseList.get(0);
			String strVP = (String)lstResponseList.get(1);
			String strDCS = (String)lstResponseList.get(3);
			
			// The list is cleared and reused for the output, so the reply fields must be read into
			// locals before this line.
			lstResponseList.clear();
			               
			//Get Message class.
			int nMsgClass = getMsgClass(strDCS);
			// Output order is fixed: class, then the format code added inside getMessageValidity,
			// then validity, then the status report flag.
			lstResponseList.add(new Integer(nMsgClass));
			
		    
		    //Get Message Validity Period.
		    int nMsgValidity = getMessageValidity(strFO,strVP);
		    // When the format bits are zero the format code is -1, so the positions stay the same.
		    lstResponseList.add(new Integer(nMsgValidity));
		    
		    //Get Request Status Report.
		    boolean bEnableSR = getRequestStatusReport(strFO);
		    lstResponseList.add(new Boolean(bEnableSR));
			 
		   //Create response for this request.
		   m_utResponse = new UTResponse(lstResponseList,null);	
		}
		return m_utResponse;

	}   //end processRequest()


    /**
    * Local method to set the Message Class.
    */	
	  private short getMsgClass(String strMsgClass){

	    // Masks are applied to the decimal-parsed DCS value; for example 240 (0xF0) passes the
	    // first test and gives class 0, and 17 (0x11) passes the second and gives class 1.
	    short UPPER_NIBBLE1 = (short)0xf0; //test bit 7 to bit4 for value (1111)
        short UPPER_NIBBLE2 = (short)0xc0; //test bit 7 to bit6 for value (11)
        byte CLASS0_MASK = 0; //test bit 0 & bit1 for value (00)
        byte CLASS1_MASK = 1; //test bit 0 & bit1 for value (01)
        byte CLASS2_MASK = 2; //test bit 0 & bit1 for value (10)
        byte CLASS3_MASK = 3; //test bit 0 & bit1 for value (11)
        short BIT4_MASK   = (short)0x10; //test bit4 for value(1)
	    
        // The DCS field must be a decimal integer string; a hex or empty string throws
        // NumberFormatException.
        short shMsgClass = Short.parseShort(strMsgClass);
        
        if(((shMsgClass & UPPER_NIBBLE1) == UPPER_NIBBLE1) ||
           ((shMsgClass & UPPER_NIBBLE2) == CLASS0_MASK && (shMsgClass & BIT4_MASK) == BIT4_MASK)) {
	      // upper nibble is 1111, or bit 7 & bit 6 are 00 and bit 4 is 1: Message class is present.
            if( (shMsgClass & 0x03) == CLASS0_MASK)  {
                shMsgClass = 0;  //Class 0 SMS Message.
            }else if( (shMsgClass & 0x03) == CLASS1_MASK) {
                shMsgClass = 1;  //Class 1 SMS Message.
            }else if( (shMsgClass & 0x03) == CLASS2_MASK) {
                shMsgClass = 2;  //Class 2 SMS Message.
            }else if( (shMsgClass & 0x03) == CLASS3_MASK)  {
                shMsgClass = 3;  //Class 3 SMS Message.
            }
        }
    	else shMsgClass = -1;
    	  	
    	return shMsgClass;
	}	
	
		
	/**
	 * Local method to set the Message validity.
	 */
	  private int getMessageValidity(String strFO, String strVP) { 
	    // Bits 3 and 4 of the first octet select the format; for example an FO of 17 (0x11) masks
	    // to 0x10, the relative format.
	    byte TP_VPF_MASK = (byte)0x18; //test bit3 & bit4 for value (11)
	    boolean bRelative = false;
	    boolean bAbsolute = false;
	    boolean bEnhanced = false;
	    int shVP = -1;
	    
	    short shFO = Short.parseShort(strFO);

        // Each recognised format appends a code to the shared output list: relative 0, absolute 1,
        // enhanced 2.
        switch(shFO & TP_VPF_MASK) {
            case 0x00: //Invalid Value.
                shFO = -1;
                lstResponseList.add(new Short(shFO));
                break;
            case 0x08: //Enhanced Format.
                bEnhanced = true;
                shFO = 2;
                lstResponseList.add(new Short(shFO));
                break;
            case 0x10: //Relative Format.
                bRelative = true;
                shFO = 0;
                lstResponseList.add(new Short(shFO));
                break;
            case 0x18: //Absolute Format.
                bAbsolute = true;
                shFO = 1;
                lstResponseList.add(new Short(shFO));
                break;
            }
         
        if(bRelative == true) {
		  shVP = translateRelativeVP(strVP);
	    }
		
		if(bAbsolute == true) {
		  shVP = translateAbsoluteVP(strVP);
		}
		
		if(bEnhanced == true) {
		  shVP = translateEnhancedVP(strVP);
		}
		
		// Stays -1 when the format bits are zero, so callers see -1 for that case.
		return shVP;
	}	
	
	
	/**
	 * Local method to convert the Relative VP format
	 * to VP parameter.
	 */
	  private int translateRelativeVP(String strVP) {
	    // Maps the decimal VP octet to a bucket 0 to 4; for example 167 (0xA7) gives 2 and 173
	    // (0xAD) gives 3.
	    short shVP = Short.parseShort(strVP);
	    int index = -1;
		     
		if(shVP <= 0x0C) {
		  index = 0;
		}else if( (shVP > 0x0C) && (shVP <= 0x47) ) {
		  index = 1;
		}else if( (shVP > 0x47) && (shVP <= 0xA7) ) {
		  index = 2;
		}else if( (shVP > 0xA7) && (shVP <= 0xAD) ) {
		  index = 3;
		}else if( (shVP > 0xAD) && (shVP <= 0xFF) ) {
		  index = 4;
		} 
		// Returns -1 only for values above 0xFF or parse failures that do not throw; negative
		// values fall into bucket 0.
		return index;
	}   
	
	/**
	 * Local method to convert the absolute VP format
	 * string to valid VP parameter.
	 */
		private int translateAbsoluteVP(String strVP) {

		   int nRelativeVP =   0; 
		   // This starting value is always overwritten before use.
		   int index = strVP.length();

		   
           // The reply is taken to be a quoted-free "yy/MM/dd,HH:mm:ss" timestamp followed by a
           // signed zone suffix; "HH" is the 24-hour field.
           SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd,HH:mm:ss");
           Date dtToday = new Date();
           //Get the index of "+" sign which 
           //indicates no. of hours from GMT.
           index = strVP.indexOf("+");
           // When a "+" is found the whole string is kept, so the suffix then reaches the parser,
           // which stops at the first character it cannot read.
           if(index == -1) {
             index = strVP.indexOf("-");
           }else {
	         index = strVP.length();
           }
		   //Neglect "-" sign & no. of hours from GMT.
           strVP = strVP.substring(0,index);
           
           //Convert VP (String format) into Date format.
		   Date dtValidUpto = formatter.parse(strVP,new ParsePosition(0));

		   //Calculate no. of hours difference.
		   long lTodayTime = dtToday.getTime();
		   // If parsing fails, parse returns null and this line throws NullPointerException.
		   long lValidTime  = dtValidUpto.getTime();
		   //Get time difference in Hours.
		   int nTodayHr = (int)((lTodayTime/(1000*3600))); 
		   int nValidHr = (int)((lValidTime/(1000*3600))); 
		   
		   // Difference is in whole hours from the epoch; for example 30 hours ahead maps to
		   // bucket 3, and past or near times map to 0.
		   int nDiffTime = (nValidHr - nTodayHr);

		   if(nDiffTime <= 1) {       
		     nRelativeVP = 0; 
		   } else if((nDiffTime > 1) && (nDiffTime <= 6)) {
		     nRelativeVP = 1; 
		   }else if((nDiffTime > 6) && (nDiffTime <= 24)) {
		     nRelativeVP = 2; 
		   }else if((nDiffTime > 24) && (nDiffTime <= 168)) {
		     nRelativeVP = 3; 
		   }else if(nDiffTime > 168) {
		     nRelativeVP = 4; 
		   }
		   return nRelativeVP;  
		}
	

	/**
    * local method to get status of <Request Status Report> flag.
    */
    private boolean getRequestStatusReport(String strFO){
	  // Bit 5 (0x20) of the decimal-parsed first octet is the status report request; for example
	  // 49 (0x31) gives true.
	  boolean bEnableSR = false;
	  short shFO = Short.parseShort(strFO);
      if((shFO & 0x20) == 0x20) {
        bEnableSR = true;
      }
      return bEnableSR;
    }


	/**
	 * Local method to convert the enhanced VP to valid VP parameter. 
	 * @param strVPHex String
	 * @return int 
	 */
   private int translateEnhancedVP(String strVPHex) {
	   int nVP = 0;   //zero is the invalid VP value.
	   
	   // The enhanced VP is taken as a hex string of at least two characters, with more needed by
	   // the later branches.
	   String str = strVPHex.substring(0,2);
	   int n = Integer.parseInt(str,16);//after this, n is the first octet of VP after converting it to int
	   // After the mask n holds the format from bits 0 to 2; reserved values above 3 reach the
	   // default, which returns 0.
	   n = n & 0x07;//check Bit 0 to Bit 2
	   switch(n){
	   	case 0: //The SC shall interpret the value as no VP is present. 
		      nVP = 0;
		      return nVP;
	   	case 1://relative format, converted after the switch
	   		break;
	   	case 2: {//Validity Value in Hex in the second octet
	   			 str = strVPHex.substring(2,4);
	   			 int x = Integer.parseInt(str,16);
	   				x = x / 3600;
	   			//make it relative
	   			  if(x <= 1) {       
					nVP = 0; 
					} else if((x > 1) && (x <= 6)) {
						nVP = 1; 
					}else if((x > 6) && (x <= 24)) {
						nVP = 2; 
					}else if((x > 24) && (x <= 168)) {
				     nVP = 3; 
					}else if(x > 168) {
					     nVP = 4; 
					}
			   
		   		return nVP;
	   		}
	   	case 3:{
		   			 //case 3 -> there are three semi-octets
		   			 str = strVPHex.substring(2,8);	
		   			 //Here, individual octets are in reverse order
		   			 //so swap the semi-octets of each octet.
		   			 String       strHour =str.substring(1,2)
		   			 				+ str.substring(0,1);
		   			 String		 strMin =str.substring(3,4)
		   							+ str.substring(2,3);
		   			 String		strSec  =str.substring(5,6)
		   							+ str.substring(4,5);
		   			 int		nHr  = Integer.parseInt(strHour,16);
		   			 int		nMin = Integer.parseInt(strMin,16);
		   			 int		nSec = Integer.parseInt(strSec,16);
		   			 // Integer division makes the minutes and seconds terms zero unless they
		   			 // exceed 59 and 3599, so the total is usually whole hours.
		   			 float nTotalTime = nHr + nMin/60 + nSec/3600;
		   			 
		   			 if(nTotalTime <= 1) {       
						nVP = 0; 
					} else if((nTotalTime > 1) && (nTotalTime <= 6)) {
						nVP = 1; 
					}else if((nTotalTime > 6) && (nTotalTime <= 24)) {
						nVP = 2; 
					}else if((nTotalTime > 24) && (nTotalTime <= 168)) {
				     nVP = 3; 
					}else if(nTotalTime > 168) {
					     nVP = 4; 
					}
		   			   
		   			break;
	   	}
	   	default:
	   		return nVP;
	   } //end of switch
	   //Second octet holds the VP in relative format.
	   str = strVPHex.substring(2,4);
	   int x = Integer.parseInt(str,16);
	   // Goes through a decimal string so translateRelativeVP can parse it with Short.parseShort.
	   nVP = translateRelativeVP(String.valueOf(x));
	   return nVP;
   } //end of translateEnhancedVP()

	
}  //end class NeraTextModeFunctionHandler
