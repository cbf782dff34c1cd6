/*
 * Thin facade over UpdateResourceHelper: every public method passes its arguments unchanged to one
 * helper instance and returns the helper's result. Update-check info, MMI version lists read from
 * and written to XML, file copies and the server URL all come from that helper. The manager adds
 * no checks, caching or error handling of its own, so an IOException from CopyFile reaches the
 * caller directly.
 */
package com.weldazo.update.resource;

import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.bo.UpdateCheckInfo;

import java.io.IOException;
import java.util.List;

public class UpdateResourceManager {
    /**
     * Created once in the constructor and never replaced, so all calls on one manager share the
     * same helper and any state it keeps.
     */
    UpdateResourceHelper m_objUpdateResourceHelper = null;

    /**
     * constructor of UpdateResourceManager
     */
    public UpdateResourceManager() {
        m_objUpdateResourceHelper = new UpdateResourceHelper();
    }

    /**
     * getUpdateCheckInfo
     * 
     * @return UpdateCheckInfo
     */
    public UpdateCheckInfo getUpdateCheckInfo() {
        return m_objUpdateResourceHelper.getUpdateCheckInfo();
    }
    
    /**
     * setUpdateCheckInfo
     * @param objUpdateCheckInfo
     */
    public void setUpdateCheckInfo(UpdateCheckInfo objUpdateCheckInfo) {
        m_objUpdateResourceHelper.setUpdateCheckInfo(objUpdateCheckInfo);
    }
    
    /**
     * ReadMMIVersionInfoXML
     * @param strFilePath
     * @return List
     */
    public List ReadMMIVersionInfoXML(String strFilePath) {
        // The raw List holds whatever element type the helper produces, so callers cast the
        // elements themselves.
        return m_objUpdateResourceHelper.ReadMMIVersionInfoXML(strFilePath);
    }
    
    /**
     * WriteMMIVersionInfoXML
     * @param objMMIVersionInfoList
     * @param strFilePath
     * @return boolean
     */
    public boolean WriteMMIVersionInfoXML(List objMMIVersionInfoList, String strFilePath) {
        return m_objUpdateResourceHelper.WriteMMIVersionInfoXML(objMMIVersionInfoList, strFilePath);
    }
    
    /**
     * setMMIVersionInfo
     * @param objNewMMIVersionInfo
     * @return boolean
     */
    public boolean setMMIVersionInfo(MMIVersionInfo objNewMMIVersionInfo) {
        return m_objUpdateResourceHelper.setMMIVersionInfo(objNewMMIVersionInfo);
    }
    
    /**
     * CopyFile
     * @param strSrcFilePath
     * @param strSrcFileName
     * @param strDestFilePath
     * @param strDestFileName
     * @throws IOException
     */
    public void CopyFile(String strSrcFilePath, String strSrcFileName, String strDestFilePath, String strDestFileName) throws IOException {
        m_objUpdateResourceHelper.CopyFile(strSrcFilePath, strSrcFileName, strDestFilePath, strDestFileName);
    }
    
    /**
     * getServerURL
     * @return String
     */
    public String getServerURL() {
        return m_objUpdateResourceHelper.getServerURL();
    }
}
