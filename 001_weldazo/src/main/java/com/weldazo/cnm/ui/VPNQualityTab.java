/*
 * Builds a Swing tab for a VPN connection's icon label and IP service quality settings. The
 * constructor loads a map of screen texts, then calls createGUI, which nests an icon panel and a
 * quality panel inside one parent panel and adds that to this tab. Listeners share the text map
 * and the owning VPNConnectionTab. Typing in the label field switches that tab's Apply and OK
 * buttons, and the Standard/Streaming radio pair enables or disables the streaming rate controls.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class VPNQualityTab extends JPanel{
	
	private JPanel m_parentPanel,m_iconPanel,m_qualityPanel,m_streamingPanel;
	JLabel m_imageLabel,m_iconLabel,m_desRateLabel,m_minRateLabel;
	JTextField m_iconLabelTextField;
	JRadioButton m_StdButton,m_streamingButton;
    	JComboBox m_desRateComboBox,m_minRateComboBox;
	JCheckBox m_errorCorrCheckBox;
        /**
         * Screen texts loaded under the "VPNConnectionTab" key. Every caption, border title and
         * dialog string below is read from it by key.
         */
        Map m_connectionMap;
    	private final Font m_t2Font = ConstantClass.T2FONT;
    	/**
    	 * Owning tab whose m_applyButton and m_okButton the label field's key listener enables and
    	 * disables, so those buttons must exist before the user types.
    	 */
    	VPNConnectionTab  m_vpnConnectionTab;
    
    	/**
    	 * Loads the text map before createGUI runs, because createGUI reads captions from it. A
    	 * failed load only shows message MMI_9005, and construction continues.
    	 */
    	public VPNQualityTab(VPNConnectionTab vpnConnectionTab ) {
		try
		{
			ScreenResourceManager obj = new ScreenResourceManager();
			m_connectionMap = obj.getScreenElements("VPNConnectionTab");
		}		
		catch (IOException ex)
		{
			MessageHandler.displayMessage("MMI_9005");
		}
		this.m_vpnConnectionTab = vpnConnectionTab;
		createGUI();
    	}

    
    	public void createGUI() 
	{

		//Parent Panel creation
	        m_parentPanel = new JPanel();
		// 420x400 leaves room for the 130-high icon panel plus the 250-high quality panel, 380 in
		// total.
		m_parentPanel.setPreferredSize(new Dimension(420,400));
		m_parentPanel.setMaximumSize(new Dimension(420,400));      
	        new BoxLayout(m_parentPanel, BoxLayout.Y_AXIS);

		//Icon Panel creation
	        m_iconPanel = new JPanel();
		m_iconPanel.setPreferredSize(new Dimension(400,130));
		m_iconPanel.setMaximumSize(new Dimension(400,130));      
	        m_parentPanel.add(m_iconPanel);
        
	        EtchedBorder etBorder = new EtchedBorder();
		TitledBorder title = new TitledBorder(etBorder,(String)m_connectionMap.get("icon"),TitledBorder.LEFT,TitledBorder.TOP,m_t2Font);
	        m_iconPanel.setBorder(title);
	        new BoxLayout(m_iconPanel, BoxLayout.X_AXIS);

        	ImageIcon image = new ImageIcon("com/weldazo/cnm/resource/dedicatedIconImages/VPN_avail.gif");
		m_imageLabel = new JLabel(image);
		m_imageLabel.setPreferredSize(new Dimension(80,90));
		m_imageLabel.setMaximumSize(new Dimension(80,90));      
		m_imageLabel.setBorder(new RoundedBorder());
	        m_iconPanel.add(m_imageLabel);
		m_iconPanel.add(Box.createHorizontalStrut(20));
		m_iconLabel = new JLabel((String)m_connectionMap.get("Icon_label"));
		m_iconLabel.setPreferredSize(new Dimension(80,20));
		m_iconLabel.setMaximumSize(new Dimension(80,20));      
	        m_iconPanel.add(m_iconLabel);
		m_iconLabel.setFont(m_t2Font);
		m_iconLabelTextField = new JTextField("");
		m_iconLabelTextField.setPreferredSize(new Dimension(150,25));
		m_iconLabelTextField.setMaximumSize(new Dimension(150,25));
		m_iconPanel.add(m_iconLabelTextField);
		m_iconLabelTextField.setFont(m_t2Font);
		// Both handlers read the field's current text, so they see what is already in the field,
		// not a pending keystroke.
		m_iconLabelTextField.addKeyListener(new KeyAdapter()
		{	
	                // Runs after the key's edit has taken effect, so blank or whitespace-only text
	                // (e.g. "   ") disables Apply and OK, and any other text enables them.
	                public void keyReleased(KeyEvent ke) 
			{
		                if (m_iconLabelTextField.getText().trim().equals("")) {
					m_vpnConnectionTab.m_applyButton.setEnabled(false);
			            	m_vpnConnectionTab.m_okButton.setEnabled(false);
				}
                		else {
					m_vpnConnectionTab.m_applyButton.setEnabled(true);
			            	m_vpnConnectionTab.m_okButton.setEnabled(true);
				}
        		}

			// Runs before the pressed key's character is inserted. If the text is already longer
			// than 15 characters, it shows the "Maximum_allowed" dialog and keeps only the first
			// 15. For example, a 16-character text is cut to 15.
			public void keyPressed(KeyEvent evt)
        		{
				String txt = m_iconLabelTextField.getText();
				if(txt.length() > 15)
				{
					ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
					JOptionPane.showMessageDialog(m_vpnConnectionTab,(String)m_connectionMap.get("Maximum_allowed"),(String)m_connectionMap.get("information"),JOptionPane.INFORMATION_MESSAGE ,icon);   
					m_iconLabelTextField.setText(txt.substring(0,15));
				}
			}
		});

		//QualityPanel creation
	        m_qualityPanel = new JPanel();
		m_qualityPanel.setPreferredSize(new Dimension(400,250));
		m_qualityPanel.setMaximumSize(new Dimension(400,250));      
        	EtchedBorder etchBorder = new EtchedBorder();
		TitledBorder titleBorder = new TitledBorder(etchBorder,(String)m_connectionMap.get("IP_service"),TitledBorder.LEFT,TitledBorder.TOP,m_t2Font);
	        m_qualityPanel.setBorder(titleBorder);
	        new BoxLayout(m_qualityPanel, BoxLayout.Y_AXIS);
	        m_parentPanel.add(m_qualityPanel);
		
		//Standard/Streaming buttons
	        m_StdButton = new JRadioButton((String)m_connectionMap.get("standard"));
		m_StdButton.setPreferredSize(new Dimension(370,20));
		m_StdButton.setMaximumSize(new Dimension(370,20));      
	        m_qualityPanel.add(m_StdButton);
		m_StdButton.setFont(m_t2Font);
		m_qualityPanel.add(Box.createVerticalStrut(30));
		// Standard starts selected, which matches the streaming controls below being created
		// disabled.
		m_StdButton.setSelected(true);
		// Choosing Standard disables both rate labels, both rate combos and the error-correction
		// checkbox. The listener reads those fields at click time, and they are assigned later in
		// this method.
		m_StdButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt){

				m_desRateLabel.setEnabled(false);
                		m_desRateComboBox.setEnabled(false);
				m_minRateLabel.setEnabled(false);
                		m_minRateComboBox.setEnabled(false);
                		m_errorCorrCheckBox.setEnabled(false);
			}

		});
		    
	        m_streamingButton = new JRadioButton((String)m_connectionMap.get("streaming"));
		m_streamingButton.setPreferredSize(new Dimension(377,20));
		m_streamingButton.setMaximumSize(new Dimension(377,20));      
	        m_qualityPanel.add(m_streamingButton);
		m_streamingButton.setFont(m_t2Font);
		
		// Reverses the Standard listener, enabling the same five controls.
		m_streamingButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt){

				m_desRateLabel.setEnabled(true);
                		m_desRateComboBox.setEnabled(true);
				m_minRateLabel.setEnabled(true);
                		m_minRateComboBox.setEnabled(true);
                		m_errorCorrCheckBox.setEnabled(true);
			}					
	
		});

		// Grouping makes the two radio buttons mutually exclusive, so exactly one quality mode
		// stays selected after the default is set.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(m_StdButton);
		btnGroup.add(m_streamingButton);
		
		//Streaming Panel
		m_streamingPanel = new JPanel();
        		m_streamingPanel.setPreferredSize(new Dimension(360,150));
        		m_streamingPanel.setMaximumSize(new Dimension(360,150));
        		m_qualityPanel.add(m_streamingPanel);
	        
		EtchedBorder m_etchBorder = new EtchedBorder();
		TitledBorder m_titleBorder = new TitledBorder(m_etchBorder,(String)m_connectionMap.get("Streaming_Param"),TitledBorder.LEFT,TitledBorder.TOP,m_t2Font);
		m_streamingPanel.setBorder(m_titleBorder);
	        	
	        // With no layout manager, each child below is placed only by its setBounds call.
	        // Labels sit at x=20, combos at x=140, and rows at y=35 and y=80, with the checkbox at
	        // y=120.
	        m_streamingPanel.setLayout(null);
	        
		m_desRateLabel = new JLabel((String)m_connectionMap.get("Desired_Rate"));
		m_desRateLabel.setBounds(20,35,100,20);
	        m_streamingPanel.add(m_desRateLabel);
		m_desRateLabel.setEnabled(false);
		m_desRateLabel.setFont(m_t2Font);
		
		m_desRateComboBox = new JComboBox();
		m_desRateComboBox.setBounds(140,35,100,20);
	        m_streamingPanel.add(m_desRateComboBox);
		// Rates are plain display strings. Both combos get the same four choices, and each
		// defaults to its first item, "32k".
		m_desRateComboBox.addItem("32k"); 
		m_desRateComboBox.addItem("64k"); 
		m_desRateComboBox.addItem("128k");
		m_desRateComboBox.addItem("256k");
		m_desRateComboBox.setEnabled(false);
		
		m_minRateLabel = new JLabel((String)m_connectionMap.get("Minimum_Rate"));
		m_minRateLabel.setBounds(20,80,100,20);
	        m_streamingPanel.add(m_minRateLabel);
		m_minRateLabel.setEnabled(false);
		m_minRateLabel.setFont(m_t2Font);
		
		m_minRateComboBox = new JComboBox();
		m_minRateComboBox.setBounds(140,80,100,20);
	        m_streamingPanel.add(m_minRateComboBox);
		m_minRateComboBox.addItem("32k"); 
		m_minRateComboBox.addItem("64k"); 
		m_minRateComboBox.addItem("128k");
		m_minRateComboBox.addItem("256k");
		m_minRateComboBox.setEnabled(false);
		
		// Created disabled, like the rate controls, until Streaming is chosen.
		m_errorCorrCheckBox = new JCheckBox((String)m_connectionMap.get("Use_correction"));
	        m_errorCorrCheckBox.setBounds(10,120,175,20);
        	m_streamingPanel.add(m_errorCorrCheckBox);
		m_errorCorrCheckBox.setEnabled(false);
		m_errorCorrCheckBox.setFont(m_t2Font);
	
		// Adds the whole panel tree to this tab, so components created above appear only from this
		// point.
		this.add(m_parentPanel);
	}
}
