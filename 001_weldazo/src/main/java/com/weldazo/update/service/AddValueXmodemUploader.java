/*
 * Uploads every file in a directory to the UT over the serial connection with XMODEM-1K and then
 * sends a reboot command. One shared instance keeps the streams, the file list, the current index
 * and the block number in fields, so two concurrent uploads would use the same state. For each
 * file, _loadFiles sends the upload AT command and waits for OK and the receiver's 'C'. It then
 * hands over to _startFileTransfer, which sends CRC-checked 1029-byte frames and answers ACK and
 * NAK. Afterwards _loadFiles reads the UT's status lines and either recurses into the next file or
 * reboots.
 */
package com.weldazo.update.service;

import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.connection.LanConnection;
import com.weldazo.cif.service.connection.MonitorAddValueUSBConnection;
import com.weldazo.cif.service.connection.SerialConnection;
import com.weldazo.cif.service.connection.SerialReaderMode;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.update.ui.DownloadListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;

public class AddValueXmodemUploader
{

  private PrintStream m_printStream = null;
  private BufferedReader m_bufferedReader = null;
  private String  filePath = "";    
  private String  dirPath = "";
  private FileInputStream fileStream;
  private boolean _upLoadSuccessFull = false;
  private String [] fileArray = null;
  private int index = 0;
  private int blockNo = 0;
  /**
   * Frame layout: byte 0 STX, byte 1 block number, byte 2 is 255 minus that number, bytes 3 to
   * 1026 payload, bytes 1027 and 1028 the CRC high and low byte. char_data holds the same payload
   * as chars and is the CRC input.
   */
  private byte [] data = new byte[1029];
  private char[] char_data = new char[1024];
  
  private final String uploadCommand = "AT+XMODEM1K=30\r";
  private final String fwprogPattern = "AT+FWPROG=";
  private final String rebootCommand = "AT+CFUN=1,1\r";
  private final String errorPattern = "ERROR";
  private final String okPattern = "OK";
  private final String okCommand = "OK\r";
  
  private final int STX = 0x02;
  private final int SOH = 0x01;
  private final int EOT = 0x04;
  private final int ACK = 0x06;
  private final int NAK = 0x15;
  private final int CAN = 0x18;
  private final int EOF = 0x1A;
  private final int PAD = 0x1A;
  String intType = "";
  boolean firstXmodem1k = true;
  boolean isEthernet = false;
    
  private static final AddValueXmodemUploader addValueLoader = new AddValueXmodemUploader();
  private static final String FILE_SEPARATOR = System.getProperty("file.separator");
  
   
   /**
     * Method getInstance
     * @return Instance
     */
    public static AddValueXmodemUploader getInstance()
    {
        return addValueLoader;
    }
  
    /** Constructor AddValueXmodemUploader
     */
    private AddValueXmodemUploader() 
    {
    }
   
    public boolean upload (String path)
    {
	    SessionInfo objSessionInfo = null;
	    objSessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
	    intType = objSessionInfo.getInterfaceType();  
	    _upLoadSuccessFull = false;
	    
		// In this mode the call returns false at once; isEthernet is only ever set to true here,
		// and _initConnection then skips the serial setup.
		if (EthernetConfigHelper.s_naddValueUtMode == 1)
		{
			System.out.println("The mode is IP mode Firmware upgrade not supported in this mode");
			isEthernet = true;
			return _upLoadSuccessFull;
		}
		
        try
        {
            _configure(path);
            _initConnection();
            _loadFiles();
        }
         
        catch (Exception fex)
        {
            fex.printStackTrace();
            _notifyEndOfUpload();
        }
        
        return _upLoadSuccessFull;
     }
    
     private void _configure(String path)
     {
        // Stores only the first entry's bare name, because _loadFiles prefixes dirPath itself; a
        // missing directory or empty listing returns early and leaves filePath as it was.
        index = 0;
        dirPath = path;
        File A_File = new File(dirPath);
        if (!A_File.exists())
            return;
         
        // File.list gives names in no guaranteed order, so files are uploaded in whatever order
        // the platform returns.
        fileArray = A_File.list();
        if (fileArray.length == 0)
            return;
        
        filePath = fileArray[index];
     }
     
     private void _initSerialConnection()
     {
        System.out.println("Init serial connection");
     	SerialConnection conn = (SerialConnection) UTContext.getConnection();
        // The stream and reader are taken only after the shared pause flag is set;
        // _notifyEndOfUpload and _rebootUT clear it again.
        while (!SerialReaderMode.s_pauseState)
        {
        	SerialReaderMode.s_pauseState = true;
        }
        
        m_printStream = conn.getPrintStream();
        m_bufferedReader = conn.getSerialReader().getBufferedReader();
     }
     
     private void _initEthernetConnection()
     {
    	System.out.println("Init Ethernet connection");
     	LanConnection conn = (LanConnection) UTContext.getConnection();
        while (!SerialReaderMode.s_pauseState)
        {
        	SerialReaderMode.s_pauseState = true;
        }
         m_printStream = conn.getPrintStream();
         m_bufferedReader = conn.getLanSocket().getBufferedReader();
     }
     
     private void _initConnection()
     {
    	if (isEthernet)
 		{
			System.out.println("Firmware Upgrade not supported in IP mode");
 		}
    	else
    	{
        _initSerialConnection();
    	}
    }
    
     private void _notifyEndOfUpload()
     {
    	 SerialReaderMode.s_pauseState = false;
     }
     
     private  void _loadFiles() throws Exception
     {
        int cnt = 0;
        String check = "";
        this._upLoadSuccessFull = false;
        // filePath must hold a bare name on entry, which is why the next file is assigned as a
        // bare name before the recursive call.
        filePath = dirPath + FILE_SEPARATOR + filePath;
        System.out.println("Working with file:" + filePath);
        
        blockNo=0;
        MonitorAddValueUSBConnection.waitingForXmodem1kCommand = true;
        m_printStream.print(uploadCommand);
        m_printStream.flush();
        System.out.println("Sent: AT+XMODEM1K=30");
        DownloadListener.m_TTProgressBar.setValue(2);
        DownloadListener.m_TTProgressBar.setStringPainted(true);
         
        // The buffer is tested before the new char is appended, so a match is found on the read
        // after the final K or R, and that char is discarded.
        while(true)
        {
         	cnt = m_bufferedReader.read();
         
        	if (check.endsWith(okPattern))
        	{
        		System.out.println("Rcieved: OK for AT+XMODEM1K=30");
        		System.out.println("Wait: waiting for C from UT to start uploading");
			do
        		{
        			cnt = m_bufferedReader.read();
        		}while (cnt != 'C');
        		
                fileStream = new FileInputStream(filePath);  //opening file connection
        		System.out.println("Received: Received C and started file transfer");
        		MonitorAddValueUSBConnection.waitingForXmodem1kCommand = false;
                _startFileTransfer();
                
		if (_upLoadSuccessFull)
		{
			check = "";
        		while(true)
                    {
                    	cnt = m_bufferedReader.read();
                    	if (cnt == 0x0A)
                    	{
                    		if (check.endsWith(okPattern))
                    		{
                    			check = "";
                    			continue;
                    		}
                    		else if (check.startsWith(fwprogPattern))
                    		{
			    // received fwprogpattern
				System.out.println("received FWPROG so calling sleep now");
                    			// Skips the 10 chars of "AT+FWPROG=" and reads the rest as
                    			// seconds: "AT+FWPROG=15" gives a 15000 ms sleep after replying
                    			// OK. A non-numeric value throws NumberFormatException, which
                    			// upload() catches.
                    			String waitStr = check.substring(10).trim();
                    			int wait = Integer.parseInt(waitStr);
					wait = wait * 1000;
                    			m_printStream.print(okCommand);
                    			Thread.sleep(wait);
                    		}
                    		else if (check.startsWith(errorPattern))
                    		{
					// received error so we still continue
					System.out.println("received error, we still upload");
                			
                    		}
                    		else
                    		{
					// Do nothing. Just skip
                    			continue;
                    		}
                    		index = index +1;
                            if(index >= fileArray.length )
                            {
				    // we have uploaded all files so we finally reboot
				    System.out.println("Finished uploading of all files");
		                    _rebootUT();
                            }
                            else
                            {
				    // we upload next file
                            	filePath = fileArray[index];
                            	// Each further file adds a stack frame, and _upLoadSuccessFull
                            	// ends up holding the last file's result.
                            	_loadFiles();
                            }
                            break;
                    	}
                    	check = check + (char)cnt;
                    	check = check.trim();
                    }
                }   
                else
                {
			System.out.println("upload failed");
                	MonitorAddValueUSBConnection.waitingForXmodem1kCommand = false;
                	_notifyEndOfUpload();
                }
		break;                
        	}
        	else if (check.endsWith(errorPattern))
        	{
			   System.out.println("Recieved: ERROR for AT+XMODEM1K=30");
                 MonitorAddValueUSBConnection.waitingForXmodem1kCommand = false;
                _notifyEndOfUpload();
	         break;
        	}
        	check = check + (char)cnt;
        }
    } 
     
    private void _rebootUT() throws Exception
    {
    	System.out.println("Rebooting the UT");
    	int cnt = 0;
        String check = "";
    	MonitorAddValueUSBConnection.waitingForXmodem1kCommand = true;
    	XmodemUploader.utRestarted = true;
	System.out.println("Sending the reboot command=" + rebootCommand);
        m_printStream.print(rebootCommand);
        m_printStream.flush();
        // The streams are dropped, so the next upload has to obtain them again through
        // _initConnection.
        m_printStream = null;
        m_bufferedReader = null;
        
        while (SerialReaderMode.s_pauseState)
        {
        	SerialReaderMode.s_pauseState = false;
        }
	System.out.println("After While loop");
    }
     // here starts data tranfer to UT
private void _startFileTransfer()throws Exception 
{
	System.out.println("File transfer started");
    
	boolean _resendData = false;
	boolean paddingDone = false;
    int bytesRead = 0;
    int progressValue = 5;
    DownloadListener.m_TTProgressBar.setValue(5);
    DownloadListener.m_TTProgressBar.setStringPainted(true);
    System.out.println("Alex: Upload file file path is = " + filePath);
    File fileFD = new File(filePath);
    // totalIterations is the count of full 1024-byte blocks and is used only for progress: a
    // 10240-byte file gives 10, so block 3 shows 30 percent.
    long totalBytesToSend = fileFD.length();
    long totalIterations = totalBytesToSend / 1024;
    long loopCounter = 0;
    while(true)  	
    {
    	// After a NAK the previous frame is resent unchanged, without reading more data or
    	// advancing the block number.
    	if (! _resendData)
    	{
    		loopCounter = loopCounter + 1;
    		progressValue = (int) (loopCounter * 100 / totalIterations);
		if (progressValue < 5) progressValue = 5;
    		
    		for (bytesRead=0 ; bytesRead < 1024 ; bytesRead ++)
        	{
    			int dataRead = fileStream.read();
    			if (dataRead == -1) break;
                data[bytesRead+3] = (byte)dataRead;
                this.char_data[bytesRead] = (char) dataRead;
        	}

    		blockNo = blockNo + 1;
    		// Block numbers start at 1 and wrap from 255 to 0: block 255 goes out as 0xFF, 0x00
    		// and the next as 0x00, 0xFF.
    		if (blockNo == 256) blockNo = 0;
    		
            data[0] = (byte) STX;
            data[1] = (byte) blockNo;
            data[2] = (byte) (255-blockNo);
            // A short read marks the last block. A file whose length is a multiple of 1024 reads 0
            // bytes on an extra pass, so a 2048-byte file sends two data blocks and a third of
            // pure padding.
            if ( (bytesRead < 1024) && (bytesRead >= 0) )
            {
            	_doPadding(bytesRead);
            	paddingDone = true;
            }
            _setCRC();
    	}
        
        _sendFileData();
        
        int response_read_back = m_bufferedReader.read();
        if (response_read_back == NAK)
        {
        	_resendData = true;
			continue;
        }
        else if(response_read_back == ACK)
        {
        	if (progressValue % 5 == 0)
        	{
                   DownloadListener.m_TTProgressBar.setValue(progressValue);
                   DownloadListener.m_TTProgressBar.setStringPainted(true);
        	}
     		// Only the padded last block leads to EOT; after a full block the loop reads the next
     		// one.
     		if ((bytesRead < 1024) && (paddingDone) )
     			{
        		_sendEOT();
     			}
     		else
     		{
     			_resendData = false;
     			continue;
     		}      
        }
        // after the last block (or any unexpected reply) wait for the final ACK
        while(true)
        {
            response_read_back = m_bufferedReader.read();
            if (response_read_back == ACK)
            {
            	_upLoadSuccessFull = true;
            	return;
            }
            else if (response_read_back == NAK)
            {
    			// A NAK to EOT sends EOT again; any other byte is ignored and reading goes on.
    			_sendEOT();
            }
        }
    }
}

   
   // sends the end-of-transmission byte to UT
private void _sendEOT() throws Exception
{
	m_printStream.write(EOT);
}

private void _sendFileData() throws Exception
{
	m_printStream.write(data, 0, 1024);
	m_printStream.write(data, 1024, 5);
	m_printStream.flush();
}

private void _doPadding(int numBytesRead)
{
	int i;
    // Pads both arrays with 0x1A so that the bytes sent and the CRC input stay identical.
    for(i=numBytesRead; i < 1024; i++)
    {
        data[i+3] = PAD;
    }
    
    for(i=numBytesRead; i < 1024; i++)
    {
        this.char_data[i] = PAD;
    }
}

private void _setCRC()
{
	int val = 0;
	int i;
	int counter;
	// CRC-16 with polynomial 0x1021, start value 0, most significant bit first, over the 1024
	// payload chars, as XMODEM CRC mode expects.
	for(counter=0; counter<1024; counter++)
    	{
	        val = val^(char_data[counter]<<8);
        	for(i=0;i<8;i++)
        	{
            		if((val&0x00008000)>0)
            		{
				   val=(val<<1)^0x1021; 
            		}
            		else
            		{
                		val=val<<1; 
            		}
		}
    	}
    
   	// val grows past 16 bits while shifting, but bits above bit 15 never feed back, so masking at
   	// the end gives the 16-bit CRC.
   	val = val & 0xFFFF;
    	data[1027] = (byte)(val >> 8);
    	data[1028] = (byte)(val);
}
//data tranfer is finished
}
