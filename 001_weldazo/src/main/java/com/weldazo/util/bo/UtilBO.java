package com.weldazo.util.bo;

/**
 * This class provides the information about the
 * Util commands
 * It is used for parsing the response.
 */
public class UtilBO
{
	/** Location of the initial start of the expected response*/
	private int m_nLocation;

	/** Command to be parsed*/
	private String m_strCommand;

	/** value field in the expected response*/
	private int m_nP1=-1;

	/**
	 * P1 and P2 default to -1 when the two-argument constructor is used, while P3 defaults to 0.
	 */
	private int m_nP2=-1;

	private int m_nP3;

	/**
	 * Constructor for UtilBO.
	 * @param location,str_command.
	 */
	public UtilBO(int location, String str_command)
	{

		m_nLocation=location;

		m_strCommand=str_command;
	}

	/**
	 * Constructor for UtilBO.
	 * @param location,command,p1,p2,p3.
	 */
	public UtilBO(int location, String command, int p1, int p2, int p3)
	{

		m_nLocation=location;

        m_strCommand=command;

		m_nP1=p1;
        m_nP2=p2;
        m_nP3=p3;

	}

	/**
	 * Getter to location
	 * Gets the location of expected response
	 *
	 * @return m_nLocation ,as int.
	 */
	public int getLocation()
	{

		return m_nLocation;

	}

	/**
	 * Getter to command
	 * Gets the command for which the response is to be parsed.
	 * @return m_strCommand ,as String.
	 */
	public String getCommand()
	{

		return m_strCommand;

	}

	/**
	 * Getter to P1
	 * Gets the length of the expected response.
	 * @return m_nP1, as int.
	 */
	public int getP1()
	{
		return m_nP1;

	}

	/**
	 * Getter to P2
	 * Gets the value of the expected second field.
	 * @return m_nP2, as int.
	 */
	public int getP2()
	{

		return m_nP2;

	}

	/**
	 * Getter to P3
	 * Gets the value of the expected third field.
	 * @return m_nP3, as int.
	 */
	public int getP3()
	{

		return m_nP3;

	}


}
