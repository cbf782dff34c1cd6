package com.weldazo.startup.ui;

import com.weldazo.startup.bo.SignalInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * <h2><strong>Function</strong></h2>
 * 
 * Progress bar UI for the signal strength, with a red marker at the
 * maximum value reached.
 */

class SignalProgressBarUI extends BasicProgressBarUI
{
  /**
   * The x position of the red marker. It only grows in paint; the timer can move it back.
   */
  private int m_nmaxXValue = 0; // maximum X value

  private int m_nLastXValue = 0; // last X value

  private int m_nmaxPerValue = 0; // maximum percentage value

  private int m_nLastPerValue = 0;

  private ArrayList m_signalList = new ArrayList();

  private Timer timer = new Timer();

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This is the constructor for the signal progress bar.
   * It starts a timer that moves the red maximum marker every two seconds,
   * beginning after ten seconds.
   */
  public SignalProgressBarUI()
  {
   // The timer thread is not a daemon and is never cancelled, so it runs for as long as the UI
   // object exists.
   timer.schedule(new SignalTimerTask(this), 10000, 2000);
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This is function is used to paint the signal progress hence the variable
   * related 
   * to signal progress bar are taken care in it.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * 
   * set the real bar.
   * 
   * @param graphics
   *          graphics
   * @param c
   *          the progress bar component
   */
  public void paint(Graphics graphics, javax.swing.JComponent c)
  {
    // Ensure we have decent (but not fancy)
    // rendering of text. This just means set
    // global anti-aliasing on.
    Graphics2D g = (Graphics2D) graphics;
    Object oldHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    Color oldColor = g.getColor();

    // Calculate width/height of drawable space inside the bar
    progressBar.getModel();

    int barRectX = 0;
    int barRectY = 0;
    int barRectWidth = progressBar.getWidth();
    int barRectHeight = progressBar.getHeight();

    Insets b = progressBar.getInsets(); // area for border
    barRectX += b.left;
    barRectY += b.top;
    // barRectX already holds b.left, so both the left and right insets are removed from the width.
    barRectWidth -= (b.right + barRectX);
    barRectHeight -= (b.bottom + barRectY);

    int wid = c.getWidth();
    int hei = c.getHeight();

    // draw the white box.
    g.setColor(Color.black);
    g.drawRoundRect(0, 0, wid - 1, hei - 1, 10, 10);
    g.setColor(Color.white);
    g.fillRoundRect(1, 1, wid - 2, hei - 2, 10, 10);

    // Amount of progress to draw. Each of the following methods has
    // a default implementation, so that programmers can create their
    // own subclasses and plug them into an otherwise standard BasicProgressUI.
    int cellLength = getCellLength();
    int cellSpacing = getCellSpacing();
    int increment = (cellLength + cellSpacing);
    int amountFull = getAmountFull(b, barRectWidth, barRectHeight);

    // Paint the bar.

    g.setColor(progressBar.getForeground());
    int fillX = barRectX;

    // Only the unbroken fill is drawn; this UI always returns 0 from getCellSpacing.
    if (cellSpacing == 0 && amountFull >= 0)
    {
      g.setColor(new Color(14, 177, 43));
      // Don't do multiple fillRects, because it leaves seams
      // in some resolutions.

      // make an object and add this object into list
      g.fillRect(fillX - 1, barRectY - 1, amountFull, barRectHeight + 2);
      // Each distinct end position is recorded so the timer can later move the marker to an
      // earlier peak.
      synchronized (m_signalList)
      {
        m_nLastXValue = fillX + amountFull;
        m_nLastPerValue = (int) (progressBar.getPercentComplete() * 100);
        SignalInfo signalInfo = new SignalInfo(m_nLastXValue, m_nLastPerValue);      
        // contains relies on SignalInfo.equals, so duplicate positions are added only once.
        if(!m_signalList.contains(signalInfo))
        {
          m_signalList.add(signalInfo);
        }

        m_nmaxXValue = Math.max(m_nmaxXValue, m_nLastXValue);
        m_nmaxPerValue=Math.max(m_nmaxPerValue, m_nLastPerValue);
      }
      
      // The status label only exists once the launch pad frame has been created.
      if (LaunchPad.getLaunchPadFrame() != null)
      {
        LaunchPad.getStatusZone().setMaxSignalProgressLabel(m_nmaxPerValue);
      }
      // The 3 pixel marker is centred one pixel left of the maximum. Below 4 it would start left
      // of the bar, so it is not drawn.
      if (m_nmaxXValue > 3)
      {
        g.setColor(Color.red);
        g.fillRect(m_nmaxXValue - 2, barRectY - 1, 3, barRectHeight + 2);
      }
    }
    g.setColor(oldColor);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
    return;
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This is function is used to get the prefered size of the signal progress 
   * bar.
   * 
   * @param c
   *          the progress bar component
   * @return Dimension d
   */
  public Dimension getPreferredSize(JComponent c)
  {
    return new Dimension(120, 14);
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This is function is used to get the maximum size of the signal progress 
   * bar.
   * 
   * @param c
   *          the progress bar component
   * @return Dimension d
   */

  public Dimension getMaximumSize(JComponent c)
  {
    return new Dimension(120, 14);
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This is function is used to get the minimum size of the signal progress 
   * bar.
   * 
   * @param c
   *          the progress bar component
   * @return Dimension d
   */
  public Dimension getMinimumSize(JComponent c)
  {
    return new Dimension(120, 14);
  }

  protected int getCellSpacing()
  {
    // Space between "cells" of the progress bar.
    return 0;
  }

  protected int getCellLength()
  {
    // Size of the "cells" of the progress bar.
    return 2;
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * Moves the maximum marker to the given value and repaints the bar,
   * unless the value lies before the last painted position.
   * 
   * @param nValue
   *          x position of the marker
   * @param nPerValue
   *          percentage belonging to the position
   */
  private void setMaxXValue(int nValue, int nPerValue)
  {
    // The marker never moves to a point before the current fill. It is repainted from the timer
    // thread.
    if (progressBar != null && nValue >= m_nLastXValue)
    {
      m_nmaxXValue = nValue;
      m_nmaxPerValue = nPerValue;

      progressBar.repaint();
    }
  }

  static class SignalTimerTask extends TimerTask
  {
    final SignalProgressBarUI outer;

    SignalTimerTask(SignalProgressBarUI ui)
    {
      outer = ui;
    }

    /**
     * Sets the marker to the first entry of the updated list.
     */
    public void run()
    {
      synchronized (outer.m_signalList)
      {
        ArrayList arl = outer.getUpdatedList();
        int nSize = arl.size();
        if (nSize > 0)
        {
          // After sorting, entry 0 is the smallest remaining entry under SignalInfo's compareTo.
          SignalInfo aSignalInfo = (SignalInfo) arl.get(0);
          int aValue = aSignalInfo.getValue();
          int aPerValue = aSignalInfo.getPercentageComplete();
          outer.setMaxXValue(aValue, aPerValue);        
        }
      }
    }
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * Removes the expired entries, except the last painted one, and sorts
   * the list.
   * 
   * @return ArrayList m_signalList
   */
  public ArrayList getUpdatedList()
  {
    synchronized (m_signalList)
    {
      int nSize = m_signalList.size();
      // Runs from the end so that removals do not shift the entries still to be checked.
      for (int i = nSize - 1; i >= 0; i--)
      {
        SignalInfo signalInfo = (SignalInfo) m_signalList.get(i);
        // The entry matching the current fill is kept even when it has expired, so the list keeps at
        // least that entry while it is present.
        if (signalInfo.shouldDeleted() && signalInfo.getValue() != m_nLastXValue)
        {
          m_signalList.remove(signalInfo);
        }
      }
      // Runs on the timer thread while paint adds entries on the event thread; both hold the
      // list's lock.
      Collections.sort(m_signalList);
      return m_signalList;
    }
  }
}
