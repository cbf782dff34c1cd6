package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGMI;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Handler for sending AT Command to MMI application client
 * for CGMI Service
 * 
 */
public class NeutralCGMIFunctionHandler implements FunctionHandler {

	/* Interface Manager instance used for extracting default value */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	/* TimeOut Period for which the interface should wait */
	private int m_nTimeOut = 0;

	/* SleepPeriod for which the interface should wait */
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

	/**
	 * This method generates the AT Command for particular network operation and
	 * sends it to the interface.
	 * 
	 * @param info
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		// Returned only after a response has been received and parsed; every failure path throws
		// instead of returning null.
		UTResponse utResponse = null; // The response bean to be returned

		/* The CGMI command instance is created */
		CGMI cmdCGMI = new CGMI();

		boolean dataSent = false; // Flag which identifies if data is sent

		boolean responseArrived = false; // Flag which identifies if response is
											// arrived

		String receivedData = ""; // Response from the interface

		Response response = null;

		/* The string which determines the mode for the current operation */
		String mode = "";

		// The same budget covers both the send loop and the response loop, so time spent waiting
		// for an idle state shortens the wait for a reply. For example, a budget of 1000 with a
		// sleep period of 100 allows ten polls in total across both loops.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGMI");

		/*
		 * The sending process is looped with a time out period. The interface
		 * tries to execute the AT Command again and again.
		 */
		while (m_nTimeOut > 0) {

			/* The interface state is got using UTContext */
			UTState state = UTContext.requestToSend();

			/*
			 * The statement checks the state of the interface
			 */
			if (state.isIdle()) {

				/*
				 * Without command information the command is executed
				 * in exec mode
				 */
				if (info == null) {
					mode = "exec";
				}
				// The registration happens before execute so that a reply arriving straight after
				// the send is already expected.
				ResponseProcessor.register("+CGMI");

				cmdCGMI.execute(mode, info, state); // the command is executed

				dataSent = true; // the data is sent

				break; // Comes out of the loop as data is sent

			} else {
				// A busy state sleeps and then falls through to the decrement; a state that is
				// none of busy, asleep, error or fatal skips the sleep but still uses up one sleep
				// period of budget.
				if (state.isBusy()) {
					// interface is busy, so it waits for some specified time
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						// An interrupt is swallowed here, so the loop goes on and the interrupted
						// status of the thread is left cleared.
						ie.printStackTrace();
					}
				}

				if (state.isAsleep()) {

					/* System throws exception for sleeping state */
					throw new UTStateErrorException("MMI_9010");
				}

				if (state.isError()) {

					/* System throws exception for error state */
					throw new UTStateErrorException("MMI_9010");
				}

				if (state.isFatal()) {

					/* System throws exception for fatal state */
					throw new UTStateFatalException("MMI_9011");
				}

				/* time out period is decremented */
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}

		/* If data is not sent, then system throws Time Out Exception */
		if (!dataSent) {
			// The loop only ends without sending once the budget reaches zero or below, which
			// includes a budget that starts at zero or below.
			throw new TimeOutException("MMI_9012");
		}

		/* After data is sent, the interface waits for a response from client */
		while (m_nTimeOut > 0) {
			/*
			 * ResponseProcessor is checked for any incoming response from
			 * interface
			 */
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			// The check is made once per pass, so a reply that arrives during the sleep is seen on
			// the next pass, provided budget is still left.
			if (!hasResponseCome) {
				try {
					/*
					 * interface waits for a response for some period from the
					 * client
					 */
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if (hasResponseCome) {
				/* If response comes, it is get from the ResponseProcessor */
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			/*
			 * The time out period is decremented by the period for which the
			 * interface waits every time
			 */
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}

		/*
		 * If response is not arrived, then Timed Out Exception is thrown
		 */
		if (!responseArrived) {

			// The state is reset before throwing so that the next request does not find the
			// interface stuck waiting for this reply.
			UTContext.notify("IDLE"); // Notify the UTContext and get changed to
										// Idle state

			ResponseProcessor.responseTimedOut(true); // The response flag is
														// set

			throw new TimeOutException("MMI_9012"); // Time Out Exception is
													// thrown
		}

		/* The response processor for corresponding command is called */
		response = cmdCGMI.processResponse(receivedData);

		/* The response bean is formed corresponding to error or success */
		if (response.hasErrors()) {
			// The error object is cast to String, so an error of any other type fails here with a
			// ClassCastException.
			utResponse = new UTResponse(null, (String) response.getError());
		} else {
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
