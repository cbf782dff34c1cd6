/*
 * Shows a small modal confirmation dialog with four text lines and OK and Cancel buttons. The
 * dialog is owned by the launch pad frame and centred on the screen, and all its texts come from
 * the "PDPConnectionScreen" screen resource map. The constructor loads that map, then createGUI
 * builds and shows the dialog. Because the dialog is modal, setVisible blocks until the dialog is
 * disposed, so the constructor returns only after the user answers. Callers then read m_okFlag,
 * which only the OK handler sets to true.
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

public class StartStreamingClass
{
	private JPanel panel ;
	public JDialog window ;
	private JLabel m_label1, m_label2, m_label3, m_label4 ;
	
	public JButton m_okButton,m_cancelButton;
	/**
	 * Stays false on Cancel or when the window is closed any other way; the OK handler sets it to
	 * true just before disposing the dialog.
	 */
	public boolean m_okFlag;
	private Map m_pdpLabelMap ;
	Font m_t2Font = ConstantClass.T2FONT ;
	
	public StartStreamingClass()
	{
		try
		{
			new ScreenResourceManager();
			// createGUI reads every label, button and title text from this map, so the map has to
			// be loaded before createGUI runs.
			m_pdpLabelMap  = ScreenResourceManager.getScreenElements("PDPConnectionScreen");
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		createGUI();
	}
	
	public void createGUI()
	{
		window=new JDialog(LaunchPad.getLaunchPadFrame());
		Container c=window.getContentPane();
		// With null layouts every component is placed by the absolute setBounds values below; the
		// four labels sit 20 pixels apart, at y 5, 25, 45 and 65.
		c.setLayout(null);
		
		panel = new JPanel() ;
		panel.setBounds(5, 5, 285, 160) ;
		panel.setLayout(null) ;

		m_label1 = new JLabel((String)m_pdpLabelMap.get("label17")) ;
		m_label1.setBounds(7, 5, 275, 20) ;
		panel.add(m_label1) ;
		m_label1.setFont(m_t2Font) ;

		m_label2 = new JLabel((String)m_pdpLabelMap.get("label18")) ;
		m_label2.setBounds(7, 25, 275, 20) ;
		panel.add(m_label2) ;
		m_label2.setFont(m_t2Font) ;	
		
		m_label3 = new JLabel((String)m_pdpLabelMap.get("label19")) ;
		m_label3.setBounds(7, 45, 275, 20) ;
		panel.add(m_label3) ;	
		m_label3.setFont(m_t2Font) ;
		
		m_label4 = new JLabel((String)m_pdpLabelMap.get("label20")) ;
		m_label4.setBounds(7, 65, 275, 20) ;
		panel.add(m_label4) ;	
		m_label4.setFont(m_t2Font) ;
		
		
		m_okButton = new JButton((String)m_pdpLabelMap.get("ok"));
		
		m_okButton.setBounds(20, 110, 80, 20) ;
		m_okButton.setActionCommand("ok") ;
		m_okButton.setFont(m_t2Font) ;
		panel.add(m_okButton) ;
		m_okButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt)
			{
				m_okFlag =true;
				window.dispose();
				
				
			}
		});
		
		m_cancelButton = new JButton((String)m_pdpLabelMap.get("cancel"));
		m_cancelButton.setBounds(110, 110, 80, 20) ;
		m_cancelButton.setActionCommand("cancel");
		m_cancelButton.setFont(m_t2Font) ;
		panel.add(m_cancelButton);
		m_cancelButton.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent evt)
			{
				window.dispose();
				
			}
		});
		
		c.add(panel) ;
		window.setSize(300,200) ;
		// Must come after setSize, because centring uses the dialog's current size.
		setLocation(window);
		window.setTitle((String)m_pdpLabelMap.get("closeconn")) ;
		window.setResizable(false);
		window.setFont(m_t2Font) ;
		window.setModal(true);
		window.setVisible(true) ;
		
		
	}
	
	/** This method will set the location of the dialog at the center of the screen */
	public void setLocation(JDialog  dialog)
	{
		Toolkit toolkit = null;
		Dimension dimension = null;
        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();
        int nScreenHeight = (int)dimension.getHeight();
        int nScreenWidth = (int)dimension.getWidth();
        int nFrameHeight = dialog.getHeight();
        int nFrameWidth = dialog.getWidth();
        // Example: a 1280 by 1024 screen and the 300 by 200 dialog give a top-left corner of (490,
        // 412).
        dialog.setLocation((nScreenWidth-nFrameWidth)/2, (nScreenHeight-nFrameHeight)/2);
	}
	
	public static void main(String arg[])
	{
		new StartStreamingClass();
	}
	
	
}
