/*
 * Paints a left edge starting 23 pixels down. When telFlag is set, it also paints a right edge and
 * a horizontal line at that same offset.
 */
package com.weldazo.contacts.ui.screen;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.AbstractBorder;

public class TabbedPaneBorder extends AbstractBorder 
{
	public boolean telFlag;
	public TabbedPaneBorder(boolean flag)
	{
		telFlag = flag;
	}
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) 
	{	
		g.drawLine(x,y+23,x,y+height-1);		
		if(telFlag)
		{
			g.drawLine(x+width-2,y+23,x+width-2,y+height-1);		
			g.drawLine(x,y+23,x+width,y+23);					
		}
	}
 }
