package com.weldazo.cif.ui;

import com.weldazo.cif.event.TTPairingCancelListener;
import com.weldazo.cif.event.TTPairingOKListener;
import com.weldazo.cif.event.TTPairingRequestScreenHelpListener;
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
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Shows a modal pairing prompt for the named device. display blocks until the dialog is closed.
 */
public class TTPairingRequestScreen
{
	/**
	 * Replaced on every createGUI call.
	 */
	public static JDialog s_JDialog = null;

	/**
	 * Builds the dialog under the native look and feel, then restores the previous look and feel
	 * after the modal dialog closes.
	 */
	public void display(String deviceName)
	{
		// Store the current look and feel for restoring it when the window gets destroyed
		// and then set the look and feel to native
		LookAndFeel laf = UIManager.getLookAndFeel();
		// Errors are ignored here, and the dialog then uses the current look and feel.
		setNativeLookAndFeel();

		// Now call the function that loads the screen component
		try {
			// A FileNotFoundException is dropped silently; unlike the other screens, nothing is
			// printed.
			createGUI(deviceName);
		}
		catch (FileNotFoundException fnfe){
		}
		
		// restore the previous look and feel
		setLookAndFeel(laf);
	}
	
	// Method for setting the current look and feel of UIManager
	private void setLookAndFeel(LookAndFeel laf)
	{
		try{
			// If the restore fails, the native look and feel stays active.
			UIManager.setLookAndFeel(laf);
		} catch (Exception e1) {}
	}
	
	private void setNativeLookAndFeel()
	{
		// Now set the native look and feel
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}catch (Exception e) {}
	}

	/**
	 * Builds a fixed 350x200 dialog. The resource map key is TTPairingScreen, and the title comes
	 * from title1.
	 */
	public void createGUI(String deviceName) throws FileNotFoundException
	{
		// Get the ScreenResourceManager object and get the map for TTPairingScreen 
		ScreenResourceManager srm = new ScreenResourceManager();
		Map ttMap = null;
		ttMap = srm.getScreenElements("TTPairingScreen");
		// An empty map only logs a message; the labels then get null text.
		if (ttMap.isEmpty())
			System.out.println("No map entries found");

		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)ttMap.get("title1"));
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);
		// Set before setLocation, which centers the dialog using this size.
		s_JDialog.setSize(new Dimension (350 , 200));

		setLocation(s_JDialog);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(null);

		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);

		EmptyBorder compound= new EmptyBorder(10,10,10,10);
		EtchedBorder innerBorder = new EtchedBorder(EtchedBorder.LOWERED);
		// The 10-pixel empty outer border keeps the etched line away from the panel edge.
		CompoundBorder scrPanelBorder = new CompoundBorder(compound, innerBorder);	
		generalPanel.setBorder(scrPanelBorder);

		// The device name goes first, separated by a space. A null name shows as "null".
		JLabel label1 = new JLabel(deviceName + " " +(String)ttMap.get("label1"));
		label1.setBounds(20,20,320,20);
		generalPanel.add(label1);

		JLabel label2 = new JLabel((String)ttMap.get("label2"));
		label2.setBounds(20,45,320,20);
		generalPanel.add(label2);

		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		// The help button sits at the left; OK and Cancel fit inside the 340-pixel panel width.
		JButton helpButton = new JButton((String)ttMap.get("label3"));
		helpButton.setBounds(10,0,50,25);
		okPanel.add(helpButton);
		helpButton.addActionListener(new TTPairingRequestScreenHelpListener());

		JButton okButton = new JButton((String)ttMap.get("label4"));
		okButton.setBounds(180,0,60,25);
		okPanel.add(okButton);
		okButton.addActionListener(new TTPairingOKListener());

		JButton cancelButton = new JButton((String)ttMap.get("label5"));
		cancelButton.setBounds(250,0,80,25);
		okPanel.add(cancelButton);
		cancelButton.addActionListener(new TTPairingCancelListener());

		generalPanel.setBounds(0,0,340,135);
		okPanel.setBounds(0,140,340,60);

		mainPanel.add(generalPanel);
		mainPanel.add(okPanel);

		s_JDialog.getContentPane().add(mainPanel);

		s_JDialog.setVisible(true);
	}

	/**
	 * Centers the dialog on the primary screen using its current width and height.
	 */
	public  void setLocation(JDialog dialog)
	{
		// Get the size of the screen and accordingly calulate the centre coordinates.
		Toolkit toolkit = null;
		Dimension d = null;
		toolkit = Toolkit.getDefaultToolkit();
		d = toolkit.getScreenSize();
		int screenHeight = (int)d.getHeight();
		int screenWidth = (int)d.getWidth();

		// Get the height and width of the frame
		int frameHeight = dialog.getHeight();
		int frameWidth = dialog.getWidth();

		dialog.setLocation((screenWidth-frameWidth)/2,(screenHeight-frameHeight)/2);
	}
}
