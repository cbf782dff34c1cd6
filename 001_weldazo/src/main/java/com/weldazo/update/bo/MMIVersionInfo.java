package com.weldazo.update.bo;

/**
 * MMIVersionInfo.java
 *
 * This class contains the information of all the
 * Version information for all the components.
 *
 */

public class MMIVersionInfo 
{
	/**
	 * The component, parent and OS names are plain strings; nothing here links them to the
	 * InstallInfo slots.
	 */
	private String m_strComponentName, m_strParentName, m_strOSName;
	/**
	 * Four version slots: current, previous, old previous and next. Each may be null and each is
	 * held by reference, so one InstallInfo can appear in more than one slot or object.
	 */
	private InstallInfo m_objCurrentInfo, m_objPreviousInfo, m_objOldPreviousInfo, m_objNextInfo;

	/**
	 * Constructor
	 * 
	 * @param	osName : OS for which component is applicable
	 * @param	strComponentName : Component Name
	 * @param	strParentName: Name of Parent
	 * @param	objCurrentInfo: InstallInfo object for current Version
	 * @param	objPreviousInfo: InstallInfo object for previous Version
	 * @param	objOldPreviousInfo: Installifno object for old previous Version
	 * @param	objNextInfo: InstallInfo object for next Version
	 */	

	public MMIVersionInfo( String osName, String strComponentName, String strParentName, InstallInfo objCurrentInfo,
			InstallInfo objPreviousInfo, InstallInfo objOldPreviousInfo, InstallInfo objNextInfo )
	{
		// Arguments are stored as given, with no check that the slots describe different releases
		// or the same component. osName is the first parameter but is assigned last; the order has
		// no effect.
		m_strComponentName = strComponentName;
		m_strParentName = strParentName;
		m_objCurrentInfo = objCurrentInfo;
		m_objPreviousInfo = objPreviousInfo;
		m_objOldPreviousInfo = objOldPreviousInfo;
		m_objNextInfo = objNextInfo;
		m_strOSName = osName;
	}

	/**
	 * method to get OS name
	 * 
	 * @param	NONE
	 * @return	osName: OS for which component is applicable
	 */	

	public String getOSName()
	{
		return m_strOSName;
	}
	
	/**
	 * method to set OS name
	 * 
	 * @param	osName: OS for which component is applicable
	 * @return	NONE
	 */	

	public void setOSName(String osName)
	{
		m_strOSName = osName;
	}
	
	/**
	 * method to get the component name
	 * 
	 * @param	None
	 * @return	String : Component Name
	 */

	public String getComponentName()
	{
		return m_strComponentName;
	}

	/**
	 * method to set the component name
	 * 
	 * @param	strComponentName : Component Name
	 */
	
	public void setComponentName(String strComponentName)
	{
		m_strComponentName = strComponentName;
	}

	/**
	 * method to get current version information
	 * 
	 * @param	None
	 * @return	InstallInfo: Current Install Object
	 */
	
	public InstallInfo getCurrentInfo()
	{
		// Returns the stored object itself, so changes made through it show up in this
		// MMIVersionInfo.
		return m_objCurrentInfo;
	}
	
	/**
	 * method to get previous version information
	 * 
	 * @param	None
	 * @return	InstallInfo: Previous Install Object
	 */

	public InstallInfo getPreviousInfo()
	{
		return m_objPreviousInfo;
	}
	
	/**
	 * method to get old previous version information
	 * 
	 * @param	None
	 * @return	InstallInfo: Old Previous Install Object
	 */

	public InstallInfo getOldPreviousInfo()
	{
		return m_objOldPreviousInfo;
	}

	/**
	 * method to get next version information
	 * 
	 * @param	None
	 * @return	InstallInfo: Next Install Object
	 */

	public InstallInfo getNextInfo()
	{
		return m_objNextInfo;
	}

	/**
	 * method to get the Name of the parent
	 * 
	 * @param	None
	 * @return	String: Name of parent
	 */

	public String getParent()
	{
		// The parent name is only set through the constructor or setParent; nothing here resolves
		// it to another MMIVersionInfo.
		return m_strParentName;
	}
	
	/**
	 * method to set the current version information
	 * 
	 * @param	objCurrentInfo: InstallInfo Object
	 */

	public void setCurrentInfo(InstallInfo objCurrentInfo)
	{
		// The slot setters swap references only and do not shift the other slots. Moving current
		// to previous takes separate calls.
		m_objCurrentInfo = objCurrentInfo;
	}

	/**
	 * method to set the previous version information
	 * 
	 * @param	objPreviousInfo: Previous InstallInfo Object
	 */

	public void setPreviousInfo(InstallInfo objPreviousInfo)
	{
		m_objPreviousInfo = objPreviousInfo;
	}

	/**
	 * method to set the old previous version information
	 * 
	 * @param	objOldPreviousInfo: Old Previous InstallInfo Object
	 */

	public void setOldPreviousInfo(InstallInfo objOldPreviousInfo)
	{
		m_objOldPreviousInfo = objOldPreviousInfo;
	}

	/**
	 * method to set the next version information
	 * 
	 * @param	objNextInfo: Next InstallInfo Object
	 */

	public void setNextInfo(InstallInfo objNextInfo)
	{
		m_objNextInfo = objNextInfo;
	}

	/**
	 * method to set the Name of parent
	 * 
	 * @param	strParentName: Name of the parent
	 */

	public void setParent(String strParentName)
	{
		m_strParentName = strParentName;
	}
}
