package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ISLEEP;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Handles the ISLEEP command: waits for the UT to become free, sends it, then polls for the reply.
 * One timeout budget covers both waiting phases, so time spent waiting for the idle state leaves
 * less time for the reply.
 */
public class TTSleepModeConfigurationFunctionHandler implements FunctionHandler
{
	/**
	 * To send the command throught the state object
	 *
	 * @param info
	 *
	 * @return
	 *
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException,
		ConnectionException
	{
		/** To store the time out value set */
		int m_nTimeOut = 0;

		/** To store the wait period set */
		int m_nSleepPeriod = 0;

		/** To set the status of the configuration */
		UTResponse utResponse = null;

		/** To process the request*/
		ISLEEP cmdISLEEP = new ISLEEP();

		/** To set the status of sending the data */
		boolean dataSent = false;

		/** To set the arrival of a response */
		boolean responseArrived = false;

		/** To store the String response */
		String receivedData = "";


		/** To store the parsed object */
		Response response = null;


		/** To store the state of the command */
		UTState state = null;

		/** The mode, read or set */
		String mode = "";

		/**
		 * To store the instance of InterfaceManager
		 */
		InterfaceManager interfaceManager = null;			

		//Getting the wait period value from the interface manager
		interfaceManager = InterfaceManager.getInstance();
		// The wait period is both the sleep between polls and the amount taken off the timeout on
		// each pass. If it is zero, the loops below never run down the timeout.
		m_nSleepPeriod = interfaceManager.getWaitPeriod();

		//Getting the timeout period
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ISLEEP");

		// Each pass takes one wait period off the budget. With a timeout of 3000 and a wait of 500
		// there are at most six passes.
		while (m_nTimeOut > 0)
		{
			//Get the current state of the UT Context
			state = UTContext.requestToSend(); //Request to send exclusive

			// requestToSend returns the state as it was before the call. Idle here means this call
			// has already switched the context to BUSY, so the command must be sent now.
			if (state.isIdle())
			{

				//The input is specified by the process request , the mode is given.

				if (info == null)
				{
					// A null info reads the current setting; any other value is passed on to set
					// it.
					mode = "read";
				}
				else
				{
					mode = "set";
				}

				//Sending the data to the UTContext
				ResponseProcessor.register("_ISLEEP");

				// The response processor is registered before execute, so a reply that comes back
				// quickly still finds a listener.
				cmdISLEEP.execute(mode, info, state);

				// Only this flag tells the timeout below apart from a send.
				dataSent = true;
				break;
			}
			else if (state.isBusy()) //Sleep for the wait period if busy
			{
				try
				{
					// An interrupt is printed and then ignored, so the poll goes on and the budget
					// is still reduced.
					Thread.sleep(m_nSleepPeriod);
				}
				catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}

			// if asleep throw UTStateErrorException
			if (state.isAsleep())
			{
				throw new UTStateErrorException("MMI_9010");
			}

			//If in an error state,throw UTStateErrorException
			if (state.isError())
			{
				throw new UTStateErrorException("MMI_9010");
			}

			//If in a fatal state, throw UTStateFatalException
			if (state.isFatal())
			{
				throw new UTStateFatalException("MMI_9011");
			}

			// decrease the timeout
			m_nTimeOut -= m_nSleepPeriod;
		}

		//If the data was not sent for the timeout value, throw a time out exception
		if (!dataSent)
		{
			// The command was never sent, so the context was never switched to BUSY by this call
			// and nothing has to be reset.
			throw new TimeOutException("MMI_9013");
		}

		//If command sent, get the response from the response processor
		while (m_nTimeOut > 0)
		{
			// The reply wait uses whatever budget the send phase left over.
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			if (!hasResponseCome)
			{
				try
				{
					Thread.sleep(m_nSleepPeriod);
				}
				catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}

			// When a reply has come there was no sleep on this pass.
			if (hasResponseCome) //A response has arrived
			{
				//Process the response
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}

			//Subtract the wait period from the time out value
			m_nTimeOut -= m_nSleepPeriod;
		}

		// The context is forced back to IDLE and the processor is told about the timeout,
		// otherwise later requests would keep seeing BUSY.
		if (!responseArrived)
		{
			//When a time out occurs, set the status of state as idle
			//Notify the UT Context to change the UTstate accordingly
			UTContext.notify("IDLE");

			ResponseProcessor.responseTimedOut(true);

			//If the response period is over, throw an exception
			throw new TimeOutException("MMI_9012"); //Abort the transaction
		}

		//Parse the response - return parsed response
		response = cmdISLEEP.processResponse(receivedData);

		// The error is cast to String, so a non-String error causes a ClassCastException.
		if (response.hasErrors()) //error exists
		{
			utResponse = new UTResponse(null, (String) response.getError());
		}
		else //no error
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	} //End of the process request
}
