/*
 * Modal dialog for creating or editing a VPN connection, with a quality panel and a routing panel
 * side by side above a right-aligned row of Help, OK, Cancel and Apply buttons. Each constructor
 * calls createGUI, which loads the texts from the "VPNConnectionTab" screen resources and wires
 * every button to one VPNConnectionListener. The edit constructors then enable OK and Apply and
 * fill the form through refresh. The listener turns the form back into a ConnectionInfo through
 * getVPNInfo, and on Apply it stores the result in m_connInfo, so the id and order carry over to
 * later saves.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class VPNConnectionTab extends JDialog
{
	private JPanel m_parentPanel ;
	private JPanel m_VPNInfoPanel ;
	private JPanel m_bottomPanel;
	private JButton m_helpButton;
    JButton m_okButton ;
    private JButton m_cancelButton ;
    JButton m_applyButton ;
	/**
	 * Id and order written into each ConnectionInfo that getVPNInfo builds; they start at 0 and
	 * are overwritten from m_connInfo whenever that field is set.
	 */
	private int m_nConnOrder,m_nConnId;
   
    private Map m_connectionMap ;
   
    private VPNQualityTab m_vpnQualityTab ;
    private VPNRoutingTab m_vpnRoutingTab ;
    private VPNConnectionListener m_vpnConnectionListener ;
    
    private ConnectionPanel m_connPanel;
    
    private ConnectionOptionPopUp m_connPOPUP;
    /**
     * Holds the connection last loaded by refresh or saved by Apply; in create mode it stays null
     * until the first Apply.
     */
    public ConnectionInfo m_connInfo = null;
    /**
     * The listener reads this when Help is pressed to choose the edit help alias; only the
     * ConnectionTab constructor sets it to true.
     */
    public boolean isEditable = false;
    
    /**
     * Icon visibility copied into every ConnectionInfo that getVPNInfo builds; the edit
     * constructors take it from the loaded connection, and create mode keeps true.
     */
    private boolean m_bIsVisible = true;
   
    private final Font m_t2Font = ConstantClass.T2FONT ;
     
    /**
     * Create mode: OK and Apply start disabled and no connection is loaded, so m_connInfo is
     * null until Apply saves one, and getVPNInfo uses id and order 0 until then.
     */
    public VPNConnectionTab(ConnectionPanel connPanel, ConnectionOptionPopUp connPOPUP)
    {
    	 super(connPOPUP.getConnectionOptionPopUpDialog()) ;
		 m_connPanel = connPanel ;
		 m_connPOPUP = connPOPUP;		
		 createGUI();
		 setModal(true) ;
		 setVisible(true) ;	    	
    }
    
    /**
     * Edit mode opened from a connection tab: the dialog is owned by that tab's dialog and shares
     * its connection panel, so the listener can refresh that panel after saving.
     */
    public VPNConnectionTab(ConnectionInfo connInfo, ConnectionTab connTab)
	{
	    super(connTab.getConnectionTabDialog()) ;
	    m_connPanel = connTab.getConnectionPanel();
	    
		isEditable = true;		
		createGUI();		
		
	    // createGUI has to run first, because it creates the sub-panels and buttons that are
	    // enabled here.
	    m_vpnQualityTab.m_iconLabel.setEnabled(true);
	    m_vpnQualityTab.m_iconLabelTextField.setEnabled(true);
	    
	    m_applyButton.setEnabled(true);
	    m_okButton.setEnabled(true) ;
		
		// Set before refresh and before the dialog is shown, because the modal setVisible call
		// blocks until the dialog closes, and the listener calls getVPNInfo while the dialog is
		// open.
		m_bIsVisible = connInfo.isIconVisible();
		refresh(connInfo);
		setModal(true) ;
		setVisible(true) ;
	}
 	/**
 	 * Edit mode owned by the launch pad frame, with no connection panel, so getConnectionPanel
 	 * returns null and isEditable stays false.
 	 */
 	public VPNConnectionTab (ConnectionInfo connInfo)
 	{
 		super(LaunchPad.getLaunchPadFrame()) ;
 		createGUI();
 		
 	    m_vpnQualityTab.m_iconLabel.setEnabled(true);
 	    m_vpnQualityTab.m_iconLabelTextField.setEnabled(true);
 	    
 	    m_applyButton.setEnabled(true);
 	    m_okButton.setEnabled(true) ;
 		
		m_bIsVisible = connInfo.isIconVisible();
		refresh(connInfo);
		setModal(true) ;
		setVisible(true) ;
 		
 	}
 	public void createGUI()
    {
    	try
    	{
    		new ScreenResourceManager();
    		// If loading fails, a message is shown and m_connectionMap keeps its earlier value,
    		// which is null on the first call; every text lookup below reads this map.
    		m_connectionMap = ScreenResourceManager.getScreenElements("VPNConnectionTab");
    	}
    	catch(IOException e)
    	{
    		MessageHandler.displayMessage("MMI_9005");
    	}
     
    	// The sub-panels and the listener are created before the buttons, because each button
    	// registers this listener as soon as it is made.
    	m_vpnQualityTab = new VPNQualityTab(this);
    	m_vpnRoutingTab = new VPNRoutingTab(this) ;
    	m_vpnConnectionListener = new VPNConnectionListener(this) ;
    	
    	
    	Container c = getContentPane() ;
    	    	
    	m_parentPanel = new JPanel();
    	m_parentPanel.setPreferredSize(new Dimension(860,480));
        m_parentPanel.setMaximumSize(new Dimension(860,480));
    	new BoxLayout(m_parentPanel,BoxLayout.Y_AXIS);
    	
    	m_VPNInfoPanel = new JPanel();
    	m_VPNInfoPanel.setPreferredSize(new Dimension(850,410));
    	m_VPNInfoPanel.setMaximumSize(new Dimension(850,410));
    	new BoxLayout(m_VPNInfoPanel,BoxLayout.X_AXIS);
    	
    	m_bottomPanel = new JPanel();
    	m_bottomPanel.setPreferredSize(new Dimension(840,40));
    	m_bottomPanel.setMaximumSize(new Dimension(840,40));
    	FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
    	m_bottomPanel.setLayout(flowLayout);
    	
    	m_helpButton = new JButton((String)m_connectionMap.get("help"));
    	m_helpButton.setPreferredSize(new Dimension(80,30));
    	m_helpButton.setMaximumSize(new Dimension(80,30));
    	m_bottomPanel.add(m_helpButton) ;
    	m_helpButton.setActionCommand("help");
    	m_helpButton.addActionListener(m_vpnConnectionListener);
    	m_helpButton.setFont(m_t2Font);
    	 
    	m_okButton = new JButton((String)m_connectionMap.get("ok"));    	
    	m_okButton.setPreferredSize(new Dimension(80,30));
    	m_okButton.setMaximumSize(new Dimension(80,30));	   			
    	m_bottomPanel.add(m_okButton) ;
    	m_okButton.setActionCommand("ok") ;
    	// OK and Apply start disabled; the edit constructors enable them after createGUI returns.
    	m_okButton.setEnabled(false) ;
    	m_okButton.setFont(m_t2Font) ;
    	m_okButton.addActionListener(m_vpnConnectionListener) ;
    	
    	m_cancelButton = new JButton((String)m_connectionMap.get("cancel"));
    	m_cancelButton.setPreferredSize(new Dimension(80,30));
    	m_cancelButton.setMaximumSize(new Dimension(80,30));
    	m_bottomPanel.add(m_cancelButton) ;
    	m_cancelButton.setActionCommand("cancel");
    	m_cancelButton.setFont(m_t2Font);
    	m_cancelButton.addActionListener(m_vpnConnectionListener);
    	
    	m_applyButton = new JButton((String)m_connectionMap.get("apply"));
    	m_applyButton.setPreferredSize(new Dimension(80,30));
    	m_applyButton.setMaximumSize(new Dimension(80,30));
    	m_bottomPanel.add(m_applyButton) ;	
    	m_applyButton.setActionCommand("apply");
    	m_applyButton.setFont(m_t2Font);
    	m_applyButton.setEnabled(false);
    	m_applyButton.addActionListener(m_vpnConnectionListener) ;
    	 
    	m_VPNInfoPanel.add(m_vpnQualityTab) ;  
    	m_VPNInfoPanel.add(m_vpnRoutingTab);
	    
    	m_parentPanel.add(m_VPNInfoPanel);
    	m_parentPanel.add(m_bottomPanel);
		c.add(m_parentPanel) ;
		
	    setTitle((String)m_connectionMap.get("title")) ;
	    setFont(m_t2Font);
	    setSize(870,500);
		setResizable(false);
		// Centring reads the dialog's size, so this call has to follow setSize.
		setLocation(this);
    }
 	/**
 	 * Builds a new ConnectionInfo from the current state of both sub-panels; the type is always
 	 * "VPN" and the icon path is fixed.
 	 */
 	public ConnectionInfo getVPNInfo()
	{              
		String connType = "VPN";
		String connQOS = "Standard";
		String iconLabel = m_vpnQualityTab.m_iconLabelTextField.getText();
		String iconPath = "com/weldazo/cnm/resource/dedicatedIconImages/VPN_avail.gif";
		
		boolean streamingConn = m_vpnQualityTab.m_streamingButton.isSelected();
		
		String desRate = "";
        String minRate = "";
        
        boolean errorCorrection = m_vpnQualityTab.m_errorCorrCheckBox.isSelected();
        	
		// Rates are sent only for streaming; Standard leaves both rates as empty strings. Each
		// rate item is cut before its first "k", so "64k" becomes "64", and refresh appends the
		// "k" again before selecting.
		if(streamingConn)
			{
			 	connQOS = "Streaming";
				desRate = (String)m_vpnQualityTab.m_desRateComboBox.getSelectedItem();
				desRate = desRate.substring(0,desRate.indexOf("k"));
				
			    minRate = (String)m_vpnQualityTab.m_minRateComboBox.getSelectedItem();
			    minRate = minRate.substring(0,minRate.indexOf("k"));						    		
			}

		APNInfo apnInfo = (APNInfo)m_vpnRoutingTab.m_apnComboBox.getSelectedItem();
		
		String ipMode = "";
		String dnsState = "";
	    
	    // If neither radio button is selected, the mode stays an empty string; the DNS state below
	    // behaves the same way.
	    if(m_vpnRoutingTab.m_staticIPAddrRadioButton.isSelected())
	    {
	       ipMode = "static";       
	    }
	    
	    if(m_vpnRoutingTab.m_dynamicIPAddrRadioButton.isSelected())
	    {
	       ipMode = "dynamic";
	    }
	    
		if(m_vpnRoutingTab.m_staticDNSServerRadioButton.isSelected())
	    {
	       dnsState = "static";       
	    }

	    if(m_vpnRoutingTab.m_dynamicDNSServerRadioButton.isSelected())
	    {
	       dnsState = "dynamic";
	    }
	    	    	    	
	    String staticIPAddress = m_vpnRoutingTab.m_staticIPAddrTextField.getText();
	    
	    String primaryDNSServerIPAddr = m_vpnRoutingTab.m_primaryDNSTextField.getText();
	    String secondaryDNSServerIPAddr = m_vpnRoutingTab.m_secondaryDNSTextField.getText();
	    boolean headerCompression = m_vpnRoutingTab.m_headerCompressCheckBox.isSelected();	    	
	
		// With no m_connInfo, the id and order keep their current values, which are 0 unless set
		// earlier, so a new connection is built with id 0.
		if(m_connInfo !=null){
			m_nConnId=m_connInfo.getConnectionId();
			m_nConnOrder=m_connInfo.getConnectionOrder();
		
		}
			ConnectionInfo conInfo = new ConnectionInfo(connType,connQOS,m_nConnId,m_nConnOrder,iconPath,iconLabel,desRate,
						minRate,errorCorrection,apnInfo.getAPNName(),dnsState,ipMode,staticIPAddress,primaryDNSServerIPAddr,
						secondaryDNSServerIPAddr,headerCompression);	    
		conInfo.setVisible(m_bIsVisible);   	    		    	    	
		return conInfo;                 
	}

	/**
	 * Loads connInfo into the form and keeps it in m_connInfo, so getVPNInfo reuses its id and
	 * order. QOS, IP mode and DNS state are matched against fixed strings; a value that matches
	 * none of them leaves those controls unchanged.
	 */
	public void refresh(ConnectionInfo connInfo)
    {
    		m_connInfo = connInfo;
    		System.out.println("In VPN connection tab in refresh method the connection id is,,,,,"+connInfo.getConnectionId());
    		m_vpnQualityTab.m_iconLabelTextField.setText(connInfo.getIconLabel());
    		// A String passed to ImageIcon is treated as a file name, so this path is resolved
    		// against the working directory, not the class path.
    		ImageIcon icon = new ImageIcon("com/weldazo/cnm/resource/dedicatedIconImages/VPN_avail.gif");
    		m_vpnQualityTab.m_imageLabel.setIcon(icon);    		
    		
    		if(connInfo.getConnectionQOS().equals("Standard")){
    			m_vpnQualityTab.m_StdButton.setSelected(true);
    			m_vpnQualityTab.m_desRateComboBox.setEnabled(false);
    			m_vpnQualityTab.m_minRateComboBox.setEnabled(false);
    			m_vpnQualityTab.m_errorCorrCheckBox.setEnabled(false);   			
    		}
    		if(connInfo.getConnectionQOS().equals("Streaming")){
    			m_vpnQualityTab.m_streamingButton.setSelected(true);
    			m_vpnQualityTab.m_desRateLabel.setEnabled(true);
    			m_vpnQualityTab.m_desRateComboBox.setEnabled(true);
    			String desRate = connInfo.getDesiredRate();
    			// Stored rates carry no unit, so "k" is appended to match the combo items; for
    			// example, "64" selects "64k". A value with no matching item leaves the selection
    			// unchanged.
    			desRate = desRate+"k";
    			m_vpnQualityTab.m_desRateComboBox.setSelectedItem(desRate);
    			
    			String minRate = connInfo.getMinimumRate();
    			minRate = minRate+"k";
    			m_vpnQualityTab.m_minRateLabel.setEnabled(true);
    			m_vpnQualityTab.m_minRateComboBox.setEnabled(true);
    			m_vpnQualityTab.m_minRateComboBox.setSelectedItem(minRate);
    			
    			m_vpnQualityTab.m_errorCorrCheckBox.setEnabled(true);
    			m_vpnQualityTab.m_errorCorrCheckBox.setSelected(connInfo.getErrorCorrection());    			
    		}
    		
    		
    		boolean apnConfiguredExist=false;
    		
    		int apnCount = m_vpnRoutingTab.m_apnComboBox.getItemCount();
    		
    		// Selects the entry whose name equals the stored APN; if several entries match, the
    		// last one stays selected.
    		for(int i=0;i<apnCount;i++)
    		{
    			APNInfo apn = (APNInfo)m_vpnRoutingTab.m_apnComboBox.getItemAt(i);
    			if(apn.getAPNName().equals(connInfo.getAPN()))
    			{
    				m_vpnRoutingTab.m_apnComboBox.setSelectedIndex(i);
    				apnConfiguredExist=true;
    			}
    		}
    		System.out.println("In Routing tab, the APN associated with this connection is "+connInfo.getAPN());
    		
    		// An APN that is not in the list is added as a new entry with empty other fields and
    		// then selected, so the form can still show it and save it.
    		if(!apnConfiguredExist)
    		{
    			System.out.println("APN associated with this connection is not exist in Configuration file, so adding it to combo to disply while editing");

    			APNInfo apnInfo = new APNInfo(connInfo.getAPN(),"","",false,false);
    			m_vpnRoutingTab.m_apnComboBox.addItem(apnInfo);
    			m_vpnRoutingTab.m_apnComboBox.setSelectedIndex(m_vpnRoutingTab.m_apnComboBox.getItemCount()-1);
    		}
    		
    		if(connInfo.getIPMode().equals("static")){
    			m_vpnRoutingTab.m_staticIPAddrRadioButton.setSelected(true);
    			m_vpnRoutingTab.m_staticIPAddrTextField.setEnabled(true);
    			m_vpnRoutingTab.m_staticIPAddrTextField.setText(connInfo.getStaticIPAddress());    			    			
    		}
    		if(connInfo.getIPMode().equals("dynamic")){
    			m_vpnRoutingTab.m_dynamicIPAddrRadioButton.setSelected(true);
    			m_vpnRoutingTab.m_staticIPAddrTextField.setEnabled(false);
    		}
    		if(connInfo.getDNSState().equals("static")){
    			m_vpnRoutingTab.m_staticDNSServerRadioButton.setSelected(true);
    			m_vpnRoutingTab.m_primaryDNSTextField.setEnabled(true);
    			m_vpnRoutingTab.m_primaryDNSTextField.setText(connInfo.getPrimaryDNSIPAddress());
    			m_vpnRoutingTab.m_secondaryDNSTextField.setEnabled(true);
    			m_vpnRoutingTab.m_secondaryDNSTextField.setText(connInfo.getSecondaryDNSIPAddress());    			    			
    		}    		
    		if(connInfo.getDNSState().equals("dynamic")){
    			m_vpnRoutingTab.m_dynamicDNSServerRadioButton.setSelected(true);
    			m_vpnRoutingTab.m_primaryDNSTextField.setEnabled(false);
    			m_vpnRoutingTab.m_secondaryDNSTextField.setEnabled(false);
    		}
    		if(connInfo.getHeaderCompression()){
    			m_vpnRoutingTab.m_headerCompressCheckBox.setSelected(true);    			
    		}
    		else {
    			m_vpnRoutingTab.m_headerCompressCheckBox.setSelected(false);    			
    		}
    	
    }
	/**
	 * Centres the dialog from its current size; for example, the 870 by 500 dialog on a 1920 by
	 * 1080 screen is placed at (525, 290).
	 */
	public void setLocation(JDialog dialog)
	{
		Toolkit toolkit = null;
		Dimension dimension = null;
        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();
        int nScreenHeight = (int)dimension.getHeight();
        int nScreenWidth = (int)dimension.getWidth();
        int nFrameHeight = dialog.getHeight();
        int nFrameWidth = dialog.getWidth();
        dialog.setLocation((nScreenWidth-nFrameWidth)/2, (nScreenHeight-nFrameHeight)/2);
	}
	
	/**
	 * Returns the panel given to the create constructor or taken from the ConnectionTab; it is
	 * null when the dialog was opened with only a ConnectionInfo.
	 */
	public ConnectionPanel getConnectionPanel()
    {
    	return m_connPanel;
    }	
}
