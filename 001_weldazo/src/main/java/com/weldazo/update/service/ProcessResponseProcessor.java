package com.weldazo.update.service;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Gathers a process stream on a background thread, so the caller must wait for the stream to end
 * before reading the result.
 */
public class ProcessResponseProcessor {
	String m_strResponse = null;
	String m_strErrorMsg = null;
	boolean m_bErrorStatus = false;
	Thread m_objThread = null;
	
	/**
	 * @return the response read from the stream
	 */
	
	public String getResponse() throws Exception{
		// Any read exception is reported here instead of a partial response.
		if(m_objThread != null){
			m_objThread.join();
		}
		if(m_bErrorStatus){
			throw new Exception(m_strErrorMsg);
		}
		
		return m_strResponse;
	}
	/**
	 * This method will run in separate thread and will process response from the input stream
	 * @param objErrStream
	 */
	public void processResponse(final InputStream objErrStream){
		// The fields are written from this thread; getResponse waits for it to finish before
		// reading them.
		Thread objThread = new Thread(new Runnable(){
			public void run(){
				try{
					InputStreamReader objErrStreamRead = new InputStreamReader(objErrStream);
					BufferedReader objBufErrStreamRead = new BufferedReader(objErrStreamRead);
					String strResponse = null;
					
					while((strResponse = objBufErrStreamRead.readLine()) != null){
						if (m_strResponse == null) {
							m_strResponse = strResponse;
						} else {
							// Lines are joined without separators, so "a" and "b" become "ab". The
							// result stays null if the stream is empty.
							m_strResponse = m_strResponse + strResponse;
						}
					}
					objBufErrStreamRead.close();
					objErrStreamRead.close();
				}
				catch(Exception objExp){
					m_bErrorStatus = true;
					m_strErrorMsg = objExp.getMessage();
				}
			}
		});
		m_objThread = objThread;
		objThread.start();
	}
}
