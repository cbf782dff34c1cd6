package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CLIR;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class AddValueCLIRFunctionHandler implements FunctionHandler {
	
    private int m_nTimeOut = 0;
    private int m_nSleepPeriod = Timer.getSleepPeriod();
    
    /**
     * Same flow as the CLIP handler. A null obj reads and anything else sets, under a single
     * shared timeout budget.
     */
    public UTResponse processRequest(Object obj) 
	       throws UTStateErrorException, UTStateFatalException,TimeOutException,ConnectionException
	{
		// three possibility of return data + Error+ exception
		UTResponse utResponse = null;
		CLIR cmdCLIR = new CLIR();
		boolean bDataSent = false;
    	boolean bResponseArrived = false;
    	String strReceivedData = "";
    	Response response = null;
    	String strMode = "";
    	
    	m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CLIR");
    	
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
				// This handler registers "+CLIR", with the plus sign, while the CLIP handler
				// registers "CLIP" without it.
				ResponseProcessor.register("+CLIR");
				cmdCLIR.execute(strMode,obj,utState);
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
			    		// An interrupt is logged and waiting continues.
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
		    	// The budget is reduced on every non-idle pass, whether or not a sleep happened.
		    	m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}
		if(!bDataSent)
		{
			// This is thrown only if the UT never became idle within the budget.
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
        		// Each empty poll uses up one sleep period of the budget that is left over from
        		// the send phase.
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
    			response = cmdCLIR.processResponse(strReceivedData);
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
