/*
 * Rounded button that draws its whole face itself: a light-grey rounded fill, a black text label
 * at a fixed position and a small right-pointing triangle. It never calls JButton painting, so
 * only the label given to its constructor appears, and setEnabled switches the fill between white
 * and light grey.
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundBorder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

public class SendroundButton extends JButton {
    private String m_strButtonLabel = "" ;
    private boolean m_bPolygonReqCheck = false ;
    private Font m_tahomaRegularFont;

    public SendroundButton(String buttonLabel,boolean needForPolygon) {
        setOpaque(false) ;
        setBorder(new RoundBorder(0,0,2,0,10));
        m_strButtonLabel = buttonLabel ;
        m_bPolygonReqCheck = needForPolygon;
        setBackground(new Color(237,237,237));
    }

    public void paintComponent (Graphics graphics) {
        Graphics2D g2d = (Graphics2D)graphics ;
        Object oldHint =g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING) ;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color oldColor = g2d.getColor();
        g2d.setColor(getBackground());
        // Corner arcs here are 5 pixels, half those of SMSRoundButton.
        g2d.drawRoundRect(1,1,getWidth() -2,getHeight() -2,5,5 );
        g2d.fillRoundRect(1,1,getWidth() -2,getHeight() -2,5,5);
        g2d.setColor(Color.black);
        Font.decode("Tahoma-PLAIN-11");
        m_tahomaRegularFont = ConstantClass.T2FONT;
        g2d.setFont(m_tahomaRegularFont);
        // The baseline (7,14) and the triangle points (55,6), (55,14), (63,10) are fixed, so text
        // and arrow stay at those coordinates whatever the button size.
        g2d.drawString(m_strButtonLabel, 7,14);
        g2d.fillPolygon(new int[]{55,55,63},new int[]{6,14,10},3);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
        g2d.setColor(oldColor) ;
    }
    public void setEnabled(boolean b){
        if(!b)
            setBackground(Color.white);
        else
            setBackground(new Color(237,237,237));
        super.setEnabled(b);
    }
}
