/*
 * Builds a modal log dialog over the launch pad frame, with a log file combo box, an all-lines
 * checkbox with a line count field, and action buttons, all wired to one BGANLogListener. The
 * constructor reads the session UT name first because createGUI uses that TT flag to decide
 * whether to load the log info map that drives the Clear button. Labels come from the
 * BGANScreenLog screen map of a BGANLogHandler. The listener finds controls through the getters
 * and compares event sources with them, so each getter must return the very instance that was
 * registered.
 */
package com.weldazo.log.ui;

import com.weldazo.log.bo.LogInfo;
import com.weldazo.log.service.BGANLogHandler;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class BGANLogDialog extends JDialog {
    private JComboBox m_logFileJComboBox;
    private JCheckBox m_allLineJCheckBox;
    private JLabel m_numberOfLinesJLabel;
    private JTextField m_allLineJTextField; 
    private JButton m_displayJButton;
    private JButton m_clearJButton;
    private JButton m_saveJButton;
    private JButton m_printJButton;
    private JButton m_emailJButton;    
    private JButton m_okJButton;   
    /**
     * True when the session UT name equals TT, ignoring case; the log info map is then never
     * loaded, so updateClearButton never changes Clear.
     */
    private boolean m_bTTTerminal = false;
    /**
     * Looked up by trimmed, lower-cased file name in updateClearButton; stays null for TT
     * terminals or when no file list is available.
     */
    private Map m_logInfoMap = null;
    
    public BGANLogDialog() {
        super(LaunchPad.getLaunchPadFrame());
        // Being modal, the setVisible(true) at the end of createGUI blocks the constructor until
        // the dialog is closed.
        setModal(true);
        setSize(530, 300);
        setLocationRelativeTo(LaunchPad.getLaunchPadFrame());
        setResizable(false);
        com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        String strUTName = secManager.getSessionInfo().getUTName();
        // Must be set before createGUI runs, because createGUI reads it to decide whether to fetch
        // the log info map.
        if (strUTName.equalsIgnoreCase("TT")){
           m_bTTTerminal = true;
        } 
        
        createGUI();        
    }


    private void createGUI() {
        BGANLogHandler bganLogHandler = new BGANLogHandler();
        
        // Each label and button text is read by key from this map; a missing key gives a null
        // label.
        Map map = bganLogHandler.getScreenMap("BGANScreenLog"); //get map from localize
        String strScreenTitle = (String)map.get("lbl_screentitle");; 
        String strSelectLogFile = (String)map.get("lbl_selectlogfile");; 
        String strRetrieveAllLines = (String)map.get("lbl_retrievealllines");;
        String strNoOfLines = (String)map.get("lbl_numberoflines");;
        String strDisplay = (String)map.get("btn_display");;
        String strClear = (String)map.get("btn_clear");;
        String strSave = (String)map.get("btn_save");;
        String strPrint = (String)map.get("btn_print");;
        String strEmail = (String)map.get("btn_email");;
        String strOk = (String)map.get("btn_ok");;
        String strCancel = (String)map.get("btn_cancel");;
        String strHelp = (String)map.get("btn_help");;        

        setTitle(strScreenTitle);        
      
        Container contentPane = getContentPane();


        JPanel jPanel1 = new JPanel();
        // Null layout, so every control is placed by the absolute bounds given below.
        jPanel1.setLayout(null);
        jPanel1.setPreferredSize(new Dimension(530,250));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        JLabel jLabel = new JLabel(strSelectLogFile);        
        jLabel.setBounds(20,20,200,20);
        jPanel1.add(jLabel);
        
        List fileList = bganLogHandler.getLogFileNameList();
        
        // With no file list the method returns before any further control exists or the dialog is
        // shown, so the later fields stay null and their getters return null.
        if(fileList == null) return;

          // log info (used to enable the clear button) is only available for non-TT terminals
          if (!m_bTTTerminal){    
              m_logInfoMap = bganLogHandler.getLogInfoMap();
          }
        
        m_logFileJComboBox = new JComboBox(fileList.toArray());        
        m_logFileJComboBox.setBounds(220,20,170,20);
        jPanel1.add(m_logFileJComboBox);
        // Each selection change re-evaluates whether Clear is allowed for the newly chosen file.
        m_logFileJComboBox.addActionListener(new ActionListener(){
             public void actionPerformed(ActionEvent ae){
                  System.out.println("in actionperform of m_logFileJComboBox");
                  updateClearButton();
             }
        });
  
        ActionListener actionListener = new BGANLogListener(this);
            
        m_displayJButton = new JButton(strDisplay);
        m_displayJButton.setMnemonic('D');
        m_displayJButton.setBounds(425,20,80,30);
        m_displayJButton.setMargin(new Insets(0,0,0,0));
        jPanel1.add(m_displayJButton);
        m_displayJButton.addActionListener(actionListener);

        m_clearJButton = new JButton(strClear);
        m_clearJButton.setMnemonic('l');
        m_clearJButton.setBounds(425,60,80,30);
        jPanel1.add(m_clearJButton);
        m_clearJButton.addActionListener(actionListener);
        // Runs after the combo box holds its first item and the Clear button exists, so Clear
        // starts in the correct state for the initial file.
        updateClearButton();

        m_allLineJCheckBox = new JCheckBox(strRetrieveAllLines);
        m_allLineJCheckBox.setBounds(20,70,200,20);
        jPanel1.add(m_allLineJCheckBox);
        // Starts checked, so the line count field below starts disabled; the listener toggles the
        // field whenever the box changes.
        m_allLineJCheckBox.setSelected(true);        
        m_allLineJCheckBox.addActionListener(actionListener);

        // Wraps the label text in HTML to apply the Tahoma font at size 2.
        strNoOfLines = new StringBuffer("<html><FONT FACE=\"TAHOMA\" SIZE=2>").append(strNoOfLines).append("</FONT></html>").toString();
        m_numberOfLinesJLabel = new JLabel(strNoOfLines);
        m_numberOfLinesJLabel.setBounds(20,120,160,60);
        jPanel1.add(m_numberOfLinesJLabel);

        m_allLineJTextField = new JTextField();
        m_allLineJTextField.setBounds(220,140,150,20);

        if(m_allLineJCheckBox.isSelected()) m_allLineJTextField.setEnabled(false);

        jPanel1.add(m_allLineJTextField);
        
        m_saveJButton = new JButton(strSave);
        m_saveJButton.setMnemonic('S');
        m_saveJButton.setBounds(425,100,80,30);
        jPanel1.add(m_saveJButton);
        m_saveJButton.addActionListener(actionListener);

        m_printJButton = new JButton(strPrint);
        m_printJButton.setMnemonic('P');
        m_printJButton.setBounds(425,140,80,30);
        jPanel1.add(m_printJButton);
        m_printJButton.addActionListener(actionListener);

        m_emailJButton = new JButton(strEmail);
        m_emailJButton.setMnemonic('E');
        m_emailJButton.setBounds(425,180,80,30);
        jPanel1.add(m_emailJButton);
        m_emailJButton.addActionListener(actionListener);

        
        contentPane.add(jPanel1, BorderLayout.CENTER);

        JPanel jPanel2 = new JPanel();
        jPanel2.setPreferredSize(new Dimension(450,50));
        jPanel2.setLayout(null);
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        JButton helpButton = new JButton(strHelp);
        helpButton.setMnemonic('H');
        helpButton.setBounds(20,10,80,30); // x, y, width, height
        // The help button has no field or getter; the listener recognises it by this "?" action
        // command.
        helpButton.setActionCommand("?");
        jPanel2.add(helpButton);

        helpButton.addActionListener(actionListener);

        m_okJButton = new JButton(strOk);
        m_okJButton.setMnemonic('O');
        m_okJButton.setBounds(250,10,80,30);
        jPanel2.add(m_okJButton);
        m_okJButton.addActionListener(actionListener);

        // Cancel has no getter either; the listener's final branch disposes the dialog for any
        // source it does not match.
        JButton cancelJButton = new JButton(strCancel);
        cancelJButton.setMnemonic('C');
        cancelJButton.setBounds(425,10,80,30);
        jPanel2.add(cancelJButton);

        cancelJButton.addActionListener(actionListener);

        contentPane.add(jPanel2, BorderLayout.SOUTH);

        // Blocks here until the modal dialog is closed.
        setVisible(true);
    }
    
    public void removeItemFromComboBox(String item) {
        m_logFileJComboBox.removeItem(item);
    } 
    
    public String getSelectLogFileName() {
        return (String)m_logFileJComboBox.getSelectedItem();
    }
    
    public JButton getDisplayButton() {
        return m_displayJButton;
    }
    
    public JButton getClearButton() {
        return m_clearJButton;
    }
    
    public JButton getSaveButton() {
        return m_saveJButton;
    }
    
    public JButton getPrintButton() {
        return m_printJButton;
    }
    
    public JButton getEmailButton() {
        return m_emailJButton;
    }
    
    public JCheckBox getAllLineCheckBox() {
        return m_allLineJCheckBox;
    }
    
    public JTextField getAllLineTextField() {
        return m_allLineJTextField;
    }
    
    public JButton getOKButton() {
        return m_okJButton;
    } 
    
    /**
     * Running standalone still needs a LaunchPad frame and a security session, since the
     * constructor reads both.
     */
    public static void main(String[] args) {
        BGANLogDialog bganLogDialog = new BGANLogDialog();
        bganLogDialog.setVisible(true);
    }
    /**
     * Enables Clear only when the selected file's range of actions contains "1", e.g. "0,1"
     * enables and "0,2" disables. Leaves the button unchanged when there is no map, no selection,
     * or no entry for the file.
     */
    public  void updateClearButton(){
         if (m_logInfoMap != null){       
            String strSelectedFile = getSelectLogFileName();
            if (strSelectedFile == null){
                return;
            }
            strSelectedFile = strSelectedFile.trim();
            LogInfo logInfo = (LogInfo)m_logInfoMap.get(strSelectedFile.toLowerCase());
            if (logInfo != null){
                if(logInfo.getRangeOfActions().indexOf("1") == -1){
                    m_clearJButton.setEnabled(false);
                }else{
                  m_clearJButton.setEnabled(true);                  
                }
            }
        }
    }    
}
