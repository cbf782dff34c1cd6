package com.weldazo.cnm.ui;

import com.weldazo.cif.bo.UTCapacity;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.cnm.service.ConnectionConfigurationManager;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.LeftDeltaButton;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.RightDeltaButton;
import com.weldazo.commonlib.RoundButton;
import com.weldazo.commonlib.RoundPanel;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.SystemTrayManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/** This class is the launchpad which renders all the connections accessible to user.
 * <p><b>Responsibility</b>
 * <p> This class gathers the details about the user accessible connections and populates them in the main window.
 * It indicates the status of connections and synchronizes with Connection Configuration manager to exchange and update the list of connection configurations.
 * It also takes care of swapping of the connection icons.
 *
 */

public class LaunchTab {

	/**
	* Main panel in the launchtab
	*/	
	public JPanel m_mainPanel;

	/**
	* The header panel in the launchpad
	*/	
	private JPanel m_headerPanel;

	/**
	* The bottom panel in the launchpad
	*/	
	public JPanel m_bottomPanel;

	/**
	* A JLabel named connection which is added in the header panel
	*/	
	private JLabel m_connLabel;

	/**
	* The button which shows the active connections view
	*/	
	public JButton m_viewConnButton;

	/**
	* The button which opens the advanced connection tab
	*/	
	private JButton m_advButton;

	/**
	* The button for the help displays
	*/	
	private JButton m_helpButton;

	/**
	* panel which holds the connection icons in the launchpad
	*/	
	private JPanel m_connectionPanel;

	/**
	* Left side button for the connection panel
	*/	
	public JButton m_leftButton;

	/**
	* Right side button for the connection panel
	*/	
	public JButton m_rightButton;

	/**
	* The JScrollPane which is used to provide for a connection panel
	*/	
	private JScrollPane m_JScrollPane;

	/**
	* The Map which has connection id and the corresponding connection button
	*/	
	private Map m_connectionIconMap;

	/**
	* This list stores the information regarding the connection icons in the launchPad
	*/	
	private static List s_uiInfoList = new LinkedList();

	/**
	* Connection configuration manager object used to sync with the Connection Configuration manager
	*/	
	private ConnectionConfigurationManager connectionConfigurationManager;

	/**
	* It gives the connection order number for the connection icon
	*/	
	private int m_nIconOrder;

	/**
	* The connection status to be displayed in launchpad
	*/	
	public ActiveConnectionStatusPanel m_activeConnectionStatusPanel;

	/**
	* The panel which is used to add a back to icon view button in the connection tab
	*/	
	public JPanel m_backToIconViewButtonPanel;

	/**
	* The panel which is used to create and add connections in launchpad
	*/	
	public JPanel m_createConnectionPanel;

	/**
	* Listener for the connection buttons
	*/	
	private LaunchTabListener m_launchTabListener;

	/**
	* Map Of elements for screen refers Element Key Names
	*/	
	private Map m_screenLabelsMap;

	/**
	* VPN status Flag if it is on
	*/	
	public static boolean m_bVPNStatus = false;

	/**
	* The single LaunchTab instance
	*/	
	private static LaunchTab s_launchTab = null;

	/**
	* The reference for the ConnectionManager interface which has all the APIS's used to obtain the each connection attributes.
	*/	
	private ConnectionManager m_connectionManager;

	/**
	* The reference for the ViewAllButtonsPanel
	*/	
	private ViewAllButtonsPanel m_viewAllButtonsPanel;

	/**
	* The panel created by createGUI
	*/	
	private static JPanel m_launchTabPanel;
	
	/**
	* The Font used for this Class GUI 
	*/
	private final Font m_t2Font = ConstantClass.T2FONT;
	
	/**
	* reference to securityManager
	*/
	private com.weldazo.security.service.SecurityManager m_securityManager;
		
	/**
	* LogController
	*/
	private static LogController s_logController;
	
	/**
	* Screen Alias name 
	*/
	private String m_smyAliasName = "LaunchTab"; 

	/**This method provides the handle to the LaunchTab.
	* @return LaunchTab
	*/
	public static LaunchTab getLaunchTab() {
		// Created on the first call and reused afterwards. The constructor builds the whole GUI,
		// so the first call must happen where Swing components may be created.
		if (s_launchTab == null)
			s_launchTab = new LaunchTab();

		return s_launchTab;
	}

	/**Private constructor
	* Establishes connection with the connection manager, screen resource manager and security manager and creates the GUI.
	*/

	private LaunchTab() {
		
		m_connectionManager = ConnectionManager.newInstance();

		// Load screen labels
		ScreenResourceManager screenResourceManager = new ScreenResourceManager();
		try {
			// The labels map must be loaded before createGUI below, because every button and label
			// text is read from it.
			m_screenLabelsMap =
				screenResourceManager.getScreenElements("LaunchPadAutoConnectScreen");
			s_logController = LogController.getLogController();
			
		} catch (IOException ex) {
			// On failure only a message is shown and m_screenLabelsMap stays null, so the later
			// label lookups in createGUI depend on this load having succeeded.
			MessageHandler.displayMessage("MMI_9005");
		}

		m_connectionIconMap = new HashMap();
		connectionConfigurationManager = new ConnectionConfigurationManager();

		// Get Instance of Security Manager
		m_securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();

		// Create GUI
		m_launchTabPanel = createGUI();

	}

	/**
	* this method returns the launchtab panel obtained
	* @return JPanel
	*/
	public JPanel getLaunchTabPanel() {
		return m_launchTabPanel;
	}

	/**
	* This method is used to create the GUI for the launchtab
	* @return JPanel
	*/

	private JPanel createGUI() {

		// One listener instance is shared by every connection button that add() creates.
		m_launchTabListener = new LaunchTabListener();

		// The panel is fixed at 610x260 by setting the preferred, maximum and minimum sizes to the
		// same value, so the box layout cannot stretch or shrink it.
		m_mainPanel = new RoundPanel(Color.black);
		m_mainPanel.setPreferredSize(new Dimension(610, 260));
		m_mainPanel.setMaximumSize(new Dimension(610, 260));
		m_mainPanel.setMinimumSize(new Dimension(610, 260));
		m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));
		m_mainPanel.setBackground(Color.white);

		//Creating the panel with the headlabel "Connections"

		m_headerPanel = new JPanel();
		m_headerPanel.setPreferredSize(new Dimension(610, 45));
		m_headerPanel.setMaximumSize(new Dimension(610, 45));
		m_headerPanel.setMinimumSize(new Dimension(610, 45));
		m_headerPanel.setBackground(Color.white);
		FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
		m_headerPanel.setLayout(flowLayout);

		// Connection Label

		m_connLabel = new JLabel(((String) m_screenLabelsMap.get("Connections")));
		m_connLabel.setPreferredSize(new Dimension(150, 20));
		m_headerPanel.add(m_connLabel);
		m_connLabel.setFont(m_t2Font);

		// Creating the panel which has to viewlist,advacned and help

		m_bottomPanel = new JPanel();
		m_bottomPanel.setPreferredSize(new Dimension(620, 116));
		m_bottomPanel.setMaximumSize(new Dimension(620, 106));
		m_bottomPanel.setLayout(new BoxLayout(m_bottomPanel, BoxLayout.X_AXIS));
		m_bottomPanel.setBackground(Color.white);

		// view list
		m_viewConnButton = new RoundButton((String) m_screenLabelsMap.get("viewall"));
		m_viewConnButton.setBackground(new Color(237, 237, 237));
		m_viewConnButton.setPreferredSize(new Dimension(280, 20));
		m_viewConnButton.setMaximumSize(new Dimension(280, 20));
		m_bottomPanel.add(Box.createHorizontalStrut(10));
		m_bottomPanel.add(m_viewConnButton);
		m_viewConnButton.setFont(m_t2Font);

		m_viewConnButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				m_viewAllButtonsPanel = new ViewAllButtonsPanel();
				m_backToIconViewButtonPanel = m_viewAllButtonsPanel.iconViewPanel();
				// A wait cursor is shown while the open PDP contexts are read from the UT, and
				// cleared again once the read returns.
				LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				s_logController.addLogMsg("event", "info", "User requested to read the active connections information from UT");
				Map map = m_connectionManager.getOpenPDPContexts();
				// An empty result means no data connection is open, so every icon is reset to its
				// idle state before the table is shown.
				if(map.isEmpty()){
					s_logController.addLogMsg("event", "info", "No Data connection is active in UT");

					notifyAllConnectionsClosed();
				}
				
				
				LaunchPad.getLaunchPadFrame().setCursor(null);
				m_activeConnectionStatusPanel = new ActiveConnectionStatusPanel(map, 600, 70);
		
				// The main panel is emptied and rebuilt in table layout. This adds the status
				// table and the back-to-icons panel in place of the bottom button row.
				m_mainPanel.removeAll();
				m_mainPanel.repaint();
				addingForTableView();
				m_mainPanel.repaint();
				m_mainPanel.revalidate();
			}

		});

		//Advanced Button(CONNECTION TAB)
		m_advButton = new RoundButton((String) m_screenLabelsMap.get("advanced"));
		
		m_advButton.setBackground(new Color(237, 237, 237));
		m_advButton.setPreferredSize(new Dimension(100, 20));
		m_advButton.setMaximumSize(new Dimension(100, 20));
		m_bottomPanel.add(Box.createHorizontalGlue());
		m_bottomPanel.add(Box.createHorizontalStrut(20));
		m_bottomPanel.add(m_advButton);
		m_advButton.setFont(m_t2Font);
		// Roles handling
		String level= UserAccess.getAccessLevel();
		
		// The PMAX and PMED access levels get the Advanced button disabled; every other level
		// leaves it enabled.
		if(level.equalsIgnoreCase("PMAX") || level.equalsIgnoreCase("PMED"))
		{
					
			m_advButton.setEnabled(false);
		
		}
		m_advButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				new ConnectionTab();
				
			}
		});
		// Help Button
		m_helpButton = new RoundButton((String) m_screenLabelsMap.get("help"));
		m_helpButton.setBackground(new Color(237, 237, 237));
		m_helpButton.setPreferredSize(new Dimension(75, 20));
		m_helpButton.setMaximumSize(new Dimension(75, 20));
		m_helpButton.setFont(m_t2Font);

		m_helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
			}//end of actionPerformed

		});
		m_bottomPanel.add(Box.createHorizontalStrut(10));
		m_bottomPanel.add(m_helpButton);
		m_bottomPanel.add(Box.createHorizontalStrut(10));

		// setting up connections panel in the middle of launchpad

		m_createConnectionPanel = createConnectionPanel();

		addingForNormalView();

		// This fills the icon row from the stored connection list while the GUI is first built.
		refresh();

		return m_mainPanel;

	}

	/**This method adds the GUIs component to the mainpanel
	*/
	public void addingForNormalView() {
		m_mainPanel.add(m_headerPanel);
		// The normal view uses larger vertical gaps (40 and 50) than the table view (0 and 10), so
		// the icon row sits centred when no table is shown.
		m_mainPanel.add(Box.createVerticalStrut(40));
		m_mainPanel.add(m_createConnectionPanel);
		m_mainPanel.add(Box.createVerticalStrut(50));
		m_mainPanel.add(m_bottomPanel);
	}
	
	/**This method adds the GUIs component to the mainpanel
	*/

	public void addingForTableView() {
		m_mainPanel.add(m_headerPanel);
		m_mainPanel.add(Box.createVerticalStrut(0));
		m_mainPanel.add(m_createConnectionPanel);
		m_mainPanel.add(Box.createVerticalStrut(10));
		m_mainPanel.add(m_activeConnectionStatusPanel);
		m_mainPanel.add(Box.createVerticalStrut(10));
		m_mainPanel.add(m_backToIconViewButtonPanel);
	}

	/**This method provides the handle to the ActiveConnectionStatusPanel class object.
	* @return ActiveConnectionStatusPanel
	*/
	public ActiveConnectionStatusPanel getActiveConnectionStatusPanel() {
		return m_activeConnectionStatusPanel;
	}

	/**This method creates the Jpanel for the connections.
	* @return JPanel
	*/

	public JPanel createConnectionPanel() {
		final JPanel jPanel = new JPanel();

		// The row is 620x94. Each arrow column is 14 wide and 94 high, and the scroll pane takes
		// the remaining width between the struts.
		Dimension dim = new Dimension(620, 94);
		jPanel.setPreferredSize(dim);
		jPanel.setMinimumSize(dim);
		jPanel.setBackground(Color.white);
		BoxLayout boxLayout = new BoxLayout(jPanel, BoxLayout.X_AXIS);
		jPanel.setLayout(boxLayout);
		final Dimension panelDimension = new Dimension(14, 94);
		JPanel leftPanel = new JPanel();
		BoxLayout leftBoxLayout = new BoxLayout(leftPanel, BoxLayout.Y_AXIS);
		leftPanel.setLayout(leftBoxLayout);
		leftPanel.setBackground(Color.white);
		leftPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		leftPanel.add(Box.createVerticalStrut(35));
		m_leftButton = new LeftDeltaButton();
		m_leftButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				JScrollBar js = m_JScrollPane.getHorizontalScrollBar();
				// Each arrow click moves the hidden horizontal scrollbar by 95 pixels. JScrollBar
				// keeps the value within its range, so repeated clicks stop at either end.
				js.setValue(js.getValue() - 95);
			}
		});
		jPanel.add(Box.createHorizontalStrut(8));
		leftPanel.add(m_leftButton);
		leftPanel.setPreferredSize(panelDimension);
		leftPanel.setMaximumSize(panelDimension);
		jPanel.add(leftPanel);
		jPanel.add(Box.createHorizontalStrut(5));
		m_connectionPanel = new JPanel();
		BoxLayout bxLayout = new BoxLayout(m_connectionPanel, BoxLayout.X_AXIS);
		m_connectionPanel.setLayout(bxLayout);
		m_connectionPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		m_connectionPanel.setBackground(Color.white);

		m_JScrollPane = new JScrollPane(m_connectionPanel);
		// Both scrollbars are hidden, so the delta buttons are the only way to scroll the icon
		// row.
		m_JScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_JScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		m_JScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jPanel.add(m_JScrollPane);

		JPanel rightPanel = new JPanel();
		BoxLayout rightBoxLayout = new BoxLayout(rightPanel, BoxLayout.Y_AXIS);
		rightPanel.setLayout(rightBoxLayout);
		rightPanel.setBackground(Color.white);
		rightPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		rightPanel.add(Box.createVerticalStrut(35));
		m_rightButton = new RightDeltaButton();

		m_rightButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				JScrollBar js = m_JScrollPane.getHorizontalScrollBar();
				js.setValue(js.getValue() + 95);
			}
		});
		rightPanel.add(m_rightButton);
		rightPanel.setPreferredSize(panelDimension);
		rightPanel.setMaximumSize(panelDimension);
		jPanel.add(Box.createHorizontalStrut(7));
		jPanel.add(rightPanel);
		jPanel.add(Box.createHorizontalStrut(8));
		return jPanel;

	}

	/**This method add the panel with the connection icons.
	*/
	private void add(ConnectionInfo uiInfo) {
		int connID = uiInfo.getConnectionId();
		m_nIconOrder = uiInfo.getConnectionOrder();
		String strIconPathN = uiInfo.getIconPath();
		// The base name is the icon path up to its first underscore, which means the path must
		// contain one. For example "dial_avail.gif" gives "dial", from which "dial_unavail.gif",
		// "dial_roll.gif", "dial_active.gif" and so on are built.
		int id = strIconPathN.indexOf("_");
		strIconPathN = strIconPathN.substring(0, id);
		String strIconUnaval = strIconPathN + "_unavail.gif";
		String strIconAvaill = strIconPathN + "_avail.gif";
		String strIconAvaillRoll = strIconPathN + "_roll.gif";
		String strIconReady = strIconPathN + "_active.gif";
		String strIconReadyRoll = strIconPathN + "_active_roll.gif";
		ConnectionButton btn =
			new ConnectionButton(
				uiInfo.getIconLabel(),
				uiInfo.getButtonState(),
				strIconUnaval,
				strIconAvaill,
				strIconAvaillRoll,
				strIconReady,
				strIconReadyRoll);

		if (uiInfo.getPreText() != null)
			btn.setPreText(uiInfo.getPreText());

		// The action command carries the connection order as text, so listeners can identify a
		// button by its position rather than its id.
		btn.setActionCommand("" + m_nIconOrder);
		btn.setConnectionId(connID);
		btn.setConnOrder(m_nIconOrder);
		btn.addActionListener(m_launchTabListener);
		btn.addMouseListener(new ConnectionUpdateListener());
		btn.setVisible(uiInfo.isIconVisible());
		btn.setIcon(uiInfo.getButtonState());
		btn.setEnabled(true);
		// A connection whose requested rates fall outside the UT capacity is shown unavailable and
		// disabled, whatever its stored state.
		if (!isBitratesSupported(uiInfo)) {
			btn.setEnabled(false);
			btn.setIcon("unavailable");
		}
		
		// When the exit pointing flag is false, all icons are disabled unless the VPN status flag
		// is set.
		if((MapHandler.getIsExitPointingFlag() == false) && (m_bVPNStatus == false)) {
			btn.setIcon("unavailable");   //  it should also display unavailable icon when the exit pointing flag is false.
			btn.setEnabled(false);
		}
		m_connectionPanel.add(btn);
		m_connectionPanel.add(Box.createHorizontalStrut(10));
		// The id-to-button map is only added to and overwritten here, never cleared.
		m_connectionIconMap.put(new Integer(connID), btn);
		m_connectionPanel.revalidate();
		m_connectionPanel.repaint();
		// This counts the entries in the info list, including hidden ones, not the buttons added
		// so far. The arrows therefore reflect the final icon count even while the row is still
		// being filled.
		int m_noOfIcons = getNoOfConnectionIcons();
		// Five icons fit in the row. The scroll arrows appear only from six icons upward.
		if (m_noOfIcons > 5) {
			m_leftButton.setVisible(true);
			m_rightButton.setVisible(true);

		} else {
			m_leftButton.setVisible(false);
			m_rightButton.setVisible(false);
		}

	}

	/**This method is used to refresh a connection icons.
	*/
	public void refresh() {
		List connList = connectionConfigurationManager.readConnectionList();

		// The list is copied so that sorting never reorders the list held by the configuration
		// manager.
		List llist = new LinkedList(connList);
		ConnectionInfo uiInfo = null;
		int j;
		ConnectionInfo temp;
		boolean flag = true;
		// bubble sort by connection order
		while (flag) {
			flag = false;
			for (j = 0; j < llist.size() - 1; j++) {
				if (((ConnectionInfo) llist.get(j)).getConnectionOrder() > ((ConnectionInfo) llist.get(j + 1)).getConnectionOrder()) {

					temp = (ConnectionInfo) llist.get(j);
					llist.set(j, llist.get(j + 1));
					llist.set(j + 1, temp);
					flag = true;
				}
			}
		}

		Iterator it = llist.iterator();

		while (it.hasNext()) {

			uiInfo = (ConnectionInfo) it.next();
			// addUIInfo replaces an entry that has the same id, so calling refresh again does not
			// duplicate icons.
			addUIInfo(new Integer(uiInfo.getConnectionId()), uiInfo);

		}

		// The icon row is rebuilt from the whole shared list, not only from the entries read
		// above.
		refreshIcons();

	}

	/**This method is used to refresh a given icon.
	* @param connInfo
	*/
	public void refresh(ConnectionInfo connInfo) {
		ConnectionInfo uiInfo = connInfo;
		addUIInfo(new Integer(uiInfo.getConnectionId()), uiInfo);
		refreshIcons();

	}

	/**This method is used to add the Information regarding the connection icon to the uiinfolist.
	* @param cid
	* @param uiInfo
	*/
	public static void addUIInfo(Integer cid, ConnectionInfo uiInfo) {
		ConnectionInfo uiInfoTemp = null;
		int location = 0;
		boolean bFound = false;
		// This is a linear search by connection id. When the id is found, the entry is replaced in
		// place and keeps its position; otherwise the new entry is appended at the end.
		for (location = 0; location < s_uiInfoList.size(); location++) {
			uiInfoTemp = (ConnectionInfo) s_uiInfoList.get(location);
			if (uiInfoTemp.getConnectionId() == cid.intValue()) {
				bFound = true;
				break;
			}

		}
		if (bFound) {
			s_uiInfoList.set(location, uiInfo);

		} else {
			s_uiInfoList.add(uiInfo);
		}

	}

	/**This method is used to return the removed info from the uiinfolist.
	* @param cid
	*/
	public ConnectionInfo removeUIInfo(Integer cid) {
		ConnectionInfo uiInfoRemoved = null;
		ConnectionInfo uiInfoTemp = null;
		int location = 0;
		int size = s_uiInfoList.size();
		for (int i = 0; i < size; i++) {
			uiInfoTemp = (ConnectionInfo) s_uiInfoList.get(i);
			if (uiInfoTemp.getConnectionId() == cid.intValue()) {
				location = i;
				break;
			}
		}
		// After the removal the remaining entries are renumbered, so their orders stay contiguous.
		uiInfoRemoved = (ConnectionInfo) s_uiInfoList.remove(location);
		makeConnIconsOrder();
		return uiInfoRemoved;
	}

	/**This method is used to make the connection icon order
	*/
	public void makeConnIconsOrder() {
		// Orders are rewritten as 1-based positions in the list. For example, after removing the
		// second of three entries, the two left get orders 1 and 2.
		for (int i = 0; i < s_uiInfoList.size(); i++) {
			ConnectionInfo uiInfoTemp = (ConnectionInfo) s_uiInfoList.get(i);
			uiInfoTemp.setConnectionOrder(i + 1);
		}
	}

	/**This method is used to refresh the scene and add the icons to the panel.
	*/
	public void refreshIcons() {
		// Every button is discarded and recreated by add(), so state set only on old buttons is
		// lost unless it is also held in the ConnectionInfo.
		m_connectionPanel.removeAll();
		// This leading strut matches the 10-pixel strut that add() places after each button.
		m_connectionPanel.add(Box.createHorizontalStrut(10));
		List uiInfoList = getAllUIInfo();
		ConnectionInfo connUIInfo;
		int size = uiInfoList.size();
		for (int i = 0; i < size; i++) {
			connUIInfo = (ConnectionInfo) uiInfoList.get(i);
			add(connUIInfo);
		}
		
		m_connectionPanel.repaint();
		m_connectionPanel.revalidate();
	}

	/**This method is used to get the information of a connection icon from the uiinfolist.
	* @param cid
	*/
	public static ConnectionInfo getUIInfo(Integer cid) {
		ConnectionInfo uiInfo = null;
		int size = s_uiInfoList.size();
		for (int i = 0; i < size; i++) {
			uiInfo = (ConnectionInfo) s_uiInfoList.get(i);
			if (uiInfo.getConnectionId() == cid.intValue()) {
				return uiInfo;
			}
		}
		return null;
	}
	
	public List getAllUIInfo() {
		// This returns the live static list, so changes made by callers affect every LaunchTab
		// view of it.
		return s_uiInfoList;
	}

	/**This method is used to give the connection icon number.
	* @return int
	*/
	public static int getNoOfConnectionIcons() {
		return s_uiInfoList.size();
	}
	
	/**This method is used to give the connection icon button type according to its icon type.
	* @return ConnectionButton
	*/

	public ConnectionButton getConnectionIconButton(int connId) {
		return (ConnectionButton) m_connectionIconMap.get(new Integer(connId));
	}
	
	/**This method is used to refresh a button panel.
	*/

	public void refreshButtonPanel() {
		m_connectionPanel.revalidate();
		m_connectionPanel.repaint();

	}

	/**This method is used to swap the connections icons.
	* @param source
	* @param target
	*/
	public void swapConnectionIcons(int source, int target) {

		// This is a move, not an exchange. The source entry is removed and reinserted at the
		// target index, so [A,B,C] with source 0 and target 2 becomes [B,C,A]. The indices are
		// 0-based, while makeConnIconsOrder then stores 1-based orders.
		if (source >= 0 && target >= 0) {
			ConnectionInfo uiInfo1 = (ConnectionInfo) s_uiInfoList.get(source);
			ConnectionInfo uiInfo2 = (ConnectionInfo) s_uiInfoList.get(target);
			ConnectionInfo obj = (ConnectionInfo) s_uiInfoList.remove(source); // removing the source obj list
			// Both entries are read before the removal, because removing shifts the indices of
			// later entries.
			connectionConfigurationManager.changeOrder(uiInfo1.getConnectionId(), target);
			connectionConfigurationManager.changeOrder(uiInfo2.getConnectionId(), source);
			s_uiInfoList.add(target, obj);
			makeConnIconsOrder();
		}

	}

	/**This method is used to check whether bitrates are supported.
	* @param uiInfo
	* @return boolean
	*/

	public boolean isBitratesSupported(ConnectionInfo uiInfo) {

		// The capacity values are parsed before the QoS check, so they must be numeric even for
		// Standard connections. A NumberFormatException here is not caught.
		UTCapacity m_utCapacity = InterfaceManager.getInstance().getUTCapacity();

		int maxsr = Integer.parseInt(m_utCapacity.getMaxSymmetricRate());
		int minsr = Integer.parseInt(m_utCapacity.getMinSymmetricRate());

		// Standard QoS needs no rate check and is always supported.
		if (uiInfo.getConnectionQOS().equalsIgnoreCase("Standard")) {
			return true;
		} else {
			try {
				System.out.println("Desired rate " + uiInfo.getDesiredRate() + " Minimum rate " + uiInfo.getMinimumRate());
				int desRate = Integer.parseInt(uiInfo.getDesiredRate().trim());
				int minRate = Integer.parseInt(uiInfo.getMinimumRate().trim());
				// Both rate bounds must hold. For example, with capacity 16..256, desired 128 and
				// minimum 32 is supported, while desired 512 is not.
				if (desRate <= maxsr && minRate >= minsr) {
					return true;
				} else {
					return false;
				}
			} catch (NumberFormatException ex) {
				// Rates that cannot be parsed are treated as supported, so the icon stays enabled.
				return true;
			}
		}

	}
	
	/**This method is called  when there is no open connection.
	*/
	public void notifyAllConnectionsClosed() {
		
		Map remaining_openPDPCtxs = m_connectionManager.getAllOpenPDPContexts();
		if (m_activeConnectionStatusPanel != null) {
			System.out.println("In LaunchTab, the No of connections *******"+remaining_openPDPCtxs.size());
			m_activeConnectionStatusPanel.refreshTable(remaining_openPDPCtxs);
		}
		System.out.println("In LaunchTab, notifyAllConnectionsClosed,*********** ");
		
        // This re-enables the icons and rebuilds the row before the status and tray are updated.
        notifyAllConnectionsAvailable();
        
		ImageIcon icon;
		// The status zone is updated only while the exit pointing flag is set; the tray icon and
		// label are always reset to idle.
		if(MapHandler.getIsExitPointingFlag())
		{
			icon = new ImageIcon("com/weldazo/startup/resource/images/Ready.gif");
     	    LaunchPad.getStatusZone().setStatusInfo(icon, (String) m_screenLabelsMap.get("no_connection_open"));
			
		}
		SystemTrayManager.updateSystemTrayIcon(0);
		SystemTrayManager.updateSystemTrayLabel((String) m_screenLabelsMap.get("No_open_Connection"));

	}
	
	/**This method is a handle to notify the closing of a connection and make all the changes such as disabling the closed connection.
	* @param connId
	*/
	
	public void notifyConnectionClosed(int connId) {
        
		Map remaining_openPDPCtxs = m_connectionManager.getAllOpenPDPContexts();
		if (m_activeConnectionStatusPanel != null) {
			m_activeConnectionStatusPanel.refreshTable(remaining_openPDPCtxs);
		}
		      System.out.println("In LaunchTab, notifyConnectionClosed method, conID"+connId);
        
		ConnectionButton connButton = getConnectionIconButton(connId);
		ConnectionInfo uiInfo = getUIInfo(new Integer(connId));
		if (uiInfo != null) {
			// The state is reset on both the stored info and the live button. The info is what
			// refreshIcons uses when it recreates buttons.
			uiInfo.setButtonState("available");
                         uiInfo.setPreText((String) m_screenLabelsMap.get("connect"));
		}
		if (connButton != null) {
			connButton.setIcon("available");
			connButton.setPreText((String) m_screenLabelsMap.get("connect"));
			getLaunchTab().refreshButtonPanel();
		}
		
		JMenuItem jMenuItem = LaunchPad.getMenuZone().getMenuItem("Close all satellite connections");
		
		
		// enable the close-all menu item only while the primary PDP context is open
		if(m_connectionManager.isPrimaryPDPContextOpen()){
	    	jMenuItem.setEnabled(true);
	    }else{
	    	jMenuItem.setEnabled(false);
	    }
		
		
		// Only a VPN running over Ethernet, LAN or WiFi returns the launch pad to normal
		// operation; other VPN carriers are left unchanged.
		if(uiInfo.getConnectionType().equals("VPN"))
		{
              System.out.println("Before getSessionInfo, in Launchtab.");
			String connectionName = m_securityManager.getSessionInfo().getConnectionName().trim();
			System.out.println("After getSessionInfo, in Launchtab.");
			if((connectionName.equalsIgnoreCase("Ethernet")) ||(connectionName.equalsIgnoreCase("LAN")) || (connectionName.equalsIgnoreCase("WiFi")))
			{
				s_logController.addLogMsg("event", "info", "The deactivated connection is a VPN, enabling the functionality of the LaunchPad");
				StartupManager.notifyVPNDeactivated();
				m_connectionManager.isVPNActive = false;
				
			}
			
		}
		System.out.println("Before updateSystemTrayLabel, in Launchtab.");
		// The status zone and tray are recomputed from the contexts that are still open.
		updateSystemTrayLabel();
		System.out.println("After updateSystemTrayLabel, in Launchtab.");
        
	}
	
	/**This method is a handle to notify the opening of the connection . This will make all the changes and also enable others icons accordingly.
	* @param connId
	*/
	
	public void notifyConnectionOpened(int connId) {
		ConnectionButton connButton = getConnectionIconButton(connId);
		ConnectionInfo uiInfo = getUIInfo(new Integer(connId));
		if (uiInfo != null) {
			// The state is set on both the stored info and the button, so a later refreshIcons
			// keeps the active icon.
			uiInfo.setButtonState("active");
            uiInfo.setPreText((String) m_screenLabelsMap.get("disconnect"));
		}
		if (connButton != null) {
			connButton.setIcon("active");
			connButton.setPreText((String) m_screenLabelsMap.get("disconnect"));
			refreshButtonPanel();
		}		
		Map remaining_openPDPCtxs = m_connectionManager.getAllOpenPDPContexts();
		if (m_activeConnectionStatusPanel != null) {
			m_activeConnectionStatusPanel.refreshTable(remaining_openPDPCtxs);
		}
		
		JMenuItem jMenuItem = LaunchPad.getMenuZone().getMenuItem("Close all satellite connections");
		// Opening any connection enables close-all without checking the primary context, unlike
		// the closing path.
		jMenuItem.setEnabled(true);
		
		// Update the status zone accordingly;
		updateSystemTrayLabel();
		
		// if the opened connection is "VPN" over Ethernet, LAN or WiFi, we have to convey the same to the startup manager 
		
		if(uiInfo.getConnectionType().equals("VPN")){
					
			// The VPN check matches the closing path, so activation and deactivation are signalled
			// for the same set of carriers.
			String connectionName = m_securityManager.getSessionInfo().getConnectionName().trim();
		if((connectionName.equalsIgnoreCase("Ethernet")) ||(connectionName.equalsIgnoreCase("LAN")) || (connectionName.equalsIgnoreCase("WiFi")))
		{
			s_logController.addLogMsg("event", "info", "The activated connection is a VPN, disabling the functionality of the LaunchPad");
			StartupManager.notifyVPNActivated();
			m_connectionManager.isVPNActive = true;
			
		}
		
	}
		
	}
	/**This method is a handle to update the System tray and its label.
	*/
	public void updateSystemTrayLabel(){
		
		String actlabel = "";
		boolean streaming = false;
		boolean standard = false;
		
		boolean isSteamingVPN = false;
		boolean isStandardVPN = false;
		
		// Only the contexts returned by getMyPDPContexts are reflected in the label and icon.
		Set keyset = m_connectionManager.getMyPDPContexts().keySet();
		Integer connId;
		ConnectionInfo uiInfo;
        String connType;
		for (Iterator it = keyset.iterator(); it.hasNext();) {
			connId = (Integer) it.next();
			uiInfo = getUIInfo(connId);
			connType = uiInfo.getConnectionQOS();
			// Dedicated QoS is grouped with Streaming. A QoS that is neither Streaming, Dedicated
			// nor Standard sets no flag, but its label is still listed.
			if(connType.equalsIgnoreCase("Streaming") || connType.equalsIgnoreCase("Dedicated"))
		    	if(uiInfo.getConnectionType().equals("VPN")){
		    		isSteamingVPN = true;
		    	}else{
		    		streaming = true;
		    	}	
			else if(connType.equalsIgnoreCase("Standard")){
				if(uiInfo.getConnectionType().equals("VPN")){
		    		isStandardVPN = true;
		    	}else{
		    		standard = true;
		    	}
				
			}
			
			// Labels are joined with ", ", for example "Alpha, Beta".
			actlabel = actlabel + uiInfo.getIconLabel();
			if (it.hasNext())
				actlabel = actlabel + ", ";
		}
		ImageIcon icon;
		ImageIcon image3;
		// Priority is non-VPN streaming, then non-VPN standard, then streaming VPN, then standard
		// VPN, then idle. Tray icon 2 marks streaming, 1 standard and 0 none.
		if(streaming)
		{
			image3 = new ImageIcon("com/weldazo/startup/resource/images/Streaming.gif");
		    LaunchPad.getStatusZone().setStatusInfo(image3, (String) m_screenLabelsMap.get("streaming_open"));
			SystemTrayManager.updateSystemTrayIcon(2);
			SystemTrayManager.updateSystemTrayLabel(actlabel);
		}		
		else if (standard)
		{
			image3 = new ImageIcon("com/weldazo/startup/resource/images/Standard.gif");
		    LaunchPad.getStatusZone().setStatusInfo(image3, (String) m_screenLabelsMap.get("standard_open"));
			SystemTrayManager.updateSystemTrayIcon(1);
			SystemTrayManager.updateSystemTrayLabel(actlabel);
		}
		else if(isSteamingVPN)
		{
			image3 = new ImageIcon("com/weldazo/startup/resource/images/Streaming.gif");
		    LaunchPad.getStatusZone().setStatusInfo(image3, (String) m_screenLabelsMap.get("streaming_VPN"));
			SystemTrayManager.updateSystemTrayIcon(2);
			SystemTrayManager.updateSystemTrayLabel(actlabel);
		}
		else if(isStandardVPN){
			image3 = new ImageIcon("com/weldazo/startup/resource/images/Standard.gif");
		    LaunchPad.getStatusZone().setStatusInfo(image3, (String) m_screenLabelsMap.get("standard_VPN"));
			SystemTrayManager.updateSystemTrayIcon(1);
			SystemTrayManager.updateSystemTrayLabel(actlabel);
		}		
		else
		 {
			icon = new ImageIcon("com/weldazo/startup/resource/images/Ready.gif");
	     	LaunchPad.getStatusZone().setStatusInfo(icon, (String) m_screenLabelsMap.get("no_connection_open"));
			SystemTrayManager.updateSystemTrayIcon(0);
			SystemTrayManager.updateSystemTrayLabel((String) m_screenLabelsMap.get("No_open_Connection"));
		 }
	}
	
	/**This function is set to notiy all the connections are available.
	*/
	public void notifyAllConnectionsAvailable() {
	
		System.out.println("In LaunchTab, notifyAllConnectionsAvailable,*********** ");
		ConnectionButton connButton;
        ConnectionInfo connectionInfo;
        boolean bitrateSupported;

        int size = s_uiInfoList.size();
        // Connections that fail the rate check keep their current state and button, so they stay
        // unavailable.
        for (int i = 0; i < size; i++) {
            connectionInfo = (ConnectionInfo) s_uiInfoList.get(i);
            bitrateSupported = isBitratesSupported(connectionInfo);
            System.out.println("In LaunchTab, notifyAllCOnnAvail isBitratesSupported " + bitrateSupported);
            if (bitrateSupported) {
                connectionInfo.setButtonState("available");
                connectionInfo.setPreText("Connect");

                connButton =
                    (ConnectionButton) m_connectionIconMap.get(new Integer(connectionInfo.getConnectionId()));
                
                String m_strIconState="available";
                // This assumes a button exists for every listed id, which holds once refreshIcons
                // has run for the current list.
                connButton.setIcon(m_strIconState);
                
                connButton.setPreText(((String) m_screenLabelsMap.get("connect")));              
                connButton.setEnabled(true);
            }
        }
        refreshIcons();
        // The view-all button is re-enabled and given back its grey background, undoing
        // notifyUTDetached.
        m_viewConnButton.setEnabled(true);
		m_viewConnButton.setBackground(new Color(237, 237, 237));	

	}

	/**This method is a notifying that the UT has been detached .
	*/
	public void notifyUTDetached() {
		ConnectionButton connButton = null;
        ConnectionInfo connectionInfo;
        int size = s_uiInfoList.size();
        for (int i = 0; i < size; i++) {
            connectionInfo = (ConnectionInfo) s_uiInfoList.get(i);

            connButton = (ConnectionButton) m_connectionIconMap.get(new Integer(connectionInfo.getConnectionId()));
            // Every icon is forced unavailable, whatever its rate support, until connections are
            // reported available again.
            connButton.setIcon("unavailable");
            connButton.setEnabled(false);
            connButton.setPreText(((String) m_screenLabelsMap.get("connect")));
            connectionInfo.setButtonState("unavailable");
            connectionInfo.setPreText("Connect");
        }
        // This drops back to the normal icon view in case the active-connections table was
        // showing.
        m_mainPanel.removeAll();
        m_mainPanel.repaint();
		addingForNormalView();
        m_mainPanel.repaint();
        m_mainPanel.revalidate();
        
        m_viewConnButton.setEnabled(false);
		m_viewConnButton.setBackground(Color.white);
        LaunchPad.getLaunchPadFrame().setCursor(null);
        
		SystemTrayManager.updateSystemTrayIcon(0);
		// This tray text is a literal rather than the "No_open_Connection" screen label used
		// elsewhere.
		SystemTrayManager.updateSystemTrayLabel("No open Connection");
	}

	
	/**This method is a notifying that VPN has been activated.
	*/
	public void notifyVPNActivated(){
	
		ConnectionButton connButton;
        ConnectionInfo connectionInfo;
        int size = s_uiInfoList.size();
        for (int i = 0; i < size; i++) {
            connectionInfo = (ConnectionInfo) s_uiInfoList.get(i);
            connButton = (ConnectionButton) m_connectionIconMap.get(new Integer(connectionInfo.getConnectionId()));
            // Only active VPN connections keep their icon. Every other entry is made unavailable,
            // and the Advanced button is disabled whenever at least one entry is affected.
            if(!(connectionInfo.getConnectionType().equalsIgnoreCase("vpn"))||!(connectionInfo.getButtonState().equalsIgnoreCase("active")))
            {
	            connButton.setIcon("unavailable");
	            connButton.setEnabled(false);
	            connButton.setPreText(((String) m_screenLabelsMap.get("connect")));
	            connectionInfo.setButtonState(null);
	            connectionInfo.setButtonState("unavailable");
	            connectionInfo.setPreText("Connect");
	            m_advButton.setEnabled(false);
            }
            
        }
        // A non-null back-to-icons panel shows that the view-all panel has been created, so its
        // own Advanced button can be reached.
        if(m_backToIconViewButtonPanel != null)
        {
        	m_viewAllButtonsPanel.m_advButton.setEnabled(false);
        }
        
	}
	/**This method is a notifying that VPN has been closed.
	*/
	public void notifyVPNDeactivated(){
		ConnectionButton connButton;
        ConnectionInfo connectionInfo;
        int size = s_uiInfoList.size();
        boolean bitrateSupported;
        String level= UserAccess.getAccessLevel();
        boolean bAdvEnabled = !(level.equalsIgnoreCase("PMAX") || level.equalsIgnoreCase("PMED"));
        for (int i = 0; i < size; i++) {
            connectionInfo = (ConnectionInfo) s_uiInfoList.get(i);
            connButton = (ConnectionButton) m_connectionIconMap.get(new Integer(connectionInfo.getConnectionId()));
            bitrateSupported = isBitratesSupported(connectionInfo);
            System.out.println("In LaunchTab, notifyAllCOnnAvail isBitratesSupported " + bitrateSupported);
            // Entries that fail the rate check stay unavailable after the VPN closes.
            if (bitrateSupported) {
	            connButton.setIcon("available");
	            connButton.setEnabled(true);
	            connButton.setPreText(((String) m_screenLabelsMap.get("connect")));
	            connectionInfo.setButtonState("available");
	            connectionInfo.setPreText("Connect");
            }
            // The Advanced button is enabled on each pass when the list is not empty, unless the
            // access level is PMAX or PMED, as in createGUI.
            m_advButton.setEnabled(bAdvEnabled);
        }
        if(m_backToIconViewButtonPanel != null)
        {m_viewAllButtonsPanel.m_advButton.setEnabled(bAdvEnabled);
        }
	}

	/**This method provides a handle to the LaunchTabListener object.
	* @return LaunchTabListener
	*/
	public LaunchTabListener getLaunchTabListener() {
		return m_launchTabListener;
	}
}
