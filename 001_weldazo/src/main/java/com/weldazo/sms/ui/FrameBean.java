package com.weldazo.sms.ui;

import javax.swing.JFrame;

/**
 * 
 * This class handles parent window for all the modal screens
 *  
 */
public class FrameBean {
    /**
     * Shared by every screen as the owner of modal dialogs; it stays null until setFrame is
     * called, so dialogs built earlier have no owner.
     */
    static JFrame s_jframe;

    /**
     * Sets reference of the jframe
     * 
     * @param frame It is used to set reference of jframe. 
     */
    public static void setFrame(JFrame frame) {
        s_jframe = frame;
    }
    
    /**
     * It returns reference of the jframe
     * 
     * @return JFrame It returns reference of the current JFrame
     */
    public static JFrame getFrame() {
        return s_jframe;
    }
}
