/*
 * Provides a button drawn as a filled rounded rectangle in its background colour, which can carry
 * the OpenPDPContextInfo of the context it closes. Every constructor turns off opacity and builds
 * a RoundBorder from the current margin insets. paintComponent paints the rounded shape itself,
 * and the normal button painting then draws the text and icon on top.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.commonlib.RoundBorder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ClosePDPContextButton extends JButton
{
    private OpenPDPContextInfo m_openPDPContextInfo;

    private RoundBorder m_roundBorder;

    public ClosePDPContextButton(String strTitle){

        super(strTitle);

        // The button is non-opaque so the default painting does not fill the whole rectangle. This
        // leaves the corners outside the rounded shape showing the parent behind it.
        setOpaque(false);

        Insets inset = getMargin();

        m_roundBorder= new RoundBorder(inset.top,
                inset.left,inset.bottom,inset.right,10);

    }

    public ClosePDPContextButton(Icon icon){

        super(icon);

        setOpaque(false);

        Insets inset = getMargin();

        m_roundBorder= new RoundBorder(inset.top,
                inset.left,inset.bottom,inset.right,10);

        setBorder(m_roundBorder);

    }

    public ClosePDPContextButton(String text,Icon icon){

        super(text,icon);

        setOpaque(false);

        Insets inset = getMargin();

        m_roundBorder= new RoundBorder(inset.top,
                inset.left,inset.bottom,inset.right,10);

        setBorder(m_roundBorder);

    }

    public ClosePDPContextButton(Action action){

        super(action);

        setOpaque(false);

        Insets inset = getMargin();

        m_roundBorder= new RoundBorder(inset.top,
                inset.left,inset.bottom,inset.right,10);

        setBorder(m_roundBorder);

    }

    public ClosePDPContextButton(){

        setOpaque(false);

        Insets inset = getMargin();

        m_roundBorder= new RoundBorder(inset.top,
                inset.left,inset.bottom,inset.right,10);

        setBorder(m_roundBorder);

    }

    public void paintComponent(Graphics graphics){

        Graphics2D g2d = (Graphics2D)graphics;

        Color oldColor = g2d.getColor();

        // The previous antialiasing hint and colour are saved here and restored below, so later
        // painting with the same Graphics is unaffected.
        Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.setColor(getBackground());

        int width=getWidth();

        int height=getHeight();

        // The shape is inset by one pixel on each side with 10-pixel corner arcs. For example, an
        // 80 by 20 button gets a 78 by 18 shape drawn at (1,1).
        g2d.drawRoundRect(1,1,width-2,height-2,10,10);

        g2d.fillRoundRect(1,1,width-2,height-2,10,10);    

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,oldHint);

        g2d.setColor(oldColor);

        // This is called last so the label and icon are drawn over the rounded background.
        super.paintComponent(g2d);

    }

    public OpenPDPContextInfo getPDPContextInfo(){

        return m_openPDPContextInfo;  

    }

    public void setPDPContextInfo(OpenPDPContextInfo pdpInfo){

        m_openPDPContextInfo=pdpInfo;

    }

}
