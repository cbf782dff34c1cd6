package com.weldazo.util.ui;

import com.weldazo.help.service.IMDHelpBroker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class listen the network quickstart hypertext.
 */
 
public class QuickStartListener implements MouseListener {
	
    SupportUI m_supportUI;
    BrowserDisplay browserDisplay = null;
    // To save the foreground color of the hypertext before highlighting
    Color color;

    /**
     * Creates the listener for the quickstart hypertext of the given SupportUI.
     */
    public QuickStartListener(SupportUI supportUI){
    
    	m_supportUI = supportUI;
    }

    public void mousePressed(MouseEvent e) {

    }
    
    public void mouseReleased(MouseEvent e) {

    }
    
    public void mouseClicked(MouseEvent e) {
	// This local variable shadows the color field and is never used. The field saved on entry is
	// left unchanged.
	Color color = null;
	IMDHelpBroker helpBroker = IMDHelpBroker.getIMDHelpBroker();
	// A click opens the help topic in the main help window and does not use browserDisplay.
	helpBroker.displayHelpInMainWindow(null, "quickStart");

    }
    
    public void mouseEntered(MouseEvent e) {
	// The current colour is saved on entry so that mouseExited can restore it after the blue
	// highlight.
	color = m_supportUI.m_networkQuickStart.getForeground();
	m_supportUI.m_networkQuickStart.setCursor(new Cursor(Cursor.HAND_CURSOR));
	m_supportUI.m_networkQuickStart.setForeground(Color.blue);
    }
    
    public void mouseExited(MouseEvent e) {
	// This relies on mouseEntered having run first. Otherwise color is still null.
	m_supportUI.m_networkQuickStart.setForeground(color);
	m_supportUI.m_networkQuickStart.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
