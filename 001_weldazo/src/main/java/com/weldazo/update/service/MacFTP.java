/*
 * Uploads the two terminal upgrade files, checksum.txt and bgan.bin, through the ftp library's
 * FtpBean. Callers construct it with host and login, call connect, then call putFile with the
 * folder holding both files, then call close. connect and putFile catch every exception and report
 * it as false. The FtpObserver callbacks are empty, so byte-level progress is not tracked.
 */
package com.weldazo.update.service;

import com.weldazo.log.service.LogController;
import com.weldazo.update.ui.DownloadListener;

import ftp.FtpBean;
import ftp.FtpObserver;

import java.io.IOException;

public class MacFTP implements FtpObserver
{

	FtpBean ftp;
	String ipAddress,username,password;
	/**
	 * Set during field initialisation, before the constructor body runs; it is null if
	 * LogController.getLogController throws, because getLogger ignores the exception.
	 */
	LogController m_logController = getLogger();

	public MacFTP(String ip,String user,String pass)
	{
		ipAddress = ip;
		username =  user;
		password = pass;
		ftp = new FtpBean();
	}
	
	public boolean connect()
	{
		boolean isFTPConnOpen = false;
		
		try
		{	
			m_logController.addLogMsg("event", "info", "Update Functinality ::Opening FTP connection");
			ftp.ftpConnect(ipAddress,username,password); //connecting to the FTP server.
			// Success is assumed whenever ftpConnect returns without throwing.
			isFTPConnOpen = true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			m_logController.addLogMsg("event", "info", "Update Functinality ::Error while opening FTP connection");
			System.out.println("Exception while connecting to FTP server");
		}
		return isFTPConnOpen;
	}

	   //To close the connection  
		public void close()
		{
			try {
			    
			    ftp.close();
			}    
		    catch(Exception e)
		    {
		    	System.out.println(e);
		    }
		}
		
		//To upload the file to FTP server.
		public boolean putFile(String path)
		{
			System.out.println("The path is: "+path);
			
			boolean isUploadSuccess = false;
			
			try {
				
				//uploading the checksum.txt into /tffs0/ folder
				m_logController.addLogMsg("event", "info", "Update Functinality ::Uploading checksum.txt into /tffs0/ directory");
				// Remote paths are absolute. If this transfer throws, bgan.bin is never attempted
				// and the progress bar keeps its previous value.
				ftp.putBinaryFile(path+"/checksum.txt","/tffs0/checksum.txt"); 
				DownloadListener.m_HNSProgressBar.setValue(50);
				DownloadListener.m_HNSProgressBar.setStringPainted(true);
				
				//uploading the bgan.bin into /tffs0/bin/ folder
				m_logController.addLogMsg("event", "info", "Update Functinality ::Uploading bgan.bin into /tffs0/bin directory");
				ftp.putBinaryFile(path+"/bgan.bin","/tffs0/bin/bgan.bin"); 
				DownloadListener.m_HNSProgressBar.setValue(80);
				DownloadListener.m_HNSProgressBar.setStringPainted(true);
				
				// Reached only when both transfers completed without an exception; a failure on
				// bgan.bin after checksum.txt succeeded still returns false.
				isUploadSuccess = true;
			}
			catch (Exception ex)
			{
				m_logController.addLogMsg("event", "error", "Update Functinality ::Error while uploading file.");
				System.out.println("Exception while putting file on the FTP server");
				ex.printStackTrace();
			}
			return isUploadSuccess;
		
		}
		
		public void byteRead(int bytes)
		{
		}
		
		public void byteWrite(int bytes)
		{
		}
		
		private LogController getLogger()
		{
			LogController logger = null;
			try
			{
				logger = LogController.getLogController();
			}
			catch(IOException exception)
			{
				
			}
			return logger;
		}
}
