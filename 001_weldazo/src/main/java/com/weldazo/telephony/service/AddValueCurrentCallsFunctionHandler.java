package com.weldazo.telephony.service;

/**
 * The current calls list (AT+CLCC) of the AddValue terminal: the same 3GPP command as the Nera one.
 */
public class AddValueCurrentCallsFunctionHandler extends NeraCurrentCallsFunctionHandler {
}
