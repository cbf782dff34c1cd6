package com.weldazo.startup.ui;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.Execute;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * This ActionListener is common to all the toolbar buttons. This class is responsible for opening the corresponding Panel(Profile/Data/
 * Telephony/Services/Support/UsageManager) when the each toolbar buttons are clicked. When user clicks the each toolbar buttons
 * corresponding <code> ComponentUIHandler </code> is identified and appropriate Panel is added dynamically to the ControlPanel. When
 * the user clicks any one of the toolbar buttons that button's background will become selected by changing the background colour and
 * other toolbar button's background colour will become deselected or available.
 */

public class ControlButtonsListener implements ActionListener
{
   /**
    * Static, so only one toolbar button at a time is highlighted across all listener instances.
    */
   private static ToolbarButton s_selectedButton = null;
   private boolean m_actionStarted;
   private Execute m_Execute;

   /**
    * Constructor of the class. Toolbar button is passed as an argument to set as a selected button.
    * 
    * @param selectedButton <code>ToolbarButton</code> - that is currently selected by the User.
    */
   public ControlButtonsListener(ToolbarButton selectedButton)
   {
      // Writes the shared static field, so constructing any listener changes the button
      // highlighted for all of them.
      this.s_selectedButton = selectedButton;
      this.m_Execute = Execute.getInstance();
   }// end of ControlButtonsListener.

   public ControlButtonsListener()
   {
      this.m_Execute = Execute.getInstance();
   }// end of ControlButtonsListener.

   /**
    * This method is responsible for performing required action when the action event occurs. When the user clicks the toolbar button
    * and also when the user clicks the menu button corresponding panel will be added to the control panel accordingly.
    * 
    * @param ActionEvent when user clicks any button on the frame.
    */
   public void actionPerformed(ActionEvent eve)
   {
      // Clicks are ignored while another action is running, so the panel is not swapped in the
      // middle of that work.
      if(this.m_Execute.hasActionStarted())
      {
         return;
      }

      if(s_selectedButton != null)
      {
         s_selectedButton.setIcon("available");
      }

      // The event source must be a ToolbarButton, otherwise the cast throws.
      s_selectedButton = (ToolbarButton) eve.getSource();
      s_selectedButton.setIcon("active");
      JPanel controlPanel = LaunchPad.getControlPanel();
      // The old panel is removed before the new one is built, so an unknown command leaves the
      // panel empty.
      controlPanel.removeAll();

      ControlHandlers controlHandlers = ControlHandlers.getControlHandlers();
      ComponentUIHandler compUIHandler = null;

      boolean bUTConnected = StartupManager.isConnectionAvailable();

      if(eve.getActionCommand().equals("register"))
      {
         compUIHandler = controlHandlers.getHomeComponentUIHandler();
         /*
          * To create the user interface for the Profile action this method is called.
          */
         compUIHandler.createCompUI(controlPanel, bUTConnected);
      }

      if(eve.getActionCommand().equals("data"))
      {
         compUIHandler = controlHandlers.getDataComponentUIHandler();
         // Called the 'createCompUI()' to create the User interface for the Data component.
         compUIHandler.createCompUI(controlPanel, bUTConnected);
      }

      if(eve.getActionCommand().equals("telephony"))
      {
         compUIHandler = controlHandlers.getTelephonyComponentUIHandler();
         // Called the 'createCompUI()' to create the User interface for the Telephony component.
         compUIHandler.createCompUI(controlPanel, bUTConnected);
      }

      if(eve.getActionCommand().equals("usage"))
      {
         compUIHandler = controlHandlers.getUsageComponentUIHandler();
         // Called the 'createCompUI()' to create the User interface for the Usage component.
         compUIHandler.createCompUI(controlPanel, bUTConnected);
      }

      if(eve.getActionCommand().equals("services"))
      {
         compUIHandler = controlHandlers.getServicesComponentUIHandler();
         // Called the 'createCompUI()' to create the User interface for the Services component.
         compUIHandler.createCompUI(controlPanel, bUTConnected);
      }

      if(eve.getActionCommand().equals("support"))

      {
         compUIHandler = controlHandlers.getSupportComponentUIHandler();
         // Called the 'createCompUI()' to create the User interface for the Support component.
         compUIHandler.createCompUI(controlPanel, bUTConnected);
      }

      // For an unknown command, compUIHandler is still null here and is stored as the active
      // handler.
      controlHandlers.setActiveComponentUIHandler(compUIHandler);
      // Revalidate and repaint are needed because children were added after the panel was already
      // displayed.
      controlPanel.revalidate();
      controlPanel.repaint();
    
   }// end of actionPerformed().
}// end of class ControlButtonsListener.
