/*
 * Runs as a thread that raises ModemMessage.ipChangeFlag and briefly switches to the system look
 * and feel. It builds a centred, modal "Please wait" dialog over the LaunchPad frame, then
 * restores the previous look and feel. Because the dialog is modal, setVisible blocks inside
 * createUI, so the restore happens only after the dialog is closed. The static m_jDialog and time
 * let other code reach the dialog and the moment it was shown.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.service.DisplayConectionMessage;
import com.weldazo.commonlib.BackgroundPanel;
import com.weldazo.commonlib.RoundBorder;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.ModemMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

/*
 * Displays a modal "Please wait" dialog while the LaunchPad expects the
 * Ethernet connection to go down.
 */
public class DisplayMessageDialog extends Thread {
	BackgroundPanel m_mainPanel;
	/**
	 * Static so other code can reach and close the dialog; each run replaces it with a new one.
	 */
	public static JDialog m_jDialog;
	ImageIcon m_imageIcon;
	JLabel m_label, m_registerLabel, m_registerLabel1, m_registerLabel2,
			m_registerLabel3;
	ScreenResourceManager m_srm;
	HashMap m_hmScreenLabels;
	JPanel m_imagePanel;
	public static volatile boolean ipChangeFlag = false;
	private boolean m_bPDPCloseFlag;
	public static long time = 0;

	public void run() {
		ModemMessage.ipChangeFlag = true;
		m_srm = new ScreenResourceManager();
		// Saved before switching so it can be restored once the dialog closes.
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		initializeComponents();
		createUI();
		setLookAndFeel(oldLookAndFeel);
	}

	private void initializeComponents() {

		// Cleared first so a failed resource load leaves null rather than a map from an earlier
		// run.
		m_hmScreenLabels = null;

		getScreenMap();
		m_mainPanel = new BackgroundPanel();
		m_imagePanel = new JPanel();

		m_imageIcon = new ImageIcon(
				"com/weldazo/gps/resource/image/Registering-popup.gif");

		m_label = new JLabel(m_imageIcon);

		m_registerLabel = new JLabel();
		m_registerLabel1 = new JLabel();
		m_registerLabel2 = new JLabel();
		m_registerLabel3 = new JLabel();

		m_jDialog = new JDialog(LaunchPad.getLaunchPadFrame());

	}

	public void createUI() {
		m_jDialog.setTitle("Please wait");

		// With no layout manager, every child is placed only by its setBounds call.
		m_mainPanel.setLayout(null);
		m_mainPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.black, Color.black));
		m_mainPanel.setBorder(new RoundBorder(0, 0, 0, 0, 10));

		m_registerLabel
				.setText("LaunchPad is expecting the Ethernet Connection ");
		// Both labels start at x 90 and y -20, but JLabel centres text vertically. Text in this
		// 78-high box centres at y 19, and in the 110-high box below at y 35, so the two lines sit
		// 16 pixels apart.
		m_registerLabel.setBounds(90, -20, 430, 78);

		m_registerLabel1.setText(" to go down. Please Wait !!!!  ");
		m_registerLabel1.setBounds(90, -20, 430, 110);

		m_label.setBounds(7, 3, 78, 78);
		m_imagePanel.add(m_label);
		m_imagePanel.add(m_registerLabel);
		m_imagePanel.add(m_registerLabel1);
		m_imagePanel.setLayout(null);
		m_imagePanel.setBackground(Color.white);
		m_imagePanel
				.setBorder(new RoundBorder(0, 0, 0, 0, 10));

		m_imagePanel.setBounds(12, 17, 400, 83);
		m_mainPanel.add(m_imagePanel);
		m_jDialog.getContentPane().add(m_mainPanel);
		// The size must be set before setLocation, which centres the dialog using its current
		// width and height.
		m_jDialog.setSize(new Dimension(450, 145));
		setLocation(m_jDialog);
		m_jDialog.setResizable(false);
		m_jDialog.setModal(true);

		// The start time is recorded and passed to DisplayConectionMessage before setVisible,
		// because with a modal dialog that call returns only after it closes.
		time = System.currentTimeMillis();
		new DisplayConectionMessage(time);
		m_jDialog.repaint();
		m_jDialog.setVisible(true);
	}

	private void setLocation(JDialog dialog) {
		Toolkit toolkit = null;
		Dimension dimension = null;

		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();

		int nScreenHeight = (int) dimension.getHeight();
		int nScreenWidth = (int) dimension.getWidth();

		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();

		// Example: on a 1920x1080 screen, a 450x145 dialog goes to ((1920-450)/2, (1080-145)/2) =
		// (735, 467), with integer division dropping the half pixel.
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2,
				(nScreenHeight - nFrameHeight) / 2);
	}

	private void setLookAndFeel(LookAndFeel lookAndFeel) {
		try {
			// If the look and feel cannot be set, the current one stays in use.
			UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception exObj) {
			// keep the current look and feel
		}
	}

	private void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exObj) {
			// keep the current look and feel
		}
	}

	private void getScreenMap() {
		try {
			m_hmScreenLabels = (HashMap) (ScreenResourceManager
					.getScreenElements("ThraneModemMsgScreen"));
		} catch (Exception ioe) {
			System.out.println("File not found ThraneModemMsgScreen");
		}
	}

	public static void main(String[] args) {
		DisplayMessageDialog dialog = new DisplayMessageDialog();
		dialog.start();
	}
}
