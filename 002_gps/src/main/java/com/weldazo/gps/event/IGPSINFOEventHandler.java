package com.weldazo.gps.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.gps.bo.IGPSInfoUnsolic;
import com.weldazo.gps.ui.IGPSInfoUIHandler;
import com.weldazo.util.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Handler for _IGPSINFO notifications; each call rebuilds the full satellite list and pushes it
 * to the UI handler registered through init. The event factory makes one by name per
 * notification, so the registered UI handler is shared by all instances.
 */
public class IGPSINFOEventHandler implements EventHandler {

  /**
   * s_objIGPSInfoEventHandler is the shared instance of
   * IGPSINFOEventHandler
   */
  private static IGPSINFOEventHandler s_objIGPSInfoEventHandler = null;

  /**
   * m_objIGPSInfoUIHandler is a private data member of type IGPSInfoUIHandler
   */
  private static IGPSInfoUIHandler m_objIGPSInfoUIHandler = null;

  /**
   * m_nGPSStatus is a private data member of type int
   */
  private int m_nGPSStatus = -1;

  /***************************************************************************
   * IGPSINFOEventHandler is the constructor for the class
   * IGPSINFOEventHandler
   **************************************************************************/
  public IGPSINFOEventHandler() {

  }

  /***************************************************************************
   * Parses an _IGPSINFO notification into satellite id / signal strength
   * pairs and passes them to the UI handler.
   * 
   * @param objObject : the received notification text
   **************************************************************************/
  public void processEvent(Object objObject) {
    String strGPSStatus = "";
    List evenList = new Vector();
    List oddList = new Vector();
    String strReceivedData = (String) objObject;
    String strParsedResponse = StringUtilities.removeBeginNewLine(strReceivedData);
    strParsedResponse = StringUtilities.removeEndNewLine(strParsedResponse);
    if (strParsedResponse.startsWith("_IGPSINFO:")) {
      int colonIndex = strParsedResponse.indexOf(":");
      // Skips the colon and the single space after it, so the text must read "_IGPSINFO:
      // status,..."; with no space the first status digit is lost.
      strParsedResponse = strParsedResponse.substring(colonIndex + 2);
      // If there is no comma, the whole text is the status and there are no satellite pairs.
      int commaIndex = strParsedResponse.indexOf(",");
      strGPSStatus = (commaIndex < 0 ? strParsedResponse : strParsedResponse.substring(0, commaIndex)).trim();
      strParsedResponse = commaIndex < 0 ? "" : strParsedResponse.substring(commaIndex + 1);
      // Throws NumberFormatException on a non-numeric status, before the UI is notified.
      m_nGPSStatus = Integer.parseInt(strGPSStatus);
      StringTokenizer strToken = new StringTokenizer(strParsedResponse, ",");
      List parsedValues = new Vector();
      int i = 0;
      while (strToken.hasMoreTokens()) {
        String value = strToken.nextToken();
        int nValue = Integer.parseInt(value);
        parsedValues.add(i, new Integer(nValue));
        i++;
      }
      // Values come in id, strength pairs: "3,12,40,7,35" gives status 3, ids [12,7], strengths
      // [40,35]. An odd count makes get(j + 1) throw.
      for (int j = 0; j < parsedValues.size(); j++, j++) {
        evenList.add(parsedValues.get(j));
        oddList.add(parsedValues.get(j + 1));
      }
    }
    // Runs even when the prefix does not match, so the UI is then notified with an empty list.
    List igpsUnsolicList = getIGPSUnsolicList(evenList, oddList);
    if (m_objIGPSInfoUIHandler != null) {
      m_objIGPSInfoUIHandler.notify(igpsUnsolicList);
    }
  }

  /***************************************************************************
   * Returns the shared instance, creating it on first use.
   * 
   * @return IGPSINFOEventHandler
   **************************************************************************/
  public static synchronized IGPSINFOEventHandler getInstance() {
    if (s_objIGPSInfoEventHandler == null) {
      s_objIGPSInfoEventHandler = new IGPSINFOEventHandler();
    }
    return s_objIGPSInfoEventHandler;
  }

  /**
   * Sets the UI handler receiving parsed lists; until it is set, processEvent parses but notifies
   * no one.
   */
  public void init(IGPSInfoUIHandler objIGPSInfoUIHandler) {
    m_objIGPSInfoUIHandler = objIGPSInfoUIHandler;
  }

  /***************************************************************************
   * Builds IGPSInfoUnsolic objects from matching satellite id and signal
   * strength lists.
   * 
   * @param evenList satellite ids
   * @param oddList signal strengths
   * @return list of IGPSInfoUnsolic
   **************************************************************************/
  private List getIGPSUnsolicList(List evenList, List oddList) {
    List igpsUnsolicObjList = new ArrayList();
    // Lists of unequal size give an empty result rather than a partial one.
    if (evenList.size() == oddList.size()) {
      int nSatId = -1;
      int nSignalStrength = -1;

      for (int m = 0; m < evenList.size(); m++) {
        nSatId = ((Integer) evenList.get(m)).intValue();
        nSignalStrength = ((Integer) oddList.get(m)).intValue();
        igpsUnsolicObjList.add(new IGPSInfoUnsolic(m_nGPSStatus, nSatId, nSignalStrength));
      }

    }
    return igpsUnsolicObjList;
  }
}
