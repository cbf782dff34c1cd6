/*
 * Shows a small modal-less "registering" dialog containing an animated image and a localized
 * message, centred on the screen and owned by the launch pad frame. The instance is a lazily
 * created singleton. Its constructor builds and shows the dialog under the system look and feel,
 * then switches back to the previous one. Screen text comes from the "RegistrationAnimation"
 * screen map, and the dialog falls back to defaults when that map cannot be loaded.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.BackgroundPanel;
import com.weldazo.commonlib.ConstantClass;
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

public class RegistrationAnimation extends JDialog 
{
	private ClassLoader classLoader=getClass().getClassLoader();
	
	private static final long serialVersionUID = 7854481888954990690L;
	
	// Variables
	BackgroundPanel m_mainPanel;
	ImageIcon m_imageIcon;
	JLabel m_label;
	ScreenResourceManager m_srm;
	HashMap m_hmScreenLabels;
	JPanel m_imagePanel;
	JLabel m_registerLabel;
	/**
	 * Created on the first getRegistrationAnimation call and never reset, so later calls return
	 * the same dialog.
	 */
	private static RegistrationAnimation registrationAnimation =null;
	
	/**
	 * The first call also makes the dialog visible, because createUI ends with setVisible(true).
	 */
	public static RegistrationAnimation getRegistrationAnimation()
	{
		if (registrationAnimation== null)
		{
			registrationAnimation = new RegistrationAnimation();
		}

		return registrationAnimation;
	}
	
	/**
	 * Builds and shows the dialog using the system look and feel,
	 * then restores the previous look and feel.
	 */
	private RegistrationAnimation() {
		super(LaunchPad.getLaunchPadFrame());
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		initializeComponents();
		createUI();
		// Restores the previous look and feel so that only this dialog's components use the system
		// one.
		setLookAndFeel(oldLookAndFeel);
	}


	/**
	 * Initializes various UI components used in this panel.
	 */
	private void initializeComponents() {
		m_srm = new ScreenResourceManager ();
		m_hmScreenLabels=null;
		getScreenMap();
		
		m_mainPanel = new BackgroundPanel();
		
		m_imagePanel = new JPanel();

		m_imageIcon = new ImageIcon(classLoader.getResource(
		"com/weldazo/gps/resource/image/Registering-popup.gif"));
		
		m_label = new JLabel(m_imageIcon);
		
		m_registerLabel = new JLabel();
	}
	
  
 /**
  * Creates UI
  */
 public void createUI() 
 {
	 setResizable(false);
	 setSize(new Dimension(304, 140));
	 // A null map means loading failed, so a fixed title is used instead.
	 if (m_hmScreenLabels != null)
	 {
		 setTitle((String) m_hmScreenLabels.get("title"));
	 }
	 else
	 {
		 setTitle("Launchpad");
	 }

	 m_mainPanel.setLayout(null);
	 
	 m_imagePanel.setLayout(null);
	 m_imagePanel.setBackground(Color.white);
	 m_imagePanel.setBorder(new com.weldazo.commonlib.RoundBorder(0, 0, 0, 0, 10));
	 m_imagePanel.setBounds(10, 13, 278, 83);
	 m_label.setBounds(7,3,78,78);

	 m_imagePanel.add(m_label);
	 
	 // Like the title, the text is set only when the screen map was loaded.
	 if (m_hmScreenLabels != null)
	 {
		 m_registerLabel.setText("<html>"+(String)m_hmScreenLabels.get("register")+"</html>");
	 }
	 m_registerLabel.setFont(ConstantClass.T3FONT);
	 m_registerLabel.setBounds(90,3,177,78);
	 m_imagePanel.add(m_registerLabel);
	 m_mainPanel.add(m_imagePanel);
	 getContentPane().add(m_mainPanel);
	 
	 // Must run after setSize, because the centring reads the dialog's current width and height.
	 setLocation(this);
	 setVisible(true);
 }
 
 /**
  * Centres using the full screen size. Example: a 1024 by 768 screen and the 304 by 140 dialog
  * give (360, 314).
  */
 private void setLocation(JDialog dialog) {
	 Toolkit tk = null;
	 Dimension dm = null;
	 tk = Toolkit.getDefaultToolkit();
	 dm = tk.getScreenSize();
	 int nScreenHeight = (int)dm.getHeight();
	 int nScreenWidth = (int)dm.getWidth();
	 int nFrameHeight = dialog.getHeight();
	 int nFrameWidth = dialog.getWidth();
	 dialog.setLocation((nScreenWidth-nFrameWidth)/2,(nScreenHeight-nFrameHeight)/2);
 }

 /**
  * Failures are ignored, leaving whatever look and feel is current.
  */
 private void setLookAndFeel(LookAndFeel lookAndFeel) {
	 try
	 {
		 UIManager.setLookAndFeel(lookAndFeel);
	 } catch (Exception e) 
	 {
	 }
 }
 
 private void setNativeLookAndFeel() {
	 try
	 {
		 UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	 } catch (Exception e) {
	 }
 }

 private void getScreenMap()
 {
	 try
	 {
		 // Exceptions leave the map null, which createUI checks before using it.
		 m_hmScreenLabels=(HashMap)m_srm.getScreenElements("RegistrationAnimation");
	 }catch(Exception e){
	 }
 }
 
}
