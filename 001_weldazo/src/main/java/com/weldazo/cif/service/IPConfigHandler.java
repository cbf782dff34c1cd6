package com.weldazo.cif.service;

import com.weldazo.cif.bo.IPConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureLANScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.security.bo.SessionInfo;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>Title : Handler For IPConfiguration Event.</p>
 *
 * <p>Description : This class is called by controller which is generally called by convertor on the basis of the defined mapping
 * This class will typically perform following steps for IPConfiguration
 * 1. First checks whether the task is 'configuration' or something else
 * 2. Then executes that particular event (i.e 'IPConfiguration')
 * 3. But the execution of function for this Event will be handled by its individual FunctionHandler's.
 * 4. This class will also handle any such request as per the defined FSP for IPConfiguration.
 * </p>
 */
public class IPConfigHandler
{

    /**
     * This method gets called for the IP Configuration event
     *
     */
    public void handleConfiguration(String eventName, Object info)
    {
        String errorCode = ""; // holds error code for error
        IPConfig ipConfig = null;
        List ipList = null;
        List ipSettings = null; // holds all fields visible in IP settings
        List ipAddressList = null;
        String value=""; // holds IP address of config os UT.
        int keyLength = 0;
        StringTokenizer tokenizer = null;

        String utName = this.getCurrentUTName();
        Mapping mapping = Mapping.getInstance();
        String functionName = (String) mapping.get(eventName);
        ConfigProcessor configProcessor = new ConfigProcessor(utName, functionName);
          try
        {
         // A List is sent item by item and stops at the first error; the screen is not updated on
         // this path.
         if (info instanceof List)
        {
            ipSettings = (List)info;
            for (int i = 0; i < ipSettings.size(); i++) // loop through vector
            {
                UTResponse utResponse = configProcessor.processConfiguration(ipSettings.get(i));
                if (utResponse.hasErrors()) // UT has returned errors
                {
                    errorCode = (String)utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                    break; // break out of the loop in case of error
                }
            }
        }
        else
        {
            UTResponse utResponse = configProcessor.processConfiguration(info);
            if (utResponse.hasErrors())
            {
                errorCode = (String)utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else if (utResponse.getResponse() instanceof List)
            {
                ipList = (List)utResponse.getResponse();
                 // The reply list must hold at least two entries, primary first then secondary, or
                 // get throws.
                 ipConfig = (IPConfig) ipList.get(0);
                 value = ipConfig.getValue();
                 tokenizer = new StringTokenizer(value, ".");

                 ipAddressList = new Vector();
                  while (tokenizer.hasMoreTokens()) {
                  ipAddressList.add(tokenizer.nextToken());
                  }
                  // Fields are filled only when there are at least four parts; extra parts are
                  // ignored and shorter values leave the fields as they were.
                  if(ipAddressList.size()>3)
                  {
                  ConfigureLANScreen.s_PrimaryTextField1.setText((String)ipAddressList.get(0));
                  ConfigureLANScreen.s_PrimaryTextField2.setText((String)ipAddressList.get(1));
                  ConfigureLANScreen.s_PrimaryTextField3.setText((String)ipAddressList.get(2));
                  ConfigureLANScreen.s_PrimaryTextField4.setText((String)ipAddressList.get(3));
                  }
                 ipConfig = (IPConfig) ipList.get(1);
                 value = ipConfig.getValue();
                 tokenizer = new StringTokenizer(value, ".");
                 ipAddressList = new Vector();
                   while (tokenizer.hasMoreTokens()) {
                   ipAddressList.add(tokenizer.nextToken());
                   }
                   if(ipAddressList.size()>3)
                   {
                   ConfigureLANScreen.s_SecondaryTextField1.setText((String)ipAddressList.get(0));
                   ConfigureLANScreen.s_SecondaryTextField2.setText((String)ipAddressList.get(1));
                   ConfigureLANScreen.s_SecondaryTextField3.setText((String)ipAddressList.get(2));
                   ConfigureLANScreen.s_SecondaryTextField4.setText((String)ipAddressList.get(3));
                   }

            }
        }
        }catch(UTStateFatalException ufe){
          MessageHandler.displayMessage(ufe.getMessage());
      }catch(TimeOutException toe){
          MessageHandler.displayMessage(toe.getMessage());
      }catch(ConnectionException ce){
          MessageHandler.displayMessage(ce.getMessage());
      }catch(ClassNotFoundException cnfe){
        cnfe.printStackTrace();
          MessageHandler.displayMessage(cnfe.getMessage());
      }catch(BusinessException be){
          MessageHandler.displayMessage(be.getMessage());
      }
    }

    /**
     * Private method to get current UT name from security manager
     * @return String containing UT name
     */
    private String getCurrentUTName()
    {
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }

}
// End of file IPConfigHandler.java
