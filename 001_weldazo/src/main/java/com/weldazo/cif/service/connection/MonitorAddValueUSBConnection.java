package com.weldazo.cif.service.connection;

import Serialio.SerialPortLocal;

import com.weldazo.cif.service.UTContext;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.update.service.XmodemUploader;

import java.io.IOException;

/**
 *
 * This thread is simply used to monitor whether the UT is properly
 * plugged into the serial port or not, and if it is not plugged in,
 * send event to GUI to act accordingly and provide message to UI.
 *
 */

public class MonitorAddValueUSBConnection extends Thread {
    private SerialPortLocal local = null;
    private SerialConnection con = null;

    /**
     * Keeps the monitor looping while DSR is down, so the unit is not reported as disconnected
     * while it restarts for an XMODEM-1K transfer.
     */
    public static boolean waitingForXmodem1kCommand = false;

    public MonitorAddValueUSBConnection ()
    {

    }
        
    public void startMonitoringUSBPort() {
        try {
        con =(SerialConnection)UTContext.getConnection();
        }
        catch (Exception e) {
            System.out.println("Exception in monitoring=" + e.getLocalizedMessage());
            return;
        }
        
        local = con.getSerialPortLocalReference();
        start();
    }

    public void run() {

        try {
            /*
             * Until we get a disconnection, just sleep.
             */
            while (local.sigDSR() || waitingForXmodem1kCommand) {
                // If we actually have been waiting for XMODEM-1K, then exit
                // before we try to send this.
                if (XmodemUploader.utRestarted) {
                    return;
                }
                sleep(2000);
            }

            // UT not connected
            System.out.println("AV Monitor UT NOT connected");

            // Checked so that a disconnect already reported by another monitor is not reported a
            // second time.
            if (StartupManager.s_stbConnectionAvailable == true) {
                StartupManager.setConnectionAvailable(false);
                con.utDisconnected();
            }
        } catch (InterruptedException e) {
        } catch (IOException e) {
            // If we actually have been waiting for XMODEM-1K, then exit
            // before we try to send this.
            if (XmodemUploader.utRestarted) {
                return;
            }
            
            // UT not connected
            System.out.println("AV Monitor UT NOT connected");

            if (StartupManager.s_stbConnectionAvailable == true) {
                StartupManager.setConnectionAvailable(false);
                con.utDisconnected();
            }
        }
    }

}
