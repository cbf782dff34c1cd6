package com.weldazo.update.ui;

import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.ConnectionHelper;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.service.UpdateUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * This class shows the terminal selection dialog for MMI Update.
 */
public class UpdateNeutralScreen {
	/**
	 * Created and shown by the constructor; because the dialog is modal, the constructor returns
	 * only after it is disposed.
	 */
	public JDialog m_JDialog;
	
	public JComboBox m_terminalCombo = new JComboBox();
	private JPanel generalPanel;
	private JPanel okPanel;
	private JLabel m_lblText;
	JButton m_btnCheckForUpdates;
	JButton m_btnCancel;
	
	/**
	 * Holds the screen texts keyed by label name; stays null if the resource file is missing, and
	 * getMapValue then throws a NullPointerException.
	 */
	private Map m_VersionsAvailabilityMap;
	private List m_uniqueBrandList = new ArrayList();
	private boolean m_bTerminalSelected = false;
	
	com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
    SessionInfo sessionInfo = securityManager.getSessionInfo();
    
    public String strError = "";
    public String strErrorValue = "";

	public UpdateNeutralScreen() {
		/**
		 * Looks like System Default
		 */
		try {
			// Must run before createUI so the components pick up the system look and feel; a
			// failure is ignored and the default look stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
		createUI();
	}

	/**
	 * Main method to launch the UI
	 */
	public static void main(String[] args) {
		new UpdateNeutralScreen();

	}

	/**
	 * Creates the UI.
	 */
	public void createUI() {
		try {
			new ScreenResourceManager();
			m_VersionsAvailabilityMap = ScreenResourceManager.getScreenElements("UpdateNeutralScreen");
		}
		catch(FileNotFoundException FNFE) {
			FNFE.printStackTrace();
		}

		// Owned by the launch pad frame, so the dialog stays above it; being modal, setVisible at
		// the end blocks until it is closed.
		m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		m_JDialog.setTitle(getMapValue(m_VersionsAvailabilityMap,"lblNeutralScreenTitle"));
		m_JDialog.setResizable(false);
		m_JDialog.setModal(true);
		// The size must be set before setLocation, which centres the dialog from its current width
		// and height.
		m_JDialog.setSize(new Dimension(600, 250));

		// Set the frame location to the center of the screen
		setLocation(m_JDialog);
		
		m_JDialog.addWindowListener(new WindowListener()
		 {
		     public void windowActivated(WindowEvent windowevent) {}

		     // Both closing paths mark the operation as cancelled; disposing after a selection
		     // also reaches windowClosed, but the flag is left as the selection set it.
		     public void windowClosed(WindowEvent windowevent)
		     {
		     	/**
		     	 * If this flag is set to true means operation is canceled.
		     	 */
		     	if(!m_bTerminalSelected)
		     		CheckForUpdatesListener.bisCanceled = true;
		     }

		     public void windowClosing(WindowEvent windowevent) 
		     {
		     	/**
		     	 * If this flag is set to true means operation is canceled.
		     	 */
		     	CheckForUpdatesListener.bisCanceled = true;
		     }

		     public void windowDeactivated(WindowEvent windowevent) {}

		     public void windowDeiconified(WindowEvent windowevent) {}

		     public void windowIconified(WindowEvent windowevent) {}

		     public void windowOpened(WindowEvent windowevent) {}
		}
		);

		JPanel mainPanel = new JPanel();
		mainPanel.setSize(600, 240);
		mainPanel.setLayout(null);
		generalPanel = new JPanel();
		generalPanel.setLayout(null);
		EmptyBorder emptyBorder = new EmptyBorder(10, 10, 10, 10);
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		CompoundBorder regionBorder = new CompoundBorder(emptyBorder, etchedBorder);

		okPanel = new JPanel();
		okPanel.setLayout(null);

		m_lblText = new JLabel(getMapValue(m_VersionsAvailabilityMap,"lblNeutralScreenText"));
		m_lblText.setBounds(50, 30, 550, 20);
		generalPanel.add(m_lblText);

		m_btnCheckForUpdates = new JButton(getMapValue(m_VersionsAvailabilityMap,"lblNeutralScreenChkBtn"));
		m_btnCheckForUpdates.setBounds(310, 20, 150, 30);
		
		strError = getMapValue(m_VersionsAvailabilityMap,"lblError");
		strErrorValue = getMapValue(m_VersionsAvailabilityMap,"lblErrorMsg");
		
		System.out.println("!!!!!!mmmmmmmmm"+strError);
		System.out.println("!!!!!!mmmmmmmmm"+strErrorValue);
		m_btnCheckForUpdates.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				/**
				 * Check for Updates process is in progress. The operation may have
				 * been canceled earlier, so the cancel flag is reset here.
				 */
				CheckForUpdatesListener.bisCanceled = false;
				
				
				
				
				// Index 0 is the localized prompt inserted by getNeutralBrandTerminalCombo; the
				// check below tests for that index, whatever the resource text is.
				String str = (String)m_terminalCombo.getSelectedItem();
				System.out.println("response str is .........."+str);

				
				System.out.println(strError);
				
				System.out.println("!!!!!!mmmmmmmmm"+strError);
				System.out.println("!!!!!!mmmmmmmmm"+strErrorValue);
				      if(m_terminalCombo.getSelectedIndex() == 0){
						JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), strErrorValue, strError, 
				           JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
						return;
				  }     
				
				
				// An unmatched brand name yields an empty response, which is still stored as the
				// current terminal name.
				String m_response = getResponse(str);
				
				System.out.println("response is .........."+m_response);
				UpdateUtils.strCurrentUTName=m_response;
				UpdateUtils.strUTModel=str;				
				// Model and brand both get the combo text as shown, for example "Hughes 9201",
				// while the current name gets the mapped code, for example "HNS".
				UpdateUtils.strbrandName=str;
		        System.out.println("response is .........."+UpdateUtils.strCurrentUTName);
		        
		        if(!str.equalsIgnoreCase("Select Terminal")){
		            m_bTerminalSelected = true;
		            m_JDialog.dispose();	
		        }
	            
			}

		});

		okPanel.add(m_btnCheckForUpdates);
		System.out.println("check for updates btn added");
		m_btnCancel = new JButton(getMapValue(m_VersionsAvailabilityMap,"lblNeutralScreenCancel"));
		m_btnCancel.setBounds(480, 20, 80, 30);
		
		
		m_btnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				m_JDialog.dispose();
				/**
				 * Process is cancelled here flag must be set to true.
				 */
		    	CheckForUpdatesListener.bisCanceled = true;			
			}

		});
		
		// Must run after generalPanel exists, since it adds the combo to that panel.
		getNeutralBrandTerminalCombo();
		generalPanel.add(m_terminalCombo);

		generalPanel.setBounds(0, 0, 590, 130);
		okPanel.setBounds(10, 150, 590, 80);
		okPanel.add(m_btnCancel);
		System.out.println("cancel btn is done");
		mainPanel.add(generalPanel);
		mainPanel.add(okPanel);
		
		m_JDialog.getContentPane().add(mainPanel);
		// Blocks here because the dialog is modal; everything after this call runs only once the
		// dialog is closed.
		m_JDialog.setVisible(true);
	}
		
	/**
	 * This method is set the frame location to the center.
	 */
	public static void setLocation(JDialog objFrame)
	{
		// Specify the frame location based on screen size
		 
		Toolkit toolkit = null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int)dimension.getHeight(); 
		int nScreenWidth = (int)dimension.getWidth();
		int nFrameHeight = objFrame.getHeight(); 
		int nFrameWidth = objFrame.getWidth();

		// Centres the dialog, for example a 1280x1024 screen and a 600x250 dialog give (340, 387).
		objFrame.setLocation((nScreenWidth-nFrameWidth)/2, (nScreenHeight-nFrameHeight)/2);
	}

	/**
	 * This method fills the terminal combo with the unique, sorted brand names
	 * provided by the connection helper.
	 */
	public void getNeutralBrandTerminalCombo()
	{
		String tempBrandName;
		List m_brandnameList =	getNewBrandList();  
		
		// This value is overwritten at the first loop pass and is never read.
		tempBrandName=sessionInfo.getUTName();

		// Each name is trimmed and added to m_uniqueBrandList unless an equal one, ignoring case,
		// is already there; the first spelling met is kept.
		for(int i=0;i<m_brandnameList.size();i++)
		{
			tempBrandName = (String) m_brandnameList.get(i);
			removeDuplication(m_brandnameList,tempBrandName);
			System.out.println("the unique brandname list in  getNeutralbrand is"+m_uniqueBrandList); 		
		} 
		System.out.println("tester brandname list after.."+m_uniqueBrandList);
			// Sorting is case sensitive, so capitalised names come before lower case ones.
			Collections.sort(m_uniqueBrandList);
		System.out.println("tester brandname list sorted.."+m_uniqueBrandList);		
			String tempBrand;
			for(int i=0;i<m_uniqueBrandList.size();i++)
			{
				tempBrand = (String) m_uniqueBrandList.get(i);
				
				m_terminalCombo.addItem(tempBrand);
			}
		
		// The prompt goes in at index 0, after the sorted brands, so it is listed first and
		// selected by default.
		m_terminalCombo.insertItemAt(getMapValue(m_VersionsAvailabilityMap,"lblNeutralScreenSelect"), 0);
		m_terminalCombo.setSelectedItem(getMapValue(m_VersionsAvailabilityMap,"lblNeutralScreenSelect"));
		m_terminalCombo.setBounds(50, 80, 200, 20);
		generalPanel.add(m_terminalCombo);
	}
	
	/**
	 * This method is to get the new brand list from the connectionHelper
	 * @return the brand names
	 */
	private static List getNewBrandList()
	{
		List tempBrandList = new ArrayList();
		ConnectionHelper connectionHelper = ConnectionHelper.getInstance();
		// Data is reloaded from the connection helper each time the screen is built.
		connectionHelper.loadData();
		tempBrandList = connectionHelper.getBrandNames();
		return tempBrandList;
	}
	
	
	/**
	 * This method is to get the list of unique brands available in neutral
	 * @param brandNames
	 * @param brandName
	 */
	public void removeDuplication(List brandNames,String brandName)
	{
		String key=brandName.trim();
		
		boolean found= false;
		
		for(int i=0; i<brandNames.size();i++)
		{
			 if(key.equalsIgnoreCase(((String) brandNames.get(i)).trim()))
				{		
				// The search does not stop after a match; found stays true once set, and a brand
				// is added only when it matched nothing.
				for(int j=0;j<m_uniqueBrandList.size();j++)
				{
					if(key.equalsIgnoreCase((String) m_uniqueBrandList.get(j)))
					{
						found= true;
					}
				}
				if(!found)
				{
					m_uniqueBrandList.add(key);
				}			
				// Only the first matching entry in brandNames matters, so the outer search stops
				// here.
				break;				
			}
		} 

	}
	
	/**
	 * This method is to get the response for the brand name
	 */
	public String getResponse(String m_UTRequest)
	{
		System.out.println("before request...="+m_UTRequest);
		System.out.println();
			String m_UTResponse = "";
			// Matching is on a case-insensitive prefix of the trimmed name, tested in this order,
			// so the first matching prefix wins.
			if (m_UTRequest.trim().toLowerCase().startsWith("explorer"))
			{
				m_UTResponse = "TT";
			}
			else if (m_UTRequest.trim().toLowerCase().startsWith("sabre"))
			{
				m_UTResponse = "AddValue";
			}
			else if (m_UTRequest.trim().toLowerCase().startsWith("hughes"))
			{
				m_UTResponse = "HNS";
			}			
			else if (m_UTRequest.trim().toLowerCase().startsWith("worldpro"))
			{
				m_UTResponse = "Nera";
			}			
			else if (m_UTRequest.trim().toLowerCase().startsWith("viasat"))
			{
				m_UTResponse = "Viasat";
			}
			
			System.out.println("before return response is...........="+m_UTResponse);
		return m_UTResponse;
	} 
	
	/**
	 * A missing key gives an empty string, so a label with no text stays blank instead of failing.
	 */
	private String getMapValue(Map updatesMap, String key)
	{
		String value = (String) updatesMap.get(key);
		if (value != null)
			return value;
		else
			return "";
	}
}
