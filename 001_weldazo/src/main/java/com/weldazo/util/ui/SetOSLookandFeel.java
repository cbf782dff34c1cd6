package com.weldazo.util.ui;

import com.weldazo.startup.service.StartupManager;

import javax.swing.UIManager;

/**
 * This class is responsible for setting the look and feel used by the launch pad.
 */

public class SetOSLookandFeel
{
    public void SetOSLook()
    {
        try
        {
            // Any failure to set the look and feel is ignored and the current one stays in place.
            UIManager.setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
        }
        catch (Exception e)
        {
        }
       
    }
}
