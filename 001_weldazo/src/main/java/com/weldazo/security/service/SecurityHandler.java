/*
 * Turns PIN and facility-password actions into CLCK and CPWD requests sent through a
 * SecurityRequestProcessor, and reduces each reply to a String or Map. A password change runs in
 * order: a lock query, an optional temporary lock, CPWD, then an unlock. sendCLCKCmd and
 * setNewFacilityPassword show errors through MessageHandler and return an empty string instead of
 * throwing. The class also loads screen element maps and builds the SIM PIN change dialog,
 * switching the Swing look and feel around its creation.
 */
package com.weldazo.security.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.FacilityRequest;
import com.weldazo.security.ui.SimPinChangeDialog;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.telephony.bo.CLCKInfo;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class SecurityHandler implements MenuItemListener
{
	/**
	 * Each handler instance has one processor, and every CLCK and CPWD request from this class
	 * goes through it.
	 */
	private SecurityRequestProcessor m_secReqProcessor = new SecurityRequestProcessor();
	/**
	 * The field is static, so all handler instances share the dialog built by init, and each init
	 * call replaces it.
	 */
	private static SimPinChangeDialog s_stSimPinChangeDialog;

	public boolean changePin(String pin, String newPin)
	{
		return changeFacilityPassword("SC", pin, newPin);
	}

	public boolean changeUTPin(String pin, String newPin)
	{
		return changeFacilityPassword("UT", pin, newPin);
	}

	/**
	 * For facilities other than AB, AC and AG, the lock is first queried (CLCK mode 2). If the
	 * status is "0" (not active), the facility is locked with the old password (mode 1) before
	 * CPWD and unlocked with the new one (mode 0) afterwards. The result is true only when the
	 * last reply is "OK": the unlock reply when a temporary lock was set, otherwise the CPWD
	 * reply.
	 */
	public boolean changeFacilityPassword(String facName, String pwd, String newPwd)
	{
		boolean bLocked = false;
		String strRes = "";

		CLCKInfo clckInfo = null;

		if (!(facName.equals("AB") || facName.equals("AC") || facName.equals("AG")))
		{
			clckInfo = new CLCKInfo(facName, "2", null, null);
			strRes = sendCLCKCmd(clckInfo);

			if (strRes.equals("0"))
			{
				clckInfo = new CLCKInfo(facName, "1", pwd, null);
				strRes = sendCLCKCmd(clckInfo);
				bLocked = true;
			}

			// sendCLCKCmd returns "" after an error reply or an exception, so in that case CPWD is
			// never sent.
			if (strRes.equalsIgnoreCase(""))
			{
				return false;
			}
		}

		// send CPWD
		FacilityRequest facRequest = new FacilityRequest("Change Facility Password", facName, pwd, newPwd);
		strRes = setNewFacilityPassword(facRequest);

		// A non-empty CPWD reply leads to the unlock with newPwd, because the password has just
		// changed. The unlock reply then replaces strRes and alone decides the result.
		if (!(strRes.equals("")))
		{

			if (bLocked)
			{
				clckInfo = new CLCKInfo(facName, "0", newPwd, null);
				strRes = sendCLCKCmd(clckInfo);
			}
		}
		else if (bLocked)
		{
			// CPWD failed, so the old password is still current: switch the temporary lock off with it.
			sendCLCKCmd(new CLCKInfo(facName, "0", pwd, null));
		}

		if (strRes.equalsIgnoreCase("OK"))
		{
			return true;
		}

		return false;
	}

	/**
	 * Returns the reply Map of a "Get All Facilities" CPWD request. It returns null after an error
	 * reply or a caught exception.
	 */
	public Map getAllFacilities()
	{
		FacilityRequest facilityRequest = new FacilityRequest("Get All Facilities", null, null, null);
		UTResponse utResponse = null;
		Map map = null;

		try
		{
			utResponse = m_secReqProcessor.process("CPwd", facilityRequest);

			if (utResponse.hasErrors())
			{
				String strError = (String) utResponse.getError();
				MessageHandler.displayMessage(strError);
			}
			else
			{
				map = (Map) utResponse.getResponse();
			}
		}
		catch (UTStateFatalException utsfEx)
		{
			MessageHandler.displayMessage(utsfEx.getMessage());
		}
		catch (TimeOutException toEx)
		{
			MessageHandler.displayMessage(toEx.getMessage());
		}
		catch (ConnectionException cEx)
		{
			MessageHandler.displayMessage(cEx.getMessage());
		}
		catch (BusinessException e)
		{
		}

		return map;
	}

	/**
	 * Queries the lock status (mode 2) of the given facility code. It returns the reply status, or
	 * "" after any failure.
	 */
	public String getPINLockStatus(String strPINCode)
	{
		CLCKInfo clckInfo = new CLCKInfo(strPINCode, "2", null, null);
		return sendCLCKCmd(clckInfo);
	}

	public String setPINLockStatus(String strPINCode, String strMode, String strPassword)
	{
		CLCKInfo clckInfo = new CLCKInfo(strPINCode, strMode, strPassword, null);
		return sendCLCKCmd(clckInfo);
	}

	/**
	 * The reply is either a List or a plain String. For a List, the first element is used: a
	 * CLCKInfo gives its status, and a String is returned as is. Any error reply or exception
	 * yields "".
	 */
	private String sendCLCKCmd(CLCKInfo clckInfo)
	{
		UTResponse utResponse = null;
		String strResponse = "";

		try
		{
			utResponse = m_secReqProcessor.process("CLCK", clckInfo);

			if (utResponse.hasErrors())
			{
				String strError = (String) utResponse.getError();
				MessageHandler.displayMessage(strError);
			}
			else
			{
				if (utResponse.getResponse() instanceof List)
				{
					List list = (List) utResponse.getResponse();

					if (list.get(0) instanceof CLCKInfo)
					{
						CLCKInfo responseClckInfo = (CLCKInfo) list.get(0);
						strResponse = responseClckInfo.getStatus();
					}
					else
					{
						strResponse = (String) list.get(0);
					}
				}
				else
				{
					strResponse = (String) utResponse.getResponse();
				}

			}
		}
		catch (UTStateFatalException utsfEx)
		{
			MessageHandler.displayMessage(utsfEx.getMessage());
		}
		catch (TimeOutException toEx)
		{
			MessageHandler.displayMessage(toEx.getMessage());
		}
		catch (ConnectionException cEx)
		{
			MessageHandler.displayMessage(cEx.getMessage());
		}
		catch (BusinessException e)
		{
		}

		return strResponse;
	}

	/**
	 * Returns the CPWD reply String, or "" after a failure; changeFacilityPassword tests for this
	 * empty value.
	 */
	private String setNewFacilityPassword(FacilityRequest facilityRequest)
	{
		UTResponse utResponse = null;
		String strResponse = "";

		try
		{
			utResponse = m_secReqProcessor.process("CPwd", facilityRequest);

			if (utResponse.hasErrors())
			{
				String strError = (String) utResponse.getError();
				MessageHandler.displayMessage(strError);
			}
			else
			{
				strResponse = (String) utResponse.getResponse();
			}
		}
		catch (UTStateFatalException utsfEx)
		{
			MessageHandler.displayMessage(utsfEx.getMessage());
		}
		catch (TimeOutException toEx)
		{
			MessageHandler.displayMessage(toEx.getMessage());
		}
		catch (ConnectionException cEx)
		{
			MessageHandler.displayMessage(cEx.getMessage());
		}
		catch (BusinessException e)
		{
		}

		return strResponse;
	}

	/**
	 * Returns the screen element map for uiName, or null when its resource file is not found.
	 */
	public Map getScreenMap(String uiName)
	{
		Map map = null;

		try
		{
			ScreenResourceManager screenResourceManager = new ScreenResourceManager();
			map = ScreenResourceManager.getScreenElements(uiName);
		}
		catch (FileNotFoundException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}

		return map;
	}

	// Creates the SIM PIN change dialog under the native look and feel,
	// then restores the launchpad look and feel.
	public void init(ActionEvent actionEvent)
	{
		setNativeLookAndFeel();
		s_stSimPinChangeDialog = new SimPinChangeDialog();

		setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
	}

	/**
	 * Any failure to switch is ignored, and the current look and feel stays in place.
	 */
	public void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		try
		{
			UIManager.setLookAndFeel(lookAndFeel);
		}
		catch (Exception e)
		{
		}

	}

	public void setNativeLookAndFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
		}
	}
}
