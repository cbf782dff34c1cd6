/*
 * Keeps one modem name in a static field, initially empty, which JDUNTrial reads and sets between
 * connection attempts.
 */
package com.weldazo.cnm.service;

public class ModemHolder {

    private static String s_strModemName = "";

    public static void setModemName(String modem)
    {
         s_strModemName = modem;
    }

    public static String getModemName()
    {
        return s_strModemName;
    }
}
