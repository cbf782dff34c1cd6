/*
 * Modal dialog that lists service centre addresses and opens add, edit and delete sub-dialogs for
 * them. The constructor copies the given list into a DefaultListModel shown in a scrolling JList;
 * each sub-dialog receives this dialog, which exposes the model through getDataModel and the
 * labels through getMessageLables. Edit and delete pass the selected entry, cast to SCA, and show
 * an information message when nothing is selected. Labels come from the "ServiceCenterAddress"
 * screen file, and if they cannot be loaded the constructor returns before building anything.
 */
package com.weldazo.sms.ui;

import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.service.ScreenLabelHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

public class ServiceCenterAddress extends JDialog {
    private JPanel m_mainJPanel = new JPanel();
    public JList m_serviceJList;
    private JScrollPane m_serviceJScroll;

    private JButton m_addJButton;

    private JLabel m_serviceJLabel;

    private JButton m_editJButton;
    private JButton m_deleteJButton;
    private JButton m_cancelJButton ;

    /**
     * Stored as given; the list model is a separate container, so adding or removing model entries
     * does not change this list.
     */
    private List m_lstSCA ;
    private DefaultListModel m_dlmSCAList ;

    /**
     * Lets the anonymous listeners pass the dialog itself as owner of sub-dialogs and message
     * boxes.
     */
    private ServiceCenterAddress m_instance ;
    private HashMap m_hmScreenLabels;
    private String m_strScreenFile = "ServiceCenterAddress" ;

    public ServiceCenterAddress(List lstSCA,NewConfigureSMS parent) {
        super(parent);
        
        //Initialize the local message properties from the bean.
        m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
        if(m_hmScreenLabels == null)
            return ;
        m_lstSCA = lstSCA ;
        m_instance = this ;
        setTitle((String)m_hmScreenLabels.get("Title"));
        TitledBorder titled = BorderFactory.createTitledBorder("") ;
        m_mainJPanel.setBorder(titled);
        m_mainJPanel.setLayout(null);

       m_serviceJList = new JList() ;
       JScrollPane m_serviceJScroll = new JScrollPane(m_serviceJList,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED) ;
       m_serviceJScroll.setBounds(50,50,150,180);
       m_serviceJScroll.setBorder(BorderFactory.createLineBorder(Color.gray));
       m_dlmSCAList = new DefaultListModel() ;
       // Copies element references in list order, so model index i matches list entry i until the
       // model is edited.
       for(int i = 0;i < m_lstSCA.size();i++){
            m_dlmSCAList.addElement(m_lstSCA.get(i));
       }
       m_serviceJList.setModel(m_dlmSCAList);
       m_mainJPanel.add(m_serviceJScroll);

       m_serviceJLabel = new JLabel((String)m_hmScreenLabels.get("ServiceLabel"));
       m_serviceJLabel.setBounds(50,20,100,30);
       m_mainJPanel.add(m_serviceJLabel);

       m_addJButton = new JButton((String)m_hmScreenLabels.get("AddButton"));
       m_addJButton.setBounds(220,50,90,30);
       m_addJButton.setActionCommand("No");
       m_mainJPanel.add(m_addJButton);
       m_addJButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                AddNewSCA m_obj = new AddNewSCA(m_instance);
                m_obj.start() ;
            }
       });

       m_editJButton = new JButton((String)m_hmScreenLabels.get("EditButton"));
       m_editJButton.setBounds(220,100,90,30);
       m_editJButton.setActionCommand("yes");
       m_mainJPanel.add(m_editJButton);
       m_editJButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                int nSelectedIndex = m_serviceJList.getSelectedIndex() ;
                // getSelectedIndex gives -1 when nothing is selected; otherwise the entry at that
                // model index is used and must be an SCA.
                if(nSelectedIndex != -1){
                    EditSCA m_obj = new EditSCA(m_instance,(SCA)m_dlmSCAList.get(nSelectedIndex));
                    m_obj.start() ;
                }
                else
                    JOptionPane.showMessageDialog(m_instance,(String)m_hmScreenLabels.get("EditSCA"),(String)m_hmScreenLabels.get("Info"),JOptionPane.INFORMATION_MESSAGE,   new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
            }
       });

       m_deleteJButton = new JButton((String)m_hmScreenLabels.get("DeleteButton"));
       m_deleteJButton.setBounds(220,150,90,30);
       m_deleteJButton.setActionCommand("yes");
       m_mainJPanel.add(m_deleteJButton);
       m_deleteJButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
               int nSelectedIndex = m_serviceJList.getSelectedIndex() ;
               // Same rule as edit: without a selection an information message built from the
               // "DeleteSCA" label is shown instead.
               if(nSelectedIndex != -1){
                    DeleteSCA m_obj = new DeleteSCA(m_instance,(SCA)m_dlmSCAList.get(nSelectedIndex));
                    m_obj.start() ;
               }
               else
                    JOptionPane.showMessageDialog(m_instance,(String)m_hmScreenLabels.get("DeleteSCA"),(String)m_hmScreenLabels.get("Info"),JOptionPane.INFORMATION_MESSAGE,   new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
            }
       });

       m_cancelJButton = new JButton((String)m_hmScreenLabels.get("CancelButton"));
       m_cancelJButton.setBounds(220,200,90,30);
       m_mainJPanel.add(m_cancelJButton);
       m_cancelJButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                // Cancel disposes the dialog, while Escape below only hides it.
                dispose();
            }
       });


        getContentPane().add(m_mainJPanel) ;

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
       getRootPane().getInputMap(
               JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enterKeyStroke,"ENTER");
        
    }

    // Returns the screen labels of this dialog
    public HashMap getMessageLables()
    {
       // Gives sub-dialogs the label map loaded for this screen.
       return m_hmScreenLabels;
    }

    public void start(){
        setSize(370,300) ;
        // Modal, so show blocks the caller until the dialog closes; it is centred, e.g. at (455,
        // 362) for this 370x300 size on a 1280x1024 screen.
        setModal(true);
        setResizable(false);
		Dimension d = Toolkit.getDefaultToolkit( ).getScreenSize( );
        setLocation( ( d.width - getSize().width ) / 2, ( d.height - getSize( ).height ) / 2 );
        show() ;
    }

    public DefaultListModel getDataModel(){
        // Returns the live model behind the JList, so changes made through it appear in the list
        // at once.
        return m_dlmSCAList ;
    }
}
