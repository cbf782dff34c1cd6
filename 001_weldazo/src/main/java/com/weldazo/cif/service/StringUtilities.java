package com.weldazo.cif.service;

import java.util.StringTokenizer;
import java.util.Vector;

// This class handles the string operations it is part of AT command module

public class StringUtilities
{
  /**
   * Replaces every non-overlapping match from left to right. An empty old pattern never ends the
   * loop.
   */
  public static String oldReplace(String aInput, String aOldPattern, String aNewPattern)
  {
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      
      startIdx = idxOld + aOldPattern.length();
    }
    
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  // This function splits the input string by grouping the string enclosed with in
  // parenthses
  // It is used to split the string containing comma separated grouping of values
  // enclosed within parantheses in the commands as defined in AT command specification
  public static Vector getGroupedList(String input)
  {
    // Run twice because one pass leaves every second empty field: ",,," becomes ", ,,", and only
    // then ", , ,".
    input = (input = oldReplace(input, ",,", ", ,").trim());
    input = (input = oldReplace(input, ",,", ", ,").trim());

    Vector vector = new Vector();
    int nCnt = 0;
    int counter = 0;

    boolean bFound = false;

    // Check for the validity of the input string
    // Input string is valid if it contains paranthesis and
    // if it contains some values seperated by comma
    StringBuffer strbufATCommandBuffer = new StringBuffer(input);

    // Groups are only pulled out when the input holds "(", ")" and ","; otherwise it is just split
    // on commas.
    if ((input.indexOf("(") != -1) && (input.indexOf(")") != -1) && 
      (input.indexOf(",") != -1))
    {
      bFound = true;

      // Initialization of values
      int nCharFound = new String(strbufATCommandBuffer).indexOf(String.valueOf(","));
      int nStCode = 0;
      int nEnCode = 0;
      if (nCharFound != -1)
      {
        while (nCharFound != -1)
        {
          nStCode = 0;
          nEnCode = 0;
          int nSize = strbufATCommandBuffer.length();
          nStCode = new String(strbufATCommandBuffer).indexOf(String.valueOf("("), 
          0);
          nEnCode = new String(strbufATCommandBuffer).indexOf(")", 0);
          // Each "(...)" group is saved in order and replaced by "#", so "(1,2),3" yields "#,3".
          // Nested parentheses are not supported.
          vector.add(strbufATCommandBuffer.substring(nStCode, nEnCode + 1));

          strbufATCommandBuffer = strbufATCommandBuffer.replace(nStCode, nEnCode + 1, 
            "#");
          
          nCharFound = new String(strbufATCommandBuffer).indexOf(String.valueOf("("));
        }
      }
    } else
    {
      bFound = false;
    }

    StringTokenizer strTokenizer = new StringTokenizer(strbufATCommandBuffer.toString(), 
      ",");

    counter = 0;
    Vector retVector = new Vector();

    while (strTokenizer.hasMoreTokens())
    {
      counter++;
      String strElement = strTokenizer.nextToken().trim();
      // Every "#" token is swapped for the next saved group in order, so a literal "#" field would
      // consume a group.
      if (strElement.equals("#"))
      {

        retVector.add(vector.get(nCnt));
        nCnt++;
      }
      else
      {
        retVector.add(strElement);
      }
    }
    return retVector;
  }

  //This function validates for the alphabets and underscores only

  public static boolean validate(String fileName)
  {
    boolean bCheck = false;

    // Accepts only ASCII letters and underscore, and needs fewer than 20 characters; an empty
    // string returns false.
    if (fileName.length() < 20)
    {
      for (int i = 0; i < fileName.length(); i++)
      {
        int element = fileName.charAt(i);
        if (((element >= 65) && (element <= 90)) || 
          ((element >= 97) && (element <= 122)) || (element == 95))
        {
          bCheck = true;
        }
        else
        {
          bCheck = false;
          return bCheck;
        }
      }
      return bCheck;
    }

    bCheck = false;
    return bCheck;
  }

  //This function validates the string for numeric characters only

  public static boolean validateNumeric(String strInput, int length)
  {
    boolean bCheck = false;

    // Needs strictly fewer than length characters; the range 48..59 admits ':' and ';' as well as
    // digits.
    if (strInput.length() < length)
    {
      for (int i = 0; i < strInput.length(); i++)
      {
        int element = strInput.charAt(i);
        
        if ((element >= 48) && (element <= 59))
        {
          bCheck = true;
        }
        else
        {
          bCheck = false;
          return bCheck;
        }
      }
      return bCheck;
    }

    bCheck = false;
    return bCheck;
  }
}
