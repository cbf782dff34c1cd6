/*
 * Builds a QoS file path from the session's UT name and the requested traffic class, then reads
 * that file through a new QOSHelper. The class standard, compared ignoring case, is read with the
 * background key set; every other class uses the streaming key set. Any read failure becomes
 * QoSConfigurationFileNotFoundException with code CNM_0558.
 */
package com.weldazo.cnm.resource;

import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.exception.QoSConfigurationFileNotFoundException;

import java.io.FileNotFoundException;
import java.io.IOException;

public class QOSResourceManager
{

	public QOSResourceManager()
	{
	}

	public QOS getQOS(String strTrafficClass)throws QoSConfigurationFileNotFoundException
	{
		//get the QOS file by Traffic Class
		//add the UT in front of the filename
		String utName ="";
		utName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
		String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
		// For three brand names, compared ignoring case, a fixed prefix replaces the UT name. For
		// example, UT name U with class standard gives com/weldazo/cnm/resource/Ustandard.ini.
		if(strBrandName.equalsIgnoreCase("Viasat")||strBrandName.equalsIgnoreCase("EXPLORER 100")||strBrandName.equalsIgnoreCase("EXPLORER 110"))
        	utName="Nera";
		String filePath= new StringBuffer("com/weldazo/cnm/resource/").append(utName).append(strTrafficClass).append(".ini").toString();
		
		
		
		System.out.println("In QOSResourceManager, the qos is " +strTrafficClass);
		QOSHelper qosh = new QOSHelper();
		QOS qos = null;
		try
		{
			if(strTrafficClass.equalsIgnoreCase("standard"))
			{
			  
				qos =  qosh.readBackgroundQoS(filePath);
			}
			else
			{
				qos =  qosh.readStreamingQoS(filePath);
			}
		}
		catch(FileNotFoundException fe)
		{
			throw new QoSConfigurationFileNotFoundException("CNM_0558");
		}
		catch(IOException ioe)
		{
			throw new QoSConfigurationFileNotFoundException("CNM_0558");
         }
		
	 	return qos;
	 }

	
}
