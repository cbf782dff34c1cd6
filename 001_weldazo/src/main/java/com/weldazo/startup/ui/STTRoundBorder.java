/*
 * Border that draws a thin, anti-aliased rounded rectangle while keeping the insets of an empty
 * border, with either vertical side optionally opened. An open side is painted over in white, and
 * only short stubs near its corners are redrawn in the border color, leaving a gap in the middle.
 * paintBorder restores the stroke, color and anti-aliasing hint it changed.
 */
package com.weldazo.startup.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.border.EmptyBorder;

//-----------------------------------------------------------------------------

public class STTRoundBorder extends EmptyBorder {

	private int m_nArcWidth = 10;
	private boolean	m_bLeftOpen = false;
	private boolean	m_bRightOpen = false;
	/**
	 * Grey default used by the first constructor; the second one replaces it.
	 */
	private Color	m_borderColor = new Color(150,150,150);

//-----------------------------------------------------------------------------

public	STTRoundBorder(int top, int left, int bottom, int right, int arcWidth) {
	super(top, left, bottom, right);

	m_nArcWidth = arcWidth;
}

//-----------------------------------------------------------------------------

public	STTRoundBorder(int top, int left, int bottom, int right, int arcWidth, Color	bkColor) {
	super(top, left, bottom, right);

	m_nArcWidth = arcWidth;
	m_borderColor = bkColor;
}

//-----------------------------------------------------------------------------

public void paintBorder(Component c, Graphics graphics, int x, int y, int width, int height) {

	Graphics2D	g2d = (Graphics2D) graphics;
	Stroke	oldStroke = g2d.getStroke();
	Color	oldColor = g2d.getColor();
	Object	oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); 
	g2d.setColor(m_borderColor);
	// Width and height minus one keep the right and bottom lines inside the component.
	g2d.drawRoundRect(x, y, width - 1, height - 1, m_nArcWidth, m_nArcWidth);

	if	(m_bRightOpen) {
		// Two white columns erase the right edge from y=4 to height-4, then stubs from 4 to 16 and
		// from height-16 to height-4 are redrawn; a 40-px-high border keeps 4–16 and 24–36 with a
		// gap between.
		g2d.setColor(Color.white);
		g2d.drawLine(width - 1, 4, width - 1, height - 4);
		g2d.drawLine(width - 2, 4, width - 2, height - 4);

		g2d.setColor(m_borderColor);
		float fX = width - 1;
		g2d.draw(new Line2D.Float(fX, 4, fX, 16));
		g2d.draw(new Line2D.Float(fX, height - 16, fX, height - 4));
	}
	g2d.setStroke(oldStroke);

	if	(m_bLeftOpen) {
		g2d.setColor(Color.white);
		g2d.drawLine(x - 1, 4, x - 1, height - 4);
		g2d.drawLine(x, 4, x, height - 4);

		g2d.setColor(m_borderColor);
		float fX = 0;
		g2d.draw(new Line2D.Float(fX, 4, fX, 16));
		g2d.draw(new Line2D.Float(fX, height - 16, fX, height - 4));
	}

	g2d.setStroke(oldStroke);
	g2d.setColor(oldColor);
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);

}

//-----------------------------------------------------------------------------

public void setLeftOpen() {

	// There is no call that closes a side again once opened.
	m_bLeftOpen = true;
}

//-----------------------------------------------------------------------------

public void setRightOpen() {

	m_bRightOpen = true;
}

//-----------------------------------------------------------------------------

}
