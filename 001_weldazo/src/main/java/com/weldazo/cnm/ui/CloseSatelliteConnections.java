/*
 * Builds and shows a small modal dialog, parented to the launch pad frame, that offers to close
 * either all data connections or only the connections opened here. The constructor loads the label
 * map and then calls createGUI. createGUI wires both radio buttons and both push buttons to one
 * CloseSatelliteConnListener, which reads the radio state back from this dialog. Because the
 * dialog is made modal before it is shown, the constructor returns only once the listener disposes
 * it.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;

public class CloseSatelliteConnections extends JDialog {

	/**
	 * This field is package-visible so the listener can check which choice is selected.
	 */
	JRadioButton m_allDataConn;
	
	JRadioButton m_myDataConn;

	private JButton m_cancelButton;

	private JButton m_okButton;

	private ButtonGroup buttnGroup;

	private Map m_bganLabelMap;

	private JPanel m_mainPanel;
	
	private CloseSatelliteConnListener m_closeSatelliteConnListener;
	
    Font m_t2Font = ConstantClass.T2FONT;

	public CloseSatelliteConnections() {

		super(LaunchPad.getLaunchPadFrame());
		
		try
		{
			new ScreenResourceManager();

			m_bganLabelMap = ScreenResourceManager
					.getScreenElements("BGanConnectionsPanel");

		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}

		createGUI();
	}

	public void createGUI() {

		// The listener is created first because every button below registers it.
		m_closeSatelliteConnListener = new CloseSatelliteConnListener(this);

		Container c = getContentPane();

		// With a null layout, each component is placed by the setBounds values that follow.
		c.setLayout(null);

		m_mainPanel = new JPanel();

		m_mainPanel.setBounds(10, 5, 330, 100);

		m_mainPanel.setLayout(null);

		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);

		m_mainPanel.setBorder(etchedBorder);

		m_allDataConn = new JRadioButton((String) m_bganLabelMap
				.get("CloseConnections_for_allUsers"));

		m_allDataConn.setBounds(20, 20, 300, 20);
		
		m_allDataConn.setFont(m_t2Font);

		m_allDataConn.setActionCommand("allconn");

		m_allDataConn.setSelected(true);

		m_allDataConn.addActionListener(m_closeSatelliteConnListener);

		m_mainPanel.add(m_allDataConn);

		m_myDataConn = new JRadioButton((String) m_bganLabelMap
				.get("CloseMyData_Connections"));

		m_myDataConn.setBounds(20, 60, 300, 20);
		
		m_myDataConn.setFont(m_t2Font);

		m_myDataConn.setActionCommand("myconn");

		m_myDataConn.addActionListener(m_closeSatelliteConnListener);
		
       // The own-connections choice is offered only while ConnectionManager reports the primary
       // PDP context as open.
       if (!ConnectionManager.newInstance().isPrimaryPDPContextOpen())
        {
        m_myDataConn.setEnabled(false);
        }

		m_mainPanel.add(m_myDataConn);

		m_okButton = new JButton((String) m_bganLabelMap.get("ok"));

		m_okButton.setBounds(45, 120, 80, 20);
		
	    m_okButton.setFont(m_t2Font);

		m_okButton.setActionCommand("ok");

		m_okButton.addActionListener(m_closeSatelliteConnListener);

		m_cancelButton = new JButton((String) m_bganLabelMap.get("cancel"));

		m_cancelButton.setBounds(135, 120, 80, 20);

		m_cancelButton.setActionCommand("cancel");
		
	    m_cancelButton.setFont(m_t2Font);

		m_cancelButton.addActionListener(m_closeSatelliteConnListener);

		// Grouping makes the two choices mutually exclusive, with the all-connections button
		// already selected above.
		buttnGroup = new ButtonGroup();

		buttnGroup.add(m_allDataConn);

		buttnGroup.add(m_myDataConn);

		c.add(m_mainPanel);

		c.add(m_okButton);

		c.add(m_cancelButton);

		setSize(350, 180);
		
		setModal(true);

		setResizable(false);	
		

		setTitle((String) m_bganLabelMap
				.get("satelliteconnections"));
		
		setFont(m_t2Font);

		// This call must follow setSize, because centring uses the dialog's current size.
		setLocation(this);

		setVisible(true);
	}

/**
 * Centres the dialog on the screen. For example, on a 1024 by 768 screen with the 350 by 180 size
 * set above, the dialog is placed at (337, 294).
 */
public void setLocation(JDialog dialog) {
	        
	        Toolkit toolkit = null;        
	        
	        Dimension dimension = null;
	        
	        toolkit		= Toolkit.getDefaultToolkit();
	                
	        dimension 	= toolkit.getScreenSize();
	
	        int nScreenHeight = (int) dimension.getHeight();
	
	        int nScreenWidth = (int) dimension.getWidth();
	         
	        int nFrameHeight = dialog.getHeight();
	
	        int nFrameWidth =  dialog.getWidth();
	        
	        dialog.setLocation((nScreenWidth - nFrameWidth)/2,(nScreenHeight - nFrameHeight)/2);
	   }

}
