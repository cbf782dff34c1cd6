/*
 * Appends one UT-MODEL entry to the mapping XML file and writes the whole document back over that
 * same file. The entry holds the manufacturer, model and version, plus a profile-file name derived
 * from the manufacturer. The file is parsed with JDOM's SAXBuilder. If reading or parsing fails,
 * the document stays null and nothing is written.
 */
package com.weldazo.startup.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class UTMappingUpdater 
{
	public UTMappingUpdater()
	{
	}
	
	public void updateUTMapping(String name, String model, String firmware)
	{
		String fileName = "";
		Document m_Document = null;
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities while parsing
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// A relative path, so it resolves against the process working directory.
		fileName = "com/weldazo/utprofiles/mapping/UTMapping.xml";
		try
		{
			m_Document = builder.build(new File(fileName));
		}
		catch (JDOMException jde)
		{
			System.out.println("JDOM File not found");
		}
		catch (IOException ioe)
		{
		}
		if(m_Document != null)
		{
			Element root = m_Document.getRootElement();
			
			Element entry = new Element("UT-MODEL");
			Element manf = new Element("MANUFACTURER");
			manf.setText(name);
			Element mdl = new Element("MODEL");
			mdl.setText(model); 
			Element frmware = new Element("VERSION");
			frmware.setText(firmware);
			Element profileFile = new Element("UT-PROFILE-FILE");
			
			// The checks run in order on the lower-cased name, so a name containing both "nera"
			// and "thrane" gets Nera. A name matching none leaves the element empty.
			if(name.toLowerCase().indexOf("nera")!= -1)
				profileFile.setText("Nera");
			else if(name.toLowerCase().indexOf("thrane")!= -1)
				profileFile.setText("TT");
			else if(name.toLowerCase().indexOf("hughes")!= -1)
				profileFile.setText("HNS");
			
			entry.addContent(manf);
			entry.addContent(mdl);
			entry.addContent(frmware);
			entry.addContent(profileFile);
			// Added after the root's existing children, with no check for an equal entry, so
			// repeated calls add duplicates.
			root.addContent(entry);
			
			try
			{
				FileOutputStream fos = new FileOutputStream(fileName);
				XMLOutputter xmlOut = new XMLOutputter(Format.getRawFormat());
				// Empty elements are written as an open/close pair rather than self-closed.
				xmlOut.setFormat(Format.getRawFormat().setExpandEmptyElements( true ));
				xmlOut.output(m_Document,fos);
			}
			catch(Exception ex)
			{
				System.out.println("Could not update UTMapping file");
			}
		}		
	}
	
	
}
