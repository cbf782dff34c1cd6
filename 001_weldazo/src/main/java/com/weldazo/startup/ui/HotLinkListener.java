package com.weldazo.startup.ui;

import com.weldazo.help.service.IMDHelpBroker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

/**
 * This class handles the functionality for hotlinks in the error display.
 * It provides methods to respond when cursor enters, exits and clicks on 
 * hotlinks.
 */
public class HotLinkListener implements MouseListener
{
    /**
     * Holds the foreground from the last mouseEntered, so one listener per label keeps each
     * label's colour separate.
     */
    Color color;
    ErrorDisplayUI m_errorDisplayUI;	
    
     	
    /**
     * Creates a new HotLinkListener object.
     *
     */
    public HotLinkListener(ErrorDisplayUI errorDisplayUI)
    {
        m_errorDisplayUI = errorDisplayUI;
    }

    /**
     * This method is called when mouse is pressed.
     * @param e MouseEvent
     */
    public void mousePressed(MouseEvent e)
    {}

    /**
     * This method is called when mouse is released.
     * @param e MouseEvent
     */
    public void mouseReleased(MouseEvent e)
    {}

    /**
     * This method is called when mouse button is clicked.
     * @param e MouseEvent
     */
    public void mouseClicked(MouseEvent e)
    {
		// This local shadows the field and is unused; the saved colour is not affected.
		Color color = null;    	
    	System.out.println("the error is displayed");
    	IMDHelpBroker helpBroker = IMDHelpBroker.getIMDHelpBroker();
		// Every click opens the same "error" help topic regardless of which label was clicked.
		helpBroker.displayHelpInMainWindow(null,"error");
	
        
    }

    /**
     * This method is invoked when the cursor enters a JLabel. It set 
     * cursor type for the JLabel as hand and sets its font color to blue.
     * @param e MouseEvent
     */
    public void mouseEntered(MouseEvent e)
	{
		// Assumes the listener is attached only to JLabels; any other source throws
		// ClassCastException.
		JLabel Link = (JLabel) e.getSource();		
		color = Link.getForeground();
		Link.setCursor(new Cursor(Cursor.HAND_CURSOR));
		Link.setForeground(Color.blue);	
      
	}
    /**
     * This method is invoked when the cursor exits from a JLabel. It sets
     * its font color back to its original color set and sets the cursor type to 
     * default.
     * @param e MouseEvent
     */
    public void mouseExited (MouseEvent e)
	{
		JLabel Link = (JLabel) e.getSource();
		// Restores the colour saved on entry; if exit arrives without a prior enter this is null.
		Link.setForeground(color);
		Link.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
    
}
