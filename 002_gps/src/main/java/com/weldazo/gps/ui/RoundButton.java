/*
 * Fills a rounded rectangle in the button's background colour, then lets JButton paint the text
 * and icon on top. Every constructor installs a new RoundBorder with the same values.
 */
package com.weldazo.gps.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class RoundButton extends JButton{

	private RoundBorder m_roundBorder;

	public RoundButton(String strTitle) {
		super(strTitle);
		m_roundBorder = new RoundBorder(2,2,2,5,0);
		setBorder(m_roundBorder);
	}
	
	public RoundButton(Icon icon) {
		super(icon);
		m_roundBorder = new RoundBorder(2,2,2,5,0);
		setBorder(m_roundBorder);
	}
	
	public RoundButton(String strTitle, Icon icon) {
		super(strTitle, icon);
		m_roundBorder = new RoundBorder(2,2,2,5,0);
		setBorder(m_roundBorder);
	}
	
	public RoundButton(Action action) {
		super(action);
		// Clearing opacity lets the parent show through the corners outside the rounded shape.
		setOpaque(false);
		m_roundBorder = new RoundBorder(2,2,2,5,0);
		setBorder(m_roundBorder);
	}

	public RoundButton() {
		setOpaque(false);
		m_roundBorder = new RoundBorder(2,2,2,5,0);
		setBorder(m_roundBorder);
	}
	
	
	@Override
	public void paintComponent(Graphics graphics)
	{
	      Graphics2D g2d = (Graphics2D)graphics;
	      Color oldColor = g2d.getColor();
	      Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
	      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	      g2d.setColor(getBackground());
	      
	      int width = getWidth();
	      int height = getHeight();
	      
	      // The shape is inset by one pixel on each side so the 10-pixel arcs stay inside the
	      // component bounds.
	      g2d.drawRoundRect(1, 1, width - 2, height - 2, 10, 10);
	      g2d.fillRoundRect(1, 1, width - 2, height - 2, 10, 10);
	      
	      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
	      g2d.setColor(oldColor);
	      // The superclass call comes last so the text and icon are drawn over the filled shape
	      // rather than hidden by it.
	      super.paintComponent(g2d);
	}
}
