/*
 * Shows a modal dialog with one checkbox that displays and edits the session's auto-connect flag.
 * The constructor loads labels from the "LaunchPadAutoConnectScreen" resource, then builds and
 * shows the dialog. Because the dialog is modal, the constructor returns only after it closes. OK
 * stores the checkbox state in the session info and writes it through SecurityResourceManager;
 * Cancel closes the dialog without touching the session.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.resource.SecurityResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This is the launchpad auto connect screen where the user sets the auto
 * connection status.
 * 
 */
public class LaunchPadAutoConnectScreen {

    JCheckBox m_autoConnCB;

    private JButton m_okButton;

    private JButton m_cancelButton;

    private JPanel m_mainPanel;

    /**
     * Fetched in createGUI and shared with the OK listener, which changes and saves this same
     * object.
     */
    SessionInfo sessionInfo;

    private Map m_launchPadMap;

    /**
     * Created during field initialisation, so it already exists, parented to the LaunchPad frame,
     * when the constructor body runs.
     */
    JDialog dialog = new JDialog(LaunchPad.getLaunchPadFrame());

    Font m_t2Font = ConstantClass.T2FONT;

    public LaunchPadAutoConnectScreen() {
        try {
            new ScreenResourceManager();
            m_launchPadMap = ScreenResourceManager
                    .getScreenElements("LaunchPadAutoConnectScreen");
        } catch (FileNotFoundException e) {
            // Only the stack trace is printed; m_launchPadMap stays null and createGUI still runs.
            e.printStackTrace();
        }
        createGUI();
    }

    public void createGUI() {
        Container c = dialog.getContentPane();
        c.setLayout(null);
        m_mainPanel = new JPanel();
        m_mainPanel.setLayout(null);
        m_mainPanel.setBounds(5, 5, 500, 80);
        m_autoConnCB = new JCheckBox((String) m_launchPadMap.get("autoconnect"));
        m_autoConnCB.setBounds(5, 10, 500, 20);
        m_autoConnCB.setActionCommand("autoConnect");
        m_mainPanel.add(m_autoConnCB);
        m_autoConnCB.setFont(m_t2Font);
        sessionInfo = com.weldazo.security.service.SecurityManager
                .getSecurityManager().getSessionInfo();
        // The checkbox starts from the stored status, so an unchanged OK writes the same value
        // back.
        m_autoConnCB.setSelected(sessionInfo.getAutoConnectionStatus());
        m_okButton = new JButton((String) m_launchPadMap.get("ok"));
        m_okButton.setBounds(130, 50, 80, 20);
        m_okButton.setFont(m_t2Font);
        m_okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SecurityResourceManager srm = new SecurityResourceManager();
                // The session object changes only here; toggling the box and then cancelling
                // leaves it as it was.
                sessionInfo.setAutoConnectionStatus(m_autoConnCB.isSelected());
                try {
                    srm.writeSessionInfo(sessionInfo);
                } catch (IOException e) {
                    // If the write fails, the new status stays in the in-memory session and the
                    // dialog still closes.
                    MessageHandler.displayMessage("MMI_9005");
                }
                dialog.dispose();
            }
        });
        m_mainPanel.add(m_okButton);
        m_cancelButton = new JButton((String) m_launchPadMap.get("cancel"));
        m_cancelButton.setBounds(230, 50, 80, 20);
        m_cancelButton.setFont(m_t2Font);
        m_mainPanel.add(m_cancelButton);

        m_cancelButton.addActionListener( new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent ae) {
        		dialog.dispose();
        	}
        } );

        c.add(m_mainPanel);
        dialog.setSize(520, 120);
        dialog.setTitle((String) m_launchPadMap.get("title"));
        dialog.setModal(true);
        dialog.setFont(m_t2Font);
        dialog.setResizable(false);

        // Called after setSize so centring uses 520x120; on a 1280x1024 screen the dialog lands at
        // (380, 452).
        setLocation(dialog);

        // Blocks until OK or Cancel disposes the dialog.
        dialog.setVisible(true);
    }

    public void setLocation(JDialog dialog) {
        Toolkit toolkit = null;
        Dimension dimension = null;

        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();

        int nScreenHeight = (int) dimension.getHeight();
        int nScreenWidth = (int) dimension.getWidth();

        int nFrameHeight = dialog.getHeight();
        int nFrameWidth = dialog.getWidth();

        dialog.setLocation((nScreenWidth - nFrameWidth) / 2,
                (nScreenHeight - nFrameHeight) / 2);
    }

}
