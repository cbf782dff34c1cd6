/*
 * Reads a default gateway address from the Windows registry through a JNI registry library. It
 * walks every interface subkey of the TCP/IP parameters key. On each one, the EnableDHCP flag
 * picks which value to read: DhcpDefaultGateway when it is 1, DefaultGateway when it is 0. It
 * returns the last gateway string it read, or "" if none was read.
 */
package com.weldazo.cif.service.connection;

import com.ice.jni.registry.RegDWordValue;
import com.ice.jni.registry.RegMultiStringValue;
import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryKey;

import java.util.Enumeration;

/**
 * <p>This class tries to get the default gateway address from the registry,
 * reading DhcpDefaultGateway if dhcp = 1 or DefaultGateway if dhcp = 0.
 * Returns an empty string if nothing is found.
 */
public class DefaultGateway {	
	
	public String getDefaultGateway(){
		RegistryKey aKey = null;
		RegistryKey aKey1 = null;
		Enumeration keys = null;
		Enumeration valuesEnum=null;
		String subKey = "";
		String valueName="";
		Enumeration keyValuesEnum=null;
		int dhcpStatus=0;
		String gateway="";
		String keyName="";
		RegDWordValue rdwv=null;
		RegMultiStringValue rmsv=null;
		boolean defaultGatewayFound = false;
		try{
			// Each subkey of this key is treated as one network interface.
			aKey = Registry.HKEY_LOCAL_MACHINE.openSubKey("SYSTEM\\CurrentControlSet\\Services\\Tcpip\\Parameters\\Interfaces");
			keys = aKey.keyElements();
			while(keys.hasMoreElements())
			{
				subKey=(String)keys.nextElement();
				aKey1=aKey.openSubKey(subKey);
				valuesEnum=aKey1.valueElements();
				while(valuesEnum.hasMoreElements())
				{
					valueName=(String)valuesEnum.nextElement();
					if(valueName.equalsIgnoreCase("EnableDHCP"))
					{
						// EnableDHCP must be a DWORD; a failed cast ends in the catch below, and
						// the method returns whatever gateway holds.
						rdwv=(RegDWordValue)aKey1.getValue(valueName);
						dhcpStatus=rdwv.getData();
						if(dhcpStatus==1){
							keyValuesEnum=aKey1.valueElements();
							
							while(keyValuesEnum.hasMoreElements())
							{
								keyName=(String)keyValuesEnum.nextElement();
								if(keyName.equals("DhcpDefaultGateway"))
								{
									rmsv=(RegMultiStringValue)aKey1.getValue(keyName);
									byte[] gate= rmsv.getByteData();
									gateway=new String(gate);
									// A one-byte value is kept in gateway but not counted as
									// found, so the scan moves on and a later interface may
									// overwrite it.
									if (gate.length != 1) {
										defaultGatewayFound = true;
									}
									break;
								}
							}
							// Once EnableDHCP has been handled, the remaining values of this
							// interface are skipped.
							break;
						}
						else if(dhcpStatus==0)
						{	
							keyValuesEnum=aKey1.valueElements();
							while(keyValuesEnum.hasMoreElements())
							{
								keyName=(String)keyValuesEnum.nextElement();
								if(keyName.equals("DefaultGateway"))
								{
									rmsv=(RegMultiStringValue)aKey1.getValue(keyName);
									byte[] gate= rmsv.getByteData();
									gateway=new String(gate);
									if (gate.length != 1) {
										defaultGatewayFound = true;
									}
									break;
								}
							}
							break;
						} // if dhcpStatus
					}
				} // while loop for values
				if (defaultGatewayFound) {
					break;
				}
			} // while loop for interfaces
		}catch(Exception e){
			// On any error, the gateway read so far is still returned, which may be "".
			e.printStackTrace();
		}
		return gateway;
	}

}
