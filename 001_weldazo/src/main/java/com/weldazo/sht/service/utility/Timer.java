/*
 * Fetches the InterfaceManager singleton on every call and returns its time-out period or, for the
 * sleep period, its wait period, keeping no copy here.
 */
package com.weldazo.sht.service.utility;

import com.weldazo.cif.service.InterfaceManager;

public class Timer {
    public static int getTimeOutPeriod() {
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        return interfaceManager.getTimeOutPeriod();
    }

    public static int getSleepPeriod() {
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        return interfaceManager.getWaitPeriod();
    }
}
