package com.weldazo.update.service.connection;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;

/**
 * client stub of the upgrade server's soap port, calls the four
 * webservice methods as document/literal wrapped messages in the
 * namespace of the service, the soap action being the namespace
 * followed by the method name.
 */
public class UpgradeServerSoapStub extends org.apache.axis.client.Stub
        implements UpgradeServerSoap {

    static final String NAMESPACE = "http://com/weldazo/update/service/connection/";

    public UpgradeServerSoapStub(java.net.URL endpointURL,
            javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // A null service is replaced by a new Axis Service, so calls can still be created.
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Creates the call for a method with its parameters and return type.
     * @param strMethod method name
     * @param arrParams parameter names, each followed by its xml type and java class
     * @param returnType xml type of the result
     * @param returnClass java class of the result
     * @return Call ready to invoke
     */
    private Call createCall(String strMethod, Object[] arrParams,
            QName returnType, Class returnClass) throws java.rmi.RemoteException {
        try {
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(cachedEndpoint);
            // Port name and timeout are applied only when set on the stub.
            if (cachedPortName != null) {
                call.setPortName(cachedPortName);
            }
            if (cachedTimeout != null) {
                call.setTimeout(cachedTimeout);
            }
            call.setOperationStyle(Style.WRAPPED);
            call.setOperationUse(Use.LITERAL);
            call.setUseSOAPAction(true);
            // The action is the namespace plus the method name, e.g. NAMESPACE followed by
            // "download".
            call.setSOAPActionURI(NAMESPACE + strMethod);
            call.setOperationName(new QName(NAMESPACE, strMethod));
            // arrParams holds triples of name, xml type and class; a length that is not a multiple
            // of 3 throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < arrParams.length; i += 3) {
                call.addParameter(new QName(NAMESPACE, (String) arrParams[i]),
                        (QName) arrParams[i + 1], (Class) arrParams[i + 2],
                        ParameterMode.IN);
            }
            call.setReturnType(returnType, returnClass);
            // The result element is the method name plus "Result", e.g. "getFileSizeResult".
            call.setReturnQName(new QName(NAMESPACE, strMethod + "Result"));
            return call;
        } catch (javax.xml.rpc.ServiceException e) {
            // ServiceException is wrapped in AxisFault, a RemoteException, to fit the throws
            // clause.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", e);
        }
    }

    public String upgradeInmarsatSoftwares(String strInputXMLString)
            throws java.rmi.RemoteException {
        Call call = createCall("upgradeInmarsatSoftwares",
                new Object[] {"strInputXMLString", XMLType.XSD_STRING, String.class},
                XMLType.XSD_STRING, String.class);
        return (String) call.invoke(new Object[] {strInputXMLString});
    }

    public byte[] download(String strSW, long nStartPos, long nFileSizeToSend)
            throws java.rmi.RemoteException {
        Call call = createCall("download",
                new Object[] {"strSW", XMLType.XSD_STRING, String.class,
                        "nStartPos", XMLType.XSD_LONG, long.class,
                        "nFileSizeToSend", XMLType.XSD_LONG, long.class},
                XMLType.XSD_BASE64, byte[].class);
        // invoke takes Object[], so the longs are boxed in parameter order.
        return (byte[]) call.invoke(new Object[] {strSW, Long.valueOf(nStartPos),
                Long.valueOf(nFileSizeToSend)});
    }

    public long getFileSize(String strSW) throws java.rmi.RemoteException {
        Call call = createCall("getFileSize",
                new Object[] {"strSW", XMLType.XSD_STRING, String.class},
                XMLType.XSD_LONG, long.class);
        return ((Long) call.invoke(new Object[] {strSW})).longValue();
    }

    public long getFileSizeToSend() throws java.rmi.RemoteException {
        Call call = createCall("getFileSizeToSend", new Object[0],
                XMLType.XSD_LONG, long.class);
        return ((Long) call.invoke(new Object[0])).longValue();
    }
}
