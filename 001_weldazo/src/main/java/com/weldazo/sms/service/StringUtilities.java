package com.weldazo.sms.service;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class provides string utilities
 */
public class StringUtilities {
	
	/**
	 * This function splits the string using a delim
	 * @param str The input string to be splitted.
	 * @param delim The delim to be used for splitting.
	 * @return A string array
	 */
	public static String[] split(String str,String delim){
        // Consecutive delimiters yield no empty tokens. For example, "a,,b" split on "," gives
        // {"a","b"}.
        StringTokenizer st=new StringTokenizer(str,delim);
        String[] tokensArray=new String[st.countTokens()];
        int i=0;
        while(st.hasMoreTokens())
            tokensArray[i++]=st.nextToken();
        return tokensArray;
	}
 
	/**
	 * This function removes the double quotes from the begining and 
	 * end of the string.
	 * @param str The input string to be stripped of quotes.
	 * @return The string with out quotes
	 */	
	public static String removeQuotes(String str){
		// endIndex 0 means no closing quote was found, and beginIndex -1 that no opening quote was.
		int beginIndex = -1;
		int endIndex = 0;
		
		if(str.startsWith("\"")){
			beginIndex=str.indexOf("\"");
		}
		if(str.endsWith("\"")){
			endIndex=str.lastIndexOf("\"");
		}
		// Both quotes are required; abc" is returned unchanged.
		if(beginIndex+1!=0&&endIndex!=0){
			// A lone quote gives begin 1 and end 0 here, so substring throws.
			str=str.substring(beginIndex+1,endIndex);
		}
					
		return str;
	}
	
	/**
	 * This function removes new line\carriage returns detected at
	 * the beginning of a string
	 * @param str The input string
	 * @return The converted string with EOL chars removed at the beggining
	 */
	public static String removeBeginNewLine(String str){
		int l;
		if(str == null){
			return str;
		}else{
			// The loop strips any mix of leading CR and LF until another character or the end of
			// the string is reached.
			while(true){
				if(str.startsWith("\r\n")){
					l = str.length();
					str = str.substring(2, l);
				}else if(str.startsWith("\r") || str.startsWith("\n")){
					l = str.length();
					str = str.substring(1, l);
				}else break;
			}
			return str;
		}	
	}
	
	/**
	 * This function removes new line\carriage returns detected at the
	 * end of a string
	 * @param str The input string
	 * @return The converted string with EOL chars removed at the end
	 */
	public static String removeEndNewLine(String str){
		
		int l;
		String strDelim = "\r\n";
		if ( str == null)
		{
			return str;
		}	
		else
		{
			// "\r\n" is tested first so a pair is removed in one pass. Lone CR or LF are then
			// removed one at a time.
			while (true)
			{
				if (str.endsWith(strDelim))
				{
					l = str.length();
					str = str.substring(0, l - strDelim.length());
				}
				else if (str.endsWith("\r") || str.endsWith("\n"))
				{
					l = str.length();
					str = str.substring(0, l - 1);
				}
				else break;
			}
			return str;
		}	
	}
	
	/**
	 * This function removes new line\carriage returns detected at 
	 * the end of a string and the OK string
	 * @param str The input string
	 * @return The converted string with OK and EOL chars removed at the end
	 */
	public static String removeEndOK(String str)
	{

		int l;
		if ( str == null)
		{
			return str;
		} 
		else 
		{
			// "OK" is removed only once and only at the very end. Line breaks before it are
			// stripped afterwards, so "x\r\nOK" becomes "x".
			if (str.endsWith("OK")) 
			{
			    l = str.length();
			    str = str.substring(0, l - 2);
			}
			while (true) 
			{
			    if (str.endsWith("\r\n")) 
				{
					l = str.length();
					str = str.substring(0, l - 2);
			    } 
				else if (str.endsWith("\r") || str.endsWith("\n")) 
				{
					l = str.length();
					str = str.substring(0, l - 1);
			    } 
				else 
					break;
			}	
			return str;
		}	
	}
	/**
	 * This function replaces the old sting with the new string
	 * @param aInput the search string
	 * @param aOldPattern old pattern
	 * @param aNewPattern new pattern
	 * @return the modified string
	 */
	public static String oldReplace(String aInput,	String aOldPattern,	String aNewPattern)
	{
		StringBuffer result = new StringBuffer();
		
		int startIdx = 0;
		int idxOld = 0;
		// An empty old pattern matches at the same index forever, so this loop never ends.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		 {
		  
		  result.append(aInput.substring(startIdx, idxOld));
		  result.append(aNewPattern);
		  
		  // Matches do not overlap. Replacing ",," in ",,," replaces only the first pair, which is
		  // why getGroupedList calls this twice.
		  startIdx = idxOld + aOldPattern.length();
		}
		
		result.append(aInput.substring(startIdx));
		
		return result.toString();
	}
	/**
	 * This fucntion extract the individual values from the parantheses.
	 * @param str string containing parantheses seperated multiple
	 * values
	 * @return returns a vector containing string values that does not 
	 * contain comma separated strings
	 */
	static public Vector getGroupedList(String str)
	{
		//modifications required to the input string to get the desired
		//string input format
		str = oldReplace(str, ",,",", ,").trim();
		// The second pass catches pairs left by overlap. For example, ",,," becomes ", , ," after
		// both passes.
		str = oldReplace(str, ",,",", ,").trim();

		String strElement;
		Vector retVector = null;
		StringTokenizer strTokenizer;
		Vector vector = new Vector();
		boolean bFound = false;
		StringBuffer strbufATCommandBuffer = new StringBuffer(str);
		
		// Groups are extracted only if "(", ")" and "," are all present. Otherwise the string is
		// split on commas as it is.
		if ((str.indexOf("(")!=-1) && (str.indexOf(")") != -1) && (str.indexOf(",") != -1))
		{
			bFound = true;
			int nCharFound = new String(strbufATCommandBuffer).indexOf(String.valueOf(","));
			int nStCode=0;
			int nEnCode=0;
			if(nCharFound !=-1)
			{
				while(nCharFound != -1)
				{
					nStCode=0;
					nEnCode=0;
					int nIndexCode = strbufATCommandBuffer.length();
					// The first "(" and the first ")" are taken, so nested groups are not handled.
					nStCode = new String(strbufATCommandBuffer).indexOf(String.valueOf("("),0);
					nEnCode = new String(strbufATCommandBuffer).indexOf(")",0);
					vector.add(strbufATCommandBuffer.substring(nStCode,nEnCode+1));
					//each parenthesised group is replaced by a "#" placeholder
					strbufATCommandBuffer= strbufATCommandBuffer.replace(nStCode,nEnCode + 1,"#");
					// The loop ends when no "(" remains. A "(" with no later ")" makes substring
					// fail.
					nCharFound = new String(strbufATCommandBuffer).indexOf(String.valueOf("("));
				}
			}
			
		}
		else
			bFound = false;
		
		// Commas inside groups are gone by now because each group was replaced with "#", so the
		// split sees only top-level values. For example, "2,(0,1),3" gives "2", "(0,1)", "3".
		strTokenizer = new StringTokenizer(strbufATCommandBuffer.toString(),",");
		int nCnt=0;
		int counter = 0;
		retVector = new Vector();
		while(strTokenizer.hasMoreTokens())
		{
			counter++;
			strElement = strTokenizer.nextToken().trim();
			// A literal "#" value in the input would also take a group, in order.
			if(strElement.equals("#")){
				retVector.add(vector.get(nCnt));
				nCnt++;
			}
			else{
				retVector.add(strElement);
			}
		}
		return retVector;
	}
	/**
	 * This fucntion removes the double quotes from the begining and 
	 * end of the string.
	 * @param str The input string to be stripped of quotes.
	 * @return The string with out quotes
	 */	
	public static String removeDoubleQuotes(String str){
		// Unlike removeQuotes, a lone "\"" passes here: it has start and end both 0, so
		// substring throws.
		if(str.startsWith("\"") && str.endsWith("\"")){
			int start  = str.indexOf("\"");
			int end  =  str.lastIndexOf("\"");
			str = str.substring(start+1,end);
		}
		return str;
	}
	
}
