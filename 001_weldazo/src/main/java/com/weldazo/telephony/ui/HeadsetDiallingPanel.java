/*
 * Swing panel for dialling through a headset: a top row holds a number field with call and
 * voice-mail buttons, and a lower list shows one row per current call, taken from
 * TelephonyUIManager. updateCLIP adds row 1 for the first call and updateCCWA adds row 2 for the
 * second. The fields keep only the newest row of each kind, and updateCallStatus, clearNumber and
 * updateDuration find a row by comparing a call's number with that row's number label.
 * updateStatus enables or disables both buttons from whether a call is on, then refreshes the rows
 * or clears them; updateCallPanels adds rows for calls that have none. Each button icon depends on
 * both its enabled flag and whether the field still shows its prompt text.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.RoundBorder;
import com.weldazo.commonlib.RoundButton;
import com.weldazo.commonlib.RoundPanel;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.telephony.bo.CallDataBO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HeadsetDiallingPanel extends JPanel
{
   private RoundPanel m_UpperPanel;
   private JPanel m_callPanel;
   private JLabel m_lblCalls;
   private JLabel m_lblHeadsetLabel;
   private JPanel m_LowerPanel;
   /**
    * Static, so each new panel replaces the buttons that every instance, and any other code,
    * reaches through these two fields.
    */
   public static TelRoundButton m_btnVMail; 
   public static TelRoundButton m_btnCall;
   
   /**
    * Relative image directory built with the platform separator; ImageIcon(String) treats its
    * argument as a file name, so the path resolves against the working directory.
    */
   static String seperator = System.getProperty("file.separator");
   static String image_path = "com"+seperator+"mmi"+seperator+"telephony"+seperator+"resource"+seperator+"image";
   private String m_strVMailImageIcon = "";
   private String m_strCallImageIcon = ""; 
   

   /**
    * Icon file names are appended to image_path; each button has a static and a rollover name for
    * its enabled look and for its disabled look.
    */
   static String strVMailAvailable = "vmail_static.png"; 
   static String strVMailUnavailable="vmail_unavail_static.png"; 
   static String strVMailAvailableRoll="vmail_roll.png"; 
   static String strVMailUnavailableRoll="vmail_unavail_roll.png"; 
   private static String strVMailDown = "vmail_dwn.png";
   private static String strVMailDownShw="vmail_shdw_dwn.png";
   private static String strVMailShw="vmail_shdw_static.png";
   private static String strVMailShwRoll="vmail_shdw_roll.png";
   
   static String strCallAvailable="call_static.png";
   static String strCallUnavailable="call_unavail_static.png";
   static String strCallAvailableRoll="call_roll.png";
   static String strCallUnavailableRoll="call_unavail_roll.png";
   private static String strCallDown = "call_dwn.png";
   private static String strCallDownShw="call_shdw_dwn.png";
   private static String strCallShw="call_shdw_static.png";
   private static String strCallShwRoll="call_shdw_roll.png";
 
   
   public JTextField m_txtCallNumber; 
   private String m_strFile = "HeadsetDiallingPanel";
   /**
    * Label texts for this screen, loaded once in the constructor and read by keys such as "Enter",
    * "Incoming", "Onhold", "Newcall" and "Progress".
    */
   public HashMap m_hmScreenLabels;
   
   /**
    * Prompt text shown in the number field; it is compared case-insensitively to tell the prompt
    * apart from a typed number.
    */
   String m_strText;
   public DefaultListModel m_dlm;

   /**
    * Newest row panels; each updateCLIP or updateCCWA call replaces them, so an earlier row of the
    * same kind can no longer be found through these fields.
    */
   public JPanel m_inCallPanel;
   public JPanel m_waitCallPanel; 
   public RoundButton m_btnIn;
   /**
    * Status icons are chosen by call status code: 0 incoming or outgoing, 1 hold, 8 in progress.
    */
   private static String strCallWaitingIcon = "status_hold_blink.gif";
   private static String strCallIncomingIcon = "status_incoming_blink.gif";
   private static String strCallOutgoingIcon = "status_outgoing_blink.gif";
   private static String strCallInprogressIcon = "status_inprogress.png";

   
  /**
   * The number labels identify rows by text; m_lblstatus2 is created once in the constructor and
   * reused by every waiting row.
   */
  public JLabel m_lblnumber1,m_lblnumber2,m_lblstatus1,m_lblstatus2;
  private JLabel m_lblIcon1,m_lblIcon2;

   
   public static  boolean m_bDurationThread;
   public ImageIcon m_icon;
   public ImageIcon m_callIcon;
   /**
    * Status texts taken from the label map in createUI; m_strhold and m_strProgress are used by
    * getStatus.
    */
   public String m_strhold ="";
   public String m_strnewCall= "";
   public String m_strProgress="";
   
   public HeadsetDiallingPanel( int aWidth, int aHeight)
   {
     m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strFile);
     // Created before createUI because createUI can reach createWaitingCallPanel when two calls
     // exist, and that method places this one label without making a new one.
     m_lblstatus2 = new JLabel((String) m_hmScreenLabels.get("Incoming"));

     createUI(aWidth,aHeight);
     // Runs after createUI because the listeners attach to the buttons that createUI makes.
     addListeners();
     
   }

   
   private void createUI( int aWidth, int aHeight)
   {
   	// Without a label map no widgets are built; the else branch only prints a stack trace.
   	if(m_hmScreenLabels!=null)
   	{
   		RoundBorder roundBorder = new RoundBorder(2,2,2,2,10);

      String fileSeparator = System.getProperty("file.separator");
  		m_icon = new ImageIcon("com"+fileSeparator+"mmi"+ 
  					fileSeparator+"telephony"+fileSeparator+"resource"+fileSeparator+"image"+fileSeparator+"Tfer_down.gif");
  		m_callIcon = new ImageIcon("com"+fileSeparator+"mmi"+fileSeparator+"telephony"+
  				fileSeparator+"resource"+fileSeparator+"image"+fileSeparator+"Call_Icon.gif");
	    
  		// Absolute layout: the headset label sits at y 0 to 20, the upper panel at 23 to 63 and
  		// the lower panel at 66 to 229.
  		setLayout(null);
  		setSize(new Dimension(aWidth,aHeight));
  		setBounds(0,0,aWidth,aHeight);
  		

  		m_strhold = (String) m_hmScreenLabels.get("Onhold");
  		m_strnewCall= (String)m_hmScreenLabels.get("Newcall");
 		  m_strProgress = (String)m_hmScreenLabels.get("Progress");
 		
      // Upper Panel
  		m_UpperPanel= new RoundPanel();
  		m_UpperPanel.setLayout(new BoxLayout(m_UpperPanel,BoxLayout.X_AXIS));
      m_UpperPanel.setPreferredSize(new Dimension(aWidth,40));
      m_UpperPanel.setBounds(0,23,aWidth,40);
      m_UpperPanel.setBackground(Color.white);
                
      // Heaset lable
      m_lblHeadsetLabel = new JLabel((String)m_hmScreenLabels.get("Bluetoothlbl"));
      m_lblHeadsetLabel.setPreferredSize(new Dimension(aWidth,20));
      m_lblHeadsetLabel.setBounds(0,0,aWidth,20);
      m_lblHeadsetLabel.setHorizontalTextPosition(JLabel.CENTER);
      
      
      // Text Field on Upper Panel
      m_strText = (String)m_hmScreenLabels.get("Enter");
      m_txtCallNumber = new JTextField();
      // The field starts by showing the prompt, so getNumber returns "" until the user types.
      m_txtCallNumber.setText((String)m_hmScreenLabels.get("Enter"));
      m_txtCallNumber.setBorder(roundBorder);
      
      // Minimum, preferred and maximum are all 120x30, so the X-axis BoxLayout keeps the field at
      // that size instead of stretching it.
      m_txtCallNumber.setPreferredSize(new Dimension(120,30));
      m_txtCallNumber.setMaximumSize(new Dimension(120,30));
      m_txtCallNumber.setMinimumSize(new Dimension(120,30));
      
      m_txtCallNumber.addKeyListener(new KeyAdapter()
      {
          // keyTyped fires before the typed character reaches the field and keyReleased fires
          // after it, so the second check sees the first typed character. Both handlers only
          // enable the buttons.
          public void keyTyped(java.awt.event.KeyEvent e)
          {
              String str = m_txtCallNumber.getText();
              if(!str.equalsIgnoreCase(m_strText))
              {
                setCallEnabled(true);
                setVmailEnabled(true);
              }
              
          }
          
          public void keyReleased(KeyEvent ke)
          {
        		  String str = m_txtCallNumber.getText();
                  if(!str.equalsIgnoreCase(m_strText))
                  {
                    setCallEnabled(true);
                    setVmailEnabled(true);
                  }
          }
      });
      
      m_txtCallNumber.addMouseListener(new MouseAdapter()
      {
          public void mouseClicked(java.awt.event.MouseEvent e)
          {
              String str = m_txtCallNumber.getText();
              // The first click on the prompt empties the field, so typing does not append to the
              // prompt text.
              if(str.equalsIgnoreCase(m_strText))
              {
                m_txtCallNumber.setText("");
              }
          }
      });

      // Call Button
      m_btnCall = new TelRoundButton(new ImageIcon(image_path+seperator+strCallUnavailable));
      m_btnCall.setPreferredSize(new Dimension(45,30));
      
      // This call needs m_strText and m_txtCallNumber to be set already, because setCallEnabled
      // reads both of them.
      setCallEnabled(false);
      m_btnCall.setActionCommand("call");
      
      m_btnCall.addMouseListener(new MouseAdapter()
      {
          public void mouseEntered(java.awt.event.MouseEvent e)
          {
              // Rollover and exit icons follow only the enabled flag, not the prompt check in
              // setCallEnabled; an enabled button next to the prompt therefore shows the available
              // look after the pointer leaves it.
              if(m_btnCall.isEnabled())
              {
                m_btnCall.setIcon(new ImageIcon(image_path+seperator+strCallAvailableRoll));
              }
              else
              {
                m_btnCall.setIcon(new ImageIcon(image_path+seperator+strCallUnavailableRoll));
              }
          }
          
          public void mouseExited(java.awt.event.MouseEvent e)
          {
            if(m_btnCall.isEnabled())
            {
              m_btnCall.setIcon(new ImageIcon(image_path+seperator+strCallAvailable));
              
            }
            else
            {
              m_btnCall.setIcon(new ImageIcon(image_path+seperator+strCallUnavailable));
            }
         }
      });
      
      
    // Voice mail Button
      m_btnVMail  = new TelRoundButton(new ImageIcon(image_path+seperator+strVMailUnavailable));
      setVmailEnabled(false);
      
      m_btnVMail.setPreferredSize(new Dimension(60,30));
      m_btnVMail.setActionCommand("mail");
      m_btnVMail.addMouseListener(new MouseAdapter()
      {
          public void mouseEntered(java.awt.event.MouseEvent e)
          {
            if(m_btnVMail.isEnabled())
            {
              m_btnVMail.setIcon(new ImageIcon(image_path+seperator+strVMailAvailableRoll));
            }
            else
            {
              m_btnVMail.setIcon(new ImageIcon(image_path+seperator+strVMailUnavailableRoll));
            }
          }
          
          public void mouseExited(java.awt.event.MouseEvent e)
          {

            if(m_btnVMail.isEnabled())
            {
              m_btnVMail.setIcon(new ImageIcon(image_path+seperator+strVMailAvailable));
            }
            else
            {
              m_btnVMail.setIcon(new ImageIcon(image_path+seperator+strVMailUnavailable));
            }
          }
      });
      
      // Two-pixel struts space the field and the two buttons along the row.
      m_UpperPanel.add(Box.createHorizontalStrut(2));
      m_UpperPanel.add(m_txtCallNumber);
      m_UpperPanel.add(Box.createHorizontalStrut(2));
      m_UpperPanel.add(m_btnCall);
      m_UpperPanel.add(Box.createHorizontalStrut(2));
      m_UpperPanel.add(m_btnVMail);
      
      // Lower Panel
      m_LowerPanel = new JPanel();
      m_LowerPanel.setLayout(null);
      m_LowerPanel.setPreferredSize(new Dimension(aWidth,163));
      m_LowerPanel.setBounds(0,66,aWidth,163);
      m_LowerPanel.setBackground(Color.white);
      
      // Calls Lebel on Lower Panel
      m_lblCalls = new JLabel((String)m_hmScreenLabels.get("Callslbl"));
      m_lblCalls.setPreferredSize(new Dimension(aWidth,20));
      m_lblCalls.setBounds(0,0,aWidth,20);
      m_lblCalls.setHorizontalTextPosition(JLabel.CENTER);
      
      // Calls Panel on Lower Panel
      m_callPanel = new JPanel();
      m_callPanel.setBorder(roundBorder); 
      // At 140 pixels the panel holds two call rows of 70 each, stacked by the Y-axis BoxLayout.
      m_callPanel.setPreferredSize(new Dimension(aWidth,140));
      m_callPanel.setBounds(0,23,aWidth,140);
      m_callPanel.setLayout(new BoxLayout(m_callPanel,BoxLayout.Y_AXIS));
      m_callPanel.setBackground(Color.white);

      
      m_LowerPanel.add(m_lblCalls);
      m_LowerPanel.add(Box.createVerticalStrut(3));
      m_LowerPanel.add(m_callPanel);
      
      add(m_lblHeadsetLabel);
      add(m_UpperPanel);
      add(m_LowerPanel);
  	  setBackground(Color.white);
  	}
    else
    {
    	try
    	{
    		// The exception is thrown and caught at once, only to print a stack trace when the
    		// label map is missing.
    		throw new Exception();
    	}
    	catch(Exception e)
    	{
    		
    		e.printStackTrace();
    		
    	}
    }
  	

  	
    // This runs whether or not the label map exists, and builds rows for calls already present.
    // For example, with calls [A, B], A gets row 1 and B gets row 2.
    TelephonyUIManager telmgr = TelephonyUIManager.getInstance();
  	List lstCalls = telmgr.getCurrentCalls();
  	if(lstCalls.size() == 1)
  	 {
  	 	CallDataBO bo = (CallDataBO)lstCalls.get(0);
  	 	updateCLIP(bo.getNumber(),bo.getCallType());
  	 }
  	 if(lstCalls.size()==2)
  	 {
  	 	CallDataBO bo = (CallDataBO)lstCalls.get(0);
  	 	updateCLIP(bo.getNumber(),bo.getCallType());
  	 	bo = (CallDataBO)lstCalls.get(1);
  	 	updateCCWA(bo.getNumber());
  	 }	 
  	// After the rows exist, updateStatus sets the buttons and each row's icon and status text.
  	updateStatus();

   }
   
  public void setVmailEnabled(boolean b)
  {
    m_btnVMail.setEnabled(b);
    // The available icon shows only when b is true and the field holds something other than the
    // prompt; for example, setVmailEnabled(true) while the prompt is showing enables the button
    // but keeps the unavailable icon.
    if(b && !(m_strText.equalsIgnoreCase(m_txtCallNumber.getText())))
    {
      m_btnVMail.setIcon(new ImageIcon(image_path+seperator+strVMailAvailable));
    }
    else
    {
      m_btnVMail.setIcon(new ImageIcon(image_path+seperator+strVMailUnavailable));
    }
  }
  
  

  public void setCallEnabled(boolean b)
  {
    m_btnCall.setEnabled(b);
    if(b && !(m_strText.equalsIgnoreCase(m_txtCallNumber.getText())))
    {
      m_btnCall.setIcon(new ImageIcon(image_path+seperator+strCallAvailable));
    }
    else
    {
      m_btnCall.setIcon(new ImageIcon(image_path+seperator+strCallUnavailable));
    }
  }
  
  /**
   * Adds rows only for calls that lack one, based on how many rows exist: with no rows it builds
   * one or two, and with one row and two calls it adds the second. Any other combination only
   * refreshes through updateStatus.
   */
  public void updateCallPanels()
  {
  	TelephonyUIManager telmgr = TelephonyUIManager.getInstance();
  	List lstCalls = telmgr.getCurrentCalls();
  	 if(lstCalls.size() >0)
  	 {
  	 	int j=0; 
  	 	j=  getPanelsCount();
  	 	
  	 	if(j==0 && lstCalls.size()==1)
  	 	{
  	 		CallDataBO bo = (CallDataBO)lstCalls.get(0);
  	  	 	updateCLIP(bo.getNumber(),bo.getCallType());
  	  	}
  	  	if(j==0 && lstCalls.size()==2)
  	  	{
  	  		CallDataBO bo = (CallDataBO)lstCalls.get(0);
    	 	updateCLIP(bo.getNumber(),bo.getCallType());
    	 	bo = (CallDataBO)lstCalls.get(1);
  	  		updateCCWA(bo.getNumber());
  	  	}
  	  	if(j==1 && lstCalls.size()==2)	
  	  	{
  	  	// If the single existing row is the waiting row, it is removed and the first call gets row
  	  	// 1 before row 2 is added, so the first call stays on top; if the existing row is row 1,
  	  	// only row 2 is added.
  	  	if(m_waitCallPanel!=null && m_waitCallPanel.getParent()==m_callPanel)
  	  	{
  	  		m_callPanel.remove(m_waitCallPanel);
  	  		CallDataBO first = (CallDataBO)lstCalls.get(0);
  	  		updateCLIP(first.getNumber(),first.getCallType());
  	  	}
  	  	CallDataBO bo = (CallDataBO)lstCalls.get(1);
	  	 	updateCCWA(bo.getNumber());
  	  	}
   	}
  	
  	updateStatus();

  }
  
  /**
   * Counts only the JPanel children of m_callPanel, since each call row is a JPanel.
   */
  private int getPanelsCount()
  {
  	int c = m_callPanel.getComponentCount();
  	
  	int j=0;
  	
  	for(int i=0;i<c;i++)
  	{
  		if(m_callPanel.getComponent(i) instanceof JPanel)
  		{
  			j++;
  		}
  		
  	}
  	
  	return j;
  	
  }
  

  
  /**
   * Shows the panel and reapplies the look-and-feel UI delegate.
   */
  public void start()
  {
  	setVisible(true);
  	updateUI();
  	
  }
 

  private void addListeners()
  {
  	// One listener instance serves both buttons; they carry the action commands "call" and "mail",
  	// set in createUI.
  	HeadsetCallListener listener=new HeadsetCallListener(this);
    m_btnCall.addActionListener(listener);
    m_btnVMail.addActionListener(listener);
  }
  
  public void setNumber(String number)
  {
  	m_txtCallNumber.setText(number);
  	// An empty number leaves both buttons in whatever state they already had.
  	if(number.length()>0)
  	{
  	 setCallEnabled(true);
     setVmailEnabled(true);
    }  

  }

public String getNumber()
{

	String str = m_txtCallNumber.getText();
    // The prompt counts as no number, matched case-insensitively, so callers get "" rather than
    // the prompt text.
    if(str.equalsIgnoreCase(m_strText))
     str="";
    
    return str;
}

  public void updateCLIP(String strNumber, String callOrigin)
  {
	  // Appends a row without removing any existing one; the callers in this class check the row
	  // count first.
	  m_callPanel.add(createIncomingCallPanel(strNumber, callOrigin));
	  m_callPanel.revalidate();
  }
  
  public void updateCCWA(String strNumber)
  {
  	m_callPanel.add(createWaitingCallPanel(strNumber));
  	m_callPanel.revalidate();
  }
  
  public void clearNumber(String strNumber)
  {
  	  // The argument and each label are trimmed before the case-insensitive compare. The label
  	  // fields keep their text after removal, and Container.remove does nothing for a component
  	  // that is not a child.
  	  String num = strNumber.trim(); 
  	  if(m_lblnumber1!=null)
  	  {
  	  	if(num.equalsIgnoreCase(m_lblnumber1.getText().trim())) 
  	  	{
  	  		m_callPanel.remove(m_inCallPanel);
  	  	} 
  	  }
  	  	if(m_lblnumber2!=null)
  	  	{	 
  	  		// Without braces this if governs only the remove on the next statement.
  	  		if(num.equalsIgnoreCase(m_lblnumber2.getText().trim())) 
  	 
  	  		m_callPanel.remove(m_waitCallPanel);	 
  	  	}
		m_callPanel.revalidate();
		m_callPanel.repaint();
 	
  }
  
      
  /**
   * Builds row 1 for a call and points m_inCallPanel, m_lblnumber1, m_lblIcon1 and m_lblstatus1 at
   * the new widgets. The icon comes from the call's origin and status; the status text is
   * "Newcall" for outgoing calls and "Incoming" otherwise.
   */
  private JPanel createIncomingCallPanel(String strNumber,String callOrigin)
  {
	  	System.out.println("call origin in incoming panel is"+callOrigin);
	  	String str=" ";
	  	m_inCallPanel = new JPanel();
	  	// setSize gives a height of 50, but the parent BoxLayout uses the 70-pixel minimum,
	  	// preferred and maximum sizes.
	  	m_inCallPanel.setSize(240,50);
 		m_inCallPanel.setMaximumSize(new Dimension(240,70));
 		m_inCallPanel.setMinimumSize(new Dimension(240,70));
 		m_inCallPanel.setPreferredSize(new Dimension(240,70));
	   	m_inCallPanel.setLayout(null);
	   	// A click on the call opens its hold / hang-up menu.
	   	m_inCallPanel.addMouseListener(new MouseAdapter() {
	   		public void mouseClicked(java.awt.event.MouseEvent e) {
	   			InCallPopupMenu.getInstance(HeadsetDiallingPanel.this, 1).start(e.getLocationOnScreen());
	   		}
	   	});
        
        // Called every time a row 1 panel is built.
        TelephonyUIHandler.disableCalls();
	    m_btnIn = new RoundButton(m_callIcon);
		m_btnIn.setBounds(2,8,26,26);
	    
	    String iconPath = image_path+seperator;

	    m_lblnumber1 = new JLabel(strNumber);
	    System.out.println("number in panel is...."+strNumber);
    	m_lblnumber1.setBounds(30,5,150,25);
    	TelephonyUIManager telmgr = TelephonyUIManager.getInstance();
		List lstCalls = telmgr.getCurrentCalls();
		Iterator iterator = lstCalls.iterator();
		// The status of the last call whose number equals strNumber exactly; it stays 0 when none
		// matches.
		int callStatus = 0;
		while(iterator.hasNext())
		{
			CallDataBO callDataBO = (CallDataBO)iterator.next();
			if(callDataBO.getNumber().equals(strNumber))
			{
				callStatus = callDataBO.getCallStatus();
			}
			
		}
		
		
		
		System.out.println("HeadsetDiallingPanel.createIncomingCallPanel() call origin is "+callOrigin);
		
		// For outgoing calls, codes 0 and 9 give the outgoing icon, 1 gives hold and 8 gives in
		// progress.
		if("out".equalsIgnoreCase(callOrigin))
		{
			System.out.println("HeadsetDiallingPanel.createIncomingCallPanel() call status is "+callStatus);

			str = (String)m_hmScreenLabels.get("Newcall");
        	switch(callStatus)
        	{
        		case 0 :
        			iconPath += strCallOutgoingIcon;
        			break;
        		case 1 :
        			iconPath += strCallWaitingIcon;
        			break;
        		case 8 :
        			iconPath += strCallInprogressIcon;
        			break;
        		case 9 :
        			iconPath += strCallOutgoingIcon;
        			break;
        		// For any other code no file name is appended, so the icon path ends at the image
        		// directory.
        		default :
        			break;
        	}
		}
		else
		{
			str = (String)m_hmScreenLabels.get("Incoming");

			System.out.println("HeadsetDiallingPanel.createIncomingCallPanel() Call status is "+callStatus);
	    	// For any origin other than "out", code 0 gives the incoming icon, 1 gives hold and 8
	    	// gives in progress.
	    	switch(callStatus)
	    	{
	    		case 0 :
	    			iconPath += strCallIncomingIcon;
	    			break;
	    		case 1 :
	    			iconPath += strCallWaitingIcon;
	    			break;
	    		case 8 :
	    			iconPath += strCallInprogressIcon;
	    			break;
	    		default :
	    			break;
	    	}
		
		}
    	System.out.println("HeadsetDiallingPanel.createIncomingCallPanel() Image icon path is "+iconPath);
    	ImageIcon incomingIcon = new ImageIcon(iconPath);
    	m_lblIcon1 = new JLabel(incomingIcon);
    	m_lblIcon1.setBounds(2,8,26,26);
       	
		System.out.println("after creation lbl txt is"+str);
    	m_lblstatus1 = new JLabel(str);
    	m_lblstatus1.setBounds(25,30,150,25);
    	
    	m_inCallPanel.add(m_lblIcon1);
    	m_inCallPanel.add(m_lblnumber1);
    	m_inCallPanel.add(m_lblstatus1);
    	
	  	m_inCallPanel.revalidate();
	  	return m_inCallPanel;
  }
  
  /**
   * Builds row 2 and points m_waitCallPanel, m_lblIcon2 and m_lblnumber2 at the new widgets. It
   * uses the same status lookup as row 1 but always places the shared m_lblstatus2.
   */
  private JPanel createWaitingCallPanel(String number)
  {
  	  m_waitCallPanel = new JPanel();
      m_waitCallPanel.setSize(240,50);
 	  m_waitCallPanel.setMaximumSize(new Dimension(240,70));
 	  m_waitCallPanel.setMinimumSize(new Dimension(240,70));
 	  m_waitCallPanel.setPreferredSize(new Dimension(240,70));
      m_waitCallPanel.setLayout(null);
      m_waitCallPanel.addMouseListener(new MouseAdapter() {
    	  public void mouseClicked(java.awt.event.MouseEvent e) {
    		  // Passes 2 to the popup, where row 1 passes 1.
    		  InCallPopupMenu.getInstance(HeadsetDiallingPanel.this, 2).start(e.getLocationOnScreen());
    	  }
      });
  
  	  String iconPath = image_path+seperator;
       
      TelephonyUIManager telmgr = TelephonyUIManager.getInstance();
	  List lstCalls = telmgr.getCurrentCalls();
	  Iterator iterator = lstCalls.iterator();	
      int callStatus = 0;
      while(iterator.hasNext())
	  {
	  	CallDataBO callDataBO = (CallDataBO)iterator.next();
	  	if(callDataBO.getNumber().equals(number))
	  	{
	  		callStatus = callDataBO.getCallStatus();
	  	}
	  }
      
      // Code 9 is not listed here, unlike the outgoing branch of row 1, so it leaves the path at
      // the directory.
      switch(callStatus)
      {
      	case 0 :
      		iconPath += strCallIncomingIcon;
      		break;
      	case 1 :
      		iconPath += strCallWaitingIcon;
      		break;
      	case 8 :
      		iconPath += strCallInprogressIcon;
      		break;
      	default :
      		break;
      }
      
     
      ImageIcon incomingIcon = new ImageIcon(iconPath);
      m_lblIcon2 = new JLabel(incomingIcon);
 
      m_lblIcon2.setBounds(2,8,26,26);
      m_lblnumber2 = new JLabel(number);
      m_lblnumber2.setBounds(30,5,150,25);
      // Swing components have a single parent, so adding the shared label here detaches it from
      // any earlier waiting row.
      m_lblstatus2.setBounds(25,30,150,25);
      
      m_waitCallPanel.add(m_lblIcon2);
      m_waitCallPanel.add(m_lblnumber2);
      m_waitCallPanel.add(m_lblstatus2);
          

	  m_waitCallPanel.revalidate();
	  
	 return m_waitCallPanel;
  }
  
  
 
  /**
   * Reads the call list twice through the same singleton: once for the list and once for isCallOn.
   */
  public void updateStatus()
  {
  	  TelephonyUIManager telmgr = TelephonyUIManager.getInstance();
	  List lstCalls = telmgr.getCurrentCalls();
	  	  
	  
	  
	  System.out.println("size of list in headset is.."+lstCalls.size());
	  
	  TelephonyUIManager manager = TelephonyUIManager.getInstance();
	  
	  if(manager.isCallOn())
	  {
	  	// While a call is on, both buttons are disabled; otherwise they are enabled, with the icon
	  	// still depending on the prompt check.
	  	setVmailEnabled(false);
      setCallEnabled(false);
	  }
	  else
	  {
	  	setVmailEnabled(true);
      	setCallEnabled(true);
	  }
	  
	  
      if(lstCalls.size() >0)
      {
      	 updateCallStatus(lstCalls);
      }
      else
      {
      	System.out.println("In else loop of update status ..");
      	// With no calls, every row is removed and the panel is laid out and repainted.
      	if(m_callPanel.getComponentCount()>0)
      		m_callPanel.removeAll();
      
      	m_callPanel.revalidate();
      	m_callPanel.repaint();
      }
  }
 
  
  /**
   * Drops rows that no longer match a call, then, for each call, updates the icon of the row whose
   * number matches and writes its status text. For example, with calls [A status 8, B status 1],
   * row 1 gets the in-progress icon and Progress text, and row 2 gets the hold icon and Onhold
   * text.
   */
  private void updateCallStatus(List callList)
  {
  	  int j=getPanelsCount();
  	  
  	  int i=callList.size();
  	  String status="";
  	  String number="";
  	  CallDataBO bo = null;
  	  
  	  // More rows than calls means a call has ended, so its row is removed first.
  	  if(j>i)
  	  {
  	  	clearExtraPanel(callList);
  	  }
    
      j=getPanelsCount();
  	  if(j>0)
  	  {
  		   
  	  	for(int k=0;k<i;k++)
	  	{
	  		bo =(CallDataBO)callList.get(k);
	  		number= bo.getNumber();
	  		status=getStatus(bo);
	  		System.out.println("call status is.."+status+"  number is ...."+number);
					
				// Only codes 1 and 8 change an icon; other codes keep the icon chosen when the row
				// was built.
				switch(bo.getCallStatus())
			    {
			   		case 1:
			   			// The untrimmed, case-insensitive compare is made against row 1; any
			   			// number that does not match row 1 is treated as row 2.
			   			if(number.equalsIgnoreCase(m_lblnumber1.getText()))
			   			{
					   		if(m_lblIcon1!=null)
					   		{ 

					   			m_lblIcon1.setIcon(new ImageIcon(image_path+seperator+strCallWaitingIcon));
					   		}
			   			}
			   			else 
			   			{
				   			if(m_lblIcon2!=null)
				   				m_lblIcon2.setIcon(new ImageIcon(image_path+seperator+strCallWaitingIcon));
		   				}
				   		
				   		break;
			   		case 8: 
				   		if(number.equalsIgnoreCase(m_lblnumber1.getText()))
				   		{
				   			if(m_lblIcon1!=null)
				   			{
				   				m_lblIcon1.setIcon(new ImageIcon(image_path+seperator+strCallInprogressIcon));
				   			}
				   		} 
				   		
				   		else 
				   		{
				   			if(m_lblIcon2!= null)
				   			{
				   				m_lblIcon2.setIcon(new ImageIcon(image_path+seperator+strCallInprogressIcon));
				   	  		}
				   		}
					  
					  break;
					}
      
	  		System.out.println(" call status is ..."+status);
	  		// Passes the status text from getStatus, so the row's status label shows that text.
	  		updateDuration(number,status);
	  	}
	  
  	}	
  	
  
  }
  
  /**
   * For each remaining call, removes any row whose number differs from that call's number. For
   * example, with rows A and B and calls [A], the check against row 2 fails for A and row B is
   * removed.
   */
  private void clearExtraPanel(List lst)
  {
  	    
        String num="";
             
        for(int i=0;i<lst.size();i++)
  	    {
    
  	    	num =((CallDataBO)lst.get(i)).getNumber().trim();
  	 	 	if(m_lblnumber1!=null)
  	  		{
  	  		 	if(!num.equalsIgnoreCase(m_lblnumber1.getText().trim())) 
  	  				m_callPanel.remove(m_inCallPanel);
  	  		}
  	  		if(m_lblnumber2!=null)
  	  		{	 
  	  			if(!num.equalsIgnoreCase(m_lblnumber2.getText().trim())) 
  	 	 			m_callPanel.remove(m_waitCallPanel);
  	  		}
  		
  	 	 	m_callPanel.revalidate();
  	 		m_callPanel.repaint();
  	 	}
  	 		
  }
  
  /**
   * Maps status codes to label texts: 1 Onhold, 0 Incoming, 9 Newcall, 8 Progress; any other code
   * gives "".
   */
  private String getStatus(CallDataBO bo)
  {
  	String status="";
      
    int state = bo.getCallStatus();
    
    switch(state)
    {
     case 1 :
     		status=m_strhold;	 
          break;
     case 0 :
     	
     		status=(String)m_hmScreenLabels.get("Incoming");	
     		break;
     
     case 9 :
     		status=(String)m_hmScreenLabels.get("Newcall");
     		break;
     		
     	case 8 :
     		status = m_strProgress;
     		break;

     default : break; 
    }
  	
  	return status;
  }
 

  /**
   * Writes the given text into row 1's status label when the number matches row 1's number label;
   * a null or blank number is ignored.
   */
  public void updateDuration(String number,String time)
  {
    
  	System.out.println("Number Received from UIManager,,,,,,"+number);
  	System.out.println("Number on label of panel is........"+m_lblnumber1.getText());
  	if(number!=null)
  	{
  		if(number.trim().length()>0)
  	  	{
  	  
  			// The case-insensitive, untrimmed compare sends any other number to the shared
  			// m_lblstatus2.
  			if(number.equalsIgnoreCase(m_lblnumber1.getText()))
  	  		{
  	  			m_lblstatus1.setText(time);
  	  		}
  	  		else 
  	  		{
  				System.out.println("HeadsetDiallingPanel.updateDuration() ################# Call duration is "+time);
  	  			m_lblstatus2.setText(time);
  	  		}
  	  	}
  	}
  		
  }
  
  /**
   * Sets the field's editability and both buttons to utStatus.
   */
  public void changeScreenStatus(boolean utStatus)
  {
  	m_txtCallNumber.setEditable(utStatus);
  	setCallEnabled(utStatus);
  	setVmailEnabled(utStatus);
  	// Rows are removed for both true and false; this method does not revalidate or repaint the
  	// panel.
  	m_callPanel.removeAll();
  }

   
}
