/*
 * Issues a single CGDSCONT AT command to the unit and converts the reply into a UTResponse.
 * processRequest polls UTContext until the unit is idle, registers +CGDSCONT with
 * ResponseProcessor, and executes the command in read mode for a null argument or in set mode
 * otherwise. It then polls ResponseProcessor for the reply and parses it with
 * CGDSCONT.processResponse. A single countdown from InterfaceManager bounds both waits together.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGDSCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTCGDSCONTFunctionHandler implements FunctionHandler {

  private int m_nTimeOut = 0;
  private int m_nSleepPeriod = 0;

  public TTCGDSCONTFunctionHandler() {
  }

  public UTResponse processRequest (Object info) throws
          UTStateErrorException, UTStateFatalException, TimeOutException,
          ConnectionException {

    UTResponse utResponse = null;

    CGDSCONT cmdCGDSCONT = new CGDSCONT();

    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;
    String mode = "";

    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGDSCONT");

    // Each pass asks UTContext for a fresh state; an idle state on the first pass sends
    // immediately without using any of the budget.
    while (m_nTimeOut > 0) {
      UTState state = UTContext.requestToSend();

      if (state.isIdle()) {
        if (info == null) {
          mode = "read";
        }
        else {
          mode = "set";
        }
        ResponseProcessor.register("+CGDSCONT");
        cmdCGDSCONT.execute(mode, info, state);
        dataSent = true;
        break;
      }

      // A busy unit costs one sleep per pass; an interrupted sleep is only printed, and the pass
      // still subtracts the full wait period.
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

    // Running out of budget while the unit stays busy ends here, before any reply polling starts.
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
      // The reply is taken on the same pass that finds it ready, so that pass neither sleeps nor
      // reduces the counter.
      if (hasResponseCome) {
        receivedData = ResponseProcessor.getResponse();
        responseArrived = true;
        break;
      }

      m_nTimeOut -= m_nSleepPeriod;
    }

    if (!responseArrived) {
      UTContext.notify("IDLE");

      //register that the response timed out
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }

    //process the incoming data
    response = cmdCGDSCONT.processResponse(receivedData);
    // Exactly one side of the UTResponse is filled: the error text cast to String when the parse
    // reports errors, and otherwise the parsed response, with the other side null.
    if (response.hasErrors()) {
      utResponse = new UTResponse(null, (String)response.getError());
    }
    else {
      utResponse = new UTResponse(response.getResponse(), null);
    }

    return utResponse;
  }
}
