/*
 * Builds and shows the splash window: a white panel with a grey border, the software name in large
 * bold type in the centre and the version line below it, sized 360 by 180 and centred on the
 * screen.
 */
package com.weldazo.startup.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.security.service.SecurityManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * The splash screen shown while the LaunchPad starts: the software's name and version in a
 * window without decorations, centred on the screen, until dispose() is called.
 */
public class StartupScreen extends JWindow {

	public StartupScreen() {
		// The name and version are read from the SecurityManager singleton each time a splash is
		// built.
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		String strTitle = securityManager.getSoftwareName();
		String strVersion = "Version " + securityManager.getVersion();

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.white);
		panel.setBorder(BorderFactory.createLineBorder(Color.gray));

		JLabel titleLabel = new JLabel(strTitle, SwingConstants.CENTER);
		// The title uses the common bold font enlarged to 20 points; the version keeps the normal
		// size.
		titleLabel.setFont(ConstantClass.T2FONT_BOLD.deriveFont(20f));
		panel.add(titleLabel, BorderLayout.CENTER);

		JLabel versionLabel = new JLabel(strVersion, SwingConstants.CENTER);
		versionLabel.setFont(ConstantClass.T2FONT);
		versionLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		panel.add(versionLabel, BorderLayout.SOUTH);

		getContentPane().add(panel);
		Dimension size = new Dimension(360, 180);
		setSize(size);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the window: on a 1920 by 1080 screen the corner lands at (1920-360)/2 = 780 and
		// (1080-180)/2 = 450.
		setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		// The window appears as soon as it is constructed; the caller must dispose() it to remove
		// it.
		setVisible(true);
	}
}
