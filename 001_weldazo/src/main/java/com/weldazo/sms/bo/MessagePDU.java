/*
 * Keeps the fields of one SMS PDU as strings and ints, filled by the constructor and read through
 * getters. The PDU type string alone decides isSMSDeliver and isSMSSubmit.
 */
package com.weldazo.sms.bo;

import java.io.Serializable;

public class MessagePDU implements Serializable {

    String m_strPDUType = "";//SMS-DELIVER or SMS-SUBMIT
    int m_nSMSCAddrLength=0;
    String m_strSMSCAddrType="";
    String m_strSMSCAddr="";
    String m_strFO="";
    String m_strAddrType="";
    String m_strAddr="";
    String m_strPID="";
    String m_strDCS="";
    String m_strSCTS="";
    int    m_nUserDataLength=0;
    String m_strUserData="";
    String m_strSenderName="";

    /**
     * The sender name comes after the sender address in the parameter list but is assigned last. A
     * null strSenderAddrType throws when it is compared below.
     */
    public MessagePDU(String strPDUType,
                      int nSMSCAddrLength,
                      String strSMSCAddrType,
                      String strSMSCAddr,
                      String strFO,
                      String strSenderAddrType,
                      String strSenderAddr,
                      String strSenderName,
                      String strPID,
                      String strDCS,
                      String strSCTS,
                      int nUserDataLength,
                      String strUserData)
    {
        m_strPDUType        = strPDUType;
        m_nSMSCAddrLength=nSMSCAddrLength;
        m_strSMSCAddrType=strSMSCAddrType;
        m_strSMSCAddr    =strSMSCAddr;
        m_strFO          =strFO;
        m_strAddrType    =strSenderAddrType;
        //for address type 91 (international) a plus sign is prefixed to the sender address
        if(strSenderAddrType.equals("91"))
            strSenderAddr=(new StringBuffer("+")).append(strSenderAddr).toString();
        // By now the address may carry the added "+": type "91" with "4412" stores "+4412", while
        // any other type string, even "091", stores the address unchanged.
        m_strAddr        =strSenderAddr;
        m_strPID         =strPID;
        m_strDCS         =strDCS;
        m_strSCTS        =strSCTS;
        m_nUserDataLength=nUserDataLength;
        m_strUserData    =strUserData;
        m_strSenderName  =strSenderName;
    }

    /**
     * Exact, case-sensitive match: "sms-deliver" or any other string makes both this and
     * isSMSSubmit return false.
     */
    public boolean isSMSDeliver()
    {
        boolean bRet = false;
        if(m_strPDUType.equals(("SMS-DELIVER")))
            bRet= true;
        return bRet;
    }

    public boolean isSMSSubmit()
    {
        boolean bRet = false;
        if(m_strPDUType.equals(("SMS-SUBMIT")))
            bRet= true;
        return bRet;
    }

    public String getUserData()
    {
        return m_strUserData;
    }

    public String getSenderAddress()
    {
        return m_strAddr;
    }
    public String getSenderName() {
       return m_strSenderName;
    }
    public String getSCTS()
    {
        return m_strSCTS;
    }
    /**
     * Returns the type as passed in, for example "91", even when the address was given the "+"
     * prefix.
     */
    public String getSenderAddressType()
    {
        return m_strAddrType;
    }
    public String getFO()
    {
        return m_strFO;
    }
    public String getDCS()
    {
        return m_strDCS;
    }
}
