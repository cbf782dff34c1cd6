package com.weldazo.sht.service.utility;

import com.weldazo.cif.service.InterfaceManager;

public class Timer {
    /**
     * Reads the timeout from the InterfaceManager singleton on every call, so changes made there
     * are picked up without caching.
     */
    public static int getTimeOutPeriod() {
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        int m_nTimeOut = interfaceManager.getTimeOutPeriod();
        return m_nTimeOut;
    }

    /**
     * The sleep period comes from the manager's wait period.
     */
    public static int getSleepPeriod() {
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        int m_nSleepPeriod = interfaceManager.getWaitPeriod();
        return m_nSleepPeriod;
    }
}
