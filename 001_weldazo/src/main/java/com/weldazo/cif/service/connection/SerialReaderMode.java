package com.weldazo.cif.service.connection;

/**
 * The reader checks s_pauseState before each byte; while it is true, reading stops and the thread
 * sleeps.
 */
public class SerialReaderMode{//Class created to have a flag to stop the SerialReader when applying serviceprovider
	//to stop the Reader before reading the line
  public static boolean s_pauseState = false;   
  
  private static SerialReaderMode s_mode = new SerialReaderMode();
  
  private SerialReaderMode(){
  	
  }
}
