/*
 * Keeps one InmarsatSMS reference in a static field, so every holder instance shares it.
 */
package com.weldazo.sms.ui;

public class UIObjectHolder {
    private static InmarsatSMS m_ui;
    private static NewConfigureSMS configureSMS;
    public UIObjectHolder(){
        
    }

    public void setUI(InmarsatSMS ui){
        m_ui = ui;
    }

    public InmarsatSMS getUI(){
        return m_ui;
    }
}
