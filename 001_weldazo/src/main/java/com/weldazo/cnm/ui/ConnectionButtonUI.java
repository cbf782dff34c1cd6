/*
 * Paints a connection button's caption as two centred lines: a prefix above the button's own text.
 * The prefix defaults to the "connect" entry of the LaunchPadAutoConnectScreen resources and can
 * be replaced through setPreText. getXPos centres each line within an 80-pixel width.
 */
package com.weldazo.cnm.ui;

import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class ConnectionButtonUI extends BasicButtonUI 
{
  private String m_strPreText;
  private Map m_launchPadMap;

  public void setPreText(String strPreText)
    {
      m_strPreText = strPreText;
    }

  public ConnectionButtonUI()
  {
    try
      {
        ScreenResourceManager resourceBundle = new ScreenResourceManager();
        m_launchPadMap  = resourceBundle.getScreenElements("LaunchPadAutoConnectScreen");
      }catch(Exception e)
        {
          
        }
    
   m_strPreText = (String)m_launchPadMap.get("connect"); 
   
  }

  /**
   * Adds up the character widths and returns half of what is left of 80 pixels. For example, text
   * 40 pixels wide gives (80 - 40) / 2 = 20. Text wider than 70 pixels gets a fixed space of 10,
   * so its offset is 5.
   */
  private int getXPos(String text,FontMetrics fm)
  {
	int nNoOfChar = text.length();
	int nSize = 0;
	
	for(int i=0; i<nNoOfChar; i++)
		nSize +=fm.charWidth(text.charAt(i));
  
	int nSpace = 80 - (nSize);
	
	if(nSize > 70)
		nSpace = 10;
  
	return nSpace/2;
  }
  
  @Override
  protected void paintText(Graphics g, JComponent c, Rectangle textRect,
      String text)
    {
      AbstractButton b  = (AbstractButton)c; 
      ButtonModel         model = b.getModel();
      FontMetrics         fm    = g.getFontMetrics();
     
      int nX1  = getXPos(m_strPreText,fm);         
      int nX2  = getXPos(text,fm);         
      int nY    = 66;
      int nLineWidth = 15;
      
      if (model.isEnabled())
      {
        g.setColor(b.getForeground());
        BasicGraphicsUtils.drawString(g,m_strPreText,model.getMnemonic(),nX1,nY);
        BasicGraphicsUtils.drawString(g,text,model.getMnemonic(),nX2,nY+nLineWidth);
        

      }
      else
      {
        // A disabled caption is drawn twice, first in a lighter shade of the background and then
        // one pixel up and left in a darker shade, which gives an etched look.
        g.setColor(b.getBackground().brighter());
        BasicGraphicsUtils.drawString(g,m_strPreText,model.getMnemonic(),nX1,nY);
        BasicGraphicsUtils.drawString(g,text,model.getMnemonic(),nX2,nY + nLineWidth);

        g.setColor(b.getBackground().darker());
        BasicGraphicsUtils.drawString(g,m_strPreText,model.getMnemonic(),nX1-1,nY-1);
        BasicGraphicsUtils.drawString(g,text,model.getMnemonic(),nX2-1,nY + nLineWidth-1);

      }
    }
  
}
