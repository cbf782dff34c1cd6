package com.weldazo.update.service.connection;

/**
 * interface for upgradeserver, provides the ability to call
 * different webservice methods which are upgradeInmarsatSoftwares, 
 * getting the file size which is going to be send over the wire,
 * and download, which returns part of the file as bytes.
 */
public interface UpgradeServerSoap extends java.rmi.Remote {

    public String upgradeInmarsatSoftwares(String strInputXMLString)
            throws java.rmi.RemoteException;

    /**
     * The position and size are longs, but the result is one byte array, so a single call can
     * return at most one array's worth of bytes.
     */
    public byte[] download(String strSW, long nStartPos, long nFileSizeToSend)
            throws java.rmi.RemoteException;

    public long getFileSize(String strSW)
            throws java.rmi.RemoteException;

    public long getFileSizeToSend()
            throws java.rmi.RemoteException;
}
