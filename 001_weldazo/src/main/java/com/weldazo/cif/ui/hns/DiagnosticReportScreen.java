package com.weldazo.cif.ui.hns;

import com.weldazo.cif.event.DiagnosticReportListener;
import com.weldazo.cif.service.DiagnosticReportHelper;
import com.weldazo.cif.ui.DiagnosticReportInterface;
import com.weldazo.pep.service.PepLookAndFeel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.ui.SetOSLookandFeel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * This class provides the UI for diagnostic report screen.
 */
public class DiagnosticReportScreen implements DiagnosticReportInterface {

	/** The m_ JDialog. */
	JDialog m_JDialog;

	/** The m_ report screen. */
	private JTextArea m_reportArea;

	/** The m_ email button. */
	private JButton m_emailButton;

	/** The m_ print button. */
	private JButton m_printButton;

	/** The m_ save button. */
	private JButton m_saveButton;

	/** The m_ close button. */
	private JButton m_closeButton;

	/**
	 * Gets the dialog.
	 * 
	 * @return the dialog
	 */
	public JDialog getDialog() {
		return m_JDialog;
	}

	/**
	 * Gets the text area.
	 * 
	 * @return the text area
	 */
	public JTextArea getTextArea() {
		return m_reportArea;
	}

	/**
	 * Gets the email button.
	 * 
	 * @return the email button
	 */
	public JButton getEmailButton() {
		return m_emailButton;
	}

	/**
	 * Gets the print button.
	 * 
	 * @return the print button
	 */
	public JButton getPrintButton() {
		return m_printButton;
	}

	/**
	 * Gets the save button.
	 * 
	 * @return the save button
	 */
	public JButton getSaveButton() {
		return m_saveButton;
	}

	/**
	 * Gets the close button.
	 * 
	 * @return the close button
	 */
	public JButton getCloseButton() {
		return m_closeButton;
	}

	/**
	 * Creates the diagnostic report GUI.
	 */
	public void init() {
		try {
			createGUI();
		} catch (FileNotFoundException fnfe) {
			System.out.println(fnfe.toString());
		}

	}

	/**
	 * This method creates the diagnostic report sceen GUI.
	 * 
	 * @throws FileNotFoundException
	 */
	public void createGUI() throws FileNotFoundException {
		/**
		 * Sets the native look and feel for the window.
		 */
		PepLookAndFeel NatLookAndFeel = new PepLookAndFeel();
		// The native look and feel is set before any component is created, so that every component
		// of this dialog picks it up.
		NatLookAndFeel.setNativeLookAndFeel();

		new ScreenResourceManager();
		Map mapping = null;
		// A FileNotFoundException here propagates to init, which only prints it, and then no
		// dialog is shown.
		mapping = ScreenResourceManager.getScreenElements("DiagnosticReportScreen");
		// An empty mapping is only reported; the title and button labels then come out null and
		// the dialog is built anyway.
		if (mapping.isEmpty()) {
			System.out.println("No map entries found");
		}

		m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		m_JDialog.setTitle((String) mapping.get("title1"));
		m_JDialog.setResizable(false);
		m_JDialog.setModal(true);
		m_JDialog.setSize(new Dimension(530, 500));
		setLocation(m_JDialog);
		/** Close the dialog */
		m_JDialog.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				m_JDialog.dispose();
			}
		});
		/** Create child panel to hold the UI components */
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(null);

		/** text area holding diagnostic report messages */
		m_reportArea = new JTextArea();
		m_reportArea.setEditable(false);
		m_reportArea.setLineWrap(true);
		Font reportAreaFont = new Font("Arial", Font.PLAIN, 12);
		m_reportArea.setFont(reportAreaFont);
		JScrollPane scrollPane = new JScrollPane(m_reportArea);
		// Horizontal scrolling is turned off and line wrap is on, so long report lines wrap
		// instead of widening the view.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBounds(0, 0, 525, 430);
		/** Panel to hold report text area */
		JPanel reportPanel = new JPanel();
		reportPanel.setLayout(null);
		reportPanel.setBounds(0, 0, 525, 430);
		reportPanel.add(scrollPane);

		/** Panel to hold email, print, save and close buttons */
		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);
		okPanel.setBounds(0, 440, 530, 40);

		/** Create email button */
		m_emailButton = new JButton((String) mapping.get("label1"));
		m_emailButton.setBounds(165, 0, 80, 25);
		// Each button gets its own DiagnosticReportListener instance.
		m_emailButton.addActionListener(new DiagnosticReportListener());
		okPanel.add(m_emailButton);

		/** create print button */
		m_printButton = new JButton((String) mapping.get("label2"));
		m_printButton.setBounds(255, 0, 80, 25);
		m_printButton.addActionListener(new DiagnosticReportListener());
		okPanel.add(m_printButton);

		/** create save button */
		m_saveButton = new JButton((String) mapping.get("label3"));
		m_saveButton.setBounds(345, 0, 80, 25);
		m_saveButton.addActionListener(new DiagnosticReportListener());
		okPanel.add(m_saveButton);

		/** Create close button */
		m_closeButton = new JButton((String) mapping.get("label4"));
		m_closeButton.setBounds(435, 0, 80, 25);
		m_closeButton.addActionListener(new DiagnosticReportListener());
		okPanel.add(m_closeButton);

		/** Add the text area panel and okPanel to main panel */
		mainPanel.add(reportPanel);
		mainPanel.add(okPanel);

		DiagnosticReportHelper reportHelper = new DiagnosticReportHelper();
		// The report is created after the text area exists and before the dialog is shown, so it
		// can be read through getTextArea. This needs init to have run on this instance first.
		reportHelper.createReport();

		/** Add the main panel to the Dialog */
		m_JDialog.getContentPane().add(mainPanel);
		// Because the dialog is modal, this call blocks until the dialog is closed. The OS look
		// and feel below is restored only after that.
		m_JDialog.setVisible(true);
		SetOSLookandFeel OSLookandFeel = new SetOSLookandFeel();
		OSLookandFeel.SetOSLook();
	}

	/**
	 * Sets the location.
	 * 
	 * @param dialog
	 *            the new location
	 */
	public void setLocation(JDialog dialog) {
		Toolkit toolkit = null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int) dimension.getHeight();
		int nScreenWidth = (int) dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		// This centers the dialog the same way as in the ISDN screen. For a 1280x1024 screen and a
		// 530x500 dialog the origin is (375, 262).
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);
	}
}
