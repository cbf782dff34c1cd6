package com.weldazo.telephony.service;

/**
 * The hang-up (AT+CHUP) of the AddValue terminal: the same 3GPP command as the Nera one.
 */
public class AddValueCallHangupFunctionHandler extends NeraCallHangupFunctionHandler {
}
