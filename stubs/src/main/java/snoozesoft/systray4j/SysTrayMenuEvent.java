/*
 * Stand-in for the systray4j system tray library: SysTrayMenuEvent, a click on a tray icon or a
 * choice of a tray menu item.
 */
package snoozesoft.systray4j;

import java.util.EventObject;

public class SysTrayMenuEvent extends EventObject
{
	private String m_actionCommand;

	/**
	 * @param source the SysTrayMenuIcon clicked or the SysTrayMenuItem chosen
	 * @param actionCommand the icon's title or the item's label
	 */
	public SysTrayMenuEvent(Object source, String actionCommand)
	{
		super(source);
		m_actionCommand = actionCommand;
	}

	public String getActionCommand()
	{
		return m_actionCommand;
	}
}
