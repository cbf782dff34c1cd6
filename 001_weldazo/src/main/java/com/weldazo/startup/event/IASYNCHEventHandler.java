/*
 * Handles an _IASYNCH line synchronously on the caller's thread. It splits the parameters at
 * commas, forwards them to TelephonyUIManager, and by the first value either enables or disables
 * the headset call button, resets CallMonitor's called flag, or shows a refresh dialog.
 */
package com.weldazo.startup.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.service.CallMonitor;
import com.weldazo.telephony.ui.HeadsetDiallingPanel;
import com.weldazo.telephony.ui.TelephoneCallUI;
import com.weldazo.telephony.ui.TelephonyUIManager;
import com.weldazo.util.service.StringUtilities;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

public class IASYNCHEventHandler implements EventHandler
{
    /**
     * Reused across calls and cleared at the start of each, so it holds only the current event's
     * items.
     */
    private List m_ItemsList = new Vector();
    public IASYNCHEventHandler()
    {
        super();
    }
	
    
    public void processEvent(Object object)
    {
        String strReceivedData = (String) object;
        String strParsedResponse = StringUtilities.removeBeginNewLine(strReceivedData);
        strParsedResponse = StringUtilities.removeEndNewLine(strParsedResponse);
        String eventType="";
        String strEventClass="";
        
        m_ItemsList.clear();
        if (strParsedResponse.startsWith("_IASYNCH:"))
        {
            int colonIndex = strParsedResponse.indexOf(":");
            // Skipping ": " leaves the parameters: for "_IASYNCH: 16,1,3" the items are 16, 1 and
            // 3, and eventType is 16. Tokens are not trimmed.
            String parsedResponse = strParsedResponse.substring(colonIndex+2);
            StringTokenizer strTokenizer = new StringTokenizer(parsedResponse,",");
            while(strTokenizer.hasMoreTokens())
            {
               String items = strTokenizer.nextToken();
               m_ItemsList.add(items);
            }
            eventType=(String)m_ItemsList.get(0);
        }
        // If the prefix is missing, eventType is still empty and parseInt throws
        // NumberFormatException before anything is notified.
        int eventInt = Integer.parseInt(eventType);
        // More than one item sends the whole list; a single item sends only the type string.
        if(m_ItemsList.size()>1)
        {
            TelephonyUIManager.getInstance().notifyIASYNCHRecieved(m_ItemsList);
        }
        else
        {    
            TelephonyUIManager.getInstance().notifyIASYNCHRecieved(eventType);
        }
        System.out.println("IN IASYNCHEVENTHANDLER EVENT ISSSSSSSSSSS "+eventInt+" button state "+TelephoneCallUI.m_callButton);
        if(eventInt==3)
        {
        	if(HeadsetDiallingPanel.m_btnCall!=null)
        		HeadsetDiallingPanel.m_btnCall.setEnabled(false);
        }
        if(eventInt==2)
        {
        	if(HeadsetDiallingPanel.m_btnCall!=null)
        		HeadsetDiallingPanel.m_btnCall.setEnabled(true);
        	CallMonitor.setCalled(false);
        }
        if( eventInt==6 || eventInt==7  || eventInt==8)
        {
        	 // showMessageDialog is modal, so this method does not return until the dialog is
        	 // closed.
        	 JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),"Please click of refresh button to refresh contact list.", "Refresh Alert", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    public static void main(String[] args) 
    {
		new IASYNCHEventHandler().processEvent("\r\n_IASYNCH: 16,1,3\r\n");
	}
   
}
