package com.weldazo.telephony.service;

/**
 * The DTMF tones (AT+VTS) of the AddValue terminal: the same 3GPP command as the Nera one.
 */
public class AddValueSendDTMFTonesFunctionHandler extends NeraSendDTMFTonesFunctionHandler {
}
