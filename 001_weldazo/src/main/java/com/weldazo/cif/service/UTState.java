package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;

/**
 * This interface represents the state of the UT to which a command can be sent.
*/
public interface UTState {

    /**
	  * Checks if the UT is in a idle state.
	  *
	  * @return boolean The Idle status of the UT.
	  */
 	public boolean isIdle();
    
     /**
	   * Checks if the UT is in an asleep state.
	   *
	   * @return boolean The Asleep status of the UT.
	   */
    public boolean isAsleep();
    
     /**
	   * Checks if the UT is in a busy state.
	   *
	   * @return boolean The Busy status of the UT.
	   */
    public boolean isBusy();
    
      /**
	    * Checks if the UT is in a error state.
	    *
	    * @return boolean The Error status of the UT.
	    */
    public boolean  isError();
    
    
     /**
	   * Checks if the UT is in a fatal state.
	   *
	   * @return boolean The Fatal status of the UT.
	   */
    public boolean isFatal();
    
    /**
	   * Sends the Command to the UT.
	   * @param strCommand The Command to send to the UT.
	   * @exception ConnectionException Exception occurred during I/O Exceptions.
	   */
    public void sendData(String strCommand) throws ConnectionException;
    
}
