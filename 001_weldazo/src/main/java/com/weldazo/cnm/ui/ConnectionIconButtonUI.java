package com.weldazo.cnm.ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Draws the label of a connection icon button as one centered line below the icon.
 * The icon itself is painted by ConnIconButton.
 */
public class ConnectionIconButtonUI extends BasicButtonUI
{
  /**
   * Left offset that centers text in the width of the button.
   */
  private int getXPos(String text, FontMetrics fm, int nWidth)
  {
    // Width 80 and text 50 pixels wide give 30 spare, so x = 15.
    int nSpace = nWidth - fm.stringWidth(text);

    // Text wider than the button starts at 0 and is cut off on the right.
    if(nSpace < 0)
      nSpace = 0;

    return nSpace/2;
  }

  @Override
  protected void paintText(Graphics g, JComponent c, Rectangle textRect,
      String text)
    {
      AbstractButton b  = (AbstractButton)c;
      ButtonModel         model = b.getModel();
      FontMetrics         fm    = g.getFontMetrics();

      // Position comes from the whole button size, not from textRect.
      int nX = getXPos(text, fm, b.getWidth());
      // Baseline just above the bottom edge, below the icon.
      int nY = b.getHeight() - fm.getDescent() - 2;

      if (model.isEnabled())
      {
        g.setColor(b.getForeground());
        BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), nX, nY);
      }
      else
      {
        // Disabled text is drawn twice: a lighter copy, then a darker one a pixel up and left, for
        // an etched look.
        g.setColor(b.getBackground().brighter());
        BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), nX, nY);

        g.setColor(b.getBackground().darker());
        BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), nX - 1, nY - 1);
      }
    }
}
