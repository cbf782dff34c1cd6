/*
 * Shows a dialog describing the detected terminal and returns whether the user pressed the profile
 * button. start sizes the dialog and makes it modal, then calls the instance method
 * ProfileFetcherUI, which is a method and not the constructor. That method builds the labels and
 * buttons, mixing texts from the screen map loaded by getScreenMap with the terminal values passed
 * in, then applies the look and feel, centers the dialog and calls show(). When run through start,
 * show() blocks until the profile button hides the dialog or the window is closed, so statusFlag
 * is read only after the user has acted.
 */
package com.weldazo.startup.ui;

import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ProfileFetcherUI extends JDialog
{
	private JPanel m_mainJPanel = new JPanel();
	private JLabel m_pdpJLabel;

	private JLabel msgSearchProfile ;
	private JLabel msgSearchProfileAddl;
	private JLabel msgSearchTerminal;


	private JLabel deviceDetails; 
	private JLabel profileName ;
	private JLabel manufacturerName ;
	private JLabel modelName;
	private JLabel connectionDetails;

	private JLabel manufacturerNameFromUT ;
	private JLabel modelNameFromUT;
	private JLabel connectionDetailsFromUT;
	private JLabel profileForTheUT;

	private JButton m_profileFileJButton;
	private JButton m_searchTerminalJButton;
	private JButton m_helpJButton;

	/**
	 * Set true only by the profile button's listener and returned once show() ends; closing the
	 * window any other way leaves it as it was.
	 */
	boolean statusFlag = false;
	/**
	 * Key handed, together with this dialog, to the help broker by the help button.
	 */
	private String m_smyAliasName = "ProfileFetcherUI";

	ScreenResourceManager m_srm;
	/**
	 * Screen texts keyed by names such as title, label1, deviceDetails and buttonHelp;
	 * getScreenMap fills it before any label is built.
	 */
	HashMap m_hmScreenLabels;

	public ProfileFetcherUI()
	{
		// The launch pad frame becomes the dialog's owner.
		super(LaunchPad.getLaunchPadFrame());
	}

	/**
	 * Precondition: utProfileName must contain ".xml", because the manufacturer text is cut at
	 * that index and substring throws when indexOf returns -1.
	 */
	public   boolean ProfileFetcherUI(String utProfileName,String connPort,String modelNumber)throws FileNotFoundException
	{

		System.out.println("In ProfilefetcherUI, method ProfilefetcherUI NNNNNN3");
		Font fontPlain = new Font("Normal", Font.PLAIN, 12);
		Font fontBold = new Font("Normal", Font.BOLD , 12);


		// With a null layout, every component is placed only by its setBounds coordinates, in
		// 20-pixel rows from y=20 down to y=180.
		m_mainJPanel.setLayout(null);

		// Cleared first so that a failed lookup cannot leave a map from an earlier call in place;
		// the title lookup below reads the map directly.
		m_hmScreenLabels = null;
		getScreenMap();
		setTitle((String)m_hmScreenLabels.get("title"));


		m_pdpJLabel = new JLabel((String)m_hmScreenLabels.get("label1"));
		m_pdpJLabel.setFont(fontPlain);
		m_pdpJLabel.setBounds(20, 20, 480, 20);
		m_mainJPanel.add(m_pdpJLabel);
		
		deviceDetails = new JLabel((String)m_hmScreenLabels.get("deviceDetails"));
		deviceDetails.setFont(fontPlain);
		deviceDetails.setBounds(20, 40, 280, 20);
		m_mainJPanel.add(deviceDetails);
		
		manufacturerName =  new JLabel((String)m_hmScreenLabels.get("manufacturerName"));
		manufacturerName.setFont(fontPlain);
		manufacturerName.setBounds(40, 60, 150, 20);
		m_mainJPanel.add(manufacturerName);
		
		// The manufacturer text is the file name before ".xml": "HNS.xml" gives "HNS", while
		// "TT.xml" or "TT1.xml", in any case, are replaced with a fixed manufacturer name.
		String utName = utProfileName ;
		int endIndex = utName.indexOf(".xml");
		utName = utName.substring(0,endIndex);
		if(utName.equalsIgnoreCase("TT")|| utName.equalsIgnoreCase("TT1")){
			utName = "Thrane & Thrane";
		}
		manufacturerNameFromUT = new JLabel(utName);
		manufacturerNameFromUT.setFont(fontBold);
		manufacturerNameFromUT.setBounds(160, 60, 280, 20);
		m_mainJPanel.add(manufacturerNameFromUT);
		
		modelName = new JLabel((String)m_hmScreenLabels.get("modelName"));
		modelName.setFont(fontPlain);
		modelName.setBounds(40, 80, 280, 20);
		m_mainJPanel.add(modelName);
		
		modelNameFromUT = new JLabel(modelNumber);
		modelNameFromUT.setFont(fontBold);
		modelNameFromUT.setBounds(120, 80, 350, 20);
		m_mainJPanel.add(modelNameFromUT);

		connectionDetails = new JLabel((String)m_hmScreenLabels.get("connectionDetails"));
		connectionDetails.setFont(fontPlain);
		connectionDetails.setBounds(40, 100, 280, 20);
		m_mainJPanel.add(connectionDetails);
		
		connectionDetailsFromUT = new JLabel(connPort);
		connectionDetailsFromUT.setFont(fontBold);
		connectionDetailsFromUT.setBounds(130, 100, 280, 20);
		m_mainJPanel.add(connectionDetailsFromUT);
		
		profileName = new JLabel((String)m_hmScreenLabels.get("profileName"));
		profileName.setFont(fontPlain);
		profileName.setBounds(40, 120, 290, 20);
		m_mainJPanel.add(profileName);
		
		// Shows the full profile file name with its extension, unlike the manufacturer text above.
		profileForTheUT = new JLabel(utProfileName);
		profileForTheUT.setFont(fontBold);
		profileForTheUT.setBounds(260, 120, 290, 20);
		m_mainJPanel.add(profileForTheUT);
		
		
		msgSearchProfile =  new JLabel((String)m_hmScreenLabels.get("label5"));
		msgSearchProfile.setFont(fontPlain);
		msgSearchProfile.setBounds(20, 160, 520, 20);
		m_mainJPanel.add(msgSearchProfile);

		msgSearchProfileAddl =  new JLabel((String)m_hmScreenLabels.get("label6"));
		msgSearchProfileAddl.setFont(fontPlain);
		msgSearchProfileAddl.setBounds(20, 180, 520, 20);
		m_mainJPanel.add(msgSearchProfileAddl);

		//----------------------------------------------------------------------
		// second row contains help and browse for profile button
		//----------------------------------------------------------------------

		
		m_helpJButton = new JButton((String)m_hmScreenLabels.get("buttonHelp"));
		m_helpJButton.setBounds(20, 235, 80, 25);
		m_mainJPanel.add(m_helpJButton);
		// Opens help for this dialog through the shared help broker.
		m_helpJButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				IMDHelpBroker helpBroker = IMDHelpBroker.getIMDHelpBroker();
				helpBroker.displayHelpInMainWindow(ProfileFetcherUI.this, m_smyAliasName);
			}
		});

		m_profileFileJButton = new JButton((String)m_hmScreenLabels.get("buttonProfile"));
		m_profileFileJButton.setBounds(360, 235, 200, 25);
		m_mainJPanel.add(m_profileFileJButton);
		// The only place that sets statusFlag; hiding the dialog ends the blocking show(), so the
		// builder method returns true.
		m_profileFileJButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// confirm and close the modal dialog
				statusFlag = true;
				ProfileFetcherUI.this.setVisible(false);
			}
		});


		// The final 600x300 size replaces the 800x250 set in start, and the dialog is centered
		// again below using this size.
		m_mainJPanel.setSize(580, 300);
		setSize(600, 300);

		getContentPane().add(m_mainJPanel);


		// The look and feel is set after the components exist, so updateComponentTreeUI is needed
		// to restyle them; show() comes last because on a modal dialog it blocks.
		setLookFeel();
		setLocation(this);

		SwingUtilities.updateComponentTreeUI(this);
		show();
		return statusFlag;
	}// end method

	/**
	 * Sets the modal flag before the builder method calls show(), which is what makes show() wait
	 * for the user; the centering here uses 800x250 and is redone after the later resize.
	 */
	public boolean start(String utProfileName,String connPort,String modelNumber)throws FileNotFoundException
	{
		setSize(new Dimension(800, 250));
		setLocation(this);
		setResizable(false);
		setModal(true);
		statusFlag = ProfileFetcherUI(utProfileName,connPort,modelNumber);
		return statusFlag ;
	}

	/*
	 * set window look and feel
	 */
	public void setLookFeel()
	{
		try
		{
			// Changes the look and feel for the whole application through UIManager; if it is
			// unsupported, only a message is printed and the current look and feel stays.
			UIManager.setLookAndFeel(new WindowsLookAndFeel());
		}
		catch (UnsupportedLookAndFeelException ex)
		{
			String msg = "Windows Look and Feel not supported";
			System.out.println(msg);

		}
	}

	/*
	 * set position of the window in the center of the screen
	 */
	public void setLocation(JDialog dialog)
	{
		Toolkit toolkit = null;
		Dimension dimension = null;

		// Centers by halving the free screen space: a 600x300 dialog on a 1920x1080 screen goes to
		// (660, 390), and a dialog larger than the screen gets a negative position.
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int)dimension.getHeight();
		int nScreenWidth = (int)dimension.getWidth();

		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();

		dialog.setLocation((nScreenWidth-nFrameWidth)/2, (nScreenHeight-nFrameHeight)/2);
	}

	public static void main(String args[])
	{
		try
		{
			// Sample run with fixed profile, port and model values that prints whether the profile
			// button was pressed.
			ProfileFetcherUI profile  = new ProfileFetcherUI();
			boolean test = profile.start("HNS.xml","COM1","23456");
			System.out.println("The retur status is "+test);
		}
		catch(FileNotFoundException fe)
		{
			System.out.println(fe.getMessage());
		}

	} // end main

	private void getScreenMap()
	{
		try
		{
			// Any exception is swallowed and leaves m_hmScreenLabels null, which the builder
			// method then reads without a check.
			m_hmScreenLabels = (HashMap)ScreenResourceManager.getScreenElements("ProfileFetcher");
		}
		catch(Exception ex)
		{
		}
	}
	
} // end class
