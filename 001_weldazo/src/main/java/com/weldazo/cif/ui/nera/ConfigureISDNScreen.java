package com.weldazo.cif.ui.nera;

import com.weldazo.cif.event.ConfigureISDNHelpListener;
import com.weldazo.cif.event.ISDNCancelListener;
import com.weldazo.cif.event.ISDNOKListener;
import com.weldazo.cif.service.ISDNConfigHandler;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.cif.ui.ISDNScreenInterface;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Builds the modal ISDN enable/disable dialog from the "ConfigureISDNScreen" resource entries; the
 * dialog and check box are static so listeners can reach them through the class as well as through
 * the getters.
 */
public class ConfigureISDNScreen implements ISDNScreenInterface {


    private JButton m_HelpButton ;
    private JButton m_OkButton;
    private JButton m_CancelButton;

    private JLabel m_TitleLabel;
    private JLabel m_InterfaceLabel;
    public static JCheckBox s_EnDisCheckBox;
    public static JDialog s_JDialog;

    private JLabel m_IsdnLabel;

    // Taking care of OS specific L&F
    private void setLookAndFeel(LookAndFeel lf){
      // Failures are ignored on purpose, so the current look and feel stays in place.
      try{
         UIManager.setLookAndFeel(lf);
      }catch(Exception e){}
    }

    private void setNativeLookAndFeel(){
        try{
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }catch(Exception e){}
    }
    /**
     * The system look and feel is active only while createGUI runs, and the previous one is put
     * back afterwards. Because the dialog is modal, setVisible blocks inside createGUI, so the
     * restore happens only after the dialog closes.
     */
    public void init(){
       //Save Java Look & Feel
        LookAndFeel oldlf = UIManager.getLookAndFeel();
        //Set Native Look & Feel
        setNativeLookAndFeel();
       // A missing resource file is printed and swallowed, so no dialog appears and the look and
       // feel is still restored.
       try{
             createGUI();
        }
        catch (FileNotFoundException fnfe) {
          System.out.println(fnfe.toString());
         }

        //Set back Java Look & Feel
        setLookAndFeel(oldlf);
    }
   public void createGUI() throws FileNotFoundException {
        //instance of ResourceManager
        ScreenResourceManager prop = new ScreenResourceManager();
        Map map = null;
        map = prop.getScreenElements("ConfigureISDNScreen");

        // An empty map only logs; the title and labels then come out null, so controls show no
        // text.
        if(map.isEmpty())
         System.out.println("No map entries found");


        // The dialog is replaced on every call, so the static fields always point at the most
        // recently built dialog.
        s_JDialog = new  JDialog(LaunchPad.getLaunchPadFrame());
        s_JDialog.setTitle((String)map.get("title"));
        s_JDialog.setModal(true);
        //no need to resize
       s_JDialog.setResizable(false);
        //set the size
         s_JDialog.setSize(new Dimension(400,210));
    // Centring reads the dialog size, so it must come after setSize; with 400x210 on a 1920x1080
    // screen the dialog lands at (760,435).
    setLocation(s_JDialog);
        //create main panel
        JPanel mainPanel = new JPanel();
        //layout set to null to use absopulte positioning
        mainPanel.setLayout(null);
        // With a null layout this border does not move the children; every child is placed by its
        // own setBounds.
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
         //panel for the tab configuration
        JPanel mainTab = new JPanel();
        mainTab.setLayout(null);
        // add tabbed pane to the mainPanel
         JTabbedPane statTabPane = new JTabbedPane();

        //added the general tabbed panel
        JPanel panel1 = new JPanel();
        panel1.setLayout(null);
        //set the size of the configuration panel

        panel1.setSize(new Dimension(380,125));

         // Interface panel

        JPanel interface_panel = new JPanel();

        EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);

        TitledBorder ib3 = new TitledBorder(etchedBorder, (String)map.get("title3"));

      interface_panel.setBorder(ib3);
        interface_panel.setBounds(15, 10, 335, 70);
        interface_panel.setLayout(null);
        panel1.add(interface_panel);

        // Enable/disable ISDN check box
        s_EnDisCheckBox = new JCheckBox((String)map.get("label1"));
        s_EnDisCheckBox.setBounds(20, 25, 170, 25);
        interface_panel.add(s_EnDisCheckBox);



        // The tab title is padded with four spaces before the text and three after, which widens
        // the tab.
        statTabPane.addTab(new StringBuffer(
                ("    ")).append((String) map.get("title1")).append(
                ("   ")).toString(), panel1);

        statTabPane.setBounds(0,0,370,125);

        mainTab.add(statTabPane);

        // Add Ok,Help & Cancel Buttons in the Panel
        JPanel okPanel = new JPanel();
        okPanel.setLayout(null);

         // Help Button
         m_HelpButton = new JButton((String)map.get("label7"));
        m_HelpButton.setBounds(290, 10, 80, 25);
        okPanel.add(m_HelpButton);

        //Add action listener
        m_HelpButton.addActionListener(new ConfigureISDNHelpListener());

        // OK Button
        m_OkButton = new JButton((String)map.get("label6"));
        m_OkButton.setBounds(110, 10, 80,25);
        //add action listener
        m_OkButton.addActionListener(new ISDNOKListener());
        okPanel.add(m_OkButton);

        // Cancel Button
        m_CancelButton = new JButton((String)map.get("label8"));
        m_CancelButton.setBounds(200,10,80,25);
        //add action listener
        m_CancelButton.addActionListener(new ISDNCancelListener());
        okPanel.add(m_CancelButton);

        mainTab.setBounds(10,10,390,125);
        okPanel.setBounds(10,140,390,60);
        // add the main tab panel in the mainpanel
        mainPanel.add(mainTab);
        //add ok panel in the mainpanel
        mainPanel.add(okPanel);

        //add the main panel in the frame
        s_JDialog.getContentPane().add(mainPanel);


        //run the ISDN configuration handler before the dialog is shown
        ISDNConfigHandler configHandler = new ISDNConfigHandler();
        // The handler runs before setVisible because the modal dialog blocks here until it is
        // closed; anything it sets on the check box must already be in place when the dialog
        // appears.
        configHandler.handleConfiguration("ISDN", null);

          s_JDialog.setVisible(true);
    }

    /**
     * Centres the dialog on the primary screen. When the dialog is larger than the screen, the
     * result is negative and the dialog is pinned off the top-left edge.
     */
    public void setLocation(JDialog jd) {
     Toolkit tk = null;
     Dimension d = null;

     tk = Toolkit.getDefaultToolkit();
     d = tk.getScreenSize();
     int screen_height = (int) d.getHeight();
     int screen_width = (int) d.getWidth();
     int frame_height = jd.getHeight();
     int frame_width = jd.getWidth();

     // Define New Location of Main frame
     jd.setLocation((screen_width - frame_width) / 2,
                     (screen_height - frame_height) / 2);

  }
    // Applies User access level
  private void applyUserAccessLevel() {
       String accessLevel = UserAccess.getAccessLevel();
      // The check throws NullPointerException if getAccessLevel returns null.
      if(accessLevel.equalsIgnoreCase("PMAX")){

      }

  }

  public JDialog getDialog(){
      return s_JDialog;
  }
  public JCheckBox getEnDisCheckBox(){
      return s_EnDisCheckBox;

 }

  // not used on this screen
  public JTextField getSpeechTextField() {

    return null;

  }

  public JTextField getAudioTextField() {
    return null;
  }

  public JTextField getUDITextField() {
    return null;
  }

  public JTextField getRDITextField() {
    return null;
  }

}
