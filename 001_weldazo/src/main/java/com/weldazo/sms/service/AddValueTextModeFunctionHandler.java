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
 * This is the concrete class which is processing the text mode of
 * the Message. The Function handler returns the Message Class,
 * Message Validity and Request Status Report to the manager.
 * Operation			: Get Text Mode Parameters
 * Description			: The concrete class implements the 
 * 						  functionality of returning Msg Class, 
 * 						  Msg Validity and Request Status Report.
*/
public class AddValueTextModeFunctionHandler implements FunctionHandler
{
    private CSMPCommand m_csmp;     	//Text Mode Command
    private UTResponse m_utResponse;    //Response object
    private String m_strResponse;
    private List lstResponseList = new ArrayList();
   
	/**
	 * Constructor
	 */
	public AddValueTextModeFunctionHandler()
	{
		m_csmp 			= new CSMPCommand();
		m_strResponse 	= new String();
	}
	
   /**
    * This method processes the response and returns the Msg Class,
    * Msg Validity and Request Status Report.
    * 
    * @param params Object to be processed.
    * @return UTResponse Response object.
    * @exception UTStateErrorException when UT state is Error/Asleep.
    * @exception UTStateFatalException when UT state is Fatal.
    * @exception TimeOutException when UT fails to reply in timeout period.
	 * @exception ConnectionException when some failure occurs in Connection.
    *
    */
    public UTResponse processRequest(Object params) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
		//Execute Command
		m_strResponse 	  = new FunctionHandlerHelper().sendCommand(m_csmp,"read",null,"CSMP");
        //Process Response
        Response cmdResponse  = m_csmp.processResponse(m_strResponse);
        //Check if response received has errors
        if (cmdResponse.hasErrors())
        {
			String strErrorCode = (String)cmdResponse.getError();
			m_utResponse = new UTResponse(null,strErrorCode);
        }
		else
		{
			lstResponseList 		 = (List)cmdResponse.getResponse();
			String strFO   			 = (String) lstResponseList.get(0); //First Octet.
			String strVP  			 = (String) lstResponseList.get(1); //Validity Period
			String strDCS 			 = (String) lstResponseList.get(3);	//Data coding Scheme
			// The list is reused: the raw fields are removed and the computed results are appended
			// in their place.
			lstResponseList.clear();
			
			
			int nMsgClass= getMsgClass(strDCS); //Get msg class
			// Result order is class, then validity index, then status report flag;
			// getMessageValidity inserts a period-type entry (-1 when not present) between the
			// class and the validity index.
			lstResponseList.add(new Integer(nMsgClass));
			int nMsgValidity = getMessageValidity(strFO,strVP);	//Get msg validity
			lstResponseList.add(new Integer(nMsgValidity));
			boolean bEnableSR = getRequestStatusReport(strFO);	//Get SR
			lstResponseList.add(new Boolean(bEnableSR));
			m_utResponse = new UTResponse(lstResponseList,null);
		}
        return m_utResponse;
    }
	/**
	 * This method returns the class of the message
	 * @param strMsgClass Data coding scheme.
	 * @return message class 0 to 3, or -1 when the scheme carries no class.
	 */
	private short getMsgClass(String strMsgClass)
	{
		// Class bits are honoured when the top nibble is 1111, or when the top two bits are 00 and
		// bit 4 is set.
		final short UPPER_NIBBLE1   = 0xf0;// upper nibble msg class
		final short UPPER_NIBBLE2   = 0xc0; // upper nibble msg class
		final byte CLASS0_MASK	  = 0x00;// 00 => class 0
		final byte CLASS1_MASK	  = 0x01;// 01 => class 1 .
		final byte CLASS2_MASK	  = 0x02;// 10 => class 2
		final byte CLASS3_MASK	  = 0x03;// 11 => class 3
		final short BIT4_MASK	      = 0x10;// one based Most Significant 3rd bit.
		short shMsgClass = Short.parseShort(strMsgClass);	
		// && binds tighter than ||, so bit 4 is tested only together with the 00 group.
		if (((shMsgClass & UPPER_NIBBLE1)==UPPER_NIBBLE1) || ((shMsgClass & UPPER_NIBBLE2)==CLASS0_MASK) && ((shMsgClass & BIT4_MASK)==BIT4_MASK))
		{	
			// The low two bits give the class, for example 0x12 yields class 2.
			if ((shMsgClass & (CLASS3_MASK)) == CLASS0_MASK)
               shMsgClass = CLASS0_MASK; //Message class 0
			else if ((shMsgClass & (CLASS3_MASK)) == CLASS1_MASK)
				shMsgClass = CLASS1_MASK; //Message class 1
			else if ((shMsgClass & (CLASS3_MASK)) == CLASS2_MASK)
				shMsgClass = CLASS2_MASK; //Message class 2
			else if ((shMsgClass & (CLASS3_MASK)) == CLASS3_MASK)
				shMsgClass = CLASS3_MASK; //Message class 3
		}//end of If
		else
		{
			// -1 marks a scheme that carries no message class.
			shMsgClass = (short) -1;
		}
		return shMsgClass;
	}//end of getMsgClass()
	
	/**
	 * This method returns the validity of the Message
	 * @param strFO First Octet (Validity Period Type).
	 * @param strVP Validity period.
	 * @return value within the range 0..4, or -1 when no validity period is present.
	 */
	private int getMessageValidity(String strFO,String strVP)
	{														   
		// Bits 4 and 3 of the first octet hold the validity period format.
		final byte TP_VPF_MASK = (byte) 0x18;
		//Validity period type is relative validity
		boolean bRelative  = false;
		//Validity period type is absolute validity
		boolean bAbsolute  = false;
		//Validity period type is enhanced validity
		boolean bEnhanced  = false;
		//Returning validity i.e. validity period
		int shVP = -1;
		//Get type of validity period from First Octet
		short shFO = Short.parseShort(strFO);	
		//Get the validity period type
		switch ( shFO & TP_VPF_MASK )
		{
			case 0x00://Not Present
				shFO = -1;
				lstResponseList.add(new Short(shFO));
				break;
			case 0x08://Enhanced Validity.
				bEnhanced = true;
				//The value has to be 2.
				shFO = 2;
				// This adds a period-type code to the shared result list, ahead of the validity
				// index.
				lstResponseList.add(new Short(shFO));
				break;
			case 0x10://Relative Validity.
				bRelative = true;
				//The value has to be 0.
				shFO = 0;
				lstResponseList.add(new Short(shFO));
				break;
			case 0x18://Absolute Validity.
				bAbsolute  = true;
				//The value has to be 1.
				shFO = 1;
				lstResponseList.add(new Short(shFO));
				break;
		}	
		//If validity period type is relative...
		if (bRelative)
		   shVP =  translateRelativeVP(strVP);
		if (bAbsolute)
		   shVP =  translateAbsoluteVP(strVP);
		if (bEnhanced)
		   shVP =  translateEnhancedVP(strVP);
		return shVP;
	}	
	/**
	 * This method returns the values within range 0.n.4
	 * @param strVP Validity period.
	 * @return value within the range specified.
	 */
	private int translateRelativeVP(String strVP)
	{
		//Convert String VP to short type VP
		short shVP = Short.parseShort(strVP);
		//represents the time
		int index = -1;
		// Restricting the ranges
		if (shVP <= 12)
		{ 
			index = 0;
		} 
		else if ((shVP>12) && (shVP<=71))
		{ 
			index =  1;
		}
		else if((shVP>71) && (shVP<=167))
		{ 
			index =  2;
		} 
		else if((shVP>167) && (shVP<=173))

		{ 
			index =  3;
		}
		else if((shVP>173) && (shVP<=255))
		{ 
			index =  4;
		}
		// Negative values fall into the first branch, and values above 255 return -1.
		return  index;
	}					

	/**
	 * This method returns the values within range 0.n.4
	 * @param strVP Validity period.
	 * @return value within the range specified.
	 *
	 */
	private int  translateAbsoluteVP(String strVP)
	{
		int nRelativeVP = 0;
		//represents the returning index
		int index  = strVP.length();
		//SimpleDateFormat object
		SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd,HH:mm:ss");
		//Today's date
		Date dtToday = new Date();
		//Check if +ve or -ve occurs in validity period.
		index = strVP.indexOf("+");
		//Without a '+' cut at the '-', otherwise keep the whole string
		index = (index == -1) ? strVP.indexOf("-") : strVP.length();
		//Extract date
		strVP = strVP.substring(0,index);
		//Validity period upto in date format
		Date dtValidUpto = formatter.parse(strVP,new ParsePosition(0) ); 
		//Convert Today's date into time value
		long lTodayTime = dtToday.getTime();
		//Convert Validity date into time value
		long lValidTime = dtValidUpto.getTime();
		//Convert Today time into hour value
		int nTodayHr   = (int)(lTodayTime /3600000);
		//Convert Validity time into hour value
		int nValidHr   = (int) (lValidTime /3600000);
		//Get difference
		int nDiffTime = nValidHr - nTodayHr;
		//Check for range
		if (nDiffTime <= 1)
		{ 
			nRelativeVP = 0;
		} 
		else if ((nDiffTime>1) && (nDiffTime<=6))
		{ 
			nRelativeVP =  1;
		}
		else if((nDiffTime>6) && (nDiffTime<=24))
		{ 
			nRelativeVP =  2;
		} 
		else if((nDiffTime>24) && (nDiffTime<=168))
		{ 
			nRelativeVP =  3;
		}
		else if(nDiffTime>168)
		{ 
			nRelativeVP =  4;
		}
		//Return value
		return nRelativeVP;
	}


	/**
	 * This method returns the Request Status Report
	 * @param strFO First octet
	 * @return boolean value
	 *
	 */
	private boolean getRequestStatusReport(String strFO)
	{
		short shFO = Short.parseShort(strFO);
		boolean bEnableSR = false;
		// Bit 5 of the first octet requests a status report, for example FO 0x31 sets it.
		if ((shFO & ((byte)0x20)) == ((byte)0x20))
		{
			bEnableSR = true;
		}
		return bEnableSR;
	}
	/**
	 * This method translates an enhanced Validity Period
	 * @param strVPHex enhanced validity period in hex
	 * @return value within the range 0..4
	 *
	 */
	 
	private int translateEnhancedVP(String strVPHex)
	{
		int nVP = 0;
		String strField = strVPHex.substring(0,2);
		// The first octet of the enhanced VP is hex-encoded, unlike the decimal fields elsewhere.
		int nFlags = Integer.parseInt(strField,16);
		final int VP_FLAGS_MASK = 0x07;
		// The low three bits give the validity period format; unlisted formats return 0.
		nFlags = nFlags & VP_FLAGS_MASK;
		switch(nFlags)
		{
			case 0x00 : // Not Present
			break;
			case 0x01 :
				strField = strVPHex.substring(2,4);
				int nValue = Integer.parseInt(strField,16);
				nVP = translateRelativeVP(String.valueOf(nValue));
			break;
			case 0x02 :
				strField = strVPHex.substring(2,4);
				nValue = Integer.parseInt(strField,16);
				nValue = nValue/3600;
				if(nValue <= 1)
				{ 
					nVP = 0;
				} 
				else if ((nValue>1) && (nValue<=6))
				{ 
					nVP =  1;
				}
				else if((nValue>6) && (nValue<=24))
				{ 
					nVP =  2;
				} 
				else if((nValue>24) && (nValue<=168))
				{ 
					nVP =  3;
				}
				else if(nValue>168)
				{ 
					nVP =  4;
				}
			break;
			case 0x03 :
				//semi-octet hours, minutes and seconds to be converted for calculating the validity period.
				strField = strVPHex.substring(2,8);
				// Semi-octets are nibble-swapped, for example "21" is read as hour 12.
				String strHour = strField.substring(1,2) + strField.substring(0,1); 
				String strMin  = strField.substring(3,4) + strField.substring(2,3);
				String strSec  = strField.substring(5,6) + strField.substring(4,5);
				int nHr = Integer.parseInt(strHour,16);
				int nMin = Integer.parseInt(strMin,16);
				int nSec = Integer.parseInt(strSec,16);
				// Integer division means minutes and seconds contribute nothing unless they are 60
				// or more.
				float nTotalTime = nHr + nMin/60 + nSec/3600;
				if(nTotalTime <= 1)
				{ 
					nVP = 0;
				} 
				else if ((nTotalTime>1) && (nTotalTime<=6))
				{ 
					nVP =  1;
				}
				else if((nTotalTime>6) && (nTotalTime<=24))
				{ 
					nVP =  2;
				} 
				else if((nTotalTime>24) && (nTotalTime<=168))
				{ 
					nVP =  3;
				}
				else if(nTotalTime >168)
				{ 
					nVP =  4;
				}
				//The final value is taken from the relative period field
				strField = strVPHex.substring(2,4);
				nValue = Integer.parseInt(strField,16);
				nVP = translateRelativeVP(String.valueOf(nValue));
			break;
		}
		return nVP;
	}				
}
