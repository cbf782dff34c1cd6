/*
 * Holds fax settings as loose values: a destination interface string, up to four incoming coding
 * strings, an outgoing coding string, and lists of interfaces and codings. Seven constructors each
 * set a different subset and leave every other field null. The getters hand back whatever was
 * stored.
 */
package com.weldazo.telephony.bo;

import java.util.List;

public class ITFAXInfo {
    private String m_strFaxServiceDestination;
    private String incomingCoding1;
    private String incomingCoding2;
    private String incomingCoding3;
    private String incomingCoding4;
    private String m_strOutgoingCoding;    
    private List m_interfacList;
    private List m_codingList;
    
    public ITFAXInfo(String strInterface, String strCoding1, String strCoding2)
    {
    	System.out.println(" 1: " + strInterface + " 2: " + strCoding1
    			+ " 3: " + strCoding2 + " 4: "
    			+ m_strOutgoingCoding);
        m_strFaxServiceDestination = strInterface;
        incomingCoding1 = strCoding1;
        incomingCoding2 = strCoding2;
    }
    
    public ITFAXInfo(String strInterface, String strCoding1)
    {    	
    	m_strFaxServiceDestination = strInterface;
        incomingCoding1 = strCoding1;
    }
    
    /**
     * Sets only the first coding. The destination stays null, so getInterface returns null.
     */
    public ITFAXInfo(String incomingCoding1) {
		super();		
		this.incomingCoding1 = incomingCoding1;
	}
    
    public ITFAXInfo(String strInterface, String incomingCoding1,String incomingCoding2,String incomingCoding3,String incomingCoding4) {
		super();
		this.m_strFaxServiceDestination = strInterface;
		this.incomingCoding1 = incomingCoding1;
		this.incomingCoding2 = incomingCoding2;
		this.incomingCoding3 = incomingCoding3;
		this.incomingCoding4 = incomingCoding4;
	}


	/**
	 * Stores the caller's List objects themselves, so later changes to those lists show through
	 * getSupportedInterfaces and getSupportedCodings.
	 */
	public ITFAXInfo(List interfaceList, List codingList)
	{
        m_interfacList = interfaceList;
        m_codingList = codingList;
    }
    
    /**
     * Only the destination and the coding list are set, and the supported interfaces stay null.
     */
    public ITFAXInfo(String strInterface, List codingList)
    {
    	m_strFaxServiceDestination = strInterface;
        m_codingList = codingList;
    }
    
    public ITFAXInfo(List codingList)
    {        
        m_codingList = codingList;
    }
   
    public String getInterface()
    {
        return m_strFaxServiceDestination;
    }
    
    /**
     * Returns the first incoming coding, the one set by every constructor that takes coding
     * strings.
     */
    public String getCoding()
    {
        return incomingCoding1;
    }
    
    public String getIncomingCoding2() {
		return incomingCoding2;
	}

    public String getIncomingCoding3() {
		return incomingCoding3;
	}

	public String getIncomingCoding4() {
		return incomingCoding4;
	}

    public String getOutgoingCoding()
    {
        return m_strOutgoingCoding;
    }
    
    public List getSupportedInterfaces()
    {
        return m_interfacList;
    }
    
    public List getSupportedCodings()
    {
        return m_codingList;
    }   
}
