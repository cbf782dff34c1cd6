package com.weldazo.gps.ui;

import com.weldazo.commonlib.ConstantClass;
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class GPSDialog extends JDialog  {
	private static final long serialVersionUID = 2283380145984118998L;
	//  Hash map object to store labels fetched from XML
	private HashMap m_hmScreenLabels;

	private JButton m_okJButton;

	// Radio Button to allow user to select any one option
	private JRadioButton radioButton1, radioButton2;

	private  String m_smyAliasName =  "GPSDialog";

	/**
	 * Constructor initializes dialog components
	 * @param parentFrame Referrence to parent frame
	 */
	public GPSDialog(JFrame parentFrame)
	{
		super(parentFrame);

		//Save current look and feel
		LookAndFeel oldLookAndFeel = StartupManager.LAUNCHPAD_LOOKANDFEEL;
		//Set native look and feel
		setNativeLookAndFeel(); 


		//Set the size of dialog box
		this.setSize(300, 230);

		//Set the location at the center of the screen
		setLocation(this);

		//Disable resizing of dialog box
		setResizable(false);

		//Fetch the screen labels
		getScreenMap();
		//Create screen objects and add the components
		createGUI();

		//To make other windows inaccessible while the dialog box is being used
		this.setModal(true);

		// The dialog is modal, so this call blocks until it is disposed; the look and feel is
		// restored only after that.
		this.setVisible(true);

		// Restores the look and feel for windows created later; components already built keep the
		// native look.
		setLookAndFeel(oldLookAndFeel);
	}

	/**
	 * Method is used to create the GPS dialog GUI Components and add them to
	 * corresponding container.
	 */
	private void createGUI()
	{
		// If the labels failed to load, no components are built and an empty dialog is shown.
		if(m_hmScreenLabels != null)
		{
			//Set title for the dialog
			setTitle(m_hmScreenLabels.get("lbl_screentitle").toString());

			//Get the container to add the conponents
			Container contentPane = getContentPane();

			//Main panel which holds all the GUI components
			JPanel jPanel1 = new JPanel();

			//Set layout to absolute
			jPanel1.setLayout(null);


			JLabel warnMsgJLabel = new JLabel("<html><FONT FACE=\"TAHOMA\" SIZE=3>"+(String)m_hmScreenLabels.get("lbl_warnmsg")+"</Font></html>");

			warnMsgJLabel.setBounds(20, 10, 260, 90);
			jPanel1.add(warnMsgJLabel);


			// Button group to allow only one out of 2 multiple options
			ButtonGroup buttonGroup = new ButtonGroup();

			// Create get help radio button
			radioButton1 =new JRadioButton("<html><FONT FACE=\"TAHOMA\" SIZE=3>"+(String)m_hmScreenLabels.get("rb_gethelp")+"</Font></html>", true);
			radioButton1.setBounds(20, 100, 200, 20);	
			buttonGroup.add(radioButton1);
			jPanel1.add(radioButton1);

			// Create use existing radio button
			radioButton2 =new JRadioButton("<html><FONT FACE=\"TAHOMA\" SIZE=3>"+(String)m_hmScreenLabels.get("rb_useexisting")+"</Font></html>");		
			// Taller than the first option and top-aligned so a label that wraps to two lines
			// still fits.
			radioButton2.setBounds(20, 120, 250, 50);
			radioButton2.setVerticalTextPosition(SwingConstants.TOP);
			buttonGroup.add(radioButton2);
			jPanel1.add(radioButton2);


			//Add main panel to the center of container pane
			contentPane.add(jPanel1,BorderLayout.CENTER);

			//panel to store buttons
			JPanel jPanel2 = new JPanel();

			//Set to right aligned
			((FlowLayout)jPanel2.getLayout()).setAlignment(FlowLayout.RIGHT);

			//Set Horizontal gap between the componenets of each row
			((FlowLayout)jPanel2.getLayout()).setHgap(20);

			//CREATE OK BUTTON
			m_okJButton = new JButton(m_hmScreenLabels.get("btn_ok").toString());
			m_okJButton.setFont(ConstantClass.T3FONT);

			//Add mnemonic
			m_okJButton.setMnemonic('O');

			//Add action listeners
			m_okJButton.addActionListener(new ActionListener() {
				/**
				 * Method to handle action performed. Shows help if that option is selected, otherwise closes the dialog
				 * @param e  Action event occured by selection of options.
				 */
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Choosing help leaves the dialog open; only the other option closes it.
					if (radioButton1.isSelected())
					{
						//Display help
						IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName );
					}
					else
					{
						dispose();
					}
				}
			});

			//Add OK button to panel 2
			jPanel2.add(m_okJButton);

			//CREATE CANCEL BUTTON
			JButton cancelJButton = new JButton(m_hmScreenLabels.get("btn_cancel").toString());
			//Set font
			cancelJButton.setFont(ConstantClass.T3FONT);
			//Add mnemonic
			cancelJButton.setMnemonic('C');
			//Add action listeners
			cancelJButton.addActionListener(new ActionListener() {
				/**
				 * Method to handle action performed.
				 * @param e  Action event occured by click of cancel button.
				 */
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					dispose();
				}
			});

			jPanel2.add(cancelJButton);

			//Add panel 2 to the bottom of container
			contentPane.add(jPanel2,BorderLayout.SOUTH);
		}
	}

	/**
	 *  This method is used get mapping from screen resource manager.
	 */
	private void getScreenMap()
	{
		try 
		{    
			// On failure the map stays null and createGUI skips building the dialog.
			m_hmScreenLabels = (HashMap)ScreenResourceManager.getScreenElements("GPSProfile");
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Method is used to set the dialog to the center of the screen.
	 * @param dialog  Referrence to current displayed gps dialog.
	 */
	public void setLocation(JDialog dialog)
	{
		Toolkit toolkit = null;

		Dimension d = null;

		//Creates default toolkit object
		toolkit = Toolkit.getDefaultToolkit();

		//Get screen size
		d = toolkit.getScreenSize();

		//int variable storing height of the screen 
		int nScreenHeight  = (int)d.getHeight();

		//int variable storing width of the screen 
		int nScreenWidth = (int)d.getWidth();

		//int variable storing height of the dialog
		int nFrameHeight = dialog.getHeight();

		//int variable storing width of the dialog 
		int nFrameWidth  = dialog.getWidth();

		//Set the dialog in the center of the screen 
		dialog.setLocation(((nScreenWidth -nFrameWidth)/2),(nScreenHeight -nFrameHeight)/2);


	}

	/**
	 * Method is used to set look and feel of the frame
	 * @param look and feel of the application.
	 */
	private void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		try
		{    
			// Any failure is ignored and the current look and feel stays in place.
			UIManager.setLookAndFeel(lookAndFeel);
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Method is used to set look and feel of the frame to native
	 */
	private void setNativeLookAndFeel()
	{
		try
		{    
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception e)
		{

		}
	}

}
