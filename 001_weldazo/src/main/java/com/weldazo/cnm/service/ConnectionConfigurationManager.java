package com.weldazo.cnm.service;

import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ProfileResourceManager;
import com.weldazo.resourcemgt.User;

import java.util.Iterator;
import java.util.List;

/**
 * All the connection configurations are done using this class.
 * This class interacts with the resource manager like ProfileResourceManager
 * and persists the changes that can be done in connection configuration
 * screen.
 */
public class ConnectionConfigurationManager
{
	ConnectionInfo connectionInfo = null;
	ProfileResourceManager m_profileResourceManager;
	User user;
	/**
	 * Overwritten in the constructor with the session user id, so "Admin" only lasts until
	 * construction ends.
	 */
	String strUserName = "Admin";
	
	
	/**
	 * Constructor
	 */
	public ConnectionConfigurationManager()
	{
		m_profileResourceManager = new ProfileResourceManager();
		strUserName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUserID();
		System.out.println("In ConnConfigManager, $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ the UserName " +strUserName );
	}
	
	/**
	 * Stores the new connection information into the 
	 * repository.
	 *  
	 * @param connInfo Connection Information
	 */
	public void save(ConnectionInfo connInfo)
	{
		 m_profileResourceManager.addConnection(strUserName, connInfo);
	}
    
   /**
    * Stores the modified connection information into the 
    * repository.
    *  
    * @param connInfo Connection Information
    */
   public void update(ConnectionInfo connInfo)
   {
       m_profileResourceManager.updateConnInfo(strUserName, connInfo);
   }
   
   /**
    * Reads connection information from the existing resource.
    *  
    * @return the connection list of the current user
    */
   
   public List readConnectionList()
   {
	   return m_profileResourceManager.getConnList(strUserName);
   }
	
	
	/**
	 * Returns the next connection id, one more than the highest
	 * id of the available connections.
	 * 
	 * @return the next connection id
	 */
	public static int getConnectionId()
	{
		 int id = 0;
		 List list = LaunchTab.getLaunchTab().getAllUIInfo();
		 System.out.println("In connection manager gt connection id method list size is" +list.size() );
		 for (Iterator iterator = list.iterator(); iterator.hasNext();)
		 {
		     int connId = ((ConnectionInfo)iterator.next()).getConnectionId();
		     System.out.println("The conn id of the existing conn is "+connId);
		     // Example: existing ids 2, 5 and 3 give 6; an empty list gives 1. Gaps left by
		     // deleted ids are never reused.
		     if (id < connId)
		     {
		         id = connId;
		     }
		 }
		 return id+1;
	}
   
   public void delete(int connID)
   {
       m_profileResourceManager.deleteConn(strUserName, connID);
   }
   
   
   public void changeOrder(int connId, int order)
   {
   	    m_profileResourceManager.updateOrder(strUserName, connId, order);
   }

}
