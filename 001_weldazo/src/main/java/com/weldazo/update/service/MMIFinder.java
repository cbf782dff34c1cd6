/*
 * Detects a second running copy of the application by binding a server socket on a fixed local
 * port. isMMIRunning returns false when the bind succeeds and true when it fails. The port comes
 * from the StartupPort key of the com.weldazo.startup.resource.Startup bundle, with 21942 kept if
 * the key is missing or not a number.
 */
package com.weldazo.update.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MMIFinder 

{
    private static ServerSocket s_objServerSocket;
    
    public boolean isMMIRunning() 

    {
    	LogController m_objLogController = null;
        int nPort = 21942;
        
        try
        {
        	m_objLogController = LogController.getLogController();
            ResourceBundle objResBundle = ResourceBundle.getBundle("com.weldazo.startup.resource.Startup");
            String strPort = objResBundle.getString("StartupPort");
            nPort = Integer.parseInt(strPort);
        }
        catch(MissingResourceException objMRExp)
        {          
        }
        catch(NumberFormatException objNumFormatExp)
        {
        }
        catch(IOException objIOExp)
        {
        
            MessageHandler.displayMessage(objIOExp.getMessage());
            try{
           	 m_objLogController = LogController.getLogController();
            }
            catch(IOException exception)
            {
           	 MessageHandler.displayMessage(exception.getMessage());
            }
        }
        try
        {
            // The socket is kept in a static field so it stays bound for the life of this process.
            s_objServerSocket = new ServerSocket(nPort, 0);
            m_objLogController.addLogMsg("event", "info", "Update Functinality ::Starting the instance of LaunchPad Application.");
            
        }
        catch(BindException e)
        {
        	String strMsg = "Can not open the Multiple instance of LaunchPad Application: Closing Second instance of LaunchPad application.";
            System.err.println(strMsg);
            m_objLogController.addLogMsg("event", "error", "Update Functinality :: " + strMsg);
            return true;
        }
        catch(IOException e)
        {
            String strMessage = "IOException occured while opening a ServerSocket at port:  " + nPort + " Closing instance of LaunchPad Application. Exception= " + e.getMessage();
            System.err.println(strMessage);
            m_objLogController.addLogMsg("event", "error", "Update Functinality :: " + strMessage);
            return true;
        }
        
        return false;
        
    }
}
