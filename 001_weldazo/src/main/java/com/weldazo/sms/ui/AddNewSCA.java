package com.weldazo.sms.ui;

import com.weldazo.sms.event.AddSCAListener;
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
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * Dialog for entering a new service centre address and its operator; it does nothing when the
 * "AddNewSCA" screen labels cannot be read.
 */
public class AddNewSCA extends JDialog {
	private JPanel m_mainJPanel = new JPanel();
	private JButton m_addJButton;
	private JLabel m_serviceJLabel;
	private JButton m_cancelJButton;
	/**
	 * Static, so each new dialog replaces the field seen by other classes; only the most recently
	 * built dialog's text is reachable here.
	 */
	public static JTextArea m_newSCA = null;
	public static JTextArea m_operator = null;
	private JLabel m_operatorJLabel;
	private ServiceCenterAddress m_parentJDialog;
	//Screen labels
	private HashMap m_hmScreenLabels;
	//Name of the screen which this class handles
	private String m_strScreenFile = "AddNewSCA";

	public AddNewSCA(ServiceCenterAddress parentJDialog) {
		// The parent is passed to super before the label check, so even with no labels the dialog
		// is owned by the parent window.
		super(parentJDialog); 
		//Read labels
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		//Check if the labels are available
		if (m_hmScreenLabels != null) {
			// When labels are missing this stays null and no components or listeners are created,
			// leaving an empty dialog.
			m_parentJDialog = parentJDialog;
			//Set the title of the screen
			setTitle((String) m_hmScreenLabels.get("Title"));
			TitledBorder titled = BorderFactory.createTitledBorder("");
			m_mainJPanel.setBorder(titled);
			// A null layout means every child needs explicit bounds; a component added without
			// setBounds has zero size and is not shown.
			m_mainJPanel.setLayout(null);
			//Set label of the service description
			m_serviceJLabel = new JLabel((String) m_hmScreenLabels.get("ServiceLabel"));
			m_serviceJLabel.setBounds(30, 15, 150, 30);
			m_mainJPanel.add(m_serviceJLabel);
			//Set label of operator
			m_operatorJLabel = new JLabel((String) m_hmScreenLabels.get("OperatorLabel"));
			m_operatorJLabel.setBounds(30, 60, 150, 30);
			m_mainJPanel.add(m_operatorJLabel);
			//Set text area for sca number
			m_newSCA = new JTextArea();
			m_newSCA.setBounds(160, 20, 150, 20);
			// The field is not yet displayable here, so this request has no visible effect; the
			// later request on the operator field runs under the same condition.
			m_newSCA.requestFocus();
			m_newSCA.setBorder(BorderFactory.createEtchedBorder());
			m_mainJPanel.add(m_newSCA);
			//Set text area for operator
			m_operator = new JTextArea();
			m_operator.setBounds(160, 65, 150, 20);
			m_operator.requestFocus();
			m_operator.setBorder(BorderFactory.createEtchedBorder());
			m_mainJPanel.add(m_operator);
			//Set add button
			m_addJButton = new JButton((String) m_hmScreenLabels.get("AddButton"));
			m_addJButton.setBounds(60, 120, 70, 25);
			m_addJButton.setActionCommand("yes");
			//Set the action listener for add button
			m_addJButton.addActionListener(new AddSCAListener(m_parentJDialog, this));
			m_mainJPanel.add(m_addJButton);
			//Set cancel button
			m_cancelJButton = new JButton((String) m_hmScreenLabels.get("CancelButton"));
			m_cancelJButton.setBounds(220, 120, 80, 25);
			m_cancelJButton.setActionCommand("no");
			m_mainJPanel.add(m_cancelJButton);
			//Set the action listener for cancel button
			m_cancelJButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// Cancel only hides the dialog; it is not disposed, and the static text areas
					// keep their last values.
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

	//Set the size and location of the dialog and make it visible
	public void start() {
		// Size must be set before the centring below, which reads it back; for a 1024x768 screen
		// the dialog lands at (327, 284).
		setSize(370, 200);
		setResizable(false);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		// This dialog is never made modal, so show returns at once and the caller continues while
		// it is open.
		show();
	}
}
