/*
 * Expands a comma-separated list of numbers and x-y ranges into a list of decimal strings, so
 * "1,3-5" gives "1", "3", "4", "5".
 */
package com.weldazo.cnm.service.utility;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class RangeConverter {
	
	public static List rangeConverter(String strRangeReceived) {
		
		String str1			= " ";
		String str2			= " ";
		
		StringTokenizer st	= new StringTokenizer(strRangeReceived,",");
		List suppList		= new Vector();
		String strToken		= "";
		while (st.hasMoreTokens()) {
			
			strToken			= st.nextToken();
			int nIndexOFHyphen	= strToken.indexOf("-");
			// Tokens without a hyphen are added unchanged, with no check that they are numeric.
			if(nIndexOFHyphen == -1) {
			
				suppList.add(strToken);
			} else {
                // The x-y format means from x add all integers up to y
			 	str1 = strToken.substring(0, nIndexOFHyphen);
				str2 = strToken.substring(nIndexOFHyphen+1);
				
				// Non-numeric bounds, including an empty one as in "-5", throw
				// NumberFormatException; when x exceeds y nothing is added.
				int x = Integer.parseInt(str1);
				int y = Integer.parseInt(str2);
				for (int j = x; j <= y; j++) {
					
					suppList.add(new StringBuffer().append(j).toString());
				}
			}				
		}
		return suppList;
	}
	
	public static void main(String[] args) 
	{
	}	
}
