package com.weldazo.update.service;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialPortLocal;

import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.connection.SerialConnection;
import com.weldazo.cif.service.connection.SerialReaderMode;
import com.weldazo.log.service.LogController;
import com.weldazo.update.ui.DownloadListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * 
 * Uploads a file to the universal terminal over the serial connection
 * using Xmodem with 1024 byte blocks and CRC.
 *
 * The construction of this object is private. The object is not 
 * intended to be constructed directly outside of the class. 
 * The instance of the object is obtained by calling the 
 * static method getXmodemUploader(). This method guarantees 
 * a singleton instance.
 */
public class XmodemUploader {
		
	private PrintStream m_pr = null;
	private InputStream m_inp = null;
	private BufferedReader m_bfr = null;
	private DataOutputStream pr_d = null;
	private String m_fileToLoad = "";
	private SerialPortLocal sp = null;
	private String m_portNo = ""; 
	private SerOutputStream m_serOutputStream;
	private SerInputStream m_serInputStream;
	private FileInputStream m_fileStream;
	private static XmodemUploader s_uploader = new XmodemUploader();
	
	private static final int STX=0x02; /* start of text */
	private static final int SOH=0x01; /*start of header */
	private static final int EOT=0x04; /* end of file txmission */
	private static final int ACK=0x06; /* acknowledged */
	private static final int NAK=0x15; /* not acknowledged */
	private static final int CAN=0x18; /* cancel xmission */
	private static final int EOF=0x1a; /* end of file */
	private static final int PAD=0x1a;
    public static boolean utRestarted = false;
		
	/**
	 * Default Constructor for this class.
	 */
	private XmodemUploader() {
		
	}
	
	/**
	 * This method is only way to instantiate the uploader. 
	 * This method guarantees a singleton instance is returned.
	 * 
	 * @return the singleton XmodemUploader
	 */
	public static XmodemUploader getXmodemUploader(){
		return s_uploader;
	} 
	
	/**
	 * This method is called to set the port no.
	 * @param port, Port where terminal is connected to
	 */
	public void setPortNumber(String port){
		m_portNo  = port;
	}
	
	/**
	 * This method is called to set the file to load 
	 * @param fileName fully qualified filename for Xmodem transfer
	 */
	public void setFileToLoad(String fileName){
		m_fileToLoad = fileName;
	}
	
	/**
	 * This method takes file as input and then it carry out all the tasks
	 * for doing serial data transfer.
	 * 	
	 * @param fileArg complete file name of the file to transfer
	 * @return boolean to indicate success or failure of transfer
	 */
	public boolean loginAndLoadFile(String fileArg){
				
		boolean loginSucessfull = false;
		boolean fileTransferSucessfull = false;
		boolean exitSucessfull = false;
		
		File file = new File(fileArg);
		if(!(file.exists() && file.isFile())){		
			return false;
		}
		SerialReaderMode.s_pauseState = true;
		try{
			LogController.getLogController().addLogMsg("event", "info", "Starting the login procedure");
		}catch(Exception e){}		
		try{
			loginSucessfull = doLogin();
			try{
				LogController.getLogController().addLogMsg("event", "info", "Login successfull");
			}catch(Exception e){}
			DownloadListener.m_TTProgressBar.setValue(1);
			DownloadListener.m_TTProgressBar.setStringPainted(true);
		}catch(Exception e){
			System.out.println("Block 1");
			System.out.println(e.getMessage());
			System.out.println(e.getLocalizedMessage());
			try{
				LogController.getLogController().addLogMsg("event", "info", "Login failed");
			}catch(Exception ex){}
			SerialReaderMode.s_pauseState = false;
			System.out.println("returning from block 1");
			return false;
		}
		if(!loginSucessfull){				
			SerialReaderMode.s_pauseState = false;
			System.out.println("returning from login failed");
			return false;
		}		
		
		try{
				
			DownloadListener.m_TTProgressBar.setValue(2);
			DownloadListener.m_TTProgressBar.setStringPainted(true);
			try{
				LogController.getLogController().addLogMsg("event", "info", "Starting file transfer using Xmodem");
			}catch(Exception e){}
				
			fileTransferSucessfull = startFileTransfer(fileArg);
				
		}catch(Exception e){
			System.out.println("Block 2");
			System.out.println(e.getMessage());
			System.out.println(e.getLocalizedMessage());				 		
			e.printStackTrace();  
        	try{
        		exitFromUT();
				LogController.getLogController().addLogMsg("event", "info", "File transfer failed");
        	}catch(Exception ex){}
			SerialReaderMode.s_pauseState = false;
			System.out.println("Returning from BLOCK 2 if loop of file transfer not successfull");
			return false;
		}
		
		if(!fileTransferSucessfull){				
			SerialReaderMode.s_pauseState = false;
			try{
        		exitFromUT();
        	}catch(Exception ex){}
			System.out.println("Returning from if loop of file transfer not successfull");
			return false;
		}
		
		try{
			LogController.getLogController().addLogMsg("event", "info", "Data transfer finished");
		}catch(Exception e){}
		
		try{
		    exitSucessfull = exitFromUT(); 	
				DownloadListener.m_TTProgressBar.setValue(100);
	      DownloadListener.m_TTProgressBar.setStringPainted(true);
		}catch(Exception e){
			System.out.println("Block 3");
			System.out.println(e.getMessage());
			System.out.println(e.getLocalizedMessage());
			SerialReaderMode.s_pauseState = false;
						
		}
		try{
			/*The TT is restarted soon after a firmware download is complete.*/
			restart();
		}catch(Exception e){
			SerialReaderMode.s_pauseState = false;
			
		}
		closeAllStreams();
		
		return true;		
	}		
	
	/**
	 * This method resumes the serial reader, closes the file and serial streams
	 * and notifies waiting threads.
	 */
	private synchronized void closeAllStreams(){
		try{
    		System.out.println("Calling close all streams");
    		SerialReaderMode.s_pauseState = false;
    		System.out.println("Just before calling notify");
			m_fileStream.close();
			m_serOutputStream.close();
			m_serInputStream.close();
			m_bfr.close();
			m_pr.close();
			notifyAll();
			
        }catch(Exception e){}
	
	}
	
	/**
	 * This method is used to login to the universal terminal. 
	 * username and password are hardcoded.
	 *  
	 * @return boolean true if login sucessfull else false.
	 * @throws Exception exception can be thrown
	 */
	private boolean doLogin() throws Exception{
		int cnt = 0;	
				
		Thread.sleep(1000);
		String check = "";
		SerialConnection conn = (SerialConnection)UTContext.getConnection();
		/*
		 * close serial reader threads for reading from com4 
         * we ourselves created threads which is reading from serial port now
         */
		while(!SerialReaderMode.s_pauseState){
			SerialReaderMode.s_pauseState = true;
		}
		m_serOutputStream = conn.getSerOutputStream();
		m_serInputStream = conn.getSerInputStream();		
		m_pr = new PrintStream(m_serOutputStream);
		pr_d = new DataOutputStream(m_serOutputStream);		
		m_bfr = new BufferedReader(new InputStreamReader(m_serInputStream));		
		
		/*
		 * send exit command 
		 */
		m_pr.print("exit" + '\r');  
		m_pr.flush();
		try{
			LogController.getLogController().addLogMsg("event", "info", "Sending AT+THRANE=5454 ");
		}catch(Exception e){}
		/*
		 * send at command 
		 */
		m_pr.print("AT+THRANE=5454" + '\r');
		m_pr.flush();
		
		while(true){
			cnt = m_bfr.read();
			if(check.endsWith("Username:")){
				break;
			}
			check = check + (char)cnt;
		}		
		if(check.endsWith("Username:")){
			check = "";
			try{				
				LogController.getLogController().addLogMsg("event", "info", "Entering username admin ");
			}catch(Exception e){}
			m_pr.print("admin" + '\r');
			m_pr.flush();
			while(true){
				cnt = m_bfr.read();
				if(check.endsWith("Password:")){
					break;
				}
				check = check + (char)cnt;
			}
		}		
		if(check.endsWith("Password:")){	
			try{					
					LogController.getLogController().addLogMsg("event", "info", "Entering password ");
			}catch(Exception e){}
			m_pr.print("1234" + '\r');
			m_pr.flush();			
			while( (cnt=m_bfr.read()) != '$' ){
				continue;
			}
		}
		return true;
		
	}
	
	/**
	 * Sequence no 
	 */
	int blockNo = 0;
	
	/**
	 * This variable will hold the data and is 
	 * prepended with extra data 
	 */
	byte []	data = new byte[1029];
		
	/**
	 * Char array used for calculating checksum 
	 */
	char [] char_data = new char[1024]; //holds the packet (without SOH etc)
	
	/**
	 * This method is used 
	 * 1. to send data bytes to universal terminal
	 * 2. get response from universal terminal
	 * 3. proceed for further data transfer (or) resend the data (or) end the data transfer.
	 *   
	 * @param filePath fully qualified file name 
	 * @return true if the transfer finished, false if it was cancelled or failed
	 * @throws Exception exception may be thrown
	 */	
	private synchronized boolean startFileTransfer(String filePath) throws Exception {		

		int bytesRead = 0;
		LogController controller = LogController.getLogController();
		int cnt = 0;
		boolean _resendData = false;
		int _resendCount = 0;
		boolean paddingDone = false;
		blockNo = 0; /* every transfer numbers its blocks from 1 */

		/*Reading the contents of a file "filePath" */		        
		m_fileStream = new FileInputStream(filePath);
		try{
			/*
			 * send dl <crc> <cs> command to xmodem server running on universal terminal
			 */
			controller.addLogMsg("event", "info", "Sending dl 30 ");
		}catch(Exception e){}		
		m_pr.print("dl 30" + '\r');
		m_pr.flush();
		DownloadListener.m_TTProgressBar.setValue(3);
		DownloadListener.m_TTProgressBar.setStringPainted(true);
		
		try{
			/*
			 * serial outstream sends C after dl command
			 */
			controller.addLogMsg("event", "info", "Received C from Xmodem Server, can start data transfer now");
		}catch(Exception e){}
		
		System.out.println("After =" + filePath);	
		
		File file = new File(filePath);
		long fileLength = file.length();

		long packetCounter = 0;
		int progress = 5;
		long progStep = fileLength/1024;
		if (progStep == 0) { /* file shorter than one block */
			progStep = 1;
		}
	
		cnt = m_bfr.read();
		while(cnt != 'C') {
			cnt = m_bfr.read();
		}
		while(true)
		{
			if(!_resendData)
			{
				packetCounter++;
				progress =  (int)(packetCounter * 100 / progStep);
				if(progress < 5 )
					progress = 5;
				
				for(bytesRead = 0; bytesRead < 1024; bytesRead++)
				{
					/*Reading the contents of a file "filePath" */
					int dataRead = m_fileStream.read();
					if (  dataRead == -1 )
						break;
					
					System.out.print(dataRead);
					data[bytesRead+3] = (byte)dataRead;
					char_data[bytesRead] = (char)dataRead; 
				}	
				System.out.println();
				blockNo +=1;	
				if( blockNo == 256 ){ /* To reset blockNo after 255 */
					blockNo = 0;/* resetting block numbers to zero */
				}
				data[0] = STX; 
				data[1] = (byte) blockNo;
				data[2] = (byte) (0xff - blockNo);
				
				
				if ( bytesRead < 1024 && bytesRead >= 0 ) { /*padding check for modem transfer*/				 	
					doPadding(bytesRead);
					paddingDone = true;
				}
				
				setCRC();
			}
			writeDataToSerialPort();
			
			int response_read_back;
			response_read_back = m_bfr.read();			
			/* a byte that is none of ACK, NAK and CAN (line noise) answers nothing: the block's answer follows it */
			while (response_read_back != ACK && response_read_back != NAK && response_read_back != CAN && response_read_back != -1) {
				response_read_back = m_bfr.read();
			}
			
			System.out.println ( "response read back=" + response_read_back);
			/* check whether ACK recd or not */
			if (response_read_back == ACK ){
				if ( progress % 5 == 0 ) {
					DownloadListener.m_TTProgressBar.setValue(progress);
					DownloadListener.m_TTProgressBar.setStringPainted(true);
				}
				if ( bytesRead < 1024 && paddingDone) {
					sendEOT();
					break;
				}							
				_resendCount = 0;
				_resendData = false;
				continue;
					
			} else if (response_read_back == NAK ){
				/*
				 * Thrane Xmodem Server sent NAK means that the server reported checksum error, try sending packet again  
				 */
				_resendData = true;
				if (++_resendCount == 5) {
					/*
					 * this is where we stop the sending of packets and close the streams and then go to the 
					 * previous screen
					 */
					return false;
				}
			} else if (response_read_back == CAN ){
				try{
					/*
					 * Thrane Xmodem Server sent CAN to cancel the transfer
					 */
					controller.addLogMsg("event", "info", "Thrane Xmodem Server sent CAN to cancel the transfer");
				}catch(Exception e){}
				_resendData = true;
				_resendCount+=1;				
				return false;
				
			} else {
				/* the stream ended before the block was answered */
				return false;
			}			
		}
		return true;
	}
		
	/**
	 * Sends an exit command to the UT.
	 *  
	 * @return boolean true
	 * @throws Exception exception may be thrown
	 */
	private boolean exitFromUT() throws Exception{
		// send exit to leave the loader of the UT; the restart is sent separately
		try{
			LogController.getLogController().addLogMsg("event", "info", "Sending exit to UT");
		}catch(Exception e){}
		m_pr.print("exit" + '\r');		
		Thread.sleep(1000);
		try{
			LogController.getLogController().addLogMsg("event", "info", "Sending AT+CMAR=1234 to restart");
		}catch(Exception e){}
		return true;
	}
	
	
	private boolean restart()throws Exception{
		/*We come here only if we did a firmware 
		 * download operation and we shoud restart ST after that
		 */ 
		m_pr.print("AT+CMAR=1234" + '\r');
		m_pr.flush();
		utRestarted = true;
		return true;
	}
	
	
	private void sendEOT() throws Exception {
		m_pr.write(EOT);	
	}
	
	/**
	 * This method writes data to the outputstream of the serail port.  
	 */
	private synchronized void writeDataToSerialPort() throws Exception{
		
			m_pr.write(data);
		
	}
	
	/**
	 * This method will pad extra bytes to data variable to make it correct xmoden format. 
	 * @param numBytesRead number of bytes read from the file
	 */
	private void doPadding(int numBytesRead){
		for (int i = numBytesRead; i < 1024; i++)
		{
			data[i+3] = (byte) PAD;
		}
		for (int p = numBytesRead; p < 1024; p++)
		{
			char_data[p] = (char) PAD;
		}
	}
	
	/**
	 * This method will calculate the CRC checksum.
	 */
	private void setCRC(){
		// set CRC
		int crc=0;

		for(int count=0; count < 1024; ++count)
		{
			crc= crc^ char_data[count] << 8;
			for(int i=0; i<8; ++i)
			{
				if((crc & 0x8000) > 0 )
					crc = crc << 1 ^ 0x1021;
				else
					crc = crc << 1;
			}
		}
		crc = crc & 0xFFFF;
		data[1027] = (byte) (crc >> 8 );
		data[1028] = (byte) (crc);	
	}
}
