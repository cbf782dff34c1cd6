/*
 * Uploads a firmware image to the terminal's web interface as one multipart/form-data HTTP POST.
 * The class is a singleton reached through getHttpPost, so the path in m_postFileName is shared by
 * all callers. upload(String) sets that path and also moves the TT progress bar, while upload()
 * sends whatever setFile stored last. Both first check that the path names an existing regular
 * file, then call uploadFile, and turn any exception into false.
 */
package com.weldazo.update.service;

import com.weldazo.update.ui.DownloadListener;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPost {


/**
 * The upload page on the terminal's address, the one the session last connected to.
 */
private String m_urlString  = "http://%s/upload_image";


private String m_postFileName = "";
private HttpURLConnection m_conn = null;
private BufferedReader m_br = null;
private DataOutputStream m_dos = null;
private DataInputStream m_inStream = null;
private InputStream m_is = null;
private OutputStream   m_os= null;

/**
 * Caps each read and write chunk at 1 MiB (1,048,576 bytes).
 */
private int m_maxBufferSize = 1024*1024;
private String m_lineEnd = "\r\n";
private String m_twoHyphens = "--";
/**
 * Must match the delimiter lines written into the body: "--*****" before the file part and
 * "--*****--" after it.
 */
private String m_boundary ="*****";
private static HttpPost s_post = new HttpPost();

/**
 * Constructor => private
 */

private HttpPost() {

}

/**
 * @return instance of class.
 */

public static HttpPost getHttpPost() {
    return s_post;

}

public void setFile(String filePath) {

    m_postFileName = filePath;

}

public boolean upload(String args) {
    m_postFileName = args;

    boolean uploadSuccessfull = false;

    File file = new File(m_postFileName);

    if (file.exists() == true && file.isFile() == true) {

        try {

            // Progress reaches 70 only if uploadFile returns normally; an exception leaves the bar
            // at 50 and the method returns false.
            DownloadListener.m_TTProgressBar.setValue(50);
            DownloadListener.m_TTProgressBar.setStringPainted(true);
            uploadSuccessfull = uploadFile();
            DownloadListener.m_TTProgressBar.setValue(70);
            DownloadListener.m_TTProgressBar.setStringPainted(true);

            return uploadSuccessfull;
        } 
        catch (Exception ae) {
        }

    }
    return false;
}


public boolean upload() {

    boolean uploadSuccessfull = false;

    File file = new File(m_postFileName);

    if (file.exists() == true && file.isFile() == true) {

        try {

            uploadSuccessfull = uploadFile();
            return uploadSuccessfull;
        } 
        catch (Exception ae) {
        
        }

    }
    return false;
}

/**
 * used to upload the software from PC to Terminal
 * 
 * @return image upload is successfull or
 *         not.
 */

private boolean uploadFile() throws Exception {

    System.out.println("Http post method");

    FileInputStream fileInputStream = new FileInputStream(m_postFileName );

    // The session's last IP replaces %s in m_urlString and is also used in the Referer header.
    String strIP = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getLastIP();
    URL url = new URL(String.format(m_urlString, strIP));
    m_conn = (HttpURLConnection) url.openConnection();
    m_conn.setDoInput(true);
    m_conn.setDoOutput(true);
    m_conn.setUseCaches(false);

    m_conn.setRequestMethod("POST");	
    m_conn.setRequestProperty("Accept", "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/vnd.ms-powerpoint, application/vnd.ms-excel, application/msword, application/x-shockwave-flash, */*");
    m_conn.setRequestProperty("Referer", "http://" + strIP + "/index.lua?pageID=Upload&langID=english");
    m_conn.setRequestProperty("Accept-Language", "en-us");
    m_conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + m_boundary);
    m_conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
    m_conn.setRequestProperty("Connection", "Keep-Alive");

    int bytesAvailable = fileInputStream.available();
    m_dos = new DataOutputStream(m_conn.getOutputStream());
    m_dos.writeBytes(m_twoHyphens + m_boundary + m_lineEnd);
    // The filename parameter carries the full local path as given, not just the file name.
    m_dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\""+ m_postFileName + "\"" + m_lineEnd );
    m_dos.writeBytes("Content-Type: application/octet-stream\r\n");
    m_dos.writeBytes(m_lineEnd);

    // Chunk sizes follow available(). For a 2.5 MiB file the reads take 1 MiB, 1 MiB and 0.5 MiB;
    // then available() gives 0, the zero-length read returns 0, and the loop stops.
    int bufferSize = Math.min(bytesAvailable, m_maxBufferSize);
    byte[] buffer = new byte[bufferSize];

    // read file and write it into form...
    int bytesRead = fileInputStream.read(buffer, 0,bufferSize) ;

    while (bytesRead > 0)
    {
        m_dos.write(buffer, 0, bytesRead);
        bytesAvailable = fileInputStream.available();
        bufferSize = Math.min(bytesAvailable, m_maxBufferSize);
        bytesRead = fileInputStream.read(buffer, 0,bufferSize);

    }

    // send multipart form data necesssary after file data...
    m_dos.writeBytes(m_lineEnd);
    m_dos.writeBytes(m_twoHyphens + m_boundary + m_twoHyphens + m_lineEnd);

    m_dos.flush();

    // close streams
    fileInputStream.close();
    m_dos.close();

    // Only the first response line decides the result: true if it contains "Rebooting", false
    // otherwise. An empty body reaches disconnect and returns true.
    m_inStream = new DataInputStream( m_conn.getInputStream() );
    String str;
    while (( str = m_inStream.readLine()) != null)
    {


        System.out.println("Server response is: " + str);
        System.out.println("");

        m_inStream.close();
        if (str.indexOf("Rebooting") >= 0) {
            System.out.println(	"Rebooting now" );
            m_inStream.close();
            return true;
        }
        m_inStream.close();
        return false;

    }

    m_conn.disconnect();
    return true;


}

}
