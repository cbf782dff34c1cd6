/*
 * Keeps the address and service of the latest incoming pairing request in static fields; each set
 * overwrites the previous value.
 */
package com.weldazo.cif.configuration;

public class PairingRequestDeviceHolder {

	public static String s_BTDeviceAddress;
	public static String s_Service;
  
	public static void setBTDeviceAddress(String inAddress){
		s_BTDeviceAddress = inAddress;
	}
  
	public static String getBTDeviceAddress(){
		return(s_BTDeviceAddress);
	}
  
	public static void setService(String inService){
		s_Service = inService;
	}
	
	public static String getService(){
			return(s_Service);
		}
}
