package com.weldazo.update.service.connection;

/**
 * Each call builds a new locator and stub, so the endpoint address is read again every time.
 */
public class Connection {

    /**
     * Holds the result of the last getUpdates call and is overwritten by each call.
     */
    String strOuputXMLString;

    /**
     * method for check for software upgrades from
     * the Remote Webservice.
     * @param strInputXMLString input XML string
     * @return the XML strOutput String
     */
    public String getUpdates(String strInputXMLString)
            throws java.rmi.RemoteException , javax.xml.rpc.ServiceException {

        com.weldazo.update.service.connection.UpgradeServerLocator loc =
                new com.weldazo.update.service.connection.UpgradeServerLocator();

        // get referance to soap object
        com.weldazo.update.service.connection.UpgradeServerSoap port =
                loc.getUpgradeServerSoap();

        // call the remote method
        strOuputXMLString = port.upgradeInmarsatSoftwares(strInputXMLString);

        return strOuputXMLString;
    }

    /**
     * method for checking the file size of the file specified,
     * from the Remote webservice.
     * @param strSW Name of the software
     * @return File size of the software
     */
    public long getFileSize(String strSW)
            throws java.rmi.RemoteException , javax.xml.rpc.ServiceException {

        com.weldazo.update.service.connection.UpgradeServerLocator loc =
                new com.weldazo.update.service.connection.UpgradeServerLocator();

        // get referance to soap object
        com.weldazo.update.service.connection.UpgradeServerSoap port =
                loc.getUpgradeServerSoap();

        // Asks the web service for the size of the named software. Nothing is cached here.
        return port.getFileSize(strSW);
    }

    /**
     * Method for getting the file size to send from the Remote webservice.
     * @return File size to send
     */
    public long getFileSizeToSend()
            throws java.rmi.RemoteException ,  javax.xml.rpc.ServiceException {

        com.weldazo.update.service.connection.UpgradeServerLocator loc =
                new com.weldazo.update.service.connection.UpgradeServerLocator();

        // get referance to soap object
        com.weldazo.update.service.connection.UpgradeServerSoap port =
                loc.getUpgradeServerSoap();

        return port.getFileSizeToSend();
    }

    /**
     * method for downloading the file.
     * @param strSW Software Name.
     * @param nStartPos Bytes position to start downloading from.
     * @param nFileSizeToSend Size of the bytes to download
     * @return byte arry which is the file contents to download.
     */
    public byte[] download(String strSW, long nStartPos, long nFileSizeToSend)
            throws java.rmi.RemoteException,  javax.xml.rpc.ServiceException {

        // The start position and size are passed to the service unchanged, and the bytes it
        // returns are handed back as they are.
        com.weldazo.update.service.connection.UpgradeServerLocator loc =
                new com.weldazo.update.service.connection.UpgradeServerLocator();

        // get referance to soap object
        com.weldazo.update.service.connection.UpgradeServerSoap port =
                loc.getUpgradeServerSoap();

        // call the remote method
        return port.download(strSW, nStartPos, nFileSizeToSend);
    }
}
