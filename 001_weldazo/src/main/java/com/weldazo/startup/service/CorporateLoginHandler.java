package com.weldazo.startup.service;

import com.weldazo.resourcemgt.ProfileResourceManager;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.resourcemgt.exception.NoSuchUserException;
import com.weldazo.security.resource.SecurityResourceManager;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.resource.PasswordResourceManager;
import com.weldazo.startup.ui.LoginDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * <code>CorporateLoginHandler</code> handles the user login of the Corporate edition.
 * </p>
 * The users are the profiles in com/mmi/userprofiles; a password the user asks to remember is
 * kept encrypted in StoredPasswords.properties.
 */
public class CorporateLoginHandler {

	/**
	 * Every call reads the profiles afresh through this manager; the handler keeps no user state
	 * of its own.
	 */
	private ProfileResourceManager m_profileResourceManager = new ProfileResourceManager();

	private PasswordResourceManager m_passwordResourceManager = new PasswordResourceManager();

	/**
	 * Shows the login dialog. It is modal and returns once a user has logged in; Cancel ends the
	 * application.
	 */
	public void login() {
		LoginDialog loginDialog = new LoginDialog(this);
		loginDialog.setVisible(true);
	}

	/**
	 * Returns the texts of a screen; an empty map when its bundle is missing.
	 */
	public Map getScreenMap(String strScreenName) {
		try {
			return ScreenResourceManager.getScreenElements(strScreenName);
		} catch (FileNotFoundException e) {
			// A screen with no bundle gets an empty map, so it shows without texts instead of
			// failing.
			return new HashMap();
		}
	}

	public List getAllUserNames() {
		return m_profileResourceManager.getAllUsers();
	}

	/**
	 * Returns the remembered (encrypted) password of the user, or null when none is kept.
	 */
	public String getPassword(String strUserName) {
		try {
			return m_passwordResourceManager.getPassword(strUserName);
		} catch (IOException e) {
			// Any failure reading the store counts as "no remembered password", so the user is
			// asked to type one.
			return null;
		}
	}

	public void savePassword(String strUserName, String strPassword) {
		try {
			// Only the encrypted form is written; getPassword hands back that same form.
			m_passwordResourceManager.savePassword(strUserName, new SecurityResourceManager().encrypt(strPassword));
		} catch (IOException e) {
			// A failed save is only printed; the login still goes on.
			System.out.println("Could not save the password: " + e.getMessage());
		}
	}

	public void removePassword(String strUserName) {
		try {
			m_passwordResourceManager.removePassword(strUserName);
		} catch (IOException e) {
			System.out.println("Could not remove the password: " + e.getMessage());
		}
	}

	/**
	 * Checks the password against the user's profile; on success the user becomes the current
	 * user of the session.
	 * @param bUserEntered true when the password was typed, false when it is a remembered one
	 */
	public boolean authenticate(String strUserName, String strPassword, boolean bUserEntered) {
		try {
			String strStoredPassword = m_profileResourceManager.getUserPassword(strUserName);
			SecurityManager securityManager = SecurityManager.getSecurityManager();
			// A user with no stored password can never log in. bUserEntered is passed on so a
			// typed password and a remembered one can be checked differently.
			if (strStoredPassword == null || !securityManager.authenticate(strPassword, strStoredPassword, bUserEntered))
				return false;
			// This comes before the session user is set: if it throws NoSuchUserException, false
			// is returned and the session keeps its previous user.
			m_profileResourceManager.getUser(strUserName);
			securityManager.getSessionInfo().setUserID(strUserName);
			return true;
		} catch (NoSuchUserException e) {
			return false;
		}
	}
}
