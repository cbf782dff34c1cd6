/*
 * Builds AT_ILOG command strings from the mode given to execute and sends them through UTState,
 * then parses the equipment's reply in processResponse according to the mode stored by the latest
 * execute call, so execute must run before processResponse. Every reply is first screened by
 * findErrorPattern; a failure yields a Response carrying only an error code. Otherwise a read
 * yields a List of log lines, a set yields the reply text without its prefixes and trailing OK,
 * and a test yields a Map of LogInfo keyed by lowercased log name.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.log.bo.LogInfo;
import com.weldazo.log.bo.LogRequest;
import com.weldazo.log.service.StringUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//************************************************************
//
// Implementation of Inmarsat Command : _ILOG
//
//************************************************************

public class ILOG
  implements Command
{
  private static final int NO_ACTION = 0;
  /**
   * Option value appended as the third command field when a log file is to be cleared.
   */
  private static final int ERASE_ACTION = 1;
  private UTState m_UTState;
  /**
   * Written by execute and read by processResponse to pick the parsing branch; it stays null until
   * execute has run once.
   */
  private String m_strMode;
  /**
   * Holds the code set by the latest failed findErrorPattern call; it is read only right after
   * such a failure, so an older value never leaks into a result.
   */
  private String m_strErrorCode = "";

  public void execute(String mode, Object obj, UTState utState)
    throws ConnectionException
  {
    this.m_UTState = utState;
    this.m_strMode = mode;
    // Modes are checked one after another with equalsIgnoreCase, so a mode matching none of them
    // sends nothing.
    if (mode.equalsIgnoreCase("read"))
    {
      read();
    }
    if (mode.equalsIgnoreCase("test"))
    {
      test();
    }
    if (mode.equalsIgnoreCase("set"))
    {
      set(obj);
    }
    if (mode.equalsIgnoreCase("exec"))
    {
      exec();
    }
  }

  //****************************************
  // Method         : read
  // Purpose        : is to read the ILOG
  // Arguments      : N/A
  // Return Value   : N/A
  //****************************************

  private void read()
    throws ConnectionException
  {
    String strCommand = "AT_ILOG?";
    this.m_UTState.sendData(strCommand);
  }

  //***************************************
  // Method         : test
  // Purpose        : is to test the ILOG
  // Arguments      : N/A
  // Return Value   : N/A
  //***************************************

  private void test()
    throws ConnectionException
  {
    String strCommand = "AT_ILOG=?";
    this.m_UTState.sendData(strCommand);
  }

  //***************************************
  // Method         : set
  // Purpose        : is to read or clear the log
  // Arguments      : LogRequest Object
  // Return Value   : N/A
  //***************************************

  private void set(Object info)
    throws ConnectionException
  {
    String strCommand = null;
    LogRequest logRequest = (LogRequest)info;
    String logFileName = logRequest.getSelectedFileName();
    // The file name is always sent quoted, e.g. a selected name sys.log gives AT_ILOG="sys.log".
    strCommand = new StringBuffer().append("AT_ILOG=\"").append(logFileName).append("\"").toString();
    // Clearing leaves the lines field empty and fills the option field, giving
    // AT_ILOG="sys.log",,1; a limited read appends the line count, e.g. AT_ILOG="sys.log",50; an
    // all-lines read sends the name alone.
    if (logRequest.getRequestType().equals("Clear Log File"))
    {
      int nOption = ERASE_ACTION;
      strCommand = new StringBuffer().append(strCommand).append(",").append(",").append(nOption).toString();
    }
    else if (!logRequest.isAllLinesOption())
    {
      int nLines = logRequest.getLinesToRetrieve();
      strCommand = new StringBuffer().append(strCommand).append(",").append(nLines).toString();
    }
    this.m_UTState.sendData(strCommand);
  }

  //******************************************
  // Method         : exec
  // Purpose        : does nothing
  // Arguments      :
  // Return Value   :
  //******************************************

  private void exec()
  {
  }

  //*********************************************
  // Method         : processResponse
  // Purpose        : is to process the received
  //                  response from the equipment
  // Arguments      : String
  // Return Value   : Response
  //**********************************************

  public Response processResponse(String response){
    // Trimming first lets findErrorPattern match a reply that starts with the _ILOG: prefix after
    // leading whitespace.
    String parsedResp = response.trim();
    Response cmdResponse = null;
    if (!findErrorPattern(parsedResp)) {
      cmdResponse = new Response(null, this.m_strErrorCode);
    } else {
      if (this.m_strMode.equalsIgnoreCase("read"))
      {
        // Every OK and every double quote is removed wherever it appears before the reply is split
        // into lines.
        parsedResp = StringUtilities.oldReplace(parsedResp, "OK", "").trim();
        parsedResp = StringUtilities.oldReplace(parsedResp, "\"", "").trim();

        List list = new ArrayList();
        int nIndex = -1;
        // A reply of one character or less leaves nIndex at -1, so the loop is skipped and an
        // empty list is returned.
        if (parsedResp.length() > 1) {
          nIndex = parsedResp.indexOf("_ILOG:");
        }
        String item = "";
        while (nIndex != -1) {
          // Skips the six characters of the _ILOG: prefix; each item is the text up to the next
          // prefix or the end, so "_ILOG: a _ILOG: b" gives the items a and b, and blank items are
          // dropped.
          parsedResp = parsedResp.substring(nIndex + 6);
          if (parsedResp.length() > 1) {
            nIndex = parsedResp.indexOf("_ILOG:");
          } else {
            nIndex = -1;
          }
          if (nIndex != -1) {
            item = parsedResp.substring(0, nIndex);
          }
          else {
            item = parsedResp;
          }
          item = item.trim();
          if (item.length() > 0) {
            list.add(item);
          }
        }
        cmdResponse = new Response(list, null);
      }
      if (this.m_strMode.equalsIgnoreCase("set"))
      {
        // All prefixes are removed, and a trailing OK is cut off; okIndex is found only after
        // endsWith succeeded, so it is never -1 there.
        parsedResp = StringUtilities.oldReplace(parsedResp, "_ILOG:", "");
        if (parsedResp.endsWith("OK")) {
          int okIndex = parsedResp.lastIndexOf("OK");
          if (okIndex != -1) {
            parsedResp = parsedResp.substring(0, okIndex);
          }

        }

        cmdResponse = new Response(parsedResp, null);
      }
      if (this.m_strMode.equalsIgnoreCase("test"))
      {
				// Quotes, brackets and OK are turned into spaces, leaving records such as "_ILOG:
				// name,1-100 ,0-1 ,0-50" to be split below.
				parsedResp = StringUtilities.removeDoubleQuotes(parsedResp);
				parsedResp = StringUtilities.oldReplace(parsedResp, "(", " ").trim();
				parsedResp = StringUtilities.oldReplace(parsedResp, ")", " ").trim();
				parsedResp = StringUtilities.oldReplace(parsedResp, "OK", " ").trim();

				// Each record runs from a colon up to the next _ILOG, or to the end of the text
				// for the last record; the colon is then replaced by a space.
				int nIndexOfColon = parsedResp.indexOf(":");
				int nIndexOfILOG = parsedResp.indexOf("_ILOG", nIndexOfColon);
				String strLine = null;
				int nFrom = 0;
				int nIndex = 0;
				Map map = new HashMap();
				String strName = "";
				// These are declared outside the loop, so a record with fewer fields keeps the
				// later field values of the record before it.
				String strRangeOfLines = "";
				String strRangeOfActions = "";
				String strRangeOfStartOffsets = "";
				boolean bContinue;
				while (nIndexOfColon > -1)
				{
					if (nIndexOfILOG > -1) {
						strLine = parsedResp.substring(nIndexOfColon, nIndexOfILOG);
						nIndexOfColon = parsedResp.indexOf(":", nIndexOfILOG);
						nIndexOfILOG = parsedResp.indexOf("_ILOG", nIndexOfColon);
					} else {
						strLine = parsedResp.substring(nIndexOfColon);
						nIndexOfColon = -1;
					}
 
					strLine = StringUtilities.oldReplace(strLine, ":", " ").trim();

					nFrom = 0;
					// Fields are taken by comma in the order name, line range, action range,
					// start-offset range; once a field has no following comma, bContinue stops the
					// later fields from being read.
					nIndex = strLine.indexOf(",");
					bContinue = true;
					if (nIndex > 0) {
						strName = strLine.substring(nFrom, nIndex).trim();
					} else {
						strName = strLine.trim();
						bContinue = false;
					}
					strName = StringUtilities.removeDoubleQuotes(strName);

					if (bContinue) {
					    nFrom = nIndex + 1;
					    nIndex = strLine.indexOf(",", nFrom);
					    if (nIndex > 0) {
					      strRangeOfLines = strLine.substring(nFrom, nIndex);
					    } else {
					      strRangeOfLines = strLine.substring(nFrom);
					      bContinue = false;
					    }
					  }

					if (bContinue) {
						nFrom = nIndex + 1;
						nIndex = strLine.indexOf(",", nFrom);
						if (nIndex > 0)
							strRangeOfActions = strLine.substring(nFrom, nIndex);
						else {
							strRangeOfActions = strLine.substring(nFrom);
							bContinue = false;
						}
					}

					if (bContinue) {
						nFrom = nIndex + 1;
						nIndex = strLine.indexOf(",", nFrom);
						if (nIndex > 0)
							strRangeOfStartOffsets = strLine.substring(nFrom, nIndex);
						else {
							strRangeOfStartOffsets = strLine.substring(nFrom);
						}
					}

					LogInfo logInfo = new LogInfo(strName, 
								      strRangeOfLines.trim(), 
                                      strRangeOfActions.trim(),
                                      strRangeOfStartOffsets.trim());
					// Keys are lowercased, so two records whose names differ only in case leave
					// just the later one in the map.
					map.put(strName.toLowerCase(), logInfo);
				}

				cmdResponse = new Response(map, null);
      }
    }

    return cmdResponse;
  }

  //********************************************************
  // Method         : findErrorPattern
  // Purpose        : is to verify if the response received
  //                  from the equipment has some error
  //                  pattern included in it.
  // Arguments      : String Containing the response
  // Return Value   : True if none error pattern has been
  //                  found, otherwise false
  //********************************************************

  private boolean findErrorPattern(String strResponse)
  {
    boolean bSuccess = true;
    if (strResponse != null) {
      // A reply starting with the prefix is accepted without scanning, so log text that contains
      // ERROR or NOK is not taken as a failure.
      if ((strResponse.startsWith("_ILOG:")) || (strResponse.startsWith("_ilog")))
      {
        return bSuccess;
      }
      // Specific patterns are tested before the plain ERROR check because each of them also
      // contains ERROR; these keep the whole reply as the code, while plain ERROR and NOK map to
      // MMI_9999.
      if (strResponse.indexOf("+CME ERROR:") != -1) {
        bSuccess = false;
        this.m_strErrorCode = strResponse;
      } else if (strResponse.indexOf("+CMS ERROR:") != -1) {
        bSuccess = false;
        this.m_strErrorCode = strResponse;
      } else if (strResponse.indexOf("IHERROR:") != -1) {
        bSuccess = false;
        this.m_strErrorCode = strResponse;
      } else if (strResponse.indexOf("_ITERROR:") != -1) {
        bSuccess = false;
        this.m_strErrorCode = strResponse;
      } else if (strResponse.indexOf("_INERROR:") != -1) {
        bSuccess = false;
        this.m_strErrorCode = strResponse;
      } else if (strResponse.indexOf("_IAERROR:") != -1) {
        bSuccess = false;
        this.m_strErrorCode = strResponse;
      } else if (strResponse.indexOf("_IERROR:") != -1) {
        bSuccess = false;
        this.m_strErrorCode = strResponse;
      } else if (strResponse.indexOf("ERROR") != -1) {
        bSuccess = false;
        this.m_strErrorCode = strResponse.substring("ERROR".length()).trim();

        this.m_strErrorCode = "MMI_9999";
      }
      else if (strResponse.indexOf("NOK") != -1) {
        bSuccess = false;
        this.m_strErrorCode = "MMI_9999";
      }
    } else {
      // A null reply counts as a failure with the generic code.
      bSuccess = false;
      this.m_strErrorCode = "MMI_9999";
    }
    return bSuccess;
  }

  /**
   * Returns the command name rather than any state.
   */
  public String toString() {
	  return "ILOG"; 
  }
}
