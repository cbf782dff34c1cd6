package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is the UI part of 'IP mode connection request' and indicates that
 * PDP Activation has been initiated.
 * 
 * 
 */

public class AddValueIPModeConnectionRequestScreen {
	/**
	 * This member denotes the Panel.
	 */
	private JPanel panel;

	/**
	 * This member denotes the Dialog.
	 */
	public JDialog window;

	/**
	 * This member denotes the JLabel.
	 */
	private JLabel m_label1;

	/**
	 * This member denotes the JLabel.
	 */
	private JLabel m_label2;

	/**
	 * This member denotes the JLabel.
	 */
	private JLabel m_label3;

	/**
	 * This member denotes the JButton.
	 */
	public JButton m_okButton;

	/**
	 * This member denotes the Map Instance.
	 */
	private Map m_pdpLabelMap;

	/**
	 * This member denotes the Font.
	 */
	Font m_t2Font = ConstantClass.T2FONT;

	/**
	 * Constructs a default IP mode Connection Request Screen.
	 * 
	 */
	public AddValueIPModeConnectionRequestScreen() {
		try {
			/**
			 * Access the PDP Connection Screen Resource Bundle from the
			 * screen Resource Manager.
			 */
			new ScreenResourceManager();
			m_pdpLabelMap = ScreenResourceManager
					.getScreenElements("PDPConnectionScreen");

		} catch (FileNotFoundException e) {

			// If loading fails, the map stays null and createGUI throws on the first label lookup.
			e.printStackTrace();
		}
		createGUI();
	}

	/**
	 * This method is called to create UI for the IP Mode Connection Request
	 * Screen.
	 * 
	 */
	public void createGUI() {
		// The dialog is built, sized and shown from inside the constructor. Because it is modal,
		// the constructor returns only after it closes.
		window = new JDialog(LaunchPad.getLaunchPadFrame());
		Container c = window.getContentPane();
		// With a null layout, the panel's bounds of 5,5 with size 265x140 fix its place inside the
		// 300x150 window.
		c.setLayout(null);

		panel = new JPanel();
		panel.setBounds(5, 5, 265, 140);
		panel.setLayout(null);

		m_label1 = new JLabel((String) m_pdpLabelMap.get("label24"));
		m_label1.setBounds(7, 5, 255, 20);
		panel.add(m_label1);
		m_label1.setFont(m_t2Font);

		m_label2 = new JLabel((String) m_pdpLabelMap.get("label25"));
		m_label2.setBounds(7, 25, 255, 20);
		panel.add(m_label2);
		m_label2.setFont(m_t2Font);

		m_label3 = new JLabel((String) m_pdpLabelMap.get("label26"));
		m_label3.setBounds(7, 45, 255, 20);
		panel.add(m_label3);
		m_label3.setFont(m_t2Font);

		m_okButton = new JButton((String) m_pdpLabelMap.get("ok"));
		m_okButton.setBounds(50, 90, 80, 20);
		m_okButton.setActionCommand("ok");
		m_okButton.setFont(m_t2Font);
		panel.add(m_okButton);
		m_okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				window.dispose();
			}
		});

		c.add(panel);
		// The size must be set before setLocation, because the centring reads the dialog's current
		// width and height.
		window.setSize(300, 150);
		setLocation(this.window);

		window.setTitle((String) m_pdpLabelMap.get("ipTitle"));
		window.setResizable(false);

		window.setFont(m_t2Font);
		window.setModal(true);
		window.setVisible(true);
	}

	/**
	 * This method is for Setting the Location of the IP Mode Connection
	 * screen dialog depending upon the resolution of the User's Screen.
	 * 
	 * @param JDialog
	 *                    dialog The reference of the dialog.
	 * 
	 */
	public void setLocation(JDialog dialog) {
		Toolkit toolkit = null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();

		int nScreenHeight = (int) (dimension.getHeight());
		int nScreenWidth = (int) (dimension.getWidth());

		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();

		int nXPos = (nScreenWidth - nFrameWidth) / 2;
		int nYPos = (nScreenHeight - nFrameHeight) / 2;

		dialog.setLocation(nXPos, nYPos);

	}

	/**
	 * This is the main function of this class.
	 * 
	 * @param <code>String</code>
	 *                    argument arguments this is the argument passes
	 * 
	 */

	public static void main(String[] args) {

		// main starts StartStreamingClass rather than this screen.
		new StartStreamingClass();

	}
}
