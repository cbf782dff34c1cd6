/*
 * On every caret event, whether from an edit or a caret move, marks the WiFi settings screen
 * passed in at construction as not sent.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.tt.WiFiSettingScreen;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class TTWIFITextInputListener implements CaretListener {

	private WiFiSettingScreen m_wifi = null;
	
	public TTWIFITextInputListener(WiFiSettingScreen wifi) {
		m_wifi = wifi;
	}
	public void caretUpdate(CaretEvent e) {
		m_wifi.setDataSend(false);
	}

}
