/*
 * Paints a flat rounded button in its background colour and draws its own label, sometimes
 * followed by a small right-pointing triangle. The boolean constructor sets all sizes to 20 by 20
 * when the triangle is wanted; the int constructor keeps the default size and draws the label at a
 * caller-given x offset. Each repaint also sets the background of the register-network button in
 * PointingMainUI.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.ConstantClass;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JButton;

public class RightDeltaButton extends JButton {

    private static final long serialVersionUID = 8338906487607650851L;
    private String m_strButtonLabel = "";
    private boolean m_bPolygonReqCheck = false;
    private com.weldazo.commonlib.RoundBorder m_roundBorder;
    private int m_nXLocation = 0;

    public RightDeltaButton(String buttonLabel, boolean needForPolygon) {
        setOpaque(false);
        setBackground(new Color(237, 237, 237));
        Insets inset = getMargin();
        m_roundBorder = new com.weldazo.commonlib.RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        Dimension btnDimension = null;
        if (needForPolygon) {
            btnDimension = new Dimension(20, 20);
        }
        // When needForPolygon is false the dimension stays null, and null sizes make Swing compute
        // them from the look and feel.
        setMinimumSize(btnDimension);
        setPreferredSize(btnDimension);
        setMaximumSize(btnDimension);
        m_strButtonLabel = buttonLabel;
        m_bPolygonReqCheck = needForPolygon;
    }

    public RightDeltaButton(String buttonLabel, int x_Location) {
        setOpaque(false);
        m_nXLocation = x_Location;
        setBackground(new Color(237, 237, 237));
        Insets inset = getMargin();
        m_roundBorder = new com.weldazo.commonlib.RoundBorder(inset.top, inset.left, inset.bottom,
                inset.right, 10);
        Dimension btnDimension = null;
        setBorder(m_roundBorder);
        setMinimumSize(btnDimension);
        setPreferredSize(btnDimension);
        setMaximumSize(btnDimension);
        m_strButtonLabel = buttonLabel;
    }

    @Override
    public void setText(String text) {
        m_strButtonLabel = text;
        repaint();
    }

    @Override
    public void paintComponent(Graphics graphics) {
        // Antialiasing and colour are saved here and restored at the end because the Graphics
        // object is shared with the rest of the paint cycle.
        Graphics2D g2d = (Graphics2D) graphics;
        Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color oldColor = g2d.getColor();

        g2d.setColor(getBackground());

        int width = getWidth();
        int height = getHeight();

        if (m_bPolygonReqCheck) {
            g2d.drawRoundRect(1, 1, width - 2, height - 2, 10, 10);
            g2d.fillRoundRect(1, 1, width - 2, height - 2, 10, 10);
        } else {
            g2d.drawRoundRect(1, 1, width - 2, height - 2, 10, 10);
            g2d.fillRoundRect(1, 1, width - 2, height - 2, 10, 10);
        }

        // The network button gets grey when it is enabled and white when it is disabled, so its
        // look follows its state whenever this button repaints.
        if (PointingMainUI.m_RegisterNetworkButton.isEnabled()) {
            PointingMainUI.m_RegisterNetworkButton.setBackground(new Color(237,
                    237, 237));
        } else {
            PointingMainUI.m_RegisterNetworkButton.setBackground(Color.white);
        }

        g2d.setColor(Color.black);
        g2d.setFont(ConstantClass.T3FONT);
        if (m_bPolygonReqCheck) {
            // The label baseline sits at y 14; the corners (45,6), (45,14) and (53,10) form an
            // 8-pixel-high triangle pointing right.
            g2d.drawString(m_strButtonLabel, 7, 14);
            g2d.fillPolygon(new int[]{45, 45, 53}, new int[]{6, 14, 10}, 3);
        } else {
            g2d.drawString(m_strButtonLabel, m_nXLocation, 14);
        }

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
        g2d.setColor(oldColor);
    }
}
