/*
 * Runs a background thread that reads a serial port byte by byte, builds each modem response in a
 * buffer, and hands it to the ModemFinder once it looks complete. Whether a response is complete
 * depends on how it starts and ends: "+CDS:" reports, error replies, ">" prompts, unsolicited
 * messages and OK-terminated replies each have their own rule. The command registry in
 * ResponseProcessor and the unsolicited list in InterfaceManager steer these choices. Callers
 * construct the monitor, call startMonitor, and later call terminateThread(true) to end the read
 * loops.
 */
package com.weldazo.cnm.service;

import Serialio.SerInputStream;
import Serialio.SerialPortLocal;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class CGSNMonitor extends Thread {

   /**
    * Checked after every byte read or read timeout, so setting it ends both loops.
    */
   private boolean stopThread = false;

   private ModemFinder modemLocator;

   private BufferedReader bufferedReader;

   /**
    * Counts line feeds inside a "+CDS:" response: the first one is counted, and the second
    * delivers the report and resets the count to zero.
    */
   private int crlfCount = 0;

   InputStream inputStream;

   Thread thread;

   /**
    * Static, so it is shared by every monitor; once isUnsolicited sets it, later checks skip the
    * scan until an unsolicited response is delivered and the flag is cleared.
    */
   private static boolean unsolicVerified = false;

   public CGSNMonitor(SerialPortLocal port, ModemFinder locator)
            throws ConnectionException {
      super();
      modemLocator = locator;
      try {
         inputStream = new SerInputStream(port);
         bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

      } catch (IOException ioe) {
         // An IOException from opening the stream is rethrown as a ConnectionException carrying
         // this code.
         throw new ConnectionException("CIF_0005");
      }
   }

   /**
    * Starts the thread, so run executes apart from the caller.
    */
   public void startMonitor() {
      this.start();

   }

   public void run() {
      StringBuffer sb;
      int cnt = 0;
      try {
         do {
            // A fresh buffer for each response; the inner loop ends with a break once one response
            // has been delivered.
            sb = new StringBuffer();
            do {
               // read() returns -1 when the receive timeout passes with no byte; nothing is
               // appended then, and the loop goes on until stopped.
               cnt = inputStream.read();
               if (cnt == -1) {
                  continue;
               }

               sb.append((char) cnt);

               // The whole buffer is checked again after every byte, and trimmed, so trailing CR
               // and LF don't hide an "OK" or ">" ending.
               String tempStr = new String(sb);

               if (tempStr.trim().startsWith("+CDS:")) {
                  if (cnt == 10) {
                     if (crlfCount != 0) {
                        // +CDS followed by a LN
                        receiveData(tempStr);
                        System.out
                                 .println("The received data is: " + tempStr);
                        tempStr = "";
                        crlfCount = 0;
                        break;
                     }
                     crlfCount++;
                  }
               } else if (!(tempStr.trim().startsWith("+CME ERROR:")
                        || tempStr.trim().startsWith("+CMS ERROR:")
                        || tempStr.trim().startsWith("ERROR")
                        || tempStr.trim().startsWith("_IERROR:")
                        || tempStr.trim().startsWith("_ITERROR:")
                        || tempStr.trim().startsWith("_INERROR:")
                        || tempStr.trim().startsWith("_IHERROR:")
                        || tempStr.trim().startsWith("_IAERROR:"))
                        || ResponseProcessor.getCommandRegistry()
                                 .contains("_ILOG")) {
                  // A prompt ending in ">" is delivered at once, without waiting for a line feed.
                  if (tempStr.trim().endsWith(">")
                           && !ResponseProcessor.getCommandRegistry().contains("_ILOG")) {
                     receiveData(tempStr);
                     System.out.println("The received data is: " + tempStr);
                     tempStr = "";
                     break;
                  }
                  if (isUnsolicited(tempStr.trim())
                           && !ResponseProcessor.getCommandRegistry().contains("_ILOG")) {
                     // If the first registered command appears in the text, the message must end
                     // with "OK" at a line feed; otherwise the first line feed delivers it.
                     if (isCompared(tempStr.trim())) {
                        if ((tempStr.trim().endsWith("OK"))) {
                           if (cnt == 10) {
                              receiveData(tempStr);
                              System.out
                                       .println("The received data which is unsolicited and compared is: "
                                                + tempStr);
                              tempStr = "";
                              // Clearing the shared flag makes the next response be matched
                              // against the unsolicited list again.
                              unsolicVerified = false;
                              break;
                           }
                        }
                     } else {
                        if (cnt == 10) {
                           receiveData(tempStr);
                           System.out
                                    .println("The received data which is unsolicited and not compared is: "
                                             + tempStr);
                           tempStr = "";
                           unsolicVerified = false;
                           break;
                        }
                     }
                  } else if ((tempStr.trim().endsWith("OK"))) {
                     if (cnt == 10) {
                        receiveData(tempStr);
                        System.out.println("The received data is: " + tempStr);
                        tempStr = "";
                        break;
                     }
                  }
               } else if (cnt == 10) {
                  // error response, delivered at the end of its line
                  receiveData(tempStr);
                  System.out.println("The received data is: " + tempStr);
                  tempStr = "";
                  break;
               }

            } while (!stopThread);
         } while (!stopThread);

      } catch (IOException e) {

      }
   }

   public void receiveData(String data) {
      modemLocator.receiveData(data);
   }

   /**
    * Takes the text before the first colon and compares it with each list entry, ignoring case.
    * For example, "+CMTI: 3" gives "+CMTI". The method returns the shared flag, so once it is set
    * it stays true here.
    */
   private boolean isUnsolicited(String data) {
      List unsolicCmdList = null;
      String command = "";
      String resp = "";
      int colonIndex = 0;

      InterfaceManager im = InterfaceManager.getInstance();
      unsolicCmdList = im.getUnSolicitedCmdList();
      if (unsolicCmdList != null) {
         if (!unsolicVerified) {
            for (int j = 0; j < unsolicCmdList.size(); j++) {
               command = (String) unsolicCmdList.get(j);
               colonIndex = data.indexOf(":");
               if (colonIndex != -1)
                  resp = data.substring(0, colonIndex);
               if (command.equalsIgnoreCase(resp)) {
                  unsolicVerified = true;
                  break;
               }
            }
         }
      }
      return unsolicVerified;
   }

   /**
    * Looks for the first registered command anywhere in the response; an empty registry gives
    * false.
    */
   private boolean isCompared(String data) {
      boolean compared = false;
      String command = "";

      List registry = ResponseProcessor.getCommandRegistry();
      if (registry.size() > 0){
         command = (String) ResponseProcessor
                  .getCommandRegistry().get(0);

         int compareIndex = data.indexOf(command);
         if (compareIndex != -1)
            compared = true;
         else
            compared = false;
      }
      return compared;
   }

   /**
    * The change takes effect only when run next tests the flag, that is, after a read returns.
    */
   public void terminateThread(boolean stop) {
      stopThread = stop;
   }
}
