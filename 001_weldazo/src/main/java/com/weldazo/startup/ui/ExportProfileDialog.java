/*
 * Modal dialog for exporting a chosen user profile to a chosen directory. The constructor builds
 * the components from the "ExportProfile" screen texts and then shows the dialog, so it returns
 * only after the dialog closes. Browse fills the location field from a directory chooser. The copy
 * button hands the selected profile and the field's text to ExportProfileHandler.exportProfile and
 * closes the dialog, unless the field is empty. Cancel closes the dialog without exporting.
 */
package com.weldazo.startup.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.ExportProfileHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class provides user screen for exporting user profile into a file
 * 
 *
 */

public class ExportProfileDialog extends JDialog implements ActionListener {

	/**
	 * Filled from the constructor's list, and the copy action casts the selection to String, so
	 * list elements must be Strings.
	 */
	private JComboBox profileComboBox;
	private JTextField profileTextField;
	/**
	 * Holds the last directory approved in the chooser and keeps it across later Browse clicks.
	 */
	private File selectedDir;
	private JButton browseButton;
	private JButton copyButton;
	private JButton cancelButton;
	private boolean isTextFieldValueSet = false;

	/**
	 * Constructor of ExportProfileDialog
	 * @param usersProfileList
	 */
	public ExportProfileDialog(List usersProfileList) {
		super(LaunchPad.getLaunchPadFrame());
		// Being modal, the setVisible call below blocks until dispose is called from
		// actionPerformed.
		setModal(true);
		setSize(390, 150);
		setLocationRelativeTo(LaunchPad.getLaunchPadFrame());
		setResizable(false);
		try{
			createGUI(usersProfileList);
		    // Shown only after createGUI succeeds, so every button field is set before
		    // actionPerformed can run.
		    setVisible(true);		
		}catch(FileNotFoundException fnfEx){
			// A missing screen resource shows the message text and leaves the dialog unshown.
			MessageHandler.displayMessage(fnfEx.getMessage());		
		}
	}

	/**
	 * This method creates the GUI components of ExportProfileDialog.
	 * @param usersProfileList
	 * @throws FileNotFoundException
	 */
	private void createGUI(List usersProfileList)
			throws FileNotFoundException {
		JPanel mainPanel = new JPanel();
		// With no layout manager, each component is placed by its setBounds coordinates inside the
		// 390x150 dialog.
		mainPanel.setLayout(null);

		new ScreenResourceManager();
		// Labels and buttons come from the keys title, lblselectprofile, lblselectlocation,
		// btnbrowse, btncopy and btncancel; a missing key gives null text.
		Map screenMap = ScreenResourceManager.getScreenElements("ExportProfile");
		/* Setting frame title */
		setTitle((String) screenMap.get("title"));

		JLabel profileLabel;
		String strProfileLbl = (String) screenMap.get("lblselectprofile");
		profileLabel = new JLabel(strProfileLbl);
		profileLabel.setBounds(20, 20, 100, 25);
		mainPanel.add(profileLabel);
		// With an empty list, nothing is selected, so the copy action would pass a null profile
		// name.
		profileComboBox = new JComboBox(usersProfileList.toArray());
		profileComboBox.setBounds(130, 20, 150, 25);
		mainPanel.add(profileComboBox);

		JLabel locationLabel;
		String strLocationLbl = (String) screenMap.get("lblselectlocation");
		locationLabel = new JLabel(strLocationLbl);
		locationLabel.setBounds(20, 55, 110, 25);
		mainPanel.add(locationLabel);
		// Editable, so the user may type a path directly; the copy action reads the text as it
		// stands.
		profileTextField = new JTextField();
		profileTextField.setBounds(130, 55, 150, 25);
		mainPanel.add(profileTextField);

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		String strBrowseBtnName = (String) screenMap.get("btnbrowse");
		browseButton = new JButton(strBrowseBtnName);
		browseButton.setMargin(new Insets(0, 0, 0, 0));
		browseButton.addActionListener(this);
		// x = 290 puts the button 10 pixels right of the text field, which spans 130 to 280.
		browseButton.setBounds(290, 55, 70, 25);
		browseButton.setMnemonic('B');
		mainPanel.add(browseButton);

		JPanel buttonPanel = new JPanel();
		((FlowLayout) buttonPanel.getLayout()).setAlignment(FlowLayout.RIGHT);
		((FlowLayout) buttonPanel.getLayout()).setHgap(20);

		String strCopyBtnName = (String) screenMap.get("btncopy");
		copyButton = new JButton(strCopyBtnName);
		copyButton.setMnemonic('E');
		copyButton.addActionListener(this);
		buttonPanel.add(copyButton);

		String strCancelBtnName = (String) screenMap.get("btncancel");
		cancelButton = new JButton(strCancelBtnName);
		cancelButton.setMnemonic('C');
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);

		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent actionEvent) {

		// Each button is tested separately; an event comes from only one of them, so only one
		// branch runs.
		if (actionEvent.getSource().equals(browseButton)) {
			isTextFieldValueSet = false;
			JFileChooser jFileChooser = new JFileChooser();
			// filter to display only directories
			jFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int nfileChooserOption = jFileChooser.showOpenDialog(this);
			// Only an approved, non-null choice replaces selectedDir; cancelling the chooser keeps
			// the old value.
			if ((nfileChooserOption == JFileChooser.APPROVE_OPTION)&& jFileChooser.getSelectedFile() != null) {
				selectedDir = jFileChooser.getSelectedFile();
			}
			// Runs even after a cancelled chooser. For example, after browsing to one folder and
			// then typing another path, Browse then Cancel resets the field to the first folder.
			if (selectedDir != null) {
				profileTextField.setText(selectedDir.getAbsolutePath());
			}
		}
		if (actionEvent.getSource().equals(copyButton)) {
			String strSelectedFile = (String) profileComboBox.getSelectedItem();
			String strSelectedPath = profileTextField.getText();
			// Only a zero-length path is rejected, with message STT_0009, and the dialog stays
			// open; the text is not trimmed.
			if (strSelectedPath.length() == 0 || strSelectedPath.equals("")) {
				MessageHandler.displayMessage("STT_0009");
				return;
			}
			ExportProfileHandler exportProfileHandler = new ExportProfileHandler();
			exportProfileHandler.exportProfile(strSelectedFile, strSelectedPath);
			// Closes the dialog once exportProfile returns, without checking any outcome.
			dispose();
		}
		if (actionEvent.getSource().equals(cancelButton)) {
			dispose();
		}
	}
}
