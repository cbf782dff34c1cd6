/*
 * Paints a button as a rounded rectangle filled with its background colour on a non-opaque
 * component, and draws the title text itself. Each constructor turns opacity off, sets a
 * RoundBorder and sets a light-gray background. paintComponent fills with getBackground, so
 * setEnabled changes the fill by swapping that background.
 */
package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundBorder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * This class is used for round inside a Rect JButton
 * 
 *
 */

public class ContactsRoundButton extends JButton {

	private RoundBorder m_roundBorder;
	/**
	 * Text drawn by paintComponent. Only the String constructor assigns it; with the other
	 * constructors it stays null and no text is drawn.
	 */
	String strTitle;
	
	public ContactsRoundButton(final String strTitle) {
		super(strTitle);
		this.strTitle=strTitle;
		// Non-opaque, so Swing paints the parent behind the corners left outside the rounded
		// shape.
		this.setOpaque(false);
		m_roundBorder = new RoundBorder(0, 0,
				2, 0, 10);
		setBorder(new RoundBorder(0, 3, 0, 0, 10));

		this.setBackground(new Color(237, 237, 237)); //set background color
	}
	
	
	
	public ContactsRoundButton(final Icon icon) {
		super(icon);
		this.setOpaque(false);
		Insets in = getMargin();
		m_roundBorder = new RoundBorder(in.top, in.left,
				in.bottom, in.right, 10);
		this.setBorder(m_roundBorder);

		this.setBackground(new Color(237, 237, 237)); //set background color
	}

	public ContactsRoundButton(String text, Icon icon) {
		super(text, icon);
		this.setOpaque(false);
		Insets in = getMargin();
		m_roundBorder = new RoundBorder(in.top, in.left,
				in.bottom, in.right, 10);
		this.setBorder(m_roundBorder);
		this.setBackground(new Color(237, 237, 237)); //set background color
	}

	
	public ContactsRoundButton(Action action) {
		super(action);
		this.setOpaque(false);
		Insets in = getMargin();
		m_roundBorder = new RoundBorder(in.top, in.left,
				in.bottom, in.right, 10);
		this.setBorder(m_roundBorder);
		this.setBackground(new Color(237, 237, 237)); //set background color
	}

	
	public ContactsRoundButton() {
		super();
		this.setOpaque(false);
		Insets in = getMargin();
		m_roundBorder = new RoundBorder(in.top, in.left,
				in.bottom, in.right, 10);
		this.setBorder(m_roundBorder);
		this.setBackground(new Color(237, 237, 237)); //set background color
	}

	public void paintComponent(final Graphics g) {
		int x = 1;
		int y = 1;
		Graphics2D g2d = (Graphics2D)g;
		Color oldColor = g2d.getColor();
		Object oldHint =  g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2d.setRenderingHint(
		                RenderingHints.KEY_ANTIALIASING,
		                RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(this.getBackground());
		int width = this.getWidth();
		int height = this.getHeight();
		// The shape starts at (1,1) and is 2 pixels smaller in each direction: a 100x24 button
		// gets a 98x22 rectangle with 10-pixel corner arcs.
		g2d.drawRoundRect(x, y, width - 2, height - 2, 10, 10);
		g2d.fillRoundRect(x, y, width - 2, height - 2, 10, 10);
		g2d.setColor(Color.black);
		Font font=new Font("Tahoma", Font.PLAIN, 12);
		g2d.setFont(font);
		if (strTitle != null) {
			// The baseline is fixed at x=7, y=14 whatever the button size.
			g2d.drawString(strTitle,7,14);
		}
		// The hint and colour are put back for later painting on this Graphics, but the font is
		// left as T2FONT rather than its earlier value.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
		g2d.setFont(ConstantClass.T2FONT);
		g2d.setColor(oldColor);
		
	} //end paintComponent

	
	/**
	 * Disabled buttons get a white fill and enabled ones the default gray, because paintComponent
	 * fills with the background colour.
	 */
	public void setEnabled(final boolean b) {
		if (!b) {
			this.setBackground(Color.white);
		} else {
			this.setBackground(new Color(237, 237, 237));
		}
		super.setEnabled(b);
	}
}
