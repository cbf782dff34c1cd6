/*
 * Reads or sets the Bluetooth interface configuration through the IBTIF command, using the same
 * send-then-wait handshake as the other function handlers. Null info selects read mode, and any
 * other value is sent as the setting.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBTIF;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraBluetoothConfigurationFunctionHandler  implements FunctionHandler{

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		int m_nTimeOut = 0;
		int m_nSleepPeriod = 0;
		UTResponse utResponse = null;
		IBTIF cmdIBTIF = new IBTIF();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod = interfaceManager.getWaitPeriod();
		// The IBTIF timeout budget is shared by the wait-for-idle loop and the wait-for-reply
		// loop.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBTIF");
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			// A busy unit costs one sleep and one budget step before the retry. Asleep or error
			// states throw UTStateErrorException, and a fatal state throws UTStateFatalException
			// at once.
			if(!state.isIdle())
			{
				if(state.isBusy())
				{
					try
					{
						Thread.sleep(m_nSleepPeriod);
					}
					catch(InterruptedException ie)
					{
						ie.printStackTrace();
					}
					
					
				}
				if(state.isAsleep())
				{
					throw (new UTStateErrorException("MMI_9010"));
				}
				else if(state.isError())
				{
					throw (new UTStateErrorException("MMI_9010"));
				}
				else if(state.isFatal())
				{
					throw (new UTStateFatalException("MMI_9011"));
				}	
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod ;
				continue;
			}
			

			if(info == null)
			{
				mode = "read";
			}
			else
			{
				mode = "set";
			}
			// Registered before sending so that the reply is matched to _IBTIF.
			ResponseProcessor.register("_IBTIF");
			cmdIBTIF.execute(mode,info,state);
			dataSent = true;
			break;
		}
		
		if(!dataSent)
		{
			throw (new TimeOutException("MMI_9013"));
		}
		
		
		
		while(m_nTimeOut > 0)
		{
			
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			// The response flag is read once per pass, so a pass that sleeps counts against the
			// budget even when the reply arrives during that sleep and is only picked up on the
			// next pass.
			if(!hasResponseCome)
			{
				try
				{
					Thread.sleep(m_nSleepPeriod);
				}
				catch(InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}
			
			
			if(hasResponseCome)
			{
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}	
			
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod ;

		}	
		
		if(!responseArrived)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw (new TimeOutException("MMI_9012"));
		}

		response = cmdIBTIF.processResponse(receivedData);
		
		
		if(response.hasErrors())
		{
			utResponse = new UTResponse(null,(String)response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(),null);
		}
		
		return utResponse;
	}
}
