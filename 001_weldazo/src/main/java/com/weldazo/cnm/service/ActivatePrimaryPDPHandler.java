/*
 * Declares the contract for activating a primary PDP context from a QoS object and the connection
 * settings, with success returned as a boolean.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ConnectionInfo;

/**
 * The checked exceptions are the same as those the define and activate methods of
 * ActivatePDPHelper declare.
 */
public interface ActivatePrimaryPDPHandler
{
/*******************************************************************************************
    This method is to activate a Primary PDP context
*******************************************************************************************/

  public boolean activatePrimaryPDP(QOS qosObj, ConnectionInfo connectionInfoObj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException, BusinessException;

}
