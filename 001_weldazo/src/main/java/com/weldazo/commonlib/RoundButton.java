/*
 * A transparent JButton with a rounded outline and a rounded fill in its background colour, drawn
 * beneath the normally painted text and icon. Each constructor passes its arguments to JButton,
 * then builds a RoundBorder from the button's current margin with a 10-pixel arc. The margin
 * values are copied at that point, so later margin changes do not reach the border.
 */
package com.weldazo.commonlib;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class RoundButton extends JButton {
    private RoundBorder m_roundBorder;

    public RoundButton(String text) {
        super(text);
        setOpaque(false);

        // The margin is read after super runs, so it reflects the installed look and feel. A
        // margin of 2, 14, 2, 14 gives border insets of 4, 16, 4, 16.
        Insets margin = getMargin();
        m_roundBorder = new RoundBorder(margin.top, margin.left, margin.bottom,
                margin.right, 10);
        setBorder(m_roundBorder);
    }

    public RoundButton(Icon icon) {
        super(icon);
        setOpaque(false);

        Insets margin = getMargin();
        m_roundBorder = new RoundBorder(margin.top, margin.left, margin.bottom,
                margin.right, 10);
        setBorder(m_roundBorder);
    }

    public RoundButton(String text, Icon icon) {
        super(text, icon);
        setOpaque(false);

        Insets margin = getMargin();
        m_roundBorder = new RoundBorder(margin.top, margin.left, margin.bottom,
                margin.right, 10);
        setBorder(m_roundBorder);
    }

    public RoundButton(Action a) {
        super(a);
        setOpaque(false);

        Insets margin = getMargin();
        m_roundBorder = new RoundBorder(margin.top, margin.left, margin.bottom,
                margin.right, 10);
        setBorder(m_roundBorder);
    }

    public RoundButton() {
        super();
        setOpaque(false);

        Insets margin = getMargin();
        m_roundBorder = new RoundBorder(margin.top, margin.left, margin.bottom,
                margin.right, 10);
        setBorder(m_roundBorder);
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Color clr = g2.getColor();
        Object renderingHint = g2
                .getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // The rounded fill is painted first and super.paintComponent last, so the text and icon
        // appear on top of it. The colour and hint are restored before super runs, so it sees the
        // original graphics state.
        g2.setColor(getBackground());
        int width = getWidth();
        int height = getHeight();
        g2.drawRoundRect(1, 1, width - 2, height - 2, 10, 10);
        g2.fillRoundRect(1, 1, width - 2, height - 2, 10, 10);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
        g2.setColor(clr);
        super.paintComponent(g2);
    }
}
