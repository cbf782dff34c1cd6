package com.weldazo.commonlib;

import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.ATCommand;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

import java.io.IOException;

/**
 * This is a general class To process the Functions
 */
 public class GeneralFunctionHandler implements FunctionHandler
{
  private InterfaceManager s_InterfaceManager = InterfaceManager.getInstance();

  /**
   * General UT settings
   */
  private UTGeneral utGeneral = s_InterfaceManager.getUTGeneral();

  /**
   * Time out period considered
   */
  private int m_nTimeOut = s_InterfaceManager.getTimeOutPeriod();

  private int m_nSleepPeriod = s_InterfaceManager.getWaitPeriod();

   /**
    * Read once per instance; processRequest parses it on every call, so a non-numeric value throws
    * NumberFormatException there.
    */
   private String m_attempts = utGeneral.getWakeUpAttempts();

 /**
   * Number of Attempts
   */
  private int m_nAttempts = 0;

  /**
   * This Function is to process the request regarding the Control
   * Primitives according to the Command
   * Primitive recieved from the other stake holders.
   *
   * @param{Object} - information
   * @return{UTResponse} - Response from the UT for the Request.
   */
  public UTResponse processRequest(Object information)throws UTStateFatalException,TimeOutException, ConnectionException
  {
       UTResponse utResponse = null;
       ATCommand cmdAT = new ATCommand();
       boolean dataSent = false;
       boolean responseArrived = false;
       String receivedData = "";
       Response response = null;
       String mode = "set";
       String timeoutError = "";

       // Reset from the configured count on each call, since the loop below counts it down to
       // zero.
       m_nAttempts = new Integer(m_attempts).intValue();
       int timeOut = m_nTimeOut;
       UTState state = UTContext.requestToSend();

       if(m_nTimeOut>0)
        {
            // Registered before sending so the reply to this command is captured.
            ResponseProcessor.register("AT");

            while(m_nAttempts > 0) //do for number of attempts..
            {
                  cmdAT.execute(mode,null,state);
                  m_nAttempts-- ;

            }

            dataSent = true;
        }
         if(dataSent == false)
            {
                  throw new TimeOutException("MMI_9012");
            }

        while(timeOut > 0)
        {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

            if(hasResponseCome == false)
            {
                try
                {
                    Thread.sleep(m_nSleepPeriod);
                }
                catch(InterruptedException ie){
                  logError("General Function Handler: InterruptedException");
                  }
            }
            if (hasResponseCome==true)
            {
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }

            // The remaining budget is counted down on a per-call copy of m_nTimeOut.
            timeOut -= m_nSleepPeriod;
        }
        if(responseArrived ==false)
            {
                // FATAL is signalled to the UT context before the timeout is thrown.
                UTContext.notify("FATAL");
                throw new TimeOutException("MMI_9012");
            }
        // The received data is not included in the response; only the code is returned.
        utResponse = new UTResponse(null, "MMI_9020");
     return utResponse;
  }

   private void logError(String errorMessage)
    {
        try
        {
			LogController.getLogController().addLogMsg("event","info",errorMessage);
        }
        catch(IOException ioe){}
    }
}
