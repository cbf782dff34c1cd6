/*
 * Builds a horizontal strip of four buttons (back, update list, advanced, help) and returns it as
 * a panel. iconViewPanel first loads the button labels from the "LaunchPadAutoConnectScreen"
 * screen resource and fetches the log controller. It then wires each button to another part of the
 * program: LaunchTab for the back and update actions, ConnectionManager for the open PDP contexts,
 * ConnectionTab for the advanced view and IMDHelpBroker for help. The public fields stay null
 * until iconViewPanel has run.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.service.UserAccess;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.RoundButton;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ViewAllButtonsPanel {

	public javax.swing.JPanel m_mainPanel;

	public javax.swing.JButton m_backToIconViewButton;

	public javax.swing.JButton m_updateConnListButton;

	public JButton m_advButton;

	public JButton m_helpButton;

	/**
	 * Button labels keyed by "Back_view", "Update_list", "advanced" and "help", filled in
	 * iconViewPanel.
	 */
	private Map m_launchPadMap;

	private final Font m_t2Font = ConstantClass.T2FONT;
	
	/**
	 * Used only by the update-list listener, so it must be set before that button is clicked.
	 */
	private LogController m_LogController;
	
	/**
	 * Passed to the help broker as the key for this panel's help.
	 */
	private String m_smyAliasName = "ViewAllButtonsPanel";
	
	public JPanel iconViewPanel() {

		try{
		    ScreenResourceManager screenResourceManager = new ScreenResourceManager();

			// The map and the log controller are loaded in the same try; on IOException, message
			// MMI_9005 is shown and the panel is still built.
			m_launchPadMap = screenResourceManager.getScreenElements("LaunchPadAutoConnectScreen");
            m_LogController = LogController.getLogController();
			
		} catch (IOException e) {
	        MessageHandler.displayMessage("MMI_9005");
		}

		m_mainPanel = new JPanel();
		m_mainPanel.setPreferredSize(new Dimension(620, 116));
		m_mainPanel.setMaximumSize(new Dimension(620, 106));
        m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.X_AXIS));
		m_mainPanel.setBackground(Color.white);

		m_backToIconViewButton = new RoundButton((String) m_launchPadMap.get("Back_view"));
		m_backToIconViewButton.setBackground(new Color(237, 237, 237));
		m_backToIconViewButton.setPreferredSize(new Dimension(180, 20));
		m_backToIconViewButton.setMaximumSize(new Dimension(180, 20));
		m_backToIconViewButton.setFont(m_t2Font);

		// Leaves an 8-pixel left margin, then a 15-pixel gap between the back and update buttons.
		m_mainPanel.add(Box.createHorizontalStrut(8));
		m_mainPanel.add(m_backToIconViewButton);
		m_mainPanel.add(Box.createHorizontalStrut(15));

		m_backToIconViewButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {

						LaunchTab launchTab = LaunchTab.getLaunchTab();
						JPanel mainPanel = launchTab.m_mainPanel;
						// Clears LaunchTab's panel and refills it through addingForNormalView;
						// revalidate afterwards makes the layout place the newly added children.
						mainPanel.removeAll();
						mainPanel.repaint();
						launchTab.addingForNormalView();
						mainPanel.repaint();
						mainPanel.revalidate();
						
						
					}
				});

		m_updateConnListButton = new RoundButton((String) m_launchPadMap.get("Update_list"));
		m_updateConnListButton.setBackground(new Color(237, 237, 237));
		m_updateConnListButton.setFont(m_t2Font);
		m_updateConnListButton.setPreferredSize(new Dimension(180, 20));
		m_updateConnListButton.setMaximumSize(new Dimension(180, 20));
		
		m_updateConnListButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent evt){
				
				// Shows the wait cursor while the open contexts are read on the event thread; it
				// is cleared with null before the table is refreshed.
				LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				
                m_LogController.addLogMsg("event", "info", "User requested to read the active connections information from UT");
                
                ConnectionManager connectionManager = ConnectionManager.newInstance();
                Map map = connectionManager.getOpenPDPContexts();
                
                // An empty map means no data connection is active, so LaunchTab is notified; the
                // table is still refreshed with the empty map.
                if ( map.isEmpty() ){
                  m_LogController.addLogMsg("event","info","No Data connection is active in UT");
                  LaunchTab.getLaunchTab().notifyAllConnectionsClosed();
                }

				LaunchPad.getLaunchPadFrame().setCursor(null);
                LaunchTab.getLaunchTab().getActiveConnectionStatusPanel().refreshTable(map);

			}
		});

		m_mainPanel.add(m_updateConnListButton);
		
		m_advButton = new RoundButton((String) m_launchPadMap.get("advanced"));
		m_advButton.setBackground(new Color(237, 237, 237));
		m_advButton.setPreferredSize(new Dimension(100, 20));
		m_advButton.setMaximumSize(new Dimension(100, 20));
		// The glue takes up spare width, pushing the advanced and help buttons to the right end
		// while back and update stay left.
		m_mainPanel.add(Box.createHorizontalGlue());
		m_mainPanel.add(Box.createHorizontalStrut(10));
		m_mainPanel.add(m_advButton);
		m_advButton.setFont(m_t2Font);

		String level = UserAccess.getAccessLevel();
		// Access levels PMAX and PMED, in any letter case, get a disabled Advanced button; every
		// other level leaves it enabled.
		if (level.equalsIgnoreCase("PMAX") || level.equalsIgnoreCase("PMED")) {
			m_advButton.setEnabled(false);
		}

		m_advButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {

						// Each click constructs a new ConnectionTab; no reference to it is kept
						// here.
						new ConnectionTab();
					}

				});

		/*help button*/

		m_helpButton = new RoundButton((String) m_launchPadMap.get("help"));
		m_helpButton.setBackground(new Color(237, 237, 237));
		m_helpButton.setPreferredSize(new Dimension(75, 20));
		m_helpButton.setMaximumSize(new Dimension(75, 20));
		m_helpButton.setFont(m_t2Font);

		m_helpButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						IMDHelpBroker.getIMDHelpBroker()
								.displayHelpInMainWindow(null,m_smyAliasName);
					}

				});

		m_mainPanel.add(Box.createHorizontalStrut(10));
		m_mainPanel.add(m_helpButton);

		return m_mainPanel;
	}

	/**
	 * Shows the panel alone in a plain frame.
	 */
	public static void main(String args[]) {

		JFrame f = new JFrame();

		ViewAllButtonsPanel vab = new ViewAllButtonsPanel();
		f.getContentPane().add(vab.iconViewPanel());
		f.setVisible(true);

	}

}
