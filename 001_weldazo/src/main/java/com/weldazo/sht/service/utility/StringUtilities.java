package com.weldazo.sht.service.utility;

import java.util.StringTokenizer;
import java.util.Vector;

public class StringUtilities {

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and
     * resuming after each match, so replaced text is never rescanned. An empty aOldPattern matches
     * at the same index forever and the loop never ends.
     */
    public static String oldReplace(String aInput, String aOldPattern, String aNewPattern) {
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        //String instance is immutable;
        //use StringBuffer to construct the result
        while( (idxOld = aInput.indexOf(aOldPattern, startIdx )) >= 0 ){
            result.append( aInput.substring(startIdx,idxOld) );
            result.append( aNewPattern );
//	       Need to keep track of where the current aOldPattern ends,
//	       and where the next one begins.
            startIdx = idxOld + aOldPattern.length();
        }

//	   the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    public static Vector getGroupedList( String input ) {

        // The pass runs twice because one pass over ",,," only splits the first pair: ",,,"
        // becomes ", ,," and the second pass gives ", , ,". The split is needed because
        // StringTokenizer drops empty tokens between adjacent commas.
        input = oldReplace( input, ",,", ", ,").trim();
        input = oldReplace( input,",,",", ,").trim();
        String strElement;
        Vector groups = new Vector();
        boolean found = false;

        StringBuffer strbufATCommandBuffer = new StringBuffer(input);
        // Grouping is attempted only when the input holds a "(", a ")" and a ",". Otherwise the
        // whole input is split on commas unchanged.
        if(input.indexOf("(") != -1 && input.indexOf(")") != -1 && input.indexOf(",") != -1)
        {
            found = true;
            int nCharFound = new String(strbufATCommandBuffer).indexOf(String.valueOf( "," ));

            int nStCode=0;
            int nEnCode=0;

            if(nCharFound != -1)
            {
                // Replace each parenthesised group with a # placeholder
                while(nCharFound != -1)
                {
                    nStCode=0;
                    nEnCode=0;
                    int nLength;
                    nLength=strbufATCommandBuffer.length();
                    nStCode = new String(strbufATCommandBuffer).indexOf(String.valueOf("("),0);
                    nEnCode = new String(strbufATCommandBuffer).indexOf(")",0);
                    // This assumes the first "(" comes before the first ")" and groups are not
                    // nested. Nesting or a ")" ahead of the first "(" yields a wrong substring or
                    // an index exception.
                    groups.add( strbufATCommandBuffer.substring(nStCode,nEnCode+1));
                    strbufATCommandBuffer = strbufATCommandBuffer.replace(nStCode,nEnCode+1,"#");

                    // Each parenthesised group is replaced by "#" and kept in order in groups. The
                    // loop ends once no "(" remains.
                    nCharFound = new String(strbufATCommandBuffer).indexOf(String.valueOf("("));

                }
            }
        }
        else found = false;

        {
            StringTokenizer strTokenizer=new StringTokenizer(strbufATCommandBuffer.toString(),",");
            int nCnt = 0;
            int tokenCount = 0;
            Vector retVector = new Vector();
            while(strTokenizer.hasMoreTokens()) {
                tokenCount++;
                strElement = strTokenizer.nextToken().trim();
                // A "#" token is matched to the next stored group by position. A literal "#" in
                // the input would therefore consume a group slot.
                if(strElement.equals("#"))
                {
                    retVector.add( groups.get(nCnt) );
                    nCnt++;
                }
                else retVector.add( strElement );
            }
            return retVector;
        }

    }

}
