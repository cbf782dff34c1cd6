package com.weldazo.gps.ui;

import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * 
 * This is a GPSDialog class, used to show the help and help graphics on demand
 * with help of IMDHelpBroker class.
 */

public class GPSDialog extends JDialog{
	
	/** ScreenResourceManager instance */
	private ScreenResourceManager m_srm;

	/** HashMap for displaying Screen Labels */
	private HashMap m_hmScreenLabels;
	
	/** JPanel */
	private JPanel m_labelPanel;

	/** JButton instances for OK */
	private JButton m_okJButton;

	/** JRadioButton instances */
	private JRadioButton radioButton1, radioButton2;

	/** Alias name for the help on demand feature */
	private String m_smyAliasName = "GPSDialog"; 
		

	/**
	 * Constructor of GPSDialog class.
	 * 
	 * @param parent
	 * 
	 */
	public GPSDialog(JFrame parent) {
		super(parent);

		// The launch pad look and feel is saved first so it can be restored once the dialog
		// closes.
		LookAndFeel m_oldLookAndFeel = StartupManager.LAUNCHPAD_LOOKANDFEEL;
		// set native look and feel 
		setNativeLookAndFeel();
		// Size is set before centring because setLocation(JDialog) uses the dialog's current width
		// and height.
		setSize(300, 230);
		setLocation(this);
		setResizable(false);
		getScreenMap();
		createGUI();
		// Being modal, show() blocks until the dialog is disposed, so the restore below runs only
		// after it closes.
		setModal(true);
		show();
		// restore the launch pad look and feel
		setLookAndFeel(m_oldLookAndFeel);
	}


	/**
	 * The method to create the GUI components for the dialog.
	 * 
	 */
	private void createGUI() {
		// With no labels the dialog shows empty, with no buttons, and only closing the window
		// leaves it.
		if (m_hmScreenLabels != null) {
			setTitle(m_hmScreenLabels.get("lbl_screentitle").toString());
			Container container = getContentPane();
			
			JPanel jpanel1 = new JPanel();
			// A null layout needs the explicit bounds set on each child below.
			jpanel1.setLayout(null);
			
			/*To add warnmsg label to content pane*/
			JLabel warnMsgJLabel = new JLabel("<html><FONT FACE=\"TAHOMA\" SIZE=2>"+(String)m_hmScreenLabels.get("lbl_warnmsg") +"</Font></html>");
			warnMsgJLabel.setBounds(20,10,260,90);
			jpanel1.add(warnMsgJLabel);
			
			
			/*To add radio button group*/ 
			ButtonGroup buttongroup = new ButtonGroup();
			radioButton1 = new JRadioButton("<html><FONT FACE=\"TAHOMA\" SIZE=2>"+(String)m_hmScreenLabels.get("rb_gethelp") + "</Font></html>",true);
			radioButton1.setBounds(20,100,200,20);
			buttongroup.add(radioButton1);
			jpanel1.add(radioButton1);
		
			radioButton2 = new JRadioButton("<html><FONT FACE=\"TAHOMA\" SIZE=2>"+(String)m_hmScreenLabels.get("rb_useexisting") + "</Font></html>");
			radioButton2.setBounds(20,120,250,50);
			radioButton2.setVerticalTextPosition(AbstractButton.TOP);
			buttongroup.add(radioButton2);
			jpanel1.add(radioButton2);
			
			container.add(jpanel1,BorderLayout.CENTER);

			/*Creating button panel*/
			 JPanel jpanel = new JPanel();
			 ((FlowLayout) jpanel.getLayout()).setAlignment(FlowLayout.RIGHT);
			 ((FlowLayout) jpanel.getLayout()).setHgap(20);
			

			
			m_okJButton = new JButton(m_hmScreenLabels.get("btn_ok").toString());
			m_okJButton.setMnemonic('O');
			m_okJButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Choosing help opens it and leaves the dialog open; only the other choice
					// closes it.
					if (radioButton1.isSelected())
						IMDHelpBroker.getIMDHelpBroker().
						displayHelpInMainWindow(null,m_smyAliasName);
					else
					    dispose(); 
				}	
			});
			
			jpanel.add(m_okJButton);
	
			JButton jButton3 = new JButton(m_hmScreenLabels.get("btn_cancel").toString());
			jButton3.setMnemonic('C');			
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}	
			});
			jpanel.add(jButton3);
			
			container.add(jpanel,BorderLayout.SOUTH);

		}
	}	

	/**
	 * The method to get the Map for the screen labels.
	 * 
	 */
	private void getScreenMap() {
		try {
			m_hmScreenLabels = (HashMap) ScreenResourceManager
					.getScreenElements("GPSProfile");
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * API to display the given dialog at the center of screen.
	 * @param The dialog.
	 * @return None
	 */
	public void setLocation(JDialog dialog) {
		Toolkit toolkit = null;
		Dimension dimension = null;

		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();

		int screenHeight = (int) dimension.getHeight();
		int screenWidth = (int) dimension.getWidth();
		int frameHeight = dialog.getHeight();
		int frameWidth = dialog.getWidth();

		// Centring example: on a 1024 by 768 screen a 300 by 230 dialog goes to (362, 269).
		dialog.setLocation((screenWidth - frameWidth) / 2,
				(screenHeight - frameHeight) / 2);
	}

	/**
	 * Sets the given look and feel.
	 * @return None
	 */
	private void setLookAndFeel(LookAndFeel laf) {

		// A failed look-and-feel change is ignored and the current one stays.
		try {
			UIManager.setLookAndFeel(laf);
		} catch (Exception e) {
		}
	}
	
	/**
	 * This method sets the Native look and feel for this window. 
	 */
	private void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
	}


}//End of GPSDialog class
