package com.weldazo.gps.ui;

import com.weldazo.commonlib.BackgroundPanel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Dialog showing an animation while the registration is in progress
 */
public class RegistrationAnimation extends JDialog
{

	/* Panel containing the background image */
	BackgroundPanel m_mainPanel;

	/* Animated registration image */
	ImageIcon m_imageIcon;

	/* Label holding the animated image */
	JLabel m_label;

	ScreenResourceManager m_srm = new ScreenResourceManager();

	HashMap m_hmScreenLabels;




	JPanel m_imagePanel;

	JLabel m_registerLabel;

	/**
	 * Constructor
	 *
	 */
	public RegistrationAnimation()
	{

		// The owner is the launch pad frame, so the dialog stays tied to that window rather than
		// being a free-standing one.
		super(LaunchPad.getLaunchPadFrame());

		
		// The current look and feel is saved so it can be put back after the components are built;
		// otherwise every later Swing component in the program would pick up the native one.
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();



		// Components must exist before createUI, which positions and adds them; the look and feel
		// in force here is the one they are created with.
		initializeComponents();
		createUI();

		/*Restore the look and feel to what it was before creating UI*/
		setLookAndFeel(oldLookAndFeel);
	}



	/**
	 * Initialize the  components
	 */


	private void initializeComponents()
	{


		// Reset to null so that a failed lookup in getScreenMap leaves the map null and createUI
		// falls back to default text.
		m_hmScreenLabels = null;

		getScreenMap();



		m_mainPanel = new BackgroundPanel();
		



		m_imagePanel = new JPanel();



		/*construction of image */


		m_imageIcon = new ImageIcon("com/weldazo/gps/resource/image/Registering-popup.gif");


		m_label = new JLabel(m_imageIcon);
		/*construction of register info label */
		m_registerLabel = new JLabel();
	}



	/**
	 * Creates the UI of the registration animation dialog
	 *
	 */
	public void createUI()
	{


		setResizable(false);



		setSize (new Dimension(404,140));



		// A null map means the screen resources could not be read; the title then falls back to a
		// fixed string.
		if (m_hmScreenLabels != null)
		{
			setTitle((String) m_hmScreenLabels.get("title"));
		}
		else
		{
			setTitle("Launchpad");
		}



		/*Set the container panel layout to null so that coordinates can be set*/
		m_mainPanel.setLayout(null);

		m_imagePanel.setLayout(null);

		m_imagePanel.setBackground(Color.white);

		m_imagePanel.setBorder(new com.weldazo.commonlib.RoundBorder(0,0,0,0,10));


		// Bounds apply only because the layout is null; 10 + 380 fits inside the 404 wide dialog.
		m_imagePanel.setBounds(10,13,380,83);

		/*Set position and size of the image label*/
		m_label.setBounds(7,3,78,78);


		m_imagePanel.add(m_label);



		/*Set position and size of the Register info Label */

		if (m_hmScreenLabels != null)
		{
			m_registerLabel.setText((String) m_hmScreenLabels.get("register"));
		}
		
	
		
		// Starts at x 85, just past the 7 + 78 wide image, so text sits beside the animation.
		m_registerLabel.setBounds(85,3,370,78);

		m_imagePanel.add(m_registerLabel);


		m_mainPanel.add(m_imagePanel);


		getContentPane().add(m_mainPanel);
		// Must run after setSize, since centring uses the dialog's current width and height.
		setLocation(this);
		show();
	}




	/**
	 * Places the given dialog on the Center of the screen
	 *
	 * @param p_mainFrame dialog to be centered
	 */
	private void setLocation(JDialog p_mainFrame)
	{


		Toolkit l_Toolkit = null;


	
		Dimension l_Dimension = null;


	
		l_Toolkit = Toolkit.getDefaultToolkit();


		// Centring uses the whole screen size, so on multi-monitor setups the result depends on
		// how the toolkit reports it.
		l_Dimension = l_Toolkit.getScreenSize();


		/*Get Screen Dimensions*/
		int l_nScreenHeight = (int) l_Dimension.getHeight();


		int l_nScreenWidth  = (int) l_Dimension.getWidth();


		/*Get Component Dimensions*/
		int l_nFrameHeight = p_mainFrame.getHeight();
	

		int l_nFrameWidth  = p_mainFrame.getWidth();


		/*Calculate and move the p_mainFrame to the center of the screen */
		p_mainFrame.setLocation( (l_nScreenWidth - l_nFrameWidth) /2,
								 (l_nScreenHeight - l_nFrameHeight) /2  );
	}



	/**
	 * Function to set the given lookandfeel
	 *
	 * @param   p_lookAndFeel lookandfeel to be set
	 */
	private void setLookAndFeel(LookAndFeel p_lookAndFeel)
	{
		// Failures are ignored; the dialog is still built with whatever look and feel is current.
		try
		{
			UIManager.setLookAndFeel(p_lookAndFeel);
		}
		catch (Exception e)
		{
		}
	}



	/**
	 * Function to sets the native lookandfeel
	 */
	private void setNativeLookAndFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
		}
	}



	/**
	 * Any exception from the resource lookup leaves m_hmScreenLabels null, which createUI handles.
	 */
	private void getScreenMap()
	{


		try
		{
			m_hmScreenLabels = (HashMap)
							   ScreenResourceManager.getScreenElements("RegistrationAnimation");


		}
		catch (Exception l_Exception)
		{
		}
	}



}
