/*
 * Turns the server's reply to an update check into a list of UpdateVersionInfo entries for the
 * update screens. The keyword replies "none", "filemissing" and "error", and a null reply, produce
 * an empty list and a dialog or log entry. Any other reply is parsed as XML. Each patch element of
 * a component becomes one entry, and a component with no patches becomes one entry with a null
 * PatchInfo. parseResponse then trims selected component groups down to their newest version, and
 * parseReclockingResponse does not. Both parse methods show Swing dialogs, write
 * UpdateCheckScreen's static status and log through the logger the constructor stores.
 */
package com.weldazo.update.service;

import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.PatchInfo;
import com.weldazo.update.bo.UpdateVersionInfo;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateCheckScreen;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Keeps no parsing state between calls; each parse call builds a fresh list from local variables,
 * and only the logger lives on the instance.
 */
public class ResponseParser {
	/**
	 * Set once by the constructor through getLogger, and null when LogController.getLogController
	 * threw IOException; each parse path that logs calls addLogMsg on it.
	 */
	public LogController m_logController = null;
	
	public ResponseParser(){		
		m_logController = getLogger(); 
	}
	
	/**
	 * This method will parse the response and give the latest
	 * information
	 * @param strResponse
	 * @return List
	 */
	public List parseResponse(String strResponse){
		System.out.println("ResponseParser.parseResponse()::::::::::Tarvin"+strResponse);
		 // Entries are appended here in document order and then pruned in place; every path of the
		 // method returns this same list, empty for the keyword replies and when nothing could be
		 // parsed.
		 List arlUpdInfo = new ArrayList();
		 String strPatchURL = "";
		 String strPatchReleaseId = "";
		 String strPatchReleaseDate = "";
		 String strPatchReleaseDesc = "";
		 String strPatchFileName = "";
		 String strPatchReleaseType = "";
		 // Release id, URL, date, type and file name are never read from the XML; they hold ""
		 // until a component's optional block fails, and "NA" for the rest of the call after that.
		 String strReleaseID = "";
		 String strURL = "";
		 String strSoftwareName = "";
		 String strReleaseDate = "";
		 String strReleaseDesc = "";
		 String strReleaseType = "";
		 String strFileName = "";
		 String strReleaseSize = "";
		 String strPrerequisiteVersion ="";
		 String strRequireReboot = "";
		 
		 // Supplies each dialog's title and text by key, so the wording comes from this map rather
		 // than from this class.
		 MessageConstants messageConstants = MessageConstants.getInstance();
		// The keyword tests are case-insensitive, so "NONE" or "FileMissing" match as well; a
		// reply that matches no keyword is treated as XML.
		if(strResponse!=null && !strResponse.equalsIgnoreCase("none")){

			// Unlike the no-update path, this branch leaves UpdateCheckScreen's status untouched
			// and shows only the dialog and a log entry.
			if(strResponse.equalsIgnoreCase("filemissing")){
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgXMLMissing"),messageConstants.getMapValue("msgMessage"),javax.swing.JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));	
				m_logController.addLogMsg("event", "info", "Update Functinality ::Server side upgrade XML file is missing. ");
				System.out.println("Response from Server is file missing");				
				return arlUpdInfo;
			}else if(strResponse.equalsIgnoreCase("error")){
				// While UpdateTimer reports the timer on, both the dialog and the log entry are
				// skipped, so a timed check fails silently; the empty list is returned either way.
				if(!UpdateTimer.isTimerON()){
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgUpdateFailed"),messageConstants.getMapValue("msgMessage"),javax.swing.JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));				
					m_logController.addLogMsg("event", "info", "Update Functinality ::Failed to get updates from server");
				}
				return arlUpdInfo;				
			}
				
			else{
				try{
					// The three features are set on the builder before build is called, so they
					// apply to this one parse.
					SAXBuilder objSaxBuilder = new SAXBuilder();
					//external entities and DTDs are not loaded from the server response
					objSaxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
					objSaxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					objSaxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					
					//reading the response from server
			        Document objDoc = objSaxBuilder.build(new StringReader(strResponse));
			        
			        Element objRoot = objDoc.getRootElement();
			        
			        // With no components element under the root, getChild returns null, the
			        // getChildren call on the next step throws, and the outer catch ends the parse
			        // with an empty list.
			        Element objComponents = objRoot.getChild("components");	//fetch the components element
			        
			        String strOSName = "";
			        		       	
			        //reading component information here
			        List objUsers = objComponents.getChildren("component");
			        // One pass for each component element, in document order; the entries it adds
			        // keep that order for the pruning that follows.
			        for(Iterator i = objUsers.iterator(); i.hasNext();){
			        	Element objComponent = (Element)i.next();
			        	
			        	// These three children are required: a missing one throws out to the outer
			        	// catch, which stops the loop but keeps the entries already added for
			        	// earlier components.
			        	String strCompName = objComponent.getChild("component-name").getText();		        	
			        	String strSubCompName = objComponent.getChild("parent").getText();
			        	String strVersionNum = objComponent.getChild("version-number").getText();
			        	// These optional children are read one after another, so a missing one
			        	// leaves the earlier ones from this component set; the software name and
			        	// release size start empty for each component. getChild returns null for
			        	// a missing child and the call on it throws.
			        	strSoftwareName = "";
			        	strReleaseSize = "";
			        	// Worked case: a component with software-name and release-size but no
			        	// prerequisite-version keeps those two values, then jumps to the catch,
			        	// which sets prerequisite, reboot and description to "NA".
			        	try{
			        		strSoftwareName = objComponent.getChild("software-name").getText();
			        		System.out.println("ResponseParser.parseResponse()::::::::::Tarvin"+strSoftwareName);
			        		strReleaseSize = objComponent.getChild("release-size").getText();
			        		strPrerequisiteVersion = objComponent.getChild("prerequisite-version").getText();
			        		strRequireReboot = objComponent.getChild("require-reboot").getText();
			        		strReleaseDesc = objComponent.getChild("release-desc").getText();
			        	}catch(Exception e){
			        		// The release fields are declared outside the loop, so values set
			        		// here, or by an earlier component, carry over to every later
			        		// component until they are set again.
			        		strReleaseID = "NA";
			        		strURL = "NA";
			        		strReleaseDate ="NA";
			        		strReleaseDesc ="NA";
			        		strReleaseType ="NA";
			        		strFileName ="NA";
			        		strPrerequisiteVersion = "NA";
			        		strRequireReboot = "NA";
			        	}
			        	// Each patch gives one entry that carries its own PatchInfo plus the
			        	// component's fields, so a component with three patches adds three entries
			        	// with the same component name and version number.
			        	List objListPatch = objComponent.getChildren("patch");
			        	for(Iterator j= objListPatch.iterator();j.hasNext();){
			        		Element objPatch = (Element)j.next();	
			        		// Every patch child read here is required; a missing one throws to the
			        		// outer catch, which drops this component's remaining patches and all
			        		// later components but keeps the patches already added.
			        		String strPatchName = objPatch.getChild("name").getText();
			        		String strPatchParent = objPatch.getChild("parent").getText();
			        		String strPatchVersionNumber = objPatch.getChild("version-number").getText();  
			        		System.out.println("vvvvvvvvvvvvvvv"+strPatchVersionNumber);
			        		// Declared outside both loops, but overwritten for every patch before
			        		// it is passed on, so no patch sees an earlier patch's description.
			        		strPatchReleaseDesc = objPatch.getChild("release-desc").getText();
			        		String strPatchReleaseSize = objPatch.getChild("release-size").getText();
			        		String strPatchPrerequisiteVersion = objPatch.getChild("prerequisite-version").getText();
			        		String strPatchRequireReboot = objPatch.getChild("require-reboot").getText();
			        		String strPatchIsInstalled = "false";
			        		String strPatchIsDownloaded = "false";			        		
			        		String strPatchSoftwareName = objPatch.getChild("software-name").getText();
			        		// Only name, parent, version, description, size, prerequisite, reboot
			        		// and software name come from the patch element; URL, id, date, file
			        		// name and type stay empty, and installed and downloaded start as
			        		// "false".
			        		PatchInfo objPatchInfo = new PatchInfo(strPatchName, strPatchParent, strPatchVersionNumber, strPatchURL, strPatchReleaseId, strPatchReleaseDate, strPatchReleaseDesc, strPatchFileName, strPatchReleaseSize,strPatchPrerequisiteVersion, strPatchRequireReboot, strPatchReleaseType, strPatchIsInstalled, strPatchIsDownloaded, strPatchSoftwareName);
			        		UpdateVersionInfo objUpdateInfo = new UpdateVersionInfo(objPatchInfo, strOSName,strCompName, strReleaseType, strSubCompName, strReleaseDate, strReleaseID, strReleaseDesc, strFileName, strVersionNum,strReleaseSize, strPrerequisiteVersion, strRequireReboot, strURL, strSoftwareName);			        		
			        		arlUpdInfo.add(objUpdateInfo);			        		
			        	}//inner for loop
			        	
			        	//this condition will be executed when there is no patch file available.	
				        if(objListPatch.size() == 0){
				        	System.out.println("ResponseParser.parseResponse()::::::::::Tarvin No patch"+strResponse);
		                    System.out.println("strCompName "+strCompName+
	     		    				"\n strReleaseType "+strReleaseType+
	     		    				"\n strSubCompName "+strSubCompName+
	     		    				"\n strReleaseDate "+strReleaseDate+
	     		    				"\n strReleaseID "+strReleaseID+
	     		    				"\n strReleaseDesc "+strReleaseDesc+
	     		    				"\n strFileName "+strFileName+
	     		    				"\n strVersionNum "+strVersionNum+
	     		    				"\n strReleaseSize "+strReleaseSize+
	     		    				"\n strPrerequisiteVersion "+strPrerequisiteVersion+
	     		    				"\n strRequireReboot "+strRequireReboot);
				        	UpdateVersionInfo objUpdateInfo = new UpdateVersionInfo(null, strOSName, strCompName, strReleaseType, strSubCompName, strReleaseDate, strReleaseID, strReleaseDesc, strFileName, strVersionNum,strReleaseSize, strPrerequisiteVersion, strRequireReboot, strURL, strSoftwareName);
				        	arlUpdInfo.add(objUpdateInfo);	
				        }
			        }
				}catch(Exception objExp){
					System.out.println(">> Printing Stack Trace for Exception");
					objExp.printStackTrace();
					m_logController.addLogMsg("event", "error", "Update Functinality ::Can not parse Response from the server");
				}
				
				//keep only the latest version of the relevant components
				if(UpdateUtils.isTCPPEPSupproted){
					getLatestComponent(arlUpdInfo, "TCP-PEP");
				}
				
				// Nera is matched by exact name, ignoring case, and gets its own version
				// conversion; any other current UT name is matched as a case-sensitive prefix.
				if(UpdateUtils.strCurrentUTName.equalsIgnoreCase("Nera")){
					getLatestComponentNera(arlUpdInfo);
				}else{
					getLatestComponent(arlUpdInfo,UpdateUtils.strCurrentUTName);
				}
				
				
				//if there is no update
				if(arlUpdInfo.size()==0){
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgNoUpdates"),messageConstants.getMapValue("msgMessage"),javax.swing.JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));

					// Both the static status string and the label on UpdateCheckScreen are set, so
					// the screen shows the same no-updates text as the dialog.
					UpdateCheckScreen.m_strStatusValue = messageConstants.getMapValue("msgNoUpdates");
					UpdateCheckScreen.m_lblStatusValue.setText(UpdateCheckScreen.m_strStatusValue);
					return 	arlUpdInfo;
				}
				return 	arlUpdInfo;
			}//end of else block
	
		}
		else{
				// A null reply and "none" get the same dialog and status as an empty parse result,
				// plus an info log entry.
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgNoUpdates"),messageConstants.getMapValue("msgMessage"),javax.swing.JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));					
				UpdateCheckScreen.m_strStatusValue = messageConstants.getMapValue("msgNoUpdates");
				UpdateCheckScreen.m_lblStatusValue.setText(UpdateCheckScreen.m_strStatusValue);
				System.out.println("papappapapap");			
				m_logController.addLogMsg("event", "info", "Update Functinality :: No updates available. Response from Server is none");
				System.out.println("Response from Server is null");
		}

		return 	arlUpdInfo;
		
	}
	
	
	/**
	 * This method will parse the response and give the latest
	 * information
	 * @param strResponse
	 * @return List
	 */
	public List parseReclockingResponse(String strResponse){

		// This follows parseResponse, except that no pruning to the latest version is done.
		System.out.println("ResponseParser.parseResponse()::::::::::Tarvin"+strResponse);
		 // Built the same way as in parseResponse, and every entry parsed is returned, including
		 // older versions of the same component.
		 List arlUpdInfo = new ArrayList();
		 String strPatchURL = "";
		 String strPatchReleaseId = "";
		 String strPatchReleaseDate = "";
		 String strPatchReleaseDesc = "";
		 String strPatchFileName = "";
		 String strPatchReleaseType = "";
		 String strReleaseID = "";
		 String strURL = "";
		 String strSoftwareName = "";
		 String strReleaseDate = "";
		 String strReleaseDesc = "";
		 String strReleaseType = "";
		 String strFileName = "";
		 String strReleaseSize = "";
		 String strPrerequisiteVersion ="";
		 String strRequireReboot = "";
		 
		 MessageConstants messageConstants = MessageConstants.getInstance();
		if(strResponse!=null && !strResponse.equalsIgnoreCase("none")){

			if(strResponse.equalsIgnoreCase("filemissing")){
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgXMLMissing"),messageConstants.getMapValue("msgMessage"),javax.swing.JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));	
				m_logController.addLogMsg("event", "info", "Update Functinality ::Server side upgrade XML file is missing. ");
				System.out.println("Response from Server is file missing");				
				return arlUpdInfo;
			}else if(strResponse.equalsIgnoreCase("error")){
				if(!UpdateTimer.isTimerON()){
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgUpdateFailed"),messageConstants.getMapValue("msgMessage"),javax.swing.JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));				
					m_logController.addLogMsg("event", "info", "Update Functinality ::Failed to get updates from server");
				}
				return arlUpdInfo;				
			}
				
			else{
				try{
					SAXBuilder objSaxBuilder = new SAXBuilder();
					//external entities and DTDs are not loaded from the server response
					objSaxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
					objSaxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					objSaxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					
					//reading the response from server
			        Document objDoc = objSaxBuilder.build(new StringReader(strResponse));
			        
			        Element objRoot = objDoc.getRootElement();
			        
			        Element objComponents = objRoot.getChild("components");	//fetch the components element
			        
			        String strOSName = "";
			        		       	
			        //reading component information here
			        List objUsers = objComponents.getChildren("component");
			        for(Iterator i = objUsers.iterator(); i.hasNext();){
			        	Element objComponent = (Element)i.next();
			        	
			        	String strCompName = objComponent.getChild("component-name").getText();		        	
			        	String strSubCompName = objComponent.getChild("parent").getText();
			        	String strVersionNum = objComponent.getChild("version-number").getText();
			        	strSoftwareName = "";
			        	strReleaseSize = "";
			        	// Unlike parseResponse, release-desc is not read from the component here,
			        	// so strReleaseDesc stays "" unless an optional child is missing, and is
			        	// "NA" from then on.
			        	try{
			        		strSoftwareName = objComponent.getChild("software-name").getText();
			        		System.out.println("ResponseParser.parseResponse()::::::::::Tarvin"+strSoftwareName);
			        		strReleaseSize = objComponent.getChild("release-size").getText();
			        		strPrerequisiteVersion = objComponent.getChild("prerequisite-version").getText();
			        		strRequireReboot = objComponent.getChild("require-reboot").getText();
			        	}catch(Exception e){
			        		strReleaseID = "NA";
			        		strURL = "NA";
			        		strReleaseDate ="NA";
			        		strReleaseDesc ="NA";
			        		strReleaseType ="NA";
			        		strFileName ="NA";
			        		strPrerequisiteVersion = "NA";
			        		strRequireReboot = "NA";
			        	}
			        	// Same one-entry-per-patch rule as parseResponse, and a patchless
			        	// component again gets a single entry with a null PatchInfo.
			        	List objListPatch = objComponent.getChildren("patch");
			        	for(Iterator j= objListPatch.iterator();j.hasNext();){
			        		Element objPatch = (Element)j.next();	
			        		String strPatchName = objPatch.getChild("name").getText();
			        		String strPatchParent = objPatch.getChild("parent").getText();
			        		String strPatchVersionNumber = objPatch.getChild("version-number").getText();  
			        		System.out.println("vvvvvvvvvvvvvvv"+strPatchVersionNumber);
			        		strPatchReleaseDesc = objPatch.getChild("release-desc").getText();
			        		
			        		String strPatchReleaseSize = objPatch.getChild("release-size").getText();
			        		String strPatchPrerequisiteVersion = objPatch.getChild("prerequisite-version").getText();
			        		String strPatchRequireReboot = objPatch.getChild("require-reboot").getText();
			        		String strPatchIsInstalled = "false";
			        		String strPatchIsDownloaded = "false";			        		
			        		String strPatchSoftwareName = objPatch.getChild("software-name").getText();
			        		PatchInfo objPatchInfo = new PatchInfo(strPatchName, strPatchParent, strPatchVersionNumber, strPatchURL, strPatchReleaseId, strPatchReleaseDate, strPatchReleaseDesc, strPatchFileName, strPatchReleaseSize,strPatchPrerequisiteVersion, strPatchRequireReboot, strPatchReleaseType, strPatchIsInstalled, strPatchIsDownloaded, strPatchSoftwareName);
			        		UpdateVersionInfo objUpdateInfo = new UpdateVersionInfo(objPatchInfo, strOSName,strCompName, strReleaseType, strSubCompName, strReleaseDate, strReleaseID, strReleaseDesc, strFileName, strVersionNum,strReleaseSize, strPrerequisiteVersion, strRequireReboot, strURL, strSoftwareName);			        		
			        		arlUpdInfo.add(objUpdateInfo);			        		
			        	}//inner for loop
			        	
			        	//this condition will be executed when there is no patch file available.	
				        if(objListPatch.size() == 0){
				        	System.out.println("ResponseParser.parseResponse()::::::::::Tarvin No patch"+strResponse);
		                    System.out.println("strCompName "+strCompName+
	     		    				"\n strReleaseType "+strReleaseType+
	     		    				"\n strSubCompName "+strSubCompName+
	     		    				"\n strReleaseDate "+strReleaseDate+
	     		    				"\n strReleaseID "+strReleaseID+
	     		    				"\n strReleaseDesc "+strReleaseDesc+
	     		    				"\n strFileName "+strFileName+
	     		    				"\n strVersionNum "+strVersionNum+
	     		    				"\n strReleaseSize "+strReleaseSize+
	     		    				"\n strPrerequisiteVersion "+strPrerequisiteVersion+
	     		    				"\n strRequireReboot "+strRequireReboot);
				        	UpdateVersionInfo objUpdateInfo = new UpdateVersionInfo(null, strOSName, strCompName, strReleaseType, strSubCompName, strReleaseDate, strReleaseID, strReleaseDesc, strFileName, strVersionNum,strReleaseSize, strPrerequisiteVersion, strRequireReboot, strURL, strSoftwareName);
				        	arlUpdInfo.add(objUpdateInfo);	
				        }
			        }
				}catch(Exception objExp){
					System.out.println(">> Printing Stack Trace for Exception");
					objExp.printStackTrace();
					m_logController.addLogMsg("event", "error", "Update Functinality ::Can not parse Response from the server");
				}
				
				
				
				//if there is no update
				if(arlUpdInfo.size()==0){
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgNoUpdates"),messageConstants.getMapValue("msgMessage"),javax.swing.JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));

					UpdateCheckScreen.m_strStatusValue = messageConstants.getMapValue("msgNoUpdates");
					UpdateCheckScreen.m_lblStatusValue.setText(UpdateCheckScreen.m_strStatusValue);
					return 	arlUpdInfo;
				}
				return 	arlUpdInfo;
			}//end of else block
	
		}
		else{
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgNoUpdates"),messageConstants.getMapValue("msgMessage"),javax.swing.JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));					
				UpdateCheckScreen.m_strStatusValue = messageConstants.getMapValue("msgNoUpdates");
				UpdateCheckScreen.m_lblStatusValue.setText(UpdateCheckScreen.m_strStatusValue);
				System.out.println("papappapapap");			
				m_logController.addLogMsg("event", "info", "Update Functinality :: No updates available. Response from Server is none");
				System.out.println("Response from Server is null");
		}

		return 	arlUpdInfo;
		
	}	
	
	
	/**
	 * This method will check the components whose name starts with the given name
	 * and keep only the entry with the latest version number among them;
	 * all other components are left untouched
	 * @param arlUpdInfo
	 * @param strComponentName
	 * @return
	 */
	private List getLatestComponent(List arlUpdInfo, String strComponentName){
		String strMAXVersion = "";
		int maxIndex = 0;
		boolean bFirstTime = false;
		Vector vTemp = new Vector();
		int nSize = arlUpdInfo.size();
		System.out.println("size:"+nSize);	
	
		// The index advances only when the entry at i is kept; after a removal the next unseen
		// entry has already shifted into a known position, so the loop must not step past it.
		for(int i=0; i<arlUpdInfo.size();){
			
		    UpdateVersionInfo objUpdateInfo = (UpdateVersionInfo)arlUpdInfo.get(i);
		    String strCompName = objUpdateInfo.getComponentName();
			System.out.println("component name:"+strCompName);
		    // startsWith is case-sensitive, and entries whose names do not match are skipped and
		    // never removed.
		    if(strCompName.startsWith(strComponentName)){
		    	
		    	// The first matching entry becomes the running maximum and is then compared
		    	// against itself in the same pass.
		    	if(!bFirstTime){
		    		strMAXVersion = objUpdateInfo.getCurrentVersion();
		    		System.out.println("first time Component version:"+strComponentName+ ":" +strMAXVersion);
		    		maxIndex = i;
		    		bFirstTime = true;
		    	}		
		    	
		    	String strVersionCurrent = objUpdateInfo.getCurrentVersion();
			    // A result of 1 is handled as the maximum being newer, -1 as the current entry
			    // being newer; any other result keeps both, so several patch entries that share
			    // one component version all survive.
			    int nResult = UpdateUtils.compareVersions(strMAXVersion, strVersionCurrent);
			    if(nResult==1){
			    	//version is less than the existing one, so remove it
			    	arlUpdInfo.remove(i);			    	
			        System.out.println(strComponentName+ " removed with version:" +strVersionCurrent);
			        continue;
			    }
			    else if (nResult==-1){
			    	//version is more than the existing one so take this one
			    	System.out.println(strComponentName+"removed with version:" +strMAXVersion);
			    	strMAXVersion = strVersionCurrent;
			    	// maxIndex is always below i, so removing it moves the current entry to i-1
			    	// and the next entry to i. Trace for versions 2.0, 3.0, 1.0: 3.0 removes 2.0
			    	// at index 0, 1.0 is then at index 1 and is removed, leaving only 3.0.
			    	arlUpdInfo.remove(maxIndex);
			    	maxIndex = i-1;
			    	continue;
			    }
		    	i++;		    	
		    } else {
		    	i++;
		    }
		    
		}//for loop ends here
		// The list passed in is modified and the same object is returned.
		return arlUpdInfo;
	}
	
	
	/**
	 * This method will check the Nera components and keep only the entry
	 * with the latest version number among them; all other components are left untouched
	 * @param arlUpdInfo
	 * @return
	 */
	private List getLatestComponentNera(List arlUpdInfo){
		System.out.println("inside getLatestComponentNera");
		String strMAXVersion = "";
		int maxIndex = 0;
		boolean bFirstTime = false;
		Vector vTemp = new Vector();
		int nSize = arlUpdInfo.size();
		System.out.println("size:"+nSize);	
	
		for(int i=0; i<arlUpdInfo.size();){
			
		    UpdateVersionInfo objUpdateInfo = (UpdateVersionInfo)arlUpdInfo.get(i);
		    String strCompName = objUpdateInfo.getComponentName();
		    // Matches only the exact name "Nera" in any case, unlike the prefix test of
		    // getLatestComponent.
		    if(strCompName.equalsIgnoreCase("Nera")){
		    	if(!bFirstTime){
		    		strMAXVersion = objUpdateInfo.getCurrentVersion();
		    		// Versions that begin with N or n are converted by getNeraVersion, and any
		    		// other version is compared as it stands, so both forms can meet in one
		    		// comparison.
		    		if(strMAXVersion.startsWith("N") || strMAXVersion.startsWith("n")){
		    			strMAXVersion = getNeraVersion(strMAXVersion);
		    		}
		    		System.out.println("first time Component version:Nera:" +strMAXVersion);
		    		maxIndex = i;
		    		bFirstTime = true;
		    	}		
		    	String strVersionCurrent = objUpdateInfo.getCurrentVersion();
		    	if(strVersionCurrent.startsWith("N") || strVersionCurrent.startsWith("n")){
		    		strVersionCurrent = getNeraVersion(strVersionCurrent);
		    	}			    
			    // Same keep-the-newest rules as getLatestComponent, applied to the converted
			    // strings: 1 removes the current entry, -1 replaces the maximum, and any other
			    // result keeps both.
			    int nResult = UpdateUtils.compareVersions(strMAXVersion, strVersionCurrent);
			    if(nResult==1){
			    	//version is less than the existing one, so remove it
			    	arlUpdInfo.remove(i);			    	
			        System.out.println("Nera removed with version:" +strVersionCurrent);
			        continue;
			    }
			    else if (nResult==-1){
			    	//version is more than the existing one so take this one
			    	System.out.println("Nera removed with version:" +strMAXVersion);
			    	strMAXVersion = strVersionCurrent;
			    	arlUpdInfo.remove(maxIndex);
			    	// Same shift as in getLatestComponent: the old maximum is removed from below
			    	// i, so the current entry is now at i-1 and i already points at the next
			    	// entry.
			    	maxIndex = i-1;
			    	continue;
			    }
		    	i++;		    	
		    } else {
		    	i++;
		    }
		    
		}//for loop ends here
		return arlUpdInfo;
	}
	//end of Nera component check	
	
	//Builds a dotted version string from the "_"-separated tokens of a Nera version
	 private String getNeraVersion(String strVersion){
		Vector vTemp = new Vector();
		// StringTokenizer skips empty tokens, so consecutive underscores do not produce extra
		// positions.
		StringTokenizer nextTokenizer = new StringTokenizer(strVersion, "_");
		while(nextTokenizer.hasMoreTokens()){
			vTemp.add(nextTokenizer.nextToken().trim());
		}
		//after getting all the tokens, join every token from the 5th onwards
		String strRequiredVersion = "";
		int size = vTemp.size();
		// Tokens from the fifth on are joined, each followed by a dot. For example,
		// "N_A_B_C_4_1_0" gives "4.1.0.", with a trailing dot, and fewer than five tokens give "".
		for(int i=4;i<size;i++){
			strRequiredVersion = strRequiredVersion+vTemp.get(i)+".";
		}
		return strRequiredVersion;
	}
	
	
 /**
  * This method will check the component and its version number
  * The UPM component less than UPM installed version  will be removed and remaining component will be 
  * with latest version number
  * @param arlUpdInfo
  * @return
  */
	private List compareUPMVersion(List arlUpdInfo, String strInstalledUPMVersion){
	        strInstalledUPMVersion = "";
			Vector vTemp = new Vector();
			int nSize = arlUpdInfo.size();
			System.out.println("size:"+nSize);	
		
			if(!strInstalledUPMVersion.trim().equalsIgnoreCase("")){
				// For each entry named UPM in any case, an installed version that compares greater
				// or equal removes the entry; i advances only when the entry stays, because a
				// removal shifts the next one into i.
				for(int i=0; i<arlUpdInfo.size();){
						
				    UpdateVersionInfo objUpdateInfo = (UpdateVersionInfo)arlUpdInfo.get(i);
				    String strCompName = objUpdateInfo.getComponentName();
					System.out.println("component name:"+strCompName);
				    if(strCompName.equalsIgnoreCase("UPM")){
				    	String strVersionCurrent = objUpdateInfo.getCurrentVersion();
					    int nResult = UpdateUtils.compareVersions(strInstalledUPMVersion, strVersionCurrent);
					    if(nResult==1 || nResult==0){
					    	//version is less than(=) the existing one, so remove it
					    	arlUpdInfo.remove(i);			    	
					        System.out.println(strCompName+ " removed with version:" +strVersionCurrent);
					    } else {
					    	i++;
					    }
					}else {
						i++;					
					}
				    
				}//for loop ends here
			}//if UPM version check
		return arlUpdInfo;
	}
	
		/**
		 * An IOException from LogController.getLogController is swallowed here, so the caller gets
		 * null instead of an exception.
		 */
		private LogController getLogger() {
				LogController objLogCnt = null;
				try {
					objLogCnt = LogController.getLogController();
		
				}catch (IOException e) {
				}
				return objLogCnt;
			}
		
		/**
		 * Passes a reply that matches none of the keywords, so parseResponse takes the XML path
		 * and the build step throws, which its catch logs.
		 */
		public static void main(String args[]){
			new ResponseParser().parseResponse("gfdf");
		}


	
}
