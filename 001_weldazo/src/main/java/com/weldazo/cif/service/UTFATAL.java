package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.log.service.LogController;

import java.io.IOException;

/**
* This class represents the Fatal state of the UT.
*/
public class UTFATAL implements UTState {
    
	 /**  The Unique instance of UTFATAL */
  	private static UTFATAL s_UTFatal;
   
	 /**
	  * Private Constructor
	  */
   	private UTFATAL() {
      }

   /**
     * To get the Singleton instance of the UTFATAL class.
     *
     * @return The unique instance of the UTFATAL 
     */	
    public synchronized static UTFATAL getInstance() {
			// FATAL state: request handlers throw UTStateFatalException when they see it.
			LogController m_LogController = null;
        if(s_UTFatal==null) {
		  try  {
          // An IOException leaves the logger null, and the addLogMsg call below then throws.
          m_LogController =  LogController.getLogController();
		  }catch(IOException ioe) {}
			// Created once under the class lock. Later calls return the same object.
			s_UTFatal = new UTFATAL();
	  		System.out.println("New instance of UTFATAL created");
			m_LogController.addLogMsg("event","info","New instance of UTFATAL created");
        }
        return s_UTFatal;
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
        return false;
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
        // isFatal is the only flag that is true for this state.
        return true;
    }
    
     /**
	   * Sends the Command to the UT.
	   * @param strCommand The Command to send to the UT.
	   * @exception ConnectionException Exception occurred during I/O Exceptions.
	   */
    public void sendData(String strCommand) throws ConnectionException {
        //No implementation
    }

	
   
}
