package com.weldazo.cif.ui.nera;

import com.weldazo.cif.event.DiagnosticReportListener;
import com.weldazo.cif.service.DiagnosticReportHelper;
import com.weldazo.cif.ui.DiagnosticReportInterface;
import com.weldazo.pep.service.PepLookAndFeel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.ui.SetOSLookandFeel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Builds the modal, read-only diagnostic report dialog from the "DiagnosticReportScreen" resource
 * entries and exposes its widgets to DiagnosticReportListener.
 */
public class DiagnosticReportScreen implements DiagnosticReportInterface {

   JDialog m_JDialog;
   private JTextArea m_reportArea;

   private  JButton m_emailButton;
   private  JButton m_printButton;
   private  JButton m_saveButton;
   private  JButton m_closeButton;



   public  JDialog getDialog(){

    return m_JDialog;
   }

   public JTextArea getTextArea() {

     return m_reportArea;
  }

   public  JButton getEmailButton(){
    return m_emailButton;

   }

  public  JButton getPrintButton(){

    return m_printButton;
   }
  public  JButton getSaveButton(){

    return m_saveButton;

   }

  public  JButton getCloseButton(){

   return m_closeButton;
  }

  public void init(){
   try{
             createGUI();
     }
     catch (FileNotFoundException fnfe) {
          System.out.println(fnfe.toString());
     }

    }
  /**
   * The native look and feel is set before any widget is created, so every component picks it up.
   */
  public void createGUI() throws FileNotFoundException {

     PepLookAndFeel  NatLookAndFeel = new PepLookAndFeel();
     NatLookAndFeel.setNativeLookAndFeel();
     ScreenResourceManager prop = new ScreenResourceManager();

   Map map =  null;

   map = prop.getScreenElements("DiagnosticReportScreen");
   // An empty map only logs; the title and button labels then come out null.
   if (map.isEmpty())
    System.out.println("No map entries found");

    // A new dialog replaces the field on every call, so the getters return widgets from the latest
    // build.
    m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());

    // Setup the Main frame
    //set the title bar
    m_JDialog.setTitle((String) map.get("title1"));
    // no need to resize
    m_JDialog.setResizable(false);
    //set modal
    m_JDialog.setModal(true);
    // set size
    m_JDialog.setSize(new Dimension(530, 500));
    // Centring reads the dialog size, so it must follow setSize; at 530x500 on a 1920x1080 screen
    // the dialog sits at (695,290).
    setLocation(m_JDialog);
    //add window handler
    m_JDialog.addWindowListener(new WindowAdapter(){

  public void windowClosing(WindowEvent ev){

   // Closing from the title bar disposes the dialog directly, without going through the close
   // button's listener.
   m_JDialog.dispose();
  }
 });

    // Create main panel

    JPanel mainPanel = new JPanel();

    // layout set to null to use absopulte positioning

    mainPanel.setLayout(null);
    JPanel reportPanel = new JPanel();

    m_reportArea = new JTextArea();
    // Text wraps and horizontal scrolling is off, so long report lines stay within the 525-pixel
    // width.
    m_reportArea.setEditable(false);
    //handle line wrap for text within textarea

    m_reportArea.setLineWrap(true);
    //set font
    Font f1 = new Font("Arial",Font.PLAIN, 12);  // set the font
    m_reportArea.setFont(f1);

    //add scroll pane
    JScrollPane scrollPane = new JScrollPane(m_reportArea);

    //    Set horizontal scroll bar always off
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    // Set vertical scroll bar as needed
     scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

     scrollPane.setBounds(0,0,525,430);

     //layout set to null to use absopulte positioning
     reportPanel.setLayout(null);
     reportPanel.setBounds(0,0,525,430);
     reportPanel.add(scrollPane);


      // Email,Print,Save and close panel

     JPanel okPanel = new JPanel();
     okPanel.setLayout(null);
     // The button strip starts at y=440, 10 pixels below the 430-pixel report area, inside the
     // 500-pixel dialog.
     okPanel.setBounds(0,440,530,40);

     // add email  Button
      m_emailButton = new JButton((String)map.get("label1"));
         // The four 80-pixel buttons are spaced 90 pixels apart from x=165, so the last one ends
         // at 515.
         m_emailButton.setBounds(165,0,80,25);
         //set action listener
         m_emailButton.addActionListener(new DiagnosticReportListener());
      okPanel.add(m_emailButton);

     // add print Button
      m_printButton = new JButton((String)map.get("label2"));
         m_printButton.setBounds(255,0,80,25);
       //set action listener
         m_printButton.addActionListener(new DiagnosticReportListener());
      okPanel.add(m_printButton);

      // add save Button
      m_saveButton = new JButton((String)map.get("label3"));
         m_saveButton.setBounds(345,0,80,25);
       //set action listener
         m_saveButton.addActionListener(new DiagnosticReportListener());
      okPanel.add(m_saveButton);


      // add close Button
      m_closeButton = new JButton((String)map.get("label4"));
         m_closeButton.setBounds(435,0,80,25);
       //set action listener
         m_closeButton.addActionListener(new DiagnosticReportListener());
      okPanel.add(m_closeButton);


      mainPanel.add(reportPanel);
      mainPanel.add(okPanel);

      // The report is created after the widgets exist but before the modal dialog is shown, so the
      // text area can be filled before setVisible blocks.
      DiagnosticReportHelper report = new DiagnosticReportHelper();
      report.createReport();

    m_JDialog.getContentPane().add(mainPanel);

    m_JDialog.setVisible(true);

     // restore the OS Dependent LookandFeel
     final SetOSLookandFeel  OSLookandFeel = new SetOSLookandFeel();
     OSLookandFeel.SetOSLook();
}

  /**
   * Centres the dialog on the primary screen; a dialog larger than the screen gets a negative
   * position.
   */
  public void setLocation(JDialog jd) {
     Toolkit tk = null;
     Dimension d = null;


     tk= Toolkit.getDefaultToolkit();
      //get screen size
     d = tk.getScreenSize();
     int screen_height = (int) d.getHeight();
     int screen_width = (int) d.getWidth();
     // get the dialog size
     int frame_height = jd.getHeight();
     int frame_width = jd.getWidth();


     //define new location of main frame
     jd.setLocation((screen_width - frame_width) / 2,
                     (screen_height - frame_height) / 2);

  }}
