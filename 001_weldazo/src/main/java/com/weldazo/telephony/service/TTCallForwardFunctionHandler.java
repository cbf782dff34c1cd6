package com.weldazo.telephony.service;

/**
 * Call forwarding (AT+CCFC) of the TT terminal: the same 3GPP command as the Nera one.
 */
public class TTCallForwardFunctionHandler extends NeraCallForwardFunctionHandler {
}
