package com.weldazo.telephony.service;

/**
 * The supplementary service notifications (AT+CSSN) of the AddValue terminal: the same 3GPP command as the Nera one.
 */
public class AddValueInCallSupplimentaryServicesStatusFunctionHandler extends NeraInCallSupplimentaryServicesStatusFunctionHandler {
}
