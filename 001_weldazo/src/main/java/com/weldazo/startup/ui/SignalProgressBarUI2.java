package com.weldazo.startup.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * Segmented variant: the fill is drawn as 15 pixel cells with 4 pixel gaps, at a fixed size of 120
 * by 14.
 */
class SignalProgressBarUI2 extends BasicProgressBarUI
{
  public SignalProgressBarUI2()
  {
  }

  public Dimension getPreferredSize(JComponent c)
  {
    return new Dimension(120, 14);
  }

  public Dimension getMaximumSize(JComponent c)
  {
    return new Dimension(120, 14);
  }

  public Dimension getMinimumSize(JComponent c)
  {
    return new Dimension(120, 14);
  }

  public void paint(Graphics graphics, JComponent c)
  {
    Graphics2D g2d = (Graphics2D) graphics;

    progressBar.getModel();

    //
    // Let's draw the "cells"

    int barRectX = 0;
    int barRectY = 0;
    int barRectWidth = progressBar.getWidth();
    int barRectHeight = progressBar.getHeight();

    Insets ins = progressBar.getInsets(); // area for border
    
    barRectX = barRectX + ins.left;
    barRectY = barRectY + ins.top;
    barRectWidth = barRectWidth - (ins.right + barRectX);
    barRectHeight = barRectHeight - (ins.bottom + barRectY);

    // Ensure we have decent (but not fancy)
    // rendering of text. This just means set
    // global anti-aliasing on.
    Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    Color oldColor = g2d.getColor();

    g2d.setColor(Color.black);
    int wid = c.getWidth();
    int hei = c.getHeight();

    g2d.drawRoundRect(0, 0, wid - 1, hei - 1, 10, 10);
    g2d.setColor(Color.white);
    g2d.fillRoundRect(1, 1, wid - 2, hei - 2, 10, 10);

    // Amount of progress to draw. Each of the following methods
    // has a
    // default implementation, so that programmers can create
    // their own
    // subclasses and plug them into an otherwise standard
    // BasicProgressUI.
    int cellLength = getCellLength();
    int cellSpacing = getCellSpacing();
    int increment = (cellLength + cellSpacing);
    int amountFull = getAmountFull(ins, barRectWidth, barRectHeight);

    // Paint the bars.

    g2d.setColor(progressBar.getForeground());
    int fillX = barRectX;

    int current;
    
    Rectangle oldClip = g2d.getClipBounds();
    
    // Clipping keeps a widened last cell inside the bar.
    g2d.setClip(barRectX - 1, barRectY - 1, barRectWidth + 2, barRectHeight + 2);
    
    // Rounded up so a partial cell is drawn: an amountFull of 40 with an increment of 19 gives 3
    // cells.
    int numCells = (int) Math.ceil((double) amountFull / increment);

    g2d.setColor(new Color(14, 177, 43));
    for (current = fillX - 1; numCells-- > 0; current += increment)
    {
      // Widen the last cell when the bar is nearly full.
      if (numCells == 0)
      {
        // Above 85 percent the last cell grows to 18 pixels. cellLength is local, so the change
        // lasts only for this paint.
        if (progressBar.getPercentComplete() > 0.85)
          cellLength += 3;
      }

      g2d.fillRect(current, barRectY - 1, cellLength, barRectHeight + 2);

    }
    
    g2d.setClip(oldClip);
    
    g2d.setColor(oldColor);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
    
  }

  protected int getCellSpacing()
  {
    // Space between "cells" of the progress bar.
    return 4;
  }

  protected int getCellLength()
  {
    // Size of the "cells" of the progress bar.
    return 15;
  }

}
