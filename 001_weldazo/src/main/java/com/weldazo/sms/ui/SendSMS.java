/*
 * Modal dialog offering to save the current message as a draft or to cancel. The constructor loads
 * its labels from the "SendSMS" screen file, lays components out at fixed positions, and hands the
 * address and body fields plus this dialog to a SaveMessageHandler attached to the draft button.
 * Callers construct it and then call start to size, centre and show it; Cancel and Escape only
 * hide it, while close disposes it.
 */
package com.weldazo.sms.ui;

import com.weldazo.sms.event.SaveMessageHandler;
import com.weldazo.sms.service.ScreenLabelHandler;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * SendSMS.java is a JDialog class that implements JDialog and 
 * displays the Send SMS Choice Screen.
 *
 */

public class SendSMS extends JDialog
{
    private JPanel m_mainJPanel = new JPanel();
    private JLabel m_sendJLabel;
    private JLabel m_sendJLabel1;

    private JButton m_saveJButton;
    private JButton m_cancelJButton ;

    public static String m_strSelectSaveType = "draft";
    /**
     * Holds the most recently constructed dialog; it is assigned before the save handler is
     * created so the handler receives this instance.
     */
    public static SendSMS m_stInstance ;
    private HashMap m_hmScreenLabels;
    private String m_strScreenFile = "SendSMS";
    
    public SendSMS(JTextField addressFieldTextArea,JTextArea bodyTextArea){
        super(FrameBean.getFrame());
        //Initialize the local message properties from the bean.
        m_hmScreenLabels =ScreenLabelHandler.getScreenLabels(m_strScreenFile);
        // Without labels the constructor stops here, leaving an empty dialog and m_stInstance
        // unchanged.
        if(m_hmScreenLabels == null)
            return ;
        m_stInstance = this;
        setTitle((String)m_hmScreenLabels.get("Title"));
        TitledBorder titled = BorderFactory.createTitledBorder("");
        m_mainJPanel.setBorder(titled);
        // Null layout, so every component depends on its setBounds values.
        m_mainJPanel.setLayout(null);
        m_sendJLabel = new JLabel((String)m_hmScreenLabels.get("SendLabel"));
        m_sendJLabel.setBounds(50,25,350,15);
        m_sendJLabel1 = new JLabel((String)m_hmScreenLabels.get("SendLabel1"));
        m_sendJLabel1.setBounds(50,50,350,15);
        m_mainJPanel.add(m_sendJLabel);
        m_mainJPanel.add(m_sendJLabel1);
        m_saveJButton = new JButton((String)m_hmScreenLabels.get("SaveButton"));
        m_saveJButton.setBounds(70,90,90,24);
        m_saveJButton.setActionCommand("draft");
        m_mainJPanel.add(m_saveJButton);
        m_saveJButton.addActionListener(new SaveMessageHandler(addressFieldTextArea,bodyTextArea,"draft",m_stInstance)) ;
       m_cancelJButton = new JButton((String)m_hmScreenLabels.get("CancelButton"));
       m_cancelJButton.setBounds(190,90,90,24);
       m_cancelJButton.setActionCommand("cancel");
       m_mainJPanel.add(m_cancelJButton);
       m_cancelJButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                    // Hides rather than disposes, so start can show the same dialog again.
                    setVisible(false);
            }
       });

       getContentPane().add(m_mainJPanel);

       KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
       0, false);
       Action escapeAction = new AbstractAction()
       {
        public void actionPerformed(ActionEvent e){
              setVisible(false);
           }
       };
       getRootPane().getInputMap(
       JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke,
       "ESCAPE");
       getRootPane().getActionMap().put("ESCAPE",escapeAction);

       //Map the enter key to the "ENTER" action key
       KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0,false);
       // This binding applies while the focused component is inside the root pane, whereas Escape
       // is bound for the whole focused window.
       getRootPane().getInputMap(
               JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enterKeyStroke,"ENTER");

    }

    public void start(){
        setSize(370,170);
        // Modal, so show below blocks the caller until the dialog is hidden or disposed.
        setModal(true);
        setResizable(false);
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres on screen: on a 1280x1024 screen the 370x170 dialog goes to (455, 427).
        setLocation( ( scrSize.width - getSize().width )/2,( scrSize.height - getSize().height)/2);
        show();
    }

     public void close()
    {
        dispose() ;
    }
}
