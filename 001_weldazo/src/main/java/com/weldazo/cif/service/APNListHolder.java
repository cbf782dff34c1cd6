package com.weldazo.cif.service;

import java.util.List;

/**
 * This will hold the list of APN before closing the screen and not after its closure.
 *
 */
public class APNListHolder
{
    /**
     * One list is shared by every caller; the setter stores the caller's reference, not a copy.
     */
    private static List s_APNList;

    /**
     * @return Returns the APNList.
     */
    public static List getAPNList()
    {
        return s_APNList;
    }

    /**
     * @param aPNList The APN list to set.
     */
    public static void setAPNList(List aPNList)
    {
        s_APNList = aPNList;
    }

}
