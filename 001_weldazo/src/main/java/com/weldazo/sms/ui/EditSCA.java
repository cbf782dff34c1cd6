package com.weldazo.sms.ui;

import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.event.EditSCAListener;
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
 * Dialog for changing the number of the selected SCA; no components are built when the "EditSCA"
 * labels cannot be read.
 */
public class EditSCA extends JDialog {
	private JPanel m_mainJPanel = new JPanel();
	private JButton m_changeJButton;
	private JLabel m_serviceJLabel;
	private JButton m_cancelJButton;
	/**
	 * Static, so the listener and other classes read the field of the most recently built edit
	 * dialog.
	 */
	public static JTextArea m_editSCA = null;
	private ServiceCenterAddress m_parentJDialog;
	private SCA m_selectedSCA;
	//Screen labels
	private HashMap m_hmScreenLabels;
	//Name of the screen which this class handles
	private String m_strScreenFile = "EditSCA";

	public EditSCA(ServiceCenterAddress parentJDialog, SCA selectedSCA) {		
		// The parent is passed to super before the label check, so ownership holds even when no
		// labels are found.
		super(parentJDialog); 
		//Read labels
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		//Check if the labels are available
		if (m_hmScreenLabels != null) {
			m_parentJDialog = parentJDialog;
			m_selectedSCA = selectedSCA;
			//Set title of the screen
			setTitle((String) m_hmScreenLabels.get("Title"));
			TitledBorder titled = BorderFactory.createTitledBorder("");
			m_mainJPanel.setBorder(titled);
			// With a null layout each child must be given bounds or it stays invisible.
			m_mainJPanel.setLayout(null);
			//Set label of the service description
			m_serviceJLabel = new JLabel((String) m_hmScreenLabels.get("ServiceLabel"));
			m_serviceJLabel.setBounds(30, 40, 220, 30);
			m_mainJPanel.add(m_serviceJLabel);
			//Set text area for sca number
			m_editSCA = new JTextArea();
			m_editSCA.setBounds(250, 45, 130, 20);			
			m_editSCA.setBorder(BorderFactory.createEtchedBorder());
			//Display the selected SCA
			m_editSCA.setText(selectedSCA.getNumber());
			m_mainJPanel.add(m_editSCA);
			//Set change button
			m_changeJButton = new JButton((String) m_hmScreenLabels.get("ChangeButton"));
			m_changeJButton.setBounds(60, 120, 80, 25);
			m_changeJButton.setActionCommand("yes");
			//Set the action listener for change button
			m_changeJButton.addActionListener(new EditSCAListener(m_parentJDialog, this, selectedSCA));
			m_mainJPanel.add(m_changeJButton);
			//Set cancel button
			m_cancelJButton = new JButton((String) m_hmScreenLabels.get("CancelButton"));
			m_cancelJButton.setBounds(220, 120, 80, 25);
			// Cancel carries the same "yes" command as Change; only the attached listener tells
			// them apart.
			m_cancelJButton.setActionCommand("yes");
			m_mainJPanel.add(m_cancelJButton);
			m_cancelJButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					setVisible(false);
				}
			});
			//Add main panel to the dialog
			getContentPane().add(m_mainJPanel);
			//Create 'ESCAPE' key stroke.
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
			//Create 'ENTER'/'CR' key stroke.
			KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
			//Map the ENTER key to the 'ENTER' action name
			getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enterKeyStroke, "ENTER");
		}
	}

	public void start() {
		setSize(400, 200);
		// Modal, so the caller waits until Change, Cancel or Escape hides the dialog.
		setModal(true);
		setResizable(false);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		show();
	}
}
