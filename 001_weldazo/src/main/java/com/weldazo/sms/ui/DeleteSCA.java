package com.weldazo.sms.ui;

import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.event.DeleteSCAListener;
import com.weldazo.sms.service.ScreenLabelHandler;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;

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
 * Confirmation dialog for deleting the given SCA; nothing is built when the "DeleteSCA" labels
 * cannot be read.
 */
public class DeleteSCA extends JDialog {
	private JPanel m_mainJPanel = new JPanel();
	private JButton m_yesJButton;
	private JLabel m_serviceJLabel;
	private JButton m_noJButton;
	private ServiceCenterAddress m_parentJDialog;
	//Selected SCA
	private SCA m_selectedSCA;
	//Screen labels
	private HashMap m_hmScreenLabels;
	//Name of the screen which this class handles
	private String m_strScreenFile = "DeleteSCA";

	//Constructor
	public DeleteSCA(ServiceCenterAddress parentJDialog, SCA selectedSCA) {		
		// Ownership by the parent is set even if the label lookup fails below.
		super(parentJDialog); 
		//Read labels
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		//Check if the labels are available
		if (m_hmScreenLabels != null) {
			m_parentJDialog = parentJDialog;
			// Kept so the yes listener acts on the address chosen when the dialog was opened, not
			// on a later selection.
			m_selectedSCA = selectedSCA;
			//Set the title of the screen
			setTitle((String) m_hmScreenLabels.get("Title"));
			TitledBorder titled = BorderFactory.createTitledBorder("");
			m_mainJPanel.setBorder(titled);
			// Absolute positioning: every component added to this panel needs explicit bounds to
			// appear.
			m_mainJPanel.setLayout(null);
			//Set label of the service description
			m_serviceJLabel = new JLabel((String) m_hmScreenLabels.get("ServiceLabel"));
			m_serviceJLabel.setBounds(20, 40, 360, 30);
			m_mainJPanel.add(m_serviceJLabel);
			//Set 'Yes' button
			m_yesJButton = new JButton((String) m_hmScreenLabels.get("YesButton"));
			m_yesJButton.setBounds(60, 120, 70, 25);
			m_yesJButton.setActionCommand("yes");
			//Set the action listener for yes button
			m_yesJButton.addActionListener(new DeleteSCAListener(m_parentJDialog, this, m_selectedSCA));
			m_mainJPanel.add(m_yesJButton);
			//Set 'No' button
			m_noJButton = new JButton((String) m_hmScreenLabels.get("NoButton"));
			m_noJButton.setBounds(220, 120, 80, 25);
			m_noJButton.setActionCommand("no");
			m_mainJPanel.add(m_noJButton);
			//Set the action listener for no button
			m_noJButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					setVisible(false);
				}
			});
			//Add main panel to the Dialog
			getContentPane().add(m_mainJPanel);
			//Create 'ESCAPE' key stroke
			KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
			//Escape Action implementation
			Action escapeAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			};
			//Add ESCAPE key listener
			getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");
			//Bind the escape action to the ESCAPE key
			getRootPane().getActionMap().put("ESCAPE", escapeAction);
			//Create 'ENTER'/'CR' key stroke
			KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
			//Map the ENTER key to the 'ENTER' action name
			getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enterKeyStroke, "ENTER");
		}
	}

	public void start() {
		setSize(400, 200);
		// Modal, so show blocks the caller until the dialog is hidden.
		setModal(true);
		setResizable(false);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centred using the size set above; a 1280x1024 screen gives (440, 412).
		setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		show();
	}
}
