package com.weldazo.startup.bo;

/**
 * Holds a single mode string as given; null is kept as is.
 */
public class ITEMPInfo
{
	String m_strMode;
/**
* @param mode
*/
public ITEMPInfo(String mode)
{
super();
m_strMode = mode;
}

/**
* @return Returns the m_strMode.
*/
public String getMode()
{
return m_strMode;
}

}
