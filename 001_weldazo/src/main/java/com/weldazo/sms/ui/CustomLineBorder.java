package com.weldazo.sms.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The thin grey line drawn around the message lists of the Inbox, Outbox and Drafts
 */
public class CustomLineBorder extends AbstractBorder
{
	private static final Color LINE_COLOR = new Color(153, 153, 153);

	public CustomLineBorder()
	{
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color oldColor = g.getColor();
		g.setColor(LINE_COLOR);
		// Width and height less one keep the 1-pixel line inside the component. A 100x50 panel
		// gets its line from x 0 to 99.
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(oldColor);
	}

	public Insets getBorderInsets(Component c)
	{
		// One pixel on each side, the width of the line, so content is not drawn over it.
		return new Insets(1, 1, 1, 1);
	}
}
