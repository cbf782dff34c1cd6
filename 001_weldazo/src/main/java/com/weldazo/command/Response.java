package com.weldazo.command;

/**
 * 
 * This class takes responseObject and errorObject as type of
 * Transfer Object
 * 
 *  
 */
public class Response {

    public Object s_objResponse = null;

    public Object s_objError = null;

    /**
     * Constructor
     * 
     * @param responseObject
     * @param errorObject
     */

    public Response( Object responseObject , Object errorObject )
    {
        s_objResponse = responseObject;
        s_objError = errorObject;
    }

    /**
     * method getResponse
     * 
     * @return Object
     */
    public Object getResponse()
    {
        return s_objResponse;
    }

    /**
     * method getError
     * 
     * @return Object
     */
    public Object getError()
    {
        return s_objError;
    }

    /**
     * method hasErrors
     * 
     * @return boolean
     */
    public boolean hasErrors()
    {
        
        // Only the error object decides this. A response with both fields null counts as a success
        // with no payload.
        if ( s_objError != null )
        { 
            return true;
        }
        
       return false;
    }
}
