/*
 * Keeps the state of one user session: the user and terminal identity, connection details,
 * display, TCP PEP and audio flags, a reset counter, log settings, GPS lists, a brand name and the
 * last CGMM and CGMI responses. The constructor sets every field, and setters replace them one by
 * one. The terminal name is the only value reshaped. setUTName normalizes it on write, and
 * getUTName normalizes it again on read, also using the brand name, and stores the result back
 * into the field.
 */
package com.weldazo.security.bo;

import java.util.List;

public class SessionInfo
{
    /**
     * These are the two audio values named here, but neither the constructor nor setAudioStatus
     * restricts m_nAudioStatus to them.
     */
    public static final int AUDIO_STATUS_OFF  = 0;
    public static final int AUDIO_STATUS_ON  = 1;

	private String m_strLastIP;
	private String m_strLastIPPort;
	private String m_strLastSerialPort;

	private String m_strInterfacetype;
	private boolean m_bAutoConnectStatus;


	private String m_strUserID;
	private String m_strUTName;
	private String m_strUTProfileName;
	private String m_strConnectionName;
	private String m_strLastDate;
	private boolean m_bDisplayMsgState;	
	private boolean m_bTcpPepStatus;
	private String m_strResetCounter;
        private int m_nAudioStatus = AUDIO_STATUS_OFF;
        private LogInfo m_logInfo;
        /**
         * The raw Lists are stored by reference with no element type, so changes the caller makes
         * to them later show through the getters.
         */
        private List m_gpsInfoList;
    private List m_gpsCityInfoList;
	private String m_strBrandName;
	private String m_strLastCGMMResponse;
	private String m_strLastCGMIResponse;


        /**
         * The last two parameters arrive CGMI first and then CGMM, the reverse of the field
         * declaration order. utName is stored as given; normalization only happens later in
         * getUTName.
         */
        public SessionInfo (
							String  userID,
							String  utName,
							String  utProfileName,
							String  connectionName,
							boolean displayMSGState, String  date, boolean tcpPepStatus,
							int audioStatus, String resetCounter, LogInfo  logInfo,
							List gpsinfoList,
							String  strLastIP, String  strLastIPPort, String  strLastSerialPort,
							String  strInterfaceType, boolean bAutoConnectionStatus, List cityNames, String brandName,
							String strLastCGMIResponse, String strLastCGMMResponse)
		{
			m_strUserID = userID;
			m_strUTName = utName;
			m_strUTProfileName = utProfileName;
			m_strConnectionName = connectionName;
			m_bDisplayMsgState = displayMSGState;
			m_strLastDate = date;
			m_bTcpPepStatus = tcpPepStatus;
			m_nAudioStatus = audioStatus;
			m_strResetCounter = resetCounter;
			m_logInfo = logInfo;
			m_gpsInfoList = gpsinfoList;

			m_strLastIP = strLastIP;
			m_strLastIPPort = strLastIPPort;
			m_strLastSerialPort = strLastSerialPort;

			m_strInterfacetype = strInterfaceType;
			m_bAutoConnectStatus = bAutoConnectionStatus;
			m_gpsCityInfoList = cityNames;
			m_strBrandName = brandName;
			m_strLastCGMIResponse = strLastCGMIResponse;
			m_strLastCGMMResponse = strLastCGMMResponse;

		}

        public String getUserID()
        {
            return  m_strUserID;
    	}

    /**
     * Brand "Viasat", "EXPLORER 100" or "EXPLORER 110", in any case, forces the name to "Nera".
     * Otherwise a name whose lower-case form starts with "nera" becomes "Nera", and one starting
     * with "tt" becomes "TT". So "Nera Mini" gives "Nera", "tt-unit" gives "TT", and "Ntt" stays
     * as it is, because the prefix must sit at index 0. A null brand throws NullPointerException.
     * A null name also throws, unless one of the brands matched first.
     */
    public String  getUTName()
    {
		String strBrandName = getBrandName();
		if(strBrandName.equalsIgnoreCase("Viasat") || strBrandName.equalsIgnoreCase("EXPLORER 100") || strBrandName.equalsIgnoreCase("EXPLORER 110"))
		{
			m_strUTName = "Nera";
		}
		if(m_strUTName.toLowerCase().indexOf("nera") == 0)
		{
			m_strUTName = "Nera";
		}
		else if(m_strUTName.toLowerCase().indexOf("tt") == 0)
		{
			m_strUTName = "TT";
    	}
		return  m_strUTName;
    }

        public String getUTProfileName()
        {
            return  m_strUTProfileName;
        }

        public String getConnectionName()
        {
            return  m_strConnectionName;
        }

        public boolean isDisplayMsgState()
        {
            return  m_bDisplayMsgState;
        }

        public String getLastDate()
        {
		return  m_strLastDate;
    	}

    public boolean isTcpPepStatus()
    {
        return  m_bTcpPepStatus;
    	}

        public String getResetCounter()
	{
		return  m_strResetCounter;
	}
        public int getAudioStatus()
	{
		return  m_nAudioStatus;
	}

        public LogInfo  getLogInfo()
	{
		return  m_logInfo;
        }

        public List getGPSInfoList()
    	{
		return  m_gpsInfoList;
    	}

		public String  getLastIP()
    	{
		return  m_strLastIP;
    	}

		public String  getLastIPPort()
    	{
		return  m_strLastIPPort;
		}

		public String  getLastSerialPort()
		{
		return  m_strLastSerialPort;
			}

		public String  getInterfaceType()
    	{
		return  m_strInterfacetype;
    	}

		public boolean  getAutoConnectionStatus()
    	{
		return  m_bAutoConnectStatus;
    	}


		public List getGPSCityInfoList()
		{
		  return m_gpsCityInfoList;
		}

        public void setUserID(String userID)
        {
	    m_strUserID = userID;
        }

        /**
         * Applies the same prefix rules as getUTName but ignores the brand: "TTx" is stored as
         * "TT". A null argument throws NullPointerException.
         */
        public void setUTName(String strUTName)
        {
			if(strUTName.toLowerCase().indexOf("nera") == 0)
			{
				strUTName = "Nera";
			}
			else if(strUTName.toLowerCase().indexOf("tt") == 0)
			{
				strUTName = "TT";
			}
			m_strUTName = strUTName;
        }

        public void setUTProfileName(String utName)
        {
            m_strUTProfileName = utName;
        }

        public void setConnectionName(String connectionName)
        {
            m_strConnectionName = connectionName;
        }

        public void setDisplayMsgState(boolean displayMSGState)
        {
	    m_bDisplayMsgState = displayMSGState;
        }

        /**
         * This updates the value that getLastDate returns.
         */
        public void setDate(String date)
        {
	    m_strLastDate = date;
        }

        public void setTcpPepStatus(boolean tcpPepStatus)
        {
            m_bTcpPepStatus = tcpPepStatus;
        }

        public void setResetCounter(String resetCounter)
        {
            m_strResetCounter = resetCounter;
        }

        public void setAudioStatus(int audioStatus)
        {
		    m_nAudioStatus = audioStatus;
        }

        public void setGPSInfoList(List gpsInfoList)
    {
		m_gpsInfoList = gpsInfoList;
    }

		public void setLastIP(String strValue)
		{
		m_strLastIP = strValue;
			}

		public void setLastIPPort(String strValue)
		{
		m_strLastIPPort = strValue;
		}

		public void setLastSerialPort(String strValue)
		{
		m_strLastSerialPort = strValue;
			}

		public void setInterfaceType(String strValue)
		{
		m_strInterfacetype = strValue;
		}

		public void setAutoConnectionStatus(boolean bAutoConnectionStatus)
		{
		m_bAutoConnectStatus = bAutoConnectionStatus;
		}

		public void setGPSCityInfoList(List cityInfoList)
		{
	    m_gpsCityInfoList = cityInfoList;
		}

	public String getBrandName()
	{
		return m_strBrandName;
	}

	public void setBrandName(String brand)
	{
		m_strBrandName = brand;
	}
	public String getLastCGMMResponse()
	{
		return m_strLastCGMMResponse;
	}

	public void setLastCGMMResponse(String lastCGMMResponse)
	{
		m_strLastCGMMResponse = lastCGMMResponse;
	}

	public String getLastCGMIResponse()
	{
		return m_strLastCGMIResponse;
	}

	public void setLastCGMIResponse(String lastCGMIResponse)
	{
		m_strLastCGMIResponse = lastCGMIResponse;
	}

}
