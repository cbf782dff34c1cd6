/*
 * Wraps an Apache Commons Net FTPClient to connect, log in, set the transfer type, change
 * directory, upload a local file and download a remote one into a fixed local properties path.
 * Callers set the host and port with setHost and the credentials with setPass before loginServer.
 * loginServer connects, switches to passive mode, logs in and applies the type chosen by the
 * constructor's mode. Login failures are shown in a Swing dialog and returned as -1; sendFile and
 * cd also return 0 or -1, while getFile throws IOException.
 */
package com.weldazo.update.service.connection;

import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateConstants;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FTPConnection{
    LogController m_logController;
    private FTPClient ftpClient; 
    private String strHost ="";
    private String strUser ="";
    private String strPass ="";
    private int iPort = 21;
    /**
     * Read only by setMode: 0 selects ASCII transfers and any other value selects binary.
     */
    private int iMode = 0;
    
    /**
	 * Constructor instantiates a logcontroller and sets mode
     * @param iMode transfer mode
	 */
    public FTPConnection(int iMode){
        try{
	        	m_logController = LogController.getLogController();
	    }catch(IOException e){}
	    
        ftpClient = new FTPClient();
        this.iMode = iMode;
    
    }
    
    /**
     * sets the host for transferring the file
     * @param strHost host
     * @param iPort port no
     */
    public void setHost(String strHost,int iPort){
        this.strHost = strHost;
        this.iPort = iPort;
    }
    
    /**
     * sets the password for connecting ftpserver
     * @param strUser username
     * @param strPass password
     */
    public void setPass(String strUser,String strPass){
        this.strUser = strUser;
        this.strPass = strPass;
    }
    
    /**
     * sets transfer mode depending on iMode value.
     * @throws IOException unable to set transfer mode 
     */
    public void setMode() throws IOException{
        // setFileType returns false when the server rejects the TYPE command, and the server's
        // reply text becomes the exception message.
        if(iMode == 0){
            if(!ftpClient.setFileType(FTP.ASCII_FILE_TYPE)) throw new IOException(ftpClient.getReplyString());
        }     
        else{
           try{ 
            // The binary branch rewraps any exception as an IOException, so callers only ever
            // catch IOException.
            if(!ftpClient.setFileType(FTP.BINARY_FILE_TYPE)) throw new IOException(ftpClient.getReplyString());}
           catch(Exception e){
             throw new IOException(e.getMessage());
           }
            
        }   
    }

    /**
     * Open the server and login. If any exception occurs , 
     * dialog box is displayed. 
     * @return 0 if login successful, -1 for error
     */
    public int loginServer(){
        /**
		 * singleton messages object
		 */
        MessageConstants messageConstants = MessageConstants.getInstance();
        int iRet = -1;
        try{
            // A server that accepts the socket but answers with a non-2xx greeting is treated like
            // a failed connect, so the user sees the same dialog either way.
            ftpClient.connect(strHost,iPort);
            if(!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) throw new IOException(ftpClient.getReplyString());
            // Set after connect so that the data connections of later transfers are opened by the
            // client in passive mode.
            ftpClient.enterLocalPassiveMode();
        }            
        catch(IOException ioe){
            JOptionPane.showMessageDialog (LaunchPad.getLaunchPadFrame(),												 
                                            "Error could not connect to " + strHost ,
                                            messageConstants.getMapValue("msgMessage"),
                                            JOptionPane.INFORMATION_MESSAGE,
											new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
            return(iRet);
        }
        // iRet becomes 0 only when login and setMode both succeed; a rejected TYPE command also
        // shows the authentication dialog and returns -1.
        if(ftpClient.isConnected()){
	            try{
                    if(!ftpClient.login(strUser,strPass)) throw new IOException(ftpClient.getReplyString());      		
                    setMode(); 
	            	iRet = 0;
	            }            
	            catch(IOException ioe){
                    JOptionPane.showMessageDialog (LaunchPad.getLaunchPadFrame(),												 
                                                    messageConstants.getMapValue("msgAuthentication") ,
													messageConstants.getMapValue("msgMessage"),
                                                    JOptionPane.INFORMATION_MESSAGE,
	                								new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
	                return(iRet);
	            } 
        }
        return(iRet);
    }
    
    /**
     * Closes the server
     * @return 0 successful, -1 if irregularity is detected
     */
    private int closeServer(){
        // Returns -1 only when disconnect throws.
        int iRet = 0;
        try {
            ftpClient.disconnect();           
        } catch (IOException ioe) {       
            iRet=-1;      
        }
        return(iRet);
    }
    
    /**
     * Sends a file from directory strFilePath and filename strFileName
     * @param strFilePath path of the file already on the user's PC
     * @param strFileName name of destination
     * @return 0 if okay , -1 for error
     */
    public int sendFile(String strFilePath, String strFileName){
        java.io.OutputStream telnetOutput;
        int iRet = 0;
        int iValue = 0;
        RandomAccessFile localFile = null;
        telnetOutput = null;
        DataOutputStream dataOutput = null;
        try {
            // The local path is strFilePath joined to strFileName with the separator, while the
            // upload is stored under the bare strFileName in the server's current directory, so cd
            // must be called first to target a folder.
            localFile = new RandomAccessFile(
                                            strFilePath
                                            +UpdateConstants.FILE_SEPARATOR
                                            +strFileName, "r");
            localFile.seek(0);
            telnetOutput = ftpClient.storeFileStream(strFileName);
            // storeFileStream returns null when the server refuses the STOR, which is turned into
            // the -1 result.
            if(telnetOutput == null) throw new IOException(ftpClient.getReplyString());
            dataOutput = new DataOutputStream(telnetOutput);          
            // Copies one byte per iteration until the file pointer reaches the file length; an
            // empty file sends no bytes but still completes the command.
            while (localFile.getFilePointer()<localFile.length()) {              
                iValue = localFile.read();
                dataOutput.write(iValue);
            }
            // The data stream must be closed before completePendingCommand, which reads the
            // server's final reply for the transfer; a negative reply gives -1.
            telnetOutput.flush();
            telnetOutput.close();
            if(!ftpClient.completePendingCommand()) iRet = -1;
            m_logController.addLogMsg("event","info","In FTPConnection, closed the telnetOutPutStream telnetOutput.close() " );       
            localFile.close();
            dataOutput.flush();
            dataOutput.close();
            m_logController.addLogMsg("event","info","In FTPConnection, closed the dataOutputStream dataOutput.close(); "); 
        } catch (IOException ioe) {            
            /* iRet for error */
            iRet = -1; 
        }
        try{
            // Waits five seconds after every upload attempt, successful or not, before returning.
            Thread.sleep(5000);
        }catch(InterruptedException ioe){
        }
        return(iRet);
    }
    
    /**
     * Whatever strFileName is, its contents always overwrite the same relative local file; the
     * local file is created or truncated before the server is even asked for the remote file.
     */
    public void getFile(String strFileName)throws IOException{
        FileOutputStream fos=null;
        java.io.InputStream telin=null;
        fos=new FileOutputStream("com/weldazo/configfiles/SatelliteConfiguration.properties");
        telin= ftpClient.retrieveFileStream(strFileName);
        // A null stream means the server refused the RETR; the reply text becomes the exception
        // message.
        if(telin==null) throw new IOException(ftpClient.getReplyString());
        while(true){
            int b;
            b=telin.read();
            if(b==-1)
                break;
            fos.write(b);
        }
        telin.close ();
        // Reads the transfer's closing reply so the client can issue further commands; its result
        // is not checked.
        ftpClient.completePendingCommand();
        fos.close ();
    }
    
    /**
     * simulates the command like "cd"
     * @param strPath path to change to
     * @return 0 if okay, -1 if error
     */
    public int cd(String strPath){
        int iRet = 0;
        try{
            // Returns -1 both when the server rejects the directory change and when the connection
            // fails.
            if(!ftpClient.changeWorkingDirectory(strPath)) iRet = -1;
        }catch(IOException ioe){
            iRet = -1;
        }
        return(iRet);
    }
}
