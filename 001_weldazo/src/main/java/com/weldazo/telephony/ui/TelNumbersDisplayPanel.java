package com.weldazo.telephony.ui;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Purpose      : This class handles the display.
 */
public class TelNumbersDisplayPanel extends JPanel
{
		public void paint(Graphics g)
		{
			// Only a single line is drawn along the top edge, 255 pixels long; nothing else of the
			// panel is painted.
			g.drawLine(0,0,255,0);
		}
}
