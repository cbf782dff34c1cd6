/*
 * Carries one facility request: a request type string, a facility name, and old and new passwords.
 * All four are set only in the constructor and read back through getters, with no setters. The two
 * public constants give request type values that a caller can pass.
 */
package com.weldazo.security.bo;

public class FacilityRequest
{
    /**
     * The constructor never compares requestType with these constants, so any string is accepted
     * and stored.
     */
    public static final String CHANGE_FACILITY_PASSWORD = "Change Facility Password";
	public static final String GET_ALL_FACILTIES = "Get All Facilities";
	private String m_strRequestType;
	private String m_strFaciltyName;
    private String m_strOldFaciltyPwd;
    private String m_strNewFaciltyPwd;
	
	public FacilityRequest( String requestType, String faciltyName, String oldFaciltyPwd, String newFaciltyPwd )
	{
		m_strRequestType = requestType;
        m_strFaciltyName = faciltyName;  
        m_strOldFaciltyPwd = oldFaciltyPwd;  
        m_strNewFaciltyPwd = newFaciltyPwd;        
	}	
	
	public String getRequestType()
	{
		return m_strRequestType;
	}
	
	public String getFacilityName()
	{
		return m_strFaciltyName;
	}
	
	public String getOldFaciltyPwd()
	{
		return m_strOldFaciltyPwd;
	}
	
	public String getNewFaciltyPwd()
	{
		return m_strNewFaciltyPwd;
	}	
}
