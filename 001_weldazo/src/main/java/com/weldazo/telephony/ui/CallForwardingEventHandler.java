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
import com.weldazo.telephony.bo.CCFCInfo;
import com.weldazo.telephony.bo.TELClassX;
import com.weldazo.telephony.service.CallForwardServiceHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 *  This is Event handler class for response to User's Request. 
 */

public class CallForwardingEventHandler implements ActionListener {
    /** reference of the class CallForwardingTab */
    CallForwardingTab m_callForwardingTab;
    /** reference of the Call Forwarding Service Handler */
    CallForwardServiceHandler m_callForwardSH;
    /**Reference to the screen labels hash map for callForward screen*/
    private Map m_screenLabelsHashMap;
    /** Handler to the log service to log the messages */
    private static LogController s_LogController = getLogger();
    
    /**
     * Info icon passed to every information dialog this handler opens; ImageIcon(String) treats
     * the argument as a file path, so it is resolved against the working directory rather than
     * looked up on the classpath.
     */
    ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
    /**
     * Constructor of the Call forwarding event handling class
     * 
     * @param callForwardingTab reference of CallForwardingTab class
     */
    public CallForwardingEventHandler(CallForwardingTab callForwardingTab) {
        // The tab reference is kept because every command reads the tab's input fields and every
        // successful request writes into its settings maps.
        m_callForwardingTab = callForwardingTab;
        // Each handler creates its own service handler, used both for the apply requests and for
        // the background interrogations.
        m_callForwardSH = new CallForwardServiceHandler();
        try{
            // The labels for the "callForward" screen supply the dialog texts looked up under
            // "enter_phone", "callfor_updated" and "info". If loading fails with either exception
            // below, the message is shown, the map stays null and the handler is still
            // constructed.
            m_screenLabelsHashMap=ScreenResourceManager.getScreenElements("callForward");
        }catch(FileNotFoundException fnfe){
            // The failure is only reported through MessageHandler, so construction continues with
            // no labels loaded.
            MessageHandler.displayMessage(fnfe.getMessage());
        }catch(MissingResourceException mre){
            MessageHandler.displayMessage(mre.getMessage());
        }
    }
    /**
     * Handles the apply, cancel, read-current-values and radio button actions
     * of the call forwarding screen.
     * 
     * @param evt
     *            : action Performed event
     */
    public void actionPerformed(ActionEvent evt) {
    		// Every action but Cancel, the radio button toggles included, is refused while no
    		// connection is available; only the message "CIF_0002" is shown.
    		if(!evt.getActionCommand().equals("Cancel") && !StartupManager.isConnectionAvailable()){
                // Returns before the service class is read, so nothing is sent and no field is
                // changed.
                MessageHandler.displayMessage("CIF_0002");
                return;
            }
        // The combo box's current item fixes the class for every request made by this call,
        // including the four background interrogations started below.
        TELClassX serviceType = (TELClassX) m_callForwardingTab.m_classXComboBox.getSelectedItem();

        // classX is captured by the anonymous background thread below, so it must stay effectively
        // final; assigning it again anywhere in this method would stop the code from compiling.
        String classX = serviceType.getClassX(); 

        // Number type: "129" without country code, "145" with a leading "+".
        // Mode: "3" registers the forwarding, "0" erases it, "2" interrogates it.
            try {
                // Divert-all apply uses reason "0". The enable and disable blocks are tested
                // separately, so the selected radio button decides which request is sent. With
                // neither button selected, nothing is sent and only the cursor is reset.
                if (evt.getActionCommand().equals("divertAllApply")) {
                    boolean enableSelected = CallForwardingTab.s_stDivertAllEnableRadioBtn.isSelected();
                    boolean disableSelected = CallForwardingTab.s_stDivertAllDisableRadioBtn.isSelected();
                    // The text is trimmed before the "+" test, so " +123" is sent as "+123" with
                    // type "145", not as a national number.
                    String divertToNum = m_callForwardingTab.m_divertAllTextField.getText().trim();
                    String reason = "0";
                    String type = "129";
                    if (divertToNum.startsWith("+")) {
                        type = "145";
                    }
                    if (enableSelected) {
                        // An empty number is refused before the wait cursor is set, so this early
                        // return leaves the cursor unchanged and sends nothing.
                        if (divertToNum.trim().equals("")) {
                            // The prompt and its title come from the screen labels; the dialog is
                            // modal, so this handler does nothing more until the user closes it.
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("enter_phone"),
                                    (String)m_screenLabelsHashMap.get("info"),
                                    JOptionPane.INFORMATION_MESSAGE,icon);                        
                      return;
                        }
                        m_callForwardingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        // Enabling sends mode "3" with the number, its type and the selected
                        // class; the time stays empty because only the not-answered branch fills
                        // it in.
                        CCFCInfo ccfcInfo = new CCFCInfo(reason, "3", divertToNum, type, classX, "");
                        // If processService throws one of the four exceptions caught at the end of
                        // the try, the rest of this branch is skipped and control goes straight to
                        // those catch blocks.
                        UTResponse utResponse = m_callForwardSH.processService(ccfcInfo);		
                        // An error response is written to both the "network" and "event" logs and
                        // its text shown; the in-memory settings keep whatever they held before.
                        if (utResponse.hasErrors()) {
                            s_LogController.addLogMsg("network", "info", "Failed to enable divert all calls telephony service ");
                            s_LogController.addLogMsg("event", "info", "Failed to enable divert all calls telephony service ");
                            // The error object is cast to String, so the service handler's error
                            // has to be text for it to be displayed.
                            String errMsg = (String) utResponse.getError();
                            MessageHandler.displayMessage(errMsg);
                        } else {
                            s_LogController.addLogMsg("network", "info",
                                    "Divert all calls telepohny service has been enabled and all calls will be diverted to " + divertToNum);
                            s_LogController.addLogMsg("event", "info",
                                    "Divert all calls telephony service has been enabled and all calls will be diverted to " + divertToNum);
                            // The success dialog is modal and comes before the save, so the
                            // in-memory update waits until the user dismisses it.
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("callfor_updated"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon); 
                            // Status "1" marks the reason as active before the object is filed
                            // under its reason key, so the stored copy reflects the change without
                            // another interrogation.
                            ccfcInfo.setStatus("1");
                            saveCallForwardingSettingsInMemory(ccfcInfo, classX, reason);
                        }
                    }
                    // Disabling sends mode "0" with empty number, type and time. It needs no
                    // number, so the text field is not checked here.
                    if (disableSelected) {
                        CCFCInfo ccfcInfo = new CCFCInfo(reason, "0", "", "", classX, "");
                        m_callForwardingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        UTResponse utResponse = m_callForwardSH.processService(ccfcInfo);
                        if (utResponse.hasErrors()) {
                            s_LogController.addLogMsg("network", "info", "Failed to disable divert all calls telephony service ");
                            s_LogController.addLogMsg("event", "info", "Failed to disable divert all calls telephony service ");
                            String errMsg = (String) utResponse.getError();
                            MessageHandler.displayMessage(errMsg);
                        } else {
                            s_LogController
                                    .addLogMsg("network", "info", "Divert all calls telephony service has been disabled ");
                            s_LogController.addLogMsg("event", "info", "Divert all calls telephony service has been disabled ");
                         JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("callfor_updated"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon);   
                            // Status "0" records the reason as inactive for the selected class
                            // once the network has accepted the request.
                            ccfcInfo.setStatus("0");
                            saveCallForwardingSettingsInMemory(ccfcInfo, classX, reason);
                        }
                    }
                    // Reached on every path through this branch that does not return early or
                    // throw, including the case where neither radio button was selected.
                    m_callForwardingTab.setCursor(null);
                } else if (evt.getActionCommand().equals("divertBusyApply")) {
                    // Busy apply follows the same sequence as divert-all, with reason "1" and the
                    // busy radio buttons and text field.
                    boolean enableSelected = CallForwardingTab.s_stDivertBusyEnableRadioBtn.isSelected();
                    boolean disableSelected = CallForwardingTab.s_stDivertBusyDisableRadioBtn.isSelected();
                    // A "+" prefix on the busy number again switches the type from "129" to "145".
                    String divertToNum = m_callForwardingTab.m_divertBusyTextField.getText().trim();
                    String reason = "1";
                    String type = "129";
                    if (divertToNum.startsWith("+")) {
                        type = "145";
                    }
                    if (enableSelected) {
                        if (divertToNum.trim().equals("")) {
                          JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("enter_phone"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon); 
                            return;
                        }
                        m_callForwardingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        // Example: number "0123" and class "1" give CCFCInfo("1", "3", "0123",
                        // "129", "1", "").
                        CCFCInfo ccfcInfo = new CCFCInfo(reason, "3", divertToNum, type, classX, "");
                        UTResponse utResponse = m_callForwardSH.processService(ccfcInfo);
                        if (utResponse.hasErrors()) {
                            s_LogController.addLogMsg("network", "info",
                                    "Failed to enable divert call if mobile busy telephony service");
                            s_LogController.addLogMsg("event", "info",
                                    "Failed to enable divert call if mobile busy telephony service");
                            String errMsg = (String) utResponse.getError();
                            MessageHandler.displayMessage(errMsg);
                        } else {
                            s_LogController.addLogMsg("network", "info",
                                    "Divert call if mobile is busy telephony service has been enabled ");
                            s_LogController.addLogMsg("event", "info",
                                    "Divert call if mobile busy telephony service has been enabled ");
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("callfor_updated"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon); 
                            ccfcInfo.setStatus("1");
                            saveCallForwardingSettingsInMemory(ccfcInfo, classX, reason);
                        }
                    }
                    if (disableSelected) {
                        // The busy disable request carries only reason "1", mode "0" and the
                        // class.
                        CCFCInfo ccfcInfo = new CCFCInfo(reason, "0", "", "", classX, "");
                        m_callForwardingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        UTResponse utResponse = m_callForwardSH.processService(ccfcInfo);
                        if (utResponse.hasErrors()) {
                            s_LogController.addLogMsg("network", "info",
                                    "Failed to disable divert call if mobile busy telephony service");
                            s_LogController.addLogMsg("event", "info",
                                    "Failed to disable divert call if mobile busy telephony service");
                            String errMsg = (String) utResponse.getError();
                            MessageHandler.displayMessage(errMsg);
                        } else {
                            s_LogController.addLogMsg("network", "info",
                                    "Divert call if mobile busy telephony service has been disabled");
                            s_LogController.addLogMsg("event", "info",
                                    "Divert call if mobile busy telephony service has been disabled");
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("callfor_updated"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon);  
                            ccfcInfo.setStatus("0");
                            saveCallForwardingSettingsInMemory(ccfcInfo, classX, reason);
                        }
                    }
                    m_callForwardingTab.setCursor(null);
                } else if (evt.getActionCommand().equals("divertNotAnsApply")) {
                    // Not-answered apply uses reason "2" and is the only apply branch that sends a
                    // time value.
                    boolean enableSelected = CallForwardingTab.s_stDivertNotAnsEnableRadioBtn.isSelected();
                    boolean disableSelected = CallForwardingTab.s_stDivertNotAnsDisableRadioBtn.isSelected();
                    String divertToNum = m_callForwardingTab.m_divertNotAnsTextField.getText().trim();
                    String type = "129";
                    String reason = "2";
                    String time = "20";
                    // The delay comes from the tab's seconds combo box and replaces the initial
                    // "20". It is sent only when enabling, because the disable request below
                    // passes an empty time.
                    time = (String) CallForwardingTab.m_secondsUnansComboBox.getSelectedItem();
                    if (divertToNum.startsWith("+")) {
                        type = "145";
                    }
                    if (enableSelected) {
                        if (divertToNum.trim().equals("")) {
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("enter_phone"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon); 
                            return;
                        }
                        m_callForwardingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        // Example: number "+123", class "1" and a combo box showing "30" give
                        // CCFCInfo("2", "3", "+123", "145", "1", "30").
                        CCFCInfo ccfcInfo = new CCFCInfo(reason, "3", divertToNum, type, classX, time);
                        UTResponse utResponse = m_callForwardSH.processService(ccfcInfo);
                        if (utResponse.hasErrors()) {
                            s_LogController.addLogMsg("network", "info", "Failed to enable divert call if not answered telephony service");
                            s_LogController.addLogMsg("event", "info", "Failed to enable divert call if not answered telephony service");
                            String errMsg = (String) utResponse.getError();
                            MessageHandler.displayMessage(errMsg);
                        } else {
                            s_LogController.addLogMsg("network", "info",
                                    "Divert a call if not answered telephony service  has been enabled.");
                            s_LogController.addLogMsg("event", "info",
                                    "Divert a call if not answered telephony service  has been enabled.");
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("callfor_updated"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon); 
                            ccfcInfo.setStatus("1");
                            saveCallForwardingSettingsInMemory(ccfcInfo, classX, reason);
                        }
                    }
                    if (disableSelected) {
                        // Disabling not-answered sends no delay, so the combo box value is ignored
                        // here.
                        CCFCInfo ccfcInfo = new CCFCInfo(reason, "0", "", "", classX, "");
                        m_callForwardingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        UTResponse utResponse = m_callForwardSH.processService(ccfcInfo);
                        if (utResponse.hasErrors()) {
                            s_LogController.addLogMsg("network", "info",
                                    "Failed to disable divert call if not answered telephony service");
                            s_LogController.addLogMsg("event", "info",
                                    "Failed to disable divert call if not answered telephony service");
                            String errMsg = (String) utResponse.getError();
                            MessageHandler.displayMessage(errMsg);
                        } else {
                            s_LogController.addLogMsg("network", "info",
                                    "Divert call if not answered telephony service has been disabled");
                            s_LogController.addLogMsg("event", "info",
                                    "Divert call if not answered telephony service has been disabled");
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("callfor_updated"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon); 
                            ccfcInfo.setStatus("0");
                            saveCallForwardingSettingsInMemory(ccfcInfo, classX, reason);
                        }
                    }
                    m_callForwardingTab.setCursor(null);
                } else if (evt.getActionCommand().equals("divertNotReachApply")) {
                    // Out-of-reach apply uses reason "3", the last of the four reasons the
                    // background read below interrogates.
                    boolean enableSelected = CallForwardingTab.s_stDivertNotReachEnableRadioBtn.isSelected();
                    boolean disableSelected = CallForwardingTab.s_stDivertNotReachDisableRadioBtn.isSelected();
                    // The out-of-reach number is trimmed and checked for "+" exactly like the
                    // other three fields.
                    String divertToNum = m_callForwardingTab.m_divertNotReachTextField.getText().trim();
                    String type = "129";
                    String reason = "3";
                    if (divertToNum.startsWith("+")) {
                        type = "145";
                    }
                    if (enableSelected) {
                        if (divertToNum.trim().equals("")) {
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("enter_phone"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon); 
                            return;
                        }
                        m_callForwardingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        CCFCInfo ccfcInfo = new CCFCInfo(reason, "3", divertToNum, type, classX, "");
                        UTResponse utResponse = m_callForwardSH.processService(ccfcInfo);
                        if (utResponse.hasErrors()) {
                            s_LogController.addLogMsg("network", "info",
                                    "Failed to enable divert call if out of reach telephony service");
                            s_LogController.addLogMsg("event", "info",
                                    "Failed to enable divert call if out of reach telephony service");
                            String errMsg = (String) utResponse.getError();
                            MessageHandler.displayMessage(errMsg);
                        } else {
                            s_LogController.addLogMsg("network", "info",
                                    "Divert call if out of reach telephony service has been enabled");
                            s_LogController.addLogMsg("event", "info",
                                    "Divert call if out of reach telephony service has been enabled");
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("callfor_updated"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon); 
                            ccfcInfo.setStatus("1");
                            saveCallForwardingSettingsInMemory(ccfcInfo, classX, reason);
                        }
                    }
                    if (disableSelected) {
                        // The out-of-reach disable request differs from the other disable requests
                        // only in its reason code "3".
                        CCFCInfo ccfcInfo = new CCFCInfo(reason, "0", "", "", classX, "");
                        m_callForwardingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        UTResponse utResponse = m_callForwardSH.processService(ccfcInfo);
                        if (utResponse.hasErrors()) {
                            s_LogController.addLogMsg("network", "info",
                                    "Failed to disable divert call if out of reach telephony service");
                            s_LogController.addLogMsg("event", "info",
                                    "Failed to disable divert call if out of reach telephony service");
                            String errMsg = (String) utResponse.getError();
                            MessageHandler.displayMessage(errMsg);
                        } else {
                            s_LogController.addLogMsg("network", "info",
                                    "Divert call if out of reach telephony service has been disabled");
                            s_LogController.addLogMsg("event", "info",
                                    "Divert call if out of reach telephony service has been disabled");
                            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("callfor_updated"),
                                (String)m_screenLabelsHashMap.get("info"),
                                JOptionPane.INFORMATION_MESSAGE,icon); 
                            ccfcInfo.setStatus("0");
                            saveCallForwardingSettingsInMemory(ccfcInfo, classX, reason);
                        }
                    }
                    m_callForwardingTab.setCursor(null);
                }
            } catch (UTStateFatalException e) {
                // Each of the four service exceptions is only reported through its message; no log
                // entry is written and no settings change is stored.
                MessageHandler.displayMessage(e.getMessage());
            } catch (TimeOutException e) {
                MessageHandler.displayMessage(e.getMessage());
            } catch (ConnectionException e) {
                MessageHandler.displayMessage(e.getMessage());
            } catch (BusinessException e) {
                MessageHandler.displayMessage(e.getMessage());
            }
            // Cancel passes through the try block without matching any apply branch, and here it
            // only closes the telephony window.
            if (evt.getActionCommand().equals("Cancel")) {
                m_callForwardingTab.getTelephonyWindow().close();
            } 
            else if (evt.getActionCommand().equals("CurrValues")) {
                // The wait cursor is set here on the event dispatch thread and is cleared, on that
                // thread, after the background thread's queries, not when this method returns.
                m_callForwardingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // Interrogates the current setting of each forwarding reason in the background
                Thread readCurrentStatusThread = new Thread() {
                    // Runs the four interrogations one after another, in reason order "0" to "3".
                    // Each has its own try block, so an exception or error response for one reason
                    // is reported and the next reason is still queried.
                    public void run() {
                        UTResponse utResponse = null;
                        // Mode "2" with empty number, type and time asks for the current setting
                        // of reason "0" for the captured class.
                        CCFCInfo ccfcInfo = new CCFCInfo("0", "2", "", "",
                                classX, "");
                        try {
                            utResponse = m_callForwardSH.processService(ccfcInfo);
                            // A null response is passed over without any message, leaving this
                            // reason's fields and maps as they were.
                            if (utResponse != null) {
                                if (utResponse.hasErrors()) {
                                    MessageHandler.displayMessage((String) utResponse.getError());
                                } else {
                                    Object obj = utResponse.getResponse();
                                    // A String response clears this reason's number and deselects
                                    // both of its radio buttons. This is done through invokeLater
                                    // so that the Swing components are only changed on the event
                                    // dispatch thread.
                                    if (obj instanceof String) {
                                        SwingUtilities.invokeLater(new Runnable() {
                                            public void run() {
                                                m_callForwardingTab.m_divertAllTextField.setText("");
                                                CallForwardingTab.s_stDivertAllEnableRadioBtn.setSelected(false);
                                                CallForwardingTab.s_stDivertAllDisableRadioBtn.setSelected(false);
                                            }
                                        });
                                    } else if (obj instanceof java.util.List) {
                                        // Each CCFCInfo in a List response is filed under the
                                        // class it carries itself, not the class chosen in the
                                        // combo box, so one query can update several settings
                                        // maps.
                                        List ccfcInfoList = (ArrayList) utResponse.getResponse();
                                        Iterator it = ccfcInfoList.iterator();
                                        while (it.hasNext()) {
                                            CCFCInfo info = (CCFCInfo) it.next();
                                            String clasX = info.getClassX();
                                            // The reason is set on each entry explicitly so that
                                            // the stored object agrees with the map key it is
                                            // saved under.
                                            info.setReason("0");
                                            saveCallForwardingSettingsInMemory(info, clasX, "0");
                                        }
                                    }
                                }
                            }
                        } catch (UTStateFatalException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (TimeOutException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (ConnectionException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (BusinessException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        }

                        // The request variable is reused for reason "1"; the previous request
                        // object is not needed once its response has been handled.
                        ccfcInfo = new CCFCInfo("1", "2", "", "", classX, "");
                        try {
                            // Each processService call blocks only this background thread, and the
                            // queries run strictly one at a time.
                            utResponse = m_callForwardSH.processService(ccfcInfo);
                            if (utResponse != null) {
                                if (utResponse.hasErrors()) {
                                    MessageHandler.displayMessage((String) utResponse.getError());
                                } else {
                                    Object obj = utResponse.getResponse();
                                    if (obj instanceof String) {
                                        SwingUtilities.invokeLater(new Runnable() {
                                            public void run() {
                                                m_callForwardingTab.m_divertBusyTextField.setText("");
                                                CallForwardingTab.s_stDivertBusyEnableRadioBtn.setSelected(false);
                                                CallForwardingTab.s_stDivertBusyDisableRadioBtn.setSelected(false);
                                            }
                                        });
                                    } else if (obj instanceof java.util.List) {
                                        List ccfcInfoList = (ArrayList) utResponse.getResponse();
                                        Iterator it = ccfcInfoList.iterator();
                                        while (it.hasNext()) {
                                            CCFCInfo info = (CCFCInfo) it.next();
                                            String clasX = info.getClassX();
                                            info.setReason("1");
                                            // The busy results are filed under key "1" in each
                                            // class's map, alongside any divert-all entries stored
                                            // under "0".
                                            saveCallForwardingSettingsInMemory(info, clasX, "1");
                                        }
                                    }
                                }
                            }
                        } catch (UTStateFatalException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (TimeOutException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (ConnectionException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (BusinessException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        }

                        // For reason "2", a String response also disables the seconds combo box,
                        // which the radio handlers below enable only while not-answered forwarding
                        // is being switched on.
                        ccfcInfo = new CCFCInfo("2", "2", "", "", classX, "");
                        try {
                            utResponse = m_callForwardSH.processService(ccfcInfo);
                            if (utResponse != null) {
                                if (utResponse.hasErrors()) {
                                    MessageHandler.displayMessage((String) utResponse.getError());
                                } else {
                                    Object obj = utResponse.getResponse();
                                    if (obj instanceof String) {
                                        SwingUtilities.invokeLater(new Runnable() {
                                            public void run() {
                                                m_callForwardingTab.m_divertNotAnsTextField.setText("");
                                                CallForwardingTab.m_secondsUnansComboBox.setEnabled(false);
                                                CallForwardingTab.s_stDivertNotAnsEnableRadioBtn.setSelected(false);
                                                CallForwardingTab.s_stDivertNotAnsDisableRadioBtn.setSelected(false);
                                            }
                                        });
                                    } else if (obj instanceof java.util.List) {
                                        List ccfcInfoList = (ArrayList) utResponse.getResponse();
                                        Iterator it = ccfcInfoList.iterator();
                                        while (it.hasNext()) {
                                            CCFCInfo info = (CCFCInfo) it.next();
                                            String clasX = info.getClassX();
                                            info.setReason("2");
                                            saveCallForwardingSettingsInMemory(info, clasX, "2");
                                        }

                                    }
                                }
                            }
                        } catch (UTStateFatalException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (TimeOutException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (ConnectionException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (BusinessException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        }

                        // Reason "3" is the last query; its results are stored before the final
                        // refresh is queued.
                        ccfcInfo = new CCFCInfo("3", "2", "", "", classX, "");
                        try {
                            utResponse = m_callForwardSH.processService(ccfcInfo);
                            if (utResponse != null) {
                                if (utResponse.hasErrors()) {
                                    MessageHandler.displayMessage((String) utResponse.getError());
                                } else {
                                    Object obj = utResponse.getResponse();
                                    if (obj instanceof String) {
                                        SwingUtilities.invokeLater(new Runnable() {
                                            public void run() {
                                                m_callForwardingTab.m_divertNotReachTextField.setText("");
                                                CallForwardingTab.s_stDivertNotReachEnableRadioBtn.setSelected(false);
                                                CallForwardingTab.s_stDivertNotReachDisableRadioBtn.setSelected(false);
                                            }
                                        });
                                    } else if (obj instanceof java.util.List) {
                                        List ccfcInfoList = (ArrayList) utResponse.getResponse();
                                        Iterator it = ccfcInfoList.iterator();
                                        while (it.hasNext()) {
                                            CCFCInfo info = (CCFCInfo) it.next();
                                            String clasX = info.getClassX();
                                            info.setReason("3");
                                            saveCallForwardingSettingsInMemory(info, clasX, "3");
                                        }
                                    }
                                }
                            }
                        } catch (UTStateFatalException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (TimeOutException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (ConnectionException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        } catch (BusinessException e) {
                            MessageHandler.displayMessage(e.getMessage());
                        }
                        // Queued only after all four queries have returned or failed, so the
                        // refresh runs after every map update above, and the wait cursor set
                        // before the thread started is cleared once.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                m_callForwardingTab.refresh();
                                m_callForwardingTab.setCursor(null);
                            }
                        });
                    }

                };
                // Starting the thread lets actionPerformed return at once, which keeps the event
                // dispatch thread free to run the invokeLater tasks that the thread posts.
                readCurrentStatusThread.start();
            } else if (evt.getActionCommand().equals("DivertAll")) {
                // The event source is cast to JRadioButton, so this command must only be bound to
                // radio buttons.
                JRadioButton selectedBtn = (JRadioButton) evt.getSource();
                // Selecting "enable" deselects the matching "disable" button and enables the
                // number field; deselecting it only disables the field.
                if (selectedBtn.isSelected()) {
                    CallForwardingTab.s_stDivertAllDisableRadioBtn.setSelected(false);
                    m_callForwardingTab.m_divertAllTextField.setEnabled(true);
                } else {
                    m_callForwardingTab.m_divertAllTextField.setEnabled(false);
                }

            } else if (evt.getActionCommand().equals("DivertBusy")) {
                // The busy toggle mirrors the divert-all one, using the busy radio buttons and
                // number field.
                JRadioButton selectedBtn = (JRadioButton) evt.getSource();
                if (selectedBtn.isSelected()) {
                    CallForwardingTab.s_stDivertBusyDisableRadioBtn.setSelected(false);
                    m_callForwardingTab.m_divertBusyTextField.setEnabled(true);

                } else {
                    m_callForwardingTab.m_divertBusyTextField.setEnabled(false);
                }
            } else if (evt.getActionCommand().equals("DivertNotAns")) {
                JRadioButton selectedBtn = (JRadioButton) evt.getSource();
                if (selectedBtn.isSelected()) {
                    CallForwardingTab.s_stDivertNotAnsDisableRadioBtn.setSelected(false);
                    m_callForwardingTab.m_divertNotAnsTextField.setEnabled(true);
                    // The not-answered pair also switches the seconds combo box, so a delay can be
                    // picked only while enabling.
                    CallForwardingTab.m_secondsUnansComboBox.setEnabled(true);
                } else {
                    m_callForwardingTab.m_divertNotAnsTextField.setEnabled(false);
                    CallForwardingTab.m_secondsUnansComboBox.setEnabled(false);
                }
            } else if (evt.getActionCommand().equals("DivertOutOfReach")) {
                // The out-of-reach command name differs from the "NotReach" names of its fields
                // and buttons, but it drives the same pair.
                JRadioButton selectedBtn = (JRadioButton) evt.getSource();
                if (selectedBtn.isSelected()) {
                    CallForwardingTab.s_stDivertNotReachDisableRadioBtn.setSelected(false);
                    m_callForwardingTab.m_divertNotReachTextField.setEnabled(true);
                } else {
                    m_callForwardingTab.m_divertNotReachTextField.setEnabled(false);
                }
            } else if (evt.getActionCommand().equals("DivertAllDisable")) {
                // The disable commands act only when their button becomes selected; deselecting a
                // disable button changes nothing.
                JRadioButton selectedBtn = (JRadioButton) evt.getSource();
                if (selectedBtn.isSelected()) {
                    CallForwardingTab.s_stDivertAllEnableRadioBtn.setSelected(false);
                    m_callForwardingTab.m_divertAllTextField.setEnabled(false);
                }

            } else if (evt.getActionCommand().equals("DivertBusyDisable")) {
                JRadioButton selectedBtn = (JRadioButton) evt.getSource();
                if (selectedBtn.isSelected()) {
                    // Clearing the busy enable button here keeps the pair exclusive, so an apply
                    // sends either an enable or a disable request for this reason.
                    CallForwardingTab.s_stDivertBusyEnableRadioBtn.setSelected(false);
                    m_callForwardingTab.m_divertBusyTextField.setEnabled(false);
                }
            } else if (evt.getActionCommand().equals("DivertNotAnsDisable")) {
                JRadioButton selectedBtn = (JRadioButton) evt.getSource();
                if (selectedBtn.isSelected()) {
                    CallForwardingTab.s_stDivertNotAnsEnableRadioBtn.setSelected(false);
                    m_callForwardingTab.m_divertNotAnsTextField.setEnabled(false);
                    // Disabling not-answered turns off both its number field and the delay combo
                    // box.
                    CallForwardingTab.m_secondsUnansComboBox.setEnabled(false);
                }
            } else if (evt.getActionCommand().equals("DivertOutOfReachDisable")) {
                JRadioButton selectedBtn = (JRadioButton) evt.getSource();
                if (selectedBtn.isSelected()) {
                    CallForwardingTab.s_stDivertNotReachEnableRadioBtn.setSelected(false);
                    // The out-of-reach number field is disabled but keeps its text; the disable
                    // request does not read it.
                    m_callForwardingTab.m_divertNotReachTextField.setEnabled(false);
                }
            } 
    }

    /**
     * @return the log controller, or null if it could not be obtained
     */

    private static LogController getLogger() {
        // Called once, when the static field is initialised. If getLogController throws
        // IOException, null is returned and s_LogController stays null for the life of the class.
        LogController logController = null;
        try {
            logController = LogController.getLogController();
        } catch (IOException e) {
        }
        return logController;
    }

    /**
     * Files a CCFCInfo under its reason key in the tab's map for each service class the class code
     * covers, so a later entry for the same class and reason replaces the earlier one. classX must
     * not be null, because equalsIgnoreCase is called on it, and a code that is not listed stores
     * nothing. Called both from the event dispatch thread and from the background read thread.
     */
    final void saveCallForwardingSettingsInMemory(CCFCInfo ccfcInfo, String classX, String reason) {
        if (classX.equalsIgnoreCase("1")) {
            m_callForwardingTab.m_voiceSettingsMap.put(reason, ccfcInfo);
        } else if (classX.equalsIgnoreCase("2")) {
            m_callForwardingTab.m_dataSettingsMap.put(reason, ccfcInfo);
        } else if (classX.equalsIgnoreCase("4")) {
            m_callForwardingTab.m_FAXSettingsMap.put(reason, ccfcInfo);
        } else if (classX.equalsIgnoreCase("7")) {
            //VOICE
            m_callForwardingTab.m_voiceSettingsMap.put(reason, ccfcInfo);
            //DATA
            m_callForwardingTab.m_dataSettingsMap.put(reason, ccfcInfo);
            //FAX
            m_callForwardingTab.m_FAXSettingsMap.put(reason, ccfcInfo);
        } else if (classX.equalsIgnoreCase("8")) {
            m_callForwardingTab.m_SMSSettingsMap.put(reason, ccfcInfo);
        } else if (classX.equalsIgnoreCase("15")) {
            // For "15", the same object goes into the voice, data, FAX and SMS maps, which "1",
            // "2", "4" and "8" fill one at a time, and 1 + 2 + 4 + 8 = 15. Likewise "7" above
            // covers 1 + 2 + 4. Because one instance is shared, any later change to it shows in
            // every map that holds it.
            m_callForwardingTab.m_voiceSettingsMap.put(reason, ccfcInfo);
            m_callForwardingTab.m_dataSettingsMap.put(reason, ccfcInfo);
            m_callForwardingTab.m_FAXSettingsMap.put(reason, ccfcInfo);
            m_callForwardingTab.m_SMSSettingsMap.put(reason, ccfcInfo);
        } else if (classX.equalsIgnoreCase("16")) {
            // Codes "16", "32", "64" and "128" each fill one dedicated map of their own and are
            // not included in "7" or "15".
            m_callForwardingTab.m_dataSyncSettingsMap.put(reason, ccfcInfo);
        } else if (classX.equalsIgnoreCase("32")) {
            m_callForwardingTab.m_dataAsyncSettingsMap.put(reason, ccfcInfo);
        } else if (classX.equalsIgnoreCase("64")) {
            m_callForwardingTab.m_dedicatedPacketSettingsMap.put(reason, ccfcInfo);
        } else if (classX.equalsIgnoreCase("128")) {
            m_callForwardingTab.m_dedicatedPADSettingsMap.put(reason, ccfcInfo);
        }

    }

}
