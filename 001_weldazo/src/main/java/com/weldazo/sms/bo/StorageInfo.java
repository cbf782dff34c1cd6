/*
 * Picks a first and second message memory from the session's UT name, which is fetched from the
 * global SecurityManager when the object is built, and exposes both as fields and as a list.
 */
package com.weldazo.sms.bo;

import java.util.ArrayList;
import java.util.List;

public class StorageInfo
{
    String m_strFirMemory = "";
    String m_strSecMemory = "";
    /**
     * Field initialisers run before the constructor body, so this lookup is done once per new
     * StorageInfo and is ready when the branches below test it.
     */
    private String m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
    private List m_memoryList = new ArrayList();
    /**
     * Names match ignoring case. The first listed name maps both memories to "ME" and the other
     * three map both to "SM", each adding the value twice to the list. Any other name leaves both
     * memories "" and the list empty.
     */
    public StorageInfo() {
        if(m_strUtName.equalsIgnoreCase("TT")){
            m_strFirMemory = "ME";
            m_strSecMemory = "ME";
            m_memoryList.add(m_strFirMemory);
            m_memoryList.add(m_strSecMemory);
        }else if(m_strUtName.equalsIgnoreCase("HNS")){
            m_strFirMemory = "SM";
            m_strSecMemory = "SM";
            m_memoryList.add(m_strFirMemory);
            m_memoryList.add(m_strSecMemory);
        }else if(m_strUtName.equalsIgnoreCase("Nera")){
            m_strFirMemory = "SM";
            m_strSecMemory = "SM";
            m_memoryList.add(m_strFirMemory);
            m_memoryList.add(m_strSecMemory);
        }else if(m_strUtName.equalsIgnoreCase("AddValue")){
            m_strFirMemory = "SM";
            m_strSecMemory = "SM";
            m_memoryList.add(m_strFirMemory);
            m_memoryList.add(m_strSecMemory);
        }

    }



    public String getFirstMemory()
    {
        return m_strFirMemory;
    }

    public String getSecondMemory()
    {
        return m_strSecMemory;
    }

    /**
     * Returns the internal list itself, so a caller's changes show up in later calls.
     */
    public List getMemoryList()
    {
		return m_memoryList;
	}




}
