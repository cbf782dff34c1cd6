/*
 * Stand-in for the systray4j system tray library: SysTrayMenu, an icon with a menu in the system
 * tray, handing on to the Java platform's system tray (java.awt.SystemTray). Where the host has
 * no system tray, the menu keeps its icon and items without showing them.
 */
package snoozesoft.systray4j;

import java.awt.AWTException;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class SysTrayMenu
{
	private SysTrayMenuIcon m_icon;
	private Vector m_items = new Vector();
	/** Null where the host has no system tray. */
	private TrayIcon m_trayIcon = null;

	public SysTrayMenu(SysTrayMenuIcon icon)
	{
		m_icon = icon;
		if (!SystemTray.isSupported())
		{
			return;
		}
		TrayIcon trayIcon = new TrayIcon(icon.getImage(), null, new PopupMenu());
		trayIcon.setImageAutoSize(true);
		trayIcon.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (e.getButton() == MouseEvent.BUTTON1)
				{
					m_icon.fireClicked(e.getClickCount());
				}
			}
		});
		try
		{
			SystemTray.getSystemTray().add(trayIcon);
			m_trayIcon = trayIcon;
		}
		catch (AWTException e)
		{
			System.out.println("System tray not available: " + e.getMessage());
		}
	}

	public void setIcon(SysTrayMenuIcon icon)
	{
		m_icon = icon;
		if (m_trayIcon != null)
		{
			m_trayIcon.setImage(icon.getImage());
		}
	}

	public void setToolTip(String toolTip)
	{
		if (m_trayIcon != null)
		{
			m_trayIcon.setToolTip(toolTip);
		}
	}

	public int getItemCount()
	{
		return m_items.size();
	}

	public void addItem(SysTrayMenuItem item)
	{
		m_items.add(item);
		if (m_trayIcon != null)
		{
			m_trayIcon.getPopupMenu().add(item.getMenuItem());
		}
	}

	public void removeItem(SysTrayMenuItem item)
	{
		m_items.remove(item);
		if (m_trayIcon != null)
		{
			m_trayIcon.getPopupMenu().remove(item.getMenuItem());
		}
	}
}
