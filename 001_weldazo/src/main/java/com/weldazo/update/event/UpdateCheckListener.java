/*
 * Handles actions from the update-check screen. Checkbox and combo events copy the user's choices
 * into the screen's UpdateCheckInfo, and OK saves that object and closes the screen. The check-now
 * button runs a full check. It validates the selection against the current UT name, then opens a
 * modal ConnectionDialog whose worker thread calls isLANOn and stores the answer in bStatus before
 * closing. Only when that flag is true does it stamp the last and next times, call
 * UpdateManager.updateNow and persist the info through UpdateResourceManager.
 */
package com.weldazo.update.event;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.service.UpdateManager;
import com.weldazo.update.service.UpdateUtils;
import com.weldazo.update.ui.CheckForUpdatesListener;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateCheckScreen;
import com.weldazo.update.ui.UpdateConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.TimeZone;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * actionPerformed tells sources apart by comparing the event source with the components returned
 * by the screen's getters, so an event from any other component does nothing.
 */
public class UpdateCheckListener implements ActionListener {

	/**
	 * Screen whose UpdateCheckInfo is read and changed on each event, and whose labels and cursor
	 * change during a check.
	 */
	private UpdateCheckScreen m_objUpdChkSrc;
	/**
	 * Result of the LAN check, written by ConnectionDialog.run on its worker thread and read in
	 * actionPerformed after the dialog's constructor returns; each check overwrites it in both the
	 * success and failure paths of run.
	 */
	boolean bStatus = false;
	/**
	 * Null when getLogController threw in the constructor; run tests for null before logging.
	 */
	LogController m_logController;

	/**
	 * Constructor
	 * 
	 * @param objUpdChkSrc
	 *            UpdateCheckScreen.
	 */
	public UpdateCheckListener(UpdateCheckScreen objUpdChkSrc) {
		this.m_objUpdChkSrc = objUpdChkSrc;
		try { 
			// On IOException the message is shown to the user and the field stays null, but the
			// listener is still built.
			m_logController = LogController.getLogController();
		} catch (IOException e) {
			
			MessageHandler.displayMessage(e.getMessage());
		
		}
	}

	/** default method to handle event. */
	public void actionPerformed(ActionEvent objActionEvent) {

		Object objSource = objActionEvent.getSource();
		// Get the information that is currently holded by the UI.
		UpdateCheckInfo objUpdChkInfo = m_objUpdChkSrc.getUpdateCheckInfo();

		MessageConstants messageConstants = MessageConstants.getInstance();

		// Two-line message for an unreachable server: the connection-failed text, a newline, then
		// the no-LAN text.
		String strMessage = new StringBuffer(String.valueOf(messageConstants
				.getMapValue("msgConnectionFailed"))).append("\n").append(
				messageConstants.getMapValue("msgNoLAN")).toString();

		if (objSource.equals(m_objUpdChkSrc.getCheckUpdateButton())) {

			// With all four component checkboxes clear there is nothing to update, so the user is
			// asked to choose one and no connection is attempted.
			if (!objUpdChkInfo.is3rdPartyChecked()
					&& !objUpdChkInfo.isBGANChecked()
					&& !objUpdChkInfo.isLaunchPadChecked()
					&& !objUpdChkInfo.isTCPAcceleratorChecked()) {
				
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), 
						messageConstants.getMapValue("msgSelection"),
						messageConstants.getMapValue("msgMessage"),
						JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon("com/weldazo/startup/resource/images/Alert.gif"));
				return;
			}

			System.out.println(new StringBuffer(
					"********** Current UT name is**********").append(
					UpdateUtils.strCurrentUTName).toString());
			
				// For the Neutral UT name, LaunchPad and BGAN updates are refused, each
				// combination with its own message; 3rd party and TCP accelerator alone go on. For
				// example LaunchPad plus TCP accelerator skips the first branch, hits the second
				// and returns.
				if (UpdateUtils.strCurrentUTName.equalsIgnoreCase("Neutral")) {
					
					if (objUpdChkInfo.isLaunchPadChecked() && objUpdChkInfo.isBGANChecked()) {
						
						JOptionPane.showMessageDialog(
								LaunchPad.getLaunchPadFrame(),
								messageConstants.getMapValue("msgNeutralBoth"),
								messageConstants.getMapValue("msgMessage"),
								JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(
										"com/weldazo/startup/resource/images/Alert.gif"));
						return;
					} else if (objUpdChkInfo.isLaunchPadChecked()) {
						
						JOptionPane.showMessageDialog(
								LaunchPad.getLaunchPadFrame(),
								messageConstants
										.getMapValue("msgNeutralLaunchPad"),
								messageConstants.getMapValue("msgMessage"),
								JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(
										"com/weldazo/startup/resource/images/Alert.gif"));
						
						return;
					} else if (objUpdChkInfo.isBGANChecked()) {
						
						JOptionPane.showMessageDialog(
								LaunchPad.getLaunchPadFrame(),
								messageConstants
										.getMapValue("msgNeutralTerminal"),
								messageConstants.getMapValue("msgMessage"),
								JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(
										"com/weldazo/startup/resource/images/Alert.gif"));
						
						return;
					}

				}

				// If either of the options is checked

				m_objUpdChkSrc.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				// Becomes true only when the LAN check succeeds.
				boolean bConnect = false;

				// The status label is a static field of UpdateCheckScreen, so it is reached
				// through the class rather than this screen instance.
				UpdateCheckScreen.m_lblStatusValue.setText(messageConstants
						.getMapValue("msgStatusCheck"));

				// Modal dialog; checks the LAN connection to the update server.
				new ConnectionDialog(this);
				// Reached only after the dialog has gone, because setVisible on the modal dialog
				// blocks until run disposes it; bStatus then holds the result of isLANOn.
				if (bStatus) {
					System.out.println("checking terrestrially");
					bConnect = true;

				} else {
					// On failure the CheckForUpdatesListener static flag only picks which block
					// reports it: when false the error is shown here, when true control falls to
					// the !bConnect test below, which shows the same message and status. Either
					// way a failed check stops without updating.
					if (!CheckForUpdatesListener.s_bUTConnChecker) {
						
						JOptionPane.showMessageDialog(
								LaunchPad.getLaunchPadFrame(), strMessage,
								messageConstants.getMapValue("msgMessage"),
								JOptionPane.INFORMATION_MESSAGE, new ImageIcon(
										"com/weldazo/startup/resource/images/Error.gif"));
						// The status text is kept in a static as well; the OK button later copies
						// the label text into the info's status.
						UpdateCheckScreen.m_strStatusValue = messageConstants
								.getMapValue("mssgStatusConnectionFail");
						UpdateCheckScreen.m_lblStatusValue
								.setText(UpdateCheckScreen.m_strStatusValue);
						System.out.println("yayayayyayaya");
						
						// Null brings back the default cursor in place of the wait cursor; every
						// return after the wait cursor is set does this.
						m_objUpdChkSrc.setCursor(null);
						return;
					}
				}
				if (!bConnect) {
					
					JOptionPane.showMessageDialog(
							LaunchPad.getLaunchPadFrame(), strMessage,
							messageConstants.getMapValue("msgMessage"),
							JOptionPane.INFORMATION_MESSAGE, new ImageIcon(
									"com/weldazo/startup/resource/images/Error.gif"));
					UpdateCheckScreen.m_strStatusValue = messageConstants
							.getMapValue("mssgStatusConnectionFail");
					UpdateCheckScreen.m_lblStatusValue
							.setText(UpdateCheckScreen.m_strStatusValue);
					System.out.println("mamamamammamaam");
					
					m_objUpdChkSrc.setCursor(null);
					return;
				}
				// Times are stamped before updateNow runs. The next time is now plus the schedule
				// period in milliseconds.
				objUpdChkInfo.setLastDateTime(getSystemTime());
				System.out.println(new StringBuffer(
						String.valueOf(
								getNextTime(objUpdChkInfo.getScheduleTime())))
						.append("**************").toString());
				objUpdChkInfo.setNextDateTime(getNextTime(objUpdChkInfo
						.getScheduleTime()));
				// Call the update manager to update now.
				new UpdateManager(false).updateNow(objUpdChkInfo);

				// Labels show the prefix constants followed by the info's last and next dates
				// after the update call.
				JLabel lblLastUpdate = m_objUpdChkSrc.getLastUpdateLabel();
				lblLastUpdate.setText(new StringBuffer(String
						.valueOf(UpdateCheckScreen.STR_LAST_UPDATE)).append(
						objUpdChkInfo.getLastDate()).toString());

				JLabel lblNextUpdate = m_objUpdChkSrc.getNextUpdateLabel();
				lblNextUpdate.setText(new StringBuffer(String
						.valueOf(UpdateCheckScreen.STR_NEXT_UPDATE)).append(
						objUpdChkInfo.getNextDate()).toString());

				System.out.println("Check Update Now.......!");
				
				m_objUpdChkSrc.setCursor(null);

				System.out.println("OK is clicked save the configuaration in properties file");
				// Check-now also persists the info, so the new times are saved without pressing
				// OK.
				UpdateResourceManager objUpdResMan = new UpdateResourceManager();
				objUpdResMan.setUpdateCheckInfo(objUpdChkInfo);

		} else if (objSource.equals(m_objUpdChkSrc.getScheduleCombo())) {
			// The selected item's text becomes the schedule, and the next-update label is
			// refreshed from the info without running a check.
			Object objItem = ((JComboBox) objSource).getSelectedItem();

			System.out.println(new StringBuffer("ScheduleCombo Box selected = ")
					.append(objItem.toString()).toString());

			objUpdChkInfo.setSchedule(objItem.toString());

			JLabel lblNextUpdate = m_objUpdChkSrc.getNextUpdateLabel();
			lblNextUpdate.setText(new StringBuffer(String
					.valueOf(UpdateCheckScreen.STR_NEXT_UPDATE)).append(
					objUpdChkInfo.getNextDate()).toString());

		} else if (objSource.equals(m_objUpdChkSrc.getLaunchPadCheckBox())) {

			// Each checkbox branch copies its selection into the matching flag of the screen's
			// info; nothing is saved until OK or a check.
			boolean bCheck = ((JCheckBox) objSource).isSelected();
			objUpdChkInfo.setLaunchPadUpdate(bCheck);
		
			System.out.println(new StringBuffer(
					"LaunchPadCheckBox Checked = ")
					.append(bCheck).toString());

		} else if (objSource.equals(m_objUpdChkSrc.getBGANCheckBox())) {

			boolean bCheck = ((JCheckBox) objSource).isSelected();
			objUpdChkInfo.setBGANUpdate(bCheck);
		
			System.out.println(new StringBuffer(
					"BGANCheckBox Checked = ")
					.append(bCheck).toString());

		} else if (objSource
				.equals(m_objUpdChkSrc.getTCPAcceleratorCheckBox())) {

			boolean bCheck = ((JCheckBox) objSource).isSelected();
			objUpdChkInfo.setTCPAcceleratorUpdate(bCheck);
		
			System.out.println(new StringBuffer(
					"TCPAcceleratorCheckBox Checked = ")
					.append(bCheck).toString());

		} else if (objSource.equals(m_objUpdChkSrc.get3rdPartyCheckBox())) {

			boolean bCheck = ((JCheckBox) objSource).isSelected();
			objUpdChkInfo.set3rdPartyUpdate(bCheck);
			
			System.out.println(new StringBuffer("3rdPartyCheckBox Checked = ")
					.append(bCheck).toString());

		} else if (objSource.equals(m_objUpdChkSrc.getOKButton())) {

			// Copies the current status label text into the info, saves it, then disposes the
			// screen.
			objUpdChkInfo.setStatus(UpdateCheckScreen.m_lblStatusValue
					.getText());
			UpdateResourceManager objUpdResMan = new UpdateResourceManager();
			objUpdResMan.setUpdateCheckInfo(objUpdChkInfo);

			m_objUpdChkSrc.dispose();
		}
	}

	/**
	 * Current time in the default zone as yy/MM/dd HH:mm:ss, a two-digit year with a 24-hour
	 * clock.
	 */
	public static String getSystemTime() {

		TimeZone objTimeZone =
				TimeZone.getDefault();

		GregorianCalendar objGregorianCalendar =
				new GregorianCalendar(objTimeZone);

		SimpleDateFormat objSimpleDate =
				new SimpleDateFormat("yy/MM/dd HH:mm:ss");

		return objSimpleDate.format(objGregorianCalendar.getTime());
	}

	/**
	 * Adds lPeriodTime milliseconds to now and formats it like getSystemTime; a period of 3600000
	 * gives the time one hour ahead, and 0 gives the current time.
	 */
	public static String getNextTime(long lPeriodTime) {

		TimeZone objTimeZone =
				TimeZone.getDefault();

		GregorianCalendar objGregorianCalendar =
				new GregorianCalendar(objTimeZone);

		SimpleDateFormat objSimpleDate =
				new SimpleDateFormat("yy/MM/dd HH:mm:ss");

		Date date = objGregorianCalendar.getTime();
		Long lTime =
				new Long(date.getTime() + lPeriodTime);

		// SimpleDateFormat.format accepts the Long because a Number is taken as epoch
		// milliseconds.
		return objSimpleDate.format(lTime);

	}

	/**
	 * This method checks whether the primary PDP context is open.
	 * 
	 * @return true if the primary PDP context is on, false otherwise.
	 */
	private boolean isBGANOn() {

		// Check for the connection to BGAN
		ConnectionManager objConnHandler = ConnectionManager.newInstance();
		return objConnHandler.isPrimaryPDPContextOpen();
	}

	
	/**
	 * Checks the connection to update server over LAN
	 * the IP address of server is fetched from
	 * SERVERURL_DETAILS file
	 */
	private boolean isLANOn() {

		// Returns true only when a GET to the configured URL answers HTTP 200; a failure to read
		// the file, build the URL, connect or read the code gives false.
		HttpURLConnection objLANConn = null;
		boolean bLANConnOpen = false;
		int nResponseCode = -1;

		URL objUrl = null;
		try {
			// Reads the UpdateServerURL key from the properties file named by
			// UpdateConstants.SERVERURL_DETAILS.
			Properties objPropFile = new Properties();
			FileInputStream objFileIStream = new FileInputStream(
					UpdateConstants.SERVERURL_DETAILS);
			objPropFile.load(objFileIStream);
			String strUrl = objPropFile.getProperty("UpdateServerURL");
			objFileIStream.close();

			// A missing key gives null here, which the URL constructor rejects with
			// MalformedURLException, so the method returns false.
			objUrl = new URL(strUrl);
			System.out.println(new StringBuffer("server URL").append(strUrl).toString());
		} catch (MalformedURLException objExp) {
			System.out.println("MalformedURLException");
			m_logController.addLogMsg("event", "info", "MalformedURLException");
			return false;

		} catch (Exception objExp) {
			// Other failures, such as a missing properties file, also return false.
			System.out.println("Exception");
			m_logController.addLogMsg("event", "info", "Exception");
			
			return false;

		}

		try {

			// The connection is cast to HttpURLConnection; a ClassCastException from another
			// scheme is not caught here but reaches the catch in ConnectionDialog.run.
			objLANConn = (HttpURLConnection) objUrl.openConnection();
			objLANConn.setRequestMethod("GET");

			objLANConn.connect();

		} catch (ProtocolException objExp) {

			// ProtocolException is a subclass of IOException, so it has to be caught before it.
			System.out.println("ProtocolException during setRequestMethod");
			m_logController.addLogMsg("event", "info", "ProtocolException during setRequestMethod");
			return false;
		} catch (IOException objExp) {

			System.out.println("IOException during openConnection");
			m_logController.addLogMsg("event", "info", "IOException during openConnection");
			return false;
		}

		try {

			nResponseCode = objLANConn.getResponseCode();
			System.out.println(new StringBuffer("nResponseCode = ").append(nResponseCode).toString());
			// Any other status, such as 404 or 500, leaves the result false.
			if (nResponseCode == HttpURLConnection.HTTP_OK) {
				bLANConnOpen = true;
			}

		} catch (IOException objExp) {
			System.out.println("IOException during getResponseCode");
			m_logController.addLogMsg("event", "info", "IOException during getResponseCode");
			bLANConnOpen = false;
		}

		return bLANConnOpen;

	}

	// inner class to show connection dialog
	static class ConnectionDialog extends JDialog implements Runnable {

		/**
		 * Progress bar from 0 to 100 that run sets to 20 once the check succeeds.
		 */
		JProgressBar progressbar;
		final UpdateCheckListener listener;

		/**
		 * The constructor blocks: it starts the worker thread, then setVisible on this modal
		 * dialog returns only after run disposes it, so the caller sees bStatus already set.
		 */
		@SuppressWarnings("deprecation")
		public ConnectionDialog(final UpdateCheckListener listener) {

			// Modal and owned by the LaunchPad frame.
			super(LaunchPad.getLaunchPadFrame(), true);

			this.listener = listener;

			MessageConstants messageConstants = MessageConstants.getInstance();

			setTitle(messageConstants.getMapValue("titleConnection"));

			getContentPane().setLayout(null);

			Toolkit toolkit = null;
			Dimension dimension = null;

			toolkit = Toolkit.getDefaultToolkit();

			dimension = toolkit.getScreenSize();

			int nScreenHeight = (int) dimension.getHeight();

			int nScreenWidth = (int) dimension.getWidth();

			// The position uses the dialog's size as it stands before setSize below, shifted a
			// further 110 pixels left.
			int nFrameHeight = this.getHeight();

			int nFrameWidth = this.getWidth();

			this.setLocation((nScreenWidth - nFrameWidth) / 2 - 110,
					(nScreenHeight - nFrameHeight) / 2);

			JPanel panel = new JPanel(new FlowLayout());

			panel.setBounds(0, 0, 220, 90);

			progressbar = new JProgressBar(0, 100);
			progressbar.setStringPainted(true);

			JPanel progressbarPanel = new JPanel(new BorderLayout());
			progressbarPanel.add(progressbar);

			panel.add(progressbarPanel);

			JLabel label = new JLabel(messageConstants
					.getMapValue("lblConnection"), JLabel.LEFT);

			label.setFont(ConstantClass.T2FONT_BOLD);
			label.setBounds(0, 60, 220, 20);
			label.setForeground(Color.darkGray);
			panel.add(label);

			panel.setVisible(true);
			getContentPane().add(panel);

			setSize(220, 90);
			setResizable(false);
			// The window button cannot close the dialog; only run disposes it.
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

			Thread t = new Thread(this);
			// The worker runs at minimum priority while the event thread shows the dialog.
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();
			setVisible(true);
			// This only runs after the modal dialog has closed; closing it does nothing either
			// way (a JDialog takes no EXIT_ON_CLOSE).
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		}

		@SuppressWarnings( { "unused", "unused" })
		private void setLookAndFeel(LookAndFeel lookAndFeel) {

			try {

				// Failures to switch look and feel are ignored here and in setNativeLookAndFeel.
				UIManager.setLookAndFeel(lookAndFeel);

			} catch (Exception exception) {

			}
		}

		@SuppressWarnings( { "unused", "unused" })
		private void setNativeLookAndFeel() {

			try {

				UIManager.setLookAndFeel(UIManager
						.getSystemLookAndFeelClassName());

			} catch (Exception exception) {

			}
		}

		// checks the connection to the update server, then closes the dialog
		public void run() {

			try {
				// Any exception from isLANOn, checked or unchecked, closes the dialog with bStatus
				// false.
				listener.bStatus = listener.isLANOn();
				System.out.println(new StringBuffer("bStatus is ::").append(
						listener.bStatus).toString());
				if (listener.m_logController != null) {
					listener.m_logController.addLogMsg("event", "info", 
							"Update Functinality :: Server is  available ::");
				}
			} catch (Exception e) {
				if (listener.m_logController != null) {
					listener.m_logController.addLogMsg("event", "info", 
							"Update Functinality ::Failed to connect to server while searching IP.");
				}

				this.dispose();
				listener.bStatus = false;
				return;
			}

			Thread t = null;

			// After the check the bar shows 20 for about a second before the dialog closes.
			progressbar.setValue(20);
			progressbar.setStringPainted(true);

			try

			{
				// sleep is static, so this call pauses the worker thread through the class even
				// though t is null.
				t.sleep(1000);

			} catch (InterruptedException e) {

				e.printStackTrace();
			}

			this.dispose();
		}

	}

}
