/*
 * Declares the JAX-RPC service that supplies UpgradeServerSoap stubs at the configured address or
 * a given URL.
 */
package com.weldazo.update.service.connection;

public interface UpgradeServer extends javax.xml.rpc.Service {
    public String getUpgradeServerSoapAddress();

    public UpgradeServerSoap getUpgradeServerSoap()
            throws javax.xml.rpc.ServiceException;

    public UpgradeServerSoap getUpgradeServerSoap(java.net.URL portAddress)
            throws javax.xml.rpc.ServiceException;
}
