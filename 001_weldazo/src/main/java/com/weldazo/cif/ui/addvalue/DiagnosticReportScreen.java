package com.weldazo.cif.ui.addvalue;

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
 * It implements the <code> DiagnosticReportInterface </code>
 * This class creates the GUI for the diagnostic report.
 * To create the GUI, it obtains the GUI related data from
 * the "DiagnosticReportScreen" screen resources.
 * 
 */
public class DiagnosticReportScreen implements DiagnosticReportInterface 
{
	
	/**
	 * <code> JDialog </code> to display the <code> DiagnosticReportScreen </code>
	 */
	JDialog m_JDialog;
	
	/**
	 * <code> JTextArea </code> component of the <code> DiagnosticReportScreen </code> 
	 * which is used to display all the device details.
	 */
	
	private JTextArea m_reportArea;
	
	/**
	 * <code> Email </code> button.
	 */
	private JButton m_emailButton;

	/**
	 * <code> Print </code> button.
	 */
	private JButton m_printButton;

	/**
	 * <code> Save </code> button.
	 */
	private JButton m_saveButton;

	/**
	 * <code> Close </code> button.
	 */
	private JButton m_closeButton;

	/**
	 * It is a getter for the dialog.
	 * @return - <code> JDialog </code>
	 */
	public javax.swing.JDialog getDialog() {
		return m_JDialog;
	}
	
	/**
	 * This is a getter method to access 
	 * the private member <code> DiagnosticReportArea </code>.
	 * @return - <code> JTextArea </code>
	 */
	public JTextArea getTextArea(){
		return m_reportArea;
	}

	/**
	 * This is a getter method to access 
	 * the private member <code> Email Button </code>.
	 * @return - <code> JButton </code>
	 */
	public JButton getEmailButton() {
		return m_emailButton;
	}

	/**
	 * This is a getter method to access 
	 * the private member <code> Print Button </code>.
	 * @return - <code> JButton </code>
	 */
	public JButton getPrintButton() {
		return m_printButton;
	}

	/**
	 * This is a getter method to access 
	 * the private member <code> Save Button </code>.
	 * @return - <code> JButton </code>
	 */
	public JButton getSaveButton() {
		return m_saveButton;
	}

	/**
	 * This is a getter method to access 
	 * the private member <code> Close Button </code>.
	 * @return - <code> JButton </code>
	 */
	public JButton getCloseButton() {
		return m_closeButton;
	}
	
	/**
	 * It is  called for creation of the UI.
	 *
	 */
	public void init()
	{
		// A FileNotFoundException from loading the screen resources is printed to the console and
		// not rethrown, so the caller gets no dialog and no error.
		try 
		{
			createGUI();
			
		} catch (FileNotFoundException fnfe)
		{
			System.out.println(fnfe.toString());
		}
	}

	/**
	 * This method creates the Diagnostic Report GUI
	 * and brings it in to the final form.
	 * 
	 */
	public void createGUI() throws java.io.FileNotFoundException
	{
		PepLookAndFeel lookAndFeel = new PepLookAndFeel();
		lookAndFeel.setNativeLookAndFeel();
		
		new ScreenResourceManager();

		Map mapping = null;
		mapping = ScreenResourceManager.getScreenElements("DiagnosticReportScreen");
		// An empty mapping is only logged; building goes on, so every title and label lookup below
		// returns null and the dialog shows blank text.
		if (mapping.isEmpty()) {
			System.out.println("No map entries found");
		}
		/* Main dialog creation. */
		m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		m_JDialog.setTitle((String)mapping.get("title1"));
		m_JDialog.setResizable(false);
		// The dialog is modal, so setVisible(true) further down blocks until the dialog closes,
		// and the steps after it run only then.
		m_JDialog.setModal(true);
		m_JDialog.setSize(new Dimension(530, 500));
		// The size has to be set before centring, because setLocation reads the dialog's current
		// width and height. Called earlier, those are 0 and the top-left corner would land at the
		// screen centre.
		setLocation(m_JDialog);
		m_JDialog.addWindowListener(
			new WindowAdapter() 
			{
				public void windowClosing(WindowEvent e)
				{
					m_JDialog.dispose();
				}
			});
		
		JPanel mainPanel = new JPanel();
		// The panels use no layout manager, so every child is placed only by its setBounds call. A
		// component without bounds has size 0 and is not shown.
		mainPanel.setLayout(null);

	  /* Text area setup */ 
		m_reportArea = new JTextArea();
		m_reportArea.setEditable(false);
		m_reportArea.setLineWrap(true);
		Font f= new Font("Arial", Font.PLAIN, 12);
		m_reportArea.setFont(f);

		JScrollPane sc = new JScrollPane(m_reportArea);
		sc.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sc.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		// The scroll pane fills inner1 exactly (525 x 430). Horizontal scrolling is turned off, so
		// line wrap is the only way long report lines stay visible.
		sc.setBounds(0, 0, 525, 430);


		/* Creating a sub panel to hold the scrollable report text */

		JPanel inner1 = new JPanel();
		inner1.setLayout(null);
		inner1.setBounds(0, 0, 525, 430);
		inner1.add(sc);

  	/* Creating sub panel for 'Email, Print, Save, Close buttons' */
		JPanel inner2 = new JPanel();
		inner2.setLayout(null);
		// The button row starts at y=440, 10 pixels below the report area that ends at 430. The
		// buttons are 80 wide with a 10 pixel gap, at x = 165, 255, 345 and 435.
		inner2.setBounds(0, 440, 530, 40);
		m_emailButton = new JButton((String)mapping.get("label1"));
		m_emailButton.setBounds(165, 0, 80, 25);
		// Each button gets its own DiagnosticReportListener instance. The listener therefore has
		// to tell the buttons apart from the event, not from shared state.
		m_emailButton.addActionListener(new DiagnosticReportListener());
		inner2.add(m_emailButton);
		m_printButton = new JButton((String)mapping.get("label2"));
		m_printButton.setBounds(255, 0, 80, 25);
		m_printButton.addActionListener(new DiagnosticReportListener());
		inner2.add(m_printButton);
		m_saveButton = new JButton((String)mapping.get("label3"));
		m_saveButton.setBounds(345, 0, 80, 25);
		m_saveButton.addActionListener(new DiagnosticReportListener());
		inner2.add(m_saveButton);
		m_closeButton = new JButton((String)mapping.get("label4"));
		m_closeButton.setBounds(435, 0, 80, 25);
		m_closeButton.addActionListener(new DiagnosticReportListener());
		inner2.add(m_closeButton);

		/* Adding the newly created panels to main panel */
		
		mainPanel.add(inner1);
		mainPanel.add(inner2);
		DiagnosticReportHelper DiagHelper = new DiagnosticReportHelper();
		// The report is produced after the components exist and before the modal dialog is shown.
		// A helper that fills getTextArea() needs the area created by then.
		DiagHelper.createReport();

		m_JDialog.getContentPane().add(mainPanel);
		m_JDialog.setVisible(true);
		SetOSLookandFeel oslookandfeel = new SetOSLookandFeel();
		// This runs only once the modal dialog has been closed.
		oslookandfeel.SetOSLook();
	}
	public void setLocation(JDialog m_JDialog)
	{
    		// Centres the given dialog on the primary screen using its current size. For example,
    		// a 1920 x 1080 screen and a 530 x 500 dialog give (695, 290).
    		Toolkit tk = null;
    		Dimension d = null;

    		tk = Toolkit.getDefaultToolkit();
    		d = tk.getScreenSize();
		  
		int nScreenHeight = (int)d.getHeight();
    		int nScreenWidth = (int)d.getWidth();
    		int nFrameHeight = m_JDialog.getHeight();
    		int nFrameWidth = m_JDialog.getWidth();

   		m_JDialog.setLocation((nScreenWidth - nFrameWidth) / 2,
      						   (nScreenHeight - nFrameHeight) / 2);
  	}	
}
