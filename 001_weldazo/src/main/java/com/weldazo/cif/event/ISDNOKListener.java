/*
 * Performs the same ISDN save as the screen-bound listener, but finds the screen through
 * ISDNScreenHolder.getCurrentISDNScreen() at press time instead of through a constructor argument.
 * It sends the enable flag as an InterfaceConfig, validates the four MSN fields as long values,
 * and on success passes them to the IHSET handler as one list. Unlike that listener it sends no
 * power setting. It does nothing at all when no current screen is registered.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.service.IHSETConfigHandler;
import com.weldazo.cif.service.ISDNConfigHandler;
import com.weldazo.cif.service.ISDNScreenHolder;
import com.weldazo.cif.ui.ISDNScreenInterface;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ISDNOKListener implements ActionListener
{
   public void actionPerformed(ActionEvent ae) 
   {

	    String status ="1";
        String speechNumber = "";
        String audioNumber = "";
	      String udiNumber   = "";
	      String rdiNumber   = "";
	      String parameter = "";

	      boolean validated = true;
	      long msnNumber = 0;
	      String message1 = "";
	      String message2 = "";
	      Map mapping = null;
	      ScreenResourceManager srm = null;
					try
					{
						srm = new ScreenResourceManager();
						// When the mapping file is not found, the hard-coded message and title in
						// the catch block are used instead.
						mapping = ScreenResourceManager.getScreenElements("ConfigureISDNScreen");
						 message1 = (String)mapping.get("message1");
						 message2 = (String)mapping.get("message2");
					}
					catch(FileNotFoundException fnfe)
					{
						message1 = "Please enter valid MSN numbers.The value of a MSN number should not be \nless then -9223372036854775808 or exceed 9223372036854775807.";
						message2 = "Error";
					}
	      
	      ISDNScreenInterface isdnScrIntf = ISDNScreenHolder.getCurrentISDNScreen();
	      IHSETConfigHandler ihsetConfigHandler = new IHSETConfigHandler();

	      // With no registered screen the method returns without saving, validating or closing
	      // anything.
	      if (isdnScrIntf != null)
         {
          // The checkbox state becomes the flag "1" or "0"; the initial "1" is always overwritten
          // here.
          if(isdnScrIntf.getEnDisCheckBox().isSelected())
            status = "1";
          else    
    			 status = "0";
    				
          String interfaceName = "isdn";
          InterfaceConfig interfaceConfig = new InterfaceConfig(interfaceName,status);
    
          ISDNConfigHandler configHandler = new ISDNConfigHandler();
          // Applied before validation, so a later failed MSN check does not undo it.
          configHandler.handleConfiguration("ISDN", interfaceConfig);
        
    		  JTextField speechTextField = isdnScrIntf.getSpeechTextField();
    	    JTextField audioTextField = isdnScrIntf.getAudioTextField();
    	    JTextField udiTextField = isdnScrIntf.getUDITextField();
    	    JTextField rdiTextField = isdnScrIntf.getRDITextField();

    	    // If any of the four fields is null, nothing is saved, but validated stays true and
    	    // the dialog is closed below.
    	    if(speechTextField != null && audioTextField != null
    	      && udiTextField != null && rdiTextField != null)
    	    {
    			speechNumber = speechTextField.getText();
    			audioNumber = audioTextField.getText();
    			udiNumber = udiTextField.getText();
    			rdiNumber = rdiTextField.getText();
    			
    			try
    			{
    			 // The first field that is empty, non-numeric or outside the long range jumps to
    			 // the error dialog; the remaining fields are not checked, and the text rather
    			 // than the parsed number is saved.
    			 msnNumber = Long.parseLong(speechNumber);
    			 msnNumber = Long.parseLong(audioNumber);
    			 msnNumber = Long.parseLong(udiNumber);
    			 msnNumber = Long.parseLong(rdiNumber);
    			}
    			catch (NumberFormatException nfe)
    			{
    				 validated = false;
    				 JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), message1, message2, JOptionPane.ERROR_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));

    			   System.out.println("9223372036854775807   -9223372036854775808");
    			}
    			if ( validated )
    			{
    				// Entries are added in the order speech, audio, UDI, RDI, each holding the raw
    				// field text.
    				List msnNumberList = new Vector();
    			   //    MSN_SPEECH
    			       parameter = "MSN_SPEECH";
    			    InitConfig initConfig = new InitConfig( parameter, speechNumber );
    			    msnNumberList.add( initConfig );
    			    
    			       //MSN_AUDIO
    				parameter = "MSN_AUDIO";
    			       initConfig = new InitConfig( parameter,audioNumber );
    			       msnNumberList.add( initConfig );
    			    
    			       // MSN_UDI
    				parameter = "MSN_UDI";
    			       initConfig =new InitConfig( parameter, udiNumber );
    			       msnNumberList.add( initConfig );
    			    
    			       // MSN_RDI
    				parameter = "MSN_RDI";
    			       initConfig = new InitConfig( parameter, rdiNumber);
    			         msnNumberList.add( initConfig );
      		
    				ihsetConfigHandler.handleConfiguration("IHSET", msnNumberList);
      		
    			 }
    			
    	    }
			        // Only reached with a non-null screen; a failed parse leaves the dialog open
			        // for correction.
			        if(validated == true)
		           isdnScrIntf.getDialog().dispose();
					}
    
   }		
}
