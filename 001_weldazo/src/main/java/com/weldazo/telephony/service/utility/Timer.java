package com.weldazo.telephony.service.utility;

/**
 * The timeout and sleep periods of the interface manager, for the telephony handlers; the same
 * class as the data-connections one.
 */
public class Timer extends com.weldazo.cnm.service.utility.Timer
{
}
