/*
 * Shows a modal, fixed-size dialog with four text lines from the screen resources, two radio
 * buttons and an OK button. The constructor saves the current look and feel and switches to the
 * system one. It then builds the components from the resource map, lays them out, centres the
 * dialog and shows it. It restores the saved look and feel last. Because the dialog is modal,
 * show() blocks inside createUI, so that restore runs only after the dialog is closed.
 */
package com.weldazo.gps.ui;

import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class AttemptRegistrationDialog extends JDialog{
	
	JPanel m_mainPanel;
	JLabel m_label1,m_label2,m_label3,m_label4;
	JRadioButton m_helpOption,m_continueOption;
	JButton m_OKButton;
	
	ScreenResourceManager m_srm;
	HashMap m_hmScreenLabels;
	
	/** A alias name for this screen is declared as a data member  */
	private String m_smyAliasName = "AttemptRegistrationDialog" ;
	
	JPanel m_labelPanel,m_radioPanel,m_buttonPanel;

	public AttemptRegistrationDialog()
	{
		m_srm = new ScreenResourceManager();
		LookAndFeel oldLookAndFeel = javax.swing.UIManager.getLookAndFeel();
        setNativeLookAndFeel();
        
		initializeComponents();
		createUI();
		addListeners();
		
		setLookAndFeel(oldLookAndFeel);
	}
	
	/**
	 * getScreenMap must fill m_hmScreenLabels before the labels are built, because every text
	 * here, including the radio buttons' HTML-wrapped texts, is looked up by key in that map.
	 */
	private void initializeComponents(){
		
		m_hmScreenLabels = null;	
		getScreenMap();
				
		m_mainPanel  =  new JPanel();
		m_labelPanel  =  new JPanel();
		m_radioPanel  =  new JPanel();
		m_buttonPanel  =  new JPanel();
				
		m_label1 =  new JLabel((String)m_hmScreenLabels.get("label1"));
		m_label2 =  new JLabel((String)m_hmScreenLabels.get("label2"));
		m_label3 =  new JLabel((String)m_hmScreenLabels.get("label3"));	
		m_label4 =  new JLabel((String)m_hmScreenLabels.get("label4"));
		m_helpOption = new JRadioButton();
		m_helpOption.setText(new StringBuffer("<html><FONT FACE=\"TAHOMA\" SIZE=1></FONT>").append((String)m_hmScreenLabels.get("help")).append("</html>").toString());
		m_continueOption = new JRadioButton();
		m_continueOption.setText(new StringBuffer("<html><FONT FACE=\"TAHOMA\" SIZE=1></FONT>").append((String)m_hmScreenLabels.get("continue")).append("</html>").toString());
		m_OKButton = new JButton("OK");
	}
	
	/**
	 * The main panel has no layout manager, so each child panel is placed by setBounds inside the
	 * 370 by 227 dialog. setSize must come before setLocation, which centres the dialog using its
	 * current size.
	 */
	private void createUI(){
		
		setResizable(false);
		setModal(true);
		setSize(new Dimension(370,227));
		setTitle((String) m_hmScreenLabels.get("title"));
		
		m_mainPanel.setLayout(null);
		m_labelPanel.setLayout(new GridLayout(4,1,2,0));
		m_radioPanel.setLayout(new GridLayout(2,1,2,4));
		m_buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		
		//adding label to panel 1
		m_labelPanel.add(m_label1);
		m_labelPanel.add(m_label2);
		m_labelPanel.add(m_label3);
		m_labelPanel.add(m_label4);
		m_labelPanel.setBounds(15,8,340,60);
		m_mainPanel.add(m_labelPanel);
		
		//adding radio buttons to panel 2
		ButtonGroup	operationGroup = new ButtonGroup();
		operationGroup.add(m_helpOption);
		operationGroup.add(m_continueOption);
		// The button group keeps exactly one option chosen, and help starts selected, so pressing
		// OK straight away opens help instead of closing the dialog.
		m_helpOption.setSelected(true);
		m_radioPanel.add(m_helpOption);
		m_radioPanel.add(m_continueOption);
		m_radioPanel.setBounds(8,80,340,80);
		m_mainPanel.add(m_radioPanel);
		
		//add button to panel 3
		m_buttonPanel.add(m_OKButton);
		m_buttonPanel.setBounds(8,164,340,40);
		m_mainPanel.add(m_buttonPanel);
		
		addListeners();
		getContentPane().add(m_mainPanel);
		setLocation(this);
		show();
	}
	
	/**
	 * Centres the dialog using integer division. For example, a 1280 by 1024 screen and a 370 by
	 * 227 dialog give the position (455, 398), dropping the half pixel.
	 */
	private void setLocation(JDialog dialog){
		
		Toolkit toolkit = null;
		Dimension dimension = null;			
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int)dimension.getHeight();
		int nScreenWidth = (int)dimension.getWidth();
		
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);
	}
	
	private void setLookAndFeel(LookAndFeel lookAndFeel)
    {
        try
        {
            UIManager.setLookAndFeel(lookAndFeel);
        }//End of try block
        catch (Exception e)
        {
        }
    }
	
	/**
	 * Any failure is ignored, which leaves whatever look and feel was already in effect.
	 */
	private void setNativeLookAndFeel() {
        try {
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        } 
        catch (Exception e) { }
    }
	
	/**
	 * Loads the key-to-text map for this screen. On failure the stack trace is printed and the map
	 * stays null, as set just before the call.
	 */
	private void getScreenMap()
	{
		try
		{
			m_hmScreenLabels = (HashMap)ScreenResourceManager.getScreenElements("AttemptRegistrationDialog");
		}
		catch(Exception eSRMExcept)
		{
			eSRMExcept.printStackTrace();
		}
	}
	
	private void addListeners()
	{
		System.out.println("ok listener -------------");
		m_OKButton.addActionListener(
				new ActionListener () {
					public void actionPerformed(ActionEvent e) {
						// Continue disposes the dialog. Help opens the help window for
						// m_smyAliasName and leaves the dialog open, so the user can then choose
						// continue.
						if(m_continueOption.isSelected())
						{
							dispose();
						}
						if(m_helpOption.isSelected())
						{
							IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow
							( null,m_smyAliasName);
						}
						
					}
				}
		);
	}
	
	public static void main (String[] argv) {
		new AttemptRegistrationDialog();	
	}
}
