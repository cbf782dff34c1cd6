package com.weldazo.cif.service;

import com.weldazo.resourcemgt.ProfileResourceManager;
import com.weldazo.resourcemgt.User;
import com.weldazo.resourcemgt.exception.NoSuchUserException;
import com.weldazo.security.bo.SessionInfo;

/**
 * This class returns the type of user access
 *
 */
public class UserAccess
{
	/**
	 * To get the access level of the particular user
	 *
	 * @return
	 */
	public static String getAccessLevel()
	{
		// Looks up the current user's access level from the profile store.
		User user = null;

		ProfileResourceManager profileResourceManager = null;

		String accessLevel = "";

		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		// The lookup key is the session's user ID, not the UT name.
		String name = sessionInfo.getUserID();
		profileResourceManager = new ProfileResourceManager();

		try
		{
			//The user is obtained
			user = profileResourceManager.getUser(name);
		}
		catch (NoSuchUserException e)
		{
		}

		//The access type is obtained
		accessLevel = user.getSetting();

		// If the user is not found, user stays null and the getSetting call above throws a
		// NullPointerException.
		return accessLevel;
	}
}
