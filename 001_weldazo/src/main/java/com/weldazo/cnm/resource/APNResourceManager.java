/*
 * Forwards each call directly to one APNHelper created with the manager, giving the same reads,
 * writes and error codes for the APN file. The helper holds only fixed path fields, so sharing one
 * instance across calls does not change results.
 */
package com.weldazo.cnm.resource;

import com.weldazo.cnm.bo.APNInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class APNResourceManager {
    
    APNHelper apnh = new APNHelper();
    public APNResourceManager()
    {
        
    }

    public List getAllAPN() throws IOException, FileNotFoundException {
    	return apnh.getAPNList();
    }
    
    public APNInfo getAPN(String apnName) throws IOException, FileNotFoundException {
    	return apnh.getAPN(apnName);
    }
    
    public void update(List apnObjList) throws IOException, FileNotFoundException{
        apnh.update(apnObjList);
    }

    public void remove(String apnName) throws IOException, FileNotFoundException{
        apnh.remove(apnName);
    }
    
    public void update(String apnName, String userName, String password, boolean promptCred, boolean isDefault) throws FileNotFoundException, IOException{
        apnh.update(apnName, userName, password, promptCred, isDefault);
    }
    public APNInfo getDefaultAPN() throws IOException, FileNotFoundException{
    	return apnh.getDefaultAPN();
    }
        
}
