/*
 * Builds a modal dialog where the user types AT commands and reads the replies. Label texts come
 * from the ScreenResourceManager map under keys such as "label1" and "title1". Pressing Enter in
 * the text field wraps the text in InitAT and passes it to ATServiceProcessor. Its handler appends
 * the reply through the static setResponse into the shared static text area. The Submit, Reset and
 * Quit buttons hand this screen to their listener classes. CreateGUI must have run before
 * setResponse, because it creates the text area that setResponse writes to.
 */
package com.weldazo.plugin.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.plugin.bo.InitAT;
import com.weldazo.plugin.event.ATQuitListener;
import com.weldazo.plugin.event.ATResetListener;
import com.weldazo.plugin.event.ATSubmitListener;
import com.weldazo.plugin.service.ATServiceProcessor;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ATCommandTestScreen implements MenuItemListener{ 

           
    public JDialog     m_JDialog             ; 
    private JPanel     m_JPanel              ; 
              
    private JLabel     m_ATSendLabel         ;
    public JTextField m_ATSendTextField    ; 
    /**
     * Message shown when Enter is pressed on an empty field, read from "label6".
     */
    public static String	     s_strInvalid          ;
	
    public static JTextField s_ATReceiveTextField  ; 
    private JLabel     m_ReceiveString       ;
        
    private JButton    m_SubmitButton    ; 
    private JButton    m_ResetButton     ;
    private JButton    m_QuitButton      ;

    /**
     * Static so the static setResponse can reach it. Each CreateGUI call replaces it with a new
     * area.
     */
    public static JTextArea m_textAreaUp		 ; 
    public JScrollPane m_JScrollPane         ;
    
    Map mapping = null;	
    /**
     * Holds only the latest reply. It is replayed into the new text area whenever the dialog is
     * rebuilt.
     */
    static String str_response="";
		
    /** Creates a new instance of ATCommandTestScreen */
    
    public ATCommandTestScreen(){   
	
    }
	   
    /**
     * The look and feel in force before building is restored afterwards. Because the dialog is
     * modal, this happens only after the dialog closes.
     */
    public void init(ActionEvent actionEvent)
    {  
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		try {
			this.CreateGUI();
		}
		catch(FileNotFoundException fnfe){
			System.out.println(fnfe.toString());
		}
		setLookAndFeel(oldLookAndFeel); 
	} // init ends here
	
    /**
     * Any failure to apply the look and feel is ignored.
     */
    private void setLookAndFeel(LookAndFeel lookAndFeel)	{
		try {
			UIManager.setLookAndFeel(lookAndFeel);
		} 
		catch (Exception e) {}
	} //setLookAndFeel ends here
    
    public void CreateGUI() throws FileNotFoundException{

    	try{
    		// If the lookup throws, mapping keeps its previous value, which is null on a first
    		// call, and isEmpty is then invoked on it.
    		mapping = ScreenResourceManager.getScreenElements("ATCommandTestScreen");			        
    	}
    	catch(FileNotFoundException fnfe){
    	    	System.out.println(fnfe.toString());
    	}//end try
    	    	
    	if (mapping.isEmpty()) {
    			System.out.println("No map entries found");
    	}           	
    	s_strInvalid = (String) mapping.get("label6");
		m_JDialog =  new JDialog(LaunchPad.getLaunchPadFrame());
	    m_JDialog.setTitle((String) mapping.get("title1"));
	    m_JDialog.setSize(new Dimension(420, 300));
	    m_JDialog.setResizable(false);
	    // A modal dialog blocks setVisible at the end of CreateGUI until the dialog closes.
	    m_JDialog.setModal(true);
		// Centring uses the dialog size, so it must follow setSize. On a 1920x1080 screen, 420x300
		// lands at (750, 390).
		setLocation(m_JDialog);
	        
	    JPanel JPanel1 = new JPanel(); 
	    // With no layout manager, every component below is placed only by its setBounds call.
	    JPanel1.setLayout(null); 
		JPanel1.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		m_textAreaUp = new JTextArea();
	    m_JScrollPane = new JScrollPane(m_textAreaUp);

		m_ATSendLabel  = new JLabel((String) mapping.get("label1")); 
		m_ATSendLabel.setBounds( 20, 170, 150, 20);
		JPanel1.add(m_ATSendLabel); 
	        
	         
		m_ATSendTextField = new JTextField(); 
		m_ATSendTextField.setBounds(200, 170, 150, 20); 
		m_ATSendTextField.setVisible(true); 
		JPanel1.add(m_ATSendTextField); 
		m_ATSendTextField.addKeyListener(new KeyListener(){
			ATServiceProcessor atProcess;	
			String text;
			public void keyPressed (KeyEvent event){
				int keyEvent = event.getKeyCode(); 
				System.out.println("The entered key is"+event.getKeyCode() + "The entered Key Char is PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPpppp" + 
							event.getKeyChar());
				// Key code 10 is Enter. The request runs on the event thread, so the dialog cannot
				// repaint while the handler sleeps in its wait loops.
				if(keyEvent ==10){
				text = m_ATSendTextField.getText();
						if (text.equals("")){						
							JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),s_strInvalid,"Information",JOptionPane.INFORMATION_MESSAGE);
						}
						else{
							InitAT initAT = new InitAT(text);						
							atProcess = new ATServiceProcessor();
							atProcess.processText(initAT);		
						}
				}
			}
			public void keyReleased(KeyEvent arg0){
			}
			public void keyTyped(KeyEvent arg0){			
			}
		});			         

		m_SubmitButton = new JButton((String) mapping.get("label3")); 
		m_SubmitButton.setBounds(20, 220, 80, 25);
		m_SubmitButton.setEnabled(true);
		m_SubmitButton.addActionListener(new ATSubmitListener(this)); 
		JPanel1.add(m_SubmitButton); 

		m_ResetButton = new JButton((String) mapping.get("label4")); 
		m_ResetButton.setBounds(170, 220, 80, 25);
		m_ResetButton.setEnabled(true);
		m_ResetButton.addActionListener(new ATResetListener(this)); 
		JPanel1.add(m_ResetButton); 

		m_QuitButton = new JButton((String) mapping.get("label5")); 
		m_QuitButton.setBounds(320, 220, 80, 25);
		m_QuitButton.setEnabled(true);
		m_QuitButton.addActionListener(new ATQuitListener(this)); 
		JPanel1.add(m_QuitButton); 
	
		// Shows the last reply from an earlier use of the dialog.
		m_textAreaUp.append(str_response);
		m_textAreaUp.setEditable(false);
		
		m_JScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
	    m_JScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    	m_JScrollPane.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
    	m_JScrollPane.setBounds(20, 20, 380, 120);
		JPanel1.add(m_JScrollPane);
	          		
		m_JDialog.getContentPane().add(JPanel1); 		 
		m_JDialog.setVisible(true);		
		
    }// createGUI ends here   
   
	public void setLocation(JDialog jDialog){
		
		Toolkit toolkit = null ;
		Dimension  dimension = null ;
		
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize() ;
		int nScreenHeight = (int) dimension.getHeight() ;
		int nScreenWidth  = (int) dimension.getWidth() ;
		
		int nFrameHeight = m_JDialog.getHeight();
		int nFrameWidth = m_JDialog.getWidth();
				
		m_JDialog.setLocation((nScreenWidth -nFrameWidth)/ 2,(nScreenHeight - nFrameHeight)/2);
	}
	
	/**
	 * Replies are appended and never cleared, so the area accumulates them in order. str_response
	 * is overwritten with the newest. The method fails if CreateGUI has not yet created
	 * m_textAreaUp.
	 */
	public static void setResponse(String response){

		    str_response=response;
	 		m_textAreaUp.append(str_response);  
	}
   
}// ATCommandTestScreen ends here
