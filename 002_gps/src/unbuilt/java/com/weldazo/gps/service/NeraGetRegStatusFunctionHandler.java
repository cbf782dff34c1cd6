/*
 * Reads the registration status by sending the CREG command in read mode and returning its parsed
 * reply. processRequest works alone and inline: it polls the shared context until it is idle,
 * sends the command, then polls for the reply. One time budget covers both waits. Only the poll
 * interval and remaining budget are fields; the command object, flags and reply text are locals of
 * each call.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CREG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

/**This class provides the retrieval
 * of registration status.*/

public class NeraGetRegStatusFunctionHandler implements FunctionHandler{
    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    private int m_nSleepPeriod = 0;
    private int m_nTimeOut = 0;

    private static LogController m_logController = getLogger();

	private static LogController getLogger() {
	    LogController logCont = null;
	    logCont = LogController.getLogController();
	    return logCont;
	}

	/**
      * This returns the registration status.
      * @param info the registration status as fetched
      *         from the device.
      * @return response the response of type UTResponse.
      * @exception UTStateErrorException sends errors.
      * @exception UTStateFatalException sends fatal errors.
      * @exception TimeOutException sends time out errors if no response arrives in time.
      * @exception ConnectionException sends connection errors.
      */

    public UTResponse processRequest(Object info) throws
    UTStateErrorException,
    UTStateFatalException,
    TimeOutException,
    ConnectionException{
        UTResponse utResponse = null;
        // One command object per call both sends the request and later parses its reply.
        CREG cmdCREG = new CREG();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData="";
        Response response = null;
        String mode ="";
        m_nSleepPeriod = interfaceManager.getInstance().getWaitPeriod();
                // The budget is looked up under CREG, while the reply is registered under +CREG
                // below.
                m_nTimeOut = interfaceManager.getInstance().getTimeOutPeriod("CREG");
                while (m_nTimeOut > 0) {
                  UTState state = UTContext.requestToSend();
                  // The branches are the reverse of the other handlers: non-idle states are
                  // handled first, and the send sits in the else branch.
                  if (!state.isIdle()) {
                     if (state.isBusy()) {
                       try {
                         Thread.sleep(m_nSleepPeriod);
                       }
                       catch (InterruptedException ie) {
                           m_logController.addLogMsg("event","error", ie.getMessage());
                       }
                     }
                     // These checks also run after a busy sleep; a sleeping, error or fatal state
                     // ends the request at once.
                     if (state.isAsleep()) {
                        throw new UTStateErrorException("MMI_9010");
                      }
                      else if (state.isError()) {
                        throw new UTStateErrorException("MMI_9010");
                      }
                      else if (state.isFatal()) {
                        throw new UTStateFatalException("MMI_9011");
                      }
                      // Example: a budget of 3000 with a wait of 500 and the context busy three
                      // times leaves 1500 after the send, which allows three reply polls.
                      m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
                    }
                    else {
                      mode = "read";
                      ResponseProcessor.register("+CREG");
                      cmdCREG.execute(mode, info, state);
                      dataSent = true;
                      break;
                    }
                  }
                  // Getting here without a send means the budget ran out before the context became
                  // idle.
                  if (!dataSent) {
                    throw new TimeOutException("MMI_9012");
                  }
                  while (m_nTimeOut > 0) {
                    boolean hasResponseCome = ResponseProcessor.hasResponseCome();
                    // The sleep is skipped when a reply is already waiting; an interrupted sleep
                    // is logged and the countdown still goes on.
                    if (!hasResponseCome) {
                      try {
                        Thread.sleep(m_nSleepPeriod);
                      }
                      catch (InterruptedException ie) {
                    	  m_logController.addLogMsg("event","error", ie.getMessage());
                      }
                    }
                    if (hasResponseCome) {
                      receivedData = ResponseProcessor.getResponse();
                      responseArrived = true;
                      break;
                    }
                    m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
                  }
                  // On a missed reply the context is set back to IDLE and the processor is flagged
                  // as timed out before the exception is thrown.
                  if (!responseArrived) {
                     UTContext.notify("IDLE");
                     ResponseProcessor.responseTimedOut(true);
                    throw new TimeOutException("MMI_9012");
                  }
                  response = cmdCREG.processResponse(receivedData);
                  // An error reply gives a UTResponse with only the error, cast to String;
                  // otherwise the parsed reply itself is the payload, not a list.
                  if (response.hasErrors()) {
                          utResponse = new UTResponse(null, (String)response.getError());
                         }
                         else {
                          utResponse = new UTResponse(response.getResponse(), null);
                         }
                  return utResponse;
                }
}
