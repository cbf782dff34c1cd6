/*
 * Resets the UT's PS or CS usage counter by sending a UsageBO with mode "3" through
 * UsageRequestProcessor under the "Usage" service. Both methods turn checked exceptions into
 * messages shown via MessageHandler, then show any error code inside the returned response, and
 * return that response, or null when an exception was caught.
 */
package com.weldazo.util.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.util.bo.UsageBO;

/**
 * Class UsageResetHandler
 */
public class UsageResetHandler
{
    /**
     * Shared by both reset methods; it keeps no state between calls.
     */
    private UsageRequestProcessor m_usageReqProcessor = new UsageRequestProcessor();

    /**
     * Gets the reset data.
     * 
     * @return the reset data
     */
    public UTResponse getResetData()
    {

        String counter = "PS"; // PS for data,CS for call
        String mode = "3";
        UsageBO usageObj = new UsageBO(counter, mode);
        UTResponse utResponse = null;
        // Each exception maps to a fixed message code here, and a BusinessException is reported as
        // MMI_9999 rather than ignored.
        try
        {
            utResponse = m_usageReqProcessor.process("Usage", usageObj);
        }
        catch (TimeOutException timeOutException)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException connectionException)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (UTStateFatalException utStateFatalException)
        {
            MessageHandler.displayMessage("MMI_9011");
        }
        catch (ClassNotFoundException cnfe)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException be)
        {
            MessageHandler.displayMessage("MMI_9999");
        }
        /*
         * Display the error code that was sent from UT
         */
        if (utResponse != null)
        {
            // hasErrors is checked only on a non-null response, so a call that threw never
            // displays a second message.
            if (utResponse.hasErrors())
            {
                String errorCode = (String) utResponse.getError();
                MessageHandler.displayMessage(errorCode);
            }
        }

        return utResponse;

    }

    /**
     * Gets the reset call.
     * 
     * @return the reset call
     */
    public UTResponse getResetCall()
    {
        // Builds the CS reset request with the same mode as getResetData.
        String counter = "CS"; // PS for data,CS for call
        String mode = "3";
        UsageBO usageObj = new UsageBO(counter, mode);
        UTResponse utResponse = null;

        // Unlike getResetData, each exception is shown by its own getMessage() text, so what
        // appears depends on the message the thrower set; a BusinessException shows nothing.
        try
        {
            utResponse = m_usageReqProcessor.process("Usage", usageObj);
        }
        catch (TimeOutException timeOutException)
        {
            MessageHandler.displayMessage(timeOutException.getMessage());
        }
        catch (ConnectionException connectionException)
        {
            MessageHandler.displayMessage(connectionException.getMessage());
        }
        catch (UTStateFatalException utStateFatalException)
        {
            MessageHandler.displayMessage(utStateFatalException.getMessage());
        }

        catch (ClassNotFoundException cnfe)
        {
            MessageHandler.displayMessage(cnfe.getMessage());
        }
        catch (BusinessException e)
        {

        }

        /*
         * Display the error code that was sent from UT
         */
        if (utResponse != null)
        {
            if (utResponse.hasErrors())
            {
                String errorCode = (String) utResponse.getError();
                MessageHandler.displayMessage(errorCode);
            }
        }

        // Null when an exception was caught; otherwise the response, whether or not it carried an
        // error.
        return utResponse;
    }
}
