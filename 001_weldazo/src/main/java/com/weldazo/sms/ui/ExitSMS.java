package com.weldazo.sms.ui;

import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.ScreenLabelHandler;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * Asks on exit whether to keep the unsent message as a draft; no controls are built if the
 * "ExitSMS" labels cannot be read.
 */
public class ExitSMS extends JDialog {
	private JPanel m_mainJPanel = new JPanel();
	private JLabel m_saveJLabel;
	private JButton m_yesJButton;
	private JButton m_noJButton;
	//Instance of this class
	private static ExitSMS m_instance;
	//Screen labels
	private HashMap m_hmScreenLabels;
	//Screen file name
	private String m_strScreenFile = "ExitSMS";

	//Constructor
	public ExitSMS() {
		// Owned by the shared application frame rather than by a caller-supplied window.
		super(FrameBean.getFrame());
		//Get screen labels
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		//Check if lables are available  
		if (m_hmScreenLabels != null) {
			// Set only when labels load; otherwise exit() works with a previous instance, or
			// throws a NullPointerException if none was ever built.
			m_instance = this;
			//Set screen title
			setTitle((String) m_hmScreenLabels.get("Title"));
			//Make the dialog non-resizable
			setResizable(false);
			//Create a titled border with an empty title
			TitledBorder titled = BorderFactory.createTitledBorder("");
			//Set create titledborder to the main panel
			m_mainJPanel.setBorder(titled);
			// Absolute layout: components need explicit bounds to be shown.
			m_mainJPanel.setLayout(null);
			//Set label of the panel
			m_saveJLabel = new JLabel((String) m_hmScreenLabels.get("SaveLabel"));
			m_saveJLabel.setBounds(25, 45, 415, 25);
			m_mainJPanel.add(m_saveJLabel);
			//Set yes button
			m_yesJButton = new JButton((String) m_hmScreenLabels.get("YesButton"));
			m_yesJButton.setBounds(85, 100, 70, 25);
			m_yesJButton.setActionCommand("yes");
			//ActionListener for yes: save the unsent message as draft and close
			m_yesJButton.addActionListener(new ActionListener() {
				// Both getters must return non-null strings, since equals is called on them
				// directly.
				public void actionPerformed(ActionEvent evt) {
					Vector v = null;
					//Save if the address or message body is not empty
					if (!InmarsatSMS.getUnsentMsgBody().equals("") || !InmarsatSMS.getUnsentMsgAddress().equals("")) {
						// The Vector returned by saveMessage is kept in v but never read.
						v = new MessageServiceHandler().saveMessage(InmarsatSMS.getUnsentMsgAddress(), InmarsatSMS.getUnsentMsgBody(), "draft");
					}
					// Yes and No dispose the dialog, while Escape and exit() only hide it.
					dispose();
				}
			});
			m_mainJPanel.add(m_yesJButton);
			//Set no button
			m_noJButton = new JButton((String) m_hmScreenLabels.get("NoButton"));
			m_noJButton.setBounds(245, 100, 70, 25);
			m_noJButton.setActionCommand("No");
			//ActionListener for NO functionality
			m_mainJPanel.add(m_noJButton);
			m_noJButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					dispose();
				}
			});
			//Add main panel to the dialog
			getContentPane().add(m_mainJPanel);
			//Create 'ESCAPE' key stroke.
			KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
			//Implement escape action
			Action escapeAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			};
			//Add ESCAPE key listener
			getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");
			//Registers the registered action with the keystroke
			getRootPane().getActionMap().put("ESCAPE", escapeAction);
			//Create 'ENTER'/'CR' key stroke.
			KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
			//Map the ENTER key to the 'ENTER' action name
			getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enterKeyStroke, "ENTER");
		}
	}

	//Set modal,size and location of the screen
	public void start() {
		// Modal must be set before show so the caller blocks until the user answers.
		setModal(true);
		setSize(450, 200);
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centred from the size set above; 1024x768 gives (287, 284).
		setLocation((scrSize.width - getSize().width) / 2, (scrSize.height - getSize().height) / 2);
		show();
	}

	//Hides this screen
	public static void exit() {
		// Acts on the most recently constructed dialog with labels, not necessarily the one on
		// screen.
		m_instance.setVisible(false);
	}
}
