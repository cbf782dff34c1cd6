package com.weldazo.cnm.service;

import com.weldazo.resourcemgt.ConnectionInfo;

public class ConnectionConfigHandler
{
	/**
	 * newConn goes through save, which adds a connection; update goes through the manager's
	 * update method, which replaces the connection of the same id.
	 */
	ConnectionConfigurationManager connManager = new ConnectionConfigurationManager();
	
	public void newConn(ConnectionInfo connectionUIInfo)
	{
		connManager.save(connectionUIInfo);
	}
	
	public void update(ConnectionInfo connectionUIInfo)
	{
		connManager.update(connectionUIInfo);
	}
	
	public void delete(int connId)
	{
		connManager.delete(connId);

	}
	
	public void changeOrder(int connId, int order)
	{
		connManager.changeOrder(connId, order);

	}
}
