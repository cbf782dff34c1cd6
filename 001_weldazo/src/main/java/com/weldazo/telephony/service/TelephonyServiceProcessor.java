/*
 * Runs one request against the handler registered for the current session's terminal. Each
 * overload reads the terminal name from the session, has FunctionHandlerFactory resolve a handler
 * from that name and the function name, and calls processRequest. The overloads differ only in the
 * argument passed: a string, null, or an object. When the handler cannot be loaded, a message is
 * displayed and null is returned, which TelephonyManager's call-control methods turn into
 * "MMI_9002". When the handler throws UTStateErrorException, the reply of a GeneralFunctionHandler
 * run with null is returned instead. Fatal, timeout and connection exceptions from the handler
 * itself propagate unchanged.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
* Loads the required module of the telephony service and delegates the requests to it.
*/
public class TelephonyServiceProcessor {
	/**
	 * The handler name comes first and the second string is the request argument, unlike the
	 * (Object, String) overload, which takes the argument first.
	 */
	public UTResponse processService(String fnHandlerName,String interafaceName)throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException{
		UTResponse response = null;
		String utName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo()
				.getUTName();
		try{
			FunctionHandler functionHandler = FunctionHandlerFactory.getFunctionHandler(utName,
						fnHandlerName);
				response = functionHandler.processRequest(interafaceName);		
		}catch (ClassNotFoundException e) {
			// The detail text joins the terminal and handler names with no separator.
			MessageHandler.displayMessage(
							"MMI_9002", utName
									+ fnHandlerName);
		} catch (InstantiationException e) {
			MessageHandler.displayMessage(
					"MMI_9030", utName
							+ fnHandlerName);

		} catch (IllegalAccessException e) {
			MessageHandler.displayMessage(
					"MMI_9031", utName
							+ fnHandlerName);

		}
		catch(UTStateErrorException e){
				// Exceptions from the fallback are rethrown as new exceptions of the same type
				// that carry only the message.
				try{
						response = new GeneralFunctionHandler().processRequest(null);
				}catch(UTStateFatalException utsf){
						throw new UTStateFatalException(utsf.getMessage());
				}catch(TimeOutException te1){
						throw new TimeOutException(te1.getMessage());
				}catch(ConnectionException ce){
						throw new ConnectionException(ce.getMessage());
				}
		}
		return response;
	}
	
	
	/**
	 * Sends null as the request argument, which handlers such as the CNUM one treat as exec mode.
	 */
	public UTResponse processService(String fnHandlerName)throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException{
		UTResponse response = null;
		
		String utName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo()
		.getUTName();
		try{
			 FunctionHandler functionHandler = FunctionHandlerFactory.getFunctionHandler(utName,
						fnHandlerName);
				response = functionHandler.processRequest(null);
		}catch (ClassNotFoundException e) {
			// Only this overload also logs the missing class to standard output.
			System.out.println("In TelephonyServiceProcessor************** No class: "+utName+fnHandlerName);
			MessageHandler.displayMessage(
					"MMI_9002", utName
							+ fnHandlerName);
		} catch (InstantiationException e) {
			MessageHandler.displayMessage(
					"MMI_9030", utName
							+ fnHandlerName);

		} catch (IllegalAccessException e) {
			MessageHandler.displayMessage(
					"MMI_9031", utName
							+ fnHandlerName);

		}
		catch(UTStateErrorException e){
			try{
		    	response = new GeneralFunctionHandler().processRequest(null);
		    }catch(UTStateFatalException te1){
		    			    throw new UTStateFatalException(te1.getMessage());
		    			} catch (TimeOutException te1) {
		        				throw new TimeOutException(te1.getMessage());
		    			} catch (ConnectionException ce) {
		        				throw new ConnectionException(ce.getMessage());
		    			} 
		}
		
		return response;
	}
	
	/**
	 * All three loading failures display "MMI_9002" here, whereas the other overloads use
	 * "MMI_9030" and "MMI_9031" for instantiation and access failures.
	 */
	public UTResponse processService(Object info,String fnHandlerName)throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException{
		UTResponse response = null;
		
		String utName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo()
		.getUTName();
		try{
			 FunctionHandler functionHandler = FunctionHandlerFactory.getFunctionHandler(utName,
						fnHandlerName);
				response = functionHandler.processRequest(info);
		}catch (ClassNotFoundException e) {
			MessageHandler.displayMessage(
					"MMI_9002", utName
							+ fnHandlerName);
		} catch (InstantiationException e) {
			MessageHandler.displayMessage(
					"MMI_9002", utName
							+ fnHandlerName);

		} catch (IllegalAccessException e) {
			MessageHandler.displayMessage(
					"MMI_9002", utName
							+ fnHandlerName);

		}
		catch(UTStateErrorException e){
				// Same fallback as the other overloads; a failure inside it is rethrown with only
				// its message.
				try{
				    response = new GeneralFunctionHandler().processRequest(null);
				}catch(UTStateFatalException utsf){
				    throw new UTStateFatalException(utsf.getMessage());
				    	}catch(TimeOutException te1){
				    		throw new TimeOutException(te1.getMessage());
				    		}catch(ConnectionException ce){
				    			throw new ConnectionException(ce.getMessage());
				    			}
			}
		return response;
	}
}
