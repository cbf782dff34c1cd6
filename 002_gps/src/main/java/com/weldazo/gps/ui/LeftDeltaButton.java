/*
 * Draws a fixed 20x20 button as a filled rounded rectangle in its light grey background color,
 * then paints a text label and a black left-pointing triangle over it. The constructor builds a
 * rounded border from the current margins and pins all three size hints. paintComponent does all
 * of the drawing itself and puts back the antialiasing hint and color it changed, so later
 * painting with the same Graphics is not affected.
 */
package com.weldazo.gps.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JButton;

public class LeftDeltaButton extends JButton {
	private static final long serialVersionUID = -8242276505342272280L;
	private com.weldazo.commonlib.RoundBorder m_roundBorder;

	private String m_strButtonLabel = " ";

	public LeftDeltaButton(String buttonLabel) {
		// Make sure to call setOpaque(false) to make the JButton not paint the background.
		// Otherwise it will only paint a rectangular background behind the round button.
		setOpaque(false);
		setBackground(new Color(237, 237, 237));
		Insets inset = getMargin();

		// The border takes its insets from the button's margin before it replaces the default
		// border, with a radius of 10.
		m_roundBorder = new com.weldazo.commonlib.RoundBorder(inset.top, inset.left,
				inset.bottom, inset.right, 10);
		setBorder(m_roundBorder);

		// The minimum, preferred and maximum sizes are all 20x20, so layout managers that honor
		// these hints keep the button at that size.
		Dimension btnDimension = new Dimension(20, 20);
		setMinimumSize(btnDimension);
		setPreferredSize(btnDimension);
		setMaximumSize(btnDimension);
		m_strButtonLabel = buttonLabel;

	}

	@Override
	public void paintComponent(Graphics graphics) {

		Graphics2D g = (Graphics2D) graphics;
		Object oldHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final Color oldColor = g.getColor();
		g.setColor(getBackground());

		// Both shapes are inset by 1 pixel and use corner arcs of 5, so the fill covers the same
		// area that the outline traces.
		g.drawRoundRect(1, 1, getWidth() - 2, getHeight() - 2, 5, 5);
		g.fillRoundRect(1, 1, getWidth() - 2, getHeight() - 2, 5, 5);

		g.setColor(Color.black);
		Font font = com.weldazo.commonlib.ConstantClass.T2FONT;
		g.setFont(font);
		g.drawString(m_strButtonLabel, 23, 14);
		
		// left-pointing arrow
		int[] xPoints = { 14, 14, 6 };
		int[] yPoints = { 6, 14, 10 };
		// The points (14,6), (14,14) and (6,10) give a triangle with its upright edge at x=14 and
		// its tip at x=6, centered on y=10.
		g.fillPolygon(xPoints, yPoints, 3);
		
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
		g.setColor(oldColor);

	}
}
