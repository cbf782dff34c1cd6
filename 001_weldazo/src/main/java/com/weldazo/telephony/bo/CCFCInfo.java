/*
 * Holds one record as plain strings: reason, mode, number, type, class, time, subaddress,
 * subaddress type and status. Each of the three constructors fills a different subset of these
 * fields. A field that a constructor skips keeps its initializer, which is "" for reason, type,
 * time and number and null for the rest. Only reason and status can be changed after construction.
 */
package com.weldazo.telephony.bo;

public class CCFCInfo {  
    
    private String m_strReason= "";
    private String m_strSaType; 
    private String m_strType = "";  
    private String m_strMode;
    private String m_strClass;
    private String m_strTime = "";
    private String m_strNumber= "";
    private String m_strSubAddress;
    private String m_strStatus;
    
    /**
     * Subaddress, subaddress type and status stay null here.
     */
    public CCFCInfo(String strReason, String strMode, String strNumber,
                    String strType, String strClass, 
                    String strTime)
    {        
        m_strReason = strReason;
        m_strMode = strMode;
        m_strClass = strClass;
        m_strNumber = strNumber;
        m_strTime = strTime;
        m_strType = strType;
    }
    
    /**
     * The argument order is reason, mode, number, time. Type stays "" and class stays null.
     */
    public CCFCInfo(String strReason, String strMode, String strNumber,
                    String strTime)
    {        
        m_strReason = strReason;
        m_strMode = strMode;        
        m_strNumber = strNumber;
        m_strTime = strTime;
    }
    
    /**
     * The argument order differs from the other constructors, with status first and class second.
     * Reason and mode keep their initial values, "" and null. The main values are also printed to
     * standard output.
     */
    public CCFCInfo(String strStatus, String classX, String strNumber,
                    String strType, String strSubAddress, 
                    String strSaType,
                    String strTime)
    {
        m_strReason = m_strReason;
        m_strMode = m_strMode;
        m_strClass = classX;
        m_strNumber = strNumber;
        m_strTime = strTime;
        m_strSubAddress = strSubAddress; 
        m_strStatus = strStatus;
        m_strSaType = strSaType;
		m_strType = strType;
        System.out.println("in callforwardinfo constructor:status "+strStatus+" classX:"+classX+" m_strNumber "+m_strNumber+" m_strType "+m_strType);
    }
    
    public String getReason()
    {
        return m_strReason;
    }
    
    public void setReason(String strReason)
    {    
        m_strReason = strReason;
    }
    
    public String getMode()
    {
        return m_strMode;
    }
    
    public String getNumber()
    {
        return m_strNumber;
    }
    
    public String getType()
    {
        return m_strType;
    }

    public String getTime()
    {
        return m_strTime;
    }
    
    public String getClassX()
    {
        return m_strClass;
    }
    
    public String getSubAddress()
    {
        return m_strSubAddress;
    }
    
    public String getSaType()
    {
        return m_strSaType;
    }
    public String getStatus()
    {
        return m_strStatus;
    }

    public void setStatus(String status)
    {
        m_strStatus = status;
    }
   
}
