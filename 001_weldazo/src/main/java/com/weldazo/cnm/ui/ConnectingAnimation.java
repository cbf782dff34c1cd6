/*
 * Shows a dialog, parented to the launch pad frame, with an image on the left and the text
 * Connecting beside it, centred on the screen. The constructor fetches a label map, builds the
 * components, and lays them out and shows the dialog in createUI. Only after that does it set the
 * dialog modal. The registering label is public and can be reached from outside the class while
 * the dialog is open.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundPanel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConnectingAnimation extends JDialog{
	
	RoundPanel m_mainPanel;
	
	ImageIcon m_imageIcon;

	JLabel m_label;
	
	ScreenResourceManager m_srm;
	
	HashMap m_hmScreenLabels;
	
	JPanel m_imagePanel;
	
	public JLabel m_registerLabel;
	
	Font m_t2Font = ConstantClass.T2FONT;
	
	public ConnectingAnimation() {
		
		super(LaunchPad.getLaunchPadFrame());
		
		m_srm = new ScreenResourceManager();
		
		initializeComponents();
		
		createUI();
				
		setModal(true);
		
	}

	private void initializeComponents() {
		
		
		m_hmScreenLabels = null;
		
		getScreenMap();
		
		m_mainPanel = new RoundPanel();
		
		m_imagePanel = new JPanel();
		
		m_imageIcon = new ImageIcon("com/weldazo/gps/resource/image/Registering-popup.gif");
		
		m_label = new JLabel(m_imageIcon);	
		
		m_registerLabel = new JLabel();
		
	}

	public void createUI()
	{
		setResizable(false);
		
		setSize(new Dimension(400,120));	
				
		if (m_hmScreenLabels != null)
		{
			setTitle("Connecting");
		}//if
		else
		{
			setTitle("Connecting");
		}//else
		
		setFont(m_t2Font);
		
		m_mainPanel.setLayout(null);
		
		m_imagePanel.setLayout(null);
		m_imagePanel.setBackground(Color.white);
		
		// Positions are absolute because both panels use a null layout. The image label takes the
		// left 78 by 78 pixels, and the text starts at x 91.
		m_imagePanel.setBounds(2,2,400,120);
								
		m_label.setBounds(7,3,78,78);
		
		m_label.setFont(m_t2Font);
		
		m_imagePanel.add(m_label);
		
		m_registerLabel.setText("Connecting");
		
		m_registerLabel.setFont(m_t2Font);
		
		m_registerLabel.setBounds(91, 3, 350, 78);
		
		m_imagePanel.add(m_registerLabel);
		
		m_mainPanel.add(m_imagePanel);

		 // add the display panel to the frame			
		getContentPane().add(m_mainPanel);		
		
		setLocation(this);
		
		setVisible(true);
	}
	
	/**
	 * Centres the dialog using the 400 by 120 size set in createUI. On a 1024 by 768 screen this
	 * gives (312, 324).
	 */
	private void setLocation(JDialog dialog)
    {
        Toolkit toolkit = null;        
        
        Dimension dimension = null;
        
        toolkit		= Toolkit.getDefaultToolkit();
                
        dimension 	= toolkit.getScreenSize();

        int nScreenHeight = (int) dimension.getHeight();

        int nScreenWidth = (int) dimension.getWidth();
         
        int nFrameHeight = dialog.getHeight();

        int nFrameWidth =  dialog.getWidth();
        
        dialog.setLocation((nScreenWidth - nFrameWidth)/2,(nScreenHeight - nFrameHeight)/2);
    }//setLocation
	
	/**
	 * Any exception from the lookup is swallowed, so the map simply stays null.
	 */
	private void getScreenMap() 
	{
		try 
		{						
			m_hmScreenLabels = (HashMap) ScreenResourceManager.getScreenElements("RegistrationAnimation");
			
		}//try
		catch (Exception exp) 
		{
		}//catch
	}//getScreenMap	
}
