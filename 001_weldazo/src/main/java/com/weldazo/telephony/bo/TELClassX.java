package com.weldazo.telephony.bo;

/**
 * Pairs a service code with its display name. Note that the constructor takes the code first and
 * the name second.
 */
public class TELClassX {
    private String m_strClassXName;
    private String m_strClassXValue;
    
    public TELClassX(String strClassX, String strClassName)
    {
        m_strClassXName = strClassName;
        m_strClassXValue = strClassX;
    }      
   
    /**
     * @return String - return classX service code.
     */
    public String getClassX()
    {
        return m_strClassXValue;
    }
    
    /**
     * @return string - return class name
     */
    public String getClassXName()
    {
        return m_strClassXName;
    }
    
    /**
     * @return string - return class name.
     */
    public String toString()
    {
        return m_strClassXName;        
    }
}
