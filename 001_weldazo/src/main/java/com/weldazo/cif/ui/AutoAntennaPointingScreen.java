/*
 * Builds and shows a modal dialog for antenna pointing choices, with two check boxes, their labels
 * and Help, OK and Cancel buttons, all text read from the screen resource map for
 * "AutoAntennaPointingScreen". init switches Swing to the system look and feel, runs createGUI,
 * then puts the earlier look and feel back. createGUI hands this screen to the OK and Cancel
 * listeners and to an AutoConfigHandler, so they can reach the public check boxes and the shared
 * dialog.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.AutoAntennaCancelListener;
import com.weldazo.cif.event.AutoAntennaOKListener;
import com.weldazo.cif.event.AutoPointingHelpListener;
import com.weldazo.cif.service.AutoConfigHandler;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class AutoAntennaPointingScreen implements MenuItemListener
{

	/**
	 * Static, so each createGUI call replaces the dialog that every holder of this class sees.
	 */
	public static JDialog m_JDialog;

	public JCheckBox m_AutoCheckBox;
	public JCheckBox switchOn;

	public void init(ActionEvent actionEvent)
	{
		LookAndFeel oldLookAndFeel= UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		try 
		{
			createGUI();
		}
		catch (FileNotFoundException fnfe)
		{
			System.out.println(fnfe.toString());		
		}
		// Because the dialog is modal, createGUI does not return until the dialog closes, so the
		// old look and feel comes back only after that.
		setLookAndFeel(oldLookAndFeel);
	}
	private void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		try 
		{
			UIManager.setLookAndFeel(lookAndFeel);
		} 
		catch (Exception e) 
		{
			System.out.println("Error setting the Look and Feel");
			e.printStackTrace();
		}
	}
	private void setNativeLookAndFeel()
	{
		try 
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} 
		catch (Exception e)
		{
			System.out.println("Error setting the Look and Feel");
			e.printStackTrace();
		}
	}
	
	public void createGUI() throws FileNotFoundException
	{
		Map mapping = null;
		ScreenResourceManager scrnMgr = null;
		AutoConfigHandler ach = null;

		String filename = "AutoAntennaPointingScreen";
		scrnMgr=new ScreenResourceManager();
		mapping =ScreenResourceManager.getScreenElements(filename);//Get HashMap with properties
		// An empty map only prints a message; the dialog is still built, and each title or label
		// lookup then yields null text.
		if(mapping.isEmpty())
		{
			System.out.println("No map entries found");
		}

		//Dialog Box for Antenna Pointing
		m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		m_JDialog.setTitle((String)mapping.get("title"));	//title is obtained from properties file	
		m_JDialog.setModal(true);
		m_JDialog.setResizable(false);
		m_JDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		m_JDialog.setSize(new Dimension(350, 220));
		// Must follow setSize, since setLocation centres the dialog from its current width and
		// height.
		setLocation(m_JDialog);

		JPanel mainPanel = new JPanel();
		// A null layout means every child is placed only by its setBounds values.
		mainPanel.setLayout(null);


		EmptyBorder emptyBorder = new EmptyBorder(10,10,10,10); 
		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		TitledBorder interfaceTitleBorder = new TitledBorder (etchedBorder, (String)mapping.get("title1"));
		generalPanel.setBorder(interfaceTitleBorder);
		
		//Creating the First Checkbox switch
		switchOn = new JCheckBox();
		switchOn.setBounds(20, 25, 20, 20);
		generalPanel.add(switchOn);

		//Labels beside the first checkbox
		JLabel autoLabel3 = new JLabel((String)mapping.get("label6"));

		autoLabel3.setBounds(45, 22, 250, 25);
		generalPanel.add(autoLabel3);

		JLabel autoLabel4 = new JLabel((String)mapping.get("label7"));

		autoLabel4.setBounds(45, 40, 250, 25);
		generalPanel.add(autoLabel4);

		
		
		
		
		m_AutoCheckBox = new JCheckBox();
		m_AutoCheckBox.setBounds(20, 75, 20, 20);
		generalPanel.add(m_AutoCheckBox);

		//Labels beside the second checkbox
		JLabel autoLabel1 = new JLabel((String)mapping.get("label1"));

		autoLabel1.setBounds(45, 72, 250, 25);
		generalPanel.add(autoLabel1);

		JLabel autoLabel2 = new JLabel((String)mapping.get("label2"));

		autoLabel2.setBounds(45,90, 280, 25);
		generalPanel.add(autoLabel2);

		//Panel containing the Buttons
		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);


		//Creating the button Ok
		JButton okButton = new JButton((String)mapping.get("label3"));
		okButton.setBounds(130, 10, 50, 25);
		// The listener gets this screen, so it can read m_AutoCheckBox and switchOn when OK is
		// pressed.
		okButton.addActionListener(new AutoAntennaOKListener(this));
		okPanel.add(okButton);

		//Creating the button Cancel
		JButton cancelButton = new JButton((String)mapping.get("label4"));
		cancelButton.setBounds(200, 10, 85, 25);
		cancelButton.addActionListener(new AutoAntennaCancelListener(this));
		okPanel.add(cancelButton);


		//Creating the button Help
		JButton helpButton = new JButton((String)mapping.get("label5"));
		helpButton.setBounds(0, 10, 70, 25);
		helpButton.addActionListener(new AutoPointingHelpListener());
		okPanel.add(helpButton);
		
		// These calls run before setVisible, so whatever they do happens before the dialog opens;
		// once the modal dialog is shown, setVisible blocks.
		ach = new AutoConfigHandler(this);
		ach.registerMode(null);
		ach.switchOnPowerMode(null);

		// The panels stack inside the 350 by 220 dialog: the options panel from y 10 to 130, the
		// buttons from y 135 to 170.
		generalPanel.setBounds(10,10,330,120);
		okPanel.setBounds(10,135,330,35);
		mainPanel.add(generalPanel);
		mainPanel.add(okPanel);
		m_JDialog.getContentPane().add(mainPanel);
		m_JDialog.setVisible(true);		
	}

	private void setLocation(JDialog dialog)
	{
		Toolkit toolkit = null;					//Toolkit class
		Dimension dimension = null;				//Dimension class for Containment Frame
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int)dimension.getHeight();	//Height of the screen
		int nScreenWidth = (int)dimension.getWidth();		//Width of the screen
		int nFrameHeight = dialog.getHeight();	//Height of the Frame
		int nFrameWidth = dialog.getWidth();			//Width of the Frame
		// Centres the dialog; on a 1920 by 1080 screen a 350 by 220 dialog goes to x (1920-350)/2
		// = 785 and y (1080-220)/2 = 430.
		dialog.setLocation((nScreenWidth - nFrameWidth)/2,
				(nScreenHeight-nFrameHeight)/2);
	}
}
