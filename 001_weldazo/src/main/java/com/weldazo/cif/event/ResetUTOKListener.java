/*
 * Submits the phone lock code typed into the reset dialog. The trimmed code is checked for
 * emptiness. If it is empty, an error box built from ResetUTScreen resources or fixed fallbacks is
 * shown under the system look and feel, and the dialog stays open. Otherwise the code goes to
 * ResetUTConfigHandler under "ResetUT" and the dialog is closed.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.ResetUTConfigHandler;
import com.weldazo.cif.ui.ResetUTScreen;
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
 * This class is an action event listener for OK button
 * of ResetUTScreen dialog.
 *
 *
 */
public class ResetUTOKListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		String code = "";
		String message1 = "";
    	String message2 = "";
    	boolean validated = true;
    	Map mapping = null;
    	ResetUTConfigHandler resetUTConfigHandler = null;

		// Trimming means a field of only spaces counts as empty, and " 12 " is sent as "12".
		code = ResetUTScreen.s_PhoneLockCodeField.getText().trim();
		//Getting the messages from the screen resources
        try {
            new ScreenResourceManager();
        	mapping = ScreenResourceManager.getScreenElements("ResetUTScreen");
        	message1 = (String) mapping.get("message1");
        	message2 = (String) mapping.get("message2");
        } catch (FileNotFoundException fnfe) {
        	message1 = "Phone Lock Code must be entered.";
        	message2 = "Error";
        }

    	// An empty code skips the handler entirely, so the user can correct the field in the
    	// still-open dialog.
    	if(code.equals("")){
    		validated = false;
    		// The current look and feel is saved before switching, so it can be restored once the
    		// modal error box closes.
    		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
    		setNativeLookAndFeel();
    		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
                                      message1,
                                      message2,
                                      JOptionPane.ERROR_MESSAGE,
                                      new ImageIcon(
                                          "com/weldazo/startup/resource/images/Error.gif"));
    		setLookAndFeel(oldLookAndFeel);
    	}

    	if(validated){
    		resetUTConfigHandler = new ResetUTConfigHandler();
    		resetUTConfigHandler.handleConfiguration("ResetUT",code);
    		ResetUTScreen.s_JDialog.dispose();
    	}
	}

	/** Sets the given lookAndFeel to UIManager */
    private void setLookAndFeel(LookAndFeel lookAndFeel)
    {
        try
        {
            UIManager.setLookAndFeel(lookAndFeel);
        }
        catch (Exception exc)
        {
            //Failure is ignored
        }
    }

    /** Sets Native LookAndFeel to UIManager */
    private void setNativeLookAndFeel()
    {
        // Any exception while switching to the system look and feel is ignored, so the error box
        // is still shown.
        try
        {
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception exc)
        {
            //Failure is ignored
        }
    }
}
