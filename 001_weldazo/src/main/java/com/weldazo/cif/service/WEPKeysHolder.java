/*
 * Keeps one static WEP key list that any caller can replace or read.
 */
package com.weldazo.cif.service;

import java.util.List;

public class WEPKeysHolder {

	public static List keyList = null;
	
	public static void setWEPKeyList(List _keyList){
		
		keyList = _keyList;
	}
	
	public static List getWEPKeyList(){
		
		return keyList;
	}
}
