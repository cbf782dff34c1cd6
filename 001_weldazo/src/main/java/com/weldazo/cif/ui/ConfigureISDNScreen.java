package com.weldazo.cif.ui;

import com.weldazo.cif.service.ISDNScreenHolder;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.awt.event.ActionEvent;

/**
 * This class provides the entry point for Configure ISDN. It uses Java
 * Reflection API to instantiate the configureISDNScreen for a virtual
 * teminal model.
 *
 */
public class ConfigureISDNScreen implements MenuItemListener {

    /**
     * This method will be called when ConfigureISDN Screen to be displayed.
     * Here it will be create an object of particular Virtual Terminal
     * specific class which will handle User Interaction for ConfigureISDN
     */
    public void init(ActionEvent actionEvent) {
        Class configureISDNScreenHandler = null;
        ISDNScreenInterface isdnScreen = null;
        // A null UT name from the session would throw inside getCurrentUTName().
        String utName = getCurrentUTName();
        // For the "Viasat" brand, the "nera" implementation is used whatever the session's UT name
        // is.
        if(SecurityManager.getSecurityManager().getSessionInfo().getBrandName().equalsIgnoreCase("Viasat"))
        	utName = "nera";
        // The class is resolved by name, for example "com.weldazo.cif.ui.nera.ConfigureISDNScreen". It
        // must have a public no-argument constructor and implement ISDNScreenInterface.
        StringBuffer className =
            new StringBuffer("com.weldazo.cif.ui.").append(utName).append(
                ".").append("ConfigureISDNScreen");

        try {
            configureISDNScreenHandler = Class.forName(
                    className.toString());
            isdnScreen = (ISDNScreenInterface)configureISDNScreenHandler.
                    newInstance();
            // Clears the holder first, then registers the new screen before init(), so any code
            // that init() reaches sees this instance.
            ISDNScreenHolder.setCurrentISDNScreen(null);
            ISDNScreenHolder.setCurrentISDNScreen(isdnScreen);
            isdnScreen.init();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method finds the name of Virtual Terminal under use
     * @return Name of Virtual Terminal currently under use
     */
    private String getCurrentUTName() {
    	SecurityManager  securityManager = SecurityManager.getSecurityManager();
    	SessionInfo sessionInfo = securityManager.getSessionInfo();
    	String name = sessionInfo.getUTName();
    	// Lower-cased so that it matches the package name segment.
    	name = name.toLowerCase();
    	return name;
    }
}
