/*
 * Changes the logged-in user's password or admin password after checking the old one. Each method
 * takes the user name from the SecurityManager session and digests the entered passwords with
 * getMessageDigest. It compares them with the values ProfileResourceManager reads from the
 * profile. It writes only when the old value matches and the new digest differs from the profile's
 * other password.
 */
package com.weldazo.resourcemgt;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.exception.NoSuchUserException;

public class ProfileConfigHandler {

	 public ProfileConfigHandler() 
	 { 
	 }
	public boolean changeUserPassword(String oldPwd, String newPwd)
	{ 
		 boolean changeSuccess=true;
		 String existingPwd=null;
		 com.weldazo.security.service.SecurityManager sm=com.weldazo.security.service.SecurityManager.getSecurityManager();
		 String userName = sm.getSessionInfo().getUserID();
		 String encryptedPwd = sm.getMessageDigest(oldPwd);
		 ProfileResourceManager prm = new ProfileResourceManager();
		 String userAdminPwd=null;
	  try{
		 System.out.println("before ");
		 // If the user is missing, the exception message is shown here and the stored passwords
		 // stay null, so the old-password check below also fails and MMI_9021 is shown as well.
		 existingPwd = prm.getUserPassword(userName);
		 userAdminPwd=prm.getUserAdminPass(userName);
		 System.out.println("user entered pwd and actual pwd read");
	  }
	  catch(NoSuchUserException e)
	  {
	  	 changeSuccess=false;
		 MessageHandler.displayMessage(e.getMessage());
	  }
	  if(encryptedPwd.equals(existingPwd))
		{
			  System.out.println("match password");
			  String strNewEncPwd = sm.getMessageDigest(newPwd);
			   // Rejects a new user password whose digest equals the stored admin password,
			   // keeping the two different.
			   if(userAdminPwd.equals(strNewEncPwd))
			  {
				  changeSuccess=false;
				  System.out.println("user pwd is equals to admin pwd");
				  MessageHandler.displayMessage("MMI_9022");
			  }
			  else
			  {
				  prm.changeUserPassword(userName,strNewEncPwd ); 
			  }
			  System.out.println("After change");
         }

		else
		{	
		     System.out.println("in else ");
			 changeSuccess=false;
			 MessageHandler.displayMessage("MMI_9021");
		}

	 // True means a write was requested; ProfileResourceManager.changeUserPassword swallows its
	 // own read and write errors, so true does not prove the file changed.
	 return changeSuccess;

}

public boolean changeUserAdminPassword(String oldPwd, String newPwd)
{ 
	  boolean changeSuccess=true;
	  String existingPwd=null;
	  String userPwd=null;
	  com.weldazo.security.service.SecurityManager sm=com.weldazo.security.service.SecurityManager.getSecurityManager();
	  String userName = sm.getSessionInfo().getUserID();
	  String encryptedPwd = sm.getMessageDigest(oldPwd);
	  ProfileResourceManager prm = new ProfileResourceManager();
	  try{
		  userPwd = prm.getUserPassword(userName);
		  existingPwd = prm.getUserAdminPass(userName);
		}
		catch(NoSuchUserException e)
		{
		 changeSuccess=false;
		 MessageHandler.displayMessage(e.getMessage());
		}
        if(encryptedPwd.equals(existingPwd))
		{
		  System.out.println("match password");
		  String strNewEncPwd = sm.getMessageDigest(newPwd);

		  // Mirror of the user check: the new admin password may not equal the stored user
		  // password.
		  if(userPwd.equals(strNewEncPwd))
		  {
		    changeSuccess=false;
		    System.out.println("user pwd is equals to admin pwd");
		    MessageHandler.displayMessage("MMI_9022");
		  }
		  else
		  {
			  prm.changeUserAdminPassword(userName,strNewEncPwd);
			  System.out.println("After change");
		  }
	  }
      else
	  {
		changeSuccess=false;
		System.out.println("in else ");
		MessageHandler.displayMessage("MMI_9021");
	  }
	  return changeSuccess;
  }



}
