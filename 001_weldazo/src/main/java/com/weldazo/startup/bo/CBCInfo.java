package com.weldazo.startup.bo;

/**
 * Holds one battery reading; the interface defaults to an empty string when the two-argument
 * constructor is used.
 */
public class CBCInfo
{
	private String m_strStatus;
	private String m_strLevel;
    private String m_strInterface = "";
	/**
	 * @param level
	 * @param status
	 */
	public CBCInfo(String level, String status)
	{
		super();
        this.m_strStatus = status;
        this.m_strLevel = level;
	}

    /**
     * Three-argument form, used when the reply carries a third field for the battery interface.
     */
    public CBCInfo(String level, String status, String strInterface)
    {
        super();
        this.m_strStatus = status;
        this.m_strLevel = level;
        this.m_strInterface = strInterface;
    }

	/**
	 * @return Returns the m_strStatus.
	 */
	public String getStatus()
	{
		return m_strStatus;
	}
	/**
	 * @return Returns the m_strLevel.
	 */
	public String getLevel()
	{
		return m_strLevel;
	}

    /**
     * @return Returns the m_strInterface.
     */
    public String getInterface() {
        return m_strInterface;
    }

}
