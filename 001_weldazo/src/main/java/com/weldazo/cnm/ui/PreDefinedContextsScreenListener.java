/*
 * Handles the OK, edit and help buttons of the predefined contexts dialog. On OK it goes through
 * every stored ConnectionInfo: it validates the APN, loads the Standard or Streaming QoS, builds a
 * PDPContext, and defines first the primary PDP and then its QoS. The first failure stops the loop
 * and leaves the dialog open; the dialog is disposed only after every entry succeeds. Edit opens
 * PrimaryConnectionTab for the last clicked icon, and help shows this listener's help topic.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.exception.QoSConfigurationFileNotFoundException;
import com.weldazo.cnm.service.APNValidationHandler;
import com.weldazo.cnm.service.ActivatePDPHelper;
import com.weldazo.cnm.service.QOSManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Set;

public class PreDefinedContextsScreenListener implements ActionListener {
  private String m_smyAliasName =
      "PreDefinedContextsScreenListener";

  private PreDefinedContextsScreen m_preDefineScreen;

  public PreDefinedContextsScreenListener(PreDefinedContextsScreen preDefineScreen) {
    this.m_preDefineScreen = preDefineScreen;
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equalsIgnoreCase("ok")) {
      // Define the primary PDP and its QoS for every stored ConnectionInfo.
      ActivatePDPHelper m_activatePDPHelper = new ActivatePDPHelper();
      // HashMap key order is unspecified, so contexts are not necessarily defined in button order.
      Set keySet = m_preDefineScreen.m_preDefinedPDPCtxInfoMap.keySet();
    
      Iterator it = keySet.iterator();
      while (it.hasNext()) {

        try {
          ConnectionInfo info = (ConnectionInfo) m_preDefineScreen.m_preDefinedPDPCtxInfoMap
              .get(it.next());
          System.out.println(new StringBuffer("THe connectionInfo in PREDEFINED SCREEN LISTENER ").append(info).toString());
          new APNValidationHandler().validateAPN(info);

          QOS qos = null;
          PDPContext pdpContext;

          QOSManager qosManager = new QOSManager();

          // Any kind other than "Standard", in any letter case, is given the Streaming QoS.
          if (info.getConnectionQOS().equalsIgnoreCase("Standard")) {
            try {
              qos = qosManager.getQOS("Standard");
            } catch (QoSConfigurationFileNotFoundException ev) {
        	MessageHandler.displayMessage(ev.getMessage());
              // Returning here leaves the dialog open. Contexts already defined in earlier passes
              // of the loop stay defined.
              return;
            }
          } else {
            try {
              qos = qosManager.getQOS("Streaming");
            } catch (QoSConfigurationFileNotFoundException ev) {
            	MessageHandler.displayMessage(ev.getMessage());
              return;
            }
          }

          // The connection id, turned into a string, is used for both of the first two arguments.
          pdpContext = new PDPContext(new StringBuffer().append(info.getConnectionId()).toString(), new StringBuffer().append(
            info.getConnectionId()).toString(), info, "connection", "IP", null, qos, null);

          // On a false result the loop stops and the dialog stays open; this code shows no message
          // for it.
          if (!m_activatePDPHelper.definePrimaryPDP(pdpContext)) {
            return;
          }

          // QoS is defined only after the primary PDP has been defined successfully.
          if (!m_activatePDPHelper.defineQoS(pdpContext)) {
            return;
          }

        } catch (UTStateFatalException ev) {
  	  MessageHandler.displayMessage(ev.getMessage());
          return;
        } catch (TimeOutException ev) {
  	  MessageHandler.displayMessage(ev.getMessage());
          return;
        } catch (ConnectionException ev) {
  	  MessageHandler.displayMessage(ev.getMessage());
          return;
        } catch (BusinessException ev) {
     	   MessageHandler.displayMessage(ev.getMessage());
           return;
         }

      }
      // Reached only when every entry succeeded; with an empty map the dialog closes at once.
      m_preDefineScreen.m_connDialog.dispose();
    } else if (e.getActionCommand().equals("edit")) {
      // Edit does nothing until an icon has been clicked.
      if (m_preDefineScreen.m_lastSelectedButton != null) {
        int connId = m_preDefineScreen.m_lastSelectedButton.getConnId();

        ConnectionInfo connInfo = m_preDefineScreen.getPreDefinedPDPCtxInfo(connId);

        // The tab receives the screen so that its listener can write changes back through
        // updatePreDefinedPDPInfo.
        PrimaryConnectionTab edit = new PrimaryConnectionTab(m_preDefineScreen, connInfo);

      }

    } else if (e.getActionCommand().equals("help")) {
      // Opens this listener's help topic, passing null as the first argument.
      IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
    }
  }
}
