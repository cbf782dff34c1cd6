/*
 * Runs ATCommandFunctionHandler for one request and turns each of its four exception types into a
 * message code shown to the user. The handler's returned response is discarded, because the reply
 * text reaches the screen through the handler itself.
 */
package com.weldazo.plugin.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.Mapping;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

import java.io.IOException;

public class ATServiceProcessor{
				
	public void processText(Object info){
		ATCommandFunctionHandler atHandler = new ATCommandFunctionHandler();
		Mapping mapping = null;
		LogController m_LogController = null;
		
		try {
			m_LogController = LogController.getLogController();
		} 
		catch (IOException IOE) {

		}
		
		try {
			atHandler.processRequest(info);
		}
		catch ( UTStateErrorException TE ) {
			// Every UTStateErrorException shows MMI_9010, including the one the handler raises
			// with MMI_9020 for the asleep state.
			MessageHandler.displayMessage( "MMI_9010" );
		}
		catch(UTStateFatalException FE){
			MessageHandler.displayMessage("MMI_9011");
		}
		catch(TimeOutException TE){
			MessageHandler.displayMessage("MMI_9012");
		}
		catch(ConnectionException CE){
			MessageHandler.displayMessage("MMI_9004");
		}
	}
}
