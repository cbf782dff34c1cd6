/*
 * Paints a Swing progress bar as a white box with rounded corners and a black outline, then fills
 * the completed share as one solid block in the bar's foreground colour. paint works out the inner
 * area from the insets and asks the base class for the filled length. Cell spacing is held at
 * zero, so the solid-fill branch is the one that applies. The preferred size is fixed at 330 by
 * 19.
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

class ProgressCallBarUI extends BasicProgressBarUI
{
  //Default Constructor
  public ProgressCallBarUI()
  {
    
  }
  //gets the preferred size of the progress bar
  public Dimension getPreferredSize(JComponent c)
  {
    return new Dimension(330,19);
  }
  //paints the component on the screen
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
    // barRectX already holds b.left, so both side insets come off the width: a 330-wide bar with
    // 1-pixel insets gives width 330 - (1 + 1) = 328.
    barRectWidth -= (b.right + barRectX);
    barRectHeight -= (b.bottom + barRectY);

	    // The hint and colour are saved here and restored at the end, so the Graphics leaves paint
	    // unchanged.
	    Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			    
	    Color oldColor = g2d.getColor();
	    g2d.setColor(Color.black );

	    int wid = c.getWidth();
	    int hei = c.getHeight();
	    
		g2d.drawRoundRect(0,0, wid-1, hei-1, 10, 10);
		g2d.setColor(Color.white);
		g2d.fillRoundRect(1,1, wid-2, hei-2,10,10);
		
                int cellLength = getCellLength();
                int cellSpacing = getCellSpacing();
                int increment = cellLength + cellSpacing;

                int amountFull = getAmountFull(b, barRectWidth, barRectHeight);
                g2d.setColor(progressBar.getForeground()); 
                int fillX = barRectX;

            	// Nothing is filled at zero progress.
            	if((cellSpacing == 0) && (amountFull > 0)) 
            	{
            	    g2d.fillRect(fillX - 1, barRectY - 1, amountFull + 2, barRectHeight + 2);
            	}
	    
		g2d.setColor(oldColor);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
  }
  
  protected void installDefaults() 
  {
         super.installDefaults();
         // Spacing is set to zero here and also returned by getCellSpacing, so the zero-spacing
         // check in paint holds whatever the look and feel sets.
         setCellSpacing(0);
   }
   
    protected int getCellSpacing() 
    {
        return 0;
    }
}
