/*
 * A Swing border that strokes a rounded rectangle in grey or a given colour. It can leave its left
 * or right side looking open by painting over the straight part of that edge in white. Insets are
 * the requested values plus 2 on every side, leaving room for the stroke. The graphics context's
 * stroke, colour and antialiasing hint are saved before painting and restored afterwards.
 */
package com.weldazo.commonlib;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.border.EmptyBorder;

public class RoundBorder extends EmptyBorder {
    /**
     * Arc diameter for the corners; 0 gives square corners.
     */
    private int m_nArcWidth = 10;

    private boolean m_bLeftOpen = false;
    private boolean m_bRightOpen = false;

    private Color m_borderColor = new Color(150, 150, 150);

    public RoundBorder(int top, int left, int bottom, int right, int nArcsize) {
        super(top + 2, left + 2, bottom + 2, right + 2);
        m_nArcWidth = nArcsize;
    }

    public RoundBorder(int top, int left, int bottom, int right, int nArcsize,
            Color borderColor) {
        super(top + 2, left + 2, bottom + 2, right + 2);
        m_nArcWidth = nArcsize;
        m_borderColor = borderColor;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width,
            int height) {
        Graphics2D g2 = (Graphics2D) g;
        Stroke clrStroke = g2.getStroke();
        Color clr = g2.getColor();

        Object renderingHint = g2
                .getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setColor(m_borderColor);
        if (m_bRightOpen) {
            // first draw the rounded rect and then come back to make the right side open.
            g2.drawRoundRect(x, y, width - 1, height - 1, m_nArcWidth,
                    m_nArcWidth);

            // Draw line color
            g2.setColor(Color.white);

            // Overwrites the right edge in white from 4 pixels below the top to 4 above the
            // bottom, then redraws 12-pixel stubs at each end so the corner arcs still meet a
            // line. For height 40 the white runs from 4 to 36 and the stubs cover 4 to 16 and 24
            // to 36, leaving 16 to 24 open.
            g2.drawLine(width - 1, 4, width - 1, height - 4);
            g2.drawLine(width - 2, 4, width - 2, height - 4);
            g2.setColor(m_borderColor);
            g2.draw(new Line2D.Float(width - 1.0f, 4.0f, width - 1.0f, 16.0f));
            g2
                    .draw(new Line2D.Float(width - 1.0f, height - 16.0f,
                            width - 1.0f, height - 4.0f));
        } else {
            g2.drawRoundRect(x, y, width - 1, height - 1, m_nArcWidth,
                    m_nArcWidth);
        }
        g2.setStroke(clrStroke);

        if (m_bLeftOpen) {
            // Draw line color
            g2.setColor(Color.white);

            // Same treatment on the left edge, but only one line wide.
            g2.drawLine(x, 4, x, height - 4);
            g2.setColor(m_borderColor);
            g2.draw(new Line2D.Float(0.0f, 4.0f, 0.0f, 16.0f));
            g2.draw(new Line2D.Float(0.0f, height - 16.0f, 0.0f, height - 4.0f));
        }

        g2.setStroke(clrStroke);
        g2.setColor(clr);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
    }

    /**
     * Open sides can be set but not cleared, and they take effect on the next paint.
     */
    public void setLeftOpen() {
        m_bLeftOpen = true;
    }

    public void setRightOpen() {
        m_bRightOpen = true;
    }
}
