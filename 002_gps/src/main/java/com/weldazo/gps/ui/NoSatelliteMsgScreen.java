/*
 * Builds a modal alert dialog, owned by the launch pad frame, whose title, message and OK label
 * come from a string map looked up by the screen name. The constructor flag picks the "EPS" keys,
 * which first calls PointingMainUI.setOutOfRangeAlignmentDetails, or the "LCA" keys. The panel has
 * no layout manager, so every component gets absolute bounds. start() must be called after
 * construction to size, center and show the dialog. Because the dialog is modal, setVisible blocks
 * until OK closes it, and only then is the earlier look and feel restored.
 */
package com.weldazo.gps.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class NoSatelliteMsgScreen extends javax.swing.JDialog {
	private ClassLoader classLoader = this.getClass().getClassLoader();
	private static final long serialVersionUID = -5466364152008038640L;
	private JPanel m_mainJPanel = new JPanel();
	private JLabel m_epsJLabel;
	private JButton m_okJButton;

	public NoSatelliteMsgScreen(boolean showScreen)
			throws FileNotFoundException {
		super(com.weldazo.startup.ui.LaunchPad.getLaunchPadFrame());

		Map mapping = null;
		final String CURRENT_SCREEN_CLASS_NAME = "NoSatelliteMsgScreen";

		mapping = com.weldazo.resourcemgt.ScreenResourceManager
				.getScreenElements(CURRENT_SCREEN_CLASS_NAME);
		if (mapping.isEmpty()) {

		} else {
		}

		if (showScreen) {
			PointingMainUI.setOutOfRangeAlignmentDetails();
			setTitle((String) mapping.get("titleEPS"));
			// Wrapping the text in html tags lets the label wrap the message across lines inside
			// its 220x60 bounds.
			m_epsJLabel = new JLabel("<html>"
					+ (String) mapping.get("labelEPS") + "</html>");
		} else {
			setTitle((String) mapping.get("titleLCA"));
			m_epsJLabel = new JLabel("<html>"
					+ (String) mapping.get("labelLCA") + "</html>");
		}

		TitledBorder titled = BorderFactory.createTitledBorder("");

		m_mainJPanel.setBorder(titled);
		m_mainJPanel.setLayout(null);
		m_epsJLabel.setBounds(70, 20, 220, 60);
		m_mainJPanel.add(m_epsJLabel);

		String iconPath = "com/weldazo/startup/resource/images/Alert.gif";

		// The alert icon is loaded as a classpath resource through this class's own loader.
		Icon icon = new ImageIcon(classLoader.getResource(iconPath));
		JLabel iconLabel = new JLabel(icon);
		iconLabel.setBounds(20, 20, 50, 50);
		iconLabel.setFont(com.weldazo.commonlib.ConstantClass.T3FONT);
		m_mainJPanel.add(iconLabel);

		m_okJButton = new JButton((String) mapping.get("buttonOK"));
		m_okJButton.setMnemonic('O');
		m_okJButton.setFont(com.weldazo.commonlib.ConstantClass.T3FONT);
		m_okJButton.setBounds(120, 100, 75, 24);
		m_okJButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				// Closing and disposing the dialog here is what lets the blocking setVisible call
				// in start return.
				hide();
				dispose();
			}

		});
		m_mainJPanel.add(m_okJButton);
		getContentPane().add(m_mainJPanel);

	}

	public void start() throws FileNotFoundException {
		// The size has to be set before centering, because setLocation reads the dialog's current
		// width and height.
		setSize(new Dimension(300, 170));
		setLocation(this);
		setModal(true);
		setResizable(false);
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();

		setNativeLookAndFeel();
		setVisible(true);
		setLookAndFeel(oldLookAndFeel);

	}

	/**
	 * Centers the dialog on the whole screen: a 1920x1080 screen and a 300x170 dialog give (810,
	 * 455).
	 */
	public void setLocation(JDialog dialog) {
		java.awt.Toolkit toolkit = null;
		java.awt.Dimension dimension = null;
		toolkit = java.awt.Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int) dimension.getHeight();
		int nScreenWidth = (int) dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2,
				(nScreenHeight - nFrameHeight) / 2);

	}

	/**
	 * Any failure while switching is ignored, and the look and feel that was active stays in
	 * place.
	 */
	public void setLookAndFeel(LookAndFeel lookAndFeel) {
		try {
			UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception e) {
		}
	}

	public void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
	}

}
