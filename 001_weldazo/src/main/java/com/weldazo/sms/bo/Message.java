/*
 * Holds one stored SMS as plain strings plus a storage index and a reference string. The box and
 * status predicates compare those strings against fixed values. The changeTo methods write exactly
 * those values, so after changeToOutbox, inOutbox returns true, and after changeToRead, isRead is
 * true and isUnread false. toString flattens every field into one quoted, comma-separated line.
 */
package com.weldazo.sms.bo;

import java.io.Serializable;

public class Message implements Serializable {
    /**
     * Strings default to "" so getters and predicates work on a default-built message; only a
     * constructor or setter given null can make them null.
     */
    int m_nStorageIndex = 0;
    String m_strStatus = "";
    String m_strAddress = "";
    String m_strName = "";
    String m_strTimeStamp = "";
    String m_strStorageType = "";
    String m_strBoxType = "";
    String m_strText = "";
    String m_strMr = "";
    MessagePDU m_pdu=null;


    public Message()
    {
        m_pdu=null;
    }
    /**
     * Index stays 0 and name, timestamp and box type stay "", so inInbox, inOutbox and inDraft all
     * return false for a message built this way.
     */
    public Message(String strStatus,String strAddress,String strStorageType, String strText) {
        m_strStatus = strStatus;
        m_strAddress = strAddress;
        m_strStorageType = strStorageType;
        m_strText = strText;
    }

    public Message(int storageIndex, String status, String address, String name, String timeStamp,
                   String storageType, String boxType, String text) {
        m_nStorageIndex = storageIndex;
        m_strStatus = status;
        m_strAddress = address;
        m_strName = name;
        // Both null and "" become "", so getTime never returns null for a message built by this
        // constructor.
        if(timeStamp != null && !timeStamp.equals(""))
            m_strTimeStamp = timeStamp;
        else
            m_strTimeStamp = "";
        m_strStorageType = storageType;
        m_strBoxType = boxType;
        m_strText = text;
    }

    public boolean inInbox() {
        boolean ret = false;
        // Case is ignored, so "INBOX" and "Inbox" both match; the box type must be non-null here.
        if(m_strBoxType.equalsIgnoreCase("inbox"))
            ret = true;
        return (ret);
    }

    public boolean inOutbox() {
        boolean ret = false;
        if(m_strBoxType.equalsIgnoreCase("outbox"))
            ret = true;
        return (ret);
    }

    public boolean inDraft() {
        boolean ret = false;
        if(m_strBoxType.equalsIgnoreCase("draft"))
            ret = true;
        return (ret);
    }

    public boolean isUnsent() {
        boolean ret = false;
        // The four status tests are exact and case-sensitive: "sto unsent" matches none of them.
        if(m_strStatus.equals("STO UNSENT"))
            ret = true;
        return (ret);
    }

    public boolean isSent(){
        boolean bRet =false;
        if(m_strStatus.equals("STO SENT"))
            bRet = true;
        return bRet;
    }

    public boolean isRead(){
        boolean bRet =false;
        if(m_strStatus.equals("REC READ"))
            bRet = true;
        return bRet;

    }

    public boolean isUnread(){
        boolean bRet =false;
        if(m_strStatus.equals("REC UNREAD"))
            bRet = true;
        return bRet;
    }

    public int getStorageIndex() {
        return m_nStorageIndex;
    }

    public String getStatus() {
        return m_strStatus;
    }

    public String getAddress() {
        return m_strAddress;
    }

    public String getName() {
        return m_strName;
    }

    public String getTime() {
        return m_strTimeStamp;
    }

    public String getBoxType() {
        return m_strBoxType;
    }

    public String getStorageType() {
        return m_strStorageType;
    }

    public String getText() {
        return m_strText;
    }

    public void setReference(String mr) {
        m_strMr = mr;
    }

    public String getReference() {
        return m_strMr;
    }

    /**
     * Reads the same field as getReference; both return "" until setReference is called.
     */
    public String getMessageRef() {
        return m_strMr;
    }

    public void setStorageType(String storage){
        m_strStorageType = storage;
    }

    public void setStatus( String strStatus ){
        m_strStatus = strStatus;
    }
    public void setStorageIndex(int nIndex)
    {
        m_nStorageIndex = nIndex;
    }
    public void setMessagePDU( MessagePDU msgPDU )
    {
        m_pdu = msgPDU;
    }

    public boolean isInternationalNumber(){

        boolean bRetValue = false;

        // Only the leading character is checked: "+4912" gives true, "004912" gives false.
        if(m_strAddress.startsWith("+")){
            bRetValue = true;
        }
        return bRetValue;
    }



    public void changeToOutbox()
    {
        m_strBoxType="outbox";
    }
    public void changeToRead()
    {
        m_strStatus="REC READ";
    }
    public void changeToSent()
    {
        m_strStatus="STO SENT";
    }

    /**
     * Nine quoted fields in the order index, status, address, name, timestamp, storage type, box
     * type, text, reference. For example, index 3, status "REC READ" and the remaining defaults
     * give "3","REC READ","","","","","","","".
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\"").append(m_nStorageIndex).append("\"").append(",");
        sb.append("\"");
        sb.append(m_strStatus).append("\"").append(",");
        sb.append("\"");
        sb.append(m_strAddress).append("\"").append(",");
        sb.append("\"");
        sb.append(m_strName).append("\"").append(",");
        sb.append("\"");
        sb.append(m_strTimeStamp).append("\"").append(",");
        sb.append("\"");
        sb.append(m_strStorageType).append("\"").append(",");
        sb.append("\"");
        sb.append(m_strBoxType).append("\"").append(",");
        sb.append("\"");
        sb.append(m_strText).append("\"").append(",");
        sb.append("\"").append(m_strMr).append("\"");
        return sb.toString();
    }

    public void setAddress(String strAddress) {
        m_strAddress = strAddress;
    }
    
    public void setName(String strName) {
        m_strName = strName;
    }
    
    public void setText(String strText) {
        m_strText = strText;
    }

}
