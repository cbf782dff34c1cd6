package com.weldazo.cif.bo;

/**
 * Carries a request to a command: the payload object, the name of the command
 * and the mode ("read", "set", "test" or "exec").
 */
public class InfoBO {

	/**
	 * Payload handed to the command, may be null
	 */
	private Object m_object;

	/**
	 * Name of the command, without the leading AT
	 */
	private String m_strName;

	/**
	 * Mode of the command
	 */
	private String m_strType;

	/**
	 * ConfigInfoBO passes null here and carries its own fields, so getObject can return null.
	 */
	public InfoBO(Object object, String name, String type)
	{
		m_object = object;
		m_strName = name;
		m_strType = type;
	}

	public Object getObject()
	{
		return m_object;
	}

	public String getName()
	{
		return m_strName;
	}

	public String getType()
	{
		return m_strType;
	}

}
