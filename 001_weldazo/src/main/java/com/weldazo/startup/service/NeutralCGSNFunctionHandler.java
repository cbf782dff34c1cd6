package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGSN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Handler for sending AT Command to MMI application client
 * for CGSN Service
 * 
 */
public class NeutralCGSNFunctionHandler implements FunctionHandler{

	/*Interface Manager instance used for extracting default value*/
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	/*TimeOut Period for which the interface should wait*/
	private int m_nTimeOut =0;
	
	/*SleepPeriod for which the interface should wait*/
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
	/**
	 * This method generates the AT Command for particular network 
	 * operation and sends it to the interface.
	 * @param info
	 * @exception throws UTStateErrorException, UTStateFatalException 
	 * 	          TimeOutException, ConnectionException
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException 
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException,
	UTStateFatalException, TimeOutException, ConnectionException {
		
		// Returned only after a response has been parsed; failures throw instead of returning
		// null.
		UTResponse utResponse = null; //The response bean to be returned
		
		/*The CGSN command instance is created*/
		CGSN cmdCGSN = new CGSN();

		boolean dataSent = false; //Flag which identifies if data is sent
		
		boolean responseArrived = false; //Flag which identifies if response is arrived
		
		String receivedData = ""; //Response from the interface
		
		Response response = null;
		
		/*The string which determines the mode for the current operation*/
		String mode = "";
		
		// The budget is looked up under the key "CGSN", and it is shared by both
		// loops. For example, a budget of 1000 with a sleep period of 100 gives ten polls in
		// total.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGSN");
		
		/*The sending process is looped with a time out period.
		 * The interface tries to execute the AT Command again
		 * and again.*/
		while(m_nTimeOut>0)
		{
			/*The interface state is got using UTContext*/
			UTState state = UTContext.requestToSend();
			
			/*The statement checks the state of the interface*/
			if(state.isIdle())
			{
				/*Without command information the command is executed
				 * in exec mode*/
				if(info == null)
				{
					mode = "exec";
				}
				// Registration comes before execute so that an early reply is expected.
				ResponseProcessor.register("+CGSN");
				
				cmdCGSN.execute(mode,info,state);//the command is executed
				
				dataSent = true; //the data is sent
				
				break; // Comes out of the loop as data is sent
			}
			else
			{
				// Only a busy state sleeps; any other state that does not throw still uses up one
				// sleep period of budget.
				if(state.isBusy())
				{
					//interface is busy, so it waits for some specified time 
					try 
					{
						Thread.sleep(m_nSleepPeriod);
				    } catch (InterruptedException ie) 
				    {
				    	// The interrupt is swallowed, and polling continues.
				    	ie.printStackTrace();
				    }
				}
				
				if(state.isAsleep())
				{
					
					/*System throws exception for sleeping state*/
					throw new UTStateErrorException("MMI_9010");
				}
				
				if(state.isError())
				{
					
					/*System throws exception for error state*/
					throw new UTStateErrorException("MMI_9010");
				}
				
				if(state.isFatal())
				{
					
					/*System throws exception for fatal state*/
					throw new UTStateFatalException("MMI_9011");
				}
				
				/*time out period is decremented*/
				m_nTimeOut = m_nTimeOut -  m_nSleepPeriod;
			}
		}
		
		/*If data is not sent, then system throws Time Out Exception*/
		if(!dataSent)
		{
			// This is reached when the budget runs out, including when it starts at zero or below.
			throw new TimeOutException("MMI_9012");
		}
		
		/*After data is sent, the interface waits for a response from client*/
		while(m_nTimeOut > 0 )
		{
			/*ResponseProcessor is checked for any incoming response 
			 * from interface*/
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			
			// A reply that arrives during the sleep is read on the next pass, provided budget
			// remains.
			if(!hasResponseCome)
			{
				try 
				{
					/*interface waits for a response for some 
					 * period from the client*/
					Thread.sleep(m_nSleepPeriod);
			    } catch (InterruptedException ie) 
			    {
			    	ie.printStackTrace();			    	
			    }
			}
			if(hasResponseCome) 
			{
				/*If response comes, it is get from the 
				 * ResponseProcessor*/
				receivedData = ResponseProcessor.getResponse();
				responseArrived= true;
				break;
			}
			/*The time out period is decremented by the period for
			 * which the interface waits every time*/
			m_nTimeOut = m_nTimeOut -  m_nSleepPeriod;
		}
		
		/*If response is not arrived, then Timed Out
		 *  Exception is thrown*/
		if(!responseArrived)
		{
		
			// The state is reset and the late-reply flag is set before throwing, so the next
			// request starts from idle.
			UTContext.notify("IDLE");// Notify the UTContext and get changed to Idle state
			
			ResponseProcessor.responseTimedOut(true);//The response flag is set
			
			throw new TimeOutException("MMI_9012");// Time Out Exception is thrown
		}
		
		/*The response processor for corresponding command is 
		 * called */
		response = cmdCGSN.processResponse(receivedData);
		
		/*The response bean is formed corresponding to error or success*/
		if(response.hasErrors())
		{
			// The cast assumes the error object is a String.
			utResponse = new UTResponse(null,(String)response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(),null);
		}
		
		return utResponse;		
	}
}
