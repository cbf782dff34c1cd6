/*
 * Runs a Bluetooth device inquiry as a sequence of IBTINQ commands: a test query first, then
 * either a plain exec or a set built from the test reply. The private process method carries out
 * one command with its own fresh timeout budget. In set mode it also starts a DeviceDiscoveryTimer
 * for the requested duration. processRequest marks discovery as started in the static
 * DeviceDiscoveryMonitor flags once the test succeeds.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.BTINQResponse;
import com.weldazo.cif.bo.BTInquiry;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBTINQ;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

public class NeraDeviceDiscoveryFunctionHandler  implements FunctionHandler{

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		
			
		UTResponse utResponse = null;
        BTINQResponse btinqResponse = null;
		String duration = "";
		String inquiryMode = "";
		List inquiryModeList = null;
		BTInquiry btInquiry = null;
			
		// A failed test returns its error at once and leaves the monitor flags untouched.
		utResponse = process("test",info);
		if(utResponse.hasErrors())
		{
			return utResponse;
		}
		else
		{

			/*	The test command succeeded, so the discovery is marked as started
				and not yet ended. */
			DeviceDiscoveryMonitor.s_bHasDiscoveryEnded = false;
			DeviceDiscoveryMonitor.s_bDiscoveryStart = true;
		}
		// A plain string reply leads straight to exec, with the caller's info.
		if(utResponse.getResponse() instanceof String)
		{
			utResponse = process("exec",info);
			return utResponse;
			
		}
		else if(utResponse.getResponse() instanceof BTINQResponse)
		{
				btinqResponse = (BTINQResponse)utResponse.getResponse();

				duration = btinqResponse.getDuration();
				
				inquiryModeList = btinqResponse.getInquiryModeList();
				
				// An empty duration falls back to exec. Otherwise the first listed inquiry mode,
				// or an empty string when the list is null, is combined with the duration in a
				// BTInquiry sent in set mode. For example, duration "10" with modes ["1","2"]
				// sends set with BTInquiry("10","1").
				if(duration.equals(""))
				{
					utResponse = process("exec",info);
				}
				else
				{
					if(inquiryModeList != null)
					{
						inquiryMode = (String)inquiryModeList.get(0);
					}
					
					btInquiry = new BTInquiry(duration,inquiryMode);
					
					utResponse = process("set",btInquiry);
					
				}
		}
		
		// A test reply that is neither a String nor a BTINQResponse is returned unchanged.
		return utResponse;
	}
	
	/**
	 * The mode is passed to IBTINQ as given. In set mode info must be a BTInquiry, because its
	 * duration is read for the timer.
	 */
	private UTResponse process(String mode,Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		int m_nTimeOut = 0;
		int m_nSleepPeriod = 0;
		UTResponse utResponse = null;
		IBTINQ cmdIBTINQ = new IBTINQ();
		Response response = null;
		UTState state = null;
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		String duration = "";
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod = interfaceManager.getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBTINQ");
		while(m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();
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
			
			
			ResponseProcessor.register("_IBTINQ");
			cmdIBTINQ.execute(mode,info,state);
			dataSent = true;
			if(mode.equals("set"))
			{
				// The timer starts right after the set command is sent, before its reply is
				// awaited.
				DeviceDiscoveryTimer deviceDiscoveryTimer = new DeviceDiscoveryTimer();
				duration = ((BTInquiry)info).getDuration();
				deviceDiscoveryTimer.startThread(duration);
			}
			break;
		}
		
		if(!dataSent)
		{
			throw (new TimeOutException("MMI_9013"));
		}
		
	


		while(m_nTimeOut > 0)
		{
			
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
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
		
		// A missed reply sets the unit back to IDLE and flags the timeout in ResponseProcessor
		// before throwing; the monitor flags set by processRequest stay as they are.
		if(!responseArrived)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw (new TimeOutException("MMI_9012"));
		}
		response = cmdIBTINQ.processResponse(receivedData);
		
		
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
