/*
 * Builds the modal connections dialog: a ConnectionPanel above a row of help, add, OK and cancel
 * buttons, all labelled from the "connectionsTab" resources. The panel and a ConnectionTabListener
 * are created first and share this tab; the add, OK and cancel buttons reach that listener through
 * their action-command strings. Because the dialog is modal, setVisible in the constructor blocks,
 * and construction finishes only after the dialog is disposed.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Main Connections Screen ( Tab ) 
*/
public class ConnectionTab {
	
	/**
	 * Left package-private so ConnectionTabListener can dispose the dialog directly.
	 */
	JDialog 			m_dialog;
	private JPanel 			m_bottomPanel;
	private JButton 		m_helpButton;
	JButton 			m_addNewButton;
	JButton 			m_okButton;
	JButton 			m_cancelButton;
	/**
	 * Holds the "help", "Add_connection", "ok", "cancel" and "title" labels.
	 */
	private Map 			 m_connectionMap;
	private final Font  	m_t2Font = ConstantClass.T2FONT;
	private ConnectionPanel m_connPanel;
	private ConnectionTabListener 	m_connTabListener;
	/**
	 * Help topic alias passed to the help broker when the help button is pressed.
	 */
	private String 			m_smyAliasName = "ConnectionTab";

	public ConnectionTab() {
		try {			
			//Get application resources labels ( internationalization support )
			new ScreenResourceManager();
			m_connectionMap = ScreenResourceManager.getScreenElements("connectionsTab");
		} catch (IOException e) {
			// The failure is reported and GUI creation continues without a label map.
			MessageHandler.displayMessage("MMI_9005");			
		}
		
		//Start the GUI creation
		createGUI();
			
		// Modality must be set before showing; setVisible(true) then blocks until the dialog is
		// disposed.
		m_dialog.setModal(true);
		m_dialog.setVisible(true);
	}

	/**
	 * Create the GUI
	 */
	public void createGUI(){
		// The panel is created first because the listener is given both this tab and the panel.
		m_connPanel = new ConnectionPanel(this);
		m_connTabListener = new ConnectionTabListener(this, m_connPanel);		
		
		JPanel m_mainPanel;
		// The dialog is owned by the launch pad frame.
		m_dialog = new JDialog(LaunchPad.getLaunchPadFrame());		
		Container c = m_dialog.getContentPane();
		
		
		m_mainPanel = new JPanel();
		m_mainPanel.setPreferredSize(new Dimension(600,280));
		m_mainPanel.setMaximumSize(new Dimension(600,280));
		
		
		BoxLayout mainboxlayout = new BoxLayout(m_mainPanel,BoxLayout.Y_AXIS);		
		c.add(m_mainPanel);
		
		m_bottomPanel = new JPanel();
		m_bottomPanel.setPreferredSize(new Dimension(590,120));
		m_bottomPanel.setMaximumSize(new Dimension(590,120));
		BoxLayout botboxlayout = new BoxLayout(m_bottomPanel, BoxLayout.X_AXIS);
		m_helpButton = new JButton(((String)m_connectionMap.get("help")));
		m_bottomPanel.add(m_helpButton);
		m_bottomPanel.add(Box.createHorizontalStrut(20));
		m_helpButton.setFont(m_t2Font);
		// Help is handled inline here rather than by the shared tab listener.
		m_helpButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent ae) {
		    	IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_dialog,m_smyAliasName);		    	
		       }
		});
		
		m_addNewButton = new JButton(((String)m_connectionMap.get("Add_connection")));
		m_bottomPanel.add(m_addNewButton);
		m_bottomPanel.add(Box.createHorizontalStrut(20));
		// These command strings must match the ones compared in
		// ConnectionTabListener.actionPerformed.
		m_addNewButton.setActionCommand("addNewConnection");
		m_addNewButton.setFont(m_t2Font);
		m_addNewButton.addActionListener(m_connTabListener);	
		
		m_okButton = new JButton(((String)m_connectionMap.get("ok")));
		m_bottomPanel.add(m_okButton);
		m_okButton.setActionCommand("ok");
		m_bottomPanel.add(Box.createHorizontalStrut(20));
		m_okButton.setFont(m_t2Font);
		m_okButton.addActionListener(m_connTabListener);
		
		m_cancelButton = new JButton(((String)m_connectionMap.get("cancel")));
		m_bottomPanel.add(m_cancelButton);
		m_cancelButton.setActionCommand("cancel");
		m_cancelButton.setFont(m_t2Font);
		m_bottomPanel.add(Box.createHorizontalStrut(20));
		m_cancelButton.addActionListener(m_connTabListener);
		
		
		m_mainPanel.add(m_connPanel);		
		m_mainPanel.add(m_bottomPanel);		
		
		m_dialog.setSize(new Dimension(600,295));
		m_dialog.setTitle(((String)m_connectionMap.get("title")));
		m_dialog.setFont(m_t2Font);
		m_dialog.setResizable(false);
		
		// Centering reads the dialog's size, so it must come after setSize.
		setLocation(m_dialog);
	}
	
	 /**
	   * Set the dialog location
	   * @param dialog
	   */
	  public void setLocation(JDialog dialog){
	        
	        //Set screen location
	        Toolkit toolkit = null;
	        Dimension dimension = null;
	        toolkit = Toolkit.getDefaultToolkit();
	        dimension = toolkit.getScreenSize();
	        int nScreenHeight = (int)dimension.getHeight();
	        int nScreenWidth = (int)dimension.getWidth();
	        int nFrameHeight = dialog.getHeight();
	        int nFrameWidth = dialog.getWidth();
	        // Integer centering: on a 1280x1024 screen a 600x295 dialog goes to ((1280-600)/2,
	        // (1024-295)/2) = (340, 364).
	        dialog.setLocation((nScreenWidth - nFrameWidth)/2, (nScreenHeight - nFrameHeight)/2);
	  }
	 
	  //Getters
	  /**
	   * Get the connection panel
	   * @return ConnectionPanel
	   */
	  public ConnectionPanel getConnectionPanel(){
		  return m_connPanel;
	  }
	  
	  /**
	   * Get the connection tab dialog
	   * @return JDialog
	   */
	  public JDialog getConnectionTabDialog(){
		  return m_dialog;
	  }
	
	 /**
	  * Opens the connections screen
	  * @param args
	  */ 
	public static void main( String[] args ){		
		// Opens the dialog directly; main returns only once the dialog is closed.
		new ConnectionTab();		
	}
}
