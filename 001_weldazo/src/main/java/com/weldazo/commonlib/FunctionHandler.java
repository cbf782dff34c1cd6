package com.weldazo.commonlib;

import com.weldazo.exception.BusinessException;

/**
 *	This interface is to be implemented by all the function handlers
 */

public interface FunctionHandler
{

	/**
		 * This method looks up appropriate handle method to be executed based on the request.
		 * @param request the request to be handled
		 * @return UTResponse
		 */
	public UTResponse processRequest(Object request) throws BusinessException;
}
