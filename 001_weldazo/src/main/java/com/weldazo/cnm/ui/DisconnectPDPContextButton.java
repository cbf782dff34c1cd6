/*
 * Provides a JButton labelled with the "disconnect" text from the "LaunchPadAutoConnectScreen"
 * resource. It carries the open-contexts map and one context's info, which code handling the
 * button reads back through the two getters.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Dimension;
import java.awt.Font;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JButton;

public class DisconnectPDPContextButton extends JButton {
    private Map m_openPDPContextsMap; // map containing the context ids and
				      // context
    // info
    private OpenPDPContextInfo m_openPDPContextInfo; // info of a single primary
						     // context
    private static Map m_screenLabelsHashMap;

    private static String disconnectLabel;
    Font m_t2Font = ConstantClass.T2FONT;
    static {
	try {
	    m_screenLabelsHashMap = ScreenResourceManager
		    .getScreenElements("LaunchPadAutoConnectScreen");
	    disconnectLabel = (String) m_screenLabelsHashMap.get("disconnect");
	} catch (MissingResourceException e) {
	    MessageHandler.displayMessage(e.getMessage());

	} catch (FileNotFoundException e) {
	    MessageHandler.displayMessage(e.getMessage());
	}

    }

    /**
     * Without arguments, the map and context info stay null.
     */
    public DisconnectPDPContextButton() {
	super(disconnectLabel);

    }

    public DisconnectPDPContextButton(Map openPDPContextsMap,
	    OpenPDPContextInfo openPDPInfo) {
	super(disconnectLabel);
	this.setSize(new Dimension(60, 20));
	this.m_openPDPContextsMap = openPDPContextsMap;
	this.m_openPDPContextInfo = openPDPInfo;

    }

    public Map getOpenPDPContextsMap() {
	return this.m_openPDPContextsMap;
    }

    public OpenPDPContextInfo getPDPContextInfo() {
	return this.m_openPDPContextInfo;
    }
}
