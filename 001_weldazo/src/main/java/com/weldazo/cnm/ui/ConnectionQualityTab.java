/*
 * A Swing tab for setting a connection's icon label and choosing between standard and streaming IP
 * service, with a streaming section for rate and error-correction settings. The constructor loads
 * display strings from the screen-element map under "PrimaryConnectionTab" and then builds the
 * components, so the map must be loaded before createGUI() reads it. After that, behaviour comes
 * from listeners that share the component fields. The icon text field turns the parent tab's Apply
 * and OK buttons on or off. The two radio buttons enable or disable the streaming controls and
 * change the preview image, and the desired-rate combo box changes the image to match the selected
 * rate.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class provides a method called createGUI() which initializes
 * the components in the panels of the ConnectionQualityTab. Also
 * contains several listeners which detect the events in this tab and
 * perform the operations accordingly.
 */
public class ConnectionQualityTab extends JPanel {

    /**
     * Outer container for the icon panel and the quality panel; it is the only child added to this
     * tab, at the end of createGUI().
     */
    private JPanel m_parentPanel;

    private JPanel m_iconPanel;

    private JPanel m_qualityPanel;

    private JPanel m_streamingPanel;

    /**
     * Preview image; the standard button, the streaming button and the desired-rate combo box each
     * replace its icon.
     */
    JLabel m_imageLabel;

    JLabel m_iconLabel;

    JLabel m_desRateLabel;

    JLabel m_minRateLabel;

    /**
     * Whether this holds any non-blank text decides whether the parent tab's Apply and OK buttons
     * are enabled; entries longer than 15 characters are cut back to 15.
     */
    JTextField m_iconLabelTextField;

    JRadioButton m_StdButton;

    JRadioButton m_streamingButton;

    /**
     * Holds the fixed rates "32k" to "256k"; the selected rate decides which rate image is shown
     * while streaming is chosen.
     */
    JComboBox m_desRateComboBox;

    /**
     * Same four rates as the desired-rate box, but it has no listener, so its selection never
     * affects the image.
     */
    JComboBox m_minRateComboBox;

    JCheckBox m_errorCorrCheckBox;

    /**
     * Owning tab; the key listener reaches directly into its m_applyButton and m_okButton fields.
     */
    PrimaryConnectionTab m_primaryConnectionTab;

    /**
     * Raw map from screen-element keys to display strings; every value read from it is cast to
     * String.
     */
    Map m_connectionMap;

    private final Font m_t2Font = ConstantClass.T2FONT;

    /**
     * Constructs the ConnectionQualityTab, loads its screen elements and
     * calls the createGUI() method.
     */
    public ConnectionQualityTab(PrimaryConnectionTab primaryConnectionTab) {
        // Get the Screen elements for PrimaryConnectionTab
        try {
            ScreenResourceManager connectionScreenManager = new ScreenResourceManager();
            m_connectionMap = connectionScreenManager
                    .getScreenElements("PrimaryConnectionTab");
        } catch (IOException e) {
            // Reports the load failure with a message code; m_connectionMap is left unassigned in
            // that case.
            MessageHandler.displayMessage("MMI_9005");
        }
        // The key listeners read this reference only when key events arrive, after construction
        // has finished.
        m_primaryConnectionTab = primaryConnectionTab;

        createGUI();
    }

    /**
     * This method which creates icon panel, icon label, icon text box. Quality
     * panel, Streaming panel, parameter label, parameter ComboBox and check box.
     */
    public void createGUI() {
        // Holds all the components in panels
        m_parentPanel = new JPanel();
        // Preferred and maximum sizes are set to the same 420x400, so layouts that respect maximum
        // size keep this panel at a fixed size.
        m_parentPanel.setPreferredSize(new Dimension(420, 400));
        m_parentPanel.setMaximumSize(new Dimension(420, 400));
        BoxLayout boxLayout = new BoxLayout(m_parentPanel, BoxLayout.Y_AXIS);

        // Icon panel, Image icon and icon label
        m_iconPanel = new JPanel();
        m_iconPanel.setPreferredSize(new Dimension(400, 130));
        m_iconPanel.setMaximumSize(new Dimension(400, 130));
        m_parentPanel.add(m_iconPanel);

        EtchedBorder etBorder = new EtchedBorder();
        TitledBorder title = new TitledBorder(etBorder,
                (String) m_connectionMap.get("icon"), TitledBorder.LEFT,
                TitledBorder.TOP, m_t2Font);
        m_iconPanel.setBorder(title);
        new BoxLayout(m_iconPanel, BoxLayout.X_AXIS);

        m_imageLabel = new JLabel(new ImageIcon(
                "com/weldazo/cnm/resource/dedicatedIconImages/Stand_avail.gif"));
        m_imageLabel.setPreferredSize(new Dimension(80, 90));
        m_imageLabel.setMaximumSize(new Dimension(80, 90));
        // The preview image is framed with a RoundedBorder instead of the etched borders used on
        // the panels.
        m_imageLabel.setBorder(new RoundedBorder());
        m_iconPanel.add(m_imageLabel);

        m_iconPanel.add(Box.createHorizontalStrut(20));

        m_iconLabel = new JLabel((String) m_connectionMap.get("Icon_label"));
        m_iconLabel.setPreferredSize(new Dimension(80, 20));
        m_iconLabel.setMaximumSize(new Dimension(80, 20));
        m_iconLabel.setFont(m_t2Font);
        m_iconPanel.add(m_iconLabel);

        m_iconLabelTextField = new JTextField("");
        m_iconLabelTextField.setFont(m_t2Font);
        m_iconLabelTextField.setPreferredSize(new Dimension(150, 25));
        m_iconLabelTextField.setMaximumSize(new Dimension(150, 25));
        m_iconPanel.add(m_iconLabelTextField);
        m_iconLabelTextField.addKeyListener(new KeyAdapter() {
            // keyReleased runs after the edit is in the field, so the check sees the current text;
            // whitespace-only text such as "  " counts as empty and disables both buttons.
            public void keyReleased(KeyEvent ke) {
                String contents = m_iconLabelTextField.getText();
                if (contents.trim().equals("")) {
                    m_primaryConnectionTab.m_applyButton.setEnabled(false);
                    m_primaryConnectionTab.m_okButton.setEnabled(false);
                } else {
                    m_primaryConnectionTab.m_applyButton.setEnabled(true);
                    m_primaryConnectionTab.m_okButton.setEnabled(true);
                }
            }

            // keyPressed sees the text as it was before the pressed key is inserted. A 16th
            // character therefore goes in, and the next key press shows the dialog and cuts the
            // text back to its first 15 characters.
            public void keyPressed(KeyEvent evt) {
                String str = m_iconLabelTextField.getText();
                if (str.length() > 15) {
                    ImageIcon icon = new ImageIcon(
                            "com/weldazo/startup/resource/images/Info.gif");
                    // The dialog is owned by the parent tab and takes its message and title from
                    // the "Maximum_allowed" and "information" map entries.
                    JOptionPane.showMessageDialog(m_primaryConnectionTab,
                            (String) m_connectionMap.get("Maximum_allowed"),
                            (String) m_connectionMap.get("information"),
                            JOptionPane.INFORMATION_MESSAGE, icon);
                    m_iconLabelTextField.setText(str.substring(0, 15));
                }
            }
        });

        // Quality Panel, Radio button
        m_qualityPanel = new JPanel();
        m_qualityPanel.setPreferredSize(new Dimension(400, 250));
        m_qualityPanel.setMaximumSize(new Dimension(400, 250));
        EtchedBorder etchBorder = new EtchedBorder();
        TitledBorder titleBorder = new TitledBorder(etchBorder,
                (String) m_connectionMap.get("IP_service"), TitledBorder.LEFT,
                TitledBorder.TOP, m_t2Font);
        m_qualityPanel.setBorder(titleBorder);
        BoxLayout boxLayout1 = new BoxLayout(m_qualityPanel, BoxLayout.Y_AXIS);

        m_parentPanel.add(m_qualityPanel);

        m_StdButton = new JRadioButton(
                (String) m_connectionMap.get("standard"));
        m_StdButton.setPreferredSize(new Dimension(370, 20));
        m_StdButton.setMaximumSize(new Dimension(370, 20));
        // Standard is the initial choice, which is why every streaming control below starts
        // disabled.
        m_StdButton.setSelected(true);
        m_StdButton.setFont(m_t2Font);
        m_qualityPanel.add(m_StdButton);
        m_qualityPanel.add(Box.createVerticalStrut(30));

        // Switching back to standard restores the standard image and disables all five streaming
        // controls; their chosen values are kept, not reset.
        m_StdButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_imageLabel.setIcon(new ImageIcon(
                        "com/weldazo/cnm/resource/dedicatedIconImages/Stand_avail.gif"));
                m_desRateLabel.setEnabled(false);
                m_desRateComboBox.setEnabled(false);
                m_minRateLabel.setEnabled(false);
                m_minRateComboBox.setEnabled(false);
                m_errorCorrCheckBox.setEnabled(false);
            }
        });

        m_streamingButton = new JRadioButton(
                (String) m_connectionMap.get("streaming"));
        m_streamingButton.setPreferredSize(new Dimension(377, 20));
        m_streamingButton.setMaximumSize(new Dimension(377, 20));
        m_qualityPanel.add(m_streamingButton);
        m_streamingButton.setFont(m_t2Font);

        // The group makes the two service buttons mutually exclusive.
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(m_StdButton);
        btnGroup.add(m_streamingButton);

        m_streamingPanel = new JPanel();
        m_streamingPanel.setPreferredSize(new Dimension(360, 150));
        m_streamingPanel.setMaximumSize(new Dimension(360, 150));
        m_qualityPanel.add(m_streamingPanel);
        EtchedBorder m_etchBorder = new EtchedBorder();
        TitledBorder m_titleBorder = new TitledBorder(m_etchBorder,
                (String) m_connectionMap.get("Streaming_Param"),
                TitledBorder.LEFT, TitledBorder.TOP, m_t2Font);

        m_streamingPanel.setBorder(m_titleBorder);
        // With no layout manager, each child is placed by its setBounds coordinates inside this
        // 360x150 panel.
        m_streamingPanel.setLayout(null);

        // Panel Label for Streaming Parameter
        m_desRateLabel = new JLabel(
                (String) m_connectionMap.get("Desired_Rate"));
        m_desRateLabel.setBounds(20, 35, 100, 20);
        m_streamingPanel.add(m_desRateLabel);
        m_desRateLabel.setEnabled(false);
        m_desRateLabel.setFont(m_t2Font);

        // Panel combo box for Streaming Parameter
        m_desRateComboBox = new JComboBox();
        m_desRateComboBox.setBounds(140, 35, 100, 20);
        m_streamingPanel.add(m_desRateComboBox);
        // These strings must match the equalsIgnoreCase checks in both rate listeners; an item
        // matching none of them would leave the image unchanged.
        m_desRateComboBox.addItem("32k");
        m_desRateComboBox.addItem("64k");
        m_desRateComboBox.addItem("128k");
        m_desRateComboBox.addItem("256k");
        m_desRateComboBox.setEnabled(false);
        // Runs on each selection change and maps the chosen rate to its image; for example,
        // choosing "128k" shows 128_avail.gif.
        m_desRateComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                String bitRate = (String) m_desRateComboBox.getSelectedItem();

                if (bitRate.equalsIgnoreCase("32k")) {
                    m_imageLabel.setIcon(new ImageIcon(
                            "com/weldazo/cnm/resource/dedicatedIconImages/32_avail.gif"));
                } else if (bitRate.equalsIgnoreCase("64k")) {
                    m_imageLabel.setIcon(new ImageIcon(
                            "com/weldazo/cnm/resource/dedicatedIconImages/64_avail.gif"));
                } else if (bitRate.equalsIgnoreCase("128k")) {
                    m_imageLabel
                            .setIcon(new ImageIcon(
                                    "com/weldazo/cnm/resource/dedicatedIconImages/128_avail.gif"));
                } else if (bitRate.equalsIgnoreCase("256k")) {
                    m_imageLabel.setIcon(new ImageIcon(
                            "com/weldazo/cnm/resource/dedicatedIconImages/256_avail.gif"));
                }
            }
        });

        // This listener uses m_minRateLabel, m_minRateComboBox and m_errorCorrCheckBox, which are
        // created further down; that works because it only runs on a click, after createGUI() has
        // returned.
        m_streamingButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The box was filled with four items, and the first added item becomes the
                // selection, so this starts as "32k" rather than null.
                String bitRate = (String) m_desRateComboBox.getSelectedItem();
                // Uses the same rate-to-image mapping as the combo box listener, so choosing
                // streaming at once shows the image for the current desired rate.
                if (bitRate.equalsIgnoreCase("32k")) {
                    m_imageLabel.setIcon(new ImageIcon(
                            "com/weldazo/cnm/resource/dedicatedIconImages/32_avail.gif"));
                } else if (bitRate.equalsIgnoreCase("64k")) {
                    m_imageLabel.setIcon(new ImageIcon(
                            "com/weldazo/cnm/resource/dedicatedIconImages/64_avail.gif"));
                } else if (bitRate.equalsIgnoreCase("128k")) {
                    m_imageLabel.setIcon(new ImageIcon(
                            "com/weldazo/cnm/resource/dedicatedIconImages/128_avail.gif"));
                } else if (bitRate.equalsIgnoreCase("256k")) {
                    m_imageLabel.setIcon(new ImageIcon(
                            "com/weldazo/cnm/resource/dedicatedIconImages/256_avail.gif"));
                }
                // Enables all five streaming controls, the reverse of what the standard button's
                // listener does.
                m_desRateLabel.setEnabled(true);
                m_desRateComboBox.setEnabled(true);
                m_minRateLabel.setEnabled(true);
                m_minRateComboBox.setEnabled(true);
                m_errorCorrCheckBox.setEnabled(true);
            }
        });

        m_minRateLabel = new JLabel(
                (String) m_connectionMap.get("Minimum_Rate"));
        m_minRateLabel.setBounds(20, 80, 100, 20);
        m_streamingPanel.add(m_minRateLabel);
        m_minRateLabel.setEnabled(false);
        m_minRateLabel.setFont(m_t2Font);

        m_minRateComboBox = new JComboBox();
        m_minRateComboBox.setBounds(140, 80, 100, 20);
        m_streamingPanel.add(m_minRateComboBox);
        m_minRateComboBox.addItem("32k");
        m_minRateComboBox.addItem("64k");
        m_minRateComboBox.addItem("128k");
        m_minRateComboBox.addItem("256k");
        m_minRateComboBox.setEnabled(false);

        m_errorCorrCheckBox = new JCheckBox(
                (String) m_connectionMap.get("Use_correction"));
        // Its x position of 10 sits slightly left of the two labels at 20, while the row at y=120
        // falls below the two rate rows at y=35 and y=80.
        m_errorCorrCheckBox.setBounds(10, 120, 175, 20);
        m_streamingPanel.add(m_errorCorrCheckBox);
        m_errorCorrCheckBox.setEnabled(false);
        m_errorCorrCheckBox.setFont(m_t2Font);

        // Adds the assembled parent panel to this tab using JPanel's default FlowLayout.
        add(m_parentPanel);

    } // End of createGUI()

}
