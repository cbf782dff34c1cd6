package com.weldazo.util.service;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This Class is responsible for doing String Manipulation operations.
 * <p>Contains static methods for following operations <br>
 * 1)  A method to split the String depending on the delimiter passed<br>
 * 2)  Method to remove quotes.<br>
 * 3)  Method to remove beginning newline.<br>
 * 4)  Method to remove ending newline.<br>
 * 5)  Removing end of OK.<br>
 * 6)  Removing Double quotes.<br>
 * 7)  Returns a vector taking into account grouped list
 */
public class StringUtilities {

    /**
     * This method splits the input string using the delimiter.
     */
    public static String[] split(String input, String delim) {
        // Empty tokens are skipped, so "a,,b" split on "," gives two elements, not three.
        StringTokenizer st = new StringTokenizer(input, delim);
        String[] tokensArray = new String[st.countTokens()];

        int i = 0;
        while (st.hasMoreTokens()) {
            tokensArray[i++] = st.nextToken();
        }

        return tokensArray;
    }

    /**
     * Remove beginning and ending quotes in a string, if any
     */
    public static String removeQuotes(String input) {
        //beginning and ending quote
        int beginIndex = 0;
        int endIndex = 0;

        boolean startingQuotes = false;
        boolean endingQuotes = false;

        // A lone quote both starts and ends the input, so "\"" becomes the empty string here.
        if (input.startsWith("\"")) {
            beginIndex = input.indexOf("\"");
            startingQuotes = true;
        }

        if (input.endsWith("\"")) {
            endIndex = input.lastIndexOf("\"");
            endingQuotes = true;
        }

        if (startingQuotes && endingQuotes) {
            // both starting and ending quote are present
            input = input.substring(beginIndex + 1, endIndex);
        } else if (startingQuotes && (!endingQuotes))	{
            // only starting quote
            input = input.substring(beginIndex + 1, input.length());
        } else if ((!startingQuotes) && endingQuotes)	{
            // only ending quote
            input = input.substring(beginIndex, endIndex);
        }

        return input;
    }

    public static String removeBeginNewLine(String input) {
        String strDelim = "\r\n";

        //check beginning newline
        if (input.startsWith(strDelim)) {
            input = input.substring(strDelim.length());
        }
        return input;
    }


    public static String removeEndNewLine(String input) {
        int nPos = 0;
        String strDelim = "\r\n";

        //check ending newline
        if (input.endsWith(strDelim)) {
            // Unlike removeBeginNewLine, the rest is also trimmed, so "a \r\n" gives "a".
            nPos = input.lastIndexOf(strDelim);
        } else {
            nPos = -1;
        }

        if (nPos != -1) {
            input = input.substring(0, nPos).trim();
        }

        return input;
    }

    /**
     * This method removes the last \r\n\r\nOK, or else the last \r\nOK, and what follows it from the input.
     */
    public static String removeEndOK(String input) {
        int nPos = 0;
        int nPosWithOut = 0;
        String strDelim = "\r\n\r\nOK";
        String strDelimWithOut = "\r\nOK";
        // The longer marker is checked first; otherwise its second line break would stay on the
        // text.
        nPos = input.lastIndexOf(strDelim);
        nPosWithOut = input.lastIndexOf(strDelimWithOut);

        if (nPos != -1 || nPosWithOut != -1) {
            if (nPos != -1) {
                // Everything after the last OK marker is cut, not just the marker itself.
                input = input.substring(0, nPos).trim();
            } else if (nPosWithOut != -1) {
                input = input.substring(0, nPosWithOut).trim();
            }
        }

        return input;
    }

    /**
     * Remove beginning and ending double quotes in a string, if both are present
     */
    public static String removeDoubleQuotes(String input) {
        int beginIndex = 0;
        int endIndex = 0;

        if (input.startsWith("\"") && input.endsWith("\"")) {
            beginIndex = input.indexOf("\"");
            endIndex = input.lastIndexOf("\"");
            // A single quote character both starts and ends the input and is returned unchanged.
            if (endIndex == beginIndex)
                return input;
            else
                input = input.substring(beginIndex + 1, endIndex);
        }

        return input;
    }

    public static Vector getGroupedList(String input) {
		// Run twice because a single pass leaves ",,,", which becomes ", ,,", with one empty pair;
		// the second pass completes ", , ,".
		input = oldReplace(input, ",,", ", ,").trim();
		input = oldReplace(input, ",,", ", ,").trim();
		// a trailing empty field is kept as well
		if (input.endsWith(",")) input = input + " ";
        Vector vector = new Vector();
        boolean bFound = false;

        StringBuffer strbufATCommandBuffer = new StringBuffer(input);

        // there are characters to eat
        // eat parenthesized data

        if ((input.indexOf("(") != -1)
                && (input.indexOf(")") != -1)
                && (input.indexOf(",") != -1)) {
            // Grouping is only done when the input has a "(", a ")" and a ",".
            bFound = true;
            int nCharFound = new String(strbufATCommandBuffer).indexOf(String.valueOf(","));
            int nStCode = 0;
            int nEnCode = 0;
            int nBufSize = 0;

            if (nCharFound != -1) {
                while (nCharFound != -1) {
                    nStCode = 0;
                    nEnCode = 0;
                    nBufSize = strbufATCommandBuffer.length();

                    // Each group runs from the first "(" to the first ")" in the buffer, so nested
                    // parentheses are not matched.
                    nStCode = new String(strbufATCommandBuffer).indexOf(String.valueOf("("), 0);

                    nEnCode = new String(strbufATCommandBuffer).indexOf(")", 0);

                    vector.add(strbufATCommandBuffer.substring(nStCode,
                            nEnCode + 1));

                    // Each group is swapped for "#" so the commas inside it do not split it below;
                    // "(1,2),3" becomes "#,3".
                    strbufATCommandBuffer = strbufATCommandBuffer.replace(nStCode,
                            nEnCode + 1, "#");

                    nCharFound = new String(strbufATCommandBuffer).indexOf(String.valueOf("("));
                }
            }
        } else {
            bFound = false;
        }

        StringTokenizer strTokenizer = new StringTokenizer(strbufATCommandBuffer.toString(), ",");
        String strElement = null;
        int counter = 0;
        int nCnt = 0;

        Vector retVector = new Vector();

        while (strTokenizer.hasMoreTokens()) {
            counter++;

            // Tokens are trimmed, so the blank placed between doubled commas becomes an empty
            // element.
            strElement = strTokenizer.nextToken().trim();

            // if parenthesized data is found then the # character
            // would have been replaced at that position
            // retrieve corresponding data from vector
            if (strElement.equals("#")) {
                // stuff the element, we retrieve it as is from the vector
                retVector.add(vector.get(nCnt));
                nCnt++;
            } else {
                retVector.add(strElement);
            }
        }

        return retVector;
    }

    /**
     * This method returns the vector of the String got as tokens converted to vector
     * after breaking it using comma.
     */
    public static Vector getParts(String input){
        Vector parts=new Vector();
        // Empty fields between adjacent commas are skipped, unlike getGroupedList, which keeps
        // them as empty strings.
        StringTokenizer tokens=new StringTokenizer(input,",");
        while(tokens.hasMoreTokens()){
            parts.add(tokens.nextToken());}
        return parts;
        }

        /**
         * This method replaces the old pattern with new pattern. Advantage of this method is that the old pattern
         * and new pattern can be of any length
         */
        public static String oldReplace(String aInput,String aOldPattern, String aNewPattern) {
                StringBuffer result = new StringBuffer();
                int startIdx = 0;
                int idxOld = 0;
                if (aInput != null) {
                    // An empty old pattern is never advanced past, so this loop would not end.
                    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
                  	   result.append( aInput.substring(startIdx, idxOld) );
                  	   result.append( aNewPattern );
                       startIdx = idxOld + aOldPattern.length();
                    }
                }
                // Copies the text after the last match; a null input reaches this line too.
                result.append( aInput.substring(startIdx) );
                return result.toString();
           }
}
