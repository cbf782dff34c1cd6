/*
 * Sends one CGDCONT AT command and returns its parsed reply as a UTResponse. processRequest waits
 * for UTContext to report an idle unit, registers the +CGDCONT prefix with ResponseProcessor,
 * executes the command, and then polls ResponseProcessor for the reply before passing it to
 * CGDCONT.processResponse. The send wait and the reply wait consume the same timeout counter, so a
 * long busy period leaves less time for the answer to arrive.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGDCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTCGDCONTFunctionHandler implements FunctionHandler {

  private int m_nTimeOut = 0;
  private int m_nSleepPeriod = 0;

  public TTCGDCONTFunctionHandler() {
  }

  public UTResponse processRequest (Object info) throws
          UTStateErrorException, UTStateFatalException, TimeOutException,
          ConnectionException {

    UTResponse utResponse = null;

    CGDCONT cmdCGDCONT = new CGDCONT();

    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;
    String mode = "";

    // The poll interval applies to both loops; the CGDCONT entry sets the total budget the two
    // loops share.
    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGDCONT");

    while (m_nTimeOut > 0) {
      UTState state = UTContext.requestToSend();

      if (state.isIdle()) {
        if (info == null) {
          mode = "read";
        }
        else {
          mode = "set";
        }
        // The prefix is registered before execute runs, so it is already in place by the time a
        // reply could come back.
        ResponseProcessor.register("+CGDCONT");
        cmdCGDCONT.execute(mode, info, state);
        dataSent = true;
        break;
      }

      if (state.isBusy()) {
        try {
          Thread.sleep(m_nSleepPeriod);
        }
        catch(InterruptedException ie) {
          ie.printStackTrace();
        }
      }
      if (state.isAsleep()) {
        //throw exception
        throw new UTStateErrorException("MMI_9020");
      }
      if (state.isError()) {
        //throw exception
        throw new UTStateErrorException("MMI_9010");
      }
      if (state.isFatal()) {
        //throw exception
        throw new UTStateFatalException("MMI_9011");
      }

      m_nTimeOut -= m_nSleepPeriod;
    }

    // This is reached when the budget ran out without an idle state; the unit-state exceptions
    // inside the loop end the call earlier than this.
    if (!dataSent) {
      //throw new exception
      throw new TimeOutException("MMI_9012");
    }

    while (m_nTimeOut > 0) {
      boolean hasResponseCome = ResponseProcessor.hasResponseCome();
      if (!hasResponseCome) {
        try {
          Thread.sleep(m_nSleepPeriod);
        }
        catch(InterruptedException ie) {
          ie.printStackTrace();
        }
      }
      if (hasResponseCome) {
        receivedData = ResponseProcessor.getResponse();
        responseArrived = true;
        break;
      }

      m_nTimeOut -= m_nSleepPeriod;
    }

    // Only this response-timeout path reports IDLE to UTContext and flags the timeout in
    // ResponseProcessor; the exceptions thrown in the send loop do neither.
    if (!responseArrived) {
      UTContext.notify("IDLE");

      //register that the response timed out
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }

    //process the incoming data
    response = cmdCGDCONT.processResponse(receivedData);
    if (response.hasErrors()) {
      utResponse = new UTResponse(null, (String)response.getError());
    }
    else {
      utResponse = new UTResponse(response.getResponse(), null);
    }

    return utResponse;
  }
}
