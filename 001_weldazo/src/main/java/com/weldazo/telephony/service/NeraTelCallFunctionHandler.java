/*
 * Dials through the INBTHSPDIAL command and returns the parsed reply as a UTResponse. The request
 * is first normalised to an InfoBO, whose type selects the command mode and whose object becomes
 * the payload. The call then waits for UTContext to report idle, registers "_INBTHSPDIAL" and
 * executes. After that it polls ResponseProcessor for the reply. Both waits share one timeout read
 * from InterfaceManager, and each pass charges one sleep period.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.ut.nera.INBTHSPDIAL;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

/**
 * Dials through INBTHSPDIAL. Unlike the other handlers, the request is an InfoBO that carries
 * both the mode and the payload; a bare number is taken as a set.
 */
public class NeraTelCallFunctionHandler implements FunctionHandler{
/**
 * Remaining budget for this call; reset from InterfaceManager before the first loop and shared
 * with the reply loop.
 */
private int m_nTimeOut  = 0;
private int m_nSleepPeriod = Timer.getSleepPeriod();
	
public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,TimeOutException, ConnectionException
	{
	  UTResponse utResponse = null;
	  INBTHSPDIAL cmdD = new INBTHSPDIAL();
	  
	  boolean dataSent = false;
	  boolean responseArrived = false;
	  String receivedData = "";
	  Response response=null;
	  UTState state;
	  String mode ="";
	  // A bare number (as TelephonyManager.makeCall passes it) is dialled in set mode.
	  InfoBO object= (info instanceof InfoBO) ? (InfoBO)info : new InfoBO(info,"","set");
	  // Type and payload are taken once, before any waiting, and reused unchanged if the terminal
	  // is busy for several passes.
	  String type= object.getType();
	  Object obj= object.getObject();
	 

	  // Example: a budget of 4000 with a sleep period of 1000. Three busy passes leave 1000, which
	  // allows a single reply poll.
	  m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("INBTHSPDIAL");
	  

	  while(m_nTimeOut >0){

		  state = UTContext.requestToSend();

		  if(!state.isIdle()){
			  if(state.isBusy()){
				  try {
					  Thread.sleep(m_nSleepPeriod);
				  } catch (InterruptedException ie) {
					  ie.printStackTrace();
				  }
			  }
			  if(state.isAsleep()){
				  throw new UTStateErrorException("MMI_9020");
			  }else if(state.isError()){
				  throw new UTStateErrorException("MMI_9010");
			  }else if(state.isFatal()){
				  throw new UTStateFatalException("MMI_9011");
			  }else {
					m_nTimeOut -= m_nSleepPeriod;
				}

		  }
		  else{
				 // Only read, set and test are recognised. Any other type leaves mode at its
				 // initial value and still goes to execute.
				 if("read".equals(type))
				 mode = "read";
				 else if("set".equals(type))
					 mode="set";
				 else if("test".equals(type))
				  mode ="test";
			  ResponseProcessor.register("_INBTHSPDIAL");
			  // The unwrapped payload is sent, not the InfoBO itself.
			  cmdD.execute(mode,obj ,state);
			  dataSent = true;
			  break;
		  }
	  }
	  if (!dataSent){
		  throw new TimeOutException("MMI_9012");

	  }else {
		  while (m_nTimeOut > 0) {

				boolean hasResponseCome = ResponseProcessor.hasResponseCome();

				if (!hasResponseCome) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

				if (hasResponseCome) {
					receivedData = ResponseProcessor.getResponse();
					responseArrived = true;
					break;
				} else {
					m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
				}
			}

			if (!responseArrived) {
				// A reply timeout puts the context back to IDLE and flags ResponseProcessor before
				// TimeOutException. A send-phase timeout throws without either step.
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}
      
	  	response = cmdD.processResponse(receivedData);


		// Errors produce a UTResponse with a null response and the error cast to String; otherwise
		// only the response is set.
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
	  }
	  return utResponse;
	  
	  

	}
}
