/*
 * Sends one CGTFT AT command to the unit and returns its parsed reply as a UTResponse.
 * processRequest waits for UTContext to report an idle unit, registers +CGTFT with
 * ResponseProcessor, and executes the command in read mode for a null argument and in set mode
 * otherwise. It then polls ResponseProcessor for the reply and parses it with
 * CGTFT.processResponse. One timeout counter from InterfaceManager covers both the wait to send
 * and the wait for the reply.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGTFT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTCGTFTFunctionHandler implements FunctionHandler {

  /**
   * Both fields are overwritten at the start of each call and are reduced by both polling loops.
   */
  private int m_nTimeOut = 0;
  private int m_nSleepPeriod = 0;

  public TTCGTFTFunctionHandler() {
  }

  public UTResponse processRequest (Object info) throws
          UTStateErrorException, UTStateFatalException, TimeOutException,
          ConnectionException {

    UTResponse utResponse = null;

    CGTFT cmdCGTFT = new CGTFT();

    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;
    String mode = "";

    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGTFT");

    while (m_nTimeOut > 0) {
      UTState state = UTContext.requestToSend();

      // Only an idle state lets the command go out, and the prefix is registered before execute so
      // the reply can be matched.
      if (state.isIdle()) {
        if (info == null) {
          mode = "read";
        }
        else {
          mode = "set";
        }
        ResponseProcessor.register("+CGTFT");
        cmdCGTFT.execute(mode, info, state);
        dataSent = true;
        break;
      }

      // Sleeping happens only for a busy state; the asleep, error and fatal states below throw
      // without sleeping.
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

    if (!dataSent) {
      //throw new exception
      throw new TimeOutException("MMI_9012");
    }

    // The reply loop uses whatever budget remains after sending; a reply found on the first check
    // costs nothing.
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

    // Without a reply, the unit is set back to IDLE in UTContext and the timeout is recorded in
    // ResponseProcessor before the exception is thrown.
    if (!responseArrived) {
      UTContext.notify("IDLE");

      //register that the response timed out
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }

    //process the incoming data
    response = cmdCGTFT.processResponse(receivedData);
    // If the parse reports errors, only the error text is returned; otherwise only the parsed
    // response is returned.
    if (response.hasErrors()) {
      utResponse = new UTResponse(null, (String)response.getError());
    }
    else {
      utResponse = new UTResponse(response.getResponse(), null);
    }

    return utResponse;
  }
}
