package com.weldazo.gps.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.border.EmptyBorder;

/**
 * Class to draw round border around buttons.
 */
public class RoundBorder extends EmptyBorder
{

	/**
	 * Width of the arcs of the rounded corners.
	 */
	private int m_nArcWidth = 10;

	/**
	 * Flag used to indicate whether the left end is to
	 * be kept open or not.
	 */
	private boolean m_bLeftOpen = false;

	/**
	 * Flag used to indicate whether the right end is to
	 * be kept open or not.
	 */
	private boolean m_bRightOpen = false;

	private Color m_borderColor = new Color(150,150,150);

	/**
	 * Input Parameters : all borders, arcwidth
	 * @param top - Margin from top.
	 * @param left - Margin from left.
	 * @param bottom - Margin from bottom.
	 * @param right - Margin from right.
	 * @param arcWidth - Width of the arcs of the borders.
	 */
	public RoundBorder(int top,int left, int bottom, int right, int arcWidth)
	{

		/**
		 * Padding is to be larger that thickness of border.
		 */
		super(top+2,left+2,bottom+2,right+2);

        m_nArcWidth = arcWidth;
	}


	/**
	 * Input Parameters : all borders, arcwidth
	 * @param top - Margin from top.
	 * @param left - Margin from left.
	 * @param bottom - Margin from bottom.
	 * @param right - Margin from right.
	 * @param arcWidth - Width of the arcs of the borders.
	 * @param bkColor - Color of the border.
	 */
	public RoundBorder(int top,int left, int bottom, int right, int arcWidth,
			Color bkColor)
	{

		/**
		 * Padding is to be larger that thickness of border.
		 */
		super(top+2,left+2,bottom+2,right+2);

        m_nArcWidth = arcWidth;
        m_borderColor = bkColor;
	}

	/**
	 * Draws the actual border.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y,
			int width, int height)
	{

	    Graphics2D g2d = (Graphics2D) g;

	    Stroke oldStroke = g2d.getStroke();
	    Color prevColor = g2d.getColor();

	    Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				                RenderingHints.VALUE_ANTIALIAS_ON);

	    g2d.setColor(m_borderColor);
	    // Width and height are reduced by one because drawRoundRect covers width + 1 pixels.
	    g2d.drawRoundRect(x, y, width-1, height-1, m_nArcWidth, m_nArcWidth);



		/**
		 * Draw lines and curves at right side.
		 */
	    if (m_bRightOpen)
	    {
		    g2d.setColor(Color.white);

			// These lines use width rather than x + width, so they land correctly only when the
			// border is painted from x 0.
			g2d.drawLine(width-1, 4, width-1, height-4);
			g2d.drawLine(width-2, 4, width-2, height-4);

			g2d.setColor(m_borderColor);

			g2d.draw(new Line2D.Float(width-1,4,width-1,16));
			g2d.draw(new Line2D.Float(width-1,height-16,
														width-1, height-4));

	    }

	    g2d.setStroke(oldStroke);

		/**
		 * Draw lines and curves at left side.
		 */
	    if (m_bLeftOpen)
	    {
			g2d.setColor(Color.white);
		    g2d.drawLine(x, 4, x, height-4);

		    g2d.setColor(m_borderColor);

			g2d.draw(new Line2D.Float(0,4,0,16));
			g2d.draw(new Line2D.Float(0, height-16,
															0, height-4));

	    }

	    g2d.setStroke(oldStroke);
	    g2d.setColor(prevColor);

		// The previous stroke, colour and antialias hint are all restored so later painting is
		// unchanged.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
								oldHint);
	}


	/**
	 * Set left open.
	 */
	public void setLeftOpen()
	{
		m_bLeftOpen = true;
	}

	/**
	 * Set right open.
	 */
	public void setRightOpen()
	{
		m_bRightOpen = true;
	}
}
