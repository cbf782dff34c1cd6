package com.weldazo.cif.ui.tt;

import com.weldazo.cif.bo.ISDNSettings;
import com.weldazo.cif.bo.MSNNumbers;
import com.weldazo.cif.event.ConfigureISDNOKListener;
import com.weldazo.cif.service.ISDNConfigurationHandler;
import com.weldazo.cif.ui.ISDNScreenInterface;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * This screen is opened when user tries to configure any of the 
 * ISDN settings for the system. This screen supports multiple systems
 * having ISDN interfaces.
 */
public class ConfigureISDNScreen extends JDialog implements ISDNScreenInterface {

  // member variables declaration...

  /**
   * JDialog box for ISDN Configuration screen.
   */
  public JDialog m_JDialog = null;

  /**
   * Main panel for this screen.
   */
  public JPanel m_mainPanel = null;

  /**
   * Panel which has combobox of available ISDN interfaces.
   */
  public JPanel m_interfacePanel = null;

  /**
   * Panel which has enable/disable and power mode checkboxes.
   */
  public JPanel m_statusPanel = null;

  /**
   * Panel which phone numbers for various services.
   */
  public JPanel m_numberPanel = null;

  /**
   * Button panel to store OK and Cancel buttons.
   */
  public JPanel m_btnPanel = null;

  /**
   * Label for interface combobox.
   */
  public JLabel m_interfaceLabel = null;

  /**
   * Label for Speech service.
   */
  public JLabel m_speechLabel = null;

  /**
   * Label for Audio service.
   */
  public JLabel m_audioLabel = null;

  /**
   * Label for UDI service.
   */
  public JLabel m_udiLabel = null;

  /**
   * Label for RDI Service.
   */
  public JLabel m_rdiLabel = null;

  /**
   * Combobox for listing available ISDN interfaces on system.
   */
  public JComboBox m_interfaceCombo = null;

  /**
   * Combobox for displaying phone numbers for Speech service.
   */
  public JComboBox m_speechCombo = null;

  /**
   * Combobox for displaying phone numbers for Audio service.
   */
  public JComboBox m_audioCombo = null;

  /**
   * Combobox for displaying phone numbers for UDI service.
   */
  public JComboBox m_udiCombo = null;

  /**
   * Combobox for displaying phone numbers for RDI service.
   */
  public JComboBox m_rdiCombo = null;

  /**
   * List of interfaces available on the system.
   */
  public Vector m_interfaceLst = null;

  /**
   * Model for available interfaces.
   */
  public DefaultComboBoxModel m_interface = null;

  /**
   * Model for Speech service telephone numbers.
   */
  public DefaultComboBoxModel m_speech = null;

  /**
   * Model for Audio service telephone numbers.
   */
  public DefaultComboBoxModel m_audio = null;

  /**
   * Model for UDI service telephone numbers.
   */
  public DefaultComboBoxModel m_udi = null;

  /**
   * Model for RDI service telephone numbers.
   */
  public DefaultComboBoxModel m_rdi = null;

  /**
   * Checkbox to enable/disable the interface.
   */
  public JCheckBox m_interfaceCheck = null;

  /**
   * Chechbox for power mode.
   */
  public JCheckBox m_powerCheck = null;

  /**
   * Button to open the help for this screen.
   */
  public JButton m_helpButton = null;


  /**
   * Button to perform OK operation on the configuration screen.
   */
  private JButton m_okButton = null;

  /**
   * Button to perform Cancel operation on the configuration screen.
   */
  private JButton m_cancelButton = null;

  /**
   * Current settings of the ISDN interface.
   */
  private ISDNSettings m_isdnSettings = null;

  /**
   * MSNNumbers List object.
   */
  private MSNNumbers m_currentMSN = null;

  /**
   * Used for storing MSN numbers.
   */
  private List m_MSNList = new ArrayList();

  /**
   * List to store MSN list for specific signalling channel.
   */
  private List m_numberLst = new ArrayList();

  /** 
   * Alias name for Help
   */
  private String m_smyAliasName;

  /**
   * Constructor which sets the alias name for the help screen.
   */
  public ConfigureISDNScreen()
  {
    m_smyAliasName = "ConfigureISDNScreen";
  }

  

  /**
   * Method which sets the specified look and feel. This will be used for 
   * temporal changing of UI.
   * @param lf LookAndFeel
   */
  private void setLookAndFeel(LookAndFeel lf) {
    // Any failure to apply the look and feel is swallowed, so the caller keeps running with
    // whatever look and feel is current.
    try {
      UIManager.setLookAndFeel(lf);
    }
    catch (Exception e) {}
  }

  /**
   * Method which sets look and feel to native UI to maintain consistency.
   */
  private void setNativeLookAndFeel() {
    // If the system look and feel cannot be loaded, the exception is swallowed and the previous
    // look and feel stays in place.
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {}
  }

  /**
   * Method which initializes ISDN Configuration dialog.
   * This will create GUI, Reads the configured ISDN setting and shows 
   * dialog screen.
   */
  public void init() {
    // The current look and feel is saved first so it can be put back after the dialog is built.
    // Because the dialog is modal, start() blocks until it closes, so the restore runs only after
    // the user dismisses it.
    LookAndFeel lf = UIManager.getLookAndFeel();
    setNativeLookAndFeel();
    try {
      // The order matters: readData and start use the components and m_JDialog that createGUI
      // builds. If createGUI throws, the other two are skipped and the look and feel is still
      // restored.
      createGUI();
      readData();
      start();
    }
    catch (FileNotFoundException fnfe) {
      System.out.println(fnfe.toString());
    }
    // This runs on both the normal and the FileNotFoundException path. Any other exception skips
    // it and leaves the native look and feel in place.
    setLookAndFeel(lf);
  }

  /**
   * Method which initializes ISDN Configuration dialog.
   * This will create GUI, Reads the configured ISDN setting and shows 
   * dialog screen.
   * @param e ActionEvent
   */
  public void init(ActionEvent e) {
    // This is the same sequence as init(); the event is not used.
    LookAndFeel lf = UIManager.getLookAndFeel();
    setNativeLookAndFeel();
    try {
      createGUI();
      readData();
      start();
    }
    catch (FileNotFoundException fnfe) {
      System.out.println(fnfe.toString());
    }
    setLookAndFeel(lf);
  }

  /**
   * <p>Use comboboxes for the services.</p> To create the Configure ISDN dialog
   * box.
   */
  public void createGUI() throws FileNotFoundException
  {
  // Creating the panel with required border...
  ScreenResourceManager lm_screenResourceManager = new ScreenResourceManager();
  Map mapScreenData = null;
  // This map supplies every label and title on the screen. A missing key gives a null text rather
  // than an error.
  mapScreenData = lm_screenResourceManager.getScreenElements("ConfigureISDNSettingsScreen");

  TitledBorder mainPanelborder = BorderFactory.createTitledBorder(
    (String) mapScreenData.get("title1"));
  TitledBorder statusPanelborder = BorderFactory.createTitledBorder(
    (String) mapScreenData.get("title2"));
  TitledBorder numberPanelborder = BorderFactory.createTitledBorder(
    (String) mapScreenData.get("title3"));

  // Label for combobox...
  m_interfaceLabel = new JLabel((String) mapScreenData.get("InterfaceLabel"));
  m_interfaceLabel.setMaximumSize(new Dimension(100, 25));
  m_interfaceLabel.setFont(ConstantClass.T2FONT);
  m_interfaceLst = new Vector();
  // Only two interfaces are offered. Index 0 maps to "Isdn1" and any other index maps to "Isdn2"
  // in the listener below.
  m_interfaceLst.add("1");
  m_interfaceLst.add("2");
  m_interface = new DefaultComboBoxModel(m_interfaceLst);
  m_interfaceCombo = new JComboBox(m_interface);

  m_interfaceCombo.setMaximumSize(new Dimension(50, 25));
  m_interfaceCombo.setBackground(Color.white);
  m_interfaceCombo.addItemListener(new ItemListener()
  {
    public void itemStateChanged(ItemEvent e)
    {
      String strName = "";
      System.out.println("State changed of combobox" +
        m_interfaceCombo.getSelectedItem());
      // Checking SELECTED skips the DESELECTED event, so each change
      // of interface triggers only one reload instead of two.
      if (e.getStateChange() == ItemEvent.SELECTED)
      {
        // This relies on the order of m_interfaceLst. Adding a third entry would still map it to
        // "Isdn2".
        if (m_interfaceCombo.getSelectedIndex() == 0)
        {
          strName = "Isdn1";
        }
        else
        {
          strName = "Isdn2";
        }

        ISDNConfigurationHandler hdlr = new ISDNConfigurationHandler();
        // Both lists are replaced for the new interface. updateUI leaves the combos untouched if
        // either list is null.
        m_numberLst = hdlr.getMSNList(strName);
        m_MSNList = hdlr.getCurrentMSNList(strName);

        updateUI(m_numberLst, m_MSNList);
      }
    }
  });

  m_statusPanel = new JPanel();
  m_statusPanel.setBorder(statusPanelborder);
  m_statusPanel.setLayout(new BoxLayout(m_statusPanel, BoxLayout.X_AXIS));
  m_statusPanel.setPreferredSize(new Dimension(380, 45));
  m_statusPanel.setMaximumSize(new Dimension(380, 45));
  m_statusPanel.setMinimumSize(new Dimension(380, 45));
  m_interfaceCheck = new JCheckBox(
    (String) mapScreenData.get("InterfaceCheck"));
  m_interfaceCheck.setMaximumSize(new Dimension(120, 25));
  m_interfaceCheck.setFont(ConstantClass.T2FONT);
  m_powerCheck = new JCheckBox((String) mapScreenData.get("PowerCheck"));
  m_powerCheck.setMaximumSize(new Dimension(120, 25));
  m_powerCheck.setFont(ConstantClass.T2FONT);

  // Added horizontal struts around the checkboxes...
  m_statusPanel.add(Box.createHorizontalStrut(10));
  m_statusPanel.add(m_interfaceCheck);
  m_statusPanel.add(Box.createHorizontalStrut(110));
  m_statusPanel.add(m_powerCheck);

  // Creating group of the combobox for labels...
  GridLayout grid = new GridLayout(5, 3, 5, 10);

  m_numberPanel = new JPanel();
  m_numberPanel.setBorder(numberPanelborder);
  m_numberPanel.setLayout(grid);
  m_numberPanel.setPreferredSize(new Dimension(380, 200));
  m_numberPanel.setMaximumSize(new Dimension(380, 200));
  m_numberPanel.setMinimumSize(new Dimension(380, 200));

  m_speech = new DefaultComboBoxModel();
  m_speechCombo = new JComboBox(m_speech);

  m_speechCombo.setMaximumSize(new Dimension(50, 25));
  m_speechCombo.setPreferredSize(new Dimension(50, 25));
  m_speechCombo.setBackground(Color.white);

  m_audio = new DefaultComboBoxModel();
  m_audioCombo = new JComboBox(m_audio);

  m_audioCombo.setMaximumSize(new Dimension(50, 25));
  m_audioCombo.setPreferredSize(new Dimension(50, 25));
  m_audioCombo.setBackground(Color.white);

  m_udi = new DefaultComboBoxModel();
  m_udiCombo = new JComboBox(m_udi);

  m_udiCombo.setMaximumSize(new Dimension(50, 25));
  m_udiCombo.setPreferredSize(new Dimension(50, 25));
  m_udiCombo.setBackground(Color.white);

  m_rdi = new DefaultComboBoxModel();
  m_rdiCombo = new JComboBox(m_rdi);

  m_rdiCombo.setMaximumSize(new Dimension(50, 25));
  m_rdiCombo.setPreferredSize(new Dimension(50, 25));
  m_rdiCombo.setBackground(Color.white);

  // Creating the labels...
  m_speechLabel = new JLabel((String) mapScreenData.get("SpeechLabel"));
  m_speechLabel.setMaximumSize(new Dimension(100, 20));
  m_speechLabel.setFont(ConstantClass.T2FONT);
  m_audioLabel = new JLabel((String) mapScreenData.get("AudioLabel"));
  m_audioLabel.setMaximumSize(new Dimension(100, 20));
  m_audioLabel.setFont(ConstantClass.T2FONT);
  m_udiLabel = new JLabel((String) mapScreenData.get("UDILabel"));
  m_udiLabel.setMaximumSize(new Dimension(100, 20));
  m_udiLabel.setFont(ConstantClass.T2FONT);
  m_rdiLabel = new JLabel((String) mapScreenData.get("RDILabel"));
  m_rdiLabel.setMaximumSize(new Dimension(100, 20));
  m_rdiLabel.setFont(ConstantClass.T2FONT);

  // Creating Jpanel to add Glue to put the gap of required widht between
  // label and same row combobox
  JPanel strutPanel = new JPanel();
  strutPanel.setMaximumSize(new Dimension(55, 20));
  JPanel strutPanel1 = new JPanel();
  strutPanel1.setMaximumSize(new Dimension(55, 20));
  JPanel strutPanel2 = new JPanel();
  strutPanel2.setMaximumSize(new Dimension(55, 20));
  JPanel strutPanel3 = new JPanel();
  strutPanel3.setMaximumSize(new Dimension(55, 20));
  JPanel strutPanel4 = new JPanel();
  strutPanel4.setMaximumSize(new Dimension(55, 20));
  // Components fill the grid row by row, so the add order fixes the layout. The interface row puts
  // its label first, while the service rows put the combo first and the label second.
  m_numberPanel.add(m_interfaceLabel);
  m_numberPanel.add(m_interfaceCombo);
  m_numberPanel.add(strutPanel4);
  m_numberPanel.add(m_speechCombo);
  m_numberPanel.add(m_speechLabel);
  m_numberPanel.add(strutPanel);
  m_numberPanel.add(m_audioCombo);
  m_numberPanel.add(m_audioLabel);
  m_numberPanel.add(strutPanel1);
  m_numberPanel.add(m_udiCombo);
  m_numberPanel.add(m_udiLabel);
  m_numberPanel.add(strutPanel2);
  m_numberPanel.add(m_rdiCombo);
  m_numberPanel.add(m_rdiLabel);
  m_numberPanel.add(strutPanel3);

  m_btnPanel = new JPanel();
  m_btnPanel.setLayout(new BoxLayout(m_btnPanel, BoxLayout.X_AXIS));
  m_btnPanel.setPreferredSize(new Dimension(380, 45));
  m_btnPanel.setMaximumSize(new Dimension(380, 45));
  m_btnPanel.setMinimumSize(new Dimension(380, 45));
  m_okButton = new JButton((String) mapScreenData.get("OKButton"));
  m_okButton.setFont(ConstantClass.T2FONT);
  m_okButton.setMaximumSize(new Dimension(75, 25));
  // The OK listener is given this object rather than m_JDialog. It reaches the components through
  // the ISDNScreenInterface accessors.
  m_okButton.addActionListener(new ConfigureISDNOKListener(ConfigureISDNScreen.
    this));

  m_cancelButton = new JButton((String) mapScreenData.get("CancelButton"));
  m_cancelButton.setFont(ConstantClass.T2FONT);
  m_cancelButton.setMaximumSize(new Dimension(75, 25));
  m_cancelButton.addActionListener(new ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      System.out.println("Cancel button");
      // m_JDialog is the dialog actually shown. This object is itself a JDialog but is never
      // displayed.
      m_JDialog.dispose();
    }
  });


  m_helpButton = new JButton((String) mapScreenData.get("HelpButton"));
  m_helpButton.setFont(ConstantClass.T2FONT);
  m_helpButton.setMaximumSize(new Dimension(75, 25));
  m_helpButton.addActionListener(new ActionListener()
  {
    public void actionPerformed(
      ActionEvent aEVT)
    {
      IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(
        m_JDialog,
        m_smyAliasName);
    }
  });



  m_btnPanel.add(Box.createHorizontalStrut(100));
  m_btnPanel.add(m_okButton);
  m_btnPanel.add(Box.createHorizontalStrut(10));
  m_btnPanel.add(m_cancelButton);
  m_btnPanel.add(Box.createHorizontalStrut(10));
  m_btnPanel.add(m_helpButton);
  m_mainPanel = new JPanel();
  m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));
  m_mainPanel.setPreferredSize(new Dimension(400, 300));
  m_mainPanel.setMaximumSize(new Dimension(400, 300));
  m_mainPanel.setMinimumSize(new Dimension(400, 300));
  // setBounds has no lasting effect here, because the content pane's layout manager positions this
  // panel.
  m_mainPanel.setBounds(10, 10, 400, 300);
  m_mainPanel.add(Box.createVerticalStrut(10));
  m_mainPanel.add(m_statusPanel);
  m_mainPanel.add(Box.createVerticalStrut(5));
  m_mainPanel.add(m_numberPanel);
  m_mainPanel.add(Box.createVerticalStrut(2));
  m_mainPanel.add(m_btnPanel);

  // Creating the dialog box for screen...
  m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
  m_JDialog.setTitle( (String) mapScreenData.get("Title"));
  // Because the dialog is modal, show() in start() blocks the calling thread until the dialog is
  // disposed.
  m_JDialog.setModal(true);
  m_JDialog.setResizable(false);
  m_JDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
  m_JDialog.setSize(new Dimension(420, 330));
  m_JDialog.getContentPane().add(m_mainPanel);
  }

  /**
   * <p>Support for multiple ISDN interfaces.</p> To read the existing ISDN 
   * configuration settings (if any).
   */
  public void readData(){
    System.out.println("Inside readData method");

    ISDNConfigurationHandler handler = new ISDNConfigurationHandler();

    //multiple interfaces support.
    String interfaceName = "Isdn1";
    m_isdnSettings = handler.getCurrentSettings(interfaceName);
    m_MSNList = handler.getCurrentMSNList(interfaceName);

    // If no settings exist, the checkboxes keep their defaults and m_numberLst keeps its previous
    // value. That value is an empty list on first use.
    if (m_isdnSettings != null)
    {
      m_interfaceCheck.setSelected(m_isdnSettings.getStatus());
      m_powerCheck.setSelected(m_isdnSettings.isPowerMode());
      // The available numbers come from the settings object here. The combo listener instead gets
      // them from handler.getMSNList.
      m_numberLst = m_isdnSettings.getMSNList();
    }

    //Set interface telephone numbers on the comboboxes...
    updateUI(m_numberLst, m_MSNList);
  }

  /**
   * Method which updates the comboboxes with new telephone numbers.
   * @param testList List
   */
  public void updateUI(List testList, List readList)
  {
    // If either list is null, the combos keep their current contents, which may still belong to
    // the previously shown interface.
    if (testList != null && readList != null)
    {
      refreshComboBox(testList, readList);
    }
  }

  /**
   * Method which repopulates comboboxes with new telephone numbers for 
   * various service.
   * @param testList containing telephone number no for various services
   * @param readList containing user selected telephone number for various 
   * services
   */
  public void refreshComboBox(List testList, List readList)
  {
    // The models are cleared first so that switching interfaces does not append to the old
    // entries.
    m_speech.removeAllElements();
    m_audio.removeAllElements();
    m_udi.removeAllElements();
    m_rdi.removeAllElements();
    m_numberLst = null;
    m_numberLst = new ArrayList();
    // The two earlier assignments are overwritten, so m_numberLst ends up as the same object as
    // testList, not a copy of it.
    m_numberLst = testList;
    List speechList = new ArrayList();
    List audioList = new ArrayList();
    List udiList = new ArrayList();
    List rdiList = new ArrayList();
    if (m_numberLst != null)
    {
      // testList must hold at least four inner lists in the order speech, audio, UDI, RDI. Fewer
      // entries throw IndexOutOfBoundsException. Every element must be a String, otherwise a
      // ClassCastException is thrown.
      speechList = (List) m_numberLst.get(0);
      audioList = (List) m_numberLst.get(1);
      udiList = (List) m_numberLst.get(2);
      rdiList = (List) m_numberLst.get(3);
    }
    for (int w = 0; w < speechList.size(); w++)
    {
      m_speech.addElement((String) speechList.get(w));
    }
    for (int x = 0; x < audioList.size(); x++)
    {
      m_audio.addElement((String) audioList.get(x));
    }
    for (int y = 0; y < udiList.size(); y++)
    {
      m_udi.addElement((String) udiList.get(y));
    }
    for (int z = 0; z < rdiList.size(); z++)
    {
      m_rdi.addElement((String) rdiList.get(z));
    }
    // The stored selection is applied only when exactly four entries are present. Otherwise each
    // combo keeps its model's default selection. It is set on the models, which take an item not
    // in their list (an unset MSN, ""); setSelectedItem on a non-editable combo would refuse it.
    if (readList != null && readList.size() == 4)
    {
      m_speech.setSelectedItem((String) readList.get(0));
      m_audio.setSelectedItem((String) readList.get(1));
      m_udi.setSelectedItem( (String) readList.get(2));
      m_rdi.setSelectedItem( (String) readList.get(3));
    }
  }

  /**
   * To show the Configure ISDN settings dialog box.
   */
  public void start(){
    // Set the location of the GUI in the middle of
    // the screen...
    Toolkit lm_tooltik = null;
    Dimension lm_dimension = null;

    lm_tooltik = Toolkit.getDefaultToolkit();
    lm_dimension = lm_tooltik.getScreenSize();

    int nScreenHeight = (int)lm_dimension.getHeight();
    int nScreenWith = (int)lm_dimension.getWidth();

    int nFrameHeight = m_JDialog.getHeight();
    int nFrameWidth = m_JDialog.getWidth();

    // Worked example: on a 1280x1024 screen the 420x330 dialog is placed at (430, 347). The size
    // must already be set, so this has to run after createGUI.
    m_JDialog.setLocation( (nScreenWith - nFrameWidth) / 2,
                          (nScreenHeight - nFrameHeight) / 2);
    m_JDialog.show();
  }

  /**
   * To get the instance of the JDialog.
   * @return - JDialog instance--- created object
   */
  public JDialog getDialog()
  {
    return this.m_JDialog;
  }

  /**
   * To return checkbox reference for enabling/disabling 
   * (non-Javadoc)
   * @see com.weldazo.cif.ui.ISDNScreenInterface#getEnDisCheckBox()
   */
  public JCheckBox getEnDisCheckBox(){
    return m_interfaceCheck;
  }

  /**
   * @return always null, this screen has no speech text field
   */
  public JTextField getSpeechTextField(){
    // This screen uses comboboxes instead of text fields, so callers of ISDNScreenInterface must
    // expect null from these accessors.
    return null;
  }

  /**
   * @return always null, this screen has no audio text field
   */
  public JTextField getAudioTextField(){
    return null;
  }

  /**
   * @return always null, this screen has no UDI text field
   */
  public JTextField getUDITextField(){
    return null;
  }

  /**
   * @return always null, this screen has no RDI text field
   */
  public JTextField getRDITextField(){
    return null;
  }

  /**
   * To dispose the diaog
   */
  public void disposeDialog(){
    // This disposes only m_JDialog, not this JDialog subclass instance.
    m_JDialog.dispose();
  }



}
