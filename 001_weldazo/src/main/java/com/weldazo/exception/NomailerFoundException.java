package com.weldazo.exception;

/**
 * No mail program or browser could be started on this system. Its message is
 * the message code that MessageHandler shows.
 */
public class NomailerFoundException extends BusinessException {

    /** The message code of "no mail program found". */
    public static final String MESSAGE_CODE = "MMI_9015";

    /**
     * Creates a new instance of NomailerFoundException
     */
    public NomailerFoundException() {
        // Always MMI_9015, so a caller can pass getMessage() straight to MessageHandler.
        super(MESSAGE_CODE);
    }
}
