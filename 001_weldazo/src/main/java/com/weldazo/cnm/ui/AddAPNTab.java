package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class AddAPNTab {
	/**
	 * This member denotes the Panel that holds the bottom buttons.
	 */
	private JPanel m_bottomPanel;
	/**
	 * This member denotes the help alias of this screen.
	 */
	private String m_smyAliasName = "AddAPNTab";

	JButton m_okButton, m_cancelButton, m_helpButton, m_applyButton;
	/**
	 * This member denotes the Dialog.
	 */
	public JDialog dialog;
	/**
	 * This member denotes the Create APN instance.
	 */
	public CreateAPN m_createAPN;
	/**
	 * This member denotes the Edit Flag.
	 */
	boolean m_bEditflag;
	/**
	 * This is set only by refresh, so it stays null for a dialog opened without an APNInfo.
	 */
	private String m_strOldAPNName;
	boolean m_bIsDefaultAPN;
	/**
	 * This member denotes the Map Instance.
	 */
	private Map m_apnLabelMap;

	/**
	 * This member denotes the Font.
	 */
	Font m_t2Font = ConstantClass.T2FONT;

	/**
	 * This member denotes the instance of APNConfiguration.
	 */
	private APNConfiguration m_apnConfiguration;

	/**
	 * This member denotes the instance of AddAPNListener.
	 */
	private AddAPNListener m_addAPNListener;

	/**
	 * Constructs a default AddAPNTab panel.
	 * 
	 */
	public AddAPNTab(APNConfiguration apnConfiguration, boolean editflag) {
		// The configuration must be set before createGUI, since it is the owner of the dialog
		// built there.
		m_apnConfiguration = apnConfiguration;
		m_bEditflag = editflag;
		createGUI();
		setLocation(this.dialog);
		m_createAPN.m_apnLabel.setEnabled(true);
		m_createAPN.m_apnTextField.setEnabled(true);

		// setVisible on a modal dialog blocks until the dialog is closed, so the constructor
		// returns only after OK or Cancel.
		dialog.setModal(true);
		dialog.setVisible(true);

	}

	/**
	 * Constructs a default AddAPNTab panel.
	 * 
	 */
	public AddAPNTab(APNConfiguration apnConfiguration, boolean editflag,
			APNInfo apnInfo) { 
		m_apnConfiguration = apnConfiguration;
		m_bEditflag = editflag;
		// This must be read before the GUI is built, because the listener takes it on each click;
		// in the other constructor it stays false.
		m_bIsDefaultAPN = apnInfo.isDefaultAPN();

		createGUI();
		setLocation(this.dialog);
		m_createAPN.m_apnLabel.setEnabled(true);
		m_createAPN.m_apnTextField.setEnabled(true);
		// Both buttons start disabled in createGUI; only a dialog that shows an existing APN has
		// them enabled from the start.
		m_applyButton.setEnabled(true);
		m_okButton.setEnabled(true); 
		refresh(apnInfo);
		dialog.setModal(true);
		dialog.setVisible(true);

	}

	/**
	 * This method is for creating the UI for AddAPNTab.
	 * 
	 */
	public void createGUI() {
		try {
			/**
			 * Access the APN Screen Resource Bundle from the
			 * screen Resource Manager.
			 */
			new ScreenResourceManager();
			// If loading fails, the map stays null and the button labels below throw a
			// NullPointerException.
			m_apnLabelMap = ScreenResourceManager
					.getScreenElements("APNScreen");

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		}

		// The listener is created before the buttons so that the same instance handles OK, Cancel
		// and Apply and shares the Apply state.
		m_addAPNListener = new AddAPNListener(this);
		m_createAPN = new CreateAPN(this);
		dialog = new JDialog(m_apnConfiguration);
		m_bottomPanel = new JPanel();

		// With a null layout, each button needs its own bounds; for example, Apply spans x 270 to
		// 350 within the 360-wide panel.
		m_bottomPanel.setLayout(null);

		m_bottomPanel.setPreferredSize(new Dimension(360, 40));

		m_helpButton = new JButton((String) m_apnLabelMap.get("help"));

		m_helpButton.setBounds(5, 10, 70, 20);
		m_bottomPanel.add(m_helpButton);
		m_helpButton.setFont(m_t2Font);
		m_helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(
						dialog, m_smyAliasName);

			}
		});

		m_okButton = new JButton((String) m_apnLabelMap.get("ok"));
		m_okButton.setEnabled(false);
		m_okButton.setBounds(100, 10, 70, 20);
		m_okButton.setActionCommand("ok");
		m_okButton.setFont(m_t2Font);
		m_bottomPanel.add(m_okButton);

		m_okButton.addActionListener(m_addAPNListener);

		m_cancelButton = new JButton((String) m_apnLabelMap.get("cancel"));
		m_cancelButton.setBounds(180, 10, 80, 20);
		m_cancelButton.setActionCommand("cancel");
		m_cancelButton.setFont(m_t2Font);
		m_bottomPanel.add(m_cancelButton);

		m_cancelButton.addActionListener(m_addAPNListener);

		m_applyButton = new JButton((String) m_apnLabelMap.get("apply"));
		m_applyButton.setBounds(270, 10, 80, 20);
		m_applyButton.setActionCommand("apply");
		m_applyButton.setFont(m_t2Font);
		m_applyButton.setEnabled(false);
		m_bottomPanel.add(m_applyButton);
		m_applyButton.addActionListener(m_addAPNListener);

		Container c = dialog.getContentPane();
		c.add(m_createAPN, BorderLayout.CENTER);
		c.add(m_bottomPanel, BorderLayout.SOUTH);
		dialog.setSize(new Dimension(380, 220));
		// This fixed position is replaced at once by setLocation, which the constructors call
		// after createGUI.
		dialog.setLocation(new Point(150, 180));
		dialog.setResizable(false);

		dialog.setTitle((String) m_apnLabelMap.get("title"));
		dialog.setFont(m_t2Font);

	}

	/**
	 * This method is for to get the DATA from the UI.
	 * 
	 */
	public void getData() {
		String apnName = m_createAPN.m_apnTextField.getText().trim();
		String userName = m_createAPN.m_userNameTextField.getText().trim();
		String passWord = m_createAPN.m_passWordTextField.getText().trim();
		boolean promptcred = m_createAPN.m_promptCheckBox.isSelected();
		// The APNInfo built here is discarded and nothing is returned.
		new APNInfo(apnName, userName, passWord, promptcred);

	}

	/**
	 * This method is for updating the data in the UI.
	 * 
	 * @param apnInfo
	 *                    The APN information for the updation.
	 */
	public void refresh(APNInfo apnInfo) {
		m_strOldAPNName = apnInfo.getAPNName();
		m_createAPN.m_apnTextField.setText(apnInfo.getAPNName());
		m_createAPN.m_userNameTextField.setText(apnInfo.getUserName());

		String encrypted = apnInfo.getPassWord();
		// An empty password stays empty, and any other value is shown as it is.
		if (apnInfo.getPassWord().equals(""))
			encrypted = "";

		m_createAPN.m_passWordTextField.setText(encrypted);
		m_createAPN.m_promptCheckBox.setSelected(apnInfo.getPromptStatus());

	}

	/**
	 * This method returns the APN Configuration referencs.
	 * 
	 * @return APNConfiguration The reference to APN Configuration Screen.
	 */
	public APNConfiguration getAPNConfiguration() {
		return m_apnConfiguration;
	}

	/**
	 * This method is to get the Old APN name.
	 * 
	 * @return The Old APN Name, or null when the edit flag is set.
	 * 
	 */
	public String getOldAPNName() {
		String apnName = null;
		// The old name is given only when the edit flag is false, which is when the listener
		// removes the old entry before saving.
		if (!m_bEditflag)
			return m_strOldAPNName;
		return apnName;
	}

	/**
	 * This method is to set the Location of the UI Panel depending upon the
	 * resolution of the User's Screen.
	 * 
	 * @param JDialog
	 *                    dialog The reference of the dialog.
	 * 
	 */
	public void setLocation(JDialog dialog) {
		Toolkit toolkit = null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();

		int nScreenHeight = (int) (dimension.getHeight());
		int nScreenWidth = (int) (dimension.getWidth());

		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();

		// Centres the dialog, for example (1024 - 380) / 2 = 322. A dialog larger than the screen
		// gets a negative position.
		int nXPos = (nScreenWidth - nFrameWidth) / 2;
		int nYPos = (nScreenHeight - nFrameHeight) / 2;

		dialog.setLocation(nXPos, nYPos);

	}

}
