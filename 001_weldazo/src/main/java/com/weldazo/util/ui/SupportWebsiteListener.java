/*
 * Drives the clickable support-website label in SupportUI. Hovering shows a hand cursor and blue
 * text, and leaving the label puts back the colour it had when the listener was built. A click
 * normally opens SupportUI.s_supportWebsite through BrowserDisplay. When MapHandler's
 * exit-pointing flag is set and neither the primary PDP context nor the VPN is open, the click
 * instead sets SupportUI.s_bSupportFlag and starts OpenPDPConnectionMessageUI, and no browser
 * opens.
 */
package com.weldazo.util.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.gps.service.MapHandler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileNotFoundException;

public class SupportWebsiteListener implements MouseListener{
	SupportUI m_supportUI;
	/**
	 * Holds the label's foreground colour, read once in the constructor, so mouseExited restores
	 * that colour instead of the blue set on hover.
	 */
	Color color = null;
	ConnectionManager connHandler;
	
	public  SupportWebsiteListener(final SupportUI supportUI){
		m_supportUI =supportUI;
		color = m_supportUI.m_supportWebsiteLabel.getForeground();
	}

	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
    public void mouseClicked(MouseEvent e) {
    	String supportWebsite = SupportUI.s_supportWebsite;
    	// A ConnectionManager is fetched on every click, so the PDP state is checked fresh each
    	// time.
    	connHandler = ConnectionManager.newInstance ();
    	boolean isPDPOpen = connHandler.isPrimaryPDPContextOpen ();
        // The connection check only applies while the exit-pointing flag is set; otherwise the
        // browser opens straight away.
        if(MapHandler.getIsExitPointingFlag()){
            if(!isPDPOpen && !ConnectionManager.isVPNOpen ){
                SupportUI. s_bSupportFlag = true;
                try {
                    OpenPDPConnectionMessageUI openConn = new OpenPDPConnectionMessageUI();
                            openConn.start ();
                }catch(FileNotFoundException t){
       				// A FileNotFoundException while building or starting the connection prompt is
       				// shown as message code MMI_9001.
       				MessageHandler.displayMessage ("MMI_9001");
                }
            } // End If
            else{
                try {
                    new BrowserDisplay(supportWebsite);
                }catch(NomailerFoundException nmfe){
                    // The exception's own message is what gets shown, so the text depends on what
                    // BrowserDisplay put in it.
                    MessageHandler.displayMessage (nmfe.getMessage ());
                }
            }
        } // End If
        else{
            try{
                new BrowserDisplay (supportWebsite);
            }catch(NomailerFoundException nmfe){
                MessageHandler.displayMessage (nmfe.getMessage ());
            }
        } // End else
    	
    }
    public void mouseEntered(MouseEvent e) {
    	//In mouse entered the cursor image is changed to HAND_CURSOR
    	//Color of the text is changed to blue
    	
    	m_supportUI.m_supportWebsiteLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		m_supportUI.m_supportWebsiteLabel.setForeground(Color.blue );
	}
	public void mouseExited(MouseEvent e) {
		//In mouse exited the cursor image is changed to DEFAULT_CURSOR
		//Color of the text is changed to old value
		
		m_supportUI.m_supportWebsiteLabel.setForeground(color);
		m_supportUI.m_supportWebsiteLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
