package com.weldazo.telephony.service;

/**
 * The call hold and multiparty (AT+CHLD) of the AddValue terminal: the same 3GPP command as the Nera one.
 */
public class AddValueCallWaitingSupplimentaryServicesFunctionHandler extends NeraCallWaitingSupplimentaryServicesFunctionHandler {
}
