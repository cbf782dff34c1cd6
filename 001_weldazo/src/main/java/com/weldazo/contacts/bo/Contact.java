package com.weldazo.contacts.bo;

/**
 * Contact
 * contains data for phone book related operations
 *
 **/
public class Contact {
	
	private String m_strName = "";
	private String m_strEmail = "";
	private String m_strPhone1 = "";
	private String m_strPhone2 = "";
    private String m_strMobile = "";
    private String m_strRemarks = "";
    private String m_strBookType = "";
    private String m_strAddrType = "";
    private String m_strId = "";
    private String m_strIndex = "";
    /**
     * Shared by all contacts and only ever incremented, so ids stay distinct within one run as
     * long as the book type prefix is the same; it is not synchronized.
     */
    private static int m_nstCount = 0;
    private String m_strCallType = "";
    private String m_strTime = "";
    
    /**
     * Creates an empty contact
     */
    public Contact()
    {
    
    }
    
    /**
     * Creates a call log entry with the type of call (OUTGOING, MISSED etc.) and its time
     * @param strName
     * @param strNumber
     * @param callType
     * @param time
     */
    public Contact(String strName, String strNumber, String callType, String time)
    {
    	// This constructor sets no book type, address type or id, so inSim and inUT both return
    	// false for call log entries.
    	m_strName = strName;
    	m_strPhone1 = strNumber;
    	m_strCallType = callType;
    	m_strTime = time;
    }
	
    
	/**
	 * Creates a contact from a name and a number.
	 * The address type is 145 for numbers starting with "+", otherwise 129.
	 */ 
	public Contact(String strName, String strNumber) 
	{
		m_strName = strName;
		m_strPhone1 = strNumber;
		// The number must not be null here, since startsWith is called on it.
		if(m_strPhone1.startsWith("+"))
    		m_strAddrType = "145";
    	else
    		m_strAddrType = "129";	    
	}

	/**
	 * Creates a contact in the given phone book.
	 * The address type is 145 for numbers starting with "+", otherwise 129.
	 * @param strName
	 * @param strNumber
	 * @param strBookType
	 */
	public Contact(String strName, String strNumber, String strBookType) 
	{
		m_strName = strName;
		m_strPhone1 = strNumber;
		m_strBookType = strBookType;
		if(m_strPhone1.startsWith("+"))
    		m_strAddrType = "145";
    	else
    		m_strAddrType = "129";		
	}
	
	/***
	 * Creates a copy of the given contact; call type and time are not copied
	 * @param obj
	 */
	
    public Contact(Contact obj)
    {
    	// Call type and time keep their empty defaults; the fields are copied as references, which
    	// is fine because strings are immutable.
    	this.m_strName = obj.m_strName;
    	this.m_strEmail = obj.m_strEmail;
    	this.m_strPhone1 = obj.m_strPhone1;
    	this.m_strPhone2 = obj.m_strPhone2;
    	this.m_strMobile = obj.m_strMobile;
    	this.m_strRemarks = obj.m_strRemarks;
    	this.m_strBookType = obj.m_strBookType;
    	this.m_strId = obj.m_strId;
    	this.m_strIndex = obj.m_strIndex;
    	this.m_strAddrType = obj.m_strAddrType;
    }
    
    /***
     * Creates a contact with its index and address type.
     * The id is the book type followed by a running count.
     * @param strIndex
     * @param strNumber
     * @param strType
     * @param strName
     * @param strBookType
     */
    public Contact(String strIndex, String strNumber, String strType, String strName, String strBookType) {
		m_strIndex = strIndex;
		m_strName = strName;							
		m_strAddrType = strType;
		m_strPhone1 = strNumber;
		m_strBookType = strBookType;
		// The count is bumped before the id is built, so the first counted contact gets suffix 1.
		m_nstCount++;
		// The id is the book type with the running count appended, e.g. book type "SM" after two
		// earlier counted contacts gives "SM3". A null book type becomes "null" through
		// String.valueOf.
		m_strId = new StringBuffer(String.valueOf(strBookType)).append(String.valueOf(m_nstCount)).toString();
	}
	
	/**
	 *  Creates a contact with all details.
	 *  If no address type is given it is derived from the first phone number.
	 */
    public Contact(String strName,String strEmail, String strPhone1, String strPhone2, String strBookType,
				String strMobile, String strRemarks, String strIndex, String strAddrType) 
	{
		m_strName = strName;
		m_strEmail = strEmail;
		m_strPhone1 = strPhone1;
		m_strPhone2 = strPhone2;
		m_strMobile = strMobile;
		m_strRemarks = strRemarks;
		m_strBookType = strBookType;
		m_nstCount++;
		m_strId = new StringBuffer(String.valueOf(strBookType)).append(String.valueOf(m_nstCount)).toString();
		m_strIndex = strIndex;
		// Only a null or empty address type falls back to the "+" rule; any other value is kept as
		// given, even if it does not match the number.
		if(strAddrType != null && !strAddrType.equals(""))
			m_strAddrType =  strAddrType;
		else if(m_strPhone1.startsWith("+"))
    		m_strAddrType = "145";
    	else
    		m_strAddrType = "129";		
	}

    /**
     * Get the name of the contact
     * @return String
     */
	public String getName() {
		return m_strName;
	}

	public String getEmail() {
		return m_strEmail;
	}

	public String getPhone1() {
		return m_strPhone1;
	}

	/**
	 * setPhone1
	 * sets the passed value to m_strPhone1
	 * @param phone1
	 */
	public void setPhone1(String phone1) {
		m_strPhone1 = phone1;
	}

	/**
	 * getPhone2
	 * returns the second phone number
	 * @return
	 */
	public String getPhone2() {
		return m_strPhone2;
	}

	/**
	 * getMobile
	 * Gets the value stored in the m_strMobile
	 * @return
	 */
	public String getMobile() {
		return m_strMobile;
	}

	/**
	 * getRemark
	 * Gets the remarks for the user 
	 * @return
	 */
	public String getRemark() {
		return m_strRemarks;
	}

	/**
	 * getBookType
	 * Whether the person in the contact list belongs to SIM or UT
	 * @return
	 */
	public String getBookType() {
		return m_strBookType;
	}

	/**
	 * getIndex
	 * returns the index of the contact in its storage area
	 * @return
	 */
	public String getIndex() {
		return m_strIndex;
	}
	
	public String getId()
	{
	    return m_strId;
	}
	
	public void setId(String strId)
	{
	    m_strId = strId;
	}
	
	/**
	 * setIndex
	 * Sets the given index to m_strIndex
	 * @param strIndex
	 */
    public void setIndex(String strIndex) {
        m_strIndex = strIndex;
    }
    
	public void setName(String strName)
	{
	    m_strName = strName;
	}
	
	/**
	 * getAddrType
	 * Returns the type of address, 129 or 145
	 * @return
	 */
    public String getAddrType()
    {
        return m_strAddrType;
    }
    
    /***
     * setAddrType
     * Update with the passed address type
     * @param strAddr
     */
    public void setAddrType(String strAddr)
    {
        m_strAddrType = strAddr;
    }

    /***
     * inSim
     * Returns whther the contact belongs to SIM
     * @return
     */
    public boolean inSim()
    {
    	// The book type is compared ignoring case, so "sm" also counts as SIM; a null book type
    	// would throw here.
    	return m_strBookType.equalsIgnoreCase("SM");
    }
    
    /**
     * inUT
     * Returns whether the contact belongs to UT
     * @return
     */
	public boolean inUT() 
	{
	    return m_strBookType.equalsIgnoreCase("ME");
	}

	/**
	 * setToSim
	 * Sets the contact to SIM
	 */
	public void setToSim() {
		m_strBookType = "SM";
	}
	
	/**
	 * setToUT
	 * Sets the contact to UT
	 */
	public void setToUT()
	{
	    m_strBookType = "ME";	    
	}
	
	/**
     * Returns the String to be printed in UI
     * @return String
	 */
	public String toString()
	{
		String strDisplay;
		// An empty name shows the first phone number instead; a null name would throw.
		if(m_strName.length()==0)
					strDisplay = m_strPhone1;
		else
			strDisplay = m_strName;
		return strDisplay;
	}
	
	/***
     * getCallType
     * Returns the type of call made -MISSED,OUTGOING etc
     * @return
     */
    public String getCallType() {
        return m_strCallType;
    }
    
    
    /***
     * getTime
     * Gets the time of a particular call
     * @return
     */
    public String getTime()
    {
    	return m_strTime;
    }
}
