/*
 * Builds and shows a modal dialog that lists the open PDP contexts in the given map, with Update,
 * Close All, Cancel and an optional Exit button. The constructor sets the static open flag and
 * stores the map, then `createGUI` loads the labels for "BGanConnectionsPanel", lays out the
 * panels and blocks in `setVisible(true)` until the dialog is closed. The static `frame`,
 * `m_closeAllConnButton` and `m_bBganOpenConnectionsPanelOpen` are shared with other classes;
 * `ButtonListener` reads the flag and disables the button. `refreshConnectionsStatus` swaps in a
 * new status panel and recomputes whether Close All is enabled.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.service.UserAccess;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class BganOpenConnectionsPanel
{
	private JPanel m_TitlePanel, m_updateButtonPanel;
	private JLabel m_titleLabel;
	private JButton m_updateButton, m_exitAndLeaveButton,  m_cancelButton;
	/**
	 * Static, so each new instance replaces the button that other classes such as `ButtonListener`
	 * disable.
	 */
	public static ClosePDPContextButton m_closeAllConnButton;

	private Map m_openPDPContextInfoMap;

	private Map m_bganLabelMap;

	private UpdateConnectionListener m_updateConnListener;

	private  CloseAllPDPListener m_closeAllPDPListener;

	/**
	 * Replaced by each new instance, so `bganConnectionDialog` always returns the most recently
	 * built dialog.
	 */
	public static JDialog frame;

	public  boolean m_bLaunchpadExitStatus;

	/**
	 * True from the constructor onward; it goes false only when `windowClosed` fires after the
	 * dialog is disposed.
	 */
	public static boolean m_bBganOpenConnectionsPanelOpen;

	private ActiveConnectionStatusPanel m_activeConnStatusPanel;

	private Container m_contentPane;

	JPanel connParentPanel;

	Font m_t2Font=ConstantClass.T2FONT;

	/**
	 * Fields are assigned before `createGUI` because it reads them, and the listener must exist
	 * before it is attached to the Close All button. The modal `setVisible` at the end means this
	 * constructor returns only after the dialog is closed.
	 */
	public BganOpenConnectionsPanel(boolean launchpadExitStatus, Map openPDPMap)
	{
		m_bBganOpenConnectionsPanelOpen = true;
		m_bLaunchpadExitStatus = launchpadExitStatus;
		m_closeAllPDPListener = new CloseAllPDPListener(this);
		m_openPDPContextInfoMap = openPDPMap;
		createGUI();
	}
	private void createGUI()
	{
		try
		{
			new ScreenResourceManager();
			m_bganLabelMap = ScreenResourceManager.getScreenElements("BGanConnectionsPanel");
		} catch(FileNotFoundException fileNotFoundException) {
			// The exception is only printed, and construction goes on with `m_bganLabelMap` unset,
			// so the label lookups below depend on this load succeeding.
			fileNotFoundException.printStackTrace();
		}
		m_updateConnListener = new UpdateConnectionListener(this);
		frame = new JDialog(LaunchPad.getLaunchPadFrame());
		// This position is overridden when `setLocation(frame)` centres the dialog later.
		frame.setLocation(new Point(150,200));
		frame.setSize(new Dimension(800,225));
		m_contentPane=frame.getContentPane();
		frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent evt)
				{
					// `windowClosed` runs after `dispose()`, for example from Cancel. Other code
					// then stops touching the static button.
					m_bBganOpenConnectionsPanelOpen = false;
				}
		});
		m_titleLabel = new JLabel((String)m_bganLabelMap.get("bgan_title"));
		m_TitlePanel = new JPanel();
		m_titleLabel.setFont(m_t2Font);
		m_TitlePanel.add(m_titleLabel);
		// Preferred, maximum and minimum sizes are all set to 780x20 so the Y-axis BoxLayout of
		// the main panel cannot stretch or shrink the title row.
		m_TitlePanel.setLayout(new BoxLayout(m_TitlePanel, BoxLayout.X_AXIS));
		m_TitlePanel.setPreferredSize(new Dimension(780, 20));
		m_TitlePanel.setMaximumSize(new Dimension(780, 20));
		m_TitlePanel.setMinimumSize(new Dimension(780, 20));
		m_TitlePanel.setBackground(Color.white);

		m_updateButtonPanel = new JPanel();
		m_updateButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		m_updateButtonPanel.setPreferredSize(new Dimension(780, 25));
		m_updateButtonPanel.setMaximumSize(new Dimension(780, 25));
		m_updateButtonPanel.setMinimumSize(new Dimension(780, 25));
		m_updateButtonPanel.setBackground(Color.white);

		m_updateButton = new JButton((String)m_bganLabelMap.get("update_buttn"));
		m_updateButton.setBackground(new Color(237, 237, 237));
		m_updateButton.setFont(m_t2Font);
		m_updateButton.setPreferredSize(new Dimension(90, 20));
		m_updateButton.setMaximumSize(new Dimension(90, 20));
		m_updateButton.setMinimumSize(new Dimension(90, 20));
		m_updateButton.addActionListener(m_updateConnListener);
		m_updateButtonPanel.add(m_updateButton);
		m_updateButtonPanel.add(Box.createHorizontalGlue());

		m_exitAndLeaveButton = new JButton((String)m_bganLabelMap.get("Exit_leave"));
		m_exitAndLeaveButton.setFont(m_t2Font);
		m_exitAndLeaveButton.setBackground(new Color(237, 237, 237));
		m_exitAndLeaveButton.setPreferredSize(new Dimension(300, 20));
		m_exitAndLeaveButton.setMaximumSize(new Dimension(300, 20));
		m_exitAndLeaveButton.setMinimumSize(new Dimension(300, 20));
		// The Exit button is added and wired only when launched with exit status true. Pressing it
		// ends the whole JVM through `System.exit(0)`.
		if(m_bLaunchpadExitStatus == true)
		{
			m_updateButtonPanel.add(m_exitAndLeaveButton);
			m_exitAndLeaveButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae)
				{
					System.exit(0);
				}
			});
		}
		// Always created, because `refreshConnectionsStatus` and `ButtonListener` call
		// `setEnabled` on it, but it is shown only when the exit status is true.
		m_closeAllConnButton = new ClosePDPContextButton((String)m_bganLabelMap.get("close_all"));
		m_closeAllConnButton.setFont(m_t2Font);
		m_closeAllConnButton.setBackground(new Color(237, 237, 237));
		m_closeAllConnButton.setPreferredSize(new Dimension(280, 20));
		m_closeAllConnButton.setMaximumSize(new Dimension(280, 20));
		m_closeAllConnButton.setMinimumSize(new Dimension(280, 20));
		m_closeAllConnButton.addActionListener(m_closeAllPDPListener);
		if(m_bLaunchpadExitStatus == true)
			m_updateButtonPanel.add(m_closeAllConnButton);

		m_cancelButton = new JButton((String)m_bganLabelMap.get("cancel"));
		m_cancelButton.setFont(m_t2Font);
		m_cancelButton.setBackground(new Color(237, 237, 237));
		m_cancelButton.setPreferredSize(new Dimension(80, 20));
		m_cancelButton.setMaximumSize(new Dimension(80, 20));
		m_cancelButton.setMinimumSize(new Dimension(80, 20));
		// Without the Exit and Close All buttons, a 580 px strut after the 90 px Update button
		// pushes Cancel toward the right of the left-aligned row.
		if(!m_bLaunchpadExitStatus)
			m_updateButtonPanel.add(Box.createHorizontalStrut(580));
		m_updateButtonPanel.add(m_cancelButton);
		 m_cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae) {
					frame.dispose();
				}
			});
		m_activeConnStatusPanel = new ActiveConnectionStatusPanel(m_openPDPContextInfoMap, 780, 130);
		// With no open contexts there is nothing to close, so Close All starts disabled.
		if (m_openPDPContextInfoMap.isEmpty()) {
            m_closeAllConnButton.setEnabled(false);
        }
		String level=UserAccess.getAccessLevel();

		System.out.println(" ***************THE USER RESTRICTION LEVEL "+level);

		// Checked after the emptiness test so the PMAX and PMED levels (matched ignoring case)
		// disable Close All even when contexts are open.
		if(level.equalsIgnoreCase("PMAX") || level.equalsIgnoreCase("PMED")){
			m_closeAllConnButton.setEnabled(false);
		}

		JPanel m_mainPanel = new JPanel();
		m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));
		m_mainPanel.add(Box.createHorizontalStrut(2));
		m_mainPanel.setBackground(Color.white);
		m_mainPanel.add(m_TitlePanel);
		// This holder lets `refreshConnectionsStatus` swap only the status panel without
		// rebuilding the dialog.
		connParentPanel = new JPanel();
		connParentPanel.setPreferredSize(new Dimension(780, 130));
		connParentPanel.setBackground(Color.white);
		connParentPanel.add(m_activeConnStatusPanel);
		m_mainPanel.add(connParentPanel);
		m_mainPanel.add(m_updateButtonPanel);

		EtchedBorder etBorder = new EtchedBorder(EtchedBorder.RAISED);
		m_mainPanel.setBorder(etBorder);
		m_mainPanel.setBackground(Color.white);
		m_contentPane.add(m_mainPanel);
		frame.setTitle((String)m_bganLabelMap.get("title"));
		frame.setFont(m_t2Font);
		// Centring must come after `setSize`, because `setLocation` reads the dialog's current
		// width and height.
		setLocation(frame);
		frame.setModal(true);
		frame.setVisible(true);

	}

	private JPanel createMainPanel(ActiveConnectionStatusPanel m_activeConnStatusPanel)
	{
		JPanel m_mainPanel = new JPanel();
		m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));
		m_mainPanel.add(Box.createHorizontalStrut(2));
		m_mainPanel.setBackground(Color.white);
		m_mainPanel.add(m_TitlePanel);
		m_mainPanel.add(m_activeConnStatusPanel);
		m_mainPanel.add(m_updateButtonPanel);

		EtchedBorder etBorder = new EtchedBorder(EtchedBorder.RAISED);
		m_mainPanel.setBorder(etBorder);
		m_mainPanel.setBackground(Color.white);
		return m_mainPanel;
	}
	/**
	 * Builds a new status panel from `openConnMap` and replaces the old one inside
	 * `connParentPanel`. It then reapplies the Close All rules, but unlike `createGUI` it also
	 * re-enables the button when the map is not empty. The access-level check runs last so it can
	 * still disable it.
	 */
	public void refreshConnectionsStatus(Map openConnMap)
	{
		System.out.println("In BGANOpenConeectionsPanel, No of open conn "+openConnMap.size());
		ActiveConnectionStatusPanel activeConnStatusPanel = new ActiveConnectionStatusPanel(openConnMap, 780, 130);
        connParentPanel.removeAll();
        connParentPanel.repaint();
        connParentPanel.revalidate();
        System.out.println("%%%%%%%%%%%%%%%%%%%%%% after repaint");
        // The new panel is added after `removeAll`, and the second `revalidate`/`repaint` pair
        // makes the layout pick it up.
        connParentPanel.add(activeConnStatusPanel);
        connParentPanel.revalidate();
        connParentPanel.repaint();
        if (openConnMap.isEmpty()) {
            m_closeAllConnButton.setEnabled(false);
        }
        else {
            m_closeAllConnButton.setEnabled(true);
        }
		String level=UserAccess.getAccessLevel();

		System.out.println(" ***************THE USER RESTRICTION LEVEL "+level);
		if(level.equalsIgnoreCase("PMAX") || level.equalsIgnoreCase("PMED")){
			m_closeAllConnButton.setEnabled(false);
		}

	}
	/**
	 * Returns the dialog of the latest instance, or null if none has been built yet.
	 */
	public static JDialog bganConnectionDialog()
	{
		return frame;
	}
   /**
    * This method will set the default location (on the center of the screen)
    * for the dialog.
    * @param dialog the dialog to position
    */
   public void setLocation(JDialog dialog)
   {
	   Toolkit toolkit = null;
	   Dimension dimension = null;
	   toolkit = Toolkit.getDefaultToolkit();
	   dimension = toolkit.getScreenSize();
	   int nScreenHeight = (int)(dimension.getHeight());
	   int nScreenWidth = (int)(dimension.getWidth());
	   int nFrameHeight = dialog.getHeight();
	   int nFrameWidth = dialog.getWidth();
	   // For example, a 1920x1080 screen and an 800x225 dialog give (560, 427), with integer
	   // division dropping the .5. A dialog larger than the screen gets negative coordinates.
	   dialog.setLocation((nScreenWidth - nFrameWidth)/2, (nScreenHeight - nFrameHeight)/2);
   }


}
