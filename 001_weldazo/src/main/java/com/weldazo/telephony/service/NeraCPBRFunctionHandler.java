/*
 * Reads phonebook entries in two steps through one CPBRCommand. A test-mode request gets the index
 * range, then a set-mode request with that range reads the entries. Both steps go through
 * getResponse, which waits for UTContext to report idle, registers "+CPBR", executes the command
 * and polls ResponseProcessor for the reply. Each step gets its own time budget from
 * InterfaceManager for "CPBR". An error in the first step is returned as is, and the second step
 * is skipped.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBRCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

import java.util.List;
import java.util.Vector;

public class NeraCPBRFunctionHandler
  implements FunctionHandler
{
  private int m_nTimeOut;
  private int m_nSleepPeriod;
  /**
   * Created at the start of each processRequest and used by both getResponse calls of that
   * request.
   */
  private CPBRCommand cmdCPBR;

  public NeraCPBRFunctionHandler() {
    m_nTimeOut = 0;
    m_nSleepPeriod = Timer.getSleepPeriod();
  }

  public UTResponse processRequest(Object obj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
  {
    UTResponse utResponse = null;
    cmdCPBR = new CPBRCommand();

    // first query the index range, then read all entries in that range
    utResponse = getResponse("test", null);

    if (utResponse.hasErrors())
    {
      return utResponse;
    }

    String m_strMinIndex = "";
    String m_strMaxIndex = "";
    String reqStr = "";

    // The caller's argument is replaced by the test-mode reply payload.
    obj = utResponse.getResponse();
    if (obj instanceof List) {
      List lstCmdResponse = (List)obj;
      // The first two list entries are taken as the lowest and highest index; get throws if the
      // list is shorter.
      m_strMinIndex = (String)lstCmdResponse.get(0);
      m_strMaxIndex = (String)lstCmdResponse.get(1);
      // For a range of 1 to 250 this gives "1,250", and the set request carries the list ["MC",
      // "1,250"].
      reqStr = new StringBuffer(String.valueOf(m_strMinIndex)).append(",").append(m_strMaxIndex).toString();
      Vector reqList = new Vector();
      reqList.add("MC");
      reqList.add(reqStr);
      return getResponse("set", reqList);
    }

    // A test reply that is not a List ends the request with null rather than a UTResponse.
    return null;
  }

  private UTResponse getResponse(String sCmdMode, Object obj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;
    UTResponse utResponse = null;
    // Reloaded on each call, so the test and set steps each wait up to the full period.
    m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPBR");

    while (m_nTimeOut > 0) {
      UTState state = UTContext.requestToSend();

      if (state.isIdle()) {
        ResponseProcessor.register("+CPBR");
        cmdCPBR.execute(sCmdMode, obj, state);
        dataSent = true;
        break;
      }if (state.isBusy()) {
        try {
          Thread.sleep(m_nSleepPeriod);
        } catch (InterruptedException ie) {
          ie.printStackTrace();
        }
      }
      if (state.isAsleep())
      {
        throw new UTStateErrorException("MMI_9020");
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

    // Nothing was sent, so there is no reply to wait for or clean up.
    if (!dataSent) {
      throw new TimeOutException("MMI_9012");
    }

    while (this.m_nTimeOut > 0) {
      boolean hasResponse = ResponseProcessor.hasResponseCome();
      if (!hasResponse) {
        try {
          Thread.sleep(this.m_nSleepPeriod);
        } catch (InterruptedException ie) {
          ie.printStackTrace();
        }
      }

      if (hasResponse) {
        receivedData = ResponseProcessor.getResponse();
        responseArrived = true;
        break;
      }
      m_nTimeOut -= m_nSleepPeriod;
    }

    if (responseArrived) {
      response = cmdCPBR.processResponse(receivedData);

      if (response.hasErrors())
      {
        utResponse = new UTResponse(null, (String)response.getError());
      }
      else
      {
        utResponse = new UTResponse(response.getResponse(), null);
      }
    }
    else
    {
      // Timeout cleanup: context back to IDLE and the pending reply flagged as timed out.
      UTContext.notify("IDLE");
      ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }
    return utResponse;
  }
}
