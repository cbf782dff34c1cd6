package com.weldazo.startup.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ProfileSave {
	File targetFile;
	/**
	 * Copies the whole file at path to com/weldazo/utprofiles/fileName, relative to the working
	 * directory. Any exception is printed rather than thrown, so the caller cannot tell whether
	 * the copy happened.
	 */
	public ProfileSave(String path,String fileName){
		int c=0;
		
		try
		{
		File sourceFile = new File(path);
		  	    // Reading from the source file...
		int length= (int)sourceFile.length();
		  	    byte[] b = new byte[length];
		  	    
		  	  targetFile = new File("com/weldazo/utprofiles/"+fileName);
		
		//Now create an object of FileInputStream to read the source file.
		FileInputStream fis = new FileInputStream(sourceFile);
		// A single read call is made, and its byte count is not checked against length.
		fis.read(b,0,length);
		
		//Reading of the file is over now. 
		
		FileOutputStream fos = new FileOutputStream(targetFile);
		fos.write(b);
		//Writing into file is over now.
		
		fis.close();
		fos.close();
		}
		  	    catch(Exception e)
		  	    {
		  	     e.printStackTrace();
		  	    }
	}
  	    
	public static void main(String[] args) {
	}
	
	public void setFileName(String manuName){
		// The boolean result of renameTo is ignored.
		targetFile.renameTo(new File("com/weldazo/utprofiles/"+manuName+".xml"));
	}
	
}
