/*
 * Thin service layer over APNResourceManager: each method forwards its arguments unchanged and
 * propagates I/O exceptions to the caller. The manager it creates is its only state.
 */
package com.weldazo.cnm.service;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.resource.APNResourceManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class APNManager
{
	APNResourceManager apnrm = new APNResourceManager();


    public List getAllAPN() throws IOException
    {
        return apnrm.getAllAPN();
    }

    //Get the specific APN
    public APNInfo getAPN(String apnName) throws IOException ,FileNotFoundException
    {
    	return apnrm.getAPN(apnName);
    }

    //Add new APN
    public void add(List apnObjList) throws IOException
    {
		// Adding goes through the same update call as update(List), so both methods have the same
		// effect here.
		apnrm.update(apnObjList);

    }
    public APNInfo getDefaultAPN() throws IOException 
    {
    	
    	return apnrm.getDefaultAPN();
    }

    //Update the existing APN
    public void update(List apnObjList) throws IOException, FileNotFoundException  {

		apnrm.update(apnObjList);
    }
    public void remove(String apnName) throws IOException, FileNotFoundException
    {
		apnrm.remove(apnName);
    }
   
    public void update(String apnName,String userName,String password,boolean promptCred,boolean isDefault )throws  FileNotFoundException, IOException
    {
		apnrm.update(apnName,userName,password,promptCred,isDefault);
    }
}
