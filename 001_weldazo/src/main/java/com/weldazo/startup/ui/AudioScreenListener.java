package com.weldazo.startup.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.startup.bo.CSILInfo;
import com.weldazo.startup.service.PDPRequestProcessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is responsible for handling user action. This class in responsible for setting on and off the audio. The user can set the
 * audio on or off. This setting logic will be implemented in this class.
 * 
 */
public class AudioScreenListener implements ActionListener
{

   /**
    * AudioScreen object from where user will select the audio on or off option.
    */
   private AudioScreen         m_audioScreen;
   /**
    * Response from the PDP will be stored in this object. It will be analyzed for the further processing
    */
   UTResponse                  utResponse;
   /**
    * This object will process the PDP request to SetXXX to the communication link.
    */
   private PDPRequestProcessor m_pdpRequestProcessor;
   /**
    * Variable stores the UT name
    */
   String                      m_strUTName;
   /**
    * This variable used to store that is ok button status.
    */
   private boolean             m_AudioStatus        = false;
   private String              m_smyAliasName       = "AudioScreenListener";

   /**
    * Parameterized constructor. constructs the audio screen object.
    * 
    * @param audioScreen as input
    */
   public AudioScreenListener(AudioScreen audioScreen)
   {
      m_pdpRequestProcessor = new PDPRequestProcessor();

      m_audioScreen = audioScreen;

      m_strUTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
   }

   /**
    * This method handles all the action performed the audio screen. Appropriate operation will be performed based on users selection.
    * 
    * @param ActionEvent as input
    */
   public void actionPerformed(ActionEvent ae)
   {
      // Read on each event, since refresh may have updated it after the dialog opened.
      boolean bolAudioStateFromUT = AudioScreen.getAudioStatusFromUT();

      // Only the radio buttons change the pending choice; "ok" and "cancel" read it and then reset
      // it.
      if(ae.getActionCommand().equals("on"))
      {
         m_AudioStatus = true;
      }
      else if(ae.getActionCommand().equals("off"))
      {
         m_AudioStatus = false;
      }

      if(ae.getActionCommand().equals("ok"))
      {

         // Nothing is sent when the choice matches the state last read from the UT; the dialog
         // also stays open in this case, because the return comes before dispose.
         if(m_AudioStatus == bolAudioStateFromUT)
         {
            // do not prepare pdp for this audio state,coz we did not change the intial state
            return;
         }
         else if(!m_AudioStatus && !m_audioScreen.m_onRadioButton.isSelected())
         {
            // if intial state is off nd it is already in off state then it will set off as here by pressing ok
            CSILInfo csilInfo = new CSILInfo("1");// for off

            try
            {
               utResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "CSIL", csilInfo);

               if(utResponse.hasErrors())
               {
                  MessageHandler.displayMessage((String) utResponse.getError());
               }
            }
            catch(UTStateFatalException ufe)
            {
               MessageHandler.displayMessage("MMI_9011");
            }
            catch(TimeOutException toe)
            {
               MessageHandler.displayMessage("MMI_9012");
            }
            catch(ConnectionException ce)
            {
               MessageHandler.displayMessage(ce.getMessage());
            }
            catch(BusinessException be)
            {
               MessageHandler.displayMessage(be.getMessage());
            }

            // Reset so the next dialog starts with the choice set to off.
            m_AudioStatus = false;

         }
         else
         {
            // for on radio button if it is already on then it will set on as clicked on ok
            CSILInfo csilInfo = new CSILInfo("0");// for on

            try
            {
               utResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "CSIL", csilInfo);

               if(utResponse.hasErrors())
               {
                  MessageHandler.displayMessage((String) utResponse.getError());
               }
            }
            catch(UTStateFatalException ufe)
            {
               MessageHandler.displayMessage("MMI_9011");
            }
            catch(TimeOutException toe)
            {
               MessageHandler.displayMessage("MMI_9012");
            }
            catch(ConnectionException ce)
            {
               MessageHandler.displayMessage(ce.getMessage());
            }
            catch(BusinessException be)
            {
               MessageHandler.displayMessage(be.getMessage());
            }

            m_AudioStatus = false;

         }
         m_audioScreen.m_audioDialog.dispose();
      }// end of ok
      else if(ae.getActionCommand().equals("cancel"))
      {
         // Inverts whichever button reflects the pending choice, then closes the dialog.
         if(m_AudioStatus)
         {
            m_audioScreen.m_onRadioButton.setSelected(false);
            m_audioScreen.m_offRadioButton.setSelected(true);
            m_AudioStatus = false;
         }
         else
         {
            m_audioScreen.m_offRadioButton.setSelected(false);
            m_audioScreen.m_onRadioButton.setSelected(true);
            m_AudioStatus = false;
         }

         m_audioScreen.m_audioDialog.dispose();
      }// end of cancel
      else if(ae.getActionCommand().equals("help"))
      {
         // Opens help for this screen's alias; the dialog stays open.
         IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
      }
   }
}
