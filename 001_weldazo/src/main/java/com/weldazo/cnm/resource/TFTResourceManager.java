/*
 * Loads traffic-flow-template (TFT) definitions from XML files in one directory, named relative to
 * the working directory. getAllTFT lists the template names that are available, and readFile
 * parses one chosen template. The uplink and downlink getters then read from that parsed template,
 * so readFile must succeed before either getter is called.
 */
package com.weldazo.cnm.resource;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.jdom.JDOMException;

public class TFTResourceManager
{
    TFTParser tftParser = null;

    public void readFile(String tftName) throws JDOMException, IOException
    {
    	// The name is passed without extension: readFile("video") parses
    	// com/weldazo/cnm/resource/xml/video.xml. Each call replaces the parser used by both
    	// getters.
    	tftParser = new TFTParser("com/weldazo/cnm/resource/xml/"+tftName+".xml");
    }

    public List getAllTFT()
    {
        List tftList = new Vector();
        File file = new File("com/weldazo/cnm/resource/xml");
        String[] fileList = file.list();
        // File.list() returns null when the path is not a readable directory, and in that case an
        // empty list is returned.
        if(fileList != null)
        {
			String fileName = "";
        	for(int i=0; i < fileList.length; i++)
        	{
				fileName = fileList[i];
				if(isXMLFile(fileName))
				{
					fileName = removeExtension(fileName);
					tftList.add(fileName);
				}

        	}
        	return tftList;
        }
        return tftList;
    }

    public List getUplinkTFT()
    {
    	return tftParser.getUplinkTFT();
    }
    public List getDownlinkTFT()
    {
    	return tftParser.getDownlinkTFT();
    }

	public static void main(String args[]) {
	    TFTResourceManager trs = new TFTResourceManager();
	 }
	 
	 private String removeExtension(String fileName)
	 {
		String updatedString = null;
	    int indexOfDot = fileName.indexOf(".");
		updatedString = fileName.substring(0,indexOfDot);
	    return updatedString;
	 }
	 private boolean isXMLFile(String fileName)
	 {
	 	String fileExtension = null;
		int indexOfDot = fileName.indexOf(".");
		boolean status = false;
		// The extension is everything after the first dot, so "a.xml" is accepted but "a.b.xml"
		// yields "b.xml" and is skipped.
		fileExtension = fileName.substring(indexOfDot+1);
		if(fileExtension.equalsIgnoreCase("xml"))
			status = true;
		else
			status = false;

		return status;
	 }

}
