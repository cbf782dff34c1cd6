package com.weldazo.cnm.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * This class represents listeners for the icons in the connection icon area. It is an ActionListener. When
 * an action event is triggered on a connection icon, 1. Icons are rendered accordingly, 2. The status panel
 * corresponding to the selected connection is updated with the connection details, 3. Depending on the state
 * of the connection, the 3 buttons(Hide, Remove and Edit) are enabled/disabled ...
 */
public class IconListener implements ActionListener {
	/**
	 * Denotes the Icon panel object in the launchpad screen.
	 */
	private ConnectionPanel m_connPanel;

	/**
	 * Denotes the map containing connection component labels.
	 */
	private Map m_connectionMap;

	/**
	 * This constructor initializes the connPanel object and connectionMap object.
	 * 
	 * @param connPanel
	 *            parent panel object that contains the button
	 */
	public IconListener(ConnectionPanel connPanel) {
		try {
			new ScreenResourceManager();

			m_connectionMap = ScreenResourceManager
					.getScreenElements("DedicatedConnectionTab");
		} catch (IOException ex) {
			MessageHandler.displayMessage("MMI_9005");
		}
		m_connPanel = connPanel;
	}

	/**
	 * This method takes action depending on the event. When the event is triggered, it checks the state of the
	 * triggered connection button and updates the status panel single connection details. And also it
	 * assigns the selected connection button to the state variable in ConnectionPanel. Depending on the state
	 * of the connection, the 3 buttons(Hide, Remove and Edit) are enabled/disabled ...
	 * 
	 * @param ae
	 *            the event object
	 */
	public void actionPerformed(ActionEvent ae) {
		ConnIconButton connButton = (ConnIconButton) ae.getSource();

		int connID = connButton.getConnId();
		int order = connButton.getOrder();

		ConnectionInfo connInfo = LaunchTab
				.getUIInfo(new Integer(connID));
		// Button state "active" means the connection is in use, so Hide, Remove and Edit are
		// disabled for it.
		String btnState = connInfo.getButtonState();

		// Enable/Disable the 3 buttons (Edit/Hide/Remove) depending on
		// the state of selected connection
		if (connInfo.getConnectionId() == 1) {
			m_connPanel.m_removeButton.setEnabled(false);
			ConnectionPanel.s_hideButton.setEnabled(false);

			if (btnState.equals("active")) {
				ConnectionPanel.s_hideButton.setEnabled(false);
				m_connPanel.m_removeButton.setEnabled(false);
				m_connPanel.m_editButton.setEnabled(false);
			} else {
				m_connPanel.m_editButton.setEnabled(true);
			}
		} else {
			if (btnState.equals("active")) {
				ConnectionPanel.s_hideButton.setEnabled(false);
				m_connPanel.m_removeButton.setEnabled(false);
				m_connPanel.m_editButton.setEnabled(false);
			} else {
				ConnectionPanel.s_hideButton.setEnabled(true);
				m_connPanel.m_removeButton.setEnabled(true);
				m_connPanel.m_editButton.setEnabled(true);
			}
		}

		System.out
				.println("In IconListener, The selected connection Id "
						+ connID + " Order " + order);

		JButton btn = m_connPanel.getSelectedButton();
		// Clears the border of the previously selected button; it is null before the first
		// selection.
		if (btn != null) {
			btn.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
		}

		connButton.setBorder(new RoundedBorder());
		m_connPanel.setSelectedConnectionID(connID);
		m_connPanel.setSelectedConnOrder(order);
		m_connPanel.setSelectedButton(connButton);

		// The hide toggle reflects the current visibility: hidden connections show it pressed.
		if (connInfo.isIconVisible()) {
			ConnectionPanel.s_hideButton.setSelected(false);
		} else {
			ConnectionPanel.s_hideButton.setSelected(true);
		}
		// Update the selected connection details in the status panel
		updateStatusPanel(connInfo);
	}

	/**
	 * This method updates the details of the given connection in the status panel.
	 * 
	 * @param connInfo
	 */
	public void updateStatusPanel(ConnectionInfo connInfo) {

		String qos = null;
		// A QoS value matching none of the three kinds leaves the label text null, i.e. empty.
		if (connInfo.getConnectionQOS().equalsIgnoreCase("Streaming")) {
			qos = (String) m_connectionMap.get("streaming");
		} else if (connInfo.getConnectionQOS().equalsIgnoreCase("Standard")) {
			qos = (String) m_connectionMap.get("standard");
		} else if (connInfo.getConnectionQOS().equalsIgnoreCase("Dedicated")) {
			qos = (String) m_connectionMap.get("dedicated");
		}

		String apn = connInfo.getAPN();
		m_connPanel.m_connQualityBlankLabel.setText(qos);
		m_connPanel.m_apnBlankLabel.setText(apn);
	}
}
