/*
 * Builds a small dialog that asks for a user name and password and reports the user's choice
 * through shared static flags. createGUI lays out labels, fields and two buttons at fixed
 * positions and wires both buttons to an APNValidationScreenListener, which sets okFlag or
 * cancelFlag and disposes the dialog. The two-argument constructor prefills the fields and shows
 * the dialog modally, so it returns only after a button closes it. The caller can then read the
 * flags and the public text fields.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundButton;
import com.weldazo.commonlib.RoundPanel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
The APNValidationScreen is GUI where EnterPrise User Name and Password will entered 
*/

public class APNValidationScreen 
{

	private JLabel m_userNameLabel;
	private JLabel m_passWordLabel;
	public JTextField m_userNameTextField;
	public JTextField m_passWordTextField;
	private JDialog m_apnDialog;
	private JPanel m_authPanel;

	private JButton m_okButton;
	private JButton m_cancelButton;
	private Map m_apnLabel;
	
	String userName;
	String passWord;

	//Flags for handling the Ok and Cancel operation on the Validation Screen
	public static boolean okFlag;
	/**
	 * Static, so every instance shares it with okFlag. The listener sets one of the two to true
	 * and the other to false before disposing. Both stay false until some dialog has been closed
	 * by a button.
	 */
	public static boolean cancelFlag;


	//Listeners
	private APNValidationScreenListener m_apnValidationScreenListener;

	//Fonts 
	Font m_t2Font= ConstantClass.T2FONT;
	
/**
    APNValidationScreen Constructor which constructs and sets its initial values with default Values
 */
	public APNValidationScreen()
	{	
		createGUI();		
	} 
/**
    APNValidationScreen Constructor which constructs and sets its initial values with the given values and shows the dialog modally
 */
	public APNValidationScreen(String username, String password)
	{
		userName = username;
		passWord = password;
		createGUI();
		// The fields exist only after createGUI, so the given values can be filled in only here.
		m_userNameTextField.setText(userName);
		m_passWordTextField.setText(passWord);
		// Modal must be set before setVisible, which then blocks until the listener disposes the
		// dialog.
		m_apnDialog.setModal(true);
		m_apnDialog.setVisible(true);
	}
	
	public void createGUI()
	{
		try 
		{
			new ScreenResourceManager();
			m_apnLabel = ScreenResourceManager.getScreenElements("APNScreen");
		}catch (FileNotFoundException e) {e.printStackTrace();}	
		
		m_apnDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		// The listener receives the dialog itself so that it can dispose it for either button.
		m_apnValidationScreenListener = new APNValidationScreenListener(m_apnDialog);

		Container c = m_apnDialog.getContentPane();
		c.setBackground(Color.white);
		// With no layout manager, each component is shown only where its setBounds places it.
		c.setLayout(null);

		m_authPanel = new RoundPanel();
		m_authPanel.setLayout(null);
		m_authPanel.setBackground(Color.white);
		m_authPanel.setBounds(10, 10, 265, 90);
	
		m_userNameLabel = new JLabel((String)m_apnLabel.get("UserName"));
		m_userNameLabel.setBounds(20, 20, 120, 20);	
		m_authPanel.add(m_userNameLabel);
		m_userNameLabel.setFont(m_t2Font);
		
		m_userNameTextField = new JTextField();
		m_userNameTextField.setBounds(135, 20, 120, 20);
		m_authPanel.add(m_userNameTextField);
		m_userNameTextField.setFont(m_t2Font);	
		
		m_passWordLabel = new JLabel((String)m_apnLabel.get("PassWord"));
		m_passWordLabel.setBounds(20, 50, 120, 20);
		m_authPanel.add(m_passWordLabel);	
		m_passWordLabel.setFont(m_t2Font);	
		
		// The field is declared as JTextField but built as JPasswordField, so typed characters are
		// masked while getText still returns the entered text.
		m_passWordTextField = new JPasswordField();
		m_passWordTextField.setBounds(135,50,120,20);
		m_authPanel.add(m_passWordTextField);	
		m_passWordTextField.setFont(m_t2Font);	

		
		//buttons
		m_okButton = new RoundButton((String)m_apnLabel.get("ok"));
		m_okButton.setBounds(50, 110, 80, 20);
		m_okButton.setActionCommand("ok");
		m_okButton.setFont(m_t2Font);	
		m_okButton.addActionListener(m_apnValidationScreenListener);
		c.add(m_okButton);
		
		m_cancelButton = new RoundButton((String)m_apnLabel.get("cancel"));
		m_cancelButton.setBounds(140, 110, 80, 20);
		m_cancelButton.setActionCommand("cancel");	
		m_cancelButton.setFont(m_t2Font);	
		m_cancelButton.addActionListener(m_apnValidationScreenListener);
		c.add(m_cancelButton);

		c.add(m_authPanel);		
	
		m_apnDialog.setSize(300,160);	
		// This call must follow setSize, because centring uses the dialog's current width and
		// height.
		setLocation(m_apnDialog);
		m_apnDialog.setResizable(false);
		m_apnDialog.setTitle((String)m_apnLabel.get("AuthScreen"));
		m_apnDialog.setFont(m_t2Font);	
	}
	
	public void setLocation(JDialog dialog)
	{
		Toolkit toolkit = null;
 		Dimension dimension = null;
		
		
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		
		int nScreenHeight = (int)dimension.getHeight();
		int nScreenWidth = (int)dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		
		// For example, a 1024x768 screen and a 300x160 dialog give ((1024-300)/2, (768-160)/2) =
		// (362, 304).
		dialog.setLocation((nScreenWidth-nFrameWidth)/2,(nScreenHeight-nFrameHeight)/2);
	}	     
	     
}
