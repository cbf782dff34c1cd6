/*
 * Sends one named command to the terminal and returns its parsed reply as a UTResponse, taking
 * either a ConfigInfoBO or an InfoBO as the request. processRequest builds the command through
 * CommandFactory and executes it once UTContext reports idle. It then polls ResponseProcessor
 * until the reply arrives. The two polling loops share one timeout budget from InterfaceManager,
 * which drops by the wait period on each pass.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.ConfigInfoBO;
import com.weldazo.cif.bo.InfoBO;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/*
This class is meant to implement the FunctionHandler and process the messages
*/

public class AddValueEthernetFunctionHandler implements FunctionHandler
{

    public static void main(String[] args)
    {
    	
    }

    public UTResponse processRequest(Object obj) throws BusinessException
    { 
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
		
		// ConfigInfoBO is tested first, and only that branch falls back to the request object
		// itself when getObject returns null. An InfoBO with no object therefore passes a null
		// payload to execute.
		if ( obj instanceof ConfigInfoBO ) {
			
			ConfigInfoBO infoObj = ( ConfigInfoBO ) obj ;
			cmdName = infoObj.getName() ;
			cmdType = infoObj.getType() ;
			cmdObj  = infoObj.getObject() ;
			if ( cmdObj == null ) {
				cmdObj  = infoObj ;
			}
		}
		else if ( obj instanceof InfoBO ) {
			InfoBO info = ( InfoBO ) obj ;
			cmdName = info.getName() ;
			cmdType = info.getType() ;
			cmdObj  = info.getObject() ;
		}
		
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();

        // The budget comes from InterfaceManager, keyed by the command name read above.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmdName);
        
		while (m_nTimeOut > 0) {
	        state = UTContext.requestToSend();
            if (state.isIdle()){
                // Send DATA
				try {
					cmd = cmdFactory.getCommand(cmdName);		
				} catch (ClassNotFoundException e) {
					// Idle is signalled to UTContext before the failed lookup is rethrown as a
					// BusinessException.
					UTContext.notify("IDLE");
					throw new BusinessException(e.getMessage());
				}		
                ResponseProcessor.register(cmdName);
                System.out.println("Command to be executed is " + cmd);
                // cmd is set here; an unknown command name has already thrown above.
                cmd.execute(cmdType, cmdObj, state);
                dataSent = true;
                break;
            }

            if (state.isBusy()) {
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch(InterruptedException ie){ie.printStackTrace();}
            }
            // Asleep or error ends the request at once with MMI_9010, and fatal with MMI_9011,
            // without spending the remaining budget.
            if ((state.isAsleep()) || (state.isError())){
				throw new UTStateErrorException("MMI_9010");
            }

            if (state.isFatal()){
				throw new UTStateFatalException("MMI_9011");
            }

            m_nTimeOut -= m_nSleepPeriod;
        }
        // Reaching here unsent means the budget ran out before UTContext reported idle.
        if (!dataSent){
			throw new TimeOutException("MMI_9013");
        }
		
        while (m_nTimeOut > 0){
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

        // On a reply timeout the context is set back to idle and ResponseProcessor is told of the
        // timeout before MMI_9012 is thrown.
        if (!responseArrived){
            
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
        }
        
		// The same command object that sent the request also parses its reply.
		response = cmd.processResponse(receivedData);
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);
		}

        return utResponse;
	}
    
}
