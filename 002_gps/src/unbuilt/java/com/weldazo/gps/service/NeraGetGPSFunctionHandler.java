/*
 * Reads GPS data from the terminal by sending the IGPS command twice, first in test mode and then
 * in read mode, and returns both parsed replies in that order. processRequest loops over the two
 * modes and calls getResponse for each. getResponse waits for an idle context, sends through
 * executeCmd and polls through responseCheck. The helpers hand the current state, command object,
 * flags and reply text to each other through instance fields, so calls must keep that order, and
 * concurrent use of one instance would mix them.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IGPS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

import java.util.List;
import java.util.Vector;

/**
 * This function class gets the GPS value.
 */
public class NeraGetGPSFunctionHandler
    implements FunctionHandler {
  InterfaceManager interfaceManager = InterfaceManager.getInstance();
  private int m_nSleepPeriod = 0;
  private int m_nTimeOut = 0;
  /**
   * Set by executeCmd and responseCheck and read by getResponse; the sent flag is reset for each
   * command so a reused instance starts clean.
   */
  private boolean m_bDataSent = false;
  private boolean m_bResponseArrived = false;
  private String m_strReceivedData;
  Response response = null;
  UTResponse utResponse = null;
  UTState state = null;
  IGPS cmdIGPS;
  List m_utResponseList = new Vector();
  Response atResponse = null;
  private static LogController m_logController = getLogger();

	private static LogController getLogger() {
	    LogController logCont = null;
	    logCont = LogController.getLogController();
	    return logCont;
	}
  /**
* This function gives GPS values,Pointing angle,country value,
according to the modes of the command.
* @param obj the index value(azimuth,elevation and country)for the command.
* @return GPS value (azimuth,elevation and country).
* @exception UTStateErrorException sends errors.
* @exception UTStateFatalException sends fatal errors.
* @exception TimeOutException sends time out errors if no response arrives in time.
* @exception ConnectionException sends connection errors.
*/
  public UTResponse processRequest(Object obj) throws
      UTStateErrorException, UTStateFatalException, TimeOutException,
      ConnectionException {
    // Paired by index: step 0 sends _IGPS in test mode and step 1 in read mode; both arrays must
    // stay as long as the loop bound.
    String[] strMode = {"test", "read"};
    String[] strCmd = {"_IGPS", "_IGPS"};
    boolean errorFlag = false;
    m_utResponseList = new Vector();
    for (int i = 0; i < 2; i++) {
      atResponse = getResponse(strMode[i], obj, strCmd[i]);
      // An error in the test step stops before the read is sent, and the result then carries only
      // that error, with no list. Success gives a list of [test reply, read reply].
      if (atResponse.hasErrors()) {
        errorFlag = true;
        utResponse = new UTResponse(null, atResponse.getError());
        break;
      }
      // The list field is renewed on each call, so a reused instance holds only this call's replies.
      m_utResponseList.add(atResponse.getResponse());
    }
    if (!errorFlag) {
      utResponse = new UTResponse(m_utResponseList, null);
    }
    return utResponse;
  }

  private Response getResponse(String strMode, Object obj, String cmd) throws
      UTStateErrorException,
      UTStateFatalException,
      TimeOutException,
      ConnectionException {
    // Reset so that a failed wait for the second command cannot reuse true from the first send.
    m_bDataSent = false;
    m_nSleepPeriod = interfaceManager.getInstance().getWaitPeriod();
    // Each command gets a fresh budget, so the two steps together can take up to twice the _IGPS
    // timeout.
    m_nTimeOut = interfaceManager.getInstance().getTimeOutPeriod(cmd);
    while (m_nTimeOut > 0) {
      // Stored in the field because executeCmd reads the state from there rather than from a
      // parameter.
      state = UTContext.requestToSend();
      if (state.isIdle()) {
        executeCmd(strMode, obj, cmd);
        break;
      }
      else if (state.isBusy()) {
        try {
          Thread.sleep(m_nSleepPeriod);
        }
        catch (InterruptedException ie) {
        	m_logController.addLogMsg("event","error", ie.getMessage());
        }
      }
      if (state.isAsleep()) {
        throw new UTStateErrorException("MMI_9010");
      }
      else if (state.isError()) {
        throw new UTStateErrorException("MMI_9010");
      }
      else if (state.isFatal()) {
        throw new UTStateFatalException("MMI_9011");
      }
      m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
    }
    if (!m_bDataSent) {
      throw new TimeOutException("MMI_9012");
    }
    // Whatever budget is left after the send bounds the reply polling; for example, 3000 minus two
    // busy polls of 500 leaves 2000, which allows four checks.
    while (m_nTimeOut > 0) {
      responseCheck();
      if (m_bResponseArrived) {
        break;
      }
      m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
    }

    // A missed reply sets the context back to IDLE and flags the processor as timed out before the
    // exception is thrown.
    if (!m_bResponseArrived) {
       UTContext.notify("IDLE");
       ResponseProcessor.responseTimedOut(true);
      throw new TimeOutException("MMI_9012");
    }
    response = cmdIGPS.processResponse(m_strReceivedData);
    return response;
  }

  private void executeCmd(String mode, Object obj, String cmd) throws
      ConnectionException {
    // The command name is registered with the processor before the send. Each call replaces
    // cmdIGPS, so getResponse parses the reply with the command just sent.
    ResponseProcessor.register(cmd);
    cmdIGPS = new IGPS();
    cmdIGPS.execute(mode, obj, state);
    m_bDataSent = true;
  }

  private void responseCheck() {
    boolean hasResponseCome = ResponseProcessor.hasResponseCome();
    // Cleared on every poll; the sleep is skipped when a reply is already waiting.
    m_bResponseArrived = false;
    if (!hasResponseCome) {
      try {
        Thread.sleep(m_nSleepPeriod);
      }
      catch (InterruptedException ie) {
    	  m_logController.addLogMsg("event","error", ie.getMessage());
      }
    }
    if (hasResponseCome) {
      m_strReceivedData = ResponseProcessor.getResponse();
      m_bResponseArrived = true;
    }
  }
}
