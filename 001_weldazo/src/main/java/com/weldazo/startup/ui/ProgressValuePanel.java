/*
 * Draws two small red numbers, a value and a WM value, on a 9-pixel-high strip, placed along it in
 * proportion to their percentages. setWidth and setWMWidth turn a percentage into an x position
 * and keep the two numbers from overlapping, each repainting afterwards. setBrickDisplay clears
 * both numbers and, while true, makes both setters ignore updates.
 */
package com.weldazo.startup.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

//-----------------------------------------------------------------------------

public class ProgressValuePanel extends JPanel {

    private int     m_nStartOffset = 50;
    private int     m_nWidth;
    /**
     * The value's x before the overlap shift, so setWMWidth can redo that shift from it.
     */
    private int     m_nBaseWidth;
    private String  m_strValue = "";
    private int     m_nWMWidth;
    private String  m_strWMValue = "";
    boolean         m_bBrickDisplay = false;

//-----------------------------------------------------------------------------

public ProgressValuePanel() {
    super();

    Dimension d = new Dimension(180, 9);
    setPreferredSize(d);
    setMaximumSize(d);
    setMinimumSize(d);
    setBackground(Color.white);
}

//-----------------------------------------------------------------------------

public void paintComponent(Graphics g) {

    super.paintComponent(g);
    g.setColor(Color.red);
    g.setFont(new Font("Arial", Font.PLAIN, 8));
    // Font size 8 with baseline y=8 keeps the text inside the 9-pixel height.
    g.drawString(m_strValue, m_nWidth, 8);
    g.drawString(m_strWMValue, m_nWMWidth, 8);
}

//-----------------------------------------------------------------------------

public void setWidth(int nPerValue) {

    if (!m_bBrickDisplay) {
        // x = 50 + round(p*1.2) - 5, clamped to at least 50, so 50 gives 105 and 0 gives 50. If
        // the WM value lies less than 10 px to the right, or anywhere to the left, the value moves
        // 5 px left: with WM 52 at 107, the value is drawn at 100.
        m_nWidth = m_nStartOffset + Math.round(nPerValue * 1.2f) - 5;
        if (m_nWidth < m_nStartOffset) {
            m_nWidth = m_nStartOffset;
        }
        m_nBaseWidth = m_nWidth;

        m_strValue = "" + nPerValue;

        if (m_nWMWidth - m_nWidth < 10) {
            m_nWidth -= 5;
        }

        // Equal numbers are drawn only once, as the WM value.
        if (m_strValue.equals(m_strWMValue)) {
            m_strValue = "";
        }

        repaint();
    }
}

//-----------------------------------------------------------------------------

public void setWMWidth(int nPerValue) {

    if (!m_bBrickDisplay) {
        m_nWMWidth = m_nStartOffset + Math.round(nPerValue * 1.2f) - 5;
        if (m_nWMWidth < m_nStartOffset) {
            m_nWMWidth = m_nStartOffset;
        }

        m_strWMValue = "" + nPerValue;

        m_nWidth = m_nBaseWidth;
        if (m_nWMWidth - m_nWidth < 10) {
            m_nWidth -= 5;
        }

        if (m_strValue.equals(m_strWMValue)) {
            m_strValue = "";
        }

        repaint();
    }
}

//-----------------------------------------------------------------------------

public void setBrickDisplay(boolean bValue) {

    m_strValue = "";
    m_strWMValue = "";
    m_bBrickDisplay = bValue;
    repaint();
}

//-----------------------------------------------------------------------------

}
