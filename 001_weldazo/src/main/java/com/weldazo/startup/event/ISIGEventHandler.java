/*
 * Converts "_ISIG:" notifications into a signal level for the status zone, a sample for
 * SignalGraph and, when an audio card was detected, an audio sample rate, all on the caller's
 * thread. The text after the prefix is split with StringUtilities.getGroupedList. A single field
 * is a raw reading scaled to a percentage between UTGeneral's minimum and maximum. With two fields
 * the first, and with three the third, is used directly as the level. sampleRate is static, so
 * getSampleRate returns the last value set by any instance.
 */
package com.weldazo.startup.event;

import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.service.AudioCardPresent;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.AudioSignal;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.SignalGraph;
import com.weldazo.startup.ui.StatusZone;
import com.weldazo.util.service.StringUtilities;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Handler class to carry out further process on arrival of the signalstrength.
 * Implements EventHandler Interface.
 * 
 */
public class ISIGEventHandler implements EventHandler {

    // To store the parsed string
    private String m_strParsedResponse;

    // To store the received string
    private String m_strReceivedData;
    
    /**
     * Kept between events on the same instance; bearer and signalQuality below likewise keep
     * earlier values when a later payload has fewer fields.
     */
    private String parseStatus=" ";
    
    private String bearer=" ";
    
    private String signalQuality=" ";

    private StringTokenizer st = null;
    
    private Vector vectorListISIG=null;
    
    private static float sampleRate=(float)0.0;
    
    /**
     * Read once when the class is loaded, so an audio card detected later is not picked up.
     */
    private static boolean m_baudioFlag=AudioCardPresent.getAudioCardFlag();

	static LogController m_logController = getLogger();
	
	
	/**
	 * Returns null when LogController cannot be created; the IOException message is only printed.
	 */
	public static LogController getLogger() {
		LogController logCont = null;
		try {

			logCont = LogController.getLogController();

		} catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		}
		return logCont;
	}    
	
    public void processEvent(Object object) {
        // Stays 0 when parsing fails, and 0 is then what reaches the status zone.
        int normalisedSignal = 0;
        
        m_strReceivedData = (String) object;
        
        /* Parse the data to remove special chracters and to extract command */
        m_strParsedResponse = StringUtilities
                .removeBeginNewLine(m_strReceivedData);        
        // This replaces the removeBeginNewLine result with the raw data; leading newlines are
        // still removed by trim, which strips every character up to and including space.
        m_strParsedResponse = m_strReceivedData;        
        m_strParsedResponse = StringUtilities.removeEndNewLine(m_strParsedResponse);
        m_strParsedResponse = m_strParsedResponse.trim();
        

        /* if Event Data starts with "_ISIG:" */
        if (m_strParsedResponse.startsWith("_ISIG:")) {
            // Searched with a trailing space: if the space is absent this is -1, and substring(-1
            // + 7) still starts just after the colon.
            int beginIndex = m_strParsedResponse.indexOf("_ISIG: ");
            double sigMax=0.0;
            double sigMin=0.0;
            double dbStrength=0.0;
            double nStatus=0.0;
            double increFactor=0.0;            
            
            m_strParsedResponse = m_strParsedResponse.substring(beginIndex
                            + "_ISIG: ".length());
            
            vectorListISIG = StringUtilities.getGroupedList(m_strParsedResponse);
            System.out.println("The size of the vectorListGPS"+vectorListISIG.size());
            parseStatus = (String)vectorListISIG.get(0);
            parseStatus=parseStatus.trim();
            parseStatus=StringUtilities.removeDoubleQuotes(parseStatus);
            System.out.println("The parseStatus of the vectorListGPS :"+parseStatus);
            if(vectorListISIG.size()>1){
            bearer=(String)vectorListISIG.get(1);
            bearer=bearer.trim();
            bearer=StringUtilities.removeDoubleQuotes(bearer);
            System.out.println("The bearer of the vectorListGPS :"+bearer);
            if(vectorListISIG.size()>2){
            signalQuality=(String)vectorListISIG.get(2);
            signalQuality=signalQuality.trim();
            signalQuality=StringUtilities.removeDoubleQuotes(signalQuality);
            System.out.println("The signalQuality of the vectorListGPS :"+signalQuality);
            // The third field replaces the first, so both the level and the graph sample come from
            // it.
            parseStatus=signalQuality;
            }
            }
            
           try{             
            if(vectorListISIG.size()<2){   
            nStatus=Double.parseDouble(parseStatus); 
             
             InterfaceManager interfaceManager = InterfaceManager.getInstance(); 
             UTGeneral utGeneral = interfaceManager.getUTGeneral();          
             String signalMax = utGeneral.getMaxSignal();
             try
             {
              sigMax = Double.parseDouble(signalMax);            
             }
             catch (NumberFormatException nfe)
             {             
              // An unparsable maximum falls back to 0.0; the minimum does the same below.
              sigMax=0.0;
             }
            
             String signalMin = utGeneral.getMinSignal();
             try
             {
              sigMin = Double.parseDouble(signalMin);
             }
             catch (NumberFormatException nfe)
             {             
              sigMin=0.0;
             }
             // Percentage of the reading within the range: min 20, max 70, reading 45 gives 100 *
             // 25 / 50 = 50. If max equals min, the double division yields infinity or NaN rather
             // than an exception.
             dbStrength = (100*(nStatus - sigMin)) / (sigMax - sigMin);                   
             System.out.println("dbStrength<<<<<<<<<<<<<<<<<<<<<<<<<<<<<>>>>>>>>>>>>>>>>>="+dbStrength);
             increFactor = (sigMax - sigMin) / 20;
             
             // A reading at the minimum is forced to 0, which also covers the 0/0 case when min
             // and max are equal.
             if (nStatus ==  sigMin)
             {
                 normalisedSignal = 0 ;
             }
             else
              {
                 normalisedSignal = (int)dbStrength;                  
              }
            }
            else{
                nStatus=Double.parseDouble(parseStatus);
                // The level is truncated, not rounded: "57.8" gives 57.
                normalisedSignal =(int) nStatus;
            }    
           }
            catch(NumberFormatException nfex)
            {
             // Any unparsable reading ends up here; the level stays 0 and the status, graph and
             // audio steps below still run.
             MessageHandler.displayMessage("MMI_9999");
            }
                       
            /*
             * get instance of StatuZone and call methods which change icon of
             * siganl strength
             */
            StatusZone statusZone = LaunchPad.getStatusZone();
            if (LaunchPad.getStatusZone() != null) {
                /*
                 * Set signal strength on status zone
                 */
                if (StartupManager.isConnectionAvailable()) {
                    // The level is shown only while StartupManager reports a connection; otherwise
                    // 0 is set.
                    statusZone.setSignalValue(normalisedSignal);
                }
                else {
                    statusZone.setSignalValue(0);
                }
            }  
            
            /*
             * Add the list of isig vaules to String
             * This string will be used for the canvas in SignalGraph class
             */
            SignalGraph.addList(parseStatus);
            if (m_baudioFlag)
            {
            	try{
            	// Scales the same reading: nStatus 50 gives a rate of 3.0; nStatus is 0 if parsing
            	// failed.
            	sampleRate = 0.06F * ((float)nStatus);
            	
            	// Any exception while updating AudioSignal is swallowed and the handler returns
            	// normally.
            	AudioSignal.sampleControl.setValue(sampleRate);
            	AudioSignal.nValue=sampleRate;
            	}catch (Exception e) {
				}
            }
            
        }
    }
    /**
     * Returns 0.0 until an audio-enabled event has been handled.
     */
    public static float getSampleRate(){
    	return sampleRate;
    }
}
