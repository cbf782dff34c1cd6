/*
 * Turns a string of hex digit pairs into text, one character per pair, skipping pairs above 127
 * and trimming the result; main prints the length and text for a sample value.
 */
package com.weldazo.util.service;

import com.weldazo.commonlib.MessageHandler;

public class HexToString {

    StringBuffer hexValue=null;
    public String hexToString(String hexString){
    System.out.println(hexString);
    String sHexToString = new String("");
    hexValue=new StringBuffer(hexString);
    try{
        System.out.println(""+ hexValue.length());
        int chk,length=hexValue.length();
        // An odd-length input gets an "f" appended so its last digit still forms a pair, e.g.
        // "414" becomes "414f", giving "AO".
        if(length%2!=0){
            hexString=hexString +"f";
            hexValue=null;
            hexValue=new StringBuffer(hexString);
        }
        // Convert each pair of hex digits, keeping only ASCII characters
        for (int i = 0; i < hexValue.length(); i+=2) {
            String sTemp = hexValue.substring(i,i+2);
            chk=Integer.valueOf(sTemp,16).intValue();
            // Pairs from 80 to FF, such as FF, add nothing.
            if(chk<=127)
            sHexToString += new Character((char)Integer.valueOf(sTemp,16).intValue()).toString();
        }
    } catch (NumberFormatException nfe){	
    	// A non-hex pair ends the loop early, but the characters already built are still trimmed
    	// and returned.
    	MessageHandler.displayMessage("MMI_9999");
    }
    sHexToString = sHexToString.trim();
    return sHexToString;
    }

    public static void main(String[] args){
        HexToString hex=new HexToString();
        String result= hex.hexToString("47454E5F554E53454C2E474946FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
        System.out.println("The value of hex format "+result.length()+"__++"+result);
    }

}
