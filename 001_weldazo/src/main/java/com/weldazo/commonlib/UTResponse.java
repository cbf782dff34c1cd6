/*
 * Pairs a result with an optional error; hasErrors tests only whether the error is non-null.
 */
package com.weldazo.commonlib;

/**
 * Holds a response object together with an optional error object.
 */
public class UTResponse
{
	/**
	 * Both fields are public, so callers can replace them after construction.
	 */
	public Object s_objResponse=null;
    public Object s_objError=null;

	public UTResponse(Object objResponse,Object objError)
	{
		s_objResponse=objResponse;
		s_objError=objError;
	}

	public Object getResponse()
	{
		return s_objResponse;
	}

    public Object getError()
    {
	return s_objError;
    }

    public boolean hasErrors()
    {
	boolean blFound=false;

	if(s_objError!=null)
	{
	    blFound=true;
	}

	return blFound;
    }

}
