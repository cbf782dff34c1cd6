/*
 * Reads an input stream to its end on its own thread, echoing the text to standard output at each
 * line feed. getResponse rethrows, as an Exception, the message of any failure that run recorded.
 */
package com.weldazo.cnm.service;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DUNScriptProcessor extends Thread {

	String m_strResponse = "";
	String m_strErrorMsg = "";
	boolean m_bErrorStatus = false ;
	InputStream stream;
	
	/**
	 * If run caught an exception, this throws with its message; otherwise it returns the stored
	 * response string.
	 */
	public String getResponse() throws Exception
	{
		if(this.m_bErrorStatus)
		{
			throw new Exception(m_strErrorMsg);	
		}
		
		return m_strResponse;
	}
	
	public void processResponse(InputStream in)
	{
		stream = in;
		// Starts the thread; a second call on the same object throws IllegalThreadStateException.
		this.start();		  
	}
	
	
	public void run()
	{
		try
		{
			InputStreamReader inread = new InputStreamReader(stream);
			BufferedReader br = new BufferedReader(inread);
			int cnt = 0x00;
			StringBuffer sb = new StringBuffer();
			
			while(true)
			{
				cnt = br.read();
				// end of stream
				if(cnt == -1)
				{
					break;
				}
				sb.append((char)cnt);
				String tempStr = new String(sb);
				
				// Character 10 is a line feed. The buffer is never cleared, so each print shows
				// all text read so far.
				if(cnt == 10)
				{
					System.out.println(tempStr);
					tempStr = "";
				}
			}
		}
		catch(Exception ex)
		{
			this.m_bErrorStatus = true;
			m_strErrorMsg = ex.getMessage();
		}
	}
}
