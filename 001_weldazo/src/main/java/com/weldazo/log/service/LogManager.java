/*
 * File operations on log folders for the LaunchPad log handlers. Deletion falls back to
 * LogController when a plain delete fails.
 */
package com.weldazo.log.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LogManager
{
	public List getLogFileNameList(String parentPath)
	{
		File parentFile = new File(parentPath);
		// listFiles gives null for a missing folder or a non-directory, which yields an empty
		// list; subdirectory names are included.
		File[] files = parentFile.listFiles();
		List fileList = new ArrayList();
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				String strFileName = files[i].getName();
				fileList.add(strFileName);
			}
			return fileList;
		}
		return fileList;
	}
	public boolean delete(File logFile, String strType)
	{
		boolean bDeleted = logFile.delete();
		// LogController closes its appender and retries; "network" picks the network log and any
		// other type the event log, and any exception leaves the result false.
		if (!bDeleted)
		{
			LogController logController = null;	
			try
			{
				logController = LogController.getLogController();
				if (strType.equals("network"))
				{
					bDeleted = logController.deleteNetworkLogFile(logFile);
				}
				else
				{
					bDeleted = logController.deleteEventLogFile(logFile);
				}
			}catch (Exception e)
			{
			}
		}
		return bDeleted;
	}
	public void save(File logFile, File newFile) throws IOException
	{
		FileInputStream fileInputStream = new FileInputStream(logFile);
		FileOutputStream fileOutputStream = new FileOutputStream(newFile);
		
		int i = -1;
		// Copies one byte at a time, overwriting newFile.
		while((i=fileInputStream.read())!=-1)
		{
			fileOutputStream.write(i);
		}
		fileInputStream.close();
		fileOutputStream.close();		
	}
	public File getLogFile(String fileName, String parentPath)
	{
		return new File(parentPath, fileName);
	}
}
