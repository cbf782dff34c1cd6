package com.weldazo.cnm.bo;

/*
 * This Class has been introduced to store th information which belots to .
 * Connection to be displayed in User interface .
 */
public class ConnectionUIInfo {

    /**
     * Bundles everything the connection UI shows for one connection. Which fields get set depends
     * on the constructor used; the rest stay null, false or 0.
     */
    private int m_nConnectionID;
    private int m_nConnectionOrder;
    private String m_strConnectionType;
    private String m_strPreText;
    private String m_strQOS;
    private String m_strIconPath;
    private String m_strIconLabel;
    private String m_strDesiredRate;
    private String m_strMinimumRate;
    private boolean m_bErrorCorrection;
    private String m_strAPN;
    private String m_strIPMode;
    private String m_strDNSState;
    private String m_strIPAddress;
    private String m_strPrimaryDNS;
    private String m_strSecondaryDNS;
    private boolean m_bHeaderCompression;
    /**
     * The 16-argument constructor leaves this at true, while the full constructor takes the flag
     * from its argument.
     */
    private boolean m_bIconVisible = true;
    private String m_strTFTName;
    /**
     * Every new instance starts with the button state "available" until setButtonState is called.
     */
    private String m_strConnButtonState = "available";

    /**
     * PD1 and PD2 are never set by a constructor, only through setPD1 and setPD2.
     */
    private String m_strPD2;
    private String m_strPD1;

    public ConnectionUIInfo(String connType, String connQOS,
            int id, int connOrder, String iconPath, String iconLabel, String desRate,
            String minRate, boolean errorCorrection, String APN, String DNSState,
            String ipMode, String staticIPAddress, String primaryIPAddress, String secondaryIPAddress,
            boolean headerCompression, boolean iconVisible, String TFTName) {
        m_strConnectionType = connType;
        m_strQOS = connQOS;
        m_nConnectionID = id;
        m_nConnectionOrder = connOrder;
        m_strIconPath = iconPath;
        m_strIconLabel = iconLabel;
        m_strDesiredRate = desRate;
        m_strMinimumRate = minRate;
        m_bErrorCorrection = errorCorrection;
        m_strAPN = APN;
        m_strDNSState = DNSState;
        m_strIPMode = ipMode;
        m_strIPAddress = staticIPAddress;
        m_strPrimaryDNS = primaryIPAddress;
        m_strSecondaryDNS = secondaryIPAddress;
        m_bHeaderCompression = headerCompression;
        m_bIconVisible = iconVisible;
        m_strTFTName = TFTName;
    }

    /**
     * The parameter order differs from the other constructors: iconLabel comes before iconPath and
     * the TFT name sits third, so arguments in the wrong places swap silently. APN, IP and DNS
     * fields stay null.
     */
    public ConnectionUIInfo(String connType, String connQOS,
            int id, int connOrder, String iconLabel, String iconPath, String appTFT, String desRate,
            String minimumRate, boolean errorCorrection) {
        m_strConnectionType = connType;
        m_strQOS = connQOS;
        m_nConnectionID = id;
        m_nConnectionOrder = connOrder;
        m_strIconLabel = iconLabel;
        m_strIconPath = iconPath;
        m_strTFTName = appTFT;
        m_strDesiredRate = desRate;
        m_strMinimumRate = minimumRate;
        m_bErrorCorrection = errorCorrection;
    }

    /**
     * Same as the full constructor minus the icon visibility and TFT name, so visibility stays
     * true and the TFT name stays null.
     */
    public ConnectionUIInfo(String connType, String connQOS,
            int id, int connOrder, String iconPath, String iconLabel, String desRate,
            String minRate, boolean errorCorrection, String APN, String DNSState,
            String ipMode, String staticIPAddress, String primaryIPAddress, String secondaryIPAddress,
            boolean headerCompression) {
        m_strConnectionType = connType;
        m_strQOS = connQOS;
        m_nConnectionID = id;
        m_nConnectionOrder = connOrder;
        m_strIconPath = iconPath;
        m_strIconLabel = iconLabel;
        m_strDesiredRate = desRate;
        m_strMinimumRate = minRate;
        m_bErrorCorrection = errorCorrection;
        m_strAPN = APN;
        m_strDNSState = DNSState;
        m_strIPMode = ipMode;
        m_strIPAddress = staticIPAddress;
        m_strPrimaryDNS = primaryIPAddress;
        m_strSecondaryDNS = secondaryIPAddress;
        m_bHeaderCompression = headerCompression;
    }

    /**
     * Copies another instance under a new order. The TFT name, icon visibility, button state,
     * pre-text, PD1 and PD2 are not copied; they fall back to null, true, "available", null, null
     * and null.
     */
    public ConnectionUIInfo(ConnectionUIInfo connInfo, int order) {
        m_strConnectionType = connInfo.getConnectionType();
        m_strQOS = connInfo.getConnectionQOS();
        m_nConnectionID = connInfo.getConnectionId();
        m_nConnectionOrder = order;
        m_strIconPath = connInfo.getIconPath();
        m_strIconLabel = connInfo.getIconLabel();
        m_strDesiredRate = connInfo.getDesiredRate();
        m_strMinimumRate = connInfo.getMinimumRate();
        m_bErrorCorrection = connInfo.getErrorCorrection();
        m_strAPN = connInfo.getAPN();
        m_strDNSState = connInfo.getDNSState();
        m_strIPMode = connInfo.getIPMode();
        m_strIPAddress = connInfo.getStaticIPAddress();
        m_strPrimaryDNS = connInfo.getPrimaryDNSIPAddress();
        m_strSecondaryDNS = connInfo.getSecondaryDNSIPAddress();
        m_bHeaderCompression = connInfo.getHeaderCompression();
    }

    /**
     * Minimal form: only the id and type are set, and order stays 0.
     */
    public ConnectionUIInfo(int id, String connType) {
        m_nConnectionID = id;
        m_strConnectionType = connType;
    }

    /**
     * Getter method of connection ID
     * @return The connection ID.
     */
    public int getConnectionId() {
        return m_nConnectionID;
    }

    /**
     * Setter method of connection ID
     */
    public void setConnectionId(int id) {
        m_nConnectionID = id;
    }

    /**
     * Getter method of Connection QOS
     * @return .
     */
    public String getConnectionQOS() {
        return m_strQOS;
    }

    /**
     * Getter method of Connection Order
     *@return .
     */
    public int getConnectionOrder() {
        return m_nConnectionOrder;
    }

    /**
     * Setter method of Connection Order
     */
    public void setConnectionOrder(int order) {
        m_nConnectionOrder = order;
    }

    /**
     * Getter method of Connection Type
     * @return .
     */
    public String getConnectionType() {
        return m_strConnectionType;
    }

    /**
     * Getter method of Pre-Text
     * @return .
     */
    public String getPreText() {
        return m_strPreText;
    }

    /**
     * Setter method of Pre-Text
     */
    public void setPreText(String text) {
        m_strPreText = text;
    }

    /**
     * Getter method of Icon Path
     * @return .
     */
    public String getIconPath() {
        return m_strIconPath;
    }

    /**
     * Getter method of  Icon Label
     * @return .
     */
    public String getIconLabel() {
        return m_strIconLabel;
    }

    /**
     * Getter method of Button State
     * @return .
     */
    public String getButtonState() {
        return m_strConnButtonState;
    }

    /**
     * Setter method of Button State
     */
    public void setButtonState(String state) {
        m_strConnButtonState = state;
    }

    /**
     * Getter method of  Desired Rate
     * @return .
     */
    public String getDesiredRate() {
        return m_strDesiredRate;
    }

    /**
     * Getter method of  Minimum Rate
     * @return .
     */
    public String getMinimumRate() {
        return m_strMinimumRate;
    }

    /**
     * Getter method of Error Correction
     * @return .
     */
    public boolean getErrorCorrection() {
        return m_bErrorCorrection;
    }

    /**
     * Getter method of APN
     * @return .
     */
    public String getAPN() {
        return m_strAPN;
    }

    /**
     * Getter method of IP Mode
     * @return .
     */
    public String getIPMode() {
        return m_strIPMode;
    }

    /**
     * Getter method of DNS State
     * @return .
     */
    public String getDNSState() {
        return m_strDNSState;
    }

    /**
     * Getter method of  Static IP Address
     * @return .
     */
    public String getStaticIPAddress() {
        return m_strIPAddress;
    }

    /**
     * Getter method of Primary DNS IP Address
     * @return .
     */
    public String getPrimaryDNSIPAddress() {
        return m_strPrimaryDNS;
    }

    /**
     * Getter method of  Secondary DNS IP Address
     * @return .
     */
    public String getSecondaryDNSIPAddress() {
        return m_strSecondaryDNS;
    }

    /**
     * Getter method of Header  Compression
     * @return True if header compression exist, false if no header
     * compression exist.
     */
    public boolean getHeaderCompression() {
        return m_bHeaderCompression;
    }

    /**
     * Getter method of TFT Name
     * @return .
     */
    public String getTFTName() {
        return m_strTFTName;
    }

    /**
     * Getter methods of Visible Icon
     * @return .
     */
    public boolean isIconVisible() {
        return m_bIconVisible;
    }

    /**
     * Setter methods of Visible Icon
     */
    public void setVisible(boolean flag) {
        // The setter name differs from the getter name, but it writes the same flag that
        // isIconVisible returns.
        m_bIconVisible = flag;
    }

    /**
     * Setter method of APN Name
     */
    public void setAPNName(String apnName) {
        // Overwrites the APN also set through the constructors; getAPN returns this new value.
        m_strAPN = apnName;
    }

    /**
     * Setter method of PD1
     */
    public void setPD1(String PD1) {
        m_strPD1 = PD1;
    }

    /**
     * Setter method of PD2
     */
    public void setPD2(String PD2) {
        m_strPD2 = PD2;
    }

    /**
     * Getter method of PD1
     * @return.
     */
    public String getPD1() {
        return m_strPD1;
    }

    /**
     * Getter method of PD2
     * @return.
     */
    public String getPD2() {
        return m_strPD2;
    }
}
