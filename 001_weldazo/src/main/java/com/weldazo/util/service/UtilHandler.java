/*
 * Reads SIM data through UtilRequestProcessor under the "Util" service: getLength sends a location
 * and a command, while getUTResponse sends a SIM parameter, a command type, two parameters and a
 * data length. A static flag shared by every instance stops all further reads once the UT has
 * returned a qualifying error, until clearErrorFlag() resets it. Exceptions become fixed message
 * codes, and any error inside a response is shown before the flag check.
 */
package com.weldazo.util.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.util.bo.UtilBO;

public class UtilHandler
{
    /**
     * Each instance has its own processor, while the error flag below is shared through the class.
     */
    private UtilRequestProcessor m_utilReqProcessor = new UtilRequestProcessor();
    /**
     * Once true, both read methods return null without contacting the UT until clearErrorFlag()
     * clears it.
     */
    private static boolean m_bErrorCodeFlag = false;

    /**
     * Returns null without sending any request while the flag is set, and also when an exception
     * was caught.
     */
    public UTResponse getLength(int locationIn, String commandIn)
    {
        UtilBO utilObj = new UtilBO(locationIn, commandIn);
        UTResponse utResponse = null;

        try
        {
            if (!m_bErrorCodeFlag)
            {
                utResponse = m_utilReqProcessor.process("Util", utilObj);

            }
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

                    // Assumes the error starts with "+CME ERROR:"; a shorter string gives an
                    // empty number and sets no flag.
                    String m_strErrorNum = errorCode.length() >= "+CME ERROR:".length()
                            ? errorCode.substring("+CME ERROR:".length()).trim() : "";
                    // Example: "+CME ERROR: 10" leaves "10" once the 11-character prefix is cut
                    // and the rest trimmed, so the flag is set; "+CME ERROR: 100" gives "100" and
                    // does not.
                    if (m_strErrorNum.equals("3") || m_strErrorNum.equals("10"))
                    {
                        m_bErrorCodeFlag = true;
                        System.out.println("SIM not inserted or the not an BGAN SIM");
                    }

                }
            }
        }
        catch (NullPointerException e)
        {
        }
        return utResponse;

    } // end of GetLength

    /**
     * Returns null while the flag is set or after a caught exception; the five values are passed
     * unchanged into the UtilBO.
     */
    public UTResponse getUTResponse(int simParameter, String commandType, int firstParameter, int secondParameter,
            int dataLength)
    {
        UtilBO utilObj = new UtilBO(simParameter, commandType, firstParameter, secondParameter, dataLength);
        UTResponse utResponse = null;
        try
        {
            if (!m_bErrorCodeFlag)
            {
                utResponse = m_utilReqProcessor.process("Util", utilObj);
            }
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
                    // Broader than getLength: any error text containing "ERROR" or "MMI_9999" sets
                    // the flag, so for example "+CME ERROR: 4" blocks later reads by both methods.
                    if ((errorCode.indexOf("+CME ERROR:") != -1) || (errorCode.indexOf("MMI_9999") != -1)
                            || (errorCode.indexOf("_ITERROR:") != -1) || (errorCode.indexOf("ERROR") != -1))
                    {
                        m_bErrorCodeFlag = true;
                        System.out.println("SIM not inserted or the not an BGAN SIM");
                    }
                }
            }
        }
        catch (NullPointerException e)
        {
        }
        return utResponse;

    } // end of getUTResponse

    /**
     * Clears the flag so SIM reads are sent again.
     */
    public static void clearErrorFlag()
    {
        // Static, so it reopens reads for every UtilHandler instance at once.
        m_bErrorCodeFlag = false;
    }

}
