package com.weldazo.cif.configuration;

import com.weldazo.cif.service.DeviceDiscoveryMonitor;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.ui.PairingRequestScreen;
import com.weldazo.commonlib.EventHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance is a Thread that starts itself from processEvent, so each instance can handle only
 * one event. A second start throws IllegalThreadStateException.
 */
public class IBLTHEventHandler extends Thread implements EventHandler {
   Object obj = null;
   Map mapping = null;
   
   public IBLTHEventHandler(){}	
  
   public void processEvent(Object inObj) {
   
	obj=inObj;
	// labels of the Bluetooth interface configuration screen
	ScreenResourceManager m_launchScreen = new ScreenResourceManager();
	 try{
		mapping = m_launchScreen.getScreenElements("ConfigureBluetoothInterfaceScreen");
	}catch(java.io.FileNotFoundException fnfe){
		System.out.println(fnfe.toString());
	}
	// If the screen resource was missing, mapping is still null and this throws
	// NullPointerException.
	if(mapping.isEmpty()){
		System.out.println("No map entries found");
	}
    this.start();
  }
  
  public void run(){
	  
	String nAddress = (String)mapping.get("label11");// nAddress field initialized with label11   
	String nAddressType = "";
	String nDeviceClass = "";
	String nDeviceClass_Major = "";
	
	//Service parameter 
	String nService = "";	  
	
	String data ="";
	String t = "";
	String temp ="";
	String nStatusStr="";
	int status = 0;
	int n_LastOKindex = 0;
	int counter = 0;
	int n_lastIndex = 0;
	BluetoothDeviceHolder btd = null;
	PairingRequestScreen btrs = null;
		
	List stringList = null;
	
	data = (String)obj;
	// Line breaks are removed and the trailing OK is dropped, leaving "PREFIX: fields". Text is
	// taken from two characters past the colon. Example: "+X: \"ab\",1" gives "\"ab\",1".
	data = StringUtilities.oldReplace(data,"\r\n","").trim();
	  
	n_LastOKindex = data.lastIndexOf("OK");
	if(n_LastOKindex != -1){
		data = data.substring(0,n_LastOKindex);
	}
		
	int m = data.indexOf(':');	
	
	t = data.substring(m+2).trim();
		
	// Fields are split on commas and no quotes are honoured, so a friendly name containing a comma
	// shifts every later field.
	StringTokenizer st = new StringTokenizer(t,",");
	stringList = new Vector();
	while(st.hasMoreTokens()){
		stringList.add(st.nextToken());
	}

	String nFriendlyName = (String)mapping.get("label11");
	if(stringList.size()>0){
		nAddress = (String)stringList.get(0);
	       
		// The address keeps only the text between the first character and the last quote. When no
		// field exists, n_lastIndex stays 0 and substring(1,0) throws.
		n_lastIndex = nAddress.lastIndexOf('"');
	}
	if(n_lastIndex != -1){                   
		nAddress = nAddress.substring(1, n_lastIndex);
	}
    try{
	    // An empty list throws ArrayIndexOutOfBoundsException from Vector, which is caught. A
	    // status outside 0..3 leaves the status string empty while still being routed below.
	    status = Integer.parseInt((String)stringList.get(1));
	    switch(status){
	    	case 0:nStatusStr = "In-Range - Not Paired";
	    	break;
	    	case 1:nStatusStr = "In-Range - Paired";
	    	break;
	    	case 2:nStatusStr = "In-Range - Call In Progress";
	    	break;
	    	case 3:nStatusStr = "Pairing Request";
	    	break;
	    }
    }catch(NumberFormatException e){
    	System.out.println(e.toString());
    }catch(ArrayIndexOutOfBoundsException ae){
    	System.out.println(ae.toString());
    }
	if(stringList.size() > 2){
		nFriendlyName = (String)stringList.get(2);
		n_lastIndex = nFriendlyName.lastIndexOf('"');
	}
	// This reuses n_lastIndex from the address when there are fewer than three fields.
	if(n_lastIndex != -1){
		nFriendlyName = nFriendlyName.substring(1, n_lastIndex);
	}
	
	BTDeviceTypeManager m_MajorDeviceTypesManager = new BTDeviceTypeManager();
	// Field 3 is the major class key. An unknown key is shown as "Not determined".
	if(stringList.size() > 3){
			try{
				//majorMap consists of the key and value entries of the major_device_class bundle
				Map majorMap = m_MajorDeviceTypesManager.getDeviceTypes("com/weldazo/cif/resource/major_device_class");
				
				//3rd index parameter i.e the major_device_class from the stringList is taken 
				//and used as key from the map which refers the value in bundle
				nAddressType = (String)majorMap.get((String)stringList.get(3));
				if(nAddressType == null){
					nAddressType = "Not determined";
				}
				System.out.println("majorType: " + nAddressType);
				
			//compares the nAddressType variable to come conditions to get the mapping keys.	
			if(nAddressType.equals("computers")){
				nDeviceClass_Major = "minor_device_computers";
			}
			else if(nAddressType.equals("phone")){
				nDeviceClass_Major = "minor_device_phone";
			}
			else if(nAddressType.equals("audio/video")){
				nDeviceClass_Major = "minor_device_audio";
			}
			
			else{
				nDeviceClass = nAddressType;
				}
			
			System.out.println("minorDeviceClass: " + nDeviceClass_Major);
				
			//nDeviceClass is obtained using the properties bundle.
			if(nDeviceClass_Major != null && !nDeviceClass_Major.equals("")){
				Map minorMap = m_MajorDeviceTypesManager.getDeviceTypes("com/weldazo/cif/resource/" + nDeviceClass_Major);
				System.out.println("Parameter 4: " + (String)stringList.get(4));
				nAddressType = (String)minorMap.get((String)stringList.get(4));
				nDeviceClass = nAddressType;
				System.out.println("deviceClass: " + nDeviceClass);
			}
			
			}catch(FileNotFoundException fne){
				nDeviceClass = "Not determined";
			}
	}
	else{
		nDeviceClass = "";
	}

    // The service is taken only when there are exactly seven fields.
    if(stringList.size() == 7)
    	nService = (String)stringList.get(6);
	
	BluetoothDevice device = new BluetoothDevice(nAddress,
												 nStatusStr,
												 nFriendlyName,
												 nDeviceClass, 
												 null, nService); 
	/**
	 * Pairing request will be handled here (status 3)
	 */
	if(status == 3){
		PairingRequestDeviceHolder.setBTDeviceAddress(nAddress);
		PairingRequestDeviceHolder.setService(nService);
		btrs = new PairingRequestScreen();
		btrs.display(nFriendlyName);//incoming connection request window is displayed
	}
	else{
		/**
		 * If discovery request has not been initiated, add device to OutOfRangeDeviceList.
		 * Else add device to the in-range device list.
		 */
		if(!DeviceDiscoveryMonitor.s_bDiscoveryStart) 
			BluetoothDeviceHolder.addOutOfRangeDevice(device);
		else  
			BluetoothDeviceHolder.addBTDevice(device);
	}	
  }
}
