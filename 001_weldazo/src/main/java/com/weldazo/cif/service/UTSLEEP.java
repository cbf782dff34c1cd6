package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.connection.UTConnection;
import com.weldazo.log.service.LogController;

import java.io.IOException;

/**
 * This class represents the ASLEEP state of the UT. 
 */
public class UTSLEEP implements UTState {

	
	/** The Unique instance of the UTSLEEP */
	private static UTSLEEP s_UTSleep; //The sleep	
	

 /**	
  * Private Constructor	
  */

  	private UTSLEEP() {
    }

   	/**
     * To get the Singleton instance of the UTSLEEP class.
     *
     * @return The unique instance of the UTSLEEP
     */		

	public synchronized static UTSLEEP getInstance() {
		// ASLEEP state: request handlers throw UTStateErrorException when they see it.
		LogController m_LogController = null;
        if(s_UTSleep==null) {
			try	{
				// If this fails, the logger is null and the addLogMsg call below throws.
				m_LogController =  LogController.getLogController();
			}catch(IOException ioe) {}
			// Lazy singleton made under the class lock.
			s_UTSleep = new UTSLEEP();
	  		System.out.println("New instance of UTSLEEP created");
			m_LogController.addLogMsg("event","info","New instance of UTSLEEP created");
		}
        return s_UTSleep;
    }

 
    //Checks if in a idle state
    /**
	  *  Checks if the UT is in a IDLE state.
	  *
	  * @return boolean The Idle status of the UT.
	  */
 	public boolean isIdle() {
		return false;   
    }
    
    
    //Checks if in a asleep state
    /**
	  * Checks if the UT is in a ASLEEP state.
	  *
	  * @return boolean The Asleep status of the UT.
	  */
    public boolean isAsleep() {
        // isAsleep is the only flag that is true for this state.
        return true; 
    }
    
    //Checks if in busy state
    /**
	  * Checks if the UT is in a BUSY state.
	  *
	  * @return boolean The Busy status of the UT.
	  */
    public boolean isBusy() {
        return false;     
    }
    
    //Checks if in a error state
    /**
	  * Checks if the UT is in an ERROR state.
	  *
	  * @return boolean The Error status of the UT.
	  */
	  public boolean  isError() {
        return false;
    }
    
    //Checks if in a fatal state
    /**
	  * Checks if the UT is in a FATAL state.
	  *
	  * @return boolean The Fatal status of the UT.
	  */
    public boolean isFatal() {
        return false;
    }
    
	
     /**
       * Sends the Command to the UT.
	   * @param strCommand Command to send to the UT.
	   * @exception ConnectionException Exception occurred during I/O Exceptions.
	   */
    public void sendData(String strCommand) throws ConnectionException {
    		System.out.println("Command sent to the UT is: "+strCommand);
			  UTConnection conn = UTContext.getConnection();
			  // Without a connection the command is only printed.
			  if(conn!=null) {
				conn.sendData(strCommand);
			  }
    }
 
    
  
}
