/*
 * Builds a telephone keypad of twelve round keys (1 to 9, *, 0, #) as four centred rows stacked in
 * a white panel, and sends every key press to one shared DialingListner. The constructor stores
 * the requested size and calls start, which must run createGUI before addListeners because the
 * listeners attach to the buttons createGUI creates. The key buttons are public fields, so other
 * code can reach them. changeStatus enables or disables all twelve keys together. Each key's
 * action command equals its label, so the single listener can tell the keys apart.
 */
package com.weldazo.telephony.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class DiallingPad extends JPanel {
    /**
     * Requested pad size, reused for this panel's own size, for each row's maximum width and for
     * the main panel's bounds.
     */
    private int m_nwidth = 0;
    private int m_nheight = 0;

    private JPanel m_mainPanel = null;
    private JPanel m_btnPanel1 = null;
    private JPanel m_btnPanel2 = null;
    private JPanel m_btnPanel3 = null;
    private JPanel m_btnPanel4 = null;

    /**
     * Public so that other code can reach the keys; they stay null until createGUI runs, which the
     * constructor triggers through start.
     */
    public TelephonyRoundButton m_btn1 = null;
    public TelephonyRoundButton m_btn2 = null;
    public TelephonyRoundButton m_btn3 = null;
    public TelephonyRoundButton m_btn4 = null;
    public TelephonyRoundButton m_btn5 = null;
    public TelephonyRoundButton m_btn6 = null;
    public TelephonyRoundButton m_btn7 = null;
    public TelephonyRoundButton m_btn8 = null;
    public TelephonyRoundButton m_btn9 = null;
    public TelephonyRoundButton m_btnStar = null;
    public TelephonyRoundButton m_btn0 = null;
    public TelephonyRoundButton m_btnHash = null;

    /**
     * Builds the whole pad at once, so every button field is non-null when construction returns.
     */
    public DiallingPad(int nwidth, int nheight) {
        this.m_nwidth = nwidth;
        this.m_nheight = nheight;
        start();
    }

    private void createGUI() {
        setSize(m_nwidth, m_nheight);
        //Create Panels for horzontal alignment
        m_btnPanel1 = new JPanel();
        // A row may stretch to the full pad width but never grows taller than 50 px; the glue
        // added later keeps its three keys centred within that width.
        m_btnPanel1.setMaximumSize(new Dimension(m_nwidth, 50));
        m_btnPanel1.setBackground(Color.WHITE);
        m_btnPanel1.setLayout(new BoxLayout(m_btnPanel1, BoxLayout.X_AXIS));

        m_btnPanel2 = new JPanel();
        m_btnPanel2.setMaximumSize(new Dimension(m_nwidth, 50));
        m_btnPanel2.setBackground(Color.WHITE);
        m_btnPanel2.setLayout(new BoxLayout(m_btnPanel2, BoxLayout.X_AXIS));

        m_btnPanel3 = new JPanel();
        m_btnPanel3.setMaximumSize(new Dimension(m_nwidth, 50));
        m_btnPanel3.setBackground(Color.WHITE);
        m_btnPanel3.setLayout(new BoxLayout(m_btnPanel3, BoxLayout.X_AXIS));

        m_btnPanel4 = new JPanel();
        m_btnPanel4.setMaximumSize(new Dimension(m_nwidth, 50));
        m_btnPanel4.setBackground(Color.WHITE);
        m_btnPanel4.setLayout(new BoxLayout(m_btnPanel4, BoxLayout.X_AXIS));

        //Create Buttons for screen
        m_btn1 = new TelephonyRoundButton("1");
        m_btn2 = new TelephonyRoundButton("2");
        m_btn3 = new TelephonyRoundButton("3");
        m_btn4 = new TelephonyRoundButton("4");
        m_btn5 = new TelephonyRoundButton("5");
        m_btn6 = new TelephonyRoundButton("6");
        m_btn7 = new TelephonyRoundButton("7");
        m_btn8 = new TelephonyRoundButton("8");
        m_btn9 = new TelephonyRoundButton("9");
        m_btn0 = new TelephonyRoundButton("0");
        m_btnStar = new TelephonyRoundButton("*");
        m_btnHash = new TelephonyRoundButton("#");

        //Set button sizes and action commands
        m_btn1.setMaximumSize(new Dimension(40, 40));
        m_btn1.setPreferredSize(new Dimension(40, 40));
        // The action command matches the label, so the shared listener reads which key was pressed
        // straight from the event.
        m_btn1.setActionCommand("1");

        m_btn2.setMaximumSize(new Dimension(40, 40));
        m_btn2.setPreferredSize(new Dimension(40, 40));
        m_btn2.setActionCommand("2");

        m_btn3.setMaximumSize(new Dimension(40, 40));
        m_btn3.setPreferredSize(new Dimension(40, 40));
        m_btn3.setActionCommand("3");

        m_btn4.setMaximumSize(new Dimension(40, 40));
        m_btn4.setPreferredSize(new Dimension(40, 40));
        m_btn4.setActionCommand("4");

        m_btn5.setMaximumSize(new Dimension(40, 40));
        m_btn5.setPreferredSize(new Dimension(40, 40));
        m_btn5.setActionCommand("5");

        m_btn6.setMaximumSize(new Dimension(40, 40));
        m_btn6.setPreferredSize(new Dimension(40, 40));
        m_btn6.setActionCommand("6");

        m_btn7.setMaximumSize(new Dimension(40, 40));
        m_btn7.setPreferredSize(new Dimension(40, 40));
        m_btn7.setActionCommand("7");

        m_btn8.setMaximumSize(new Dimension(40, 40));
        m_btn8.setPreferredSize(new Dimension(40, 40));
        m_btn8.setActionCommand("8");

        m_btn9.setMaximumSize(new Dimension(40, 40));
        m_btn9.setPreferredSize(new Dimension(40, 40));
        m_btn9.setActionCommand("9");

        m_btn0.setMaximumSize(new Dimension(40, 40));
        m_btn0.setPreferredSize(new Dimension(40, 40));
        m_btn0.setActionCommand("0");

        m_btnStar.setMaximumSize(new Dimension(40, 40));
        m_btnStar.setPreferredSize(new Dimension(40, 40));
        m_btnStar.setActionCommand("*");

        m_btnHash.setMaximumSize(new Dimension(40, 40));
        m_btnHash.setPreferredSize(new Dimension(40, 40));
        m_btnHash.setActionCommand("#");

        //Put buttons in panels
        m_btnPanel1.add(Box.createHorizontalGlue());
        m_btnPanel1.add(m_btn1);
        m_btnPanel1.add(Box.createHorizontalStrut(14));
        m_btnPanel1.add(m_btn2);
        m_btnPanel1.add(Box.createHorizontalStrut(14));
        m_btnPanel1.add(m_btn3);
        m_btnPanel1.add(Box.createHorizontalGlue());

        m_btnPanel2.add(Box.createHorizontalGlue());
        m_btnPanel2.add(m_btn4);
        m_btnPanel2.add(Box.createHorizontalStrut(14));
        m_btnPanel2.add(m_btn5);
        m_btnPanel2.add(Box.createHorizontalStrut(14));
        m_btnPanel2.add(m_btn6);
        m_btnPanel2.add(Box.createHorizontalGlue());

        m_btnPanel3.add(Box.createHorizontalGlue());
        m_btnPanel3.add(m_btn7);
        m_btnPanel3.add(Box.createHorizontalStrut(14));
        m_btnPanel3.add(m_btn8);
        m_btnPanel3.add(Box.createHorizontalStrut(14));
        m_btnPanel3.add(m_btn9);
        m_btnPanel3.add(Box.createHorizontalGlue());

        m_btnPanel4.add(Box.createHorizontalGlue());
        m_btnPanel4.add(m_btnStar);
        m_btnPanel4.add(Box.createHorizontalStrut(14));
        m_btnPanel4.add(m_btn0);
        m_btnPanel4.add(Box.createHorizontalStrut(14));
        m_btnPanel4.add(m_btnHash);
        m_btnPanel4.add(Box.createHorizontalGlue());

        m_mainPanel = new JPanel();
        m_mainPanel.setMaximumSize(new Dimension(m_nwidth, m_nheight));
        // The pad itself uses a null layout, so the main panel is placed only by these bounds;
        // without setBounds it would keep a zero size and not appear.
        m_mainPanel.setBounds(0, 0, m_nwidth, m_nheight);
        m_mainPanel.setLayout(new BoxLayout(m_mainPanel, javax.swing.BoxLayout.
                                            Y_AXIS));
        m_mainPanel.setBackground(Color.WHITE);
        // This adds a 10 px top margin, then 1 px gaps between rows; the trailing glue takes any
        // leftover height, so the rows stay packed at the top.
        m_mainPanel.add(Box.createVerticalStrut(10));
        m_mainPanel.add(m_btnPanel1);
        m_mainPanel.add(Box.createVerticalStrut(1));
        m_mainPanel.add(m_btnPanel2);
        m_mainPanel.add(Box.createVerticalStrut(1));
        m_mainPanel.add(m_btnPanel3);
        m_mainPanel.add(Box.createVerticalStrut(1));
        m_mainPanel.add(m_btnPanel4);
        m_mainPanel.add(Box.createGlue());

        setLayout(null);
        add(m_mainPanel);
    }

    /**
     * The constructor calls this. A further call would build a fresh set of buttons, repoint the
     * public fields at them and add a second main panel to this pad.
     */
    public void start() {
        createGUI();
        addListeners();
    }

    private void addListeners() {
        // A single listener instance serves all twelve keys and tells them apart only by the
        // action command set in createGUI.
        DialingListner listener = new DialingListner();
        m_btn1.addActionListener(listener);
        m_btn2.addActionListener(listener);
        m_btn3.addActionListener(listener);
        m_btn4.addActionListener(listener);
        m_btn5.addActionListener(listener);
        m_btn6.addActionListener(listener);
        m_btn7.addActionListener(listener);
        m_btn8.addActionListener(listener);
        m_btn9.addActionListener(listener);
        m_btn0.addActionListener(listener);
        m_btnStar.addActionListener(listener);
        m_btnHash.addActionListener(listener);
    }

    /**
     * Passing true enables every key and false disables every key. The method relies on the
     * buttons that were created during construction.
     */
    public void changeStatus(boolean utStatus) {
        m_btn1.setEnabled(utStatus);
        m_btn2.setEnabled(utStatus);
        m_btn3.setEnabled(utStatus);
        m_btn4.setEnabled(utStatus);
        m_btn5.setEnabled(utStatus);
        m_btn6.setEnabled(utStatus);
        m_btn7.setEnabled(utStatus);
        m_btn8.setEnabled(utStatus);
        m_btn9.setEnabled(utStatus);
        m_btn0.setEnabled(utStatus);
        m_btnStar.setEnabled(utStatus);
        m_btnHash.setEnabled(utStatus);
    }
}
