package com.weldazo.util.bo;

/**
 * This class acts as POJO class,
 * which stores the counter Value and Counter Type.
 */
public class UsageBO {

    private String m_strCounter;
    private String m_strMode;
    
    /**
     * Both values are stored as given, with no check for null or format.
     */
    public UsageBO(String counter, String mode) {
    	m_strCounter=counter;
    	m_strMode=mode;
	}
    
	/**
	 * Gets the counter value
	 * 
	 * @return strCounter
	 */
	public String getCounter() {
		return m_strCounter;
	}
	
	/**
	 * Gets the mode of counter
	 * 
	 * @return strMode
	 */
	public String getMode() 
	{
		return m_strMode;
	}
}
