package com.weldazo.telephony.service;

/**
 * Remembers whether a call has been placed from the LaunchPad and whether it is muted, so that the
 * response processor takes "CONNECT" and "NO CARRIER" as replies only while a call is on.
 */
public class CallMonitor
{
	/**
	 * Both flags are static and guarded by the class lock. They are set separately, never as one
	 * step.
	 */
	private static boolean s_bCalled = false;
	private static boolean s_bMuted = false;

	public static synchronized void setCalled(boolean called)
	{
		s_bCalled = called;
	}

	public static synchronized void setMuted(boolean muted)
	{
		s_bMuted = muted;
	}

	public static synchronized boolean getCalledStatus()
	{
		return s_bCalled;
	}

	public static synchronized boolean getMuteStatus()
	{
		return s_bMuted;
	}
}
