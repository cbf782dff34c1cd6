/*
 * Builds the upper part of the Connection tab: a titled, etched border that holds a white strip of
 * connection icon buttons, a label area beside the strip, and a row of move-left, move-right,
 * hide, edit and remove controls below. Every caption comes from the "connectionsTab"
 * screen-element map. Each control sends its action command to one ConnectionPanelListener, and
 * icon buttons report to an IconListener. Icons are built from the ConnectionInfo list held by
 * LaunchTab. The selected connection's id, order and button are stored here so that the listener
 * can read and reset them.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The Panel that represents the bottom bar buttons along with the
 * icons at the top of the Connection Tab
 *  
 */

public class ConnectionPanel extends JPanel
{

	private JPanel m_borderPanel;
	private JPanel m_connInfoPanel;
	JPanel m_buttonPanel;
	private JPanel m_iconPanel;
	private JPanel m_labelPanel;
	private JButton m_leftButton;
	private JButton m_rightButton;
	/**
	 * Static, so one hide radio button is shared by every ConnectionPanel instance;
	 * addConnectionIcon selects it, and the listener reads and clears it through the class.
	 */
	public static JRadioButton s_hideButton;
	JButton m_editButton;
	JButton m_removeButton;
	private JLabel m_currSettingLabel;
	private JLabel m_connQualityLabel;
	private JLabel m_apnLabel;
	/**
	 * These labels start empty and sit to the right of the quality and APN captions; being
	 * package-private, other classes in this package can set their text.
	 */
	JLabel m_connQualityBlankLabel;
	JLabel m_apnBlankLabel;

	/**
	 * Set by setSelectedConnOrder, so it holds the order of the selected connection.
	 */
	private int m_nIconOrder;
	/**
	 * Id of the selected connection; 0 means nothing is selected, which the listener checks before
	 * each action and writes back after an opened edit, a remove or a move.
	 */
	private int m_connID;

	/**
	 * The listener calls setBorder on this button whenever it resets a nonzero selection, so it
	 * must be set before such an action runs.
	 */
	private JButton m_lastSelectedButton;
    /**
     * Caption lookup keyed by screen-element names such as "existingIcon", "Moveleft" and "APN".
     */
    private Map m_connectionMap;

	private final Font m_t2Font = ConstantClass.T2FONT;

	private IconListener m_iconListener;
	private ConnectionPanelListener m_connPanelListener;

	private ConnectionTab m_connTab;

	/* Constructor for the Connection Panel */
	public ConnectionPanel(ConnectionTab connTab)
	{
		// Captions must be loaded before createGUI reads them; a read failure is reported through
		// the message code instead of being thrown.
		try {
			new ScreenResourceManager();
			m_connectionMap = ScreenResourceManager.getScreenElements("connectionsTab");
		} catch (IOException e) {
			MessageHandler.displayMessage(
					"MMI_9005");
		}
		m_connTab = connTab;
		createGUI();
	}

	public void createGUI()
	{
		// Both listeners exist before any control is built, because the buttons and the icons
		// added by refresh are wired to them as they are created.
		this.m_iconListener = new IconListener(this);
		this.m_connPanelListener = new ConnectionPanelListener(this);

		// Border surrounding the upper part of the Connection Panel
		m_borderPanel = new JPanel();

		// Preferred and maximum sizes are equal, so a layout that honours maximum size cannot
		// stretch this panel beyond 590 by 205 pixels.
		m_borderPanel.setPreferredSize(new Dimension(590, 205));
		m_borderPanel.setMaximumSize(new Dimension(590, 205));

		EtchedBorder m_etchBorder = new EtchedBorder();
		TitledBorder titledBorder = new TitledBorder(m_etchBorder,
				(String)m_connectionMap.get("existingIcon"),
				TitledBorder.LEFT, TitledBorder.TOP, m_t2Font);
		m_borderPanel.setBorder(titledBorder);

		BoxLayout m_BorderLayout = new BoxLayout(m_borderPanel, BoxLayout.Y_AXIS);

		// Panel containing the icon scroll pane and the label panel
		m_connInfoPanel = new JPanel();

		m_connInfoPanel.setPreferredSize(new Dimension(570, 115));
		m_connInfoPanel.setMaximumSize(new Dimension(570, 115));

		BoxLayout m_connInfoPanelLayout = new BoxLayout(m_connInfoPanel, BoxLayout.X_AXIS);

		m_borderPanel.add(m_connInfoPanel);

		// Panel containing all the buttons
		m_buttonPanel = new JPanel();

		m_buttonPanel.setPreferredSize(new Dimension(570, 35));
		m_buttonPanel.setMaximumSize(new Dimension(570, 35));

		BoxLayout m_buttonPanelLayout = new BoxLayout(m_buttonPanel, BoxLayout.X_AXIS);
		m_borderPanel.add(m_buttonPanel);

		// Struts of 15, 20, 30, 25, 25 and 0 pixels space the controls; each control's action
		// command is the string that ConnectionPanelListener compares against.
		m_buttonPanel.add(Box.createHorizontalStrut(15));

		m_leftButton = new JButton((String) m_connectionMap.get("Moveleft"));
		m_buttonPanel.add(m_leftButton);

		m_buttonPanel.add(Box.createHorizontalStrut(20));

		m_leftButton.setActionCommand("leftbutton");
		m_leftButton.setFont(m_t2Font);

		// Added action listener
		m_leftButton.addActionListener(m_connPanelListener);

		m_rightButton = new JButton((String) m_connectionMap.get("Moveright"));
		m_buttonPanel.add(m_rightButton);

		m_buttonPanel.add(Box.createHorizontalStrut(30));

		m_rightButton.setActionCommand("rightbutton");
		m_rightButton.setFont(m_t2Font);
		m_rightButton.addActionListener(m_connPanelListener);

		s_hideButton = new JRadioButton((String)m_connectionMap.get("hide"));
		m_buttonPanel.add(s_hideButton);

		m_buttonPanel.add(Box.createHorizontalStrut(25));

		s_hideButton.setActionCommand("hide");
		s_hideButton.setFont(m_t2Font);

		// Added action listener
		s_hideButton.addActionListener(m_connPanelListener);

		m_editButton = new JButton((String) m_connectionMap.get("edit"));
		m_buttonPanel.add(m_editButton);

		m_buttonPanel.add(Box.createHorizontalStrut(25));

		m_editButton.setActionCommand("edit");
		m_editButton.setFont(m_t2Font);

		m_editButton.addActionListener(m_connPanelListener);

		m_removeButton = new JButton((String) m_connectionMap.get("remove"));
		m_buttonPanel.add(m_removeButton);

		m_buttonPanel.add(Box.createHorizontalStrut(0));

		// Added Action Listener
		m_removeButton.setActionCommand("remove");
		m_removeButton.setFont(m_t2Font);

		m_removeButton.addActionListener(m_connPanelListener);

		m_iconPanel = new JPanel();
		m_iconPanel.setBackground(Color.white);

		JScrollPane scrollPane = new JScrollPane(m_iconPanel);

		scrollPane.setPreferredSize(new Dimension(280, 100));
		scrollPane.setMaximumSize(new Dimension(280, 100));
		// Only the vertical bar is turned off, so icons that run past the 280-pixel width can
		// still be scrolled sideways.
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

		m_connInfoPanel.add(scrollPane);
		scrollPane.setBackground(Color.white);

		// Label Panel of the Connection Information Panel

		m_labelPanel = new JPanel();
		m_labelPanel.setPreferredSize(new Dimension(280, 95));
		m_labelPanel.setMaximumSize(new Dimension(280, 95));
		// With a null layout, each label is placed by its own setBounds call, in rows at y 0, 25
		// and 50; the value labels sit at x 150 and 60, beside their captions.
		m_labelPanel.setLayout(null);

		m_connInfoPanel.add(m_labelPanel);

		m_currSettingLabel = new JLabel((String) m_connectionMap.get("Current_settings"));
		m_currSettingLabel.setBounds(0, 0, 130, 20);

		m_labelPanel.add(m_currSettingLabel);
		m_currSettingLabel.setFont(m_t2Font);

		m_connQualityLabel = new JLabel((String) m_connectionMap.get("Connection_quality"));
		m_connQualityLabel.setBounds(0, 25, 140, 20);
		m_labelPanel.add(m_connQualityLabel);
		m_connQualityLabel.setFont(m_t2Font);

		m_connQualityBlankLabel = new JLabel("");
		m_connQualityBlankLabel.setBounds(150, 25, 100, 20);

		m_labelPanel.add(m_connQualityBlankLabel);
		m_connQualityBlankLabel.setFont(m_t2Font);

		m_apnLabel = new JLabel((String) m_connectionMap.get("APN"));
		m_apnLabel.setBounds(0, 50, 50, 20);
		m_labelPanel.add(m_apnLabel);
		m_apnLabel.setFont(m_t2Font);

		m_apnBlankLabel = new JLabel("");
		m_apnBlankLabel.setBounds(60, 50, 180, 20);
		m_labelPanel.add(m_apnBlankLabel);
		m_apnBlankLabel.setFont(m_t2Font);

		add(m_borderPanel);

		// Icons are added last, once m_iconPanel exists to hold them.
		this.refresh();
	}

	/**
	 * Refresh the icons
	 */
	public void refresh()
	{
		// get all the connections uiinfo from
		// LaunchTab
		List connList = LaunchTab.getLaunchTab().getAllUIInfo();

		// Add the icons to the panel
		Iterator it = connList.iterator();
		// Appends one icon per ConnectionInfo in LaunchTab's order without clearing m_iconPanel,
		// so a second call adds every icon again; refreshIcons clears the panel first.
		ConnectionInfo connInfo;

		while (it.hasNext())
		{
			connInfo = (ConnectionInfo) it.next();
			addConnectionIcon(connInfo);
		}
	}

	/**
	 * Refreshing the screen when a connection is
	 * added newly
	 * @param p_ConnInfo
	 */
	public void refresh(ConnectionInfo p_ConnInfo)
	{

		// Adds only the new connection's icon at the end of the strip, and leaves the existing
		// icons and their order untouched.
		addConnectionIcon(p_ConnInfo);
	}

	/**
	 * To add connecion Icons
	 * @param p_ConnInfo
	 */
	public void addConnectionIcon(ConnectionInfo p_ConnInfo)
	{
		//get the order of the connection
		int l_nIconOrder = p_ConnInfo.getConnectionOrder();

		// The button's action command is its order as text (order 3 gives "3"), and the connection
		// id and order are also stored on the button itself.
		ConnIconButton l_btn = new ConnIconButton(p_ConnInfo.getIconPath());
		l_btn.setText(p_ConnInfo.getIconLabel());
		l_btn.setActionCommand(l_nIconOrder + "");
		l_btn.addActionListener(m_iconListener);
		l_btn.setConnectionId(p_ConnInfo.getConnectionId());
		l_btn.setConnOrder(l_nIconOrder);

		// A hidden connection gets the "unavailable" icon and turns the shared hide radio on;
		// nothing in this class turns it off again.
		if (p_ConnInfo.isIconVisible() == false)
		{
			l_btn.setIcon("unavailable");
			s_hideButton.setSelected(true);
		}

		// Each icon is preceded by a 5-pixel strut; revalidate makes Swing lay out the added
		// components, and repaint redraws them.
		m_iconPanel.add(Box.createHorizontalStrut(5));

		m_iconPanel.add(l_btn);

		m_iconPanel.revalidate();
		m_iconPanel.repaint();

	}

	public void refreshIcons()
	{
		// Removes every icon and strut before re-adding from LaunchTab's current list, so a
		// removal or reorder made there appears in the new order.
		m_iconPanel.removeAll();
		Iterator it = (LaunchTab.getLaunchTab().getAllUIInfo()).iterator();

		ConnectionInfo l_connUIInfo;
		while (it.hasNext())
		{
			l_connUIInfo = (ConnectionInfo) it.next();
			addConnectionIcon(l_connUIInfo);
		}

		m_iconPanel.repaint();
		m_iconPanel.revalidate();
	}

	public void setSelectedButton(JButton p_button)
	{
		this.m_lastSelectedButton = p_button;
	}

	public JButton getSelectedButton()
	{
		return this.m_lastSelectedButton;
	}

	public void setSelectedConnectionID(int p_ID)
	{
		this.m_connID = p_ID;
	}

	public int getSelectedConnectionID()
	{
		return this.m_connID;
	}

	public int getSelectedConnOrder()
	{
		return this.m_nIconOrder;
	}

	public void setSelectedConnOrder(int p_nIconOrder)
	{
		this.m_nIconOrder = p_nIconOrder;
	}

	public JDialog getConnectionTabDialog(){
		// Parent window for the option dialogs that the listener shows.
		return m_connTab.m_dialog;
	}

	public ConnectionTab getConnectionTab(){
		return m_connTab;
	}
}
