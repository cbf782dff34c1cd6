/*
 * Executes a +CGTFT command as a read or a set and returns the UT's parsed reply. An idle UT is
 * awaited through UTContext, the reply prefix is registered with ResponseProcessor, and the
 * command is sent. ResponseProcessor is then polled for the reply. Both stages count down a single
 * budget loaded per command from InterfaceManager.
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

public class AddValueCGTFTFunctionHandler implements FunctionHandler {
  
  /**
   * Countdown for the current call, reset from the "CGTFT" timeout and reduced on every poll.
   */
  private int m_nTimeOut = 0;
  
  /**
   * Millisecond pause between polls, which is also the unit subtracted from m_nTimeOut.
   */
  private int m_nSleepPeriod = 0;

  /**
   * Input null reads; any other input sets. The method throws on an asleep, errored or fatal UT,
   * or with TimeOutException when the countdown ends.
   */
  public UTResponse processRequest(Object input)
    throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
    UTResponse outputPacket = null;
    CGTFT cmdCGTFT = new CGTFT();
    boolean dataSent = false;
    boolean responseArrived = false;
    String responseData = "";
    Response processedResponse = null;
    String commandType = "";
    
    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGTFT");
    
    // With a countdown of 2000 and a wait of 1000, a busy UT is checked twice, at 2000 and 1000,
    // before the loop stops.
    while(m_nTimeOut > 0) {
      UTState utState = UTContext.requestToSend();
      if (!utState.isIdle()) {
        
        if(utState.isBusy()) {
           try {
             Thread.sleep(m_nSleepPeriod);
           }catch (InterruptedException ie) {
             ie.printStackTrace();
           }
        }
        
        if(utState.isAsleep()) {
          throw new UTStateErrorException(
                                          "MMI_9020");
        }
        if(utState.isError()) {
          throw new UTStateErrorException(
                                          "MMI_9010");
        }
        if (utState.isFatal()) {
          throw new UTStateFatalException(
                                          "MMI_9011");
        }
        // One wait period is charged per non-idle pass. Non-busy states that are not thrown on
        // loop back without sleeping.
        m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        continue;
      }
      
      if (input == null) {
          commandType = "read";
      }else {
          commandType = "set";
      }
      // The prefix is registered first, then execute runs with the idle state from requestToSend.
      ResponseProcessor.register("+CGTFT");
      cmdCGTFT.execute(commandType, input, utState);
      dataSent = true;
      break;
    }
    
    // The countdown expired before the UT was idle.
    if (!dataSent) {
      throw new TimeOutException("MMI_9012");
    }
    // The reply wait continues the same countdown: 2000 minus one busy poll of 1000 leaves one
    // reply poll.
    while(m_nTimeOut > 0) {
      boolean responseCome = ResponseProcessor.hasResponseCome();
      if (!responseCome) {
        try {
          Thread.sleep(m_nSleepPeriod);
        }catch (InterruptedException ie) {
          ie.printStackTrace();
        }
      }
      if (responseCome) {
        responseData = ResponseProcessor.getResponse();
        responseArrived = true;
        break;
      }
      m_nTimeOut = m_nTimeOut - m_nSleepPeriod;           
    }
    
    // On no reply, the UT state goes back to IDLE and ResponseProcessor is marked timed out, then
    // TimeOutException is thrown.
    if(!responseArrived) {
      UTContext.notify("IDLE");
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }
    
    processedResponse = cmdCGTFT.processResponse(responseData);
    // The result or the String error goes into UTResponse, chosen by hasErrors.
    if (processedResponse.hasErrors()) {
      outputPacket = new UTResponse(null, (String)processedResponse.getError());
    }else {
          outputPacket = new UTResponse(processedResponse.getResponse(),null);
    } 
    return outputPacket;
  }
}
