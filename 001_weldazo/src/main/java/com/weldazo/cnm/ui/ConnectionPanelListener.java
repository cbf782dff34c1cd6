/*
 * Handles the edit, remove, hide, move-left and move-right controls of a ConnectionPanel by
 * comparing the action command strings that the panel assigned. Each action first reads the
 * selected connection id from the panel and shows an information dialog when it is 0. Otherwise it
 * acts on LaunchTab's ConnectionInfo for that id, saving deletes and visibility changes through
 * ConnectionConfigurationManager. A remove or a move rebuilds the icon strips of both LaunchTab
 * and the panel. An opened edit, a remove or a move then resets the selection to 0 and clears the
 * selected button's border.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.service.ConnectionConfigurationManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Listener for Connection Tab
 */

public class ConnectionPanelListener implements ActionListener
{
	public ConnectionPanel m_connPanel;
	/**
	 * Information icon loaded from a relative path and shown on every "select first" and
	 * first/last-position dialog.
	 */
	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
    private Map m_connectionMap;

/* Constructor of the lsitener */
	public ConnectionPanelListener(ConnectionPanel p_connPanel)
	{
		try {
			new ScreenResourceManager();
			// Loads the "connectionsTab" captions separately from the panel; on an IOException the
			// message code is shown and construction continues.
			m_connectionMap = ScreenResourceManager.getScreenElements("connectionsTab");
		} catch (IOException e) {
			MessageHandler.displayMessage(
					"MMI_9005");
		}
		m_connPanel = p_connPanel;
	}

	public void actionPerformed(ActionEvent ae)
	{

		int l_connId = 0;
		// Read once per event, so every branch checks the selection as it stood at the moment of
		// the click.
		l_connId = m_connPanel.getSelectedConnectionID();

		System.out.println("In the Button Right when Clicked !!! " +l_connId);

		//check if edit button is clicked

		if (ae.getActionCommand().equals("edit"))
		{
			if (l_connId == 0)
			{
				JOptionPane.showMessageDialog(m_connPanel.getConnectionTabDialog(),
						(String) m_connectionMap.get("Select_edit"),
						(String) m_connectionMap.get("info"), JOptionPane.INFORMATION_MESSAGE,icon);
			} else
			{
               // call the edittor for the connection
                System.out.println("in ConnectionPanelListener the connId" +l_connId);
				ConnectionInfo connInfo = LaunchTab.getUIInfo(new Integer(l_connId));
                
                System.out.println("The connection info got from LaunchTab to edit is " +connInfo);

                // Type and QOS are matched ignoring case: "Connection" with QOS "dedicated" opens
                // the dedicated editor, any other QOS opens the primary editor, and "vpn" opens
                // the VPN editor; any other type opens nothing and keeps the selection.
                if(connInfo.getConnectionType().equalsIgnoreCase("Connection"))
                {
                    if(connInfo.getConnectionQOS().equalsIgnoreCase("dedicated")){
                        DedicatedConnectionTab connEditor = new DedicatedConnectionTab(connInfo, m_connPanel.getConnectionTab());
                        // Clearing the id means the next action sees 0 until another connection is
                        // selected.
                        m_connPanel.setSelectedConnectionID(0);
                        m_connPanel.getSelectedButton().setBorder(null);
                    }
                    else
                    {
                        PrimaryConnectionTab connEditor = new PrimaryConnectionTab(connInfo, m_connPanel.getConnectionTab());
                        m_connPanel.setSelectedConnectionID(0);
                        m_connPanel.getSelectedButton().setBorder(null);                        
                    }
                }
                else if(connInfo.getConnectionType().equalsIgnoreCase("vpn"))
                {
                    VPNConnectionTab vpnTab = new VPNConnectionTab(connInfo, m_connPanel.getConnectionTab()); 
                    m_connPanel.setSelectedConnectionID(0);
                    m_connPanel.getSelectedButton().setBorder(null);
                }
			}
		} else if (ae.getActionCommand().equals("remove"))
		{
			if (l_connId == 0)
			{
				JOptionPane.showMessageDialog(m_connPanel.getConnectionTabDialog(),
						(String) m_connectionMap.get("Select_delete"),
						(String) m_connectionMap.get("info"), JOptionPane.INFORMATION_MESSAGE,icon);
			} else
			{

				int ret = 0;
				ImageIcon alertIcon = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
				ret = JOptionPane.showConfirmDialog(m_connPanel.getConnectionTabDialog(),
						(String) m_connectionMap.get("Do_delete"),
						(String) m_connectionMap.get("confo"),JOptionPane.YES_NO_OPTION,
						JOptionPane.INFORMATION_MESSAGE,alertIcon);

				// Nothing changes unless YES is chosen; NO or closing the dialog leaves the
				// connection and the selection as they were.
				if (ret == JOptionPane.YES_OPTION)
				{
					// The ConnectionInfo is removed from LaunchTab before either strip is rebuilt,
					// because both strips rebuild from LaunchTab's list; the stored record is
					// deleted afterwards by id.
					LaunchTab.getLaunchTab().removeUIInfo(new Integer(l_connId));
					LaunchTab.getLaunchTab().refreshIcons();
					m_connPanel.refreshIcons();
					//delete the information of the connection from the database by using ConnectionConfigurationManager
					new ConnectionConfigurationManager().delete(l_connId);
					m_connPanel.setSelectedConnectionID(0);
					m_connPanel.getSelectedButton().setBorder(null);

				}

			}
		}

		else if (ae.getActionCommand().equals("hide"))
		{

			// The click has already toggled the radio, so when nothing is selected it is switched
			// back off after the message.
			if (l_connId == 0)
			{
				JOptionPane.showMessageDialog(m_connPanel.getConnectionTabDialog(),
						(String) m_connectionMap.get("Select_Hide"),
						(String) m_connectionMap.get("info"), JOptionPane.INFORMATION_MESSAGE,icon);

				//set the selected radio button to unselected
				(m_connPanel.s_hideButton).setSelected(false);

			} else
			{

				// The radio's state after the click decides the action: selected hides the
				// connection with the "unavailable" icon, unselected shows it with "available",
				// and in either case the changed ConnectionInfo is saved through update.
				ConnectionInfo connInfo = LaunchTab.getUIInfo(new Integer(l_connId));
				// check if the radio button
				// has been deselected

				if (m_connPanel.s_hideButton.isSelected())
				{

					// The cast requires the selected button to be a ConnIconButton, such as those
					// built by addConnectionIcon.
					ConnIconButton l_btn = (ConnIconButton) m_connPanel.getSelectedButton();
					l_btn.setIcon("unavailable");
					connInfo.setVisible(false);
					new ConnectionConfigurationManager().update(connInfo);
				} else
				{
					ConnIconButton l_btn = (ConnIconButton) m_connPanel.getSelectedButton();
					l_btn.setIcon("available");
					connInfo.setVisible(true);
					new ConnectionConfigurationManager().update(connInfo);
				}
				//just refresh the connection icons in the launch tab  
				LaunchTab.getLaunchTab().refreshIcons();
				// Only LaunchTab's strip and button panel are refreshed; this panel's icons are
				// not rebuilt and the selection is kept, so the same connection can be toggled
				// again.
				LaunchTab.getLaunchTab().refreshButtonPanel();
			}

		} else if (ae.getActionCommand().equals("leftbutton"))
		{
			// The order is read before the id check, but it is used only when a connection is
			// selected; any order of 1 or less fails order - 1 > 0 and shows the first-displayed
			// message.
			int l_nOrder = m_connPanel.getSelectedConnOrder();
			if (l_connId == 0)
			{
				JOptionPane.showMessageDialog(m_connPanel.getConnectionTabDialog(),
						(String) m_connectionMap.get("Select_icon"),
						(String) m_connectionMap.get("info"), JOptionPane.INFORMATION_MESSAGE,icon);
			} else if (l_nOrder - 1 <= 0)
			{
				JOptionPane.showMessageDialog(m_connPanel.getConnectionTabDialog(),
						(String) m_connectionMap.get("Sorry_first_displayed"),
						(String) m_connectionMap.get("info"), JOptionPane.INFORMATION_MESSAGE,icon);
			} else
			{
				// The two positions passed are the order minus one and minus two: order 3 swaps 2
				// and 1. Both strips are then rebuilt to show the new order.
				LaunchTab.getLaunchTab().swapConnectionIcons(l_nOrder - 1, l_nOrder - 2);
				LaunchTab.getLaunchTab().refreshIcons();
				m_connPanel.refreshIcons();
				m_connPanel.setSelectedConnectionID(0);
				m_connPanel.getSelectedButton().setBorder(null);
			}
		} else if (ae.getActionCommand().equals("rightbutton"))
		{
			int l_nOrder = m_connPanel.getSelectedConnOrder();
			System.out.println("Selected Icon Order ******* " + l_nOrder +" *****8 ID ********** " +l_connId);
			// The icon count sets the right-hand limit: with 4 icons, order 4 fails 4 + 1 <= 4 and
			// shows the last-displayed message.
			int l_nNoIcons = LaunchTab.getLaunchTab().getNoOfConnectionIcons();
			
			if (l_connId == 0)
			{
				JOptionPane.showMessageDialog(m_connPanel.getConnectionTabDialog(),
						(String) m_connectionMap.get("Select_icon"),
						(String) m_connectionMap.get("info"), JOptionPane.INFORMATION_MESSAGE,icon);
			} else if (l_nOrder + 1 <= l_nNoIcons)
			{
				System.out.println("Inside the Else of Right Button " +(l_nOrder + 1) + " ------------- " +(l_nOrder));
				// Order 0 is special-cased to swap 0 and 1; any other order n swaps n - 1 and n,
				// so order 2 swaps 1 and 2, the same selected position that move-left uses.
				if(l_nOrder == 0)
					LaunchTab.getLaunchTab().swapConnectionIcons(l_nOrder, l_nOrder + 1);
				else
					LaunchTab.getLaunchTab().swapConnectionIcons(l_nOrder-1 , l_nOrder );
				
				// Both strips are rebuilt after the swap so each one shows the new order.
				LaunchTab.getLaunchTab().refreshIcons();
				m_connPanel.refreshIcons();
				m_connPanel.setSelectedConnectionID(0);
				m_connPanel.getSelectedButton().setBorder(null);
			} else
			{
				JOptionPane.showMessageDialog(m_connPanel.getConnectionTabDialog(),
						(String) m_connectionMap.get("Sorry_last_displayed"),
						(String) m_connectionMap.get("info"), JOptionPane.INFORMATION_MESSAGE,icon);
			}
		}
	}
}
