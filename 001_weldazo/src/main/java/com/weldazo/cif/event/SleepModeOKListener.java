/*
 * Checks the idle time typed into the Configure Sleep Mode dialog, turns the chosen power
 * condition into a numeric code, and hands both to SleepModeConfigHandler under "SLEEP" before
 * closing the dialog. Error texts come from the screen's resource map, with built-in texts used if
 * that file is not found. Each error dialog is shown under the system look and feel: the current
 * look and feel is saved first and restored afterwards through the two private helpers.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.SleepMode;
import com.weldazo.cif.service.SleepModeConfigHandler;
import com.weldazo.cif.ui.ConfigureSleepModeScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * This class is Action Listener class for the Ok button in Configure Sleep mode 
 * screen.
 * 
 */
public class SleepModeOKListener implements ActionListener
{
    /**
    * On clicking ok button , the data will be sent to the device.
    */
    public void actionPerformed( ActionEvent ae )
    {
	// Stays "0", the battery-only code, when the combo box text matches none of the three known
	// labels.
	String condition = "0";
	// The mode code is fixed at "1" for every request sent from this screen.
	String mode = "1";
	String idleTime = "";
	String message1 = "";
	String message2 = "";
	String message3 = "";
	String powerCondition = "";
    Map mapping = null;
    ScreenResourceManager srm=null;
	// Any of the three failed checks clears this. Only while it stays true is anything sent or the
	// dialog closed.
	boolean validated = true;
	int time = 0;
	SleepMode sleepMode = null;
	SleepModeConfigHandler sleepModeConfigHandler = null;

	String errorIcon = "com/weldazo/startup/resource/images/Error.gif";
    try 
    {
        srm=new ScreenResourceManager();
        mapping=ScreenResourceManager.getScreenElements("ConfigureSleepModeScreen");
        message1=(String)mapping.get("message1");
        message2=(String)mapping.get("message2");
        message3=(String)mapping.get("message3");
    } 
    catch (FileNotFoundException fnfe) 
    {
        message1 = "Please enter the value for idle time."; 
        message2 = "Enter a positive integer value.";
        message3 = "Error";
    }

	idleTime=ConfigureSleepModeScreen.s_IdleTextField.getText();

	// The raw text is checked without trimming. An empty field gets the idle-time message, while "
	// 5" fails parseInt and gets the positive-integer message.
	if( idleTime.equals( "" )) 
	{
	    validated = false;
	    // Remembering the current look and feel lets the error dialog use the native one and puts
	    // the application's look back afterwards.
	    LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
        setNativeLookAndFeel();
        
        JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), message1, 
	            message3, JOptionPane.OK_OPTION, new ImageIcon(errorIcon));

	    setLookAndFeel(oldLookAndFeel);

	} 
	else 
	{
	    try
	    {
		time = Integer.parseInt( idleTime );
		// Zero passes, so "0" is accepted and sent. "-3" is rejected with message2.
		if( time < 0 ) 
		{		    
		    validated = false;
		    LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
            setNativeLookAndFeel();
            
            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), message2,
		            message3, JOptionPane.OK_OPTION, new ImageIcon(errorIcon));

		    setLookAndFeel(oldLookAndFeel);
		}
	    } 
	    catch ( NumberFormatException nfe ) 
	    {
		validated = false;
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
	    setNativeLookAndFeel();
	    
	    JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), message2,
            message3, JOptionPane.OK_OPTION, new ImageIcon(errorIcon));

        setLookAndFeel(oldLookAndFeel);
	    }
	}

	if( validated ) 
	{
	    powerCondition = (String)ConfigureSleepModeScreen.s_PowerComboBox
	    					.getSelectedItem();
	    
	    if( powerCondition.equalsIgnoreCase( "Battery only" )) 
	    {
	        condition = "0";
	    }
	    
	    if( powerCondition.equalsIgnoreCase( "Battery or mains powered" )) 
	    {
	        condition = "1";
	    }

	    if( powerCondition.equalsIgnoreCase( "Never sleep" )) 
	    {
	        condition = "2";
	    }

	    // idleTime goes on as the original text, not as the parsed int.
	    sleepMode = new SleepMode( mode, idleTime, condition );
	    sleepModeConfigHandler = new SleepModeConfigHandler();
	    sleepModeConfigHandler.handleConfiguration( "SLEEP", sleepMode );

	    ConfigureSleepModeScreen.s_JDialog.dispose();
	}
    }
    
    /**
     * Failures are swallowed, so if switching fails the dialog keeps whichever look and feel is
     * active.
     */
    private void setLookAndFeel(LookAndFeel lookAndFeel)
    {
        try
        {
            UIManager.setLookAndFeel(lookAndFeel);
        }
        catch(Exception e)
        {
            // do nothing
        }
    }

    private void setNativeLookAndFeel()
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e)
        {
            // do nothing
        }
    }
}
