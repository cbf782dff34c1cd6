/*
 * Shows a modal dialog with a single passkey field and Help, OK and Cancel buttons. display
 * switches to the platform look and feel, calls createGUI to build and show the dialog, and
 * restores the earlier look and feel after the modal dialog closes. Captions come from the screen
 * resource map, and components are placed with fixed bounds under null layouts. The dialog and the
 * passkey field are static, so they refer to the latest dialog built.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.PairingCancelListener;
import com.weldazo.cif.event.PairingOKListener;
import com.weldazo.cif.event.PairingScreenHelpListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * @description creates and handles Pairing Screen
 */
public class PairingScreen 
{
	public static JDialog s_JDialog = null;
	public static JPasswordField s_PasskeyField = null;	

	/**
	 * Method used to display the pairing screen
	 */
	public void display()
	{
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		try 
		{
			// Returns only after the dialog closes; a FileNotFoundException is swallowed silently,
			// and the look and feel is still restored.
			createGUI();
		} 
		catch (FileNotFoundException fnfe) 
		{

		}
		setLookAndFeel(oldLookAndFeel);

	}

	/**
	 * Set the specified look and feel
	 *
	 */
	private	void setLookAndFeel(LookAndFeel newLook)
	{
		try
		{
			UIManager.setLookAndFeel(newLook);
		} 
		catch (Exception e) 
		{}
	}

	/**
	 * Set the native (platform) look and feel
	 */
	private void setNativeLookAndFeel() 
	{
		try 
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} 
		catch (Exception e) 
		{}
	}

	public void createGUI() throws FileNotFoundException
	{
		Map pairingScrnMap = null;
		ScreenResourceManager	screenMgr = new ScreenResourceManager();
		pairingScrnMap = screenMgr.getScreenElements("PairingScreen");
		// An empty map is only reported; each missing key then yields a null caption.
		if(pairingScrnMap.isEmpty()) System.out.println("No map entries found");

		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)pairingScrnMap.get("title"));
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);
		s_JDialog.setSize(new Dimension(300,125));
		// Centring needs the size set on the line before.
		setLocation(s_JDialog);

		JPanel containerPanel = new JPanel();
		// Null layouts: positions below come only from setBounds.
		containerPanel.setLayout(null);

		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);
		EmptyBorder emptyBorder = new EmptyBorder(10, 10, 10, 10);
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		CompoundBorder border = new CompoundBorder(emptyBorder, etchedBorder);
		generalPanel.setBorder(border);

		
		JLabel l_Label = new JLabel((String)pairingScrnMap.get("label1"));
		l_Label.setBounds(20,20,70,20);
		generalPanel.add(l_Label);

		s_PasskeyField = new JPasswordField(20);
		// The field starts at x 100, to the right of the 70-pixel-wide label at x 20.
		s_PasskeyField.setBounds(100,20,160,20);		
		generalPanel.add(s_PasskeyField);

		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		JButton help = new JButton((String)pairingScrnMap.get("label2"));
		help.setBounds(10,0,60,25);
		okPanel.add(help);
		help.addActionListener(new PairingScreenHelpListener());

		JButton ok = new JButton((String)pairingScrnMap.get("label3"));
		ok.setBounds(130,0,60,25);
		ok.addActionListener(new PairingOKListener());
		okPanel.add(ok);
			
		JButton cancel = new JButton((String)pairingScrnMap.get("label4"));
		cancel.setBounds(200,0,80,25);
		cancel.addActionListener(new PairingCancelListener());
		okPanel.add(cancel);

		// The panels stack inside the 300x125 dialog: fields span y 0 to 60 and buttons start at y
		// 65; Help, OK and Cancel start at x 10, 130 and 200.
		generalPanel.setBounds(0,0,290,60);
		okPanel.setBounds(0,65,290,60);

		containerPanel.add(generalPanel);
		containerPanel.add(okPanel);

		s_JDialog.getContentPane().add(containerPanel);
		s_JDialog.setVisible(true);
	}
																	
	/**
	 * @to center the frame at the center of the screen
	 * @param p_frame
	 */
	public void setLocation(JDialog p_frame)
	{
		Toolkit toolkit = null;
		Dimension dim	= null;
	
		int nScreenHeight	= 0;
		int nScreenWidth	= 0;
		int nFrameHeight 	= 0;
		int nFrameWidth 	= 0;
		
		toolkit = Toolkit.getDefaultToolkit();
		dim		= toolkit.getScreenSize();
		
		nScreenHeight	= (int)dim.getHeight();
		nScreenWidth	= (int)dim.getWidth();
		
		nFrameHeight	= p_frame.getHeight();
		nFrameWidth		= p_frame.getWidth();
		  
		// Example: on a 1920x1080 screen the 300x125 dialog is placed at (810, 477), integer
		// division dropping the half pixel.
		p_frame.setLocation((nScreenWidth-nFrameWidth)/2, (nScreenHeight-nFrameHeight)/2);
	}
}
