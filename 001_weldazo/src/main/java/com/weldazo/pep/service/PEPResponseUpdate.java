/*
 * Turns result codes and readings reported for the TCP PEP driver into log entries, status-zone
 * alerts, a pop-up on QoS failure, and static values that TCPPEPScreen reads. The constructor
 * loads the "ConfigureTCPPEPScreen" text mapping and the log controller, and every update method
 * uses one or both of them. If loading throws, error code PEP_0001 is shown and m_logController is
 * left unset. Connection count and time active are stored in TCPPEPScreen's static strings, and
 * are pushed to its labels only while its dialog is open; version numbers and the memory flag go
 * to static fields shared by all instances.
 */
package com.weldazo.pep.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.nativeresource.win.PEPIOWrapper;
import com.weldazo.pep.bo.TCPPEPConfig;
import com.weldazo.pep.ui.TCPPEPScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.ui.SetOSLookandFeel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class PEPResponseUpdate {

	/**
	 * Alert icon shown beside each alarm text that updateAlarms puts in the status zone.
	 */
	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif"); 
	
    /**
     * Key-to-text mapping for the PEP screen; every lookup below reads it and casts the value to
     * String.
     */
    public Map a_mapping = null;
    public static boolean spoofingflag = false;
    /**
     * Set by updateConfigureMemory: true on SUCCESS, false on FAILED, unchanged for -1 or any
     * other code.
     */
    public static boolean memoryflag = false;
    /**
     * TCPPEPScreen.init resets this to 0 before querying the driver, and opens its dialog only if
     * the value is 1 afterwards.
     */
    public static int PEPInstalled = 0;
    SetOSLookandFeel lookandfeel = new SetOSLookandFeel();
    
    PepLookAndFeel lookAndFeel= new PepLookAndFeel();
    
    /**
     * Last major and minor version numbers reported, kept static so they are shared across
     * instances.
     */
    public static int majorversion = 0;
    public static int minorversion = 0;
    LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
    
    LogController m_logController;
	
	
    public PEPResponseUpdate() {
    	
    	String    screenName       =   "ConfigureTCPPEPScreen";
    	try{
    		new ScreenResourceManager();
    		a_mapping          =    ScreenResourceManager.getScreenElements(screenName);
    		m_logController = LogController.getLogController();
    	} catch (FileNotFoundException fileNotFoundExeption) {
    		//fileNotFound Exception
    		String s_errorCode           =    "PEP_0001";
    		MessageHandler.displayMessage(s_errorCode);
    	} catch (IOException ioException) {
    		//IO Exception
    		String s_errorCode           =    "PEP_0001";
    		MessageHandler.displayMessage(s_errorCode);
    	}
    }
    
    /**
     * The config's enabled flag holds the state that was requested, so the outcome is read against
     * it: success logs the new state, and a failed enable turns the flag back off so it matches
     * the driver.
     */
    public void updateSpoofing(int result)
    { 
    	
        TCPPEPConfig PEPConfig = TCPPEPConfig.getInstance();  
        System.out.println("In PEPResponseUpdate, updateSpoofing() method, the result is "+result);
	    if (result == PEPIOWrapper.SUCCESS)				
	    { 
	    	boolean requestedPEPState = PEPConfig.getEnabled(); 
	    	
	    	if(requestedPEPState)
	    	{
	    		m_logController.addLogMsg("network", "info", "TCP PEP Spoofing has been enabled");
	    		// After a successful enable, the time active and the connection count are
	    		// requested again.
	    		PEPInterfaceManager.getInstance().getTimeActive();
	    		PEPInterfaceManager.getInstance().getActiveConnections();
	    	}
	    	else
	    	{
	    		m_logController.addLogMsg("network", "info", "TCP PEP Spoofing has been disabled");
	    	}
        }
        else // Result is FAIL
        {
        	boolean requestedPEPState = PEPConfig.getEnabled();
        	if(requestedPEPState) // Failed to enable
        	{   
	        	PEPConfig.setEnabled(false); 
	        	m_logController.addLogMsg("network", "info", "Failed to enable the TCP PEP Spoofing");
        	}
        	else
        	{
        		m_logController.addLogMsg("network", "info", "Failed to disable the TCP PEP Spoofing");	
        	}
        	
        	
        	// Any code other than SUCCESS is a failure; -1 also logs the PEPDriver text after the
        	// failure message.
        	if(result == -1)
        	{
        		m_logController.addLogMsg("network", "info", (String) a_mapping.get("PEPDriver"));
        	}
        }      
    }
    
    /**
     * Codes other than SUCCESS, FAILED and -1 are ignored, with no log entry.
     */
    public void updateConfigureQoS(int result)
    {
    	
        if (result == PEPIOWrapper.SUCCESS)				// SUCCESS -  Log Message (No pop-up message)
	    { 
	    	m_logController.addLogMsg("network", "info", (String) a_mapping.get("QoSmessage"));
	    }
        else if (result == PEPIOWrapper.FAILED)		 	// FAILED - Log Message and POP-UP message
        {   
        
        	// The modal dialog blocks until it is dismissed, so the failure is logged only after
        	// the user closes it.
        	JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                    (String) a_mapping.get("QoSfail"),(String) a_mapping.get("TCPPEP"),JOptionPane.INFORMATION_MESSAGE);
	    	m_logController.addLogMsg("network", "info", (String) a_mapping.get("QoSfailmessage"));
        
        }
        else if (result == -1 )
        {
        	m_logController.addLogMsg("network", "info", (String) a_mapping.get("PEPDriver"));
        	
        }       
        
    }
    

    public void updateConfigureMemory(int result)
    {
    	
    	if (result == PEPIOWrapper.SUCCESS)				// SUCCESS -  Log Message (No message)
	    { 
	    	m_logController.addLogMsg("network", "info", (String) a_mapping.get("MemconfigSuccess"));
	    	memoryflag =true;
	    }
        else if (result == PEPIOWrapper.FAILED)		    // FAILED - Log Message
	    { 
	    	m_logController.addLogMsg("network", "info",  (String) a_mapping.get("MemconfigFail"));
	    	memoryflag =false;
	    }
        else if (result == -1 )
        {
        	// This text is fixed rather than taken from the mapping, and memoryflag is left as it
        	// was.
        	m_logController.addLogMsg("network", "info", "Failed to initialize the PDP");
        	
        }       
    }

    public void updateActiveConnections(int connectionCount)
    {
	    System.out.println("Connection count update: " + connectionCount);
	    m_logController.addLogMsg("network", "info", new StringBuffer("TCP PEP: Number of active connections ").append(connectionCount).toString());
	    // The count is kept as text so createGUI can fill the label when the dialog next opens;
	    // the label itself exists only once createGUI has run, hence the open check.
	    TCPPEPScreen.s_LabelText = (String.valueOf(connectionCount));
	    if (TCPPEPScreen.s_bPEPScreenOpen)
	    	TCPPEPScreen.s_ConnCount1Label.setText(new StringBuffer().append(connectionCount).toString());        
    }
    
    public void updateTimeActive(long timeActive)
    {
    	// Display the time active field
        TCPPEPScreen.s_Period1Text = (String.valueOf(timeActive)).trim();
        m_logController.addLogMsg("network", "info", new StringBuffer("TCP PEP: Time since last startup ").append(timeActive).toString());
	    if (TCPPEPScreen.s_bPEPScreenOpen)
	    	TCPPEPScreen.s_ConnPeriod1Label.setText(new StringBuffer().append(timeActive).toString());        
    }
    
    public void updateMajorVersion(int version)
    {
    	System.out.println("VERSION NUMBER FROM PEPRESUPDATE " + version);
    	m_logController.addLogMsg("network", "info", new StringBuffer("TCP PEP: Major version number ").append(version).toString());
	    majorversion = version;
    }
    
    public void updateMinorVersion(int version)
    {
    	 System.out.println("Minor VERSION NUMBER FROM PEPRESUPDATE " + version);
    	 m_logController.addLogMsg("network", "info", new StringBuffer("TCP PEP: Minor version number ").append(version).toString());
	     minorversion = version;
    }
    
    /**
     * Only ids 19 to 22 are handled, each mapped to a text key: 19 to PEP_6, 20 to PEP_1, 21 to
     * PEP_5, 22 to PEP_2. Each is logged and its text is shown with the alert icon; any other id
     * does nothing.
     */
    public void updateAlarms(long alarmId){
    	
    	String alarmMess = "";
    	if (alarmId == 19L){
    		
    		alarmMess = "PEP_6";
    		m_logController.addLogMsg("network", "info", "TCP PEP Alarm, Terrestrial mode detected");
    		String status = (String)a_mapping.get(alarmMess);
    		LaunchPad.getStatusZone().setStatusInfo(icon,	status ) ;
    	}
    	else if (alarmId == 20L){
    		
    		alarmMess = "PEP_1";
    		m_logController.addLogMsg("network", "info", "TCP PEP Alarm, Memory overload");
    		String status = (String)a_mapping.get(alarmMess);
    		LaunchPad.getStatusZone().setStatusInfo(icon,	status ) ;
    	}
    	else if (alarmId == 21L){
    		
    		alarmMess = "PEP_5";
    		m_logController.addLogMsg("network", "info", "TCP PEP Alarm, memory fail");
    		
    		String status = (String)a_mapping.get(alarmMess);
    		LaunchPad.getStatusZone().setStatusInfo(icon,	status ) ;
    	}
    	else if (alarmId == 22L){
    		
    		alarmMess = "PEP_2";
    		m_logController.addLogMsg("network", "info", "TCP PEP Alarm, Low memory");
    		
    		String status = (String)a_mapping.get(alarmMess);
    		LaunchPad.getStatusZone().setStatusInfo(icon,	status ) ;
    	}    	

    }

}
