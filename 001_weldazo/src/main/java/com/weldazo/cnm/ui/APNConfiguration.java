/*
 * Builds a modal dialog for managing stored APNs: a combo box lists every APN from
 * APNResourceManager, a text field shows the current default, and nine buttons send their action
 * commands to one APNConfigurationListener that is given this dialog. The constructor builds,
 * fills, centres and shows the dialog in one pass. Because setVisible blocks for a modal dialog,
 * the constructor returns only after the dialog closes. The public methods read or change the
 * combo box and text field, and getDefaultAPN links the two by matching the text against APN
 * names.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.resource.APNResourceManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class APNConfiguration extends JDialog {

	private JPanel m_defAPNPanel;
	private JLabel m_selectAPNLabel;
	/**
	 * Package-private, like m_curAPNTextField, so classes in this package can reach it directly;
	 * every item is an APNInfo.
	 */
	JComboBox m_selectAPNCB;
	private JButton m_addButton;
	private JButton m_editButton;
	private JButton m_deleteButton;
	private JButton m_defaultButton;
	private JPanel m_curAPNPanel;
	private JLabel m_curAPNLabel;
	JTextField m_curAPNTextField; 
	private JButton m_fetchSIMButton;
	private JPanel m_bottomPanel;
	private JButton m_oKButton;
	private JButton m_cancelButton;
	private JButton m_applyButton;
	private JButton m_helpButton; 

	private APNInfo m_defaultAPNInfo;
	/**
	 * Caption map for the APNScreen screen; every lookup is cast to String.
	 */
	private Map m_apnLabel;
	private APNConfigurationListener m_apnConfigurationListener;
	Font m_t2Font = ConstantClass.T2FONT;
	
	
	/**
	 * Default constructor
	 */
	public APNConfiguration() {
		// Owned by the launch pad frame.
		super(LaunchPad.getLaunchPadFrame());
		createGUI();
	}

	/**
	 * Description : Method to create the UI
	 */
	public void createGUI() {

		// Labels are loaded before any component is built because every caption below reads from
		// this map.
		try {
			new ScreenResourceManager();
			m_apnLabel = ScreenResourceManager.getScreenElements("APNScreen");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// One listener serves every button and tells them apart by action command: add, edit,
		// delete, default, fetchFromSIM, ok, cancel, apply and help.
		m_apnConfigurationListener = new APNConfigurationListener(this);
		Container c = getContentPane();
		m_defAPNPanel = new JPanel();
		// Null layouts place children only by setBounds; BorderLayout uses the preferred size to
		// reserve this panel's 90-pixel height in the north.
		m_defAPNPanel.setLayout(null);
		m_defAPNPanel.setPreferredSize(new Dimension(430, 90));
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		TitledBorder titledBorder = new TitledBorder(etchedBorder, (String) m_apnLabel.get("definedAPN"), TitledBorder.LEFT,
				TitledBorder.TOP);
		m_defAPNPanel.setBorder(titledBorder);

		m_selectAPNLabel = new JLabel((String) m_apnLabel.get("Selectapn"));
		m_selectAPNLabel.setBounds(10, 20, 100, 20);
		m_defAPNPanel.add(m_selectAPNLabel);
		m_selectAPNLabel.setFont(m_t2Font);

		m_selectAPNCB = new JComboBox();
		m_selectAPNCB.setBounds(130, 20, 350, 20);
		m_defAPNPanel.add(m_selectAPNCB);
		m_selectAPNCB.setFont(m_t2Font);
		
		// buttons
		m_addButton = new JButton((String) m_apnLabel.get("add"));
		m_addButton.setBounds(30, 50, 80, 20);
		m_addButton.setActionCommand("add");
		m_addButton.addActionListener(m_apnConfigurationListener);
		m_defAPNPanel.add(m_addButton);
		m_addButton.setFont(m_t2Font);
		
		m_editButton = new JButton((String) m_apnLabel.get("edit"));
		m_editButton.setBounds(130, 50, 80, 20);
		m_editButton.setActionCommand("edit");
		m_editButton.setFont(m_t2Font);
		m_defAPNPanel.add(m_editButton);
		m_editButton.addActionListener(m_apnConfigurationListener);
		
		m_deleteButton = new JButton((String) m_apnLabel.get("delete"));
		m_deleteButton.setBounds(230, 50, 80, 20);
		m_deleteButton.setActionCommand("delete");
		m_deleteButton.setFont(m_t2Font);
		m_defAPNPanel.add(m_deleteButton);
		m_deleteButton.addActionListener(m_apnConfigurationListener);

		m_defaultButton = new JButton((String) m_apnLabel.get("Makedefault"));
		m_defaultButton.setBounds(330, 50, 120, 20);
		m_defaultButton.setActionCommand("default");
		m_defaultButton.setFont(m_t2Font);
		m_defAPNPanel.add(m_defaultButton);
		m_defaultButton.addActionListener(m_apnConfigurationListener);
		
		m_curAPNPanel = new JPanel();
		m_curAPNPanel.setLayout(null);
		m_curAPNPanel.setPreferredSize(new Dimension(430, 60));
		EtchedBorder etBorder = new EtchedBorder(EtchedBorder.LOWERED);
		// Empty title, so only the etched line frames the current-APN row.
		TitledBorder titledBorder1 = new TitledBorder(etBorder, "", TitledBorder.LEFT, TitledBorder.TOP);
		m_curAPNPanel.setBorder(titledBorder1);

		m_curAPNLabel = new JLabel((String) m_apnLabel.get("CurrentAPN"));
		m_curAPNLabel.setBounds(3, 10, 140, 20);
		m_curAPNPanel.add(m_curAPNLabel);
		m_curAPNLabel.setFont(m_t2Font);
		
		m_curAPNTextField = new JTextField();
		m_curAPNTextField.setBounds(145, 10, 200, 20);
		m_curAPNPanel.add(m_curAPNTextField);
		m_curAPNTextField.setFont(m_t2Font);
		
		m_fetchSIMButton = new JButton((String) m_apnLabel.get("FetchSIM"));
		m_fetchSIMButton.setBounds(345, 10, 130, 20);
		m_fetchSIMButton.setFont(m_t2Font);
		m_fetchSIMButton.setActionCommand("fetchFromSIM");
		m_curAPNPanel.add(m_fetchSIMButton);
		m_fetchSIMButton.addActionListener(m_apnConfigurationListener);
		
		// fetching from the SIM is only possible with an active connection
		if (StartupManager.isConnectionAvailable()) {
			m_fetchSIMButton.setEnabled(true);
		} else {
			m_fetchSIMButton.setEnabled(false);
		}
		
		m_bottomPanel = new JPanel();
		m_bottomPanel.setLayout(null);
		m_bottomPanel.setPreferredSize(new Dimension(430, 50));
		EtchedBorder etcheBorder = new EtchedBorder(EtchedBorder.LOWERED);
		m_bottomPanel.setBorder(etcheBorder);

		m_oKButton = new JButton((String) m_apnLabel.get("ok"));
		m_oKButton.setBounds(50, 10, 80, 20);
		m_oKButton.setActionCommand("ok");
		m_oKButton.setFont(m_t2Font);
		m_bottomPanel.add(m_oKButton);
		m_oKButton.addActionListener(m_apnConfigurationListener);
		
		m_cancelButton = new JButton((String) m_apnLabel.get("cancel"));
		m_cancelButton.setBounds(150, 10, 80, 20);
		m_cancelButton.setActionCommand("cancel");
		m_cancelButton.setFont(m_t2Font);
		m_bottomPanel.add(m_cancelButton);
		m_cancelButton.addActionListener(m_apnConfigurationListener);

		m_applyButton = new JButton((String) m_apnLabel.get("apply"));
		m_applyButton.setBounds(250, 10, 80, 20);
		m_applyButton.setActionCommand("apply");
		m_applyButton.setFont(m_t2Font);
		m_bottomPanel.add(m_applyButton);
		m_applyButton.addActionListener(m_apnConfigurationListener);
		
		m_helpButton = new JButton((String) m_apnLabel.get("help"));
		m_helpButton.setBounds(350, 10, 80, 20);
		m_helpButton.setActionCommand("help");
		m_helpButton.setFont(m_t2Font);
		m_helpButton.addActionListener(m_apnConfigurationListener);
		m_bottomPanel.add(m_helpButton);

		// Buttons go south, the APN list north, and the current-APN row takes the remaining centre
		// space of the 500x220 dialog.
		c.add(m_bottomPanel, BorderLayout.SOUTH);
		c.add(m_defAPNPanel, BorderLayout.NORTH);
		c.add(m_curAPNPanel, BorderLayout.CENTER);
		
		setTitle((String) m_apnLabel.get("title"));
		setFont(m_t2Font);
		setSize(new Dimension(500, 220));
		setResizable(false);
		// The list is filled and the size set before setLocation, which reads the size to centre
		// the dialog, and before setVisible, which blocks for a modal dialog.
		displayAPNs();
		setModal(true);
		setLocation(this);
		setVisible(true);
	}

	/**
	 * @param apnInfo
	 */
	public void addAPN(APNInfo apnInfo) {

		// The argument is not read; the combo box is rebuilt from whatever getAllAPN returns.
		displayAPNs();
	}

	/**
	 * Fills the combo box with all stored APNs and selects the default one
	 */
	private void displayAPNs() {

		boolean defaultApn = false;
		// Cleared first so repeated calls do not duplicate entries.
		m_selectAPNCB.removeAllItems();
		try {
			List apnList = new APNResourceManager().getAllAPN();

			for (int i = 0; i < apnList.size(); i++) {
				APNInfo info = (APNInfo) apnList.get(i);
				m_selectAPNCB.addItem(info);			
				
				// If several APNs are flagged default, the last one sets both the selection and
				// the text field.
				if (info.isDefaultAPN()) {
					defaultApn = true;
					
					m_selectAPNCB.setSelectedIndex(i);
					m_curAPNTextField.setText(info.getAPNName());
				}
			}
			// With no default the first entry is selected and the text field keeps its old text;
			// an empty list leaves nothing selected.
			if (!defaultApn && apnList.size() > 0) {
				m_selectAPNCB.setSelectedIndex(0);
			}
		} catch (IOException e) {
			// An IOException from the resource manager leaves the combo box empty, since it was
			// cleared above, and only message MMI_9005 is shown.
			MessageHandler.displayMessage("MMI_9005");
		}
	}

	/**
	 * @return the APN selected in the combo box
	 */
	public APNInfo getSelectedAPN() {

		// Null when the combo box has no selection, for example when no APNs are stored.
		return (APNInfo) m_selectAPNCB.getSelectedItem();
	}

	/**
	 * @param info
	 */
	public void deleteAPN(APNInfo info) {

		// Removes the entry from the combo box only; the stored APNs are not touched here.
		m_selectAPNCB.removeItem(info);

	}

	/**
	 * @param apnInfo
	 */
	public void setDefaultAPN(APNInfo apnInfo) {

		m_defaultAPNInfo = apnInfo;
	}

	/**
	 * 
	 * @return APNInfo
	 */
	public APNInfo getDefaultAPN() {
		try {
			new ScreenResourceManager();
			m_apnLabel = ScreenResourceManager.getScreenElements("APNScreen");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String str = null;
		// The default is found by name: the text is compared exactly, without trimming, to each
		// item's APN name, and the first match is returned; empty text or no match gives null.
		str = m_curAPNTextField.getText();
		if (str.equals("")) {
			return null;
		}

		for (int i = 0; i < m_selectAPNCB.getItemCount(); i++) {
			
			APNInfo info = (APNInfo) m_selectAPNCB.getItemAt(i);
			if (info.getAPNName().equals(str)) {
				return info;
			}
		}

		return null;
	}

	/**
	 * @param apnName
	 */
	public void displayDefaultAPN(String apnName) {
		// Only sets the text; getDefaultAPN later resolves it back to an APNInfo by name.
		m_curAPNTextField.setText(apnName);
	}

	/**
	 * @param apnInfo
	 * @return all APNs, with the default flag cleared on those other than apnInfo
	 */
	public List getAPNDefaultList(APNInfo apnInfo) {

		List apnInfoList = new ArrayList();

		int apnCount = m_selectAPNCB.getItemCount();
		// Changes the APNInfo objects held by the combo box in place: each entry whose name
		// differs from apnInfo's loses its default flag, and a matching one keeps whatever flag it
		// had. With A flagged default and B passed, A is cleared and B is left unchanged.
		for (int i = 0; i < apnCount; i++) {
			APNInfo info = (APNInfo) m_selectAPNCB.getItemAt(i);

			if (!info.getAPNName().equals(apnInfo.getAPNName())) {
				info.setAPNDefault(false);
			}
			apnInfoList.add(info);
		}
		return apnInfoList;
	}

	/**
	 * Function to set the dialog to center of screen
	 * 
	 * @param JDialog
	 *            : The dialog using this Function
	 */
	public void setLocation(JDialog dialog) {
		Toolkit toolkit = null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize(); // to get Screen Size
		int nScreenHeight = (int) dimension.getHeight(); // Get Screen Height
		int nScreenWidth = (int) dimension.getWidth(); // Get Screen Width

		// Integer halves of the free space: a 500x220 dialog on a 1920x1080 screen lands at (710,
		// 430). The size must already be set, as createGUI does before calling this.
		int nFrameHeight = dialog.getHeight(); // Get Frame height
		int nFrameWidth = dialog.getWidth(); // Get Frame width
		// Set Location of the Frame
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2,
				(nScreenHeight - nFrameHeight) / 2);
	}

}
