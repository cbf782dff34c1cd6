/*
 * Keeps two process-wide device lists in static fields, one for devices added as in range and one
 * for devices added as out of range.
 */
package com.weldazo.cif.configuration;

import java.util.List;
import java.util.Vector;

public class BluetoothDeviceHolder {

  public static List s_List;
  public static List s_OutOfRangeDeviceList;
    
  public static void addBTDevice(BluetoothDevice inInRangeDevice){
	
	  // Each accessor creates the Vector lazily when the field is null, so the getters never
	  // return null, even after a setter stored null.
	  if(s_List == null) {
		  s_List = new Vector();
	  }
	  s_List.add(inInRangeDevice);
  }
  
  public static void addOutOfRangeDevice(BluetoothDevice inOutOfRangeDevice){
	  if(s_OutOfRangeDeviceList == null) {
			  s_OutOfRangeDeviceList = new Vector();
		  }
		  System.out.println("From BTDeviceHolder, device added in list");
		  s_OutOfRangeDeviceList.add(inOutOfRangeDevice);
	  }
  
  public static List getAllBTDevices()
  {
	  if(s_List == null) {
		  s_List = new Vector();
	  }
    return(s_List);
  }
  
  public static List getOutOfRangeDevices()
  {
	  if(s_OutOfRangeDeviceList == null) {
		  s_OutOfRangeDeviceList = new Vector();
	  }
	  return(s_OutOfRangeDeviceList);
  }
  
  /**
   * Stores the caller's list itself rather than a copy, so later changes to that list show through
   * here.
   */
  public static void setAllBTDevices(List inRangeList) {
	  s_List = inRangeList;
  }
  
  public static void setOutOfRangeDevices(List outOfRangeList){
      s_OutOfRangeDeviceList = outOfRangeList;
  }
}
