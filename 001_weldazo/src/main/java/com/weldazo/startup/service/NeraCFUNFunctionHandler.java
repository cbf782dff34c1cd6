package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CFUN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * The Class NeraCFUNFunctionHandler is the function handler for the AT+CFUN command.
 * 
 */
public class NeraCFUNFunctionHandler implements FunctionHandler {

	/**
	 * Instance of InterfaceManager
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	/** Timeout */
	private int m_nTimeOut = 0;

	/** SleepPeriod */
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

	/**
	 * This method is responsible for executing the Command, waiting for response
	 * or Time out. 
	 * 
	 * @param info The Object containing the parameters of CFUN command request.
	 * @return The UTResponse object
	 * @throws TimeOutException TimeOutException
	 */
	public UTResponse processRequest(Object info)
		throws UTStateErrorException,
			UTStateFatalException,
			TimeOutException,
			ConnectionException {

		UTResponse utResponse = null;

		CFUN cmdCFUN = new CFUN();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		//The mode of execution.
		//its value will be "set" when info is given and empty otherwise.
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CFUN");
		//Check if request can be sent immediately and send.
		while (m_nTimeOut > 0) {

			// Polled on every pass; only an idle state lets the command go out, and any other
			// state either waits or throws.
			UTState state = UTContext.requestToSend();

			//if UT state is not IDLE then wait for some time and decrease the remaining time.
			if (!state.isIdle()) {
				
				// Only a busy state sleeps here; a state that is none of busy, asleep, error or
				// fatal costs budget without sleeping.
				if (state.isBusy()) {
					
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

				if (state.isAsleep()) {
					
					// Asleep and error both map to the same recoverable code.
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isError()) {
					
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isFatal()) {

					throw new UTStateFatalException("MMI_9011");
				}
				
				// The wait is charged to the shared budget, so the response loop gets what is
				// left. For example, 4000 ms less three waits of 500 ms leaves 2500 ms.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;

			}
			//If UT State is idle, then send the command to UT.
			else
			{				
				// Mode is "set" when info is given and empty otherwise.
				if (info != null) {
					mode = "set";
				}
				
				// The key is registered without a leading "+", unlike "+CBC"; registration happens
				// before execute so an early reply is not missed.
				ResponseProcessor.register("CFUN");

				cmdCFUN.execute(mode, info, state);

				dataSent = true;
				break;
			}
		} //end of while

		//Exception Handling
		if (!dataSent) 
		{
			// Reached when the unit never became idle within the budget, or when the timeout was
			// zero or negative.
			throw new TimeOutException("MMI_9012");
		}

		//Wait for the response to come.
		while(m_nTimeOut > 0) 
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			
			//if response not came yet, then sleep for another time period.
			if (!hasResponseCome) 
			{
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}

			//if response has come, then stop the timer and come out of the loop.
			if (hasResponseCome) 
			{			 
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			// The budget is reduced only when no reply was seen.
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}

		//Exception Handling
		if (!responseArrived)
		{

			// On timeout the unit is put back to idle and the processor is flagged, so later
			// requests are not blocked.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		//Process Response
		response = cmdCFUN.processResponse(receivedData);

		// Errors in the reply come back inside the UTResponse rather than as an exception.
		if (response.hasErrors()) 
		{
			utResponse = new UTResponse(null, (String) response.getError());
		} 
		else 
		{
			utResponse = new UTResponse(response.getResponse(), null);			
		}
		
		return utResponse;
	}

}
