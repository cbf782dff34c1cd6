/*
 * Stand-in for the systray4j system tray library: SysTrayMenuListener, told of clicks on the
 * tray icons and choices of the tray menu items it was added to.
 */
package snoozesoft.systray4j;

public interface SysTrayMenuListener
{
	/** A menu item was chosen. */
	public void menuItemSelected(SysTrayMenuEvent e);

	/** The icon was clicked once with the left button. */
	public void iconLeftClicked(SysTrayMenuEvent e);

	/** The icon was double-clicked with the left button. */
	public void iconLeftDoubleClicked(SysTrayMenuEvent e);
}
