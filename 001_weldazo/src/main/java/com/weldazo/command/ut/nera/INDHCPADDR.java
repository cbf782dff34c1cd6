/*
 * Builds AT_INDHCPADDR commands for test, read and set modes and sends them through the given
 * UTState, then turns the terminal's reply into a Response. execute stores the mode in m_strMode,
 * and processResponse later reads it to choose how to parse. For that reason execute should run
 * before processResponse on the same instance; until then the mode stays at its default "set".
 * Each reply is checked against the error constants first, then has OK, quotes and the prefix
 * removed. After that, read replies become an INDHCPADDRBO and test replies become per-octet
 * ranges in an INDHCPADDRTestBO.
 */
package com.weldazo.command.ut.nera;

import com.weldazo.cif.bo.INDHCPADDRBO;
import com.weldazo.cif.bo.INDHCPADDRTestBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class implements the functionality for "INDHCPADDR" command. 
 */
public class INDHCPADDR implements Command
	{
	
		/* Variable to store the Success status */
		private boolean m_bSuccess = true;
		/* Variable to store the error code from the response */
		private String m_strErrorCode = "";
		/* Variable to store the response prefix */
		private static final String RESPONSE_PREFIX="_INDHCPADDR:";
		
		/* Constants used for error handling */
		private static final String ERROR_PREFIX = "+CME ERROR:";
		private static final String CMS_ERROR = "+CMS ERROR";
		private static final String GENERIC_ERROR = "ERROR";
		private static final String ADDVALUE_ERROR = "IAERROR";
		private static final String TT_ERROR = "ITERROR";
		private static final String NERA_ERROR = "INERROR";
		private static final String HNS_ERROR = "IHERROR";
		/**
		 * The generic "ERROR" is a substring of every other error constant, so the checks in
		 * findErrorPattern must try the specific ones first.
		 */
		private static final String INMARSAT_ERROR = "IERROR";
		/* Variable to store the mode form user input */
		private String m_strMode = "set";
		
		
		Response cmdResponse;
		
		/**
		 * Method to execute the command.
		 * 
		 * @param strMode
		 *            String containing mode
		 * @param objParam
		 *            INDHCPADDRBO containing the start, end, mask and gateway addresses
		 * @param utState
		 *            UTState used to send the command
		 * @throws ConnectionException
		 *             Exceptions to be handled
		 */
		
		public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException
		{
			/* variable to store the generated command */
			String strCommand = "";
			/* variable to store the INDHCPADDRBO object */
		
			INDHCPADDRBO dhcp = (INDHCPADDRBO) objParam;
			// Kept so that processResponse can interpret the next reply according to the command
			// that was sent.
			m_strMode=strMode;
		
			// Modes are matched here with case-sensitive equals, while processResponse matches
			// them ignoring case.
			if (m_strMode.equals("test"))
			{
				strCommand = "AT_INDHCPADDR=?";
			}
			else if (m_strMode.equals("read"))
			{
				strCommand = "AT_INDHCPADDR?";
			}
			else if (m_strMode.equals("set"))
			{
				// dhcp is only dereferenced in this branch, so test and read can be called with a
				// null objParam.
				String m_strStart = dhcp.getSartAddr();
				String m_strEnd = dhcp.getEndAddr();
				String m_strMask = dhcp.getMaskAddr();
				String m_strGateway = dhcp.getGWAddr();
				
				strCommand = 
					new StringBuffer()	
					.append("AT_INDHCPADDR=")
					.append(m_strStart)
					.append(",")
					.append(m_strEnd)
					.append(",")
					.append(m_strMask)
					.append(",")
					.append(m_strGateway)
					.toString();
			}
			utState.sendData(strCommand);
		}
		
		/**
		 * Method to process the response
		 * 
		 * @param response
		 *            String containing response
		 * @return Response
		 */
		public Response processResponse(String response)
		{
			
			String parseRes = "";
			String Strresponse =response;
			String startAddr="";
			String endAddr="";
			String maskAddr="";
			String gtwAddr="";

			Strresponse = StringUtilities.removeBeginNewLine(Strresponse);
			Strresponse = StringUtilities.removeEndNewLine(Strresponse);
			// A failed check gives a Response carrying only the error code: either the whole reply
			// text or MMI_9999.
			if (!findErrorPattern(Strresponse))
			{
				cmdResponse = new Response(null,m_strErrorCode);
			}
			else
			{
				Strresponse = StringUtilities.removeEndOK(Strresponse);
				Strresponse = StringUtilities.removeDoubleQuotes(Strresponse);
				/*To parse the response*/
			
				int beginIndex = Strresponse.indexOf(RESPONSE_PREFIX);
				// If the prefix is missing, the whole cleaned reply is parsed as it is.
				if (beginIndex != -1)
				{
					Strresponse = Strresponse.substring(beginIndex + RESPONSE_PREFIX.length());
				}
				if(m_strMode.equalsIgnoreCase("set"))
				{
					cmdResponse = new Response(Strresponse,null);
				}
				else if(m_strMode.equalsIgnoreCase("read"))
				{
						Vector vector = StringUtilities.getGroupedList(Strresponse);
						if(!vector.isEmpty())
						{
							// Elements are taken by position as start, end, mask and gateway; any
							// that are absent stay as empty strings in the business object.
							startAddr = (String) vector.get(0);
							startAddr = startAddr.trim();
							startAddr = StringUtilities.removeQuotes(startAddr);
							if(vector.size() > 1)
							{
								endAddr = (String) vector.get(1);
								endAddr = endAddr.trim();
								endAddr = StringUtilities.removeQuotes(endAddr);
							}
							if(vector.size() > 2)
							{
								maskAddr = (String) vector.get(2);
								maskAddr = maskAddr.trim();
								maskAddr = StringUtilities.removeQuotes(maskAddr);
							}
							if(vector.size() > 3)
							{
								gtwAddr = (String) vector.get(3);
								gtwAddr = gtwAddr.trim();
								gtwAddr = StringUtilities.removeQuotes(gtwAddr);
							}
						}
			
						System.out.println(startAddr+" "+endAddr+" "+maskAddr+" "+gtwAddr);
						INDHCPADDRBO indhcp = new INDHCPADDRBO(startAddr, endAddr, maskAddr, gtwAddr);
						cmdResponse = new Response(indhcp,null);
				
				}	
				else if(m_strMode.equalsIgnoreCase("test"))
				{
					Vector m_vectorListtest = StringUtilities.getGroupedList(Strresponse);
					System.out.println("test");
					String[] addrArry = split(Strresponse,",");
					for(int p=0;p<addrArry.length;p++)
					{
						// Inserting at index p shifts the grouped elements back, so when there are
						// at least four comma fields, indices 0 to 3 hold the comma-split fields.
						m_vectorListtest.add(p,addrArry[p]);
					}
					String startRng = (String)m_vectorListtest.get(0);
					String endRng = (String)m_vectorListtest.get(1);
					String maskRng = (String)m_vectorListtest.get(2);
					String gtwRng = (String)m_vectorListtest.get(3);
					List firstList=new ArrayList();
					firstList=IPaddressTokenizer(startRng);
					List secondList=new ArrayList();
					secondList=IPaddressTokenizer(endRng);
					List thirdList=new ArrayList();
					thirdList=IPaddressTokenizer(maskRng);
					List fourthList=new ArrayList();
					fourthList=IPaddressTokenizer(gtwRng);
					List finalList=new ArrayList();
					// The result is four lists, one for each address field, each holding low and
					// high bounds per octet.
					finalList.add(firstList);
					finalList.add(secondList);
					finalList.add(thirdList);
					finalList.add(fourthList);
					
					System.out.println(finalList);
					INDHCPADDRTestBO addrListBo = new INDHCPADDRTestBO(finalList);
					cmdResponse = new Response(addrListBo,null);
				} 
			}
			
			
			return cmdResponse;
			
		}
		/**
		 * Splits on dots and turns each octet range into two entries. For
		 * "(1-254).(0-255).(0-255).(1-254)" it returns [1, 254, 0, 255, 0, 255, 1, 254]; m always
		 * equals the list size, so each add appends.
		 */
		private List IPaddressTokenizer(String addr)
		{
			String IPAddr=addr;
			StringTokenizer st= new StringTokenizer(addr,".");
			String Value="";
			List temParsedList= new ArrayList();
			List finalList= new ArrayList();
			int i=st.countTokens();
			for(int k=0;k<i;k++)
			{
				String tempParsedValue = st.nextToken();
				temParsedList.add(k,tempParsedValue);
			}
				
			int m=0;
			for(int j=0;j<i;j++)
			{
				Value =(String) temParsedList.get(j);
				String[] Arry = miniParser(Value);
				finalList.add(m,Arry[0]);
				finalList.add(m+1,Arry[1]);
				m=m+2;
			}
			return finalList;
			
			
		}
		/**
		 * Each dot part must contain a "-"; with none, split returns one element and reading index
		 * 1 fails.
		 */
		private String[] miniParser(String m_straddr)
		{
			List secList= new ArrayList();
			String addr= m_straddr;
			// The token uses this class's replaceAll, where "\\(" is a set of delimiter
			// characters, not a regex, so backslashes and "(" are both removed: "(0-255)" becomes
			// "0-255)" and then "0-255".
			m_straddr=replaceAll(m_straddr,"\\(","");
			m_straddr=replaceAll(m_straddr,"\\)","");
			String[] addrArry = split(m_straddr,"-");
			System.out.println(addrArry[0]+"     "+addrArry[1]);
			return addrArry;
		}
		
		public String[] split(String value, String character) {
			
				// StringTokenizer skips empty fields, so "a,,b" gives two elements and an empty
				// value gives a zero-length array.
				StringTokenizer st = new StringTokenizer(value,character);
				int i=st.countTokens();
				String[] addrArry= new String[i];
				for(int k=0;k<i;k++)
				{
					addrArry[k] = st.nextToken();
					System.out.println("array elements is =  "+addrArry[k] );
				}
				return addrArry;
			}
		
		/**
		 * Removes every character of sourceToken and joins the remaining pieces with targetToken;
		 * runs of those characters collapse into one join. The input needs at least one other
		 * character, or the first nextToken throws.
		 */
		public String replaceAll(String originalString, String sourceToken, String targetToken) {
			String dstString="";
			StringTokenizer st = new StringTokenizer(originalString,sourceToken);
			int i=st.countTokens();
			dstString = st.nextToken();
			for(int k=1;k<i;k++)
			{
				String myString = st.nextToken();
				dstString = dstString.concat(targetToken);
				dstString = dstString.concat(myString);
			}
			return dstString;
		}
		/**
		 * Method for finding the error patterns in the response
		 * This method will get the important Error pattern from the entire response 
		 * Also it will find only the simple Error patterns like 
		 * +CMS ERROR ,+CME ERROR, ERROR
		 * 
		 * @param strResponse
		 *            String contains response
		 */
		public boolean findErrorPattern(String strResponse)
		{
			// A null reply counts as a failure with code MMI_9999.
			if(strResponse!=null)
			{
				if (strResponse.indexOf(ERROR_PREFIX) != -1)
				{
					
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(CMS_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(ADDVALUE_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(NERA_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(TT_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(HNS_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(INMARSAT_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(GENERIC_ERROR) != -1)
				{
					// Reached only for a bare ERROR, which has no code text of its own to return.
					m_bSuccess = false;
					/*
					 * Here setting the error code to "MMI_9999" because for the
					 * non specific ERROR we have put the error message as MMI.
					 * (There is no Error portion from the response)
					 */
					m_strErrorCode = "MMI_9999";
				}
			}
			else
			{
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		return m_bSuccess;
		}
		public static void main(String[] args) {
			INDHCPADDR ind=new INDHCPADDR();
			// Since execute is never called, m_strMode keeps its default "set", so this sample
			// reply goes through the set branch.
			ind.processResponse("_INDHCPADDR:\r\n\r\nOK\r\n");
		}
	}
