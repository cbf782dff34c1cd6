/*
 * Runs one CGEQMIN AT command against the unit and wraps the parsed reply in a UTResponse.
 * processRequest first waits for UTContext to report an idle unit, registers +CGEQMIN with
 * ResponseProcessor and executes the command, choosing read mode when the argument is null and set
 * mode otherwise. It then polls for the reply and parses it. The timeout taken from
 * InterfaceManager is one shared countdown for both the sending and the reply phase.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGEQMIN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTCGEQMINFunctionHandler implements FunctionHandler {

  private int m_nTimeOut = 0;
  private int m_nSleepPeriod = 0;

  public TTCGEQMINFunctionHandler() {
  }

  public UTResponse processRequest (Object info) throws
          UTStateErrorException, UTStateFatalException, TimeOutException,
          ConnectionException {

    UTResponse utResponse = null;

    CGEQMIN cmdCGEQREQ = new CGEQMIN();

    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;
    String mode = "";

    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGEQMIN");

    // A timeout of zero or less means neither loop runs, and the call fails with a
    // TimeOutException without contacting the unit.
    while (m_nTimeOut > 0) {
      UTState state = UTContext.requestToSend();

      if (state.isIdle()) {
        if (info == null) {
          mode = "read";
        }
        else {
          mode = "set";
        }
        ResponseProcessor.register("+CGEQMIN");
        cmdCGEQREQ.execute(mode, info, state);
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
      // The asleep, error and fatal states end the call at once; any state that is none of those
      // and not busy falls through to the decrement without sleeping.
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

    if (!dataSent) {
      //throw new exception
      throw new TimeOutException("MMI_9012");
    }

    // The reply loop continues with whatever budget the send loop left rather than starting a new
    // one.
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

    // On a reply timeout the unit is reported back to IDLE and ResponseProcessor is told the reply
    // timed out, and only then is the exception thrown.
    if (!responseArrived) {
      UTContext.notify("IDLE");

      //register that the response timed out
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }

    //process the incoming data
    response = cmdCGEQREQ.processResponse(receivedData);
    // A parse with errors yields a UTResponse holding only the error text; otherwise it holds only
    // the parsed response.
    if (response.hasErrors()) {
      utResponse = new UTResponse(null, (String)response.getError());
    }
    else {
      utResponse = new UTResponse(response.getResponse(), null);
    }

    return utResponse;
  }
}
