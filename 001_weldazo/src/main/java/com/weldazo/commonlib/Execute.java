package com.weldazo.commonlib;

import java.awt.Cursor;

/**
 *	This class keeps the busy status of the current action and provides cursors
 */
public class Execute
{
	private boolean m_bActionStarted;
	/**
	 * The lazy singleton is not synchronized, so two threads calling at the same time can each
	 * create an instance.
	 */
	private static Execute m_excute = null;

	private Execute()
	{
	}
	public static Execute getInstance()
	{
		if (m_excute == null)
		{
			 m_excute = new Execute();
		}
		return m_excute;
	}
		
	/**
	This method check the busy status
	@return m_bActionStarted indicates the current status of action on the screen
	*/ 
	public boolean hasActionStarted()
	{
		return m_bActionStarted;
	}
	
	/**
	This method set the busy status
	@param isBusy boolean flag indicates the current status of action on the sccreen
	*/
	public void setActionStarted(boolean isBusy)
	{
		m_bActionStarted = isBusy;
	}	
	
	/**
	This method sets the mouse cursor to busy status
	@return Cursor instance
	*/
	public  Cursor setCursorBusy()
	{
		// The cursor is only returned, and the caller must apply it to a component itself.
		return new Cursor(Cursor.WAIT_CURSOR);
	}
	
	/**
	This method sets back the mouse to default status
	@return Cursor instance
	*/
	public Cursor setCursorNormal()
	{
		return new Cursor(Cursor.DEFAULT_CURSOR);
	}
}
