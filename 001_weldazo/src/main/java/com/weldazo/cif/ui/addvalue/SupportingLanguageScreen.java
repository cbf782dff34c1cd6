/*
 * Modal language picker: it builds a small dialog owned by the launch pad frame, lists the
 * supported languages by name and preselects the current one. init calls createGUI, readData and
 * start in that order. createGUI loads the label texts and builds the components; readData asks
 * LanguageHandler for the current code and the supported codes; updateUI turns codes into names
 * through CountryCodeFetcher and fills the list; start centres and shows the dialog.
 * LanguageOKListener receives this object and can read the choice through getLanguageList and
 * getLanguageString. The class extends JDialog, but the window shown is the separate m_JDialog.
 */
package com.weldazo.cif.ui.addvalue;

import com.weldazo.cif.event.LanguageOKListener;
import com.weldazo.cif.resource.CountryCodeFetcher;
import com.weldazo.cif.service.LanguageHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class SupportingLanguageScreen extends JDialog implements
		MenuItemListener {

    /**
     * The dialog that is actually displayed; each createGUI call creates a new one.
     */
    public JDialog m_JDialog = null;

    public JLabel m_lbl = null;

    public JPanel m_mainPanel = null;

    public JButton m_btnOk = null;

    public JButton m_btnCancel = null;
    
    public JButton m_btnHelp = null;

    public JScrollPane m_scroll = null;

    public JList m_langList = null;

    public DefaultListModel m_dlm = null;
    
    public Map m_mapping = null;

    /**
     * Display name of the current language, derived from m_strcode in updateUI.
     */
    public String m_strLanguage = ""; //$NON-NLS-1$
    
    /**
     * Current language code, as returned by LanguageHandler.
     */
    public String m_strcode = ""; //$NON-NLS-1$
    
    /**
     * Supported language codes; readData replaces this list with the handler's list.
     */
    public List m_langCodeLst = new ArrayList();
    
    /**
     * Code-to-name table loaded under the key languagecode. It is used both to name the list
     * entries and to find the name of the current language.
     */
    public Map m_LangCodeMap = null;
    
    /**
     * If the resource file is missing, createGUI throws before readData and start run, so message
     * MMI_9001 is shown and no dialog appears. The event argument is not used.
     */
    public void init(ActionEvent actionEvent) {
        try {
            createGUI();
            readData();
            start();
        }catch(FileNotFoundException fnfe){
        	MessageHandler.displayMessage("MMI_9001");
        }
    }

    public void createGUI() throws FileNotFoundException {
        // Owned by the launch pad frame. The components below use absolute bounds inside
        // m_mainPanel, which has a null layout.
        m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
        new ScreenResourceManager();
        m_mapping = ScreenResourceManager.getScreenElements("SupportingLanguageScreen");
        m_mainPanel = new JPanel();
        m_mainPanel.setBounds(0, 0, 200, 230);
        m_mainPanel.setLayout(null);
        m_lbl = new JLabel((String) m_mapping.get("Lbl")); //$NON-NLS-1$
        m_lbl.setFont(ConstantClass.T2FONT);
        m_lbl.setBounds(10, 10, 170, 25);
        m_langList = new JList();
        m_langList.setFont(ConstantClass.T2FONT);
        m_dlm = new DefaultListModel();
        m_scroll = new JScrollPane(m_langList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_scroll.setBounds(10, 45, 120, 120);
        m_scroll.setBackground(Color.white);
        m_btnOk = new JButton((String) m_mapping.get("Ok"));
        m_btnOk.setFont(ConstantClass.T2FONT);
        m_btnOk.addActionListener(new LanguageOKListener(this));
        m_btnCancel = new JButton((String) m_mapping.get("Cancel"));
        m_btnCancel.setFont(ConstantClass.T2FONT);
        // Cancel disposes the dialog, which ends the modal wait in start.
        m_btnCancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                m_JDialog.dispose();
            }
        });
        m_btnHelp = new JButton((String) m_mapping.get("Help"));
        m_btnHelp.setFont(ConstantClass.T2FONT);
        m_btnHelp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(
                        m_JDialog, 
                        "Help is under developement.", 
                        "Information", 
                        JOptionPane.INFORMATION_MESSAGE, 
                        new ImageIcon("com/weldazo/startup/resource/images/Alert.gif")); 
            }
        });
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new FlowLayout());
        // Help, OK and Cancel sit in a flow layout row below the list.
        btnPanel.setBounds(0, 180, 200, 35);
        btnPanel.add(m_btnHelp);
        btnPanel.add(m_btnOk);
        btnPanel.add(m_btnCancel);
        m_mainPanel.add(m_lbl);
        m_mainPanel.add(m_scroll);
        m_mainPanel.add(btnPanel);
        m_JDialog.setTitle((String) m_mapping.get("Title"));
        m_JDialog.setModal(true);
        // The size is fixed and the dialog cannot be resized, so start can centre it from these
        // dimensions.
        m_JDialog.setSize(new Dimension(208, 245));
        m_JDialog.setResizable(false);
        m_JDialog.getContentPane().add(m_mainPanel);
    }

    public void readData() {
        LanguageHandler handler = new LanguageHandler();
        m_strcode = handler.getCurrentLanguage();
        // The old list is cleared before the handler's list replaces it. If the handler returns
        // null, updateUI leaves the list model empty.
        m_langCodeLst.clear();
        m_langCodeLst = handler.getSupportingLanguages();
        updateUI();
    }

    public void updateUI() {
        // The model is emptied first so that repeated calls do not add duplicate entries.
        m_dlm.removeAllElements();
        m_langList.removeAll();
        List tempList = new ArrayList();
        CountryCodeFetcher countryCodeFetcher = new CountryCodeFetcher();
        m_LangCodeMap =  countryCodeFetcher.getCountryCode("languagecode");      
       if (m_langCodeLst != null) {
    	   // Names are added in the order getCountryName returns them, and the list shows them in
    	   // that order.
    	   tempList = countryCodeFetcher.getCountryName(m_LangCodeMap, m_langCodeLst);
            for (int i = 0; i < tempList.size(); i++) {
                m_dlm.addElement(tempList.get(i));
            }        
            m_langList.setModel(m_dlm);
        }
        // The current code is turned into its display name. setSelectedValue then selects the
        // entry equal to that name and scrolls to it; a null name clears the selection.
        m_strLanguage = CountryCodeFetcher.getValueFromkey(m_LangCodeMap, m_strcode);
        System.out.println("current value of language is "+m_strLanguage+" code is..."+m_strcode);
        m_langList.setSelectedValue(m_strLanguage, true);
    }

    /**
     * Centres m_JDialog from its size and then shows it. For example, 208x245 on a 1280x1024
     * screen gives (536, 389). Because the dialog is modal, setVisible blocks until the dialog is
     * closed.
     */
    public void start() {
        Toolkit toolkit = null;
        Dimension dimension = null;

        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();

        int nScreenHeight = (int) dimension.getHeight();
        int nScreenWidth = (int) dimension.getWidth();
        int nFrameHeight = m_JDialog.getHeight();
        int nFrameWidth = m_JDialog.getWidth();

        m_JDialog.setLocation((nScreenWidth - nFrameWidth) / 2,
                (nScreenHeight - nFrameHeight) / 2);

        m_JDialog.setVisible(true);
    }

    /**
     * Returns the name that updateUI set for the current language code; it does not read the list
     * selection.
     */
    public String getLanguageString() {
        return m_strLanguage;
    }

    public JList getLanguageList() {
        return m_langList;
    }
}
