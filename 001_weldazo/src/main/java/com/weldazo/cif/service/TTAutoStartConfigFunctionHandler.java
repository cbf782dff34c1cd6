/*
 * Runs the command named in an InfoBO, INANTP or INSETUP, and waits for its reply within one time
 * budget. The InfoBO's type is passed as the command's mode and its object as the data. The name
 * also picks the timeout from InterfaceManager and forms the tag registered with
 * ResponseProcessor. The send loop and the reply loop share the remaining budget, and the parsed
 * reply or its error is wrapped in a UTResponse.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.command.ut.nera.INANTP;
import com.weldazo.command.ut.nera.INSETUP;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTAutoStartConfigFunctionHandler
  implements FunctionHandler
{

  public UTResponse processRequest(Object info)
    throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
  {
    String mode = "";
    int m_nTimeOut = 0;
    int m_nSleepPeriod = 0;

    UTResponse utResponse = null;
    UTState state = null;

    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;
    InfoBO bo = (InfoBO)info;
    String commandName = bo.getName();
    String type = bo.getType();
    Object o = null;

    // The name is matched case-insensitively, and only these two names select a command.
    if (commandName.toLowerCase().equals("inantp"))
      o = new INANTP();
    else if (commandName.toLowerCase().equals("insetup"))
      o = new INSETUP();

    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    m_nSleepPeriod = interfaceManager.getWaitPeriod();
     m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(commandName);

    // Every pass that neither sends nor throws takes one wait period off the budget, whatever the
    // state.
    while (m_nTimeOut > 0)
    {

      state = UTContext.requestToSend();

      if (state.isIdle()){

        // The tag keeps the name's original case, so "INSETUP" gives "_INSETUP", and
        // ResponseProcessor matches it case-sensitively against the reply.
        ResponseProcessor.register("_"+commandName);
        ((Command)o).execute(type, bo.getObject(), state);

        dataSent = true;
        break;
      }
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

      m_nTimeOut -= m_nSleepPeriod;
    }

    // Also reached when the budget is zero or less from the start.
    if (!dataSent)
    {
      throw new TimeOutException("MMI_9013");
    }

    // The reply wait gets only what the send loop left. For example, a budget of 4000 with a 500
    // wait, after two busy passes, leaves six polls.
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
    // Clearing the registered tag on timeout keeps a late reply from being taken as the answer to
    // a later command; UTContext is also set back to idle.
    if (!responseArrived)
    {
      UTContext.notify("IDLE");
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }

    response = ((Command)o).processResponse(receivedData);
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
