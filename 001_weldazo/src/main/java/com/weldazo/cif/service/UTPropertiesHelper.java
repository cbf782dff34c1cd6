package com.weldazo.cif.service;

import com.weldazo.cif.bo.UTProperties;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.service.InfoHandler;
import com.weldazo.telephony.bo.CNUMInfo;
import com.weldazo.telephony.service.TelNumServiceHandler;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class provides the details of all the properties of the UT.
 */
public class UTPropertiesHelper
{
	
	/**
	 * Returns the list of all the propeties of the UT.
	 *
	 * @return   The specification object.
	 */
	public UTProperties getUTProperties()
	{
		/** To store the Hardware version */
		String hardwareVersion = "";

		/** To store the Software version */
		String softwareVersion = "";

		/** To store the IMEI value */
		String imei = "";

		/** To store the IMSI value */
		String imsi = "";

		/** To store the MMI Software version */
		String mmiSoftwareVersion = "";

		/** To store the manufacturer name */
		String name = "";

		// Fully qualified so it does not clash with java.lang.SecurityManager.
		com.weldazo.security.service.SecurityManager secManager = null;
		
		/** To store the UTResponse object */
		UTResponse response = null;

		/** To get the MSISDN details */
		List msisdnList = new Vector();

		List cnumInfoList = null;

		List softwareVersionList = new Vector();

		CNUMInfo cnumInfo = null;

		UTProperties properties = null;

		/** To store the screen elements */
		Map mapping = null;

		/** To store the default value */
		String value = "Not Available";

		StringTokenizer stringTokenizer = null;
		String sftVersion = "";
		
		//Obtain the value of "Not available"
		try
		{
		/** To get the value from the screen propeties file */
		ScreenResourceManager m_ScreenResourceManager = new ScreenResourceManager();
		// The screen's "value1" entry is the placeholder for fields that have no value. It can be
		// null if that key is missing.
		mapping = m_ScreenResourceManager.getScreenElements("PropertiesScreen");
		value = (String) mapping.get("value1");
		}
		catch(FileNotFoundException fnfe)
		{
		    // If the screen file is missing, the built-in placeholder is used.
		    value = "Not Available";	
		}
		
		// A null result fills every UT field with the placeholder below.
		UTInfoObject utInfo = InfoHandler.getCurrentUTInfo();

		if(utInfo != null)
		{
			/** To obtain the manufacturer name*/
			name = utInfo.getManuName();

			/** To obtain the hardware version */
			hardwareVersion = utInfo.getModel();

			/** To obtain the software version */
			softwareVersion = utInfo.getRevision();
			
			// A null revision causes a NullPointerException here. An empty one gives a single
			// placeholder entry.
			if(!softwareVersion.equals(""))
			{
			   // Multi-line revisions are split into one list entry per line. "A\r\nB" gives [A,
			   // B], with empty lines dropped.
			   stringTokenizer = new StringTokenizer(softwareVersion, "\r\n");
			   while(stringTokenizer.hasMoreTokens())
			   {
			       softwareVersionList.add(stringTokenizer.nextToken());
			   }
			}
			else
			{
			    // The name is never checked for empty, unlike the other fields.
			    softwareVersionList.add(value);    
			}

			/** To obtain the imei value */
			imei = utInfo.getSINo();

			/** To obtain the imsi value*/
			imsi = utInfo.getSubsIdentity();

			//Check for not available
			if(hardwareVersion.equals(""))
			{
    			// The model, serial number and subscriber identity fall back to the placeholder
    			// only when empty. A null value causes a NullPointerException.
    			hardwareVersion = value;						
			}

			if(imei.equals(""))
			{
				imei = value;					
			}

			if(imsi.equals(""))
			{
				imsi = value;					
			}
		}

		if(utInfo == null)
		{
		    // softwareVersion is set here, but the list passed to UTProperties stays empty in this
		    // case.
		    name = value;
		    hardwareVersion = value;
		    softwareVersion = value;
		    imei = value;
		    imsi = value;	
		}

		/** To get the SecurityManager instance */
		secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		mmiSoftwareVersion = secManager.getVersion();

		// The MMI version falls back to the placeholder when it is null or empty.
		if(mmiSoftwareVersion == null || mmiSoftwareVersion.equals(""))
		{
			mmiSoftwareVersion = value;
		}

		try
		{
			/** To obtain the telephone numbers of the UT */
			response = new TelNumServiceHandler().processService();

			//Errors
			if(response.hasErrors())
			{
				// On every failure path the number list gets a single placeholder, so it is never
				// empty. The exception is BusinessException, which leaves it empty.
				msisdnList.add(value);
			}
			else
			{
                Object obj = response.getResponse();
                
                if(obj instanceof List)
                {
					// Each element is cast to CNUMInfo, and any other element type causes a
					// ClassCastException.
					cnumInfoList = (List) response.getResponse();

					//Get all the MSISDN discription
					for(int i=0;i < cnumInfoList.size();i++)
					{
				 		cnumInfo  = (CNUMInfo) cnumInfoList.get(i);
				 		
				 		msisdnList.add(cnumInfo.getTelNum());
					}
                }
                else
                {
                    msisdnList.add(value);   
                }
			}
		}
		catch (UTStateFatalException ufe)
		{
			System.out.println("UTStateFatalExec");
			msisdnList.add(value);
		}
		catch(TimeOutException toe)
		{
			System.out.println("TimeoutExec");
			msisdnList.add(value);
		}
		catch(ConnectionException ce)
		{
			System.out.println("ConnectionExec");
			msisdnList.add(value);
		}
		catch (BusinessException be)
		{
			//Do nothing		
		}
		
		// The argument order must match the UTProperties constructor.
		properties = new UTProperties(name,softwareVersionList,hardwareVersion,imei,msisdnList,imsi,mmiSoftwareVersion);

		//The object is returned
		return properties;
	}
}
