package com.weldazo.startup.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.bo.CSILInfo;
import com.weldazo.startup.service.AudioStatusHandler;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class is responsible for displaying the audio on and off options to the user. It is human interface part of the whole audio on
 * and off method. This screen displays the current audio status in the GUI to the user and lets him to change it as per the requirement.
 * It passes appropriate information to the service classes to updaet the logic.
 * 
 */
public class AudioScreen
{
   /**
    * Dialog that shows the audio on and off options.
    */
   public JDialog          m_audioDialog;
   /**
    * Panel holding the audio label and radio buttons
    */
   private JPanel          m_audioPanel;
   /**
    * Panel holding the OK, Cancel and Help buttons
    */
   private JPanel          m_bottomPanel;
   /**
    * Audio lable displayed at the time of audio dialog displayed
    */
   private JLabel          m_audioLabel;
   /**
    * Radio on button created for audio control
    */
   JRadioButton            m_onRadioButton;
   /**
    * Radio Off button created for audio control
    */
   JRadioButton            m_offRadioButton;
   /**
    * Button for OK. User will click this button for setting audio on or off.
    */
   private JButton         m_okButton;
   /**
    * Button for help.
    */
   private JButton         m_helpButton;
   /**
    * Button for cancelling of audio control screen
    */
   private JButton         m_cancelButton;
   /**
    * Map wll be contains the screen element
    */
   private Map             m_audioMap;
   /**
    * This listener will handle all the action performed placed on the audio screen
    */
   private AudioScreenListener m_audioScreenListener;
   /**
    * Audio state last read from the UT, true means on.
    */
   private static boolean m_bolAudioStateFromUT = false;
   /**
    * Status of the audio on and off option is represent by this object. CSIL status
    */
   public CSILInfo        m_csilInfo;

   /**
    * Default constructor of this class.
    * 
    */
   public AudioScreen()
   {
      // When the screen texts cannot be loaded a message is shown, but createGUI still runs with
      // m_audioMap left null.
      try
      {
         ScreenResourceManager m_screenResourceManager = new ScreenResourceManager();

         m_audioMap = m_screenResourceManager.getScreenElements("AudioScreen");
      }
      catch(IOException ex)
      {
         MessageHandler.displayMessage("MMI_9005");
      }
      // createGUI blocks only if the dialog is modal; it is not set modal here.
      createGUI();
   }

   /**
    * This method is used to create GUI of this audio screen.
    */
   public void createGUI()
   {
      m_audioScreenListener = new AudioScreenListener(this);

      m_audioDialog = new JDialog(LaunchPad.getLaunchPadFrame());

      Container contentPane = m_audioDialog.getContentPane();

      BoxLayout boxLayout = new BoxLayout(contentPane, BoxLayout.Y_AXIS);

      contentPane.setLayout(boxLayout);

      m_audioPanel = new JPanel();
      // Null layouts place children by the setBounds calls below; the fixed 270-pixel sizes keep
      // BoxLayout from stretching the panels.
      m_audioPanel.setLayout(null);
      m_audioPanel.setPreferredSize(new Dimension(270, 70));
      m_audioPanel.setMaximumSize(new Dimension(270, 70));
      m_audioPanel.setMinimumSize(new Dimension(270, 70));

      m_audioLabel = new JLabel((String) m_audioMap.get("audio"));

      m_audioLabel.setBounds(25, 5, 100, 20);

      m_audioPanel.add(m_audioLabel);

      m_onRadioButton = new JRadioButton((String) m_audioMap.get("on"));

      m_onRadioButton.setBounds(20, 35, 80, 20);

      m_audioPanel.add(m_onRadioButton);

      m_onRadioButton.setActionCommand("on");

      m_onRadioButton.addActionListener(m_audioScreenListener);

      m_offRadioButton = new JRadioButton((String) m_audioMap.get("off"));

      m_offRadioButton.setBounds(110, 35, 80, 20);

      m_audioPanel.add(m_offRadioButton);

      m_offRadioButton.setActionCommand("off");

      m_offRadioButton.addActionListener(m_audioScreenListener);

      // The group makes On and Off mutually exclusive.
      ButtonGroup btnGroup = new ButtonGroup();

      btnGroup.add(m_onRadioButton);

      btnGroup.add(m_offRadioButton);

      m_bottomPanel = new JPanel();
      m_bottomPanel.setLayout(null);
      m_bottomPanel.setPreferredSize(new Dimension(270, 50));
      m_bottomPanel.setMaximumSize(new Dimension(270, 50));
      m_bottomPanel.setMinimumSize(new Dimension(270, 50));

      m_okButton = new JButton((String) m_audioMap.get("ok"));

      m_okButton.setBounds(10, 5, 75, 20);

      m_okButton.setActionCommand("ok");

      m_bottomPanel.add(m_okButton);

      m_okButton.addActionListener(m_audioScreenListener);

      m_cancelButton = new JButton((String) m_audioMap.get("cancel"));

      m_cancelButton.setBounds(100, 5, 80, 20);

      m_cancelButton.setActionCommand("cancel");

      m_bottomPanel.add(m_cancelButton);

      m_cancelButton.addActionListener(m_audioScreenListener);

      m_helpButton = new JButton((String) m_audioMap.get("help"));

      m_helpButton.setBounds(190, 5, 65, 20);

      m_helpButton.setActionCommand("help");

      m_bottomPanel.add(m_helpButton);

      m_helpButton.addActionListener(m_audioScreenListener);

      contentPane.add(m_audioPanel);

      contentPane.add(m_bottomPanel);

      // Asks the UT for its current audio state; refresh later selects the matching radio button
      // and stores the state the OK handler compares against.
      AudioStatusHandler m_audioStatusHandler = new AudioStatusHandler(this);

      m_audioStatusHandler.handleConfiguration(); // get audio status from UT through PDP.

      m_audioDialog.setSize(300, 150);

      m_audioDialog.setTitle((String) m_audioMap.get("title"));

      // The dialog is centred after it is shown, so it may briefly appear at its default position.
      m_audioDialog.setVisible(true);
      setLocation(m_audioDialog);
   }// end of createGUI

   /**
    * This method is to set the location of the dialogue box.
    * 
    * @param dialog
    */
   public void setLocation(JDialog dialog)
   {
      Toolkit toolkit = null;

      Dimension dimension = null;

      toolkit = Toolkit.getDefaultToolkit();

      dimension = toolkit.getScreenSize();

      int nScreenHeight = (int) dimension.getHeight();

      int nScreenWidth = (int) dimension.getWidth();

      int nFrameHeight = dialog.getHeight();

      int nFrameWidth = dialog.getWidth();

      dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);
   }// end of setl
   
   /**
    * Applies the CSIL status from the UT, where "1" means off and "0" means on. Any other value
    * leaves both the buttons and the stored state unchanged.
    */
   public void refresh(CSILInfo csilInfo) {
	    
	   m_csilInfo = csilInfo;
	   System.out.println("In audio screen refresh method very first>>>>>>>>>>>>>>>>>>"+csilInfo);
	   String status = m_csilInfo.getStatus(); // 1 = OFF , 0 = ON
	   System.out.println("the value of status in refresh method of audio screen is"+status);
	   if(status.equals("1"))
	   {
		   System.out.println("In audio screen refresh method>>>>>>>>>>>>>>>>>>"+status);
		   m_offRadioButton.setSelected(true);
		   m_bolAudioStateFromUT=false; // false means off
	   }
	   else if(status.equals("0"))
	   {
		   m_onRadioButton.setSelected(true);
		   m_bolAudioStateFromUT=true; // on means true
	   }
	   
   }

   /**
    * Static, so it holds the state read by the most recent refresh across all audio screens.
    */
   public static boolean getAudioStatusFromUT()
   {
      return m_bolAudioStateFromUT;
   }
}// end of class
