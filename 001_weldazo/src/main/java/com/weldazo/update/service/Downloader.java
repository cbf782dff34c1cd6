/*
 * Downloads one software file from the update server in fixed-size slices and writes it under the
 * given local path, keeping the Swing update dialog in step. downloadSoftware asks Connection for
 * the file size and slice size. It then builds DownloadProgressBarMonitor, whose constructor runs
 * the whole transfer synchronously before returning. The monitor's failure path sets
 * bdownloadStatus to false, and downloadSoftware returns that flag. Each failure branch shows a
 * message, re-enables all download buttons and the Done button, and hides the progress bar and the
 * cancel button.
 */
package com.weldazo.update.service;

import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.service.connection.Connection;
import com.weldazo.update.ui.DownloadButton;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.ProgressBar;
import com.weldazo.update.ui.UpdateSoftwareUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

public class Downloader {
    DownloadButton m_db;
    JButton db;
    public LogController m_objLogController;

    private boolean bdownloadStatus = false;
    ProgressBar m_objProgressBar;
    /**
     * Static, so the last computed increment is shared by every Downloader.
     */
    static int iIncr = 0;
    float iPer = 0;
    public Connection oCon;
    String strSWPath;
    String strSW;
    
    long nFilesize;
    long nFileSizeToSend;
    UpdateSoftwareUI m_objUpdSoftwareUI;

    public Downloader(UpdateSoftwareUI objUpdSoftwareUI) {
        
        m_objLogController = getLogger();
        m_objUpdSoftwareUI = objUpdSoftwareUI;
    }

    public boolean downloadSoftware(String strSW, String strSWPath,
            ProgressBar progressbar, DownloadButton dbtn) {
        // Set to true on every call; only the monitor's failure path clears it.
        bdownloadStatus = true;
        this.strSW = strSW;
        this.strSWPath = strSWPath;
        this.m_objProgressBar = progressbar;
        this.m_db = dbtn;
        db = m_db.getDwnInsBtn();
        MessageConstants messageConstants = MessageConstants.getInstance();
        String strFile = messageConstants.getMapValue("msgFile");        
        String strMsgNotOnServer = messageConstants
                .getMapValue("msgNotOnServer");
        try {
            System.out.println("*****Before download******" + strSW);
            oCon = new Connection();
            nFilesize = oCon.getFileSize(strSW);
            // A size of 0 is treated as the file not being on the server: the user is told, the
            // buttons are re-enabled and false is returned before any local file is created.
            if (nFilesize == 0) {
                db.setVisible(true);
                m_objProgressBar.setVisible(false);
                m_db.getCancelBtn().setVisible(false);
                JOptionPane.showMessageDialog(m_objUpdSoftwareUI.getDialog(),
                        strFile + " " + strSW + " " + strMsgNotOnServer,
                        messageConstants.getMapValue("msgMessage"),
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
                for (int i = 0; i < UpdateUtils.downloadObjectVector.size(); i++) {
                    DownloadButton downloadButton = (DownloadButton) UpdateUtils.downloadObjectVector
                            .get(i);
                    downloadButton.getDwnInsBtn().setEnabled(true);
                }

                UpdateSoftwareUI.objDoneButton.setEnabled(true);
                return false;
            }

            nFileSizeToSend = oCon.getFileSizeToSend();
            // Returns only after the download has ended; the monitor object is not kept.
            new DownloadProgressBarMonitor(nFilesize);
            if (bdownloadStatus)
			{
				return true ;
			}
			else
			{
				return false;
			}
        } catch (Exception objExp) {
            db.setVisible(true);
            m_objProgressBar.setVisible(false);
            m_db.getCancelBtn().setVisible(false);
            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
                    messageConstants.getMapValue("msgDownloadFail"),
                    messageConstants.getMapValue("msgMessage"),
                    JOptionPane.INFORMATION_MESSAGE,  new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
            for (int i = 0; i < UpdateUtils.downloadObjectVector.size(); i++) {
                DownloadButton downloadButton = (DownloadButton) UpdateUtils.downloadObjectVector
                        .get(i);
                downloadButton.getDwnInsBtn().setEnabled(true);
            }

            UpdateSoftwareUI.objDoneButton.setEnabled(true);
            m_objLogController.addLogMsg("event","error","Update Functinality ::"
                    + "Exception in downloading the file :" + strSW);
            return false;
        }

    }

    /**
     * This method creates and returns the Log Controlled instance.
     * 
     * @return LogController
     */
    private LogController getLogger() {
        // Returns null when getLogController throws IOException, which leaves m_objLogController
        // null.
        LogController objLogCnt = null;
        try {
            objLogCnt = LogController.getLogController();
        } catch (IOException objEx) {

        }
        return objLogCnt;
    }

    class DownloadProgressBarMonitor {

        int m_Increment = 0;
        boolean mbFlag = false;
        long iChunk;

        boolean bDownload = true;
        int j = 0;

        public DownloadProgressBarMonitor(long lFileSize) {

            System.out.println("File size is:" + nFilesize);
            System.out.println("File size to send:" + nFileSizeToSend);
            // iChunk is the number of full slices: a 10000-byte file with 4096-byte slices gives
            // 2, so iIncr is 50. A file smaller than one slice gives 0; the bar then shows 50 for
            // two seconds and iIncr becomes 100.
            iChunk = nFilesize / nFileSizeToSend;
            System.out.println("--chunk----" + iChunk);

            iIncr = 0;
            if (iChunk != 0)
			{
				iIncr = 100 / (int)iChunk;
			}
            else
            {
            	m_objProgressBar.setValue(50);
            	try 
            	{
					Thread.sleep(2000);
				} 
            	catch (InterruptedException e) 
            	{
					e.printStackTrace();
				}
            	iIncr = 100;
            }

            float size = 0;

            if (lFileSize != 0) {
                size = lFileSize / 1024;
            }
            // Called directly, so the download runs on the thread that called downloadSoftware.
            run();
        }

        public void run() {
            MessageConstants messageConstants = MessageConstants.getInstance();
            long nlength = 0;
            long nStartPos = 0;
            byte[] arrRetVal = null;
            FileOutputStream oFileOStream = null;
            try {
                // strSWPath is joined to the file name without a separator, so it must already end
                // with one.
                oFileOStream = new FileOutputStream(strSWPath
                        + UpdateUtils.getFileName(strSW));
                while (nStartPos < nFilesize && bDownload) {
                    // The last slice is cut to the bytes left. With 10000 bytes and 4096-byte
                    // slices the requests start at 0, 4096 and 8192, the last one for 1808 bytes,
                    // and the bar shows 40, 81 and 100. The shortened size stays in
                    // nFileSizeToSend until the next downloadSoftware call reads it again.
                    nlength = nFilesize - nStartPos;   
                    if (nlength < nFileSizeToSend)
                        {
                            nFileSizeToSend = nlength; 
                        }                  
                    arrRetVal = oCon.download(strSW, nStartPos, nFileSizeToSend);
                    nStartPos = nStartPos + nFileSizeToSend;
                    oFileOStream.write(arrRetVal);
                    iPer = ((float) nStartPos / nFilesize) * 100;
                    j = (int) iPer;
                    System.out.println("percent download : " + j);
                    m_objProgressBar.setValue(j);
                }
                oFileOStream.close();
            } 
            catch (Exception e) 
            {
                for (int i = 0; i < UpdateUtils.downloadObjectVector.size(); i++) 
                {
                    DownloadButton downloadButton = (DownloadButton) UpdateUtils.downloadObjectVector
                            .get(i);
                    downloadButton.getDwnInsBtn().setEnabled(true);
                }
                UpdateSoftwareUI.objDoneButton.setEnabled(true);
				db.setVisible(true);
                m_objProgressBar.setVisible(false);
                m_db.getCancelBtn().setVisible(false);
                try 
                {
                    if (oFileOStream != null)
                    {
                        oFileOStream.close();
                    }

                } 
                catch (IOException e1) 
                {
                    e1.printStackTrace();
                }
				iPer = 0;
				iIncr = 0;
                 JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
                         messageConstants.getMapValue("msgDownloadFail"),
                         messageConstants.getMapValue("msgMessage"),
                         JOptionPane.INFORMATION_MESSAGE, 
                         new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
                 // Clearing the flag makes downloadSoftware return false; the partial local file
                 // is then deleted if it exists.
                 bdownloadStatus = false;
                 boolean exists = (new File(strSWPath + UpdateUtils.getFileName(strSW)))
                         .exists();
                 if (exists) {
                     boolean success = (new File(strSWPath
                             + UpdateUtils.getFileName(strSW))).delete();
                     if (success) {
                         System.out.println("Deleted");
                     }
                 }
            }
			// Runs after both success and failure, so the download button always reappears and the
			// bar is hidden.
			db.setVisible(true);
            m_objProgressBar.setVisible(false);
        }
    }
}
