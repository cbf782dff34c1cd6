/*
 * Shows a small fixed-size dialog, owned by the launch pad's main frame, with an animated GIF and
 * a localized registering message while registration is under way. The static getter creates one
 * instance lazily and hands back that same instance until it is disposed. The constructor loads
 * the screen labels first, then builds the components, then lays them out with absolute bounds and
 * centers the dialog on screen. Disposing clears the static reference, so the next getter call
 * builds a fresh dialog.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.BackgroundPanel;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This is a animation display class before registarion done.
 * 
 */
public class RegistrationAnimationUI extends JDialog { 
	private static final long	serialVersionUID	= 7854481888954990690L;
	private BackgroundPanel		m_mainPanel;
	private ImageIcon			m_imageIcon;
	private JLabel				m_label;	
	private HashMap				m_hmScreenLabels;
	private JPanel				m_imagePanel;
	private JLabel				m_registerLabel;
	private static RegistrationAnimationUI registrationAnimationUI = null;
	/**
	 * Returns the cached dialog, building a new one when none exists yet or when dispose cleared
	 * the previous one.
	 */
	public static RegistrationAnimationUI getRegistrationAnimationUI()
	{
		if(registrationAnimationUI == null){
		registrationAnimationUI = new RegistrationAnimationUI();
		}
		return registrationAnimationUI;
		
	}
	private RegistrationAnimationUI() { 
		super(LaunchPadUI.getLaunchPadUI().getMainFrame());
		initializeComponents();
		createUI();		
	}
	private void initializeComponents()
	{
		m_hmScreenLabels = null;
		// Must run before createUI, since both the title and the message text are read from the
		// map loaded here.
		getScreenMap();
		
		m_mainPanel = new BackgroundPanel();		
		m_imagePanel= new JPanel();		
		m_imageIcon = new ImageIcon(ResourceManager.getResourceManager()
				.getResourceURL("com/weldazo/gps/resource/image/Registering-popup.gif"));		
		m_label = new JLabel( m_imageIcon );	
		m_registerLabel = new JLabel();
	
	}
	private void createUI() { 		
		this.setResizable(false);
		this.setSize(new Dimension(304, 140));
		
		// When the labels could not be loaded the map stays null and the literal fallback title is
		// used.
		if(null != m_hmScreenLabels)
			this.setTitle((String)m_hmScreenLabels.get("title"));
		else
			this.setTitle("FB");
		
		// Null layouts mean every child is placed only by its setBounds call below.
		m_mainPanel.setLayout(null);
		m_imagePanel.setLayout(null);
		m_imagePanel.setBackground(Color.white);		
		com.weldazo.commonlib.RoundBorder roundBorder = new com.weldazo.commonlib.RoundBorder(0, 0, 0, 0, 10);
		m_imagePanel.setBorder(roundBorder);
		// Places a 278x83 white rounded box inside the 304x140 dialog, leaving a 10 px margin on
		// the left.
		m_imagePanel.setBounds(10,13,278,83);		
		m_label.setBounds(7,3,78,78);
		m_imagePanel.add(m_label);
		
		// The text is wrapped in html so the JLabel wraps it within its 177 px width; without
		// labels the label stays empty.
		if(null != m_hmScreenLabels)
			m_registerLabel.setText("<html>" + (String)m_hmScreenLabels.get("register") + "</html>");
		m_registerLabel.setFont(ConstantClass.T3FONT);
		m_registerLabel.setBounds(90, 3, 177, 78);
		m_imagePanel.add(m_registerLabel);
				
		m_mainPanel.add(m_imagePanel);
		getContentPane().add(m_mainPanel);
		
		// Centers the dialog on the screen.
		setLocation(this);
	}
	/**
	 * Sets the location of the window
	 * 
	 * @param aboutErrorDialog
	 */
	private void setLocation(JDialog aboutErrorDialog) {
		Toolkit tool = null;
		Dimension dimen = null;
		tool = Toolkit.getDefaultToolkit();
		dimen = tool.getScreenSize();
		// Example: on a 1920x1080 screen the 304x140 dialog lands at ((1920-304)/2, (1080-140)/2)
		// = (808, 470). This relies on setSize having run first.
		int nHeight = (int) dimen.getHeight();
		int nWidth = (int) dimen.getWidth();
		int nFrameHeight = aboutErrorDialog.getHeight();
		int nFrameWidth = aboutErrorDialog.getWidth();
		aboutErrorDialog.setLocation((nWidth - nFrameWidth) / 2,
				(nHeight - nFrameHeight) / 2);
	}
	
	private void getScreenMap() { 
		try { 
			// Any exception, including a failed cast, leaves the map null and triggers the
			// fallbacks in createUI.
			m_hmScreenLabels = (HashMap) ScreenResourceManager
					.getScreenElements("RegistrationAnimation");
		} catch (Exception  exception) { 
			//Intentional - when failed, the title will be shown as FB (internal fallback).
		}
	}
	public void dispose() 
	{
		super.dispose();
		// Drops the singleton reference so a later getter call recreates the dialog.
		registrationAnimationUI = null;
	}
}
