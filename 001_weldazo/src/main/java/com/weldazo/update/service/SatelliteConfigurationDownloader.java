/*
 * Checks the server for a newer satellite configuration file and, if the server's copy differs
 * from the local one, saves it and rebuilds the pointing screens. The constructor does all the
 * work with two threads. The first thread builds and shows a modal "please wait" dialog. The
 * constructor polls until that dialog is visible and then starts the second thread. The second
 * thread sends the request read from UpdateInfo.properties, parses the reply, downloads the
 * "Reclocking" entry, compares it with the locale's SatelliteConfiguration file, and closes the
 * dialog before showing a result message. The threads share the dialog, the message map and the
 * visibility flag.
 */
package com.weldazo.update.service;

import com.weldazo.gps.ui.HomeTabPointingUIHandler;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.RoundPanel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.UpdateVersionInfo;
import com.weldazo.update.service.connection.Connection;
import com.weldazo.update.ui.MessageConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * It is responsible in downloading latest Satellite Configuration parameters from server Once 
 * downloaded save this to the directory - 'com/weldazo/configfiles/SatelliteConfiguration_<locale>.properties',
 * the file PointingMainUI reads
 */
public class SatelliteConfigurationDownloader {

	/**
	 * Dialog shared by both threads. It is modal, so the thread that shows it stays blocked in
	 * setVisible until the downloader thread calls dispose.
	 */
	JDialog downloadDialog = new JDialog(LaunchPad.getLaunchPadFrame());
	/**
	 * Message texts looked up by the keys title, label1, message2, message3 and message4; the
	 * field stays null if the lookup throws.
	 */
	HashMap hmReclockingProperties;
	/**
	 * Set by the dialog thread just before setVisible, and read by the polling loop at the end of
	 * the constructor.
	 */
	boolean dialogVisible = false;

	public SatelliteConfigurationDownloader() {
		try {
			hmReclockingProperties = (HashMap) ScreenResourceManager
					.getScreenElements("ReclockingUpdateMessages");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The dialog is shown on its own thread because a modal setVisible does not return until
		// dispose, which would stop the download from ever starting.
		Thread Downloading = new Thread() { // progress bar for downloading the configuration file
			public void run() {
				downloadDialog.setTitle(hmReclockingProperties.get("title").toString());
				downloadDialog.getContentPane().setLayout(null);
				downloadDialog.setModal(true);
				downloadDialog.setResizable(false);

				Toolkit toolkit = null;
				Dimension dimension = null;
				toolkit = Toolkit.getDefaultToolkit();
				dimension = toolkit.getScreenSize();
				int trayHeight = (int) dimension.getHeight();
				int trayWidth = (int) dimension.getWidth();
				int frameHeight = 90;
				int frameWidth = 250;

				downloadDialog.setSize(frameWidth, frameHeight);
				// Centres the dialog on the screen; on a 1920x1080 screen the 250x90 dialog is
				// placed at (835, 495).
				downloadDialog.setLocation((trayWidth - frameWidth) / 2, (trayHeight - frameHeight) / 2);

				RoundPanel roundPan = new RoundPanel(0, 0, 0, 0, 0);
				roundPan.setColor(Color.white);
				roundPan.setBounds(0, 0, frameWidth, frameHeight);
				roundPan.setLayout(null);

				JLabel imgLbl = new JLabel();
				imgLbl.setIcon(new ImageIcon(ClassLoader.getSystemClassLoader().getResource(
						"com/weldazo/gps/resource/image/loading.gif")));
				imgLbl.setBounds(10, 5, 40, 40);

				JLabel plzWaitLbl = new JLabel(hmReclockingProperties.get("label1").toString());
				plzWaitLbl.setBounds(60, 15, 250, 20);

				roundPan.add(plzWaitLbl);
				roundPan.add(imgLbl);

				// The user cannot close the dialog; only the dispose calls in the downloader
				// thread remove it.
				downloadDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
				downloadDialog.getContentPane().add(roundPan);
				dialogVisible = true;
				downloadDialog.setVisible(true); // making the progress dialog visible
			}
		};
		Downloading.start();


		Thread Downloader = new Thread() {// thread for downloading the file from the 
			public void run() {          // server.
				try {
					// The whole file is read as the request text, with the buffer sized by
					// available().
					FileInputStream in = new FileInputStream("com/weldazo/configfiles/UpdateInfo.properties");
					byte[] buff = new byte[in.available()];
					in.read(buff);
					String reclockingRequestXML = new String(buff);
					String updates = null;
					try {
						// If the server cannot be reached, the dialog is closed, message4 is
						// shown, and the local file is left untouched.
						updates = new Connection().getUpdates(reclockingRequestXML);
					} catch (Exception ex) {
						System.out.println("Unable to connect to server");
						downloadDialog.dispose();
						MessageConstants msgCnsts = MessageConstants.getInstance();
						JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
								hmReclockingProperties.get("message4").toString(),
								msgCnsts.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
						return;
					}
					System.out.println("connected to server");
					List updateInfoList = new ResponseParser().parseReclockingResponse(updates);
					Iterator iteratorUpdList = updateInfoList.iterator();
					while (iteratorUpdList.hasNext()) {
						UpdateVersionInfo objUpdVerInfo = (UpdateVersionInfo) iteratorUpdList.next();
						String strCurrComponentName = objUpdVerInfo.getComponentName().trim();
						System.err.println(strCurrComponentName);
						// Only the trimmed, case-insensitive "Reclocking" entry is handled. Once a
						// matching entry returns a non-empty download, both of its branches
						// return, so later entries are not examined.
						if (!strCurrComponentName.equalsIgnoreCase("Reclocking"))
							continue;

						FileOutputStream oFileOStream = null;
						System.err.println("****************************************");
						Connection oCon = new Connection();
						int size = 0;
						System.err.println(objUpdVerInfo.getSoftwarename() + oCon.getFileSizeToSend());
						// Downloads from offset 0 for getFileSizeToSend bytes. An empty result
						// skips the comparison and the loop moves on to the next entry.
						byte[] arrRetVal = oCon.download(objUpdVerInfo.getSoftwarename(), 0, oCon
								.getFileSizeToSend());
						// compare the downloaded data with the local file and save it if it differs
						if (arrRetVal.length > 0) {

							FileInputStream inStream = null;
							// Stays true only when the local file matches the download. Example: a
							// local file of 1200 bytes and a download of 1250 bytes fails the size
							// check, so success becomes false and the file is rewritten. A missing
							// local file also sets it false, but a read IOException leaves it
							// true, so nothing is written.
							boolean success = true;
							try {
								inStream = new FileInputStream("com/weldazo/configfiles/SatelliteConfiguration_" + com.weldazo.security.service.SecurityManager.getSecurityManager().getLocale() + ".properties");
								size = inStream.available();
								if (size == arrRetVal.length) {
									byte inputBuff[] = new byte[size];
									inStream.read(inputBuff);
									for (int i = 0; i < size; i++) {
										if (inputBuff[i] != arrRetVal[i]) {
											System.err.println("Unequal Values while FileComparison");
											success = false;
											break;
										}
									}
								} else {
									System.err.println("Unequal Size while FileComparison");
									success = false;
								}

							} catch (FileNotFoundException exp) {
								exp.printStackTrace();
								success = false;
							} catch (IOException exp) {
								exp.printStackTrace();
							} finally {
								try {
									if (inStream != null) {
										inStream.close();
									}
								} catch (IOException exp) {
									exp.printStackTrace();
								}
							}
							System.out.println("---success---" + success);
							// When the files differ, the bytes are written over the local file.
							// Then the dialog is closed, message3 is shown, the pointing
							// components are rebuilt on the control panel, and mapListener is
							// refreshed so the new values are used.
							if (!success) {
								// Overwriting the file if its content differs from the downloaded one
								oFileOStream = new FileOutputStream("com/weldazo/configfiles/SatelliteConfiguration_" + com.weldazo.security.service.SecurityManager.getSecurityManager().getLocale() + ".properties");
								oFileOStream.write(arrRetVal);
								oFileOStream.close();
								// stop the progress UI for downloading
								downloadDialog.dispose();

								JOptionPane.showMessageDialog(null, hmReclockingProperties
										.get("message3").toString());

								HomeTabPointingUIHandler pointingHandler = new HomeTabPointingUIHandler();
								// Creating the new components according to the new file downloaded.
								pointingHandler.createCompUI(LaunchPad.getControlPanel(), true);		
							
								
								PointingMainUI.mapListener.refresh();
								
								return;   // Returning if new properties file downloaded
								// successfully
							}
							// The local file already matches the download, so only message2 is
							// shown.
							downloadDialog.dispose();
							JOptionPane
									.showMessageDialog(null,
											hmReclockingProperties.get("message2").toString()); // satellite config file is not updated in the server.
							return;

						}
					}
					// Reached when no "Reclocking" entry has a non-empty download.
					downloadDialog.dispose();
					JOptionPane.showMessageDialog(null, hmReclockingProperties.get("message2").toString());
					return; // returning if satellite config is not updated
					// in the server
				} catch (Exception ex) {
					// Any other failure, such as a failure reading the request file or a write
					// error, closes the dialog and shows message2.
					ex.printStackTrace();
					downloadDialog.dispose();
					JOptionPane.showMessageDialog(null, hmReclockingProperties.get("message2").toString()); // unable to 
																										// download 
																										// the latest file
					return;
				}

			}
		};
		
		
		// Polls every 10 ms until both the flag and isVisible are true. This ensures the
		// downloader cannot call dispose before the dialog appears. If it did, a later setVisible
		// would leave the modal dialog open with no one to close it.
		while(true){  // waiting for the dialog to be visible,
			if(dialogVisible && downloadDialog.isVisible()) // when dialog is visible, downloading thread is started
				break;
			try{
				Thread.sleep(10);
			}catch(InterruptedException ex){
				ex.printStackTrace();
			}
		}
		Downloader.start();
	
	}

}
