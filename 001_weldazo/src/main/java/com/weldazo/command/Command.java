package com.weldazo.command;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;

/**
 * 
 * Every command must implement this interface Every command class should define
 * the method execute and processResponse implementation of execute(String, Object, UTState) method
 * should take a 'mode' ( for eg: read, exec, test, set) and 'parameters' ( it
 * can be a string or a set of information contained in Object) This method
 * shall then call the state's sendData method to send the data
 * implementation of processResponse takes an input string and returns a
 * Response object It takes the responseString and after checking failure or
 * success of the command if it is success, it creates an object e.g, list of
 * operatorInfo, an Object, any string etc, according to the response . The
 * returned object is then sent to module that called the ModuleController's
 * sendData method
 * 
 *  
 */
public interface Command {

    /**
     * mode is one of "read", "exec", "test" or "set", matched case-insensitively by the
     * implementations shown. Implementations send the command text through state.sendData.
     */
    public void execute( String mode, Object parameters, UTState state )
            throws ConnectionException;

    /**
     * 
     * This method is used to process the response that comes from PortReader.
     * ModuleController sends allinput reponses qualified as AT commands directly
     * to command to be processed
     *  
     * @param responseStr
     *            The response from the AT port
     * @return Response the object of Response class containing response object ,
     *         error object
     *  
     */

    public Response processResponse( String responseStr );

}
