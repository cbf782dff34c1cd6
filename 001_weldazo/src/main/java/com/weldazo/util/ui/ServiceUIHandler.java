/*
 * Puts the service panel into the control panel it is given and rebuilds that panel on UT connect,
 * UT disconnect and VPN deactivation. createCompUI must run first, because the other handlers use
 * the control panel it stores. Each rebuild makes a new ServiceUI, so no URL or label state
 * carries over from the previous one. setUTRestarted and notifyVPNActivated return without doing
 * anything.
 */
package com.weldazo.util.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.MessageHandler;

import java.io.FileNotFoundException;

import javax.swing.JPanel;

/**
 *  This class is responsible for createdCompUI and Call createUI,
 *  and rebuilds the Service UI on UT and VPN events.
 */
public class ServiceUIHandler implements ComponentUIHandler {
  JPanel s_MainPanel;
  JPanel servicePanel;
  SetOSLookandFeel lookandfeel = new SetOSLookandFeel();

  /**
   * Adds the service panel to the given control panel.
   */
  public void createCompUI(JPanel controlPanel, boolean bUTConnected) {
    // Kept for the notify methods, which replace this panel's contents.
    s_MainPanel = controlPanel;

    try {
      lookandfeel.SetOSLook();

      ServiceUI service = new ServiceUI();
      // A missing resource file surfaces as FileNotFoundException and becomes message MMI_9001.
      servicePanel = service.createUI();

      s_MainPanel.add(servicePanel);
      // revalidate and repaint are needed for a panel added to a container that is already shown.
      s_MainPanel.revalidate();
      s_MainPanel.repaint();
    } catch (FileNotFoundException fe) {
      MessageHandler.displayMessage("MMI_9001");
    }
  }

  //if UTConnect event occurs , this method call and shows service panel
  public void notifyUTConnect() {
    try {
      lookandfeel.SetOSLook();

      ServiceUI service = new ServiceUI();
      servicePanel = service.createUI();
      // Cleared before adding, so only the newest service panel stays in the control panel.
      s_MainPanel.removeAll();
      s_MainPanel.add(servicePanel);
      s_MainPanel.revalidate();
      s_MainPanel.repaint();
    } catch (FileNotFoundException fe) {
      MessageHandler.displayMessage("MMI_9001");
    }
  }

  public void notifyUTDisconnect() {
    try {
      lookandfeel.SetOSLook();
      // All connections are marked closed before the rebuild, so the new ServiceUI sees the
      // disconnected state.
      ConnectionManager.newInstance().notifyAllConnectionsClosed();

      ServiceUI service = new ServiceUI();
      servicePanel = service.createUI();
      s_MainPanel.removeAll();
      s_MainPanel.add(servicePanel);
      s_MainPanel.revalidate();
      s_MainPanel.repaint();
    } catch (FileNotFoundException fe) {
      MessageHandler.displayMessage("MMI_9001");
    }
  }

  public void setUTRestarted(boolean b) {
    return;
  }

  public void notifyVPNActivated() {
    return;
  }

  public void notifyVPNDeactivated() {
    try {
      lookandfeel.SetOSLook();

      ServiceUI service = new ServiceUI();
      servicePanel = service.createUI();
      s_MainPanel.removeAll();
      s_MainPanel.add(servicePanel);
      s_MainPanel.revalidate();
      s_MainPanel.repaint();
    } catch (FileNotFoundException fe) {
      MessageHandler.displayMessage("MMI_9001");
    }
  }
}
