/*
 * Shows a modal dialog asking for a passkey for a named device, with Help, OK and Cancel buttons.
 * display switches Swing to the platform look and feel, builds and shows the dialog through
 * createGUI, and restores the earlier look and feel once the modal dialog has closed. Captions
 * come from the screen resource map, and every component is placed at fixed pixel bounds. The
 * dialog and passkey field are static and refer to the latest dialog built.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.PairingRequestCancelListener;
import com.weldazo.cif.event.PairingRequestOKListener;
import com.weldazo.cif.event.PairingRequestScreenHelpListener;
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
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * @description creates and handles Pairing Req screen
 */
public class PairingRequestScreen 
{

	public static JDialog s_JDialog = null;
	public static JPasswordField s_PasskeyField = null;
	

	/**
	 * Method to display the pairing req screen
	 * @param p_strDeviceName
	 */
	public void display(String p_strDeviceName) 
	{
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		try {
			// Returns only after the modal dialog closes; a FileNotFoundException is dropped
			// without any message, and the look and feel is still restored.
			createGUI(p_strDeviceName);
		} 
		catch (FileNotFoundException fnfe) 
		{}
		setLookAndFeel(oldLookAndFeel);

	}

	/**
	 * @param newLook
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

	private void setNativeLookAndFeel() 
	{
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} 
		catch (Exception e) 
		{}
	}
	
	/**
	 * @param p_strDeviceName
	 * @throws FileNotFoundException
	 */
	public void createGUI(String p_strDeviceName) throws FileNotFoundException
	{
		
		String strLabel1 	= null;
		String strLabel2 	= null;
		String strLabel7 	= null;		
		String strDevName	= null;
		Map PairingReqScrnMap = null;
		ScreenResourceManager screenMgr=new ScreenResourceManager();
		PairingReqScrnMap = screenMgr.getScreenElements("PairingRequestScreen");
		// An empty map is only reported; building goes on, and each caption looked up below then
		// comes back null.
		if(PairingReqScrnMap.isEmpty()) System.out.println("No map entries found");

		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)PairingReqScrnMap.get("title1"));
		s_JDialog.setResizable(false);
		// No default close operation is set, so the window's close box uses the JDialog default of
		// hiding the dialog.
		s_JDialog.setModal(true);
		s_JDialog.setSize(new Dimension(450,200));
		// Placed after setSize because centring reads the dialog's width and height.
		setLocation(s_JDialog);

		JPanel containerPanel = new JPanel();
		// Null layouts: every component below is positioned only by its setBounds call, so the
		// numbers must be changed together when resizing.
		containerPanel.setLayout(null);

		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);
		EmptyBorder emptyBorder = new EmptyBorder(10, 10, 10, 10);
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		CompoundBorder border = new CompoundBorder(emptyBorder, etchedBorder);
		generalPanel.setBorder(border);


		strLabel1 	= (String)PairingReqScrnMap.get("label1");
		// Wraps the device name in double quotes, so Phone is shown as "Phone".
		strDevName	= "\""+p_strDeviceName+"\"";
		strLabel2	= (String)PairingReqScrnMap.get("label2");
		strLabel7	= (String)PairingReqScrnMap.get("label7");

		// Joined with single spaces: label1, the quoted name, label2, then label7.
		String info = strLabel1 +" "+strDevName+" "+strLabel2 +" " +strLabel7;
		JTextArea l_TextArea = new JTextArea();
		// Styled to look like a label: panel background, no border, not editable, and wrapping
		// within its 400x45 area; it takes the label's font further down.
		l_TextArea.setBackground(generalPanel.getBackground());
		l_TextArea.setBorder(null);
		l_TextArea.setLineWrap(true);
		l_TextArea.setEditable(false);		
		l_TextArea.setBounds(20,20,400,45);
		generalPanel.add(l_TextArea);

		JLabel l_Label = new JLabel((String)PairingReqScrnMap.get("label3"));
		l_Label.setBounds(20,80,180,20);
		generalPanel.add(l_Label);
		
		l_TextArea.setFont(l_Label.getFont());
		l_TextArea.append(info);

		s_PasskeyField = new JPasswordField(20);
		s_PasskeyField.setBounds(200, 80, 160, 20);		
		generalPanel.add(s_PasskeyField);

		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		JButton help = new JButton((String)PairingReqScrnMap.get("label4"));
		help.setBounds(10, 0, 80, 25);
		okPanel.add(help);
		help.addActionListener(new PairingRequestScreenHelpListener());

		JButton ok = new JButton((String)PairingReqScrnMap.get("label5"));
		ok.setBounds(270,0,80,25);
		ok.addActionListener(new PairingRequestOKListener());
		okPanel.add(ok);
			
		JButton cancel = new JButton((String)PairingReqScrnMap.get("label6"));
		cancel.setBounds(360,0,80,25);
		cancel.addActionListener(new PairingRequestCancelListener());
		okPanel.add(cancel);

		// Inside the 450x200 dialog the text panel spans y 0 to 135 and the button panel starts at
		// y 140; Help is at the left, and OK and Cancel start at x 270 and 360, so Cancel ends at
		// 440.
		generalPanel.setBounds(0,0,440,135);
		okPanel.setBounds(0,140,440,60);

		containerPanel.add(generalPanel);
		containerPanel.add(okPanel);

		s_JDialog.getContentPane().add(containerPanel);

		s_JDialog.setVisible(true);
	}

	/**
	 * @to center the frame at the center of the screen
	 */
	public void setLocation(JDialog p_frame)
	{
		Toolkit toolkit = null;
		Dimension dim	= null;

		int nScreenHeight		= 0;
		int nScreenWidth		= 0;
		int nFrameHeight	= 0;
		int nFrameWidth		= 0;
		
		toolkit = Toolkit.getDefaultToolkit();
		dim		= toolkit.getScreenSize();
		
		nScreenHeight	= (int)dim.getHeight();
		nScreenWidth	= (int)dim.getWidth();
		
		nFrameHeight	= p_frame.getHeight();
		nFrameWidth	= p_frame.getWidth();
		  
		// Example: on a 1920x1080 screen the 450x200 dialog gets its corner at (735, 440).
		p_frame.setLocation((nScreenWidth-nFrameWidth)/2, (nScreenHeight-nFrameHeight)/2);
	}
}
