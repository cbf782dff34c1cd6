/*
 * Shows a modal dialog that reports the requested bit rate and the negotiated uplink rate and
 * waits for OK. Label text comes from the "PDPConnectionScreen" resources, joined with the two
 * numbers. Because the dialog is modal, the constructor returns only after it closes, so the
 * caller can then read `m_okFlag`.
 */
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

public class BitRateDialogUI {
	private JPanel panel;
	public JDialog window;
	private JLabel m_label1;
	private JLabel m_label2;
	private JLabel m_label3;
	private JLabel m_label4;
	public JButton m_okButton;
	/**
	 * Set to true only by the OK button. Closing the window any other way hides it and leaves this
	 * false.
	 */
	public boolean m_okFlag;
	private Map m_pdpLabelMap;
	private int m_negUpLink;
	private int m_reqBitRate;
	Font m_t2Font=ConstantClass.T2FONT;


	/**
	 * Both rates are stored before `createGUI`, which puts them into the label text.
	 */
	public BitRateDialogUI(int reqBitRate,int negUpLink) {
		
		m_negUpLink = negUpLink;
		m_reqBitRate = reqBitRate;
		try {
			new ScreenResourceManager();
			m_pdpLabelMap = ScreenResourceManager
					.getScreenElements("PDPConnectionScreen");
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
		}
		createGUI();

	}

	public void createGUI() {

			window=new JDialog(LaunchPad.getLaunchPadFrame());
	        Container c = window.getContentPane();
	        // With a null layout, every component is placed by its own `setBounds` inside the
	        // 335x160 panel.
	        c.setLayout(null);

	        panel = new JPanel();
	        panel.setBounds(5,5,335,160);
	        panel.setLayout(null);
	        m_label1 = new JLabel((String)m_pdpLabelMap.get("String1"));
	        m_label1.setBounds(7,5,325,20);
	        panel.add(m_label1);
	        m_label1.setFont(m_t2Font);
	        String str2 = (String)m_pdpLabelMap.get("requested");
	        // With a requested rate of 64, the label reads the "requested" entry, then "64", then
	        // the "kb_conn" entry, with no spaces added. A missing entry would appear as "null".
	        str2 = str2 + m_reqBitRate;
	        str2 = str2 + m_pdpLabelMap.get("kb_conn");
	        m_label2 = new JLabel(str2);
	        m_label2.setBounds(7,25,325,20);
	        panel.add(m_label2);
	        m_label2.setFont(m_t2Font);
	        String str3 = (String)m_pdpLabelMap.get("hav_been");
	        str3 = str3 +m_negUpLink;
	        str3 = str3 + m_pdpLabelMap.get("if_nolonger");

	        m_label3 = new JLabel(str3);
	        m_label3.setBounds(7,45,325,20);
	        panel.add(m_label3);
	        m_label3.setFont(m_t2Font);
	        m_label4 = new JLabel((String)m_pdpLabelMap.get("str4"));
	        m_label4.setBounds(7,65,325,20);
	        panel.add(m_label4);
	        m_label4.setFont(m_t2Font);
	        m_okButton = new JButton((String)m_pdpLabelMap.get("ok"));
	        m_okButton.setBounds(100,110,80,20);
	        m_okButton.setActionCommand("ok");
	        m_okButton.setFont(m_t2Font);
	        panel.add(m_okButton);

	        m_okButton.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							m_okFlag=true;
							window.dispose();
	                   }
	               });
		c.add(panel);
		// The size is set before `setLocation`, because centring reads the dialog's current size.
		window.setSize(350,200);
		setLocation(window);
		window.setTitle((String)m_pdpLabelMap.get("bit_confirm"));
		window.setFont(m_t2Font);
		window.setResizable(false);




		   // Modal, so `setVisible(true)` blocks the constructor's caller until OK or close hides
		   // the dialog.
		   window.setModal(true);
		window.setVisible(true);

	}

	public static void main(String[] args) {
	}

	/**
	   * This method will set the default location (on the center of the screen)
	   * for the dialog.
	   * @param dialog the dialog to position
	   */
	  public  void setLocation(JDialog dialog)
	  {
		  Toolkit toolkit = null;
		  Dimension dimension = null;
		  toolkit = Toolkit.getDefaultToolkit();
		  dimension = toolkit.getScreenSize();
		  int nScreenHeight = (int)(dimension.getHeight());
		  int nScreenWidth = (int)(dimension.getWidth());
		  int nFrameHeight = dialog.getHeight();
		  int nFrameWidth = dialog.getWidth();
		  // For example, a 1366x768 screen and the 350x200 size give (508, 284).
		  dialog.setLocation((nScreenWidth - nFrameWidth)/2, (nScreenHeight - nFrameHeight)/2);
	  }

}
