/*
 * Reads and configures the UT's usage counters by packing a counter type and a mode into a UsageBO
 * and sending it through UsageRequestProcessor under the "Usage" service. Each public method
 * follows the same sequence: build the request, map each checked exception to a fixed message code
 * shown through MessageHandler, then show any error code carried inside the returned UTResponse.
 * None of the checked exceptions reach callers; a failed request yields null, or nothing at all
 * for enableIMETERUnsolic.
 */
package com.weldazo.util.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.util.bo.UsageBO;

public class UsageCounterHandler
{

    /**
     * One processor per handler instance; the processor keeps no fields, so each call resolves the
     * UT name and the function handler afresh.
     */
    private UsageRequestProcessor m_usageReqProcessor = new UsageRequestProcessor();

    /**
     * Returns the PS counter response, or null when the request threw; a response that carries an
     * error is still returned after its code is shown.
     */
    public UTResponse getDataCounter()
    {

        String counter = "PS"; // PS for data,CS for call
        String mode = "0"; // 0 for counter display.
        UsageBO usageObj = new UsageBO(counter, mode);
        UTResponse utResponse = null;

        try
        {
            utResponse = m_usageReqProcessor.process("Usage", usageObj);
        }
        catch (TimeOutException te)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (UTStateFatalException uen)
        {
            MessageHandler.displayMessage("MMI_9011");
        }
        catch (ClassNotFoundException cnfe)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException e)
        {

        }

        // Errors reported by the UT arrive inside a normal response rather than as exceptions, so
        // they are shown here as well; the error object is cast to a String message code.
        try
        {
            if (utResponse != null)
            {
                if (utResponse.hasErrors())
                {
                    String errorCode = (String) utResponse.getError();
                    MessageHandler.displayMessage(errorCode);
                }
            }
        }
        catch (NullPointerException e)
        {
        }

        return utResponse;

    }

    /**
     * Same flow as getDataCounter for the CS counter; unlike it, a NullPointerException during the
     * error check is reported as MMI_9010.
     */
    public UTResponse getCallCounter()
    {

        String counter = "CS"; // PS for data,CS for call
        String mode = "0"; // 0 for counter display.
        UsageBO usageObj = new UsageBO(counter, mode);

        UTResponse utResponse = null;

        try
        {
            utResponse = m_usageReqProcessor.process("Usage", usageObj);
        }
        catch (TimeOutException te)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (UTStateFatalException uen)
        {
            MessageHandler.displayMessage("MMI_9011");
        }
        catch (ClassNotFoundException cnfe)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException e)
        {

        }

        try
        {
            if (utResponse != null)
            {
                if (utResponse.hasErrors())
                {
                    String errorCode = (String) utResponse.getError();
                    MessageHandler.displayMessage(errorCode);
                }
            }

        }

        catch (NullPointerException npe)
        {
            MessageHandler.displayMessage("MMI_9010");
        }
        return utResponse;
    }

    /**
     * Sends mode "2" for whichever counter the caller names, for example "PS" or "CS"; the
     * response is used only to show errors and is not returned.
     */
    public void enableIMETERUnsolic(String counter)
    {
        String mode = "2";
        UsageBO usageObj = new UsageBO(counter, mode);
        UTResponse utResponse = null;

        try
        {
            utResponse = m_usageReqProcessor.process("Usage", usageObj);
        }
        catch (TimeOutException te)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (UTStateFatalException uen)
        {
            MessageHandler.displayMessage("MMI_9011");
        }
        catch (ClassNotFoundException cnfe)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException e)
        {

        }

        try
        {
            if (utResponse != null)
            {
                if (utResponse.hasErrors())
                {
                    String errorCode = (String) utResponse.getError();
                    MessageHandler.displayMessage(errorCode);
                }
            }

        }

        catch (NullPointerException npe)
        {
            MessageHandler.displayMessage("MMI_9010");
        }
    }
}
