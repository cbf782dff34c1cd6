/*
 * Sends the ITPIN command and waits for its reply within one time budget from InterfaceManager.
 * The first loop polls UTContext until it is idle, sleeping the wait period while busy and
 * throwing on asleep, error or fatal states. The second loop polls ResponseProcessor until the
 * reply is queued. Both loops draw on the same remaining budget, and ITPIN.processResponse turns
 * the reply into a UTResponse.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.tt.ITPIN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTAccessPINConfigurationFunctionHandler implements FunctionHandler
{
  public UTResponse processRequest(Object info)
    throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
  {
    int m_nTimeOut = 0;
    int m_nSleepPeriod = 0;

    UTResponse utResponse = null;
    ITPIN cmdITPIN = new ITPIN();

    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;

    String mode = "";

    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    m_nSleepPeriod = interfaceManager.getWaitPeriod();

    // Each pass takes one wait period off this budget. For example, 3000 with a 500 wait allows
    // six busy polls, and any time spent waiting to send is lost to the reply wait.
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ITPIN");
    while (m_nTimeOut > 0)
    {
      UTState state = UTContext.requestToSend();

      if (!state.isIdle())
      {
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

        if (state.isFatal())
        {
          throw new UTStateFatalException("MMI_9011");
        }
        else
        {
          // Any non-idle state that does not throw, busy included, takes one wait period here.
          m_nTimeOut -= m_nSleepPeriod;
        }

      }
      else
      {
        // A null info means a read request; anything else is passed to ITPIN as the value to set.
        if (info == null)
          mode = "read";
        else
        {
          mode = "set";
        }
        // Registering before execute lets ResponseProcessor recognise the reply even if it arrives
        // at once.
        ResponseProcessor.register("_ITPIN");
        cmdITPIN.execute(mode, info, state);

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
    // On timeout UTContext is set back to idle and the tag is dropped, so a late reply is not
    // queued as the answer to the next command.
    if (!responseArrived)
    {
      UTContext.notify("IDLE");
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }

    response = cmdITPIN.processResponse(receivedData);
    // An error goes into the UTResponse with a null result; otherwise the parsed result is
    // returned with no error.
    if (response.hasErrors()){
      
        String errStr = (String) response.getError();
        utResponse = new UTResponse(null, errStr);
      }
    else
      utResponse = new UTResponse(response.getResponse(), null);

    return utResponse;
  }
}
