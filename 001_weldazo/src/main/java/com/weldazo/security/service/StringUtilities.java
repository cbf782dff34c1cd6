package com.weldazo.security.service;

import java.util.StringTokenizer;
import java.util.Vector;

public class StringUtilities
{
	/**
	 * Replaces every occurrence of <code>aOldPattern</code> in <code>aInput</code> with <code>aNewPattern</code>.
	 */
	public static String oldReplace(String aInput, String aOldPattern, String aNewPattern)
	{
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Create the vector with the paranthesis enclosed elements in it as a single element. For Example: contact = (100,"test"),(100,"test2") after executing the function the vector will be [ (100,"test"),(100,"test2")]
	 * 
	 * Input : String which need to be completed, having paranthesis enclosed data
	 */
	public static Vector getGroupedList(String input)
	{
		/* append the space if the elements are blank */
		input = StringUtilities.oldReplace(input, ",,", ", ,").trim();
		// The replacement is applied twice because one pass leaves every other gap in a run. ",,,"
		// becomes ", ,," after the first pass and ", , ," after the second.
		input = StringUtilities.oldReplace(input, ",,", ", ,").trim();
		Vector vector = new Vector();
		boolean bFound = false;
		StringBuffer strbufATCommandBuffer = new StringBuffer(input);

		// Grouping happens only when "(", ")" and "," are all present. Otherwise the input is
		// split on commas alone.
		if (((input).indexOf("(") != -1) && ((input).indexOf(")") != -1 && ((input).indexOf(",") != -1)))
		{
			bFound = true;

			int nCharFound = 0;
			int nStCode = 0;
			int nEnCode = 0;

			/*
			 * iterate through the comma loop, now here it will be as the first element having paranthesis, then when we come across the comma the element enclosed in paranthesis is stored as one element in the vector and
			 * placed with #.
			 */
			nCharFound = (new String(strbufATCommandBuffer)).indexOf(String.valueOf(","));

			if (nCharFound != -1)
			{
				// Each pass copies the first "(...)" group into vector and puts "#" in its place.
				// The loop ends when no "(" is left. The groups must be balanced and not nested,
				// or the substring indexes go wrong.
				while (nCharFound != -1)
				{
					nStCode = 0;
					nEnCode = 0;
					nCharFound = strbufATCommandBuffer.length();

					nStCode = (new String(strbufATCommandBuffer)).indexOf(String.valueOf("("), 0);
					nEnCode = (new String(strbufATCommandBuffer)).indexOf(")", 0);

					vector.add(strbufATCommandBuffer.substring(nStCode, nEnCode + 1));
					strbufATCommandBuffer = strbufATCommandBuffer.replace(nStCode, nEnCode + 1, "#");
					nCharFound = (new String(strbufATCommandBuffer)).indexOf(String.valueOf("("));
				}
			}
		}
		else
			bFound = false;

		StringTokenizer strTokenizer = new StringTokenizer(strbufATCommandBuffer.toString(), ",");
		int nCnt = 0;
		int counter = 0;
		Vector retVector = new Vector();

		while (strTokenizer.hasMoreTokens())
		{
			counter++;
			String strElement = (strTokenizer.nextToken()).trim();

			// Every "#" token is swapped back for the next saved group, in order. A literal "#" in
			// the input would take a group out of turn.
			if (strElement.equals("#"))
			{
				retVector.add((String) vector.get(nCnt));
				nCnt++;
			}
			else
			{
				retVector.add(strElement);
			}
		}

		return retVector;
	}

	/*
	 * Validating the string with letters a-z, A-Z or underscore (_) and a length below 20; return true when it fulfils the condition else false
	 */
	public static boolean validate(String fileName)
	{
		boolean bCheck = false;

		if (fileName.length() < 20)
		{
			for (int i = 0; i < fileName.length(); i++)
			{
				char element = fileName.charAt(i);
				if (((element >= 'A') && (element <= 'Z')) || ((element >= 'a') && (element <= 'z')) || (element == '_'))
				{
					bCheck = true;
				}
				else
				{
					bCheck = false;
					break;
				}
			}
		}
		else
			bCheck = false;

		return bCheck;
	}

	/**
	 * The length limit is exclusive: with length 5, at most 4 digits pass. An empty string returns
	 * false.
	 */
	public static boolean validateNumeric(String strInput, int length)
	{
		boolean bCheck = false;

		if (strInput.length() < length)
		{
			for (int i = 0; i < strInput.length(); i++)
			{
				char element = strInput.charAt(i);
				if ((element >= '0') && (element <= '9'))
				{
					bCheck = true;
				}
				else
				{
					bCheck = false;
					break;
				}
			}
		}
		else
			bCheck = false;

		return bCheck;
	}

	public static String removeDoubleQuotes(String value)
	{
		// Only one pair of surrounding quotes is removed. A lone "\"" is left alone by the length
		// check.
		if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
		{
			int start = value.indexOf("\"");
			int end = value.lastIndexOf("\"");
			value = value.substring(start + 1, end);
		}
		return value;
	}

}
