package com.weldazo.startup.ui;

import com.weldazo.resourcemgt.ScreenResourceManager;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog to display the error
 * 
 *
 */
public class ErrorDisplayUI extends JDialog {

	private  JPanel m_mainJPanel = new JPanel();
	/**
	 * Holds at most five labels; errors beyond the fifth are still shown in the panel but are not
	 * stored here.
	 */
	public   JLabel [] m_errorJLabelArray = new JLabel[5];
	public   JLabel m_errorJLabel;
	private  JButton m_yesJButton;
	private  int m_bY = 0 ;
	/**
	 * Static and never cleared here, so errors build up across every dialog built in this run.
	 */
	public static List errorList = new ArrayList();
    
	 /**
	  * Constructor for ErrorDisplayUI
	  * 
	  */
	public  ErrorDisplayUI()throws FileNotFoundException {		
		 Map mapping = null;
		 ScreenResourceManager scrResMgr = new ScreenResourceManager();
		 mapping = scrResMgr.getScreenElements("StatusError");
		 // An empty map only logs; the title and button text below then become null.
		 if(mapping.isEmpty()){
			 System.out.println("No map entries found");
		 }
		 /* Setting frame title for the ErrorDisplayUI  */
		 setTitle((String)mapping.get("title"));
		  
		 /* setting border for JPanel  */
		 TitledBorder titled=null;
		 titled = BorderFactory.createTitledBorder("");
		 m_mainJPanel.setBorder(titled);
		 BoxLayout boxLayout=null;
		 // The Y axis stacks the error labels vertically.
		 boxLayout = new BoxLayout(m_mainJPanel,BoxLayout.Y_AXIS);
		 m_mainJPanel.setLayout(boxLayout);
			
		/* setting top panel background as white  */
		m_mainJPanel.setBackground(Color.white);
		/* Adding labels to the Jpanel  */
		int k =0 ;
		System.out.println("The size of the err is :"+errorList.size());
		for(;k < errorList.size();k++){
		   m_errorJLabel = new JLabel((String)errorList.get(k));
		   // Guards the five-slot array so a sixth or later error does not throw
		   // ArrayIndexOutOfBoundsException.
		   if (k < m_errorJLabelArray.length) {
		    m_errorJLabelArray[k]=m_errorJLabel;
		   }
 		   m_errorJLabel.setBorder(new EmptyBorder(10,10,10,10));
 		   // Every error label opens the same help topic when clicked, whatever its text.
 		   m_errorJLabel.addMouseListener(new HotLinkListener(this));
		   m_mainJPanel.add(m_errorJLabel);
		}
		
		
		JScrollPane jScrollPane=null;
		// With no vertical scrollbar, errors below the 300-pixel height are cut off.
		jScrollPane = new JScrollPane(m_mainJPanel,JScrollPane.VERTICAL_SCROLLBAR_NEVER,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);	 	
		 
        getContentPane().add(jScrollPane, BorderLayout.CENTER);
    		 
    	m_yesJButton = new JButton((String)mapping.get("buttonYes"));
    	m_yesJButton.setMnemonic('O');
	    m_yesJButton.addActionListener(new ActionListener()
	    {
    		public void actionPerformed(ActionEvent evt)
    		{
    	    	// Only hides the dialog without disposing it, so it can be shown again.
    	    	ErrorDisplayUI.this.setVisible(false);
    		} 		
    	}
	    );
		JPanel buttonPanel = new JPanel();
		
		 
		buttonPanel.add(m_yesJButton);
	
      	getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	
	} 
	 /**
	  * Adds an entry to the list of errors shown in the main JPanel
	  * 
	  * @param error
	  */
	 public static void addErrorList(String error){		 
		
		 errorList.add(error);
	
	 }
	 /**
	  * To call the Dialog box for Displaying the values
	  * @throws FileNotFoundException 
	  * 
	  */
	 public void start() throws FileNotFoundException{
		 this.setSize(new Dimension(500,300));
		 // Must follow setSize, since centring uses the dialog's current size; on a 1920x1080
		 // screen a 500x300 dialog lands at (710, 390).
		 this.setLocation(this);
		 SwingUtilities.updateComponentTreeUI(this);
		 this.setResizable(false);
		 this.show();		 
	 }
	/**
	 * This method sets the Look and Feel of component
	 */

	public void setLookFeel(){	
		try {	
			UIManager.setLookAndFeel(new WindowsLookAndFeel());
		} catch (UnsupportedLookAndFeelException ex) {
			
			String msg = "Windows Look and Feel not supported";
			System.out.println(msg);
		}
	} 
	/**
	 * This method sets the location of dialog
	 * @param dialog
	 */
	public void setLocation(JDialog dialog) {
		Toolkit toolkit=null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int)dimension.getHeight();
		int nScreenWidth = (int)dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		// set dialog location
		dialog.setLocation((nScreenWidth-nFrameWidth)/2,
						   (nScreenHeight-nFrameHeight)/2);

	}
}
