package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class AddValueCPBSFunctionHandler implements FunctionHandler {
	
    private int m_nTimeOut = 0;
    private int m_nSleepPeriod = Timer.getSleepPeriod();
    
    /**
     * Unlike the CLIP and CLIR handlers, a null obj issues a test query here, not a read. Anything
     * else is a set.
     */
    public UTResponse processRequest(Object obj) 
	       throws UTStateErrorException, UTStateFatalException,TimeOutException,ConnectionException
	{
		// three possibility of return data + Error+ exception
		UTResponse utResponse = null;
		CPBSCommand cmdCPBS = new CPBSCommand();
		boolean bDataSent = false;
    	boolean bResponseArrived = false;
    	String strReceivedData = "";
    	Response response = null;
    	String strMode = "";
    	
    	// A single budget covers both the wait to send and the wait for the response.
    	m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPBS");
    	
    	while(m_nTimeOut > 0)
		{
			UTState utState = UTContext.requestToSend();
			if(utState.isIdle())
			{
	    		if(obj == null)
	    		{
	    			strMode = "test";
	    		}
	    		else
	    		{
	    			strMode = "set";
	    		}
				// Registered before execute so that an early reply is not missed.
				ResponseProcessor.register("+CPBS");
				cmdCPBS.execute(strMode,obj,utState);
				bDataSent = true;
				break;
			}
			else
			{
				//If ME is in busy state waiting untill state get modified	    		
				if(utState.isBusy())
				{
					try
			    	{
			    		// An interrupt is logged only and the loop continues.
			    		Thread.sleep(m_nSleepPeriod);
			    	}
			    	catch(InterruptedException ie)
			    	{
			    		ie.printStackTrace();
			    	}
				}
				//If ME is in asleep state throw UTStateErrorException
				if( utState.isAsleep())
		    	{
		    		throw new UTStateErrorException("MMI_9020");
		    	}
		    	//If UT is in Error state then notify user i.e an exception should raised
		    	if(utState.isError())
		    	{
		    		throw new UTStateErrorException("MMI_9010");
		    	}
		    	//If UT is in Fatal state then notify user i.e an exception should raised
		    	if(utState.isFatal())
		    	{
		    		throw new UTStateFatalException("MMI_9011");
		    	}
		    	// The budget is reduced on every non-idle pass, including passes that did not
		    	// sleep.
		    	m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}
		if(!bDataSent)
		{
			// Thrown only if the UT never became idle in time.
			throw new TimeOutException("MMI_9012");
		}
		else
		{
			//If data has been sent to UT then UT might go for busy
        	//state waiting for an response from ME
        	
        	while(m_nTimeOut > 0)
        	{
        		boolean bIsArrived = ResponseProcessor.hasResponseCome();
        		if(bIsArrived == false)
        		{
        			try
        	    	{
        				Thread.sleep(m_nSleepPeriod);
        	    	}
        	    	catch(InterruptedException ie)
        	    	{
        	    		ie.printStackTrace();
        	    	}
        		}
        		if(bIsArrived == true)
        		{
        			//Response has arrived
        			strReceivedData = ResponseProcessor.getResponse();
        			bResponseArrived = true;
        			break;
        		}
        		// The response wait spends the budget that remains after sending.
        		m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        	}
        	
        	if(!bResponseArrived)
    		{
    			//If Response is not Arrived 
    			//notify user
    			//Set the UT is Idle Mode i.e. processing completed
    			//and now free for processing next request 
    			UTContext.notify("IDLE");
    			ResponseProcessor.responseTimedOut(true);
    			throw new TimeOutException("MMI_9012");
    		}
    		else
    		{
    			//Response has arrived
    			//Pass the response received to command
    			//for processing
    			response = cmdCPBS.processResponse(strReceivedData);
    			// An error reply becomes a UTResponse carrying only the error text, not an
    			// exception.
    			if(response.hasErrors())
    			{
    				//Command processed the Response and found Error report
    				//Notify user
    				utResponse = new UTResponse(null,(String)response.getError());
    			}
    			else
    			{
    				//Response has arrived , processed by command
    				//and handed to Function handler
    				utResponse = new UTResponse(response.getResponse(),null);
    			}
    		}
		}
		return utResponse;
		
	}

}
