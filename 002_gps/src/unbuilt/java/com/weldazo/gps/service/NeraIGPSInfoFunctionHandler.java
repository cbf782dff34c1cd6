/*
 * Sends GPS information to the terminal with the IGPSINFO command in set mode, passing the
 * caller's object as the value, and returns the parsed reply. processRequest waits for the shared
 * context to become idle, registers and sends the command, then polls for the reply. One time
 * budget covers both waits. Only the poll interval and remaining budget live in fields; everything
 * else is local to the call.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IGPSINFO;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

/**
 * This function class sets the GPS Information.
 */
public class NeraIGPSInfoFunctionHandler implements FunctionHandler{
     /**
      * Remaining time budget, reduced by the poll interval on each pass of either waiting loop.
      */
     private int m_nTimeOut = 0;
     private int m_nSleepPeriod = 0;
     private static LogController m_logController = getLogger();

     private static LogController getLogger() {
         LogController logCont = null;
         logCont = LogController.getLogController();
         return logCont;
     }

      /**
      * This function gives the GPS Information
      * @param obj gps information(azimuth, elevation,sat orbit position and country)
      *        for given values.
      * @return gps information(azimuth, elevation,sat orbit position and country)
      *         for given values.
      * @exception UTStateErrorException sends errors.
      * @exception TimeOutException sends time out errors if no response arrives in time.
      * @exception ConnectionException sends connection errors.
      */
 public UTResponse processRequest(Object obj) throws UTStateErrorException,UTStateFatalException, TimeOutException,
 ConnectionException {
         UTResponse utResponse = null;
         UTState state;
         IGPSINFO cmdIGPSINFO = null;
         boolean m_bDataSent = false;
         boolean m_bResponseArrived = false;
         String m_strReceivedData = " ";
         String m_strMode = "set";
         Response response = null;
         // Both values come from the interface manager singleton on every call, with the budget
         // keyed by IGPSINFO.
         m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
         m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IGPSINFO");
         while (m_nTimeOut > 0) {
           state = UTContext.requestToSend();
           // The send breaks before the countdown, so the reply loop always starts with a budget
           // above zero; for example, 2000 left with a 500 wait gives four reply polls.
           if (state.isIdle()) {
             ResponseProcessor.register("IGPSINFO");
             cmdIGPSINFO = new IGPSINFO();
             cmdIGPSINFO.execute(m_strMode,obj,state);
             m_bDataSent = true;
             break;
           } else if (state.isBusy()) {
             try {
               Thread.sleep(m_nSleepPeriod);
             }
             catch (InterruptedException ie) {
            	 m_logController.addLogMsg("event","error", ie.getMessage());
             }
           }
           // A sleeping, error or fatal state ends the request at once rather than waiting out the
           // budget.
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
         // No send means the budget ran out before the context became idle.
         if (!m_bDataSent) {

           throw new TimeOutException("MMI_9012");
         }
         while (m_nTimeOut > 0) {
           boolean hasResponseCome = ResponseProcessor.hasResponseCome();
           // The sleep is skipped when a reply is already waiting; an interrupted sleep is only
           // logged, and the countdown goes on.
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
             break;
           }
           m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
         }
         // Before the timeout is thrown, the context is reset to IDLE and the processor is flagged
         // as timed out.
         if (!m_bResponseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
           throw new TimeOutException("MMI_9012");
         }
         // cmdIGPSINFO is non-null here because reaching this line requires the send above.
         response = cmdIGPSINFO.processResponse(m_strReceivedData);
         // The reply is wrapped directly, not in a list; an error reply yields a UTResponse
         // carrying only the error.
         if (response.hasErrors()) {
           utResponse = new UTResponse(null, response.getError());
         }
         else {
           utResponse = new UTResponse(response.getResponse(), null);
         }
             return utResponse;


    }
}
