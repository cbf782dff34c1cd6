/*
 * Stand-in for the systray4j system tray library: SysTrayMenuItem, an item of the tray menu.
 */
package snoozesoft.systray4j;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class SysTrayMenuItem
{
	private String m_label;
	private Vector m_listeners = new Vector();
	/** The item as shown in the host's tray menu; made when first shown. */
	private MenuItem m_menuItem = null;

	public SysTrayMenuItem(String label)
	{
		m_label = label;
	}

	public void addSysTrayMenuListener(SysTrayMenuListener listener)
	{
		m_listeners.add(listener);
	}

	MenuItem getMenuItem()
	{
		if (m_menuItem == null)
		{
			m_menuItem = new MenuItem(m_label);
			m_menuItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					SysTrayMenuEvent event = new SysTrayMenuEvent(SysTrayMenuItem.this, m_label);
					for (int i = 0; i < m_listeners.size(); i++)
					{
						((SysTrayMenuListener) m_listeners.get(i)).menuItemSelected(event);
					}
				}
			});
		}
		return m_menuItem;
	}
}
