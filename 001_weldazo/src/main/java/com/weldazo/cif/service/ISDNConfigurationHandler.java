/*
 * Reads and writes the ISDN configuration of the current UT, each step being one request through a
 * fresh ITISDNRequestProcessor: INIS for the interface on/off status, ITISDN for the dual and
 * power mode as a "dual,power" string of "0"/"1" flags, and ITMSNLIST or ITMSN for the MSN
 * numbers. getCurrentSettings runs the three reads and packs the results into an ISDNSettings.
 * setCurrentSettings writes the status, then the mode, then the MSNs, and stops at the first
 * failure. No method throws the checked request exceptions. Each shows a message and returns
 * false, an empty string, or an empty or null list instead, and UT error responses also record
 * their code in errorCode.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.ISDNSettings;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.bo.MSNNumbers;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;

public  class  ISDNConfigurationHandler
{
    /**
     * Replaced on every getCurrentSettings call, which is the only place this class writes it;
     * setCurrentSettings does not update it.
     */
    public ISDNSettings m_currentSettings;
    /**
     * A new processor is assigned at the start of every UT request, so this holds the one used by
     * the most recent call; no method reuses an earlier instance.
     */
    public ITISDNRequestProcessor configProcessor = null;
    /**
     * Set only when a UT response reports errors, to that response's error; successful calls and
     * caught exceptions leave the previous value in place.
     */
    public String errorCode;
	 	  	 	 	 	 	   	 	  
    /**
     * The method on calling will get the ISDN configuration from the UT.
     * eg: whether ISDN dual mode  is present or not
     * 
     * @param String
     *            - interface name
     * @return ISDNSettings
     */
   
    public ISDNSettings getCurrentSettings(String interfaceName)
    {
        boolean status = false;
        boolean power = false;
        boolean dual = false;
        String strMode = "";
        System.out.println("Inside the meth getCurrentSettings");

        // --------check whether ISDN is present or not. True --> Present, false
        // --> not present---------------
        status = getInterfaceStatus();

        // ---------------- get ISDN mode ----------------------

        strMode = getMode();

        // ---------get current MSN list -----------
        List msnList = getMSNList(interfaceName);

        // An empty mode means the ITISDN read gave an error response or threw, and dual and power
        // then stay false. Otherwise the string is "dual,power": for example "1,0" gives index 1,
        // str1 "1" and str2 "0", so dual is true and power is false.
        if (!strMode.equalsIgnoreCase(""))
        {
            int index = strMode.indexOf(",");
            String str1 = strMode.substring(0, index);
            String str2 = strMode.substring((index + 1), strMode.length());

            dual = boolValue(str1);
            power = boolValue(str2);
        }

        // The three reads are separate UT requests made in the order status, mode, MSN list. A
        // failure in one still lets the others run, and the failed part falls back to false, or to
        // null or an empty list for the MSNs.
        m_currentSettings = new ISDNSettings(status, dual, power, msnList);

        return m_currentSettings;
    }

    /**
     * this method checks the status of the ISDN interface.
     * 
     * @return true if the ISDN interface is enabled
     */
    public boolean getInterfaceStatus()
    {

        String functionName = "INIS";
        boolean bRet = false;

        configProcessor = new ITISDNRequestProcessor();
        try
        {
            System.out.println("In the ISDNConfigurationHandler" + functionName);
            
            // INIS with a null request object reads the interface states; the response is expected
            // to be a List of InterfaceConfig for statusCheck.
            UTResponse utResponse = configProcessor.process(functionName, null);
            if (utResponse.hasErrors())
            {
                bRet = false;
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else
            {
                List lstResponse = (List) utResponse.getResponse();
                bRet = statusCheck(lstResponse);
            }
        }
        catch (UTStateFatalException ut)
        {
            // Each checked exception maps to a fixed message key, and bRet stays false, so a
            // failed read reports the interface as disabled.
            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (ClassNotFoundException cnf)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException be)
        {
            // Each request method has its own key for business errors, while the transport-level
            // keys above are the same in all of them.
            MessageHandler.displayMessage("CIF_0018");
        }
        return bRet;

    }

    /**
     * Takes the first InterfaceConfig whose interface name is "isdn" in any letter case and
     * converts its status with boolValue; a null list or no match gives false. For example,
     * entries "eth" then "ISDN" with status "1" stop at the second entry and return true.
     */
    public boolean statusCheck(List interfaceList)
    {
        boolean status = false;

        if (interfaceList != null)
        {
            for (int i = 0; i < interfaceList.size(); i++)
            {
                InterfaceConfig config = (InterfaceConfig) interfaceList.get(i);
                if (config.getInterface().equalsIgnoreCase("isdn"))
                {
                    status = boolValue(config.getStatus());
                    break;
                }
            }
        }
        return status;
    }
    
    /**
     * Gets the current dual and power mode from the UT.
     * 
     * @return String- combination of power and dual mode in strings.
     */
    public String getMode()
    {

        String functionName = "ITISDN";
        String strReturn = "";

        // call ITISDN for mode
        configProcessor = new ITISDNRequestProcessor();

        try
        {
            // ITISDN with a null request object reads the mode; setMode sends the same function
            // name with a String to write it.
            UTResponse utResponse = configProcessor.process(functionName, null);
            if (utResponse.hasErrors())
            {
                // The failure value is the empty string, not null, because getCurrentSettings
                // tests for it; a caught exception also leaves it empty.
                strReturn = "";
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else
            {
                // Expected in the "dual,power" form that getCurrentSettings splits at the comma.
                strReturn = (String) utResponse.getResponse();
            }
        }
        catch (UTStateFatalException ut)
        {

            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (ClassNotFoundException cnf)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException be)
        {
            MessageHandler.displayMessage("CIF_0020");
        }

        return strReturn;
    }

    /**
     * Returns the List all active MSN list from the UT.
     * 
     * @return List of MSN settings.
     */

    public List getMSNList(String interfaceName)
    {
        String functionName = "ITMSNLIST";
        // Starts empty, so a caught exception from the request returns an empty list, while an
        // error response replaces it with null.
        List returnList = new ArrayList();
        Object obj;
        MSNNumbers msnNumbers;

        configProcessor = new ITISDNRequestProcessor();

        try
        {
            // ITMSNLIST is sent with the interface name as its request object.
            UTResponse utResponse = configProcessor.process(functionName, interfaceName);
            if (!utResponse.hasErrors())
            {
                List responseList = (List) utResponse.getResponse();
                // The result has one entry per response element, in the same order: each
                // MSNNumbers becomes its current MSN list, and any other element becomes an empty
                // list. For example, [MSNNumbers m, X] gives [m.getCurrentMSNList(), []].
                for (int i = 0; i < responseList.size(); i++)
                {
                    obj = responseList.get(i);

                    if (obj instanceof MSNNumbers)
                    {
                        msnNumbers = (MSNNumbers) responseList.get(i);
                        returnList.add(msnNumbers.getCurrentMSNList());
                    }
                    else
                    {
                        returnList.add(new ArrayList());
                    }
                }

            }
            else
            {
                returnList = null;
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
        }
        catch (UTStateFatalException ut)
        {

            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (ClassNotFoundException cnf)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException be)
        {
            MessageHandler.displayMessage("CIF_0022");
        }
        return returnList;
    }
    
    /**
     * Retrieves the CurrentMSNList for an interface from the UT.
     * @param interfaceName - interface name
     * @return a List with current MSNNumbers.
     */
    
    public List getCurrentMSNList(String interfaceName)
    {
        // Reads with ITMSN, the same function name setMSN uses for writing; here the request
        // object is the interface name.
        String functionName = "ITMSN";
        List returnList = new ArrayList();

        configProcessor = new ITISDNRequestProcessor();
        try
        {
            UTResponse utResponse = configProcessor.process(functionName, interfaceName);
            if (utResponse.hasErrors())
            {
                // Null on an error response, the empty list on a caught exception, and otherwise
                // the response list returned as given.
                returnList = null;
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else
            {
                returnList = (List) utResponse.getResponse();
            }

        }
        catch (UTStateFatalException ut)
        {

            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (ClassNotFoundException cnf)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException be)
        {
            // Shares its business-error key with getMSNList.
            MessageHandler.displayMessage("CIF_0022");
        }
        return returnList;
    }


    /**
     * This method sets the new ISDN configuration settings in the UT.
     * 
     * @param ISDNSettings -
     *            current settings of ISDN.
     * @return boolean, true if it is set correctly.
     */
    public boolean setCurrentSettings(ISDNSettings newSettings, List nameNoList)
    {
        boolean bRet = false;
        List msnList = nameNoList;
        String interfaceName = "";

        boolean status = newSettings.getStatus();
        boolean power = newSettings.isPowerMode();
        boolean dual = newSettings.isDualMode();

        // Encodes the mode in the same "dual,power" form that getCurrentSettings parses; for
        // example, dual true and power false give "1,0".
        String strMode = strValue(dual) + "," + strValue(power);
        if (msnList != null)
        {
            // The first element of nameNoList is read as the interface name, and the whole list,
            // this element included, is later passed unchanged to setMSN.
            interfaceName = (String) msnList.get(0);
        }
        // Writes run in the fixed order status, mode, MSNs, each only after the previous one
        // succeeded, and earlier writes are not undone when a later one fails. Any exception
        // thrown in here becomes false, but the reads of newSettings and of the list above happen
        // before this try.
        try
        {
            // call setInterfaceStatus---> return if true
            if (setInterfaceStatus(interfaceName, status))
            {

                // call setMode ---> return if true

                if (setMode(strMode))
                {

                    // Call setMSN---> return if true

                    if (setMSN(nameNoList))
                    {
                        bRet = true;
                    }
                    else
                    {
                        bRet = false;
                    }
                }
                else
                {
                    bRet = false;
                }
            }
            else
            {
                bRet = false;
            }
        }
        catch (Exception e)
        {
            bRet = false;
        }
        System.out.println("Inside ISDNConfigurationHandler return val of bRet is " + bRet);
        return bRet;
    }

    /**
     * this method should set the status of he specified interface.
     * 
     * @param interfaceName
     * @param status
     * @return boolean return value
     */
    public boolean setInterfaceStatus(String interfaceName, boolean status)
    {
        String functionName = "INIS";
        boolean bret = false;

        List objectList = new ArrayList();

        // The UT expects the interface name as "Isdn"
        interfaceName = "Isdn";
        // The request is [name, "0" or "1"], for example ["Isdn", "1"] to enable. Whatever
        // interfaceName the caller passes, the request carries "Isdn".
        objectList.add(interfaceName);
        objectList.add(strValue(status));

        configProcessor = new ITISDNRequestProcessor();

        try
        {
            // INIS with a list request writes the status, whereas getInterfaceStatus sends INIS
            // with null to read it.
            UTResponse utResponse = configProcessor.process(functionName, objectList);
            if (utResponse.hasErrors())
            {
                bret = false;
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else
            {
                // Success only means the response carried no errors; no value in the response is
                // checked.
                bret = true;
            }
        }
        catch (UTStateFatalException ut)
        {
            // On any caught exception bret stays false, so setCurrentSettings stops before the
            // mode and MSN writes.
            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (ClassNotFoundException cnf)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException be)
        {
            MessageHandler.displayMessage("CIF_0019");
        }

        return bret;
    }

    /**
     * Method Applies the dual and power mode of isdn to the UT.
     * 
     * @param String -
     *            combination of dual and power node as string.
     * @return boolean- true if correctly set
     */
    public boolean setMode(String mode)
    {
        String functionName = "ITISDN";
        boolean bRet = false;

        // call ITISDN for mode
        configProcessor = new ITISDNRequestProcessor();

        try
        {

            // The mode is sent as given; setCurrentSettings builds it as "dual,power".
            UTResponse utResponse = configProcessor.process(functionName, mode);
            if (utResponse.hasErrors())
            {
                bRet = false;
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else
            {
                bRet = true;
            }
        }
        catch (UTStateFatalException ut)
        {

            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (ClassNotFoundException cnf)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException be)
        {
            MessageHandler.displayMessage("CIF_0021");
        }

        return bRet;

    }

    /**
     * this method should set the MSNNumbers on UT.
     */

    public boolean setMSN(List msnList)
    {
        String functionName = "ITMSN";
        boolean bRet = false;

        configProcessor = new ITISDNRequestProcessor();

        try
        {

            // ITMSN with the list as request object writes the MSNs; getCurrentMSNList sends ITMSN
            // with the interface name to read them.
            UTResponse utResponse = configProcessor.process(functionName, msnList);
            if (utResponse.hasErrors())
            {
                bRet = false;
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else
            {
                bRet = true;
            }
        }
        catch (UTStateFatalException ut)
        {

            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
            MessageHandler.displayMessage("MMI_9012");
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage("MMI_9004");
        }
        catch (ClassNotFoundException cnf)
        {
            MessageHandler.displayMessage("MMI_9002");
        }
        catch (BusinessException be)
        {
            MessageHandler.displayMessage("CIF_0023");
        }
        return bRet;
    }

    /**
     * Method converts the UT string response to boolean response.
     * 
     * @param String -
     *            UT string response
     * @return boolean - true , false
     *  
     */
    public boolean boolValue(String str)
    {
        // Only "0" maps to false; every other string, such as "2" or "", maps to true.
        if (str.equalsIgnoreCase("0")) // UT will send 0 as off and 1 as on.
        {
            return false;
        } else
        {
            return true;
        }
    }


    /**
     * Coverts the boolean value to string value.
     * 
     * @param boolean -overAllStatus
     * @return String - all status
     */
    public String strValue(boolean bool)
    {
        String str = "";

        // Inverse of boolValue for the values written here: true gives "1" and false gives "0", so
        // a round trip through strValue and boolValue keeps the boolean.
        if (!bool)
        {
            str = "0";
        }
        else
        {
            str = "1";
        }

        return str;
    }

}
