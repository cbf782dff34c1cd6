/*
 * Draws a signal-strength graph of up to five red bars of rising height, chosen from a 0–100 value
 * given to setValue, which repaints.
 */
package com.weldazo.startup.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/** 	The SignalBar class provides graphic rectagle orientation for displaying
	the signal strenght in one of five boxes.
	
**/
public class SignalBar extends JComponent
// -----------------------------------------------------------------------------
{
	/**
	 * Not clamped; a value of 0 or less, or above 100, draws no bars.
	 */
	public int	signalStrength;

   /**
 	* Default Constructor.
 	*/
   public SignalBar()
   {
      super();
	  
	  setPreferredSize( new Dimension(184,20) );
	  setMaximumSize( new Dimension(184,20) );
	  setMinimumSize( new Dimension(184,20) );
   }

	public	void	setValue(int signal)
	{
		signalStrength	= signal;
		repaint();
	}

   /**
    * Each band of about 20 adds one bar: 1–21 draws one bar, 22–41 two, and so on up to 82–100,
    * which draws five; 50 gives three. Bars are 5 px wide at x=10, 20 and on up to 50,
    * bottom-aligned at y=20 with heights 2, 5, 10, 15 and 20.
    */
   public void paint(Graphics g)
   {
	  super.paint(g);
	  g.setColor(Color.red);
	  if	(signalStrength > 0 && signalStrength <= 21)
	  {
	  	g.fillRect(10,18,5,2);
	  }
	  else if	(signalStrength > 21 && signalStrength <= 41)
	  {
	  	g.fillRect(10,18,5,2);
	  	g.fillRect(20,15,5,5);
	  }
	  else if	(signalStrength > 41 && signalStrength <= 61)
	  {
	  	g.fillRect(10,18,5,2);
	  	g.fillRect(20,15,5,5);
	  	g.fillRect(30,10,5,10);
	  }
	  else if	(signalStrength > 61 && signalStrength <= 81)
	  {
	  	g.fillRect(10,18,5,2);
	  	g.fillRect(20,15,5,5);
	  	g.fillRect(30,10,5,10);
	  	g.fillRect(40,5,5,15);
	  }
	  else if	(signalStrength > 81 && signalStrength <= 100)
	  {
	  	g.fillRect(10,18,5,2);
	  	g.fillRect(20,15,5,5);
	  	g.fillRect(30,10,5,10);
	  	g.fillRect(40,5,5,15);
	  	g.fillRect(50,0,5,20);
	  }
	  
   } // end paint

// -----------------------------------------------------------------------------  

} // end class SignalBar
