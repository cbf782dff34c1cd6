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

public class AddValueCPBRFunctionHandler implements FunctionHandler {
	
    private int m_nTimeOut = 0;
    private int m_nSleepPeriod = Timer.getSleepPeriod();
    private CPBRCommand cmdCPBR;
    /**
     * Runs two steps. First a test query fetches the phonebook index range, then a set is sent
     * with "MC" and "min,max". An error from the test step is returned as is.
     */
    public UTResponse processRequest(Object obj) 
	       throws UTStateErrorException, UTStateFatalException,TimeOutException,ConnectionException
	{
		// three possibility of return data + Error+ exception
		UTResponse utResponse = null;
		// The command is stored in a field because getResponse uses it. Because of that,
		// concurrent calls on one instance would share it.
		cmdCPBR = new CPBRCommand();
		// A test request carries no argument.
		utResponse = getResponse("test", null);
		if(utResponse.hasErrors()) {
		  return utResponse;
		}
		String strMinIndex;
		String m_strMaxIndex;
		String reqStr = "";
		Object obj2 = utResponse.getResponse();
        // The first two list items are taken as the minimum and maximum index. For example,
        // ["1","250"] produces "1,250". A result that is not a List makes this method return null.
        if(obj2 instanceof List) {
        	List lstCmdResponse = (List) obj2;
        	strMinIndex = (String) lstCmdResponse.get(0);
        	m_strMaxIndex = (String) lstCmdResponse.get(1);
        	reqStr = strMinIndex + "," + m_strMaxIndex;
        } else {
        	return null;
        }
        Vector reqList = new Vector();
        // Argument order matters: the storage name comes first and the range second.
        reqList.add("MC");
        reqList.add(reqStr);
		return getResponse("set",reqList);
	}
    
    private UTResponse getResponse(String mode,Object obj) 
	throws UTStateErrorException, UTStateFatalException,TimeOutException,ConnectionException {
	
    	UTResponse utResponse = null;
		boolean bDataSent = false;
    	boolean bResponseArrived = false;
    	String strReceivedData = "";
    	Response response = null;
    	
    	// Each of the two steps reloads the full CPBR timeout, so the test and set steps each get
    	// their own budget.
    	m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPBR");
    	
    	while(m_nTimeOut > 0)
		{
			UTState utState = UTContext.requestToSend();
			if(utState.isIdle())
			{
				// Registered before execute so that the reply is captured.
				ResponseProcessor.register("+CPBR");
				cmdCPBR.execute(mode,obj,utState);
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
			    		// An interrupt is logged only.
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
		    	// The budget is reduced even when no sleep happened.
		    	m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}
		if(!bDataSent)
		{
			// The UT never became idle during this step's budget.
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
        		// Waiting for the response uses whatever is left of this step's budget.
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
    			response = cmdCPBR.processResponse(strReceivedData);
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
