/*
 * Builds the telephony tab as a fixed 610 by 260 row of three columns: the dialling panel, a
 * narrow strip of transfer buttons, and an address book with Advanced and Help buttons below it.
 * The constructor reads screen labels, phone-call support and the UT name. It then asks the
 * TelephonyPanel for dial support before building the transfer strip, because both decide whether
 * the add-number button appears. After construction, refreshPhoneContacts or getPhoneNumbers fill
 * the missed, dialled and received tables through the static PhoneNumbersUI.refreshTable, falling
 * back to a single "NotAvail" row. notifyUTDisconnect and UTConnect later toggle buttons and
 * re-test dial support as the connection changes.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ProfileResourceManager;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.resourcemgt.User;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.bo.CallHistory;
import com.weldazo.telephony.service.TelephonyManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * This class is responsible for creation of the UI in the 
 * Telephony dialog thru calling private mehods.
 *
 */
public class TelephonyTab extends JPanel {

	/**
	 * Created in the constructor before getTransferPanel runs, because that method disables it
	 * when there is no connection; notifyUTDisconnect also toggles it.
	 */
	private TelephonyRoundButton advancedBtn = null;

	/**
	 * @uml.property name="m_addNumBtn"
	 * @uml.associationEnd 
	 */
	private JButton m_addNumBtn;

	/**
	 * @uml.property name="m_addContactBtn"
	 * @uml.associationEnd 
	 */
	private JButton m_addContactBtn;

	/**
	 * @uml.property name="m_transferBtnPanel"
	 * @uml.associationEnd 
	 */
	private JPanel m_transferBtnPanel;

	/**
	 * @uml.property name="m_screenLabelsHashMap"
	 */
	private Map m_screenLabelsHashMap;

	/**
	 * @uml.property name="m_phoneNumbersUI"
	 * @uml.associationEnd 
	 */
	private PhoneNumbersUI m_phoneNumbersUI;
	/**
	 * Dial support reported by the TelephonyPanel; it must be set before getTransferPanel, which
	 * reads it when the UT name is "Nera".
	 */
	boolean dialSupport=false;

	/**
	 * Session UT name, compared case-insensitively against "Nera" to decide the phone-numbers
	 * height and whether the add-number button is shown.
	 */
	private String UTName ="";
	
	/**
	 * @uml.property name="m_phoneCallUI"
	 * @uml.associationEnd 
	 */
	private TelephoneCallUI m_phoneCallUI;

	/**
	 * @uml.property name="m_telephonyPanel"
	 * @uml.associationEnd 
	 */
	private TelephonyPanel m_telephonyPanel;

	/**
	 * @uml.property name="contactsUI"
	 * @uml.associationEnd 
	 */
	final NewContactsUI contactsUI; 
	
	/**
	 * Alias passed to the help broker, so the Help button opens the help page under this key.
	 */
	private String m_smyAliasName="TelephonyTab";

	/**
	 * Public constructor for the class
	 *
	 */
	public TelephonyTab() 
	{
		
		// The look and feel is set on every construction; if it is unsupported, the exception is
		// ignored and the current look and feel stays.
		try {
			UIManager.setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
		} catch (UnsupportedLookAndFeelException ulfe) {

		}
		int m_nTelephonyTabWidth = 610;
		int m_nTelephonyTabHeight = 260;
		UTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
		
		int m_nTelephoneWidth=260;
		m_phoneNumbersUI = new PhoneNumbersUI();
		int m_phoneNumbersUIHeight=260;
		boolean bPhoneCallSupp=false;
		// Phone-call support stays false when the interface manager has no UTGeneral object.
		if(InterfaceManager.getInstance().getUTGeneral()!=null){
			bPhoneCallSupp=InterfaceManager.getInstance().getUTGeneral().isTelephonySupported();			
		}
		
		// Example: with telephony supported, the phone-numbers height drops from 260 to 175;
		// otherwise it stays 260.
		if(bPhoneCallSupp ){
			m_phoneNumbersUIHeight=175;
		}			
		m_phoneNumbersUI.setPreferredSize(new Dimension(m_nTelephoneWidth,m_phoneNumbersUIHeight));
		m_phoneNumbersUI.setMaximumSize(new Dimension(300,m_phoneNumbersUIHeight));
		m_phoneNumbersUI.setMinimumSize(new Dimension(300,m_phoneNumbersUIHeight));
		
		m_phoneCallUI = new TelephoneCallUI();

		
		m_phoneCallUI.setPreferredSize(new Dimension(m_nTelephoneWidth,45));
		m_phoneCallUI.setMaximumSize(new Dimension(m_nTelephoneWidth,45));
		m_phoneCallUI.setMinimumSize(new Dimension(m_nTelephoneWidth,45));

		// A missing label file or resource is reported to the user through MessageHandler rather
		// than thrown out of the constructor.
		try
		{
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("telTab");
		}
		catch(FileNotFoundException fne)
		{
			MessageHandler.displayMessage(fne.getMessage());
		}
		catch(MissingResourceException fne)
		{
			MessageHandler.displayMessage(fne.getMessage());
		}

		JPanel telContainerPanel = new JPanel();
		telContainerPanel.setLayout(new BoxLayout(telContainerPanel,BoxLayout.Y_AXIS));		
		telContainerPanel.setBackground(Color.white);
		telContainerPanel.setForeground(Color.white);
		
		int m_nTelPanelWidth = 260; 
		
		// The panel receives this tab, and its dial support is read right away so the layout
		// choices below can use it.
		m_telephonyPanel = new TelephonyPanel(this);
		dialSupport = m_telephonyPanel.getDialSupport();
		System.out.println("printing status from herer "+dialSupport);
		
		// Recomputes the height once dial support is known: with telephony supported it is 175,
		// unless the UT name is "Nera" and dial support is false, in which case it keeps its
		// earlier value.
		if(bPhoneCallSupp){
			if(UTName.equalsIgnoreCase("Nera") ){
				if(dialSupport){
					m_phoneNumbersUIHeight = 175;
				}
			}else{
				m_phoneNumbersUIHeight = 175;
			}
		}
		m_phoneNumbersUI.setPreferredSize(new Dimension(m_nTelephoneWidth,m_phoneNumbersUIHeight));
		m_phoneNumbersUI.setMaximumSize(new Dimension(300,m_phoneNumbersUIHeight));
		m_phoneNumbersUI.setMinimumSize(new Dimension(300,m_phoneNumbersUIHeight)); 

		telContainerPanel.add(m_telephonyPanel);

		// The dialling column is fixed at 260 by 260 so the BoxLayout can neither stretch nor
		// shrink it.
		telContainerPanel.setPreferredSize(new Dimension(m_nTelPanelWidth,m_nTelephonyTabHeight));
		telContainerPanel.setMaximumSize(new Dimension(m_nTelPanelWidth,m_nTelephonyTabHeight));
		telContainerPanel.setMinimumSize(new Dimension(m_nTelPanelWidth,m_nTelephonyTabHeight));
						
		// The button row is 310 wide and 21 high, matching the address-book column width; glue on
		// its left pushes the buttons to the right edge.
		JPanel telSettingsBtnPanel = new JPanel();
		telSettingsBtnPanel.setBackground(Color.white);
		telSettingsBtnPanel.setLayout(new BoxLayout(telSettingsBtnPanel,BoxLayout.X_AXIS));
		telSettingsBtnPanel.setPreferredSize(new Dimension(310,21));
		telSettingsBtnPanel.setMaximumSize(new Dimension(310,21));
		telSettingsBtnPanel.setMinimumSize(new Dimension(310,21));

		advancedBtn = new TelephonyRoundButton((String)m_screenLabelsHashMap.get("advanced"));
		advancedBtn.setFont(ConstantClass.T2FONT);
		advancedBtn.setPreferredSize(new Dimension(100,21));
		advancedBtn.setMaximumSize(new Dimension(100,21));
		advancedBtn.setMinimumSize(new Dimension(60,21));
		
		// In the Corporate edition, a non-admin user whose setting is "PMax" gets the Advanced
		// button disabled; admins and other settings keep it enabled.
		if(com.weldazo.security.service.SecurityManager.getSecurityManager().getEdition().equalsIgnoreCase("Corporate"))
		{
			ProfileResourceManager profileResourceManager = new ProfileResourceManager();
			User user = profileResourceManager.getCurrentUser();
			String strRestrictionLevel = user.getSetting();
			boolean bAdmin = user.isAdmin();			
			if ((!bAdmin) && (strRestrictionLevel.equalsIgnoreCase("PMax")))
			{
				advancedBtn.setEnabled(false);
			}			
		}
		
		
		
		advancedBtn.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent evt) {
				
				// Opens the advanced TelephonyWindow only when MapHandler's exit-pointing flag is
				// set; otherwise it shows the "register_network" message with an info icon.
				if(MapHandler.getIsExitPointingFlag())
				{
					new TelephonyWindow();
				}
				else
				{
					ImageIcon img =new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("register_network"),(String)m_screenLabelsHashMap.get("info"),JOptionPane.INFORMATION_MESSAGE,img);
				}
			}

		});
			
		TelephonyRoundButton helpBtn = new TelephonyRoundButton((String)m_screenLabelsHashMap.get("help"));

		helpBtn.setFont(ConstantClass.T2FONT);
		helpBtn.setPreferredSize(new Dimension(60,21));
		helpBtn.setMaximumSize(new Dimension(60,21));
		helpBtn.setMinimumSize(new Dimension(60,21));
		helpBtn.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent evt) {

				IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null,m_smyAliasName);

			}

		});
		telSettingsBtnPanel.add(Box.createHorizontalGlue());
		telSettingsBtnPanel.add(advancedBtn);
		telSettingsBtnPanel.add(Box.createHorizontalStrut(5));
		telSettingsBtnPanel.add(helpBtn);
		telSettingsBtnPanel.add(Box.createHorizontalStrut(5));
		
		// Null layout means absolute positioning, so children need their own bounds inside this
		// fixed 310 by 229 panel.
		JPanel addrBookPanel = new JPanel(null);
		addrBookPanel.setBackground(Color.white);
		addrBookPanel.setForeground(Color.white);
		JLabel addrBookLabel=new JLabel((String)m_screenLabelsHashMap.get("addrbooks"));
		addrBookLabel.setBounds(5, 5, 100, 20);
		int m_nContactsWidth = 310;
		contactsUI = new NewContactsUI(0,0,true,m_nContactsWidth);
		addrBookPanel.add(contactsUI);

		addrBookPanel.setPreferredSize(new Dimension(m_nContactsWidth,229));
		addrBookPanel.setMaximumSize(new Dimension(m_nContactsWidth,229));
		addrBookPanel.setMinimumSize(new Dimension(m_nContactsWidth,229));
		addrBookPanel.setBackground(Color.white);
		
		// Height check: 229 for the address book, plus a 10 strut, plus the 21-high button row
		// gives the 260 column height.
		JPanel rightPanel = new JPanel();
		rightPanel.setBackground(Color.white);
		rightPanel.setPreferredSize(new Dimension(m_nContactsWidth,260));
		rightPanel.setMaximumSize(new Dimension(m_nContactsWidth,260));
		rightPanel.setMinimumSize(new Dimension(m_nContactsWidth,260));		
		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
		rightPanel.add(addrBookPanel);
		
		rightPanel.add(Box.createVerticalStrut(10));
		rightPanel.add(telSettingsBtnPanel);
		
		// Width check: a 260 dialling column, a 7 strut, the 26-wide transfer strip, another 7
		// strut and the 310 right column add up to the 610 tab width.
		this.setPreferredSize(new Dimension(m_nTelephonyTabWidth,m_nTelephonyTabHeight));
		this.setMinimumSize(new Dimension(m_nTelephonyTabWidth,m_nTelephonyTabHeight));
		this.setMaximumSize(new Dimension(m_nTelephonyTabWidth,m_nTelephonyTabHeight));
		this.setBackground(Color.white);
		this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		this.add(telContainerPanel);
		this.add(Box.createHorizontalStrut(7));
		// getTransferPanel must run after advancedBtn, UTName and dialSupport are set, since it
		// reads all three.
		this.add(getTransferPanel());
		this.add(Box.createHorizontalStrut(7));
		this.add(rightPanel);
		this.setBackground(Color.white);		

	}
	

	/**
	 * This method invokes the data fetching functionality for the phone contacts
	 * and sets the data to the table if contacts are available for the respective kind.
	 * if a contact is not available the message for the first row for the tables is set as
	 * "Not Available"
	 *
	 */
	public void refreshPhoneContacts() 
	{
		// The contacts view is started first, whatever the phonebook status.
		contactsUI.start();

		// When the SIM phonebook status is false, no call logs are fetched: the add-contact button
		// built by the constructor is disabled, and each of the three tables gets one "NotAvail"
		// row.
		if(SimStatusHandler.getPBStatus()) 
		{
			getPhoneNumbers();
		}
		else
		{
			m_addContactBtn.setEnabled(false);
			// One list instance is shared by all three tables.
			List list = new ArrayList();
			list.add(new Contact("",(String)m_screenLabelsHashMap.get("NotAvail"),""));
			PhoneNumbersUI.refreshTable(list,"missed");
			PhoneNumbersUI.refreshTable(list,"dialled");
			PhoneNumbersUI.refreshTable(list,"received");

		}
	}

	public TelephoneCallUI getTelephoneCallUI() 
	{
		return m_phoneCallUI;
	}

	public PhoneNumbersUI getPhoneNumbersUI() 
	{
		return m_phoneNumbersUI;
	}

	/**
	 * Returns the JPanel containing the buttons
	 * for transfering the Phone conatcts to the Telephonedialog
	 * @return JPanel
	 */
	private JPanel getTransferPanel()
	{
		// Icon paths are built with the platform file separator; ImageIcon loads from that
		// relative path, and a missing file yields an icon with no image rather than an exception.
		String sSeparator = System.getProperty("file.separator");
		ImageIcon icon = new ImageIcon("com"+sSeparator+"mmi"+sSeparator+"telephony"+sSeparator+"resource"+sSeparator+"image"+sSeparator+"Tfer_right.gif");
		m_addContactBtn = new TelRoundButton(icon);
		// Under the strip's null layout, the two 26 by 26 buttons sit at y 70 and y 200 in the
		// 26-wide strip.
		m_addContactBtn.setBounds(0, 70, 26, 26);
		m_addContactBtn.setMargin(new Insets(0, 0, 0, 0));
		m_addContactBtn.addActionListener(new AddContactListener(this));

		icon = new ImageIcon("com"+sSeparator+"mmi"+sSeparator+"telephony"+sSeparator+"resource"+sSeparator+"image"+sSeparator+"Tfer_left.gif");
		m_addNumBtn= new TelRoundButton(icon);
		m_addNumBtn.setBounds(0, 200, 26,26);
		m_addNumBtn.setMargin(new Insets(0, 0, 0, 0));
		// The same support test as in the constructor is repeated here, because there it is only a
		// local variable.
		boolean bPhoneCallSupp=false;
		if(InterfaceManager.getInstance().getUTGeneral()!=null){
			bPhoneCallSupp=InterfaceManager.getInstance().getUTGeneral().isTelephonySupported();			
		}
		
		// The listener is attached whether or not the button ends up in the panel.
		m_addNumBtn.addActionListener(new AddPhoneNumberListener(this));

		m_transferBtnPanel = new JPanel();

		m_transferBtnPanel.setLayout(null);
		m_transferBtnPanel.add(m_addContactBtn);
		// add button depending on phone call support
		if(bPhoneCallSupp){
			// The add-number button is shown only when telephony is supported and either the UT
			// name is not "Nera" or, for "Nera", dial support is true.
			if(UTName.equalsIgnoreCase("Nera") ){
				if(dialSupport){
					m_transferBtnPanel.add(m_addNumBtn);					
				}
			}else{
				m_transferBtnPanel.add(m_addNumBtn);
			}
		}
		m_transferBtnPanel.setPreferredSize(new Dimension(26,260));
		m_transferBtnPanel.setMaximumSize(new Dimension(26,260));
		m_transferBtnPanel.setMinimumSize(new Dimension(26,260));
		m_transferBtnPanel.setBackground(Color.white);
		m_transferBtnPanel.setForeground(Color.white);
		
		// With no connection at build time, both transfer buttons and advancedBtn start disabled;
		// notifyUTDisconnect(true) re-enables them later.
		if(!StartupManager.isConnectionAvailable())
		{
			m_addNumBtn.setEnabled(false);
			m_addContactBtn.setEnabled(false);
			advancedBtn.setEnabled(false);
		}
		
		return m_transferBtnPanel;
	}
	
	/**
	 * Returns the NewContactsUI panel.
	 * @return Returns the NewContactsUI panel
	 */
	public NewContactsUI getContactsUI(){
		return contactsUI;
	}
	
	/**
	 * Reloads contacts, then fetches call logs and refreshes the three tables under a wait cursor;
	 * setCursor(null) afterwards makes the frame inherit its parent's cursor again.
	 */
	public void getPhoneNumbers()
	{
		LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		contactsUI.setData();		
		List notAvailList = new ArrayList();
		notAvailList.add(new Contact("",(String)m_screenLabelsHashMap.get("NotAvail"),""));
		CallHistory callHistory = new CallHistory();
		
		// Offline, the same placeholder list is set for missed, received and dialled calls, so
		// each table shows one "NotAvail" row.
		if(!StartupManager.isConnectionAvailable())
		{
			callHistory.setMissedCallsList(notAvailList);
			callHistory.setReceivedCallsList(notAvailList);
			callHistory.setDialledCallsList(notAvailList);
		}
		else
		{
			callHistory = TelephonyManager.getInstance().getCallLogs();
		}	
		refreshCallHistory(callHistory);
		LaunchPad.getLaunchPadFrame().setCursor(null);
	}
	
	
	/**
	 * Despite the name, true enables and false disables the Advanced button and both transfer
	 * buttons, and the same flag is passed on to the TelephonyPanel.
	 */
	public void notifyUTDisconnect(boolean connectStatus)
	{
		System.out.println("*****Disabling transfer buttons*****");
		advancedBtn.setEnabled(connectStatus);
		m_addContactBtn.setEnabled(connectStatus);
		m_addNumBtn.setEnabled(connectStatus);
		m_telephonyPanel.notifyUTDisconnect(connectStatus);
		
	}
	
	/**
	 * Refreshes call history display in the Call tables
	 * @param callHistory
	 */
	private void refreshCallHistory(CallHistory callHistory)
	{
		// Each list is checked on its own; for example, a null missed list with non-null others
		// shows "NotAvail" only in the missed table.
		List notAvailList = new ArrayList();
		notAvailList.add(new Contact("",(String)m_screenLabelsHashMap.get("NotAvail"),""));
		
		if(callHistory.getMissedCallsList() != null)
			PhoneNumbersUI.refreshTable(callHistory.getMissedCallsList(),"missed");
		else
			PhoneNumbersUI.refreshTable(notAvailList,"missed");
			
		if(callHistory.getReceivedCallsList() != null)
			PhoneNumbersUI.refreshTable(callHistory.getReceivedCallsList(),"received");
		else
			PhoneNumbersUI.refreshTable(notAvailList,"received");
			
		if(callHistory.getDialledCallsList() != null)
			PhoneNumbersUI.refreshTable(callHistory.getDialledCallsList(),"dialled");
		else	
			PhoneNumbersUI.refreshTable(notAvailList,"dialled");
	}

	
	/**
	 * Re-tests dial support on the panel and stores the result both here and in the panel; the
	 * transfer strip built in getTransferPanel is not rebuilt, so whether the add-number button
	 * appears does not change.
	 */
	public void UTConnect() {
		dialSupport = m_telephonyPanel.testDialSupport();
		m_telephonyPanel.setDialSupport(dialSupport);
		m_telephonyPanel.getDialSupport();
	}
}
