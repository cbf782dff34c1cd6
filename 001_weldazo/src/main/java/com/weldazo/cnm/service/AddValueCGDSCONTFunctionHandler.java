/*
 * Runs a +CGDSCONT read or set against the UT and turns the reply into a UTResponse. Sending waits
 * until UTContext reports the UT idle, registers the reply prefix with ResponseProcessor and
 * executes the command. Receiving polls ResponseProcessor for the reply. Both phases draw on one
 * countdown that is loaded per command from InterfaceManager.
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

public class AddValueCGDSCONTFunctionHandler implements FunctionHandler {
  
  /**
   * Countdown shared by the send and reply phases, reset from the "CGDSCONT" timeout on each call.
   */
  private int m_nTimeOut = 0;
  
  /**
   * Sleep between polls in milliseconds, and the step by which m_nTimeOut shrinks.
   */
  private int m_nSleepPeriod = 0;

  /**
   * Null input means "read" and non-null means "set". State errors are thrown as
   * UTStateErrorException or UTStateFatalException, and an exhausted countdown as
   * TimeOutException.
   */
  public UTResponse processRequest(Object input) 
  throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
    UTResponse outputPacket = null;
    CGDSCONT cmdCGDSCONT = new CGDSCONT();
    boolean dataSent = false;
    boolean responseArrived = false;
    String responseData = "";
    Response processedResponse = null;
    String commandType = "";
    
    m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGDSCONT");
    
    // With a timeout of 1500 and a wait of 500, a UT that stays busy gets three checks, at 1500,
    // 1000 and 500, before the loop exits unsent.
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
        // The countdown drops on each non-idle pass. Only a busy state sleeps first; any other
        // non-idle state that is not thrown on loops straight back.
        m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        continue;
      }
      
      if (input == null) {
          commandType = "read";
      }else {
          commandType = "set";
      }
      // The prefix is registered first, then the command is executed with the idle state just
      // returned.
      ResponseProcessor.register("+CGDSCONT");
      cmdCGDSCONT.execute(commandType, input, utState);
      dataSent = true;
      break;
    }
    
    // The countdown ran out while the UT was not idle.
    if (!dataSent) {
      throw new TimeOutException("MMI_9012");
    }
    // The reply polls continue the same countdown. A timeout of 1500 with one busy poll leaves
    // 1000, which is two reply polls of 500.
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
    
    // With no reply, the UT is put back to IDLE and ResponseProcessor is marked as timed out, then
    // TimeOutException follows.
    if(!responseArrived) {
      UTContext.notify("IDLE");
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }
    
    processedResponse = cmdCGDSCONT.processResponse(responseData);
    // The CGDSCONT object parses the raw text. The result goes in the first UTResponse slot, or
    // the String error goes in the second.
    if (processedResponse.hasErrors()) {
      outputPacket = new UTResponse(null, (String)processedResponse.getError());
    }else {
          outputPacket = new UTResponse(processedResponse.getResponse(),null);
    } 
    return outputPacket;
  }
}
