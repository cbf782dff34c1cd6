/*
 * Builds a panel for entering an APN plus a username, a password and a prompt-for-credentials
 * checkbox, labelled from the "APNScreen" resources. Components are placed with absolute bounds:
 * the APN row sits at the top, and the credential controls are in an etched sub-panel. Key
 * listeners on all three text fields enable the owning AddAPNTab's apply and OK buttons only while
 * the APN field is non-empty.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Allows user to enter APN information
 */
public class CreateAPN extends JPanel {
	
	JLabel m_apnLabel;	
	JLabel m_userNameLabel;
	JLabel m_passWordLabel;
	JTextField m_apnTextField;
	JTextField m_userNameTextField;
	JTextField m_passWordTextField;		
	JCheckBox m_promptCheckBox;
	JCheckBox m_securityCheckBox;
	private JPanel m_secPanel;
	private Map m_apnLabelMap;
	/**
	 * Owning tab whose m_applyButton and m_okButton the key listeners enable and disable; the
	 * listeners read it when each key is released.
	 */
	AddAPNTab m_addAPNTab;
	Font m_t2Font = ConstantClass.T2FONT;
	
	
	public CreateAPN(AddAPNTab addAPNTab){						
		try{
			new ScreenResourceManager();
			m_apnLabelMap = ScreenResourceManager.getScreenElements("APNScreen");
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		} 	
		m_addAPNTab = addAPNTab;
		createGUI();
				
	}
	/**
	 * Create the GUI
	 */
	public void createGUI(){
		m_apnLabel = new JLabel((String)m_apnLabelMap.get("apn"));
		m_apnLabel.setBounds(10, 10, 60, 20);
		// The APN label and field are created disabled.
		m_apnLabel.setEnabled(false);
		m_apnLabel.setFont(m_t2Font);
		m_apnTextField = new JTextField();
		m_apnTextField.setBounds(80, 10, 275, 20);
		m_apnTextField.setEnabled(false);
		m_apnTextField.setFont(m_t2Font);
		// After each key release the buttons follow the APN text: typing "a" enables them, and
		// deleting it disables them again. A lone space counts as non-empty.
		m_apnTextField.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent ke)
			{
				if(m_apnTextField.getText().equals(""))
				{
					m_addAPNTab.m_applyButton.setEnabled(false);
					m_addAPNTab.m_okButton.setEnabled(false);
				}
				else
				{
					m_addAPNTab.m_applyButton.setEnabled(true);
					m_addAPNTab.m_okButton.setEnabled(true);
				}
			}
		});
		m_secPanel = new JPanel();
		m_secPanel.setBounds(10, 40, 350, 100);
		m_secPanel.setLayout(null);
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		m_secPanel.setBorder(etchedBorder);
		
		m_userNameLabel = new JLabel((String)m_apnLabelMap.get("username"));
		m_userNameLabel.setBounds(10, 10, 90, 20);
		m_secPanel.add(m_userNameLabel);
		m_userNameLabel.setFont(m_t2Font);
		m_userNameTextField = new JTextField();
		m_userNameTextField.setBounds(110, 10, 150, 20);
		m_secPanel.add(m_userNameTextField);
		m_userNameTextField.setFont(m_t2Font);
		// Checks the APN field, not this one, so typing a username alone never enables the
		// buttons.
		m_userNameTextField.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent k)
			{
				if(m_apnTextField.getText().equals(""))
				{
					m_addAPNTab.m_applyButton.setEnabled(false);
					m_addAPNTab.m_okButton.setEnabled(false);
				}
				else
				{
					m_addAPNTab.m_applyButton.setEnabled(true);
					m_addAPNTab.m_okButton.setEnabled(true);
				}
			}
		});
		m_passWordLabel = new JLabel((String)m_apnLabelMap.get("password"));
		m_passWordLabel.setBounds(10, 40, 90, 20);
		m_secPanel.add(m_passWordLabel);
		m_passWordLabel.setFont(m_t2Font);
		// A JPasswordField masks what is typed but is stored here in a JTextField reference.
		m_passWordTextField = new JPasswordField();
		m_passWordTextField.setBounds(110, 40, 150, 20);
		m_secPanel.add(m_passWordTextField);
		m_passWordTextField.setFont(m_t2Font);
		m_passWordTextField.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				if(m_apnTextField.getText().equals(""))
				{
					m_addAPNTab.m_applyButton.setEnabled(false);
						m_addAPNTab.m_okButton.setEnabled(false);
				}
				else
				{
					m_addAPNTab.m_applyButton.setEnabled(true);
					m_addAPNTab.m_okButton.setEnabled(true);
				}
			}
		});
		m_promptCheckBox = new JCheckBox((String)m_apnLabelMap.get("credentials"));
		m_promptCheckBox.setBounds(10, 70, 180, 20);
		m_promptCheckBox.setFont(m_t2Font);
		m_secPanel.add(m_promptCheckBox);

		// With a null layout, the setBounds calls above fix every position; the sub-panel's
		// children are placed relative to the sub-panel at (10, 40).
		this.setLayout(null);
		this.add(m_apnLabel);
		this.add(m_apnTextField);
		this.add(m_secPanel);
		// The size must be set before setLocation, which reads the width and height.
		this.setSize(360,240);
		setLocation(this);
		this.setVisible(true);
	}
	public void setLocation(JPanel dialog){
        //Set screen location
        Toolkit toolkit = null;
        Dimension dimension = null;
        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();
        int nScreenHeight = (int)dimension.getHeight();
        int nScreenWidth = (int)dimension.getWidth();
        int nFrameHeight = dialog.getHeight();
        int nFrameWidth = dialog.getWidth();
        // For a 1280x1024 screen and a 360x240 panel, this gives ((1280-360)/2, (1024-240)/2) =
        // (460, 392).
        dialog.setLocation((nScreenWidth - nFrameWidth)/2, (nScreenHeight - nFrameHeight)/2);
	}

}
