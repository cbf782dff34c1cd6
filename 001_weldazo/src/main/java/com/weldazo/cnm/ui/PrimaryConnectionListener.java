package com.weldazo.cnm.ui;

import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PrimaryConnectionListener implements ActionListener {

  private PrimaryConnectionTab m_pimaryConnectionTab;
  private String m_smyAliasName = "PrimaryConnectionListener";

  public PrimaryConnectionListener(PrimaryConnectionTab pimaryConnectionTab) {

    m_pimaryConnectionTab = pimaryConnectionTab;

  }

  public void actionPerformed(ActionEvent evt) {
    if (evt.getActionCommand().equals("ok")) {

        ConnectionInfo connInfo = m_pimaryConnectionTab.getPrimaryInfo();

          // A non-null owning screen means the edit came from the predefined contexts screen; the
          // predefined id is kept so the map entry is replaced rather than added.
          if (m_pimaryConnectionTab.m_preDefinedCtxScreenObj != null) {//opened from the predefined contexts screen
            connInfo.setConnectionId(m_pimaryConnectionTab.m_nPreDefinedPDPId);
          
            m_pimaryConnectionTab.m_preDefinedCtxScreenObj.updatePreDefinedPDPInfo(new Integer(m_pimaryConnectionTab.m_nPreDefinedPDPId),connInfo);
          } else { //opened from the connection settings of the launch pad
            (new ConnectionScreenHandler(m_pimaryConnectionTab)).save(connInfo);
            LaunchTab.getLaunchTab().refresh(connInfo);
            // Connection id 0 also refreshes the connection panel here, without the null check
            // used just below.
            if (connInfo.getConnectionId() == 0) {
              m_pimaryConnectionTab.getConnectionPanel().refresh(connInfo);
            }
            if (m_pimaryConnectionTab.getConnectionPanel() != null) {
              m_pimaryConnectionTab.getConnectionPanel().refreshIcons();
            }
          }
      (m_pimaryConnectionTab).dispose();
      
    } else if (evt.getActionCommand().equals("apply")) {


      ConnectionInfo connInfo = m_pimaryConnectionTab.getPrimaryInfo();
      // A later OK stores the data again, which just replaces the same map entry.
      if (m_pimaryConnectionTab.m_preDefinedCtxScreenObj != null) {//opened from the predefined contexts screen
        connInfo.setConnectionId(m_pimaryConnectionTab.m_nPreDefinedPDPId);
      
        m_pimaryConnectionTab.m_preDefinedCtxScreenObj.updatePreDefinedPDPInfo(new Integer(m_pimaryConnectionTab.m_nPreDefinedPDPId),connInfo);
      } else { //opened from the connection settings of the launch pad
            (new ConnectionScreenHandler(m_pimaryConnectionTab)).save(connInfo);
      // The tab keeps the saved connection and its id, so a later OK updates it rather than
      // adding a second one.
      m_pimaryConnectionTab.m_connInfo = connInfo;

      LaunchTab.getLaunchTab().refresh(connInfo);
      if (connInfo.getConnectionId() == 0) {

        m_pimaryConnectionTab.getConnectionPanel().refresh(connInfo);

      }

      if (m_pimaryConnectionTab.getConnectionPanel() != null) {
        m_pimaryConnectionTab.getConnectionPanel().refreshIcons();
      }
      }
    } else if (evt.getActionCommand().equals("cancel")) {
      (m_pimaryConnectionTab).dispose();
    } else if (evt.getActionCommand().equals("help")) {
      // Once the flag is set the alias stays "PrimaryConnectionListener_Edit" for the rest of this
      // listener's life.
      if ((m_pimaryConnectionTab).isEditable) {
        m_smyAliasName = "PrimaryConnectionListener_Edit";
      }
      IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow((m_pimaryConnectionTab),
          m_smyAliasName);

    }
  }
}
