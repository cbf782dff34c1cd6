package com.weldazo.util.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.Execute;
import com.weldazo.commonlib.MessageHandler;

import java.io.FileNotFoundException;

import javax.swing.JPanel;

/**
 *  This class responsible for creating the support UI
 *  and rebuilding it on UT and VPN events.
 *
 */
public class SupportUIHandler implements ComponentUIHandler {
  JPanel u_MainPanel;
  JPanel supportPanel = null;
  SetOSLookandFeel lookandfeel = new SetOSLookandFeel();
  private SupportUI support = null;
  private Execute m_execute;

  public void createCompUI(JPanel controlPanel, boolean bUTConnected) {
    m_execute = Execute.getInstance();
    // The action-started flag stays true until the background data collection finishes and clears
    // it in startDataCollection.
    m_execute.setActionStarted(true);
    u_MainPanel = controlPanel;

    // The SupportUI and its panel are created once and reused by later events, except after VPN
    // deactivation.
    if (support == null) {
      support = new SupportUI();
    }

    try {
      lookandfeel.SetOSLook();

      if (supportPanel == null) {
      	supportPanel = support.createUI();
      }

      /*
       * This is called to get the required UI elements the first time itself
       * whether UT is connected or not
       */
      support.refreshRequiredUIElements();
      // Nothing is removed first, so a second call adds the same panel again.
      u_MainPanel.add(supportPanel);
    } catch (FileNotFoundException fe) {
      MessageHandler.displayMessage("MMI_9001");
    }

    System.out.println("In createCompUI");
    //Thread which collects data in background
    Thread t1 = new Thread() {
      public void run() {
        startDataCollection();
      }
    };
    t1.start();
  }

  /**
   * The finally block makes sure the action-started flag is cleared even if sleeping is
   * interrupted. An exception from collectData skips the flag reset.
   */
  final void startDataCollection() {
    support.collectData();
    try {
      Thread.sleep(10);
    } catch (Exception e) {
    	//Do nothing
    } finally {
      m_execute.setActionStarted(false);
    }
  }

  //function used to notify event of connected to UT
  public void notifyUTConnect() {
    m_execute = Execute.getInstance();
    System.out.println("In notifyUTConnect");

    try {
      lookandfeel.SetOSLook();

      if (support == null) {
        support = new SupportUI();
      }

      if (supportPanel == null) {
      	supportPanel = support.createUI();
      }

      support.refreshRequiredUIElements();
      u_MainPanel.removeAll();
      u_MainPanel.add(supportPanel);
      u_MainPanel.updateUI();
    } catch (FileNotFoundException fe) {
      MessageHandler.displayMessage("MMI_9001");
    }

    Thread t1 = new Thread() {
      public void run() {
        startDataCollection();
        // updateUI runs after collection so the collected data is shown.
        u_MainPanel.updateUI();
      }
    };
    t1.start();
  }

  public void notifyUTDisconnect() {
    try {
      lookandfeel.SetOSLook();

      ConnectionManager.newInstance().notifyAllConnectionsClosed();

      if (support == null) {
        support = new SupportUI();
      }

      if (supportPanel == null) {
      supportPanel = support.createUI();
      }

      support.refreshRequiredUIElements();
      u_MainPanel.removeAll();
      u_MainPanel.add(supportPanel);
      // Removing and adding again leaves the same single panel as the first pair did.
      u_MainPanel.removeAll();
      u_MainPanel.add(supportPanel);
      u_MainPanel.updateUI();
    } catch (FileNotFoundException fe) {
      MessageHandler.displayMessage("MMI_9001");
    }
  }

  public void setUTRestarted(boolean b) {
  }

  public void notifyVPNActivated() {
  }

  public void notifyVPNDeactivated() {
    try {
      lookandfeel.SetOSLook();

      // A new SupportUI replaces the support field, and supportPanel now comes from the new one.
      support = new SupportUI();
      supportPanel = support.createUI();
      u_MainPanel.removeAll();
      u_MainPanel.add(supportPanel);
      u_MainPanel.revalidate();
      u_MainPanel.repaint();
    } catch (FileNotFoundException fe) {
      MessageHandler.displayMessage("MMI_9001");
    }
  }
}
