/*
 * Builds Axis UpgradeServerSoapStub instances for the upgrade web service. The endpoint address is
 * read from UpdateResourceManager once, when each locator is created. getUpgradeServerSoap()
 * parses that address into a URL and delegates to the URL overload, which also names the stub's
 * port. The two generic getPort methods route JAX-RPC lookups to the same stub construction.
 */
package com.weldazo.update.service.connection;

import com.weldazo.update.resource.UpdateResourceManager;

import java.util.HashSet;

import org.apache.axis.client.Service;

/**
 * class that implements the webservice interface.
 */
public class UpgradeServerLocator extends Service
        implements UpgradeServer {
    private UpdateResourceManager  updateRM  = new UpdateResourceManager();
    /**
     * Field initialisers run in declaration order, so updateRM must stay declared above this line
     * or it is still null here.
     */
    private final String UpgradeServerSoap_address = updateRM.getServerURL();
    /**
     * Get the address of the locator.
     * @return String for the webservice address.
     */
    public String getUpgradeServerSoapAddress() {
        return UpgradeServerSoap_address;
    }
    /**
     * Applied as the port name of every stub created after a change through the setter.
     */
    private String UpgradeServerSoapWSDDServiceName = "UpgradeServerSoap";

    /**
     * Get the servce name
     * @return String for the wsdd servicename.
     */
    public String getUpgradeServerSoapWSDDServiceName() {
        return UpgradeServerSoapWSDDServiceName;
    }

    /**
     * Set the wsdd service name
     * @param name parameter to set
     */
    public void setUpgradeServerSoapWSDDServiceName(String name) {
        UpgradeServerSoapWSDDServiceName = name;
    }

    public UpgradeServerSoap getUpgradeServerSoap()
            throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
           endpoint = new java.net.URL(UpgradeServerSoap_address);
        }
        catch (java.net.MalformedURLException e) {
           // A malformed configured address reaches callers as a ServiceException, not a
           // MalformedURLException.
           throw new javax.xml.rpc.ServiceException(e);
        }
        return getUpgradeServerSoap(endpoint);
    }


    public UpgradeServerSoap getUpgradeServerSoap(java.net.URL portAddress)
            throws javax.xml.rpc.ServiceException {
        try {
           UpgradeServerSoapStub _stub = 
            new UpgradeServerSoapStub(portAddress, this);
           _stub.setPortName(getUpgradeServerSoapWSDDServiceName());
           return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
           // If Axis cannot build the stub, callers get null instead of an exception.
           return null;
       }
    }


    public java.rmi.Remote getPort(Class serviceEndpointInterface)
            throws javax.xml.rpc.ServiceException {
        try {
            // Matches only UpgradeServerSoap or interfaces extending it; passing
            // java.rmi.Remote.class, for example, falls through to the "no stub" exception.
            if (com.weldazo.update.service.connection.
                    UpgradeServerSoap.class.
                    isAssignableFrom(serviceEndpointInterface)) {
                com.weldazo.update.service.connection.
                UpgradeServerSoapStub _stub =
                new com.weldazo.update.service.connection.
                UpgradeServerSoapStub(new java.net.URL(UpgradeServerSoap_address), this);
                _stub.setPortName(getUpgradeServerSoapWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure, including a malformed address or a null interface argument, is wrapped
            // as a ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException(
            "There is no stub implementation for the interface:  " +
                (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }


   public java.rmi.Remote getPort(javax.xml.namespace.QName portName,
                                 Class serviceEndpointInterface)
            throws javax.xml.rpc.ServiceException {
       
        
    // A local part of "UpgradeServerSoap" returns the configured-address stub whatever interface
    // was passed; any other name goes through the interface lookup and the stub takes the full
    // QName as its port name.
    if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if ("UpgradeServerSoap".equals(inputPortName)) {
            return getUpgradeServerSoap();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }


    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://com/weldazo/update/service/connection/", "UpgradeServer");
    }
    
    private java.util.HashSet ports = null;
    
    public java.util.Iterator getPorts() {
        // Built lazily on the first call; the single QName has no namespace, unlike the service
        // name above.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new javax.xml.namespace.QName("UpgradeServerSoap"));
        }
        return ports.iterator();
    }
    
}
