/*
 * Keeps ConnectionHelper's selected interface in step with the neutral profile screen's interface
 * combo box, copying the selection on each action event.
 */
package com.weldazo.startup.event;

import com.weldazo.startup.service.ConnectionHelper;
import com.weldazo.startup.ui.NeutralProfileScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InterfaceNameComboBoxListener implements ActionListener{

    NeutralProfileScreen m_neutralprofilescreen=null;
    
    ConnectionHelper connectionhelper=ConnectionHelper.getInstance();
    
    String intername="";
    
    public InterfaceNameComboBoxListener(NeutralProfileScreen neutralscreen){
        m_neutralprofilescreen=neutralscreen;
        }
    
    public void actionPerformed(ActionEvent arg0) {
        intername=(String)m_neutralprofilescreen.interfaceCombo.getSelectedItem();
        // A null selection, as when the combo has no selected item, leaves the previous value in
        // place.
        if(intername!=null)
        {
            ConnectionHelper.setSelectedInter(intername);
        }
        
    }

}
