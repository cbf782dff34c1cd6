/*
 * Shows a modal dialog that edits one primary connection on two subtabs, a quality tab and a
 * routing tab, with Help, OK, Cancel and Apply buttons whose clicks all go to one
 * PrimaryConnectionListener. Every constructor picks an owner window, calls createGUI, which
 * builds the subtabs and buttons, and then shows the dialog. Three constructors first call
 * refresh, which copies a ConnectionInfo into the subtab widgets, and enable OK and Apply.
 * getPrimaryInfo runs the other way: it reads the widgets back into a new ConnectionInfo, reusing
 * the id and order of the connection last given to refresh. createGUI must run before refresh or
 * getPrimaryInfo, since both use the subtabs it creates.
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

/**
 * Subtabs and the listener receive this dialog and reach its public and package fields, such as
 * the buttons, isEditable and m_connInfo.
 */
public class PrimaryConnectionTab extends JDialog {

    /** Contains the panel that holds the connection information */
    private JPanel m_parentPanel;
    
    /** Contains the connection panel */
    private JPanel m_connInfoPanel;
    
    /** Contains the panel that holds the buttons */
    private JPanel m_bottomPanel;

    /** Help button */
    private JButton m_helpButton;

    /** Button */
    JButton m_okButton;
    
    /** Button */
    private JButton m_cancelButton;
    
    /** Button */
    JButton m_applyButton;
    
    /** integer */
    private int m_nConnOrder;

    /** integer */
    private int m_nConnId;

    /** Display resource map */
    private Map m_connectionMap;
    
    /** PrimaryConnectionListener */
    private PrimaryConnectionListener m_primaryConnectionListener;
    
    /** Connection Panel */
    private ConnectionPanel m_connPanel;
    
    /** Connectioninfo */ 
    public ConnectionInfo m_connInfo = null;
    
    /** boolean */    
    private boolean m_bIsVisible = true;

    /** Font used for the components */
    private final Font m_t2Font = ConstantClass.T2FONT;
    
    /** PreDefinedContextsScreen object used for context related methods of PreDefinedScreen */
    public PreDefinedContextsScreen m_preDefinedCtxScreenObj;

    /** ConnectionQualityTab */
    private ConnectionQualityTab m_connQualityTab;

    /** ConnectionRoutingTab */
    private ConnectionRoutingTab m_connRoutingTab;

    /** boolean */
    public boolean isEditable = false;
    
    /** PDP id of Predefined PDP Screen */
    public int m_nPreDefinedPDPId;
    
    /**
     * Constructor calls the methods that create the components
     * @param connPanel Connection Panel
     * @param connPOPUP Connection POPUP
     */
    public PrimaryConnectionTab(ConnectionPanel connPanel, ConnectionOptionPopUp connPOPUP) {
        // Blank form for a new connection: no refresh runs, so m_connInfo stays null, the subtabs
        // keep their own defaults and OK and Apply stay disabled as createGUI left them.
        super(connPOPUP.getConnectionOptionPopUpDialog());
        m_connPanel = connPanel;
        createGUI();
        // Modality is set before showing because setVisible(true) on a modal dialog blocks until
        // the dialog is hidden or disposed, so the constructor only returns after the user closes
        // it.
        setModal(true);
        setVisible(true);
    }

    /**
     * Constructor
     * Creates a PrimaryConnectionTab object with an existing connection
     * @param connInfo Connection Information
     * @param connTab Connection Tab
     */
    public PrimaryConnectionTab(ConnectionInfo connInfo, ConnectionTab connTab){
        // Edits an existing connection, owned by the connection tab's dialog and sharing its
        // ConnectionPanel.
        super(connTab.getConnectionTabDialog());

        m_connPanel = connTab.getConnectionPanel();
        // Set before createGUI, so it already holds true while the subtabs and listener are built
        // with this dialog.
        isEditable = true;
        createGUI();
        // Subtab fields exist only after createGUI, so these calls must come after it.
        m_connQualityTab.m_iconLabel.setEnabled(true);

        m_connQualityTab.m_iconLabelTextField.setEnabled(true);
        m_applyButton.setEnabled(true);
        m_okButton.setEnabled(true);

        // Read before refresh and copied onto every ConnectionInfo that getPrimaryInfo builds, so
        // the icon visibility survives an edit.
        m_bIsVisible = connInfo.isIconVisible();
        // Besides filling the widgets, refresh stores connInfo, which getPrimaryInfo later uses
        // for the id and order.
        this.refresh(connInfo);
        setModal(true);
        setVisible(true);
    }
    
    /**
     * Constructor
     * Creates a PrimaryConnectionTab object for Pre Defined Contexts screen
     * @param preDefineScreen PreDefinedContextsScreen object
     * @param connInfo Connection information
     */
    public PrimaryConnectionTab(PreDefinedContextsScreen preDefineScreen, ConnectionInfo connInfo){
        // Opened from the predefined contexts screen and owned by the launch pad frame;
        // m_connPanel is never set here, so getConnectionPanel returns null for this dialog.
        super(LaunchPad.getLaunchPadFrame());

        m_preDefinedCtxScreenObj = preDefineScreen;
        // Kept apart from m_connInfo so the predefined PDP id stays available even after refresh
        // replaces m_connInfo.
        m_nPreDefinedPDPId = connInfo.getConnectionId();
        createGUI();
        m_connQualityTab.m_iconLabel.setEnabled(true);

        m_connQualityTab.m_iconLabelTextField.setEnabled(true);
        m_applyButton.setEnabled(true);
        m_okButton.setEnabled(true);

        m_bIsVisible = connInfo.isIconVisible();
        this.refresh(connInfo);
        setModal(true);
        setVisible(true);
    }    

    /**
     * Constructor
     * Creates a PrimaryConnectionTab object with an incomplete connection setting
     * @param connInfo Connection Information
     */
    public PrimaryConnectionTab(ConnectionInfo connInfo){
        // Same loading steps as the other editing constructors, but with no connection panel or
        // predefined screen, so getConnectionPanel returns null.
        super(LaunchPad.getLaunchPadFrame());
        createGUI();
        m_connQualityTab.m_iconLabel.setEnabled(true);

        m_connQualityTab.m_iconLabelTextField.setEnabled(true);
        m_applyButton.setEnabled(true);
        m_okButton.setEnabled(true);

        m_bIsVisible = connInfo.isIconVisible();
        this.refresh(connInfo);
        setModal(true);
        setVisible(true);
    }

    /**
     * Method to create and craft the GUI
     */
    public void createGUI() {
        try {
            new ScreenResourceManager();
            // The map supplies the button captions under "help", "ok", "cancel" and "apply" and
            // the window title under "title".
            m_connectionMap = ScreenResourceManager.getScreenElements(
                    "PrimaryConnectionTab");
        } catch (IOException e) {
            // After the message the build carries on with whatever m_connectionMap holds.
            MessageHandler.displayMessage("MMI_9005");
        }
        // Subtabs are created before the listener and before any button, so all of them exist when
        // the listener is built with this dialog.
        m_connQualityTab = new ConnectionQualityTab(this);
        m_connRoutingTab = new ConnectionRoutingTab(this);
        
        // One listener serves all four buttons; each button gets its own action command below so
        // the listener can tell them apart.
        m_primaryConnectionListener = new PrimaryConnectionListener(this);

        // Getting the container
        Container c = getContentPane();
        
        // Parent Panel to hold panel containing connection information
        m_parentPanel = new JPanel();
        // Sizes nest: the 850x410 info panel and the 40-high button row (450 in all) fit in the
        // 860x480 parent, which fits in the 870x500 dialog.
        m_parentPanel.setPreferredSize(new Dimension(860, 480));
        m_parentPanel.setMaximumSize(new Dimension(860, 480));
        BoxLayout parentPanelLayout = new BoxLayout(m_parentPanel, BoxLayout.Y_AXIS);
        
        // Contains connection information subtabs
        m_connInfoPanel = new JPanel();
        m_connInfoPanel.setPreferredSize(new Dimension(850, 410));
        m_connInfoPanel.setMaximumSize(new Dimension(850, 410));
        BoxLayout connInfoPanelLayout = new BoxLayout(m_connInfoPanel, BoxLayout.X_AXIS);
        
        m_bottomPanel = new JPanel();
        m_bottomPanel.setPreferredSize(new Dimension(840, 40));
        m_bottomPanel.setMaximumSize(new Dimension(840, 40));
        
        // Configuring layout
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        // Right-aligned flow packs the buttons against the right edge in the order they are added:
        // Help, OK, Cancel, Apply.
        m_bottomPanel.setLayout(flowLayout);
        
        //add buttons
        // Add Help button
        m_helpButton = new JButton((String)m_connectionMap.get("help"));
        m_helpButton.setPreferredSize(new Dimension(80,30));
        m_helpButton.setMaximumSize(new Dimension(80,30));
        m_bottomPanel.add(m_helpButton);
        m_helpButton.setActionCommand("help");
        m_helpButton.setFont(m_t2Font);
        // Add ActionListener for 'Help' button
        m_helpButton.addActionListener(m_primaryConnectionListener);

        // Add OK button
        m_okButton = new JButton((String)m_connectionMap.get("ok"));
        m_okButton.setPreferredSize(new Dimension(80,30));
        m_okButton.setMaximumSize(new Dimension(80,30));
        m_bottomPanel.add(m_okButton);
        m_okButton.setActionCommand("ok");
        m_okButton.setFont(m_t2Font);
        // OK and Apply start disabled; the constructors that load a connection enable them after
        // createGUI.
        m_okButton.setEnabled(false);
        // Add ActionListener for 'OK' button
        m_okButton.addActionListener(m_primaryConnectionListener);

        // Add Cancel button
        m_cancelButton = new JButton((String)m_connectionMap.get("cancel"));
        m_cancelButton.setPreferredSize(new Dimension(80,30));
        m_cancelButton.setMaximumSize(new Dimension(80,30));
        m_bottomPanel.add(m_cancelButton);
        m_cancelButton.setActionCommand("cancel");
        m_cancelButton.setFont(m_t2Font);
        // Add ActionListener for 'Cancel' button
        m_cancelButton.addActionListener(m_primaryConnectionListener);
        
        // Add Apply button
        m_applyButton = new JButton((String)m_connectionMap.get("apply"));
        m_applyButton.setPreferredSize(new Dimension(80,30));
        m_applyButton.setMaximumSize(new Dimension(80,30));
        m_bottomPanel.add(m_applyButton);
        m_applyButton.setActionCommand("apply");
        m_applyButton.setFont(m_t2Font);
        m_applyButton.setEnabled(false);
        // Add ActionListener for 'Apply' button
        m_applyButton.addActionListener(m_primaryConnectionListener);
        
        // Added in this order, so the quality subtab comes before the routing subtab in the panel.
        m_connInfoPanel.add(m_connQualityTab);
        m_connInfoPanel.add(m_connRoutingTab);
        
        m_parentPanel.add(m_connInfoPanel);
        m_parentPanel.add(m_bottomPanel);
        
        c.add(m_parentPanel);
        
        setTitle((String)m_connectionMap.get("title"));
        setFont(m_t2Font);
        // Size is set before centering because setLocation reads the dialog's current width and
        // height; on a 1920x1080 screen the dialog lands at (525, 290).
        setSize(870,500);
        setResizable(false);
        // Calls this class's own setLocation(JDialog) overload, not Component.setLocation.
        setLocation(this);
    }

    /**
     * Get the primary connection information  
     * @return ConnectionInfo Connection Information
     */
    public ConnectionInfo getPrimaryInfo() {
        // Type is always "Connection"; QOS stays "Standard" unless the streaming button is
        // selected.
        String connType = "Connection";
        String connQOS = "Standard";

        String iconLabel = m_connQualityTab.m_iconLabelTextField.getText();
        // Icon paths are relative and use the platform separator, and the same pattern is built
        // again in refresh, so any rename of the icon folder or files must change both methods.
        String p = System.getProperty("file.separator");
        // "Standard" icon unless a known streaming rate is selected
        String iconPath = new StringBuffer().append("com").append(p).append("mmi")
                .append(p).append("cnm").append(p).append("resource").append(p).
                append("dedicatedIconImages").append(p).append("Stand_avail.gif").toString();
        boolean streamingConn = m_connQualityTab.m_streamingButton.isSelected();
        // For a Standard connection both rates stay empty strings.
        String desRate = "";
        String minRate = "";
        boolean errorCorrection = m_connQualityTab.m_errorCorrCheckBox.isSelected();
        
        if(streamingConn) {
            // "Streaming" is selected
            connQOS = "Streaming";

            // Getting the Desired Rate
            desRate = (String)m_connQualityTab.m_desRateComboBox.getSelectedItem();
            // Only "32k", "64k", "128k" and "256k" (any case) pick a rate icon; any other item
            // keeps the standard icon.
            if(desRate.equalsIgnoreCase("32k")) {
                iconPath = new StringBuffer().append("com").append(p).append("mmi")
            			.append(p).append("cnm").append(p).append("resource").append(p).
            			append("dedicatedIconImages").append(p).append("32_avail.gif").toString();
            }
            else if(desRate.equalsIgnoreCase("64k")) {
                iconPath = new StringBuffer().append("com").append(p).append("mmi")
            			.append(p).append("cnm").append(p).append("resource").append(p).
						append("dedicatedIconImages").append(p).append("64_avail.gif").toString();
            }
            else if(desRate.equalsIgnoreCase("128k")) {
                iconPath = new StringBuffer().append("com").append(p).append("mmi")
        			.append(p).append("cnm").append(p).append("resource").append(p).
        			append("dedicatedIconImages").append(p).append("128_avail.gif").toString();
            }
            else if(desRate.equalsIgnoreCase("256k")) {
                iconPath = new StringBuffer().append("com").append(p).append("mmi")
    			.append(p).append("cnm").append(p).append("resource").append(p).
    			append("dedicatedIconImages").append(p).append("256_avail.gif").toString();
            }
            // Drops the "k" and anything after it, so "128k" becomes "128"; refresh appends "k"
            // again. An item without "k" makes indexOf return -1 and substring throw
            // StringIndexOutOfBoundsException.
            desRate = desRate.substring(0, desRate.indexOf("k"));

            // Getting the Minimum Rate
            minRate = (String)m_connQualityTab.m_minRateComboBox.getSelectedItem();
            minRate = minRate.substring(0,minRate.indexOf("k"));
        }

        // Getting the APN 
        APNInfo apnInfo = (APNInfo)m_connRoutingTab.m_apnComboBox.getSelectedItem();

        // Left empty when neither radio button is selected; if both report selected, the later
        // check wins and the mode is "dynamic".
        String ipMode = "";
        String dnsState = "";

        if(m_connRoutingTab.m_staticIPAddrRadioButton.isSelected()) {
            ipMode = "static";
        }
        if(m_connRoutingTab.m_dynamicIPAddrRadioButton.isSelected()) {
            ipMode = "dynamic";
        }
        // DNS state follows the same rule as the IP mode: empty if neither button is selected,
        // "dynamic" if both are.
        if(m_connRoutingTab.m_staticDNSServerRadioButton.isSelected()) {
            dnsState = "static";
        }
        if(m_connRoutingTab.m_dynamicDNSServerRadioButton.isSelected()) {
            dnsState = "dynamic";
        }

        // Static IP Address
        String staticIPAddress = m_connRoutingTab.m_staticIPAddrTextField.getText();

        // Primary DNS Server/IP Address
        String primaryDNSServerIPAddr = m_connRoutingTab.m_primaryDNSTextField.getText();

        // Secondary DNS Server/IP Address
        String secondaryDNSServerIPAddr = m_connRoutingTab.m_secondaryDNSTextField.getText();

        // Header Compression
        boolean headerCompression = m_connRoutingTab.m_headerCompressCheckBox.isSelected();

        // Id and order come from the connection last passed to refresh() or saved by Apply; with
        // neither they keep their earlier values, which start at zero.
        if( m_connInfo != null  ) {
            m_nConnId = m_connInfo.getConnectionId();
            m_nConnOrder = m_connInfo.getConnectionOrder();
        } 
            
        // A new object is built on each call from the widget values at that moment, so later edits
        // in the dialog do not change an object already returned.
        ConnectionInfo conInfo =
            new ConnectionInfo(connType, connQOS, m_nConnId, m_nConnOrder, iconPath, iconLabel,
            desRate, minRate, errorCorrection,
            apnInfo.getAPNName(), dnsState, ipMode, staticIPAddress, primaryDNSServerIPAddr,
            secondaryDNSServerIPAddr,headerCompression);
        // Carries over the visibility read in a loading constructor, or true for a blank form.
        conInfo.setVisible(m_bIsVisible);
        return conInfo;
    }

    /**
     * Refresh all components with the connectionInfo parameter
     * @param connInfo ConnectionInfo
     */
    public void refresh(ConnectionInfo connInfo){
        // Stored first so getPrimaryInfo reuses this connection's id and order even if filling the
        // widgets below fails part-way.
        m_connInfo = connInfo;
        // File separator for the path information
        String p = System.getProperty("file.separator");
        
        m_connQualityTab.m_iconLabelTextField.setText(connInfo.getIconLabel());
        // Matching is exact and case-sensitive; a QOS other than "Standard" or "Streaming" leaves
        // all quality widgets as they were.
        if (connInfo.getConnectionQOS().equals("Standard")) {
            m_connQualityTab.m_imageLabel.setIcon(new ImageIcon(new StringBuffer()
		    .append("com").append(p).append("mmi").append(p).append("cnm").
		    append(p).append("resource").append(p).append("dedicatedIconImages").append(p)
		    .append("Stand_avail.gif").toString()));

            m_connQualityTab.m_StdButton.setSelected(true);
            m_connQualityTab.m_desRateComboBox.setEnabled(false);
            m_connQualityTab.m_minRateComboBox.setEnabled(false);
            m_connQualityTab.m_errorCorrCheckBox.setEnabled(false);
        }
        else if (connInfo.getConnectionQOS().equals("Streaming")) {
            m_connQualityTab.m_streamingButton.setSelected(true);
            m_connQualityTab.m_desRateLabel.setEnabled(true);
            m_connQualityTab.m_desRateComboBox.setEnabled(true);
            String desRate = connInfo.getDesiredRate();
            // Stored rates lack the unit, so "64" becomes "64k" to match the combo items;
            // JComboBox leaves the selection unchanged when the item is not in its list.
            desRate = desRate + "k";

            // A rate outside the four known values leaves the image label showing whatever icon it
            // had.
            if(desRate.equalsIgnoreCase("32k")) {
                m_connQualityTab.m_imageLabel.setIcon(new ImageIcon(new StringBuffer()
			        .append("com").append(p).append("mmi").append(p).append("cnm")
			        .append(p).append("resource").append(p).append("dedicatedIconImages")
			        .append(p).append("32_avail.gif").toString()));

            }
            else if(desRate.equalsIgnoreCase("64k")) {
                m_connQualityTab.m_imageLabel.setIcon(new ImageIcon(new StringBuffer()
			        .append("com").append(p).append("mmi").append(p).append("cnm")
				    .append(p).append("resource").append(p).append("dedicatedIconImages")
				    .append(p).append("64_avail.gif").toString()));
            }
            else if(desRate.equalsIgnoreCase("128k")) {
                m_connQualityTab.m_imageLabel.setIcon(new ImageIcon(new StringBuffer()
			        .append("com").append(p).append("mmi").append(p).append("cnm")
				    .append(p).append("resource").append(p).append("dedicatedIconImages")
				    .append(p).append("128_avail.gif").toString()));
            }
            else if(desRate.equalsIgnoreCase("256k")) {
                m_connQualityTab.m_imageLabel.setIcon(new ImageIcon(new StringBuffer()
			        .append("com").append(p).append("mmi").append(p).append("cnm")
				    .append(p).append("resource").append(p).append("dedicatedIconImages")
				    .append(p).append("256_avail.gif").toString()));
            }

            m_connQualityTab.m_desRateComboBox.setSelectedItem(desRate);
            
            String minRate = connInfo.getMinimumRate();
            // Same unit rule as the desired rate: "32" becomes "32k" before selecting it.
            minRate = minRate + "k";
            m_connQualityTab.m_minRateLabel.setEnabled(true);
            m_connQualityTab.m_minRateComboBox.setEnabled(true);
            m_connQualityTab.m_minRateComboBox.setSelectedItem(minRate);

            m_connQualityTab.m_errorCorrCheckBox.setEnabled(true);
            m_connQualityTab.m_errorCorrCheckBox.setSelected(connInfo.getErrorCorrection());
        }
        // Looks up the stored APN by name; the loop does not stop at a match, so if several items
        // share the name the last one stays selected.
        boolean apnConfiguredExist = false;
        APNInfo apn;
        int apnCount = m_connRoutingTab.m_apnComboBox.getItemCount();
        for( int i = 0; i<apnCount; i++ )
        {
             apn = (APNInfo)(m_connRoutingTab.m_apnComboBox.getItemAt(i));
             if( apn.getAPNName().equals(connInfo.getAPN()) )
             {
                 m_connRoutingTab.m_apnComboBox.setSelectedIndex(i);
                 apnConfiguredExist = true;
             }
        }
        
        // An unknown APN is added as a placeholder with empty fields and both flags false, then
        // selected; a later refresh finds it by name and adds no duplicate.
        if( !apnConfiguredExist )
        {
            APNInfo apnInfo = new APNInfo(connInfo.getAPN(),"","",false,false);
            m_connRoutingTab.m_apnComboBox.addItem(apnInfo);
            m_connRoutingTab.m_apnComboBox.setSelectedIndex(m_connRoutingTab.m_apnComboBox.getItemCount() - 1);
        }
        
        // Any IP mode other than "static", empty included, is shown as dynamic; the static address
        // field is filled only in the static case, so in the dynamic case it keeps its earlier
        // text.
        if(connInfo.getIPMode().equals("static")) {
            m_connRoutingTab.m_staticIPAddrRadioButton.setSelected(true);
            m_connRoutingTab.m_staticIPAddrTextField.setEnabled(true);
            m_connRoutingTab.m_staticIPAddrTextField.setText(connInfo.getStaticIPAddress());
        }
        else {
            m_connRoutingTab.m_dynamicIPAddrRadioButton.setSelected(true);
            m_connRoutingTab.m_staticIPAddrTextField.setEnabled(false);
        }
        // Same rule for DNS: only "static" fills and enables both DNS fields, and any other state
        // disables them without clearing their text.
        if(connInfo.getDNSState().equals("static")) {
            m_connRoutingTab.m_staticDNSServerRadioButton.setSelected(true);
            m_connRoutingTab.m_primaryDNSTextField.setEnabled(true);
            m_connRoutingTab.m_primaryDNSTextField.setText(connInfo.getPrimaryDNSIPAddress());
            m_connRoutingTab.m_secondaryDNSTextField.setEnabled(true);
            m_connRoutingTab.m_secondaryDNSTextField.setText(connInfo.getSecondaryDNSIPAddress());
        }
        else {
            m_connRoutingTab.m_dynamicDNSServerRadioButton.setSelected(true);
            m_connRoutingTab.m_primaryDNSTextField.setEnabled(false);
            m_connRoutingTab.m_secondaryDNSTextField.setEnabled(false);
        }
        // Both branches set the checkbox explicitly, so a value left from an earlier refresh is
        // always overwritten.
        if(connInfo.getHeaderCompression()) {
            m_connRoutingTab.m_headerCompressCheckBox.setSelected(true);
        }
        else {
            m_connRoutingTab.m_headerCompressCheckBox.setSelected(false);
        }
    }

    /**
     * This method is used to center the dialog on the screen
     * @param dialog dialog to locate
     */
    public void setLocation(JDialog dialog) {
        // Centers the dialog on the full screen with integer division; a dialog larger than the
        // screen gets negative coordinates.
        Toolkit toolkit = null;
        Dimension dimension = null;
        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();
        int nScreenHeight = (int)dimension.getHeight();
        int nScreenWidth = (int)dimension.getWidth();

        int nFrameHeight = dialog.getHeight();
        int nFrameWidth = dialog.getWidth();

        //The following code will calculate the position of the dialog
        dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);
    }

    /**
     * Method to return the current connection panel
     * @return connection panel
     */
    public ConnectionPanel getConnectionPanel(){
        // Set only by the first two constructors; the predefined-context and incomplete-connection
        // constructors leave it null.
        return m_connPanel;
    }

}
