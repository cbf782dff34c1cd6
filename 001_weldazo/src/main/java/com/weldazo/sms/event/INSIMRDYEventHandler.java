/*
 * Handles a SIM readiness report by parsing a response made of a prefix, a storage name and a
 * status flag, and records whether the phonebook or the SMS store is ready. Each event is handled
 * on a new thread started from the inner runnable's constructor, so processEvent returns at once.
 * When the phonebook becomes ready an existing contacts screen is refreshed; when the SMS store
 * becomes ready the SMS screen's buttons are enabled and the SMS manager is started.
 */
package com.weldazo.sms.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.sms.ui.InmarsatSMS;

public class INSIMRDYEventHandler implements EventHandler{
    /**
     * Marker searched for in the response; everything after it is the payload.
     */
    final private static String RESPONSE_PREFIX = "_INSIMRDY:";
    
    public INSIMRDYEventHandler(){
    }
    
    public void processEvent(Object param) {
        // The parameter is cast to String inside the runnable, so the event source must pass the
        // raw response text.
        new MyThread(param,RESPONSE_PREFIX);
    }
    
    class MyThread implements Runnable{
        String strResponse;
        String strPrefix;
        
        MyThread(Object obj,String strPrefix){
            strResponse = (String)obj;
            this.strPrefix = strPrefix;
            Thread t = new Thread(this,"");
            t.start();
            
        }
        
        public void run(){
            strResponse = StringUtilities.removeBeginNewLine(strResponse);
            strResponse = StringUtilities.removeEndNewLine(strResponse);
            
            // A null or empty response after newline trimming is ignored without any message.
            if(strResponse != null && !strResponse.equals("")){
                int nBeginIndex = -1;
                String str = "";
                nBeginIndex = strResponse.indexOf(RESPONSE_PREFIX);
                if(nBeginIndex != -1){
                    // Text before the marker is skipped; for a response ending in _INSIMRDY:
                    // "SMS",1 the trimmed payload is "SMS",1, whose two fields give storage SMS
                    // and flag 1.
                    str = strResponse.substring(nBeginIndex + RESPONSE_PREFIX.length());
                    if(str != null){
                        str = str.trim();
                        String []s = StringUtilities.split(str,",");
                        // Any field count other than two, like a missing marker, is reported
                        // through message code MMI_9999.
                        if(s.length == 2){
                            String storage = s[0];
                            storage = StringUtilities.removeDoubleQuotes(storage);
                            if(storage.trim().equals("PB")){
                                // Only the flag 1 means ready; any other value, such as 0, records
                                // not ready.
                                if((s[1].trim()).equals("1")){
                                    SimStatusHandler.setPBStatus(true);
                                    // The screen refresh happens only if the contacts screen
                                    // exists; the status flag is set either way.
                                    if(NewContactsUI.getContactUI() != null){
                                        NewContactsUI.getContactUI().checkButtonsForPB(true);
                                        NewContactsUI.getContactUI().setData();
                                    }
                                    
                                }
                                else{
                                    System.out.println("Setting the PB status to false");
                                    SimStatusHandler.setPBStatus(false);
                                }
                            }
                            // A two-field report naming storage other than PB or SMS is accepted
                            // silently with no effect.
                            if(storage.trim().equals("SMS")){
                                if((s[1].trim()).equals("1")){
                                    SimStatusHandler.setSMSStatus(true);
                                    // The buttons are enabled and the manager started only if the
                                    // main SMS screen exists; the status flag is set either way.
                                    if(InmarsatSMS.getInstance() != null){
                                        InmarsatSMS.getInstance().checkingButtonsForPB(true);
                                        SMSManager manager = new SMSManager();
                                        manager.start();
                                    }
                                }
                                else{
                                    SimStatusHandler.setSMSStatus(false);
                                }
                            }
                        } else {
                            MessageHandler.displayMessage("MMI_9999");
                        }
                    } else {
                        MessageHandler.displayMessage("MMI_9999");
                    }
                } else {
                    MessageHandler.displayMessage("MMI_9999");
                }
            }
        }
    }
}// End of class..
