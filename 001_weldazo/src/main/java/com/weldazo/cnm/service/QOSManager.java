package com.weldazo.cnm.service;

import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.exception.QoSConfigurationFileNotFoundException;
import com.weldazo.cnm.resource.QOSResourceManager;

/**
 * <class>QOSManager</class> is the main class which manages the functionalities 
 * that involve reading and parsing the QOS parameter from the 
 * file and return the QOS object to the caller class.
 * This is a non-singleton class. A new object is returned for the caller.
 * 
 * 
 */

public class QOSManager
{
	
	
	/**
	* This method takes the name as parameter and read the qos information
	* from the QOSResourceManager and parses the file and get the QOS object.
	* This object is returned to the caller method.
	* 
	*/
	public QOS getQOS(String trafficClass) throws QoSConfigurationFileNotFoundException
	{
		// A new resource manager is created on every call, so nothing is cached between lookups.
		QOSResourceManager qrm = new QOSResourceManager();
		
		return qrm.getQOS(trafficClass);
	
	}

}
