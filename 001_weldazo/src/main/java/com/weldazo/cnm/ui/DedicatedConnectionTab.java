/*
 * Builds and runs a modal dialog for setting up a "Dedicated" connection. The user picks one of
 * six icon images, gives it a label of at most 15 characters, and chooses an application template
 * from TFTManager, a desired rate, a minimum rate and error correction. createGUI builds every
 * control, and the two edit constructors then call refresh to load an existing ConnectionInfo into
 * them. getDedicatedInfo reads the controls back into a new ConnectionInfo. Icon clicks go to
 * DedicatedIconListener, which records the chosen button through setLastAccessedBtn, and the four
 * bottom buttons go to DedicatedConnectionListener by action command.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.service.TFTManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class enable dedicated connection net configuration in connection area.
 *
 */

public class DedicatedConnectionTab extends JDialog
{
     private JPanel m_iconPanel;

    private JPanel m_connButtonPanel;

    private JPanel m_imagePanel;

    JLabel m_imageLabel;

    JLabel m_iconLabel;

    JTextField m_iconLabelTextField;

    private JPanel m_applicationTFTPanel;

    private JTextArea m_appnTFTTextArea;

    private JComboBox m_TFTComboBox;

    private JPanel m_streamingServicePanel;

    private JLabel m_desRateLabel;

    private JComboBox m_desRateComboBox;

    private JLabel m_minRateLabel;

    private JComboBox m_minRateComboBox;

    private JCheckBox m_errorCorrCheckBox;

    private JPanel m_bottomPanel;

    private JButton m_helpButton;

    JButton m_okButton;

    private JButton m_cancelButton;

    JButton m_applyButton;

    /**
     * Icon image paths in display order, rebuilt by getIconList; index i here matches button i in
     * s_stBtnList.
     */
    public List m_iconList;

    /**
     * Id and order stay 0 for a new connection, because only refresh and getDedicatedInfo ever
     * assign them from a ConnectionInfo.
     */
    private int m_nConnOrder;
    
    private int m_nConnId;

    /**
     * Index into s_stBtnList of the icon that refresh found for the loaded connection;
     * showSelectedIcon reads it.
     */
    private int s_stnSelectedIconIndex;

    private String m_strSelectedIconTitle;

    /**
     * Icon buttons in the same order as m_iconList, filled by fillConnButtonPanel, so one index
     * selects both a path and its button.
     */
    public List s_stBtnList;

    public String m_lastAccessedConnIconPath;

    /**
     * Currently selected icon button; set by showSelectedIcon or by DedicatedIconListener, and
     * read by getDedicatedInfo for the icon path.
     */
    ConnIconButton m_lastAccessedButton;

    private DedicatedIconListener m_dedicatedIconListener;

    private DedicatedConnectionListener m_dedicatedConnectionListener;

    private ConnectionPanel m_connPanel;

    private JPanel m_parentPanel;

    private JLabel m_titleLabel;

    private TFTManager tftm;

    /**
     * Connection loaded by refresh; it stays null for a new connection, so getDedicatedInfo then
     * keeps the id and order at 0.
     */
    public ConnectionInfo m_connInfo = null;

    private ConnectionOptionPopUp m_connPOPUP;

    /**
     * Display strings for this screen keyed by names such as "title", "ok" or "Maximum_allowed";
     * every label, border title and message below reads from it.
     */
    Map m_connectionMap;

    /**
     * Copied from the loaded connection's icon visibility and passed on to each ConnectionInfo
     * built by getDedicatedInfo.
     */
    private boolean m_bIsVisible = true;

    private final Font m_t2Font = ConstantClass.T2FONT;

    /**
     * True only for dialogs opened through the ConnectionTab constructor.
     */
    public boolean isEditable = false;

    /**
     * Opens an empty dialog for a new connection; OK and Apply stay disabled until an icon is
     * chosen and given a non-empty label. Because the dialog is modal, setVisible(true) returns
     * only after it is closed.
     */
    public DedicatedConnectionTab(ConnectionPanel connPanel,ConnectionOptionPopUp connPOPUP)
    {
        super(connPOPUP.getConnectionOptionPopUpDialog());
        m_connPanel = connPanel;
        m_connPOPUP = connPOPUP;
        createGUI();
        setModal(true);
        setVisible(true);
    }

    /**
     * Opens the dialog to edit an existing connection: the label field and the OK and Apply
     * buttons are enabled up front, then refresh fills the controls before the modal dialog
     * blocks.
     */
    public DedicatedConnectionTab(ConnectionInfo connInfo, ConnectionTab connTab)
    {
        super(connTab.getConnectionTabDialog());
        m_connPanel = connTab.getConnectionPanel();
        isEditable = true;
        createGUI();
        m_iconLabel.setEnabled(true);
        m_iconLabelTextField.setEnabled(true);
        m_applyButton.setEnabled(true);
        m_okButton.setEnabled(true);
        m_bIsVisible = connInfo.isIconVisible();
        refresh(connInfo);
        setModal(true);
        setVisible(true);
    }

    /**
     * Same editing path, but parented to the LaunchPad frame; m_connPanel is left unset here, so
     * getConnectionPanel returns null.
     */
    public DedicatedConnectionTab(ConnectionInfo connInfo)
    {
        super(LaunchPad.getLaunchPadFrame());
        createGUI();
        m_iconLabel.setEnabled(true);
        m_iconLabelTextField.setEnabled(true);
        m_applyButton.setEnabled(true);
        m_okButton.setEnabled(true);
        m_bIsVisible = connInfo.isIconVisible();
        refresh(connInfo);
        setModal(true);
        setVisible(true);
    }

    /**
     * Builds the four stacked sections (icon chooser, application template, streaming service,
     * buttons) into m_parentPanel. It must run before refresh, which relies on m_iconList and
     * s_stBtnList being filled.
     */
    public void createGUI()
    {
        try
        {
            // Loads the text map first, because every following control takes its caption from
            // m_connectionMap.
            new ScreenResourceManager();
            m_connectionMap = ScreenResourceManager
                    .getScreenElements("DedicatedConnectionTab");
        } catch (IOException e)
        {
            MessageHandler.displayMessage("MMI_9005");
        }
        s_stBtnList = new ArrayList();
        // Both listeners keep this dialog so they can reach its fields and change them.
        m_dedicatedIconListener = new DedicatedIconListener(this);
        m_dedicatedConnectionListener = new DedicatedConnectionListener(this);
        Container c = getContentPane();
        m_parentPanel = new JPanel();
        m_parentPanel.setPreferredSize(new Dimension(430, 540));
        m_parentPanel.setMaximumSize(new Dimension(430, 540));

        BoxLayout boxLayoutParentPanel = new BoxLayout(m_parentPanel,
                BoxLayout.Y_AXIS);

        m_iconPanel = new JPanel();
        m_iconPanel.setPreferredSize(new Dimension(420, 260));
        m_iconPanel.setMaximumSize(new Dimension(420, 260));
        EtchedBorder etchBorder = new EtchedBorder();
        TitledBorder titleBorder = new TitledBorder(etchBorder, (String)m_connectionMap.get("icon"),
                TitledBorder.LEFT, TitledBorder.TOP,m_t2Font);
        m_iconPanel.setBorder(titleBorder);
        BoxLayout boxLayoutIconPanel = new BoxLayout(m_iconPanel,
                BoxLayout.Y_AXIS);
        m_parentPanel.add(m_iconPanel);

        m_titleLabel = new JLabel((String)m_connectionMap.get("titleLabel"));
        m_titleLabel.setPreferredSize(new Dimension(400, 15));
        m_titleLabel.setMaximumSize(new Dimension(400, 15));
        m_iconPanel.add(m_titleLabel);
        m_titleLabel.setFont(m_t2Font);
        m_connButtonPanel = new JPanel();
        JScrollPane scrollPane = new JScrollPane(m_connButtonPanel);
        scrollPane.setPreferredSize(new Dimension(400, 100));
        scrollPane.setMaximumSize(new Dimension(400, 100));
        BoxLayout boxLayoutConnButtonPanel = new BoxLayout(m_connButtonPanel,
                BoxLayout.X_AXIS);
        m_connButtonPanel.setBackground(Color.white);
        m_iconPanel.add(scrollPane);
        // Needs m_connButtonPanel and s_stBtnList created first; it also fills m_iconList through
        // getIconList.
        fillConnButtonPanel();
        m_imagePanel = new JPanel();
        m_imagePanel.setPreferredSize(new Dimension(400, 100));
        m_imagePanel.setMaximumSize(new Dimension(400, 100));
        BoxLayout boxLayoutImagePanel = new BoxLayout(m_imagePanel,
                BoxLayout.X_AXIS);
        m_iconPanel.add(m_imagePanel);

        m_imageLabel = new JLabel("");
        m_imageLabel.setPreferredSize(new Dimension(80, 90));
        m_imageLabel.setMaximumSize(new Dimension(80, 90));
        m_imagePanel.add(m_imageLabel);
        m_imageLabel.setBorder(new RoundedBorder());

        m_iconLabel = new JLabel((String)m_connectionMap.get("Icon_label"));
        m_iconLabel.setPreferredSize(new Dimension (120,25));
        m_iconLabel.setMaximumSize(new Dimension (120,25));
        m_iconLabel.setEnabled(false);
        m_imagePanel.add(m_iconLabel);
        m_iconLabel.setFont(m_t2Font);

        m_iconLabelTextField = new JTextField("");
        m_iconLabelTextField.setPreferredSize(new Dimension(140, 25));
        m_iconLabelTextField.setMaximumSize(new Dimension(140, 25));
        m_iconLabelTextField.setFont(m_t2Font);
        m_iconLabelTextField.setEnabled(false);
        m_imagePanel.add(m_iconLabelTextField);
        m_iconLabelTextField.addKeyListener(new KeyAdapter()
        {
            // Mirrors the typed text onto the selected icon button and allows OK and Apply only
            // while the label is non-empty.
            public void keyReleased(KeyEvent ke)
            {
                String str = m_iconLabelTextField.getText();
                m_lastAccessedButton.setText(str);

                if (m_iconLabelTextField.getText().equals(""))
                {
                    m_applyButton.setEnabled(false);
                    m_okButton.setEnabled(false);
                } else
                {
                    m_applyButton.setEnabled(true);
                    m_okButton.setEnabled(true);
                }
            }

            // When the field already holds more than 15 characters at a key press, shows the limit
            // message and cuts the text back to its first 15 characters.
            public void keyPressed(KeyEvent evt)
            {

                String text = m_iconLabelTextField.getText();
                if (text.length() > 15)
                {
                    ImageIcon icon = new ImageIcon(
                            "com/weldazo/startup/resource/images/Info.gif");
                    JOptionPane.showMessageDialog(DedicatedConnectionTab.this,
                            (String)m_connectionMap.get("Maximum_allowed"), (String)m_connectionMap.get("information"),
                            JOptionPane.INFORMATION_MESSAGE, icon);
                    m_iconLabelTextField.setText(text.substring(0, 15));
                }

            }
        });

        m_applicationTFTPanel = new JPanel();
        m_applicationTFTPanel.setPreferredSize(new Dimension(420, 100));
        m_applicationTFTPanel.setMaximumSize(new Dimension(420, 100));
        EtchedBorder m_etchBorder = new EtchedBorder();
        TitledBorder m_titleBorder = new TitledBorder(m_etchBorder,(String)m_connectionMap.get("Application_Template"),
                TitledBorder.LEFT, TitledBorder.TOP,m_t2Font);
        m_applicationTFTPanel.setBorder(m_titleBorder);
        BoxLayout boxLayoutApplicationTFTPanel = new BoxLayout(
                m_applicationTFTPanel, BoxLayout.X_AXIS);
        m_parentPanel.add(m_applicationTFTPanel);

        // Read-only and given the panel's background, so this text area serves as a wrapped
        // caption next to the template combo box.
        m_appnTFTTextArea =new JTextArea((String)m_connectionMap.get("appTextArea"),2,2);
        m_appnTFTTextArea.setPreferredSize(new Dimension(245, 25));
        m_appnTFTTextArea.setMaximumSize(new Dimension(245, 25));
        m_appnTFTTextArea.setLineWrap(true);
        m_applicationTFTPanel.add(m_appnTFTTextArea);
        Color color = m_applicationTFTPanel.getBackground();
        m_appnTFTTextArea.setBackground(color);
        m_appnTFTTextArea.setEditable(false);
        m_appnTFTTextArea.setWrapStyleWord(true);
        m_appnTFTTextArea.setFont(m_t2Font);

        m_TFTComboBox = new JComboBox();
        m_TFTComboBox.setPreferredSize(new Dimension(130, 25));
        m_TFTComboBox.setMaximumSize(new Dimension(130, 25));
        m_applicationTFTPanel.add(m_TFTComboBox);
        // Fills the template choices from TFTManager; on an IOException an error message is shown
        // and the combo box stays empty.
        addTFT();
        m_TFTComboBox.setFont(m_t2Font);

        m_streamingServicePanel = new JPanel();
        m_streamingServicePanel.setPreferredSize(new Dimension(420, 100));
        m_streamingServicePanel.setMaximumSize(new Dimension(420, 100));
        EtchedBorder m_etBorder = new EtchedBorder();
        TitledBorder m_title = new TitledBorder(m_etBorder, (String)m_connectionMap.get("streaming_service"),
                TitledBorder.LEFT, TitledBorder.TOP,m_t2Font);
        m_streamingServicePanel.setBorder(m_title);
        m_streamingServicePanel.setLayout(new FlowLayout());
        m_parentPanel.add(m_streamingServicePanel);

        m_desRateLabel = new JLabel((String)m_connectionMap.get("Desired_Rate"));
        m_desRateLabel.setPreferredSize(new Dimension(100, 25));
        m_desRateLabel.setMaximumSize(new Dimension(100, 25));
        m_desRateLabel.setFont(m_t2Font);
        m_streamingServicePanel.add(m_desRateLabel);

        m_desRateComboBox = new JComboBox();
        m_desRateComboBox.setPreferredSize(new Dimension(70, 25));
        m_desRateComboBox.setMaximumSize(new Dimension(70, 25));
        m_streamingServicePanel.add(m_desRateComboBox);
        // Rates are stored with a trailing "k"; getDedicatedInfo strips it and refresh adds it
        // back, so any new entry must keep this form.
        m_desRateComboBox.addItem("32k");
        m_desRateComboBox.addItem("64k");
        m_desRateComboBox.addItem("128k");
        m_desRateComboBox.addItem("256k");

        m_minRateLabel = new JLabel((String)m_connectionMap.get("Minimum_Rate"));
        m_minRateLabel.setPreferredSize(new Dimension(100, 25));
        m_minRateLabel.setMaximumSize(new Dimension(100, 25));
        m_minRateLabel.setFont(m_t2Font);
        m_streamingServicePanel.add(m_minRateLabel);

        m_minRateComboBox = new JComboBox();
        m_minRateComboBox.setPreferredSize(new Dimension(70, 25));
        m_minRateComboBox.setMaximumSize(new Dimension(70, 25));
        m_streamingServicePanel.add(m_minRateComboBox);
        m_minRateComboBox.addItem("32k");
        m_minRateComboBox.addItem("64k");
        m_minRateComboBox.addItem("128k");
        m_minRateComboBox.addItem("256k");

        m_errorCorrCheckBox = new JCheckBox((String)m_connectionMap.get("error_correction"));
        m_errorCorrCheckBox.setPreferredSize(new Dimension(380, 25));
        m_errorCorrCheckBox.setMaximumSize(new Dimension(380, 25));
        m_errorCorrCheckBox.setFont(m_t2Font);
        m_streamingServicePanel.add(m_errorCorrCheckBox);

        m_bottomPanel = new JPanel();
        m_bottomPanel.setPreferredSize(new Dimension(400, 50));
        m_bottomPanel.setMaximumSize(new Dimension(400, 50));
        BoxLayout boxLayoutbottomPanel = new BoxLayout(m_bottomPanel,
                BoxLayout.X_AXIS);
        m_parentPanel.add(m_bottomPanel);

        m_helpButton = new JButton((String)m_connectionMap.get("help"));
        m_helpButton.setPreferredSize(new Dimension(80, 30));
        m_helpButton.setMaximumSize(new Dimension(80, 30));
        m_bottomPanel.add(m_helpButton);
        m_helpButton.setActionCommand("help");
        m_helpButton.setFont(m_t2Font);
        m_helpButton.addActionListener(m_dedicatedConnectionListener);

        m_okButton = new JButton((String)m_connectionMap.get("ok"));
        m_okButton.setPreferredSize(new Dimension(80, 30));
        m_okButton.setMaximumSize(new Dimension(80, 30));
        m_bottomPanel.add(m_okButton);
        // Disabled until a label exists; the key listener and DedicatedIconListener switch it on
        // and off.
        m_okButton.setEnabled(false);
        m_okButton.setActionCommand("ok");
        m_okButton.setFont(m_t2Font);
        m_okButton.addActionListener(m_dedicatedConnectionListener);

        m_cancelButton = new JButton((String)m_connectionMap.get("cancel"));
        m_cancelButton.setPreferredSize(new Dimension(80, 30));
        m_cancelButton.setMaximumSize(new Dimension(80, 30));
        m_bottomPanel.add(m_cancelButton);
        m_cancelButton.setActionCommand("cancel");
        m_cancelButton.setFont(m_t2Font);
        m_cancelButton.addActionListener(m_dedicatedConnectionListener);

        m_applyButton = new JButton((String)m_connectionMap.get("apply"));
        m_applyButton.setPreferredSize(new Dimension(80, 30));
        m_applyButton.setMaximumSize(new Dimension(80, 30));
        m_bottomPanel.add(m_applyButton);
        m_applyButton.setEnabled(false);
        m_applyButton.setActionCommand("apply");
        m_applyButton.setFont(m_t2Font);
        m_applyButton.addActionListener(m_dedicatedConnectionListener);

        c.add(m_parentPanel);

        setTitle((String)m_connectionMap.get("title"));
        setFont(m_t2Font);
        setSize(450, 560);
        setResizable(false);
//set the location of the dialog
        setLocation(this);
    }

// Fills the combo box with the available TFTs
    private void addTFT()
    {
        tftm = new TFTManager();
        try
        {
            // The returned list is cast to Vector and wrapped in a new model, which replaces
            // whatever the combo box held before.
            Vector v = (Vector) tftm.getAllTFTS();
            DefaultComboBoxModel dcbm = new DefaultComboBoxModel(v);
            m_TFTComboBox.removeAllItems();
            m_TFTComboBox.setModel(dcbm);
        } catch (IOException ioe)
        {
            MessageHandler.displayMessage("MMI_9005");
        }
    }

// Creates connection info object
    public ConnectionInfo getDedicatedInfo()
    {
        // Builds a ConnectionInfo from the controls, typed "connection" with quality "Dedicated";
        // it needs an icon button to be selected first.
        String connType = "connection";
        String connQOS = "Dedicated";
        String iconLabel = m_iconLabelTextField.getText();
        String iconPath = m_lastAccessedButton.getIconPath();
        String applicationTFT = (String) m_TFTComboBox.getSelectedItem();
        String desiredRate = (String) m_desRateComboBox.getSelectedItem();
        // Cuts the rate at its "k": "128k" has the "k" at index 3, so the stored value is "128".
        desiredRate = desiredRate.substring(0, desiredRate.indexOf("k"));
        String minimumRate = (String) m_minRateComboBox.getSelectedItem();
        minimumRate = minimumRate.substring(0, minimumRate.indexOf("k"));
        boolean errorCorrection = m_errorCorrCheckBox.isSelected();

        // When editing, the loaded connection's id and order are carried over so the result refers
        // to the same connection.
        if (m_connInfo != null)
        {
            m_nConnId = m_connInfo.getConnectionId();
            m_nConnOrder = m_connInfo.getConnectionOrder();
        }

        ConnectionInfo conInfo = new ConnectionInfo(connType, connQOS, m_nConnId,m_nConnOrder,
                iconLabel, iconPath, applicationTFT, desiredRate, minimumRate,errorCorrection);
        conInfo.setVisible(m_bIsVisible);
        return conInfo;
    }

    public List getIconList()
    {
        // Each call builds a fresh list of the six dedicated icon paths and stores it in
        // m_iconList, replacing any earlier list.
        m_iconList = new ArrayList();
        m_iconList.add("com/weldazo/cnm/resource/dedicatedIconImages/FTP_avail.gif");
        m_iconList.add("com/weldazo/cnm/resource/dedicatedIconImages/IM_avail.gif");
        m_iconList.add("com/weldazo/cnm/resource/dedicatedIconImages/Mail_avail.gif");
        m_iconList.add("com/weldazo/cnm/resource/dedicatedIconImages/Meet_avail.gif");
        m_iconList.add("com/weldazo/cnm/resource/dedicatedIconImages/Vid_avail.gif");
        m_iconList.add("com/weldazo/cnm/resource/dedicatedIconImages/Web_avail.gif");
        return m_iconList;
    }

// create a button for each icon and attach the icon listener to it
    public void fillConnButtonPanel()
    {
        List connButtonList = this.getIconList();
        // Adds one button per path, in list order, keeping the index match between m_iconList and
        // s_stBtnList.
        for (int i = 0; i < connButtonList.size(); i++)
        {
            ConnIconButton m_iconButton = new ConnIconButton((String) connButtonList.get(i));
            m_iconButton.addActionListener(m_dedicatedIconListener);
            m_connButtonPanel.add(m_iconButton);
            s_stBtnList.add(m_iconButton);
        }
    }

// show the given connection info in the dialog
    public void refresh(ConnectionInfo connInfo)
    {
        // Loads a connection into the controls: it finds the stored icon path in m_iconList,
        // remembers its index and label, then selects that icon and the saved template, rates and
        // error-correction setting.
        m_connInfo = connInfo;
        m_nConnId = connInfo.getConnectionId();
        m_nConnOrder = connInfo.getConnectionOrder();

        // Compares each known icon path with the stored one; on a match, that index and the
        // connection's label become the selection.
        for (int i = 0; i < m_iconList.size(); i++)
        {
            if (((String) m_iconList.get(i)).equals(connInfo.getIconPath()))
            {
                s_stnSelectedIconIndex = i;
                m_strSelectedIconTitle = connInfo.getIconLabel();
            }
        }

        if (s_stnSelectedIconIndex == -1)
        {
            m_iconList.add(connInfo.getIconPath());
            s_stnSelectedIconIndex = m_iconList.size() + 1;
        }

        // Runs before the other fields are set, so the icon button, preview and label field
        // already show the stored selection.
        showSelectedIcon();

        m_iconLabelTextField.setText(connInfo.getIconLabel());

        // A template name that is not in the combo box's list leaves the current selection as it
        // is, because the box is not editable.
        m_TFTComboBox.setSelectedItem(connInfo.getTFTName());

        String desRate = connInfo.getDesiredRate();
        desRate = desRate + "k";
        // Adds back the suffix that getDedicatedInfo removed, so "64" selects "64k".
        m_desRateComboBox.setSelectedItem(desRate);

        String minRate = connInfo.getMinimumRate();
        minRate = minRate + "k";
        m_minRateComboBox.setSelectedItem(minRate);

        m_errorCorrCheckBox.setSelected(connInfo.getErrorCorrection());

    }

// To display selected icon
    private void showSelectedIcon()
    {
        // Marks the button at s_stnSelectedIconIndex as selected: it gets the rounded border and
        // the label, and it supplies the preview image and m_lastAccessedConnIconPath.
        m_lastAccessedButton = (ConnIconButton) s_stBtnList
                .get(s_stnSelectedIconIndex);
        m_lastAccessedButton.setBorder(new RoundedBorder());
        m_lastAccessedButton.setText(m_strSelectedIconTitle);
        m_lastAccessedConnIconPath = m_lastAccessedButton.getIconPath();
        m_iconLabelTextField.setText(m_strSelectedIconTitle);
        m_imageLabel.setIcon(new ImageIcon(m_lastAccessedButton
                .getIconPath()));
    }

//Centers the given dialog on the screen
    public void setLocation(JDialog dialog)
    {
        // Centers the dialog on the screen; for a 1920x1080 screen and a 450x560 dialog it is
        // placed at (735, 260).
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

    /**
     * Called by DedicatedIconListener, so the next click can clear this button's border and
     * getDedicatedInfo reads this button's icon path.
     */
    public void setLastAccessedBtn(ConnIconButton iconButton)
    {
        m_lastAccessedButton = iconButton;
    }

    public JButton getLastAccessedBtn()
    {
        return m_lastAccessedButton;
    }

    public ConnectionPanel getConnectionPanel()
    {
        return m_connPanel;
    }
}
