package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.connection.UTConnection;
import com.weldazo.log.service.LogController;

import java.io.IOException;

/**
 *
 * This class represents the IDLE state of the UT.
 */
public class UTIDLE implements UTState {
    	
   	/** The Unique instance of the UTIDLE */
	private static UTIDLE s_UTIdle;	

   /**
	 * Private Constructor
	 */
  	private UTIDLE() {
    }

   /**
     * To get the Singleton instance of the UTIDLE class.
     *
     * @return The unique instance of the UTIDLE
     */		
   	public synchronized static UTIDLE getInstance() {
		// IDLE state: the initial state of UTContext and the only one that lets requestToSend
		// claim the UT.
		LogController m_LogController = null;
        if(s_UTIdle==null) {
			try	{
				// Unlike the other states, the logger is not used after this, so a failure here is
				// harmless.
				m_LogController =  LogController.getLogController();
			}catch(IOException ioe) {}
			// UTContext's static initializer calls this, so creating it must not depend on the
			// context.
			s_UTIdle = new UTIDLE();
	  		System.out.println("New instance of UTIDLE created");
        }
        return s_UTIdle;
    }

    //Checks if in a idle state    
    /**
	  *  Checks if the UT is in a IDLE state.
	  *
	  * @return boolean The Idle status of the UT.
	  */
    public boolean isIdle() {
        // requestToSend switches to BUSY only when this returns true.
        return true;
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
        return false;
    }
    
    /**
	   * Sends the Command to the UT.
	   * @param strCommand The Command to send to the UT.
	   * @exception ConnectionException Exception occurred during I/O Exceptions.
	   */
	  public void sendData(String strCommand) throws ConnectionException {
		   System.out.println("Command sent to the UT is: "+strCommand);
		   UTConnection conn = UTContext.getConnection();
		   // When no connection has been set, sending does nothing.
		   if(conn!=null) {
			   conn.sendData(strCommand);		
		   }
	  }
 }
