/*
 * Reads the stored data and call counters through UsageCounterHandler and records them in
 * UsageCounterBO's static fields. Building a UsageCounter is the whole operation: the
 * UsageCounterBO it creates is discarded, but its constructor overwrites the shared values that
 * other code reads back through getDataUsage and getCallUsage.
 */
package com.weldazo.util.bo;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.log.service.LogController;
import com.weldazo.util.service.UsageCounterHandler;

import java.io.IOException;

/**
 * Reads the stored data and call counters
 * and keeps them in UsageCounterBO.
 */

public class UsageCounter
{
	/**
	 * Set once when the class loads; it stays null if getLogger fails.
	 */
	static LogController m_logController = getLogger();
	
    public static LogController getLogger()
    {

        LogController logCont=null;

       try
	   {
			logCont = LogController.getLogController();

	   }
	   catch (IOException ioe)
	   {
		 MessageHandler.displayMessage("MMI_9005");
         System.out.println(ioe.getMessage());
       }

       return logCont;

    }


	UsageCounterHandler usageHandler;
	UTResponse utResponse;

	public UsageCounter()
	{

		String dataValue="";

		String callValue="";

		usageHandler=new UsageCounterHandler();

		// A response whose getResponse throws NullPointerException is only logged, so that counter
		// is stored as the empty string set above.
		utResponse=usageHandler.getDataCounter();

	   try
       {
		  dataValue=(String)utResponse.getResponse();
       }
	   catch(NullPointerException npe)
       {
          m_logController.addLogMsg("EVENT", "ERROR", "NullPointerException in UsageCounter-Data Counter");
       }


		utResponse=usageHandler.getCallCounter();

		try
        {
		  callValue=(String)utResponse.getResponse();
        }
		catch(NullPointerException npe)
        {
          m_logController.addLogMsg("EVENT", "ERROR", "NullPointerException in UsageCounter-Call Counter");
        }


		// Only the constructor's side effect matters: it replaces both static values in
		// UsageCounterBO.
		new UsageCounterBO(dataValue,callValue);

	}
}
