/*
 * Reads and writes two terminal settings through ConfigProcessor and shows them on an
 * AutoAntennaPointingScreen. Each public method builds a ConfigProcessor from the session's UT
 * name and "AutoStartConfig". It then sends an InfoBO that names a command (INANTP or INSETUP) and
 * a "read" or "set" action. A null argument means read the value and update the screen's controls;
 * a non-null one is sent as the value to set. Reply errors go to ErrorMessageDisplayer, most
 * exceptions go to MessageHandler, and BusinessException is only printed, so no method throws to
 * its caller.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.AutoAntennaPointingScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class AutoConfigHandler{

    /**
     * The read paths update this screen's controls. The no-argument constructor leaves it null, so
     * an instance built that way only suits getValueList and the set paths.
     */
    private AutoAntennaPointingScreen aaPointingScreen;
    
    public AutoConfigHandler(AutoAntennaPointingScreen autoAntennaPointingScreen)
    {
        this.aaPointingScreen = autoAntennaPointingScreen;
    }
    public AutoConfigHandler()
    {
        
    }
    
    /**
     * Reads or sets the INANTP value. With info null it sends a read, clears m_AutoCheckBox on
     * "1", ticks it on "2" and leaves it as it is for any other reply. Otherwise it sends info as
     * the new value and only reports errors.
     */
    public void registerMode(Object info){

        String utName = "";
        String errorCode = "";
        String feature = "";
        List startupList = null;
        LogController m_LogController = null;
        InitConfig initConfig = null;
        
        try
        {
            // A failure to get the log controller is printed and does not stop the command below.
            m_LogController = LogController.getLogController();
        }
        catch(IOException ioe)
        {
            System.out.println("Error getting the log object");
            ioe.printStackTrace();
        }
        
        utName = getCurrentUTName();
        ConfigProcessor configProcessor = new ConfigProcessor(utName,
                                                              "AutoStartConfig");
        try
        {
            if(info==null)
            {
                // A null payload with "read" asks for the current value rather than changing it.
                Object test = new InfoBO(null,"INANTP","read");
                UTResponse utResponse = configProcessor.processConfiguration(test);
                if (utResponse.hasErrors()) {
                    errorCode = (String) utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                }
                else{
                    feature = (String)utResponse.getResponse();
                    if(feature.equals("1"))
                    {
                        aaPointingScreen.m_AutoCheckBox.setSelected(false);
                    }
                    else if(feature.equals("2"))
                    {
                        aaPointingScreen.m_AutoCheckBox.setSelected(true);
                    }
                }
            }
            else
            {
                // The caller's value is wrapped with the "set" action, and success is silent.
                Object test = new InfoBO(info,"INANTP","set");
                UTResponse utResponse = configProcessor.processConfiguration(test);
                if (utResponse.hasErrors()) {
                    errorCode = (String) utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                }
            }
        }
        catch (UTStateFatalException ufe) {
            MessageHandler.displayMessage(ufe.getMessage());
        }
        catch (TimeOutException toe) {
            MessageHandler.displayMessage(toe.getMessage());
        }
        catch (ConnectionException ce) {
            MessageHandler.displayMessage(ce.getMessage());
        }
        catch (ClassNotFoundException cnfe) {
            MessageHandler.displayMessage(cnfe.getMessage());
        }
        catch (BusinessException be) {
            System.out.println("Error executing the INANTP command");
            be.printStackTrace();
        }
    }
    
    /**
     * Reads the INSETUP reply and splits it into one entry per "_INSETUP" block, dropping the
     * first nine characters of each block. For example, "_INSETUP A\r\n_INSETUP B" gives ind 12
     * and adds "A\r\n", keeps "_INSETUP B", then adds "B" after the loop. On an error reply or an
     * exception it returns an empty vector.
     */
    public Vector getValueList()
    {
        String utName = "";
        String errorCode = "";
        Vector itemValueList = new Vector();
        
        utName = getCurrentUTName();
        ConfigProcessor configProcessor = new ConfigProcessor(utName,
                                                              "AutoStartConfig");        
        try
        {
            Object info = new InfoBO(null,"INSETUP","read");
            UTResponse utResponse = configProcessor.processConfiguration(info);
            if (!utResponse.hasErrors())
            {
                String str = (String)utResponse.getResponse();
                // The search starts at index 2, which skips the marker at the start of the current
                // block, so ind is the start of the next block or -1 after the last one.
                int ind = str.indexOf("_INSETUP",2);
                for(;ind > 0; ind = str.indexOf("_INSETUP",2))
                    {
                        itemValueList.addElement(str.substring(9,ind));
                        // The remainder now begins at the next marker, so the same search from
                        // index 2 finds the block after it.
                        str = str.substring(ind); 
                    }
                //adding the last element in the feature list
                itemValueList.addElement(str.substring(9)); 
                // A successful read returns here; the return at the end of the method only runs on
                // error paths.
                return itemValueList;
            }
            else 
            {
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
        }
        catch (UTStateFatalException ufe) {
            MessageHandler.displayMessage(ufe.getMessage());
        }
        catch (TimeOutException toe) {
            MessageHandler.displayMessage(toe.getMessage());
        }
        catch (ConnectionException ce) {
            MessageHandler.displayMessage(ce.getMessage());
        }
        catch (ClassNotFoundException cnfe) {
            MessageHandler.displayMessage(cnfe.getMessage());
        }
        catch (BusinessException be) {
            System.out.println("Error executing the INSETUP command");
            be.printStackTrace();        }
        return itemValueList;
    }
    
    /**
     * Reads or sets the INSETUP data. On a read it sets switchOn from the
     * Auto_Start_With_External_Power entry. Blocks are split as in getValueList but keep their
     * leading text. Each block that names that entry then has its line breaks removed, its first
     * nine characters cut and the text after its first comma tested. go_operational selects the
     * control and charge_only clears it. A block matching neither leaves the control unchanged.
     */
    public void switchOnPowerMode(Object info){

        String utName = "";
        String errorCode = "";
        String feature = "";
        List startupList = null;
        LogController m_LogController = null;
        InitConfig initConfig = null;
        String autoSWEP = "Auto_Start_With_External_Power";
        String goOp = "go_operational";
        String chOnly = "charge_only";
        
        try
        {
            m_LogController = LogController.getLogController();
        }
        catch(IOException ioe)
        {
            System.out.println("Cannot get log controller object");
            ioe.printStackTrace();
        }
        
        utName = getCurrentUTName();
        ConfigProcessor configProcessor = new ConfigProcessor(utName,
                                                              "AutoStartConfig");
        try
        {
            if(info==null)
            {
                info = new InfoBO(null,"INSETUP","read");
                UTResponse utResponse = configProcessor.processConfiguration(info);
                if (!utResponse.hasErrors()) {
                    String str = (String) utResponse.getResponse();
                    int ind = str.indexOf("_INSETUP", 2);
                    Vector itemValueList = new Vector();
                    for (; ind > 0; ind = str.indexOf("_INSETUP", 2))
                    {
                            // Unlike getValueList, each block keeps its leading marker here.
                            itemValueList.addElement(str.substring(0, ind));
                            str = str.substring(ind);
                    }
                    itemValueList.addElement(str);
                    for (int i = 0; i < itemValueList.size(); i++)
                    {
                            String itemStr = (String) itemValueList.elementAt(i);

                            // A name found at index 0 is not matched. A block that begins with its
                            // marker always puts the name further in.
                            if (itemStr.indexOf(autoSWEP) > 0)
                            {
                                itemStr = StringUtilities.oldReplace(itemStr,
                                                                "\r\n", "");
                                itemStr = itemStr.trim();
                                itemStr = itemStr.substring(9)
                                                .trim();
                                // If there is no comma, indexOf gives -1 and substring(0) keeps
                                // the whole text. For example,
                                // "Auto_Start_With_External_Power,go_operational" leaves
                                // "go_operational".
                                int firstCommaIndex = itemStr.indexOf(",");
                                itemStr = itemStr.substring(firstCommaIndex+1);
                                itemStr = itemStr.trim();
                                // ">= 0" also matches a value that starts at index 0 of the
                                // trimmed text.
                                if (itemStr.indexOf(goOp) >= 0)
                                        aaPointingScreen.switchOn.setSelected(true);
                                else if (itemStr.indexOf(chOnly) >= 0)
                                        aaPointingScreen.switchOn.setSelected(false);
                            }
                    }
                }
                else {
                    errorCode = (String) utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                }
            }
            else
            {
                // The caller's value goes out as an INSETUP set, and the screen is not touched.
                Object test = new InfoBO(info,"INSETUP","set");
                UTResponse utResponse = configProcessor.processConfiguration(test);
                if (utResponse.hasErrors()) {
                    errorCode = (String) utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                }
            }
        }
        catch (UTStateFatalException ufe) {
            MessageHandler.displayMessage(ufe.getMessage());
        }
        catch (TimeOutException toe) {
            MessageHandler.displayMessage(toe.getMessage());
        }
        catch (ConnectionException ce) {
            MessageHandler.displayMessage(ce.getMessage());
        }
        catch (ClassNotFoundException cnfe) {
            MessageHandler.displayMessage(cnfe.getMessage());
        }
        catch (BusinessException be) {
            System.out.println("Error executing the INSETUP command");
            be.printStackTrace();
        }
    }

    
    /**
     * Takes the UT name from the session held by SecurityManager. Every command in this class
     * addresses its ConfigProcessor with it.
     */
    private String getCurrentUTName()
    {
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }
}
