package com.weldazo.cnm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
	Class for Handling the actions on the various components present in the APNValidationScreen
*/
public class APNValidationScreenListener implements ActionListener
{
	private JDialog m_apnDialog;
	public APNValidationScreenListener(JDialog apnDialog)
	{
		m_apnDialog= apnDialog;
	
	}
	
	/**
	Action Method to perform the actions on each of the buttons present in the APNValidationScreen
	*/
	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getActionCommand().equals("ok"))
		{	
			// Both flags are set each time, so only one of them is ever true after a click.
			APNValidationScreen.okFlag = true;
			APNValidationScreen.cancelFlag = false;
			m_apnDialog.dispose();
		}
		if(ae.getActionCommand().equals("cancel"))
		{
			APNValidationScreen.cancelFlag = true;
			APNValidationScreen.okFlag = false;
			m_apnDialog.dispose();
		}				
	}

}
