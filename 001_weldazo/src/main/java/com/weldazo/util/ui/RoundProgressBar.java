package com.weldazo.util.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 This class implements a progressbar with round corners.
 This customized the Basic ProgressBar class of Swing.
 */

public class RoundProgressBar extends BasicProgressBarUI
{
    // This holds the maximum X value of the fill rect.
    private int m_nmaxXValue = 0;
    
    /**
     * Overriding the paint(), to paint progressbar.
     * Basically this fills the frame with color, value incremented and draws the round cornor. 
	 * @param graphics Graphic context of the progressbar.
     * @param c JProgressbar component
     * @return void
     */
    public void paint(Graphics graphics, JComponent c) 
    {
        Graphics2D g = (Graphics2D)graphics;
        Object oldHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Color oldColor = g.getColor();
      
        progressBar.getModel();
        int barRectX = 0;
        int barRectY = 0;
        int barRectWidth = progressBar.getWidth();
        System.out.println("****width of the progress bar " + barRectWidth);
        int barRectHeight = progressBar.getHeight();
        System.out.println("****height of the progress bar " + barRectHeight);



        Insets b = progressBar.getInsets(); // areal inset
        barRectX += b.left;
        barRectY += b.top;
        // barRectX already holds b.left, so this subtracts both side insets from the width.
        barRectWidth -= (b.right + barRectX);
        barRectHeight -= (b.bottom + barRectY);
        
        int wid = c.getWidth();
		System.out.println("****width of the progress bar " + wid);
        int hei = c.getHeight();
        
       
        g.setColor(Color.black);
        // The corner arcs are 20 here, rounder than the 10 used by the other bar UIs.
        g.drawRoundRect(0,0, wid-1, hei-1, 20, 20);
        g.setColor(Color.white);

        g.fillRoundRect(1,1, wid-2, hei-2,20,20);
        int cellLength = getCellLength();
        int cellSpacing = getCellSpacing();
        int increment = cellLength + cellSpacing;

        int amountFull = getAmountFull(b, barRectWidth, barRectHeight);
        g.setColor(progressBar.getForeground());
          
        int fillX = barRectX;
        // Using >= means the fill is drawn even at 0. With the extra 2 pixels it still shows a
        // 2-pixel sliver.
        if((cellSpacing == 0) && (amountFull >= 0)) 
        {
		    // A fixed colour overrides the foreground colour set just before it.
		    g.setColor(new Color(64,104,164 ));
            g.fillRect(fillX - 1, barRectY - 1, amountFull + 2, barRectHeight + 2);
			// Check for the max x value of the fill rect
			int am_nmaxXValue = fillX + amountFull;
			// This records the rightmost fill edge reached so far. It only grows and is never
			// reset in the code shown.
			m_nmaxXValue = Math.max(m_nmaxXValue, am_nmaxXValue);
       	}
        g.setColor(oldColor);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
    }
    
	public Dimension getPreferredSize(JComponent c) 
	{
		// The preferred size is fixed at 160x12, whatever the component is.
		return new Dimension(160,12);
	}

}
