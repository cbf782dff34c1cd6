/*
 * White panel with a BorderLayout whose painting adds grey diagonal hatch lines, 3 pixels apart,
 * over the background before its children draw.
 */
package com.weldazo.commonlib;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class BackgroundPanel extends JPanel
{

	public BackgroundPanel()
	{
		super();
		setBackground(new Color(255, 255, 255));
		setForeground(new Color(150, 150, 150));
		setLayout(new BorderLayout());
	}


	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		Color current = g.getColor();
		Dimension dim = getSize();

		// diagonal hatch lines across the panel
		g.setColor(getForeground());
		// The first loop draws lines from the right edge down-left to the bottom row; the second
		// draws lines from the top edge to the left edge.
		for(int x = 0; x < dim.height - 1; x+=3)
		g.drawLine(dim.width, x, dim.width - (dim.height - 1- x), dim.height - 1);

		for(int y = dim.width - 3; y > 0; y-=3)
            g.drawLine(y, 0, 0, y);

		g.setColor(current);
	}
}
