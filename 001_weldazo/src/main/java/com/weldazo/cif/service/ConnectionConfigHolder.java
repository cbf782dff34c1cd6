package com.weldazo.cif.service;

import com.weldazo.cif.bo.ConnectionConfig;

/**
 * This is holder class for holding connection configuration
 */
public class ConnectionConfigHolder {
	
	/**
	 * This is static, so every holder instance shares one configuration. It stays null until
	 * setConnectionConfig is called.
	 */
	private static ConnectionConfig s_ConnConfig;
    /**
     * Getter method for connection configuration settings
     * @return ConnectionConfig BO object holding the connection settings
     */
	public ConnectionConfig getConnectionConfig() {
		
		// This returns the shared static value, not per-instance state.
		return s_ConnConfig;
	}

	/**
	 * Setter method to set connection configuration
	 * @param connConfig BO object contains connection settings
	 */
	public static void setConnectionConfig(ConnectionConfig connConfig) {
		s_ConnConfig = connConfig;
	}

}
