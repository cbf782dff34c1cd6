package com.weldazo.cnm.service.utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class StringUtilities {

	/**
	 *  Replaces occurrences of a string in a given input string with a new pattern 
	 *  string.
	 *
	 * @param  aInput - The input To check
	 * @param  aOldPattern - The Pattern To Equal
	 * @param  aNewPattern - The Pattern To Replace
	 * @return String - Returns the Replaced Value
	 */

	public static String oldReplace(String aInput, String aOldPattern, String aNewPattern){

		final StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld   = 0;
		// An empty aOldPattern would match at the same index forever, so callers must pass a
		// non-empty pattern.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
  			//grab a part of aInput which does not include aOldPattern
  			result.append( aInput.substring(startIdx, idxOld) );
 	 		//add aNewPattern to take place of aOldPattern
  			result.append( aNewPattern );
  			//reset the startIdx to just after the current match,
			//to see 
			//if there are any further matches 
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput 
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
  /*
   * Function : Get Grouped List
   * 
   * The Following Function is used to get the vector Containg the Value Pairs 
   * from and based on "," Comma, Which has Value groped by operators.  
   *    
   */
	public static Vector getGroupedList(String str)
	{
		//empty values between commas are filled with a blank,
		//so replace the occurances 
		//of ',,' with ', ,'
		str=oldReplace(str,",,",", ,").trim();
		// One pass cannot fix ",,," because the matches overlap, so a second pass fills the gap
		// that remains.
		str=oldReplace(str,",,",", ,").trim();
		
		Vector vector= new Vector();
		StringBuffer strbufATCommandBuffer=new StringBuffer(str);
		int nStCode=0;
		int nEnCode=0;
		if((str.indexOf("(")!=-1 && str.indexOf(")")!=-1) && str.indexOf(",")!=-1)
		{
			int nCharFound=new String(strbufATCommandBuffer).indexOf(String.valueOf(","));
			if(nCharFound!=-1)
			{	
				while(nCharFound!=-1)
				{
					nStCode=0;
					nEnCode=0;
					// Each group found is swapped for "#" and kept in vector, in order, so the
					// tokens can later be mapped back to their groups.
					nStCode=new String(strbufATCommandBuffer).indexOf(String.valueOf("("),0);
					// Groups must not nest; the first ")" is paired with the first "(", and a "("
					// with no later ")" makes the substring call throw.
					nEnCode=new String(strbufATCommandBuffer).indexOf(")",0);
					vector.add(strbufATCommandBuffer.substring(nStCode,nEnCode+1));
					strbufATCommandBuffer=strbufATCommandBuffer.replace(nStCode,nEnCode+1,"#");
					nCharFound=new String(strbufATCommandBuffer).indexOf(String.valueOf("("));
				}
			}
		}
		//  Now Separating out the Rest of value pairs Header Based DataList.
		System.out.println("Before " + strbufATCommandBuffer);
		int nCnt=0;
		Vector retVector=new Vector();
		List List = getTokens(strbufATCommandBuffer.toString(),",");
		Iterator iterator = List.iterator();
		while(iterator.hasNext()){
			String str1=(String)iterator.next();
			str1= str1.trim();
			// The n-th "#" token is replaced by the n-th group removed above; a literal "#" in the
			// input would take a group's place.
			if(str1.equals("#"))
			{
				retVector.add(vector.get(nCnt));
				nCnt++;
			}
			else
			{		
				retVector.add(str1);
			}
		}
		return retVector;
	}//end of method
	/**
	 * True only for a non-empty name under 20 characters made of ASCII letters and underscores; an
	 * empty name gives false.
	 */
	public static boolean validate(String fileName) 
  	{	
  	  	boolean bCheck=false;
  	  	int element;
  	  	
  	  	if(fileName.length()<20)
  	  	{
  	  		for(int i=0;i<fileName.length();i++)
	  	  	{
	  	  		element = fileName.charAt(i);
	  	  		if((element >= 65 && element <= 90) || (element >= 97 && element <= 122) || element == 95)
	  			{
	  	  			bCheck=true;
	  			}
	  		  	else
	  		  	{
	  		  		bCheck=false;
	  		  		break;
	  		  	}
	  		}
	  	}
  	  	else
  	  	{
  	  		bCheck=false;
  	  	}
  		return bCheck;
  	}
	
	
	/**
	 * True only for a non-empty string shorter than length holding ASCII digits 0 to 9 only.
	 */
	public static boolean validateNumeric(String strInput,int length) 
  	{	
  	  	boolean bCheck=false;
  	  	int element;
  	  	
  	  	if(strInput.length()<length)
  	  	{
  	  		for(int i=0;i<strInput.length();i++)
  	  		{
  	  			element = strInput.charAt(i);
  	  			if(element >= 48 && element <= 57)
  	  			{
  	  				bCheck=true;
  	  			}
  	  			else
  	  			{
  	  				bCheck=false;
  	  				break;
  	  			}
  	  		}
  	  	}
  	  	else
  	  	{
  	  		bCheck=false;
  	  	}
  		return bCheck;
  	}
	
	
	/**
	 * Unlike StringTokenizer, keeps empty tokens, so "a,,b" gives "a", "", "b"; j = i+1 assumes a
	 * one-character delimiter.
	 */
	private static List getTokens(String source, String delimeter) {
		
		List tokensList = new ArrayList();
		int j = 0;
		int i;
		String str;
		
		while( (i = source.indexOf(delimeter, j)) != -1 ) {
			
			str = source.substring(j,i);
			tokensList.add(str);
			j = i+1;
		}	
		str = source.substring(j);
		tokensList.add(str);
		return tokensList;
	}

}//end of class
