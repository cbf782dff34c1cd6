package com.weldazo.gps.service;

import javax.swing.JLabel;

public class DegreeFormatter {

	
//	strLocation= Latitude/longitdr/location value of satellite.
//	issubBracket above value should be enclose in bracket.
//	label can be in html format.
	public static String convert(JLabel label,String strLocation,boolean isBracket)
    {   String strDeg="";
        StringBuffer sb=new StringBuffer();
        sb.append("<html><FONT FACE=\"TAHOMA\" SIZE=2.5>");
        
        // A null strLocation throws here.
        strLocation=strLocation.trim();
        	strDeg=strLocation;
                                
        	if(isBracket) //if isBracket=true, then value is enclosed in brackets.
 		           strDeg=removeLastBracket(strDeg); 
                
        sb.append(strDeg);
		sb.append("<sup>o</sup>");
	                
	    // The bracket is put back after the degree sign, so "(83.0)" becomes "(83.0<sup>o</sup>)".
	    if(isBracket) //if isBracket=true, then value is enclosed in brackets.
	     sb.append(")");
	        
	    sb.append("</FONT></html>"); 
        
	    if(label!=null)
	    label.setText(sb.toString());
        
        return sb.toString();
    }   
	//Get the given String and remove every closing bracket
	//which is occured in the given string
	//The given string is returned with always without Bracket
	public static String removeLastBracket(String strDegree){
	  String strTemp="";
	  char charToBeRemoved=')';
		for(int i=0;i<(strDegree.length());i++){
			if(strDegree.charAt(i)!=charToBeRemoved)
				strTemp+=strDegree.charAt(i);
		}
	 return strTemp;	
	}	
}
