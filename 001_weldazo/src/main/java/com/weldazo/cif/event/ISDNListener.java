/*
 * Handles the confirm action of the ISDN configuration screen held in m_parent. It records the
 * interface enable flag, checks that the four MSN text fields parse as long values, and on success
 * sends them together with a power flag to the IHSET handler before closing the dialog. Dialog
 * texts come from the screen resource mapping, with built-in English fallbacks when that file is
 * not found. The ISDN enable flag is sent before any validation, so it is applied even when the
 * MSN check fails and the dialog stays open.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.service.IHSETConfigHandler;
import com.weldazo.cif.service.ISDNConfigHandler;
import com.weldazo.cif.ui.hns.ConfigureISDNScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ISDNListener implements ActionListener
{
	/**
	 * Screen whose checkboxes, text fields and dialog this listener reads and closes; set once by
	 * the constructor.
	 */
	ConfigureISDNScreen m_parent;
	public ISDNListener(ConfigureISDNScreen parent)
	{
		m_parent = parent;
	}

   public void actionPerformed(ActionEvent ae) 
   {

	    String status ="";
	    IHSETConfigHandler ihsetConfigHandler = new IHSETConfigHandler();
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
					try
					{
						// A FileNotFoundException here falls back to the hard-coded message and
						// title in the catch block.
						mapping = ScreenResourceManager.getScreenElements("ConfigureISDNScreen");
						 message1 = (String)mapping.get("message1");
						 message2 = (String)mapping.get("message2");
					}
					catch(FileNotFoundException fnfe)
					{
						message1 = "Please enter valid MSN numbers.The value of a MSN number should not be \nless then -9223372036854775808 or exceed 9223372036854775807.";
						message2 = "Error";
					}
		// The checkbox state becomes the string flag "1" or "0" that InterfaceConfig carries.
		if(m_parent.getEnDisCheckBox().isSelected() )
           status = "1";
        else    
			    status = "0";         
    				
        String interfaceName = "isdn";
        InterfaceConfig interfaceConfig = new InterfaceConfig(interfaceName,status);
    
        ISDNConfigHandler configHandler = new ISDNConfigHandler();
        // Sent on every press, before the MSN fields are read or validated.
        configHandler.handleConfiguration("ISDN", interfaceConfig);
        
		    JTextField speechTextField = m_parent.getSpeechTextField();
	      JTextField audioTextField = m_parent.getAudioTextField();
	      JTextField udiTextField = m_parent.getUDITextField();
	      JTextField rdiTextField = m_parent.getRDITextField();
	      // If any field is null, nothing is validated or saved, validated stays true and the
	      // dialog still closes.
	      if(speechTextField != null && audioTextField != null 
	        && udiTextField != null && rdiTextField != null)
	      {
    			speechNumber = speechTextField.getText();
    			audioNumber = audioTextField.getText();
    			udiNumber = udiTextField.getText();
    			rdiNumber = rdiTextField.getText();
    			
    			try
    			{
    				 // Parsing stops at the first field that fails, so an empty field, a
    				 // non-digit, or a value outside the long range such as "9223372036854775808"
    				 // shows the error dialog; the parsed number is not kept, and the original
    				 // text is what gets saved.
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
    				// The list order is speech, audio, UDI, RDI, each an InitConfig pairing the
    				// parameter name with the raw field text.
    				List msnNumberList = new ArrayList();
    			      			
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
      		
       	
       	// The power checkbox is read straight from the screen field and reuses status, replacing
       	// the ISDN flag that was already sent.
       	if(m_parent.m_PowCheckBox.isSelected())
          status = "1";
        else    
			    status = "0";
       	    // IPS
       	       parameter = "IPS";
       	       initConfig = new InitConfig( parameter, status );
       	      // The power setting is handed over before the MSN list, both through the same
       	      // IHSETConfigHandler instance.
       	      ihsetConfigHandler.handlePowerConfiguration( "POWER", initConfig );
    			ihsetConfigHandler.handleConfiguration("IHSET", msnNumberList);
      		
    			}
    			
					}
			// The dialog stays open after a parse failure so the user can correct the numbers.
			if(validated == true)
				m_parent.getDialog().dispose();
    
   }		
}
