package com.weldazo.util.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.pep.service.PepLookAndFeel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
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
import javax.swing.border.TitledBorder;

/**
 * This class is responsible for displaying the Exit Point Screen. If a user
 * clicks on an exit point which is not open to internet, the browser
 * cannot be opened.
 * 
 */
class ExitPointingCheckScreen extends javax.swing.JDialog {
	private javax.swing.JPanel m_mainJPanel; // main panel

	private javax.swing.JLabel m_epsJLabel; // message to diplay

	private javax.swing.JButton m_okJButton; // OK button

	/** variable for storing the reference of OS look and feel. */
	SetOSLookandFeel lookandfeel = new SetOSLookandFeel();

	/**
	 * The native look and feel is applied in the constructor before components are created, and
	 * the OK handler switches back to the OS look and feel.
	 */
	PepLookAndFeel t_lookAndFeel = new PepLookAndFeel(); // to set look & feel
														 // of application
														 // components

	/**
	 * Builds the Exit Points Screen components
	 * 
	 */
	public ExitPointingCheckScreen() throws FileNotFoundException {
		// Owning the dialog by the launch pad frame keeps it tied to that window.
		super(LaunchPad.getLaunchPadFrame());
		t_lookAndFeel.setNativeLookAndFeel(); // to set look & feel of
											  // application components

		/**
		 * Main panel containing all other elements
		 */
		m_mainJPanel = new javax.swing.JPanel();

		Map mapping = null;
		ScreenResourceManager resMgr = new ScreenResourceManager();
		// Texts come from the screen resource map. An empty map is only logged, so the title and
		// labels then end up null.
		mapping = resMgr.getScreenElements("ExitPointingCheckScreen");
		if (mapping.isEmpty())
			System.out.println("No map entries found");

		setTitle((String) mapping.get("title"));

		TitledBorder title = BorderFactory.createTitledBorder("");
		m_mainJPanel.setBorder(title);
		// A null layout means every child needs explicit bounds, as set below.
		m_mainJPanel.setLayout(null);

		/** Message to diplay */
		m_epsJLabel = new javax.swing.JLabel((String) mapping.get("labelEPS"));
		/** Setting location and size of the label */
		m_epsJLabel.setBounds(80, 40, 350, 15);
		m_mainJPanel.add(m_epsJLabel);

		// ImageIcon treats this as a file path relative to the working directory, not as a
		// classpath resource.
		String iconPath = "com/weldazo/startup/resource/images/Alert.gif";
		Icon icon = new ImageIcon(iconPath);

		JLabel iconLabel = new JLabel(icon);
		iconLabel.setBounds(20, 20, 50, 50);
		m_mainJPanel.add(iconLabel);

		/** Ok button to close the dialog */
		m_okJButton = new javax.swing.JButton((String) mapping.get("buttonOK"));
		/* keyboard key for pressing the OK button. */
		m_okJButton.setMnemonic('O');
		// Bounds are in panel pixels and must fit the 250x140 dialog set in start.
		m_okJButton.setBounds(84, 80, 70, 24);
		/**
		 * * This class is responsible for OK button action triggered when user
		 * clicks the mouse on it
		 * 
		 */
		m_okJButton.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {

				/* disposing the dialog on clicking ok button */
				dispose();
				// The look and feel is restored after dispose so later windows use the OS look
				// again.
				lookandfeel.SetOSLook();

			}
		});
		m_mainJPanel.add(m_okJButton);
		/** Adding Main panel to the Dialog */
		getContentPane().add(m_mainJPanel);
	}

	/**
	 * * This method is responsible Setting size, location and setting the
	 * visibility for the Exit points screen
	 * 
	 */
	public void start() throws FileNotFoundException {
		/** Setting the size of the dialog */
		setSize(new java.awt.Dimension(250, 140));
		/** Setting the location of the dialog */
		setLocation(this);
		/** Setting the Resizable */
		setResizable(false);
		/** Setting the Visibility */
		show();
	}

	/** Setting the Location of the Dialog */
	public void setLocation(javax.swing.JDialog dialog) {
		Toolkit tk = null;
		Dimension screenSize = null;
		/** Get toolkit */
		tk = Toolkit.getDefaultToolkit();
		// The dialog is centred using its current size, so start must set the size before calling
		// this. For example, a 1024x768 screen and a 250x140 dialog give (387, 314).
		screenSize = tk.getScreenSize();

		/** Get the height and width of the screen */
		int nScreenHeight = (int) screenSize.getHeight(), nScreenWidth = (int) screenSize
				.getWidth(), nFrameHeight = 0, nFrameWidth = 0;

		/** Get the height and width of the dialog */
		nFrameHeight = dialog.getHeight();
		nFrameWidth = dialog.getWidth();

		// Integer division drops odd pixels. A dialog larger than the screen gets negative
		// coordinates.
		dialog.setLocation(((nScreenWidth - nFrameWidth) / 2),
				((nScreenHeight - nFrameHeight) / 2));
	}

	/**
	 * main Method for Displaying Dialog
	 */
	public static void main(String args[]) {
		// A missing resource file is reported by message code instead of a stack trace.
		try {
			ExitPointingCheckScreen eps = new ExitPointingCheckScreen();
			eps.start();
		} catch (FileNotFoundException fe) {
			MessageHandler.displayMessage("MMI_9001");
		}
	}
}// End Exit Pointing Check Screen
