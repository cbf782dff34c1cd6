/*
 * Handles mouse events on ServiceUI's static urlLable. A click opens the URL given to the
 * constructor in the browser supplied by the native resource factory, and shows the
 * NomailerFoundException message if it fails. Hovering shows a hand cursor and blue text until the
 * pointer leaves.
 */
package com.weldazo.util.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.nativeresource.MMIBrowser;
import com.weldazo.nativeresource.NativeResourceFactory;
import com.weldazo.nativeresource.NativeResourceManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class URLListener extends MouseAdapter {
	
	
	ServiceUI service = new ServiceUI();
	/**
	 * Saved in mouseEntered rather than in the constructor, so mouseExited restores whatever
	 * colour the label had just before the latest hover.
	 */
	Color color;
	private String urlPath;
	public URLListener (String url){
		urlPath = url;
	}
	public void mouseClicked(MouseEvent e){
		NativeResourceFactory nativeResourceFactory = NativeResourceManager.getNativeResourceFactory();
        // A browser is initialised again on every click; none is kept between clicks.
        MMIBrowser browser = nativeResourceFactory.initializeBrowser();
        try{
            browser.openBrowser(urlPath);
        }catch(NomailerFoundException nmfe){
            MessageHandler.displayMessage (nmfe.getMessage ());
        }
        
	}

	
	public void mouseEntered(MouseEvent e) {
	//Set the mouse cursor as Hand Cursor
		color = ServiceUI.urlLable.getForeground();
		ServiceUI.urlLable.setCursor(new Cursor(Cursor.HAND_CURSOR));
		ServiceUI.urlLable.setForeground(Color.blue );
		
		
	}

	public void mouseExited(MouseEvent e) {
	//Set the mouse cursor as DefaultCursor
		ServiceUI.urlLable.setForeground(color);
		ServiceUI.urlLable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		
	}

}
