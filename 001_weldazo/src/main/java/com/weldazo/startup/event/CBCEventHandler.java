/*
 * Parses a +CBC battery response and updates the LaunchPad status zone. It strips newlines and a
 * trailing OK, then splits the values after "+CBC: " into a level, a status and an optional
 * interface field. From these it picks a battery image and text. The status is shown as a
 * percentage only for level "0". For a session whose UT name is "AddValue", the level also selects
 * an internal or external label from LaunchPad.s_stScreenMap; for any other session, levels 1 to 3
 * choose the charging, mains or warning image.
 */
package com.weldazo.startup.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.StatusZone;

import javax.swing.ImageIcon;

public class CBCEventHandler
  implements EventHandler
{
  private String m_strReceivedData;
  private String m_strParsedResponse;

  public void processEvent(Object objData)
  {
    int nIndex = 0;
    // These defaults stay when the response has neither two nor three fields: level "0" with
    // status "0" gives the lowest battery image and "0%".
    String strStatus = "0";
    String strLevel = "0";
    String strBattInt = "";
    m_strReceivedData = (String)objData;

    m_strParsedResponse = StringUtilities.removeBeginNewLine(m_strReceivedData);
    m_strParsedResponse = StringUtilities.removeEndNewLine(m_strParsedResponse);
    m_strParsedResponse = StringUtilities.removeEndOK(m_strParsedResponse);

    System.out.println("before going in the +CBC if loop*********" + m_strParsedResponse);
    // Responses to other commands are ignored, and the status zone is left unchanged.
    if (!(m_strParsedResponse.startsWith("+CBC:")))
    {
      return;
    }
    // This search needs a space after the colon, so "+CBC:0,75" passes the check above but skips
    // parsing and shows the defaults.
    nIndex = m_strParsedResponse.indexOf("+CBC: ");
    if (nIndex != -1)
    {
      m_strParsedResponse = m_strParsedResponse.substring(nIndex + "+CBC: ".length());

      m_strParsedResponse = m_strParsedResponse.trim();
      // level, status and optionally the battery interface
      String[] strCBCvalue = StringUtilities.split(m_strParsedResponse, ",");
      if (strCBCvalue.length != 0)
      {
        System.out.println("Inside parsing.................");
        // Example: "+CBC: 0,75" gives level "0" and status "75"; "+CBC: 0,75,1" also sets the
        // interface field to "1".
        if (strCBCvalue.length == 2)
        {
          strLevel = strCBCvalue[0].trim();
          strStatus = strCBCvalue[1].trim();
        }
        else if (strCBCvalue.length == 3)
        {
          strLevel = strCBCvalue[0].trim();
          strStatus = strCBCvalue[1].trim();
          strBattInt = strCBCvalue[2].trim();
        }
      }

    }

    StatusZone statusZone = LaunchPad.getStatusZone();
    ImageIcon icon = null;
    int nStatusValue = 0;
    String strPath = "com/weldazo/startup/resource/images/";
    try
    {
      // A non-numeric status is logged and leaves 0, which falls into the lowest band below.
      nStatusValue = Integer.parseInt(strStatus); 
    } catch (NumberFormatException nfex) {
      System.out.println(nfex.getMessage());
    }
    if (strLevel.equals("0"))
    {
      // Bands by percentage: 75 fails the tests for 21, 41 and 61 and passes the test for 81,
      // giving Bat_61_80.gif; 81 or more gives Bat_81_100.gif.
      if (nStatusValue < 21) {
        strPath = strPath + "Bat_0_20.gif"; 
      }
	    else if (nStatusValue < 41)
    		strPath = strPath + "Bat_21-40.gif"; 
	    else if (nStatusValue < 61)
    		strPath = strPath + "Bat_41-60.gif"; 
	    else if (nStatusValue < 81)
    		strPath = strPath + "Bat_61_80.gif"; 
	    else {
    		strPath = strPath + "Bat_81_100.gif";
    	}
      icon = new ImageIcon(strPath.trim());
      statusZone.setBatteryInfo(strStatus + "%");
    }
    // The session's UT name decides which level mapping applies below.
    if (com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue"))
    {
      // Levels 2 and 1 both show the mains image with empty battery text; level 1 also sets the
      // internal label as the interface.
      if (strLevel.equals("2"))
      {
        strPath = strPath + "Bat_mains.gif";
        icon = new ImageIcon(strPath.trim());
        strStatus = "";
        strBattInt = "";
        statusZone.setBatteryInfo(strStatus);
      }
      else if (strLevel.equals("1"))
      {
        strPath = strPath + "Bat_mains.gif";
        icon = new ImageIcon(strPath.trim());
        strStatus = "";
        strBattInt = (String)LaunchPad.s_stScreenMap.get("internal");
        statusZone.setBatteryInfo(strStatus);
      }
      if (strLevel.equals("0"))
      {
        // An interface field of "0" maps to the internal label and "1" to the external one; any
        // other value, including the empty default from a two-field response, passes through
        // unchanged.
        if (strBattInt.equalsIgnoreCase("0"))
          strBattInt = (String)LaunchPad.s_stScreenMap.get("internal");
        else if (strBattInt.equalsIgnoreCase("1"))
          strBattInt = (String)LaunchPad.s_stScreenMap.get("external");
      }
      // Runs for every level in this branch, so other levels set whatever strBattInt holds.
      statusZone.setBatteryInterface(strBattInt);
    }
    else {
      // Level 0 keeps the percentage image chosen above; levels 1 to 3 build their own image; any
      // other level leaves the icon null.
      if (strLevel.equals("1"))
      {
        strPath = strPath + "Bat_charging.gif";
        icon = new ImageIcon(strPath.trim());
      }
      else if (strLevel.equals("2"))
      {
        strPath = strPath + "Bat_mains.gif";
        icon = new ImageIcon(strPath.trim());
      }
      else if (strLevel.equals("3"))
      {
        strPath = strPath + "Bat_warning.gif";
        icon = new ImageIcon(strPath.trim());
      }
    }

    // The icon, which may be null, is applied only when the status zone exists.
    if (LaunchPad.getStatusZone() != null)
      statusZone.setBatteryIcon(icon);
  }
}
