/*
 * Wraps the native TCPPEP library so that each public operation calls a private native method and
 * passes the returned code or reading to the PEPInterfaceManager singleton. A static initializer
 * reads the OS name and picks the loading behaviour and the constant values. On Windows it loads
 * the library and records any failure in dllstatusflag. On Mac it raises the spoofing and result
 * codes by one, and on any other OS it marks the library unavailable. The instance flags TESTING
 * and DEBUG decide whether results are forwarded.
 */
package com.weldazo.nativeresource.win;

import com.weldazo.log.service.LogController;
import com.weldazo.nativeresource.TCPPEP;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.pep.ui.TCPPEPScreen;

import java.io.IOException;

public class PEPIOWrapper implements TCPPEP
{
  void PEPIOWrapper()
  {
  }

  private native int spoofingNI( int state );
  
  public void spoofing( int state )
  {
  	int result = spoofingNI( state);
  	// The native call always runs, and TESTING only suppresses forwarding the result to the
  	// manager.
  	if( TESTING == false )
  	  PEPInterfaceManager.getInstance().updateSpoofing(result);
  }
  
  private native int configureMemoryNI( int memory );
  public void  configureMemory( int memory )
  {
  	int result = configureMemoryNI( memory);
	if(TESTING == false)
		PEPInterfaceManager.getInstance().updateConfigureMemory(result);
  }
  
  public native int configureQoSNI( byte cid, byte trafficClass, short upLinkMaxRate, short downLinkMaxRate );
  public void configureQoS( byte cid, byte trafficClass, short upLinkMaxRate, short downLinkMaxRate )
  {
  	int result = configureQoSNI( cid,  trafficClass,  upLinkMaxRate,  downLinkMaxRate);
	if(TESTING == false)
  		PEPInterfaceManager.getInstance().updateConfigureQoS(result);
  }
  
  public void getAlarms()
  {
  	// getAlarmsNI returns an int, which is widened to long here, and the value reaches the manager
  	// only when DEBUG is true and TESTING is false.
  	long alarms = getAlarmsNI();
  	if(DEBUG == true)
	  	if(TESTING == false)
    		PEPInterfaceManager.getInstance().updateAlarms(alarms);
  }
  
  public void getActiveConnections()
  {
  	int activeConnections = getActiveConnectionsNI();
  	if(DEBUG == true)
	  	if(TESTING == false)
    		PEPInterfaceManager.getInstance().updateActiveConnections(activeConnections);
  }
  
  public void getTimeActive()
  {
  	long timeActive = getTimeActiveNI();
  	if(DEBUG == true)
	  	if(TESTING == false)
    		PEPInterfaceManager.getInstance().updateTimeActive(timeActive);
  }
  
  public void getMinorVersion()
  {
  	int minorVersion = getMinorVersionNI();
    PEPInterfaceManager.getInstance().updateMinorVersion(minorVersion);
  }
  
  public void getMajorVersion()
  {
  	int majorVersion = getMajorVersionNI();
	PEPInterfaceManager.getInstance().updateMajorVersion(majorVersion);
	System.out.println("RESULT: " + majorVersion);
  }
  
  private native int getAlarmsNI();
  private native int getActiveConnectionsNI();
  private native long getTimeActiveNI();
  private native int getMajorVersionNI();
  private native int getMinorVersionNI();

  public void updateActiveConnections( int connectionCount )
  {
  	if(TESTING == false)
    		PEPInterfaceManager.getInstance().updateActiveConnections(connectionCount);
  }
  
  private void updateTimeActive( int timeActive )
  {
  	if(TESTING == false)
    		PEPInterfaceManager.getInstance().updateTimeActive(timeActive);
  }
  
   private void updateAlarms( long alarmId )
  {
  	if(TESTING == false)
    		PEPInterfaceManager.getInstance().updateAlarms(alarmId);
  }
  
   public void updateMajorVersion( int version )
  {
    	PEPInterfaceManager.getInstance().updateMajorVersion(version);
  }
	
   public void updateMinorVersion( int version )
  {
    	PEPInterfaceManager.getInstance().updateMinorVersion(version);
  }

  /**
   * These are not final because the static block reassigns them, giving 1/0 on Windows and other
   * systems and 2/1 on Mac.
   */
  public static int SUCCESS = 1; 
  public static int FAILED = 0;
  public static final int INIT_FAILED = -1;
  
  public static int ENABLE_SPOOFING = 1;
  public static int DISABLE_SPOOFING = 0;
  
  private boolean DEBUG = true;
  private boolean TESTING = false;
  public static boolean dllstatusflag = false;
  
  static
  {
    // Lowercasing and trimming let a plain substring test match OS names regardless of case or any
    // trailing text.
    String strOSName = System.getProperty("os.name").toLowerCase().trim();
          
    if(strOSName.indexOf("windows")!= -1)
    {
      try 
      {
      	System.loadLibrary( "TCPPEP" );
        // dllstatusflag true means the native library is unavailable, so a successful load leaves
        // it false.
        dllstatusflag=false;
      }
      catch(UnsatisfiedLinkError un) 
      {
     		try 
      	{
      		// An IOException from logging is swallowed so that the flag below is still set.
      		LogController.getLogController().addLogMsg("network","info",(String)TCPPEPScreen.s_mapping.get("TCPPEPDll"));
      	}
      	catch(IOException i) 
 	      {
   		  }
        dllstatusflag=true;
      }
    }
    else if(strOSName.indexOf("mac")!= -1)
    {
      ENABLE_SPOOFING = 2;
      DISABLE_SPOOFING = 1;
      
      SUCCESS = 2; 
      FAILED = 1; 
    }  
    else 
    {
      // On systems that are neither Windows nor Mac, no library load is attempted and the codes
      // keep their defaults.
      dllstatusflag = true;
    }
  }

  public static void main( String[] arg )
  {
    PEPIOWrapper m_PEPIOWrapper = new PEPIOWrapper();
    // Setting TESTING makes getAlarms call the native method without forwarding the result.
    m_PEPIOWrapper.TESTING = true;
    m_PEPIOWrapper.getAlarms();
  }
}
