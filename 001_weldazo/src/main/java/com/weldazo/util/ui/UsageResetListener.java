/*
 * Handles the "Reset Data" and "Reset Call" actions of the usage counter screen. Each action reads
 * the session's reset-counter string and splits it into the last data date and the last call date.
 * It asks UsageResetHandler to reset one counter and stores today's date for that counter beside
 * the other counter's unchanged date. It then reads the counter again through UsageCounterHandler
 * and updates UsageCounterUI's static label and progress bar and UsageCounterBO. Last of all it
 * saves the session and repaints the main panel.
 */
package com.weldazo.util.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.util.bo.UsageCounterBO;
import com.weldazo.util.service.UsageCounterHandler;
import com.weldazo.util.service.UsageResetHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

public class UsageResetListener implements ActionListener{

	/**
	 * The event's action command is checked against these two strings to decide which counter is
	 * reset; any other command skips straight to saving and repainting.
	 */
	public static String resetDataUsage = "Reset Data";
    public static String resetTelephone = "Reset Call";
    public static String lastResetData ;
    public static String newResetData;
    public static String lastResetCall;
    public static String newResetCall;
    public static long resetData;
    public static int dataReset;
    public static long resetCall;
    public static int callReset;
    public static String callTemp;
    public static String dataTemp;
    public int callResetChk;
    SetOSLookandFeel lookandfeel = new SetOSLookandFeel();
    UsageCounterUI m_usageConn;
    UsageResetHandler usageHandler;
    UsageCounterHandler usageDataHandler;
    UTResponse utResponse;
    UsageCounterBO usage;
    /**
     * Built during static initialisation through getLogger, which prints the IOException message
     * and returns null when the controller cannot be obtained.
     */
    static LogController m_logController = getLogger();  //Declared to add log messages
    
    /**
     * @method getLogger
     * @return <code>LogController</code> log controller.
    */
    public static LogController getLogger( ) {
        LogController logCont = null;
        try {
            logCont = LogController.getLogController();
        }
        catch( IOException ioe ) {
            System.out.println(ioe.getMessage ());
        }
        return logCont;
    }




	
	public UsageResetListener(UsageCounterUI obj){
		m_usageConn = obj;
	}

	public void actionPerformed(ActionEvent evt) {
		System.out.println("inside usage reset listener");
		String command = evt.getActionCommand();
		/*To set the initial value of reset data after logout the application
		and login again.*/
		com.weldazo.security.service.SecurityManager security = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo resetDate = security.getSessionInfo();
		// The reset-counter string holds the data reset date first and the call reset date second,
		// separated by a comma, as the two branches below build it.
		String usageDate = resetDate.getResetCounter();
		lastResetData = DateSeperators.getDataDate(usageDate);
		lastResetCall = DateSeperators.getCallDate(usageDate);
		
		
		if (command == resetDataUsage){
			usageHandler = new UsageResetHandler();
			utResponse = usageHandler.getResetData ();
			if(utResponse != null){
				if (!utResponse.hasErrors())
				{
					String dataValue = (String)utResponse.getResponse();
					//Saving the date after reset 
					newResetData = SystemTime.systemTime();
					//Concatenating the reset data and call dates
					String date = new StringBuffer(String.valueOf(newResetData)).append(",")
															.append(lastResetCall).toString();
					// For a data reset the string becomes today's date, a comma, then the
					// unchanged call date, which keeps the data-first order that DateSeperators
					// reads.
					resetDate.setResetCounter(date);
					//Get the CurrentDataUsage
					usageDataHandler = new UsageCounterHandler();
					UTResponse response = usageDataHandler.getDataCounter();
					// The counter is read again after the reset, so the screen shows what the unit
					// reports rather than an assumed zero.
					String data = (String)response.getResponse(); 
					try{
							 resetData = Long.parseLong (data);
							m_logController.addLogMsg("network", "info", new StringBuffer("Data Usage value after reset is  ").append(data).toString());  //Adding log messages
					}catch(NumberFormatException nfe){
						// A value that does not parse is cut to its first 14 characters and parsed
						// again; if it is 14 characters or shorter, resetData is treated as zero.
						if (data!=null && data.length ()>14)
						{
							data = data.substring (0,14);
							resetData = Long.parseLong (data);
						}else{
							resetData = 0;
						}
					}
					// A non-zero count is turned into the progress value by
					// UsageCounterUI.setDataValue; zero skips that call and writes "0    Bytes"
					// into the label directly.
					if(resetData!=0){
						dataReset = UsageCounterUI.setDataValue (resetData);
						System.out.println(new StringBuffer("DataCall value from UT")
						                    .append(dataReset).toString ());
					}else{
						dataReset = 0;				
						dataTemp = "0";
						UsageCounterUI.actualData.setText (new StringBuffer(String.valueOf(dataTemp))
						        .append("    ").append("Bytes").toString());
					}
					UsageCounterBO.setDataUsage(dataTemp);
					UsageCounterUI.progressData.setValue(dataReset);
				}else{
				
					// When the reset reports errors, only the error code is shown and the session
					// string is left as it was.
					String errorCode = (String)utResponse.getError();
					MessageHandler.displayMessage(errorCode);
				}
			}else{
				// A null reset response shows zero bytes on the label but leaves the progress bar
				// and the session date unchanged.
				dataReset = 0;
				dataTemp = "0";
				UsageCounterUI.actualData.setText (new StringBuffer(String.valueOf(dataTemp))
        		        .append("    ").append("Bytes").toString());
			}
		}else if(command == resetTelephone){
				usageHandler = new UsageResetHandler();
				utResponse = usageHandler.getResetCall();
				if(utResponse!=null){
					if (!utResponse.hasErrors())
					{
						String dataCall = (String)utResponse.getResponse();
						//Saving the date after reset
						newResetCall = SystemTime.systemTime();
						//Concatenating the reset data and call dates
						String date = new StringBuffer(String.valueOf(lastResetData)).append(",")
						.append(newResetCall).toString();
						resetDate.setResetCounter(date);
						//Get the current call usage
						usageDataHandler = new UsageCounterHandler();
						UTResponse response = usageDataHandler.getCallCounter();
						String data = (String)response.getResponse();
						try{
							 resetCall = Long.parseLong (data);
							 m_logController.addLogMsg("network", "info", new StringBuffer("Call Usage value after reset is  ").append(data).toString());  //Adding log messages
						}catch(NumberFormatException nfe){
							// Same 14-character cut as for data; otherwise resetCall is treated as
							// zero.
							if (data!=null && data.length ()>14)
							{
								data = data.substring (0,14);
								resetCall = Long.parseLong (data);
							}else{
								resetCall = 0;
							}
						}
						System.out.println(new StringBuffer("Value from the UT ")
						        .append(resetCall).toString ());
						// Works like the data branch: a non-zero count goes through
						// UsageCounterUI.setCallValue, and zero writes "00:00:00" directly.
						if(resetCall != 0){
							callReset = UsageCounterUI.setCallValue (resetCall);
							System.out.println(new StringBuffer("resetCall value from UT")
                    						.append(callReset).toString ());
						}else{
							callReset = 0;
							callTemp = "00:00:00";
							UsageCounterUI.actualCall.setText(callTemp);
						}
						UsageCounterBO.setCallUsage(callTemp);
						UsageCounterUI.progressCall.setValue(callReset);
					}else{
					
						String errorCode = (String)utResponse.getError();
						MessageHandler.displayMessage(errorCode);
					}
				}// End If 
				else{
					// A null reset response shows a zero call time without touching the progress
					// bar or the session date.
					callReset = 0;
					callTemp = "00:00:00";
					UsageCounterUI.actualCall.setText(callTemp);
				} //End Else	
			} // End Else If
		// The session is saved whichever branch ran, so a new reset date persists for the next
		// login; a failed save shows MMI_9005.
		try {
             security.saveSessionInfo();
        }catch(IOException e){
                MessageHandler.displayMessage("MMI_9005");
        }
        // The look and feel is set again and the main panel revalidated and repainted so the new
        // label and progress values appear.
        lookandfeel.SetOSLook();
        UsageCounterUI.jMainPanel.revalidate();
        UsageCounterUI.jMainPanel.repaint ();
			
	}

}
