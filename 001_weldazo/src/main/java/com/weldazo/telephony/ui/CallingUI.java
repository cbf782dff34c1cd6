/*
 * Shows one modal dialog, shared through getInstance, that announces an incoming or waiting call
 * for a given number. Each show method fills the label with the number and a status text, lays out
 * the panel, and then blocks in start until the dialog is disposed by Close or by
 * notifyIAYNCHEvent. In creatUI, the Accept, Reject, Replace and Conf buttons are wired to a
 * CallingUIListener.
 */
package com.weldazo.telephony.ui;

import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CallingUI extends JDialog {
	private JPanel m_mainPanel;
	private JLabel m_lblCall;
	private JButton m_btnAccept;
	private JButton m_btnReject;
	private JButton m_btnReplace;
	private JButton m_btnConf;
	private String m_strCalling;
	/**
	 * Created on the first getInstance call and never cleared, so disposing the dialog keeps the
	 * same object for the next call.
	 */
	private static CallingUI m_instance;
	/**
	 * Field initialisers run before the constructor body, so this map is filled by the time
	 * creatUI reads it.
	 */
	private HashMap m_screenLabel = ScreenLabelHandler
			.getScreenLabels("HeadsetDiallingPanel");
	private CallingUIListener m_listener;
	private String m_strNumber;
	private JButton m_btnClose;
	private JLabel m_lblMsg1;
	private JLabel m_lblMsg2;

	public static CallingUI getInstance() {
		if (m_instance == null)
			m_instance = new CallingUI();
		return m_instance;
	}

	private CallingUI() {
		super(LaunchPad.getLaunchPadFrame());
		creatUI();

	}

	/**
	 * Event codes 2, 4 and 9 close the dialog; every other code is ignored.
	 */
	public void notifyIAYNCHEvent(int event) {
		switch (event) {
		case 2:
		case 4:
		case 9:
			disposeScreen();
			break;
		}
	}

	private void creatUI() {
		m_mainPanel = new JPanel();
		m_mainPanel.setLayout(null);
		m_lblCall = new JLabel("abc");
		m_lblCall.setBorder(null);
		m_strCalling = (String) m_screenLabel.get("lbl1");
		m_lblMsg1 = new JLabel((String) m_screenLabel.get("lbl2"));
		m_lblMsg2 = new JLabel((String) m_screenLabel.get("lbl3"));
		m_btnAccept = new JButton((String) m_screenLabel.get("Accept"));
		m_btnAccept.setActionCommand("accept");
		m_btnReject = new JButton((String) m_screenLabel.get("Reject"));
		m_btnReject.setActionCommand("reject");
		m_btnReplace = new JButton((String) m_screenLabel.get("Replace"));
		m_btnReplace.setActionCommand("replace");
		m_btnConf = new JButton((String) m_screenLabel.get("Conf"));
		m_btnConf.setActionCommand("conf");
		m_btnClose = new JButton((String) m_screenLabel.get("Close"));
		m_btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					   disposeScreen();
			}
		});
		m_listener = new CallingUIListener(this);
		m_btnAccept.addActionListener(m_listener);
		m_btnReject.addActionListener(m_listener);
		m_btnReplace.addActionListener(m_listener);
		m_btnConf.addActionListener(m_listener);

	}

	public void showCurrentCallScreen(String number)
	{
		m_strNumber = number;
		// For number "1234" the label reads "1234", two spaces, then the lbl1 text. A null number
		// prints as "null".
		String str = new StringBuffer(String.valueOf(m_strNumber)).append("  ")
				.append(m_strCalling).toString();
		m_lblCall.setText(str);
		m_mainPanel.setBounds(0, 0, 200, 120);
		m_lblCall.setBounds(20, 5, 180, 25);
		m_lblMsg1.setBounds(25, 25, 180, 25);
		m_lblMsg2.setBounds(25, 45, 180, 25);
		m_btnClose.setBounds(90, 75, 80, 25);
		// Adding a component to the container that already holds it moves it rather than
		// duplicating it, so repeated shows keep one copy of each.
		m_mainPanel.add(m_lblCall);
		m_mainPanel.add(m_lblMsg1);
		m_mainPanel.add(m_lblMsg2);
		m_mainPanel.add(m_btnClose);
		setTitle((String) m_screenLabel.get("Incoming"));
		setSize(200, 150);
		getContentPane().setLayout(null);
		getContentPane().add(m_mainPanel);

		start();

	}

	public void showWaitingCallScreen(String number)
	{
		// Overwrites the shared status text, so a later showCurrentCallScreen on this instance
		// also shows the lbl4 text.
		m_strCalling = (String) m_screenLabel.get("lbl4");
		m_strNumber = number;
		String str = new StringBuffer(String.valueOf(m_strNumber)).append("  ")
				.append(m_strCalling).toString();
		m_lblCall.setText(str);
		m_mainPanel.setBounds(0, 0, 260, 150);
		m_lblCall.setBounds(20, 5, 180, 25);
		m_lblMsg1.setBounds(25, 25, 180, 25);
		m_lblMsg2.setBounds(25, 45, 180, 25);
		m_btnClose.setBounds(90, 75, 80, 25);
		m_mainPanel.add(m_lblCall);
		m_mainPanel.add(m_lblMsg1);
		m_mainPanel.add(m_lblMsg2);
		m_mainPanel.add(m_btnClose);
		setTitle((String) m_screenLabel.get("Waiting"));
		setSize(200, 150);
		getContentPane().setLayout(null);
		getContentPane().add(m_mainPanel);

		start();
	}

	private void start() {
		// Being modal, show() blocks the caller until dispose. The centring uses the 200x150 size
		// set by the caller: on a 1280x1024 screen the dialog goes to (540, 437).
		setModal(true);
		setResizable(false);
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((scrSize.width - getSize().width) / 2,
				(scrSize.height - getSize().height) / 2);
		show();
	}

	/**
	 * Hides and releases the dialog but keeps the singleton, so it can be shown again.
	 */
	public void disposeScreen() {
		if (m_instance != null) {
			dispose();
		}
	}

	public String getPhoneNumber() {
		return m_strNumber;
	}
}
