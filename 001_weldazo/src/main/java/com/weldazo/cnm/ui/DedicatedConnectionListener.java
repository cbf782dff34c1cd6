package com.weldazo.cnm.ui;

import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to dedicated connection screen related events
*/
public class DedicatedConnectionListener implements ActionListener
{
	private DedicatedConnectionTab m_dedicatedConnectionTab;
	private String  m_smyAliasName = "DedicatedConnectionListener";
	
	/**
	 * Constructor 
	 * @param dedicatedConnectionTab
	 */
	public DedicatedConnectionListener(DedicatedConnectionTab dedicatedConnectionTab){
		m_dedicatedConnectionTab = dedicatedConnectionTab;
	}
	
	/**
	 * Handles the ok, apply, cancel and help buttons
	 */
	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getActionCommand().equals("ok")){
				//Save the user's data
				ConnectionInfo connInfo = m_dedicatedConnectionTab.getDedicatedInfo();
				new ConnectionScreenHandler(m_dedicatedConnectionTab).save(connInfo);
				//Notify the launch tab's info panel a connection has been created				
				LaunchTab.getLaunchTab().refresh(connInfo);				
				//if new connection add the connection button
				if(connInfo.getConnectionId() == 0){
					m_dedicatedConnectionTab.getConnectionPanel().refresh(connInfo);
				}
				//refresh all icons
				if(m_dedicatedConnectionTab.getConnectionPanel()!=null){
					m_dedicatedConnectionTab.getConnectionPanel().refreshIcons();
				}
				 
			m_dedicatedConnectionTab.dispose();
		}else if ( evt.getActionCommand().equals("apply")){
			//Save the user's data			
			ConnectionInfo connInfo = m_dedicatedConnectionTab.getDedicatedInfo();
			new ConnectionScreenHandler(m_dedicatedConnectionTab).save(connInfo);
			// The tab keeps the saved connection and its id, so a later OK updates it rather than
			// adding a second one.
			m_dedicatedConnectionTab.m_connInfo = connInfo;
			//Notify the launch tab's info panel a connection has been created			
			LaunchTab.getLaunchTab().refresh(connInfo);
			//if new connection add the connection button
			if(connInfo.getConnectionId() == 0){
				m_dedicatedConnectionTab.getConnectionPanel().refresh(connInfo);
			}
			//refresh all icons
			if(m_dedicatedConnectionTab.getConnectionPanel()!=null){
				m_dedicatedConnectionTab.getConnectionPanel().refreshIcons();
			}			
		
		}else if ( evt.getActionCommand().equals("cancel")){

			m_dedicatedConnectionTab.dispose();
		}else if ( evt.getActionCommand().equals("help")){
			//Display help
			if ( m_dedicatedConnectionTab.isEditable)
			{
				// The edit alias stays set for later help requests on this listener.
				m_smyAliasName = "DedicatedConnectionListener_Edit";
			}
			IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_dedicatedConnectionTab,m_smyAliasName);
		}		
	}
}
