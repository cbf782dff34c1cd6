/*
 * Shows a fixed-size dialog with one button for each predefined PDP context and keeps a map from
 * connection id to ConnectionInfo, which the other classes here read and update. The constructor
 * loads the screen's label strings, creates that map and then calls createGUI. createGUI builds
 * the panels and calls refresh, which adds the buttons and fills the map. It then centres the
 * dialog and shows it. PreDefinedPDPIconListener stores the clicked button in
 * m_lastSelectedButton. PreDefinedContextsScreenListener reads the map on OK and uses that button
 * on edit, and PrimaryConnectionListener writes edited entries back through
 * updatePreDefinedPDPInfo.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.PreDefinedPDPContextInfo;
import com.weldazo.cnm.service.PredefinedPDPContextManager;
import com.weldazo.cnm.service.QOSConfig;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.RoundButton;
import com.weldazo.commonlib.RoundPanel;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PreDefinedContextsScreen {

  /**
   * Package-visible so PreDefinedContextsScreenListener can dispose the dialog once every context
   * has been defined.
   */
  JDialog m_connDialog;

  private JPanel m_parentPanel;

  private JPanel m_mainPanel;

  private JPanel m_labelPanel;

  /**
   * Horizontal row that refresh fills with connection buttons separated by struts.
   */
  JPanel m_connPanel;

  private JPanel m_bottomPanel;

  private JLabel m_preDefinedLabel;

  private JButton m_okButton;

  private JButton m_helpButton;

  private JButton m_editButton;

  private final Font m_t2Font = ConstantClass.T2FONT;

  /**
   * Screen strings looked up by keys such as "ok", "title", "standard" and a bit rate followed by
   * "_str"; createGUI and refresh both read it, so it must be loaded first.
   */
  private Map m_preDefinedLabelMap;

  /**
   * One listener serves the OK, edit and help buttons and tells them apart by action command.
   */
  PreDefinedContextsScreenListener m_preDefinedContextsScreenListener;

  /**
   * It is a Map which consist of PrimaryConnection Information.
   */
  public Map m_preDefinedPDPCtxInfoMap;

  /**
   * Set by PreDefinedPDPIconListener and null until a connection button is clicked; while it is
   * null, edit does nothing.
   */
  public ConnectionButton m_lastSelectedButton;

  /**
   * PreDefinedScreen Constructor.
   */
  public PreDefinedContextsScreen() {
    try {
      new ScreenResourceManager();
      m_preDefinedLabelMap = ScreenResourceManager.getScreenElements("PreDefinedContextsScreen");
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }

    // Created before createGUI because refresh, called from createGUI, puts entries into it.
    m_preDefinedPDPCtxInfoMap = new HashMap();
    createGUI();
  }

  /**
   * This method used to create the GUI for this screen.
   */
  public void createGUI() {
    m_preDefinedContextsScreenListener = new PreDefinedContextsScreenListener(this);
    // The launch pad frame is the dialog's owner.
    m_connDialog = new JDialog(LaunchPad.getLaunchPadFrame());
    Container c = m_connDialog.getContentPane();

    m_parentPanel = new RoundPanel(Color.black);
    m_parentPanel.setPreferredSize(new Dimension(385, 300));
    m_parentPanel.setMaximumSize(new Dimension(385, 300));
    m_parentPanel.setMinimumSize(new Dimension(385, 300));

    m_parentPanel.setLayout(new BoxLayout(m_parentPanel, BoxLayout.Y_AXIS));
    m_parentPanel.setBackground(Color.white);
    c.add(m_parentPanel);

    // 5-pixel gap above the main panel.
    m_parentPanel.add(Box.createVerticalStrut(5));

    m_mainPanel = new RoundPanel(Color.black);
    m_mainPanel.setPreferredSize(new Dimension(390, 280));
    m_mainPanel.setMaximumSize(new Dimension(390, 280));
    m_mainPanel.setMinimumSize(new Dimension(390, 280));

    m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));
    m_mainPanel.setBackground(Color.white);
    m_parentPanel.add(m_mainPanel);

    m_labelPanel = new JPanel();
    m_labelPanel.setPreferredSize(new Dimension(380, 35));
    m_labelPanel.setMaximumSize(new Dimension(380, 35));
    m_labelPanel.setMinimumSize(new Dimension(380, 35));
    m_labelPanel.setBackground(Color.white);
    m_mainPanel.add(m_labelPanel);

    // Heading text comes from the "Pre_label" screen string.
    m_preDefinedLabel = new JLabel((String) m_preDefinedLabelMap.get("Pre_label"));
    m_preDefinedLabel.setPreferredSize(new Dimension(350, 20));
    m_preDefinedLabel.setMaximumSize(new Dimension(350, 20));
    m_preDefinedLabel.setMinimumSize(new Dimension(350, 20));
    m_preDefinedLabel.setFont(m_t2Font);
    m_labelPanel.add(m_preDefinedLabel);



    m_connPanel = new JPanel();
    m_connPanel.setPreferredSize(new Dimension(380, 200));
    m_connPanel.setMaximumSize(new Dimension(380, 200));
    m_connPanel.setMinimumSize(new Dimension(380, 200));
    m_connPanel.setLayout(new BoxLayout(m_connPanel, BoxLayout.X_AXIS));
    m_connPanel.setBackground(Color.white);
    m_mainPanel.add(m_connPanel);

    m_bottomPanel = new JPanel();
    m_bottomPanel.setPreferredSize(new Dimension(380, 35));
    m_bottomPanel.setMaximumSize(new Dimension(380, 35));
    m_bottomPanel.setMinimumSize(new Dimension(380, 35));
    m_bottomPanel.setLayout(new BoxLayout(m_bottomPanel, BoxLayout.X_AXIS));
    m_bottomPanel.setBackground(Color.white);
    m_mainPanel.add(m_bottomPanel);

    // 15-pixel left margin; the buttons that follow are separated by 10-pixel struts.
    m_bottomPanel.add(Box.createHorizontalStrut(15));

    m_okButton = new RoundButton((String) m_preDefinedLabelMap.get("ok"));
    m_okButton.setBackground(new Color(237, 237, 237));
    m_okButton.setPreferredSize(new Dimension(80, 20));
    m_okButton.setMaximumSize(new Dimension(80, 20));
    m_okButton.setMinimumSize(new Dimension(80, 20));
    m_bottomPanel.add(m_okButton);
    // The listener matches "ok" ignoring case but "edit" and "help" exactly, so these command
    // strings must stay in step with it.
    m_okButton.setActionCommand("ok");
    m_okButton.setFont(m_t2Font);

    m_bottomPanel.add(Box.createHorizontalStrut(10));
    m_okButton.addActionListener(m_preDefinedContextsScreenListener);

    m_editButton = new RoundButton((String) m_preDefinedLabelMap.get("Edit"));
    m_editButton.setBackground(new Color(237, 237, 237));
    m_editButton.setPreferredSize(new Dimension(150, 20));
    m_editButton.setMaximumSize(new Dimension(150, 20));
    m_editButton.setMinimumSize(new Dimension(150, 20));
    m_bottomPanel.add(m_editButton);
    m_editButton.setActionCommand("edit");
    m_editButton.setFont(m_t2Font);

    m_bottomPanel.add(Box.createHorizontalStrut(10));
    m_editButton.addActionListener(m_preDefinedContextsScreenListener);

    m_helpButton = new RoundButton((String) m_preDefinedLabelMap.get("help"));
    m_helpButton.setBackground(new Color(237, 237, 237));
    m_helpButton.setPreferredSize(new Dimension(90, 20));
    m_helpButton.setMaximumSize(new Dimension(90, 20));
    m_helpButton.setMinimumSize(new Dimension(90, 20));
    m_helpButton.setFont(m_t2Font);
    m_helpButton.setActionCommand("help");
    m_bottomPanel.add(m_helpButton);
    m_helpButton.addActionListener(m_preDefinedContextsScreenListener);

    // Fills the connection row and the map before the dialog is sized and shown.
    refresh();

    // setSize must come before setLocation, which centres the dialog using its current width and
    // height.
    m_connDialog.setSize(410, 325);
    m_connDialog.setResizable(false);
    m_connDialog.setTitle((String) m_preDefinedLabelMap.get("title"));

    setLocation(m_connDialog);
    m_connDialog.setVisible(true);
  }

  /**
   * Centres the dialog on the screen by integer division. For example, on a 1920x1080 screen a
   * 410x325 dialog goes to x = (1920-410)/2 = 755 and y = (1080-325)/2 = 377. A dialog larger than
   * the screen gets negative coordinates.
   */
  public void setLocation(JDialog dialog) {
    Toolkit toolkit = null;
    Dimension dimension = null;
    int nScreenHeight;
    int nScreenWidth;
    int nFrameHeight;
    int nFrameWidth;

    toolkit = Toolkit.getDefaultToolkit();
    dimension = toolkit.getScreenSize();
    nScreenHeight = (int) dimension.getHeight();
    nScreenWidth = (int) dimension.getWidth();
    nFrameHeight = dialog.getHeight();
    nFrameWidth = dialog.getWidth();
    dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);
  }

  /**
   * To refresh the screen with predefined value.
   */

  public void refresh() {
    // All connection buttons share this one listener, so only one of them is highlighted as last
    // selected at a time.
    PreDefinedPDPIconListener pdpIconListener = new PreDefinedPDPIconListener(this);
    PreDefinedPDPContextInfo pdpInfo = null;
    
    try {
      // Buttons are appended to m_connPanel without clearing it, so each call adds to whatever is
      // already there.
      List list = new PredefinedPDPContextManager().getPredefinedPDPInfo();
      Iterator it = list.iterator();

      String iconPath = null;
      int connectionID = 0;
      String iconLabel = null;
      String bitRate;
      ConnectionInfo connInfo = null;
      // Counts every context in the list, including those with a traffic class other than "3" or
      // "1". connorder is therefore the position in the full list: for classes "3", "2", "1" the
      // shown entries get orders 0 and 2.
      int i = 0;
      // Every predefined entry is stored with dynamic DNS and dynamic IP mode.
      String dnsState = "dynamic";
      String ipMode = "dynamic";

      // The icon path is relative and built with the platform separator, so ImageIcon resolves it
      // against the working directory.
      String p = System.getProperty("file.separator");

      QOSConfig qosConfig = null;
      while (it.hasNext()) {
        pdpInfo = (PreDefinedPDPContextInfo) it.next();
        // Traffic class is compared as a string. Contexts with any class other than "3" or "1" get
        // no button and no map entry.
        qosConfig = pdpInfo.getQoS();
        // Traffic class 3 is shown as a standard connection, 1 as a streaming one.
        if (qosConfig.getTrafficClass().equals("3")) {
          iconPath = new StringBuffer("com").append(p).append("mmi").append(p).append("cnm")
              .append(p).append("resource").append(p).append("dedicatedIconImages").append(p)
              .append("Stand_avail.gif").toString();
          // The primary context id must be numeric; otherwise parseInt throws
          // NumberFormatException, which none of the catches below handle.
          connectionID = Integer.parseInt(qosConfig.getPrimaryPDPContextID());
          iconLabel = (String) m_preDefinedLabelMap.get("standard");
          ConnectionButton btn = new ConnectionButton(iconLabel, connectionID);
          btn.setConnectionId(connectionID);
          btn.setIcon(new ImageIcon(iconPath));
          btn.setPreText((String) m_preDefinedLabelMap.get("connect"));
          // With a 20-pixel strut on each side, neighbouring buttons end up 40 pixels apart.
          m_connPanel.add(Box.createHorizontalStrut(20));
          m_connPanel.add(btn);
          m_connPanel.add(Box.createHorizontalStrut(20));
          btn.addActionListener(pdpIconListener);
          String apn = pdpInfo.getAPNName();

          int connorder = i;
          connInfo = new ConnectionInfo("Connection", "Standard", connectionID, connorder,
              iconPath, iconLabel, "", "", false, apn, dnsState, ipMode, "", "", "", true);
          // Keyed by connection id, so a later context with the same id replaces this entry while
          // both buttons stay on screen.
          m_preDefinedPDPCtxInfoMap.put(new Integer(connectionID), connInfo);

        } else if (qosConfig.getTrafficClass().equals("1")) {
          // The uplink maximum bit rate picks both the icon file and the label key. For example,
          // "64" gives "64_avail.gif" and the key "64_str".
          bitRate = qosConfig.getMaxBitRateUL();
          iconPath = new StringBuffer("com").append(p).append("mmi").append(p).append("cnm")
              .append(p).append("resource").append(p).append("dedicatedIconImages").append(p)
              .append(bitRate).append("_avail.gif").toString();
          connectionID = Integer.parseInt(qosConfig.getPrimaryPDPContextID());
          iconLabel = (String) m_preDefinedLabelMap.get(new StringBuffer(String.valueOf(bitRate)).append(
              "_str").toString());

          ConnectionButton btn = new ConnectionButton(iconLabel, connectionID);
          btn.setConnectionId(connectionID);
          System.out.println(new StringBuffer("The value of connection id in 32 streaming is first......").append(connectionID).toString());
          btn.setIcon(new ImageIcon(iconPath));
          btn.setPreText((String) m_preDefinedLabelMap.get("connect"));
          btn.addActionListener(pdpIconListener);
          m_connPanel.add(Box.createHorizontalStrut(20));
          m_connPanel.add(btn);
          m_connPanel.add(Box.createHorizontalStrut(20));
String apn = pdpInfo.getAPNName();

          int connorder = i;
          connInfo = new ConnectionInfo("Connection", "Streaming", connectionID, connorder,
              iconPath, iconLabel, "\"" + bitRate + "\"", "\"" + bitRate + "\"", false, apn, dnsState,
              ipMode, "", "", "", true);
          m_preDefinedPDPCtxInfoMap.put(new Integer(connectionID), connInfo);
        }
        // Incremented for every context, whether or not it got a button.
        i++;
      }
    } catch (UTStateFatalException utei) {
	// A failure stops the loop with a message. Buttons and map entries added before the failure
	// remain.
	MessageHandler.displayMessage(utei.getMessage());
} catch (TimeOutException tei) {
	MessageHandler.displayMessage(tei.getMessage());

    
	} catch (ConnectionException ie) {
		MessageHandler.displayMessage(ie.getMessage());
  } catch (BusinessException ei) {
	      MessageHandler.displayMessage(ei.getMessage());
	    }  
  }

  /**
   * Returns null for an id with no entry.
   */
  public ConnectionInfo getPreDefinedPDPCtxInfo(int pdpId) {
    return (ConnectionInfo) m_preDefinedPDPCtxInfoMap.get(new Integer(pdpId));
  }

  /**
   * Called by PrimaryConnectionListener on OK or apply when the edit tab was opened from this
   * screen. It replaces the map entry but leaves the button's icon and label as they are.
   */
  public void updatePreDefinedPDPInfo(Integer CID, ConnectionInfo connInfo) {
	  System.out.println(new StringBuffer("Updated the ConnectionInfo in PreDefinedScreeen ").append(CID).toString() );
    m_preDefinedPDPCtxInfoMap.put(CID, connInfo);
  }
}
