/*
 * A modal dialog is shown after a PIN prompt is cancelled and asks the user to pick one of two
 * radio options. Its texts come from the "CancelPINAuthentication" screen map, and the PIN type is
 * spliced between text pieces in the title, the first label and the first option. The constructor
 * shows the dialog at its end, so it returns only after OK or the window close has stored the
 * choice. The caller then reads isDisconnectionState: the first option gives false and the second
 * gives true.
 */
package com.weldazo.startup.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 *  Class Description:		This shows the dialog when the 
 *	user selects the PIN cancel button on the authentication
 *	screen
 *
 */
public class PINCancelScreen extends JDialog implements ActionListener {
	/**
	 * PIN type text placed into the title, the first message line and the first option's label.
	 */
	private String m_strPINType;
	private Map m_screenMap;
	JRadioButton m_rb1;
	private JRadioButton m_rb2;
	/**
	 * Choice recorded on close: false for the first option, true for the second; it stays false
	 * until OK or the window close sets it.
	 */
	boolean m_bDisconnectionState;
	
	/**
	 * Constructor
	 */
	public PINCancelScreen(
		JDialog parent,
		String strPINType) {
		// Child of the given dialog and modal, so it blocks input to its owner while open.
		super(parent);
		this.setModal(true);
		this.setSize(500, 200);
		this.setLocationRelativeTo(parent);
		this.setResizable(false);
		m_strPINType = strPINType;
		// --- Read the resource manager for UIs ---
		try {
			new ScreenResourceManager();
			m_screenMap = ScreenResourceManager.getScreenElements("CancelPINAuthentication");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage(), "CancelPINAuthentication_en.properties");
		}

		String strTitleA = (String) m_screenMap.get("title1");
		String strTitleB = (String) m_screenMap.get("title2");		
		// Title is title1 text, a space, the PIN type, a space, then title2 text.
		String strTitle = strTitleA + " " + m_strPINType + " " +strTitleB;
		this.setTitle(strTitle);
		createGUI();
        // Closing from the window frame records the current choice the same way OK does; the
        // default close hides the dialog, which ends the modal wait.
        this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				if(m_rb1.isSelected())
					m_bDisconnectionState = false;
				else
					m_bDisconnectionState = true;
			}
		});		
		// Must come last: the modal setVisible blocks until the dialog closes, so all components
		// and listeners have to exist first.
		this.setVisible(true);
	}
	
    /**
     *	create the GUI
     */
    private void createGUI() {

        final Container contentPane = getContentPane();
		Box verticalBox = Box.createVerticalBox();
		Box hBox1, hBox2, hBox3, hBox4, hBox5;
		String strLabel1, strLabel2, strLabel3, strLabel4;
		String strButtonYes;

		// first line of the message
		String strLabelA = (String) m_screenMap.get("label1");
		String strLabelB = (String) m_screenMap.get("label2");
		strLabel1 = strLabelA + " " + m_strPINType + " " + strLabelB;
		hBox1 = Box.createHorizontalBox();
		hBox1.add(Box.createHorizontalStrut(20));
		JLabel jLabel1 = new JLabel(strLabel1);
		hBox1.add(jLabel1);
		hBox1.add(Box.createHorizontalGlue());
		
		// second line of the message
		strLabel2 = (String) m_screenMap.get("label3");
		hBox2 = Box.createHorizontalBox();
		hBox2.add(Box.createHorizontalStrut(20));
		JLabel jLabel2 = new JLabel(strLabel2);
		hBox2.add(jLabel2);
		hBox2.add(Box.createHorizontalGlue());
			
		// label for the first choice
		strLabel3 = (String) m_screenMap.get("rb1");
		// First option reads as "rb1" text, the PIN type, then "now" text.
		strLabel3 = strLabel3 + " " + m_strPINType + " " + (String) m_screenMap.get("now");
		hBox3 = Box.createHorizontalBox();
		hBox3.add(Box.createHorizontalStrut(30));
		m_rb1 = new JRadioButton(strLabel3);
		hBox3.add(m_rb1);
		hBox3.add(Box.createHorizontalGlue());
		
		// label for the second choice
		strLabel4 = (String) m_screenMap.get("rb2");
		hBox4 = Box.createHorizontalBox();
		hBox4.add(Box.createHorizontalStrut(30));
		m_rb2 = new JRadioButton(strLabel4);
		hBox4.add(m_rb2);
		hBox4.add(Box.createHorizontalGlue());
		
		// group the radio buttons so only one can be selected
		ButtonGroup bg = new ButtonGroup();
	    // The ButtonGroup makes the two options mutually exclusive, so exactly one is selected
	    // once m_rb1 is preselected.
	    bg.add(m_rb1);
	    bg.add(m_rb2);
		// Preselecting the first option means closing without a change gives false.
		m_rb1.setSelected(true);
				
		strButtonYes = (String) m_screenMap.get("btnok");
		hBox5 = Box.createHorizontalBox();
        JButton btnYes = new JButton(strButtonYes);
        btnYes.setMnemonic('O');
		// No action command is set; with a single button, actionPerformed does not check the
		// command.
		btnYes.addActionListener(this);
		hBox5.add(Box.createHorizontalGlue());
		hBox5.add(btnYes);
		hBox5.add(Box.createHorizontalStrut(20));

		verticalBox.add(Box.createVerticalStrut(10));
		verticalBox.add(hBox1);
		verticalBox.add(hBox2);
		verticalBox.add(Box.createVerticalStrut(10));
		verticalBox.add(hBox3);
		verticalBox.add(hBox4);
		verticalBox.add(Box.createVerticalGlue());

		verticalBox.add(hBox5);
		verticalBox.add(Box.createVerticalStrut(10));
		contentPane.add(verticalBox);
    }
    
    /**
     * PIN screen event handler
     */
	public void actionPerformed(final ActionEvent actionEvent) 
    {
			// Same mapping as the window-close handler.
			if(m_rb1.isSelected())
				m_bDisconnectionState = false;
			else
				m_bDisconnectionState = true;
			
		// Disposing ends the modal wait, so the constructor returns and the caller can read
		// isDisconnectionState.
		dispose();
	}
	
	public boolean isDisconnectionState() {
		return m_bDisconnectionState;
	}	
}
