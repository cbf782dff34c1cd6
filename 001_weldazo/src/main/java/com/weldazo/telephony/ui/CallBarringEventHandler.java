/*
 * Turns actions on the call barring tab into CLCKInfo requests, sends them through
 * CallBarringServiceHandler, shows the outcome in dialogs and caches each result in the tab's
 * per-class settings maps. actionPerformed reads the selected class and the barring PIN, checks
 * the connection, picks a facility code and a mode from the action command, then hands the request
 * to sendRequest. sendRequest turns the service's checked exceptions into on-screen messages and a
 * null return, which every caller treats as already reported. "CurrentValues" starts a worker
 * thread that queries four facilities in turn and passes each reply to updateUI, which refreshes
 * the tab. saveCallForwardingSettingsInMemory picks one of the four maps by class string and keys
 * entries by facility code.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.bo.CLCKInfo;
import com.weldazo.telephony.bo.TELClassX;
import com.weldazo.telephony.service.CallBarringServiceHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class implements ActionListener. It handles the events raised by various actions on the
 * CallBarringTab UI.
 *
 */
public class CallBarringEventHandler implements ActionListener {
   /**
    * A reference to the CallBarringTab object.
    *
    */
   public CallBarringTab m_callBarringTab;

   /**
    * A reference to the CallBarringServiceHandler object.
    *
    */
   private CallBarringServiceHandler m_callBarringSH;

   /**
    * HashMap for ScreenLabels
    */
   private Map m_screenLabelsHashMap;

   /**
    * LogController - for logging
    */
   private static LogController s_LogController = getLogger();

   /**
    * JFrame instance
    */
   JFrame launchPadFrame = LaunchPad.getLaunchPadFrame();

   /**
    * Constructs a CallBarringEventHandler object.
    *
    */
   public CallBarringEventHandler(CallBarringTab p_callBarringTab) {
      // One service handler serves every request this listener sends, both from the action
      // branches and from the CurrentValues worker thread.
      m_callBarringSH = new CallBarringServiceHandler();
      m_callBarringTab = p_callBarringTab;
      // Load the screen labels of the call barring tab
      try {
         // Labels come from the "callbarring" screen resource. If loading fails, the exception
         // text is shown and the field keeps its default null. The dialogs below read their title
         // and message text from this map.
         m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("callbarring");
      } catch (MissingResourceException me) {
         MessageHandler.displayMessage(me.getMessage());
      } catch (FileNotFoundException me) {
         MessageHandler.displayMessage(me.getMessage());
      }
   }


   /**
    * Handles the actions raised on the CallBarringTab UI.
    *
    */
   public void actionPerformed(ActionEvent p_evt) {
      System.out.println("In CallBarringEventHandler " + p_evt.getActionCommand());
      // The selected TELClassX supplies the class string. It is copied into every request and
      // later decides which settings map the result is stored in.
      TELClassX classXObj = (TELClassX) CallBarringTab.s_stTelNumComboBox.getSelectedItem();
      String classX = classXObj.getClassX();
      // getPassword returns a char array, so it is wrapped in a String because CLCKInfo takes the
      // PIN as text.
      String barrPin = (new String(CallBarringTab.s_stBarringPinPasswordField.getPassword()));

      ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");

      // Mode "0" is the default and means disable. The toggle branches switch it to "1" when their
      // checkbox is ticked, and the status queries use "2".
      String mode = "0";

      // First check connection is available or not
      if (!p_evt.getActionCommand().equals("Cancel") && !StartupManager.isConnectionAvailable()) {
         MessageHandler.displayMessage("CIF_0002");
         return;
      }

      // Each of the four toggle branches follows the same order: wait cursor, log the request to
      // both the "event" and "network" logs, build a CLCKInfo with its facility code, send it,
      // report the result, restore the cursor.
      if (p_evt.getActionCommand().equals("BarrAllOut")) {
         m_callBarringTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
         if (CallBarringTab.s_stBarrAllOutCB.isSelected()) {
            mode = "1";
            s_LogController.addLogMsg("event", "info",
                "User has requested to enable the \"Barr All Outgoing Calls\" facility");
            s_LogController.addLogMsg("network", "info",
                "User has requested to enable the \"Barr All Outgoing Calls\" facility");
         } else {
            s_LogController.addLogMsg("event", "info",
                "User has requested to disable the \"Barr All Outgoing Calls\" facility");
            s_LogController.addLogMsg("network", "info",
                "User has requested to disable the \"Barr All Outgoing Calls\" facility");
         }

         // Arguments are facility, mode, PIN and class. For example, a ticked box with class "1"
         // gives CLCKInfo("AO", "1", pin, "1").
         CLCKInfo clckInfo = new CLCKInfo("AO", mode, barrPin, classX);

         UTResponse response = sendRequest(clckInfo);

         // A null response means sendRequest already displayed the exception text, so only the
         // cursor needs restoring.
         if (response == null) {
            m_callBarringTab.setCursor(null);
            return;
         }

         if (response.hasErrors()) {
            MessageHandler.displayMessage((String) response.getError());
         } else {
            Object obj = response.getResponse();

            // Only a String reply is handled as the result of a set request. The request is cached
            // before the reply is compared with "ok", so any String reply stores it.
            if (obj instanceof String) {
               String okResponse = (String) obj;
               saveCallForwardingSettingsInMemory(clckInfo, clckInfo.getClassX(), "AO");

               // The reply is trimmed and compared ignoring case, so " OK " also counts as
               // success.
               if (okResponse.trim().equalsIgnoreCase("ok")) {
                  // When enabling, the dialog uses the "success" label; when disabling, it uses
                  // the "failure" label. Both use the "info" title and the Info.gif icon.
                  if (mode.equals("1")) {
                     JOptionPane.showMessageDialog(m_callBarringTab.getTelephonyWindow(),
                         (String) m_screenLabelsHashMap.get("success"),
                         (String) m_screenLabelsHashMap.get("info"), JOptionPane.INFORMATION_MESSAGE,
                         icon);
                  } else {
                     JOptionPane.showMessageDialog(m_callBarringTab.getTelephonyWindow(),
                         (String) m_screenLabelsHashMap.get("failure"),
                         (String) m_screenLabelsHashMap.get("info"), JOptionPane.INFORMATION_MESSAGE,
                         icon);
                  }
               }

            }
         }

         // Reached on every path except the early null return, which restores the cursor itself.
         m_callBarringTab.setCursor(null);
      }
      // Enable/Disable Outgoing except to home country
      else if (p_evt.getActionCommand().equals("BarrAllOutIntrn")) {
         // Same sequence as the "AO" branch, with facility code "OX" and state taken from
         // s_stBarrAllOutInternCB.
         m_callBarringTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
         if (CallBarringTab.s_stBarrAllOutInternCB.isSelected()) {
            s_LogController.addLogMsg("event", "info",
                "User has requested to enable the \"Barr Outgoing International Calls except to Home Country\" facility");
            s_LogController.addLogMsg("network", "info",
                "User has requested to enable the \"Barr Outgoing International Calls except to Home Country\" facility");
            mode = "1";
         } else {
            s_LogController.addLogMsg("event", "info",
                "User has requested to disable the \"Barr Outgoing International Calls except to Home Country\" facility");
            s_LogController.addLogMsg("network", "info",
                "User has requested to disable the \"Barr Outgoing International Calls except to Home Country\" facility");
         }

         // The request is built from the checkbox state after the click, so mode "1" asks the
         // service to turn the facility on.
         CLCKInfo clckInfo = new CLCKInfo("OX", mode, barrPin, classX);

         UTResponse response = sendRequest(clckInfo);

         if (response == null) {
            m_callBarringTab.setCursor(null);
            return;
         }

         if (response.hasErrors()) {
            MessageHandler.displayMessage((String) response.getError());
         } else {
            Object obj = response.getResponse();

            if (obj instanceof String) {
               saveCallForwardingSettingsInMemory(clckInfo, clckInfo.getClassX(), "OX");

               String okResponse = (String) obj;

               if (okResponse.trim().equalsIgnoreCase("ok")) {
                  if (mode.equals("1")) {
                     JOptionPane.showMessageDialog(m_callBarringTab.getTelephonyWindow(),
                         (String) m_screenLabelsHashMap.get("success"),
                         (String) m_screenLabelsHashMap.get("info"), JOptionPane.INFORMATION_MESSAGE,
                         icon);
                  } else {
                     JOptionPane.showMessageDialog(m_callBarringTab.getTelephonyWindow(),
                         (String) m_screenLabelsHashMap.get("failure"),
                         (String) m_screenLabelsHashMap.get("info"), JOptionPane.INFORMATION_MESSAGE,
                         icon);
                  }
               }

            }
         }

         m_callBarringTab.setCursor(null);
      }
      // Enable/ Disable Incoming Calls when roaming outside home country
      else if (p_evt.getActionCommand().equals("BarrAllInRoam")) {
         // Same sequence again, with facility code "IR" and state taken from
         // s_stBarrIncomingRoamingCB.
         m_callBarringTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
         if (CallBarringTab.s_stBarrIncomingRoamingCB.isSelected()) {
            s_LogController.addLogMsg("event", "info",
                "User has requested to enable the \"Barr Incoming Calls when Roaming outside the home country\" facility");
            s_LogController.addLogMsg("network", "info",
                "User has requested to enable the \"Barr Incoming Calls when Roaming outside the home country\" facility");
            mode = "1";
         } else {
            s_LogController.addLogMsg("event", "info",
                "User has requested to disable the \"Barr Incoming Calls when Roaming outside the home country\" facility");
            s_LogController.addLogMsg("network", "info",
                "User has requested to disable the \"Barr Incoming Calls when Roaming outside the home country\" facility");
         }

         CLCKInfo clckInfo = new CLCKInfo("IR", mode, barrPin, classX);

         UTResponse response = sendRequest(clckInfo);

         if (response == null) {
            m_callBarringTab.setCursor(null);
            return;
         }

         if (response.hasErrors()) {
            MessageHandler.displayMessage((String) response.getError());
         } else {
            Object obj = response.getResponse();

            if (obj instanceof String) {
               saveCallForwardingSettingsInMemory(clckInfo, clckInfo.getClassX(), "IR");

               String okResponse = (String) obj;

               if (okResponse.trim().equalsIgnoreCase("ok")) {
                  if (mode.equals("1")) {
                     JOptionPane.showMessageDialog(m_callBarringTab.getTelephonyWindow(),
                         (String) m_screenLabelsHashMap.get("success"),
                         (String) m_screenLabelsHashMap.get("info"), JOptionPane.INFORMATION_MESSAGE,
                         icon);
                  } else {
                     JOptionPane.showMessageDialog(m_callBarringTab.getTelephonyWindow(),
                         (String) m_screenLabelsHashMap.get("failure"),
                         (String) m_screenLabelsHashMap.get("info"), JOptionPane.INFORMATION_MESSAGE,
                         icon);
                  }
               }

            }
         }

         m_callBarringTab.setCursor(null);
      }
      // Enable/ Disable All Incoming Calls
      else if (p_evt.getActionCommand().equals("BarrAllIn")) {
         // Same sequence again, with facility code "AI" and state taken from s_stBarrIncomingCB.
         m_callBarringTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
         if (CallBarringTab.s_stBarrIncomingCB.isSelected()) {
            s_LogController.addLogMsg("event", "info",
                "User has requested to enable the \"Barr All Incoming Calls\" facility");
            s_LogController.addLogMsg("network", "info",
                "User has requested to enable the \"Barr All Incoming Calls\" facility");
            mode = "1";
         } else {
            s_LogController.addLogMsg("event", "info",
                "User has requested to disable the \"Barr All Incoming Calls\" facility");
            s_LogController.addLogMsg("network", "info",
                "User has requested to disable the \"Barr All Incoming Calls\" facility");
         }

         CLCKInfo clckInfo = new CLCKInfo("AI", mode, barrPin, classX);

         UTResponse response = sendRequest(clckInfo);

         if (response == null) {
            m_callBarringTab.setCursor(null);
            return;
         }

         if (response.hasErrors()) {
            MessageHandler.displayMessage((String) response.getError());
         } else {
            Object obj = response.getResponse();

            if (obj instanceof String) {
               saveCallForwardingSettingsInMemory(clckInfo, clckInfo.getClassX(), "AI");

               String okResponse = (String) obj;

               if (okResponse.trim().equalsIgnoreCase("ok")) {
                  if (mode.equals("1")) {
                     JOptionPane.showMessageDialog(m_callBarringTab.getTelephonyWindow(),
                         (String) m_screenLabelsHashMap.get("success"),
                         (String) m_screenLabelsHashMap.get("info"), JOptionPane.INFORMATION_MESSAGE,
                         icon);
                  } else {
                     JOptionPane.showMessageDialog(m_callBarringTab.getTelephonyWindow(),
                         (String) m_screenLabelsHashMap.get("failure"),
                         (String) m_screenLabelsHashMap.get("info"), JOptionPane.INFORMATION_MESSAGE,
                         icon);
                  }
               }

            }
         }

         m_callBarringTab.setCursor(null);
      }
      // Disable All Barring services
      else if (p_evt.getActionCommand().equals("CancelBarr")) {
         // Only a ticked box sends a request; unticking it does nothing, not even a cursor change.
         if (CallBarringTab.s_stCancelBarrCB.isSelected()) {
            m_callBarringTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            mode = "0";
            s_LogController.addLogMsg("event", "info",
                "User has requested to disable All Barring services ");
            s_LogController.addLogMsg("network", "info",
                "User has requested to disable All Barring services ");

            // Facility "AB" is always sent with mode "0", whatever the other checkboxes show.
            CLCKInfo clckInfo = new CLCKInfo("AB", mode, barrPin, classX);

            UTResponse response = sendRequest(clckInfo);

            if (response == null) {
               m_callBarringTab.setCursor(null);
               return;
            }

            if (response.hasErrors()) {
               MessageHandler.displayMessage((String) response.getError());
            } else {
               Object obj = response.getResponse();

               if (obj instanceof String) {
                  // The result is cached under the key "AB", apart from the four single-facility
                  // entries.
                  saveCallForwardingSettingsInMemory(clckInfo, clckInfo.getClassX(), "AB");

                  String okResponse = (String) obj;

                  if (okResponse.trim().equalsIgnoreCase("ok")) {
                     if (mode.equals("1")) {
                        JOptionPane.showMessageDialog(m_callBarringTab.getTelephonyWindow(),
                            (String) m_screenLabelsHashMap.get("cancelBarrLog "),
                            (String) m_screenLabelsHashMap.get("info"),
                            JOptionPane.INFORMATION_MESSAGE, icon);

                     }
                  }

               }
            }

            m_callBarringTab.setCursor(null);
         }
      } else if (p_evt.getActionCommand().equals("Cancel")) {
         // Closes the telephony window with no network call, which is why this command skips the
         // connection check.
         m_callBarringTab.getTelephonyWindow().close();
      }

      // Refresh Service current values
      if (p_evt.getActionCommand().equals("CurrentValues")) {
         if (!StartupManager.isConnectionAvailable()) {
            MessageHandler.displayMessage("CIF_0002");
            return;
         }

         // The wait cursor is set here on the calling thread and cleared by the worker thread once
         // all four queries have finished.
         m_callBarringTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));

         // The four round trips run on a separate thread, so actionPerformed returns at once
         // instead of waiting for them.
         Thread readCLCKStatuThread = new Thread() {
               public void run() {
                  /*
                   * BarrAllOut(AO)
                   */
                  CLCKInfo clckInfo = null;
                  UTResponse res = null;

                  // Mode "2" with an empty PIN is the status query. classX is captured from the
                  // enclosing method, so every query uses the class selected when the button was
                  // pressed.
                  clckInfo = new CLCKInfo("AO", "2", "", classX);
                  // Queries run one after another, and each reply is applied before the next is
                  // sent. A null reply makes updateUI return early, and the next query still goes
                  // out.
                  res = sendRequest(clckInfo);

                  updateUI(res, clckInfo);

                  clckInfo = new CLCKInfo("OX", "2", "", classX);
                  res = sendRequest(clckInfo);
                  updateUI(res, clckInfo);

                  clckInfo = new CLCKInfo("IR", "2", "", classX);
                  res = sendRequest(clckInfo);
                  updateUI(res, clckInfo);

                  clckInfo = new CLCKInfo("AI", "2", "", classX);
                  res = sendRequest(clckInfo);
                  updateUI(res, clckInfo);

                  // Runs after the fourth updateUI, unless an unchecked exception ends the thread
                  // first.
                  m_callBarringTab.setCursor(null);
               }
            };

         readCLCKStatuThread.start();
      }
   }

   /**
    * Only UTStateFatalException, TimeOutException, ConnectionException and BusinessException are
    * caught. Each shows its message and leaves the result null; any other exception propagates to
    * the caller.
    */
   final UTResponse sendRequest(CLCKInfo clckInfo) {
      UTResponse utResponse = null;

      try {
         utResponse = m_callBarringSH.processService(clckInfo);
      } catch (UTStateFatalException e) {
         MessageHandler.displayMessage(e.getMessage());
      } catch (TimeOutException e) {
         MessageHandler.displayMessage(e.getMessage());
      } catch (ConnectionException e) {
         MessageHandler.displayMessage(e.getMessage());
      } catch (BusinessException e) {
         MessageHandler.displayMessage(e.getMessage());
      }

      return utResponse;
   }

   /**
    * Applies one status reply. A List reply carries the current CLCKInfo entries; each is cached
    * and pushed to the tab. A String reply caches the request object itself, with its mode "2" and
    * empty PIN.
    */
   final void updateUI(UTResponse response, CLCKInfo reqCLCKInfo) {
      // The requested facility code is read first, because it is used to tag the returned entries
      // and as their map key.
      String reason = reqCLCKInfo.getFacility();
      reqCLCKInfo.getStatus();
      CLCKInfo info = null;

      if (response == null) {
         return;
      }

      // An error reply is shown to the user and nothing is cached for that facility.
      if (response.hasErrors()) {
         MessageHandler.displayMessage((String) response.getError());
      } else {
         Object obj = response.getResponse();

         if (!(obj instanceof String)) {
            // Any reply that is not a String is cast to a List, and each element is cast to
            // CLCKInfo.
            List clckInfoList = (List) response.getResponse();

            Iterator it = clckInfoList.iterator();

            while (it.hasNext()) {
               info = (CLCKInfo) it.next();
               // The facility is overwritten with the requested code, so the map key, the stored
               // object and the refresh call all agree.
               info.setFacility(reason);
               // Entries for the same class and facility replace one another, so if the list holds
               // several entries for one class, the last one stays in the map.
               saveCallForwardingSettingsInMemory(info, info.getClassX(), reason);

               // refresh is called once per returned entry, in list order.
               m_callBarringTab.refresh(info, reason);
            }

            return;
         } else {
            System.out.println("RESPONSE IS OKKKKKKKKK");
            saveCallForwardingSettingsInMemory(reqCLCKInfo, reqCLCKInfo.getClassX(), reason);
         }
      }
   }

   /**
    * Runs once during static initialisation. If getLogController throws IOException, the exception
    * is dropped and null is returned, so class loading still succeeds.
    */
   private static LogController getLogger() {
      LogController logController = null;

      try {
         logController = LogController.getLogController();
      } catch (IOException ioe) {
      }

      return logController;
   }

   /**
    * The class string picks the map: "1" voice, "2" data, "4" FAX, "8" SMS. Any other value stores
    * nothing. The key is the facility code, so each map keeps one latest entry per facility; for
    * example, class "4" with reason "IR" replaces the "IR" entry in m_FAXSettingsMap.
    */
   private void saveCallForwardingSettingsInMemory(CLCKInfo info, String classX, String reason) {
      // Save current settings for the service in memory
      if (classX.equalsIgnoreCase("1")) {
         m_callBarringTab.m_voiceSettingsMap.put(reason, info);
      } else if (classX.equalsIgnoreCase("2")) {
         m_callBarringTab.m_dataSettingsMap.put(reason, info);
      } else if (classX.equalsIgnoreCase("4")) {
         m_callBarringTab.m_FAXSettingsMap.put(reason, info);
      } else if (classX.equalsIgnoreCase("8")) {
         m_callBarringTab.m_SMSSettingsMap.put(reason, info);
      }
   }
}
