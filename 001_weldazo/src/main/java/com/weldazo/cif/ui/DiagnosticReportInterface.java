/*
 * Contract for a diagnostic report dialog: an init step, plus getters for its dialog, text area,
 * and email, print, save and close buttons.
 */
package com.weldazo.cif.ui;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

public interface DiagnosticReportInterface
{

	public abstract void init();

    public JDialog getDialog();

	public JTextArea getTextArea();	
	
	public JButton getEmailButton();
	
	public JButton getPrintButton();
	
	public JButton getSaveButton();	
	
	public JButton getCloseButton();	
}
