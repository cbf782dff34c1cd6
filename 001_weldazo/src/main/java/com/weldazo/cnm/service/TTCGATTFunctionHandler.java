/*
 * Sends one CGATT AT command to the unit and waits for its reply, turning the outcome into a
 * UTResponse. processRequest first polls UTContext until the unit is idle, registers the +CGATT
 * prefix with ResponseProcessor and executes the command. It then polls ResponseProcessor until a
 * reply is ready and hands that reply to CGATT.processResponse. Both polling loops draw on one
 * timeout budget read from InterfaceManager, so time spent waiting to send shortens the wait for
 * the reply.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGATT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTCGATTFunctionHandler implements FunctionHandler {

  /**
   * Remaining time budget and poll interval; both are reloaded from InterfaceManager at the start
   * of every processRequest call, so values left over from an earlier call have no effect.
   */
  private int m_nTimeOut = 0;
  private int m_nSleepPeriod = 0;

  public TTCGATTFunctionHandler() {
  }

  public UTResponse processRequest (Object info) throws
          UTStateErrorException, UTStateFatalException, TimeOutException,
          ConnectionException, BusinessException {

    UTResponse utResponse = null;

    CGATT cmdCGATT = new CGATT();

    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;
    String mode = "";

    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGATT");

    // A configured timeout of zero or less skips this loop and the reply loop, so the call ends at
    // once with a TimeOutException.
    while (m_nTimeOut > 0) {
      UTState state = UTContext.requestToSend();

      if (state.isIdle()) {
        // A null argument queries the current setting, while any other value is passed to execute
        // as the data to set.
        if (info == null) {
          mode = "read";
        }
        else {
          mode = "set";
        }
        ResponseProcessor.register("+CGATT");
        cmdCGATT.execute(mode, info, state);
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

      // Only rounds that did not send reach this line; for example, a budget of 3000 with a wait
      // of 500 that sees two busy states leaves 2000 for the reply loop.
      m_nTimeOut -= m_nSleepPeriod;
    }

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

    if (!responseArrived) {
      UTContext.notify("IDLE");

      //register that the response timed out
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }

    //process the incoming data
    response = cmdCGATT.processResponse(receivedData);
    if (response.hasErrors()) {
      utResponse = new UTResponse(null, (String)response.getError());
    }
    else {
      utResponse = new UTResponse(response.getResponse(), null);
    }

    return utResponse;
  }
}
