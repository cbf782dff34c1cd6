/*
 * Serves APN data and the default APN name to callers. Failures are turned into user messages and
 * empty or null results instead of exceptions. The listing methods read the APN configuration
 * through APNManager. getDefaultApn instead queries the UT of the current session through
 * PDPRequestProcessor. The last response and the UT name are stored in fields that each call to
 * getDefaultApn overwrites.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.util.bo.UtilBO;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class APNConfigurationHandler
{
	APNManager apnm  = new APNManager();
	PDPRequestProcessor     pdprp               = new PDPRequestProcessor();
  com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	UTResponse       			utResponse          = null;
	String                  m_strUTName         = " ";

	public APNConfigurationHandler()
	{

	}

    public List getAllAPN() 
    {
        List apnList = null;
        try{
            apnList = apnm.getAllAPN();
        }
        catch(IOException ioe) {
            MessageHandler.displayMessage("MMI_9005");
        }
        // On IOException the message "MMI_9005" is shown and null is returned, not an empty list.
        return apnList;
    }

	public List getAPN() 
	{
		List apnList = null;
		List apnObject = null;
		try{
			// Each APN is looked up again by name, so the result holds the full records returned
			// by getAPN rather than the entries from the listing.
			apnList = apnm.getAllAPN();
			apnObject = new Vector();
			for(int i=0; i < apnList.size();i++) 
			{
				APNInfo apnInfo = (APNInfo)apnList.get(i);
				String apnName = apnInfo.getAPNName();
				APNInfo apn = apnm.getAPN(apnName);
				apnObject.add(apn);
			}
			return apnObject;
		}
		catch(IOException ioe) {
			MessageHandler.displayMessage("MMI_9005");
		}
		// If reading the listing fails, apnObject is still null here. If a later lookup fails, the
		// entries collected so far are returned.
		return apnObject;
	}
	public String getDefaultApn()
	throws UTStateFatalException, TimeOutException, ConnectionException,BusinessException
	{
      UtilBO utilBo        = null;
      m_strUTName   = secManager.getSessionInfo().getUTName();
      String apnName = "";
     
      utilBo = new UtilBO(176,"Location");
      // A "Util" request is sent to the UT named in the current session, and the response is
      // expected to carry the APN name as a String.
      utResponse = pdprp.processRequest(m_strUTName, "Util", utilBo);
      if(utResponse.hasErrors())
      {
       MessageHandler.displayMessage((String) utResponse.getError());
       // On a UT error the error text is displayed and the empty string is returned, so callers
       // see "" when no name is available.
       return apnName ;
      }
      else {
      	
		   apnName = (String) utResponse.getResponse();
      }
                              
    return apnName;
	}
}
