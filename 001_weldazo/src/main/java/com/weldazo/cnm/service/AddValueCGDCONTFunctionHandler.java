/*
 * Executes a +CGDCONT command on the UT as a read or a set, then waits for and parses the reply.
 * UTContext is polled until the UT is idle, the reply prefix is registered with ResponseProcessor,
 * and the command is executed. ResponseProcessor is then polled until the reply is present. A
 * single budget taken from InterfaceManager bounds both waits.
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

public class AddValueCGDCONTFunctionHandler implements FunctionHandler {
  
  /**
   * Budget left for the current call. It is loaded for "CGDCONT" on entry and cut by
   * m_nSleepPeriod per poll.
   */
  private int m_nTimeOut = 0;
  
  /**
   * Milliseconds slept between polls; the same value is deducted from m_nTimeOut each time.
   */
  private int m_nSleepPeriod = 0;

  /**
   * When input is null, the current value is read; otherwise input is sent as a set. The method
   * returns a UTResponse, or throws on an asleep, errored or fatal UT or when the budget is spent.
   */
  public UTResponse processRequest(Object input) 
  throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
    UTResponse outputPacket = null;
    CGDCONT cmdCGDCONT = new CGDCONT();
    boolean dataSent = false;
    boolean responseArrived = false;
    String responseData = "";
    Response processedResponse = null;
    String commandType = "";
    
    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGDCONT");
    
    // Example: with a budget of 2000 and a wait of 500, a busy UT is checked at 2000, 1500, 1000
    // and 500. The loop then ends with dataSent still false.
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
        // Every non-idle pass costs one wait period. States other than busy loop back immediately,
        // with no sleep.
        m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        continue;
      }
      
      if (input == null) {
          commandType = "read";
      }else {
          commandType = "set";
      }
      // Registration of "+CGDCONT" comes before execute, which also receives the idle state from
      // requestToSend.
      ResponseProcessor.register("+CGDCONT");
      cmdCGDCONT.execute(commandType, input, utState);
      dataSent = true;
      break;
    }
    
    // The UT never became idle within the budget.
    if (!dataSent) {
      throw new TimeOutException("MMI_9012");
    }
    // The reply wait starts from the budget left over: 2000 minus one busy poll of 500 leaves
    // three polls before timing out.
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
    
    // If no reply arrives, the UT state is reset to IDLE and ResponseProcessor is flagged as timed
    // out before TimeOutException is thrown.
    if (!responseArrived) {
      UTContext.notify("IDLE");
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }
    
    processedResponse = cmdCGDCONT.processResponse(responseData);
    // Exactly one of result and error is set in the UTResponse, depending on hasErrors; the error
    // is cast to String.
    if (processedResponse.hasErrors()) {
      outputPacket = new UTResponse(null, (String)processedResponse.getError());
    }else {
        outputPacket = new UTResponse(processedResponse.getResponse(), null);
    } 
    return outputPacket;
  }
}
