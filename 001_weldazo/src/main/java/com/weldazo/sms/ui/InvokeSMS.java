/*
 * Shows a dialog over the launch pad frame offering three choices, help, offline SMS or close,
 * with help preselected. Continue acts on the chosen option. Help opens the F2 topic in the main
 * help window and keeps the dialog open. Offline disposes the dialog and builds an InmarsatSMS
 * screen, and close behaves like Cancel. Cancel, the close option and the window close box each
 * clear Execute's action-started flag before disposing, while the offline path leaves it alone.
 * The constructor only wires the widgets; start sizes, centres and shows the dialog.
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.Execute;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * 'InvokeSMS' is a dialog that lets the user choose between showing help,
 * opening the offline SMS screen, or closing.
 */

public class InvokeSMS extends JDialog {

    private String m_smyAliasName = "InvokeSMS";

    private JLabel m_msgLabel1;
    private JLabel m_msgLabel2;
    private JRadioButton m_helpButton;
    private JRadioButton m_offlineButton;
    private JRadioButton m_closeButton;
    private JButton m_continueButton;
    private JButton m_cancelButton;
    private JPanel m_mainJPanel;

    private HashMap m_hmScreenLabels;

    private String m_strScreenFile = "InvokeSMS";

    private JPanel m_msgJPanel;
    private JPanel m_optionJPanel;
    private JPanel m_buttonJPanel;

    /**
     * Static, set to the newest dialog in the constructor and passed to the help broker as the
     * parent.
     */
    private static InvokeSMS m_instance = null;


    /**
     * Shared Execute instance; its action-started flag is cleared on every exit path except
     * opening the offline screen.
     */
    Execute m_Execute = Execute.getInstance();

    public InvokeSMS() {

        super(LaunchPad.getLaunchPadFrame());
        // All content and every listener are set up only when the label map loads. Otherwise the
        // dialog has no content and no handlers, and m_instance is left unchanged.
        if ((m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile)) != null) {
            m_instance = this;
            m_mainJPanel = new JPanel();
            this.setTitle((String) m_hmScreenLabels.get("Title"));
            TitledBorder title = BorderFactory.createTitledBorder("");
            m_mainJPanel.setBorder(title);
            m_mainJPanel.setLayout(new BorderLayout());
            m_msgJPanel = new JPanel();
            GridLayout layout = new GridLayout(2, 1);
            layout.setVgap(5);
            layout.setHgap(5);
            m_msgJPanel.setLayout(layout);
            m_msgLabel1 = new JLabel((String) m_hmScreenLabels.get("msglabel1"));
            m_msgLabel1.setForeground(Color.black);
            m_msgJPanel.add(m_msgLabel1);
            m_msgLabel2 = new JLabel((String) m_hmScreenLabels.get("msglabel2"));
            m_msgLabel2.setForeground(Color.black);
            m_msgJPanel.add(m_msgLabel2);
            m_mainJPanel.add(m_msgJPanel, "North");
            m_optionJPanel = new JPanel();
            m_optionJPanel.setBounds(0, 0, 470, 100);
            // Null layout, so each radio button sits at its absolute bounds: 60 pixels in, on rows
            // at y 5, 30 and 55, 25 pixels apart.
            m_optionJPanel.setLayout(null);
            m_helpButton = new JRadioButton((String) m_hmScreenLabels.get("Help"));
            m_helpButton.setBounds(60, 5, 300, 20);
            m_helpButton.setSelected(true);
            m_offlineButton = new JRadioButton((String) m_hmScreenLabels.get("Offline"));
            m_offlineButton.setBounds(60, 30, 300, 20);
            m_closeButton = new JRadioButton((String) m_hmScreenLabels.get("Close"));
            m_closeButton.setBounds(60, 55, 300, 20);
            // The group keeps the options mutually exclusive, and with help preselected the
            // Continue handler always finds exactly one selected.
            ButtonGroup group = new ButtonGroup();
            group.add(m_helpButton);
            group.add(m_offlineButton);
            group.add(m_closeButton);
            m_optionJPanel.add(m_helpButton);
            m_optionJPanel.add(m_offlineButton);
            m_optionJPanel.add(m_closeButton);
            m_mainJPanel.add(m_optionJPanel, "Center");
            m_buttonJPanel = new JPanel();
            FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER);
            flowLayout.setHgap(40);
            m_buttonJPanel.setLayout(flowLayout);
            m_continueButton = new JButton((String) m_hmScreenLabels.get("Continue"));
            m_buttonJPanel.add(m_continueButton);
            m_cancelButton = new JButton((String) m_hmScreenLabels.get("CancelButton"));
            m_buttonJPanel.add(m_cancelButton);
            m_mainJPanel.add(m_buttonJPanel, "South");
            getContentPane().add(m_mainJPanel);
            m_cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    m_Execute.setActionStarted(false);
                    dispose();
                }
            });

            m_continueButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (m_helpButton.isSelected()) {
                        // The dialog stays open after help is shown, so Continue can be pressed
                        // again with another option.
                        IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_instance, "F2");

                    } else if (m_offlineButton.isSelected()) {
                        // Disposes before building the offline screen, without touching the
                        // action-started flag.
                        dispose();
                        new InmarsatSMS();
                    } else {
                        m_Execute.setActionStarted(false);
                        dispose();

                    }
                }
            });

            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    m_Execute.setActionStarted(false);

                    dispose();
                }

            });
        }

    }

    /**
     * The size must be set before the centring, which reads getSize. On a 1280x1024 screen the
     * 470x200 dialog is placed at (405, 412). Because the dialog is modal, show blocks until it is
     * disposed.
     */
    public void start() {
        setSize(470, 200);
        setModal(true);
        setResizable(false);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((dim.width - getSize().width) / 2, (dim.height - getSize().height) / 2);
        show();

    }

}
