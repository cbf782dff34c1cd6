package com.weldazo.telephony.service;

/**
 * The call waiting (AT+CCWA) of the AddValue terminal: the same 3GPP command as the Nera one.
 */
public class AddValueCallWaitingFunctionHandler extends NeraCallWaitingFunctionHandler {
}
