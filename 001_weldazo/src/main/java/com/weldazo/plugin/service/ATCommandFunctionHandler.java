/*
 * Sends one AT command to the terminal and waits for its reply, which is returned inside a
 * UTResponse. processRequest first reduces the typed text to a key by stripping a leading "at" and
 * anything from '=' or else '?' onward, then registers that key with ResponseProcessor. It polls
 * UTContext until the state is idle and sends the full unaltered text. It then polls
 * ResponseProcessor for the reply and pushes it into ATCommandTestScreen.setResponse. Both polling
 * loops spend the same m_nTimeOut budget.
 */
package com.weldazo.plugin.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.service.utility.Timer;
import com.weldazo.command.Response;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.plugin.bo.InitAT;
import com.weldazo.plugin.ui.ATCommandTestScreen;

public class ATCommandFunctionHandler implements FunctionHandler {

	/**
	 * The timeout is a field, not a local, so both wait loops below draw on one budget, which
	 * is reset to the full period at the start of each call.
	 */
	private int m_nTimeOut = Timer.getTimeOutPeriod();;
	private int m_nSleepPeriod = Timer.getSleepPeriod();
	InitAT atInit;

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		atInit = (InitAT) info;
		m_nTimeOut = Timer.getTimeOutPeriod();
		UTResponse utResponse = null;
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode="";		
		
		String ATCommandtext = atInit.getATCommand();
		String sendATCommand = ATCommandtext;
				
		// Traced examples: "AT+CGMI=1" becomes "+CGMI=1" after the prefix is cut and then "+CGMI"
		// at the '='. "at+cops?" becomes "+cops". A bare "AT" stays "AT". Text not starting with
		// "at" in any case is registered as typed. The case of the text is kept, since toLowerCase
		// only feeds the test.
		if(ATCommandtext.toLowerCase().startsWith("at")){
			if(ATCommandtext.length()==2){
				System.out.println("the command sent is only AT is :"+ATCommandtext);
			}
			else{
				ATCommandtext=ATCommandtext.substring(2,ATCommandtext.length());
				System.out.println("The length of the string is:"+ATCommandtext.length() + "and the value of String AT is :"+ATCommandtext);
				int m_nPosition = ( ATCommandtext ).indexOf( '=' ) ;
				if( m_nPosition != -1 ){
					System.out.println( "Test command is" + ATCommandtext );
					ATCommandtext=ATCommandtext.substring(0,m_nPosition);		
					System.out.println( "Test command is" + ATCommandtext );
					}
				else {
					System.out.println("read command is" + ATCommandtext);
					m_nPosition = ( ATCommandtext ).indexOf( '?' ) ;
					if(m_nPosition != -1 ){
						ATCommandtext = ATCommandtext.substring( 0, m_nPosition ) ;
						System.out.println("read command is" + ATCommandtext);
					}
				}
			}
		}
						
		System.out.println("the registerd command is :"+ATCommandtext);
		// Each pass either registers and sends, then leaves; sleeps when busy; or throws for the
		// asleep, error or fatal states. The budget drops by one sleep period on every pass, even
		// one that did not sleep.
		while ( m_nTimeOut > 0 ) {
			UTState state = UTContext.requestToSend();
			if ( state.isIdle() ){
				// The key is registered before sendData, so registration always precedes the send
				// on this path.
				ResponseProcessor.register(ATCommandtext);
				
				System.out.println("the sent command is"+sendATCommand);				
				state.sendData( sendATCommand );
				dataSent = true;
				break;				
			}//end if
			if( state.isBusy() ){
				try {
					Thread.sleep( m_nSleepPeriod );
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}//end if
			if(state.isAsleep()){
				throw new UTStateErrorException("MMI_9020");
			}//end if
			if(state.isError()){
				throw new UTStateErrorException("MMI_9010");
			}//end if
			if(state.isFatal()){
				throw new UTStateFatalException("MMI_9011");
			}//end if
			
			// For example, a 5000 budget with a 500 sleep allows at most 10 passes.
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}//end while				
		
		if(!dataSent){
			throw new TimeOutException("MMI_9012");
		}//end if
		
		// Only what the send loop left is available here. If sending used 3000 of 5000, the reply
		// has 2000 left.
		while(m_nTimeOut > 0){
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if( !hasResponseCome ){
				try {
					Thread.sleep( m_nSleepPeriod );
				} catch ( InterruptedException ie ) {
					ie.printStackTrace();
				}//end try
			}//end if
			if ( hasResponseCome ) {								
				receivedData = ResponseProcessor.getResponse();				
			    System.out.println ("The Response is"+receivedData);		
				responseArrived = true;
				ATCommandTestScreen.setResponse(receivedData);
				break;				
			}//end if
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}//end while
		
		// The state is put back to IDLE and the processor is flagged as timed out before the
		// exception leaves.
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException( "MMI_9012" );
		}//end if
		
		utResponse = new UTResponse(receivedData, null);
		return utResponse;
	}
}
