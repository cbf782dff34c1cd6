/*
 * Parses a +CGEQREQ capability response, held as a constant in the code, into a CGEQREQInfo.
 * StringUtilities.getGroupedList splits the text after the prefix into positional fields. The two
 * private helpers turn the parenthesised value sets in those fields into lists. Seven of the lists
 * are also printed to standard output. The class has no fields, so calls share no state.
 */
package com.weldazo.cnm.service;

import com.weldazo.cnm.bo.CGEQREQInfo;
import com.weldazo.cnm.service.utility.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * Helper class for QoS Screen PDP Operations
 *
 */

public class CGEQREQCommandHelper
{

	/**
	 * Every call parses the same constant text. Fields 0 and 2 to 5 go into the result as raw
	 * strings, and the other fields go through a helper first.
	 */
	public CGEQREQInfo processCommand()
	{
		String cmd = "+CGEQREQ: (\"IP\", \"PPP\"),(0-4),,,,,(0-2),,,,(0-3),,";
		
		int index = cmd.indexOf("+CGEQREQ:");
		
		if(index != -1)
		{
			/*Strip the "+CGEQREQ:" prefix.*/
			String parseStr = cmd.substring(9);
			
			// Fields are read only by position, 0 to 12, so the grouped list must hold at least 13
			// entries or Vector.get throws ArrayIndexOutOfBoundsException.
			Vector vector = StringUtilities.getGroupedList(parseStr);
			
			String pdpType = (String)vector.get(0);
			String trafficClass = (String) vector.get(1);
			
			List trafficClassSupportedValuesList = getSupportedValuesList(trafficClass);
			
			String MaxUplink = (String)vector.get(2);
			String MaxDownLink = (String)vector.get(3);
			String guaranteedUplink = (String)vector.get(4);
			String guaranteedDownlink = (String)vector.get(5);
			
			String delivaryOrder = (String)vector.get(6);
			List deliveryOrderSupportedValuesList = getSupportedValuesList(delivaryOrder);
			
			String maxSDUSize =(String)vector.get(7);
			List maxSDUSizeSupportedValuesList = getSupportedValuesList(maxSDUSize);
			
			String SDUErrorRatio = (String)vector.get(8);
			// Error-ratio fields use the separate helper, so range ends stay as strings and are
			// not parsed or expanded as integers.
			List SDUErrorRatioSupportedValesList = getErrRatioSupportedValuesList(SDUErrorRatio);
			
			String residualBitErrorRatio = (String)vector.get(9);
			List residualBitErrorRatioSupportedValesList = getErrRatioSupportedValuesList(residualBitErrorRatio);
			
			String deliveryOfErrSDU = (String)vector.get(10);
			List deliveryOfErrSDUSupportedValuesList = getSupportedValuesList(deliveryOfErrSDU);
			
			String trafficHandlingPriority = (String)vector.get(11);
			List THPSupportedValuesList = getSupportedValuesList(trafficHandlingPriority);
			
			String transferDelay = (String)vector.get(12);
			List transferDelaySupportedValuesList = getSupportedValuesList(transferDelay);
			
			
			// These loops print seven parsed lists, one element per line; the traffic class list
			// is not printed.
			System.out.println("DELIVARY ORDER");
			for(int i =0; i<deliveryOrderSupportedValuesList.size(); i++) 
			{
				System.out.println(deliveryOrderSupportedValuesList.get(i));
			}
			
		

			System.out.println("MAXIMUM SDU SIZE");
			for( int i =0; i<maxSDUSizeSupportedValuesList.size(); i++)
			{
				System.out.println(maxSDUSizeSupportedValuesList.get(i));
			}
			
			System.out.println("SDU ERROR RATIO ");
			for(int i = 0; i<SDUErrorRatioSupportedValesList.size(); i++)
			{
				System.out.println(SDUErrorRatioSupportedValesList.get(i));
			}

			System.out.println("RESIDUAL BIT ERROR RATIO");
			for(int i = 0; i <residualBitErrorRatioSupportedValesList.size(); i++)
			{
				System.out.println(residualBitErrorRatioSupportedValesList.get(i));
			}	


			System.out.println("DELIVARY OF ERRORNEOUS SDU");
			for(int i = 0; i<deliveryOfErrSDUSupportedValuesList.size(); i++)
			{
				System.out.println(deliveryOfErrSDUSupportedValuesList.get(i));
			}	

			System.out.println("TRAFFIC HANDLING PRIORITY");
			for(int i=0; i<THPSupportedValuesList.size(); i++)
			{
				System.out.println(THPSupportedValuesList.get(i));
			}	

			System.out.println("TRANSFER DELAY");
			for(int i =0; i <transferDelaySupportedValuesList.size(); i++)
			{
				System.out.println(transferDelaySupportedValuesList.get(i));
			}

			return new CGEQREQInfo(pdpType, trafficClassSupportedValuesList, MaxUplink,
											MaxDownLink, guaranteedUplink, guaranteedDownlink, 
											deliveryOrderSupportedValuesList, maxSDUSizeSupportedValuesList,
											SDUErrorRatioSupportedValesList, residualBitErrorRatioSupportedValesList, 
											deliveryOfErrSDUSupportedValuesList, THPSupportedValuesList, 
											transferDelaySupportedValuesList);

		}

		return null;
		
	}
	
	/**
	 * Runs the parse once and discards the result, so the printed lists are its only visible
	 * output.
	 */
	public static void main(String args[])
	{
		CGEQREQCommandHelper helper = new CGEQREQCommandHelper();

		helper.processCommand();
	}
	
	/**
	 * Returns the list of supported values.
	 *
	 * @param responseString String - The string from which the list is to be formed.
	 */
	private List getSupportedValuesList(String responseString)
	{
		List resultList = new ArrayList();
		
		// Only the first "(" and first ")" are used. If either is missing, the whole string is
		// returned as a single element. If ")" comes before "(", substring throws
		// StringIndexOutOfBoundsException.
		int start = responseString.indexOf("(");
		int end = responseString.indexOf(")");

		if(start != -1 && end != -1)
		{
			responseString = responseString.substring(start+1,end);
			
			int commaIndex = responseString.indexOf(",");
			
			if(commaIndex != -1)
			{
				// StringTokenizer skips empty tokens, so "(1,,2)" yields two entries. For example
				// "(0-2,5)" gives Integers 0, 1, 2 and then the String "5", so the list can mix
				// Integer and String elements.
				StringTokenizer st = new StringTokenizer(responseString,",");
				
				while(st.hasMoreTokens())
				{
					String token = st.nextToken();
					
					int _index = token.indexOf("-");
					
					if(_index != -1)
					{
						// Both bounds must be plain integers with no spaces, or parseInt throws
						// NumberFormatException. If max is below min the loop adds nothing.
						int minVal = Integer.parseInt(token.substring(0,_index));
						int maxVal = Integer.parseInt(token.substring(_index+1));
						
						for(int i= minVal; i<= maxVal; i++)
						{
							resultList.add(new Integer(i));
						}
					}
					else
					{
						resultList.add(token);
					}
				}

				return resultList;
			}
			else
			{
				// Without commas the content is one value or one range; "(0-4)" gives Integers 0,
				// 1, 2, 3, 4, while "(x)" gives the single String "x".
				int _index = responseString.indexOf("-");
				
				if(_index != -1)
				{
					
					int minVal = Integer.parseInt(responseString.substring(0,_index));
					int maxVal = Integer.parseInt(responseString.substring(_index+1));
				
				
					for(int i=minVal; i <= maxVal; i++)
					{
						resultList.add(new Integer(i));
					}
				
					return resultList;
				}
				else
				{
					resultList.add(responseString);
				}
			}
		}
		else
		{
			resultList.add(responseString);
		}

		return resultList;
	}


	/**
	 * Returns the supported values for SduErrorRatio/ResidualBitErrorRatio list.
	 *
	 * @param responseString String - The string from which the list is to be formed.
	 * @return List - The list of supported values.
	 */
	private List getErrRatioSupportedValuesList(String responseString)
	{
		List resultList = new ArrayList();
		
		// Same scan as getSupportedValuesList, but a range is not expanded. Each token with a "-"
		// is split at its first hyphen into its two end strings, so "(1-3,7)" gives "1", "3", "7".
		// No number is parsed, so this method never throws NumberFormatException.
		int start = responseString.indexOf("(");
		int end = responseString.indexOf(")");

		if(start != -1 && end != -1)
		{
			responseString = responseString.substring(start+1,end);
			
			int commaIndex = responseString.indexOf(",");
			
			if(commaIndex != -1)
			{
				StringTokenizer st = new StringTokenizer(responseString,",");
				
				while(st.hasMoreTokens())
				{
					String token = st.nextToken();
					
					int _index = token.indexOf("-");
					
					if(_index != -1)
					{
						resultList.add(token.substring(0,_index));
					
						resultList.add(token.substring(_index+1));
					}
					else
					{
						resultList.add(token);
					}
				}

				return resultList;
			}
			else
			{
				int _index = responseString.indexOf("-");
				
				if(_index != -1)
				{
					resultList.add(responseString.substring(0,_index));
					
					resultList.add(responseString.substring(_index+1));
				}
				else
				{
					resultList.add(responseString);
				}
			}

		}
		else
		{
			// A string with no parenthesised group comes back unchanged as the only element.
			resultList.add(responseString);
		}

		return resultList;
	}


	
}
