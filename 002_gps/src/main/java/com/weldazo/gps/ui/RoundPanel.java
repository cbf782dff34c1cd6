/*
 * Non-opaque panel that fills its whole area with a rounded rectangle (arc 10) in a chosen color
 * and carries a commonlib RoundBorder. The open-side setters are passed on to that border.
 */
package com.weldazo.gps.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class RoundPanel extends JPanel {
	private static final long serialVersionUID = -6297319913462405633L;
	private com.weldazo.commonlib.RoundBorder m_roundBorder;
	private Color m_color;
	
	public RoundPanel(Color color) { 
		super();
		// Not opaque, so the parent's background shows at the corners outside the rounded fill.
		setOpaque(false);		
		m_roundBorder= new com.weldazo.commonlib.RoundBorder(-3, 0, 0, 0, 10);
		setBorder(m_roundBorder);		
		m_color = color;		
	}
	
	/**
	 * This constructor leaves the fill color unset, so setColor supplies it.
	 */
	public RoundPanel(int top, int left, int bottom, int right, int arcWidth) { 	
		setOpaque(false);		
		m_roundBorder= new com.weldazo.commonlib.RoundBorder(top, left, bottom, right, arcWidth);
		setBorder(m_roundBorder);
	}	
	
	public void paintComponent(Graphics gph) {        
		Graphics2D g = (Graphics2D) gph;
		Object oldValue = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(m_color);
        int w = getWidth();
        int h = getHeight();
        // Fills the full component bounds, so the fill lies under the border rather than inside
        // its insets.
        g.fillRoundRect(0, 0, w, h, 10, 10);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldValue);
	}

	public void setColor(Color colr) {
		this.m_color = colr;
	}

	public void setLeftOpen() { 
		m_roundBorder.setLeftOpen();
	}
	
	public void setRightOpen() {
		m_roundBorder.setRightOpen();
	}
}
