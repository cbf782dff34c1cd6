/*
 * Handles the call-waiting tab's Apply, Save, Cancel and CurrentValues commands. Apply and Save
 * read the checkbox state from the tab as a CCWAInfo, log the requested mode, pass it to
 * CallWaitingServiceHandler and feed the response back to the tab. CurrentValues sends a read
 * query for the voice class instead. Two flags link these steps: m_bApplySaveFlag lets Save skip
 * resending after an Apply, and m_bMessageFlag decides whether updateUI shows the success dialog.
 * Service exceptions are shown to the user and produce a null response, which updateUI ignores.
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
import com.weldazo.telephony.bo.CCWAInfo;
import com.weldazo.telephony.service.CallWaitingServiceHandler;
import com.weldazo.telephony.service.utility.TelClassHelper;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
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
public class CallWaitingEventHandler implements ActionListener 
{

	private CallWaitingTab m_callWaitingTab;
    private CallWaitingServiceHandler m_callWaitingSH;
	private Map m_screenLabelsHashMap;
	/**
	 * When false, the next successful updateUI shows the success dialog and sets this back to
	 * true.
	 */
	private boolean m_bMessageFlag;
	/**
	 * Obtained once when the class loads; it is null if getLogController throws IOException,
	 * because getLogger swallows that exception.
	 */
	private static LogController s_LogController = getLogger();
	/**
	 * Set by Apply so that a following Save only closes the window and clears the flag, instead of
	 * sending the same settings again.
	 */
	private boolean m_bApplySaveFlag;
	
	public CallWaitingEventHandler(CallWaitingTab callWaitingTab)
	{
		m_callWaitingTab = callWaitingTab;
		m_callWaitingSH = new CallWaitingServiceHandler();
		try {
			m_screenLabelsHashMap = ScreenResourceManager.
					getScreenElements("callWait");
		} catch (FileNotFoundException fnfe) {
			MessageHandler.displayMessage(fnfe.getMessage());
		} catch (MissingResourceException mre) {
			MessageHandler.displayMessage(mre.getMessage());
		}
	}
	
	public void actionPerformed(ActionEvent evt)
	{					
		String classX = "";
		
		if(evt.getActionCommand().equals("Apply"))
		{
		    m_callWaitingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			m_bApplySaveFlag = true;
			System.out.println("In CallWaitingEventHandler " );
			CCWAInfo info = m_callWaitingTab.getData();
			UTResponse res =  sendRequest(info);
			// Cleared after the request so that updateUI shows the success dialog for this
			// request.
			m_bMessageFlag = false;
			m_callWaitingTab.setCursor(null);//turnoff cursor
			updateUI(res);
		}
		else if(evt.getActionCommand().equals("Save"))
		{
			// Save sends the checkbox state only when no Apply has happened since the last Save.
			if(m_bApplySaveFlag == false)
			{
				m_callWaitingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				CCWAInfo info = m_callWaitingTab.getData();
				UTResponse res =  sendRequest(info);
				m_bMessageFlag = false;
				m_callWaitingTab.setCursor(null);//turnoff cursor
				updateUI(res);
			}
			else
				m_bApplySaveFlag = false;
			// The window closes whether or not the request succeeded.
			m_callWaitingTab.getTelephonyWindow().close();//close the window
			
		}
		else if(evt.getActionCommand().equals("Cancel"))
		{
			m_callWaitingTab.getTelephonyWindow().close();//close the window
		}
		else if(evt.getActionCommand().equals("CurrentValues"))
		{
		    m_callWaitingTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Set before the query so that reading the current values shows no success dialog.
			m_bMessageFlag = true;
			classX = TelClassHelper.getClassX("Voice");
			// "2" sits where getData puts the checkbox mode, and sendRequest logs mode "2" as a
			// read of the present call-waiting state.
			UTResponse res =  sendRequest(new CCWAInfo("1", "2", classX));
			updateUI(res);			
            //hide cursor
		    m_callWaitingTab.setCursor(null);
		}
	}
	
	private UTResponse sendRequest(CCWAInfo ccwaInfo)
	{
		UTResponse utResponse=null;
		try
		{
			// Mode "1" and mode "0" are logged with the resource texts for enable and disable; any
			// other mode than these three sends the request without a log entry.
			if(ccwaInfo.getMode().equals("1"))
				s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("enable"));																														  
			else if(ccwaInfo.getMode().equals("0"))
				s_LogController.addLogMsg("network", "info", (String)m_screenLabelsHashMap.get("disable"));
			else if(ccwaInfo.getMode().equals("2"))
				s_LogController.addLogMsg("network", "info", "Reading present state of Call waiting setting");																											  
            // If one of the exceptions below is thrown, utResponse stays null and the caller's
            // updateUI returns at once.
            utResponse = m_callWaitingSH.processService(ccwaInfo);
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
		
		if(response == null)
			return;
		
		// An error response shows its text and skips both the tab refresh and the success dialog.
		if(response.hasErrors())
		{
		    String errMsg = (String)response.getError();
		    MessageHandler.displayMessage(errMsg);
		}else{
		   final Object obj = response.getResponse(); 
		   
		   if(obj instanceof java.util.List){
			   List ccwaInfoList = (List) obj;
               // Each entry refreshes the tab in turn, and the loop stops at the first class "1"
               // entry. Example: entries [class 7 status 0, class 1 status 1, class 3 status 0]
               // leave the checkbox unchecked, then checked, then stop, so it ends checked.
               for(int i = 0;i<ccwaInfoList.size();i++)
                 {
 				  CCWAInfo ccwaInfo = (CCWAInfo) ccwaInfoList.get(i);
				  m_callWaitingTab.refresh(ccwaInfo);
 				  if(ccwaInfo.getClassX().equals("1"))
 					  break;
                }
		   }else
		   {
			  System.out.println("response in CallWaitingEventHandler si  "+obj); 
		   }
		   
		   // Shows at most one success dialog until a handler path clears the flag again.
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
