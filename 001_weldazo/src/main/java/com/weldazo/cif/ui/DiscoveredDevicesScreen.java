package com.weldazo.cif.ui;

import com.weldazo.cif.configuration.DynamicModel;
import com.weldazo.cif.event.DiscoveredDeviceListener;
import com.weldazo.cif.event.PairListener;
import com.weldazo.cif.event.PopupListener;
import com.weldazo.cif.event.UnPairListener;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Dialog listing discovered Bluetooth devices, with a right-click menu to pair or unpair.
 */
public class DiscoveredDevicesScreen
{
	  public  JDialog m_JDialog;

	  // Display the frame. This method is invoked by the calling
	  // object.
	  public void display() 
	  {
		 // Keep a reference to the current look and feel
		 LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
	
		 // Switch to the native look and feel
		 setNativeLookAndFeel();
		 try 
		 {
			 // Display the discovered devices dialog
			 createGUI();
		 } 
		 catch(FileNotFoundException fnfe)
		 {
			 System.out.println(fnfe.toString());
		 }
	
		 // Revert back to the original look and feel of application
		 setLookAndFeel(oldLookAndFeel);		
  	}
	  
   /* Method sets the specified Applications Look and Feel */
   private void setLookAndFeel(LookAndFeel lookAndFeel) 
   {
      try 
      {
         UIManager.setLookAndFeel(lookAndFeel);
      } 
      catch (Exception e) {} // Ignore exception
   }		
	
   /* Method sets Look and Feel to native look and feel */
   private void setNativeLookAndFeel() 
   {
      try 
      {
         // Set Look and Feel to native look and feel
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } 
      catch (Exception e) {} // Ignore exception
   }	
 	 
   /**
    * The dialog is owned by the Bluetooth configuration dialog through its static field. It is not
    * modal, so display() restores the look and feel while this dialog is still open.
    */
   public void createGUI() throws FileNotFoundException
   {
	   
	   ScreenResourceManager resourceMgr = new ScreenResourceManager();
	   
	   Map mapping = null;
	
	   // Uses the BluetoothDevicesScreen resource set, not a set named after this class.
	   mapping = resourceMgr.getScreenElements("BluetoothDevicesScreen");
	
	   if (mapping.isEmpty()) System.out.println("No map entries found");
	   
	   m_JDialog = new JDialog(ConfigureBluetoothScreen.s_JDialog);
	   m_JDialog.setTitle((String)mapping.get("title"));

	  
	   m_JDialog.setSize(500, 200);
	   m_JDialog.addWindowListener(new DiscoveredDeviceListener());
	   // Must follow setSize, because centring reads the current dialog size.
	   placeFrame();
	   
	   
	   DynamicModel dm = new DynamicModel();
		
		JTable table =  new JTable(dm);
		
		//Create a scroll pane and add the table to it. 
        JScrollPane scrollPane = new JScrollPane(table);
        
        JPopupMenu popup = new JPopupMenu();
        JMenuItem menu1 = new JMenuItem((String)mapping.get("menu1"));
        JMenuItem menu2 = new JMenuItem((String)mapping.get("menu2"));
        menu1.addActionListener(new PairListener());
        menu2.addActionListener(new UnPairListener());
       
		popup.add(menu1);
		popup.add(menu2);
		
		
		// The popup is attached to the table rows, not to the empty area of the scroll pane.
		MouseListener popupListener = new PopupListener(popup);
		table.addMouseListener(popupListener);
		

        //Add the scroll pane to this window.
        m_JDialog.getContentPane().add(scrollPane);	   
	   
      m_JDialog.setVisible(true);
   }       

   /**
    * Centres the dialog on the screen. Example: screen 1280x1024 and dialog 500x200 give the
    * position (390, 412).
    */
   private void placeFrame() 
   {
      int nScreenHeight, nScreenWidth;
      int nFrameHeight, nFrameWidth;
      Toolkit toolkit = null;
      Dimension dimension = null;

      toolkit = Toolkit.getDefaultToolkit();
      dimension = toolkit.getScreenSize();

      nScreenHeight = (int)dimension.getHeight();
      nScreenWidth = (int)dimension.getWidth();
      nFrameHeight = m_JDialog.getHeight();
      nFrameWidth = m_JDialog.getWidth();

      m_JDialog.setLocation(
		(nScreenWidth - nFrameWidth)/2,
         		(nScreenHeight - nFrameHeight)/2);
   }	
}
