package com.weldazo.log.ui;

import com.weldazo.log.service.LPadLogHandler;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * Modal dialog for viewing and managing the event or network log files. Any log type other than
 * "event" is treated as the network log, both for labels and for the logging checkbox.
 */
public class LPadLogDialog extends JDialog {

	private JComboBox m_logFileJComboBox;
	
	private String m_strLogFileType;
	private JButton m_displayJButton, m_deleteJButton, m_saveJButton;
	private JButton m_printJButton, m_emailJButton, m_okJButton;
	private JCheckBox m_turnLoggingJCheckbox;




	/**
	 * The log type must be set before createGUI runs, because createGUI picks labels, the file
	 * list and the checkbox state from it. A null type fails with an exception when createGUI
	 * compares it.
	 */
	public LPadLogDialog(String logFileType) {
		super(LaunchPad.getLaunchPadFrame() );
		// Make this a modal dialog box
		setModal(true);
		m_strLogFileType=logFileType;	
		// The fixed size of 530 by 325 matches the two panels, 250 plus 75 pixels high, and
		// resizing is turned off because every child is placed with absolute bounds.
		setSize(530,325);
				
		setLocationRelativeTo(LaunchPad.getLaunchPadFrame());
		setResizable(false);
		createGUI();
	}



	/** <p>
		This method initializes the UI components.		
	*/
	private void createGUI() {
		// Get the screenmap instance
		LPadLogHandler lPadLogHandler =new LPadLogHandler(m_strLogFileType);
		// Labels are looked up by key in the screen map, and a key that is missing gives a null
		// label text.
		Map map=LPadLogHandler.getScreenMap("LaunchPadScreenLog");
		
		// Get all the labels to be shown on this screen
		String strScreenTitle =null,strSelectLogFile=null;
		// Only the exact string "event" selects the default-log labels; everything else gets the
		// network labels.
		if (m_strLogFileType.equals("event")) {
			strScreenTitle =(String)map.get("lbl_defaultscreentitle");
			strSelectLogFile=(String)map.get("lbl_selectdefaultlogfile");
		} else {
			strScreenTitle =(String)map.get("lbl_networkscreentitle");
			strSelectLogFile=(String)map.get("lbl_selectnetworklogfile");
		}	
		String strDisplay=(String)map.get("btn_display");
		String strDelete=(String)map.get("btn_delete"); 
		String strSave=(String)map.get("btn_save");
		String strPrint=(String)map.get("btn_print");
		String strEmail=(String)map.get("btn_email");
		String strTurnLogging=(String)map.get("lbl_turnlogging");
		String strOk=(String)map.get("btn_ok");
		String strCancel=(String)map.get("btn_cancel");
		String strHelp=(String)map.get("btn_help");

		setTitle(strScreenTitle);
		
		// Get the content pane
		Container contentPane =getContentPane();
		
		// Create the Central JPanel and set its border
		JPanel jPanel1=new JPanel();
		// With a null layout the bounds set on each child are the only positioning, so moving a
		// component means changing its bounds by hand.
		jPanel1.setLayout(null);
		jPanel1.setPreferredSize(new java.awt.Dimension(530,250));
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		// Add the JLabel to the panel
		JLabel jLabel =new JLabel(strSelectLogFile);
		jLabel.setBounds(20,20,160,20);
		jPanel1.add(jLabel);

		// Add the JCombobox to the panel
		java.util.List fileList = lPadLogHandler.getLogFileNameList();
		// The combo box holds the file names returned by the handler; with an empty list nothing
		// is selected, and the listener returns early on a null selection.
		m_logFileJComboBox =new JComboBox(fileList.toArray());
		m_logFileJComboBox.setBounds(180,20,190,20);
		jPanel1.add(m_logFileJComboBox);

		// Add all the Buttons to the jPanel1
		ActionListener actionListener = new LPadLogListener(this);
		m_displayJButton =new JButton(strDisplay);
		m_displayJButton.setMnemonic('D');
		m_displayJButton.setBounds(400,20,80,30);
		m_displayJButton.setMargin(new Insets(0,0,0,0));
		jPanel1.add(m_displayJButton);
		m_displayJButton.addActionListener(actionListener);
		m_deleteJButton =new JButton(strDelete);
		// 'l' is used because 'D' is already taken by Display.
		m_deleteJButton.setMnemonic('l');
		m_deleteJButton.setBounds(400,60,80,30);
		jPanel1.add(m_deleteJButton);
		m_deleteJButton.addActionListener(actionListener);
		m_saveJButton =new JButton(strSave);
		m_saveJButton.setMnemonic('S');
		m_saveJButton.setBounds(400,100,80,30);
		jPanel1.add(m_saveJButton);
		m_saveJButton.addActionListener(actionListener);
		m_printJButton =new JButton(strPrint);
		m_printJButton.setMnemonic('P');
		m_printJButton.setBounds(400,140,80,30);
		jPanel1.add(m_printJButton);
		m_printJButton.addActionListener(actionListener);
		m_emailJButton =new JButton(strEmail);
		m_emailJButton.setMnemonic('E');
		m_emailJButton.setBounds(400,180,80,30);
		jPanel1.add(m_emailJButton);
		m_emailJButton.addActionListener(actionListener);
		

		// Add this jPanel1 to the contentpane
		contentPane.add(jPanel1,BorderLayout.CENTER);
		
		// Create bottom most panel
		JPanel jPanel2=new JPanel();
		jPanel2.setPreferredSize(new java.awt.Dimension(530,75));
		jPanel2.setLayout(null);
		jPanel2.setBorder(BorderFactory.createEmptyBorder());
		// Only the etched border takes effect, because it replaces the empty border set on the
		// line before.
		jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		// Add components to this panel
		m_turnLoggingJCheckbox=new JCheckBox(strTurnLogging);
		m_turnLoggingJCheckbox.setBounds(25,10,200,20);
		jPanel2.add(m_turnLoggingJCheckbox);
		
		// Set the selected if Logging is on
		com.weldazo.security.service.SecurityManager securityManager=com.weldazo.security.service.SecurityManager.getSecurityManager();
		
		boolean bTurnLogging=false;
		// The checkbox starts from the current setting, so pressing OK without touching it leaves
		// logging unchanged.
		if (m_strLogFileType.equals("event")) {
			bTurnLogging = securityManager.getLogInfo().isEventLogEnabled();
		} else {
			bTurnLogging = securityManager.getLogInfo().isNetworkLogEnabled();
		}
		m_turnLoggingJCheckbox.setSelected(bTurnLogging );
		
		JButton helpButton=new JButton(strHelp);
		helpButton.setBounds(20,40,80,30);
		helpButton.setMnemonic('H');
		// The "?" command is what the listener uses to recognise Help, since this button is not
		// stored in a field.
		helpButton.setActionCommand("?");
		jPanel2.add(helpButton);
		helpButton.addActionListener(actionListener);
		
		m_okJButton=new JButton(strOk);
		m_okJButton.setMnemonic('O');
		m_okJButton.setBounds(250,40,80,30);
		jPanel2.add(m_okJButton);
		m_okJButton.addActionListener(actionListener);
		
		// Cancel keeps its default action command, its label text, which lets the listener's final
		// else branch close the dialog.
		JButton cancelJButton=new JButton(strCancel);
		cancelJButton.setMnemonic('C');
		cancelJButton.setBounds(350,40,80,30);
		jPanel2.add(cancelJButton);
		cancelJButton.addActionListener(actionListener);
		
		// Now, add this panel to the Bottom of the pane
		contentPane.add(jPanel2,BorderLayout.SOUTH);

	}

	/** <p/>
		Returns the log file type.		
	@return String
	*/
	public String getLogFileType() {
		return m_strLogFileType;
	}

	/** <p/>
		Removes the item from the log file combo box.		
	@param item
	*/
	public void removeItemFromComboBox(String item) {
		m_logFileJComboBox.removeItem(item);
	}

	/** <p/>
		Returns the selected log file name.		
	@return String
	*/
	public String getSelectLogFileName() {
		return (String)m_logFileJComboBox.getSelectedItem();
	}

	/** <p/>
		Returns the display button.		
	@return JButton
	*/
	public JButton getDisplayButton(){
		return m_displayJButton;
	}


		
	/** <p/>
		Returns the delete button.		
	@return JButton
	*/
	public JButton getDeleteButton(){
		return m_deleteJButton;
	}


	/** <p/>
		Returns the save button.		
	@return JButton
	*/
	public JButton getSaveButton(){
		return m_saveJButton;
	}

	/** <p/>
		Returns the print button.		
	@return JButton
	*/
	public JButton getPrintButton(){
		return m_printJButton;
	}

		
	/** <p/>
		Returns the email button.		
	@return JButton
	*/
	public JButton getEmailButton(){
		return m_emailJButton;
	}

		
	/** <p/>
		Returns the OK button.		
	@return JButton
	*/	
	public JButton getOKButton() {
		return m_okJButton;
	}		
	
		
	/** <p/>
		Returns true if the logging is to be turned on.		
	@return true if the logging is to be turned on.
	*/
	public boolean isTurnLogging() {
		return m_turnLoggingJCheckbox.isSelected();
	}

		
		
		
		
		
}
