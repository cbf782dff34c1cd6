/*
 * Sets the terminal's pointing mode by sending one IPOINT command in set mode with the caller's
 * value and returning its parsed reply. processRequest does all the work inline: it waits for the
 * shared context to become idle, registers and sends the command, then polls for the reply. One
 * time budget covers both waits. Apart from the poll interval and remaining budget, which are kept
 * in fields, its state lives in locals of each call.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IPOINT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

/**
* This function class deals with the pointing mode value.
*/
public class NeraExitPointingModeFunctionHandler
    implements FunctionHandler {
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
* This function sets pointing mode value.
* @param info the index value for pointing mode.
* @return pointing mode value.
* @exception UTStateErrorException sends errors.
* @exception UTStateFatalException sends fatal errors.
* @exception TimeOutException sends time out errors if no response arrives in time.
* @exception ConnectionException sends connection errors.
*/
  public UTResponse processRequest(Object info) throws
      UTStateErrorException, UTStateFatalException, TimeOutException,
      ConnectionException {
        UTResponse utResponse = null;
        UTState state;
        IPOINT cmdIPOINT = null;
        boolean m_bDataSent = false;
        boolean m_bResponseArrived = false;
        String m_strReceivedData = " ";
        // The caller's info object is passed unchanged to the IPOINT command as the value to set.
        String m_strMode = "set";
        Response response = null;
        m_nSleepPeriod = interfaceManager.getInstance().getWaitPeriod();
        // The budget is looked up under the key IPOINT; for example, 2000 with a 500 wait permits
        // up to four busy polls before giving up with nothing sent.
        m_nTimeOut = interfaceManager.getInstance().getTimeOutPeriod("IPOINT");
        while (m_nTimeOut > 0) {
          state = UTContext.requestToSend();
          // Breaking here before the countdown means the remaining budget, always above zero,
          // carries into the reply loop.
          if (state.isIdle()) {
            ResponseProcessor.register("IPOINT");
            cmdIPOINT = new IPOINT();
            cmdIPOINT.execute(m_strMode,info,state);
            m_bDataSent = true;
            break;
          } else if (state.isBusy()) {
            try {
              Thread.sleep(m_nSleepPeriod);
            }
            catch (InterruptedException ie) {
            	m_logController.addLogMsg("event","error", ie.getMessage());
            }
          }
          // A sleeping, error or fatal state ends the request at once instead of using up the
          // budget.
          if (state.isAsleep()) {

            throw new UTStateErrorException("MMI_9010");
          }
          else if (state.isError()) {

            throw new UTStateErrorException("MMI_9010");
          }
          else if (state.isFatal()) {

            throw new UTStateFatalException("MMI_9011");
          }
          m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        }
        if (!m_bDataSent) {

          throw new TimeOutException("MMI_9012");
        }
        while (m_nTimeOut > 0) {
          boolean hasResponseCome = ResponseProcessor.hasResponseCome();
          // Sleeping only when no reply is waiting avoids delaying a reply that is already there;
          // an interrupted sleep is logged and the countdown still goes on.
          if (!hasResponseCome) {
            try {
              Thread.sleep(m_nSleepPeriod);
            }
            catch (InterruptedException ie) {
            	m_logController.addLogMsg("event","error", ie.getMessage());
            }
          }
          if (hasResponseCome) {
            m_strReceivedData = ResponseProcessor.getResponse();
            m_bResponseArrived = true;
            break;
          }
          m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        }
        // Before the timeout is thrown, the context is set back to IDLE and the processor is
        // flagged as timed out.
        if (!m_bResponseArrived) {
           UTContext.notify("IDLE");
           ResponseProcessor.responseTimedOut(true);
          throw new TimeOutException("MMI_9012");
        }
        response = cmdIPOINT.processResponse(m_strReceivedData);
        // The single reply is wrapped directly rather than in a list; an error reply yields a
        // UTResponse with only the error.
        if (response.hasErrors()) {
          utResponse = new UTResponse(null, response.getError());
        }
        else {
          utResponse = new UTResponse(response.getResponse(), null);
        }
return utResponse;
}

}
