/*
 * Turns one "_INERROR: " notification string into an active alarm and a displayed message, on its
 * own thread. processEvent stores the payload and starts the thread. run cleans the text, splits
 * it into error code, time/date text and error type, and fetches display text through
 * getErrorText. It then passes an ActiveAlarm to the ActiveScreenHandler singleton.
 * MessageHandler.displayMessage is called for every payload, whether or not it carries the prefix.
 */
package com.weldazo.startup.event;

import com.weldazo.cif.bo.ActiveAlarm;
import com.weldazo.cif.service.ActiveScreenHandler;
import com.weldazo.commonlib.ErrorMessageParser;
import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MMIErrorInfo;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.util.service.StringUtilities;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class INERROREventHandler extends Thread implements EventHandler {

    private String m_strParsedResponse;

    private String m_strReceivedData;

    private String m_strReceiveErrorCode;

    private String m_strReceivedTimeDate;

    /**
     * Kept when the payload has no closing quote, since only the two-quote branch assigns the
     * type.
     */
    private String m_strReceivedErrorType = "3"; // Default Error Type

    private boolean m_bSuccess = true;

    private String m_strErrorCode = "";

    /**
     * Payload handed from processEvent to run; it is set before start, so the new thread sees it.
     */
    Object obj;

    StringTokenizer st = null;

    Vector vectorListINERROR = null; // grouped list of strings from INERROR

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.weldazo.commonlib.EventHandler#processEvent(java.lang.Object)
     */
    public void processEvent(Object object) {
        obj = object;
        // Returns at once and all parsing and lookups happen in run; a Thread can be started only
        // once, so each event needs a new handler instance.
        start();
    }

    public void run() {

        // A non-String payload fails this cast with ClassCastException and the thread ends before
        // any message is shown.
        m_strReceivedData = (String) obj;

        /*
         * Parse the data to remove special characters and to extract command
         * response.
         */
        m_strParsedResponse = StringUtilities
                .removeBeginNewLine(m_strReceivedData);
        m_strParsedResponse = StringUtilities
                .removeEndNewLine(m_strParsedResponse);
        /*
         * Strip a trailing 'OK'.
         */
        m_strParsedResponse = StringUtilities.removeEndOK(m_strParsedResponse);
        // Trimming lets the prefix test below match even when whitespace surrounded the
        // notification.
        m_strParsedResponse = m_strParsedResponse.trim();

        if (m_strParsedResponse.startsWith("_INERROR: "))
        {
            System.out.println("In the INERROREventHandler "
                    + m_strParsedResponse);

            int beginIndex = 0;

            int lastIndex = 0;

            beginIndex = m_strParsedResponse.indexOf("_INERROR: ");

            String parseStatus = m_strParsedResponse.substring(beginIndex
                    + "_INERROR: ".length());

            System.out.println("Response :" + parseStatus);

            beginIndex = parseStatus.indexOf("\"");

            // The code ends one character before the opening quote, dropping the comma: for the
            // sample in main the quote is at index 7, so substring(0, 6) gives " 65537", trimmed
            // to "65537". With no quote at all, beginIndex is -1 and substring throws, ending the
            // thread.
            m_strReceiveErrorCode = parseStatus
                    .substring(0, beginIndex - 1).trim();

            lastIndex = parseStatus.indexOf("\"", beginIndex + 1);

            System.out.println("Begin index :" + beginIndex);
            System.out.println("Last index :" + lastIndex);

            if (lastIndex != -1) {
                m_strReceivedTimeDate = parseStatus.substring(
                        beginIndex + 1, lastIndex);

                // lastIndex + 2 skips the closing quote and the comma after it; in the sample the
                // rest is " 1", trimmed to "1".
                m_strReceivedErrorType = parseStatus.substring(
                        lastIndex + 2, parseStatus.length()).trim();

            } else {
                // Without a closing quote the time/date text runs to the end of the string and the
                // error type stays at its default.
                m_strReceivedTimeDate = parseStatus
                        .substring(beginIndex + 1);
            }

            System.out.println("m_strReceiveErrorCode : "
                    + m_strReceiveErrorCode);
            System.out.println("m_strReceivedTimeDate : "
                    + m_strReceivedTimeDate);
            System.out.println("m_strReceivedErrorType : "
                    + m_strReceivedErrorType);

            // The whole cleaned line, not just the extracted code, is what ErrorMessageParser
            // receives.
            String strErrorText = getErrorText(m_strParsedResponse);
            System.out.println("Error Message : " + strErrorText);

            // The error text may be null when no message was found; the alarm is built with it
            // anyway.
            ActiveAlarm objActiveAlarm = new ActiveAlarm(m_strReceiveErrorCode,
                    m_strReceivedTimeDate, strErrorText, m_strReceivedErrorType);
            /*
             * Get the singleton ActiveScreenHandler.
             */
            ActiveScreenHandler objActiveScrnHandler = ActiveScreenHandler
                    .getInstance();

            /* Notify the ActiveScreenHandler about the active Alarm */
            objActiveScrnHandler.handleAlarm(objActiveAlarm);

        }

        /*
         * Display the message in the message field.
         */
        MessageHandler.displayMessage(m_strParsedResponse,
                m_strReceivedTimeDate);
    }

    /**
     * Method to get the error text from the message tag.
     * 
     * @param p_strErrorCode
     * @return String
     */
    private String getErrorText(String p_strErrorCode) {
        // Stays null when the parser returns no info or the message lookup throws one of the
        // caught exceptions, so the caller may receive null.
        String strErrorMessage = null;

        MMIErrorInfo objMMIErrInfo = ErrorMessageParser
                .getErrorInfo(p_strErrorCode);

        if (objMMIErrInfo != null) {
            try {
                System.out.println("File name : " + objMMIErrInfo.getFileName());
                System.out.println("Error Code :" + objMMIErrInfo.getErrorCode());
                strErrorMessage = MessageController.getMessage((objMMIErrInfo
                        .getFileName()), objMMIErrInfo.getErrorCode());

            } catch (NullCodeException exNullCode) {
            } catch (InvalidKeyException exKey) {
                // Only a missing key is reported; null-code and missing-file failures are silent
                // and leave the result null.
                System.out.println("Error text is not present");
            } catch (ResourceFileNotFoundException exFileNotFound) {
            }
        }
        System.out.println("Error Message : " + strErrorMessage);
        return strErrorMessage;
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        String test = "_INERROR:  65537,\"2004.07.01 04:09:16 +00.00 No contact with Antenna Unit, no service available; Connection problem. Check Interface Unit and Antenna Unit connection or if in split mode, check antenna cable\", 1";

        /*
         * Initialize the MMI system info and session info.
         */
        try {
            // System and session info are initialised before the handler runs; an I/O failure is
            // printed and the test goes on.
            com.weldazo.security.service.SecurityManager m_SecurityManager = com.weldazo.security.service.SecurityManager
                    .getSecurityManager();
            m_SecurityManager.initMMISysInfo();
            m_SecurityManager.initSessionInfo();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        INERROREventHandler in = new INERROREventHandler();

        // Starts the worker thread; main can return while it is still running.
        in.processEvent(test);

    }

}
