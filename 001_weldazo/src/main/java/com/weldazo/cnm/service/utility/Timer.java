package com.weldazo.cnm.service.utility;

import com.weldazo.cif.service.InterfaceManager;

public class Timer {
	
	/**returns the time out period from the interface manager**/
	public static int getTimeOutPeriod(){
		int m_nTimeOut ;
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut =  interfaceManager.getTimeOutPeriod();
		return m_nTimeOut ;
	   }

	/*This function is used to get the sleep Period from the interface manager*/

	public static int getSleepPeriod(){
		int m_nSleepPeriod;
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod = interfaceManager.getWaitPeriod();
		return m_nSleepPeriod;
	}
	
}
