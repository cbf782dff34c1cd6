/*
 * Shows a modal dialog where the user picks one of three connection kinds before a connection is
 * created, with each radio button followed by a read-only description. All labels come from the
 * ConnectionOptionScreen resources. The OK, Cancel and Help buttons all send their action commands
 * to a ConnectionOptionPopUpListener. That listener reads the package-visible radio buttons to
 * find the chosen kind and uses the public dialog field to close the window. Everything is built
 * and shown from the constructor, so creating the object opens the dialog.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * This class is responsible to provide the Primary,VPN and Dedicated connection 
 * options to create the connections.
 */

public class ConnectionOptionPopUp
{
  
  private JPanel m_parentPanel;
  private JPanel m_bottomPanel;
  
  /**
   * These are package-visible so ConnectionOptionPopUpListener can check which option is selected.
   */
  JRadioButton m_VPNRadioButton;
  JRadioButton m_dedicatedRadioButton;
  JRadioButton m_connectionRadioButton;
  
  private JButton m_helpButton;
  private JButton m_okButton;
  private JButton m_cancelButton;
  
  private JLabel m_titleLabel;
  
  private JTextArea m_vpnTextArea;
  private JTextArea m_dedicatedTextArea;
  private JTextArea m_connectionTextArea;
  
  /**The dialog window of this popup*/
  public JDialog dialog;
  
  /**
   * Holds the label texts, keyed by names such as "titleLabel" and "ok"; every visible string in
   * createGUI is read from this map.
   */
  private Map m_connectionMap;

  /**The listener for this class*/
  private ConnectionOptionPopUpListener m_connOptionPopUpListener;
  
  /**The connection panel passed on to the listener*/  
  private ConnectionPanel m_connPanel;
  
  /**The ConnectionTab class object*/
  private ConnectionTab m_connTab;
  
  private final Font m_t3Font = ConstantClass.T2FONT;
  private final Font m_radioButtonFont = ConstantClass.T2FONT_BOLD;
  
  
  /**
   * The Constructor for the ConnectionOptionPopUp class
   * 
   * @param connPanel ConnectionPanel class object
   * @param connTab ConnectionTab class object whose dialog owns this popup
   */
  public ConnectionOptionPopUp(ConnectionPanel connPanel,ConnectionTab connTab)
                {
		try
		{
          ScreenResourceManager _manager = new ScreenResourceManager();
          m_connectionMap = _manager.getScreenElements("ConnectionOptionScreen");
   
		}catch (IOException exp)
				{
		  			// A loading failure is reported to the user through MessageHandler, and
		  			// construction then carries on.
		  			MessageHandler.displayMessage("MMI_9005");
				}

		m_connPanel = connPanel;
    m_connTab = connTab;
    
    // createGUI reads m_connPanel and m_connTab, so both must be assigned before it runs.
    createGUI();
    dialog.setModal(true);
    // For a modal dialog, setVisible(true) blocks until the dialog is hidden or disposed, so the
    // constructor returns only after the user has closed the window.
    dialog.setVisible(true);
  }
  
  /**
   * This method creates UI required for this class.
   */
  public void createGUI()
    {
	   // The listener is created first because each button registers it as soon as the button is
	   // built.
	   m_connOptionPopUpListener = new ConnectionOptionPopUpListener(this,m_connPanel);

     // The dialog is owned by the ConnectionTab's dialog, so it is tied to that window rather than
     // standing alone.
     dialog = new JDialog(m_connTab.getConnectionTabDialog());
     Container c = dialog.getContentPane();

     m_parentPanel = new JPanel();
     m_parentPanel.setPreferredSize(new Dimension(460, 385));
     m_parentPanel.setMaximumSize(new Dimension(460, 385));
     new BoxLayout(m_parentPanel,BoxLayout.Y_AXIS);

     m_titleLabel = new JLabel((String)m_connectionMap.get("titleLabel"));
     
     m_titleLabel.setPreferredSize(new Dimension(440, 20));
     m_titleLabel.setMaximumSize(new Dimension(440, 20));
     m_parentPanel.add(m_titleLabel);
     m_titleLabel.setFont(m_radioButtonFont);

     m_connectionRadioButton = new JRadioButton((String)m_connectionMap.get("connRadioButton"));
     m_connectionRadioButton.setPreferredSize(new Dimension(450, 20));
     m_connectionRadioButton.setMaximumSize(new Dimension(450, 20));
     m_connectionRadioButton.setFont(m_radioButtonFont);

     m_parentPanel.add(m_connectionRadioButton);
     // The primary connection option is selected by default, so the listener finds one option
     // chosen even if the user presses OK straight away.
     m_connectionRadioButton.setSelected(true);
     
     // This colour is reused as the background of the text areas so the descriptions blend into
     // the panel like plain labels.
     Color color = m_connectionRadioButton.getBackground();
     
     // The explicit preferred size set next takes the place of the 1 by 3 rows and columns. Word
     // wrapping then keeps the description within 350 pixels.
     m_connectionTextArea = new JTextArea((String)m_connectionMap.get("connTextArea"),1,3);
     m_connectionTextArea.setPreferredSize(new Dimension(350, 60));
     m_connectionTextArea.setMaximumSize(new Dimension(350, 60));
     m_connectionTextArea.setLineWrap(true);
     m_connectionTextArea.setBackground(color);
     m_connectionTextArea.setEditable(false);
     
     m_parentPanel.add(m_connectionTextArea);
     m_connectionTextArea.setFont(m_t3Font);
     m_connectionTextArea.setWrapStyleWord(true);
 
	  m_dedicatedRadioButton = new JRadioButton((String)m_connectionMap.get("dedicatedRadioButton"));
	  m_dedicatedRadioButton.setPreferredSize(new Dimension(450, 20));
	  m_dedicatedRadioButton.setMaximumSize(new Dimension(450, 20));
	  m_dedicatedRadioButton.setFont(m_radioButtonFont);
	  
	  m_parentPanel.add(m_dedicatedRadioButton);
	  
	  m_dedicatedTextArea = new JTextArea((String)m_connectionMap.get("dedTextArea"),1,3);
	  m_dedicatedTextArea.setPreferredSize(new Dimension(350, 70));
	  m_dedicatedTextArea.setMaximumSize(new Dimension(350, 70));
	  m_dedicatedTextArea.setLineWrap(true);
	  m_dedicatedTextArea.setBackground(color);
	  m_dedicatedTextArea.setEditable(false);
	  
	  m_parentPanel.add(m_dedicatedTextArea);
	  m_dedicatedTextArea.setFont(m_t3Font);
	  m_dedicatedTextArea.setWrapStyleWord(true);

	  m_VPNRadioButton = new JRadioButton((String)m_connectionMap.get("vpnRadioButon"));
	  m_VPNRadioButton.setPreferredSize(new Dimension(450, 20));
	  m_VPNRadioButton.setMaximumSize(new Dimension(450, 20));
	  m_parentPanel.add(m_VPNRadioButton);
	  m_VPNRadioButton.setFont(m_radioButtonFont);
	  
	  m_vpnTextArea = new JTextArea((String)m_connectionMap.get("vpnTextArea"),1,3);
	  m_vpnTextArea.setPreferredSize(new Dimension(350, 70));
	  m_vpnTextArea.setMaximumSize(new Dimension(350, 70));
	  m_vpnTextArea.setLineWrap(true);
	  m_vpnTextArea.setBackground(color);
	  m_vpnTextArea.setEditable(false);
	  
	  m_parentPanel.add(m_vpnTextArea);
	  m_vpnTextArea.setFont(m_t3Font);
	  m_vpnTextArea.setWrapStyleWord(true);

	  // Grouping makes the three options mutually exclusive. Because one option starts selected,
	  // one option is always selected.
	  ButtonGroup m_btnGroup = new ButtonGroup();
	  m_btnGroup.add(m_connectionRadioButton);
	  m_btnGroup.add(m_dedicatedRadioButton);
	  m_btnGroup.add(m_VPNRadioButton);

     m_bottomPanel = new JPanel();
     m_bottomPanel.setPreferredSize(new Dimension(460, 35));
     m_bottomPanel.setMaximumSize(new Dimension(460, 35));
     new BoxLayout(m_bottomPanel,BoxLayout.X_AXIS);
     m_parentPanel.add(m_bottomPanel);

     m_helpButton = new JButton((String)m_connectionMap.get("help"));
     m_bottomPanel.add(m_helpButton);
     m_helpButton.setActionCommand("help");
     // Fixed struts of 130 and 20 pixels separate Help from OK, and OK from Cancel.
     m_bottomPanel.add(Box.createHorizontalStrut(130));
     m_helpButton.setFont(m_t3Font);
     m_helpButton.addActionListener(m_connOptionPopUpListener);

     m_okButton = new JButton((String)m_connectionMap.get("ok"));
     m_bottomPanel.add(m_okButton);
     m_okButton.setActionCommand("ok");
     m_bottomPanel.add(Box.createHorizontalStrut(20));
     m_okButton.addActionListener(m_connOptionPopUpListener);
     m_okButton.setFont(m_t3Font);
     
     m_cancelButton = new JButton((String)m_connectionMap.get("cancel"));
     m_cancelButton.setActionCommand("cancel");
     m_bottomPanel.add(m_cancelButton);
     m_cancelButton.addActionListener(m_connOptionPopUpListener);
     m_cancelButton.setFont(m_t3Font);

     c.add(m_parentPanel);
     dialog.setResizable(false);
     // The size must be set before setLocation, which centres the dialog from its current width
     // and height.
     dialog.setSize(new Dimension(480, 390));
     dialog.setTitle((String)m_connectionMap.get("dialogTitle"));
     setLocation(dialog);
   }
  
  /**
   * This method returns the dialog of this popup.
   * 
   * @return Returns dialog JDialog
   */
  public JDialog getConnectionOptionPopUpDialog()
  {
   return dialog;
  }
  
  /**
   * Centers the given dialog on the screen.
   * 
   * @param dialog JDialog
   */
  public void setLocation(JDialog dialog)
  {
    Toolkit toolkit = null;
    Dimension dimension = null;
    toolkit = Toolkit.getDefaultToolkit();
    dimension = toolkit.getScreenSize();
    int nScreenHeight = (int)dimension.getHeight();
    int nScreenWidth = (int)dimension.getWidth();
    int nFrameHeight = dialog.getHeight();
    int nFrameWidth = dialog.getWidth();
    // For example, on a 1280 by 1024 screen the 480 by 390 dialog is placed at ((1280 - 480) / 2,
    // (1024 - 390) / 2), which is (400, 317).
    dialog.setLocation((nScreenWidth - nFrameWidth)/2, (nScreenHeight - nFrameHeight)/2);
  }
}
