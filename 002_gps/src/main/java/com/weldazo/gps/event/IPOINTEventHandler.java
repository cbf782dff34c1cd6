/*
 * Reacts to an _IPOINT notification by switching the terminal into or out of the exit-pointing
 * state on a worker thread. processEvent loads the pointing-screen labels, stores the notification
 * and starts the thread. run then cuts the text down to its first field and acts only on "1" or
 * "0". On "1" it asks the terminal for its registration status and updateMMI redraws the status
 * zone, tab icons and registration label, then records the result. On "0" it restores the map,
 * buttons, tooltips and status zone for pointing. State is shared with the other GPS screens
 * through the MapHandler flags and the MapListener coordinates.
 */
package com.weldazo.gps.event;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.service.GPSRequestProcessor;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.service.RegistrationStatusRecorder;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.PointingSequenceUI;
import com.weldazo.gps.ui.RegistrationStatusUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.event.AttemptingRegistrationThread;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.service.StringUtilities;

import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Each instance serves only one notification, because processEvent calls start and a Thread cannot
 * be started a second time.
 */
public class IPOINTEventHandler extends Thread implements EventHandler {

  private ClassLoader classLoader = this.getClass().getClassLoader();

  private String m_strParsedResponse;

  private String m_strReceivedData;
  /**
   * Labels of the MainPointingScreen resource, filled by getScreenMap. The field keeps its
   * previous value, null at first, if that lookup throws, and the "0" branch reads tooltip text
   * from it.
   */
  private HashMap m_hmScreenLabels;

  /**
   * The notification is passed from processEvent to run. It is written before start, so the new
   * thread sees it.
   */
  Object obj = null;

  /**
   * Looked up once, when the handler is built, from the launch pad's menu zone. It is disabled on
   * "1" and enabled again on "0".
   */
  JMenuItem jMenuItem = (LaunchPad.getMenuZone().getMenuItem("Exit Pointing"));

  LaunchTab m_launchTab = LaunchTab.getLaunchTab();

  /**
   * Shared logger for every error path. It is null when LogController cannot be obtained, because
   * getLogger swallows the exception.
   */
  static LogController m_logController = getLogger();

  static LogController getLogger() {
    LogController logCont = null;
    try {
      logCont = LogController.getLogController();
    } catch (Exception ioe) {
    }
    return logCont;
  }

  public void processEvent(Object objObject) {
    // The labels are loaded on the calling thread before the worker starts, so run can read them.
    getScreenMap();
    obj = objObject;
    start();
  }

  public void run() {

    m_strReceivedData = (String) obj;
    m_strParsedResponse = StringUtilities.removeBeginNewLine(m_strReceivedData);
    m_strParsedResponse = StringUtilities.removeEndNewLine(m_strParsedResponse);
    m_strParsedResponse = StringUtilities.removeEndOK(m_strParsedResponse);

    if (m_strParsedResponse.startsWith("_IPOINT:")) {
      // Keeps only the first field after the colon, trimmed: "_IPOINT: 1,7" yields "1", and
      // "_IPOINT: 0" with no comma yields "0". Any other value leaves the UI untouched.
      if (m_strParsedResponse.indexOf(",") != -1) {
        m_strParsedResponse = m_strParsedResponse.substring(m_strParsedResponse.indexOf(":") + 1, m_strParsedResponse
            .indexOf(","));
        m_strParsedResponse = m_strParsedResponse.trim();
      }
      else {
        m_strParsedResponse = m_strParsedResponse.substring(m_strParsedResponse.indexOf(":") + 1);
        m_strParsedResponse = m_strParsedResponse.trim();

      }

      if (m_strParsedResponse.equals("1")) {

        // Enters the exit-pointing state: the MapHandler flags are set, the GPS icon is required
        // and the Exit Pointing menu item is disabled until a "0" arrives.
        MapHandler.setUTExitPointingMode(true);
        MapHandler.setIsGPSIconRequired(true);
        jMenuItem.setEnabled(false);
        MapHandler.setIsExitPointingFlag(true);

        PointingMainUI.removeMouseListeners();
        MapHandler.setUTExitPointingMode(true);

        try {
          String strUTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo()
              .getUTName();

          // Registration status is requested for the terminal named in the session. An error
          // response goes to MessageHandler under the network category, and the UI is then not
          // updated.
          GPSRequestProcessor gpsRequestProcessor = new GPSRequestProcessor(strUTName, "GetRegStatus");

          UTResponse utResponse = gpsRequestProcessor.gpsRequest(null);
          if (utResponse.hasErrors()) {
            MessageHandler.displayMessage((String) utResponse.getError(), "network");
          }
          else {
            String regStatus = (String) utResponse.getResponse();
            updateMMI(regStatus);

          }
        }
        catch (UTStateFatalException ufe) {
          m_logController.addLogMsg("event", "error", ufe.getMessage());
        }
        catch (TimeOutException toe) {
          m_logController.addLogMsg("event", "error", toe.getMessage());
        }
        catch (ConnectionException ce) {
          m_logController.addLogMsg("event", "error", ce.getMessage());
        }
        catch (BusinessException be) {
          m_logController.addLogMsg("event", "error", be.getMessage());
        }
      }
      else if (m_strParsedResponse.equals("0")) {

        // Leaves the exit-pointing state. It clears the flags set on "1", enables the menu item
        // and pointing buttons again, and tells the launch tab the terminal is detached.
        MapHandler.setUTExitPointingMode(false);
        MapHandler.setIsGPSIconRequired(false);
        jMenuItem.setEnabled(true);
        MapHandler.setIsExitPointingFlag(false);
        m_launchTab.notifyUTDetached();
        MapHandler.setUTExitPointingMode(false);
        PointingMainUI.m_RegisterNetworkButton.setEnabled(true);
        PointingMainUI.setEnabledExitPointingButton(true);
        // Both pointing screens take the exit-pointing tooltip from the label map loaded in
        // processEvent.
        PointingMainUI
            .updateRegistrationButtontoolTip(m_hmScreenLabels.get("tooltipExitPointing").toString(), true);
        PointingSequenceUI.updateRegistrationButtontoolTip(m_hmScreenLabels.get("tooltipExitPointing").toString(),
            true);
        // The pointer is redrawn at the last map click that MapListener kept.
        int xCoord = MapListener.getXCoord();
        int yCoord = MapListener.getYCoord();

        // All status-zone updates are skipped when the launch pad has no status zone.
        if (LaunchPad.getStatusZone() != null) {
          PointingMainUI.setPointerImage(xCoord, yCoord);
          LaunchPad.getStatusZone().redisplayGPSLabel();
          LaunchPad.getStatusZone().revertSignalDisplayPanel();
          LaunchPad.getStatusZone().setStatusInfo(
              new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/Point.gif")),
              getMessage("GPS_0004"));
        }

        ImageIcon icon = new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/BaseMap.png"));
        MapHandler.disableSpoofing();
      }
    }
  }

  /**
   * Maps the terminal's registration status code to UI changes. Codes 1 and 5 count as registered:
   * the exit-pointing flag is set, tab icons are refreshed, m_viewConnButton is enabled and the
   * pointer is redrawn, and the status zone shows the Ready icon with the signal panel. Codes 0,
   * 2, 3 and 4 count as unregistered: the terminal is marked detached, the Registering icon is
   * shown, the label reads Unregistered and an AttemptingRegistrationThread is started. Each code
   * takes its text from message REG_n.
   */
  private void updateMMI(String strRegStatus) {
    int regStatus = -1;
    String strRegStatusMessage = "";
    ImageIcon icon = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/Registering.gif"));
    ImageIcon registeredIcon = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/Ready.gif"));
    ImageIcon regionIcon = new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/BaseMap.png"));

    try {
      // A non-numeric status leaves -1, which matches no case. Only the final recording then runs,
      // with an empty message.
      regStatus = Integer.parseInt(strRegStatus);
    }
    catch (Exception e) {
      // ignore
    }

    RegistrationStatusUI registered = new RegistrationStatusUI();
    JPanel registeredPanel;
    int xCoord;
    int yCoord;
    switch (regStatus) {
    case 0:
      strRegStatusMessage = getMessage("REG_0");
      MapHandler.setIsExitPointingFlag(false);
      m_launchTab.notifyUTDetached();
      MapHandler.setRegStatus(strRegStatusMessage);
      if (LaunchPad.getStatusZone() != null) {
        LaunchPad.getStatusZone().revertSignalDisplayPanel();
        LaunchPad.getStatusZone().setStatusInfo(icon, strRegStatusMessage);
      }

      RegistrationStatusUI.m_registrationStatus.setText("Unregistered");
      new Thread(new AttemptingRegistrationThread()).start();
      break;

    case 1:
      strRegStatusMessage = getMessage("REG_1");
      MapHandler.setRegStatus(strRegStatusMessage);
      MapHandler.setIsExitPointingFlag(true);
      m_launchTab.refreshIcons();
      m_launchTab.m_viewConnButton.setEnabled(true);

      registeredPanel = registered.getMainRegistrationPanel();
      xCoord = MapListener.getXCoord();
      yCoord = MapListener.getYCoord();
      if (LaunchPad.getStatusZone() != null) {
        PointingMainUI.setPointerImage(xCoord, yCoord);
        LaunchPad.getStatusZone().updateSignalDisplayPanel();
        LaunchPad.getStatusZone().hideGPSLabel();
        LaunchPad.getStatusZone().setStatusInfo(registeredIcon, strRegStatusMessage);

      }
      break;

    case 2:
      strRegStatusMessage = getMessage("REG_2");
      MapHandler.setRegStatus(strRegStatusMessage);
      MapHandler.setIsExitPointingFlag(false);
      m_launchTab.notifyUTDetached();
      if (LaunchPad.getStatusZone() != null) {
        LaunchPad.getStatusZone().revertSignalDisplayPanel();
        LaunchPad.getStatusZone().setStatusInfo(icon, strRegStatusMessage);

      }

      RegistrationStatusUI.m_registrationStatus.setText("Unregistered");
      new Thread(new AttemptingRegistrationThread()).start();
      break;

    case 3:
      strRegStatusMessage = getMessage("REG_3");
      MapHandler.setRegStatus(strRegStatusMessage);
      MapHandler.setIsExitPointingFlag(false);
      m_launchTab.notifyUTDetached();
      if (LaunchPad.getStatusZone() != null) {
        LaunchPad.getStatusZone().revertSignalDisplayPanel();
        LaunchPad.getStatusZone().setStatusInfo(icon, strRegStatusMessage);

      }

      RegistrationStatusUI.m_registrationStatus.setText("Unregistered");
      new Thread(new AttemptingRegistrationThread()).start();
      break;

    case 4:
      strRegStatusMessage = getMessage("REG_4");
      MapHandler.setRegStatus(strRegStatusMessage);
      MapHandler.setIsExitPointingFlag(false);
      m_launchTab.notifyUTDetached();
      if (LaunchPad.getStatusZone() != null) {
        LaunchPad.getStatusZone().revertSignalDisplayPanel();
        LaunchPad.getStatusZone().setStatusInfo(icon, strRegStatusMessage);

      }

      RegistrationStatusUI.m_registrationStatus.setText("Unregistered");
      new Thread(new AttemptingRegistrationThread()).start();
      break;

    case 5:
      strRegStatusMessage = getMessage("REG_5");
      MapHandler.setIsExitPointingFlag(true);
      m_launchTab.refreshIcons();
      m_launchTab.m_viewConnButton.setEnabled(true);
      MapHandler.setRegStatus(strRegStatusMessage);

      registered = new RegistrationStatusUI();
      registeredPanel = registered.getMainRegistrationPanel();
      xCoord = MapListener.getXCoord();
      yCoord = MapListener.getYCoord();
      if (LaunchPad.getStatusZone() != null) {
        PointingMainUI.setPointerImage(xCoord, yCoord);
        LaunchPad.getStatusZone().updateSignalDisplayPanel();
        LaunchPad.getStatusZone().hideGPSLabel();
        LaunchPad.getStatusZone().setStatusInfo(registeredIcon, strRegStatusMessage);
      }
      break;
    }
    // Runs for every status and records the raw string as received together with the message
    // chosen above.
    RegistrationStatusRecorder.recordStatus(strRegStatus, strRegStatusMessage);
  }

  /**
   * Returns the text for a message code, or an empty string after logging when the lookup throws.
   */
  private String getMessage(String msgCode) {
    String str = "";
    try {
      str = MessageController.getMessage(msgCode);
    }
    catch (Exception e) {
      m_logController.addLogMsg("event", "error", e.getMessage());
    }
    return str;
  }

  private void getScreenMap() {
    try {
      m_hmScreenLabels = (HashMap) ScreenResourceManager.getScreenElements("MainPointingScreen");
    }
    catch (Exception e) {
      m_logController.addLogMsg("event", "error", e.getMessage());
    }
  }

}
