/*
 * Stand-in for the JDUN dial-up networking library (Windows dial-up networking):
 * DialingNotification, told of each state a dial-up entry passes through while it is dialed.
 */
package JDUN;

public interface DialingNotification
{
	/**
	 * @param entryName the entry being dialed
	 * @param dialingState the state reached, for example 1 port opened, 19 authenticating,
	 *            21 logging on the network, 28 connected, 29 disconnected
	 * @param errorCode 0, or the error that ended the dialing
	 */
	public void notifyDialingState(String entryName, int dialingState, int errorCode);
}
