/*
 * Paints a gray anti-aliased rounded rectangle as a Swing border. Either side can be marked open,
 * which paints over that edge in white but keeps short stubs near the corners so the curves stay
 * attached. Each inset is enlarged by 2 pixels beyond the requested value.
 */
package com.weldazo.gps.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.border.EmptyBorder;

public class RoundBorder extends EmptyBorder {
	private int    m_nArcWidth    = 10;
	private boolean m_bLeftOpen   = false;
	private boolean m_bRightOpen  = false;
	private Color m_borderColor   = new Color(150, 150, 150);
	
	public RoundBorder(int top, int left, int bottom, int right, int arcWidth) {
		// For example, RoundBorder(0, 0, 0, 0, 10) gives insets of 2 on every side.
		super(top + 2, left + 2, bottom + 2, right + 2);
		m_nArcWidth = arcWidth;
	}
	
	public RoundBorder(int top, int left, int bottom, int right, int arcWidth, Color bkColor) {
		super(top + 2, left + 2, bottom + 2, right + 2);
		m_nArcWidth = arcWidth;
		m_borderColor = bkColor;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2d = (Graphics2D) g;
		Stroke old = g2d.getStroke();
		Color oldColor = g2d.getColor();
		// The stroke, color and antialias hint are saved here and restored at the end, so later
		// painting on the same Graphics is unaffected.
		Object oldValue = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(m_borderColor);
		
		// This will draw rectangle with rounded edges.
		g2d.drawRoundRect(x, y, width - 1, height - 1, m_nArcWidth, m_nArcWidth);
		// Whites out the two rightmost columns from y=4 to height-4, then redraws the gray stubs
		// for y 4..16 and height-16..height-4. The right edge is taken as width-1 measured from 0.
		if(m_bRightOpen) {
			g2d.setColor(Color.white);
			g2d.drawLine(width - 1, 4, width - 1, height - 4);
			g2d.drawLine(width - 2, 4, width - 2, height - 4);
			g2d.setColor(m_borderColor);
			// These two lines will draw border for one specified side.
			float width1 = width - 1f;
			g2d.draw(new Line2D.Float(width1, 4f, width1, 16f));
			g2d.draw(new Line2D.Float(width1, height - 16f, width1, height - 4f));
		}
		g2d.setStroke(old);
		// The left side erases only the single column at x before redrawing its corner stubs at
		// x=0.
		if (m_bLeftOpen) {
			g2d.setColor(Color.white);
			g2d.drawLine( x, 4, x, height - 4);
			g2d.setColor(m_borderColor);
			// These two lines will draw border for one specified side.
			float width1 = 0f;
			g2d.draw(new Line2D.Float( width1, 4f, width1, 16f));
			g2d.draw(new Line2D.Float(width1, height - 16f, width1, height - 4f));
		}
		g2d.setStroke(old);
		g2d.setColor(oldColor);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldValue);
	}	

	/**
	 * Once set, the flag stays set for this border and takes effect on the next paint.
	 */
	public void setLeftOpen() { 
		m_bLeftOpen = true;
	}
	
	public void setRightOpen() { 
		m_bRightOpen = true;
	}
}
