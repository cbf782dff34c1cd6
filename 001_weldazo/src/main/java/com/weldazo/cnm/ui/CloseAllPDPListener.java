/*
 * Handles the request to close every satellite connection from the open-connections panel. The
 * constructor loads the panel's label map, and each action asks the user to confirm with texts
 * from that map before calling ConnectionManager.closeAllConnections. A true result disables the
 * panel's shared close-all button and the matching menu item, tells the launch tab that all
 * connections are available, and then ends the program. A false result does nothing further. For
 * each of the four caught service exceptions, the exception's message is shown as an error code
 * through MessageHandler.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class CloseAllPDPListener implements ActionListener {

    private BganOpenConnectionsPanel m_bganOpenConnPanel;

    private Map m_bganLabelMap;

    /**
     * The item is looked up by its menu text when the listener is built, so the launch pad's menu
     * zone must already exist at that point.
     */
    JMenuItem jMenuItem = 
        LaunchPad.getMenuZone().getMenuItem("Close all satellite connections");

    public CloseAllPDPListener(BganOpenConnectionsPanel bganPanel)
    {
        m_bganOpenConnPanel = bganPanel;

        try
        {
            m_bganLabelMap = ScreenResourceManager.getScreenElements("BGanConnectionsPanel");
        } 
        catch (IOException e)
        {
            // A read failure is reported with a fixed message code rather than with the
            // exception's own text.
            MessageHandler.displayMessage("MMI_9005");

        }//catch 
    }

    public void actionPerformed(ActionEvent ae)
    {
        ImageIcon icon = new ImageIcon(
                "com/weldazo/startup/resource/images/Alert.gif");

        // The null parent centres the dialog on the screen. Only YES_OPTION proceeds, so answering
        // NO or closing the dialog leaves everything as it was.
        int choice = JOptionPane.showConfirmDialog(null, (String)m_bganLabelMap.get("Disconnectconnections"),
                (String)m_bganLabelMap.get("DisconnectConfirmation"), JOptionPane.YES_NO_OPTION, 
                JOptionPane.INFORMATION_MESSAGE, icon);

        if (choice == JOptionPane.YES_OPTION)
        {
            try
            {           
                boolean closeSuccess = 
                    ConnectionManager.newInstance().closeAllConnections();

                System.out.println("THE RETURN VALUE OF CLOSEALLCONNECTIONS "+closeSuccess);

                if (closeSuccess)
                {
                    BganOpenConnectionsPanel.m_closeAllConnButton.setEnabled(false);

                    LaunchTab.getLaunchTab().notifyAllConnectionsAvailable();

                    jMenuItem.setEnabled(false);

                    // This ends the whole JVM once the close has succeeded and the UI has been
                    // updated, so nothing after this line runs.
                    System.exit(0);
                }//if                
            }
            catch(UTStateFatalException e)
            {
                String errCode = e.getMessage();

                MessageHandler.displayMessage(errCode);

            }//catch
            catch(TimeOutException e)
            {
                String errCode = e.getMessage();

                MessageHandler.displayMessage(errCode);

            }//catch
            catch(ConnectionException e)
            {
                String errCode = e.getMessage();

                MessageHandler.displayMessage(errCode);

            }//catch
            catch(BusinessException e)
            {
                String errCode = e.getMessage();

                MessageHandler.displayMessage(errCode);

            }//catch
        }//if 
    }//actionPerformed
}//class
