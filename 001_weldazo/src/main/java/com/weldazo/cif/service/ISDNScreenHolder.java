/*
 * Keeps one static reference to the current ISDN screen, shared by all callers; each set replaces
 * the last, and get returns null until one is set.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.ui.ISDNScreenInterface;

/**
 * ISDNScreenHolder holds the reference to the ISDN screen.
 * 
 */
 	  	 		  	 	 	  	 	
public class ISDNScreenHolder
{
    private static ISDNScreenInterface isdnScrIntf = null;
    
    public static void setCurrentISDNScreen(ISDNScreenInterface isdn)
    {
        isdnScrIntf = isdn;
    }
    
    public static ISDNScreenInterface getCurrentISDNScreen()
    {
        return isdnScrIntf;
    }
}
