/*
 * Light-grey rounded button that paints its own rounded background and then lets normal JButton
 * painting draw the text or icon on top. Every constructor makes it non-opaque and installs a
 * RoundBorder. setEnabled swaps the background colour, which paintComponent reads, so a disabled
 * button is filled white.
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundBorder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class SMSRoundButton extends JButton{
    private RoundBorder m_roundBorder ;
    String strTitle ;
    private Font m_tahomaRegularFont;

    public SMSRoundButton(String strTitle){
        super(strTitle) ;
        this.strTitle = strTitle ;
        // Non-opaque so Swing does not fill the square background behind the rounded shape.
        setOpaque(false) ;
        m_roundBorder = new RoundBorder(1,-1,1,1,10);
        setHorizontalTextPosition(SwingConstants.CENTER) ;
        setBorder(m_roundBorder) ;
        setBackground(new Color(237,237,237));
    }

    public SMSRoundButton(Icon icon) {
        super(icon) ;
        setOpaque(false) ;
        getMargin() ;
        m_roundBorder = new RoundBorder(0,0,0,0,10);
        setBorder(m_roundBorder);
        setBackground(new Color(237,237,237));
    }

    public SMSRoundButton(String text ,Icon icon) {
        super(text,icon) ;
        setOpaque(false) ;
        getMargin() ;
        m_roundBorder = new RoundBorder(0,0,0,0,10);
        setBorder(m_roundBorder);
        setBackground(new Color(237,237,237));
    }

    public SMSRoundButton(Action action) {
        super(action) ;
        setOpaque(false) ;
        getMargin() ;
        m_roundBorder = new RoundBorder(0,0,0,0,10);
        setBorder(m_roundBorder);
        setBackground(new Color(237,237,237));
    }

    public SMSRoundButton() {
        setOpaque(false) ;
        getMargin() ;
        m_roundBorder = new RoundBorder(0,0,0,0,10);
        setBorder(m_roundBorder);
        setBackground(new Color(237,237,237));
    }

    public void paintComponent(Graphics graphics) {
       Graphics2D g2d = (Graphics2D)graphics;
       Color oldColor = g2d.getColor();
       Object oldHint =g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING) ;
       // Antialiasing smooths the rounded corners; the old hint is saved and restored so later
       // painting with the same Graphics is unaffected.
       g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
       g2d.setColor(getBackground()) ;
       int width = getWidth() ;
       int height = getHeight() ;
       // The 1 pixel inset with width-2 and height-2 keeps the shape inside the component: an
       // 80x24 button gets a 78x22 shape at (1,1).
       g2d.drawRoundRect(1,1,width-2,height-2,10,10);
       g2d.fillRoundRect(1,1,width-2,height-2,10,10);
       g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
       g2d.setFont(ConstantClass.T2FONT);
       g2d.setColor(oldColor) ;
       // Called last so the label and icon are drawn over the filled shape.
       super.paintComponent(g2d) ;
    }

    public void setEnabled(boolean b){
        // Disabled means a white fill and enabled a light grey (237,237,237) one, picked up
        // through getBackground on the next paint.
        if(!b)
            setBackground(Color.white);
        else
            setBackground(new Color(237,237,237));
        super.setEnabled(b);
    }
}
