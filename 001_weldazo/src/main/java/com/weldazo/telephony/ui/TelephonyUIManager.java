/*
 * Keeps a single shared record of at most two calls, an active one and a waiting one, and keeps
 * them in step with events from the phone line and from the screens. Incoming-call notices create
 * the records. Status changes and one- or two-field asynchronous events then answer, hold, swap,
 * end or time out those calls through the private helpers. After most changes, the active
 * component handler is told to refresh if it is a TelephonyUIHandler; otherwise the standalone
 * CallingUI screen is shown or disposed. The currentCall, waitingCall and isCallOn fields are
 * shared by every method here and by the screen threads started below.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.startup.ui.ControlHandlers;
import com.weldazo.telephony.bo.CallDataBO;
import com.weldazo.telephony.bo.CallEventBO;

import java.util.LinkedList;
import java.util.List;

public class TelephonyUIManager
{
	private static TelephonyUIManager manager = new TelephonyUIManager();
	CallDataBO currentCall = null;
	CallDataBO waitingCall = null;

	private boolean isCallOn = false;

	/**
	 * One list instance is reused: each getCurrentCalls call clears and refills it, so a list
	 * returned earlier changes as well.
	 */
	private List callList = new LinkedList();

	private String imageIcon1 = null;

	private String imageIcon2 = null;

	public static TelephonyUIManager getInstance()
	{
		return manager;
	}

	public void clearCallList()
	{
		callList.clear();
	}

	private TelephonyUIManager()
	{
	}

	/**
	 * Returns zero, one or two entries, with the current call first and the waiting call second.
	 */
	public List getCurrentCalls()
	{
		callList.clear();

		if(currentCall!=null)
			callList.add(currentCall);
		if(waitingCall!=null)
		{
			callList.add(waitingCall);
		}
		return callList;
	}

	public void notifyCLIP(CallEventBO clipBO)
	{
		ComponentUIHandler handler = ControlHandlers.getControlHandlers()
				.getActiveComponentUIHandler();

		currentCall = null;
		// Any existing current call is replaced, and the new incoming call starts at status 0.
		currentCall = new CallDataBO(clipBO);
		currentCall.updateStatus(0);

		if (handler instanceof TelephonyUIHandler)
		{

			TelephonyUIHandler telHandler = (TelephonyUIHandler) handler;

			telHandler.notifyCLIP(currentCall);

		}
		else
		// Incoming Calls
		{
			// The thread reads currentCall when it runs, not when it is created, so a later event
			// that replaces the field changes the number shown.
			Thread t = new Thread()
			{

				public void run()
				{
					CallingUI.getInstance().showCurrentCallScreen(
							currentCall.getNumber());
				}

			};
			t.start();
		}
	}

	public void notifyCCWA(CallEventBO ccwaBO)
	{
		ComponentUIHandler handler = ControlHandlers.getControlHandlers()
				.getActiveComponentUIHandler();

		waitingCall = null;

		waitingCall = new CallDataBO(ccwaBO);
		waitingCall.updateStatus(0);

		if (handler instanceof TelephonyUIHandler)
		{
			TelephonyUIHandler telHandler = (TelephonyUIHandler) handler;

			telHandler.notifyCCWA(waitingCall);

		}
		else
		{
			Thread t = new Thread()
			{
				public void run()
				{
					CallingUI.getInstance().showWaitingCallScreen(
							waitingCall.getNumber());
				}
			};
			t.start();
		}
	}

	public void notifyStatusChange(String number, int status)
	{
		System.out.println("GUI notified UI manager of the change");
		System.out.println("number="+number+"--status="+status);

		// A call is matched by comparing its toString with the number; if neither call matches,
		// the change is ignored.
		if (currentCall != null && currentCall.toString().equals(number))
		{
			currentCall.updateStatus(status);
			// For the current call, 3 hangs it up, 1 clears isCallOn and brings in the waiting
			// call if one exists, 8 marks it answered, 6 drops it and 2 toggles mute.
			if (status == 3)
			{
				// Disconnect request from the user
				hangCurrentCall();
			}
			else if (status == 1)
			{
				// Call On hold
				isCallOn = false;
				if (waitingCall != null)
				{
					swapCalls();
				}
			}

			// This chain is separate from the one above, but the status was already handled there,
			// so no value runs both a first-chain and a second-chain action.
			if (status == 8)
			{
				callAnswered();
			}
			else if (status == 6)
			{
				currentCall = null;
				isCallOn = false;
			}

			if (status == 2)
			{
				currentCall.toggleMuteStatus();
			}

		}
		else if (waitingCall != null
				&& waitingCall.toString().equals(number))
		{
			waitingCall.updateStatus(status);

			// For the waiting call, 7 swaps it in, and 4 and 8 stamp its start time, with 8 also
			// setting its status to 1. 6 or 3 drop it.
			if (status == 7)
			{
				swapCalls();
			}
			else if (status == 4)
			{
				waitingCall.setStartTime();
			}
			else if (status == 8)
			{
				waitingCall.updateStatus(1);
				waitingCall.setStartTime();
			}
			else if (status == 6 || status == 3)
			{
				// Call terminated
				waitingCall = null;
			}

			if (status == 2)
			{
				waitingCall.toggleMuteStatus();
			}

		}
	}

	public void notifyNewCallStarted(String number, String type)
	{
		currentCall = new CallDataBO(number, type);
		currentCall.updateStatus(9);
	}

	/**
	 * The list needs at least two entries: the event code, then either an event class or a dialled
	 * number. For example, ["3", "\"12345#\""] starts an outgoing call to 12345. Event 16 with
	 * class 0, 1 or 2 rejects, hangs up or swaps; class 2 only swaps if a waiting call exists.
	 */
	public void notifyIASYNCHRecieved(List eventList)
	{
		System.out.println("TelephonyUIManager.notifyIASYNCHRecieved()");
		String strHangEvent="16";
		String strCall="3";
		String strEvent = (String) eventList.get(0);
		String strEventClass = (String) eventList.get(1);
		strEvent = strEvent.trim();
		strEventClass = strEventClass.trim();
		if (strEvent.equals(strHangEvent))
		{
			if (strEventClass.equals("0"))
			{
				rejectedByHandSet();
			}
			else if (strEventClass.equals("1"))
			{
				hangCurrentCall();
			}
			else if (strEventClass.equals("2") && waitingCall != null)
			{
				swapCalls();
			}
			else
			{
				System.out.println("TelephonyUIManager.notifyIASYNCHRecieved()");
				System.out.println("Called with TWO paaremters This event is not handled here="+strEventClass);
			}
		}//call hang
		else if(strEvent.equals(strCall))
		{
			System.out.println("TelephonyUIManager.notifyIASYNCHRecieved() ELSE loop");
			String strNumber=(String) eventList.get(1);
			// Quotes are removed first and then one trailing '#', so the stored number matches
			// later status messages.
			strNumber=strNumber.replaceAll("\"","");
			System.out.println("strNumber="+strNumber);
			if(strNumber.endsWith("#"))
			{
				strNumber=strNumber.substring(0,strNumber.length()-1);
			}
			notifyNewCallStarted(strNumber, "out");
			ComponentUIHandler handler = ControlHandlers.getControlHandlers()
			.getActiveComponentUIHandler();
			
			if (handler instanceof TelephonyUIHandler)
			{
				TelephonyUIHandler telHandler = (TelephonyUIHandler) handler;
				telHandler.notifyCallFromUT(strNumber);
			}
		}//call
	}

	/**
	 * A single-code event maps "1" to answered, "2" to finished, "9" to timed out and "3" to
	 * disabling calls; any other code is only logged.
	 */
	public void notifyIASYNCHRecieved(String event)
	{
		System.out.println("TelephonyUIManager.notifyIASYNCHRecieved() - ONE PARAMETER");
		if (event.equals("1"))
		{
			callAnswered();
		}
		else if (event.equals("2"))
		{
			callFinished();
		}
		else if(event.equals("9"))//Connection time out
		{
			System.out.println("in timed out event");
			callTimedOut();
		}
		else if(event.equals("3"))//call disabled
		{
			TelephonyUIHandler.disableCalls();
		}
		else
		{
			System.out.println("Called with ONE parameter This event is not handled here="+event);
		}

	}

	public boolean isCallOn()
	{
		return isCallOn;
	}

	public boolean isMuteOn(String number)
	{
		boolean muteOn = false;
		if (currentCall != null && currentCall.toString().equals(number))
		{
			muteOn = currentCall.getMuteStatus();
		}
		else if (waitingCall != null && waitingCall.toString().equals(number))
		{
			muteOn = waitingCall.getMuteStatus();
		}
		return muteOn;
	}

	private void rejectedByHandSet()
	{
		currentCall = null;
		isCallOn = false;

		ComponentUIHandler handler = ControlHandlers.getControlHandlers()
				.getActiveComponentUIHandler();
		if (handler instanceof TelephonyUIHandler)
		{
			TelephonyUIHandler telHandler = (TelephonyUIHandler) handler;
			telHandler.notifyCallStatusUpdated();
		}
	}

	/**
	 * A waiting call, if present, becomes the current call with status 5, whereas callFinished
	 * promotes it with status 8.
	 */
	private void hangCurrentCall()
	{
		currentCall = null;
		isCallOn = false;

		if (waitingCall != null)
		{
			currentCall = waitingCall;
			currentCall.updateStatus(5);
			waitingCall = null;

			isCallOn = true;
		}

		ComponentUIHandler handler = ControlHandlers.getControlHandlers()
				.getActiveComponentUIHandler();
		if (handler instanceof TelephonyUIHandler)
		{
			TelephonyUIHandler telHandler = (TelephonyUIHandler) handler;
			telHandler.notifyCallStatusUpdated();
		}
	}

	/**
	 * Needs a non-null waitingCall, because both branches call it; every caller checks this first.
	 * With current A and waiting B, B becomes current with status 8 and A becomes waiting with
	 * status 1.
	 */
	private void swapCalls()
	{
		isCallOn = false;
		if (currentCall != null)
		{
			waitingCall.updateStatus(8);
			currentCall.updateStatus(1);
			CallDataBO temp = currentCall;
			currentCall = waitingCall;
			waitingCall = temp;
			isCallOn = true;
		}
		else
		{
			waitingCall.updateStatus(8);
			currentCall = waitingCall;
			waitingCall = null;
			isCallOn = true;
		}

		// The start time is only set when it is still 0, so a call keeps its first start time
		// across repeated swaps.
		if (currentCall.getStartTime() == 0)
		{
			currentCall.setStartTime();
		}

		ComponentUIHandler handler = ControlHandlers.getControlHandlers()
				.getActiveComponentUIHandler();
		if (handler instanceof TelephonyUIHandler)
		{
			TelephonyUIHandler telHandler = (TelephonyUIHandler) handler;
			telHandler.notifyCallStatusUpdated();
		}
	}

	private void callAnswered()
	{
		System.out.println("in call answered part of UI mgr");
		// With no current call, nothing happens and no screen is refreshed. Otherwise the start
		// time is stamped again on each answer.
		if (currentCall != null)
		{
			currentCall.updateStatus(8);
			isCallOn = true;
			currentCall.setStartTime();

			ComponentUIHandler handler = ControlHandlers.getControlHandlers()
					.getActiveComponentUIHandler();
			if (handler instanceof TelephonyUIHandler)
			{
				System.out.println("calling notify ui....");
				TelephonyUIHandler telHandler = (TelephonyUIHandler) handler;
				telHandler.notifyCallStatusUpdated();

			}
			else
			{
				
				CallingUI.getInstance().disposeScreen();
			}
		}
	}

	private void callFinished()
	{
		isCallOn = false;
		currentCall = null;
		if (waitingCall != null)
		{
			currentCall = waitingCall;
			currentCall.updateStatus(8);

			isCallOn = true;
			waitingCall = null;
		}

		ComponentUIHandler handler = ControlHandlers.getControlHandlers()
				.getActiveComponentUIHandler();
		if (handler instanceof TelephonyUIHandler)
		{
			TelephonyUIHandler telHandler = (TelephonyUIHandler) handler;
			telHandler.notifyCallStatusUpdated();
		}
		else
		{
			CallingUI.getInstance().disposeScreen();
		} //else
		
	}

	/**
	 * When a waiting call exists, it is always taken to be the one that timed out; the current
	 * call is only cleared when no call is waiting.
	 */
	private void callTimedOut()
	{
		//find out which call has timed out 
		if (waitingCall!=null)//waiting call has timed out
		{
			waitingCall = null;
		} //if	
		else //current call has timed out
		{ 
			currentCall = null;
			isCallOn = false;				
		} //else
				
		ComponentUIHandler handler = ControlHandlers.getControlHandlers().getActiveComponentUIHandler();

		// Calls are re-enabled only when the telephony handler is active; the standalone screen is
		// just disposed.
		if (handler instanceof TelephonyUIHandler)
		{
			TelephonyUIHandler telHandler = (TelephonyUIHandler) handler;

			telHandler.notifyCallStatusUpdated();

			//enable the make call components.
			TelephonyUIHandler.enableCalls();
		}//if 
		else
		{
			CallingUI.getInstance().disposeScreen();
		} //else
		
	}
}
