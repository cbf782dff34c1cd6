/*
 * Reads a LAN socket's character stream on its own thread and cuts it into complete modem-style
 * responses. Each response goes, wrapped in a LanEvent, to the owning LanConnection. Where a
 * response ends depends on its leading text, on whether "_ILOG" sits in ResponseProcessor's
 * command registry, and on a static unsolicited-match flag shared by every instance. Losing the
 * socket clears ResponseProcessor state, closes the LanConnection and reports CIF_0010.
 */
package com.weldazo.cif.service.connection;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.commonlib.GeneralException;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.service.StartupManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;

public class LanSocket extends Thread
{
	
	
	private BufferedReader m_bufferedReader;
	private String m_strData;
	private LanConnection lanConnection;
	/**
	 * Static, so a match found by one instance carries over to others; set by isUnsolicited and
	 * cleared each time an unsolicited response is delivered.
	 */
	private static boolean unsolicVerified=false;
	Thread t1;
	/**
	 * Counts line feeds already seen inside a "+CDS:" report; reset to 0 once the report is
	 * delivered.
	 */
	private int crlfCount = 0; 
	private List commandReg = null;
	
    private StringBuffer sb;

	public BufferedReader getBufferedReader()
	{
		return m_bufferedReader;
	}
	
	/**
	 * The reader decodes with the platform default charset; failure to get the socket's input
	 * stream becomes ConnectionException CIF_0005.
	 */
	public LanSocket(Socket m_socket,LanConnection lanConnection) throws ConnectionException
	{
		this.lanConnection=lanConnection;
		InputStream inputStream;
		
		try 
		{
			inputStream = m_socket.getInputStream();
		} 
		catch (IOException ioe) 
		{
			throw new ConnectionException("CIF_0005");
		}
		m_bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
	}
	
	
	/**
	 * Runs run on a new thread; a Thread may be started only once, so a second call throws
	 * IllegalThreadStateException.
	 */
	public void startMonitor()
	{
		
		start();
		
	}
	
	
	/**
	 * Same cleanup as the socket-loss path in run, but without closing the connection.
	 */
	public void utDisconnected()
	{
		System.out.println("Calling GeneralException.processException");
		ResponseProcessor.responseTimedOut(false);
		//Clearing registry--
		commandReg = ResponseProcessor.getCommandRegistry(); 
		if(commandReg != null)
		{
			commandReg.clear();
		}
		
		GeneralException.processException("CIF_0010", "event", "info");
	}
	
	 public void clear(){
     	sb.delete(0, sb.length()-1);
     }
	
	public void run()
	{
		int cnt=0 ;
		String tempStr;
		
		try{
			String retData = "";
			
			while(true)
			{
				
				   sb = new StringBuffer();
				  
			// Read character by character until a complete response has been collected
			while (true)
					{
						 cnt = m_bufferedReader.read();
						 // read returns -1 at end of stream; turning it into a SocketException
						 // sends the peer-closed case down the disconnection path below.
						 if (cnt == -1)
							 throw new SocketException("Connection closed by peer");
						
						 sb.append((char) cnt);
						 // Tests use the trimmed text, so trailing CR and LF are ignored; the raw
						 // text, line endings included, is what gets delivered.
						 tempStr = new String(sb); 
						 if(tempStr.trim().startsWith("+CDS:")){
							 // A status report spans two lines; wait for the second line feed
							 if(cnt  != 10  )
							 	continue;
			
							  if(crlfCount == 0){
								crlfCount++; 
								continue;
							  }

							m_strData = tempStr;
							crlfCount = 0;
							break;
						}else if((tempStr.trim().startsWith("RING")|| tempStr.trim().startsWith("BUSY")||tempStr.trim().startsWith("CONNECT")||tempStr.trim().startsWith("NO CARRIER") || tempStr.trim().startsWith("CONGESTION"))&&(!ResponseProcessor.getCommandRegistry().contains("_ILOG"))){
											if(cnt!= 10)
												continue;
			
										m_strData = tempStr;
										break;
				}else if((tempStr.trim().startsWith("+CME ERROR:") || tempStr.trim().startsWith("+CMS ERROR:")|| tempStr.trim().startsWith("ERROR")||tempStr.trim().startsWith("_IERROR:")||tempStr.trim().startsWith("_ITERROR:")||tempStr.trim().startsWith("_INERROR:")||tempStr.trim().startsWith("_IHERROR:")||tempStr.trim().startsWith("_IAERROR:"))&&(!ResponseProcessor.getCommandRegistry().contains("_ILOG"))){
									if(cnt!= 10)
											continue;
									m_strData = tempStr;
									break;
						}
						else if((!tempStr.trim().endsWith(">"))||(ResponseProcessor.getCommandRegistry().contains("_ILOG"))){
												if((!ResponseProcessor.getCommandRegistry().contains("_ILOG"))&&isUnsolicited(tempStr.trim())){
													if(isCompared(tempStr.trim())){
														if( (tempStr.trim().endsWith("OK")) && (cnt == 10)){
															m_strData = tempStr;
															unsolicVerified=false;
															break; 
														}
														else{
															continue; 
														}
													}else{
														if( cnt == 10){
															m_strData = tempStr;
															unsolicVerified=false;
															break; 
														}
														else{
															continue; 
														}
													}
												}
												
												else{
													// Example: "AT\r\r\nOK\r\n" is held until its last
													// line feed, when the trimmed text "AT\r\r\nOK" ends
													// with OK.
													if(((tempStr.trim().endsWith("OK")) || (tempStr.trim().startsWith("OK"))) && (cnt == 10)){
														m_strData = tempStr;
														break; 
													}
													else{
														continue; 
													}
												}
						}
						 else{
							 // Text ending in ">" with no "_ILOG" registered is delivered at once,
							 // without waiting for a line feed.
							 m_strData = tempStr;
							 break; 
						 }
						 
						
						
						 
					}
				receiveData(m_strData);
				m_strData = "";
				
				
			}
		}
		catch(SocketException se)
		{
			//to stop for earlier connected port.
			if (StartupManager.s_stbConnectionAvailable == false)
			{
				return ;
			}
			// First report of the loss: mark the connection unavailable, reset the timeout flag,
			// post "OK\r\n" to ResponseProcessor and empty the registry before closing.
			StartupManager.s_stbConnectionAvailable = false;
			ResponseProcessor.responseTimedOut(false);
			ResponseProcessor.updateResponse("OK\r\n");
			commandReg = ResponseProcessor.getCommandRegistry(); 
			if(commandReg != null)
			{
				commandReg.clear();
			}
			// Close failures are only printed, so CIF_0010 is still reported.
			try{
					lanConnection.close();
					UTContext.setConnection(null);
			}catch(Exception e){
				System.out.println("IN SOCKET EXCEPTION="+e.getMessage());
			}
			GeneralException.processException("CIF_0010", "event", "info");
			return;
		}
		catch(IOException ioe)
		{
						
			// Any other read failure prints the trace and ends the thread with no disconnection
			// handling.
			ioe.printStackTrace();
		}
						
	}


	/**
	 * Synchronized, as is fireLanEvent, so deliveries through this instance reach LanConnection
	 * one at a time.
	 */
	public synchronized void receiveData(String data)
	{
		fireLanEvent(data);
	}
	
	private synchronized void fireLanEvent(String data)
	{
		LanEvent lanEvent = new LanEvent(this,data);
		lanConnection.receiveData(lanEvent);
		
	}
	
	private static LogController getLogger()
	{
		LogController logController=null;
					
		try
		{
			logController = LogController.getLogController();
		}
		catch(IOException ioe)
		{
						
		}

		return logController;
	}
	
	/**
	 * Compares the text before the first colon, ignoring case, with InterfaceManager's unsolicited
	 * command list. Example: "+CMTI: 3" gives the key "+CMTI". Once the static flag is set, later
	 * calls return true without rescanning until a delivery clears it.
	 */
	private boolean isUnsolicited(String data){
		List unsolicCmdList=null;
		String command="";
		String resp="";
		int colonIndex=0;
		InterfaceManager im = InterfaceManager.getInstance();
		unsolicCmdList = im.getUnSolicitedCmdList();
		if(unsolicCmdList!=null){
			if(!unsolicVerified){
				for(int j=0;j<unsolicCmdList.size(); j++){
					command = (String)unsolicCmdList.get(j);
					colonIndex = data.indexOf(":");
					if(colonIndex != -1){
					resp=data.substring(0,colonIndex);
					}
					if(command.equalsIgnoreCase(resp)){
						unsolicVerified=true;
						break;
						}
					}
				}
			}
		return unsolicVerified;
		}
	
	/**
	 * True only when the registry is non-empty and its first command occurs anywhere in the data.
	 */
	private boolean isCompared(String data){
		boolean compared=false; 
		int compareIndex=0; 
		List registry = ResponseProcessor.getCommandRegistry();
		if(registry.size()>0){
			String command=(String)ResponseProcessor.getCommandRegistry().get(0);
			compareIndex=data.indexOf(command);
			if(compareIndex != -1){
				compared = true;
			}
			else
				compared=false;
		}
		return compared;
	}

}
