/*
 * Declares callbacks for building a component's UI into a panel and reacting to UT and VPN state
 * changes.
 */
package com.weldazo.commonlib;

import javax.swing.JPanel;

public interface ComponentUIHandler
{
	
	public void createCompUI(JPanel northPanel,boolean isUTConnected);
	public void notifyUTConnect();
	public void notifyUTDisconnect();
	public void setUTRestarted(boolean restarted);
	public void notifyVPNActivated();
	public void notifyVPNDeactivated();
	
}
