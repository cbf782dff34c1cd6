package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class TelephonyWindow extends JDialog
{

    //Tabbed pane holding the supplementary service tabs
	private static JTabbedPane m_tabbedPane;

	//This member variable maintains a reference to an Ok JButton
	private JButton m_okButton;

	//Screen labels loaded from the resources
	private Map m_screenLabelsHashMap;

    //Name of the UT, used to pick the supplementary services class
	private String m_strUTName;
	/**
	 * Set when any window is built and cleared when one is closed, so it shows whether a window is
	 * open, not how many.
	 */
	public static boolean s_bTELSupplimentaryServicesOpened;
	//Flag cleared when the window is closed
	private static boolean s_bSingletonFlag;

	/**
	 * m_tabbedPane is static, so a new window replaces the pane that earlier instances see through
	 * getTabbedPane.
	 */
	private static TelephonyWindow s_telephonyWindow;
 /**
  * <p>Description of TelephonyWindow(): This constructor does the following things:
  *								- Creates a JTabbedPane							-
  *								- Loads all the labels for all the components 	-
  *								- Use reflection to find the correct supp service class and sets the placements of all the
  *                                components on the Supp Service class			-	
  * </p>
  */

	public TelephonyWindow()
	{
		super(LaunchPad.getLaunchPadFrame());
		s_bTELSupplimentaryServicesOpened=true;

		addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent evt)
			{
				System.out.println("*********************************The TELSupplimentary services window has been closed");
				s_bTELSupplimentaryServicesOpened=false;
			}
		});

		m_tabbedPane = new JTabbedPane();
		try
		{			
			m_strUTName = getUTName();
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("telWindow");
		}
		catch (FileNotFoundException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (MissingResourceException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				close();
			}
		});

		UIManager.put("TabbedPane.contentBorderInsets",new Insets(2,2,2,2));

		try {

		    // The class name is built from the UT name, for example "Nera" gives
		    // NeraTelSupplementaryServices. If the lookup or creation fails, the stack trace is
		    // printed and the window opens with no tabs.
		    String className = "com.weldazo.telephony.ui." + m_strUTName + "TelSupplementaryServices";

    	    TelSupplementaryServices supServices = (TelSupplementaryServices) Class.forName(className).newInstance();

			supServices.addTelSupplementaryServices(m_tabbedPane,this);

		} catch(ClassNotFoundException e) {
		    e.printStackTrace();
		} catch(InstantiationException e) {
		    e.printStackTrace();
		} catch(IllegalAccessException e) {
		    e.printStackTrace();
		}

		Container c=getContentPane();
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		String m_strLastUTName = sessionInfo.getUTProfileName();
		System.out.println("&&&&&&&&&&&&&&&&&&&&&&&& The profile Name "+m_strLastUTName);
		if(m_strLastUTName.equalsIgnoreCase("TT700"))
		{
			System.out.println("&&&&&&&&&&&&&&&&&&&&&&&& THRANE 700 "+m_strLastUTName);
				 // The TT700 profile is given 100 more pixels of height than all other profiles.
				 setSize(new Dimension(780, 570));
		
		}
		else
		{
			setSize(new Dimension(780, 470));
		}
		// If the labels failed to load above, m_screenLabelsHashMap is null here and this line
		// throws.
		setTitle((String)m_screenLabelsHashMap.get("Title"));
		// Must run after setSize, because the centring reads the dialog's current width and
		// height.
		setLocation(this);
		setModal(true);
		c.add(m_tabbedPane,"Center");

		// The dialog is modal, so this call does not return until the window is closed.
		setVisible(true);
	}

	public JTabbedPane getTabbedPane()
	{
		return m_tabbedPane;
	}

	public JButton getOKButton()
	{
		return m_okButton;
	}

	/**
	 * These three brands are sent to the Nera classes whatever UT name the session holds.
	 */
	private String getUTName() {

	String strBrandName = SecurityManager.getSecurityManager().getSessionInfo().getBrandName();

	if(strBrandName.equalsIgnoreCase("Viasat") || strBrandName.equalsIgnoreCase("EXPLORER 100") ||
		strBrandName.equalsIgnoreCase("EXPLORER 110"))
		return "Nera";

	return SecurityManager.getSecurityManager().getSessionInfo().getUTName();

	}

	public void close()
	{
		s_bSingletonFlag = false;
		dispose();
	}

    /**
	 * Sets the JDialog Location.
	 * @param dialog The JDialog whose location needs to be set.
	 */

	public void setLocation(JDialog dialog)
	{
		Toolkit toolkit = null;
		Dimension dimension = null;

		//To get default ToolKit
		toolkit = Toolkit.getDefaultToolkit();

		//Returns the size of the screen in pixels
		dimension = toolkit.getScreenSize();

		int nScreenHeight = (int)dimension.getHeight();
		int nScreenWidth  = (int)dimension.getWidth();

		//To get Height of Dialog
		int nFrameHeight = dialog.getHeight();

		//To get Width of Dialog
		int nFrameWidth = dialog.getWidth();

		// Centred on screen. For a 1024x768 screen and a 780x470 dialog the origin is (122, 149).
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);
	}

	public static void notifyUTDisconnected( boolean status )
	{
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		String profileName = sessionInfo.getUTProfileName();
		String utName = SecurityManager.getSecurityManager().getSessionInfo()
			.getUTName();

		if( utName.equalsIgnoreCase( "AddValue" ) )
			AVInterfaceStatusTab.notifyUTDisconnected(status);
		else if( utName.equalsIgnoreCase( "Nera" ) )
			NeraInterfaceStatusTab.notifyUTDisconnected(status);
		else if( utName.equalsIgnoreCase( "TT" ) )
        {
			// Only the TT and TT700 profiles have a status tab to tell; the outgoing configuration
			// is told for any TT profile.
			if( profileName.equalsIgnoreCase("TT") )
				TTInterfaceStatusTab.notifyUTDisconnected(status);
			else if (profileName.equalsIgnoreCase("TT700"))
				TT700InterfaceStatusTab.notifyUTDisconnected(status);
			
			TTOutgoingTelephonyConfiguration.notifyUTDisconnected(status);
        } //else if

		//Notify status to all the tabs

		CallBarringTab.notifyUTDisconnected(status);
		CallForwardingTab.notifyUTDisconnected(status);
		CallerIDTab.notifyUTDisconnected(status);
		CallWaitingTab.notifyUTDisconnected(status);
	} //notifyUTDisConnected

}
