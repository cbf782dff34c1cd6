/*
 * Reads the terminal's pointing mode by sending one IPOINT command in read mode and returning its
 * parsed reply inside a list. processRequest drives getResponse, which waits until the shared
 * context is idle, sends through executeCmd and polls through responseCheck. These helpers pass
 * the command object, the sent and arrived flags and the reply text to each other through instance
 * fields, so concurrent calls on one instance would share them. One time budget covers both the
 * wait to send and the wait for the reply.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IPOINT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

import java.util.List;
import java.util.Vector;

public class NeraCheckPointingModeFunctionHandler implements FunctionHandler{
 InterfaceManager interfaceManager = InterfaceManager.getInstance();
 /**
  * Poll interval and remaining time budget, in the units the interface manager gives; both are
  * refreshed for each command by getResponse, and the budget is reduced by both waiting loops.
  */
 private int m_nSleepPeriod = 0;
 private int m_nTimeOut = 0;
 private boolean m_bDataSent = false;
 private boolean m_bResponseArrived = false;
 private String m_strReceivedData;
 Response response = null;
 UTResponse utResponse=null;
 UTState state = null;
 IPOINT cmdIPOINT;
 List m_utResponseList = new Vector();
 Response atResponse = null;
 private static LogController m_logController = getLogger();

	private static LogController getLogger() {
	    LogController logCont = null;
	    logCont = LogController.getLogController();
	    return logCont;
	}

    public UTResponse processRequest(Object obj) throws
        UTStateErrorException, UTStateFatalException, TimeOutException,
        ConnectionException {
        String[] strMode ={"read"};
        String[] strCmd ={"_IPOINT"};
        boolean errorFlag = false;
        m_utResponseList = new Vector();
        // Runs once, for the single read of _IPOINT; a reply with errors ends the loop and becomes
        // the whole result, with no list.
        for (int i=0 ; i< 1; i++){
            atResponse = getResponse(strMode[i],obj,strCmd[i]);
        if(atResponse.hasErrors()){
            errorFlag = true;
            utResponse =new UTResponse(null,atResponse.getError());
            break;
        }
        // m_utResponseList is renewed for each request, so a reused instance returns only the
        // replies of this request.
        m_utResponseList.add(atResponse.getResponse());
        }
        if(!errorFlag){
            utResponse =new UTResponse(m_utResponseList,null);
        }
        return utResponse;
}
    private Response getResponse(String strMode, Object obj,String cmd)
      throws
      UTStateErrorException,
      UTStateFatalException,
      TimeOutException,
      ConnectionException {
        // Reset for each command so a reused instance cannot carry over true from an earlier send
        // and skip the timeout check below.
        m_bDataSent=false;
        m_nSleepPeriod = interfaceManager.getInstance().getWaitPeriod();
        m_nTimeOut = interfaceManager.getInstance().getTimeOutPeriod(cmd);
        // Example: a timeout of 3000 and a wait of 500 with the context busy twice leaves 2000
        // after sending, which allows four reply polls. Reaching idle breaks before the countdown,
        // so the budget is never zero once the command is sent.
        while (m_nTimeOut > 0) {
         state = UTContext.requestToSend();
         if (state.isIdle()) {
           executeCmd(strMode,obj,state,cmd);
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
         // These checks also run after a busy sleep; a sleeping, error or fatal state ends the
         // request at once with its code instead of waiting out the budget.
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
        if (!m_bDataSent){
         throw new TimeOutException("MMI_9012");
        }
        while (m_nTimeOut > 0) {
         responseCheck();
         if (m_bResponseArrived){
             break;
         }
         m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        }
        // On a missed reply the shared context is set back to IDLE and the response processor is
        // flagged as timed out before the exception leaves.
        if (!m_bResponseArrived) {
           UTContext.notify("IDLE");
           ResponseProcessor.responseTimedOut(true);
           throw new TimeOutException("MMI_9012");
       }
        // cmdIPOINT is the object created by executeCmd for this command, and it parses the raw
        // reply text into a Response.
        response = cmdIPOINT.processResponse(m_strReceivedData);
        return response;
}
   private void executeCmd(String mode,Object obj,UTState state,String cmd)throws ConnectionException {
       // The command name is registered with the response processor before the command is sent.
       ResponseProcessor.register(cmd);
       cmdIPOINT = new IPOINT();
       cmdIPOINT.execute(mode,obj,state);
       m_bDataSent = true;
}
   private void responseCheck(){
       boolean hasResponseCome = ResponseProcessor.hasResponseCome();
       // Cleared on each poll, so getResponse sees true only for a reply found in this pass; when
       // a reply is already waiting no sleep is taken.
       m_bResponseArrived = false;
       if (!hasResponseCome) {
        try {
         Thread.sleep(m_nSleepPeriod);
        }
        catch (InterruptedException inte) {
        	m_logController.addLogMsg("event","error", inte.getMessage());
        }
       }
       if (hasResponseCome) {
        m_strReceivedData =
          ResponseProcessor.getResponse();
        m_bResponseArrived = true;
       }
   }


}
