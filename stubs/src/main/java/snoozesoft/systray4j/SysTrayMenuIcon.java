/*
 * Stand-in for the systray4j system tray library: SysTrayMenuIcon, an image the tray menu can
 * show, with its title.
 */
package snoozesoft.systray4j;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Vector;

public class SysTrayMenuIcon
{
	private URL m_url;
	private String m_title;
	private Vector m_listeners = new Vector();

	public SysTrayMenuIcon(URL url, String title)
	{
		m_url = url;
		m_title = title;
	}

	/**
	 * @return the file extension of the icon images this tray reads (GIF, which the Java
	 *         platform reads everywhere)
	 */
	public static String getExtension()
	{
		return ".gif";
	}

	public void addSysTrayMenuListener(SysTrayMenuListener listener)
	{
		m_listeners.add(listener);
	}

	Image getImage()
	{
		return Toolkit.getDefaultToolkit().getImage(m_url);
	}

	/**
	 * Tells the listeners of a left click, or of a double click when clickCount is 2.
	 */
	void fireClicked(int clickCount)
	{
		SysTrayMenuEvent event = new SysTrayMenuEvent(this, m_title);
		for (int i = 0; i < m_listeners.size(); i++)
		{
			SysTrayMenuListener listener = (SysTrayMenuListener) m_listeners.get(i);
			if (clickCount == 2)
			{
				listener.iconLeftDoubleClicked(event);
			}
			else
			{
				listener.iconLeftClicked(event);
			}
		}
	}
}
