/*
 * Collects the text of an input stream on a separate thread. processResponse starts the reader and
 * returns at once; getResponse later returns the collected text, or throws an Exception carrying
 * the stored read error.
 */
package com.weldazo.nativeresource.macx;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppleScriptResponseProcessor {
	String m_strResponse="";
	String m_strErrorMsg="";
	boolean m_bErrorStatus=false;
	
	public String getResponse() throws Exception{
		if(m_bErrorStatus)
			throw new Exception(m_strErrorMsg);
		return m_strResponse;
	}
	public void processResponse(final InputStream in){
		final Thread t = new Thread(new Runnable(){
			public void run(){
				try{
					InputStreamReader inread = new InputStreamReader(in);
					BufferedReader br=new BufferedReader(inread);
					String str="";
					
					while((str=br.readLine())!=null)
					{
						// Line terminators are dropped as lines are appended, so the lines "a" and
						// "b" yield "ab".
						m_strResponse+=str;
					}
				}catch(Exception ex){
					m_bErrorStatus=true;
					m_strErrorMsg=ex.getMessage();
				}
			}
		});
		t.start();
	}

}
