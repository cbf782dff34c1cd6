/*
 * Provides one shared hold/hang popup menu for a call shown on the headset dialling panel.
 * getInstance builds the menu on first use. On each call it then picks the number label for the
 * given source and sets which items are enabled from the matching current call's status. The
 * items, their enabled state and the source are static, so every caller sees the latest state, and
 * MyMenuListener receives the item actions.
 */
package com.weldazo.telephony.ui;

import com.weldazo.telephony.bo.CallDataBO;

import java.awt.Color;
import java.awt.Point;
import java.util.HashMap;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class InCallPopupMenu extends JPopupMenu{
  private HeadsetDiallingPanel m_parent;
  private JPopupMenu m_popupMenu;
  private HashMap m_map;
  private static int m_source;
  private static JMenuItem m_hold;
  private static JMenuItem m_hang;
  MyMenuListener m_popupListener;
  public static InCallPopupMenu m_instance;

  /**
   * The panel passed on the first call is the one kept; later calls use otherphone only to read
   * the label. Source 1 reads m_lblnumber1 and any other value reads m_lblnumber2. Status 8 or 4
   * enables both items, status 1 or 9 enables only hang, and any other status enables neither.
   * With no matching call the items keep their previous state, and with several matches the last
   * one decides.
   */
  public static InCallPopupMenu getInstance(HeadsetDiallingPanel otherphone,int source) {
      if (m_instance == null) {
          m_instance = new InCallPopupMenu(otherphone,source);
      }
      String m_strNumber="";
      m_source = source;
      if(source ==1){
          m_strNumber = otherphone.m_lblnumber1.getText();
      }else{
          m_strNumber = otherphone.m_lblnumber2.getText();
      }
      List lst = TelephonyUIManager.getInstance().getCurrentCalls();
      CallDataBO bo = null;
      for (int i = 0; i < lst.size(); i++) {
          bo = (CallDataBO)lst.get(i);
          if(bo.getNumber().equals(m_strNumber)) {
              if(bo.getCallStatus() ==8 ||
                      bo.getCallStatus() ==4) {
                  m_hold.setEnabled(true);
                  m_hang.setEnabled(true);
              }else if(bo.getCallStatus() ==1){
                  m_hold.setEnabled(false);
                  m_hang.setEnabled(true);
              }
              else if(bo.getCallStatus() ==9){
                  m_hang.setEnabled(true);
                  m_hold.setEnabled(false);
              }
              else{
                  m_hold.setEnabled(false);
                  m_hang.setEnabled(false);
              }
          }
      }
      return m_instance;
}

  private InCallPopupMenu(HeadsetDiallingPanel otherphone,int source) {
      System.out.println("in ctr of popup menu");
      m_parent = otherphone;
      m_map = m_parent.m_hmScreenLabels;
      m_source = source;
      // The listener is created before createMenuItems because the items register it as they are
      // built.
      m_popupListener = new MyMenuListener(m_parent,this);
      createMenuItems();
  }

  private void createMenuItems () {
          System.out.println("creationg menu");
          m_popupMenu = new JPopupMenu();
          // A heavyweight popup can be drawn over heavyweight components that would hide a
          // lightweight one.
          m_popupMenu.setLightWeightPopupEnabled(false);
          m_hold = new JMenuItem((String)m_map.get("Hold"));
          m_hang = new JMenuItem((String)m_map.get("Hang"));

          m_hold.addActionListener(m_popupListener);
          m_hold.setActionCommand("1");

          m_hang.addActionListener(m_popupListener);
          m_hang.setActionCommand("3");

          m_popupMenu.add(m_hold);
          m_popupMenu.add(m_hang);
  }

  public void start(Point p) {
     m_popupMenu.setBackground(Color.WHITE);
      m_popupMenu.setLocation(p);
      m_popupMenu.setVisible(true);
  }

  /**
   * Returns the inner menu built in createMenuItems, not this instance, which holds no items of
   * its own.
   */
  public JPopupMenu getMenu() {
      return m_popupMenu;
  }

  public int getSourceNumber() {
      return m_source;
  }

}
