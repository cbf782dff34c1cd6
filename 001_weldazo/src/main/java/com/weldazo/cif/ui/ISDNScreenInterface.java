/*
 * Contract for an ISDN settings dialog: an init step, plus getters for its dialog, an
 * enable/disable check box, and the Speech, Audio, UDI and RDI text fields.
 */
package com.weldazo.cif.ui;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

public interface ISDNScreenInterface
{
	public abstract void init();
	
   	public JDialog getDialog();

	public JCheckBox getEnDisCheckBox();    
    
	public JTextField getSpeechTextField(); 
	
	public JTextField getAudioTextField();	

	public JTextField getUDITextField();

	public JTextField getRDITextField();

}
