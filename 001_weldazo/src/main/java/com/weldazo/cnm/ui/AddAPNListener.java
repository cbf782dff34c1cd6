package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.resource.APNHelper;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class handles the OK, Cancel and Apply buttons of the APN dialog and
 * saves the entered APN name, user name and password.
 * 
 */
public class AddAPNListener implements ActionListener {

	/**
	 * This member denotes the Map Instance.
	 */
	private Map m_apnLabel;
	private AddAPNTab m_addAPN;

	private APNHelper m_apnHelper;
	/**
	 * Set once Apply has saved the APN, so that OK does not save it again.
	 */
	private boolean m_bApplyButtonClicked;
	/**
	 * The values that Apply last saved.
	 */
	private List m_appliedValues;

	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");

	/**
	 * Constructor for <code>AddAPNListener</code>
	 * 
	 * @param addAPN
	 *                    The AddAPNTab Instance
	 */
	public AddAPNListener(AddAPNTab addAPN) {
		m_addAPN = addAPN;

	}

	/**
	 * This actionPerformed method is invoked when the user clicks on the
	 * button.
	 * 
	 * @param <code>ActionEvent</code>
	 *                    The action event instance.
	 */
	public void actionPerformed(ActionEvent ae) {
		// A new helper is made on every click, so no helper state carries over between clicks.
		m_apnHelper = new APNHelper();

		String apnName = m_addAPN.m_createAPN.m_apnTextField.getText();
		String userName = m_addAPN.m_createAPN.m_userNameTextField.getText();
		String passWord = m_addAPN.m_createAPN.m_passWordTextField.getText();
		boolean promptcred = m_addAPN.m_createAPN.m_promptCheckBox
				.isSelected();
		String oldAPNName = m_addAPN.getOldAPNName();
		boolean isDefault = m_addAPN.m_bIsDefaultAPN;
		try {
			/**
			 * Access the APN Screen Resource Bundle from the
			 * screen Resource Manager.
			 */
			new ScreenResourceManager();
			// If the bundle cannot be loaded, m_apnLabel keeps its earlier value; on the first
			// click it stays null and the message lookups below throw.
			m_apnLabel = ScreenResourceManager
					.getScreenElements("APNScreen");

		} catch (FileNotFoundException e) {

			MessageHandler.displayMessage("MMI_9001");
		}
		if (ae.getActionCommand().equals("ok")) {
			// After Apply has saved, OK only closes the dialog and does not write the same APN a
			// second time, unless the fields were changed since.
			if (!m_bApplyButtonClicked
					|| !Arrays.asList(apnName, userName, passWord,
							Boolean.valueOf(promptcred)).equals(m_appliedValues)) {
				// With the edit flag set, getOldAPNName returns null, so nothing is removed and
				// update alone writes the entry.
				if (m_addAPN.m_bEditflag) {

					try {
						m_apnHelper.update(apnName, userName, passWord,
								promptcred, isDefault);
						m_addAPN.getAPNConfiguration().addAPN(
								new APNInfo(apnName, userName, passWord,
										promptcred, isDefault));
						JOptionPane.showMessageDialog(m_addAPN.dialog,
								(String) m_apnLabel.get("APNcreated"),
								(String) m_apnLabel.get("info"),
								JOptionPane.INFORMATION_MESSAGE, icon);

					} catch (FileNotFoundException fe) {
						fe.printStackTrace();

						MessageHandler.displayMessage("MMI_9001");
					} catch (IOException ioe) {

						MessageHandler.displayMessage("MMI_9005");
					}
				} else {
					try {

						// Removing the old name first means a renamed APN does not leave its
						// previous entry behind; a null old name means there is nothing to remove.
						if (oldAPNName != null) {
							m_apnHelper.remove(oldAPNName);
						}
						m_apnHelper.update(apnName, userName, passWord,
								promptcred, isDefault);
						m_addAPN.getAPNConfiguration().addAPN(
								new APNInfo(apnName, userName, passWord,
										promptcred, isDefault));
						JOptionPane.showMessageDialog(m_addAPN.dialog,
								(String) m_apnLabel.get("APNedited"),
								(String) m_apnLabel.get("info"),
								JOptionPane.INFORMATION_MESSAGE, icon);

					} catch (FileNotFoundException fe) {
						fe.printStackTrace();

						MessageHandler.displayMessage("MMI_9001");
					} catch (IOException ioe) {

						MessageHandler.displayMessage("MMI_9005");
					}

				}
			}
			// The dialog closes even when saving failed, so the user sees the error message and
			// the entered values are dropped.
			m_addAPN.dialog.dispose();
		} else if (ae.getActionCommand().equals("cancel")) {
			m_addAPN.dialog.dispose();
		} else if (ae.getActionCommand().equals("apply")) {
			if (m_addAPN.m_bEditflag) {

				try {
					m_apnHelper.update(apnName, userName, passWord,
							promptcred, isDefault);
					m_addAPN.getAPNConfiguration().addAPN(
							new APNInfo(apnName, userName, passWord,
									promptcred, isDefault));
					JOptionPane.showMessageDialog(m_addAPN.dialog,
							(String) m_apnLabel.get("APNcreated"),
							(String) m_apnLabel.get("info"),
							JOptionPane.INFORMATION_MESSAGE, icon);
				} catch (FileNotFoundException fe) {
					fe.printStackTrace();

					MessageHandler.displayMessage("MMI_9001");
				} catch (IOException ioe) {
					MessageHandler.displayMessage("MMI_9005");
				}
			} else {
				try {

					if (oldAPNName != null) {
						m_apnHelper.remove(oldAPNName);
					}
					m_apnHelper.update(apnName, userName, passWord,
							promptcred, isDefault);
					m_addAPN.getAPNConfiguration().addAPN(
							new APNInfo(apnName, userName, passWord,
									promptcred, isDefault));
					JOptionPane.showMessageDialog(m_addAPN.dialog,
							(String) m_apnLabel.get("APNedited"),
							(String) m_apnLabel.get("info"),
							JOptionPane.INFORMATION_MESSAGE, icon);
				} catch (FileNotFoundException fe) {
					fe.printStackTrace();

					MessageHandler.displayMessage("MMI_9001");
				} catch (IOException ioe) {

					MessageHandler.displayMessage("MMI_9005");
				}

			}
			// This is set even when the save above failed, so a later OK will not retry the save.
			m_bApplyButtonClicked = true;
			m_appliedValues = Arrays.asList(apnName, userName, passWord,
					Boolean.valueOf(promptcred));
			// Apply can be used once per dialog, because the button is never enabled again here.
			m_addAPN.m_applyButton.setEnabled(false);
		}
	}
}
