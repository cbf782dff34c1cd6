/*
 * Sends a +CGEQREQ read or set to the UT and returns the reply as a UTResponse. The code first
 * polls UTContext until the UT is idle, then registers the reply prefix and executes the command.
 * It then polls ResponseProcessor for the reply. Both waits share one budget that is taken from
 * InterfaceManager for this command.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGEQREQ;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class AddValueCGEQREQFunctionHandler implements FunctionHandler {
  
  /**
   * Remaining budget for this call. It is reset from the "CGEQREQ" timeout and reduced per poll in
   * both loops.
   */
  private int m_nTimeOut = 0;
  
  /**
   * Sleep between polls in milliseconds; m_nTimeOut is reduced by this much each poll.
   */
  private int m_nSleepPeriod = 0;

  /**
   * A null input gives a read, otherwise a set with that input. The method throws on an asleep,
   * errored or fatal UT, or once the budget is gone.
   */
  public UTResponse processRequest(Object input)
    throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
    UTResponse outputPacket = null;
    CGEQREQ cmdCGEQREQ = new CGEQREQ();
    boolean dataSent = false;
    boolean responseArrived = false;
    String responseData = "";
    Response processedResponse = null;
    String commandType = "";
    
    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGEQREQ");
    
    // Example: a timeout of 1000 and a wait of 250 lets a busy UT be checked four times, at 1000,
    // 750, 500 and 250.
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
        // The budget shrinks on each non-idle pass. Only busy sleeps; other states that are not
        // thrown on go around again at once.
        m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        continue;
      }
      
      if (input == null) {
          commandType = "read";
      }else {
          commandType = "set";
      }
      // The reply prefix is registered ahead of execute, which gets the idle state from
      // requestToSend.
      ResponseProcessor.register("+CGEQREQ");
      cmdCGEQREQ.execute(commandType, input, utState);
      dataSent = true;
      break;
    }
    
    // No idle state was seen before the budget ran out.
    if (!dataSent) {
      throw new TimeOutException("MMI_9012");
    }
    // The reply loop uses what remains. A timeout of 1000 with one busy poll of 250 leaves three
    // reply polls.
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
    
    // When the reply never comes, the UT state is returned to IDLE and ResponseProcessor records
    // the timeout before TimeOutException.
    if(!responseArrived) {
      UTContext.notify("IDLE");
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }
    
    processedResponse = cmdCGEQREQ.processResponse(responseData);
    // The parsed result fills UTResponse's first argument, or the error, cast to String, fills its
    // second.
    if (processedResponse.hasErrors()) {
      outputPacket = new UTResponse(null, (String)processedResponse.getError());
    }else {
          outputPacket = new UTResponse(processedResponse.getResponse(),null);
    } 
    return outputPacket;
  }
}
