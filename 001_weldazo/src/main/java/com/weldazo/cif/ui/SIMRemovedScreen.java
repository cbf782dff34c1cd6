package com.weldazo.cif.ui;

import com.weldazo.cif.event.SIMRemovedOKListener;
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
 * Shows a modal dialog with four caption lines and an OK button. display blocks until the dialog
 * is closed.
 */
public class SIMRemovedScreen
{
	/**
	 * Replaced each time createGUI runs.
	 */
	public static JDialog s_JDialog = null;

	/**
	 * Components are built under the native look and feel, and the previous one is restored after
	 * the modal dialog closes.
	 */
	public void display()
	{
		// Store the current look and feel for restoring it when the window gets destroyed
		// and then set the look and feel to native
		LookAndFeel laf = UIManager.getLookAndFeel();
		// A failure here is ignored, and the dialog then opens under the current look and feel.
		setNativeLookAndFeel();

		// Now call the function that loads the screen component
		try {
			// Blocks until the dialog is closed, because the dialog is modal.
			createGUI();
		}
		catch (FileNotFoundException fnfe){
			System.out.println(fnfe.toString());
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
	 * Builds a fixed 450x200 dialog. All children use absolute bounds because the layout is null.
	 */
	public void createGUI() throws FileNotFoundException
	{
		// Get the ScreenResourceManager object and get the map for SIMRemovedScreen 
		ScreenResourceManager srm = new ScreenResourceManager();
		Map simMap = null;
		simMap = srm.getScreenElements("SIMRemovedScreen");
		// An empty map only logs a message; the labels then show null text.
		if (simMap.isEmpty())
			System.out.println("No map entries found");

		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)simMap.get("title"));
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);
		// Set before setLocation, which centers the dialog using this size.
		s_JDialog.setSize(new Dimension (450 , 200));

		setLocation(s_JDialog);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(null);

		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);

		EmptyBorder compound= new EmptyBorder(10,10,10,10);
		EtchedBorder innerBorder = new EtchedBorder(EtchedBorder.LOWERED);
		// The empty outer border insets the etched line by 10 pixels inside the panel bounds.
		CompoundBorder scrPanelBorder = new CompoundBorder(compound, innerBorder);	
		generalPanel.setBorder(scrPanelBorder);

		// The caption lines are spaced 25 pixels apart, starting at y = 20.
		JLabel label1 = new JLabel((String)simMap.get("label1"));
		label1.setBounds(20,20,400,20);
		generalPanel.add(label1);

		JLabel label2 = new JLabel((String)simMap.get("label2"));
		label2.setBounds(20,45,400,20);
		generalPanel.add(label2);

		JLabel label3 = new JLabel((String)simMap.get("label3"));
		label3.setBounds(20,70,400,20);
		generalPanel.add(label3);

		JLabel label4 = new JLabel((String)simMap.get("label4"));
		label4.setBounds(20,95,400,20);
		generalPanel.add(label4);

		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		JButton okButton = new JButton((String)simMap.get("label5"));
		okButton.setBounds(360,0,60,25);
		okPanel.add(okButton);
		okButton.addActionListener(new SIMRemovedOKListener());

		generalPanel.setBounds(0,0,440,135);
		okPanel.setBounds(10,140,450,50);

		mainPanel.add(generalPanel);
		mainPanel.add(okPanel);

		s_JDialog.getContentPane().add(mainPanel);

		s_JDialog.setVisible(true);
	}

	/**
	 * Centers the dialog on the primary screen using its current size.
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
