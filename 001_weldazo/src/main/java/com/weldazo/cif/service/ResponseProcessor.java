/*
 * Decides, for each incoming response string, whether it answers the pending command or must go to
 * GeneralEventHandler as an unsolicited event. A function handler calls register with its command
 * tag and sends the command. It then polls hasResponseCome and takes the reply with getResponse,
 * while updateResponse runs for every incoming line and matches it against the registered tag and
 * InterfaceManager's unsolicited command list. All state is static and shared by every handler,
 * and a new register replaces any pending tag. Before a reply is queued, parsedResponse cuts out
 * any unsolicited blocks inside it and dispatches them.
 */
package com.weldazo.cif.service;

import com.weldazo.commonlib.GeneralEventHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.service.CallMonitor;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class ResponseProcessor 
{
  /**
   * Set by updateResponse when a reply is queued and cleared by getResponse; the handlers' polling
   * loops read it through hasResponseCome.
   */
  private static boolean s_ResponseArrived;
  /**
   * Until this is set, updateResponse queues the next response as solicited without any matching;
   * reset clears it.
   */
  private static boolean s_HandShakeComplete;
  private static boolean s_firstResponse = true;
  private static boolean s_bHasTimedOut = false;

  /**
   * Responses waiting for getResponse. The matched-reply paths clear it before adding, while the
   * handshake and _ISIG paths append to it.
   */
  private static List s_SolicList = new Vector();
  /**
   * Tags of commands awaiting a reply, such as "_ITPIN". An entry is removed once its reply is
   * queued, and the whole list is cleared when the wait times out.
   */
  private static List s_CommandRegistry = new Vector();

  /**
   * Can stay null if the log file cannot be opened, and then updateResponse skips its log call.
   */
  private static LogController s_LogController = getLogger();

  private static LogController getLogger()
  {
    LogController logController = null;
    try{
      logController = LogController.getLogController();
    }catch(IOException ioe){

      ;
    }
    return logController;
  }

  /**
   * Makes the next updateResponse call accept its response as the handshake reply; the arrival
   * flag and both lists are left as they are.
   */
  public static void reset()
  {
    s_firstResponse = true;
    s_HandShakeComplete = false;
  }

  public static boolean hasResponseCome()
  {
    return s_ResponseArrived;
  }

  /**
   * With true, drops the pending tag, so a late reply takes the empty-registry path. There it is
   * dispatched only if it matches the unsolicited list, and otherwise ignored.
   */
  public static void responseTimedOut(boolean timeout)
  {
    s_bHasTimedOut = timeout;

    if (s_bHasTimedOut == true)
      s_CommandRegistry.clear();
  }

  /**
   * Call only after hasResponseCome returns true, since removing from an empty queue throws
   * IndexOutOfBoundsException. The flag is cleared before the head is taken, and UTContext is
   * notified with IDLE so the next request can send.
   */
  public static String getResponse()
  {
    s_ResponseArrived = false;

    String response = (String)s_SolicList.remove(0);
    response = response.trim();

    UTContext.notify("IDLE");
    
    if (s_firstResponse){
      
      s_firstResponse = false;
    }

    return response;
  }

  public static void register(String command)
  {
    if (!s_CommandRegistry.isEmpty())
      s_CommandRegistry.remove(0);

      // The add runs whatever the check finds, so a registry that started empty or with one entry
      // ends holding just this tag.
      s_CommandRegistry.add(command);
  }

  /**
   * Synchronized, so calls to this method run one at a time against the shared lists.
   */
  public static synchronized void updateResponse(String response)
  {
    String command = "";
    int compareIndex = 0;
    boolean isCompared = false;
    boolean isUnSolic = false;
    boolean unsolicited = false;
    List unsolicCmdList = null;

    if (s_LogController != null)
      s_LogController.addLogMsg("event", "info", new StringBuffer("Response received").append(response).toString());

    InterfaceManager im = InterfaceManager.getInstance();
    unsolicCmdList = im.getUnSolicitedCmdList();

    // The first response after reset is taken as the handshake reply, whatever it contains.
    if (!s_HandShakeComplete){

      s_HandShakeComplete = true;
      s_SolicList.add(response);
      s_ResponseArrived = true;

    }else if (s_CommandRegistry.isEmpty()){

      // With nothing registered, a line is passed on only if it contains an unsolicited command
      // name and is not a bare OK; anything else is dropped.
      System.out.println("The command registry is empty");

      if (unsolicCmdList != null){
        for(int k=0; k<unsolicCmdList.size(); k++)
        {
          command = (String)unsolicCmdList.get(k);
          compareIndex = response.indexOf(command);
          if ( compareIndex != -1){
            unsolicited = true;
            break;
          }
          else{
            unsolicited = false;
          }
        }// for(int k=0; k<unsolicCmdList.size(); k++)
      }
     
      
      if (!(response.trim().equalsIgnoreCase("OK")) && unsolicited){
     
        System.out.println(new StringBuffer(String.valueOf(response)).append(" is treated as unsolicited").toString());
        new GeneralEventHandler().handleUnsolic(response);
        
      }
    }else{//else if (s_CommandRegistry.isEmpty())

      // isCompared records whether the line contains the pending tag, and isUnSolic whether it
      // contains any unsolicited name; both decide the branch below.
      command =(String)s_CommandRegistry.get(0);
     String registryEntry = command;

      compareIndex = response.indexOf(command);

      if (compareIndex != -1)
        isCompared = true;
      else
        isCompared = false;

      if (unsolicCmdList != null){
        for (int j=0; j<unsolicCmdList.size(); j++){
         
          command =(String)unsolicCmdList.get(j);            
          
           compareIndex = response.indexOf(command);
          if ( compareIndex != -1){
            isUnSolic = true;
            break;
          }else
              isUnSolic = false;
       
        }
      }
      // A NO CARRIER line, matched case-insensitively, answers the pending command only while
      // CallMonitor reports a called or muted state; otherwise it is ignored and the tag stays
      // registered. Both call branches are skipped while _ILOG is pending.
      if(((response.toLowerCase()).indexOf("no carrier") != -1)&&(!(getCommandRegistry()).contains("_ILOG")))
        {
          if (CallMonitor.getCalledStatus() || CallMonitor.getMuteStatus())
          {
            if (!s_SolicList.isEmpty())
              s_SolicList.clear();

            s_SolicList.add(response);
            s_ResponseArrived = true;

            s_CommandRegistry.remove(0);

            System.out.println("Response added to solic queue");
            System.out.println(new StringBuffer("Response for ").append(registryEntry).append(" is: ").append(response).
              toString());
          }
        }
        else if (((response.toLowerCase()).indexOf("connect") != -1)&&(!(getCommandRegistry()).contains("_ILOG")))
        {
          // A CONNECT line answers the pending command only while CallMonitor reports a called
          // state.
          if (CallMonitor.getCalledStatus())
          {
            if (!s_SolicList.isEmpty())
              s_SolicList.clear();

            s_SolicList.add(response);
            s_ResponseArrived = true;

            s_CommandRegistry.remove(0);

            System.out.println("Response added to solic queue");
            System.out.println(new StringBuffer("Response for ").append(registryEntry).append(" is: ").append(response).
              toString());
          }
        }
      else{
        // A line is the reply if it carries the pending tag or carries no unsolicited name at all.
        // For example, with "_ITPIN" pending, "_ITPIN: 1" is taken, and so is a plain ERROR line
        // unless it contains an unsolicited name.
        if (isCompared || !isUnSolic){

          if (!s_SolicList.isEmpty())
            s_SolicList.clear();

          response = parsedResponse(response);
          s_SolicList.add(response);
          s_ResponseArrived = true;

          s_CommandRegistry.remove(0);

          System.out.println("Response added to solic queue");
          System.out.println(new StringBuffer("Response for ").append(registryEntry).append(" is: ").append(response).
            toString());
        }
        // While _ILOG is still pending, an _ISIG line without _ILOG is appended as its reply.
        // Clearing isUnSolic stops the check below from also dispatching it. If the block above
        // already removed the tag, this test finds no _ILOG and is skipped.
        if((getCommandRegistry()).contains("_ILOG")){
          if((response.indexOf("_ISIG") >= 0) && (response.indexOf("_ILOG") < 0)){
            s_SolicList.add(response);
            s_ResponseArrived = true;

            s_CommandRegistry.remove(0);
            isUnSolic=false;
        }
        }
        // A line that carries an unsolicited name but not the pending tag goes to the event
        // handler and leaves the tag registered.
        if (!isCompared && isUnSolic)
        {
          System.out.println(new StringBuffer(String.valueOf(response)).append(" is treated as unsolicited").toString());
          new GeneralEventHandler().handleUnsolic(response);
        }
      }//else - above if(((response.toLowerCase()).indexOf("no carrier") != -1)&&(!(getCommandRegistry()).contains("_ILOG")))
    }
  }

  public static List getCommandRegistry()
  {
    return s_CommandRegistry;
  }

  /**
   * For each unsolicited name, in list order and on the already shortened text, this cuts out the
   * first block that starts with CRLF plus the name and ends before the next CRLF. It dispatches
   * that block and joins the text around it. For example, with "_ISIG" listed, "
   * 1\r\n_ISIG:5\r\nOK" dispatches "\r\n_ISIG:5" and returns " 1\r\nOK".
   */
  private static String search(String response, List unSolicitedCMDList)
  {
    String cmd = "";
    int indexOfCmd = -1;
    String firstOccCmd = "";
    int firstOccOfCRLF = -1;
    String startSequence = "";
    String lastSequence = "";
    String unSolicitedCMDResponse = "";
    for (int i = 0; i < unSolicitedCMDList.size(); i++) {
      cmd = ((String)unSolicitedCMDList.get(i)).trim();
      cmd = new StringBuffer("\r\n").append(cmd).toString();

      indexOfCmd = response.indexOf(cmd);

      if (indexOfCmd != -1) {
        firstOccCmd = response.substring(indexOfCmd);

        // The search starts at index 2 to skip the block's own leading CRLF; if no trailing CRLF
        // exists, the block runs to the end of the response.
        firstOccOfCRLF = firstOccCmd.indexOf("\r\n", 2);
        if (firstOccOfCRLF == -1)
          firstOccOfCRLF = firstOccCmd.length();

        if (indexOfCmd > 0) {
          startSequence = response.substring(0, indexOfCmd);
        } else {
          startSequence = "";
        }
        lastSequence = firstOccCmd.substring(firstOccOfCRLF);

        unSolicitedCMDResponse = firstOccCmd.substring(0, firstOccOfCRLF);

        new GeneralEventHandler().handleUnsolic(unSolicitedCMDResponse);

        response = new StringBuffer(String.valueOf(startSequence)).append(lastSequence).toString();
      }
    }
    return response;
  }

  /**
   * Like search, this trims each command before matching, so both agree on which blocks remain.
   */
  private static boolean isResponseParsed(String response, List unSolicitedCMDList)
  {
    boolean isParsed = false;
    // Returns true as soon as any CRLF-prefixed name appears, and false for an empty list.
    for (int i = 0; i < unSolicitedCMDList.size(); i++) {
      String cmd = (String)unSolicitedCMDList.get(i);

      cmd = cmd.trim();

      cmd = new StringBuffer("\r\n").append(cmd).toString();

      int indexOfCmd = response.indexOf(cmd);
      if (indexOfCmd != -1) {
        isParsed = true;
        break;
      }
      isParsed = false;
    }

    return isParsed;
  }

  /**
   * Builds the string getResponse hands out. It splits off the leading tag up to the first colon,
   * strips unsolicited blocks from the rest, and rejoins the two. For example, with "_ISIG"
   * listed, "_ITPIN: 1\r\n_ISIG:5" becomes "_ITPIN:" plus " 1", giving "_ITPIN: 1".
   */
  private static String parsedResponse(String response)
  {
    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    List unSolicitedCmdList = interfaceManager.getUnSolicitedCmdList();

    String parsedReponse = "";

    int firstOccOfcoln = -1;
    String solicCmd = "";
    String receivedResponse = response;

    boolean isILOGSent = getCommandRegistry().contains("_ILOG");
    // When _ILOG is pending, only a line starting with "_ILOG:" is split; otherwise the whole line
    // is scanned. With no colon the index is -1, which gives an empty tag and keeps the whole line
    // as the rest.
    if (((isILOGSent) && (response.trim().startsWith("_ILOG:"))) || (!isILOGSent)) {
      firstOccOfcoln = receivedResponse.indexOf(":");
      solicCmd = receivedResponse.substring(0, firstOccOfcoln + 1);

      receivedResponse = receivedResponse.substring(firstOccOfcoln + 1);
    }

    // Because isResponseParsed and search match names the same way, each pass that enters removes
    // at least one block, so the string shrinks and the loop ends.
    while (isResponseParsed(receivedResponse, unSolicitedCmdList) == true) {
      receivedResponse = search(receivedResponse, unSolicitedCmdList);
    }
    parsedReponse = new StringBuffer(String.valueOf(solicCmd)).append(receivedResponse).toString();

    return parsedReponse;
  }
}
