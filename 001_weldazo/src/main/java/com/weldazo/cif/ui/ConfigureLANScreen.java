/*
 * Builds and shows a modal dialog for entering two dotted four-part addresses, a primary and a
 * secondary, each typed into four short text fields separated by bold dot labels. init switches
 * Swing to the system look and feel, runs createGUI, then restores the previous look and feel.
 * Because the dialog is modal, the final setVisible call in createGUI does not return until the
 * dialog closes, so the restore happens only afterwards. All titles and button texts come from the
 * LANConfigurationScreen element map. The dialog, the eight fields and the Apply button live in
 * public static fields that each createGUI call overwrites.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.ConfigureLANScreenHelpListener;
import com.weldazo.cif.event.IPConfigCancelListener;
import com.weldazo.cif.event.IPConfigOKListener;
import com.weldazo.cif.event.IPInputListener;
import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.service.IPConfigHandler;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ConfigureLANScreen implements MenuItemListener {

	/**
	 * Replaced on every createGUI call; being public and static, it can be reached from any class
	 * without a reference to this screen.
	 */
	public static JDialog s_JDialog;
	/**
	 * Primary address parts, left to right; a reference taken before a later createGUI call still
	 * points at the earlier dialog's field.
	 */
	public static JTextField s_PrimaryTextField1;
	public static JTextField s_PrimaryTextField2;
	public static JTextField s_PrimaryTextField3;
	public static JTextField s_PrimaryTextField4;
	public static JTextField s_SecondaryTextField1;
	public static JTextField s_SecondaryTextField2;
	public static JTextField s_SecondaryTextField3;
	public static JTextField s_SecondaryTextField4;
	public static JPanel s_PrimaryPanel;
	public static JPanel s_SecondaryPanel;
	public static JButton s_ApplyButton;
	private JLabel m_PrimaryLabel;
	private JLabel m_SecondaryLabel;
	private JButton m_HelpButton;
	private JButton m_OkButton;

	/**
	 * Six dot separators: indices 0 to 2 sit between the primary fields and 3 to 5 between the
	 * secondary fields.
	 */
	private JLabel[] m_SeperatorLabels = new JLabel[6];

	/**
	 * The event argument is not read. A FileNotFoundException from createGUI is caught and
	 * printed, so the saved look and feel is restored even then.
	 */
	public void init(ActionEvent e) {
		LookAndFeel originalLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		try {
			createGUI();
		} catch (FileNotFoundException fnfe) {

			System.out.println(fnfe.toString());
		}
		setLookAndFeel(originalLookAndFeel);
	}

	/**
	 * A failure to restore is swallowed, leaving whichever look and feel is current at that
	 * moment.
	 */
	private void setLookAndFeel(LookAndFeel originalLookAndFeel) {
		try {
			UIManager.setLookAndFeel(originalLookAndFeel);
		} catch (Exception exc) {
		}
	}

	/**
	 * If the system look and feel cannot be set, the exception is ignored and the dialog is built
	 * with the current one.
	 */
	private void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exc) {
		}
	}

	/**
	 * Every panel here uses a null layout, so each component is placed by explicit setBounds; a
	 * component added without bounds has zero size and does not appear.
	 */
	public void createGUI() throws FileNotFoundException {
		
		IPConfigHandler ipconfighandler=null;
		IPConfigOKListener ipConfigOKListener = null;
		
		ScreenResourceManager localManager = new ScreenResourceManager();

		Map<String, String> map = null;
		map = localManager.getScreenElements("LANConfigurationScreen");
		// An empty map only logs a message; building continues, and each map.get returns null,
		// which gives blank titles, labels and buttons.
		if (map.isEmpty())
			System.out.println("No map entries found");

		/* Global dialog for the LAN configuration to work on */
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());

		s_JDialog.setTitle(map.get("title1"));
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);

		// The size must be set before setLocation, which centres the dialog from its current width
		// and height. With a still-zero size, the top-left corner would land at the screen centre.
		s_JDialog.setSize(new Dimension(400, 180));

		setLocation(s_JDialog);

		JPanel jPanel = new JPanel();
		jPanel.setLayout(null);

		// Each dot label gets the bold variant of its own default font.
		for (int i = 0; i < m_SeperatorLabels.length; i++) {
			JLabel label = new JLabel(".");
			Font font = label.getFont();
			Font boldFont = font.deriveFont(Font.BOLD);
			label.setFont(boldFont);
			m_SeperatorLabels[i] = label;
		}
		EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);

		JPanel innerPanel = new JPanel();
		innerPanel.setLayout(null);
		TitledBorder iTitledBorder = new TitledBorder(eBorder, map.get("title3"),
				TitledBorder.LEFT, TitledBorder.CENTER);
		innerPanel.setBorder(iTitledBorder);

		s_PrimaryPanel = new JPanel();
		s_PrimaryPanel.setLayout(null);

		m_PrimaryLabel = new JLabel(map.get("label1"));
		m_PrimaryLabel.setBounds(15, 10, 130, 20);
		s_PrimaryPanel.add(m_PrimaryLabel);

		// Fields are spaced 35 px apart. A field at x=175 with width 30 covers 175 to 204, the dot
		// covers 206 to 208, and the next field starts at 210; the pattern repeats up to x=280.
		s_PrimaryTextField1 = new JTextField(new LimitedLengthDocument(3), null,
				3);
		s_PrimaryTextField1.addCaretListener(new IPInputListener());
		s_PrimaryTextField1.setBounds(175, 10, 30, 20);
		s_PrimaryPanel.add(s_PrimaryTextField1);
		m_SeperatorLabels[0].setBounds(206, 10, 3, 20);
		s_PrimaryPanel.add(m_SeperatorLabels[0]);

		s_PrimaryTextField2 = new JTextField(new LimitedLengthDocument(3), null,
				3);
		s_PrimaryTextField2.addCaretListener(new IPInputListener());
		s_PrimaryTextField2.setBounds(210, 10, 30, 20);
		s_PrimaryPanel.add(s_PrimaryTextField2);
		m_SeperatorLabels[1].setBounds(241, 10, 3, 20);
		s_PrimaryPanel.add(m_SeperatorLabels[1]);

		s_PrimaryTextField3 = new JTextField(new LimitedLengthDocument(3), null,
				3);
		s_PrimaryTextField3.addCaretListener(new IPInputListener());
		s_PrimaryTextField3.setBounds(245, 10, 30, 20);
		s_PrimaryPanel.add(s_PrimaryTextField3);
		m_SeperatorLabels[2].setBounds(276, 10, 3, 20);
		s_PrimaryPanel.add(m_SeperatorLabels[2]);

		s_PrimaryTextField4 = new JTextField(new LimitedLengthDocument(3), null,
				3);
		s_PrimaryTextField4.addCaretListener(new IPInputListener());
		s_PrimaryTextField4.setBounds(280, 10, 30, 20);
		s_PrimaryPanel.add(s_PrimaryTextField4);

		// Mirrors the primary row with the same x positions; this panel is placed 30 px lower
		// inside innerPanel.
		s_SecondaryPanel = new JPanel();
		s_SecondaryPanel.setLayout(null);

		m_SecondaryLabel = new JLabel(map.get("label2"));
		m_SecondaryLabel.setBounds(15, 10, 130, 20);
		s_SecondaryPanel.add(m_SecondaryLabel);

		s_SecondaryTextField1 = new JTextField(new LimitedLengthDocument(3), null,
				3);
		s_SecondaryTextField1.addCaretListener(new IPInputListener());
		s_SecondaryTextField1.setBounds(175, 10, 30, 20);
		s_SecondaryPanel.add(s_SecondaryTextField1);
		m_SeperatorLabels[3].setBounds(206, 10, 3, 20);
		s_SecondaryPanel.add(m_SeperatorLabels[3]);

		s_SecondaryTextField2 = new JTextField(new LimitedLengthDocument(3),
				null, 3);
		s_SecondaryTextField2.addCaretListener(new IPInputListener());
		s_SecondaryTextField2.setBounds(210, 10, 30, 20);
		s_SecondaryPanel.add(s_SecondaryTextField2);
		m_SeperatorLabels[4].setBounds(241, 10, 3, 20);
		s_SecondaryPanel.add(m_SeperatorLabels[4]);

		s_SecondaryTextField3 = new JTextField(new LimitedLengthDocument(3),
				null, 3);
		s_SecondaryTextField3.addCaretListener(new IPInputListener());
		s_SecondaryTextField3.setBounds(245, 10, 30, 20);
		s_SecondaryPanel.add(s_SecondaryTextField3);
		m_SeperatorLabels[5].setBounds(276, 10, 3, 20);
		s_SecondaryPanel.add(m_SeperatorLabels[5]);

		s_SecondaryTextField4 = new JTextField(new LimitedLengthDocument(3),
				null, 3);
		s_SecondaryTextField4.addCaretListener(new IPInputListener());
		s_SecondaryTextField4.setBounds(280, 10, 30, 20);
		s_SecondaryPanel.add(s_SecondaryTextField4);
		
		// Runs only after all eight address fields exist and before the dialog is shown.
		ipconfighandler = new IPConfigHandler();
		ipconfighandler.handleConfiguration("IP", null);

		/* Create OK Panel */
		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		m_HelpButton = new JButton(map.get("label5"));
		m_HelpButton.setBounds(290, 0, 80, 25);
		okPanel.add(m_HelpButton);
		m_HelpButton.addActionListener(new ConfigureLANScreenHelpListener());

		// One listener instance serves both OK and Apply; the action commands "OK" and "Apply" set
		// below are what tell the two buttons' events apart.
		ipConfigOKListener = new IPConfigOKListener();
		
		m_OkButton = new JButton(map.get("label6"));
		m_OkButton.setBounds(20, 0, 80, 25);
		m_OkButton.setActionCommand("OK");
		m_OkButton.addActionListener(ipConfigOKListener);
		okPanel.add(m_OkButton);

		JButton cancelButton = new JButton(map.get("label7"));
		cancelButton.setBounds(110, 0, 80, 25);
		cancelButton.addActionListener(new IPConfigCancelListener());
		okPanel.add(cancelButton);

		// Unlike OK, Apply is held in a public static field, so code outside this class can reach
		// it.
		s_ApplyButton = new JButton(map.get("label8"));
		s_ApplyButton.setBounds(200, 0, 80, 25);
		s_ApplyButton.setActionCommand("Apply");
		s_ApplyButton.addActionListener(ipConfigOKListener);
		
		okPanel.add(s_ApplyButton);

		// innerPanel is 90 px tall, holding the two 30 px rows at y=15 and y=45. okPanel starts at
		// y=115, below innerPanel's bottom edge at 100.
		innerPanel.setBounds(10, 10, 370, 90);
		s_PrimaryPanel.setBounds(5, 15, 340, 30);
		s_SecondaryPanel.setBounds(5, 45, 340, 30);

		innerPanel.add(s_PrimaryPanel);
		innerPanel.add(s_SecondaryPanel);

		okPanel.setBounds(10, 115, 370, 60);

		jPanel.add(innerPanel);
		jPanel.add(okPanel);

		// Must run before setVisible, because that call blocks on the modal dialog until it is
		// closed.
		applyUserAccessLevel();

		s_JDialog.getContentPane().add(jPanel);

		// Blocks here until the modal dialog is closed; only then does init restore the look and
		// feel.
		s_JDialog.setVisible(true);

	}

	/**
	 * Centres the dialog using the screen size the default toolkit reports. For a 1920x1080 screen
	 * and the 400x180 dialog, the corner goes to ((1920-400)/2, (1080-180)/2) = (760, 450).
	 * Integer division drops any odd half pixel.
	 */
	public void setLocation(JDialog jdialog) {
		Toolkit toolkit = null;
		Dimension dSize = null;
		int nScreenHeight = 0;
		int nScreenWidth = 0;
		int nFrameHeight = 0;
		int nFrameWidth = 0;

		/* Obtain Screen Size */
		toolkit = Toolkit.getDefaultToolkit();
		dSize = toolkit.getScreenSize();
		nScreenHeight = (int) dSize.getHeight();
		nScreenWidth = (int) dSize.getWidth();

		/* Obtain Frame Size */
		nFrameHeight = jdialog.getHeight();
		nFrameWidth = jdialog.getWidth();

		/* Make the Popup frame in the center */
		jdialog.setLocation((nScreenWidth - nFrameWidth) / 2,
				(nScreenHeight - nFrameHeight) / 2);
	}
	
	private void applyUserAccessLevel() {
		/* No controls on this screen are restricted by access level */
		UserAccess.getAccessLevel();
	}

}
