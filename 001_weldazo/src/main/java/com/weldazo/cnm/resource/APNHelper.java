/*
 * Reads and rewrites an APN properties file whose relative path, com/mmi/cnm/resource/text/apn.ini
 * with the platform separator, is resolved against the working directory. Each key is an APN name,
 * and each value holds four comma-separated fields: user name, password, prompt flag and default
 * flag. The read methods parse values into APNInfo objects. The write methods load the whole file,
 * change it in memory and store every entry back. A missing file becomes FileNotFoundException
 * with code MMI_9001 and other I/O failures IOException with code MMI_9005, except in isAPNExist,
 * which reports both as MMI_9005.
 */
package com.weldazo.cnm.resource;

import com.weldazo.cnm.bo.APNInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class APNHelper
{

	
	/**
	 * Declared before APN_FILE_PATH because instance fields initialize in textual order; moved
	 * below it, the path would be built with the text null in place of each separator.
	 */
	String fileSeparator = System.getProperty("file.separator");
	/**
	 * Relative path, resolved against the working directory rather than the classpath, e.g.
	 * com/weldazo/cnm/resource/text/apn.ini on Unix.
	 */
	private final String APN_FILE_PATH=new StringBuffer("com").append(fileSeparator).append("mmi").append(fileSeparator).append("cnm").append(fileSeparator).append("resource").append(fileSeparator).append("text").append(fileSeparator).append("apn.ini").toString();
	/**
	 * Returns one APNInfo per key in Properties iteration order, which does not follow the line
	 * order of the file; an empty file gives an empty list.
	 */
	public List getAPNList() throws FileNotFoundException,IOException
	{
		List apnList = new Vector();
		Properties prop = new Properties();
		try{
				
			String path = new StringBuffer("com").append(fileSeparator).append("mmi").append(fileSeparator).append("cnm").append(fileSeparator).append("resource").append(fileSeparator).append("text").append(fileSeparator).append("apn.ini").toString();
			File file = new File(path);
			FileInputStream in = new FileInputStream(file);
				
			prop.load(in);
			Enumeration list = prop.propertyNames();
			String apn = null;
			while(list.hasMoreElements()){
						
				apn = (String)list.nextElement();
				String apnInfoStr = prop.getProperty(apn);
						
				String apnName = apn;
				// Splits the value at its first three commas. For u,p,true,false, i=1 gives user
				// u, j=3 gives password p, the comma at 8 gives prompt true, and the rest gives
				// false. A value with fewer than three commas makes substring throw
				// StringIndexOutOfBoundsException, which these catches do not handle.
				int i = apnInfoStr.indexOf(",");
					
				String userName = apnInfoStr.substring(0,i);
				int j = apnInfoStr.indexOf(",",i+1);
				String password = apnInfoStr.substring(i+1,j);
				i = apnInfoStr.indexOf(",",j+1);
				String credential = apnInfoStr.substring(j+1,i);
				boolean isCredential = false;
				// Only the exact lowercase text true sets a flag; TRUE or any other text counts as
				// false.
				if(credential.equals("true"))
					isCredential = true;
						
				String defAPN = apnInfoStr.substring(i+1);
				boolean isDefault = false;
				if(defAPN.equals("true"))
					isDefault = true;
					APNInfo apnInfo = new APNInfo(apnName,userName,password,isCredential,isDefault);
					apnList.add(apnInfo);
						
			}
			in.close();
					
		}catch (FileNotFoundException fe){
			fe.printStackTrace();
			throw new FileNotFoundException("MMI_9001");
		}catch(IOException ioe){
			throw new IOException("MMI_9005");
		}	
				
		return apnList;
	}
		
	/**
	 * Returns the parsed entry whose key equals apnName exactly, or null when no key matches; the
	 * loop stops at the first match.
	 */
	public APNInfo getAPN(String apnName) throws FileNotFoundException, IOException{
			
		APNInfo apnInfo= null;
		Properties prop= new Properties();
		try{
				
			String path = new StringBuffer("com").append(fileSeparator).append("mmi").append(fileSeparator).append("cnm").append(fileSeparator).append("resource").append(fileSeparator).append("text").append(fileSeparator).append("apn.ini").toString();
			File file = new File(path);
			FileInputStream in=new FileInputStream(file);
			prop.load(in);
			Enumeration list = prop.propertyNames();
			String apn = null;
			while(list.hasMoreElements()){
					
				apn = (String)list.nextElement();
				if(apnName.equals(apn)){
					String apnInfoStr = prop.getProperty(apn);
					int i = apnInfoStr.indexOf(",");
					
					String userName = apnInfoStr.substring(0,i);
					int j = apnInfoStr.indexOf(",",i+1);
					String password = apnInfoStr.substring(i+1,j);
					i = apnInfoStr.indexOf(",",j+1);
					String credential = apnInfoStr.substring(j+1,i);
					boolean isCredential = false;
					if(credential.equals("true"))
						isCredential = true;
						
					String defAPN = apnInfoStr.substring(i+1);
					boolean isDefault = false;
					if(defAPN.equals("true"))
						isDefault = true;
						apnInfo = new APNInfo(apnName,userName,password,isCredential,isDefault);
						break;
				}//end of if
			}//end of while
			in.close();
					
		}catch (FileNotFoundException fe){
			fe.printStackTrace();
			throw new FileNotFoundException("MMI_9001");
		}catch(IOException ioe){
			throw new IOException("MMI_9005");
		}	
		return apnInfo;	
	}
		
	/**
	 * Loads every entry, then sets or replaces the one for apnName with the four fields joined by
	 * commas; user u, password p, prompt true and default false store u,p,true,false. The whole
	 * set is stored back with a new header comment, and line order may change.
	 */
	public void update(String apnName, String userName, String password, boolean promptCred, boolean isDefault) throws FileNotFoundException,IOException {
			
			Properties prop = new Properties();
			String value = userName+","+password+","+promptCred+","+isDefault;
			try	{
				String path = new StringBuffer("com").append(fileSeparator).append("mmi").append(fileSeparator).append("cnm").append(fileSeparator).append("resource").append(fileSeparator).append("text").append(fileSeparator).append("apn.ini").toString();
				File file = new File(path);
				FileInputStream in = new FileInputStream(file);

				prop.load(in);
				prop.setProperty(apnName,value);

				// Opening the output stream truncates the file, so prop.load must stay above this
				// line or the entries it reads would be lost.
				FileOutputStream fout=new FileOutputStream(path);
				prop.store(fout,"stored");
				in.close();
				fout.close();
			}catch (FileNotFoundException fe){
				
				fe.printStackTrace();
				throw new FileNotFoundException("MMI_9001");
			}catch(IOException ioe){
				throw new IOException("MMI_9005");
			}

		
	}

	/**
	 * Reads the file, drops the key apnName and rewrites the rest; a name that is not present
	 * still causes a rewrite with the entries unchanged.
	 */
	public void remove(String apnName) throws FileNotFoundException,IOException {
			
			Properties prop = new Properties();
			try	{
				String path = new StringBuffer("com").append(fileSeparator).append("mmi").append(fileSeparator).append("cnm").append(fileSeparator).append("resource").append(fileSeparator).append("text").append(fileSeparator).append("apn.ini").toString();
				File file = new File(path);
				FileInputStream in = new FileInputStream(file);
				prop.load(in);
				prop.remove(apnName);
				FileOutputStream fout=new FileOutputStream(path);
				prop.store(fout,"stored");
				in.close();
				fout.close();
					
			}catch (FileNotFoundException fe){
				fe.printStackTrace();
				throw new FileNotFoundException("MMI_9001");
			}catch(IOException ioe){
				throw new IOException("MMI_9005");
			}
		}
		
	/**
	 * Starts from empty properties, so the file ends up holding only the listed APNs and any other
	 * entry is dropped; an empty list leaves only the header. A later entry with the same APN name
	 * overwrites an earlier one.
	 */
	public void update(List apnInfoList) throws FileNotFoundException,IOException
	{
			
		Properties prop = new Properties();
		try{
				
			String path = new StringBuffer("com").append(fileSeparator).append("mmi").append(fileSeparator).append("cnm").append(fileSeparator).append("resource").append(fileSeparator).append("text").append(fileSeparator).append("apn.ini").toString();
			Iterator it = apnInfoList.iterator();
			while(it.hasNext()){
				APNInfo info = (APNInfo)it.next();
				String apnStr = info.getUserName() + "," + info.getPassWord() + "," + info.getPromptStatus() + "," + info.isDefaultAPN();
				prop.setProperty(info.getAPNName(),apnStr);
			}
			FileOutputStream fout=new FileOutputStream(path);
			prop.store(fout,"stored");
			fout.close();
		}catch (FileNotFoundException fe){
			fe.printStackTrace();
			throw new FileNotFoundException("MMI_9001");
		}catch(IOException ioe){
			throw new IOException("MMI_9005");
		}
	}
		
		
		
	/**
	 * Returns the first entry whose default field is true in Properties iteration order, or null
	 * when none is; if several entries are marked default, which one comes back is not tied to the
	 * file order.
	 */
	public APNInfo getDefaultAPN() throws FileNotFoundException,IOException
	{
		APNInfo apnInfo = null;
		Properties prop = new Properties();

		try{
				
			String path = new StringBuffer("com").append(fileSeparator).append("mmi").append(fileSeparator).append("cnm").append(fileSeparator).append("resource").append(fileSeparator).append("text").append(fileSeparator).append("apn.ini").toString();
			File file = new File(path);
			FileInputStream in = new FileInputStream(file);
				
			prop.load(in);
			Enumeration list = prop.propertyNames();
			String apn = null;
			while(list.hasMoreElements()){
						
				apn = (String)list.nextElement();
						
				String apnInfoStr = prop.getProperty(apn);
						
						
				String apnName = apn;
				int i = apnInfoStr.indexOf(",");
					
				String userName = apnInfoStr.substring(0,i);
				int j = apnInfoStr.indexOf(",",i+1);
				String password = apnInfoStr.substring(i+1,j);
				i = apnInfoStr.indexOf(",",j+1);
				String credential = apnInfoStr.substring(j+1,i);
				boolean isCredential = false;
				if(credential.equals("true"))
					isCredential = true;
						
				String defAPN = apnInfoStr.substring(i+1);
				boolean isDefault = false;
				if(defAPN.equals("true"))
				{
					isDefault = true;
					apnInfo = new APNInfo(apnName,userName,password,isCredential,isDefault);
					// The input stream is closed before returning.
					in.close();
					return apnInfo;
				}
			}
			in.close();
					
		}catch (FileNotFoundException fe){
			fe.printStackTrace();
			throw new FileNotFoundException("MMI_9001");
		}catch(IOException ioe){
			throw new IOException("MMI_9005");
		}
		return null;
	}
	/**
			 * Clears the default flag of the current default APN and stores the specified APN
			 * with its own settings in the apn.ini file
			 * @param info
			 * @throws FileNotFoundException
			 * @throws IOException
			 */
	public void makeAPNDefault(APNInfo info) throws FileNotFoundException,IOException {

		try
		{
			// Two separate file writes follow: the old default is stored with its flag cleared,
			// then info is stored as given. If info.isDefaultAPN() is false, no default remains;
			// if info names the current default, the second write replaces the first.
			APNInfo apnInfo = getDefaultAPN();
			if(apnInfo != null){
				apnInfo.setAPNDefault(false);                           
				update(apnInfo.getAPNName(),apnInfo.getUserName(),apnInfo.getPassWord(),apnInfo.getPromptStatus(),apnInfo.isDefaultAPN());
			}
			update(info.getAPNName(),info.getUserName(),info.getPassWord(),info.getPromptStatus(),info.isDefaultAPN());
		}catch (FileNotFoundException fe){
			fe.printStackTrace();
			throw new FileNotFoundException("MMI_9001");
		}catch(IOException ioe){
			throw new IOException("MMI_9005");
		}
	}
	/** Checks if the apnName passed in is already there in apn.ini.
			 * If it already exists, return true, else return false.
			 **/
	public boolean isAPNExist(String apnName) throws IOException
	{
		try
		{
			// Uses the path field, which is built from the same segments as the inline paths. Only
			// IOException is caught, so a missing file also surfaces as MMI_9005 rather than
			// MMI_9001.
			FileInputStream fin = new FileInputStream(APN_FILE_PATH);
			Properties props = new Properties();
			props.load(fin);
			fin.close();
			Iterator it = props.keySet().iterator();
			while(it.hasNext())
			{
				String apn = (String)it.next();
				// case-sensitive comparison
				if(apnName.equals(apn))                        
					return true;
			}
		}
		catch(IOException e)
		{
			throw new IOException("MMI_9005");
		}
		return false;
	}

}
