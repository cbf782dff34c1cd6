package com.weldazo.resourcemgt;

import com.weldazo.resourcemgt.exception.AuthenticationException;
import com.weldazo.resourcemgt.exception.NoSuchUserException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.JDOMException;

/**
 * This class implements User Profile Manager consisting of the following functionalities:
 * <ul>
 * <li> To authenticate the user </li>
 * <li> To add user, add connection & deleting a connection. </li> 
 * <li> To change user password and user administrator password. </li>
 * <li> To display list of the connections </li>
 * <li> To get the support information </li>
 * <li> To update the support information and connection information </li>
 * </ul>
 * 
 * Provides the following Class & Methods:
 * <ul>
 * <li> {@link #getConnList getConnList()}  </li>
 * <li> {@link #getCurrentUser() getCurrentUser()} </li> 
 * <li> {@link #getData() getData()} </li>
 * <li> {@link #isAuthenticated(String, boolean) isAutheticated(String, boolean)}   </li> 
 * <li> {@link #addProfile(ConnectionInfo, User, Corporate) addProfile(ConnectionInfo,User,Corporate)} </li>
 * <li> {@link #addConnection(String, ConnectionInfo) addConnection(String, ConnectionInfo)} </li>
 * <li> {@link #deleteConn(String, int) deleteConn(String, int)} </li>
 * <li> {@link #changeUserPassword(String, String) changeUserPassword(String, String)} </li>
 * <li> {@link #changeUserAdminPassword(String, String) changeUserAdminPassword(String, String)} </li>
 * <li> {@link #getSupportInfo(String) getSupportInfo(String)} </li> 
 * <li> {@link #getAllUsers() getAllUsers()} </li> 
 * <li> {@link #updateUser(User) updateUser(User)} </li> 
 * <li> {@link #updateOrder(String, int, int) updateOrder(String, int, int)}  </li>
 * <li> {@link #updateConnInfo(String, ConnectionInfo) updateConnInfo(String, ConnectionInfo)}  </li>
 * <li> {@link #updateSupportInfo(String, Corporate) updateSupportInfo(String, Corporate)}  </li>
 * <li> {@link #getUserAdminPass(String) getUserAdminPass(String)}  </li>
 * <li> {@link #getUserPassword(String) getUserPassword(String)}  </li>
 * <li> {@link #getMaxConnId(String) getMaxConnId(String)}  </li>
 * </ul> 
 *
 */
public class ProfileResourceManager {

	private String m_strUserName;
	private String m_strPassword;
	private String m_strSetting;
	private String m_strAdminPassword;
	private int m_nConnID;
	private ProfileObject m_profileObject;
	private static User m_userInfo;
	private List m_connInfo = new ArrayList();
	private Corporate m_corporateInfo;
	private UserProfile m_userProfile;
	private boolean m_bIsAdmin;
	private boolean m_bIsNameAdmin;
	String pathSeperator = System.getProperty("file.separator");
	/**
	 * Profiles live under the relative directory com/weldazo/userprofiles/, resolved against the
	 * working directory.
	 */
	private String m_strPath = new StringBuffer("com").append(pathSeperator).append("mmi").append(pathSeperator).append("userprofiles").append(pathSeperator).toString();

	/**
	 * Default constructor.
	 */
	public ProfileResourceManager() 
	{
	}

	/**
	 * Builds the profile file name of the user and makes sure that it
	 * lies inside the profile directory.
	 * @param userName the name of the user
	 * @return profile file name of the user
	 */
	private String getProfileFileName(String userName)
	{
		String fileName = new StringBuffer(String.valueOf(m_strPath)).append(userName).append(".xml").toString();
		try
		{
			String basePath = new File(m_strPath).getCanonicalPath();
			String filePath = new File(fileName).getCanonicalPath();
			// The separator is appended so that a sibling directory whose name merely starts with
			// the base path does not pass.
			if(!filePath.startsWith(basePath + File.separator))
			{
				throw new IllegalArgumentException("Invalid user name: " + userName);
			}
		}
		catch(IOException e)
		{
			throw new IllegalArgumentException("Invalid user name: " + userName);
		}
		return fileName;
	}
    
	
	/**
	 * Returning the object which contains all the information.
	 * @return ProfileObject object
	 */
	public ProfileObject getData() {
		return m_profileObject;
	}

	/**
	 * Return max connection id from the profile of the user
	 * @param userName The name of the user
	 * @return max connection id of the user
	 */
	public int getMaxConnId(String userName)
	{
		List connectionID = new ArrayList();
		ParseReader parseReader = new ParseReader();
		String fileName = getProfileFileName(userName);
		try
		{
			connectionID = parseReader.getConnectionId(fileName);
			Collections.sort(connectionID);		
			for(int i =0;i<connectionID.size();i++)
			{
				Integer t=(Integer)connectionID.get(i);
                m_nConnID  = t.intValue();

			}
		}
		catch(JDOMException e)
		{
		}
		catch(Exception e)
		{
		}
		return m_nConnID;
	}
	
	/**
	 * Return the admin password of the user
	 * @param userName the name of the user
	 * @return admin password 
	 */
	public String getUserAdminPass(String userName)
	throws NoSuchUserException
	{
		ParseReader parse=new ParseReader();
		String fileName = getProfileFileName(userName);
		m_strAdminPassword = null;
		try
		{
          m_strAdminPassword = parse.getUserAdminPassword(fileName);
		}
		catch (JDOMException e)
		{
		}
		catch (IOException e)
		{
		}
		// On a read error null is returned.
		return m_strAdminPassword;
    }
	/**
	 * To authenticate the user
	 * @param userName the name of the user
	 * @param isAdmin this boolean value which represent whether user is admin or not
	 * @throws AuthenticationException	 
	 */
	public void isAuthenticated(String userName, boolean isAdmin) 
	throws AuthenticationException
	{
		
		// Admin logins get a built-in User with group access and level "none" without reading any
		// file; other users are loaded from their profile file.
		if(isAdmin)
		{
              boolean groupAccess=true; 
			  String userAccess="none";
		      m_userInfo = new User(userName,userAccess,groupAccess,true);
		}
		else
		{
		 String fileName = getProfileFileName(userName);

		 HelperClassReader hcr = new HelperClassReader(fileName);

		 m_profileObject = hcr.getData();
		 m_userInfo=m_profileObject.getUserInfo();
		 
		}

	}

	/**
	 * Get the current user
	 * @return User object
	 */
	public User getCurrentUser() {
		// The user is held in a static field, so every instance shares the last user loaded or
		// authenticated by any of them.
		return m_userInfo;
	}


	/**
	 * To get the user 
	 * @param userName the name of the user
	 * @throws NoSuchUserException
	 * @return User Object
	 */
	public User getUser(String userName) 
	throws NoSuchUserException
	{
		String fileName = getProfileFileName(userName);
		HelperClassReader hcr = new HelperClassReader(fileName);
		m_profileObject = hcr.getData();
		m_userInfo=m_profileObject.getUserInfo();
		return m_userInfo;
	}

	/**
	 * To get the password of the user 
	 * @param userName the name of the user
	 * @throws NoSuchUserException
	 * @return password of the user
	 */
	public String getUserPassword(String userName)
	throws NoSuchUserException
	{
		ParseReader parse=new ParseReader();
		m_strPassword = null;
		try
		{
            String fileName = getProfileFileName(userName);
			m_strPassword = parse.getUserPassword(fileName);
		}
		catch (JDOMException e)
		{
		}
		catch (IOException e)
		{
		}
		// As with the admin password, read errors return null.
		return m_strPassword;
	}

	
	/**
	 * To change the password of the user 
	 * @param userName the name of the user
	 * @param m_strPassword the password of the user
	 */
	public void changeUserPassword(String userName,String m_strPassword)
	{
		ParseReader parseReader = new ParseReader();
		ParseWriter parseWriter = new ParseWriter();
		HelperClassReader hcr = null;
		String fileName="";
		try
		{
			fileName = getProfileFileName(userName);
            String adminPassword = parseReader.getUserAdminPassword(fileName);
			m_userProfile = new UserProfile(userName,m_strPassword,adminPassword);
			hcr = new HelperClassReader(fileName);
			m_profileObject = hcr.getData();
			m_userInfo=m_profileObject.getUserInfo();
			m_corporateInfo=m_profileObject.getCorporateInfo();
			m_connInfo=m_profileObject.getConnectionInfo();
			m_profileObject = new ProfileObject(m_userInfo,m_connInfo,
					 m_corporateInfo,m_userProfile);
			parseWriter.write(fileName,m_profileObject);
		}
		catch(JDOMException e)
		{
		}
		catch(IOException e)
		{
		}
		
	}

	
	/**
	 * To change the administrator password of the user 
	 * @param userName the name of the user
	 * @param m_strAdminPassword the admin password of the user
	 */
	public void changeUserAdminPassword(String userName,String m_strAdminPassword)
	{
		String fileName,userPassword;
		fileName = getProfileFileName(userName);
		
		try
		{
		    ParseReader parseReader = new ParseReader();
		    userPassword= parseReader.getUserPassword(fileName);
			m_userProfile = new UserProfile(userName,userPassword,m_strAdminPassword);
		    HelperClassReader hcr = new HelperClassReader(fileName);
			m_profileObject = hcr.getData();
			m_userInfo=m_profileObject.getUserInfo();
			m_corporateInfo=m_profileObject.getCorporateInfo();
			m_connInfo=m_profileObject.getConnectionInfo();
			m_profileObject = new ProfileObject(m_userInfo,m_connInfo,
					 m_corporateInfo,m_userProfile);
		    ParseWriter parseWriter = new ParseWriter();
		    parseWriter.write(fileName,m_profileObject);
		}
		catch(JDOMException e)
		{
		}
		catch(IOException e)
		{	
		}
		
		
	
	}

	/**
	 * To get the list of connections
	 * @param userName the name of the user
	 * @return list of connections
	 */
	public List getConnList(String userName)
	{
		String fileName = getProfileFileName(userName);
		HelperClassReader hcr = new HelperClassReader(fileName);
		m_profileObject = hcr.getData();
		m_connInfo =m_profileObject.getConnectionInfo();
		return m_connInfo;
	}
	
	/**
	 * To get the support information
	 * @param userName the name of the user
	 * @return Corporate object which contains the support information
	 */
	public Corporate getSupportInfo(String userName)
	{
		String fileName = getProfileFileName(userName);
		HelperClassReader hcr = new HelperClassReader(fileName);
		ProfileObject profile = hcr.getData(); 
		m_corporateInfo = profile.getCorporateInfo();
		return m_corporateInfo;
	}
    

	/**
	 * to get the list of all the users
	 * @return list of all the users
	 */
	public List getAllUsers()
	{
        List m_allUser =  new ArrayList();
		FileList f = new FileList();
		// Lists whatever dirContents returns for the profile directory.
		m_allUser = f.dirContents(m_strPath);	
		return m_allUser;
		
	}

	/**
	 * To add the information of the user
	 * @param userInfo object which contains the user information 
	 */

	public void addProfile(ConnectionInfo connectionInfo, User userInfo,Corporate supportInfo)
	{

		String userName = userInfo.getUserName();
		String fileName = getProfileFileName(userName);
        HelperClassReader hcr = new HelperClassReader(fileName);
		// The passwords and connections are this user's own, read from the profile being written.
		m_profileObject = hcr.getData();
		m_connInfo = m_profileObject.getConnectionInfo();
		m_connInfo.add(connectionInfo);
		m_userProfile=m_profileObject.getUserProfile();
		m_profileObject = new ProfileObject(userInfo,m_connInfo,
													 supportInfo,m_userProfile); 
      try
	  {
	   ParseWriter parseWriter = new ParseWriter();

       parseWriter.write(fileName,m_profileObject);
	  }
	  catch(JDOMException e)
	  {
	  }
	  catch(IOException e)
	  {	  	
	  }
	}

	/**
	 * To add the connection to the user
	 * @param userName the name of the user
	 * @param connectionInfo ConnectionInfo object which contains the information of connection of the user
	 */
	public void addConnection(String userName, ConnectionInfo connectionInfo)
	{
		
		String fileName = getProfileFileName(userName);
		HelperClassReader hcr = new HelperClassReader(fileName);	 
		m_profileObject = hcr.getData();
	    m_userInfo= m_profileObject.getUserInfo();
		m_connInfo = m_profileObject.getConnectionInfo();
		// The new connection is appended at the end of the stored list.
		m_connInfo.add(connectionInfo);
	    m_userProfile = m_profileObject.getUserProfile();
		m_corporateInfo=m_profileObject.getCorporateInfo();
		m_profileObject = new ProfileObject(m_userInfo,m_connInfo,
												 m_corporateInfo,m_userProfile);
		try
		{
		 ParseWriter parseWriter = new ParseWriter();
		 parseWriter.write(fileName,m_profileObject);
		}
		catch(JDOMException e)
		{
			e.printStackTrace();
			System.out.println("In profile resource manager in catch statement ");
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
		

	}
	
	
	/**
	 * To update the connection information 
	 * @param userName the name of the user
	 * @param connectionInfo ConnectionInfo object which contains the information of connection of the user
	 */
   public void updateConnInfo(String userName, ConnectionInfo connectionInfo)
   {
	   // An update is a delete followed by an add, so the edited connection moves to the end of
	   // the list.
	   String fileName = getProfileFileName(userName);
	   int ConnID=connectionInfo.getConnectionId();
	   deleteConn(userName, ConnID);
	   addConnection(userName,connectionInfo);  
   
   }

   
   /**
	 * To update the support information 
	 * @param userName the name of the user
	 * @param corporateInfo Corporate object which contains the information of the Support
	 */
   public void updateSupportInfo(String userName, Corporate corporateInfo)	 
   {
	   String fileName = getProfileFileName(userName);
	   HelperClassReader hcr = new HelperClassReader(fileName);	
	   m_profileObject = hcr.getData();
	   m_userInfo=m_profileObject.getUserInfo();
	   m_connInfo=m_profileObject.getConnectionInfo();
	   m_userProfile=m_profileObject.getUserProfile();
	   m_profileObject = new ProfileObject(m_userInfo,m_connInfo,
												corporateInfo,m_userProfile);
		try
		{
        ParseWriter parseWriter = new ParseWriter();
        parseWriter.write(fileName,m_profileObject);
		}
		catch(JDOMException e)
		{
		}
		catch(IOException e)
		{
		}
  }

  /**
	 * To update the order number of the connection
	 * @param userName the name of the user
	 * @param connId the connection id of the user
	 * @param orderNum the order number of the connection
	 */
  public void updateOrder(String userName, int connId, int orderNum)
  {
	  List connList = new ArrayList();
	  String fileName = getProfileFileName(userName);
	  HelperClassReader hcr = new HelperClassReader(fileName);	 
	  m_profileObject = hcr.getData();
	  m_userInfo  = m_profileObject.getUserInfo();
	  m_corporateInfo = m_profileObject.getCorporateInfo();
	  m_userProfile = m_profileObject.getUserProfile();
	  m_connInfo = m_profileObject.getConnectionInfo();

	  // Only the entry with a matching id gets the new order number; all others are copied
	  // unchanged and list order is kept.
	  for(int i=0;i<m_connInfo.size();i++)
	  {
		  ConnectionInfo connInfo = (ConnectionInfo)m_connInfo.get(i);
		  if(connId==connInfo.getConnectionId())
		  {
			  connInfo = new ConnectionInfo(connInfo,orderNum);
		  }
		  connList.add(connInfo);
	  }
	   m_profileObject = new ProfileObject(m_userInfo,connList,
	  										m_corporateInfo,m_userProfile);

      try
	  {
        ParseWriter parseWriter = new ParseWriter();
        parseWriter.write(fileName,m_profileObject);
      }
      catch(JDOMException e)
	  {
		  e.printStackTrace();
		 
	  }
	  catch(IOException ioe)
	  {
	   ioe.printStackTrace();
	  }
  }  
 	    
 /**
 * To update the information of a user
 * @param userInfo the object of the user containing updated information of the user
 */
   public void updateUser(User userInfo)
   {
	   String userName = userInfo.getUserName();
	   String fileName = getProfileFileName(userName);
	   HelperClassReader hcr = new HelperClassReader(fileName);	
	   m_profileObject = hcr.getData();
	   m_connInfo = m_profileObject.getConnectionInfo();
	   m_userProfile = m_profileObject.getUserProfile();
	   m_corporateInfo = m_profileObject.getCorporateInfo();
	   m_profileObject = new ProfileObject(userInfo,m_connInfo,
													 m_corporateInfo,m_userProfile);
	   try
	   {
	    ParseWriter parseWriter = new ParseWriter();
		parseWriter.write(fileName,m_profileObject);
	   }
	   catch(JDOMException e)
	   {
	   }
	   catch(IOException e)
	   {
	   }
   }
    
  /**
  * To delete the connection
  * @param userName the name of the user
  * @param connId the connection id of the user
  */
public void deleteConn(String userName,int connId)
{
	List connectionID = new ArrayList();
	String fileName = getProfileFileName(userName);
	HelperClassReader hcr = new HelperClassReader(fileName);	 
	m_profileObject = hcr.getData();
	m_userInfo = m_profileObject.getUserInfo();
    m_corporateInfo = m_profileObject.getCorporateInfo();
	m_userProfile = m_profileObject.getUserProfile();
	m_connInfo =  m_profileObject.getConnectionInfo();
    try 
	{ 
		ParseReader parse = new ParseReader();
		connectionID = parse.getConnectionId(fileName);
		for(int i =0;i<connectionID.size();i++)
		{
			 Integer t=(Integer)connectionID.get(i);
             int j=t.intValue();
             if(j==connId)
             {
		      	System.out.println("Deleting conn from xml with id "+j );
         		// After a removal the list shifts, so with duplicate ids later removals use
         		// indexes from the unshifted id list.
         		m_connInfo.remove(i); 		
			  	 m_profileObject = new ProfileObject(m_userInfo,m_connInfo,
														 m_corporateInfo,m_userProfile);
				 ParseWriter parseWriter = new ParseWriter();
				 parseWriter.write(fileName,m_profileObject);
	         }
        }
     }
     catch(JDOMException e)
	 { 
  	 }
	 catch( Exception e)
	 {
	 }	
			  	 
	}
}
