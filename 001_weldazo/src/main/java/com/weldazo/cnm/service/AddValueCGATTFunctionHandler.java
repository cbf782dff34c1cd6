/*
 * Sends a +CGATT command to the UT and returns its parsed reply, polling in two phases that share
 * one time budget. The first phase waits through UTContext until the UT is idle, then registers
 * the reply prefix and executes the command; the second polls ResponseProcessor until a reply
 * arrives. The raw reply is parsed by the CGATT object and wrapped in a UTResponse.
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

public class AddValueCGATTFunctionHandler implements FunctionHandler {
  
  /**
   * Remaining wait budget, reloaded for "CGATT" at the start of each call and reduced by
   * m_nSleepPeriod on every poll in both phases.
   */
  private int m_nTimeOut = 0;
  
  /**
   * Pause between polls, passed to Thread.sleep and so in milliseconds; it is also the amount
   * taken from m_nTimeOut per poll.
   */
  private int m_nSleepPeriod = 0;

  /**
   * A null input selects "read" and any other input selects "set". The method throws when the UT
   * is asleep, errored or fatal, or when either phase runs out of budget.
   */
  public UTResponse processRequest(Object input) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
    UTResponse outputPacket = null;
    CGATT cmdCGATT = new CGATT();
    boolean dataSent = false;
    boolean responseArrived = false;
    String responseData = "";
    Response processedResponse = null;
    String commandType = "";
    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGATT");
    
    // With a timeout of 3000 and a wait of 500, a UT that stays busy is polled six times (3000,
    // 2500, ... 500), and then TimeOutException is thrown.
    while (m_nTimeOut > 0) {
      UTState utState = UTContext.requestToSend();
      if (!utState.isIdle()) {
        
        if (utState.isBusy()) {
          try {
            Thread.sleep(m_nSleepPeriod);
          } catch (InterruptedException ie) {
            ie.printStackTrace();
          }  
        }  
        
        if (utState.isAsleep()) {
          throw new UTStateErrorException(
                                          "MMI_9020");
        }
        
        if (utState.isError()) {
          throw new UTStateErrorException(
                                          "MMI_9010");
        }
        
        if (utState.isFatal()) {
          throw new UTStateFatalException(
                                          "MMI_9011");
        }        
        // Budget is spent on every non-idle poll. A state that is none of busy, asleep, error or
        // fatal retries at once, without sleeping.
        m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        continue;
      }
      
      if (input == null) {
        commandType = "read";
      }else {
        commandType = "set";
      }
      // The reply prefix is registered before execute sends the command, and the state returned by
      // requestToSend is handed to execute.
      ResponseProcessor.register("+CGATT");
      cmdCGATT.execute(commandType, input, utState);
      dataSent = true;
      break;
    }
    
    // This is reached only when the budget ran out before the UT became idle.
    if(!dataSent) {
      throw new TimeOutException("MMI_9012");
    }
    // This phase reuses whatever budget the first one left. If two busy polls spent 1000 of 3000,
    // the reply gets four more polls of 500.
    while (m_nTimeOut > 0) {
      boolean responseCome = ResponseProcessor.hasResponseCome();
      if (!responseCome) {
        try {
          Thread.sleep(m_nSleepPeriod);
        } catch (InterruptedException ie) {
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
    
    // On a missed reply, the UT state is set back to IDLE and ResponseProcessor is told that the
    // wait timed out before the exception is thrown.
    if (!responseArrived) {
      UTContext.notify("IDLE");
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }
    
    processedResponse = cmdCGATT.processResponse(responseData);
    // UTResponse holds either the parsed result with a null error, or a null result with the error
    // cast to String.
    if (processedResponse.hasErrors()) {
      outputPacket = new UTResponse(null, (String)processedResponse.getError());
    }else {
      outputPacket = new UTResponse(processedResponse.getResponse(), null);
    } 
    return outputPacket;
  }
}
