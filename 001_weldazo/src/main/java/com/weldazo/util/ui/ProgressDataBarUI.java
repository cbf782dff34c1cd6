/*
 * Draws a progress bar as a rounded white box with a black border and fills its completed part as
 * a single block in the foreground colour. paint subtracts the insets to find the inner area and
 * passes it to the base class's getAmountFull for the filled length. installDefaults and
 * getCellSpacing keep spacing at zero so the solid block is drawn rather than cells. The preferred
 * size is 330 by 19.
 */
package com.weldazo.util.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

class ProgressDataBarUI extends BasicProgressBarUI
{
  //Default Constructor
  public ProgressDataBarUI()
  {
    
  }
  
  public Dimension getPreferredSize(JComponent c)
  {
    return new Dimension(330,19);
  }
  
  public void paint(Graphics graphics, JComponent c) 
  {
    Graphics2D g2d = (Graphics2D)graphics;
    progressBar.getModel();
    int barRectX = 0;
    int barRectY = 0;
    int barRectWidth = progressBar.getWidth();
    int barRectHeight = progressBar.getHeight();

    Insets b = progressBar.getInsets(); // areal inset
    barRectX += b.left;
    barRectY += b.top;
    barRectWidth -= (b.right + barRectX);
    barRectHeight -= (b.bottom + barRectY);

	    Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			    
	    Color oldColor = g2d.getColor();
	    g2d.setColor(Color.black );

	    int wid = c.getWidth();
	    int hei = c.getHeight();
	    
		// The outline uses width-1 and height-1 to stay inside the component, and the white fill
		// starts one pixel in so the outline stays visible.
		g2d.drawRoundRect(0,0, wid-1, hei-1, 10, 10);
		g2d.setColor(Color.white);
		g2d.fillRoundRect(1,1, wid-2, hei-2,10,10);
		
                int cellLength = getCellLength();
                int cellSpacing = getCellSpacing();
                int increment = cellLength + cellSpacing;

                int amountFull = getAmountFull(b, barRectWidth, barRectHeight);
                g2d.setColor(progressBar.getForeground()); 
                int fillX = barRectX;

            	if((cellSpacing == 0) && (amountFull > 0)) 
            	{
            	    
                    // The block extends one pixel past the inner area on every side, so it also
                    // covers the inset edge.
                    g2d.fillRect(fillX - 1, barRectY - 1, amountFull + 2, barRectHeight + 2);
            	    
            	}
	    
		g2d.setColor(oldColor);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
  }
   
    protected void installDefaults() 
    {
        super.installDefaults();
        // Zero spacing keeps the fill branch in paint reachable.
        setCellSpacing(0);
    }
   
    protected int getCellSpacing() 
    {
        return 0;
    }
}
