/*
 * Paints a fixed 14×14 transparent button as a light grey rounded outline with a dark grey
 * left-pointing triangle.
 */
package com.weldazo.commonlib;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

public class LeftDeltaButton extends JButton
{	
	public LeftDeltaButton()
	{	
		setOpaque( false );
		setBorder( new RoundBorder(0, 0, 0, 0, 5) );
		
		// Equal minimum, preferred and maximum sizes keep layouts from resizing the button, since
		// the triangle's coordinates are fixed pixels.
		Dimension btnDimension = new Dimension(14, 14);
		setMinimumSize(btnDimension);
		setPreferredSize(btnDimension);
		setMaximumSize(btnDimension);
	}
	
	public void paintComponent( Graphics graphics )
	{	
		Graphics2D g2d = (Graphics2D) graphics;
		
		Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		Color oldColor = g2d.getColor();
		
		g2d.setColor( new Color(200, 200, 200) );
		g2d.drawRoundRect(1, 1, getWidth()-2, getHeight()-2, 5, 5);
		
		g2d.setColor( new Color(100,100,100) );
		// The vertices (10,3), (10,11) and (4,7) point left and stay inside the 14-pixel square.
		g2d.fillPolygon( new int[]{10, 10, 4}, new int[]{3, 11, 7}, 3);
		
		// The antialiasing hint and colour are restored because the same Graphics is used for
		// later painting.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);  
		g2d.setColor( oldColor );
	}
}
