package com.weldazo.cif.ui.tt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/***
 * This is a KeyAdapter class requird to set the the enabling
 * of the Save Button
 * 
 *
 */
class TextFieldKeyAdapter extends KeyAdapter {
    WiFiSettingScreen m_parent=null;
    //Constructor  
    public TextFieldKeyAdapter(WiFiSettingScreen parent)
    {
        m_parent=parent;
    }
    //Listener
    /**
     * This method is for typing alphanumeric characters
     * @param ke
     */
    public void keyTyped(KeyEvent ke)
    {
    		// Any typed character marks the key as changed for the parent screen.
    		m_parent.setKeyCheck(true);
    }
    /**
     * This method is for typing non alphanumeric characters
     * like ctrl,alt etc
     * @param ke
     */
    public void keyPressed(KeyEvent ke)
    {
    		// keyPressed also fires for keys that produce no typed character, so they mark the key
    		// as changed too.
    		m_parent.setKeyCheck(true);
    }
}
