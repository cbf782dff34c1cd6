package com.weldazo.telephony.service;

/**
 * The call deflection (AT+CTFR) of the AddValue terminal: the same 3GPP command as the Nera one.
 */
public class AddValueCallTransferFunctionHandler extends NeraCallTransferFunctionHandler {
}
