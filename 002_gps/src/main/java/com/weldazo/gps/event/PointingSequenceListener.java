package com.weldazo.gps.event;

import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.PointingSequenceUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/***************************************************************************
 * PointingSequenceListener opens the pointing sequence screen on a click.
 **************************************************************************/
public class PointingSequenceListener extends MouseAdapter {

  //implementing using mouseClicked method
  public void mouseClicked(MouseEvent e) {

    // Map listeners are removed before the sequence screen opens, so clicks on the map stop acting
    // during the sequence.
    PointingMainUI.removeMouseListeners();
    // The constructor alone brings up the screen; the reference is not kept.
    PointingSequenceUI pointUI = new PointingSequenceUI();
  }
}
