package com.weldazo.startup.service;

import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.startup.bo.UTMapping;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * This class parses the UT Mapping File.
 */
public class ProfileFetcher
{
	/**
	 * The location where the UT mapping file is kept.
	 */
	private   String m_strUtMappingFile = "com/weldazo/utprofiles/mapping/UTMapping.xml";
	
	/**
	 * Reference to the Document.
	 */
	private Document m_document = null;
	
	/**
	 * List to store all the UT Mapping details.
	 */
	private  List m_utList = null;
	
	private LogController m_logController=null;
	
/**
 * Constructor for the class.
 */
	public ProfileFetcher()
	{
             SAXBuilder builder = new SAXBuilder();
             try
             {  
            	 m_logController = LogController.getLogController();
            	                 
                   // The path is relative, so it resolves against the working directory. If
                   // parsing fails, m_document stays null and every lookup returns an empty file
                   // name.
                   this.m_document = builder.build(new File(m_strUtMappingFile));
             }catch(JDOMException jdoe)
             {
            	 // The message text falls back to a fixed string when the STT_0007 lookup throws.
            	 // Nothing is logged when no log controller was obtained.
            	 String strErrorMessage = "";   				
 				if(m_logController!=null)
 				{
 					try{
 						strErrorMessage = MessageController.getMessage("STT_0007");
 					}catch(Exception e){
 						strErrorMessage = "JDOM Exception:Failed to retrieve the UT Mapping xml file.";
 					}
 					m_logController.addLogMsg("event","error", strErrorMessage);
                 }
 				System.out.println("JDOMException");
             }catch(IOException ioe)
             {
            	 // The same fallback as above, using STT_0008 and the IOException text.
            	 String strErrorMessage = "";   				
 				if(m_logController!=null)
 				{
 					try{
 						strErrorMessage = MessageController.getMessage("STT_0008");
 					}catch(Exception e){
 						strErrorMessage = "IOException:Failed to retrieve the UT Mapping xml file.";
 					}
 					m_logController.addLogMsg("event","error", strErrorMessage);
 				
 					System.out.println("IOException");
 				}
             }
             // The list is created whatever the parse outcome, so readUTList always has a list to
             // append to.
             m_utList = new ArrayList();
	}
		
	/*
	 *   Method to get the UTProfileFile name.
	 *   @param strCgmi	Manufacturer
	 *   @param strCgmm	Model
	 *   @param strCgmr	Revision
	 *   @return	String	Name of the UT Profile File.
	 */
	public  String getUTProfileFile(String strCgmi, String strCgmm, String strCgmr) 
	{
		System.out.println("The mm , mr, mi are "+strCgmi+" "+strCgmm+" "+strCgmr);
		String strFileName = "";	// Holds the File Name to be returned back to the calling class.
		// readUTList appends to m_utList rather than replacing it, so the list is emptied first
		// to keep repeated calls from adding the mapping entries again.
		m_utList.clear();
		m_utList = readUTList();
		if(m_utList == null || m_utList.size() == 0)
		{
			return strFileName;
		}
		
		// findUTProfile depends on this sort: entries with the same manufacturer, and within it
		// the same model, must be consecutive for its nested scans to work.
		Collections.sort(m_utList, new UTMappingHelper().getComparator());
		
			// A null argument becomes "", and whitespace is stripped so the values compare the
			// same way as the whitespace-stripped values read from the file.
			if(strCgmi!=null)
				strCgmi = removeAllWhitespaces(strCgmi);
			else
				strCgmi ="";
			
			if(strCgmm!=null)
				strCgmm = removeAllWhitespaces(strCgmm);
			else
				strCgmm= "";
		
			if(strCgmr!=null)
				strCgmr = removeAllWhitespaces(strCgmr);
			else
				strCgmr = "";
						
			strFileName=findUTProfile(strCgmi, strCgmm, strCgmr);
						
		return strFileName;
	}
	
	/*	
	 * 	Method to read the UT List.
	 *  @return List	List of the UT mapping details.
	 */
	private  List readUTList()
	{
		if (m_document != null)
		{
			Element terminal = m_document.getRootElement();
			if (terminal != null)
			{
				List utModels = terminal.getChildren();
				if (utModels != null)
				{
					for (int i = 0; i < utModels.size(); i++)
					{
						// A missing MANUFACTURER, MODEL, VERSION or UT-PROFILE-FILE child makes
						// getChild return null, and the following getText throws
						// NullPointerException.
						Element utModel = (Element)utModels.get(i);
						if(utModel != null)
						{
							// Get the Value of the Manufacturer
							String                   manufacturer = utModel.getChild("MANUFACTURER").getText().trim();
							manufacturer = removeAllWhitespaces(manufacturer);
							// Get the Value of the Model
							String model = utModel.getChild("MODEL").getText().trim();
							model = removeAllWhitespaces(model);
							// Get the Value of the Version
							String version = utModel.getChild("VERSION").getText().trim();
							version = removeAllWhitespaces(version);
							// Get the Value of the File Name  
							String	fileName= utModel.getChild("UT-PROFILE-FILE").getText();
 							
							UTMapping utMapping = new UTMapping(manufacturer, model, version, fileName);
							if (m_utList != null)
							m_utList.add(utMapping);
								
						}// if(utModel != null)
					}// for
				}// if (utModels != null)
			} // if (terminal != null)
		}// if (m_document != null)
		
		return m_utList;
	}
	
	/*	
	 * 	Method to get the UT Profile   File Name.
	 * 	@param strManufacturer	Manufacturer 
	 *  @param strModel	Model NUmber
	 *  @param strVersion	Version 
	 *  @return strFileName	Name of the File.
	 */
	private  String findUTProfile(String strManufacturer, String strModel, String strVersion)
	{
		String strFileName = "";   // Gets the file name & returns it to the calling method.
		boolean bFound = false;		// Helps us to decide whether to look further or not.
	
		List thraneMap= new Vector();
		String thraneVersion = "";
		for (int i = 0; i < m_utList.size(); i++)
		{
            UTMapping eachUTObject =(UTMapping)m_utList.get(i);
            if (eachUTObject != null && strManufacturer.equalsIgnoreCase(eachUTObject.getManufacturer()))
            {
            	// Scan the consecutive entries of the same manufacturer.
        		for(int j = i;j< m_utList.size()
        				&& strManufacturer.equalsIgnoreCase(((UTMapping)m_utList.get(j)).getManufacturer());j++)
        		{
    				if(strModel.equalsIgnoreCase(((UTMapping)m_utList.get(j)).getModel()))
                   	{
                   		// Scan the consecutive entries of the same model.
                   		for(int k = j;k < m_utList.size()
                   				&& strModel.equalsIgnoreCase(((UTMapping)m_utList.get(k)).getModel());k++)
                   		{
       						// For a manufacturer whose lowercased name contains this substring,
       						// every scanned entry of the matched model is collected, up to and
       						// including an exact version match. The major-version rule below can
       						// then override the scan result.
       						if(strManufacturer.toLowerCase().indexOf("thrane")!=-1)
       						{
       							thraneMap.add((UTMapping)m_utList.get(k));
       							thraneVersion = strVersion;
       						}
       						if(strVersion.equalsIgnoreCase(((UTMapping)m_utList.get(k)).getVersion()))
                           	{
       							strFileName = ((UTMapping)m_utList.get(k)).getFileName();
       							bFound = true;
       							break;
                           	}
                   		}
                   		if(bFound)
                   		{
                   			break;
                   		}
                   		// No version matched, so the model's first entry is used.
                   		strFileName = ((UTMapping)m_utList.get(j)).getFileName();
                   		bFound = true;
                   		break;
                   	}
        		}
        		if(bFound)
        		{
        			break;
        		}
        		// The manufacturer matched but no model did, so the manufacturer's first entry is
        		// used.
        		strFileName = ((UTMapping)m_utList.get(i)).getFileName();
        		bFound = true;
        		break;
            }
		}
              
        if(thraneMap.size()!=0)
        {
     	   // With a single collected entry, that entry wins even if its version differs from the
     	   // requested one.
     	   if(thraneMap.size()!=1)
     	   {
       			// For example, "1.2-7" becomes "1.2".
       			thraneVersion=getMajorVersion(thraneVersion);
       			// A version that is not numeric, or none at all, leaves the scan result.
       			try
       			{
       				Double.parseDouble(thraneVersion);
       			}
       			catch(NumberFormatException nfe)
       			{
       				return strFileName;
       			}
       			for(int m=0;m<thraneMap.size();m++)
   				{
   					String ver = ((UTMapping)thraneMap.get(m)).getVersion();
   					ver=getMajorVersion(ver);
   					// A requested major version starting with "1" or "0.9" picks the first
   					// collected entry that also starts that way. Any other requested version picks
   					// the first entry starting with "0.8". If nothing qualifies, the scan result
   					// stands.
   					if(thraneVersion.trim().startsWith("1")||thraneVersion.trim().startsWith("0.9"))
   					{
   						if(ver.trim().startsWith("1")||ver.trim().startsWith("0.9"))
   						{
   							strFileName = ((UTMapping)thraneMap.get(m)).getFileName();
                            return strFileName;
   						}		                   		
   					}
   					else if(ver.trim().startsWith("0.8"))
   					{
   						strFileName = ((UTMapping)thraneMap.get(m)).getFileName();	                                				
                        return strFileName;
   					}
   				}
     	   }
     	   else
     		   strFileName = ((UTMapping)thraneMap.get(0)).getFileName();
        }
                   
		return strFileName;
	}
	/**
	 * Returns the text before the first hyphen, or the input unchanged when there is no hyphen.
	 * For example, "0.8-2" gives "0.8".
	 */
	private String getMajorVersion(String version)
	{
		int hyphenIndex = version.indexOf("-");
		if(hyphenIndex!=-1)
			version = version.substring(0, hyphenIndex);
		return version;
	}
	
	/*	
	 * 	Method to remove the blank spaces and new lines.
	 * 	@param strInput	Input 
	 *  @return strInput	Modified Input.
	 */
	private  String removeAllWhitespaces(String strInput)
	{
    	// Only CR, LF, tab and space are removed; other whitespace characters remain.
    	strInput = StringUtilities.oldReplace(strInput,"\r", "");
    	strInput = StringUtilities.oldReplace(strInput, "\n", "");
    	strInput = StringUtilities.oldReplace(strInput, "\t", "");
    	strInput = StringUtilities.oldReplace(strInput, " ", "");
    	
		return strInput;
	}
}
