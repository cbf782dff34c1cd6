/*
 * Marks the launch tab's connection icons that match PDP contexts already open on the terminal.
 * highlightOpenConnectionIcons takes the open contexts keyed by PDP id and picks the primary
 * contexts, those whose primary id equals their secondary id. Which primaries it picks depends on
 * the session's terminal name, and each one goes to highlightMatchingPrimayIcon, which matches
 * Standard icons by APN and Streaming icons by APN and rates. A second pass sends secondary
 * contexts that belong to the chosen primary to highlightMatchingSecondayIcon, which matches
 * Dedicated icons by rates. A matched icon is set active, registered with ConnectionManager,
 * logged and shown in the status zone and system tray, while an unmatched Standard or Streaming
 * context is reported as unknown.
 */
package com.weldazo.cnm.service;

import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.service.utility.IPAddressUtility;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.SystemTrayManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class OpenConnectionHandler {
	/**
	 * Labels from the CNMMessages screen resources, looked up by keys such as disconnect,
	 * streaming_open, unknown_standard and unknown_streaming.
	 */
	private Map m_screenLabelsMap;
	LogController m_LogController;
	
	public OpenConnectionHandler(){
		try{
			// If loading the labels throws IOException, the logger line after it is skipped and
			// only message MMI_9005 is shown.
			m_screenLabelsMap = ScreenResourceManager.getScreenElements("CNMMessages");			
			m_LogController = LogController.getLogController();
		}catch(IOException e){
			MessageHandler.displayMessage("MMI_9005");
		}
	}
	
	/**
	 * Expects a map from PDP id to OpenPDPContextInfo, in the shape
	 * PDPContextFilter.getOpenPDPContexts returns, where a primary entry has equal primary and
	 * secondary ids.
	 */
	public void highlightOpenConnectionIcons(Map openUTPDPContexts){		
		String ipAddress = null;
		// primaryPDPId holds the primary id last recorded by the first loop. The second loop
		// matches non-TT secondaries against it, and the final null check uses it to clear
		// ConnectionManager's already-open flag.
		String primaryPDPId = null;
		String m_strUTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();		
		OpenPDPContextInfo pdpInfo;
		Set pdpIDs = openUTPDPContexts.keySet();
		Iterator it = pdpIDs.iterator();
		// Any open context, primary or secondary, enables the close-all menu item; this method
		// never disables it.
		if(openUTPDPContexts.isEmpty() != true ){
			JMenuItem m_closeAllSatelliteConnectionsMenu = 
				LaunchPad.getMenuZone().getMenuItem("Close all satellite connections");
			m_closeAllSatelliteConnectionsMenu.setEnabled(true);
		}
		while(it.hasNext()){
			pdpInfo = (OpenPDPContextInfo)openUTPDPContexts.get(it.next());
			// Only primary contexts are handled here, by whichever terminal-name branch matches
			// case-insensitively. A name that matches no branch highlights nothing and leaves
			// primaryPDPId null.
			if(pdpInfo.getPrimaryPDPId().equals(pdpInfo.getSecondaryPDPId())){
				 System.out.println("In OpenConnectionHandler, active pdp id is Primary ID"+pdpInfo.getPrimaryPDPId()+" SecondaryID "+pdpInfo.getSecondaryPDPId());
				if(m_strUTName.equalsIgnoreCase("HNS")){
					ipAddress = pdpInfo.getIPAddress();					
					// For HNS, a context is highlighted, and primaryPDPId set, only if
					// IPAddressUtility accepts its IP address as this machine's.
					if(new IPAddressUtility().isMyPDPContext(ipAddress)){	
						primaryPDPId = pdpInfo.getPrimaryPDPId();
						System.out.println("HNS: Highlighting connection icon for pdp id "+primaryPDPId);
					    highlightMatchingPrimayIcon(pdpInfo);
											
					}
				}else if(m_strUTName.equalsIgnoreCase("Nera")){
					// Nera and AddValue highlight every primary context, so with several primaries
					// primaryPDPId ends as the last one the key iterator returns.
					primaryPDPId = pdpInfo.getPrimaryPDPId();
					ipAddress = pdpInfo.getIPAddress();
					highlightMatchingPrimayIcon(pdpInfo);
					
				}
				else if(m_strUTName.equalsIgnoreCase("AddValue")){
					primaryPDPId = pdpInfo.getPrimaryPDPId();
					ipAddress = pdpInfo.getIPAddress();						
					highlightMatchingPrimayIcon(pdpInfo);
				}
				else if(m_strUTName.equalsIgnoreCase("TT")){
					String connectionName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getConnectionName().trim();
					// TT contexts are considered only over Ethernet, LAN or WiFi. primaryPDPId is
					// recorded for any primary seen here, but only primary id 11 is highlighted.
					if(connectionName.equalsIgnoreCase("Ethernet") 
							||connectionName.equalsIgnoreCase("LAN") 
							||connectionName.equalsIgnoreCase("WiFi")){
						ipAddress = pdpInfo.getIPAddress();						
						primaryPDPId = pdpInfo.getPrimaryPDPId();
						if(primaryPDPId.trim().equalsIgnoreCase("11")){
							System.out.println("Thrane : Highlightingh connectio icon for PDP id"+primaryPDPId);							
							highlightMatchingPrimayIcon(pdpInfo);
						}
					}
			}
		 }
	  }
		System.out.println("Checking for Secondary connection icon highlight");
		// A fresh iterator is needed because the first one is used up. This pass must follow the
		// first so that primaryPDPId is already set when secondaries are matched.
		it = pdpIDs.iterator();
		while(it.hasNext()){
			pdpInfo = (OpenPDPContextInfo)openUTPDPContexts.get(it.next());
			System.out.println("Primary PDP ID"+pdpInfo.getPrimaryPDPId()+" Secondary ID is "+pdpInfo.getSecondaryPDPId());
			if(pdpInfo.getPrimaryPDPId().equals(pdpInfo.getSecondaryPDPId())){ 		
				// This is a primary context; primary contexts are handled by the earlier loop
				continue;
			}else{//This is a secondary context			
				System.out.println("Primary PDP ID"+pdpInfo.getPrimaryPDPId()+" Secondary ID opened on primary ID " +primaryPDPId );
				// TT secondaries are matched against the fixed primary id 11, and all others only
				// when their primary id equals the recorded one. For example, a recorded 1 accepts
				// an entry with primary 1 and secondary 2, but not one with primary 3.
				if(m_strUTName.equalsIgnoreCase("TT")){
				    if(pdpInfo.getPrimaryPDPId().equals("11")){
					 highlightMatchingSecondayIcon(pdpInfo);
				    }
			    }
				else{
			        if(pdpInfo.getPrimaryPDPId().equals(primaryPDPId)){
				         highlightMatchingSecondayIcon(pdpInfo);
			        }
				}	
			}			
		}
		  
		//If no primary connection is open, then set the ContextOpenInUTFlag to false.
	    if(primaryPDPId==null){
	      ConnectionManager.newInstance().setContextsAlreadyOpenInUTFlag(false);
	    }
	}
	
	/**
	 * Compares one primary context with each launch-tab icon by QoS: Standard icons by APN,
	 * Streaming icons by APN and negotiated rates. Icons of any other QoS are ignored here.
	 */
	private void highlightMatchingPrimayIcon(OpenPDPContextInfo pdpInfo) {		
		System.out.println("The opened context belongs to my MMI");
		LaunchTab launchTab = LaunchTab.getLaunchTab();
		List connUIInfoList = launchTab.getAllUIInfo();
		int size = connUIInfoList.size();
		System.out.println("In OpenConnectionHandler, the number of connIcons in LaunchTab are"+size);
		for(int i=0; i<size;i++){
			ConnectionInfo info = (ConnectionInfo)connUIInfoList.get(i);
			System.out.println(" info.getConnectionQOS() "+info.getConnectionQOS()+" pdpInfo.getQoS() "+pdpInfo.getQoS());
			// The icon and the context must both be Standard. A Standard context set against a
			// Streaming icon falls through both branches and leaves that icon unchanged.
			if(info.getConnectionQOS().equalsIgnoreCase("Standard")
					&& pdpInfo.getQoS().equalsIgnoreCase("Standard")){
				System.out.println("The Opened connection id standard");
				System.out.println("Icon APN "+info.getAPN()+" APN from UT "+pdpInfo.getAPNName());
				String apnName = info.getAPN();
				// An icon APN of default is replaced by the name of APNManager's default APN. If
				// that read throws IOException, the literal default stays and is compared instead.
				if(apnName.equalsIgnoreCase("default")){
           			
					try {
						apnName = 	new APNManager().getDefaultAPN().getAPNName();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				System.out.println("Icon APN "+apnName+" APN from UT "+pdpInfo.getAPNName());
				if(apnName.equalsIgnoreCase(pdpInfo.getAPNName())){
					System.out.println("The opened connection APN Name is "+pdpInfo.getAPNName());
					// On a match the icon turns active with the disconnect label,
					// ConnectionManager gets its connection id and PDP ids, and the already-open
					// flag is set. The break ends the scan, so at most one icon is taken for each
					// context.
					info.setButtonState("active");
					info.setPreText((String)m_screenLabelsMap.get("disconnect"));
					PDPContext pdpContext = new PDPContext(pdpInfo.getPrimaryPDPId(), pdpInfo.getSecondaryPDPId(), 
							new ConnectionInfo(info.getConnectionId(), "connection", "Standard"));
					ConnectionManager connHandler = ConnectionManager.newInstance();													
					System.out.println("******** CONN ID "+info.getConnectionId()+ " ASSOCIATED WITH PRIMARY PDPID "+pdpInfo.getPrimaryPDPId()+" SECONDARY ID "+pdpInfo.getSecondaryPDPId());
					connHandler.notifyConnectionOpened(info.getConnectionId(), pdpContext);
					connHandler.setPrimaryPDPId(pdpContext.getPrimaryPDPContextID());
					new ImageIcon("com/weldazo/startup/resource/images/Standard.gif");				
					LaunchPad.getStatusZone();
					
					m_LogController.addLogMsg("network", "info", "A background PDP context is active");
					m_LogController.addLogMsg("event", "info", "A background PDP context is active");
					//updating SystemTrayTooltip
					LaunchTab.getLaunchTab().updateSystemTrayLabel();
					connHandler.setContextsAlreadyOpenInUTFlag(true);
					break;
										
				}else{ // APN does not match the one defined for this standard connection
			        // There is no break here, so the scan goes on and every non-matching Standard
			        // icon repeats the unknown status, the log entries and the tray update with
			        // tray icon 1.
			        System.out.println("APN matches and bitrate not matchesssssssssssssssssssssssssssss"+(String)m_screenLabelsMap.get("unknown_standard"));
					ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Standard.gif");
					if(LaunchPad.getStatusZone() != null){						
					    LaunchPad.getStatusZone().setStatusInfo(icon, (String)m_screenLabelsMap.get("unknown_standard"));						
					}
					m_LogController.addLogMsg("network", "info", "An unknown Standard PDP context is active");
					m_LogController.addLogMsg("event", "info", "An unknown Standard PDP context is active");
					System.out.println("^^^^^^^^^^^^^^^^^^ Updating SysTray for  UNknown context");
					SystemTrayManager.updateSystemTrayLabel("Standard");		
					SystemTrayManager.updateSystemTrayIcon(1);
					
				}
		    }else if(info.getConnectionQOS().equalsIgnoreCase("Streaming")
			 		&& pdpInfo.getQoS().equalsIgnoreCase("Streaming")){
			 	System.out.println("The Opened connection id streaming");
			 	System.out.println("Icon APN "+info.getAPN()+" APN from UT "+pdpInfo.getAPNName());
           		String apnName = info.getAPN();
           		if(apnName.equalsIgnoreCase("default")){					
					try {
						apnName = new APNManager().getDefaultAPN().getAPNName();						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
            	if(apnName.equalsIgnoreCase(pdpInfo.getAPNName())){		            		
							System.out.println("The opened connection APN Name is "+pdpInfo.getAPNName());
							String desRate = info.getDesiredRate();
				            String minRate = info.getMinimumRate();	
				            System.out.println(" desRate "+desRate+" minRate "+minRate);
				            System.out.println(" desRate From UT "+pdpInfo.getNegotiatedMaxUpLink()+" minRate From UT "+pdpInfo.getNegotiatedMinUplink());
				            // Rates are compared as strings, case-insensitively: the icon's
				            // desired and minimum rates against the negotiated max and min uplink.
				            // So 64 and 32 match 64 and 32, but 64 does not equal 064.
				            if(desRate.equalsIgnoreCase(pdpInfo.getNegotiatedMaxUpLink())
				            		&& minRate.equalsIgnoreCase(pdpInfo.getNegotiatedMinUplink())){				            	
								System.out.println("The opened connection APN Name is "+pdpInfo.getAPNName());
								info.setButtonState("active");
								info.setPreText((String)m_screenLabelsMap.get("disconnect"));
								PDPContext pdpContext = new PDPContext(pdpInfo.getPrimaryPDPId(), pdpInfo.getSecondaryPDPId(), 
														new ConnectionInfo(info.getConnectionId(), "connection", "Streaming"));
								ConnectionManager connHandler = ConnectionManager.newInstance();								
								System.out.println("******** CONN ID "+info.getConnectionId()+ " ASSOCIATED WITH PRIMARY PDPID "+pdpInfo.getPrimaryPDPId()+" SECONDARY ID "+pdpInfo.getSecondaryPDPId());
								
							    connHandler.notifyConnectionOpened(info.getConnectionId(), pdpContext);
							    connHandler.setPrimaryPDPId(pdpContext.getPrimaryPDPContextID());
							   
								ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Streaming.gif");								
								String str = (String)m_screenLabelsMap.get("streaming_open");														
								System.out.println("If APN matchesSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS and bitrate matches"+str);
								if(LaunchPad.getStatusZone() != null){							
								    LaunchPad.getStatusZone().setStatusInfo(icon, (String)m_screenLabelsMap.get("streaming_open"));								
								}	
								m_LogController.addLogMsg("network", "info", "A Streaming PDP context is active.");
								m_LogController.addLogMsg("event", "info", "A Streaming PDP context is active.");
								// Streaming and secondary contexts use tray icon 2, while unknown
								// Standard contexts use icon 1.
								SystemTrayManager.updateSystemTrayIcon(2);
								LaunchTab.getLaunchTab().updateSystemTrayLabel();
								connHandler.setContextsAlreadyOpenInUTFlag(true);
								break;
			            	}
			            	else{
			            		// APN matches but the negotiated bitrates differ from those
			            		// defined in the LaunchTab
			            		System.out.println("APN matches and bitrate not matchesssssssssssssssssssssssssssss"+(String)m_screenLabelsMap.get("unknown_streaming"));								
								ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Streaming.gif");
								if(LaunchPad.getStatusZone() != null){							
								    LaunchPad.getStatusZone().setStatusInfo(icon, (String)m_screenLabelsMap.get("unknown_streaming"));								
								}
								m_LogController.addLogMsg("network", "info", "An unknown Streaming PDP context is active");
								m_LogController.addLogMsg("event", "info", "An unknown Streaming PDP context is active");
						     	SystemTrayManager.updateSystemTrayIcon(2);
						     	SystemTrayManager.updateSystemTrayLabel("Streaming");
			            	}
						
		         }
		         else{ // APN does not match
		        	  System.out.println("IF APN not matchesssssssssssssssssssssssssssssss"+(String)m_screenLabelsMap.get("unknown_streaming"));
		        	  ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Streaming.gif");
		        	  if(LaunchPad.getStatusZone() != null){							
					      LaunchPad.getStatusZone().setStatusInfo(icon, (String)m_screenLabelsMap.get("unknown_streaming"));								
						}
		        		m_LogController.addLogMsg("network", "info", "An unknown Streaming PDP context is active");
		        		m_LogController.addLogMsg("event", "info", "An unknown Streaming PDP context is active");
						SystemTrayManager.updateSystemTrayIcon(2);
						SystemTrayManager.updateSystemTrayLabel("Streaming");
		         }            	
		     }
		}
	     // The refresh runs once after the scan, so every icon state change made above is redrawn
	     // together.
	     launchTab.refreshIcons();
	}
	
	/**
	 * Secondary contexts match only Dedicated icons, and only by negotiated rates, with no APN
	 * check. Unlike the primary path, this records no primary PDP id, does not set the
	 * already-open flag, and reports nothing when no icon matches.
	 */
	private void highlightMatchingSecondayIcon(OpenPDPContextInfo pdpInfo){		
		System.out.println("The opened context is a seconday PDP");
		List connUIInfoList = LaunchTab.getLaunchTab().getAllUIInfo();
		int size = connUIInfoList.size();
		ConnectionInfo info;
		for(int i=0; i<size;i++){						
			info = (ConnectionInfo)connUIInfoList.get(i);
			
			if(info.getConnectionQOS().equalsIgnoreCase("Dedicated")){
				
				String desRate  = info.getDesiredRate();
				String minRate  = info.getMinimumRate();	
				System.out.println(" desRate "+desRate+" minRate "+minRate);
	            System.out.println(" desRate From UT "+pdpInfo.getNegotiatedMaxUpLink()+" minRate From UT "+pdpInfo.getNegotiatedMinUplink());
	            if(desRate.equalsIgnoreCase(pdpInfo.getNegotiatedMaxUpLink())
                		&& minRate.equalsIgnoreCase(pdpInfo.getNegotiatedMinUplink())){
	            	
					// The first matching Dedicated icon is activated and the break ends the scan.
					// Its status reuses the streaming_open label and the Streaming image.
					info.setButtonState("active");
					info.setPreText((String)m_screenLabelsMap.get("disconnect"));				
					PDPContext pdpContext = new PDPContext(pdpInfo.getPrimaryPDPId(), pdpInfo.getSecondaryPDPId(),
								new ConnectionInfo(info.getConnectionId(), "connection", "Dedicated"));	
					System.out.println("******** CONN ID "+info.getConnectionId()+ " ASSOCIATED WITH PRIMARY PDPID "+pdpInfo.getPrimaryPDPId()+" SECONDARY ID "+pdpInfo.getSecondaryPDPId());
					ConnectionManager connHandler = ConnectionManager.newInstance();
				    connHandler.notifyConnectionOpened(info.getConnectionId(), pdpContext);				    
				    ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Streaming.gif");				    
				    if(LaunchPad.getStatusZone() != null){						
					  LaunchPad.getStatusZone().setStatusInfo(icon, (String)m_screenLabelsMap.get("streaming_open"));								
					}
				    m_LogController.addLogMsg("network", "info", "A secondary PDP context is active");
			        m_LogController.addLogMsg("event", "info", "A secondary PDP context is active");
				    SystemTrayManager.updateSystemTrayIcon(2);
				    LaunchTab.getLaunchTab().updateSystemTrayLabel();
					break;            	
		        }
			}
	    }
		LaunchTab.getLaunchTab().refreshIcons();
	}
}
