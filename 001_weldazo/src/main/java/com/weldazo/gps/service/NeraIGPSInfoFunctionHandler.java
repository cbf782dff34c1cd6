/*
 * Sends an IGPSINFO command in "set" mode with the caller's object and converts the parsed reply
 * into a UTResponse. processRequest runs two polling loops in order over one shared timeout
 * budget. The first waits for UTContext to report an idle unit and sends the command, and the
 * second waits for ResponseProcessor to hold a reply. The wait period and the budget come from
 * InterfaceManager, the budget under the key "IGPSINFO".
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

public class NeraIGPSInfoFunctionHandler implements FunctionHandler {
	
	/**
	 * Holds the remaining time in the same units as the wait period, and both loops subtract one
	 * wait period per round.
	 */
	private int m_nTimeOut = 0;
	
	private int m_nSleepPeriod = 0;
	
	public UTResponse processRequest(Object obj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		 UTResponse utResponse = null;
		 
		 	IGPSINFO cmdIGPSINFO = null;
	        boolean m_bDataSent  = false;
	        boolean m_bResponseArrived = false;
	        String m_strReceivedData = " ";
	        Response response = null;
	        String m_strMode = "set";
	        
	        m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
	        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IGPSINFO");
	        
	        while(m_nTimeOut>0) {
	        	  UTState state   = UTContext.requestToSend();
		            // Breaking here skips the decrement, so a send on the first round leaves the
		            // whole budget for the reply wait.
		            if(state.isIdle()) {
		                 ResponseProcessor.register("IGPSINFO");
		                 cmdIGPSINFO = new IGPSINFO();
		                 cmdIGPSINFO.execute(m_strMode, obj,state);      
		                 
		                 m_bDataSent  = true;
		                 break;
		            }
		            if(state.isBusy()) {
		               try {
		       		    Thread.sleep(m_nSleepPeriod);
		               }
		            catch(InterruptedException ie) {
		                // An interrupt is only printed; the loop goes on and still takes a wait
		                // period off the budget.
		                ie.printStackTrace();
		           }
		            
		      }
		            
		             // Asleep and error both map to the same UTStateErrorException code, and fatal
		             // maps to UTStateFatalException; each throws at once without spending more
		             // budget.
		             if(state.isAsleep()) {
		            	throw new UTStateErrorException("MMI_9010");
		            }
		             if(state.isError()) {
		            	 throw new UTStateErrorException("MMI_9010");
		            }
		              
		             if(state.isFatal()) {
		            	  throw new UTStateFatalException("MMI_9011");
		            }
		                m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		           }
	        	if(!m_bDataSent){
	        		throw new TimeOutException("MMI_9012");
	            }
	   
	        while(m_nTimeOut>0) {
	            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
	            if(!hasResponseCome) {
	                try {
	                	Thread.sleep(m_nSleepPeriod);
	                   
	                }
	                catch(InterruptedException ie) {
	                    ie.printStackTrace();
	                }
	                
	            }
	            if(hasResponseCome) {
	                m_strReceivedData = ResponseProcessor.getResponse();
	                
	                m_bResponseArrived = true;
	                break;
	            }
	         m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
	   
	        }
	        // The context is reset to IDLE and the timeout is reported only here, while a timeout
	        // before sending throws without these calls.
	        if(!m_bResponseArrived) {
	            UTContext.notify("IDLE");
	            ResponseProcessor.responseTimedOut(true);
	            throw new TimeOutException("MMI_9012");
	        }
	        response = cmdIGPSINFO.processResponse(m_strReceivedData);
	        // The initial " " is never parsed, because this point is only reached after a reply
	        // has been stored.
	        if(response.hasErrors()) {
	        	utResponse = new UTResponse(null,response.getError());
	                      }
	        else{
	                  utResponse = new UTResponse(response.getResponse(),null);
	      }
	        

		return utResponse;
	}

}
