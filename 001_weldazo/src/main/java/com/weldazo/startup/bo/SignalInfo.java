package com.weldazo.startup.bo;

/**
 * One signal-strength sample, stamped with its creation time in whole seconds.
 */
public class SignalInfo implements Comparable
{
	private long m_ltime;
	private int m_nvalue; // signal strength
    private int m_nPercentageComplete; // signal strength in percentage
	
	public SignalInfo(int nValue, int nPercentValue)
	{
		this.m_nvalue = nValue;
        this.m_nPercentageComplete = nPercentValue;
		this.m_ltime = System.currentTimeMillis()/1000;	
	}

	/**
	 * @return Returns the m_ltime.
	 */
	public long getTime()
	{
		return m_ltime;
	}
	/**
	 * @return Returns the m_nvalue.
	 */
	public int getValue()
	{
		return m_nvalue;
	}
    
    /**
     * @return Returns the m_nPercentageComplete.
     */
    public int getPercentageComplete()
    {
        return m_nPercentageComplete;
    }
	
	/**
	 * Equality looks at strength only, so samples taken at different times are equal. Throws
	 * ClassCastException for a non-SignalInfo argument, and hashCode is left unchanged.
	 */
	public boolean equals(Object object)
	{
		if(this.m_nvalue == ((SignalInfo)object).getValue())
			return true;
		else
			return false;
	}
	
	// Orders by signal strength, strongest first
	public int compareTo(Object object)
	{
		// Returns -1 when this sample is stronger, so an ascending sort puts the strongest first.
		if(this.m_nvalue > ((SignalInfo)object).getValue())
			return -1;
		else if(this.m_nvalue == ((SignalInfo)object).getValue())
			return 0;
		else
			return 1;
	}
    
	/**
	 * A sample expires once more than 20 seconds have passed, so one exactly 20 seconds old is
	 * kept.
	 */
	public boolean shouldDeleted() // Checks the threshold time
	{
		long ltimeNow = System.currentTimeMillis()/1000;
		
		// This check will not take care of changes in system time
		if((ltimeNow - this.m_ltime) > 20) //return true if threshold time crossed
            return true;
		else //return false if threshold time not crossed
			return false;
	}
	
	public String toString()
	{
		// The output starts with a space, for example " 15 1700000000".
		StringBuffer strBuffer = new StringBuffer(" ");
		strBuffer.append(this.m_nvalue).append(" ").append(this.m_ltime);	
		return strBuffer.toString();
	}
}
