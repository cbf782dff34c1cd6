package com.weldazo.cif.ui;

import com.weldazo.cif.event.APNCheckBoxListener;
import com.weldazo.cif.event.AutoConnectCancelListener;
import com.weldazo.cif.event.AutoConnectOKListener;
import com.weldazo.cif.event.AutoConnectScreenHelpListener;
import com.weldazo.cif.service.APNConfigHandler;
import com.weldazo.cif.service.APNFetcher;
import com.weldazo.cif.service.AutoConnectConfigHandler;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.cnm.service.ConnectionHandlerHelper;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class AutoConnectScreen implements MenuItemListener
{
	/**
	 * These static fields hold the most recently built dialog, which the listeners in other
	 * classes refer to.
	 */
	public static JDialog s_JDialog;
	public static JCheckBox s_JCheckBox;
	private JLabel m_AutoConnectLabel;
	public static JComboBox s_JComboBox;
	public static JLabel s_SelectAPNLabel;
	private JButton m_HelpButton;
	private JButton m_OkButton;

	/**
	 * Failure is ignored on purpose, so the current look and feel stays in place.
	 */
	private void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		try 
		{
			UIManager.setLookAndFeel(lookAndFeel);
		} 
		catch (Exception e) 
		{
			// failure leaves the current look and feel in place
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
			// failure leaves the current look and feel in place
		}
	}
	/**
	 * Switches to the native look and feel only while the components are built; because the dialog
	 * is modal, the old one comes back only after it closes.
	 */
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
		setLookAndFeel(oldLookAndFeel);
	}

	public void createGUI() throws FileNotFoundException
	{
		Map mapping = null;
		ScreenResourceManager scrnMgr = null;

		AutoConnectConfigHandler autoConnectConfigHandler = null;
		DefaultComboBoxModel model = null;
		String filename = "AutoConnectScreen";
		scrnMgr=new ScreenResourceManager();
		mapping =ScreenResourceManager.getScreenElements(filename);//Get HashMap with properties
		// An empty map is only logged, so labels and the title then show null text.
		if(mapping.isEmpty())
		{
			System.out.println("No map entries found");
		}
		//		Dialog Box Creating for AutoConnectScreen
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)mapping.get("title"));	
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);
		s_JDialog.setSize(new Dimension(300, 180));
		setLocation(s_JDialog);
		//Panel containing the general settings
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(null);                                             
		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);

		EmptyBorder emptyBorder = new EmptyBorder(10,10,10,10); 

		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		CompoundBorder compoundBorder = new CompoundBorder(emptyBorder, etchedBorder);
		generalPanel.setBorder(compoundBorder);

		//Creating the checkbox APNCheckBox
		s_JCheckBox = new JCheckBox();
		s_JCheckBox.setBounds(20, 20, 20, 20);
		s_JCheckBox.addItemListener(new APNCheckBoxListener());
		generalPanel.add(s_JCheckBox);
		m_AutoConnectLabel = new JLabel((String)mapping.get("label1"));

		m_AutoConnectLabel.setBounds(50, 20, 200, 20);
		generalPanel.add(m_AutoConnectLabel);

		s_SelectAPNLabel = new JLabel((String)mapping.get("label2"));

		s_SelectAPNLabel.setBounds(20, 55, 80, 20);
		generalPanel.add(s_SelectAPNLabel);


		//Creating the combobox APN Selection
		s_JComboBox = new JComboBox();
		s_JComboBox.setBounds(100, 55, 150, 20);
		generalPanel.add(s_JComboBox);
		autoConnectConfigHandler = new AutoConnectConfigHandler();
		// Runs before the combo box gets its model, so it sees the combo box still empty.
		autoConnectConfigHandler.handleConfiguration("AutoStart", null);
		// the handler ticks the box of cnm.ui.AutoConnectScreen; this box shows the ACA state it read
		s_JCheckBox.setSelected(ConnectionHandlerHelper.s_bHNSTerminalAutoContextEnable);


		// the terminal's default APN heads the list that getAPNNames adds to
		new APNConfigHandler().handleConfiguration("APN", null);
		// The list from getAPNNames must be a Vector, or this cast throws ClassCastException.
		model=new DefaultComboBoxModel((Vector)APNFetcher.getAPNNames());//Setting APNNames to combobox
		
		
				s_JComboBox.setModel(model);



		//Panel containing the OK and Cancel Buttons
		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);
		//creating a button with name Help		
		m_HelpButton = new JButton((String)mapping.get("label3"));
		m_HelpButton.setBounds(10, 0, 50, 25);
		okPanel.add(m_HelpButton);
		m_HelpButton.addActionListener(new AutoConnectScreenHelpListener());
		//creating a button with name OK
		m_OkButton = new JButton((String)mapping.get("label4"));
		m_OkButton.setBounds(130, 0, 60, 25);
		m_OkButton.addActionListener(new AutoConnectOKListener());
		okPanel.add(m_OkButton);
		//creating a button with name Cancel
		JButton cancelButton = new JButton((String)mapping.get("label5"));
		cancelButton.setBounds(200, 0, 80, 25);
		cancelButton.addActionListener(new AutoConnectCancelListener());
		okPanel.add(cancelButton);


		generalPanel.setBounds(0,0,290,110);
		okPanel.setBounds(0, 115, 290, 60);
		mainPanel.add(generalPanel);
		mainPanel.add(okPanel);
		// Must run after every component has been created, because it disables them by field.
		applyUserAccessLevel();
		s_JDialog.getContentPane().add(mainPanel);
		s_JDialog.setVisible(true);

	}
	/**
	 * Method getDialog()
	 * @return the dialog of this screen
	 */
	public JDialog getDialog()
	{
		return s_JDialog;
	}
	/**
	 * Centres the dialog on the screen; for example 1024x768 and 300x180 give (362, 294).
	 */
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
		dialog.setLocation((nScreenWidth - nFrameWidth)/2,
				(nScreenHeight-nFrameHeight)/2);
	}

	/**
	 * At access level PMAX every control is disabled except Cancel. A null access level throws
	 * NullPointerException.
	 */
	private void applyUserAccessLevel()
	{
		String accessLevel = UserAccess.getAccessLevel();
		if(accessLevel.equalsIgnoreCase("PMAX"))
		{	
			s_JCheckBox.setEnabled(false);
			s_JComboBox.setEnabled(false);
			s_SelectAPNLabel.setEnabled(false);
			m_AutoConnectLabel.setEnabled(false);
			m_HelpButton.setEnabled(false);
			m_OkButton.setEnabled(false);
		}
		
		
	}
}
