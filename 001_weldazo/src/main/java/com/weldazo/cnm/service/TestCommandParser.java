/*
 * Turns the first group that StringUtilities.getGroupedList finds in a reply into the list
 * RangeConverter builds from that group's inner text.
 */
package com.weldazo.cnm.service;

import com.weldazo.cnm.service.utility.RangeConverter;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class TestCommandParser {

	StringTokenizer st = null;
	List list = new Vector();
	
	public TestCommandParser(){}
	
	public List parsedResponse(String strReceivedResponse)
	{
		Vector v = com.weldazo.cnm.service.utility.StringUtilities.getGroupedList(strReceivedResponse);
		
		// Only element 0 is used; any later groups are ignored.
		String suppCids = (String) v.get(0);
		
		String list1 = removeBrackets(suppCids);
		
		return RangeConverter.rangeConverter(list1);
	}
	
	// Drops the first character and everything from the first ")" on.
	private String removeBrackets(String strSuppCids)
	{	
		String strExtract =" ";
		
		// For "(1-3)" the result is "1-3"; with no ")" in the text, index2 is -1 and substring
		// throws StringIndexOutOfBoundsException.
		int index2 = strSuppCids.indexOf(")");
		
		strExtract = strSuppCids.substring(1,index2);
		
		return strExtract;
	}
}
