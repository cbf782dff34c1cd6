package com.weldazo.gps.service;

import com.weldazo.exception.FileReadErrorException;
import com.weldazo.exception.PropertyFileValueMissingException;
import com.weldazo.gps.ui.HomeTabPointingUIHandler;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.RoundPanel;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.ResponseTO;
import com.weldazo.update.bo.StaticInfoBO;
import com.weldazo.update.service.UpdateManager;
import com.weldazo.update.service.UpdateUtils;
import com.weldazo.update.ui.UpdateUIManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * This class downloads the updates and save the updated RLK file to local
 * folder.
 * 
 * 
 * 
 */
public class SatelliteConfigurationDownloader
{
	// The 'JDialog' that shows the progress bar during the loading.
	JDialog m_objDialog = new JDialog(LaunchPad.getLaunchPadFrame());

	// Declare ResponseTO Object to get the server response details.
	ResponseTO m_objResponseTO = null;

	// Declare UpdateUtils Object to create and save the 'RLK' file.
	UpdateUtils m_objUpdateUtils = null;

	// Declare UpdateManager to check for updates and download the contents from
	// server.
	UpdateManager m_objUpdateManager = null;

	// Declare StaticInfoBO Object to get the server response
	StaticInfoBO m_objStaticInfoBO = null;

	// Declare List object to hold the Static Info Response.
	List m_lstStaticInfo = null;

	// Declare fileSize as long.
	long m_lSize = 0;

	// Declare local and server time stamp as long.
	long m_lTimeStamp = 0;
	long m_lServerTimeStamp = 0;

	String m_strFileSize = "";

	// Declare fileTimeStamp as String.
	String m_strFileTimeStamp = "";

	String m_strFilePath = "";

	// Declare fileName as String.
	String m_strFileName = "";

	/**
	 * Set from the download result; the dialog is hidden on every branch that reaches the end of
	 * the download thread.
	 */
	boolean m_bIsDownloaded = false;

	// Declare check for updates as boolean.
	boolean m_bCheckForUpdates = false;

	// Declare Property object to hold the field saved in StaticInfo property
	// file.
	Properties m_objProp = null;

	/**
	 * This Constructor displays the loading UI during up gradation.
	 * 
	 */
	public SatelliteConfigurationDownloader()
	{

		// Create the Update Manager object.
		m_objUpdateManager = UpdateManager.getInstance();

		// Create the UpdateManagerImplementation class instance.
		UpdateUIManager objUpdateUIManager = UpdateUIManager.getInstance();

		// Initialize this object with the UpdateManagerImpl.
		m_objUpdateManager.init(objUpdateUIManager);

		// Created before the download thread starts, which reads the RLK path through it.
		m_objUpdateUtils = new UpdateUtils();

		// Create the static info list interface object.
		m_lstStaticInfo = new ArrayList();

		// Start a Thread to launch the UI
		Thread dialogThread = new Thread()
		{

			// run method
			public void run()
			{
				m_objDialog.setTitle("Downloading updates");
				m_objDialog.setLayout(null);
				// The dialog is modal, so setVisible blocks this thread until the download thread
				// hides it; that is why it is shown on its own thread.
				m_objDialog.setModal(true);
				m_objDialog.setResizable(false);
				Toolkit toolkit = null;
				Dimension dimension = null;
				toolkit = Toolkit.getDefaultToolkit();
				dimension = toolkit.getScreenSize();
				int nScreenHeight = (int) dimension.getHeight();
				int nScreenWidth = (int) dimension.getWidth();
				int nFrameHeight = 90;
				int nFrameWidth = 250;
				m_objDialog.setSize(nFrameWidth, nFrameHeight);
				m_objDialog.setLocation((nScreenWidth - nFrameWidth) / 2,
						(nScreenHeight - nFrameHeight) / 2);
				RoundPanel panel = new RoundPanel(0, 0, 0, 0, 0);
				panel.setColor(Color.WHITE);
				panel.setBounds(0, 0, nFrameWidth, nFrameHeight);
				panel.setLayout(null);
				JLabel loadingLabel = new JLabel();
				loadingLabel.setIcon(new ImageIcon(ClassLoader
						.getSystemClassLoader().getResource(
								"com/weldazo/gps/resource/image/loading.gif")));
				loadingLabel.setBounds(10, 5, 40, 40);
				JLabel promptLabel = new JLabel("Downloading latest updates");
				promptLabel.setBounds(60, 15, 250, 20);
				panel.add(promptLabel);
				panel.add(loadingLabel);

				// Closing is disabled so the user cannot dismiss the dialog before the download
				// thread finishes.
				m_objDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				m_objDialog.add(panel);
				m_objDialog.setVisible(true);
			}
		};
		dialogThread.start();

		// Thread to update the static information.
		Thread downloadThread = new Thread()
		{

			/**
			 * {@inheritDoc}
			 * 
			 * @see java.lang.Thread#run()
			 */
			public void run()
			{
				// return focuse to dialog.
				m_objDialog.requestFocus();

				try
				{
					// read the RLK file path from the StaticInfo property file
					m_objProp = m_objUpdateUtils
							.readPropertyFile("com/weldazo/configfiles/StaticInfo.properties");
					// If the property file cannot be read, the path stays empty and the code below
					// still runs with that value.
					m_strFilePath = (String) m_objProp.get("RLK");
					System.out.println("m_strFilePath" + m_strFilePath);
				}
				catch (FileReadErrorException e)
				{
					e.printStackTrace();
				}
				catch (PropertyFileValueMissingException e)
				{
					e.printStackTrace();
				}

				// Getting File Name.
				m_strFileName = m_objUpdateUtils.getFileName(m_strFilePath);

				File file = new File(m_strFilePath);

				// When the file is missing, size and timestamp stay 0 and empty, so the server
				// check sees no local copy.
				if (file.exists())
				{
					// Getting File Size.
					m_lSize = file.length();

					m_lTimeStamp = file.lastModified();

					m_strFileSize = Long.toString(m_lSize);
					System.out.println("m_strFileSize" + m_strFileSize);

					// Getting File Time Stamp.
					m_strFileTimeStamp = Long.toString(m_lTimeStamp);
					System.out.println("m_strFileTimeStamp"
							+ m_strFileTimeStamp);
				}

				// calling check for updates
				m_bCheckForUpdates = m_objUpdateManager.checkForUpdates("RLK",
						m_strFileName, m_strFileSize, m_strFileTimeStamp);
				if (m_bCheckForUpdates)
				{
					// get the response details.
					m_objResponseTO = m_objUpdateManager.getResponseDetails();

					// get the updated types.
					m_lstStaticInfo = m_objResponseTO.getStaticInfo();

					// Only the last entry of the list is kept; with an empty list the object stays
					// null and no update is reported.
					for (int i = 0; i < m_lstStaticInfo.size(); i++)
					{
						// getting information related to updated files from the
						// List object.

						m_objStaticInfoBO = (StaticInfoBO) m_lstStaticInfo
								.get(i);
					}
					if (m_objStaticInfoBO == null)
					{
						JOptionPane.showMessageDialog(LaunchPad
								.getLaunchPadFrame(), "No Updates Available");

						m_objDialog.setVisible(false);
						return;
					}

					System.out
							.println("m_strFileSize from BO "
									+ m_objStaticInfoBO.getFileSize());

					System.out.println("m_strFileTimeStamp from BO "
							+ m_objStaticInfoBO.getFileTimeStamp());

					// compare the file size and modified time of downloaded
					// files with already existing one.
					System.out.println(m_lSize != m_objStaticInfoBO
							.getFileSize());
					System.out
							.println(!m_strFileTimeStamp
									.equals(m_objStaticInfoBO
											.getFileTimeStamp()));
					try
					{
						// A server timestamp that is not a number is treated as no update
						// available.
						m_lServerTimeStamp = Long
								.parseLong(m_objStaticInfoBO
										.getFileTimeStamp());
					}
					catch (NumberFormatException ne)
					{
						JOptionPane.showMessageDialog(LaunchPad
								.getLaunchPadFrame(), "No Updates Available");

						m_objDialog.setVisible(false);
						return;
					}

					System.out.println("server time");
					System.out.println(m_lServerTimeStamp > m_lTimeStamp);
					// An update is downloaded unless the sizes match and the server copy is not
					// newer; a larger size alone triggers a download.
					if (m_lSize == m_objStaticInfoBO.getFileSize()
							&& m_lServerTimeStamp <= m_lTimeStamp)
					{
						JOptionPane.showMessageDialog(LaunchPad
								.getLaunchPadFrame(), "No Updates Available");

						// unblock user activities on Application

						m_objDialog.setVisible(false);

					}
					else
					{
						// download the files and take the file length.
						m_bIsDownloaded = m_objUpdateManager.download(
								m_objStaticInfoBO, null);
						if (m_bIsDownloaded)
						{
							JOptionPane.showMessageDialog(LaunchPad
									.getLaunchPadFrame(),
									"File downloaded and updated successfully");

							// Rebuild the pointing UI.
							HomeTabPointingUIHandler handler = new HomeTabPointingUIHandler();

							// The pointing UI is rebuilt so the new RLK file takes effect without
							// restarting.
							handler.createCompUI(LaunchPad.getControlPanel(), true);

							// Repaint the map.
							PointingMainUI.getMainPointingPanel().repaint();

							// refresh the satellite place holder image.
							PointingMainUI.mapListener.refresh();

							m_objDialog.setVisible(false);
						}
						else
						{
							JOptionPane.showMessageDialog(
											LaunchPad.getLaunchPadFrame(),
											"File not downloaded");

							m_objDialog.setVisible(false);
						}

					}

				}
				else
				{
					JOptionPane.showMessageDialog(
									LaunchPad.getLaunchPadFrame(),
									"Unable to get updates from server.");
					m_objDialog.setVisible(false);

				}
			}
		};
		// Both threads run in parallel; the constructor returns before the download finishes.
		downloadThread.start();
		
	}

}
