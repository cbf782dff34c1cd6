/*
 * Closes the dialog of whichever ISDN screen the holder currently reports; when the holder returns
 * null the event is ignored.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.ISDNScreenHolder;
import com.weldazo.cif.ui.ISDNScreenInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ISDNCancelListener implements ActionListener{
    
    public void actionPerformed(ActionEvent ae){
        ISDNScreenInterface isdnScrIntf = ISDNScreenHolder.getCurrentISDNScreen();
        if(isdnScrIntf != null)
            isdnScrIntf.getDialog().dispose();
        
    }

}
