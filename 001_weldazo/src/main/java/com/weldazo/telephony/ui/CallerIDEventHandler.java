/*
 * Handles the caller ID tab's commands, splitting each request between the CLIP and CLIR service
 * handlers. Apply and Save send only the parts whose static change flags on CallerIDTab
 * (s_bClipFlag, s_bClirFlag) are set, and clear each flag after its request. Save then closes the
 * window. CurrentValues asks both handlers for their current settings and pushes each CLIPInfo or
 * CLIRInfo found in the responses back into the tab. m_bMessageFlag limits the success dialog to
 * at most one per Apply or Save, and none for CurrentValues.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.bo.CLIPInfo;
import com.weldazo.telephony.bo.CLIRInfo;
import com.weldazo.telephony.bo.CallerIDInfo;
import com.weldazo.telephony.service.CLIPServiceHandler;
import com.weldazo.telephony.service.CLIRServiceHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Event handler is handling all telephony related operations initiated by the
 * user by clicking on the buttons
 * 
 */
public class CallerIDEventHandler implements ActionListener 
{

	private CallerIDTab m_callerIdTab;
    private CLIPServiceHandler m_clipSH;
	private CLIRServiceHandler m_clirSH;
	/**
	 * Obtained once when the class loads; it is null if getLogController throws IOException.
	 */
	private static LogController s_LogController = getLogger();
    /**
     * When false, the next successful updateUI shows the success dialog and then sets this to
     * true.
     */
    private boolean m_bMessageFlag;
	private Map m_screenLabelsHashMap;
	public CallerIDEventHandler(CallerIDTab callerIdTab)
	{
		m_callerIdTab = callerIdTab;
		m_clirSH = new CLIRServiceHandler();
		m_clipSH = new CLIPServiceHandler();
		try {
			m_screenLabelsHashMap = ScreenResourceManager.
					getScreenElements("callerID");
		} catch (FileNotFoundException fnfe) {
			MessageHandler.displayMessage(fnfe.getMessage());
		} catch (MissingResourceException mre) {
			MessageHandler.displayMessage(mre.getMessage());
		}
	}
	
	public void actionPerformed(ActionEvent evt)
	{					
		System.out.println("In CallerIDEventHandler " );
		if(evt.getActionCommand().equals("Apply"))
		{
			boolean m_bApplySaveFlag = true;
			CallerIDInfo callerIdInfo = m_callerIdTab.getData();			
			UTResponse res = null;
			
			// Cleared only when something will be sent. If both parts are sent, the dialog appears
			// after the first successful response and is suppressed for the second.
			if(CallerIDTab.s_bClipFlag || CallerIDTab.s_bClirFlag)
				m_bMessageFlag = false;
			if(CallerIDTab.s_bClipFlag == true)
			{
				res =  sendRequest(callerIdInfo.getCLIPInfo());
			    updateUI(res);
			    // Clearing the flag stops a later Apply or Save from resending an unchanged CLIP
			    // setting.
			    CallerIDTab.s_bClipFlag = false;
			}
			if(CallerIDTab.s_bClirFlag == true)
			{
				res =  sendRequest(callerIdInfo.getCLIRInfo());
			    updateUI(res);
			    CallerIDTab.s_bClirFlag = false;
			}
		}
		else if(evt.getActionCommand().equals("Save"))
		{
				CallerIDInfo callerIdInfo = m_callerIdTab.getData();
				UTResponse res = null;	  
				if(CallerIDTab.s_bClipFlag || CallerIDTab.s_bClirFlag)
					m_bMessageFlag = false;
				if(CallerIDTab.s_bClipFlag)
				{
					res =  sendRequest(callerIdInfo.getCLIPInfo());//CLIP selection
				    updateUI(res);
				    CallerIDTab.s_bClipFlag = false;
				}
				if(CallerIDTab.s_bClirFlag)
				{
					res =  sendRequest(callerIdInfo.getCLIRInfo());//CLIR selection
				    updateUI(res);
				    CallerIDTab.s_bClirFlag = false;
				}
			// The window closes even when nothing was sent or a request failed.
			m_callerIdTab.getTelephonyWindow().close();//close window
		}
		else if(evt.getActionCommand().equals("Cancel"))
		{
			m_callerIdTab.getTelephonyWindow().close();//close the window
		}
		
		else if(evt.getActionCommand().equals("CurrentValues"))
		{
			m_callerIdTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			try
			{
				// Set before the queries so that loading the current values shows no success
				// dialog.
				m_bMessageFlag = true;
				// CLIP is queried before CLIR; both queries share one try, so an exception from
				// the CLIP query skips the CLIR query.
				UTResponse utResponse = m_clipSH.processService();
				updateUI(utResponse);
				utResponse = m_clirSH.processService();
				updateUI(utResponse);
			}
			catch(UTStateFatalException uTStateFatalExceptione)
			{
			  MessageHandler.displayMessage(uTStateFatalExceptione.getMessage());
		    }
		    catch(TimeOutException timeOutException)
		    {
			  MessageHandler.displayMessage(timeOutException.getMessage());
		    }
		    catch(ConnectionException connectionException)
			{
			  MessageHandler.displayMessage(connectionException.getMessage());
		    }
		    catch(BusinessException businessException)
			{
			  MessageHandler.displayMessage(businessException.getMessage());
			}
			// Placed after the catch blocks so the cursor is restored after a success or any of
			// the caught exceptions.
			m_callerIdTab.setCursor(null);//turnoff cursor
		}
	}
	
	private UTResponse sendRequest(Object obj)
	{
		UTResponse utResponse=null;
		try
		{
			// The request is dispatched on its runtime type; an object that is neither CLIPInfo
			// nor CLIRInfo sends nothing and returns null.
			if(obj instanceof CLIPInfo)
			{
				System.out.println("ClIP service processor is invoked");
				// Only modes "1" and "0" are logged, using the resource texts; other modes are
				// sent without a log entry.
				if(((CLIPInfo)obj).getMode().equals("1"))
					s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("enableClip"));																														  
				else if(((CLIPInfo)obj).getMode().equals("0"))
					s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("disableClip"));
				utResponse = m_clipSH.processService(obj);
			}
			else if(obj instanceof CLIRInfo)
			{
				System.out.println("ClIR service processor is invoked");
				if(((CLIRInfo)obj).getMode().equals("1"))
					s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("enableClir"));																														  
				else if(((CLIRInfo)obj).getMode().equals("0"))
					s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("disableClir"));
				// If one of the exceptions below is thrown, utResponse stays null and updateUI
				// ignores it.
				utResponse = m_clirSH.processService(obj);
			}
        }
        catch(UTStateFatalException uTStateFatalExceptione)
        {
            MessageHandler.displayMessage(uTStateFatalExceptione.getMessage());
        }
        catch(TimeOutException timeOutException)
        {
            MessageHandler.displayMessage(timeOutException.getMessage());
        }
        catch(ConnectionException connectionException)
        {
            MessageHandler.displayMessage(connectionException.getMessage());
        }
        catch(BusinessException businessException)
        {
            MessageHandler.displayMessage(businessException.getMessage());
        }
    	return utResponse;
	}

	
	private void updateUI(UTResponse response){
		
		System.out.println("in updateUI method of CallerIDEventHandler");
		if(response==null)
			return;
		
		// An error response shows its text and skips both the refresh and the success dialog.
		if(response.hasErrors())
		{
		    String errMsg = (String)response.getError();
		    MessageHandler.displayMessage(errMsg);
		}else{
		   Object obj = response.getResponse(); 
		   
		   // Each list element goes to the matching refresh overload by type, and other element
		   // types are skipped. A non-list response is only printed, but it can still trigger the
		   // success dialog below.
		   if(obj instanceof java.util.List){
              List list = (List)obj;
              System.out.println("response is list"+list.size()+ (list.isEmpty() ? null : list.get(0)));
			  Iterator it = list.iterator();
			  while(it.hasNext())
			  {
				  Object res = it.next();
			      boolean b = res instanceof CLIPInfo;
				  System.out.println("In while loop "+b);
				  if(res instanceof CLIPInfo)
				  {
				  	System.out.println("res is CLIPInfo");
				  	m_callerIdTab.refresh((CLIPInfo)res);
				  }
				  else if(res instanceof CLIRInfo)
				  {
				  	System.out.println("res is CLIRInfo");
				  	m_callerIdTab.refresh((CLIRInfo)res);
				  }					
			  }
		   }else
		   {
			  System.out.println("response in CallerIDEventHandler"+obj); 
		   }
		   
		   // Shows the dialog once, then sets the flag so that the second response of the same
		   // Apply or Save stays silent.
		   if(!m_bMessageFlag)
		   {
		      ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");

		      JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
                      (String) m_screenLabelsHashMap.get("success"),
                      (String) m_screenLabelsHashMap.get("info"),
                      JOptionPane.INFORMATION_MESSAGE, icon);
		      
		       m_bMessageFlag = true;
		   }

		}		
	}
	
	/**
	 * Returns null instead of propagating IOException, so the static field initializer cannot
	 * fail.
	 */
	private static LogController getLogger()
	  {
	    LogController logController = null;
	    try
	    {
	      logController = LogController.getLogController();
	    }
	    catch(IOException ioException){}
	    return logController;
	  }

}
