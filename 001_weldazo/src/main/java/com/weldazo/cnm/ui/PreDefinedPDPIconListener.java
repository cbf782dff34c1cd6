package com.weldazo.cnm.ui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.EmptyBorder;

/**
 * This class is implement ActionListener. This class is responsible
 * for listen the events on the Icon buttons
 * When an Icon is clicked, it should show as highlighted.
 */
public class PreDefinedPDPIconListener implements ActionListener {
	
  private PreDefinedContextsScreen m_confPreDefPDPScreen;
  /**
   * PreDefinedPDPIconListener constructor.
   * @param obj PreDefinedContextsScreen
   */
  public PreDefinedPDPIconListener(PreDefinedContextsScreen obj) {
    m_confPreDefPDPScreen = obj;
  }
/** 
 * Highlights the clicked icon and removes the highlight from the previously selected one.
 * @param evt ActionEvent
 */

  public void actionPerformed(ActionEvent evt) {
    // Only ConnectionButton sources may use this listener; any other source fails this cast.
    ConnectionButton button = (ConnectionButton) evt.getSource();

    if (m_confPreDefPDPScreen.m_lastSelectedButton != null) {
      System.out.println("Removing the border of last connected ICON");
      // The previous selection's border is cleared first, so at most one button is highlighted.
      m_confPreDefPDPScreen.m_lastSelectedButton.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
    }
    button.setBorder(new RoundedBorder());

    // This field is what the edit action reads to choose the context to open.
    m_confPreDefPDPScreen.m_lastSelectedButton = button;

  }
}
