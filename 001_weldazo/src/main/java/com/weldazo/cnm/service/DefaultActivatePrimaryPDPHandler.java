package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ConnectionInfo;

/**
 * This will be the default handler for activating the primary PDP.
 */
public class DefaultActivatePrimaryPDPHandler
implements ActivatePrimaryPDPHandler
{
	
	/**
	 * Always reports that no activation took place.
	 */
	public boolean activatePrimaryPDP(QOS qos,	ConnectionInfo connInfo) throws UTStateErrorException, 
																			    UTStateFatalException, 
																			    TimeOutException, 
																			    ConnectionException, 
																			    BusinessException 		
	{
		//The default handler never activates the primary PDP.
		return false;
	}
}
