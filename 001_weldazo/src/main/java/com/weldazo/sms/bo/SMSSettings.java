/*
 * Bundles SMS sending preferences: an SCA string, VP value and format, message class, four flags,
 * signature text and a CNMI string. Every field has a plain getter and setter. The constructors
 * differ only in which fields they fill.
 */
package com.weldazo.sms.bo;

public class SMSSettings {

    private String m_strSCA;
    private String m_strVP;
    private String m_strClass;
    /**
     * Flags default to false, VP format to 0 and CNMI to "". The other strings start null until
     * set.
     */
    private boolean m_bUseSameCentreReply = false;
    private boolean m_bRequestStatusReport = false;
    private boolean m_bSendUnicode = false;
    private boolean m_bAddSignature = false;
    private String m_strSignature;
    private short m_shVPFormat;
    private String m_strCNMI = "";

    public SMSSettings()
    {
    }

    /**
     * Copies SCA, VP, class, the four flags, signature and VP format from another instance; a null
     * argument keeps the defaults above.
     */
    public SMSSettings(SMSSettings duplicateSettings)
    {
        if(duplicateSettings != null) {
            m_strSCA = duplicateSettings.m_strSCA;
            m_strVP = duplicateSettings.m_strVP;
            m_strClass = duplicateSettings.m_strClass;
            m_bUseSameCentreReply = duplicateSettings.m_bUseSameCentreReply;
            m_bRequestStatusReport = duplicateSettings.m_bRequestStatusReport;
            m_bSendUnicode = duplicateSettings.m_bSendUnicode;
            m_strSignature = duplicateSettings.m_strSignature;
            m_shVPFormat = duplicateSettings.m_shVPFormat;
            m_bAddSignature = duplicateSettings.m_bAddSignature;
        }
    }
    
    /**
     * bShowSignature sets the flag read by isAddSignature. VP format and CNMI keep 0 and "" until
     * setVPFormat and setCNMI are called.
     */
    public SMSSettings(String strSCA,
                       String strVP,
                       String strClass,
                       boolean bUseSameCentreReply,
                       boolean bRequestStatusReport,
                       boolean bSendUnicode,
                       boolean bShowSignature,
                       String strSignature){
        m_strSCA               = strSCA;
        m_strVP                = strVP;
        m_strClass             = strClass;
        m_bUseSameCentreReply  = bUseSameCentreReply;
        m_bRequestStatusReport = bRequestStatusReport;
        m_bSendUnicode         = bSendUnicode;
        m_bAddSignature        = bShowSignature;
        m_strSignature         = strSignature;
    }
    

    public void setVPFormat(short shVPFormat) {
        m_shVPFormat = shVPFormat;
    }


    public String getSCA() {
        return m_strSCA;
    }
    
    public String getVP() {
        return m_strVP;
    }

    public String getMsgClass() {
        return m_strClass;
    }

    public boolean isUseSameCentreForReply() {
        return m_bUseSameCentreReply;
    }
    
    public boolean isRequestStatusReport() {
        return m_bRequestStatusReport;
    }

    public boolean isSendUnicodeMessage() {
        return m_bSendUnicode;
    }

    public boolean isAddSignature() {
        return m_bAddSignature;
    }

    public String getSignature() {
        return m_strSignature;
    }

    public String getCNMI(){
        return m_strCNMI ;
    }
    
    
    public void setSCA(String strSCA) {
        m_strSCA =   strSCA;
    }
    
    public void setVP(String strVP) {
        m_strVP = strVP;
    }

    /**
     * Sets the value that getMsgClass returns.
     */
    public void setClass(String strClass) {
         m_strClass = strClass;
        
    }

    public void setUseSameCentreForReply(boolean bUseSameCentreReply) {
        m_bUseSameCentreReply =  bUseSameCentreReply;
    }
    
    public void setRequestStatusReport(boolean bRequestStatusReport) {
             m_bRequestStatusReport = bRequestStatusReport;
    }

    public void setSendUnicodeMessage(boolean bSendUnicodeMessage){
         m_bSendUnicode = bSendUnicodeMessage;
    }
    
    public void setAddSignature(boolean bAddSignature){
         m_bAddSignature = bAddSignature;
    }

    public void setSignature(String strSignature){
        m_strSignature = strSignature;
    }

    public void setCNMI(String strCNMI){
        m_strCNMI = strCNMI;
    }

    /**
     * Returns 0 unless setVPFormat or the copy constructor has set it.
     */
    public short getVPFormat(){
        return m_shVPFormat;
    }
}
