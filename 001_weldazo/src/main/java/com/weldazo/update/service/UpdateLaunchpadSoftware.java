/*
 * Installs a newer launcher build or rolls the launcher back to a backup copy, using Swing dialogs
 * for progress and messages. updateSoftware picks a version record, builds the installer path and
 * shows a modal InstallDialog, whose worker extracts the installer archive next to itself on Mac.
 * It then starts the installer as a separate process and reports any failure. rollbackSoftware
 * shows a modal RollbackDialog whose worker copies a directory tree, then records the rollback in
 * a properties file and ends the JVM. Instance fields carry state between steps, so order matters:
 * the OS name and installer path must be set before the dialog's worker thread reads them.
 */
package com.weldazo.update.service;

import com.weldazo.cnm.service.utility.Timer;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.InstallInfo;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class UpdateLaunchpadSoftware implements UpdateSoftwareInterface {
    public static final String LAUNCHPAD = "LaunchPad";
    public static final String UPM = "upm";
    private final String FILE_SEPARATOR = System.getProperty("file.separator");
    private final String SOFTWARE_PATH = "software";
    /**
     * Error text from the last ExecuteProcess call; updateSoftware appends it to the
     * install-failed message.
     */
    private String m_strErrMsg = null;
    private LogController m_objLogController = null;
    /**
     * Written by RollbackDialog's worker thread and read by rollbackSoftware once the modal dialog
     * has returned; it stays false if the copy threw.
     */
    boolean m_bRBStatusDone = false;
    /**
     * Taken from the matched version record before InstallDialog is built, because that dialog's
     * worker compares it with "mac" and "imac".
     */
    private String m_strCurrentOS;


    /**
     * Opened by unzipInstaller and read by saveEntry for every entry of the same archive.
     */
    private ZipFile zf;
    public static final int EOF = -1;


    private String m_strLaunchpadNextPath;
    /**
     * Set by InstallDialog's constructor before its worker starts; saveEntry takes the extraction
     * folder from it.
     */
    String m_strNextExePath;

    public UpdateLaunchpadSoftware() {
        m_objLogController = getLogger();
    }

    /**
     * Runs the path as a one-element command, so there is no shell and no arguments. Any response
     * read from the process's error stream counts as failure and is kept in m_strErrMsg. On an
     * exception, the exception's message is kept instead. It returns true only when neither
     * happened.
     */
    private boolean ExecuteProcess(String strExePath) {
        System.out.println("Executing Process :" + "strExePath " + strExePath);
        try {
            Process objProcess = Runtime.getRuntime().exec(new String[] {strExePath});
            ProcessResponseProcessor objResponse = new ProcessResponseProcessor();
            objResponse.processResponse(objProcess.getErrorStream());
            m_strErrMsg = objResponse.getResponse();
            if (m_strErrMsg != null) {
                return false;
            }
        } catch (Exception objExp) {
            System.out.println(">> Printing Stack Trace for Exception");
            objExp.printStackTrace();
            m_strErrMsg = objExp.getMessage();
            System.out.println("return called in catch");
            return false;
        }
        System.out.println("return called outside catch");
        return true;
    }

    /**
     * @see com.weldazo.update.service.UpdateSoftwareInterface#updateSoftware(String, String, String)
     */
    public void updateSoftware(String strCompName, String strDisplayComponentName, String strVersioNumber) {
        boolean isPatch = true;
        MessageConstants messageConstants = MessageConstants.getInstance();

        // An absent backup folder is created; a present one is handed to UpdateUtils.deleteDir
        // instead.
        boolean bBackupexists = (new File(UpdateUtils.BACKUPFOLDER)).exists();
        if (!bBackupexists) {
            (new File(UpdateUtils.BACKUPFOLDER)).mkdir();
        }
        else {
            UpdateUtils.deleteDir(new File(UpdateUtils.BACKUPFOLDER));
        }

        // mkdir makes only the last folder, so the parent of MMIFOLDER must already exist.
        boolean bMMIexists = (new File(UpdateUtils.MMIFOLDER)).exists();
        if (!bMMIexists) {
            (new File(UpdateUtils.MMIFOLDER)).mkdir();
        }

        // Switches to the platform look and feel so the dialogs shown below match the system.
        LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
        setNativeLookAndFeel();

        System.out.println("Starting......" + strCompName + "........" + "Installer......" + "-----" + strDisplayComponentName);
        MMIVersionInfo objMMIVersionInfo = null;


        UpdateResourceManager objUpdResManager = new UpdateResourceManager();
        List arlMMIVersionInfoList = objUpdResManager.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
        Iterator iterator = arlMMIVersionInfoList.iterator();

        boolean bInfoFound = false;
        // The first record that matches wins, and objMMIVersionInfo keeps it after the break. A
        // record matches when its component name equals strCompName ignoring case, or when its
        // version equals strVersioNumber exactly. When the next release carries patch info, the
        // patch's version number replaces the release version. Example: records ("Editor", next
        // 2.0) and ("launchpad", next 1.5 with patch 1.5.1), asked for ("LaunchPad", "9.9"). The
        // first fails on both tests and the second matches by name. With an empty list the loop
        // never runs and the method returns below.
        while (iterator.hasNext()) {
            objMMIVersionInfo = (MMIVersionInfo)iterator.next();
            String strVN = objMMIVersionInfo.getNextInfo().getVersionNo();
            String comp = objMMIVersionInfo.getComponentName();

              System.out.println("UpdateLaunchpadSoftware.updateSoftware()" + strVN);
              if( objMMIVersionInfo.getNextInfo().getobjPatchInfo()!=null)
              {
                  strVN =   objMMIVersionInfo.getNextInfo().getobjPatchInfo().getVersionNumber();
              }
             System.out.println("UpdateLaunchpadSoftware.updateSoftware(////////)" + strVN);
             System.out.println("UpdateLaunchpadSoftware.updateSoftware(compname)" + objMMIVersionInfo.getComponentName());

            if (comp.equalsIgnoreCase(strCompName) || strVN.equals(strVersioNumber)) {
                bInfoFound = true;
                break;
            }

        }

        if (!bInfoFound) {
            System.out.println(strCompName + " : Tag not found");
            return;
        }

        // Only the next-release info is used to locate the installer.
        InstallInfo objcurrInstallInfo = objMMIVersionInfo.getCurrentInfo();
        InstallInfo objNextInstallInfo = objMMIVersionInfo.getNextInfo();
        InstallInfo objPreInstallInfo = objMMIVersionInfo.getPreviousInfo();
        InstallInfo objOldPREInstallInfo = objMMIVersionInfo.getOldPreviousInfo();

        new InstallInfo(objNextInstallInfo.getobjPatchInfo(),
                                             objNextInstallInfo.getInstallPath(),
                                             objNextInstallInfo.getReleaseDate(),
                                             objNextInstallInfo.getReleaseId(),
                                             objNextInstallInfo.getFName(),
                                             objNextInstallInfo.getVersionNo(),
                                             objNextInstallInfo.isInstalled(),
                                             objNextInstallInfo.isDownloaded(),
                                             objNextInstallInfo.getSize(),
                                             objNextInstallInfo.getReleaseType(),
                                             objNextInstallInfo.getPrerequisiteVersion(),
                                             objNextInstallInfo.isRebootRequired(),
                                             objNextInstallInfo.getURL(),
                                             objNextInstallInfo.getsoftwareName(),
                                             objNextInstallInfo.getReleaseDesc()
                                             );
        m_strLaunchpadNextPath = objNextInstallInfo.getInstallPath();
        String strNextExePath = "";

        // The patch branch is taken only when the next release has patch info whose name equals
        // the display name, ignoring case. Its installer sits in the fixed folder
        // software/LaunchPad/next/. Otherwise the full release's own install path and file name
        // are used.
        if (objNextInstallInfo != null && objNextInstallInfo.getobjPatchInfo() != null && objNextInstallInfo.getobjPatchInfo().getName().equalsIgnoreCase(strDisplayComponentName)) {
            isPatch = true;

            String strSoftwareName = UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName());
            // A null file name from UpdateUtils.getFileName stops the update after a message,
            // before any dialog or process.
            if (strSoftwareName == null) {
                javax.swing.JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgPath") + " " + strSoftwareName);
                return;
            }
            strNextExePath = "software/LaunchPad/next/" + UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName());
        }
        else {
            isPatch = false;

            String strSoftwareName = UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName());
            if (strSoftwareName == null) {
                javax.swing.JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgPath") + " " + strSoftwareName);
                return;
            }

            // Joined with the platform separator, unlike the patch path, which always uses forward
            // slashes.
            strNextExePath = objNextInstallInfo.getInstallPath() + FILE_SEPARATOR + strSoftwareName;
        }

        System.out.println("Making Exe path :" + strNextExePath);

                boolean bResult = false;
        // The installer must already be on disk; a missing file stops the update here, with a
        // message, before the install dialog appears.
        boolean fileExists = new File(strNextExePath).exists();
        if (!fileExists) {
            javax.swing.JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), strNextExePath + " " + messageConstants.getMapValue("msgNotFound"));
            return;
        }

        m_strCurrentOS = objMMIVersionInfo.getOSName();
        // Modal dialog; on Mac it extracts the installer archive before returning
        InstallDialog installDialog = new InstallDialog(this, strCompName, strNextExePath);
        System.out.println("current os:" + m_strCurrentOS);


        // On Mac only components whose names start with "LaunchPad" (case-sensitive) are launched,
        // from inside the app bundle. For any other Mac component bResult stays false, so the
        // failure message below is shown.
        if (m_strCurrentOS.equalsIgnoreCase("mac") || m_strCurrentOS.equalsIgnoreCase("imac")) {
            if (strCompName.startsWith(LAUNCHPAD))              {
                bResult = ExecuteProcess(getMACInstallerPath(strNextExePath));
            }
        }
        else {
            // a downloaded installer has no execute permission off Windows
            new File(strNextExePath).setExecutable(true);
            bResult = ExecuteProcess(strNextExePath);
        }
        if (!bResult) {
            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgInstallFailed") + " " + m_strErrMsg);
        }
    }

    /**
     * @see com.weldazo.update.service.UpdateSoftwareInterface#rollbackSoftware(String)
     */
    public void rollbackSoftware(String strCompName) {
        LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
        MessageConstants messageConstants = MessageConstants.getInstance();

        // Native look and feel for the messages and the rollback dialog.
        setNativeLookAndFeel();

        boolean existsBackup = (new File(UpdateUtils.BACKUPFOLDER)).exists();
        boolean existsMMI = (new File(UpdateUtils.MMIFOLDER)).exists();

        // Both the backup and the MMI folders must exist; otherwise nothing is copied and the
        // method returns after a message.
        if (!(existsBackup && existsMMI)) {
            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgRollbackNotPossible"));
            return;
        }

        // The constructor returns only after the worker has finished and disposed the dialog, so
        // m_bRBStatusDone is final by the next line.
        new RollbackDialog(this);

        if (!m_bRBStatusDone) {
            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgErrorRollback"));
            return;
        }


        // Loads the whole file, sets LPROLLBACKSTATUS to "true" and writes it back, so its other
        // keys are kept. If the file is missing or unreadable, the exception is printed and the
        // flag is not written, but the restart message and exit below still happen.
        Properties objSrcProp = new Properties();
        FileInputStream objSrcFile;
        try {
            System.out.println("inside prop file updating...");
            objSrcFile = new FileInputStream(new File(UpdateConstants.ROLBACKSTATUS));
            objSrcProp.load(objSrcFile);
            objSrcFile.close();
            objSrcProp.setProperty("LPROLLBACKSTATUS", true + "");
            FileOutputStream objFileOStream = new FileOutputStream(new File(UpdateConstants.ROLBACKSTATUS));
            objSrcProp.store(objFileOStream, null);
            objFileOStream.close();
        }
        catch (Exception e) {
           e.printStackTrace();
        }

        JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgRestart"));
        setLookAndFeel(oldLookAndFeel);
        // Ends the whole JVM with status 0 after the user dismisses the restart message.
        System.exit(0);
    }

    /**
     * Returns null when LogController cannot be obtained, so m_objLogController may be null.
     */
    private LogController getLogger() {
        LogController objLogCnt = null;
        try {
            objLogCnt = LogController.getLogController();
        }
        catch (IOException objExp) {
        }
        return objLogCnt;
    }

    /**
     * Failures are ignored and the current look and feel stays.
     */
    private void setLookAndFeel(LookAndFeel lookAndFeel) {
        try {
            UIManager.setLookAndFeel(lookAndFeel);
        }
        catch (Exception objExp) {
        }
    }

    private void setNativeLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception objExp) {
        }
    }

    /**
     * Modal progress dialog that owns one worker thread. Its constructor blocks until that worker
     * disposes it.
     */
    static class InstallDialog extends JDialog implements Runnable {
        private JProgressBar progressBar;
        int m_Increment;
        boolean mbFlag;
        Timer timer;
        String m_strComponentName;
        /**
         * The instance whose OS name and installer path the worker reads and whose unzipInstaller
         * it calls.
         */
        final UpdateLaunchpadSoftware software;

        public InstallDialog(UpdateLaunchpadSoftware software, String strCompName, String strNextExePath) {
            super(LaunchPad.getLaunchPadFrame(), true);
            this.software = software;
            m_Increment = 0;
            mbFlag = false;
            timer = null;
            m_strComponentName = strCompName;
            // Must be set before the worker thread starts, because saveEntry reads it during
            // extraction.
            this.software.m_strNextExePath = strNextExePath;
            MessageConstants messageConstants = MessageConstants.getInstance();
            setTitle(messageConstants.getMapValue("titleInstall"));
            getContentPane().setLayout(null);
            Toolkit toolkit = null;
            Dimension dimension = null;
            toolkit = Toolkit.getDefaultToolkit();
            dimension = toolkit.getScreenSize();
            int nScreenHeight = (int)dimension.getHeight();
            int nScreenWidth = (int)dimension.getWidth();
            // Read before setSize, so a new dialog still reports zero here. Centering therefore
            // aims at the screen middle, shifted 110 pixels left. Example: on a 1920×1080 screen
            // the corner lands at (850, 540).
            int nFrameHeight = getHeight();
            int nFrameWidth = getWidth();

            setLocation( (nScreenWidth - nFrameWidth) / 2 - 110, (nScreenHeight - nFrameHeight) / 2);
            JPanel panel = new JPanel(new FlowLayout());
            panel.setBounds(0, 0, 250, 130);
            JLabel lblProgressIcon = new JLabel();
            try
			{
				// A failure to load the icon is only logged; the dialog still shows the text
				// label.
				lblProgressIcon.setIcon(new ImageIcon(UpdateUtils.IMG));
			}
			catch (Exception e)
			{
				System.out.println("Image not found");
			}
            lblProgressIcon.setHorizontalAlignment(JLabel.RIGHT);

           JLabel label = new JLabel(messageConstants.getMapValue("lblInstall"));
           label.setFont(ConstantClass.T2FONT_BOLD);
           label.setForeground(Color.darkGray);
            panel.add(label);
            panel.add(lblProgressIcon);
            System.out.println("image added***********");
            panel.setVisible(true);
            getContentPane().add(panel);

            setSize(250, 100);
            setResizable(false);

            // The close button does nothing, so only the worker's dispose ends the modal wait.
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
             Thread thread = new Thread(this);
             // The worker starts and the dialog shows on the event thread, where the worker's
             // dispose runs only once the modal dialog is up; setVisible blocks until that dispose.
             Runnable show = () -> { thread.start(); setVisible(true); };
             if (SwingUtilities.isEventDispatchThread()) show.run();
             else try { SwingUtilities.invokeAndWait(show); } catch (Exception objExp) { objExp.printStackTrace(); }
        }

        /**
         * On Mac this extracts the installer archive; on any other OS it only disposes the dialog.
         * Every path ends in dispose, which releases the blocked constructor.
         */
        public void run() {
            System.out.println(" in the dialog request  ");

            MessageConstants messageConstants = MessageConstants.getInstance();
            try {
                System.out.println("-----copying complete.......");


                if (software.m_strCurrentOS.equalsIgnoreCase("mac") || software.m_strCurrentOS.equalsIgnoreCase("imac")) {
                    software.unzipInstaller(software.m_strNextExePath);

                    System.out.println("-----Extraction  complete.......");
                }
                System.out.println("-----RUN  complete.......");
            }
            catch (Exception E) {
                JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgInstallFailed"));
                dispose();
                return;
            }
            System.out.println("before dispose..........");
            dispose();
            System.out.println("after dispose..........");

        }

    }

    /**
     * Same blocking, modal pattern as InstallDialog, but its worker copies a folder tree and
     * reports success through software.m_bRBStatusDone.
     */
    static class RollbackDialog extends JDialog implements Runnable {
        private JProgressBar progressBar;
        int m_Increment;
        boolean mbFlag;
        Timer timer;
        final UpdateLaunchpadSoftware software;

        public RollbackDialog(UpdateLaunchpadSoftware software) {
            super(LaunchPad.getLaunchPadFrame(), true);
            this.software = software;
            m_Increment = 0;
            mbFlag = false;
            timer = null;
            MessageConstants messageConstants = MessageConstants.getInstance();
            setTitle(messageConstants.getMapValue("titleRollback"));
            getContentPane().setLayout(null);
            Toolkit toolkit = null;
            Dimension dimension = null;
            toolkit = Toolkit.getDefaultToolkit();
            dimension = toolkit.getScreenSize();
            int nScreenHeight = (int)dimension.getHeight();
            int nScreenWidth = (int)dimension.getWidth();
            int nFrameHeight = getHeight();
            int nFrameWidth = getWidth();
            setLocation( (nScreenWidth - nFrameWidth) / 2 - 110, (nScreenHeight - nFrameHeight) / 2);
            JPanel panel = new JPanel(new FlowLayout());
            panel.setBackground(Color.lightGray);
            panel.setBounds(0, 0, 250, 130);
            JLabel lblProgressIcon = new JLabel();
            try
			{
				lblProgressIcon.setIcon(new ImageIcon(UpdateUtils.IMG));
			}
			catch (Exception e)
			{
				System.out.println("Image not found");
			}
            lblProgressIcon.setHorizontalAlignment(JLabel.RIGHT);

        JLabel label = new JLabel(messageConstants.getMapValue("lblRollback"));
        label.setFont(ConstantClass.T2FONT_BOLD);
        label.setForeground(Color.darkGray);
        panel.add(label);
            panel.add(lblProgressIcon);

            panel.setVisible(true);
            getContentPane().add(panel);

            setSize(250, 100);
            setResizable(false);

            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            Thread thread = new Thread(this);
            // The worker runs at the lowest priority while the dialog stays on screen.
            thread.setPriority(Thread.MIN_PRIORITY);
            // Started and shown on the event thread, as in InstallDialog.
            Runnable show = () -> { thread.start(); setVisible(true); };
            if (SwingUtilities.isEventDispatchThread()) show.run();
            else try { SwingUtilities.invokeAndWait(show); } catch (Exception objExp) { objExp.printStackTrace(); }
        }

        public void run() {
            System.out.println(" in the dialog request  ");

            MessageConstants messageConstants = MessageConstants.getInstance();
            try {

               boolean bBackupexists = (new File(UpdateUtils.BACKUPFOLDER)).exists();
                boolean bMMIexists = (new File(UpdateUtils.MMIFOLDER)).exists();
                File srcDir = new File(UpdateUtils.SRC);
                File dstDir = new File(UpdateUtils.DEST);
                // Passes the DEST folder first and the SRC folder second to
                // UpdateUtils.copyDirectory.
                UpdateUtils.copyDirectory(dstDir, srcDir);

                System.out.println("-----Rollback complete.......");
                // Reached only when the copy did not throw; this is the sole place the rollback is
                // marked done.
                software.m_bRBStatusDone = true;
            }
            catch (Exception E) {
                // The error icon path is relative, so it resolves against the working directory.
                javax.swing.JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgRollbackFailed"), "Message",javax.swing.JOptionPane.INFORMATION_MESSAGE,new javax.swing.ImageIcon("com/weldazo/startup/resource/images/Error.gif"));

                dispose();
                return;
            }

            dispose();

        }

    }

    public static void main(String[] args) throws java.lang.InterruptedException {
    }

    /**
     * Opens the archive at the installer path and unpacks every entry through saveEntry. saveEntry
     * handles its own failures, so one bad entry does not stop the rest. Any exception from
     * opening or listing the archive prints the same "zipfile not found" line, whatever its cause.
     */
    private void unzipInstaller(String strFilePath) {

        try {
            zf = new ZipFile(strFilePath);

            Enumeration e = zf.entries();
            while (e.hasMoreElements()) {
                ZipEntry e2 = (ZipEntry)e.nextElement();
                System.out.print("" + e2.getName() + " .");
                saveEntry(e2);
                System.out.println(". unpacked");
            }
        }
        catch (Exception e) {
            System.out.println("zipfile not found");
        }
    }

    /**
     * Turns an archive path into the executable inside the matching app bundle and makes it
     * runnable. The path must contain a dot, since everything from the last dot is cut off.
     * Example, when UpdateConstants.FILE_SEPARATOR is "/": "software/LaunchPad/next/Setup.zip"
     * gives "software/LaunchPad/next/Setup.app/Contents/MacOS/Setup".
     */
    private String getMACInstallerPath(String strFilePath) {

        System.out.println("--------" + strFilePath);
        String strPath = "";
        String strInstallerName = "";
        int lastIndex = strFilePath.lastIndexOf(".");
        strPath = strFilePath.substring(0, lastIndex);
        System.out.println("Initally strPath::::" + strPath);
        StringTokenizer tokenizer = new StringTokenizer(strPath, UpdateConstants.FILE_SEPARATOR);
        // After the loop, strInstallerName holds the last path segment.
        while (tokenizer.hasMoreTokens()) {
            strInstallerName = tokenizer.nextToken();
            System.out.println("Initally strInstallerName::::" + strInstallerName);
        }

        strPath = strPath + ".app" + UpdateConstants.FILE_SEPARATOR + "Contents" + UpdateConstants.FILE_SEPARATOR + "MacOS" + UpdateConstants.FILE_SEPARATOR + strInstallerName;
        System.out.println("getMACInstallerPath::::" + strPath);
        // chmod 700 gives the owner read, write and execute rights on the bundle executable.
        String[] strArr = new String[3];
        strArr[0] = "chmod";
        strArr[1] = "700";
        strArr[2] = strPath;


        /* To get execute permissions */


        try {
            Process objP = Runtime.getRuntime().exec(strArr);
            // Waits for chmod to finish so the permission is in place before the caller starts the
            // path. On failure the path is still returned.
            objP.waitFor();
        }
        catch (Exception e) {
            System.out.println("Failed to give execute Permissions");
            e.printStackTrace();
        }

        return strPath;

    }

    /**
     * Writes one archive entry under the folder that holds the installer. Every failure, including
     * a rejected entry, is printed and only that entry is skipped.
     */
    private void saveEntry(ZipEntry e) {
        try {
            // Cuts at the last forward slash whatever the platform. A path without one makes
            // substring throw, and the catch below skips the entry.
            String strBaseDir = m_strNextExePath.substring(0, m_strNextExePath.lastIndexOf("/"));
            File f = new File(strBaseDir + UpdateConstants.FILE_SEPARATOR + e.getName()); //TODO: deal with platform here
            // Entry names such as "../x" that resolve outside the installer folder are refused
            // before anything is written.
            if (!isInsideFolder(new File(strBaseDir), f)) {
                throw new IOException("Entry is outside the target folder: " + e.getName());
            }
            if (!e.isDirectory()) {
                System.out.println("is file");
                InputStream is = zf.getInputStream(e);
                BufferedInputStream bis = new BufferedInputStream(is);
                // Parent folders are created first, because archives may list a file before its
                // folder or omit folder entries entirely.
                File dirs = new File(f.getParent());
                dirs.mkdirs();
                FileOutputStream fos = new FileOutputStream(f);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                int b;
                // Copies one byte per read; the buffered streams keep this from turning into a
                // system call per byte.
                while ( (b = bis.read()) != EOF) {
                    bos.write( (byte)b);
                }
                bos.close();
                fos.close();
            }
            else {
                f.mkdirs();
                System.out.println("is directory");
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Appending a separator to
     * the base stops a sibling such as /a/next2 from passing for base /a/next, while /a/next/x
     * passes. The base folder itself also counts as inside.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String strBase = base.getCanonicalPath();
        String strFile = file.getCanonicalPath();
        String strPrefix = strBase.endsWith(File.separator) ? strBase : strBase + File.separator;
        return strFile.equals(strBase) || strFile.startsWith(strPrefix);
    }

}
