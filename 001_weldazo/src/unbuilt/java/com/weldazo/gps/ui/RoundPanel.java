package com.weldazo.gps.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Class for drawing round panel.
 */
public class RoundPanel extends JPanel
{

	private static final long serialVersionUID = -6297319913462405633L;

	private com.weldazo.commonlib.RoundBorder m_roundBorder;

	private Color m_color;

	/**
	 * Round panel class constructor
	 *
	 * @param color background color of the round panel
	 */
	public RoundPanel(Color color)
	{

		super();
		setOpaque(false);

		// A top inset of -3 cancels most of the 2 pixel padding that the border adds, pulling
		// content towards the top.
		m_roundBorder = new com.weldazo.commonlib.RoundBorder(-3,0,0,0,10);
		setBorder(m_roundBorder);

		m_color = color;
	}

	/**
	 * Round panel class constructor
	 *
	 * @param all the borders of the round panel
	 */
	public RoundPanel(int top, int left, int bottom, int right, int arcWidth)
	{

		super();
		setOpaque(false);


		m_roundBorder = new com.weldazo.commonlib.RoundBorder(top, left, bottom, right, arcWidth);
		setBorder(m_roundBorder);
	}

	/**
	 * Function to paint the round panel
	 */
	public void paintComponent(Graphics g)
	{

		Graphics2D g2d = (Graphics2D)g;

		Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							 RenderingHints.VALUE_ANTIALIAS_ON);


		// The panel is not opaque, so only this rounded fill shows; the corners outside it stay
		// transparent.
		g2d.setColor(m_color);

		int width = getWidth();
		int height = getHeight();

		/**
		 * Filling the background.
		 */
		g2d.fillRoundRect(0,0,width,height, 10, 10);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
	}


	/**
	 * Set background color of the panel.
	 * @param color - Background color.
	 */
	public void setColor(Color color)
	{
		m_color = color;
	}


	/**
	 * Function to keep the left end of the border open.
	 */
	public void setLeftOpen()
	{

		m_roundBorder.setLeftOpen();
	}

	/**
	 * Function to keep the right end of the border open.
	 */
	public void setRightOpen()
	{
		m_roundBorder.setRightOpen();
	}

}
