/*
 * Saves one connection's settings and then shows a localized information dialog about the result.
 * A connection id of 0 marks a new connection: it receives a fresh id and, if it has none, an
 * order number, and is passed to ConnectionConfigurationManager.save; any other id goes to update.
 * The message key depends on the connection type and QOS, and the dialog is parented to whichever
 * tab this handler was built with.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.service.ConnectionConfigurationManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Handles GUI calls for the screens related to connections
*/
public class ConnectionScreenHandler
{
	/**
	 * Each constructor sets only one of these three tab fields, so the other two stay null for the
	 * life of the handler.
	 */
	private PrimaryConnectionTab m_primaryConnectionTab;
	private DedicatedConnectionTab m_dedicatedConnectionTab;
	private VPNConnectionTab m_vpnConnectionTab;
	/**
	 * Reloaded at the start of every save call; its keys are the *_created, *_edited and "info"
	 * entries used below.
	 */
	private Map m_screenLabelMap;

	/**
	 * Constructor 
	 * @param primaryConnectionTab
	 */
	public ConnectionScreenHandler(PrimaryConnectionTab primaryConnectionTab)
	{
		m_primaryConnectionTab = primaryConnectionTab;
	}
	
	/**
	 * Constructor 
	 * @param dedicatedConnectionTab
	 */
	public ConnectionScreenHandler(DedicatedConnectionTab dedicatedConnectionTab)
	{
		m_dedicatedConnectionTab = dedicatedConnectionTab;
	}
	
	/**
	 * Constructor 
	 * @param vpnConnectionTab
	 */
	public ConnectionScreenHandler(VPNConnectionTab vpnConnectionTab)
	{
		m_vpnConnectionTab = vpnConnectionTab;
	}

	/**
	 * Save the user's settings ( create and update handled )
	 */
	public void save( ConnectionInfo connInfo){
		
		try {			
			//Get application resources labels ( internationalization support )
			new ScreenResourceManager();
			m_screenLabelMap = ScreenResourceManager.getScreenElements("connectionsTab");
		} catch (IOException e) {
			// The failure is reported and the save still goes ahead without a label map.
			MessageHandler.displayMessage("MMI_9005");			
		}
			
		//Setup
		ConnectionConfigurationManager connManager = new ConnectionConfigurationManager();
		ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
		
		//Set connection id
		int connectionId = connInfo.getConnectionId();
		System.out.println("In connection screen handler very first time the connection id is" + connectionId);
		// An id of 0 means the connection has never been stored, so the create path is taken.
		if( connectionId == 0){
			
		
			System.out.println("In connectionscreenhandler before get connection id@@@@@@@@@" + connectionId);
		
			connectionId = ConnectionConfigurationManager.getConnectionId();
			
			
			System.out.println("In connectionscreenhandler after get connection id@@@@@@@@@" + connectionId);
			// The new id is written back into the caller's ConnectionInfo, so the caller's object
			// carries it after save returns.
			connInfo.setConnectionId(connectionId);
			
			//Set the connection number
			int m_nConnOrder = connInfo.getConnectionOrder();
			System.out.println("In connectionscreenhandler THE connection Order " +m_nConnOrder);
			// An order of 0 means unset, and the new connection goes after the existing icons;
			// with 3 icons the order becomes 4.
			if (m_nConnOrder == 0)
				m_nConnOrder = LaunchTab.getNoOfConnectionIcons() + 1;
			connInfo.setConnectionOrder(m_nConnOrder);
			System.out.println("In connectionscreenhandler after GOT THE connection Order " + m_nConnOrder);

			//Save the new config
			connManager.save(connInfo);
		
			//Notify the user
			if(connInfo.getConnectionType().equalsIgnoreCase("connection")){
				// The type "connection" matches in any letter case, while "Dedicated" and "VPN"
				// must match exactly; any other type shows no message.
				if(connInfo.getConnectionQOS().equals("Dedicated")){					
					JOptionPane.showMessageDialog(m_dedicatedConnectionTab, (String)m_screenLabelMap.get("Dedicated_created"), (String)m_screenLabelMap.get("info"),JOptionPane.INFORMATION_MESSAGE, icon );
				}else{
					JOptionPane.showMessageDialog(m_primaryConnectionTab, (String)m_screenLabelMap.get("Primary_created"), (String)m_screenLabelMap.get("info"),JOptionPane.INFORMATION_MESSAGE, icon );
				}				
			}else if(connInfo.getConnectionType().equals("VPN")){				
				JOptionPane.showMessageDialog(m_vpnConnectionTab, (String)m_screenLabelMap.get("VPN_created"), (String)m_screenLabelMap.get("info"),JOptionPane.INFORMATION_MESSAGE, icon );
			}
		}else{
			//Save the user's current settings
			connManager.update(connInfo);
		
			//Notify the user
			if(connInfo.getConnectionType().equalsIgnoreCase("connection")){
				// Edits use the same type and QOS dispatch as creation, with the *_edited keys.
				if(connInfo.getConnectionQOS().equals("Dedicated")){					
					JOptionPane.showMessageDialog(m_dedicatedConnectionTab, (String)m_screenLabelMap.get("Dedicated_edited"), (String)m_screenLabelMap.get("info"),JOptionPane.INFORMATION_MESSAGE, icon );
				}else{
					JOptionPane.showMessageDialog(m_primaryConnectionTab, (String)m_screenLabelMap.get("Primary_edited"), (String)m_screenLabelMap.get("info"),JOptionPane.INFORMATION_MESSAGE, icon );
				}
			}else if(connInfo.getConnectionType().equals("VPN")){
				JOptionPane.showMessageDialog(m_vpnConnectionTab, (String)m_screenLabelMap.get("VPN_edited"), (String)m_screenLabelMap.get("info"),JOptionPane.INFORMATION_MESSAGE, icon );
			}
		}		
	}
}
