package com.weldazo.gps.event;

import com.weldazo.gps.ui.ComboBoxScreenUI;
import com.weldazo.gps.ui.PointingMainUI;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * 
 * This method want to shown the list of the CITY .
 *
 */
public class ComboListener extends MouseAdapter {
	/**
	 * This call initialise the click here label.
	 */
	JLabel m_ClickHere=PointingMainUI.getClickHereLabel();
	/**
	 * Holds the colour seen on entry so that exit can restore it.
	 */
	Color color;
	
	/**
	 * This call initialise the combo box screen.
	 */
	public void mouseClicked(MouseEvent ex)
	{
		// Each click builds a new combo box screen.
		new ComboBoxScreenUI();
		
	}
	
	/**
	 * This call shows the hand cursor and highlights the label.
	 */
	public void mouseEntered(MouseEvent ex)
	{
		// Saved before highlighting; exit without a prior entry restores null.
		color=m_ClickHere.getForeground();
		
		m_ClickHere.setCursor(new Cursor(Cursor.HAND_CURSOR));
		m_ClickHere.setForeground(Color.blue);
	}	
	
	/**
	 * This call restores the label colour and the default cursor.
	 */
	public void mouseExited(MouseEvent ex)
	{	
		m_ClickHere.setForeground(color);
		m_ClickHere.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
}
