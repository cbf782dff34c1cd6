package com.weldazo.update.service;

import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateCheckScreen;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.xml.rpc.ServiceException;

/**
*
* This class performs the operations involved in checking online updates
* availability for MMI software.
*/

public class UpdateManager {
    //Update Resource Managers object.
    UpdateResourceManager m_objUpdResManager;

    //LogController object.
    public LogController m_objLogController;

    private static boolean m_bFirstTime = false;

    private UpdateTimer m_objUpdateTimer = null;

    /**
      *<p>Initializes the object.</p>
      * @param bStartTimer		If true, The Timer is started.
      */
    public UpdateManager(boolean bStartTimer) {
        //Get the handle to controller.
        m_objLogController = getLogger();
        //Get the handle to resource manager.
        m_objUpdResManager = new UpdateResourceManager();

        // The timer is handed this manager and starts right away. Only instances created with true
        // start one.
        if (bStartTimer) {
            m_objUpdateTimer = new UpdateTimer(this);
            m_objUpdateTimer.start();
            m_bFirstTime = true;
        }
    }

    /**
      *<p>This method retrieves all the information required for checking
      *   availability of updates for MMI software.</p>
      *@return UpdateCheckInfo object.
      */
    public UpdateCheckInfo getUpdateCheckInfo() {
        return m_objUpdResManager.getUpdateCheckInfo();
    }

    /**
     * <p>This method starts the update process.</p>
	 * @param objUpdChkInfo	UpdateCheckInfo object.
     */
    public void updateNow(UpdateCheckInfo objUpdChkInfo) {

        //Get the handle of MessageConstants.
        MessageConstants messageConstants = MessageConstants.getInstance();
        try {
            //Get the handle of UpdateConnectionHandler.
            UpdateConnectionHandler objConnection = new UpdateConnectionHandler();
            List arlUpdInfoList = objConnection.getUpdateInfo(objUpdChkInfo);
            // With no updates the method returns quietly, without any dialog or status change.
            if (arlUpdInfoList.size() == 0) {
                return;
            }
            //Get the handle of UpdateAvailabilityHandler.
            UpdateAvailabilityHandler objAvailabilityHandler = new UpdateAvailabilityHandler();
            objAvailabilityHandler.displaySoftwares(arlUpdInfoList, objUpdChkInfo);

        }
        catch (ServiceException objExp) {
            System.out.println(">> Printing Stack Trace for javax.xml.rpc.ServiceException");
            objExp.printStackTrace();
            m_objLogController.addLogMsg("event",
                                         "error",
                                         "Update Functinality ::Service Exception ocurred, Failed to connect to the server");
        }
        catch (RemoteException objExp) {   
            // The static status field and label of UpdateCheckScreen are updated directly, so the
            // label must already exist.
            UpdateCheckScreen.m_strStatusValue = messageConstants.getMapValue("mssgStatusConnectionFail");
            UpdateCheckScreen.m_lblStatusValue.setText(UpdateCheckScreen.m_strStatusValue);
            System.out.println("papapapappapapap");
            System.out.println(">> Printing Stack Trace for java.rmi.RemoteException");
            objExp.printStackTrace();


            m_objLogController.addLogMsg("event",
                                         "error",
                                         "Update Functinality ::Remote Exception ocurred, Failed to connect to the server");
          // The dialog appears only when UpdateTimer reports the timer off. Message type 1 is
          // JOptionPane.INFORMATION_MESSAGE.
          if(!UpdateTimer.isTimerON())
           {

              JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgConnectionFailed"),messageConstants.getMapValue("msgMessage"),
               1,new  ImageIcon("com/weldazo/startup/resource/images/Error.gif")  );
               }

        }
    }

    /**
     * <p> This method returns handle of LogController. </p>
     * @return LogController object
     */
    private LogController getLogger() {
        //Get the handle of LogController.
        LogController objLogCnt = null;
        // An IOException is swallowed and null is returned. Later addLogMsg calls would then fail.
        try {
            objLogCnt = LogController.getLogController();
        }
        catch (IOException objExp) {
        }
        //return the handle.
        return objLogCnt;
    }

}
