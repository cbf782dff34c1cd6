/*
 * A JButton that paints its own rounded background. Every constructor turns off opaque painting,
 * installs a RoundBorder built with (0, 0, 0, 0, 10) and sets a fixed background colour.
 * paintComponent fills a rounded rectangle in the current background colour before the superclass
 * draws the label or icon. setEnabled switches the background to white when disabled and back to
 * the fixed colour when enabled, so the fill shows the enabled state.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.RoundBorder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JButton;

public class TelRoundButton extends JButton
{
    private RoundBorder m_roundBorder;

    /**
     * Only the two-argument constructor writes this field; painting uses getBackground instead.
     */
    private java.awt.Color m_backgroundColor = Color.white;

    public TelRoundButton(String strTitle, Color backgroundColor)
    {
        super();

        // Non-opaque, so Swing does not fill the square bounds and only the rounded fill from
        // paintComponent shows.
        setOpaque(false);

        this.m_roundBorder = new RoundBorder(0, 0, 0, 0, 10);

        setBorder(this.m_roundBorder);

        if (backgroundColor != null)
        {
            this.m_backgroundColor = backgroundColor;
        }
        // The colour passed in only reaches m_backgroundColor; the background actually painted is
        // always the fixed colour.
        this.setBackground(new Color(237, 237, 237));
    }

    public TelRoundButton()
    {
        super();

        setOpaque(false);

        this.m_roundBorder = new RoundBorder(0, 0, 0, 0, 10);

        setBorder(this.m_roundBorder);

        this.setBackground(new Color(237, 237, 237));
    }

    public TelRoundButton(Icon icon)
    {
        super(icon);

        setOpaque(false);

        this.m_roundBorder = new RoundBorder(0, 0, 0, 0, 10);

        setBorder(this.m_roundBorder);

        this.setBackground(new Color(237, 237, 237));
    }

    public TelRoundButton(String label)
    {
        super(label);

        setOpaque(false);

        this.m_roundBorder = new RoundBorder(0, 0, 0, 0, 10);

        setBorder(this.m_roundBorder);

        this.setBackground(new Color(237, 237, 237));
    }

    public void paintComponent(Graphics graphics)
    {
        Graphics2D g2d = (Graphics2D)graphics;

        Color oldColor = g2d.getColor();

        // The old hint and colour are saved and restored after the fill, so the superclass and
        // later painting get the Graphics settings they had before.
        Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.setColor(this.getBackground());

        int width = this.getWidth();
        int height = this.getHeight();

        // Inset by one pixel on each side: a 60x25 button gets a 58x23 rounded rectangle starting
        // at (1,1) with 10-pixel arcs, which keeps the fill inside the border.
        g2d.fillRoundRect(1, 1, (width - 2), (height - 2), 10, 10);

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
        g2d.setColor(oldColor);

        // Called after the fill so the text and icon are drawn on top; because the button is not
        // opaque, the superclass does not paint over the fill.
        super.paintComponent(g2d);
    }

    public void setEnabled(boolean b)
    {
        if (b == false)
        {
            // A disabled button is drawn white, and an enabled one goes back to the constructors'
            // colour.
            this.setBackground(Color.white);
        }
        else
        {
            this.setBackground(new Color(237, 237, 237));
        }

        super.setEnabled(b);
    }
}
