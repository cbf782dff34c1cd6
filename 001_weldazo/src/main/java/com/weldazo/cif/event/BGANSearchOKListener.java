/*
 * Records which option was chosen on the BGAN search screen as a search ID in ConnectionOption (1
 * search, 2 manual, 3 cancel) and closes the dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.ConnectionOption;
import com.weldazo.cif.ui.BGANSearchScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BGANSearchOKListener implements ActionListener{

	
	public void actionPerformed(ActionEvent ae){
		
		if (BGANSearchScreen.s_SearchRadioButton.isSelected()){
			  ConnectionOption.setSearchID(1);
			  BGANSearchScreen.s_JDialog.dispose();	
        } 
		if (BGANSearchScreen.s_ManualRadioButton.isSelected()){
			  ConnectionOption.setSearchID(2);
			  BGANSearchScreen.s_JDialog.dispose();
              
        } 
		if (BGANSearchScreen.s_CancelRadioButton.isSelected()){
			ConnectionOption.setSearchID(3);
			  BGANSearchScreen.s_JDialog.dispose();
        } 
		// A selected help button sets no ID and leaves the dialog open.
		if (BGANSearchScreen.s_HelpRadioButton.isSelected()){
        }
	}
}
