package com.weldazo.cif.ui;

import com.weldazo.cif.event.ResetUTCancelListener;
import com.weldazo.cif.event.ResetUTOKListener;
import com.weldazo.cif.event.ResetUTScreenHelpListener;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Shows a modal dialog that asks for the phone lock code. init blocks until the dialog is closed.
 */
public class ResetUTScreen implements MenuItemListener
{
	public static JDialog s_JDialog = null;
	/**
	 * Replaced on every createGUI call, so it always holds the field of the latest dialog.
	 */
	public static JPasswordField s_PhoneLockCodeField = null;
	
	/**
	 * The native look and feel must be active while the components are created. It is restored
	 * only after the modal dialog is closed.
	 */
	public void init(ActionEvent evt)
	{
		// Store the current look and feel for restoring it when the window gets destroyed
		// and then set the look and feel to native
		LookAndFeel laf = UIManager.getLookAndFeel();
		// Errors are ignored here, and the dialog then uses the current look and feel.
		setNativeLookAndFeel();

		// Now call the function that loads the screen component
		try {
			// Returns only after the user closes the dialog.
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
			// If the restore fails, later windows keep the native look and feel.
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
	 * Builds a fixed 400x200 dialog with a null layout and absolute bounds.
	 */
	public void createGUI() throws FileNotFoundException
	{
		// Get the ScreenResourceManager object and get the map for ResetUTScreen 
		ScreenResourceManager srm = new ScreenResourceManager();
		Map resetMap = null;
		resetMap = srm.getScreenElements("ResetUTScreen");
		// An empty map only prints a warning, and the labels and buttons then get null text.
		if (resetMap.isEmpty())
			System.out.println("No map entries found");

		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)resetMap.get("title"));
		s_JDialog.setModal(true);
		s_JDialog.setResizable(false);
		// The size has to be set before setLocation, which centers the dialog using that size.
		s_JDialog.setSize(new Dimension (400 , 200));

		setLocation(s_JDialog);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(null);
		mainPanel.setBorder(new EmptyBorder(10,10,10,10));

		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);
		generalPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		JLabel label1 = new JLabel((String)resetMap.get("label1"));
		label1.setBounds(20,15,370,20);
		generalPanel.add(label1);

		JLabel label2 = new JLabel((String)resetMap.get("label2"));
		label2.setBounds(20,40,300,20);
		generalPanel.add(label2);

		JLabel label3 = new JLabel((String)resetMap.get("label3"));
		label3.setBounds(20,70,130,20);
		generalPanel.add(label3);

		// A password field masks the typed lock code on screen.
		s_PhoneLockCodeField = new JPasswordField();
		s_PhoneLockCodeField.setBounds(170,70,150,20);
		generalPanel.add(s_PhoneLockCodeField);

		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		// The help button sits at the left; OK and Cancel sit together at the right edge of the
		// 370-pixel panel.
		JButton helpButton = new JButton((String)resetMap.get("label4"));
		helpButton.setBounds(0,10,70,25);
		okPanel.add(helpButton);
		helpButton.addActionListener(new ResetUTScreenHelpListener());

		JButton okButton = new JButton((String)resetMap.get("label5"));
		okButton.setBounds(220,10,60,25);
		okPanel.add(okButton);
		okButton.addActionListener(new ResetUTOKListener());

		JButton cancelButton = new JButton((String)resetMap.get("label6"));
		cancelButton.setBounds(290,10,80,25);
		okPanel.add(cancelButton);
		cancelButton.addActionListener(new ResetUTCancelListener());

		generalPanel.setBounds(10,10,370,120);
		okPanel.setBounds(10,130,370,60);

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
