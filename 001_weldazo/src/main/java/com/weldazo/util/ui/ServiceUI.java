/*
 * Builds a fixed-size white panel that shows the service provider URL stored on the SIM as a
 * clickable label. createUI first needs either a UT connection or an open VPN, and then a finished
 * exit point. It parses the hex location from SIMInfo's e-billing field, reads the data there
 * through UtilHandler, and decodes the hex reply into text. If neither a PDP context nor a VPN is
 * open, it asks the user before showing the label through openIECanvas. Every visible text comes
 * from the "Service" screen resource map; when the URL cannot be read, a not-available message is
 * placed instead.
 */
package com.weldazo.util.ui;

import com.weldazo.cif.bo.SIMInfo;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.service.DisplayPDPStatus;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.RoundBorder;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.pep.service.PepLookAndFeel;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.service.HexToString;
import com.weldazo.util.service.UtilHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 *  This class responsible for creating Service UI.In this, it displays urls 
 *  if url people click that url then provider is opened.
 */
public class ServiceUI extends JFrame
{
    /**
     * Holds either the decoded URL or the not-available text; openIECanvas reads it, so it must be
     * set before that call.
     */
    private String m_strUrl;
    private String m_strIconName;
    private String m_strProviderName;
    /**
     * Static, and set to true only just before the open-PDP dialog is shown.
     */
    public static boolean s_bServiceFlag;
    public static boolean serviceFlag = false;
    Color m_rc;
    /**
     * Resource key to text map, filled by createUI; displayNotAvailable and UTdisconnect read it,
     * so they need createUI to have loaded it first.
     */
    Map m_mapping = null;
    JPanel m_mainPanel = new JPanel();
    private static JTabbedPane    m_jTabbedPane;
    private static int m_nwidth = 0;
    private static int m_nheight = 0;
    /**
     * Static, so it always points at the label from the latest openIECanvas call on any instance.
     */
    public static JLabel urlLable;
    /**
     * Restores the launch pad look after a dialog is shown in the native look through lookAndFeel.
     */
    SetOSLookandFeel lookandfeel = new SetOSLookandFeel();
    PepLookAndFeel lookAndFeel = new PepLookAndFeel();
    HexToString hex = new HexToString();
    ConnectionManager connHandler;
    
    /**
     * Creates the ServiceUI
     * @return javax.swing.JPanel Service UI
     */
    public JPanel createUI() throws FileNotFoundException
    {
        // Preferred, maximum and minimum are all 610x260, so a layout manager around the panel
        // cannot resize it.
        m_mainPanel.setPreferredSize(new Dimension(610, 260));
        m_mainPanel.setMaximumSize(new Dimension(610, 260));
        m_mainPanel.setMinimumSize(new Dimension(610, 260));
        m_mainPanel.setBackground(Color.white);
        m_mainPanel.setBorder(new RoundBorder(0, 0, 0, 0, 10));
        InterfaceManager interFace = InterfaceManager.getInstance();
        SIMInfo simInfo = interFace.getSIMInfo();
        String commandRead = "176";
        String commandResponse = "192";
        JLabel urlstatus = new JLabel("");
        String  iconPath = "com/weldazo/startup/resource/images/Info.gif";
        // Used only as the icon of the open-PDP confirm dialog.
        Icon icon = new ImageIcon(iconPath);
        String iconLength = null;
        String spNameLength = null;
        String eBillingLength = null;
        boolean utConnectionStatus = false;
        Font t1 = new Font("Tahoma", Font.PLAIN, 18);
        new ScreenResourceManager();
        // An empty map is only logged, so each later get returns null and the labels get null
        // text.
        m_mapping = ScreenResourceManager.getScreenElements("Service");
        if (m_mapping.isEmpty())
        {
            System.out.println("No map entries found");
        }
        // With a null layout, every label added below is placed by its own setBounds values.
        m_mainPanel.setLayout(null);
        utConnectionStatus = StartupManager.isConnectionAvailable();
        
        // Either a UT connection or an open VPN is enough to try reading the URL; if both are
        // missing, only the connect-UT message is shown.
        if ((utConnectionStatus) || (ConnectionManager.isVPNOpen))
        {
            // Before exit pointing is done the SIM is not read; the exit-point screen is started
            // instead.
            if (MapHandler.getIsExitPointingFlag())
            {
                if (simInfo != null)
                {
                    String eBilling = simInfo.getEbillingURL();
                    System.out.println("Value of the ebilling " + eBilling);
                    // The e-billing field is hex text, so "1A" gives location 26; text that is not
                    // hex throws NumberFormatException out of createUI.
                    int eBillinglocation = Integer.parseInt(eBilling, 16);
                    // A null response or one with errors falls through to the not-available label.
                    UTResponse response = new UtilHandler().getUTResponse(eBillinglocation, commandRead, 0,
                            0, 0);
                    if (response != null)
                    {
                        if (!response.hasErrors())
                        {
                            String resUrl = (String) response.getResponse();
                            // Trimmed first so that padding around the reply does not enter the
                            // hex decoding.
                            resUrl = resUrl.trim();

                            m_strUrl = hex.hexToString(resUrl);
                            // Only all-lower or all-upper prefixes count, so a value starting
                            // "Http" still gets the prefix; a value starting "https" already
                            // passes this first check.
                            boolean hasHttp = m_strUrl.startsWith("http");
                            
                            if(!hasHttp)
                            {
                               hasHttp = m_strUrl.startsWith("HTTP");
                            }
                            boolean hasHttps = m_strUrl.startsWith("https");
                            
                            if(!hasHttps)
                            {
                                hasHttps = m_strUrl.startsWith("HTTPS");
                            }
                            if (!hasHttp && !hasHttps)
                            {
                                System.out.println("No http://,https,www found++++++++++ So attaching http");
                                // The prefix text comes from the "labelhttp" resource, so the
                                // scheme that is added is set in the resources, not in code.
                                String httpLabel = (String) m_mapping.get("labelhttp");
                                m_strUrl = httpLabel + m_strUrl;
                            }
                            System.out.println("m_strUrl is "+m_strUrl);
                            /**
                             * If neither a PDP context nor a VPN is open,
                             * ask the user whether to open a PDP connection.
                             */
                            ConnectionManager connHandler = ConnectionManager.newInstance();
                            boolean isPDPOpen = connHandler.isPrimaryPDPContextOpen();
                            // The user is asked only when no PDP context and no VPN are open;
                            // otherwise the label is shown at once.
                            if (!isPDPOpen && (!ConnectionManager.isVPNOpen))
                            {
                                s_bServiceFlag = true;
                                // The dialog uses the native look, and SetOSLook below puts the
                                // launch pad look back for the rest of the panel.
                                lookAndFeel.setNativeLookAndFeel();
                                int choice = JOptionPane.showConfirmDialog(LaunchPad.getLaunchPadFrame(),
                                        (String) m_mapping.get("openPDP"),
                                        (String) m_mapping.get("title1"), JOptionPane.YES_NO_OPTION,
                                        JOptionPane.INFORMATION_MESSAGE, icon);
                                lookandfeel.SetOSLook();
                                // Closing the dialog or choosing No
                                // shows the URL label without opening a connection.
                                if (choice == JOptionPane.YES_OPTION)
                                {
                                    // Opening the connection runs on its own thread so the caller
                                    // is not held up while it connects; the label is added only
                                    // after that attempt ends.
                                    Thread openPDPThread = new Thread()
                                    {
                                                public void run()
                                                {
                                                    // openConnection reports its own failures and throws
                                                    // nothing, so the label is added even when the
                                                    // connection did not open.
                                                    openConnection();
                                                    openIECanvas();
                                                    // The panel may already be on screen by the time
                                                    // this thread adds the label, so updateUI is needed
                                                    // for it to appear.
                                                    m_mainPanel.updateUI();
                                                }
                                    };
                                    openPDPThread.start();
                                }
                                else
                                {
                                    openIECanvas();
                                }
                            }
                            else
                            {
                                openIECanvas();
                            }
                        }
                        else
                        {
                            // A reply with errors shows the not-available text at x 260, to the
                            // right of where the URL label goes.
                            m_strUrl = (String) m_mapping.get("labelNotAvailabel");
                            urlstatus = new JLabel(m_strUrl);
                            urlstatus.setFont(t1);
                            urlstatus.setBounds(260, 90, 500, 50);
                            m_mainPanel.add(urlstatus);
                        }
                    }
                    else
                    {
                        // A null response from UtilHandler gives the same not-available label.
                        m_strUrl = (String) m_mapping.get("labelNotAvailabel");
                        urlstatus = new JLabel(m_strUrl);
                        urlstatus.setFont(t1);
                        urlstatus.setBounds(260, 90, 500, 50);
                        m_mainPanel.add(urlstatus);
                    }
                }
                else
                {
                    // Missing SIM information gives the same not-available label.
                    m_strUrl = (String) m_mapping.get("labelNotAvailabel");
                    urlstatus = new JLabel(m_strUrl);
                    urlstatus.setFont(t1);
                    urlstatus.setBounds(260, 90, 500, 50);
                    m_mainPanel.add(urlstatus);
                }
            }
            else
            {
                try
                {
                    /**
                     * If exit point is not done by MMI, then it will exit point first and
                     * again it will check for ur url
                     */
                    ExitPointingCheckScreen exitPointing = new ExitPointingCheckScreen();
                    // Nothing is added to the panel on this path, so createUI returns it empty.
                    exitPointing.start();
                }
                catch (FileNotFoundException e)
                {
                    MessageHandler.displayMessage("MMI_9001");
                }
            }
        }
        else
        {
            // Reached when there is neither a UT connection nor an open VPN.
            UTdisconnect();
           
       }
        return m_mainPanel;
    }
    /*
    This method is responsible for creating URL and setbound for that Label and add that component to JPanel
   */
     final void openIECanvas()
     {
           // A new label is made on each call; the listener receives the URL held at this moment,
           // so later changes to m_strUrl do not affect it.
           urlLable = new JLabel(m_strUrl);
           Font t1 = new Font("Tahoma", Font.PLAIN, 18);
           urlLable.setFont(t1);
           // x 140 leaves room for longer URLs than the not-available text placed at x 260.
           urlLable.setBounds(140, 90, 500, 50);
           m_mainPanel.add(urlLable);
           urlLable.addMouseListener(new URLListener(m_strUrl)); // Opens the URL when the label is clicked.
     }
     /**
      * Shows the message that the data connection cannot be opened.
      */
    private void displayNotAvailable()
    {
        // Uses the "Opendataconnection" resource text, placed at the same bounds as the
        // UTdisconnect message.
        JLabel utstatus = new JLabel((String) m_mapping.get("Opendataconnection"));
        Font t1 = new Font("Tahoma", Font.PLAIN, 18);
        utstatus.setFont(t1);
        utstatus.setBounds(90, 90, 500, 50);
        m_mainPanel.add(utstatus);
    }
    public void UTdisconnect()
    {
        // Shows the "ConnectUT" resource text when there is neither a UT connection nor a VPN.
        JLabel utstatus = new JLabel((String) m_mapping.get("ConnectUT"));
        Font t1 = new Font("Tahoma", Font.PLAIN, 18);
        utstatus.setFont(t1);
        utstatus.setBounds(90, 90, 500, 50);
        m_mainPanel.add(utstatus);
    }
    
    /**
     * Opens connection 1 so that the URL can be launched, and reports
     * any failure to the user.
     */
    public void openConnection()
    {
        try
        {
            LaunchTab launchTab = LaunchTab.getLaunchTab();
            // Always asks for connection 1; if it has no ConnectionInfo, CNM_0567 is shown and the
            // PDP stop flag is left as it is.
            ConnectionInfo uiInfo = LaunchTab.getUIInfo(new Integer(1));
            if (uiInfo == null)
            {
                MessageHandler.displayMessage("CNM_0567");
             return;
            }
            // A false result shows no message and leaves the launch tab and the stop flag
            // unchanged.
            boolean connSuccess = ConnectionManager.newInstance().openConnection(uiInfo);
            if (connSuccess)
            {
            int connID = 1;
            // The launch tab is told only after a successful open, using the same id 1 that was
            // looked up.
            launchTab.notifyConnectionOpened(connID);
            DisplayPDPStatus.setStopFlag(false);
            }
            }
            catch (UTStateFatalException e)
            {
            e.getMessage();
            // Each failure type maps to its own message code, and every catch also clears the
            // DisplayPDPStatus stop flag, as success does.
            MessageHandler.displayMessage("MMI_9011");
            DisplayPDPStatus.setStopFlag(false);
            }
            catch (TimeOutException e)
            {
            e.getMessage();
            MessageHandler.displayMessage("MMI_9012");
            DisplayPDPStatus.setStopFlag(false);
            }
            catch (ConnectionException e)
            {
            e.getMessage();
            MessageHandler.displayMessage("MMI_9004");
            DisplayPDPStatus.setStopFlag(false);
            }
            catch (BusinessException e)
            {
            // For BusinessException the exception message is itself the code passed to
            // MessageHandler.
            String errCode = e.getMessage();
            MessageHandler.displayMessage(errCode);
            DisplayPDPStatus.setStopFlag(false);
            }
    }
}
