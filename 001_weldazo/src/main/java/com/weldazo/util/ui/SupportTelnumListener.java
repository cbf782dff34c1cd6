/*
 * Mouse listener for the support telephone label of SupportUI. Hovering turns the label blue with
 * a hand cursor, and leaving restores the colour saved when the listener was made. A click opens a
 * modal call dialog filled in with the support number.
 */
package com.weldazo.util.ui;

import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.ui.TelephoneCallUI;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;

/**
 *  Mouse listener for the support telephone number label.
 *  Clicking it opens the telephone call dialog with the support number.
 *
 */
public class SupportTelnumListener implements MouseListener {
  SupportUI m_supportUI;
  Color color = null;

  public SupportTelnumListener(SupportUI supportUI) {
    m_supportUI = supportUI;
    // The colour is read once here, so the label's normal foreground must already be set when the
    // listener is created.
    color = m_supportUI.m_supportTelnumLabel.getForeground();
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseClicked(MouseEvent e) {
    JDialog callDialog = new JDialog(LaunchPad.getLaunchPadFrame());
    // Being modal, setVisible blocks until the user closes the call dialog.
    callDialog.setModal(true);
    callDialog.setResizable(false);
    callDialog.setTitle("Make a call");
    callDialog.setLocation(285, 255);
    TelephoneCallUI telCallUI = new TelephoneCallUI();
    callDialog.getContentPane().add(telCallUI);
    callDialog.setSize(new Dimension(264, 100));
    // The number is set before the dialog is shown, so it is already filled in when the dialog
    // opens.
    telCallUI.setNumber(SupportUI.s_supportTelnum);
    callDialog.setVisible(true);
  }

  public void mouseEntered(MouseEvent e) {
    m_supportUI.m_supportTelnumLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    m_supportUI.m_supportTelnumLabel.setForeground(Color.blue);
  }

  public void mouseExited(MouseEvent e) {
    m_supportUI.m_supportTelnumLabel.setForeground(color);
    m_supportUI.m_supportTelnumLabel.setCursor(new Cursor(
        Cursor.DEFAULT_CURSOR));
  }
}
