/*
 * Parses a usage-counter response on its own thread and shows the current session's data volume or
 * call time on the usage screen. processEvent stores the raw response and starts the thread. run
 * strips the line breaks and trailing OK, then splits out the mode and the counter. For PS or CS
 * it subtracts the baseline held in UsageCounterBO and writes the formatted result into
 * UsageCounterUI's labels and progress bars. Unit labels come from a static mapping loaded for the
 * Usage screen.
 */
package com.weldazo.util.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.util.bo.UsageCounterBO;
import com.weldazo.util.service.StringUtilities;
import com.weldazo.util.ui.UsageCounterUI;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * This class acts implementer for Usage Counter events
 */

public class IMETEREventHandler extends Thread implements EventHandler
{


	private String m_strParsedResponse;
	private String m_strReceivedData;
	private boolean m_bSuccess=true;
	private String sessionCallInfo;
	private long counterData;
	private static Map mapping=null;
	String childstring;
	int k;
	long storedCall;
	long counterValue;
	long storedData;
	Object obj= null;
	String currentSessionData;
	/**
	 * Created when the class loads; getLogger returns null if LogController cannot be obtained,
	 * and every log call below goes through this field.
	 */
	static LogController m_logController = getLogger();
 
    public static LogController getLogger()
    {
   
        LogController logCont=null;
   
       try
	   {
			logCont = LogController.getLogController();
       
	   }
	   catch (IOException ioe)
	   {
         System.out.println(ioe.getMessage());
       }
        
       return logCont;

    }
   
	/**
	 * Any response containing "ERROR" sets the flag to false, and this covers "+CME ERROR:" too.
	 * Nothing in the shown code sets it back to true, so once false it stays false for this
	 * instance.
	 */
	private boolean findErrorPattern(String strResponse)
	{
	    if(strResponse.indexOf("+CME ERROR:")!=-1)
	    {
	       m_bSuccess=false;
	    }

	   else if(strResponse.indexOf("ERROR")!=-1)
	   {
	       m_bSuccess=false;
	   }

	 return m_bSuccess;
	}

	 /**
	  * The object must be the String response. Thread.start may run only once per instance, so a
	  * second processEvent on the same handler throws IllegalThreadStateException.
	  */
	 public void processEvent(Object object)
	 {
		obj=object;
		start();
	}

	 public void run()
	 {
	    new ScreenResourceManager();
	    try{
		    	// mapping is static, so if the resource file is missing the labels come from
		    	// whatever an earlier run loaded.
		    	mapping=ScreenResourceManager.getScreenElements("Usage");
		    	if(mapping.isEmpty())
		    	{
		    		System.out.println("No map entries found");
		    	}

		   }
		   catch(FileNotFoundException e)
		   {
		       MessageHandler.displayMessage("MMI_9001");
		   }

		   int colonIndex;
    		m_strReceivedData= (String)obj;

	    m_strParsedResponse=StringUtilities.removeBeginNewLine(m_strReceivedData);
	    m_strParsedResponse=StringUtilities.removeEndNewLine(m_strParsedResponse);
	    m_strParsedResponse=StringUtilities.removeEndOK(m_strParsedResponse);

		// For "_IMETER: Ps,12", colonIndex is 7 and substring(9) skips the colon and one space to
		// give "Ps,12". The mode is then "Ps" and the counter is "12". A mode with no following
		// comma makes substring throw StringIndexOutOfBoundsException.
		if(m_strParsedResponse.startsWith("_IMETER:"))
	    {
	         colonIndex=m_strParsedResponse.indexOf(":");
	         String parseStatus=m_strParsedResponse.substring(colonIndex+2);
	         String parseMode=parseStatus.substring(0,parseStatus.indexOf(","));
	         parseMode=parseMode.trim();
	         parseMode=StringUtilities.removeDoubleQuotes(parseMode);
	         int beginIndex=m_strParsedResponse.indexOf(",");

	        
	         String parseCounter=m_strParsedResponse.substring(beginIndex+1);
	         parseCounter=parseCounter.trim();
			    
			 long currentSession = 0;

			// If parsing fails and the text is 14 characters or fewer, counterValue keeps the
			// value it held before.
			try
			{
				counterValue=Long.parseLong(parseCounter);
			
			}
			catch (NumberFormatException nfe)
			{
				// values too long for a long are cut to their first 14 digits
				if (parseCounter.length() > 14 && parseCounter != null)
				{
					parseCounter = parseCounter.substring(0, 14);
					counterValue = Long.parseLong(parseCounter);
				}
				m_logController.addLogMsg("network","info","Usage value "+parseCounter);
				
			}

	    	 if(parseMode.equalsIgnoreCase("PS"))
			 {
			 	 		System.out.println("Inside Data counter");
			 	// counterData keeps the raw byte count, because counterValue is replaced by the
			 	// value that setDataValue returns for the progress bar.
			 	counterData = counterValue;

					
					counterValue=UsageCounterUI.setDataValue(counterValue);


					if(UsageCounterUI.progressData!= null)
                    {
				 		UsageCounterUI.progressData.setValue((int)counterValue);

					
						String data = UsageCounterBO.getDataUsage();
					
						// An unparsable baseline becomes Long.MAX_VALUE. Long.parseLong(null) also
						// throws NumberFormatException, so the raw counter is then shown in full.
						try
			{
					
				storedData=Long.parseLong(data);
			
			}
			catch (NumberFormatException ne)
			{
				storedData=Long.MAX_VALUE;
				
			}

				 // The stored baseline is subtracted only when the counter exceeds it. Example:
				 // counter 5000 with baseline 1000 gives 4000, while counter 500 with baseline
				 // 1000 shows 500.
				 if(counterData>storedData)
						{
							currentSession = counterData - storedData;
						}
						else
						{
							currentSession = counterData;
						}

						if (currentSession < 1024)
					{
					 	currentSession = (int)currentSession;
					  	currentSessionData=String.valueOf(currentSession);	
						UsageCounterUI.actualData.setText(currentSessionData+"   "+
							    (String)mapping.get("labelBytes"));
						m_logController.addLogMsg("network","info","Data Usage value is  "+currentSessionData+"   "+"Bytes");

					}
					else if (currentSession >= 1024 && currentSession < 1048576)
					{
						// Example: 4000 bytes gives 3.90625, and cutting after two decimals yields
						// "3.90" KB, which truncates rather than rounds.
						double d_currentSession = currentSession /1024.0;
						currentSessionData=String.valueOf(d_currentSession);
						// keep at most two decimal places
						k=currentSessionData.indexOf(".");
						if(k!=-1)
						{
						childstring=currentSessionData.substring(k+1);
							if(childstring.length()>2)
							currentSessionData=currentSessionData.substring(0,k+3);
						}
						UsageCounterUI.actualData.setText(currentSessionData+"   "+
								    (String)mapping.get("labelKB"));
						m_logController.addLogMsg("network","info","Data Usage value is  "+currentSessionData+"   "+"KB");

					}
					else if (currentSession >= 1048576 && currentSession < 1073741824)
					{
						// Same two-decimal truncation as the KB case, with a divisor of 1048576.
						double d_currentSession = currentSession /(1024.0 * 1024.0);
						currentSessionData=String.valueOf(d_currentSession);
						k=currentSessionData.indexOf(".");
							if(k!=-1)
							{
						childstring=currentSessionData.substring(k+1);

									if(childstring.length()>2)
									currentSessionData=currentSessionData.substring(0,k+3);
							}
							UsageCounterUI.actualData.setText(currentSessionData+"    "+
								    (String)mapping.get("labelMB"));
						m_logController.addLogMsg("network","info","Data Usage value is  "+currentSessionData+"    "+"MB");

					}
					else if (currentSession >= 1073741824)
					{
						// Same truncation with a divisor of 1073741824; the log always writes "GB"
						// while the screen uses the mapped label.
						double d_currentSession = currentSession /(1024.0 * 1024.0 * 1024.0);
						currentSessionData=String.valueOf(d_currentSession);
						k=currentSessionData.indexOf(".");
						if(k!=-1)
						{
							childstring=currentSessionData.substring(k+1);
										if(childstring.length()>2)
							currentSessionData=currentSessionData.substring(0,k+3);

						}
					
						UsageCounterUI.actualData.setText(currentSessionData+"    "+
							    (String)mapping.get("labelGB"));
						m_logController.addLogMsg("network","info","Data Usage value is  "+currentSessionData+"    "+"GB");
					}

			    }
		    }//End Of Data Counter
		   	 else  if(parseMode.equalsIgnoreCase("CS"))
          	 {
          	 	// As in the PS branch, the raw counter, here in seconds, is kept apart from the
          	 	// progress value that setCallValue returns.
          	 	counterData = counterValue;
			counterValue=UsageCounterUI.setCallValue(counterValue);

			  if(UsageCounterUI.progressCall != null)
              {
		      		UsageCounterUI.progressCall.setValue((int)counterValue);
				 	System.out.println("The Parse Mode is CS and the value is "+parseCounter);
			       	String call = UsageCounterBO.getCallUsage();
				   
					try
			{
				
				storedCall=Long.parseLong(call);
				m_logController.addLogMsg("network","info","Call usage value is  "+call);
			}
			catch (NumberFormatException e)
			{
				storedCall=Long.MAX_VALUE;
			}


					// Same baseline rule as for data: the stored call value is subtracted only
					// when the counter exceeds it, and an unparsable value leaves the full
					// counter.
					if(counterData > storedCall)
					{
						currentSession = counterData - storedCall;
					}
					else
					{
						currentSession = counterData;
					}

             // shown as hh:mm:ss
             if (currentSession < 60)
             {
	              // Under a minute, only the seconds are zero-padded, so 7 becomes "00:00:07" and
	              // 42 becomes "00:00:42".
	              sessionCallInfo=String.valueOf(currentSession);
					if(currentSession<10)
					{
                      UsageCounterUI.actualCall.setText("00:00:0"+sessionCallInfo);
					  m_logController.addLogMsg("network","info","Call Usage value is  "+"00:00:0"+sessionCallInfo);
					}
					else
					{
						UsageCounterUI.actualCall.setText("00:00:"+sessionCallInfo);
				 m_logController.addLogMsg("network","info","Call Usage value is  "+"00:00:"+sessionCallInfo);

					}
					}
					else if (currentSession >= 60 && currentSession < 3600)
					{
						// Example: 125 seconds gives 5 seconds and 2 minutes, shown as "00:02:05".
						long secValue=currentSession;
						secValue=secValue % 60;
						String finalsecValue=String.valueOf(secValue);
						 currentSession = currentSession / 60;
						 sessionCallInfo=String.valueOf(currentSession);

						 if(currentSession<10)
						{
						sessionCallInfo = "0" +sessionCallInfo;
						}
						if(secValue<10)
						{
							finalsecValue="0"+finalsecValue;
						}
						 UsageCounterUI.actualCall.setText("00:"+sessionCallInfo+":"+finalsecValue);
						  m_logController.addLogMsg("network","info","Call Usage value is  "+"00:"+sessionCallInfo+":"+finalsecValue);
					}
					else if(currentSession >= 3600)
					{
						// minValue holds the seconds left after whole hours. Example: 3725 gives 1
						// hour and 125 seconds, which the else branch splits into 2 minutes and 5
						// seconds, giving "01:02:05". Hours are padded to at least two digits.
						long minValue=currentSession;
						minValue=minValue % 3600;
						   currentSession = currentSession / 3600;
						  sessionCallInfo=String.valueOf(currentSession);
						if(currentSession<10)
						{
						sessionCallInfo = "0"+sessionCallInfo;

						}
						if(minValue<60)
						{
							String finalminValue=String.valueOf(minValue);
							if(minValue<10)
							{
								finalminValue="0"+finalminValue;
							}

							UsageCounterUI.actualCall.setText(sessionCallInfo+":"+"00"+":"+finalminValue);
							   m_logController.addLogMsg("network","info","Call Usage value is  "+sessionCallInfo+":"+"00"+":"+finalminValue);
						}
						else
						{
								long y=minValue/60;
								String finaly=String.valueOf(y);
								long m_secValue=minValue % 60;
								String finalm_secValue=String.valueOf(m_secValue);
								if(y<10)
								{
									finaly="0"+finaly;
								}
								if(m_secValue<10)
								{
									finalm_secValue="0"+finalm_secValue;
								}
								UsageCounterUI.actualCall.setText(sessionCallInfo+":"+finaly+":"+finalm_secValue);
								 m_logController.addLogMsg("network","info","Call Usage value is  "+sessionCallInfo+":"+finaly+":"+finalm_secValue);
						}
					}
		    		}
				}
				else
				{
					// Shown when the mode is neither PS nor CS; a response that does not start
					// with "_IMETER:" updates nothing.
					MessageHandler.displayMessage("MMI_9999");
		        }
			}

	}
	/**
	 * Feeds a sample PS response through the handler; "Ps" matches because the mode is compared
	 * ignoring case.
	 */
	public static void main(String args[])
	{
		IMETEREventHandler ie=new IMETEREventHandler();
		ie.processEvent("\r\n_IMETER: Ps,12\r\n\r\nOK\r\n");
	}

}
