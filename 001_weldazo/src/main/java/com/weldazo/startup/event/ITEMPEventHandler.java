/*
 * Handles "_ITEMP: " temperature notifications on a thread started per event. run cleans the text
 * and keeps the value before the first comma. handleTempStatus compares that integer level with
 * the stored previous level and builds a "TEMP_" code from the neighbouring level and the new one.
 * That code drives the temperature warning icon and a message. The previous level is static, so
 * all handler instances share it.
 */
package com.weldazo.startup.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.service.StringUtilities;

/**
 * Handler class for the Temperature related notifications.
 *
 */
public class ITEMPEventHandler extends Thread implements EventHandler{

    /**
     * Stores the parsed response
     */
    private String m_strParsedResponse;

    /**
     * Stores the received data
     */
    private String m_strReceivedData;

    Object obj;

    public static String warningMessage;

    /**
     * Starts at 0, so the first nonzero report is compared against level 0.
     */
    private static int s_stnPrevTempStatus = 0;

    // --------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     *
     * @see com.weldazo.commonlib.EventHandler#processEvent(java.lang.Object)
     */

    public void processEvent(Object object) {
        obj = object;
        start();

    }

    public void run() {
        m_strReceivedData = (String) obj;

        /* Parse the data to remove spl characters and to extract command */
        m_strParsedResponse = StringUtilities
                .removeBeginNewLine(m_strReceivedData);

        m_strParsedResponse = StringUtilities
        .removeEndNewLine(m_strParsedResponse);

        /*
         * Strip a trailing 'OK'.
         */
        m_strParsedResponse = StringUtilities.removeEndOK(m_strParsedResponse);

        m_strParsedResponse = m_strParsedResponse.trim();

        if (m_strParsedResponse.startsWith("_ITEMP: ")) {

            int beginIndex = m_strParsedResponse.indexOf("_ITEMP: ");

            String parseStatus = m_strParsedResponse.substring(beginIndex
                    + "_ITEMP: ".length());

            /*
             * Keep only the part before the first comma.
             */

            beginIndex = parseStatus.indexOf(",");
            int lastIndex = parseStatus.indexOf(",");

            if (lastIndex != -1) {
                // "2, 45" becomes "2"; a payload with no comma is used whole.
                parseStatus = parseStatus.substring(0, parseStatus.indexOf(","));
            }
            parseStatus = parseStatus.trim();

            handleTempStatus(parseStatus);

        }

    }

    /*
     * Handles the actions to be done for various status
     * values.
     *
     */
    public void handleTempStatus(String strTempStatus) {
        try {

            int nStatus = Integer.parseInt(strTempStatus);
            String strErrorCode = null;

            // Codes assume steps of one: rising from 1 to 2 gives "TEMP_12" and falling from 2 to
            // 1 gives "TEMP_21", but a jump from 0 to 3 still gives "TEMP_23".
            if (nStatus < s_stnPrevTempStatus) {

                strErrorCode = "TEMP_" + (nStatus + 1) + nStatus;

            } else if (nStatus > s_stnPrevTempStatus) {

                strErrorCode = "TEMP_" + (nStatus - 1) + nStatus;

            } else {

                /* Do Nothing */
                return;

            }

            // Return to level 0: the warning icon is hidden and the status text cleared, with no
            // message.
            if (strErrorCode.equalsIgnoreCase("TEMP_10")) {

                if (LaunchPad.getStatusZone() != null) {
                    LaunchPad.getStatusZone().hideTempWarning();
                    LaunchPad.getStatusZone().setStatusInfo(null,"");
                }

            } else if (strErrorCode.equalsIgnoreCase("TEMP_32") || strErrorCode.equalsIgnoreCase("TEMP_21")) {

                // Dropping from 3 to 2 or from 2 to 1 clears the status text and shows the
                // message, leaving the warning icon as it was.
                if (LaunchPad.getStatusZone() != null) {
                    LaunchPad.getStatusZone().setStatusInfo(null,"");
                    MessageHandler.displayMessage(strErrorCode);
                }

            } else {

                // Every other change, including any rise, shows the warning icon and the message.
                if (LaunchPad.getStatusZone() != null) {
                    LaunchPad.getStatusZone().showTempWarning();
                    MessageHandler.displayMessage(strErrorCode);
                }

            }

            // Updated after every change, even when no status zone exists; an equal level returns
            // earlier and a parse failure skips this line.
            s_stnPrevTempStatus = nStatus;

        } catch (NumberFormatException nfEx) {
            // A non-numeric level shows MMI_9008 and leaves the stored level untouched.
            MessageHandler.displayMessage("MMI_9008");
        }
    }
}
