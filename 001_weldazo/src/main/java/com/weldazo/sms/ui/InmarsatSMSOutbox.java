/*
 * Shows the SMS outbox as a panel with three parts: a two-column list of messages taken from
 * OutboxList, a detail zone with the recipient, time and body of the selected message, and Resend
 * and Delete buttons. The list, its model and the detail widgets are static, so every instance
 * shares them and the most recently built panel owns them. The constructor builds the layout and
 * refreshList reloads the model from OutboxList. The selection listener and setDataInDetailZone
 * both pass the chosen Message through formatDetails into the detail widgets. Button state follows
 * the UT connection, MapHandler's exit-pointing flag and the selection count.
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.event.DeleteMessageHandler;
import com.weldazo.sms.event.ResendMessageHandler;
import com.weldazo.sms.service.OutboxList;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InmarsatSMSOutbox extends JPanel {
    public JPanel m_mainPanel = null;
    /**
     * Static, so getJList and the handlers reach the list of the most recently built panel. It is
     * assigned only in the constructor, so it stays null until a panel has been built with its
     * screen labels found.
     */
    private static JList list;

    /**
     * Single model shared by all instances; refreshList and the mouse listener clear and refill it
     * in place instead of replacing it.
     */
    private static DefaultListModel dlm = new DefaultListModel();
    private static JLabel m_ToJLabel;
    private static JLabel m_TimeJLabel;

    /**
     * Re-read from OutboxList on each refresh and header click; its elements are added into dlm
     * for display.
     */
    private List m_lstMsgList;

    /**
     * Public and static so code outside the panel can reach it; its enabled state is set by the
     * exit-pointing flag, the selection count and disableButtons.
     */
    public static SMSRoundButton m_resendBtn = null;
    private SMSRoundButton m_deleteBtn = null;

    private JPanel m_msgStorePanel = null;

    private JLabel m_fromLabel = null;
    private JLabel m_toLabel = null;

    /**
     * Written by the static formatDetails; m_fromMsgLabel holds the recipient and
     * m_receivedMsgLabel the sent time.
     */
    public static JTextArea m_msgBody = null;
    public JScrollPane m_msgScrollPane = null;
    public static JLabel m_fromMsgLabel = null;
    public static JLabel m_receivedMsgLabel = null;
    private HashMap m_hmScreenLabels;

    /**
     * Key passed to ScreenLabelHandler to fetch this screen's label map.
     */
    private String m_strScreenFile = "InmarsatSMSOutbox";

    private Font m_tahomaFont = new Font("Tahoma", Font.BOLD, 12);
    private Font m_tahomaRegularFont = m_tahomaFont.deriveFont(Font.PLAIN);

    /**
     * UT Connection Status
     */
    boolean utConnectionStatus = false;

    /**
     * The panel is built only when the label map is found. When getScreenLabels returns null, the
     * panel is left empty and this instance sets none of the fields, static ones included.
     */
    public InmarsatSMSOutbox() {
        if ((m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile)) != null) {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            setBackground(Color.white);
            setPreferredSize(new Dimension(280, 420));
            setMaximumSize(new Dimension(280, 420));

            m_mainPanel = new JPanel();
            m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));
            m_mainPanel.setPreferredSize(new Dimension(270, 420));
            m_mainPanel.setMaximumSize(new Dimension(270, 420));

            m_lstMsgList = OutboxList.getInstance().getList();

            JPanel labelPanel = new JPanel();
            labelPanel.setMaximumSize(new Dimension(270, 20));
            labelPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));
            // One row of three cells with 20-pixel gaps: the To header, a MyPanel that paints a
            // vertical divider, then the Sent header.
            GridLayout gridLayout = new GridLayout(1,3);
            gridLayout.setHgap(20);
            labelPanel.setLayout(gridLayout);
            m_ToJLabel = new JLabel((String) m_hmScreenLabels.get("ToColumnLabel"));
            m_ToJLabel.setSize(10,10);
            m_ToJLabel.setFont(ConstantClass.T2FONT);
            m_TimeJLabel = new JLabel((String) m_hmScreenLabels.get("SentColumnLabel"));
            m_TimeJLabel.setFont(ConstantClass.T2FONT);

            MyPanel column = new MyPanel(this);
            labelPanel.add(m_ToJLabel);
            labelPanel.add(column);
            labelPanel.add(m_TimeJLabel);

            // Must exist before the Delete handler is built further down, since that handler is
            // given this list reference.
            list = new JList();
            list.setBorder(new CustomLineBorder());
            list.setCellRenderer(new MyCellRenderer());

            JScrollPane m_scrollpane = new JScrollPane(list);
            m_scrollpane.setMaximumSize(new Dimension(280, 195));
            m_scrollpane.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));
            m_scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);


            m_msgBody = new JTextArea();
            m_msgBody.setMaximumSize(new Dimension(270, 114));
            m_msgBody.setEditable(false);
            m_msgBody.setLineWrap(true);
            m_msgBody.setFont(ConstantClass.T2FONT);
            m_msgScrollPane = new JScrollPane(m_msgBody, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            m_msgScrollPane.setMaximumSize(new Dimension(270, 112));
            m_msgScrollPane.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));

            m_fromLabel = new JLabel(new StringBuffer("  ").append((String) m_hmScreenLabels.get("ToLabel")).toString());
            m_fromLabel = new JLabel((String) m_hmScreenLabels.get("ToLabel"));
            m_fromLabel.setSize(100, 15);
            m_fromLabel.setFont(ConstantClass.T2FONT);

            m_fromMsgLabel = new JLabel("");
            m_fromMsgLabel.setFont(ConstantClass.T3FONT);

            m_toLabel = new JLabel(new StringBuffer("  ").append((String) m_hmScreenLabels.get("SentLabel")).toString());
            m_toLabel.setSize(100, 15);
            m_toLabel.setFont(ConstantClass.T2FONT);

            m_receivedMsgLabel = new JLabel("");
            m_receivedMsgLabel.setFont(ConstantClass.T3FONT);

            JPanel msgAddPanel = new JPanel();
            msgAddPanel.setMaximumSize(new Dimension(270, 43));
            GridLayout gridLayout1 = new GridLayout(2,2);
            // Two by two grid filled in add order: the recipient caption and value on the first
            // row, the sent caption and time on the second.
            msgAddPanel.setLayout(gridLayout1);
            msgAddPanel.add(m_fromLabel);
            msgAddPanel.add(m_fromMsgLabel);
            msgAddPanel.add(m_toLabel);
            msgAddPanel.add(m_receivedMsgLabel);

            JPanel m_msgStoreBtnPanel = new JPanel();
            m_msgStoreBtnPanel.setMaximumSize(new Dimension(270, 41));
            m_msgStoreBtnPanel.setLayout(new BoxLayout(m_msgStoreBtnPanel, BoxLayout.X_AXIS));

            m_resendBtn = new SMSRoundButton((String) m_hmScreenLabels.get("ResendButton"));
            m_resendBtn.setMaximumSize(new Dimension(80,21));
            m_resendBtn.setPreferredSize(new Dimension(80,21));
            m_resendBtn.setSize(100, 21);

            m_resendBtn.addActionListener(new ResendMessageHandler("outbox"));
            // Resend starts enabled only while MapHandler reports the exit-pointing flag; the
            // selection listener re-applies the same rule on every selection change.
            if (!MapHandler.getIsExitPointingFlag())
                m_resendBtn.setEnabled(false);
            else
                m_resendBtn.setEnabled(true);

            m_deleteBtn = new SMSRoundButton((String) m_hmScreenLabels.get("DeleteButton"));
            m_deleteBtn.setSize(100, 21);
            m_deleteBtn.setMaximumSize(new Dimension(75,21));
            m_deleteBtn.setPreferredSize(new Dimension(75,21));

            // DeleteMessageHandler receives the list itself, not dlm.
            m_deleteBtn.addActionListener(new DeleteMessageHandler(list));

            // Glue before, between and after the two buttons spreads the free width evenly around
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

            // Spacer panels on each side of m_mainPanel in the horizontal BoxLayout.
            JPanel panel1 = new JPanel();
            panel1.setSize(5, 420);

            JPanel panel2 = new JPanel();
            panel2.setSize(5, 420);

            add(panel1);
            add(m_mainPanel);
            add(panel2);

            // With a UT connection, the list gets the empty shared model and the selection
            // listener is attached. The list stays empty until refreshList runs, so the index-0
            // selection and the detail fill do nothing here. Without a connection, the listener is
            // attached for the list refreshList fills later, and both buttons are disabled.
            utConnectionStatus = StartupManager.isConnectionAvailable();
            if (utConnectionStatus) {
                dlm.clear();
                list.setModel(dlm);
                if (dlm.getSize() != 0) {
                    list.setSelectedIndex(0);
                }

                list.addListSelectionListener(new MyListSelectionListener());
                setDataInDetailZone();
            }

            if (!utConnectionStatus) {
                list.addListSelectionListener(new MyListSelectionListener());
                disableButtons(false);
            }
        }
    }
    /**
     * Reloads the shared model from OutboxList in stored order, sets it on the list, then refills
     * the detail zone from the selected row. When nothing is selected, the detail widgets keep
     * their previous text.
     */
    public void refreshList() {
        m_lstMsgList = OutboxList.getInstance().getList();
 	 	   // Clearing first keeps entries from piling up across refreshes.
 	 	   dlm.clear();
            for(int i=0; i < m_lstMsgList.size(); i++) {
                 dlm.addElement(m_lstMsgList.get(i));
            }
            // Without a UT connection the constructor never set dlm on the list, so this call is
            // what attaches it. After a connected start it re-sets the same model.
            list.setModel(dlm);
            setDataInDetailZone();
    }
    /**
     * Returns the selected message's address followed by its name in parentheses, unless the two
     * match ignoring case. For address 870123 and name Ops the result is 870123(Ops); for name
     * 870123 it is just 870123. It returns an empty string when nothing is selected and uses the
     * first selected row when several are.
     */
    public String getSelectedAddress() {
        int nSelected = list.getSelectedIndex();
        StringBuffer sb = new StringBuffer();
        String strAdd = "";

        if (nSelected != -1) {
            Message selectedMsg = (Message) dlm.getElementAt(nSelected);

            if (selectedMsg.getAddress().equalsIgnoreCase(selectedMsg.getName())) {
                sb.append(selectedMsg.getAddress());
            } else {
                sb.append(selectedMsg.getAddress()).append("(").append(selectedMsg.getName()).append(")");
            }
            strAdd = sb.toString();
        }
        return strAdd;
    }

    /**
     * @param UTstatus When the UT connection drops or connects again this button is enabled/disabled accordingly
     */
    public void disableButtons(boolean UTstatus) {
        // True enables both Resend and Delete and false disables both. For Resend this lasts only
        // until the next selection change, when the listener applies its own rule.
        m_resendBtn.setEnabled(UTstatus);
        m_deleteBtn.setEnabled(UTstatus);
    }

    /**
     * Header column divider that paints a light gray vertical line at x = 0, 20 pixels tall, after
     * the normal painting.
     */
    public static class MyPanel extends JComponent {
    	final InmarsatSMSOutbox outbox;

        public MyPanel(InmarsatSMSOutbox outbox) {
        	this.outbox = outbox;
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
     * Fills the detail widgets from the first selected row, if any. Unlike the selection listener,
     * it leaves them unchanged when nothing is selected.
     */
    private void setDataInDetailZone() {
        int nSelected = list.getSelectedIndex();
        if (nSelected != -1) {
            Message selectedMsg = (Message) dlm.getElementAt(nSelected);
            if (selectedMsg != null)
                formatDetails(selectedMsg);
        }
    }

    /**
     * Clicking the To or Sent label reloads the model from OutboxList, inserting each element at
     * index 0, so the stored order is reversed: [a, b, c] shows as c, b, a. Both labels give the
     * same order, and a repeat click gives the same reversed order again.
     */
    static class MyMouseListener extends MouseAdapter {
    	final InmarsatSMSOutbox outbox;
    	
        MyMouseListener(InmarsatSMSOutbox outbox) {
        	this.outbox = outbox;
        }

        public void mouseClicked(MouseEvent ev) {
            if (ev.getSource() == m_ToJLabel) {
                dlm.clear();
                outbox.m_lstMsgList = OutboxList.getInstance().getList();
                for(int i=0; i < outbox.m_lstMsgList.size(); i++) {
                	dlm.add(0, outbox.m_lstMsgList.get(i));
                }

            }
            if (ev.getSource() == m_TimeJLabel) {
                dlm.clear();
                outbox.m_lstMsgList = OutboxList.getInstance().getList();
                for(int i=0; i < outbox.m_lstMsgList.size(); i++) {
                	dlm.add(0, outbox.m_lstMsgList.get(i));
                }
                return;
            }

        }
    }

    class MyListSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            JList list = (JList)e.getSource();
            // With more than one selected row Resend is disabled; with zero or one it follows the
            // exit-pointing flag, as in the constructor.
            if (list.getSelectedIndices().length > 1)
                m_resendBtn.setEnabled(false);
            else {
                if (!MapHandler.getIsExitPointingFlag())
                    m_resendBtn.setEnabled(false);
                else
                    m_resendBtn.setEnabled(true);
            }

            // getSelectedIndex gives the smallest selected index, so a multiple selection shows
            // its first row in the detail zone; no selection clears all three detail widgets.
            int nIndex = list.getSelectedIndex();
            if (nIndex != -1) {
                Message msg = (Message) dlm.getElementAt(nIndex);
                formatDetails(msg);
            } else {
                m_fromMsgLabel.setText("");
                m_receivedMsgLabel.setText("");
                m_msgBody.setText("");
            }
        }
    }

    /**
     * Renders each row as two opaque labels side by side: the name, or the address when the name
     * is empty, indented by two spaces, and the time. The one panel is returned for every row, so
     * each call sets text, font and both colours afresh.
     */
    static class MyCellRenderer extends JPanel implements ListCellRenderer {
        JLabel left, right;
        Font m_TahomaFont;

        MyCellRenderer() {
            setLayout(new GridLayout(1, 2));
            left = new JLabel();
            right = new JLabel();
            left.setOpaque(true);
            right.setOpaque(true);
            add(left);
            add(right);
        }

        public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {
            Message m = (Message) value;
            // Handle the case for name = ""

            String leftData = m.getName();
            if (leftData.equals(""))
            	leftData = m.getAddress();
            String rightData = m.getTime();

            left.setText(new StringBuffer("  ").append(leftData).toString());
            right.setText(rightData);

            // Unsent messages are shown in bold
            m_TahomaFont = new Font("Tahoma", Font.PLAIN, 12);

            // Messages that report isUnsent get the bold font, all others the regular one.
            if (m.isUnsent())
                m_TahomaFont = ConstantClass.T2FONT_BOLD;
            else
                m_TahomaFont = ConstantClass.T2FONT;

            left.setFont(m_TahomaFont);
            right.setFont(m_TahomaFont);

            // The labels are opaque, so each must take the list's selection or normal colours for
            // the highlight to show.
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
     * Writes the recipient (name, or address when the name is empty), the time and the body into
     * the static detail widgets. It is shared by the selection listener and setDataInDetailZone,
     * and it updates whichever panel built those widgets last.
     */
    private static void formatDetails(Message msg) {
        String strFrom = "";
        if (msg.getName().equals(""))
            strFrom = msg.getAddress();
        else
            strFrom = msg.getName();

        m_fromMsgLabel.setText(strFrom);
        m_receivedMsgLabel.setText(msg.getTime());

        m_msgBody.setText(msg.getText());
    }

    /**
     * Returns the shared static list, which is null until a panel has been built with its labels
     * found.
     */
    public static JList getJList(){
        return list;
    }

}
