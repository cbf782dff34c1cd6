package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.event.ExportContactsHandler;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * This Contacts module inherits JDialog 
 * Description : This class creates UI for choosing the export type of the selected contacts
 * 
 */

public class ChooseExportType extends JDialog {

	/**
	 * JPanel
	 */
	private JPanel m_mainJPanel = new JPanel();

	/**
	 * JLabel
	 */
	private JLabel m_exportJLabel;

	/**
	 * JLabel 
	 */
	private JLabel m_exportJLabel1;

	/**
	 * JButton
	 */
	private JButton m_okJButton;

	/**
	 * JButton
	 */
	private JButton m_cancelJButton;

	/**
	 * Contacts selected for export
	 */
	private List m_lstSelectedList;

	/**
	 * JCheckBox 
	 */
	public JCheckBox m_fileJCheckBox;

	/**
	 * JCheckBox 
	 */
	public JCheckBox m_abJCheckBox;

	/**
	 * Static instance of ChooseExportType
	 */
	private static ChooseExportType m_stInstance;

	/**
	 * Contains the Component Title and Labels
	 */
	private HashMap m_hmScreenLabels;

	
	/**
	 * Base name passed to ScreenLabelHandler.getScreenLabels; every label, title and button text
	 * of this dialog comes from the map it returns.
	 */
	private String m_strScreenFile = "ChooseExportType";

	/**
	 * Reference object for NewContactsUI class
	 */
	public NewContactsUI m_parent;
	
	JFrame m_parentFrame = null;
	
	String iconPath2 = "";
    ImageIcon iconError = null;

	/**
	 * Constructor for this class
	 * 
	 * Precondition :
	 * Parameter  : selected contacts list, NewContactsUI, parent JFrame
	 * 
	 */
	public ChooseExportType(List selectedList,NewContactsUI parent, JFrame parentFrame) {
		// The dialog is owned by parentFrame, so it stays above that frame and is released with
		// it.
		super(parentFrame);

		m_parentFrame = parentFrame;
		m_parent = parent;
		
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(iconPath2);
		
		// Only the most recently built dialog is kept here; exit() disposes that one, and an
		// earlier dialog that is still open is not disposed.
		m_stInstance = this;

		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		// Without the label map no component is created and the selected list is not stored, so
		// getSelectedList() returns null and the checkbox fields stay null; start() would then
		// show an empty dialog.
		if(m_hmScreenLabels!=null) {
			setTitle((String) m_hmScreenLabels.get("Title"));
			TitledBorder titled = BorderFactory.createTitledBorder("");
			m_mainJPanel.setBorder(titled);
			// Null layout: every component is positioned by its setBounds call, so sizes in
			// start() must fit the coordinates used here.
			m_mainJPanel.setLayout(null);
			//Creation of JLabel
			m_exportJLabel = new JLabel((String) m_hmScreenLabels.get("ExportLabel"));
			m_exportJLabel.setBounds(30, 30, 210, 20);
			m_mainJPanel.add(m_exportJLabel);
			//Creation of JLabel
			m_exportJLabel1 = new JLabel((String) m_hmScreenLabels.get("ExportLabel1"));
			m_exportJLabel1.setBounds(30, 50, 210, 20);
			m_mainJPanel.add(m_exportJLabel1);

			//Creation of JCheckBox
			m_fileJCheckBox = new JCheckBox((String) m_hmScreenLabels.get("FileCheckBox"));
			//Creation of JCheckBox
			m_abJCheckBox = new JCheckBox((String) m_hmScreenLabels.get("AbCheckBox"));
			
			// With both stores supported both checkboxes are shown; with exactly one, only the
			// file checkbox is added, centred lower at y 105. With neither, no checkbox is added
			// at all.
			if(ConstantClass.supportUT && ConstantClass.supportSIM) {
				m_fileJCheckBox.setBounds(30, 88, 150, 30);
				m_abJCheckBox.setBounds(30, 118, 250, 30);
				m_mainJPanel.add(m_fileJCheckBox);
				m_mainJPanel.add(m_abJCheckBox);
			} else if((ConstantClass.supportUT && !ConstantClass.supportSIM )|| (!ConstantClass.supportUT && ConstantClass.supportSIM)) {
				m_fileJCheckBox.setBounds(30, 105, 150, 30);
				m_mainJPanel.add(m_fileJCheckBox);
			}
			// The file option starts selected in every branch, so OK always has at least one
			// choice ticked by default.
			m_fileJCheckBox.setSelected(true);
			//Creation of JButton for ok
			m_okJButton = new JButton((String) m_hmScreenLabels.get("OkButton"));
			m_okJButton.setBounds(20, 170, 100, 24);
			m_okJButton.setActionCommand("ok");
			// OK and Cancel share one handler type; it tells them apart by the action command "ok"
			// or "cancel".
			m_okJButton.addActionListener(new ExportContactsHandler(this, m_parent, m_parentFrame));
			m_mainJPanel.add(m_okJButton);
			//Creation of JButton for cancel
			m_cancelJButton = new JButton((String) m_hmScreenLabels.get("CancelButton"));
			m_cancelJButton.setBounds(125, 170, 100, 24);
			m_cancelJButton.setActionCommand("cancel");
			m_cancelJButton.addActionListener(new ExportContactsHandler(this, m_parent, m_parentFrame));
			m_mainJPanel.add(m_cancelJButton);
			
			m_lstSelectedList = selectedList;
			
			this.getContentPane().add(m_mainJPanel);
			
			// This listener fires only while the dialog itself has key focus, not while a child
			// component has it.
			this.addKeyListener(new MyKeyListener());
			
			// ESCAPE key hides the dialog
			KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                    0, false);
			Action escapeAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			};
			// WHEN_IN_FOCUSED_WINDOW lets ESCAPE work whichever component has focus. It only hides
			// the dialog and does not dispose it.
			this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
					.put(escapeKeyStroke, "ESCAPE");
			this.getRootPane().getActionMap().put("ESCAPE", escapeAction);
			// ENTER key triggers the export handler
			KeyStroke enterKeyStroke = KeyStroke
					.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
			// ENTER is bound for components inside the root pane and runs the same handler as the
			// buttons.
			this.getRootPane().getInputMap(
					JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
					enterKeyStroke, "ENTER");
			this.getRootPane().getActionMap().put("ENTER",
					new ExportContactsHandler(this, m_parent, m_parentFrame));
		} else {
			// Shown when the label map is missing; the constructor still returns a dialog object.
			JOptionPane.showMessageDialog(m_parent,getMessage("CTM_0019"),"Error",JOptionPane.ERROR_MESSAGE,iconError);
		}
	}

	/**
     * This method used for retrieve message from MessageController
	 * @param strMsgCode 
     * @param : String
	 * @return : String
     */
	private String getMessage(String strMsgCode) {
		// Returns an empty string when the lookup fails for any code other than "CTM_0019".
		String strMsg = "";
		try {
			strMsg = MessageController.getMessage(strMsgCode);
		}catch(Exception ec) {
			try {
				// Getting Instance of LogController Class For Capturing Log
				LogController logController = LogController.getLogController();
				logController.addLogMsg("event", "error", ec.getMessage());
			} catch (IOException ioe) {
				// If even logging fails, the I/O error text is shown to the user instead.
				MessageHandler.displayMessage(ioe.getMessage());
			}
			// Fallback text so the screen-failure dialog never shows an empty message.
			if(strMsgCode.equals("CTM_0019")) {
				strMsg = "Sorry ! Cannot display screen";
			}
		}
		return strMsg;
	}
	
	

	/**
     * This method used for start this class that is used to show JDialog 
	 * @return : void
     */
	public void start() {
		// 300 x 240 fits the null-layout bounds set in the constructor, whose lowest row is the
		// buttons at y 170 to 194.
		setSize(300, 240);
		setModal(true);
		setResizable(false);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog; for example a 1024 x 768 screen gives (1024 - 300) / 2 = 362 and
		// (768 - 240) / 2 = 264.
		setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		// Modal, so this call blocks until the dialog is hidden or disposed.
		this.show();
	}

			
	/**
     * This method used for disposing this screen
	 * @return : void
     */
	public static void exit() {
		if(m_stInstance!=null) {
			m_stInstance.dispose();
		}
	}

	
	/**
	 * This method returns the selected list
     * @return  : List
     */
	public List getSelectedList() {
		return m_lstSelectedList;
	}
	/**
	 * This class is used for handling Key events
	 * 
	 */
	private class MyKeyListener implements KeyListener {
		/**
		 * This method handles KEY pressed Events
		 * @param e : KeyEvent
		 * @return  : void
		 */
		public void keyPressed(KeyEvent e) {
			
			// UP moves the choice from the address-book box back to the file box, and DOWN does
			// the reverse, so the keys keep exactly one box ticked. If that box was never added to
			// the panel, focus is requested on a component that is not shown.
			if(e.getKeyCode() == KeyEvent.VK_UP){
				if(m_abJCheckBox.isSelected()){
					m_abJCheckBox.setSelected(false);
					m_fileJCheckBox.setSelected(true);
					m_fileJCheckBox.requestFocus();
				}					
			}
			if(e.getKeyCode() == KeyEvent.VK_DOWN){
				if(m_fileJCheckBox.isSelected()){
					m_fileJCheckBox.setSelected(false);
					m_abJCheckBox.setSelected(true);
					m_abJCheckBox.requestFocus();
				}					
			}			
		}
		/**
		 * This method handles KEY released Events
		 * @param e : KeyEvent
		 * @return  : void
		 */

		public void keyReleased(KeyEvent e) {
			
		}
		/**
		 * This method handles KEY typed Events
		 * @param e : KeyEvent
		 * @return  : void
		 */

		public void keyTyped(KeyEvent e) {
			
		}
	}
}
