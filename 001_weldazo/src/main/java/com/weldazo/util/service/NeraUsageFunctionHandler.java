package com.weldazo.util.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IMETER;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 *  This class is responsible for sending the IMETER command to the UT
 * for Nera terminals and returning its response.
 */
public class NeraUsageFunctionHandler implements FunctionHandler {
	/**
	 * The timeout budget is read per request, while the sleep period is read once when the handler
	 * is built.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nTimeOut = 0; // Period of time in which a command must be
  // processed

  private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	// Interval in between which the method blocks itself
	/**
   * This method checks for the status of UT and then sends the data to UT.
   * Waits for the response from UT.
   * It throws TimeOutException if timeout period expires.
   * If UT is in fatal state, then fatal state is thrown
   * If UT is in any error state, then error message is thrown.
   */
	public UTResponse processRequest(Object info) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;
    IMETER cmdIMETER= new IMETER();

		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
	System.out.println("^^^^^^^^^^^^ in nera function handler");	
		// Keep on checking the UTState until utContext is IDLE
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IMETER");
		// The same budget covers waiting for IDLE and waiting for the reply, so time spent here
		// shortens the reply wait.
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			if (!state.isIdle()) {
				if (state.isBusy()) {
					try {
						// After an interrupt the loop goes on and still subtracts a full sleep
						// period.
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				// A state that is neither idle, busy, asleep, error nor fatal falls through
				// without sleeping but is still charged a sleep period.
				if (state.isAsleep()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}

				m_nTimeOut -= m_nSleepPeriod;
			} else {
				// UT context is IDLE..Now send the data to UT if UT is IDLE.
				if (info != null) {
					// A non-null argument makes this a set command; with null the mode stays
					// empty.
					mode = "set";
				}
				// The reply tag is registered before the command goes out so a fast reply is not
				// missed.
				ResponseProcessor.register("_IMETER");
				cmdIMETER.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}

		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}

		// If data has been sent to UT Successfully ,wait for the response
		// within the remaining timeout period
		while (m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if (!hasResponseCome) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}

			// A zero or negative sleep period keeps the budget from dropping, so this loop waits
			// until a reply comes.
			m_nTimeOut -= m_nSleepPeriod;
		}

		// If response has not arrived even after the timeperiod, make the state
    // IDLE and throw a timeout
		if (!responseArrived) {
			UTContext.notify("IDLE");
			// The UT is returned to IDLE and the late reply flagged so the next request is not
			// blocked by it.
			ResponseProcessor.responseTimedOut(true);

			throw new TimeOutException("MMI_9012");
		}
		response = cmdIMETER.processResponse(receivedData);

		// check for any errors
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String) response.getError());
		} else {
      utResponse = new UTResponse(response.getResponse(), null);
    }

		return utResponse;
	}
}
