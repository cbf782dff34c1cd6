/*
 * Button listener that closes the NeutralProfileScreen passed to it by calling disposeMainScreen;
 * the screen must not be null.
 */
package com.weldazo.startup.event;

import com.weldazo.startup.ui.NeutralProfileScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CancelListener implements ActionListener{
	NeutralProfileScreen neutralScreen = null;
	
    public CancelListener(NeutralProfileScreen nScreen){
        
        neutralScreen = nScreen;
    }
	
    public void actionPerformed(ActionEvent e)
    {
        neutralScreen.disposeMainScreen();
    }
}
