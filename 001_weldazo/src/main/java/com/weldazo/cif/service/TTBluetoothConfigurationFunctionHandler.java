/*
 * Sends the IBTIF command and waits for its reply, with both phases drawing on one time budget
 * taken from InterfaceManager for IBTIF. Sending waits until UTContext reports idle, sleeping
 * while busy and throwing on asleep, error or fatal states. The reply is then polled from
 * ResponseProcessor and parsed by IBTIF into a UTResponse.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBTIF;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTBluetoothConfigurationFunctionHandler implements FunctionHandler
{
  public UTResponse processRequest(Object info)
    throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
  {
    int m_nTimeOut = 0;
    int m_nSleepPeriod = 0;

    UTResponse utResponse = null;
    IBTIF cmdIBTIF = new IBTIF();

    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;

    String mode = "";

    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    m_nSleepPeriod = interfaceManager.getWaitPeriod();

    // For example, a 2000 budget with a 500 wait gives four passes in all, shared between waiting
    // to send and waiting for the reply.
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBTIF");
    while (m_nTimeOut > 0)
    {
      UTState state = UTContext.requestToSend();

      if (!state.isIdle()){

        if (state.isBusy())
          try
          {
            Thread.sleep(m_nSleepPeriod);
          }
          catch (InterruptedException ie)
          {
            ie.printStackTrace();
          }
        if (state.isAsleep())
        {
          throw new UTStateErrorException("MMI_9010");
        }

        if (state.isError())
        {
          throw new UTStateErrorException("MMI_9010");
        }

        // Only the fatal check has an else, so any non-idle state that does not throw, busy
        // included, takes one wait period off the budget.
        if (state.isFatal())
        {
          throw new UTStateFatalException("MMI_9011");
        }else
          m_nTimeOut -= m_nSleepPeriod;

      }
      else
      {
        // A null info means a read; otherwise info is the value IBTIF sets.
        if (info == null)
          mode = "read";
        else                                         
          mode = "set";
      
        // Registering before execute lets ResponseProcessor recognise the reply even if it arrives
        // at once.
        ResponseProcessor.register("_IBTIF");
        cmdIBTIF.execute(mode, info, state);

        dataSent = true;
        break;
      }
    }                                                                    
    // Also reached when the budget is zero or less from the start.
    if (!dataSent)
    {
      throw new TimeOutException("MMI_9013");
    }

    while (m_nTimeOut > 0)
    {  

      boolean hasResponseCome = ResponseProcessor.hasResponseCome();

      if (!hasResponseCome)
        try
        {
          Thread.sleep(m_nSleepPeriod);
        }
        catch (InterruptedException ie)
        {
          ie.printStackTrace();
        }
      if (hasResponseCome)
      {
        receivedData = ResponseProcessor.getResponse();
        responseArrived = true;
        break;
      }
      m_nTimeOut -= m_nSleepPeriod;
    }
    // On timeout UTContext is set back to idle and the pending tag is cleared, so a late reply is
    // not queued for the next command.
    if (!responseArrived)
    {
      UTContext.notify("IDLE");
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }

    response = cmdIBTIF.processResponse(receivedData);
    // An error goes into the UTResponse with a null result; otherwise the parsed result is
    // returned with no error.
    if (response.hasErrors())
      utResponse = new UTResponse(null, (String)response.getError());
    else
      utResponse = new UTResponse(response.getResponse(), null);

    return utResponse;
  }
}
