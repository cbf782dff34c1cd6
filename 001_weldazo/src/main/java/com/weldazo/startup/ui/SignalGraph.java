package com.weldazo.startup.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;

/**
 * 
 * <h2><strong>Function</strong></h2>
 * This class displays a UI for the SignalGraph.That is, there will be
 * graphs drawn for the signal strength values handed in through addList.
 * 
 */

public class SignalGraph extends JFrame implements Runnable,
    MenuItemListener, WindowListener
{

  private static boolean s_bSingletonFlag;

  JPanel m_panel1, m_panel2, m_panel3, mainPanel, m_midPanel3;

  Graphics m_panel1GR, m_panel2GR, m_panel3GR, m_mainPanelGR;

  int m_nWIDTH = 600;

  int m_nHEIGHT = 400;

  int m_nX1 = 50;

  int m_nY1 = 50;

  FontMetrics m_fontMetrics;

  Font m_font;

  String m_strXLabel;

  String m_strYLabel;
  
  public static boolean s_bStopThread = false;

  static List m_strength = new ArrayList();
  
  public static int m_nLastIndex = -1;

  int m_nYfreq = 4;

  int m_nXfreq = 10;

  int m_nJ = 0;

  int m_nK = 0;

  int m_nXStr = 0;

  int m_nYStr = 0;

  int m_nsigX = 0;

  int m_nsigY = 0;

  int m_nx1, m_ny1;

  int m_nsigOld = 0;

  /**
   * A class member to hold the x,y values for each signal strength value.
   */
  static public int buffer[][];

  int m_nbufSize = 100;

  Thread m_t;

  static LogController m_logController = getLogger();

  public static LogController getLogger()
  {
    LogController  logCont = null;

    try
    {
      // Returns the singlton instance of the logcontroller.
      logCont = LogController.getLogController();
    }
    catch (IOException ioe)
    {
      System.out.println(ioe.getMessage());
    }
    return logCont;
  
  }
  
  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used to add the signalstrength values to the list.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Clear the list and add the new signal strength value
   *        <li> Finally the values are used when the signal graph is updated
   * </ul>
   * 
   * @param strength
   *          which strength value is to be added
   */

  public static void addList(String strength)
  {
    m_strength.clear();
    m_strength.add(strength);
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used to construct the buffer array which contains x
   * and y values.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Create an object with two dimensions 
   * </ul>
   * 
   */
  public void makeBuffer()
  {
    buffer = new int[m_nbufSize][2];
  
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used for drawing the whole signal graph UI.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Read the title and the axis label from the screen resources
   *        <li> Add the components to the top level panel
   *        <li> Add the top level panel to the content pane
   *        <li> Start the thread that updates the graph
   * </ul>
   * @throws FileNotFoundException 
   */
  public void createGUI() throws FileNotFoundException
  {
    ImageIcon launchIcon = new ImageIcon("com/weldazo/startup/resource/images/SYSTRAY.gif");
    setIconImage(launchIcon.getImage());
    StatusZone.setSignalGraphButton(true);
    makeBuffer();

    Map mapping = null;
    
    //Create an object of ScreenResourceManager and get the corresponding Map
    new ScreenResourceManager();
    mapping = ScreenResourceManager.getScreenElements("SignalGraph");

    // Read the screen objects from the resource manager
    if (mapping.isEmpty())
    {
      System.out.println("No map entries found");
    }
    m_strXLabel = (String) mapping.get("XaxisLabel");

    m_panel1 = new JPanel();

    m_panel1.setPreferredSize(new Dimension(m_nX1, m_nHEIGHT));

    m_panel2 = new JPanel();
    m_panel2.setPreferredSize(new Dimension(m_nWIDTH, m_nHEIGHT));
    m_panel2.setBorder(new LineBorder(Color.black, 2));
    m_midPanel3 = new JPanel();
    m_midPanel3.setLayout(new BoxLayout(m_midPanel3, BoxLayout.X_AXIS));
    m_midPanel3.add(m_panel1);
    m_midPanel3.add(m_panel2);

    m_panel3 = new JPanel();
    m_panel3.setPreferredSize(new Dimension(m_nX1 + m_nWIDTH, m_nY1));

    mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    mainPanel.add(m_midPanel3);
    mainPanel.add(m_panel3);

    // Configure the toplevel window UI component.
    setTitle((String) mapping.get("title"));
    setSize(new Dimension(m_nWIDTH, m_nHEIGHT));
    getContentPane().add(mainPanel);
    setLocation(this);
    setVisible(true);
    pack();
    setResizable(false);
    addWindowListener(this);
    // create a new font with the specified name, style and size.
    m_font = new Font("Arial", Font.PLAIN, 11);
    // Toolkit provides access to the native GUI toolkit on which the
    // application is running.
    m_fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(m_font);

    m_t = new Thread(this);
    m_t.start();
  }

  public void windowActivated(WindowEvent e)
  {
  }

  public void windowClosed(WindowEvent e)
  {
  }

  public void windowClosing(WindowEvent e)
  {
    StatusZone.setSignalGraphButton(false);
    s_bStopThread = true;
  }

  public void windowDeactivated(WindowEvent e)
  {

  }

  public void windowDeiconified(WindowEvent e)
  {
  }

  public void windowIconified(WindowEvent e)
  {
  }

  public void windowOpened(WindowEvent e)
  {

  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used for updating the signal graph with the values
   * in the signal strength list.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Get the latest signal strength value
   *        <li> The latest signal strength value is used to plot the graph
   *        <li> The value 396 at m_nsigY is duo to the dimension of panel2
   * </ul>
   * 
   * 
   */

  public void run()
  {
    // The flag is cleared on every start, so a graph reopened after a close keeps running; a close
    // that arrives before this line is overwritten.
    s_bStopThread = false;
    m_nx1 = m_nWIDTH;
    m_ny1 = m_nHEIGHT - m_nYfreq;
    m_nsigX = m_nWIDTH;
    int count = 0;
    int index = 0;
    int sigVal = 0;
    String value = " ";
    // Seeds the buffer with a point at the right edge, one scale step above the bottom (600, 396),
    // so the first plotted value has a line to join.
    insert(m_nx1, m_ny1);
    do
    {
      // Pause for one second.
      try
      {
        // One point per second; with x shifted by 10 per insert, a 600 pixel wide panel shows
        // about the last 60 seconds.
        Thread.sleep(1000L);
      }
      catch (InterruptedException ie)
      {
         // An interrupt does not end the loop; only s_bStopThread does.
         MessageHandler.displayMessage("MMI_9013",
         "In the Signal Graph");
      }     

      // Use the entry at the current position while the list has one.
      if (count < m_strength.size())
      {
        index = count;
      }
      else
      {
        // Otherwise round the last entry and make it the only one.
        if (!m_strength.isEmpty())
        {
          // index still holds the value from the previous pass here, which is 0 once the list has
          // been reduced to one entry.
          value = (String) m_strength.get(index);
          
          // convert from string to double first
          double isig = Double.parseDouble(value);
          // Math.round returns the closest integer to the argument.
          value = String.valueOf(Math.round(isig));
        }
        else
        {
          // With no value handed in, the graph plots zero.
          value = "0";
        }
        // Convert the signal strength value to current signal value
        sigVal = (int) Double.parseDouble(value);
        // Replaces the list with the rounded value, so "42.6" is stored and plotted as 43 from now
        // on.
        addList(value);
        // count and index go back to 0 so the next read takes the single remaining entry.
        count--;
        index = count;
      }
      try
      {
        value = (String) m_strength.get(index);
        sigVal = (int) Double.parseDouble(value);

      }
      catch (IndexOutOfBoundsException ibe)
      {
        // When the read fails, sigVal keeps its earlier value and the graph repeats the last
        // point.
        m_logController.addLogMsg("EVENT",
            "ERROR", "IndexOutOfBoundsException-No signal entry in the List");
      }
      
      System.out.println("Updating signal value: " + sigVal);

      // m_nsigY grows by the change in value and not by the value itself, so it always equals
      // sigVal * m_nYfreq; for example 0 to 25 gives 100 pixels.
      m_nsigY += ((sigVal - m_nsigOld) * m_nYfreq);
      // 396 is m_nHEIGHT minus one m_nYfreq step, which matches the seed point, so a value of 25
      // is drawn at y = 296.
      insert(m_nsigX, 396 - m_nsigY); 
      // Repaint the whole component.
      repaint();  
      m_nsigOld = sigVal;
      // Increment the counter.
      count++;
      
    } while (!s_bStopThread);

  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used for the painting the signal graph.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Paint the frame, then draw the graph over it
   * </ul>
   * 
   * 
   */
  public void paint(Graphics gr)
  {
    super.paint(gr);
    update(gr);
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used for drawing the axis labels and the signal
   * curve from the buffer.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Draw the x-axis label and the y-axis scale
   *        <li> Draw lines between the stored points
   * </ul>
   * 
   * 
   */
  public void update(Graphics g)
  {
    m_panel3GR = m_panel3.getGraphics();

    // Centres the x-axis label under panel2: 50 + 300 - 31 = 319. The 31 does not depend on the
    // label text, so a label of a different width will be off centre.
    m_panel3GR.drawString(m_strXLabel, 0 + m_nX1
        + (int) (m_nWIDTH / 2.0f - (31)), 20);
    // create an object from Graphics using getGraphics method of panel1.
    m_panel1GR = m_panel1.getGraphics();
    // create a font.
    Font yFont = new Font("Arial", Font.PLAIN, 10);
    // set the font.
    m_panel1GR.setFont(yFont);

    // The counters are reset because update runs on every repaint and draws the scale again from
    // the bottom.
    m_nJ = 0;
    m_nK = 0;

    m_panel2GR = m_panel2.getGraphics();

    // The scale runs from 0 to 100 in steps of 4 pixels each, 400 pixels in total, with a number
    // every 10 steps.
    for (int m_nI = 0; m_nI <= 100; m_nI++)
    {
      if (m_nI % 10 == 0)
      {
        m_strYLabel = String.valueOf(m_nI) + " --";
        // m_nJ * 10 equals m_nK at every multiple of 10, so numbered ticks line up with the plain
        // ticks; 30 is drawn at 400 - 120 = 280.
        m_nYStr = 400 - m_nYfreq * m_nJ * 10;
        m_nXStr = 25;
        m_panel2GR.drawString("-", 0, m_nYStr);
        m_nJ++;
      }
      else
      {
        m_strYLabel = " --";
        m_nYStr = 400 - m_nYfreq * m_nK;
        m_nXStr = 40;
      }
      m_nK++;
      m_panel1GR.drawString(m_strYLabel, m_nXStr, m_nYStr);

    }

    // Wipes the previous curve before redrawing, because the points have all moved 10 pixels to
    // the left since the last repaint.
    m_panel2GR.clearRect(0, 0, m_nWIDTH, m_nHEIGHT);

    // create a RGB Color.
    m_panel2GR.setColor(new Color(0, 0, 0));

    m_panel2GR.drawRect(0, 0, m_nWIDTH, m_nHEIGHT);

    // create a RGB Color.
    m_panel2GR.setColor(new Color(0, 0, 255));

    for (int p = 0; p < m_nbufSize - 1; p++)
    {
      int xOld = buffer[p][0];
      int yOld = buffer[p][1];

      // A y of 0 marks an unused slot, so drawing stops at the first empty point. A point plotted
      // exactly at the top edge also ends the curve there.
      if (buffer[p + 1][1] == 0)
      {
        break;
      }
      m_panel2GR.drawLine(xOld, yOld, buffer[p + 1][0], buffer[p + 1][1]);

    }

  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used for getting the offset with the string length.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Return half of the string width in the current font
   * </ul>
   * 
   * @param str
   *     the string value
   */
  public int getOffset(String str) throws NullPointerException
  {
    
    int result = 0;
    // Integer division has already dropped the half pixel before Math.round is applied, so a width
    // of 15 gives 7.
    result = Math.round(m_fontMetrics.stringWidth(str) / 2);
    return result;
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used for swith to the windows look.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> The whole screen looks when the user is using normal windows
   * </ul>
   */

  public void setLookFeel()
  {
    try
    {
      UIManager.setLookAndFeel(new WindowsLookAndFeel());
    }
    catch (UnsupportedLookAndFeelException ex)
    {
      String msg = "Windows Look and Feel not supported";
      System.out.println(msg);
    }
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used for setting the position of the signal graph UI.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Get the screen height and width
   *        <li> Get the width and height of the entire frame
   *        <li> Set the location using the obtained width and height values
   *              of the frame and the screen
   * </ul>
   * 
   * @param frame
   *   the whole frame consisting of 3 panels
   */

  public void setLocation(javax.swing.JFrame frame)
  {
    Toolkit toolkit = null;
    java.awt.Dimension dimension = null;
    toolkit = java.awt.Toolkit.getDefaultToolkit();
    dimension = toolkit.getScreenSize();
    int nScreenHeight = (int) dimension.getHeight();
    int nScreenWidth = (int) dimension.getWidth();
    int nFrameHeight = frame.getHeight();
    int nFrameWidth = frame.getWidth();
    // Must run after the frame has a size; in createGUI it comes after setSize, so 600 by 400 on a
    // 1920 by 1080 screen gives (660, 340).
    frame.setLocation((nScreenWidth - nFrameWidth) / 2,
        (nScreenHeight - nFrameHeight) / 2);
  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is used to insert a new point of the signal graph.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Shift the stored points one place back, moving positive
   *             x-positions left by m_nXfreq
   *        <li> Insert x-pos and y-pos at the first location
   * </ul>
   * 
   */
  public void insert(int x, int y)
  {

    for (int r = m_nbufSize - 1; r > 0; r--)
    {
      // Only positive x values move left. Once a point reaches 0 or below it stays there, and
      // never-used slots stay at 0.
      if (buffer[r - 1][0] > 0)
      {
        buffer[r][0] = (buffer[r - 1][0]) - m_nXfreq;
      }
      else
      {
        buffer[r][0] = buffer[r - 1][0];
      }
      // The oldest point, at index 99, is dropped on every insert.
      buffer[r][1] = buffer[r - 1][1];
    }

    buffer[0][0] = x;
    buffer[0][1] = y;

  }

  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function is to instantiate the class itself so that GUI is created 
   * out of it.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Call the createGUI() so that entire UI gets created inside this
   *        </ul>
   * @param ae
   *    the action event of the menu item
   */
  public void init(ActionEvent ae)
  {
    try
    {
      // A new frame is built on every menu action; the receiver of init is not the window that
      // gets shown.
      SignalGraph signalGraph = new SignalGraph();
      signalGraph.createGUI();
    }
    catch(FileNotFoundException fnfEx)
    {
      MessageHandler.displayMessage(fnfEx.getMessage(), "SignalGraph_en.properties");
    }
  }
  
}
