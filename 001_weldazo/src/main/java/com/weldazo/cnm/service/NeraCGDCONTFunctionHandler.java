package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGDCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * This is the Command Function Handler class for CGDCONT command.
 * <P>
 * 	<P>Command : AT+CGDCONT
 * 	<P>Command Name : Define PDP Context
 * 	<P>Command Response : AT+CGDCONT=?
		<P>           +CGDCONT : (range of supported <cid>s),<PDP_type>,,,
 * 	<P>Command Response : AT+CGDCONT?
		<P>+ CGDCONT: <cid>,<PDP_type>,<APN>,<PDP_addr>,<d_comp>,<h_comp>
 * 	<P>Command Response : AT+CGDCONT= [<cid> [ (,<PDP_type> [ (,<APN> [ (,<PDP_addr> [ (,<d_comp> [
 * 	<P>,<h_comp>] ] ] ] ] ] ]
		<P>+CME ERROR:<err>
 */
public class NeraCGDCONTFunctionHandler implements FunctionHandler
{
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	/**
	* Read command returns the current settings for each defined <context>.<br>
	* For <context> parameter type.
	* {@link com.weldazo.cnm.bo.PDPContext PDPContext}
	* <p>
	* @return UTResponse holding the parsed response, or the error code if the
	* command failed.
	* <p>
	* @exception UTStateErrorException Thrown if UT is Asleep or in Error state.
	* @exception UTStateFatalException Thrown if UT goes to Fatal state.
	* @exception TimeOutException Thrown when there is no response from the UT.
	* @exception ConnectionException Thrown if there is some problem with the communication. 
	*/
	public UTResponse processRequest(Object info) throws UTStateErrorException,
														UTStateFatalException,
														TimeOutException,
														ConnectionException
	{
		UTResponse utResponse = null;
		CGDCONT cmdCGDCONT = new CGDCONT();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		// A non-PDPContext argument causes a ClassCastException here.
		PDPContext pdpContext = (PDPContext) info;
		// PD1 and PD2 are overwritten with the text "null" before sending, so the credentials
		// never reach the CGDCONT command. This changes the caller's object, which is passed in
		// and not a copy.
		if (pdpContext != null && pdpContext.getConnObject() != null) {
			pdpContext.getConnObject().setPD1("null");
			pdpContext.getConnObject().setPD2("null");
			info = pdpContext;
		}

		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGDCONT");
		// Both the idle wait and the response wait draw from the same CGDCONT timeout budget.
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			if (!state.isIdle())
			{
				if (state.isBusy())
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
				// Asleep, error and fatal states end the request at once with their message codes.
				if (state.isAsleep())
					throw new UTStateErrorException("MMI_9020");
				if (state.isError())
					throw new UTStateErrorException("MMI_9010");
				if (state.isFatal())
					throw new UTStateFatalException("MMI_9011");
				// This subtraction happens on every non-idle poll, not only on busy ones.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			else
			{
				
				// A null info (no context given) performs the read form that lists the defined
				// contexts. A context performs the set form that defines it.
				if(info == null){
					mode = "read";
				} else{
					mode = "set";
				}
				// The register call precedes execute so the "+CGDCONT" reply is captured.
				ResponseProcessor.register("+CGDCONT");
				
				cmdCGDCONT.execute(mode,info,state);
				dataSent = true;
				break;
			}
		}
		if(!dataSent)
	        throw new TimeOutException("MMI_9012");
		while(m_nTimeOut > 0)
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if (!hasResponseCome)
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
			if (hasResponseCome)
			{
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			else
			{
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
				continue;
			}
		}
		if (!responseArrived)
		{
			// After a timeout the UT is returned to IDLE and the processor is marked timed out
			// before the exception is thrown.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		else
		{
			response = cmdCGDCONT.processResponse(receivedData);
			// Errors reported by the UT come back in the UTResponse error field, with a null
			// response.
			if (response.hasErrors())
				utResponse = new UTResponse(null, (String)response.getError());
			else
				utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}
}
