package com.weldazo.telephony.service;

/**
 * Call waiting (AT+CCWA) of the TT terminal: the same 3GPP command as the Nera one.
 */
public class TTCallWaitingFunctionHandler extends NeraCallWaitingFunctionHandler {
}
