/*
 * Modal dialog that asks the user to pick one of two options through radio buttons, with all texts
 * read from the "GPSProfile" screen map. The constructor sizes the dialog, centers it on the
 * screen and builds it, but does not show it. OK and Cancel share one GPSListener, which tells
 * them apart by comparing the event source with getOKButton, and disposes the dialog in both
 * cases. Callers read isNewGPSFix to learn the choice; it is true when the first option is
 * selected.
 */
package com.weldazo.startup.ui;

import com.weldazo.startup.service.CorporateLoginHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

/**
 * This class displays GPS fix options to the user
 *
 */

public class GPSDialog extends JDialog {
	private JPasswordField m_jPasswardField;
    private JButton m_okJButton;
    /**
     * Used only for the information label; the other texts set their font through HTML.
     */
    private Font  t3Font = new Font("Tahoma",Font.PLAIN,13);
    
    /**
     * Selected by default, so isNewGPSFix returns true unless the user picks the second option.
     */
    private JRadioButton radioButton1;
    private JRadioButton radioButton2;

    
	/**
	 * Constructor of GPSDialog. 
	 * @param parentFrame
	 */
	public GPSDialog(JFrame parentFrame)
	{
	    //Calling the super class constructor
		super(parentFrame);
		new ImageIcon("com/weldazo/gps/resource/image/Acquiring GPS fix.gif");
		/* Setting modal and other properties for GPSDialog */
		setModal(true);
		// The size must be set before setLocation(this), because centering reads the dialog's
		// width and height.
		setSize(300, 325); 
		setLocation(this);
		setResizable(false);
		createGUI();
	}
	
	/**
	 * This method creates the GUI components of GPSDialog.
	 */
	private void createGUI() {
	       
		/* loading the screen texts */
		CorporateLoginHandler corpLoginHandler = new CorporateLoginHandler();
		// Title and button texts call toString, so a missing key throws NullPointerException; the
		// cast labels just get null text.
		Map map = corpLoginHandler.getScreenMap("GPSProfile");
		
		setTitle(map.get("lbl_screentitle").toString());
		Container contentPane = getContentPane();
		JPanel jPanel1 = new JPanel();
		// Null layout: each component below is placed at fixed setBounds coordinates on a white
		// panel.
		jPanel1.setLayout(null);
		jPanel1.setBackground(Color.white);
		JLabel infoJLabel = new JLabel((String)map.get("lbl_information"));
		infoJLabel.setBounds(20,20,80,20);
		infoJLabel.setFont(t3Font);
		jPanel1.add(infoJLabel);
	
		// Wrapping the text in HTML lets the warning break across lines inside its 260x100 bounds.
		JLabel warnMsgJLabel = new JLabel("<html><FONT FACE=\"TAHOMA\" SIZE=2>" +
	        		(String)map.get("lbl_warnmsg")
	        		+"</Font></html>");
		warnMsgJLabel.setBounds(20,50,260,100);
		jPanel1.add(warnMsgJLabel);
		
		
		// The group keeps exactly one of the two options selected at a time.
		ButtonGroup buttonGroup = new ButtonGroup();
		radioButton1 = new JRadioButton("<html><FONT FACE=\"TAHOMA\" SIZE=2>" +
							(String)map.get("rb_gethelp")+"</Font></html>",true); 
		radioButton1.setBounds(20,170,200,20); 
		radioButton1.setBackground(Color.white);
		buttonGroup.add(radioButton1);
		jPanel1.add(radioButton1);
		
		radioButton2 = new JRadioButton("<html><FONT FACE=\"TAHOMA\" SIZE=2>"+
								(String)map.get("rb_useexisting")+"</Font></html>"); 
		radioButton2.setBounds(20,200,250,40); 
		radioButton2.setBackground(Color.white); 
		// The second option gets a 40-pixel-high box with its text aligned to the top, which
		// leaves room for two lines.
		radioButton2.setVerticalTextPosition(JRadioButton.TOP);
		buttonGroup.add(radioButton2);
		jPanel1.add(radioButton2);
		
		contentPane.add(jPanel1,BorderLayout.CENTER);
		/* Creating button panel */
		JPanel jPanel2 = new JPanel();
		jPanel2.setBackground(Color.white);
		((FlowLayout)jPanel2.getLayout()).setAlignment(FlowLayout.RIGHT);
		((FlowLayout)jPanel2.getLayout()).setHgap(20);
		m_okJButton = new JButton(map.get("btn_ok").toString());
		// One listener instance serves both buttons.
		GPSListener gpsListener = new GPSListener();
		m_okJButton.addActionListener(gpsListener);
		m_okJButton.setMnemonic('O'); 
		jPanel2.add(m_okJButton);
		JButton cancelJButton = new JButton(map.get("btn_cancel").toString());
		cancelJButton.addActionListener(gpsListener);
		cancelJButton.setMnemonic('C'); 
		jPanel2.add(cancelJButton);
		contentPane.add(jPanel2, BorderLayout.SOUTH);
	}

	/**
	 * returns the password field
	 * @return
	 */
	public JPasswordField getPasswardField(){
		return m_jPasswardField;
	}
	
	/**
	 * returns ok button
	 * @return
	 */
	public JButton getOKButton(){
		return m_okJButton;
	}
	
	/**
	 * The radio buttons still exist after dispose, so the answer can be read once the modal dialog
	 * returns.
	 */
	public boolean isNewGPSFix() {
		
		return radioButton1.isSelected();
	}
	
	/**
	 * This method sets the location of dialog
	 * @param dialog
	 */
	
	public void setLocation(JDialog dialog)
	{
		// Centers the dialog: on a 1280x1024 screen, a 300x325 dialog goes to ((1280-300)/2,
		// (1024-325)/2) = (490, 349).
		Toolkit toolkit=null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int)dimension.getHeight();
		int nScreenWidth = (int)dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		//set dialog location
		dialog.setLocation((nScreenWidth-nFrameWidth)/2,
				(nScreenHeight-nFrameHeight)/2);
	}

}
