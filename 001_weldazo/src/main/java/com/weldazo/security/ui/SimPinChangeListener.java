package com.weldazo.security.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.security.service.SecurityHandler;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JOptionPane;

/** 
 * This class is an Action Listener for SimPinChangeDialog
 * This handles the Sim Pin change(Sim is called global facility in some places), UT pin change and facility password change
 * If the operation is performed successfully, a success message is dispalyed.
*/
 
public class SimPinChangeListener implements ActionListener {
    
    /** Represents SimPinChangeDialog */
    private SimPinChangeDialog m_simPinChangeDialog = null;
            
    /**
     * Constructor 
     * @param simPinChangeDialog 
    */
    public SimPinChangeListener(SimPinChangeDialog simPinChangeDialog) {
        m_simPinChangeDialog = simPinChangeDialog;
    }
    
   /**
     * Invoked when an action occurs on the dialog
     * If the selection performed is Sim Pin change , Handles the modification of sim Pin by invoking the  "changePin" 
       method of SecurityHandler.
     * If the selection performed is UT Pin change , invokes "changeUTPin" method of SecurityHandler.
     * If the selection performed is facility password change , invokes "changeFacilityPassword" method of SecurityHandler
       to change the facility password.
     * If Ok button is selected, the pin/password is changed if the Confirm field matches New Pin/Password
       else an error message is displayed.
     * 
     * @param actionEvent
    */
    public void actionPerformed(ActionEvent actionEvent) {
        // The map is fetched on every action, including Cancel and "?", so it must load even when
        // no change is made.
        Map map = new SecurityHandler().getScreenMap("LaunchPadPinChange");
        boolean bSuccessful = false;
        String strFacility = null;
        if (actionEvent.getActionCommand().equalsIgnoreCase("Ok")) {
            String strExistingPinORPwd = m_simPinChangeDialog.getExistingPinORPwdValue();
            String strNewPinORPwd = m_simPinChangeDialog.getNewPinORPwdValue();
            String strConfirmPinORPwd = m_simPinChangeDialog.getConfirmPinORPwdValue();
            SecurityHandler securityHandler = new SecurityHandler();
            
            // Empty fields are rejected before any branch, so no request with a blank value
            // reaches SecurityHandler; the dialog stays open.
            if (strExistingPinORPwd.equals("") ||
                    strNewPinORPwd.equals("") ||
                    strConfirmPinORPwd.equals("")) {
                MessageHandler.displayMessage("SEC_0102");
                return;
            }
            
            // SIM PIN is checked first, then UT PIN; any other request falls through to the
            // facility password branch.
            if (m_simPinChangeDialog.isSimPinChangeRequest()) {
                if (strNewPinORPwd.equals(strConfirmPinORPwd)) {
                    bSuccessful = securityHandler.changePin(strExistingPinORPwd, strNewPinORPwd);
                    if(bSuccessful) {
                        // The screen map text is the fallback; if the "sim_changed" entry is
                        // absent, toString() throws before the message lookup is tried.
                        String strMsg = map.get("sim_changed").toString();
                        try
                        {
                            // A message found under SEC_0107 replaces the map text; any failure
                            // keeps the map text.
                            strMsg = MessageController.getMessage("SEC_0107");
                        }
                        catch(Exception exception)
                        {
                            // Default message set above. No need to do anything here.
                        }
                        JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strMsg);
                    }
                }
                else {
                    // A mismatch leaves bSuccessful false, so the dialog stays open for another
                    // attempt.
                    MessageHandler.displayMessage("SEC_0101");
                }	
            }
             //logc for Change UT PIn
            else if (m_simPinChangeDialog.isUTPinChangeRequest()) {
                if (strNewPinORPwd.equals(strConfirmPinORPwd)) {
                    bSuccessful = securityHandler.changeUTPin(strExistingPinORPwd, strNewPinORPwd);
                    if (bSuccessful) {
                        String strMsg = map.get("ut_changed").toString();
                        try
                        {
                            strMsg = MessageController.getMessage("SEC_0109");
                        }
                        catch(Exception exception)
                        {
                            // Default message set above. No need to do anything here.
                        }
                        System.out.println("In simpin change listener the value of strmsg for the UTpin is"+strMsg);
                        JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strMsg); 
                    }
                }
                else {
                    MessageHandler.displayMessage("SEC_0101"); 
                }	

            }
            
            else {
                // The displayed facility name is turned into its key, and that key is what
                // changeFacilityPassword receives.
                strFacility = m_simPinChangeDialog.getSelectedFacility();
                strFacility =  m_simPinChangeDialog.getFacilityKey(strFacility);
                if(strNewPinORPwd.equals(strConfirmPinORPwd) ){
                    bSuccessful = securityHandler.changeFacilityPassword(strFacility,strExistingPinORPwd,strNewPinORPwd);
                    if(bSuccessful) {
                        String strMsg = map.get("facility_changed").toString();
                       try
                       {
                          strMsg = MessageController.getMessage("SEC_0108");
                       }
                       catch(Exception exception)
                       {
                         // Default message set above. No need to do anything here.
                       }
                  JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strMsg);
                  }
                 }	
                else {
                     // Facility mismatches use SEC_0103, unlike the SEC_0101 used by both PIN
                     // branches.
                     MessageHandler.displayMessage("SEC_0103");
                 }	
            }	
          }	
        //If the change succeeded then dispose the dialog by itself else dispose the dialog when the user presses 
       //Cancel button
       if (bSuccessful || actionEvent.getActionCommand().equalsIgnoreCase("Cancel")){
           // The dialog closes only on a successful change or on Cancel; a failed change keeps it
           // open.
           m_simPinChangeDialog.dispose();	
       }	
       // "?" opens help for this dialog without closing it.
       if(actionEvent.getActionCommand().equalsIgnoreCase("?")){
           IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_simPinChangeDialog,"N2");
       }      
  }
}
