/*
 * Shares the address, service, table and row of the device being paired through static fields, so
 * screens and handlers can pass them on without holding references to each other.
 */
package com.weldazo.cif.configuration;

import javax.swing.JTable;

public class PairingDeviceHolder {
	
	public static String s_BTDeviceAddress;
	public static String s_Service;
	public static JTable s_JTable;
	/**
	 * Stays 0 until setRow is called.
	 */
	public static int s_nRow;
	
	public static void setBTDeviceAddress(String inAddress)
	{
		s_BTDeviceAddress = inAddress;
	}
  
	public static String getBTDeviceAddress()
	{
		return(s_BTDeviceAddress);
	}
	
	public static JTable getTable(){
		return s_JTable;
	}
	
	public static void setTable(JTable jt){
		s_JTable = jt;
	}
	
	public static int getRow(){
		return s_nRow;
	}
	
	public static void setRow(int row){
		s_nRow = row;
	}
	
	public static void setService(String service){
		s_Service = service;
	}
	
	public static String getService(){
		return s_Service;
	}
}
