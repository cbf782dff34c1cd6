package com.weldazo.cif.service;

import com.weldazo.cnm.bo.APN;
import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.service.APNConfigurationHandler;

import java.util.List;
import java.util.Vector;

/**
 * This class will fetch APN names from UT 
 */
public class APNFetcher
{
    /**
     * To get APN names from the list
     * @return list of APN names, default APN first
     */
    public static List getAPNNames()
    {
        // Merges APNs read from the UT into the held list after the default entry and returns
        // their names.
        List apn = null; //list to be fetched from UT
        List apnList  = null; //existing apn list
        List nameList = new Vector();
        APN apnObj = null;
        APN defAPN = null;
        String apnName = "";
        String defAPNName = "";
        
        APNConfigurationHandler apnConfigHandler = new APNConfigurationHandler();
        apn = apnConfigHandler.getAPN();
        apnList = APNListHolder.getAPNList();
        // With no held list (the default was never loaded), an empty list is returned and the UT
        // list is discarded.
        if(apnList != null)
        {
            defAPN = (APN)apnList.get(0); //Default APN
            defAPNName = defAPN.getApnName();
            
            for(int i = 0; i < apn.size(); i++)
            {
                APNInfo apnInfo = (APNInfo)apn.get(i); // the APNs the user keeps
                apnName = apnInfo.getAPNName();
                // This is a substring test against the default name, so "abc" is skipped when the
                // default is "abcd(Default)", not only on exact matches.
                if(defAPNName.indexOf(apnName) == -1)
                {
                    // The held list is changed in place, so repeated calls add the same UT APNs
                    // again.
                    apnList.add(new APN(apnName, apnInfo.getUserName(), apnInfo.getPassWord(), false));
                }
                
            }
            APNListHolder.setAPNList(apnList);
            for(int j=0; j < apnList.size(); j++)
            {
                apnObj = (APN)apnList.get(j);
                nameList.add(apnObj.getApnName());
            }
            return nameList; //Contains all APNnames including default with additional "(Default)" string
        }
        else
        {
            return nameList; //blank list
        }
        
    }
    
 
}
