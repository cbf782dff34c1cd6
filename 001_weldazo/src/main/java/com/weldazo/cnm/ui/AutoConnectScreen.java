/*
 * Builds and shows the modal auto-connect dialog, keeping its main widgets in static fields so
 * that AutoConnectOKListener and other handlers can reach them. The constructor runs createGUI,
 * which loads captions from the AutoConnectScreen resource mapping. It then places the check box,
 * the auto and manual APN radio buttons, the APN combo box and the OK, Cancel, Apply and Help
 * buttons at absolute positions, and fills the combo from APNResourceManager. Next it hands itself
 * to AutoConnectConfigHandler and AutoConfigHandler before the dialog is shown. The two refresh
 * methods are public entry points that set the radio buttons and combo box from the check box
 * state and, optionally, from context info.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.service.AutoConnectConfigHandler;
import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.bo.IHDEFCNTInfo;
import com.weldazo.cnm.resource.APNResourceManager;
import com.weldazo.cnm.service.AutoConfigHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/* Class used to Display the Auto Connect Screen.
 * 
 */


public class AutoConnectScreen
{

	 /**
	  * These fields are static, so each new screen replaces the dialog and the widgets that other
	  * classes reach through them.
	  */
	 public static JDialog         s_JDialog;
	 public static JCheckBox       s_JCheckBox;
	 public static JComboBox       s_JComboBox;
     public static JLabel       s_SelectAPNLabel;
     private JButton        m_OkButton;
	 private APNCheckBoxListener   m_apnCheckBoxListener;
	 private AutoConnectOKListener m_autoConnectOKListener;
	 private AutoConnectApplyListener m_autoConnectApplyListener;
	  /**
	   * Read by AutoConnectOKListener: while this is true, OK sends no context request and writes
	   * no AutoStart setting.
	   */
	  public  boolean       IHDEFCNTFlag;
	  JButton         m_cancelButton;
	  JButton         m_applyButton;
	  JButton         m_helpButton;
	  JPanel          mainPanel;
	  JPanel          generalPanel;
	  JPanel          bottomPanel;
	  public JRadioButton     m_autoAPNRadioButton;
	  public JRadioButton     m_manualAPNRadioButton;
	  ButtonGroup     btnGroup;
	  EtchedBorder    etchedBorder; 
	  /**
	   * Holds the info last passed to refresh(IHDEFCNTInfo) while the check box was ticked.
	   */
	  public static IHDEFCNTInfo m_ihdefcntInfo;
	  /**
	   * Help topic alias that the Help button passes to IMDHelpBroker.
	   */
	  private String  m_smyAliasName = "AutoConnectScreen"; 	
	  java.awt.Font   m_t2Font = ConstantClass.T2FONT;

	  /*contructor*/
	  public AutoConnectScreen()
	  {
	    createGUI();
	  }
	 
	  public void createGUI()
	  {
		  Map mapping = null;
		  // An instance is created before the static getScreenElements call below and is not kept.
		  new ScreenResourceManager();
		  m_apnCheckBoxListener = new APNCheckBoxListener(this);
		  m_autoConnectOKListener=new AutoConnectOKListener(this);
		  m_autoConnectApplyListener=new AutoConnectApplyListener(this);
		
		  try
		  {
		  	// Title, label and button captions are all looked up from this mapping by key.
		  	mapping = ScreenResourceManager.getScreenElements("AutoConnectScreen");
		  }
		  catch(Exception e)
		  {
		  	MessageHandler.displayMessage(e.getMessage());
		  }
		  /* create a dialog */
		  s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		  s_JDialog.setTitle((String)mapping.get("title"));
		  s_JDialog.setResizable(false);
		  s_JDialog.setFont( m_t2Font );
		  s_JDialog.setSize(new java.awt.Dimension(450,210));
		  // Must follow setSize, because setLocation centres the dialog using its current width
		  // and height.
		  setLocation(s_JDialog);
		
		  mainPanel = new JPanel();
		  mainPanel.setLayout(null);
		
		  s_JCheckBox = new JCheckBox((String)mapping.get("label1"));
		  s_JCheckBox.setFont(m_t2Font);
		  s_JCheckBox.setBounds(10,10,330,20);
		  s_JCheckBox.addItemListener(m_apnCheckBoxListener);
		  mainPanel.add(s_JCheckBox);
		  m_manualAPNRadioButton=new JRadioButton((String)mapping.get("manualAPN"));
		  m_manualAPNRadioButton.setFont(m_t2Font);
		  m_manualAPNRadioButton.setBounds(10,60,330,20);
		  m_autoAPNRadioButton=new JRadioButton((String)mapping.get("autoAPN"));
		  m_autoAPNRadioButton.setFont(m_t2Font);
		
		  m_autoAPNRadioButton.setBounds(10,35,330,20);
		  // The two radio button listeners keep one mode chosen: clicking the already selected
		  // button, which deselects it, selects it again instead of leaving neither chosen.
		  m_autoAPNRadioButton.addActionListener(new ActionListener()
		  {
			  public void actionPerformed(ActionEvent evt)
			  {
				  if(m_autoAPNRadioButton.isSelected())
				  {
					  // Auto mode disables the APN choice and clears the manual button.
					  s_JComboBox.setEnabled(false);
					  m_manualAPNRadioButton.setSelected(false);
				  }
				  else
				      m_autoAPNRadioButton.setSelected(true);
			  }
		  });
		  mainPanel.add(m_autoAPNRadioButton);
		  m_manualAPNRadioButton.addActionListener(new ActionListener()
		  {
			  public void actionPerformed(ActionEvent evt)
			  {
				  if(m_manualAPNRadioButton.isSelected())
				  {
					  s_JComboBox.setEnabled(true);
					  m_autoAPNRadioButton.setSelected(false);
					  // Manual mode enables both the combo box and its label.
					  s_SelectAPNLabel.setEnabled(true);
				  }
				  else
				      m_manualAPNRadioButton.setSelected(true);
			  }
		  });
		  mainPanel.add(m_manualAPNRadioButton);
		  generalPanel = new JPanel();
		  generalPanel.setLayout(null);
		  etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		  generalPanel.setBorder(etchedBorder);
		  generalPanel.setBounds(10,85,420,35);
		
		  mainPanel.add(generalPanel);
		
		  s_SelectAPNLabel = new JLabel((String)mapping.get("label2"));
		  s_SelectAPNLabel.setFont( m_t2Font );
		  s_SelectAPNLabel.setBounds(20,10,175,20);
		  generalPanel.add(s_SelectAPNLabel);

		  s_JComboBox= new JComboBox();
		  s_JComboBox.setBounds(200,7,205,20);
		  generalPanel.add(s_JComboBox);
		  // Must run after the combo box is created, since displayAPNs adds its entries to
		  // s_JComboBox.
		  displayAPNs();
		 
		/* display the all parameter under the label PARAMETERS */
		  JPanel m_bitRatePanel = new JPanel();
		  m_bitRatePanel.setBounds(140,15,220, 110);
		  EtchedBorder border = new EtchedBorder(EtchedBorder.LOWERED);
		  TitledBorder titleBorder = new TitledBorder(border,(String)mapping.get("Str_param"), TitledBorder.LEFT,TitledBorder.TOP, m_t2Font);
		  m_bitRatePanel.setBorder(titleBorder);
		  m_bitRatePanel.setLayout(null);
		/*Bottom panel contains Ok, cancel, Apply and Help button*/
		
		  bottomPanel = new JPanel();
		  bottomPanel.setLayout(null);
		  bottomPanel.setBounds(10,130,420,40);
		  EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);
		  bottomPanel.setBorder(eBorder);
		/*Ok Button */
		  m_OkButton = new JButton((String)mapping.get("label4"));
		  m_OkButton.setBounds(10,8,80,20);
		  m_OkButton.setFont( m_t2Font );
		  // The OK and Apply listeners were built at the start of createGUI, and each holds this
		  // screen.
		  m_OkButton.addActionListener(m_autoConnectOKListener);
		  bottomPanel.add(m_OkButton);
		/*Cancel Button */
	      m_cancelButton = new JButton((String)mapping.get("label5"));
	      m_cancelButton.setBounds(100,8,80,20);
	      m_cancelButton.setFont( m_t2Font );
	      m_cancelButton.addActionListener(new AutoConnectCancelListener());
	      bottomPanel.add(m_cancelButton);
		/*Apply button */
	      m_applyButton = new JButton((String)mapping.get("label6"));
	      m_applyButton.setBounds(190,8,80,20);
	      m_applyButton.setFont( m_t2Font );
	      m_applyButton.addActionListener(m_autoConnectApplyListener);
	      bottomPanel.add(m_applyButton);
	    /*Help Button */
	    m_helpButton = new JButton((String)mapping.get("label3"));
	    m_helpButton.setBounds(280,8,80,20);
	    m_helpButton.setFont( m_t2Font );
	    bottomPanel.add(m_helpButton);
	    m_helpButton.addActionListener( new ActionListener()
		    {
		    	public void actionPerformed(ActionEvent ae)
		      	{
			     	// Opens help for this screen's alias, with the dialog as parent.
			     	IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(s_JDialog,m_smyAliasName);
		      	}
		    } );
	   /* Add all panel into main Panel */
	    mainPanel.add(generalPanel);
	    mainPanel.add(bottomPanel);
	    // Both handlers receive this screen after every widget exists and before the dialog is
	    // shown; here AutoStart is handled with null modes, whereas the OK listener passes an ACA
	    // entry.
	    AutoConnectConfigHandler autoConnectConfigHandler = new AutoConnectConfigHandler(this);
	    autoConnectConfigHandler.handleConfiguration("AutoStart",null);
	    AutoConfigHandler autoConfigHandler = new AutoConfigHandler(this);
	    autoConfigHandler.handleConfiguration();
	    s_JDialog.getContentPane().add(mainPanel);
	    // Setting modal before setVisible makes setVisible block until the dialog is closed, so
	    // the constructor returns only then.
	    s_JDialog.setModal(true);
	    s_JDialog.setVisible(true);
	}

	/**
	 * Returns the static dialog, so it gives the dialog most recently built by any instance.
	 */
	public JDialog getDialog()
    {
    	return s_JDialog;
    }

	/*
	 This Method sets the Auto Connect Screen position 
	 center of the screen
	*/
	private void setLocation(JDialog frame)
	{
	
		int nFrameHeight;
		int nFrameWidth;
		int nScreenHeight;
		int nScreenWidth;
	
	    
		Toolkit toolkit = null;
		Dimension dimension = null;
	
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		
		nScreenHeight = (int) dimension.getHeight();
		nScreenWidth  = (int) dimension.getWidth();
		nFrameHeight  = frame.getHeight();
		nFrameWidth   = frame.getWidth();
		
		// Example: on a 1920x1080 screen, the 450x210 dialog is placed at (735, 435); a dialog
		// larger than the screen gets negative coordinates.
		frame.setLocation((nScreenWidth - nFrameWidth) / 2,(nScreenHeight - nFrameHeight) / 2);
	}

	/**
	 * Fills the combo box and selects the default APN. With several defaults the last one wins;
	 * with none the first entry is chosen; with an empty list nothing is selected. A read failure
	 * shows MMI_9005 and keeps any entries already added.
	 */
	private void displayAPNs()
	{
		try
		{
		    boolean RowContainsDefaultSt = false;
		    List apnList = new APNResourceManager().getAllAPN();
			for(int count=0;count<apnList.size();count++)
			{
				APNInfo info = (APNInfo)apnList.get(count);
				s_JComboBox.addItem(info);
		
				if(info.isDefaultAPN())
				{
					RowContainsDefaultSt = true;
					s_JComboBox.setSelectedIndex(count);
				}
			}
			if(!RowContainsDefaultSt)
			    if(apnList.size() > 0)
				    s_JComboBox.setSelectedIndex(0);
		}
		catch(IOException io)
		{
		  MessageHandler.displayMessage("MMI_9005");
		}

		}
	/**
	 * When the box is unticked, it clears and disables both radio buttons and returns. When
	 * ticked, it assumes manual mode with the combo enabled. It stores the info, and an empty APN
	 * name switches to auto mode with the combo and label disabled.
	 */
	public void refresh(IHDEFCNTInfo ihdefInfo)
	{
	     System.out.println ("ACA STATUS CHECK BOX " +s_JCheckBox.isSelected());
		
	     if(!(s_JCheckBox.isSelected()))
		 {
	   	     m_manualAPNRadioButton.setSelected(false);
	   	     m_autoAPNRadioButton.setSelected(false);
	   	     m_autoAPNRadioButton.setEnabled(false);
		     m_manualAPNRadioButton.setEnabled(false);
	         return;
		 }
	     
	     m_manualAPNRadioButton.setSelected(true);
	     m_autoAPNRadioButton.setSelected(false);
	     s_JComboBox.setEnabled(true);
	     s_SelectAPNLabel.setEnabled(true);
	     
	     m_ihdefcntInfo=ihdefInfo;
	     String apnName = ihdefInfo.getAPNName();
	     if(apnName.equals(""))
         {
	       m_manualAPNRadioButton.setSelected(false);
	       m_autoAPNRadioButton.setSelected(true);
	       s_JComboBox.setEnabled(false);
	       s_SelectAPNLabel.setEnabled(false);
	       return;
		 }
      
	   	 
	     
	     // Strips the quotes: "internet" loses everything up to the first quote, then everything
	     // from the next quote on, leaving internet. A name without quotes passes through
	     // unchanged.
	     int i=apnName.indexOf("\"");
	     if(i!=-1)
	       apnName=apnName.substring(i+1);
	     i=apnName.indexOf("\"");
	     if(i!=-1)
	       apnName=apnName.substring(0,i);
	       
	     // Used only if no existing entry has this name; it has empty credentials and is not
	     // marked default.
	     APNInfo apnInfo=new APNInfo(apnName,"","",false);
	   	 int apnCount=s_JComboBox.getItemCount();
	   	 boolean apnExist=false;
	   	 int highlightIndex=0;
	     System.out.println ("APN COUNT IS " +apnCount);
	   	 // Names must match exactly; if several entries match, the index of the last one is kept.
	   	 for(int j=0;j<apnCount;j++)
	     {
	   	  APNInfo info =(APNInfo) s_JComboBox.getItemAt(j);
	      if(info.getAPNName().equals(apnName))
		  {
	       System.out.println ("APN MATCHED , INDEX IS " +j);
	       highlightIndex=j;
	       apnExist=true;
		  }
	     }
	     if(!apnExist)
         {
	   	   s_JComboBox.addItem(apnInfo);
		   // apnCount was read before the add, so it is the index of the newly appended entry.
		   s_JComboBox.setSelectedIndex(apnCount);
		 }
	     else
	  	   s_JComboBox.setSelectedIndex(highlightIndex);		
	}

	/**
	 * Resets the radio buttons without context info. Ticked selects auto mode; unticked clears and
	 * disables both buttons. In both cases the combo box ends up disabled.
	 */
	public void refresh()
	{
	     if(s_JCheckBox.isSelected())
		 {
	       m_autoAPNRadioButton.setSelected(true);
	       m_manualAPNRadioButton.setSelected(false);
	       s_JComboBox.setEnabled(false);
		 }
	     else
	     {
	       m_autoAPNRadioButton.setSelected(false);
	       m_autoAPNRadioButton.setEnabled(false);
		   m_manualAPNRadioButton.setEnabled(false);
	       m_manualAPNRadioButton.setSelected(false);
	       s_JComboBox.setEnabled(false);
		 }
	}
}
