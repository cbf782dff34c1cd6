package com.weldazo.cnm.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 <h3>Class Name: ConnIconButton</h3>
 ConnIconButton is the icon button shown for a connection in the open connection panel,<br>
 and provides getter and setter methods for its connection id, order and icon.
 */
public class ConnIconButton extends JButton {

	/**
	 *The fixed dimension of the button component.
	 */
	private final Dimension SIZE = new Dimension(90, 70);
	
	/**Integer representing the connection id of the button.
	 * 
	 */
	private int m_connectionId;

	/**
	 * Integer representing the order/position of the button in the pane in which it is added.
	 */
	private int m_order;
	
	/**
	 * Fixed 12 pt plain font, independent of ConstantClass.
	 */
	private final Font m_t3Font = new Font("Tahoma",Font.PLAIN,12);

	/**
	 * The current button icon state.
	 */
	private String m_strIconState = "available"; 
	
	/**
	 * The icon path.
	 */
	private String m_strIconPath;

	/**
	 * The path of the icon for the unavailable state.
	 */
	private String m_strUnavailIcon = null;

	/**
	 * The path of the icon for the available state.
	 */
	private String m_strAvailIcon = null;

	/**
	 * The icon painted on the button.
	 */
	private Icon m_icon = null;	

	/**
	 * Constructor of the class where the parameter iconPath represents the location of the icon<br>.
	 * This method internally calls the createIcon to display the icon of the button.
	 * @param iconPath - The path of the icon.
	 */
	public ConnIconButton(String iconPath) 
	{		
		//set our ui... 
		setUI(new ConnectionIconButtonUI());
	
		// The path must contain "_", or indexOf returns -1 and substring throws. For example,
		// "img/sat_x.gif" gives "img/sat_avail.gif" and "img/sat_unavail.gif".
		String path = iconPath.substring(0, iconPath.indexOf("_"));
		
		m_strAvailIcon = new StringBuffer(path).append("_avail.gif").toString();
		
		m_strUnavailIcon = new StringBuffer(path).append("_unavail.gif").toString();
		
		m_strIconPath = iconPath;

		// createIcon looks at m_strIconState, which is still "available", not at this argument.
		m_icon = createIcon(m_strIconPath);

		//the inherited look stuff
		setFocusPainted(false);
			
		setToolTipText("");
	
		setMargin(new Insets(0,0,0,0));
	
		// remove the border.
		setBorder(BorderFactory.createEmptyBorder());

		setBackground(Color.white);

		setOpaque(false);
		
		setFont(m_t3Font);
		
		// Setting the minimum, preferred and maximum size to the same value pins the button at
		// 90x70 in any layout.
		setMinimumSize(SIZE);
		
		setPreferredSize(SIZE);
		
		setMaximumSize(SIZE);
		
	}

	/**
	 * This method sets the icon state for the button.
	 * @param strIconState - The icon state to be set.
	 */
	public void setIcon(String strIconState) {

		// The state must be set before createIcon, because createIcon reads the field, not its
		// argument.
		m_strIconState = strIconState;

		m_icon = createIcon(m_strIconState);
	
		repaint();
	}

    /**
     * This method retuns the icon state for the button.
     * @return - The icon state of the button.
     */
	public String getIconState() 
	{
		return m_strIconState;
	}

	/**
	 * This method sets the connection id for the button.
	 * @param connId - The connection id for the open connection.
	 */
	public void setConnectionId(int connId) 
	{
		m_connectionId = connId;
	}
	
	/**
	 * This method sets the order for the button.
	 * @param order - The order for the button.
	 */
	public void setConnOrder(int order) 
	{
		m_order = order;
	}

	/**
	 * This method returns the icon path for the button.
	 * @return - The icon path of the button.
	 */
	public String getIconPath() 
	{
		return m_strIconPath;	
	}

    /**
     * This method sets the icon path for the button.
     * @param iconPath - The icon of the button.
     */
	public void setIconPath(String iconPath)
	{
		m_strIconPath = iconPath;
	}
    /**
     * This method gets the connection Id of the button.
     * @return - The connection id of the open connection.
     */
	public int getConnId() 
	{
		return m_connectionId;	
	}
    /**
     * This method gets the order of the button.
     * @return - The order of the button.
     */
	public int getOrder() 
	{
		return m_order;	
	}	

	/**
	 * This method ignores the given pre-text; no text is shown on the button.
	 * @param strPreText - The pre-text of the button.
	 */
    public void setPreText(String strPreText) 
    {
    }

	/**
	 * This method checks if the icon is not null then calls the paintIcon to paint the icon at the specified location.
	 * @param g - The graphics object.
	 */
	 public void paintComponent(Graphics g)
	 {
	 	// The icon is painted directly at (1,1) before the UI paint; getIcon returning null stops
	 	// the UI from drawing it a second time.
	 	if(m_icon != null)
	 	{ 
			m_icon.paintIcon(this, g,1,1 );
	 	} 
		super.paintComponent(g);
	 }

	 /**
	  * This method sets the icon for the button.
	  * <br>This method internally calls repaint()
	  * @param icon - The icon to be set for the button.
	  */
	public void setIcon(Icon icon) 
	{
		m_icon = icon;

		repaint();
	}

	/**
	 * This method always returns null; the icon is painted in paintComponent.
	 * @return - null.
	 */
	public Icon getIcon() 
	{
		return null;
	}

	/**
	 * This method creates the icon for the current icon state of the button.
	 * @param strIconState - The icon state.
	 * @return - The icon being set, or null for an unknown state.
	 */
	public Icon createIcon(String strIconState) 
	{
		ImageIcon icon = null;

		if (m_strIconState.equals("unavailable"))
		{
			icon = new ImageIcon(m_strUnavailIcon);
		}
		else if(m_strIconState.equals("available"))
		{
			icon = new ImageIcon(m_strAvailIcon);
		}

		return icon;
	}	
}
