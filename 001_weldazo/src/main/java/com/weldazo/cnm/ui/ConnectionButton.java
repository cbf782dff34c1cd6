/*
 * Shows one connection as a fixed 90 by 94 button whose picture depends on a state string:
 * "unavailable", "available", "availableRole", "active" or "activeRole". The seven-argument
 * constructor takes one icon path for each state. createIcon turns the current state into an
 * ImageIcon, and paintComponent draws it at (1,1) before ConnectionButtonUI paints the caption.
 * ToolbarMouseListener moves the state to its Role variant when the pointer enters and back when
 * it leaves, always through setIcon(String). The button also carries a connection id and an order
 * number that callers set and read back.
 */
package com.weldazo.cnm.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ConnectionButton extends JButton
  {
    /**
     * Used as the minimum, preferred and maximum size, so layouts can neither stretch nor shrink
     * the button.
     */
    private final Dimension SIZE = new Dimension (90,94);

    private int m_connectionId;
    private int m_order;
	
	private final Font m_t3Font = new Font("Tahoma", Font.PLAIN, 11);
	
	private String m_strIconPath;

	/**
	 * The mouse listener and createIcon compare this against the five state names; any other value
	 * produces no icon.
	 */
	private String m_strIconState = "unavailable";
	private Icon m_icon = null;
	
	private String m_strUnavailIcon = null;
	private String m_strAvailIcon = null;
	private String m_strAvailRollIcon = null;
	private String m_strActiveIcon = null;
	private String m_strActiveRollIcon = null;
	
	public ConnectionButton(String name,String id,Icon icon)
	{
		super(name);
		setUI(new ConnectionButtonUI());
		setFocusPainted(false);
		setMargin(new Insets(0, 0, 0, 0));
		setBorder(BorderFactory.createEmptyBorder());
		setBackground(Color.white);
		setOpaque(false);
		setFont(m_t3Font);
		setVerticalTextPosition(AbstractButton.BOTTOM);
	    setHorizontalTextPosition(AbstractButton.CENTER);
	    setMinimumSize(SIZE);
	    setPreferredSize(SIZE);
	    setMaximumSize(SIZE);
	    // The listener keeps a reference to this button so it can read and change its state on
	    // each mouse event.
	    addMouseListener(new ToolbarMouseListener(this));
	}

	/**
	 * Unlike the other two constructors, this one registers no mouse listener, so its icon does
	 * not change on hover.
	 */
	public ConnectionButton(String name, int id)
	   {
	    super(name);
	    setUI(new ConnectionButtonUI());
	    setFocusPainted(false);
	    setMargin(new Insets(0, 0, 0, 0));
	    setBorder(BorderFactory.createEmptyBorder());
		setBackground(Color.white);
		setOpaque(false);
		setFont(m_t3Font);		
		setVerticalTextPosition(AbstractButton.BOTTOM);
	    setHorizontalTextPosition(AbstractButton.CENTER);
	    setMinimumSize(SIZE);
	    setPreferredSize(SIZE);
	    setMaximumSize(SIZE);

	   }
	
	public ConnectionButton (String name,String strIconState,String strUnselIcon,String strAvailIcon,String strAvailRollIcon,String strActiveIcon,String strActiveRollIcon)
	  {
	    super(name);
	    
	    setUI(new ConnectionButtonUI());
	    
	    m_strIconState = strIconState;
	    m_strUnavailIcon = strUnselIcon;
	    m_strAvailIcon = strAvailIcon;
	    m_strAvailRollIcon = strAvailRollIcon;
	    m_strActiveIcon = strActiveIcon;
	    m_strActiveRollIcon = strActiveRollIcon;
	    
	    // The state must be stored before this call, because createIcon reads the m_strIconState
	    // field rather than its argument.
	    m_icon = createIcon(m_strIconState);
	    
	    setFocusPainted(false);
	    setMargin(new Insets(0, 0, 0, 0));
	    setBorder(BorderFactory.createEmptyBorder());
		setBackground(Color.white);
		setOpaque(false);
		setFont(m_t3Font);		
	    setMinimumSize(SIZE);
	    setPreferredSize(SIZE);
	    setMaximumSize(SIZE);
	    
	    addMouseListener(new ToolbarMouseListener(this));
	  }
	

	  public String getIconState()
	  {
		return m_strIconState;
	  }
	
	
    public void setConnectionId(int connId)
      {
        m_connectionId = connId;
      }
    
    public void setConnOrder(int order)
    {
    	m_order = order;
    }
    
    public String getIconPath()
      {
        return m_strIconPath;
      }
    
    public void setIconPath(String iconPath)
      {
        m_strIconPath = iconPath;
      }
    
    public int getConnId()
      {
        return m_connectionId;
      }
    
    public int getOrder()
    {
    	return m_order;
    }
    
    static class ToolbarMouseListener extends MouseAdapter
	{
    	final ConnectionButton connectionButton;
	
		ToolbarMouseListener(ConnectionButton button)
		{
			connectionButton = button;
		}
		
		public void mouseExited(MouseEvent e)
		{	
			// Leaving undoes the hover: both active states fall back to "active" and both
			// available states to "available", while an "unavailable" button is left as it is.
			if(connectionButton.m_strIconState.equals("activeRole") || connectionButton.m_strIconState.equals("active"))
				connectionButton.setIcon("active");
			else if(connectionButton.m_strIconState.equals("availableRole") || connectionButton.m_strIconState.equals("available"))
				connectionButton.setIcon("available");
			
			
		}
		public void mouseEntered(MouseEvent e)
		{
			// Entering shows the Role variant, so "available" becomes "availableRole". Every other
			// state, including unknown ones, is forced to "unavailable".
			if(connectionButton.m_strIconState.equals("activeRole") || connectionButton.m_strIconState.equals("active"))
				connectionButton.setIcon("activeRole");
			else if(connectionButton.m_strIconState.equals("availableRole") || connectionButton.m_strIconState.equals("available"))
				connectionButton.setIcon("availableRole");
			else
				connectionButton.setIcon("unavailable");
		}
	}
    
    public void setPreText(String strPreText)
	  {
	    // Relies on the installed UI still being a ConnectionButtonUI, as every constructor sets
	    // it; any other UI makes this cast throw ClassCastException.
	    ConnectionButtonUI connectionButtonUI =  (ConnectionButtonUI)getUI();
	    connectionButtonUI.setPreText(strPreText);
	  }
    

	public Icon createIcon(String strIconState)
      {
		ImageIcon icon = null;
		
		// The path is picked from the m_strIconState field; for a state outside the five names the
		// method returns null and nothing is painted.
		if(m_strIconState.equals("unavailable"))
			icon = new ImageIcon(m_strUnavailIcon);		
		else if(m_strIconState.equals("available"))
			icon = new ImageIcon(m_strAvailIcon);
		else if(m_strIconState.equals("availableRole"))
			icon = new ImageIcon(m_strAvailRollIcon);		
		else if(m_strIconState.equals("active"))
			icon = new ImageIcon(m_strActiveIcon);
		else if(m_strIconState.equals("activeRole"))
			icon = new ImageIcon(m_strActiveRollIcon);		
		
		return icon;
      }
	
	public void paintComponent(Graphics g)
	  { 
	    // The icon is painted first so the caption drawn by super.paintComponent lands on top of
	    // it.
	    if(m_icon!=null)
	      m_icon.paintIcon(this, g,1,1);
	          
	    super.paintComponent(g);
	
	  }

	@Override
	  public void setIcon(Icon icon)
	  {
	    // Stores an explicit icon without changing m_strIconState, so the next mouse entry
	    // replaces it with the state's own icon.
	    m_icon = icon;
	    repaint();
	  }

	public void setIcon(String strIconState)
	  {
	    // Updating the state here is what lets the mouse listener switch between a state and its
	    // Role variant.
	    m_strIconState = strIconState;
	    m_icon = createIcon(m_strIconState);
	    
		repaint();
	  }
	
	@Override
	public Icon getIcon()
	  {
	    // Returning null stops BasicButtonUI from drawing any icon of its own; paintComponent
	    // draws m_icon instead.
	    return null;
	  }
  }
