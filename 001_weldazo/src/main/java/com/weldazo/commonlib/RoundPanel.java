/*
 * A transparent panel that fills a rounded rectangle in its background colour. It is framed by a
 * RoundBorder with the same 10-pixel arc, optionally in a given border colour.
 */
package com.weldazo.commonlib;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class RoundPanel extends JPanel {
    private RoundBorder m_roundBorder;

    public RoundPanel() {
        super();
        setOpaque(false); // Make the panel transparent
        m_roundBorder = new RoundBorder(0, 0, 0, 0, 10);
        setBorder(m_roundBorder);
    }

    public RoundPanel(Color borderColor) {
        super();
        setOpaque(false); // Make the panel transparent
        m_roundBorder = new RoundBorder(0, 0, 0, 0, 10, borderColor);
        setBorder(m_roundBorder);
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Color clr = g2.getColor();
        Object renderingHint = g2
                .getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getBackground());
        int width = getWidth();
        int height = getHeight();
        // super.paintComponent is not called, so this rounded fill is the panel's entire
        // background.
        g2.fillRoundRect(0, 0, width - 1, height - 1, 10, 10);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
        g2.setColor(clr);
    }

    /**
     * Forward to this panel's own border so that a side is drawn open; once set, an open side
     * cannot be closed again.
     */
    public void setLeftOpen() {
        m_roundBorder.setLeftOpen();
    }

    public void setRightOpen() {
        m_roundBorder.setRightOpen();
    }
}
