/*
 * Rebuilds the four WEP key entry panels owned by ConfigureWiFiScreen to match a chosen key format
 * and size. formatKeyField first strips every child except the first from each panel. It then adds
 * back either the shared ASCII text fields or a subset of the shared hexFields array. Each remove
 * or add pass installs the system look and feel and puts the previous one back afterwards, and any
 * exception inside a pass is swallowed.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.ui.ConfigureWiFiScreen;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class WEPKeyFormatter {
	
	/**
	 * Format and size are matched case-sensitively against "ASCII" or "HEX" and "64" or "128", so
	 * any other pair leaves the panels cleared. A null argument throws before any try block can
	 * catch it.
	 */
	public static void formatKeyField(String _keyformat, String _keysize) {
	
		JPanel[] wepKeyPanels = 
		{ConfigureWiFiScreen.s_WEPKeyPanel, ConfigureWiFiScreen.s_WEPKeyPanel1, 
		 ConfigureWiFiScreen.s_WEPKeyPanel2, ConfigureWiFiScreen.s_WEPKeyPanel3} ;
		
		//for ASCII
		JTextField[] asciiKeyTextFields = ConfigureWiFiScreen.s_ASCIIKeyTextFields;
				
		//empty all the previous content
		for(int i = 0; i < wepKeyPanels.length; i++) {
			
			Component[] component = wepKeyPanels[i].getComponents();
			try{
				
				LookAndFeel old = UIManager.getLookAndFeel();
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				 
				// Starting at index 1 keeps each panel's first child. Every later child is cast to
				// JTextField, so a component of another type throws and ends that panel's pass.
				for(int j = 1; j < component.length; j++){
					
					JTextField hexKeyField = (JTextField)component[j]; 
					hexKeyField.setText("");
					wepKeyPanels[i].remove(component[j]);
					wepKeyPanels[i].repaint();
				}
				
				UIManager.setLookAndFeel(old);
			}catch(Exception e){
				//Do Nothing
			}
		}
		
		//IF chosen option is ASCII and 64 bit
		if(_keyformat.equals("ASCII") && _keysize.equals("64")){
			
			try {
				LookAndFeel old = UIManager.getLookAndFeel();
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				
				for (int i = 0; i < asciiKeyTextFields.length; i++) {
				
					// Replacing the document discards the field's old text. Five characters is the
					// ASCII length of a 64-bit WEP key, against 13 for 128-bit below. The loop
					// assumes there are no more ASCII fields than the four panels.
					asciiKeyTextFields[i].setDocument(new LimitedLengthDocument(5));
					wepKeyPanels[i].add(asciiKeyTextFields[i]);
					wepKeyPanels[i].repaint();
				}
				
				UIManager.setLookAndFeel(old);
			}catch(Exception e){
				//Do Nothing
			}
		}
		
		//IF Choosen option is ASCII and 128 bit
		if(_keyformat.equals("ASCII") && _keysize.equals("128")){
	
			try {
				LookAndFeel old = UIManager.getLookAndFeel();
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				
				for (int i = 0; i < asciiKeyTextFields.length; i++) {
										
					asciiKeyTextFields[i].setDocument(new LimitedLengthDocument(13));
					wepKeyPanels[i].add(asciiKeyTextFields[i]);
					wepKeyPanels[i].repaint();
				}
				
				UIManager.setLookAndFeel(old);
			}catch(Exception e){
				//Do Nothing				
			}
		}
		
		//IF Choosen option is Hex and 64 bit
		if(_keyformat.equals("HEX") && _keysize.equals("64")){
			// m steps so that panel i gets hexFields[13i] through [13i+4]. Starting from -9,
			// adding 9 gives 0 and entries 0 to 4, with m ending at 4. Then 4+9=13 gives entries
			// 13 to 17, followed by 26 to 30 and 39 to 43.
			int m = -9;
			
			try {
				LookAndFeel old = UIManager.getLookAndFeel();
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					
				for(int i = 0; i < 4; i++){
					m = m + 9;
					for(int j = 1; j <= 5; j++){
					
						wepKeyPanels[i].add(ConfigureWiFiScreen.hexFields[m]);
						if( j != 5)
							m++;
					}
					wepKeyPanels[i].repaint();
				}
				
				UIManager.setLookAndFeel(old);
			}catch(Exception e){
				//Do Nothing			
			}
		}
		
		//IF Choosen option is Hex and 128 bit
		if(_keyformat.equals("HEX") && _keysize.equals("128")){
			// s counts up without gaps, so panel i gets hexFields[13i] through [13i+12], using
			// entries 0 to 51 in all. The 64-bit case uses only the first five of each block of
			// 13.
			int s = -1;
			
			try {
				LookAndFeel old = UIManager.getLookAndFeel();
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				
				for(int i = 0; i < 4; i++){
																
					for(int j = 1; j <= 13; j++){
					
						s++;
						wepKeyPanels[i].add(ConfigureWiFiScreen.hexFields[s]);
					}
					wepKeyPanels[i].repaint();
					
				}
				
				UIManager.setLookAndFeel(old);
			}catch(Exception e){
				//Do Nothing
			}
		}
	}
}
