/*
 * Loads QoS settings from a properties file named by the caller and builds a QOS object from a
 * fixed set of keys. There are three key sets: the streaming reader passes fourteen values, and
 * the background reader adds four uplink and downlink rate keys for eighteen. The required reader
 * uses different key names and passes thirteen. A key absent from the file becomes a null
 * argument. The Properties object is a field reused by every call and never cleared, so keys
 * loaded from an earlier file stay in it and fill any key that a later file lacks.
 */
package com.weldazo.cnm.resource;

import com.weldazo.cnm.bo.QOS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class QOSHelper {

	/**
	 * Shared by all three read methods; load adds to and overwrites its entries without removing
	 * earlier ones.
	 */
	Properties prop = new Properties();
	FileInputStream fis;
	public QOSHelper()
	{

	}

	public QOS readStreamingQoS(String filename) throws FileNotFoundException,IOException
	{
		System.out.println("^^^^^^^^^reading QOS from file"+filename);
		// The name is resolved against the working directory; a missing file throws
		// FileNotFoundException before anything is loaded.
		fis = new FileInputStream(new File(filename));
		prop.load(fis);
		QOS qos = new QOS(prop.getProperty("Traffic_class"),
				prop.getProperty("DeliveryOrder"),
				prop.getProperty("MaximumSDUSize"),
				prop.getProperty("SDUErrorRatio"),
				prop.getProperty("ResidualBitErrorRatio"),
				prop.getProperty("CGEQMINSDUErrorRatio"),
				prop.getProperty("CGEQMINResidualBitErrorRatio"),
				prop.getProperty("DeliveryOfErrorneousSDUs"),
				prop.getProperty("TrafficHandlingPriority"),
				prop.getProperty("HeaderCompression"),
				prop.getProperty("HeaderCompressionNotRequired"),
				prop.getProperty("DataCompression"),
				prop.getProperty("TransferDelayRequired"),
				prop.getProperty("TransferDelayNotRequired"));


		fis.close();
		return qos;

	}


	public QOS readBackgroundQoS(String filename) throws FileNotFoundException,IOException
	{
		
		System.out.println("^^^^^^^^^reading QOS from file"+filename);
		fis = new FileInputStream(new File(filename));
		prop.load(fis);
		
		System.out.println("in QOSHelper the traffic class is "+prop.getProperty("Traffic_class"));
		
		QOS qos = new QOS(prop.getProperty("Traffic_class"),
				prop.getProperty("DeliveryOrder"),
				prop.getProperty("MaximumSDUSize"),
				prop.getProperty("SDUErrorRatio"),
				prop.getProperty("ResidualBitErrorRatio"),
				prop.getProperty("CGEQMINSDUErrorRatio"),
				prop.getProperty("CGEQMINResidualBitErrorRatio"),
				prop.getProperty("DeliveryOfErrorneousSDUs"),
				prop.getProperty("TrafficHandlingPriority"),
				prop.getProperty("MaxUpLink"),
				prop.getProperty("MaxDownLink"),
				prop.getProperty("MinUpLink"),
				prop.getProperty("MinDownLink"),
				prop.getProperty("HeaderCompression"),
				prop.getProperty("HeaderCompressionNotRequired"),
				prop.getProperty("DataCompression"),
				prop.getProperty("TransferDelayRequired"),
				prop.getProperty("TransferDelayNotRequired"));
		
		

		fis.close();
		return qos;
	}


	/**
	 * Reads key names such as traffic_class, maxSDUSize and thp, which differ from those the other
	 * two methods read, and passes no compression or transfer delay values.
	 */
	public QOS readRequiredQoS(String filename) throws FileNotFoundException,IOException
	{
		System.out.println("^^^^^^^^^reading QOS from file"+filename);
		fis = new FileInputStream (new File(filename));
		prop.load(fis);
		QOS qos = new QOS(prop.getProperty("traffic_class"),
				prop.getProperty("deliveryOrder"),
				prop.getProperty("maxSDUSize"),
				prop.getProperty("sduErrorRatio"),
				prop.getProperty("residualBitErrorRatio"),
				prop.getProperty("CGEQMINSDUErrorRatio"),
				prop.getProperty("CGEQMINResidualBitErrorRatio"),
				prop.getProperty("deliveryOfErrorneousSDUs"),
				prop.getProperty("thp"),
				prop.getProperty("MaxUL"),
				prop.getProperty("MaxDL"),
				prop.getProperty("MinUL"),
				prop.getProperty("MinDL"));

		fis.close();
		return qos;
	}



}
