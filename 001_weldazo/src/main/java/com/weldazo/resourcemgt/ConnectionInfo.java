package com.weldazo.resourcemgt;

/**
 * The class represents connection tag in the menu profile xml. The class
 * encapsulates connection details like icon path, icon name, IP mode, IP
 * address etc that would be required for connection creation and for creation
 * of connection icons on desktop.
 * 
 * 
 */
public class ConnectionInfo
{
	/**
	 * An id or order that a constructor does not take stays 0. String fields it does not take stay
	 * null, and boolean fields stay false.
	 */
	private int m_nConnectionID; // Entry of connection id in the xml for
									// particular connection
	private int m_nConnectionOrder; // Entry of connection order in the xml
									// for particular connection
	private String m_strConnectionType;
	private String m_strPreText;
	private String m_strQOS;    
	private String m_strIconPath;
	private String m_strIconLabel;
	private String m_strDesiredRate;
	private String m_strMinimumRate;
	private boolean m_bErrorCorrection;
	private String m_strAPN;
	private String m_strAPNName;
	private String m_strIPMode;
	private String m_strDNSState;
	private String m_strIPAddress;
	private String m_strPrimaryDNS;
	private String m_strSecondaryDNS;
	private boolean m_bHeaderCompression;
	private boolean m_bIconVisible;
    private String m_strTFTName;
    private String m_strConnButtonState;
    private String m_strPD2;
    private String m_strPD1;
    
	/**
	 * Public constructor
	 */
	public ConnectionInfo(String connType, String connQOS, int connID, String desRate,
	                      String minRate, boolean errorCorrection, String APN,
	                      String DNSState, String ipMode, String staticIPAddress,
	                      String primaryDNSAddress, String secondaryDNSAddress,
	                      boolean headerCompression, String TFTName
	                      )
	{
            // Every constructor starts with the icon visible and the button state "available".
            // Only the constructor taking iconVisible and the copy constructor override
            // visibility.
            m_bIconVisible = true;
            m_strConnButtonState = "available";
        // Assignment of the passed parameters to the variables
        m_strConnectionType = connType;
        // This form leaves the connection order at 0. It also leaves icon path, icon label,
        // pre-text, PD1, PD2 and the actual APN name null.
        m_strQOS = connQOS;
        m_nConnectionID = connID;
		m_strDesiredRate = desRate;
		m_strMinimumRate = minRate;
		m_bErrorCorrection = errorCorrection;
		m_strAPN = APN;
		m_strDNSState = DNSState;
		m_strIPMode = ipMode;
		m_strIPAddress = staticIPAddress;
		m_strPrimaryDNS = primaryDNSAddress;
		m_strSecondaryDNS = secondaryDNSAddress;
		m_bHeaderCompression = headerCompression;
        m_strTFTName = TFTName;
        }
    /**
	 * Public constructor
	 */
	public ConnectionInfo(String connType, String connQOS, int connID, int connOrder,
						  String iconPath, String iconLabel, String desRate, 
						  String minRate, boolean errorCorrection, String APN, 
						  String DNSState, String ipMode, String staticIPAddress,
						  String primaryIPAddress, String secondaryIPAddress,
						  boolean headerCompression,boolean iconVisible, String TFTName)
	{
		// Assignment of the passed parameters to the variables
            m_bIconVisible = true;
            // Among the long constructors, only this one takes iconVisible. HelperClassReader uses
            // it and passes the IS-VISIBLE value there.
            m_strConnButtonState = "available";
        m_strConnectionType = connType;
        m_strQOS = connQOS;
		m_nConnectionID = connID;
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
		m_bIconVisible=iconVisible;
        m_strTFTName = TFTName;
	}
    
    /**
	 * Public constructor
	 */
	public ConnectionInfo(String connType, String connQOS, int connID, int connOrder,
                  String iconLabel, String iconPath, String appTFT,
                  String desRate, String minimumRate, boolean errorCorrection)
	{
            m_bIconVisible = true;
            m_strConnButtonState = "available";
        // Assignment of passed paramters
        m_strConnectionType = connType;
        m_strQOS = connQOS;
        m_nConnectionID = connID;
        m_nConnectionOrder = connOrder;
		// Label comes before path in this constructor's parameters, unlike the other constructors.
		// Swapping them compiles without error. APN, IP mode, DNS and TFT fields stay null, and
		// header compression stays false.
		m_strIconLabel = iconLabel;
		m_strIconPath = iconPath;
		m_strTFTName = appTFT;
		m_strDesiredRate = desRate;
		m_strMinimumRate = minimumRate;
		m_bErrorCorrection = errorCorrection;
                
	}
    
    /**
	 * Public constructor
	 */
	public ConnectionInfo(String connType, String connQOS, int connID, int connOrder,
                          String iconPath, String iconLabel, String desRate, 
                          String minRate, boolean errorCorrection, String APN, 
                          String DNSState, String ipMode, String staticIPAddress, 
                          String primaryIPAddress, String secondaryIPAddress,
                          boolean headerCompression)
	{
            m_bIconVisible = true;
            m_strConnButtonState = "available";
        // Assignment of the passed parameters to the variables
        m_strConnectionType = connType;
        // This matches the iconVisible constructor without a TFT name. The icon therefore always
        // starts visible and the TFT name stays null.
        m_strQOS = connQOS;
        m_nConnectionID = connID;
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
	 * Public constructor
	 */
	public ConnectionInfo(ConnectionInfo connInfo,int order)
	{
            // A null connInfo throws NullPointerException on the first getter. Order comes from
            // the argument, not the source, and the button state resets to "available" whatever
            // connInfo held. This is the only constructor that carries over pre-text, PD1, PD2 and
            // the actual APN name.
            m_bIconVisible = true;
            m_strConnButtonState = "available";
        // Assignment of the passed parameters to the variables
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
		m_bIconVisible = connInfo.isIconVisible();
		m_strTFTName = connInfo.getTFTName();
		m_strPreText = connInfo.getPreText();
		m_strPD1 = connInfo.getPD1();
		m_strPD2 = connInfo.getPD2();
		m_strAPNName = connInfo.getActualAPNName();
	}
    
    /**
	 * Public constructor
	 */
	public ConnectionInfo(int m_nConnId, String connType, String connQOS)
	{
            // Only the id, type and QoS are set here. Order is 0, and every other field is null or
            // false until a setter runs.
            m_bIconVisible = true;
            m_strConnButtonState = "available";
        this.m_nConnectionID = m_nConnId;
        this.m_strConnectionType = connType;
        this.m_strQOS = connQOS;
	}

	/**
	 * This method returns unique id of the connection
	 * 
	 * @return
	 */
	public int getConnectionId()
	{
		return m_nConnectionID;
	}

	/**
	 * This method sets the unique id of the connection
	 * 
	 * @param connId -
	 *            Unique id of the connection
	 */
	public void setConnectionId(int connId)
	{
		this.m_nConnectionID = connId;
	}
    
    /**
	 * This method returns QoS of the connection
	 * 
	 * @return
	 */
	public String getConnectionQOS()
	{
		return m_strQOS;
	}

	/**
	 * This method returns order of the connection icon
	 * 
	 * @return
	 */
	public int getConnectionOrder()
	{
		// This is 0 for connections built by the first constructor or the id/type/QoS constructor.
		return m_nConnectionOrder;
	}

	/**
	 * This method sets the connection order
	 * 
	 * @param connOrder -
	 *            unique order id of the connection
	 */
	public void setConnectionOrder(int connOrder)
	{
		this.m_nConnectionOrder = connOrder;
	}
    
    /**
	 * This method returns Type of the connection
	 * 
	 * @return
	 */
	public String getConnectionType()
	{
		return m_strConnectionType;
	}
    public String getPreText()
    {
        return m_strPreText;
    }
    public void setPreText(String preText)
    {
        m_strPreText = preText;
    }
	/**
	 * This method provides the path of the icon for the connection
	 * 
	 * @return The icon path is returned
	 */
	public String getIconPath()
	{
		// Returning the icon path
		return m_strIconPath;
	}

	/**
	 * Returns the icon label for the connection
	 * 
	 * @return - The icon label for the connection is returned
	 */
	public String getIconLabel()
	{
		// Returning the icon label
		return m_strIconLabel;
	}
        
        
    public String getButtonState(){
        // The value starts as "available" in every constructor and changes only through
        // setButtonState.
        return m_strConnButtonState;
    }
        
    public void setButtonState(String connBtnState){
        m_strConnButtonState = connBtnState;
    }
	/**
	 * This method returns the desired data rate that has been provisioned for
	 * this connection
	 * 
	 * @return desired data rate
	 */
	public String getDesiredRate()
	{
		return m_strDesiredRate;
	}

	/**
	 * This method returns the minimum data rate that has been provisioned for
	 * this connection
	 * 
	 * @return minimum data rate
	 */
	public String getMinimumRate()
	{
		return m_strMinimumRate;
	}
    
    /**
	 * This method provides error correction value, false means no error
	 * correction and true means error correction
	 * 
	 * @return boolean value representing the error correction state
	 */
	public boolean getErrorCorrection()
	{
		return m_bErrorCorrection;
	}

	/**
	 * This method provides a value of APN provisioned for this connection
	 * 
	 * @return APN provisioned for this connection
	 */
	public String getAPN()
	{
		// When HelperClassReader builds the object, this holds the APN-NAME element's text.
		// getActualAPNName reads a separate field that only setActualAPNName or the copy
		// constructor fills.
		return m_strAPN;
	}

	/**
	 * This method provides a mode of IP address that would be used for this
	 * connection
	 * 
	 * @return IP mode as either static or dynamic
	 */
	public String getIPMode()
	{
		return m_strIPMode;
	}

	/**
	 * This method provides a DNS state that is in use for this connection.
	 * 
	 * @return DNS state could be either static or dynamic
	 */
	public String getDNSState()
	{
		return m_strDNSState;
	}

	/**
	 * This method provides static IP address assigned to this UT in case of PPP
	 * connection and IP mode is static
	 * 
	 * @return static IP address of the UT
	 */
	public String getStaticIPAddress()
	{
		return m_strIPAddress;
	}

	/**
	 * This method returns the IP address of the external primary DNS
	 * configuration
	 * 
	 * @return the IP address of the external primary DNS configuration
	 */
	public String getPrimaryDNSIPAddress()
	{
		return m_strPrimaryDNS;
	}

	/**
	 * This method returns the IP address of the external secondary DNS
	 * configuration
	 * 
	 * @return the IP address of the external secondary DNS configuration
	 */
	public String getSecondaryDNSIPAddress()
	{
		return m_strSecondaryDNS;
	}
    
    /**
	 * This method returns the header compression value. false means no header
	 * compression and true means header compression
	 * 
	 * @return boolean value representing the state of header compression
	 */
	public boolean getHeaderCompression()
	{
		return m_bHeaderCompression;
	}
    
    /**
	 * This method returns <code>TFTName</code> id to be used for this
	 * connection
	 * 
	 * @return <code>TFTName</code> id associated with this connection
	 */
	public String getTFTName()
	{
		return m_strTFTName;
	}
	
	public boolean isIconVisible()
    {
        return m_bIconVisible;
    }
    
    /**
     * This is the setter behind isIconVisible.
     */
    public void setVisible(boolean visibleIcon)
    {
        m_bIconVisible = visibleIcon;
    }
    
    public void setPD1(String pd1)
    {
        m_strPD1 = pd1;
    }
    
    public void setPD2(String pd2)
    {
        m_strPD2 = pd2;
    }
    
    public String getPD1()
    {
        return m_strPD1;
    }
    
    public String getPD2()
    {
        return m_strPD2;
    }   
    /*get the actual apn name*/
    public String getActualAPNName()
    {        
        // This is null unless setActualAPNName or the copy constructor supplied it.
        return m_strAPNName;
    }
    
    /**
     * set the actual apn name
     */
    public void setActualAPNName(String apnName)
    {
        this.m_strAPNName = apnName;
    }
}
