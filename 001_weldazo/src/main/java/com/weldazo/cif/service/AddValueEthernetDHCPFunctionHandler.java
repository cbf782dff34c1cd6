/*
 * Sends one named command to the terminal and returns its parsed reply as a UTResponse.
 * processRequest reads the command name, type and payload from an InfoBO and gets the command from
 * CommandFactory. A first loop waits for UTContext to report idle and then executes the command. A
 * second loop polls ResponseProcessor for the reply. Both loops spend one timeout budget from
 * InterfaceManager, so time spent waiting to send shortens the wait for the reply.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InfoBO;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class AddValueEthernetDHCPFunctionHandler implements FunctionHandler {

    public static void main(String[] args) {

    }

    public UTResponse processRequest(Object obj) throws BusinessException {
        int m_nTimeOut = 0, m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        UTState    state       = null;
        boolean dataSent         = false, responseArrived = false;
        String receivedData = "";
        Response response       = null;
        Command cmd = null;
		String cmdName     = "";
		String cmdType     = "";
		Object cmdObj      = null;
        
		CommandFactory cmdFactory = new CommandFactory();
		
		// When getObject returns null, the InfoBO itself becomes the payload passed to execute.
		if ( obj instanceof InfoBO ) {
			InfoBO infoObj = ( InfoBO ) obj ;
			cmdName = infoObj.getName() ;
			cmdType = infoObj.getType() ;
			cmdObj  = infoObj.getObject() ;
			if ( cmdObj == null ) {
				cmdObj  = infoObj ;
			}
		}

		
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmdName);
        
		// A pass that does not send costs one wait period. With a 3000 ms budget and a 500 ms
		// period, at most six such passes fit across both loops, and the sending pass breaks
		// before subtracting.
		while (m_nTimeOut > 0) {
	        state = UTContext.requestToSend();
            if (state.isIdle()){
                // Send DATA
				try {
					cmd = cmdFactory.getCommand(cmdName);		
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					UTContext.notify("IDLE");
					throw new BusinessException(e.getMessage());
				}		
                // Registration comes before execute, so ResponseProcessor already holds the
                // command name when the command goes out.
                ResponseProcessor.register(cmdName);
                System.out.println("Command to be executed is " + cmd);
                // If the factory threw ClassNotFoundException, a BusinessException was raised above,
                // so cmd is set here.
                cmd.execute(cmdType, cmdObj, state);
                dataSent = true;
                break;
            }

            if (state.isBusy()) {
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch(InterruptedException ie){ie.printStackTrace();}
            }
            if ((state.isAsleep()) || (state.isError())){
				throw new UTStateErrorException("MMI_9010");
            }

            if (state.isFatal()){
				throw new UTStateFatalException("MMI_9011");
            }

            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!dataSent){
			throw new TimeOutException("MMI_9013");
        }
		
        while (m_nTimeOut > 0){
            // The flag is read before the sleep, so a reply that lands during the sleep is taken
            // on the next pass if budget remains.
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
            if (!hasResponseCome){
            	try {    
                    Thread.sleep(m_nSleepPeriod);
                } catch(InterruptedException ie){ie.printStackTrace();}
            }
            
            if(hasResponseCome){
                receivedData      = ResponseProcessor.getResponse();
                responseArrived     = true;
                break;
            }

            m_nTimeOut -= m_nSleepPeriod;
        }

        if (!responseArrived){
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
        }
        
		response = cmd.processResponse(receivedData);
		// Only one UTResponse field is filled: the error string when the reply has errors,
		// otherwise the response payload.
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);
		}

        return utResponse;
	}
}
