/*
 * Builds the XML request string that lists the installed component versions for an update check.
 * getCurrentVersions loads version entries through UpdateResourceManager. It keeps only entries
 * whose parent matches a category enabled in the UpdateCheckInfo, and passes each kept entry to
 * createNode. createNode builds a component element whose name and children depend on the
 * component name and on brand or model fields held in UpdateUtils. The result is a version-info
 * root holding a components element: one os element first, then the chosen components, all
 * serialized with XMLOutputter.
 */
package com.weldazo.update.service;

import com.weldazo.update.bo.InstallInfo;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.ui.UpdateConstants;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * This helper class parses the current version info from the MMI versions XML
 * and returns a XML data in the connection request format as expected by the
 * UpdateServer.
 */

public class UpdateConnectionHandlerHelper
{
	public UpdateConnectionHandlerHelper()
	{
	}
	
	/**
	 * Returns the literal "none" when no category is enabled, otherwise the serialized XML. Each
	 * category sends at most one component, the first matching entry in list order, because its
	 * flag is set after the first match. For example, two LaunchPad entries followed by one Others
	 * entry produce two component elements: the first LaunchPad entry and "Others".
	 */
	public String getCurrentVersions(UpdateCheckInfo objUpdChkInfo)
	{
		
		String strCompName = null;
		String strParent = null;
		String strVersionNumber = null;
		String strReleaseId = null;
		
		UpdateResourceManager objUpdateRM = new UpdateResourceManager();
		
		
		boolean bUpdLaunchpad = objUpdChkInfo.isLaunchPadChecked();
		boolean bUpdBGAN = objUpdChkInfo.isBGANChecked();
		boolean bUpdTCP = objUpdChkInfo.isTCPAcceleratorChecked();
		boolean bUpdOther = objUpdChkInfo.is3rdPartyChecked();
		
		boolean bLaunchpadExist = false;
		boolean bBganExist = false;
		boolean bTCPPEPExist = false;
		boolean bOtherExist = false;
		boolean bfirstTime = true;
		

		Element objRoot = new Element("version-info");
		Element objComponents = new Element("components");
		objRoot.addContent(objComponents);
		
		// The os element is added before any component so it always comes first under components.
		// Its text is overwritten for every entry, so it ends up with the OS name of the last
		// entry in the list. It stays empty when the list is empty.
		Element objOSName = new Element("os");
		 
		objComponents.addContent(objOSName);
		List arlVerInfoList = objUpdateRM.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		
		System.out.println("**** " + arlVerInfoList.size());

		Iterator it = arlVerInfoList.iterator();
		
		System.out.println(
			"(((((((((((((" + bUpdLaunchpad + bUpdBGAN + bUpdTCP + bUpdOther);
			
		
		//If no check box is selected there is nothing to request
		if((bUpdLaunchpad == false) && (bUpdBGAN == false) && (bUpdTCP == false) && (bUpdOther == false))
		{
			// The versions file has already been read at this point, but nothing is built from it
			// in this case.
			return "none";	
		}
				
		while (it.hasNext())
		{
			MMIVersionInfo objVersionInfo = (MMIVersionInfo) it.next();
			objOSName.setText(objVersionInfo.getOSName());
			strCompName = objVersionInfo.getComponentName();
			strParent = objVersionInfo.getParent();
			InstallInfo objInfo = null;
		
			// Only the current install info is used; its version number, and any patch info, feed
			// the component element.
			objInfo = objVersionInfo.getCurrentInfo();
			strVersionNumber  = objInfo.getVersionNo();
			strReleaseId = objInfo.getReleaseId();
				
			// LaunchPad matches by a case-insensitive prefix of the parent, while the other
			// categories need a case-insensitive exact match. Because this is an else-if chain,
			// each entry is placed in at most one category.
			if (bUpdLaunchpad && strParent.toLowerCase().startsWith("LaunchPad".toLowerCase()) )
			{
				// Only the first launchpad component is sent
				if (!bLaunchpadExist)
				{
					Element objCompElement =  createNode(strCompName, strParent, strVersionNumber, strReleaseId,objInfo);								
					objComponents.addContent(objCompElement);
					bLaunchpadExist = true;					
				}
			} 
			else if ( bUpdTCP && strParent.equalsIgnoreCase("TCP-PEP"))
			{
  				// Besides the checkbox, the static UpdateUtils.isTCPPEPSupproted flag must be
  				// true; otherwise no TCP-PEP component is sent.
  				if (!bTCPPEPExist && UpdateUtils.isTCPPEPSupproted)
 			    {
 				    Element objCompElement =  createNode(strCompName, strParent, strVersionNumber, strReleaseId,objInfo);								
 				    objComponents.addContent(objCompElement);
 				    bTCPPEPExist = true;							
 			    }

			}	
			else if (bUpdBGAN && strParent.equalsIgnoreCase("terminalsoftware")) 
			{
				if(!bBganExist)
				{									
					Element objCompElement =  createNode(strCompName, strParent, strVersionNumber, strReleaseId,objInfo);								
					objComponents.addContent(objCompElement);								
					bBganExist = true;					
				}							 
			}			
			else  if(bUpdOther && strParent.equalsIgnoreCase("Others") ) 
			{
				if (!bOtherExist )
				{
					// The component name is fixed to "Others" instead of the entry's own name, so
					// createNode takes its general branch with that name.
					Element objCompElement =  createNode("Others", strParent, strVersionNumber, strReleaseId,objInfo);
					objComponents.addContent(objCompElement);
					bOtherExist = true;
				}
				
				
			}	
								
		}
				
		// The root becomes a JDOM Document, and XMLOutputter's default format turns it into a
		// single string.
		Document objDoc = new Document(objRoot);
		XMLOutputter objXMLOutputter = new XMLOutputter();
		String strInputXMLString = objXMLOutputter.outputString(objDoc);
		System.out.println("#########request string " + strInputXMLString);
		return strInputXMLString;
	}
	
	// Method to add sub-nodes under the passed component element.
	private void addNode(String strNodeName, 
										String strNodeText,
										Element eleParentNode)
	{
		Element eleNode = new Element(strNodeName);
		// The text is trimmed before it is set; a null text would throw a NullPointerException
		// from trim.
		eleNode.setText(strNodeText.trim());
		eleParentNode.addContent(eleNode);
	}
	
	/**
	 * Chooses the layout by component name, not by parent. "TCP-PEP" gets component-name, parent,
	 * version-number and winname. "terminalsoftware" gets the first three only. Any other name
	 * gets a possibly rewritten component-name, parent, version-number and, when present, a patch
	 * element. All comparisons ignore case.
	 */
	private Element createNode (String strCompName ,String strParent, String strVersionNumber,String strReleaseId,InstallInfo objInfo )
	{
		Element objCompElement = null; 
		
		if (strCompName.equalsIgnoreCase("TCP-PEP"))
		{
			objCompElement = new Element("component");
									
			Element objCompName = new Element("component-name");
			objCompName.setText(strCompName);
			objCompElement.addContent(objCompName);
			
			Element objParent = new Element("parent");
			objParent.setText(strParent);
			objCompElement.addContent(objParent);
					
			Element objVersionNumber = new Element("version-number");
			objVersionNumber.setText(strVersionNumber);
			objCompElement.addContent(objVersionNumber);
									
			// Client OS should also be sent with the update criteria 
			Element objClientOS = new Element("winname");
			// winname holds the os.name system property of the JVM running this client, not the OS
			// name read from the versions file.
			objClientOS.setText(System.getProperty("os.name"));
			objCompElement.addContent(objClientOS);
								
			return objCompElement;				
		}	
		else if ( strCompName.equalsIgnoreCase("terminalsoftware"))
		{
			objCompElement = new Element("component");
									
			Element objCompName = new Element("component-name");
			objCompName.setText(strCompName);
			objCompElement.addContent(objCompName);
			
			Element objParent = new Element("parent");
			objParent.setText(strParent);
			objCompElement.addContent(objParent);
					
			Element objVersionNumber = new Element("version-number");
			objVersionNumber.setText(strVersionNumber);
			objCompElement.addContent(objVersionNumber);
										
			return objCompElement;				
			
		}							
		else  
		{
			objCompElement = new Element("component");
									
			Element objCompName = new Element("component-name");
									
			// The prefix check is case-sensitive. The brand name decides the suffix when it is
			// non-blank, otherwise the UT model does. For example, name "TTx" with brand "Explorer
			// 500" becomes "TTx 500", and brand "explorer 110" replaces the whole name with
			// "nera".
			if (strCompName.startsWith("TT"))
			{
				System.out.println("UpdateUtils.strbrandName...." + UpdateUtils.strbrandName);
				// If the brand is non-blank but matches none of the listed values, no
				// component-name element is added, and the model is not consulted.
				if(UpdateUtils.strbrandName !=null && !UpdateUtils.strbrandName.trim().equals(""))
				{
					 if(UpdateUtils.strbrandName.equalsIgnoreCase("explorer 300"))
					 
						{		objCompName.setText(strCompName +" "+ "300");
							 objCompElement.addContent(objCompName);	 
						} 
						else if (UpdateUtils.strbrandName.equalsIgnoreCase("explorer 700"))
						{
							objCompName.setText(strCompName +" "+ "700");
							 objCompElement.addContent(objCompName);	 
						} 
					 
						else if (UpdateUtils.strbrandName.equalsIgnoreCase("explorer 500") ) 
						{
							objCompName.setText(strCompName +" "+ "500");
							 objCompElement.addContent(objCompName);
								
						}
						else if (UpdateUtils.strbrandName.equalsIgnoreCase("explorer 100") || UpdateUtils.strbrandName.equalsIgnoreCase("explorer 110")   ) 
						{
							objCompName.setText("nera");
							objCompElement.addContent(objCompName);
							
						} 
						else if (UpdateUtils.strbrandName.equalsIgnoreCase("explorer 527") ) 
						{
							objCompName.setText(strCompName +" "+ "527");
							 objCompElement.addContent(objCompName);
								
						} 						
				}// if strBrandName			
				else if(UpdateUtils.strUTModel !=null && !UpdateUtils.strUTModel.trim().equals(""))
				{					
					// The same mapping applies to the UT model, with the same rule: an unlisted
					// non-blank model adds no component-name element.
					if(UpdateUtils.strUTModel.equalsIgnoreCase("explorer 300"))
					 
					{		objCompName.setText(strCompName +" "+ "300");
						 objCompElement.addContent(objCompName);	 
					} 
					else if (UpdateUtils.strUTModel.equalsIgnoreCase("explorer 700"))
					{
						objCompName.setText(strCompName +" "+ "700");
						 objCompElement.addContent(objCompName);	 
					} 
				 
					else if (UpdateUtils.strUTModel.equalsIgnoreCase("explorer 500") ) 
					{
						objCompName.setText(strCompName +" "+ "500");
						 objCompElement.addContent(objCompName);
							
					} 
					else if (UpdateUtils.strUTModel.equalsIgnoreCase("explorer 527") ) 
					{
						objCompName.setText(strCompName +" "+ "527");
						 objCompElement.addContent(objCompName);
							
					} 
					else if (UpdateUtils.strUTModel.equalsIgnoreCase("explorer 100") || UpdateUtils.strUTModel.equalsIgnoreCase("explorer 110")   ) 
					{
						objCompName.setText("nera");
						objCompElement.addContent(objCompName);
						
					} 
							
					
				}			
				else
				{
					// With neither a brand nor a model set, the component name is sent unchanged.
					objCompName.setText(strCompName);
					objCompElement.addContent(objCompName);
				}
			}
			else if (strCompName.toLowerCase().startsWith("HNS".toLowerCase()) )
			{
				
				// HNS names are matched by a case-insensitive prefix. Only the brand "huges 9250"
				// rewrites the name, to the fixed value "HNS 9250".
				if(UpdateUtils.strbrandName.equalsIgnoreCase("huges 9250"))
				 
				{
					objCompName.setText("HNS 9250");
					objCompElement.addContent(objCompName);
						
				} 
				else
				{
					objCompName.setText(strCompName);
					objCompElement.addContent(objCompName);
				}
				
				
			}
			else
			{
				objCompName.setText(strCompName);
				objCompElement.addContent(objCompName);
			}									
									
			// In the general branch, parent and version-number always follow whatever name element
			// was added, or come first if none was added.
			Element objParent = new Element("parent");
			objParent.setText(strParent);
			objCompElement.addContent(objParent);
									
									
			Element objVersionNumber = new Element("version-number");
			objVersionNumber.setText(strVersionNumber);
			objCompElement.addContent(objVersionNumber);
									
			// The patch element is added only when the current install info carries patch info. It
			// holds the patch's own name, parent and version number.
			if (objInfo.getobjPatchInfo() != null)
			{
				Element objPatch = new Element("patch");
										
				Element objPatchName = new Element("name");
				objPatchName.setText(objInfo.getobjPatchInfo().getName());
				objPatch.addContent(objPatchName);
										
				Element objPatchParent = new Element("parent");
				objPatchParent.setText(objInfo.getobjPatchInfo().getParent());
				objPatch.addContent(objPatchParent);
										
				Element objPatchVersionNo = new Element("version-number");
				objPatchVersionNo.setText(objInfo.getobjPatchInfo().getVersionNumber());
				objPatch.addContent(objPatchVersionNo);
										
				objCompElement.addContent(objPatch);
			}
			return objCompElement;				
		}			
	}		
	
	/**
	 * Standalone driver: reads the stored check settings and builds the request. The returned
	 * string is discarded, so only the console output shows the result.
	 */
	public static void main(String args[])
	{
		   UpdateResourceManager objUpdateRM = new UpdateResourceManager();
	       UpdateCheckInfo objCheckInfo = objUpdateRM.getUpdateCheckInfo();
	       
	       UpdateConnectionHandlerHelper objUpdConnHandlerHelper = new UpdateConnectionHandlerHelper();
	       objUpdConnHandlerHelper.getCurrentVersions(objCheckInfo);
	}
	
	
}
