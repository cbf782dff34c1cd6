/*
 * Builds and shows a modal settings dialog with a four-position vertical volume slider, indoor and
 * outdoor enable/disable radio pairs, and OK, Cancel, Apply and Help buttons. A menu action calls
 * init, which switches Swing to the platform look and feel, runs createGUI and then puts the
 * earlier look and feel back. createGUI reads every caption from the screen resource map and wires
 * the listeners. It asks PUTIndicatorHandler to fill in the controls and only then shows the
 * dialog. The dialog, slider and radio buttons sit in static fields, so they refer to the controls
 * of the most recently built dialog.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.MySliderListener;
import com.weldazo.cif.event.PUTIndicatorCancelListener;
import com.weldazo.cif.event.PUTIndicatorHelpListener;
import com.weldazo.cif.event.PUTIndicatorOKListener;
import com.weldazo.cif.event.PUTRadioButtonListener;
import com.weldazo.cif.service.PUTIndicatorHandler;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.RoundBorder;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class PUTIndicator implements MenuItemListener 
{
	/**
	 * Replaced by a new dialog on each createGUI call, as are the other static controls below.
	 */
	public static JDialog s_JDialog = null;
	public JPanel m_mainPanel = null;
	public JPanel m_buzzerPanel = null;
	public JPanel m_indicatorpanel = null;	
	public JPanel m_buttonPanel = null;
	
	public static JSlider m_volumeSlider = null;
	
	public JLabel m_volumelabel = null;
	public JLabel m_indoorlabel = null;
	public JLabel m_outdoorlabel = null;
	
	/**
	 * Indoor and outdoor each have an Enable and a Disable button; the two buttons of a pair share
	 * a ButtonGroup, so selecting one clears the other.
	 */
	public static JRadioButton m_indoorEnable = null;
	public static JRadioButton m_outdoorEnable = null;
	public static JRadioButton m_indoorDisable = null;
	public static JRadioButton m_outdoorDisable = null;


	public JButton m_okButton = null;
	private JButton m_cancelButton = null;
	public JButton m_applyButton = null;
	private JButton m_helpButton = null;

	/**
	 * Slider range; with 0 and 3 the slider has four positions, each given its own tick and
	 * caption in createGUI.
	 */
	public static int m_minValue=0;
	public static int m_maxValue=3;

	/**
	 * Set the specified look and feel
	 *
	 * @param newLook
	 */
	private	void setLookAndFeel(LookAndFeel newLook)
    {
		try
		{
			// Any failure, such as an unsupported look and feel, is ignored and leaves the current
			// look and feel in place.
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
			// Same silent handling: if the system look and feel cannot be loaded, the current one
			// stays active.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} 
		catch (Exception e) 
		{}
	}

	/**
	 * 
	 * @see com.weldazo.commonlib.MenuItemListener#init(ActionEvent)
	 * Implements the init method of the MenuItemListener interface: shows the
	 * dialog with the native look and feel and restores the previous one afterwards.
	 */
	public void init(ActionEvent e)
	{
		// Saved before the switch so it can be put back afterwards; components created in between
		// keep the native UI delegates they were built with.
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		try 
		{
			// The dialog is modal, so this call returns only after the dialog is closed; the
			// restore below therefore runs once the user is done.
			createGUI();
		} catch (FileNotFoundException fnfe) 
		{
			// The exception is only printed; the look and feel is still restored on the next line.
			System.out.println(fnfe.toString());
		}
		setLookAndFeel(oldLookAndFeel);
	}


	public void createGUI() throws FileNotFoundException
	{
		PUTIndicatorHandler m_Handler = null;

		// One listener instance serves both OK and Apply, so both buttons report to the same
		// object.
		PUTIndicatorOKListener l_okButtonListener  = new PUTIndicatorOKListener(this);
		PUTRadioButtonListener l_radioButtonListener = null;
		
		l_radioButtonListener = new PUTRadioButtonListener(this);
		Map PUTIndicatorScreenMap = null;
		ScreenResourceManager screenMgr=new ScreenResourceManager();
		// Every caption is fetched from this map by key (title, label1 to label15); the code does
		// not check that a key is present.
		PUTIndicatorScreenMap = screenMgr.getScreenElements("PUTIndicatorScreen");			
		
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)PUTIndicatorScreenMap.get("title"));
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);
		// The size must be set before setLocation, which centres the dialog from its current width
		// and height.
		s_JDialog.setSize(new Dimension(340,325));
		s_JDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLocation(s_JDialog);
		
		m_buzzerPanel = new JPanel();
		m_buzzerPanel.setMaximumSize(new Dimension(300, 150));
		m_buzzerPanel.setMinimumSize(new Dimension(300, 150));
		m_buzzerPanel.setPreferredSize(new Dimension(300, 150));
		m_buzzerPanel.setBorder(BorderFactory.createTitledBorder(new RoundBorder(0,0,0,0,10),(String)PUTIndicatorScreenMap.get("label1")));
		m_buzzerPanel.setLayout(new BoxLayout(m_buzzerPanel, BoxLayout.Y_AXIS));
		
		JPanel m_labelPanel = new JPanel();
		m_labelPanel.setMaximumSize(new Dimension(300, 50)); 
		m_labelPanel.setLayout(new BoxLayout(m_labelPanel, BoxLayout.X_AXIS));
		
		JPanel m_sliderPanel = new JPanel();
		m_sliderPanel.setMaximumSize(new Dimension(300, 100));
		m_sliderPanel.setLayout(new GridLayout(1,1));
		
		// Tick captions keyed by slider value. With m_maxValue 3 the keys are 0, 3/2 = 1, 1 + 1 =
		// 2 and 3, so label3 to label6 sit on the four ticks from bottom to top.
		Hashtable labelTable = new Hashtable();
		labelTable.put(new Integer( 0 ), new JLabel((String)PUTIndicatorScreenMap.get("label3")));
		labelTable.put(new Integer( m_maxValue/2 ), new JLabel((String)PUTIndicatorScreenMap.get("label4")));
		labelTable.put(new Integer( (m_maxValue/2)+1 ), new JLabel((String)PUTIndicatorScreenMap.get("label5")));
		labelTable.put(new Integer( m_maxValue ), new JLabel((String)PUTIndicatorScreenMap.get("label6")));
		
		// Starts at 0 until the handler applies the stored setting; major tick spacing 1 puts a
		// tick on each value.
		m_volumeSlider = new JSlider(SwingConstants.VERTICAL,m_minValue,m_maxValue,0);
		m_volumeSlider.setMaximumSize(new Dimension(50,50));
		m_volumeSlider.setMinimumSize(new Dimension(50,50));
		m_volumeSlider.setMajorTickSpacing(1);
		m_volumeSlider.setPaintTicks(true);
		m_volumeSlider.setLabelTable( labelTable );
		m_volumeSlider.setPaintLabels(true);
		m_volumeSlider.addChangeListener(new MySliderListener(this));
		m_sliderPanel.add(m_volumeSlider);

		m_buzzerPanel.add(m_labelPanel);
		m_buzzerPanel.add(m_sliderPanel);

		m_indicatorpanel = new JPanel();
		m_indicatorpanel.setMaximumSize(new Dimension(300, 100));
		m_indicatorpanel.setMinimumSize(new Dimension(300, 100));
		m_indicatorpanel.setPreferredSize(new Dimension(300, 100));
		m_indicatorpanel.setBorder(BorderFactory.createTitledBorder(new RoundBorder(0,0,0,0,10),(String)PUTIndicatorScreenMap.get("label7")));
		// Two rows of three cells, filled left to right in add order: label, Enable, Disable for
		// indoor, then the same for outdoor; changing the add order below moves buttons into other
		// cells.
		m_indicatorpanel.setLayout(new GridLayout(2,3,5,5));

		m_indoorlabel = new JLabel(" "+(String)PUTIndicatorScreenMap.get("label8"));
		m_outdoorlabel = new JLabel(" "+(String)PUTIndicatorScreenMap.get("label9"));
		
		m_indoorEnable = new JRadioButton((String)PUTIndicatorScreenMap.get("label10"));
		// Both Enable buttons use label10 and both Disable buttons label11; only the row label
		// tells indoor from outdoor.
		m_outdoorEnable = new JRadioButton((String)PUTIndicatorScreenMap.get("label10"));
		m_indoorDisable= new JRadioButton((String)PUTIndicatorScreenMap.get("label11"));
		m_outdoorDisable= new JRadioButton((String)PUTIndicatorScreenMap.get("label11"));
		
		// All four radio buttons share one listener instance.
		m_indoorEnable.addActionListener(l_radioButtonListener);
		m_outdoorEnable.addActionListener(l_radioButtonListener);
		m_indoorDisable.addActionListener(l_radioButtonListener);
		m_outdoorDisable.addActionListener(l_radioButtonListener);
		
		// Separate groups keep the rows independent: indoor and outdoor can each hold their own
		// selection.
		ButtonGroup indGroup = new ButtonGroup();
		indGroup.add(m_indoorEnable);
		indGroup.add(m_indoorDisable);
		ButtonGroup outdoorGroup = new ButtonGroup();
		outdoorGroup.add(m_outdoorEnable);
		outdoorGroup.add(m_outdoorDisable);

		m_indicatorpanel.add(m_indoorlabel);
		m_indicatorpanel.add(m_indoorEnable);
		m_indicatorpanel.add(m_indoorDisable);
		m_indicatorpanel.add(m_outdoorlabel);
		m_indicatorpanel.add(m_outdoorEnable);
		m_indicatorpanel.add(m_outdoorDisable);

		m_buttonPanel = new JPanel();
		m_buttonPanel.setMaximumSize(new Dimension(300, 45));
		m_buttonPanel.setMinimumSize(new Dimension(300, 45));
		m_buttonPanel.setBorder(BorderFactory.createEmptyBorder());
		// Buttons are placed left to right in add order: OK, Cancel, Apply, Help.
		m_buttonPanel.setLayout(new BoxLayout(m_buttonPanel, BoxLayout.X_AXIS));

		m_okButton = new JButton((String)PUTIndicatorScreenMap.get("label12"));
		m_okButton.setMaximumSize(new Dimension(75,20));
		m_okButton.addActionListener(l_okButtonListener);
		
		m_cancelButton = new JButton((String)PUTIndicatorScreenMap.get("label13"));
		m_cancelButton.setMaximumSize(new Dimension(75,20));
		m_cancelButton.addActionListener(new PUTIndicatorCancelListener(this));
	
		m_applyButton = new JButton((String)PUTIndicatorScreenMap.get("label14"));
		m_applyButton.setMaximumSize(new Dimension(75,20));
		m_applyButton.addActionListener(l_okButtonListener);
		
		m_helpButton = new JButton((String)PUTIndicatorScreenMap.get("label15"));
		m_helpButton.setMaximumSize(new Dimension(75,20));
		m_helpButton.addActionListener(new PUTIndicatorHelpListener());
	
		m_buttonPanel.add(m_okButton);
		m_buttonPanel.add(m_cancelButton);
		m_buttonPanel.add(m_applyButton);
		m_buttonPanel.add(m_helpButton);

		m_mainPanel = new JPanel();		
		m_mainPanel.setMaximumSize(new Dimension(300, 300));
		m_mainPanel.setMinimumSize(new Dimension(300, 300));
		// Stacks the slider panel, the indicator panel and the button row from top to bottom in
		// the order added below.
		m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));
		m_mainPanel.setBorder(BorderFactory.createEmptyBorder());
		
		m_mainPanel.add(m_buzzerPanel);
		m_mainPanel.add(m_indicatorpanel);
		m_mainPanel.add(m_buttonPanel);
		s_JDialog.getContentPane().add(m_mainPanel, BorderLayout.CENTER);
		
		// load the current indicator configuration into the controls
		m_Handler = new PUTIndicatorHandler();
		m_Handler.handleConfiguration("Indicator",null);

		// Blocks until the modal dialog is closed, so everything the dialog needs must be set up
		// before this call.
		s_JDialog.setVisible(true);
	}
														
	/*
	 * @to center the frame at the center of the screen
	 */
	private void setLocation(JDialog p_frame)
	{
		Toolkit toolkit = null;
		Dimension dim	= null;
	
		int nScreenHeight	= 0;
		int nScreenWidth	= 0;
		int nFrameHeight	= 0;
		int nFrameWidth		= 0;
		
		toolkit = Toolkit.getDefaultToolkit();
		dim		= toolkit.getScreenSize();
		
		nScreenHeight	= (int)dim.getHeight();
		nScreenWidth	= (int)dim.getWidth();
		
		// Reads the size already set on the dialog; without it the width and height would be 0 and
		// the dialog's corner would land at the screen centre.
		nFrameHeight	= p_frame.getHeight();
		nFrameWidth		= p_frame.getWidth();
		  
		// Example: on a 1920x1080 screen the 340x325 dialog gets its corner at ((1920-340)/2,
		// (1080-325)/2) = (790, 377), integer division dropping the half pixel.
		p_frame.setLocation((nScreenWidth-nFrameWidth)/2, (nScreenHeight-nFrameHeight)/2);
	}
}
