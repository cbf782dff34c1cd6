package com.weldazo.telephony.ui;

import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.bo.IACLIDInfo;
import com.weldazo.telephony.service.AVInterfaceServiceHandler;
import com.weldazo.telephony.service.NeraInterfaceServiceHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * @class AVInterfaceStatusEventHandler 
 * This class implements the ActionLister interface. This 
 * class is used to capture the User Actions on the Various 
 * UI Elements in the AVInterfaceStatusTab
 */
public class AVInterfaceStatusEventHandler implements ActionListener
{
   
   private NeraInterfaceServiceHandler m_neraInterfaceSH;
   private AVInterfaceServiceHandler m_avInterfaceSH;
   private AVInterfaceStatusTab m_avInterfaceStatusTab;
   private Map m_screenLabelsHashMap;
   private boolean m_bMessageFlag;
   /**
    * Null when the log controller cannot be created, because getLogger swallows the IOException.
    */
   private static LogController  s_LogController = getLogger();
   ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
   private boolean m_bApplySaveFlag;
   
   /**
    * Returns null instead of throwing, so static initialisation of this class never fails on a
    * logging error.
    */
   private static LogController getLogger(){
	   LogController logController = null;
   	try{
       		logController = LogController.getLogController();	
   	}catch(IOException io){
   		
   	}
       
       return logController;
   	
   }
   
   public AVInterfaceStatusEventHandler(AVInterfaceStatusTab  avInterfaceStatusTab)
   {
      //saving the reference of AVInterfaceStatusTab
      this.m_avInterfaceStatusTab = avInterfaceStatusTab;
      //constructing the NeraInterfaceSH 
      this.m_neraInterfaceSH = new NeraInterfaceServiceHandler();
      //constructing the AVInterfaceSH 
      this.m_avInterfaceSH = new AVInterfaceServiceHandler();
	  
	try
	{
		this.m_screenLabelsHashMap =  ScreenResourceManager.getScreenElements("AVInterfaceStatusTab");
	} 
	catch (FileNotFoundException e)
	{
		MessageHandler.displayMessage(e.getMessage());
	} 
	catch(MissingResourceException mre)
	{
		MessageHandler.displayMessage(mre.getMessage());
	}
		
   }
   
  /**
   * This method is used to capture the Lisener events 
   * after the User Action on the AVInterfaceStatusTab UI Elements
   * @param - ActionEvent
   * Processing
   *    this method using the Action command captures the event on 
   *    AVInterfaceStatusTab UI Elements and Passes the AVInterface Configuration
   *    Information to the service handlers through the AVInterfaceStatusTab 
   *    
   *    on failure display the error message
   */
    public void actionPerformed(ActionEvent ae)
    {
        //capture the Event in the AVInterfaceStatusTab UI Elements  
        if (ae.getActionCommand().equals("Apply"))
        {
        	if(StartupManager.isConnectionAvailable())
        	{
				// Clears the flag before the request so that a later Save sends its own request;
				// nothing shown here sets the flag to true.
				m_bApplySaveFlag=false;
            	//call the method prepareRequest 
				prepareRequest();
        	}
        	else
			{
				MessageHandler.displayMessage("CIF_0002");
			}
        }
        
        //capture the action of SAVE Button UI Elements 
        else if (ae.getActionCommand().equals("Save"))
        {
        	if(StartupManager.isConnectionAvailable())
        	{
				// When the flag is set, Save only clears it and sends nothing.
				if(m_bApplySaveFlag)
				{
					m_bApplySaveFlag=false;	
				}
				else
				{
					//call the method prepareRequest
					prepareRequest();
				}	
        	}
        	else
			{
				MessageHandler.displayMessage("CIF_0002");
			}
			// The window closes even when there is no connection or the request failed.
			m_avInterfaceStatusTab.getTelephonyWindow().close();
		}
    
        else if (ae.getActionCommand().equals("Cancel"))
        {
          //close the window	
	      m_avInterfaceStatusTab.getTelephonyWindow().close();
        }
	
     
    	else if (ae.getActionCommand().equals("CurrValues"))
		{
			if(StartupManager.isConnectionAvailable())
        	{	
				// Wait cursor while the blocking request runs; it is reset below whether or not a
				// response came back.
				m_avInterfaceStatusTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				UTResponse  response = sendRequest();
				// A null response means sendRequest already showed the error.
				if (response != null)
				{
					if ( response.hasErrors()){
						MessageHandler.displayMessage((String)response.getError());
					}else{
						String strInterfaceConfig = (String)response.getResponse(); 
						//pass the data to AVInterfaceStatusTab to display on UI
						m_avInterfaceStatusTab.refresh(strInterfaceConfig) ;
					}
				}
				m_avInterfaceStatusTab.setCursor(null);
        	}
        	else
			{
				MessageHandler.displayMessage("CIF_0002");
			}	
		}
    
        // These checks sit outside the else-if chain, so they run after any earlier branch; the
        // radio buttons only mark which line was picked.
        if (ae.getActionCommand().equals("USLine"))
        {
        	m_avInterfaceStatusTab.m_bUSLineFlag = true;
        }
        if (ae.getActionCommand().equals("EULine"))
        {
        	m_avInterfaceStatusTab.m_bEULineFlag = true;
        }
    }
    
   /**
    * This method is used to pass the request to the service handlers.
    * 
    * Processing
    * This method Extracts the data from the 
    * AVInterfaceStatusTab UI into an IACLIDInfo Object and
    * sends the selected line protocol to AVInterfaceServiceHandler, or
    * disables the interface through NeraInterfaceServiceHandler.
    * 
    * Processing response
    * On success a confirmation message is displayed.
    * On failure the error message is displayed.
    */
    public void prepareRequest()
    {
		m_avInterfaceStatusTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	
        UTResponse response = null;

        //This variable will hold the value of Interface Command
        String myInstructionStr = null;
       	// Get the data from AVInterfaceStatusTab UI and and return the same into IACLIDInfo instance
        IACLIDInfo stIACLIDInfo = m_avInterfaceStatusTab.getData();

        // Reset so that only the first successful line request in this call shows the success
        // dialog.
        m_bMessageFlag = false;	
		// The three options are in one ButtonGroup, so normally at most one of these branches
		// runs.
		if(stIACLIDInfo.isUSLineEnabled())
        {
			//If USLine is selected populates the "US" string
			myInstructionStr = "\"US\"";
			// s_LogController is null if logger creation failed, which would throw here.
			s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("USLine"));
			//Assign the response into UTResponse object
			response = sendRequest(myInstructionStr);
			updateUI(response);
			// Cleared once the request has been sent, whatever its outcome.
			m_avInterfaceStatusTab.m_bUSLineFlag = false;
        }
        if(stIACLIDInfo.isEULineEnabled())
        {
			//If EULine is selected populates the "EU" string
			myInstructionStr = "\"EU\"";
			s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("EULine"));
			//Assign the response into UTResponse object
			response = sendRequest(myInstructionStr);
			updateUI(response);
			m_avInterfaceStatusTab.m_bEULineFlag = false;
        }
		if(stIACLIDInfo.isDisableAllInterfaces())
		{

			// Disabling sends the "pstn" interface with value "0" through the Nera handler rather
			// than the AV handler.
			UTResponse response1 = sendRequest (new InterfaceConfig("pstn","0"));
			if (response1 != null)
			{
				if(response1.hasErrors()){
					MessageHandler.displayMessage((String)response1.getError());
				}
				if(!response1.hasErrors()){
					String strResponse = (String)response1.getResponse();
					// Success is reported only when the reply text is "OK", ignoring case; any
					// other reply shows nothing.
					if (strResponse.equalsIgnoreCase("OK")){
						JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame() , (String)m_screenLabelsHashMap.get("success"),(String)m_screenLabelsHashMap.get("info"),JOptionPane.INFORMATION_MESSAGE ,icon);
						
					}		
				}
			}
					
		}
		// The cursor is reset only on a normal return; an exception thrown above leaves the wait
		// cursor showing.
		m_avInterfaceStatusTab.setCursor(null);
    }
    
	/**
	 * This method is used to request the current interface configuration
	 * from AVInterfaceServiceHandler.
	 * 
	 * Processing response
	 * Returns the response of the service handler.
	 * On failure the error message is displayed and null is returned.
	 */
	private UTResponse sendRequest()
	{
		// Each handled exception shows its message and leaves the result null, so callers must
		// check for null.
		UTResponse response = null;
		try
		{
			response = m_avInterfaceSH.processService();
		}
		catch (UTStateFatalException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (TimeOutException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (ConnectionException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (BusinessException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		
		return response;  
	}

	/**
	 * This method is used to pass the given line protocol to AVInterfaceServiceHandler.
	 * 
	 * Processing response
	 * Returns the response of the service handler.
	 * On failure the error message is displayed and null is returned.
	 */
	private UTResponse sendRequest(String myInstructionStr)
	{
		UTResponse response = null;
		try
		{
			response = m_avInterfaceSH.processService(myInstructionStr);
		}
		catch (UTStateFatalException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (TimeOutException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (ConnectionException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (BusinessException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		
		return response;
	}
	/**
	 * This method is used to pass the interface configuration to NeraInterfaceServiceHandler.
	 * 
	 * Processing response
	 * Returns the response of the service handler.
	 * On failure the error message is displayed and null is returned.
	 */
	private UTResponse sendRequest(InterfaceConfig inisInfo)
	{
		// Unlike the other overloads, this one also handles UTStateErrorException from the Nera
		// handler.
		UTResponse response = null;
		try
		{
			response = m_neraInterfaceSH.processService(inisInfo);
		}
		catch (UTStateErrorException utstErr){
			MessageHandler.displayMessage(utstErr.getMessage());
		}
		catch (UTStateFatalException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (TimeOutException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (ConnectionException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (BusinessException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		
		return response;
	}
	private void updateUI(UTResponse response)
	{
		if (response != null)
		{	
			if(response.hasErrors())
			{
				MessageHandler.displayMessage((String)response.getError());
			}
			else
			{
				// get the response from service and update UI .
				String strIMSIAndIACLIDInfo = (String)response.getResponse(); 
				//pass the data to AVInterfaceStatusTab to display on UI
				m_avInterfaceStatusTab.refresh(strIMSIAndIACLIDInfo) ;
						
				// m_bMessageFlag keeps a single success dialog per prepareRequest call.
				if (!m_bMessageFlag ) 
				{ 
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame() , (String)m_screenLabelsHashMap.get("success"),(String)m_screenLabelsHashMap.get("info"),JOptionPane.INFORMATION_MESSAGE  ,icon);
					m_bMessageFlag = true;
				}
			}
		}							   
	}
		
}
