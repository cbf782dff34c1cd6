package com.weldazo.contacts.ui;

import com.weldazo.contacts.ui.screen.NewContactsUI;

public class UIObjectHolder {
    /**
     * Static, so every holder instance shares the contacts screen last started.
     */
    private static NewContactsUI m_ui;
    public UIObjectHolder(){

    }

    /**
     * The screen is replaced for every holder at once; getUI returns null until it is first set.
     */
    public void setUI(NewContactsUI ui){
        m_ui = ui;
    }

    public NewContactsUI getUI(){
        return m_ui;
    }
}
