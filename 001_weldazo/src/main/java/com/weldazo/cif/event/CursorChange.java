package com.weldazo.cif.event;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

//This class is used to change the cursor from default to Hand cursor.
public class CursorChange implements MouseListener{

       /**
        * Sets the hand cursor on the component that fired the event, so one instance can serve
        * several components.
        */
       public void mouseEntered(MouseEvent me)
       {
		    //Just for double check
 		  	if(me.getID() == MouseEvent.MOUSE_ENTERED)
			{
            Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
			me.getComponent().setCursor(cursor);
			}
       }
       public void mouseExited(MouseEvent me)
       {
           //Just for double check
 		 	if(me.getID() == MouseEvent.MOUSE_EXITED)
			{
           // Restores the default cursor when the mouse leaves, undoing the hand cursor set on
           // entry.
           Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
           me.getComponent().setCursor(cursor);
			}
       }
       public void mousePressed(MouseEvent me){}
       public void mouseClicked(MouseEvent me){}
       public void mouseReleased(MouseEvent me){}
 
}
