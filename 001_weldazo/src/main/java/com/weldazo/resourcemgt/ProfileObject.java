/*
 * Holds one profile's user, connection list, support information and passwords, all set together
 * in the constructor; the getters hand back the stored references, so callers that add to the list
 * from getConnectionInfo change this object's list.
 */
package com.weldazo.resourcemgt;

import java.util.ArrayList;
import java.util.List;

public class ProfileObject {

	User m_userInfo;
	List m_connectionInfo = new ArrayList();
	Corporate m_corporateInfo;
	UserProfile m_userProfile;
	
	public ProfileObject(User m_userInfo, List m_connectionInfo,
			Corporate m_corporateInfo, UserProfile m_userProfile) 
	{
	  this.m_userInfo = m_userInfo;
	  this.m_connectionInfo = m_connectionInfo;
	  this.m_corporateInfo = m_corporateInfo;
	  this.m_userProfile = m_userProfile;
	}
	
	public User getUserInfo()
	{
		return m_userInfo;
	}
	
	public UserProfile getUserProfile()
	{
		return m_userProfile;
	}

	public List getConnectionInfo()
	{
		return m_connectionInfo;
	}
	
	public Corporate getCorporateInfo()
	{
		return m_corporateInfo;
	}
}
