package com.weldazo.cif.ui;

import com.weldazo.cif.bo.UTProperties;
import com.weldazo.cif.event.PropertiesOKListener;
import com.weldazo.cif.service.UTPropertiesHelper;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Each dialog is built as a modal window, so init does not return until the user closes it.
 */
public class PropertiesScreen implements MenuItemListener
{
	/**
	 * Holds the most recently built dialog; each call to createGUI replaces it.
	 */
	public static JDialog s_JDialog = null;

	/**
	 * Steps run in order: switch to the native look and feel, build and show the modal dialog,
	 * then restore. Components take the look and feel that is active when they are created.
	 */
	public void init(ActionEvent evt)
	{
		// Store the current look and feel for restoring it when the window gets destroyed
		// and then set the look and feel to native
		LookAndFeel laf = UIManager.getLookAndFeel();
		// Failures to switch are ignored, so the dialog still opens under the current look and
		// feel.
		setNativeLookAndFeel();
		// Now call the function that loads the screen component
		try {
			// This returns only after the dialog is closed, because setVisible on a modal dialog
			// blocks.
			createGUI();
		}
		catch (FileNotFoundException fnfe){
			// A FileNotFoundException is printed and dropped, and the previous look and feel is
			// still restored.
			System.out.println(fnfe.toString());
		}

		// restore the previous look and feel
		setLookAndFeel(laf);
	}
	
	// Method for setting the current look and feel of UIManager
	private void setLookAndFeel(LookAndFeel laf)
	{
		try{
			// If the restore fails, the native look and feel stays active for the windows that are
			// created later.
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
	 * Builds a null-layout dialog whose height grows with the number of MSISDN and software
	 * version entries. All positions are absolute pixel values.
	 */
	public void createGUI() throws FileNotFoundException
	{
		int x = 0; 
		int y = 0;
		// Starts at -25 so that one MSISDN and one software version together add exactly 25
		// pixels.
		int yIncr = -25;
		int yTotal = 0;

		// All default values that need to be displayed as Labels are obtained.
		// msisdnList which is obtained from UTProperties may contain several numbers.
		List msisdnList = null;
		List softwareVersionList = null;
		UTPropertiesHelper properties = null;
		UTProperties utProps = null;
		
		// Get the ScreenResourceManager object and get the map for PropertiesScreen 
		ScreenResourceManager srm = new ScreenResourceManager();
		Map propMap = null;
		propMap = srm.getScreenElements("PropertiesScreen");
		// An empty map only prints a warning; the captions then get null text and the build
		// continues.
		if (propMap.isEmpty())
			System.out.println("No map entries found");

		properties = new UTPropertiesHelper();
		utProps = properties.getUTProperties();

		msisdnList = utProps.getMSISDNList();
		softwareVersionList = utProps.getSoftwareVersion();

		// For example, 2 MSISDNs and 1 software version give yIncr = -25 + 50 + 25 = 50, so the
		// dialog height is 350.
		yIncr = yIncr + (25 * msisdnList.size());
		yIncr = yIncr + (25 * softwareVersionList.size());

		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)propMap.get("title"));
		s_JDialog.setModal(true);
		s_JDialog.setResizable(false);
		// The size must be set before setLocation, because the centering reads the dialog's
		// current width and height.
		s_JDialog.setSize(new Dimension (650 , 300+yIncr));

		setLocation(s_JDialog);

		JPanel mainPanel = new JPanel();
		// With a null layout, every child needs explicit bounds or it is not shown.
		mainPanel.setLayout(null);
		mainPanel.setBorder(new EmptyBorder(10,10,10,10));

		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);
		generalPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		// label1 is the manufacturer caption
		JLabel manufLabel = new JLabel((String)propMap.get("label1"));
		manufLabel.setBounds(x+20,y+15+yTotal,150,20);
		generalPanel.add(manufLabel);

		JLabel manfLabel = new JLabel(utProps.getManufacturerName());
		manfLabel.setBounds(170,15+yTotal,300,20);
		generalPanel.add(manfLabel);
		x = 0;
		y = 0; 
		// yTotal is the running vertical offset that places each following caption row.
		yTotal = yTotal + 15;

		// label2 is the software version caption
		JLabel softwareLabel = new JLabel((String)propMap.get("label2"));
		softwareLabel.setBounds(x+20,y+25+yTotal,150,20);
		generalPanel.add(softwareLabel);
		y = y + 25;
		// Each software version takes a 20-pixel row, starting 25 pixels below the manufacturer
		// row.
		for (int i = 0 ; i < softwareVersionList.size() ; i++)
		{
			JLabel sftLabel = new JLabel((String)softwareVersionList.get(i));
			sftLabel.setBounds(x+170,y+yTotal,350,20);
			generalPanel.add(sftLabel);
			y = y + 20;
		}
		// Moves yTotal to the last version row. For example, 2 versions give y = 65, so yTotal
		// becomes 15 + 45 = 60.
		yTotal = y-20+yTotal;

		y = 0;
		// label3 is the hardware version caption
		JLabel hardwareLabel = new JLabel((String)propMap.get("label3"));
		hardwareLabel.setBounds(x+20,y+25+yTotal,150,20);
		generalPanel.add(hardwareLabel);
		
		JLabel hrdLabel = new JLabel(utProps.getHardwareVersion());
		hrdLabel.setBounds(x+170,yTotal+25,400,20);
		generalPanel.add(hrdLabel);
		y = y + 25 ;
		yTotal = yTotal + y;
		y = 0;
		
		// label4 is the IMEI caption
		JLabel imeiLabel = new JLabel((String)propMap.get("label4"));
		imeiLabel.setBounds(x+20,y+25+yTotal,150,20);
		generalPanel.add(imeiLabel);

		JLabel imeiNumLabel = new JLabel(utProps.getIMEI());
		imeiNumLabel.setBounds(x+170,yTotal+25,300,20);
		generalPanel.add(imeiNumLabel);
		y = y + 25 ;
		yTotal = yTotal + y;
		y = 0;
		
		// label5 is the IMSI caption
		JLabel imsiLabel = new JLabel((String)propMap.get("label5"));
		imsiLabel.setBounds(x+20,y+25+yTotal,150,20);
		generalPanel.add(imsiLabel);
		
		JLabel imsiNumLabel = new JLabel(utProps.getIMSI());
		imsiNumLabel.setBounds(x+170,yTotal+25,300,20);
		generalPanel.add(imsiNumLabel);
		y = y + 25 ;
		yTotal = yTotal + y;
		y = 0;

		// label6 is the launchpad software version caption
		JLabel launchpadLabel = new JLabel((String)propMap.get("label6"));
		launchpadLabel.setBounds(x+20,y+25+yTotal,150,20);
		generalPanel.add(launchpadLabel);
		
		// This reuses the variable for the value label; the caption label is already added to the
		// panel.
		launchpadLabel = new JLabel(utProps.getMMISoftwareVersion());
		launchpadLabel.setBounds(x+170,y+25+yTotal,300,20);
		generalPanel.add(launchpadLabel);
		y = y + 25 ;
		yTotal = yTotal + y;
		y = 0;
		
		// label7 is the MSISDN caption
		JLabel msisdnLabel = new JLabel((String)propMap.get("label7"));
		msisdnLabel.setBounds(x+20,y+25+yTotal,150,20);
		generalPanel.add(msisdnLabel);
		
		y = y + 25 ;
		yTotal = yTotal + y;
		y = 0 ;
		
		// MSISDN rows are 25 pixels apart, and the first one sits on the line just below the
		// caption.
		for (int i = 0 ; i < msisdnList.size() ; i++)
		{
			JLabel msisdnNumLabel = new JLabel((String)msisdnList.get(i));
			msisdnNumLabel.setBounds(x+170,yTotal+y,200,20);
			generalPanel.add(msisdnNumLabel);
			y = y + 25 ;
		}
		
		yTotal = yTotal + y;
		y = 0 ;
		
		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		// label8 is the OK button text
		JButton okButton = new JButton((String)propMap.get("label8"));
		okButton.setBounds(x+560,y+10,60,25);
		okButton.addActionListener(new PropertiesOKListener());
		okPanel.add(okButton);

		// The panel heights use yIncr rather than yTotal, so they follow the same list counts as
		// the dialog size.
		generalPanel.setBounds(10,10,620,210+yIncr);
		okPanel.setBounds(10,220+yIncr,620,50);

		mainPanel.add(generalPanel);
		mainPanel.add(okPanel);

		s_JDialog.getContentPane().add(mainPanel);

		s_JDialog.setVisible(true);
	}

	/**
	 * Centers the dialog on the primary screen using the dialog's current size. If the dialog is
	 * larger than the screen, the offset is negative.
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
