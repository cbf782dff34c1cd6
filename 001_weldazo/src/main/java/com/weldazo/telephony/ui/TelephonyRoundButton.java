/*
 * A JButton that paints its own rounded, filled background in its background colour before the
 * normal text and icon painting, with a RoundBorder built from its margins. Every constructor
 * applies the same setup, and setEnabled switches the fill between light grey when enabled and
 * white when disabled.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.RoundBorder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class TelephonyRoundButton extends JButton
{
    /**
     * Built from the button's margins at construction, with 10 as the last argument, the same
     * number used for the arc width and height in paintComponent.
     */
    private RoundBorder m_roundBorder;

    public TelephonyRoundButton(String strTitle)
    {
        super(strTitle);
        // Non-opaque, so the default painting leaves the corners outside the rounded shape
        // unfilled and only the round rectangle from paintComponent shows the colour.
        setOpaque(false);
        Insets inset = getMargin();
        m_roundBorder =
            new RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        setBackground(new Color(237,237,237));
    }

    public TelephonyRoundButton(Icon icon)
    {
        super(icon);
        setOpaque(false);
        Insets inset = getMargin();
        m_roundBorder =
            new RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        setBackground(new Color(237,237,237));
    }

    public TelephonyRoundButton(String text, Icon icon)
    {
        super(text, icon);
        setOpaque(false);
        Insets inset = getMargin();
        m_roundBorder =
            new RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        setBackground(new Color(237,237,237));
    }

    public TelephonyRoundButton(Action action)
    {
        super(action);
        setOpaque(false);
        Insets inset = getMargin();
        m_roundBorder =
            new RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        setBackground(new Color(237,237,237));
    }

    public TelephonyRoundButton()
    {
        setOpaque(false);
        Insets inset = getMargin();
        m_roundBorder =
            new RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        setBackground(new Color(237,237,237));
    }

    public void paintComponent(Graphics graphics)
    {
        // The fill uses the background colour with antialiasing. The previous colour and hint are
        // restored before super.paintComponent, so text and icon are drawn with the caller's
        // settings on top of the fill. A 26 by 26 button gets a 24 by 24 shape starting at (1, 1).
        Graphics2D g2d = (Graphics2D) graphics;
        Color oldColor = g2d.getColor();
        Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.setColor(getBackground());
        int width = getWidth();
        int height = getHeight();
        g2d.drawRoundRect(1, 1, width - 2, height - 2, 10, 10);
        g2d.fillRoundRect(1, 1, width - 2, height - 2, 10, 10);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
        g2d.setColor(oldColor);
        super.paintComponent(g2d);
    }

    /**
     * Disabled buttons are filled white and enabled ones grey (237, 237, 237), the same grey every
     * constructor sets.
     */
    public void setEnabled(boolean enabled)
    {
        
        if (enabled == false)
        {
            setBackground(Color.white);
        }
        else
        {
             setBackground(new Color(237,237,237));
        }
        super.setEnabled(enabled);
    }
}
