/*
 * Holds one Bluetooth device as six strings set at construction; the device lists in
 * BluetoothDeviceHolder and the rows of DynamicModel are built from these objects.
 */
package com.weldazo.cif.configuration;

public class BluetoothDevice {

	public String m_strBTAddress;
	public String m_strBTName;
	public String m_strBTType;
	public String m_strBTStatus;
	public String m_strIndex;
	public String m_strService;

	/**
	 * Arguments arrive as address, status, name, type, index, service, which is not the order of
	 * the field declarations, so callers must match positions carefully.
	 */
	public BluetoothDevice(String inAddress,
			                         String inStatus,
			                         String inName,
			                         String inType,
			                         String inIndex,
			                         String inService) {
		m_strBTAddress = inAddress;
		m_strBTName = inName;
		m_strBTStatus = inStatus;
		m_strBTType = inType;
		m_strIndex = inIndex;
		m_strService = inService;
	}
    public String getAddress(){
    	return(m_strBTAddress);
    }
    
    public String getName(){
    	return(m_strBTName);
    }

    public String getStatus(){
    	return(m_strBTStatus);
    }
    public String getType(){
    	return(m_strBTType);
    }
    
    public String getIndex(){
  	  	return(m_strIndex);
    }
    
    public String getService(){
	  	return(m_strService);
    }
  
    /**
     * Status is the only value with a setter; DynamicModel uses it to relabel devices it merges
     * into the in-range list.
     */
    public void setStatus(String device_status){
    	m_strBTStatus = device_status;
    }
} // end Class
