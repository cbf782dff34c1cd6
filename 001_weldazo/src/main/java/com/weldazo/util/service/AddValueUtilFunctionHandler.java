package com.weldazo.util.service;

/**
 * The SIM read (AT+CRSM) of the AddValue terminal: the same 3GPP command as the TT one.
 */
public class AddValueUtilFunctionHandler extends TTUtilFunctionHandler
{
}
