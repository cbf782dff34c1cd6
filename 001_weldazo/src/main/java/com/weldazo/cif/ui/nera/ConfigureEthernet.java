/*
 * Builds and shows a modal dialog with eight text fields, for the four IP address parts and the
 * four subnet mask parts, plus Advanced (DHCP), Help, OK and Cancel buttons. init loads the screen
 * text map, then createGUI builds every component, centres the dialog and calls setVisible.
 * setVisible first runs chkImplementedFeatures, which asks the shared EthernetHelper whether
 * Ethernet and DHCP are supported and fills the fields from the helper's lists. It then attaches a
 * range listener to each field from INIPTestBO's lists and shows the dialog, or shows an error box
 * when Ethernet is unsupported. Every button sends its events to an EthernetListener built over
 * this same object.
 */
package com.weldazo.cif.ui.nera;

import com.weldazo.cif.bo.INIPTestBO;
import com.weldazo.cif.event.EthernetListener;
import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.event.TextFiledFocusListener;
import com.weldazo.cif.service.EthernetHelper;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * This Class displays DHCP and IP entries
 */
public class ConfigureEthernet implements MenuItemListener {
  
  private JPanel jPanelBase;

  private JPanel m_jButtonPAnel;

  private JPanel m_jpIpPanel2;

  private JLabel m_jlSubnetmasklabel;

  private JPanel m_jpIPPanel1;

  private JPanel m_jpUpperPanel;

  /**
   * First of the four IP address fields (row 1), filled from entry 0 of the helper's IP list. Row
   * 2 fields hold the subnet mask in the same order. These fields are public, so any code holding
   * this instance can reach them.
   */
  public JTextField m_jtrow11;

  public JTextField m_jtrow12;

  public JTextField m_jtRow13;

  public JTextField m_jtRow14;

  public JTextField m_jtRow21;

  public JTextField m_jtRow22;

  public JTextField m_jtRow23;

  public JTextField m_jtRow24;

  private JButton m_jbHelpButton;

  private JButton m_jbCancelButton;

  private JButton m_jbOkButton;

  public JButton m_jbAdvancedButton;

  private JLabel m_jlConfigureDHCP;

  private JPanel m_jDHCPPanel;

  private JPanel m_JIPPanel;

  public JDialog m_JDialog;

  /**
   * Screen texts keyed by names such as "IPTitle" and "okbtn". createGUI reads it with no null
   * check, so init must load it before createGUI runs.
   */
  public Map mapping = null;

  /**
   * Set by chkImplementedFeatures. It decides whether setVisible shows the dialog or the error
   * message.
   */
  boolean eth_support = false;

  /**
   * Stays false until getAvailableFeatures asks the helper; only updateScreen reads it.
   */
  private boolean dhcpSupport = false;

  /**
   * Obtained from the helper's static factory when the object is created, and used by the
   * constructor and by every support and address lookup.
   */
  EthernetHelper helper = EthernetHelper.getEthernetHelperObject();

  String iconPath;

  /**
   * Error icon shown by setVisible when Ethernet is unsupported; assigned in createGUI before
   * setVisible needs it.
   */
  Icon icon;

  /* ************************************************************************
   *                            CONSTRUCTOR
   **************************************************************************/
  /**
   * This is a constructor that loads EthernetHelper service.
   */
  public ConfigureEthernet() {

    // Runs before init, so the helper's screen is loaded before any support or address query.
    helper.loadEthernetHelperScreen();
  }

  /**
   * This method is invoked when called from menubar.
   * 
   * @param actionEvent
   */
  public void init(ActionEvent actionEvent) {
    // If the screen text file is missing, message MMI_9001 is shown and createGUI is still
    // attempted.
    try {
      mapping = ScreenResourceManager
          .getScreenElements("ConfigureEthernet");
    }
    catch (FileNotFoundException e1) {
      MessageHandler.displayMessage("MMI_9001");
    }
    try {
      // Only FileNotFoundException is caught here; it is printed and the dialog is not shown.
      createGUI();
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * This method checks whether Ethernet is supported and, if so, loads the
   * available features and the current addresses
   */
  private void chkImplementedFeatures() {
    // Nothing else runs when Ethernet is unsupported, so the fields stay empty and the Advanced
    // button keeps its default state.
    eth_support = helper.getSupport();
    if (eth_support) {
      // getAvailableFeatures goes first so the Advanced button is already disabled when the dialog
      // appears. The helper's testINIPRange and getIPaddress run before the local getIPaddress
      // reads the helper's lists.
      getAvailableFeatures();
      helper.testINIPRange();
      helper.getIPaddress();
      getIPaddress();
    }
  }

  /**
   * This method checks whether DHCP is supported
   */
  private void getAvailableFeatures() {
    dhcpSupport = helper.getDHCPSupport();
    updateScreen();
  }

  /**
   * This method disables the Advanced button when DHCP is not supported
   */
  private void updateScreen() {
    // The button is only ever disabled here, never re-enabled. Each createGUI call makes a new
    // button, so the state does not carry over between openings.
    if (!dhcpSupport) {
      m_jbAdvancedButton.setEnabled(false);
    }
  }

  /**
   * This method fills the IP address and subnet mask fields of INI
   */
  private void getIPaddress() {
    List IPaddrList = helper.getIPlist();
    List Subaddrlist = helper.getsubnetList();
    // A list needs at least four entries. Entries past the fourth are ignored, and a shorter or
    // null list leaves all four fields blank. Each entry is cast to String.
    if (IPaddrList != null && IPaddrList.size() >= 4) {
      m_jtrow11.setText((String) IPaddrList.get(0));
      m_jtrow12.setText((String) IPaddrList.get(1));
      m_jtRow13.setText((String) IPaddrList.get(2));
      m_jtRow14.setText((String) IPaddrList.get(3));
    }
    if (Subaddrlist != null && Subaddrlist.size() >= 4) {
      m_jtRow21.setText((String) Subaddrlist.get(0));
      m_jtRow22.setText((String) Subaddrlist.get(1));
      m_jtRow23.setText((String) Subaddrlist.get(2));
      m_jtRow24.setText((String) Subaddrlist.get(3));
    }

  }

  /**
   * This method builds the dialog and shows it
   */
  private void createGUI() throws FileNotFoundException {
    /*
     * This method creates JDialog and sets its title Creates various
     * components such as Jpanel, JDialog and corresponding features Separate
     * Panel is created for IP and DHCP option Sets Layout Adds Button to
     * appropriate panels Sets ActionEvent instruction to the button Sets
     * visible the createDialog
     */
    m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
    // ImageIcon(String) treats this as a file name, so it is resolved against the working
    // directory.
    iconPath = "com/weldazo/startup/resource/images/Info.gif";
    icon = new ImageIcon(iconPath);
    jPanelBase = new JPanel();
    EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
    BoxLayout jPanelBaseLayout = new BoxLayout(jPanelBase, BoxLayout.Y_AXIS);
    jPanelBase.setLayout(jPanelBaseLayout);
    // Empty border widths in order top, left, bottom, right: 10, 10, 0, 10.
    jPanelBase.setBorder(BorderFactory
        .createEmptyBorder(10, 10, 0, 10));
    jPanelBase.setMaximumSize(new Dimension(500, 290));
    // Creates UpperPanel that contains IP and DHCP panels
    m_jpUpperPanel = new JPanel();

    m_jpUpperPanel.setMaximumSize(new Dimension(470, 240));
    jPanelBase.add(Box.createVerticalStrut(5));

    jPanelBase.add(m_jpUpperPanel);
    BoxLayout jPanel6Layout = new BoxLayout(m_jpUpperPanel, BoxLayout.Y_AXIS);

    m_jpUpperPanel.setLayout(jPanel6Layout);
    m_jpUpperPanel.setBorder(BorderFactory.createCompoundBorder(new LineBorder(
        new Color(0, 0, 0), 1, false), BorderFactory.createEmptyBorder(0, 10, 0,
        0)));
    // Creates the panel holding the IP address and subnet mask rows
    m_JIPPanel = new JPanel();

    BoxLayout jUpperpanel = new BoxLayout(m_JIPPanel, BoxLayout.Y_AXIS);
    m_JIPPanel.setLayout(jUpperpanel);
    m_jpUpperPanel.add(Box.createVerticalStrut(5));
    m_jpUpperPanel.add(m_JIPPanel);
    BoxLayout jPanel2Layout1 = new BoxLayout(m_JIPPanel, BoxLayout.Y_AXIS);

    m_JIPPanel.setLayout(jPanel2Layout1);
    m_JIPPanel.setMaximumSize(new Dimension(450, 125));
    m_JIPPanel.setAlignmentY((float) 0.0);
    // The same etchedBorder instance is reused for the titled borders of both the IP panel and the
    // DHCP panel.
    m_JIPPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder,
        (String) mapping.get("IPTitle"), TitledBorder.LEADING, TitledBorder.TOP));
    // Panel for first row of IPAddress
    m_jpIPPanel1 = new JPanel();
    BoxLayout jPanelLayout1 = new BoxLayout(m_jpIPPanel1, BoxLayout.X_AXIS);
    m_jpIPPanel1.setLayout(jPanelLayout1);
    m_jpIPPanel1.setAlignmentX(0.0F);
    m_jpIPPanel1.setAlignmentY(0.0F);
    m_JIPPanel.add(Box.createVerticalStrut(10));
    m_JIPPanel.add(m_jpIPPanel1);
    BoxLayout jPanel6Layout2 = new BoxLayout(m_jpIPPanel1, BoxLayout.X_AXIS);
    m_jpIPPanel1.setLayout(jPanel6Layout2);
    m_jpIPPanel1.setMaximumSize(new Dimension(470, 20));

    m_jtrow11 = new JTextField();
    // Each field gets its own document instance. Two Swing text fields sharing one Document would
    // show the same text.
    m_jtrow11.setDocument(new LimitedLengthDocument(3));
    // A 35-pixel strut indents the first field; 5-pixel struts separate the next three.
    m_jpIPPanel1.add(Box.createHorizontalStrut(35));
    m_jpIPPanel1.add(m_jtrow11);
    m_jtrow11.setMaximumSize(new Dimension(40, 20));

    m_jtrow12 = new JTextField();
    m_jtrow12.setDocument(new LimitedLengthDocument(3));
    m_jpIPPanel1.add(Box.createHorizontalStrut(5));
    m_jpIPPanel1.add(m_jtrow12);
    m_jtrow12.setMaximumSize(new Dimension(40, 25));
    m_jtrow12.setPreferredSize(new Dimension(40, 20));

    m_jtRow13 = new JTextField();
    m_jtRow13.setDocument(new LimitedLengthDocument(3));
    m_jpIPPanel1.add(Box.createHorizontalStrut(5));
    m_jpIPPanel1.add(m_jtRow13);
    m_jtRow13.setMaximumSize(new Dimension(40, 20));

    m_jtRow14 = new JTextField();
    m_jtRow14.setDocument(new LimitedLengthDocument(3));
    m_jpIPPanel1.add(Box.createHorizontalStrut(5));
    m_jpIPPanel1.add(m_jtRow14);
    m_jtRow14.setMaximumSize(new Dimension(40, 20));

    // Panel for the subnet mask label and row
    JPanel subnetLabelPanel = new JPanel();
    BoxLayout labellayout1 = new BoxLayout(subnetLabelPanel, BoxLayout.X_AXIS);
    subnetLabelPanel.setLayout(labellayout1);
    subnetLabelPanel.setAlignmentX(0.0F);
    subnetLabelPanel.setMaximumSize(new Dimension(100, 10));
    m_JIPPanel.add(Box.createVerticalStrut(10));
    m_JIPPanel.add(subnetLabelPanel);
    m_jlSubnetmasklabel = new JLabel();

    subnetLabelPanel.add(Box.createHorizontalStrut(15));
    m_jlSubnetmasklabel.setAlignmentX(0.0F);
    m_jlSubnetmasklabel.setAlignmentY(0.0F);
    subnetLabelPanel.add(m_jlSubnetmasklabel);
    // The label text comes from the map, so the wording is changed in the screen resource, not
    // here.
    m_jlSubnetmasklabel.setText((String) mapping.get("subnetLabel"));
    m_jpIpPanel2 = new JPanel();

    BoxLayout jIpPanel = new BoxLayout(m_jpIpPanel2, BoxLayout.X_AXIS);
    m_jpIpPanel2.setLayout(jIpPanel);
    BoxLayout jPanel6Layout3 = new BoxLayout(m_jpIpPanel2, BoxLayout.X_AXIS);
    m_jpIpPanel2.setAlignmentX(0.0F);
    m_jpIpPanel2.setAlignmentY(0.0F);
    m_JIPPanel.add(Box.createVerticalStrut(10));
    m_JIPPanel.add(m_jpIpPanel2);
    m_jpIpPanel2.setLayout(jPanel6Layout3);
    m_jpIpPanel2.setMaximumSize(new Dimension(470, 20));

    m_jtRow21 = new JTextField();
    m_jtRow21.setDocument(new LimitedLengthDocument(3));
    m_jpIpPanel2.add(Box.createHorizontalStrut(35));
    m_jpIpPanel2.add(m_jtRow21);
    m_jtRow21.setMaximumSize(new Dimension(40, 20));

    m_jtRow22 = new JTextField();
    m_jtRow22.setDocument(new LimitedLengthDocument(3));
    m_jpIpPanel2.add(Box.createHorizontalStrut(5));
    m_jpIpPanel2.add(m_jtRow22);
    m_jtRow22.setMaximumSize(new Dimension(40, 20));

    m_jtRow23 = new JTextField();
    m_jtRow23.setDocument(new LimitedLengthDocument(3));
    m_jpIpPanel2.add(Box.createHorizontalStrut(5));
    m_jpIpPanel2.add(m_jtRow23);
    m_jtRow23.setMaximumSize(new Dimension(40, 20));

    m_jtRow24 = new JTextField();
    m_jtRow24.setDocument(new LimitedLengthDocument(3));
    m_jpIpPanel2.add(Box.createHorizontalStrut(5));
    m_jpIpPanel2.add(m_jtRow24);
    m_jtRow24.setMaximumSize(new Dimension(40, 20));

    // Panel for DHCP Configuration
    m_jDHCPPanel = new JPanel();
    // Vertical struts of 5 pixels above and below keep the DHCP panel apart from the IP panel and
    // the outer border.
    m_jpUpperPanel.add(Box.createVerticalStrut(5));
    m_jpUpperPanel.add(m_jDHCPPanel);
    m_jpUpperPanel.add(Box.createVerticalStrut(5));
    BoxLayout jPanel1Layout2 = new BoxLayout(m_jDHCPPanel, BoxLayout.X_AXIS);
    m_jDHCPPanel.setLayout(jPanel1Layout2);
    m_jDHCPPanel.setMaximumSize(new Dimension(450, 100));
    m_jDHCPPanel.setAlignmentX(0.0F);
    m_jDHCPPanel.setAlignmentY(0.0F);
    m_jDHCPPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder,
        (String) mapping.get("DHCPTitle")));

    m_jlConfigureDHCP = new JLabel();
    m_jDHCPPanel.add(Box.createHorizontalStrut(15));
    m_jDHCPPanel.add(m_jlConfigureDHCP);
    m_jlConfigureDHCP.setText((String) mapping.get("configureTitle"));
    // Built enabled; updateScreen disables it later from setVisible when the helper reports no
    // DHCP support.
    m_jbAdvancedButton = new JButton((String) mapping.get("advancedbtn"));
    m_jbAdvancedButton.setMnemonic('A');
    m_jbAdvancedButton.setMaximumSize(new Dimension(95, 22));
    m_jbAdvancedButton.setAlignmentX(70);
    m_jDHCPPanel.add(Box.createHorizontalStrut(25));
    m_jDHCPPanel.add(m_jbAdvancedButton);

    // Creation of panel that contains Help, Ok and Cancel buttons
    m_jButtonPAnel = new JPanel();
    BoxLayout jPanel1Layout3 = new BoxLayout(m_jButtonPAnel, BoxLayout.X_AXIS);
    jPanelBase.add(Box.createVerticalStrut(15));
    jPanelBase.add(m_jButtonPAnel);
    m_jButtonPAnel.setLayout(jPanel1Layout3);
    m_jButtonPAnel.setMaximumSize(new Dimension(480, 30));
    m_jButtonPAnel.setAlignmentX(0.0F);
    m_jButtonPAnel.setAlignmentY(0.0F);

    m_jbHelpButton = new JButton((String) mapping.get("helpbtn"));

    m_jbHelpButton.setMnemonic('C');
    m_jbHelpButton.setMaximumSize(new Dimension(80, 22));
    m_jbHelpButton.setPreferredSize(new Dimension(80, 22));
    m_jbHelpButton.setMinimumSize(new Dimension(80, 22));
    m_jbHelpButton.setBorderPainted(true);
    m_jbHelpButton.setMargin(new Insets(0, 0, 0, 0));
    m_jButtonPAnel.add(Box.createHorizontalStrut(1));
    m_jButtonPAnel.add(m_jbHelpButton);

    m_jbOkButton = new JButton((String) mapping.get("okbtn"));
    m_jbOkButton.setMnemonic('O');
    m_jbOkButton.setPreferredSize(new Dimension(80, 22));
    m_jbOkButton.setMaximumSize(new Dimension(80, 22));
    m_jbOkButton.setMinimumSize(new Dimension(80, 22));
    m_jbOkButton.setBorderPainted(true);
    m_jbOkButton.setMargin(new Insets(0, 0, 0, 0));
    // This strut pushes OK and Cancel to the right. The row is 1 + 80 + 223 + 80 + 10 + 80 = 474
    // pixels, which fits the panel's 480-pixel maximum width.
    m_jButtonPAnel.add(Box.createHorizontalStrut(223));
    m_jButtonPAnel.add(m_jbOkButton);

    m_jbCancelButton = new JButton((String) mapping.get("cancelbtn"));
    m_jbCancelButton.setMnemonic('C');
    m_jbCancelButton.setPreferredSize(new Dimension(80, 22));
    m_jbCancelButton.setMaximumSize(new Dimension(80, 22));
    m_jbCancelButton.setMinimumSize(new Dimension(80, 22));
    m_jbCancelButton.setBorderPainted(true);
    m_jbCancelButton.setMargin(new Insets(0, 0, 0, 0));
    m_jButtonPAnel.add(Box.createHorizontalStrut(10));
    m_jButtonPAnel.add(m_jbCancelButton);

    // Listener to accept command from buttons
    m_jbHelpButton.setActionCommand("help");
    // These command strings are carried on each ActionEvent that the button's listener receives.
    m_jbOkButton.setActionCommand("ok");
    m_jbCancelButton.setActionCommand("cancel");
    m_jbAdvancedButton.setActionCommand("advanced");

    // Each button gets its own EthernetListener, and every one is built over this same object, so
    // all four see the same fields and dialog.
    m_jbOkButton.addActionListener(new EthernetListener(this));
    m_jbCancelButton.addActionListener(new EthernetListener(this));
    m_jbHelpButton.addActionListener(new EthernetListener(this));
    m_jbAdvancedButton.addActionListener(new EthernetListener(this));

    // The size must be set before setLocation, because centring reads getWidth and getHeight. With
    // no size set, both are 0 and the dialog's corner would sit at the screen centre.
    m_JDialog.setSize(new Dimension(500, 320));
    m_JDialog.setTitle((String) mapping.get("dialogTitle"));
    m_JDialog.setResizable(false);
    m_JDialog.getContentPane().setLayout(
        new BoxLayout(m_JDialog.getContentPane(), BoxLayout.Y_AXIS));
    m_JDialog.getContentPane().add(jPanelBase);
    // Because the dialog is modal, the later setVisible(true) blocks until it closes, so init
    // returns only after the user dismisses it.
    m_JDialog.setModal(true);
    m_JDialog.toFront();
    // The dialog is positioned before it is made visible, so it first appears already centred.
    setLocation(m_JDialog);
    setVisible();
  }

  /**
   * Attaches range-checking listeners to the address fields and shows the
   * dialog, or reports that Ethernet is not supported
   */
  private void setVisible() {
    // Runs only after createGUI has made every field and the Advanced button, since it fills and
    // disables them.
    chkImplementedFeatures();
    if (eth_support) {
      List IPAddrList = new ArrayList();
      // The ArrayList made just above is replaced straight away. The BO list is used only if it
      // has at least three entries: entry 0 is the per-field range list for the IP row, entry 1
      // the one for the subnet row. Otherwise both stay empty.
      IPAddrList = INIPTestBO.getList();
      List startList = new ArrayList();
      List subnetList = new ArrayList();
      if (IPAddrList != null && IPAddrList.size() >= 3) {
        startList = (List) IPAddrList.get(0);
        subnetList = (List) IPAddrList.get(1);
      }
      // A range list holds a pair of values per field: entries 2k and 2k+1 belong to field k+1. An
      // empty list gets the pair "0", "255" for all four fields.
      if (startList.size() == 0) {
        startList.add(0, "0");
        startList.add(1, "255");
        startList.add(2, "0");
        startList.add(3, "255");
        startList.add(4, "0");
        startList.add(5, "255");
        startList.add(6, "0");
        startList.add(7, "255");
      }
      if (subnetList.size() == 0) {
        subnetList.add(0, "0");
        subnetList.add(1, "255");
        subnetList.add(2, "0");
        subnetList.add(3, "255");
        subnetList.add(4, "0");
        subnetList.add(5, "255");
        subnetList.add(6, "0");
        subnetList.add(7, "255");
      }
      // The thresholds are >2, >4, >6 and >=8. A list of 8 entries gives all four fields a
      // listener, while a list of 3 gives one only to the first field. Example: a list starting
      // "10", "10" gives the first IP field the pair "10", "10".
      if (startList.size() > 2) {
        TextFiledFocusListener m1 = new TextFiledFocusListener(
            (String) startList.get(0), (String) startList.get(1), null);
        m_jtrow11.addKeyListener(m1);
        // The same listener object handles both key presses and focus changes for its field.
        m_jtrow11.addFocusListener(m1);
      }

      if (startList.size() > 4) {
        TextFiledFocusListener m2 = new TextFiledFocusListener(
            (String) startList.get(2), (String) startList.get(3), null);
        m_jtrow12.addKeyListener(m2);
        m_jtrow12.addFocusListener(m2);
      }
      if (startList.size() > 6) {
        TextFiledFocusListener m3 = new TextFiledFocusListener(
            (String) startList.get(4), (String) startList.get(5), null);
        m_jtRow13.addKeyListener(m3);
        m_jtRow13.addFocusListener(m3);
      }
      if (startList.size() >= 8) {
        TextFiledFocusListener m4 = new TextFiledFocusListener(
            (String) startList.get(6), (String) startList.get(7), null);
        m_jtRow14.addKeyListener(m4);
        m_jtRow14.addFocusListener(m4);
      }
      // Subnet fields follow the same pair layout and thresholds as the IP fields above, using
      // subnetList.
      if (subnetList.size() > 2) {
        TextFiledFocusListener m5 = new TextFiledFocusListener(
            (String) subnetList.get(0), (String) subnetList.get(1), null);
        m_jtRow21.addKeyListener(m5);
        m_jtRow21.addFocusListener(m5);
      }
      if (subnetList.size() > 4) {
        TextFiledFocusListener m6 = new TextFiledFocusListener(
            (String) subnetList.get(2), (String) subnetList.get(3), null);
        m_jtRow22.addKeyListener(m6);
        m_jtRow22.addFocusListener(m6);
      }
      if (subnetList.size() > 6) {
        TextFiledFocusListener m7 = new TextFiledFocusListener(
            (String) subnetList.get(4), (String) subnetList.get(5), null);
        m_jtRow23.addKeyListener(m7);
        m_jtRow23.addFocusListener(m7);
      }
      if (subnetList.size() >= 8) {
        TextFiledFocusListener m8 = new TextFiledFocusListener(
            (String) subnetList.get(6), (String) subnetList.get(7), null);
        m_jtRow24.addKeyListener(m8);
        m_jtRow24.addFocusListener(m8);
      }
      // Reached only when Ethernet is supported. Because the dialog is modal, this call blocks
      // until the dialog closes.
      m_JDialog.setVisible(true);
    }
    else {
      // The message and title texts come from the map keys "eth_support" and "eth". The dialog
      // built in createGUI is never shown on this path.
      JOptionPane.showMessageDialog(
          com.weldazo.startup.ui.LaunchPad.getLaunchPadFrame(), (String) mapping
              .get("eth_support"), (String) mapping.get("eth"),
          JOptionPane.ERROR_MESSAGE, icon);
    }
  }

  /**
   * Centres the JDialog on the screen
   * 
   * @param jdialog
   */

  private void setLocation(JDialog jdialog) {
    Toolkit toolkit = null;
    Dimension dimension = null;
    toolkit = Toolkit.getDefaultToolkit();
    dimension = toolkit.getScreenSize();
    // The screen size is cast from double to int, so any fractional part is dropped.
    int nScreenHeight = (int) dimension.getHeight();
    int nScreenWidth = (int) dimension.getWidth();
    int nFrameHeight = jdialog.getHeight();
    int nFrameWidth = jdialog.getWidth();
    // The offsets are halved with integer division. Example: on a 1920 × 1080 screen, a 500 × 320
    // dialog is placed at (710, 380).
    jdialog.setLocation((nScreenWidth - nFrameWidth) / 2,
        (nScreenHeight - nFrameHeight) / 2);
  }
}
