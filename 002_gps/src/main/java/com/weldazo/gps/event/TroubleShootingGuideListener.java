package com.weldazo.gps.event;

import com.weldazo.gps.ui.PointingSequenceUI;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/***************************************************************************
 * TroubleShootingGuideListener opens the troubleshooting help and
 * highlights the "click here" label on hover.
 **************************************************************************/
public class TroubleShootingGuideListener extends MouseAdapter {
  
  /**
   * Read when the listener is created, so the pointing sequence screen must have made the label
   * before then.
   */
  JLabel m_ClickHere = PointingSequenceUI.getClickHereLabel();
  Color color;
  /**
   * Help topic alias sent to the help broker on click.
   */
  public String m_smyAliasName = "TroubleShootingGuideListener";
  //implementing using mouseClicked method
  public void mouseClicked(MouseEvent e) {
    IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
  }

  /***************************************************************************
   * Remembers the label colour, then shows a hand cursor and blue text.
   * 
   * @param e : the mouse event
   **************************************************************************/
  public void mouseEntered(MouseEvent e) {
    // Saves the current colour so mouseExited can restore it; an exit without a prior entry sets
    // the foreground to null.
    color = m_ClickHere.getForeground();
    m_ClickHere.setCursor(new Cursor(Cursor.HAND_CURSOR));
    m_ClickHere.setForeground(Color.blue);

  }

  /***************************************************************************
   * Restores the label colour and the default cursor.
   * 
   * @param e : the mouse event
   **************************************************************************/
  public void mouseExited(MouseEvent e) {
    m_ClickHere.setForeground(color);
     m_ClickHere.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

}
