/*
 * Builds a modal login dialog with a user list, password field, remember-password check box and
 * OK/Cancel buttons, taking its texts from the "CorporateLogin" screen map of the login handler.
 * One LoginListener instance serves the combo box and both buttons, and it reads and changes this
 * dialog through the getters and setters below. The dialog pre-fills the stored password for the
 * first listed user. Closing it without the login flag set ends the process.
 */
package com.weldazo.startup.ui;

import com.weldazo.startup.service.CorporateLoginHandler;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

public class LoginDialog extends JDialog{
	
	private JLabel                    m_userJLabel;
	private JComboBox                 m_userJComboBox;
	
	private JPasswordField            m_jPasswardField;
	
	/**
	* Remember password check box
	*/
	private JCheckBox                 m_jCheckBox;
	
	/**
	* OK Button
	*/
	private JButton                   m_okJButton;
	
	/**
	 * True when the password field needs typing rather than holding a stored password. It starts
	 * true only if the first user has no stored password, and the listener resets it whenever
	 * another user is picked.
	 */
	private boolean m_bUserEnteredPwd = false;
	
	private CorporateLoginHandler m_corporateLoginHandler = null;
	
	/**
	 * Set by the listener after authentication; the window-closed handler reads it to decide
	 * whether to exit.
	 */
	boolean m_bLoginStatus  = false;

	
	public LoginDialog(CorporateLoginHandler corporateLoginHandler) {
		super();
		m_corporateLoginHandler  = corporateLoginHandler;
		setSize(350,225);
		setLocation(200,200);
		// Modal, so setVisible(true) blocks the caller until the dialog is disposed.
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		createGUI();
	}

	private void createGUI() {
		
       Map map =m_corporateLoginHandler.getScreenMap("CorporateLogin");
       
       setTitle((String)map.get("lbl_screentitle"));
	  
       Container contentPane = getContentPane();
	   
	   JPanel jPanel1 = new JPanel();
	   // Null layout: every child is placed by the explicit setBounds calls that follow.
	   jPanel1.setLayout(null);
	   
	   Icon icon=new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
	   JLabel infoJLabel = new JLabel((String) map.get("lbl_information"),icon,SwingConstants.TRAILING);
	   infoJLabel.setBounds(20, 20, 150, 50);
	   
	   m_userJLabel = new JLabel((String) map.get("lbl_userName"));
	   m_userJLabel.setBounds(20,80,80,20);
	   
	   String strRememberdPwd = null;
	   // The same listener instance is shared by the combo box and both buttons, and it tells them
	   // apart by event source.
	   ActionListener actionListener = new   LoginListener();
	   

	   List usersList  =  m_corporateLoginHandler.getAllUserNames();
	   m_userJComboBox  =  new JComboBox(usersList.toArray());
	   m_userJComboBox.setBounds(120,80,180,20);
	   m_userJComboBox.addActionListener(actionListener);
	   jPanel1.add(m_userJComboBox);
	   
	   // The combo box starts on the first entry, so that user's stored password is the one
	   // pre-filled; an empty user list makes get(0) throw IndexOutOfBoundsException.
	   String strUser = (String)usersList.get(0);
	   strRememberdPwd    = m_corporateLoginHandler.getPassword(strUser);
	   if(strRememberdPwd == null)
	     m_bUserEnteredPwd = true;
	   
	   jPanel1.add(infoJLabel);
	   jPanel1.add(m_userJLabel);
	   
	   JLabel jLabel1 = new JLabel(map.get("lbl_password").toString());
	   m_jPasswardField = new JPasswordField();
	   jLabel1.setBounds(20,110,80,20);
	   m_jPasswardField.setBounds(120,110,180,20);
	   			
	   if(!m_bUserEnteredPwd)	   
	     m_jPasswardField.setText(strRememberdPwd);
	   
	   jPanel1.add(jLabel1);
	   jPanel1.add(m_jPasswardField);
	   
	   
	   // Checked at start exactly when a stored password was found and pre-filled.
	   m_jCheckBox = new JCheckBox((String)map.get("lbl_remember_password"),!m_bUserEnteredPwd);	   
	   m_jCheckBox.setBounds(20,140,200,20);
	   jPanel1.add(m_jCheckBox);
	   
	   contentPane.add(jPanel1,BorderLayout.CENTER);
	   
	   JPanel jPanel2 = new JPanel();;
	   ((FlowLayout)jPanel2.getLayout()).setAlignment(FlowLayout.RIGHT);
	   ((FlowLayout)jPanel2.getLayout()).setHgap(20);
	   
	   m_okJButton = new JButton((String)map.get("btn_ok"));
	   m_okJButton.setMnemonic('O');
	   m_okJButton.addActionListener(actionListener);
	   jPanel2.add(m_okJButton);
	   // Pressing Enter in any field triggers OK.
	   getRootPane().setDefaultButton(m_okJButton);
	   
	   JButton  cancelJButton = new JButton((String)map.get("btn_cancel"));
	   cancelJButton.setMnemonic('C');
	   cancelJButton.addActionListener(actionListener);
	   jPanel2.add(cancelJButton);
	   
	   contentPane.add(jPanel2,BorderLayout.SOUTH);
	   
	   // Closing the dialog without a successful login exits the application
	   addWindowListener(new WindowAdapter()
				{
					// windowClosed runs after dispose, whether from the close box
					// (DISPOSE_ON_CLOSE) or from the listener. A successful login sets the flag
					// before dispose, so only unsuccessful closes reach System.exit.
					public void windowClosed(WindowEvent we)
					{
						if( !m_bLoginStatus )	
						{
							dispose();		
							System.exit(0);
						}
					}
				});
     
	}
	
	public String getSelectedUser(){
		
		return (String)m_userJComboBox.getSelectedItem(); 
	}
	
	public JPasswordField  getPasswardField(){
		return m_jPasswardField;
	}
	
	public JButton  getOKButton(){
		return m_okJButton;
	}
	
	public JCheckBox getRememberCheckBox(){
		return m_jCheckBox;
	}
	
	public JComboBox getUserComboBox(){
		return m_userJComboBox;
	}
	
	public void setUserEnteredPwd( boolean  isUserEnteredPwd){
		m_bUserEnteredPwd = isUserEnteredPwd;
	}
	
	public boolean isUserEnteredPwd(){
		return m_bUserEnteredPwd;
	}
	
	public void setLoginStatus(boolean bLoginStatus){
		
		m_bLoginStatus = bLoginStatus;
	}
	
	
	public static void main(String[] argv){
		
		LoginDialog loginDialog = new LoginDialog(null);
		loginDialog.setVisible(true);
		
		
	}
	

}
