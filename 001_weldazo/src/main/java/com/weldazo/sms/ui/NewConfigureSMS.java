/*
 * Builds and runs the modal SMS configuration dialog, with service-centre address, message
 * validity, message class, reply, status-report, Unicode and signature options. The constructor
 * fills the widgets from the screen labels, the service-centre list and the current SMS settings,
 * and wires their listeners. start() then loads the saved settings into the widgets and shows the
 * dialog. Every combo, checkbox and signature-field listener sets one shared "data changed" flag,
 * and OkListener saves the edited settings only while that flag is set. The service-centre combo
 * model is static, so refreshCombobox() can rebuild it without holding the dialog.
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.bo.SMSSettings;
import com.weldazo.sms.service.SMSResourceManager;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.sms.service.SettingsManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
* Class which supports configurations of SMS
*/
public class NewConfigureSMS extends JDialog 
{
	private String m_smyAliasName="NewConfigureSMS";
	/**
	 * Filled from ScreenLabelHandler for m_strScreenFile; when it is null the constructor builds
	 * nothing and the dialog stays empty.
	 */
	private HashMap m_hmScreenLabels; //to store screen labels according to the language
	private String m_strScreenFile="NewConfigureSMS"; //to get labels of this particular screen
															
	public JTabbedPane m_mainTabbedPane = null;				//Tabbed pane at the top	
	private JPanel m_mainJPanel;							//Main panel
	public JComboBox m_serviceJCombo;						//ComboBox for service address
	private JButton m_manageJButton;						//Button for managing service address
	private JLabel m_serviceLabel;							//Label for service address
	private JLabel m_currServiceLabel;						//Label for current service address
	private JPanel m_serviceJPanel;							//Panel for service 
	private JLabel m_defaultMsgLabel;						//Label for default message
	private JLabel m_validityLabel;							//Label for validity
	private JLabel m_classLabel;							//Label for class
	public JComboBox m_validityCombo;							//ComboBox for validity
	public JComboBox m_classCombo;								//ComboBox for classes
	public JCheckBox m_sscJCheckBox;							//CheckBox for using same service centre
	public JCheckBox m_rsrJCheckBox;							//CheckBox for request status report
	public JCheckBox m_sumJCheckBox;
	public JCheckBox m_asnJCheckBox;
	private JLabel m_specifyJLabel;
	public JTextField m_signJTextArea=null;					//Text field for the signature

	private JButton m_saveJButton;
	private JButton m_cancelJButton;
	private JButton m_defaultJButton;
    private JButton m_helpButton;
	private JButton m_applyButton;							//Button to save user configurations	

	private SettingsManager m_settingsManager = new SettingsManager();
	/**
	 * Settings object edited in place by OkListener and then passed to the save call, so it must
	 * be non-null before OK or Apply is pressed.
	 */
	public SMSSettings m_currentSettings;
	private SMSSettings m_defaultSettings;


	
	/**
	 * Static so that refreshCombobox() and getDataModel() can reach it without an instance; each
	 * constructor call replaces it with a fresh model.
	 */
	private static DefaultComboBoxModel m_dcbmAddress; 		//Datamodel to display service center addresses
	private List m_lstSCA;
	private DefaultComboBoxModel m_dcmValidity;
	private DefaultComboBoxModel m_dcmClass;
	private Object m_arClasses[] = new Object[0];
	private Object m_arValidities[] = new Object[0];
	
	public static int m_lastMsgClass = 0;					//Last message class
	private static NewConfigureSMS m_instance;						//To keep current instance in memory	
	/**
	 * Service-centre number used to pick the initially selected combo entry; re-read in the
	 * constructor so each new dialog sees the current value.
	 */
	private static String lastSCA=SMSResourceManager.getSCA();
	/**
	 * Stays 0 when no list entry matches lastSCA, so the first address is selected by default.
	 */
	private  int lastSCAIndex=0;

	private String m_strUtName="";

	/**
	 * Dirty flag: set by every combo, checkbox and signature-field listener, and cleared by
	 * OkListener before it saves or when the signature check fails.
	 */
	private boolean m_dataSendFlag = false ;
	

	/**
	 * Body and title of the "missing signature" message that OkListener shows.
	 */
	public String strMessage="";
	public String strMessage1="";

	
	
	/**
	  * Constructor of this class to 
	  * initialize its components
	  * and add the listeners to the buttons
	  */		

		
	public NewConfigureSMS()
	{
		// The dialog is owned by the application frame held by FrameBean.
		super(FrameBean.getFrame());
		m_hmScreenLabels= ScreenLabelHandler.getScreenLabels(m_strScreenFile);

		// With no labels every widget stays null, m_instance is not set, and start() or setData()
		// would fail on the null combos.
		if(m_hmScreenLabels != null)
		{
			// Set before the listeners are built because the manage and help handlers read the
			// static m_instance rather than this.
			m_instance=this;
			
			setTitle((String)m_hmScreenLabels.get("Title"));

			strMessage =(String)m_hmScreenLabels.get("Message");
			strMessage1 =(String)m_hmScreenLabels.get("Message1");

			m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();

			SMSSettings localSettings = SettingsManager.getCurrentSetting();
			// Edits go to this new SMSSettings built from the current setting, not to the object
			// SettingsManager returned.
			m_currentSettings = new SMSSettings(localSettings);

			m_lstSCA = new SMSResourceManager().getSCAList();
			m_dcbmAddress = new DefaultComboBoxModel();

			lastSCA=SMSResourceManager.getSCA();
			if( m_lstSCA != null)
			{
				// Keeps the last match: if entries 1 and 3 both trim-equal lastSCA, lastSCAIndex
				// ends as 3.
				for(int i=0;i<m_lstSCA.size();i++){

					m_dcbmAddress.addElement((SCA)m_lstSCA.get(i));
					SCA scaNumberFromFileObject= (SCA) m_lstSCA.get(i);
					String scaNumberFromFile=scaNumberFromFileObject.getNumber();
					String lastscaNumberFromUT="";

                    if(lastSCA!=null){

                    lastscaNumberFromUT=lastSCA.trim();
                    if(lastscaNumberFromUT.equals(scaNumberFromFile.trim())){
                        lastSCAIndex=i;
                     }

                    }
				}
			}

			//////////////////////////////////////////////Main JPanel/////////////////////////////////////////////

			m_mainJPanel = new JPanel();
			m_mainJPanel.setSize(420,475);
			// Null layouts throughout mean every component is placed only by its setBounds call.
			m_mainJPanel.setLayout(null);
												

			//////////////////////////////////////////Tab Panel Definition////////////////////////////////////////

			final JPanel tabPanel = new JPanel();
			tabPanel.setLayout(null);
			tabPanel.setSize(390,420);

			////////////////////////////////////////////Services Definition//////////////////////////////////////////

			m_serviceJPanel = new JPanel();				//Panel for service address related components such as m_manageJButton
														//and m_serviceJCombo etc.
			m_serviceJPanel.setLayout(null);
			m_serviceJPanel.setSize(385,70);
			// setBounds sets the size too, so the panel ends up 385x85 and the earlier setSize has
			// no lasting effect.
			m_serviceJPanel.setBounds(10,10,385,85);

			m_serviceJPanel.setFont(ConstantClass.T2FONT);
			m_serviceJPanel.setBorder(BorderFactory.createTitledBorder(null, (String)m_hmScreenLabels.get("ServiceBorder")));

			m_currServiceLabel =new JLabel((String)m_hmScreenLabels.get("CurrentSC"));
			m_currServiceLabel.setBounds(10,20,140,25);
			Font currentFont = m_currServiceLabel.getFont();
			currentFont = ConstantClass.T2FONT;	
			m_currServiceLabel.setFont(currentFont);
			m_currServiceLabel.setForeground(Color.black);
			m_serviceJPanel.add(m_currServiceLabel);


			m_serviceJCombo = new JComboBox<>(m_dcbmAddress);

			m_serviceJCombo.setBounds(160,20,200,25);
			m_serviceJCombo.setEditable(false);
			m_serviceJCombo.setBackground(Color.white);
			m_serviceJPanel.add(m_serviceJCombo);

			// Selecting on an empty model would throw, hence the item-count check.
			if(m_serviceJCombo.getItemCount()!=0 && lastSCAIndex!=-1){
			     m_serviceJCombo.setSelectedIndex(lastSCAIndex);

			}

			// Registered after the initial selection, so that selection does not mark the data as
			// changed.
			m_serviceJCombo.addItemListener(new ComboListener(this));

			m_manageJButton = new JButton((String)m_hmScreenLabels.get("ManageButton"));
			m_manageJButton.setFont(ConstantClass.T2FONT);
			m_manageJButton.setBounds(110,55,250,20);
			m_manageJButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					// Opens the address manager on a freshly loaded SCA list, with this dialog
					// (via m_instance) as its parent.
					ServiceCenterAddress m_serviceAddress = new ServiceCenterAddress(new SMSResourceManager().getSCAList(),m_instance);
					m_serviceAddress.start();
				}
			});

			m_serviceJPanel.add(m_manageJButton);

			/////////////////////////////////////////////////Defaults/////////////////////////////////////////
				
			JPanel defaultPanel = new JPanel();
			defaultPanel.setFont(ConstantClass.T2FONT);
			defaultPanel.setLayout(null);
			defaultPanel.setSize(385,230);
			defaultPanel.setBounds(10,105,385,240);
			defaultPanel.setBorder(BorderFactory.createTitledBorder(null, (String)m_hmScreenLabels.get("DefaultBorder")));

			m_validityLabel = new JLabel((String)m_hmScreenLabels.get("Validity"));
			m_validityLabel.setBounds(10,20,50,25);
			Font currentFont2 = m_currServiceLabel.getFont();
			currentFont2 = ConstantClass.T2FONT;	
			m_validityLabel.setFont(currentFont2);
			m_validityLabel.setForeground(Color.black);
			defaultPanel.add(m_validityLabel);

			// When the resource list is null the combo stays empty, and start() then skips
			// restoring the saved validity.
			List lstValidity = SMSResourceManager.getMsgValidities();
			if( lstValidity != null)
				m_arValidities = lstValidity.toArray();

			m_dcmValidity = new DefaultComboBoxModel<>(m_arValidities);
			m_validityCombo = new JComboBox<>(m_dcmValidity);
			m_validityCombo.setBounds(70,20,210,25);
			m_validityCombo.setBackground(Color.white);
			m_validityCombo.setEditable(false);
			m_validityCombo.addItemListener(new ComboListener(this));
			defaultPanel.add(m_validityCombo);
				
			///////////////////////////////////////////Defaults Class/////////////////////////////////////

			m_classLabel = new JLabel((String)m_hmScreenLabels.get("Class"));
			m_classLabel.setBounds(10,55,50,25);
			m_classLabel.setFont(currentFont2);
			m_classLabel.setForeground(Color.black);
			defaultPanel.add(m_classLabel);

			List lstClass = SMSResourceManager.getMsgClasses();
			if( lstClass!= null)
				m_arClasses = lstClass.toArray();

			m_dcmClass = new DefaultComboBoxModel<>(m_arClasses);
			m_classCombo = new JComboBox<>(m_dcmClass);
			m_classCombo.setBounds(70,55,210,25);
			m_classCombo.setBackground(Color.white);
			m_classCombo.setEditable(false);
			m_classCombo.addItemListener(new ComboListener(this));
			defaultPanel.add(m_classCombo);

			///////////////////////////////////Other Defaults////////////////////////////////////////////
				
			m_sscJCheckBox = new JCheckBox((String)m_hmScreenLabels.get("UseSameCentre"));
			m_sscJCheckBox.setBounds(10,90,180,20);
			m_sscJCheckBox.setFont(currentFont2);
			m_sscJCheckBox.addActionListener(new CheckBoxListener(this));
			defaultPanel.add(m_sscJCheckBox);

			m_rsrJCheckBox = new JCheckBox((String)m_hmScreenLabels.get("ReqSR"));
			m_rsrJCheckBox.setBounds(10,120,180,20);
			m_rsrJCheckBox.setFont(currentFont2);
			m_rsrJCheckBox.addActionListener(new CheckBoxListener(this));

			defaultPanel.add(m_rsrJCheckBox);

			// When the status-report flag is set, the checkbox is disabled but still shows and
			// saves its selected state.
			if(SettingsManager.getStatusReportFlag()){

                      m_rsrJCheckBox.setEnabled(false);

			}
			
			m_sumJCheckBox  = new JCheckBox((String)m_hmScreenLabels.get("SendUnicodeMsg"));
			m_sumJCheckBox.setBounds(10,150,180,20);
			m_sumJCheckBox.setFont(currentFont2);
			m_sumJCheckBox.addActionListener(new CheckBoxListener(this));
			defaultPanel.add(m_sumJCheckBox);

			m_asnJCheckBox  = new JCheckBox((String)m_hmScreenLabels.get("AddSign"));
			m_asnJCheckBox.setBounds(10,180,180,20);
			m_asnJCheckBox.setFont(currentFont2);
			m_asnJCheckBox.addActionListener(new CheckBoxListener(this));
			defaultPanel.add(m_asnJCheckBox);

			m_specifyJLabel = new JLabel((String)m_hmScreenLabels.get("SpecSign"));
			m_specifyJLabel.setBounds(45,210,115,20);
			m_specifyJLabel.setFont(currentFont2);
			m_specifyJLabel.setForeground(Color.black);
			defaultPanel.add(m_specifyJLabel);

			m_signJTextArea = new JTextField();
			m_signJTextArea.setBounds(170,210,195,20);
			m_signJTextArea.setFont(ConstantClass.T2FONT);
			// Both key events mark the data as changed, so typing in the signature counts as an
			// edit.
			m_signJTextArea.addKeyListener(new KeyAdapter() 
			{				
				public void keyTyped(KeyEvent ke) 
				{
					setDataSend(true) ;				

				}
				public void keyPressed(KeyEvent ke) 
				{
					setDataSend(true) ;	
					
				}
			
			});
			defaultPanel.add(m_signJTextArea);
				
			m_defaultJButton = new JButton((String)m_hmScreenLabels.get("Defaults"));
			m_defaultJButton.setFont(ConstantClass.T2FONT);
			m_defaultJButton.setSize(150,30);
			// Added to the tab panel rather than the bottom button row, so the defaults button
			// sits inside the General tab.
			m_defaultJButton.setBounds(230,355,150,30);
			

			//************************************************************
			//***********Adding Panel into the TabPanel*******************
			//************************************************************

			
			tabPanel.add(m_serviceJPanel);
			tabPanel.add(defaultPanel);
			tabPanel.add(m_defaultJButton);
								
			m_mainTabbedPane = new JTabbedPane();
			m_mainTabbedPane.setFont(ConstantClass.T2FONT);
			m_mainTabbedPane.setSize(410,420);
			m_mainTabbedPane.setBounds(5,5,410,425);	
			// The dialog has a single tab; the General tab panel holds the service, defaults and
			// Defaults-button components.
			m_mainTabbedPane.addTab((String)m_hmScreenLabels.get("GeneralTab"),tabPanel);
			

			m_helpButton = new JButton((String)m_hmScreenLabels.get("Help"));
			m_helpButton.setFont(ConstantClass.T2FONT);
			m_helpButton.setSize(80,30);
			m_helpButton.setBounds(5,435,80,20);

			m_saveJButton = new JButton((String)m_hmScreenLabels.get("OK"));
			m_saveJButton.setFont(ConstantClass.T2FONT);
			m_saveJButton.setSize(80,30);
			m_saveJButton.setBounds(140,435,80,20);

			m_cancelJButton = new JButton((String)m_hmScreenLabels.get("Cancel"));
			m_cancelJButton.setFont(ConstantClass.T2FONT);
			m_cancelJButton.setSize(80,30);
			m_cancelJButton.setBounds(237,435,80,20);

			m_applyButton = new JButton((String)m_hmScreenLabels.get("Apply"));
			m_applyButton.setFont(ConstantClass.T2FONT);
			m_applyButton.setSize(80,30);
			m_applyButton.setBounds(334,435,80,20);
		

			//Adding tabbedPane and Buttons into MainJPanel
				
			m_mainJPanel.add(m_mainTabbedPane);
			m_mainJPanel.add(m_helpButton);
			m_mainJPanel.add(m_saveJButton);
			m_mainJPanel.add(m_cancelJButton);
			m_mainJPanel.add(m_applyButton);
				
			//*******************************************************************************************
			//****************************Adding Listeners to Buttons and List***************************
			//*******************************************************************************************
				
			//add check box listener

			m_asnJCheckBox.addItemListener(new ItemListener()
			{
				public	void itemStateChanged(ItemEvent evt)
				{
					if(evt.getStateChange() == ItemEvent.SELECTED)
					{
						m_signJTextArea.setEnabled(true);
						m_signJTextArea.setBackground(Color.white);
						m_signJTextArea.requestFocus();
					}
					else
					{      
						m_signJTextArea.setText("");
						m_signJTextArea.setEnabled(false);
						m_signJTextArea.setBackground(m_mainJPanel.getBackground());
						m_signJTextArea.setText("");
					}
				}
			});
			
			// OK and Apply share one listener class and are told apart only by their action
			// commands "Ok" and "Apply".
			m_saveJButton.addActionListener(new OkListener(this));
			m_saveJButton.setActionCommand("Ok");
			
			m_applyButton.addActionListener(new OkListener(this));
			m_applyButton.setActionCommand("Apply");
			
			m_defaultJButton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    			
					// Restores the stored defaults first, so getDefaultSetting() returns the
					// restored values.
					SettingsManager.restoreDefaultSetting();
					m_defaultSettings = SettingsManager.getDefaultSetting();
					String defaultSCA=m_defaultSettings.getSCA();

					List scaList = new SMSResourceManager().getSCAList();
					int nIndex=0;

					// With no list, or no number matching the default SCA, nIndex stays 0 and the
					// first address is chosen.
					if (scaList!=null){

					     for(int k=0;k<scaList.size();k++){

                            SCA scaOld= (SCA) scaList.get(k);
                            String strSCAOld= scaOld.getNumber();
                            String lastsca="";

                            if(defaultSCA!=null){

                            lastsca=defaultSCA.trim();
                            if(lastsca.equals(strSCAOld.trim())){
                               nIndex=k;
                             }

                            }

					    }

					}

					m_serviceJCombo.setSelectedIndex(nIndex);
					// These selections fire ComboListener, which sets the dirty flag when the
					// index actually changes; checkbox setSelected does not fire the checkbox
					// ActionListeners.
					m_validityCombo.setSelectedIndex(4);
					m_classCombo.setSelectedIndex(3);
					m_sscJCheckBox.setSelected(false);
					m_rsrJCheckBox.setSelected(false);
					m_sumJCheckBox.setSelected(false);
					m_asnJCheckBox.setSelected(false);
					m_signJTextArea.setText("");
					
    			}
    		});
			
			m_cancelJButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Closes without saving; edits made to the widgets are not written back to
					// m_currentSettings.
					dispose();
				}
			});

			  m_helpButton.addActionListener(new ActionListener() 
                {
                         
                        public void actionPerformed(ActionEvent e)
                        { 
                                // Shows the help topic "J5" in the main help window, anchored to
                                // this dialog.
                                IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(NewConfigureSMS.m_instance,"J5"); 
                        }
                        
                }); 
			
			// Only the main panel goes in the content pane; the dialog size is set later in
			// start().
			getContentPane().add(m_mainJPanel);
		}
	}

	/**
	 * Returns the dialog registered in m_instance, constructing one only when none has been
	 * registered yet.
	 */
	public NewConfigureSMS getInstance()
	{
		if (m_instance == null)
			m_instance = new NewConfigureSMS();

		return m_instance;											   
	}
	
	/**
	 * Writes the shared dirty flag read by OkListener.
	 */
	public void setDataSend(boolean dataSend)  
	{
		m_dataSendFlag = dataSend ;		
	}
	public boolean getDataSend() 
	{
		return m_dataSendFlag;		
	}

	/**
	  * Method to start this class
 	  * Invokes setData() to display the setting values on each component
	  * Makes the dialog shown modally in the middle of the screen
	  */	
		
	public void start()
	{
		// The saved VP and class are combo indices stored as strings by OkListener, so "2"
		// restores index 2; Integer.parseInt throws NumberFormatException on a non-numeric value.
		String strDefaultVP = m_currentSettings.getVP();
		String strDefaultClass = m_currentSettings.getMsgClass();
		if( m_dcmValidity.getSize() != 0 )
			m_validityCombo.setSelectedIndex(Integer.parseInt(strDefaultVP));

		if( m_dcmClass.getSize() != 0 )
			m_classCombo.setSelectedIndex(Integer.parseInt(strDefaultClass));
		
		// Set before show(), so show() blocks the caller until the dialog is disposed.
		setModal(true);
		// Must run after the constructor has built the checkboxes and the signature field.
		setData();
		setSize(430,495);
		setResizable(false);
		
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres from the size just set: on a 1920x1080 screen a 430x495 dialog lands at (745,
		// 292).
		setLocation((d.width - getSize().width) / 2, ( d.height- getSize().height) / 2);
		show();
	}
		
	/**
	  * Method to set the user configurations
	  */

	private void setData()
	{
		m_sscJCheckBox.setSelected(m_currentSettings.isUseSameCentreForReply());
		m_rsrJCheckBox.setSelected(m_currentSettings.isRequestStatusReport());

		m_sumJCheckBox.setSelected(m_currentSettings.isSendUnicodeMessage());
		m_asnJCheckBox.setSelected(m_currentSettings.isAddSignature());
		m_signJTextArea.setText(m_currentSettings.getSignature());
		
		// The checkbox starts unselected, so setSelected(false) fires no item event; this block
		// disables the field explicitly for that case.
		if( !m_currentSettings.isAddSignature())
		{
			m_signJTextArea.setEnabled(false);
			m_signJTextArea.setBackground(m_mainJPanel.getBackground());
			
		}
	}
	
	/**
	  * Method to get the DefaultComboBoxModel of Service Centers
	  * @return DefaultComboBoxModel of Service Centers
	  */
	
	public static DefaultComboBoxModel getDataModel()
	{
		// Returns the shared model that m_serviceJCombo displays, so changes to it appear in the
		// combo.
		return m_dcbmAddress;
	}

	
	//to refresh the combobox of service center addresses
	
	public static void refreshCombobox()
	{      
		// Clears and refills the model in place; the combo shows the new list and its selection
		// resets.
		m_dcbmAddress.removeAllElements();
		List newSCAList= new SMSResourceManager().getSCAList();
		if( newSCAList != null)
				{
			    for(int i=0;i<newSCAList.size();i++){
                     m_dcbmAddress.addElement((SCA)newSCAList.get(i));
                       }

			}
		
		
	}
	
	/**
	 * Marks the data as changed on a user click; programmatic setSelected calls do not reach it.
	 */
	public class CheckBoxListener implements ActionListener
	{	
		NewConfigureSMS m_parent;

		public CheckBoxListener(NewConfigureSMS parent)
		{
			m_parent = parent;
		}

		public void actionPerformed(ActionEvent e) 
		{

			m_parent.setDataSend(true) ;		

		}
	}

	/**
	 * Fires on both the deselect and the select event of a change, each time setting the same
	 * flag.
	 */
	public class ComboListener implements ItemListener
	{	
		NewConfigureSMS m_parent;

		public ComboListener(NewConfigureSMS parent)
		{
			m_parent = parent;
		}

		public void itemStateChanged(ItemEvent e) 
		{
				m_parent.setDataSend(true) ;		

		}
	}		
}
