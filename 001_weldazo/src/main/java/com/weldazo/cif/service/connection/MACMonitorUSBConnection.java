/*
 * Checks every two seconds whether the /dev/cu. file named by setModemName still exists. When it
 * disappears, it calls utDisconnected on the current SerialConnection, unless return_back has
 * stopped the loop first.
 */
package com.weldazo.cif.service.connection;

import com.weldazo.cif.service.UTContext;

import java.io.File;

public class MACMonitorUSBConnection extends Thread{
	
	String modemName="";
	public boolean  return_back=false;
	
	public void setModemName(String mname)
	{
		modemName=mname;
	}
	public void run()
	{
		SerialConnection conn =(SerialConnection)UTContext.getConnection();
		try
		{
			File file=new File("/dev/cu."+modemName);
			do
			{
			if(!file.exists())
				{
					conn.utDisconnected();
					return;
				}
			if (return_back==true)
				{
					return;
				}
			sleep(2000);
			}
		while(!return_back);

		}catch(Exception e)
		{
			return;
		}
				
		
	}

}
