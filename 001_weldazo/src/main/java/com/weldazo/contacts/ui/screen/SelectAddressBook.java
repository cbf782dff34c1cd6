package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.event.SelectAddressBookListener;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * This class extends JDialog
 * Description : This Class creates Screen For SelectAddressBook
 * 
 */

public class SelectAddressBook extends JDialog {
	
	/**
	 * JPanel
	 */
	private JPanel m_mainJPanel = new JPanel();
	
	/**
	 * JLabel
	 */
	private JLabel m_selectJLabel;
	
	/**
	 * JLabel
	 */
	private JLabel m_selectJLabel1;
	/**
	 * JButton
	 */
	private JButton m_okJButton;
	
	/**
	 * JButton
	 */
	private JButton m_cancelJButton;
	
	private List m_lstSelectedList;
	
	/**
	 * JRadioButton
	 */
	public JRadioButton m_simJRadioButton;
	
	/**
	 * JRadioButton
	 */
	public JRadioButton m_utJRadioButton;
	
	private String m_strImportFileName;
	/**
	 * Contains the Component Title and Labels
	 */
	private HashMap m_hmScreenLabels;
	
	/**
	 * String
	 */
	private String m_strScreenFile = "SelectAddressBook";
	
	private static SelectAddressBook m_instance;
		
	/**
	 * Reference object for NewContactsUI class
	 */
	public NewContactsUI m_parent;
	
	/**
	 * Chooses which label is used for the second line: "SelectLabel1" when true, "SelectLabel2"
	 * otherwise.
	 */
	public boolean m_labelCheck;
	/**
	 * Constructor 
	 * Precondition : 
	 * Parameter    : pass List, String, NewContactsUI, boolean, JFrame
	 */
	public SelectAddressBook(List lstSelectedList, String strImportFileName, NewContactsUI m_parent, boolean labelValue,JFrame parentFrame){
		super(parentFrame);
		this.m_parent = m_parent;
		m_lstSelectedList = lstSelectedList;
		m_strImportFileName = strImportFileName;		
		m_labelCheck = labelValue;
		
		// Only the newest dialog is kept; the static exit() disposes that one only.
		m_instance = this;
		
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		// Without the label map no component is created; showGUI() would then show an empty panel.
		if(m_hmScreenLabels!=null){
			setTitle((String)m_hmScreenLabels.get("Title"));
			TitledBorder titled = BorderFactory.createTitledBorder("");
			m_mainJPanel.setBorder(titled);
			m_mainJPanel.setLayout(null);
			//Creation of JLabel
			m_selectJLabel = new JLabel((String)m_hmScreenLabels.get("SelectLabel"));
			m_selectJLabel.setBounds(30, 30, 280, 20);
			m_mainJPanel.add(m_selectJLabel);
			if(m_labelCheck) {
				//Creation of JLabel
				m_selectJLabel1 = new JLabel((String)m_hmScreenLabels.get("SelectLabel1"));
			} else {
				//Creation of JLabel
				m_selectJLabel1 = new JLabel((String)m_hmScreenLabels.get("SelectLabel2"));
			}
			m_selectJLabel1.setBounds(30, 50, 280, 20);
			m_mainJPanel.add(m_selectJLabel1);
			
			//Creation of JRadioButton
			m_simJRadioButton = new JRadioButton((String)m_hmScreenLabels.get("SimButton"));						
			m_simJRadioButton.setActionCommand("sim");
			
			//Creation of JRadioButton
			m_utJRadioButton = new JRadioButton((String)m_hmScreenLabels.get("UtButton"));
			m_utJRadioButton.setActionCommand("ut");
			
			//Creation of ButtonGroup
			ButtonGroup group = new ButtonGroup();
			group.add(m_simJRadioButton);
			group.add(m_utJRadioButton);
			
			// In every branch one supported store is preselected, so OK starts with a choice; if
			// neither store is supported, nothing is shown or selected.
			if(ConstantClass.supportUT && ConstantClass.supportSIM) {
				m_simJRadioButton.setBounds(30, 88, 150, 30);
				m_utJRadioButton.setBounds(30, 118, 150, 30);
				m_simJRadioButton.setSelected(true);
				m_mainJPanel.add(m_simJRadioButton);
				m_mainJPanel.add(m_utJRadioButton);
			} else if(ConstantClass.supportUT && !ConstantClass.supportSIM) {
				m_utJRadioButton.setBounds(30, 105, 150, 30);
				m_utJRadioButton.setSelected(true);
				m_mainJPanel.add(m_utJRadioButton);							
			} else if(!ConstantClass.supportUT && ConstantClass.supportSIM) {
				m_simJRadioButton.setBounds(30, 105, 150, 30);
				m_simJRadioButton.setSelected(true);
				m_mainJPanel.add(m_simJRadioButton);
			}
			
			
			//Creation of JButton
			m_okJButton = new JButton((String)m_hmScreenLabels.get("OkButton"));
			m_okJButton.setBounds(30, 170, 80, 24);
			m_okJButton.setActionCommand("ok");
			m_mainJPanel.add(m_okJButton);
			//Creation of JButton
			m_cancelJButton = new JButton((String)m_hmScreenLabels.get("CancelButton"));
			m_cancelJButton.setBounds(125, 170, 90, 24);
			m_cancelJButton.setActionCommand("cancel");
			m_mainJPanel.add(m_cancelJButton);
			
			this.addKeyListener(new MyKeyListener());
			
			// Focus drives selection: gaining focus selects a button and losing it deselects it,
			// so the selection follows keyboard focus.
			m_utJRadioButton.addFocusListener(new MyFocusListener(m_utJRadioButton));			
			m_simJRadioButton.addFocusListener(new MyFocusListener(m_simJRadioButton));
					
			
			m_okJButton.addActionListener(new SelectAddressBookListener(m_lstSelectedList,this,m_strImportFileName, m_parent));
			// Cancel is given a null list, so its listener never receives the contacts.
			m_cancelJButton.addActionListener(new SelectAddressBookListener(null,this,m_strImportFileName, m_parent));
		} else {
			JOptionPane.showMessageDialog(m_parent,getMessage("CTM_0019"),"Error",JOptionPane.ERROR_MESSAGE);
		}
	}
	/**
     * This method used for retrieve message from MessageController
     * 
	 * @param strMsgCode
     * @param : String
	 * @return : String
     */
	private String getMessage(String strMsgCode) {
		String strMsg = "";
		try {
			// Returns an empty string whenever the lookup fails, and unlike ChooseExportType there
			// is no fallback text.
			strMsg = MessageController.getMessage(strMsgCode);
		}catch(Exception ec) {
			try {
				// Getting Instance of LogController Class For Capturing Log
				LogController logController = LogController.getLogController();
				logController.addLogMsg("event", "error", ec.getMessage());
			} catch (IOException ioe) {
				MessageHandler.displayMessage(ioe.getMessage());
			}
		}
		return strMsg;
	}
	/**
	 * This Inner Class Listen The Focus Events
	 * 
	 * Precondition : Pass JRadioButton object
	 */
	private class MyFocusListener implements FocusListener{
		
		JRadioButton component;
		
		MyFocusListener(JRadioButton rb){
			component = rb;
		}
		/**
	     * This Method Used for Set Attributes To Components Gaining Focus
	     * 
		 * @param : FocusEvent
		 * @return : void
	     */
		public void focusGained(FocusEvent e) {
			// Inside a ButtonGroup this also clears the other radio button.
			component.setSelected(true);			
		}
		/**
	     * This Method Used for Set Attributes To Components Losing Focus
	     * 
	     * @param : FocusEvent
		 * @return : void
	     */
		public void focusLost(FocusEvent e) {
			component.setSelected(false);	
		}
	}
	/**
	 * This Inner Class Listen The Key Events
	 * 
	 * Precondition :
	 * Parameter    :
	 */
	private class MyKeyListener implements KeyListener{
		/**
	     * This Method Used for Set Attributes To Components Key Events
	     * 
		 * @param : KeyEvent
		 * @return : void
	     */
		public void keyPressed(KeyEvent e) {	
			
			if(e.getKeyCode() == KeyEvent.VK_UP){
				if(m_utJRadioButton.isSelected()){
					m_utJRadioButton.setSelected(false);
					m_simJRadioButton.setSelected(true);
					m_simJRadioButton.requestFocus();
				}
			}	
			// When UT is selected it is cleared first, and since SIM is not selected the second
			// check then does nothing, so DOWN on UT leaves no choice selected.
			if(e.getKeyCode() == KeyEvent.VK_DOWN){
				if(m_utJRadioButton.isSelected()){
					m_utJRadioButton.setSelected(false);						
				}
				if(m_simJRadioButton.isSelected()){
					m_simJRadioButton.setSelected(false);
					m_utJRadioButton.setSelected(true);
					m_utJRadioButton.requestFocus();
				}
			}
		}
		/**
	     * This Method Used for Set Attributes To Components Key Events
	     * 
		 * @param : KeyEvent
		 * @return : void
	     */
		public void keyReleased(KeyEvent e) {
		}
		/**
	     * This Method Used for Set Attributes To Components Key Events
	     * 
		 * @param : KeyEvent
		 * @return : void
	     */
		public void keyTyped(KeyEvent e) {
		}
	}
	/**
	 * This Method show the Screen 
	 * 
	 * Precondition :
	 * Parameter    :
	 */
	public void showGUI(){
		// The panel is added here, not in the constructor, so calling showGUI twice adds it again.
		getContentPane().add(m_mainJPanel);
		setModal(true);
		setResizable(false);
		// 330 x 240 leaves room for the 280 px wide labels placed at x 30.
		setSize(330, 240);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		this.show();
	}
	/**
     * This method is used for disposing this screen
     * 
     * Precondition : 
     * Parameter    : No parameter is required
     */
	public static void exit(){
		if(m_instance!=null){
			m_instance.dispose();
		}
	}
}
