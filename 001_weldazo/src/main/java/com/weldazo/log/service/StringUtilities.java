package com.weldazo.log.service;

import java.util.StringTokenizer;
import java.util.Vector;

public class StringUtilities {

    
    /**
     * Replaces the occurrences of aOldPattern by aNewPattern in aInput and returns
     * the result
     * @param aInput String on which replacement need to be done
     * @param aOldPattern String which need to be replaced
     * @param aNewPattern String which needs to be used for replacement
     * @return String the result of replacement
     */
    public static String oldReplace(String aInput, String aOldPattern, String aNewPattern) {
      // Matching goes left to right without overlap: "aaa" with "aa" replaced by "b" gives "ba".
      // An empty aOldPattern never moves startIdx forward, so the loop never ends.
      final StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these  
      //chunks always end where aOldPattern begins 
      int startIdx = 0;
      int idxOld = 0;
      while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );
        
        //reset the startIdx to just after the current match, to see 
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }
    
    /**
     * Returns a grouped list
     * @param str String which contains the text
     * @return Vector grouped list
     */
    public static Vector getGroupedList(String str){
        // Done twice because one pass leaves a run of three commas half filled: ",,," becomes ",
        // ,," and then ", , ,". The blanks keep empty fields, which StringTokenizer would
        // otherwise drop.
        str = oldReplace(str ,",,",", ,");
        str = str.trim();
        
        str = oldReplace(str ,",,",", ,");
        str = str.trim();
        Vector vector = new Vector();
        
        boolean bFound = false;
        
        StringBuffer strbufATCommandBuffer    = new StringBuffer (str);
        
        // Groups are pulled out only when a comma and both parentheses are present. Nested
        // parentheses are not handled.
        if((str.indexOf("(") != -1 ) && (str.indexOf(")") != -1 )&& (str.indexOf(",") != -1)){
            bFound = true;
        } else{
            bFound = false; 
        }
        
        String strPreserved    = "";
        int nCharFound        = 0;
        int nStCode        = 0;
        int nEnCode        = 0;
        
        if (bFound){
        
            // The loop test is redone against "(" inside, so it runs once for each parenthesised
            // group.
            nCharFound = new String (strbufATCommandBuffer).indexOf (String.valueOf (","));
            
            if (nCharFound != -1){
                
                // each parenthesised group is preserved and replaced by a "#" placeholder
                while(nCharFound != -1){
                    nStCode = 0;
                    nEnCode = 0;  
                    
                    nStCode = new String (strbufATCommandBuffer).indexOf (String.valueOf ("("), 0);
                    nEnCode = new String (strbufATCommandBuffer).indexOf (")", 0);
                    
                    // Uses the first "(" and the first ")". If ")" comes before "(", substring
                    // throws.
                    strPreserved = strbufATCommandBuffer.substring(nStCode,nEnCode + 1);
                    
                    vector.add(strPreserved);
                    
                    strbufATCommandBuffer = strbufATCommandBuffer.replace(nStCode,nEnCode+1,"#");
                    
                    nCharFound = new String (strbufATCommandBuffer).indexOf (String.valueOf ("("));
                }
            }
            
            
        }
       
        String orgStr = strbufATCommandBuffer.toString();       
        
        // Example: "a,(b,c),d" becomes "a,#,d", then ["a", "(b,c)", "d"]. A literal "#" field in
        // the input would also take a stored group.
        StringTokenizer strTokenizer = new StringTokenizer(orgStr,",");
        
        String strElement = "";
        int nCnt = 0;
        int counter = 0;
        
        Vector retVector = new Vector ();
        
        while (strTokenizer.hasMoreTokens()){
            counter++;
            strElement = strTokenizer.nextToken();
            strElement = strElement.trim();
            if (strElement.equals ("#")){
                retVector.add (vector.get (nCnt++));
            } else{
               retVector.add (strElement);
            } 
        }
       
        return retVector;
    }
	
	  /**
     * Validates that the given name is shorter than 20 chars and contains only
     * letters and underscores.
     * returns true if the name is valid
     * returns false if the name is invalid or empty.
     */
    public static boolean validate(String fileName) {
	  
        boolean bCheck = false;
		
        // Accepts A-Z, a-z and "_" only, with length up to 19. The empty string returns false
        // because the loop never sets bCheck.
        if (fileName.length() < 20) {
            for (int i = 0; i < fileName.length(); i++) {
                int element = fileName.charAt(i);
				
                if ( ( (element >= 65) && (element <= 90) ) || 
                     ( (element >= 97) && (element <= 122) ) ||
                     element == 95
                   ) {
					
                    bCheck = true;
                } else {
                    bCheck = false;
                    break;
                }
            }
        } else {
            bCheck = false;
        }
        
        return bCheck;
    }

   public static boolean validateNumeric(String strInput, int length) {        
      boolean bCheck = false;
      
      if(strInput.length() < length) {
         for (int i = 0; i < strInput.length(); i++) {
             
            int element = strInput.charAt(i);            
            // The range 48-59 also lets ':' and ';' through with the digits. The input must be
            // shorter than length, and an empty input returns false.
            if ( element >= 48 && element <= 59 ) {
               bCheck = true;
            } else {
               bCheck =  false;
               break;
             }
         }
      } else {
         bCheck = false;
      }
        
      return bCheck;
   }
   
   public static String removeDoubleQuotes(String str){
       
     // Strips only one outer pair of quotes. A lone "\"" passes the test, but then start equals
     // end and the result is empty.
     if (str.startsWith("\"") && str.endsWith("\""))
     {
        int start = str.indexOf ("\"");
        int end  = str.lastIndexOf ("\"");
        str = str.substring (start + 1,end );
     }
    return str;
   } 
    
}
