package com.weldazo.telephony.ui;

import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * 
 * This class Extends the JTable 
 * so that the table always tracks 
 * the width of its viewport.
 *
 */

public class TelephonyTable extends JTable 
{
	/**
	 * Always returns true. Logs a message when the 
	 * <code>autoResizeMode</code> is not <code>AUTO_RESIZE_OFF</code>
	 * and the table's parent is a <code>JViewport</code> whose width is 
	 * greater than the Preferred Width of the table.
	 * 
	 * @return true
	 *
	 */
	
	public boolean getScrollableTracksViewportWidth() 
	{
        // Every branch returns true, so the table always fills the viewport width and never
        // scrolls horizontally; only the log line depends on the condition.
        if ((autoResizeMode != AUTO_RESIZE_OFF) &&
            (getParent() instanceof JViewport ))
        {
        	if(((JViewport)getParent()).getWidth() > getPreferredSize().width)
        	{
        		System.out.println("*************************Show Scroll barrrrrr ****");
		        return true;
	        }
		}
		return true;	
	}
}
