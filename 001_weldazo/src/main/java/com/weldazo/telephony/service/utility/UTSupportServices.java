package com.weldazo.telephony.service.utility;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.telephony.bo.TELClassX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @class UTSupportServices 
 * This is a Utility class used to obtain the names of services supported by
 * the target device
 */
public class UTSupportServices {

    private static Map m_screenLabelsMap;
    private static LogController m_LogController;
	public static List s_stSupportServicesList;

    /**
     * @method getUTSupportedServices
     * @description This method returns the List of services that the target device supports
     */

    public static List getUTSupportedServices() {
    	// The list is rebuilt on every call, so a list stored through setUTSupportedServices is
    	// replaced and earlier callers keep the old instance.
    	s_stSupportServicesList = new ArrayList();
    
   		try
        {
   		m_screenLabelsMap = ScreenResourceManager.getScreenElements("UTSupportedServices");
		m_LogController = LogController.getLogController();
   // The keys Voice, Data, Fax and SMS are mapped to their service class values
   		
        Set keys=m_screenLabelsMap.keySet();
        
        Iterator keyIterator=keys.iterator();
		while(keyIterator.hasNext())
		{
			String strKeyName = (String)keyIterator.next();
			strKeyName=strKeyName.trim();
			System.out.println("KEYYYYYYYYYYYYYYYYYYYYYYY "+strKeyName);
	    	 // The lookup uses the trimmed key, so a key stored with surrounding spaces returns
	    	 // null here and the trim on the next line throws.
	    	 String strValue=(String)m_screenLabelsMap.get(strKeyName);
	   		 strValue=strValue.trim();
	   		 // Each recognised key maps to a fixed class code: Voice 1, Data 2, Fax 4, SMS 8; keys
	   		 // match case-insensitively after trimming and any other key is skipped.
	   		 if(strKeyName.equalsIgnoreCase("Voice"))
	   		 {	s_stSupportServicesList.add(new TELClassX("1",strValue)); }
	   		 else if(strKeyName.equalsIgnoreCase("Data"))
		   	 {	s_stSupportServicesList.add(new TELClassX("2",strValue));	}
		   	 else if(strKeyName.equalsIgnoreCase("Fax"))
			 {   s_stSupportServicesList.add(new TELClassX("4",strValue));	}
			 else if(strKeyName.equalsIgnoreCase("SMS"))
		 	 {	s_stSupportServicesList.add(new TELClassX("8",strValue));	}
		}
			
    	}
		catch (IOException e)
		{
            // On a read failure the method still returns the list, empty or holding only the
            // entries added before the failure.
            MessageHandler.displayMessage("MMI_9005");
		}
		return s_stSupportServicesList;
		}

    /**
     * @method setUTSupportedServices
     * @description This method sets the services list supported by target device
     * @param  List of services list supported by  target device
     * 
     */
public static void setUTSupportedServices(List listUSS)
{
	// Replaces the shared static list; getUTSupportedServices overwrites it again on its next
	// call.
	s_stSupportServicesList = listUSS;
}



public static void main (String args[])
{

// Fills the static list, which the loop below then prints.
getUTSupportedServices();

for(int i=0;i<s_stSupportServicesList.size();i++)
{
	System.out.println("*** "+s_stSupportServicesList.get(i));
}
}

}
