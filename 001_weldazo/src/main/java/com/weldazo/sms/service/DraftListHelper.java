package com.weldazo.sms.service;

import com.weldazo.sms.bo.Message;

import java.util.Comparator;

public class DraftListHelper implements Comparator
{
	public int compare(Object o1, Object o2) {
	    // Return 0 if both objects are equal
	    // A postive value if o1 is greater than o2
		// A negative value if o2 is greater than o1
		
		int nCompareValue=0;
		
		Message m1 = (Message)o1;
		Message m2 = (Message)o2;
		
		String address1 = m1.getAddress();
		String address2 = m2.getAddress();
		
		String text1 = m1.getText();
		String text2 = m2.getText();
		
		int completeLevel1;
		int completeLevel2;
		
		// A draft counts as complete only when both address and text are non-empty; null values
		// throw.
		if(!address1.equals("")&& !text1.equals("")){
			completeLevel1 = 2; //complete
			}else{
					completeLevel1 =1;	
			}
		if(!address2.equals("")&& !text2.equals("")){
		completeLevel2 = 2;
		}else{
			completeLevel2 = 1;	
		}	
		
			    	
		// Complete drafts sort before incomplete ones, and ties keep their order because the sort
		// is stable.
		if(completeLevel1 > completeLevel2){
			nCompareValue =-1;
		}else if(completeLevel1 < completeLevel2){
			nCompareValue =1;
		}else{
			nCompareValue=0;
		}
		return nCompareValue;
   	}
}
