package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CLIP;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class AddValueCLIPFunctionHandler implements FunctionHandler {
	
    private int m_nTimeOut = 0;
    private int m_nSleepPeriod = Timer.getSleepPeriod();
    
    /**
     * A null obj issues a read. Anything else issues a set with obj as the argument. The handler
     * returns a UTResponse holding either data or an error, or it throws.
     */
    public UTResponse processRequest(Object obj) 
	       throws UTStateErrorException, UTStateFatalException,TimeOutException,ConnectionException
	{
		// three possibility of return data + Error+ exception
		UTResponse utResponse = null;
		CLIP cmdCLIP = new CLIP();
		boolean bDataSent = false;
    	boolean bResponseArrived = false;
    	String strReceivedData = "";
    	Response response = null;
    	String strMode = "";
    	
    	// One timeout budget covers both the send wait and the response wait. Whatever the first
    	// loop uses up is no longer available to the second.
    	m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CLIP");
    	
    	while(m_nTimeOut > 0)
		{
			UTState utState = UTContext.requestToSend();
			if(utState.isIdle())
			{
	    		if(obj == null)
	    		{
	    			strMode = "read";
	    		}
	    		else
	    		{
	    			strMode = "set";
	    		}
				// Registration happens before execute, so a reply that arrives quickly is already
				// routed to this request.
				ResponseProcessor.register("CLIP");
				cmdCLIP.execute(strMode,obj,utState);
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
			    		// An interrupt is only logged. The loop keeps going and the budget is
			    		// still reduced.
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
		    	// The budget drops by one sleep period on every non-idle pass, even when the state
		    	// was not busy and no sleep happened.
		    	m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}
		// This is reached with nothing sent only when the whole budget ran out while the UT was
		// never idle.
		if(!bDataSent)
		{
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
        		// The loop stops once the remaining budget is no longer positive. For example, a
        		// 1000 budget with 300 sleeps polls at 1000, 700, 400 and 100.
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
    			response = cmdCLIP.processResponse(strReceivedData);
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
