/*
 * A fixed 14 by 14 pixel button painted entirely by hand as a grey rounded outline holding a dark
 * triangle that points right. Text and icon are not drawn because super.paintComponent is not
 * called, and the antialiasing hint and colour are restored afterwards.
 */
package com.weldazo.commonlib;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

public class RightDeltaButton extends JButton {
	public RightDeltaButton() {
		super();
		setOpaque(false);
		setBorder(new RoundBorder(0, 0, 0, 0, 5));
		Dimension dim = new Dimension(14, 14);
		setMinimumSize(dim);
		setPreferredSize(dim);
		setMaximumSize(dim);
	}

	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		Object renderingHint = g2
				.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		Color clr = g2.getColor();
		g2.setColor(new Color(200, 200, 200));
		g2.drawRoundRect(1, 1, getWidth() - 2, getHeight() - 2, 5, 5);

		// Vertices (4,3), (4,11) and (10,7) give a vertical edge at x = 4 and a tip at x = 10 on
		// the midline y = 7.
		int[] xPoints = new int[3];
		int[] yPoints = new int[3];
		xPoints[0] = 4;
		yPoints[0] = 3;
		xPoints[1] = 4;
		yPoints[1] = 11;
		xPoints[2] = 10;
		yPoints[2] = 7;
		g2.setColor(new Color(100, 100, 100));
		g2.fillPolygon(xPoints, yPoints, 3);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
		g2.setColor(clr);
	}
}
