/*
 * Builds the draft panel: a header row, a list of drafts drawn by MyCellRenderer, a detail area
 * for the recipient, time and body, and Send and Delete buttons. The list, its model, the header
 * labels, the detail labels, the body and the resend button are static fields. Each new panel
 * therefore replaces the shared components, and the static helpers formatDetails and getJList act
 * on the panel built most recently. Drafts enter the model only through refreshList, which reloads
 * them from the DraftList singleton. A selection listener then fills the detail area and
 * re-decides whether resend is enabled, using MapHandler's exit-pointing flag and the number of
 * selected rows.
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.event.DeleteMessageHandler;
import com.weldazo.sms.event.ResendMessageHandler;
import com.weldazo.sms.service.DraftList;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.startup.service.StartupManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 
 * It handles functionalities of the inmarsat sms draft panel.
 *  
 */
public class InmarsatSMSDraft extends JPanel {

    /**
     * Vertical column holding the header, list, detail grid, body and button row; spacer panels
     * flank it.
     */
    public JPanel m_mainPanel = null;

    /** JList to show list of sms */
    private static JList list;

    /** Model for list */
    private static DefaultListModel dlm = new DefaultListModel();

    /**
     * Static so the static MyMouseListener can compare a click source with this header label.
     */
    private static JLabel m_ToJLabel;

    private static JLabel m_TimeJLabel;

    /**
     * Latest snapshot of the draft list, taken again by refreshList and by a header click.
     */
    private List m_lstMsgList;

    /** Button of Resend */
    public static SMSRoundButton m_resendBtn = null;

    /** Button of Delete */
    private SMSRoundButton m_deleteBtn = null;

    private JPanel m_msgStorePanel = null;

    /** Label for the To field */
    private JLabel m_fromLabel = null;

    /** Label for the sent field */
    private JLabel m_toLabel = null;

    /** Message text area */
    public static JTextArea m_msgBody = null;

    /** Scroll pane of the jtextarea */
    public JScrollPane m_msgScrollPane = null;

    /** Actual recipient of sms */
    public static JLabel m_fromMsgLabel = null;

    /** Actual send time of sms */
    public static JLabel m_receivedMsgLabel = null;

    /** Hashmap which holds values of the labels of the screen */
    private HashMap m_hmScreenLabels;

    /** Name of the properties file which has labels of this screen */
    private String m_strScreenFile = "InmarsatSMSDraft";
    
    private Font m_tahomaFont = new Font("Tahoma",Font.BOLD,12);
    private Font m_tahomaRegularFont = m_tahomaFont.deriveFont(Font.PLAIN);
    
    /**
     * Connection state read once at construction; it decides whether the buttons start disabled.
     */
    boolean utConnectionStatus = false;

    /** Constructor */
    public InmarsatSMSDraft() {
        // The whole panel is built only when the label map for this screen loads.
        if ((m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile)) != null) {
            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            this.setBackground(Color.white);
            this.setPreferredSize(new Dimension(280, 420));
            this.setMaximumSize(new Dimension(280, 420));

            m_mainPanel = new JPanel();

            m_mainPanel.setLayout(new BoxLayout(m_mainPanel,BoxLayout.Y_AXIS));
            m_mainPanel.setPreferredSize(new Dimension(270, 420));
            m_mainPanel.setMaximumSize(new Dimension(270, 420));
            // This fetch does not fill the model; drafts reach the list only through refreshList.
            m_lstMsgList = DraftList.getInstance().getList();

            JPanel labelPanel = new JPanel();
            labelPanel.setMaximumSize(new Dimension(270, 20));
            labelPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));

            // One row and three cells: the To header, the one-pixel separator and the Sent header,
            // with 20 px gaps between them.
            GridLayout gridLayout = new GridLayout(1, 3);
            gridLayout.setHgap(20);
            labelPanel.setLayout(gridLayout);

            // create columns

            m_ToJLabel = new JLabel((String) m_hmScreenLabels.get("ToColumnLabel"));
            m_ToJLabel.setSize(10, 10);
            m_ToJLabel.setFont(ConstantClass.T2FONT);
            m_TimeJLabel = new JLabel((String) m_hmScreenLabels.get("SentColumnLabel"));
            m_TimeJLabel.setFont(ConstantClass.T2FONT);

            // MyPanel paints the vertical line that separates the two header captions.
            MyPanel column = new MyPanel(this);

            labelPanel.add(m_ToJLabel);
            labelPanel.add(column);
            labelPanel.add(m_TimeJLabel);

            // create JList
            list = new JList();

            list.setBorder(new CustomLineBorder());
            list.setCellRenderer(new MyCellRenderer());
            JScrollPane m_scrollpane = new JScrollPane(list);
            m_scrollpane.setMaximumSize(new Dimension(280,195));
            m_scrollpane.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));
            m_scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            // Message body panel
            m_msgBody = new JTextArea();
            m_msgBody.setMaximumSize(new Dimension(270, 114));
            // The body is read-only and wraps long lines, so the horizontal bar rarely appears.
            m_msgBody.setEditable(false);
            m_msgBody.setLineWrap(true);
            m_msgBody.setFont(ConstantClass.T2FONT);
            m_msgScrollPane = new JScrollPane(m_msgBody, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            m_msgScrollPane.setMaximumSize(new Dimension(270, 112));
            m_msgScrollPane.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));
            //   Message to field
            m_fromLabel = new JLabel(new StringBuffer("  ").append((String) m_hmScreenLabels.get("ToLabel"))
                    .toString());
            m_fromLabel.setFont(ConstantClass.T2FONT);
            m_fromMsgLabel = new JLabel("");
            m_fromMsgLabel.setFont(ConstantClass.T3FONT);
            //    Message send field panel
            m_toLabel = new JLabel(new StringBuffer("  ").append((String) m_hmScreenLabels.get("SentLabel"))
                    .toString());
            m_toLabel.setFont(ConstantClass.T2FONT);
            m_receivedMsgLabel = new JLabel("");
            m_receivedMsgLabel.setFont(ConstantClass.T3FONT);
            JPanel msgAddPanel = new JPanel();
            msgAddPanel.setMaximumSize(new Dimension(270, 43));
            // Two rows by two columns: the caption and value for the recipient, then the caption
            // and value for the sent time.
            GridLayout gridLayout1 = new GridLayout(2, 2);

            msgAddPanel.setLayout(gridLayout1);

            msgAddPanel.add(m_fromLabel);
            msgAddPanel.add(m_fromMsgLabel);
            msgAddPanel.add(m_toLabel);
            msgAddPanel.add(m_receivedMsgLabel);

            JPanel m_msgStoreBtnPanel = new JPanel();
            m_msgStoreBtnPanel.setMaximumSize(new Dimension(270, 41));
            m_msgStoreBtnPanel.setLayout(new BoxLayout(m_msgStoreBtnPanel,BoxLayout.X_AXIS));
            m_resendBtn = new SMSRoundButton((String) m_hmScreenLabels.get("SendButton"));
            m_resendBtn.setSize(100, 21);
            m_resendBtn.setMaximumSize(new Dimension(70, 21));
            m_resendBtn.setPreferredSize(new Dimension(70,21));
            // The "draft" argument passes the box name to ResendMessageHandler.
            m_resendBtn.addActionListener(new ResendMessageHandler("draft"));

            // Resend starts enabled only when MapHandler's exit-pointing flag is set; the
            // selection listener applies the same rule again.
            if(!MapHandler.getIsExitPointingFlag())
                m_resendBtn.setEnabled(false);
            else
                m_resendBtn.setEnabled(true);

            m_deleteBtn = new SMSRoundButton((String) m_hmScreenLabels.get("DeleteButton"));
            m_deleteBtn.setSize(75, 21);
            m_deleteBtn.setMaximumSize(new Dimension(75,21));
            m_deleteBtn.setPreferredSize(new Dimension(75,21));
            // The delete handler receives the static list, so it acts on whatever that list
            // currently selects.
            m_deleteBtn.addActionListener(new DeleteMessageHandler(list));

            // Glue on both sides and between the buttons spreads the spare width evenly around
            // them.
            m_msgStoreBtnPanel.add(Box.createGlue());

            m_msgStoreBtnPanel.add(m_resendBtn);
            m_msgStoreBtnPanel.add(Box.createGlue());
            m_msgStoreBtnPanel.add(m_deleteBtn);
            m_msgStoreBtnPanel.add(Box.createGlue());

            m_mainPanel.add(Box.createVerticalStrut(2));
            m_mainPanel.add(labelPanel);
            m_mainPanel.add(m_scrollpane);
            m_mainPanel.add(msgAddPanel);
            m_mainPanel.add(m_msgScrollPane);
            m_mainPanel.add(m_msgStoreBtnPanel);

            // Two spacer panels are placed on either side of the main column inside the horizontal
            // BoxLayout.
            JPanel panel1 = new JPanel();
            panel1.setSize(5, 420);
            JPanel panel2 = new JPanel();
            panel2.setSize(5, 420);

            this.add(panel1);
            this.add(m_mainPanel);
            this.add(panel2);
            
            utConnectionStatus = StartupManager.isConnectionAvailable();
            if (utConnectionStatus) {
                // The shared model is emptied and attached here; drafts appear only after
                // refreshList runs.
                dlm.clear();
                list.setModel(dlm);

                if (dlm.getSize() != 0)
                    list.setSelectedIndex(0);

                list.addListSelectionListener(new MyListSelectionListener());
                setDataInDetailZone();
            }
            // With no connection the listener is attached for the list refreshList fills later,
            // and both buttons are disabled.
            if (!utConnectionStatus) {
               list.addListSelectionListener(new MyListSelectionListener());
               disableButtons(false);
            }
        }
    }

    /**
     * It is used to refresh selected message list. 
     */
    public void refreshList() {
        // Reloads drafts in list order: the model is cleared, each draft is appended, the model is
        // reattached, and then the detail area shows the current selection, if any.
        m_lstMsgList = DraftList.getInstance().getList();
        dlm.clear();
        for (int i = 0; i < m_lstMsgList.size(); i++)
            dlm.addElement(m_lstMsgList.get(i));
        list.setModel(dlm);
        setDataInDetailZone();
    }

    /**
     * It returns address of the selected message, followed by the name in brackets when they differ.
     * 
     * @return String It returns address of the selected message.
     */
    public String getSelectedAddress() {
        // Returns "" when nothing is selected. Otherwise it returns the address, adding the name
        // in brackets only when the two differ ignoring case. For example, address 12345 with name
        // Ops gives "12345(Ops)", while address abc with name ABC gives "abc".
        int nSelected = list.getSelectedIndex();
        StringBuffer sb = new StringBuffer();
        String strAdd = "";

        if (nSelected != -1) {
            Message selectedMsg = (Message) dlm.getElementAt(nSelected);

            if (selectedMsg.getAddress().equalsIgnoreCase(selectedMsg.getName()))
                sb.append(selectedMsg.getAddress());
            else
                sb.append(selectedMsg.getAddress()).append("(").append(selectedMsg.getName()).append(")");
            strAdd = sb.toString();
            System.out.println(new StringBuffer("String here is ").append(strAdd).toString());
        }
        return strAdd;
    }

    /**
     * It enables/disables buttons of delete and resend.
     * @param UTstatus It indicates whether to disable/enable buttons.
     */
    public void disableButtons(boolean UTstatus){
           m_deleteBtn.setEnabled(UTstatus);
           m_resendBtn.setEnabled(UTstatus);
    }
    
    /** Small panel to set vertical line for To header */
    public static class MyPanel extends JComponent {
        final InmarsatSMSDraft draftPanel;

        public MyPanel(InmarsatSMSDraft draft) {
            draftPanel = draft;
            setLayout(null);
            setSize(1, 20);
        }

        public void paint(Graphics g) {

            super.paint(g);
            g.setColor(Color.lightGray);
            g.drawLine(0, 0, 0, 20);
        }
    }

    /**
     * Copies the selected draft into the detail area. With no selection or a null element, the
     * detail labels keep their previous text.
     */
    private void setDataInDetailZone() {
        int nSelected = -1;

        nSelected = list.getSelectedIndex();
        if (nSelected != -1) {
            Message selectedMsg = (Message) dlm.getElementAt(nSelected);

            if (selectedMsg != null) {
                formatDetails(selectedMsg);
            }
        }
    }

    /**
     * When either header label is clicked, drafts are reloaded and each is inserted at index 0, so
     * the model ends in reverse order. For example, [A, B, C] becomes [C, B, A].
     */
    static class MyMouseListener extends MouseAdapter {
        final InmarsatSMSDraft draftPanel;

        MyMouseListener(InmarsatSMSDraft draft) {
            draftPanel = draft;
        }

        public void mouseClicked(MouseEvent ev) {
            if (ev.getSource() == m_ToJLabel) {
                dlm.clear();
                draftPanel.m_lstMsgList = DraftList.getInstance().getList();
                for (int i = 0; i < draftPanel.m_lstMsgList.size(); i++)
                    dlm.add(0, draftPanel.m_lstMsgList.get(i));
            }
            if (ev.getSource() == m_TimeJLabel) {
                dlm.clear();
                draftPanel.m_lstMsgList = DraftList.getInstance().getList();
                for (int i = 0; i < draftPanel.m_lstMsgList.size(); i++)
                    dlm.add(0, draftPanel.m_lstMsgList.get(i));
            }
        }
    }

    /** Inner class as list selection listener */
    class MyListSelectionListener implements ListSelectionListener {

        /**
         * Runs on every selection change and updates the resend button first, then the detail
         * area.
         */
        public void valueChanged(ListSelectionEvent e) {
            int i = 0;
            JList list = (JList) e.getSource();
            // Selecting more than one draft always disables resend; with one or none selected, the
            // exit-pointing flag decides.
            if (list.getSelectedIndices().length > 1) {
                m_resendBtn.setEnabled(false);
            } else {
                if(!MapHandler.getIsExitPointingFlag())
                    m_resendBtn.setEnabled(false);
                else
                    m_resendBtn.setEnabled(true);
            }
            
            // An empty model clears all three detail fields. A non-empty model with no selection
            // leaves them unchanged.
            if (list.getModel().getSize() != 0) {
               i = list.getSelectedIndex();
               if (i != -1) {
                  Message msg = (Message) dlm.getElementAt(i);
                  formatDetails(msg);
               }   
            } else {
                m_fromMsgLabel.setText("");
                m_receivedMsgLabel.setText("");
                m_msgBody.setText("");
            }


        }

    }

    /** Cell renderer showing recipient and time of a draft */
    static class MyCellRenderer extends JPanel implements ListCellRenderer {
        /**
         * Left cell shows the recipient and right cell the time; both are opaque so the selection
         * background shows behind them.
         */
        JLabel left;

        JLabel right;
        
        Font m_TahomaFont;
        
        MyCellRenderer() {
            setLayout(new GridLayout(1, 2));
            left = new JLabel();
            right = new JLabel();
            left.setOpaque(true);
            right.setOpaque(true);
            add(left);
            add(right);
            m_TahomaFont = ConstantClass.T2FONT;
        }

        /**
         * Stamps one draft into the shared renderer panel and returns that panel for every row, so
         * each call must set the text, font and colours again.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            Message m = (Message) value;
            String leftData = m.getName();
            // Drafts with an empty name show their address instead.
            if(leftData.equals(""))
            	leftData = m.getAddress();
            String rightData = m.getTime();
              left.setText(new StringBuffer("  ").append(leftData).toString());
              right.setText(rightData);
            
            // Unsent drafts are drawn in bold and all others in the regular header font.
            if (m.isUnsent())
               m_TahomaFont = ConstantClass.T2FONT_BOLD;
               
            else
               m_TahomaFont = ConstantClass.T2FONT;

            left.setFont(m_TahomaFont);
            right.setFont(m_TahomaFont);

            // Copies the list's selection or normal colours onto both labels so the whole row
            // highlights together.
            if (isSelected) {
                right.setBackground(list.getSelectionBackground());
                right.setForeground(list.getSelectionForeground());
                left.setBackground(list.getSelectionBackground());
                left.setForeground(list.getSelectionForeground());
            } else {
                right.setBackground(list.getBackground());
                right.setForeground(list.getForeground());
                left.setBackground(list.getBackground());
                left.setForeground(list.getForeground());
            }
            setEnabled(list.isEnabled());

            return this;
        }

    }

    /**
     * Fills the static detail labels and body: the recipient is the name, or the address when the
     * name is empty, followed by the time and the full text.
     */
    private static void formatDetails(Message msg) {
           String strFrom = "";
    	  if(msg.getName().equals(""))
    		  strFrom = msg.getAddress();
           else
        	  strFrom = msg.getName();
          m_fromMsgLabel.setText(strFrom);
          m_receivedMsgLabel.setText(msg.getTime());
          m_msgBody.setText(msg.getText());
       }
    
    /**
     * It returns reference of JList
     * 
     * @return JList It returns reference of JList
     */
    public static JList getJList() {
        // Returns the static list, which belongs to the panel constructed most recently.
        return list;
    }
}
