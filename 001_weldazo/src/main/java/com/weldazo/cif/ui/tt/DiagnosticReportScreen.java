package com.weldazo.cif.ui.tt;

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
 * This class is used to display the Diagnostic Report.
 */

public class DiagnosticReportScreen implements DiagnosticReportInterface{

  //JDailog object
  JDialog m_JDialog ;

  //JTextArea to display report
  private JTextArea m_reportArea ;

  //Buutons defined on the dialog
  private JButton m_emailButton ;
  /**
   * These buttons stay null until createGUI runs, so the getters return null before init.
   */
  private JButton m_printButton ;
  private JButton m_saveButton ;
  private JButton m_closeButton ;

  /**
   * To return the JDailog object
   * @return JDailog object
   */
  public JDialog getDialog()
  {
    return m_JDialog;
  }

  /**
   * To return the report text area
   * @return JTextArea
   */

  public JTextArea getTextArea(){
    return m_reportArea;
  }

  /**
   * To get the reference of Email button.
   * @return Email button
   */
  public JButton getEmailButton(){
    return m_emailButton ;
  }

  /**
   * To get the reference of Print button
   * @return Print button
   */
  public JButton getPrintButton(){
    return m_printButton ;
  }

  /**
   * To get the reference of Save button
   * @return Save button
   */

  public JButton getSaveButton(){
    return m_saveButton ;
  }

  /**
   * To get the reference of Close Button
   * @return Close Button
   */

  public JButton getCloseButton(){
    return m_closeButton ;
  }


  /** Method for initializing all the GUI components.
   */
  public void init(){
    try{
      createGUI();
    }catch(FileNotFoundException fnfe){
      System.out.println( fnfe.toString());
    }
  }


  /**
   * The method for creating the GUI elements.
   */

  public void createGUI() throws FileNotFoundException
  {
    //Setting the GUI to native look and feel.
    Map  map;
		PepLookAndFeel lm_PeplookAndFeel  = new PepLookAndFeel();
		// Switching to the native look and feel must happen before any component is created, so
		// the components pick up that look. SetOSLookandFeel restores the look and feel at the end
		// of this method.
		lm_PeplookAndFeel.setNativeLookAndFeel();
	    ScreenResourceManager lm_screenResourceManager = new ScreenResourceManager();
		// The map is fetched through a static call; the local instance above is not used. An empty
		// map is only logged, and every title and label then becomes null.
		map = ScreenResourceManager.getScreenElements("DiagnosticReportScreen");
		if (map.isEmpty())
		   System.out.println("No map entries found");


    //Creating the JDialog object
    m_JDialog = new JDialog (LaunchPad.getLaunchPadFrame());

    //Setting the title of the dialog.
    m_JDialog.setTitle( (String)map.get("title1"));

    //Setting the non resizable.
    m_JDialog.setResizable( false);

    // setVisible(true) further down is called on a modal dialog, so it blocks until the dialog
    // closes. The look-and-feel restore therefore runs only after the dialog is dismissed.
    m_JDialog.setModal(true);

    //Setting size of the dialog
    m_JDialog.setSize (new Dimension(530, 500)) ;

    //Setting the location of the dialog.
    setLocation(m_JDialog);

    //Adding the adaper to close the dialog
    m_JDialog.addWindowListener (new WindowAdapter () {
      public void windowClosing (WindowEvent e) {
        m_JDialog.dispose();
      }
    });

    //Main panel for the Contentpane of the dialog.
    JPanel mainPanel = new JPanel ();
    // With a null layout, every child needs explicit bounds or it will not be displayed.
    mainPanel.setLayout (null);

    //Adding the scrollbar for text area
    m_reportArea = new JTextArea ();
    m_reportArea.setEditable (false);
    m_reportArea.setLineWrap(true);
    Font reportAreaFont = new Font("Arial",Font.PLAIN,12);
    m_reportArea.setFont(reportAreaFont);
    JScrollPane scrollPane = new JScrollPane(m_reportArea);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBounds (0, 0, 525, 430) ;

    //Panel for holding text area on dialog
    JPanel reportPanel = new JPanel ();
    reportPanel.setLayout(null);
    reportPanel.setBounds(0, 0, 525, 430);
    reportPanel.add(scrollPane);

    //Panel for holding the buttons
    JPanel okPanel = new JPanel ();
    okPanel.setLayout(null);
    // The y value of 440 places the button row just below the 430-pixel report area.
    okPanel.setBounds(0, 440, 530, 40);

    //Email Button
    m_emailButton = new JButton( (String)map.get("label1"));
    // The buttons are spaced 90 pixels apart (80 wide plus a 10-pixel gap), ending at 515 within
    // the 530-pixel panel.
    m_emailButton.setBounds(165, 0, 80,25);
    // Each button gets its own listener instance, so the listener must tell the buttons apart from
    // the event itself.
    m_emailButton.addActionListener( new DiagnosticReportListener()) ;
    okPanel.add( m_emailButton);

    //Print Button
    m_printButton = new JButton((String)map.get("label2"));
    m_printButton.setBounds(255, 0, 80,25);
    m_printButton.addActionListener( new DiagnosticReportListener()) ;
    okPanel.add( m_printButton);

    //Save Button
    m_saveButton = new JButton( (String)map.get("label3"));
    m_saveButton.setBounds(345, 0, 80,25);
    m_saveButton.addActionListener( new DiagnosticReportListener()) ;
    okPanel.add( m_saveButton);

    //Close Button
    m_closeButton = new JButton( (String)map.get("label4"));
    m_closeButton.setBounds(435, 0, 80,25);
    m_closeButton.addActionListener( new DiagnosticReportListener()) ;
    okPanel.add( m_closeButton);

    //Adding the report panel and okpanel

    mainPanel.add(reportPanel);
    mainPanel.add(okPanel);

    //Displays the diagnostic at first time.
    DiagnosticReportHelper lm_diagnosticReporthlpr =
        new  DiagnosticReportHelper();
    // The report is created before the dialog is shown, because once the modal dialog is showing
    // this thread is blocked.
    lm_diagnosticReporthlpr.createReport();
    //Setting the main panel to dialog
    m_JDialog.getContentPane().add( mainPanel) ;

    //Making the dialog visible
    m_JDialog.setVisible(true);

    SetOSLookandFeel lm_OSlookAndFeel = new  SetOSLookandFeel();
    lm_OSlookAndFeel.SetOSLook();
  }

  public void setLocation(JDialog m_dialog)
  {
    // Set the location of the GUI in the middle of the screen...
    Toolkit lm_tooltik = null;
    Dimension lm_dimension = null;

    lm_tooltik = Toolkit.getDefaultToolkit();
    lm_dimension = lm_tooltik.getScreenSize();

    int nScreenHeight = (int) lm_dimension.getHeight();
    int nScreenWith = (int) lm_dimension.getWidth();

    // The dialog's size must be set before this call, otherwise its width and height are zero and
    // it is centered on its top-left corner.
    int nFrameHeight = m_dialog.getHeight();
    int nFrameWidth = m_dialog.getWidth();
    m_dialog.setLocation( (nScreenWith - nFrameWidth) / 2,
                         (nScreenHeight - nFrameHeight) / 2);
  }
}
