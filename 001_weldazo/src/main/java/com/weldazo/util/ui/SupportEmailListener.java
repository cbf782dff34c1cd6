package com.weldazo.util.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.Mailer;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.gps.service.MapHandler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileNotFoundException;

/**
 *  Mouse listener for the support e-mail label.
 *  Opens the mailer if a connection is available, otherwise it asks to open a PDP connection.
 *
 */
public class SupportEmailListener implements MouseListener {
  SupportUI m_supportUI;
  ConnectionManager connHandler;
  Color color = null;

  public SupportEmailListener(SupportUI supportUI) {
    m_supportUI = supportUI;
    // The original colour is saved once here so mouseExited can restore it after the blue hover
    // colour.
    color = m_supportUI.m_supportEmailLabel.getForeground();
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseClicked(MouseEvent e) {
    connHandler = ConnectionManager.newInstance();

    boolean isPDPOpen = connHandler.isPrimaryPDPContextOpen();

    //Exit point is done before or not.
    if (MapHandler.getIsExitPointingFlag()) {
      // With the exit point done, the mailer is opened only if a PDP context or VPN is open;
      // otherwise the user is asked to open one first.
      if ((isPDPOpen) || (ConnectionManager.isVPNOpen)) {
        try {
          //mailer
          Mailer.sendMail(SupportUI.s_supportEmail);
        } catch (NomailerFoundException nmfe) {
          MessageHandler.displayMessage(nmfe.getMessage());
          return;
        }
      } else
      /**
       * Neither a PDP context nor a VPN is open:
       * ask the user to open a PDP connection.
       */
        {
        try {
          // The flag is set before the dialog starts, so the support e-mail request is known when
          // the connection opens.
          SupportUI.s_bSupportEmailFlag = true;

          OpenPDPConnectionMessageUI openConn = new OpenPDPConnectionMessageUI();
          System.out.println("called listener");
          openConn.start();
        } catch (FileNotFoundException e2) {
          MessageHandler.displayMessage("MMI_9001");
        }
      }
    } else {
      // If the exit point is not done, the mailer opens without checking the connection.
      try {
        //Exit point not done: open the mailer directly.
        Mailer.sendMail(SupportUI.s_supportEmail);
      } catch (NomailerFoundException nmfe) {
        MessageHandler.displayMessage(nmfe.getMessage());
        return;
      }
    }
  }

  public void mouseEntered(MouseEvent e) {
    System.out.println("Mouse Entered and color is " + color);
    m_supportUI.m_supportEmailLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    m_supportUI.m_supportEmailLabel.setForeground(Color.blue);
  }

  public void mouseExited(MouseEvent e) {
    m_supportUI.m_supportEmailLabel.setForeground(color);
    System.out.println("Mouse Exited and color is " + color);
    m_supportUI.m_supportEmailLabel.setCursor(new Cursor(
        Cursor.DEFAULT_CURSOR));
  }
}
