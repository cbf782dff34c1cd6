package com.weldazo.cif.service;

import com.weldazo.cif.bo.Bluetooth;
import com.weldazo.cif.bo.SIMInfo;
import com.weldazo.cif.bo.Serial;
import com.weldazo.cif.bo.USB;
import com.weldazo.cif.bo.UT;
import com.weldazo.cif.bo.UTCapacity;
import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.exception.InvalidConnectionTypeException;
import com.weldazo.cif.exception.ProfileNotFoundException;
import com.weldazo.cif.service.connection.ConnectionHandler;
import com.weldazo.cif.service.connection.UTConnection;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

public class InterfaceManager
{
    /*
     * Singleton pattern
     */
    private static   InterfaceManager s_InterfaceManager;

    private InterfaceManager()
    {
    }
    
    /**
     * This variable holds all the timeout details read from the UT's timeout property file.
     */
    private Properties objTimeoutProp =  null;
    /**
     * A relative path such as com/weldazo/configfiles/, so the lookup depends on the working
     * directory.
     */
    private static final String TIMEOUT_FILE = ("com"+System.getProperty("file.separator")+"mmi"+System.getProperty("file.separator")+
    														   "configfiles"+System.getProperty("file.separator"));
    
    /**
     * Reads <UT name>_timeout.properties for the session's UT. Any failure only prints the trace
     * and leaves an empty Properties object, so later lookups fall back to the default timeout.
     */
    private void loadTimeoutProperties(){
    				objTimeoutProp = new Properties();				
    				try {
    					com.weldazo.security.service.SecurityManager securityMngr = com.weldazo.security.service.SecurityManager
    							.getSecurityManager();
    					String utname = securityMngr.getSessionInfo().getUTName();
    					FileInputStream ip = new FileInputStream(new File(
    							TIMEOUT_FILE + utname + "_timeout.properties"));
    					objTimeoutProp.load(ip);
    					ip.close();
    					
    				} catch (Exception e) {
    					e.printStackTrace();
    				}

    }
    
    
    /**
     * A lazily created singleton; synchronized so two threads cannot each create an instance.
     */
    public static synchronized InterfaceManager getInstance()
    {
        if (s_InterfaceManager == null)
        {
            s_InterfaceManager = new InterfaceManager();
        }
        return s_InterfaceManager;
    }

    /**
     * This method shall open a connection to the UT as per the settings in the
     * passed UTInterface Object. This method should be called in order to
     * initiate a connection between the PC and the UT.
     * 
     * @param uti
     * @return A boolean true if a connection has been established.
     */
    public boolean startConnection( UTInterface uti ) throws InvalidConnectionTypeException
    {
        ConnectionHandler connectionHandler = new ConnectionHandler();
        String port = null;
        if (uti instanceof Serial) port = ((Serial) uti).getPort();
        else if (uti instanceof USB) port = ((USB) uti).getPort();
        else if (uti instanceof Bluetooth) port = ((Bluetooth) uti).getPort();
        return connectionHandler.startConnection(uti, port);    	
    }
    
    /**
     * This method shall open a connection to
     * the UT as per the settings in the passed UTInterface Object on the given port.
     * This method should be called in order to initiate a connection between
     * the PC and the UT.
     * 
     * @param uti
     * @param port
     * @return A boolean true if a connection has been established.
     */
    public boolean startConnection( UTInterface uti , String port) throws InvalidConnectionTypeException
    {
        ConnectionHandler connectionHandler = new ConnectionHandler();
        return connectionHandler.startConnection(uti, port);    	
    }
    
    /**
     * This method shall open a connection to
     * the UT at the given IP address and port number.
     * 
     * @param ipAddress
     * @param portNumber
     * @return A boolean true if a connection has been established.
     */    
    public boolean startConnection( String ipAddress, String portNumber) throws InvalidConnectionTypeException
    {
        ConnectionHandler connectionHandler = new ConnectionHandler();
        return connectionHandler.startConnection(ipAddress, portNumber);
    }
    
    public void init(String utName) throws ProfileNotFoundException
    {
        ResourceFetcher.init(utName);
    }
    
    /**
     * Errors on close are ignored, so the caller is not told whether the connection actually
     * closed.
     */
    public void closeConnection()
    {
        UTConnection utc = UTContext.getConnection();
        try
        {
            utc.close();
        }
        catch (ConnectionException e)
        {
            
        }
    }

    public List getAllUT() throws ProfileNotFoundException
    {
        return ResourceFetcher.getAllUT();
    }

    public UT getUT()
    {
        return ResourceFetcher.getUT();
    }

    public UTCapacity getUTCapacity()
    {
        return ResourceFetcher.getUTCapacity();
    }

    public List getUTInterfaces()
    {
        return ResourceFetcher.getUTInterfaces();
    }

    public List getUnSolicitedCmdList()
    {
        return ResourceFetcher.getUnSolicitedCmdList();
    }

    public SIMInfo getSIMInfo()
    {
        return ResourceFetcher.getSIMInfo();
    }

    public List getQoSClasses()
    {
        return ResourceFetcher.getQoSClasses();
    }

    public UTGeneral getUTGeneral()
    {
        return ResourceFetcher.getUTGeneral();
    }
    
    public List getSupportedMenuList()
    {
        return ResourceFetcher.getSupportedMenuList();
    }
    
    public int getTimeOutPeriod()
    {
        return ResourceFetcher.getTimeOutPeriod();
    }
    
    
    // timeout for a command; the property file is loaded on the first call
      public int getTimeOutPeriod(String commandName)
      {
    	  int timeout = 0;

  		// The first call returns the default timeout and only then loads the file, so a
  		// per-command value applies from the second call on. A value that is not a number makes
  		// parseInt throw NumberFormatException.
  		if (objTimeoutProp != null) {
  			String strTimeout = objTimeoutProp.getProperty(commandName);
  			if (strTimeout != null)
  				timeout = Integer.parseInt(strTimeout);
  			else timeout = ResourceFetcher.getTimeOutPeriod();
  			
  		} else {
  			timeout = ResourceFetcher.getTimeOutPeriod();
  			 loadTimeoutProperties();
  		}
  		System.out.println("Timeout configured for "+commandName+" :"+timeout);
  		return timeout;
      }
    
       
   
    public int getWaitPeriod()
    {
        return ResourceFetcher.getWaitPeriod();
    }

    public List getAllPorts()
    {
        return ResourceFetcher.getAllPorts() ;
    }
}
