/*
 * Builds and shows a modal, fixed-size dialog that paints a background image, the version string
 * from the security manager and, when a terminal connection was available at opening, an icon
 * chosen from the session's terminal name. A lower panel holds a button that opens the
 * acknowledgement dialog over this one. init does all the work in one pass: it reads the
 * connection state, sizes the dialog to the image, centers it, builds the panels and then shows
 * it.
 */
package com.weldazo.startup.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.startup.service.StartupManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This class is responsible for displaying the Inmarsat BGAN MMI version number .<br>
 */
public class AboutScreen extends JDialog implements MenuItemListener {

	/**
	 * Filled in by init before the panel is first painted; paint draws it at a fixed position over
	 * the image.
	 */
	String versionNumber="";

	com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();

	/**
	 * Read once in init, so a connection that changes while the dialog is open does not change
	 * whether the icon is painted.
	 */
	boolean utConnectionStatus = false;

	private JButton showAttributionButton = null;
	private JButton hideAttributionButton = null;

	public AboutScreen() {

		super(LaunchPad.getLaunchPadFrame());

	}

	public void init(final ActionEvent e) {

		final Container contentPane = getContentPane();

		this.utConnectionStatus = StartupManager.isConnectionAvailable();

		final ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/About_visual.gif");

		// Sixty extra pixels below the image leave room for the button row; a 400 by 300 image
		// gives a 400 by 360 dialog.
		this.setSize(icon.getIconWidth(), icon.getIconHeight() + 60);
		this.setTitle("About BGAN LaunchPad");
		this.setModal(true);
		this.setResizable(false);
		// Must follow setSize, since centering works from the dialog's current size.
		seLocation();

		final JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		  JPanel lowerPanel = new JPanel();
		  lowerPanel.setLayout(new FlowLayout());

		  final ImageIcon inmarsatIcon = new ImageIcon("com/weldazo/startup/resource/images/Inmarsat.gif");

		  final ImageIcon utIcon = getUTManufactureIcon();

		  versionNumber = getVersionNumber();

		  showAttributionButton = new JButton("Acknowledgement");

		  showAttributionButton.setBounds(icon.getIconWidth(),icon.getIconHeight(),20,15);

		  showAttributionButton.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent e)
		        {
		        	AttributionScreen m_attributionScreen = new AttributionScreen(AboutScreen.this);
		        	m_attributionScreen.seLocation();
		        	m_attributionScreen.setVisible(true);
		        }
		    });


		   lowerPanel.add(showAttributionButton);



		final JPanel aPanel = new JPanel() {

				public void paint(final Graphics g) {

					final Font oldFont = g.getFont();

					g.drawImage(icon.getImage(), 0, 0, null);



					g.setColor(Color.black);
					g.setFont(new Font("Dialog", Font.PLAIN, 9));

				    // The icon is skipped when not connected, or when the terminal name matched
				    // none of the listed names and getUTManufactureIcon returned null.
				    if (utConnectionStatus && (utIcon != null) && (utIcon.getImage() != null)) {
				    	g.drawImage(utIcon.getImage(), 10, 220, null);
				    }


				    g.drawString(versionNumber,305,147);
				    super.paintComponent(g);

					g.setFont(oldFont);
				}

			};

		aPanel.setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight() + 25));
		aPanel.setOpaque(false);


		mainPanel.add(aPanel, BorderLayout.CENTER);
		mainPanel.add(lowerPanel, BorderLayout.SOUTH);
		contentPane.add(mainPanel);

		// Because the dialog was made modal above, this call blocks until the user closes it.
		this.setVisible(true);

	}


	/**
	 * Compares the session's terminal name case-insensitively and returns null for any name not
	 * listed; three of the names share one image.
	 */
	public ImageIcon getUTManufactureIcon() {

		final String strConnectedUT = this.secManager.getSessionInfo().getUTName();

		ImageIcon icon = null;

		if (strConnectedUT.equalsIgnoreCase("HNS")) {
			icon = new ImageIcon("com/weldazo/startup/resource/images/Hughes.gif");
		}else if(strConnectedUT.equalsIgnoreCase("TT")||
			strConnectedUT.equalsIgnoreCase("TT1")){
			icon = new ImageIcon("com/weldazo/startup/resource/images/Thrane.gif");
		}else if(strConnectedUT.equalsIgnoreCase("Nera")){
			icon = new ImageIcon("com/weldazo/startup/resource/images/Thrane.gif");
		}else if(strConnectedUT.equalsIgnoreCase("AddValue")){
			icon = new ImageIcon("com/weldazo/startup/resource/images/Addvalue.gif");
		}

		return icon;

	}

	/**
	 * Centers the dialog on the screen; a 1280 by 800 screen and a 400 by 360 dialog give a
	 * top-left corner at 440, 220.
	 */
	private void seLocation() {

		Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
		int frameHeight;
		int frameWidth ;


			frameHeight = (int)ds.getHeight();
			frameWidth = (int)ds.getWidth();

			int x = (frameWidth - (int)this.getSize().getWidth())/2;
			int y = (frameHeight - (int)this.getSize().getHeight())/2;

			this.setLocation(x,y);

	}

	public String getVersionNumber() {

		return this.secManager.getVersion();

	}

}
