package com.weldazo.cnm.service;

import com.weldazo.resourcemgt.ConnectionInfo;

public class ConnectionConfigHandler
{
	/**
	 * Both newConn and update go through save, which adds a connection; neither calls the
	 * manager's update method.
	 */
	ConnectionConfigurationManager connManager = new ConnectionConfigurationManager();
	
	public void newConn(ConnectionInfo connectionUIInfo)
	{
		connManager.save(connectionUIInfo);
	}
	
	public void update(ConnectionInfo connectionUIInfo)
	{
		connManager.save(connectionUIInfo);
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
