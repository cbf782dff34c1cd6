package com.weldazo.gps.ui;

import com.weldazo.startup.service.StartupManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * Class to setup the UI for the Delta Button
 */
public class RightDeltaButton extends JButton
{


	private static final long serialVersionUID = 8338906487607650851L;

	private String m_strButtonLabel = "";

	private boolean m_bPolygonReqCheck = false;
	private com.weldazo.commonlib.RoundBorder m_roundBorder;
	private int m_nXLocation = 0;

	/**
	 * Rounded Button class constructor
	 *
	 * @param buttonLabel	String of button label
	 * @param needForPolygon	boolean variable to denote whether polygon to be visible
	 * 	or not
	 * 	If 'true' polygon is visible and else not visible
	 */
	public RightDeltaButton(String buttonLabel, boolean needForPolygon)
	{

		super();
		setOpaque(false);
		setBackground(new Color(237,237,237));

		Insets inset = getMargin();

		// The border padding follows the button's default margin, keeping the label clear of the
		// rounded edge.
		m_roundBorder = new com.weldazo.commonlib.RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
		setBorder(m_roundBorder);

		Dimension btnDimension = null;

		// Only the polygon variant gets a fixed 20 x 20 size; otherwise the sizes stay null and
		// the layout decides.
		if(needForPolygon == true)
		{
			btnDimension = new  Dimension ( 20 , 20);
		}

		setMinimumSize(btnDimension);
		setPreferredSize(btnDimension);
		setMaximumSize(btnDimension);

		m_strButtonLabel = buttonLabel;
		m_bPolygonReqCheck = needForPolygon;
	}

	/**
	 * Rounded Button class constructor
	 *
	 * @param buttonLabel	String of button label
	 * @param x_Location	x position at which the label is drawn
	 */
	public RightDeltaButton(String buttonLabel , int x_Location)
	{

		super();
		setOpaque(false);
		m_nXLocation = x_Location;
		setBackground(new Color(237,237,237));


		Insets inset = getMargin();

		m_roundBorder = new com.weldazo.commonlib.RoundBorder(inset.top, inset.left, inset.bottom,
										inset.right, 10);

		Dimension btnDimension = null;

		setBorder(m_roundBorder);

		setMinimumSize(btnDimension);
		setPreferredSize(btnDimension);
		setMaximumSize(btnDimension);

		m_strButtonLabel = buttonLabel;
	}

	/**
	 * Function to paint the whole rounded button
	 */
	public void paintComponent(Graphics g)
	{

		Graphics2D g2d = (Graphics2D)g;

		Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							 RenderingHints.VALUE_ANTIALIAS_ON);

		Color oldColor = g2d.getColor();

		g2d.setColor(getBackground());

		int width = getWidth();
		int height = getHeight();

		// Fill and outline stop one pixel inside each edge so the antialiased arc stays clear of
		// the border.
		if(m_bPolygonReqCheck == true)
		{
			g2d.drawRoundRect(1,1,width-2, height-2, 10, 10);
			g2d.fillRoundRect(1,1,width-2, height-2, 10, 10);
		}
		else
		{
		  /**
			 * Highlights the register buttons of the pointing screens
			 * while no connection is available
			 */
		  if(!StartupManager.isConnectionAvailable())
		  {
				PointingMainUI.m_RegisterNetworkButton.setBackground(Color.white);
				try
				{
					PointingSequenceUI.m_RegisterNetworkButton.setBackground(Color.white);
				}catch(Exception n_Exception){}
		  }
		  else
		  {
			   // Resetting the background here means the next paint picks up the normal grey once
			   // a connection appears.
			   setBackground(new Color(237,237,237));
		  }

			g2d.drawRoundRect(1,1,width-2, height-2, 10, 10);
			g2d.fillRoundRect(1,1,width-2, height-2, 10, 10);
		}

		g2d.setColor(Color.black);
		Font font = new Font("Tahoma", Font.PLAIN, 12);
		g2d.setFont(font);

		// The label sits at x 7 and a small right-pointing triangle is drawn from x 45 to 53 at
		// the vertical middle, y 10.
		if(m_bPolygonReqCheck == true)
			{
				g2d.drawString(m_strButtonLabel, 7, 14);
				int xPoints[] = {45, 45, 53};
				int yPoints[] = {6, 14, 10};
				g2d.fillPolygon(xPoints,yPoints,3);
			}
			else
			{
				g2d.drawString(m_strButtonLabel, m_nXLocation, 14);
			}

		// Hint and colour are restored because the Graphics object is shared with later painting.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);

		g2d.setColor(oldColor);
	}
}
