/*
 * Builds the usage counter screen inside the host panel and rebuilds it when the unit connects or
 * disconnects or the VPN is deactivated. createCompUI and notifyUTConnect raise the action-started
 * flag on the shared Execute instance, create a fresh UsageCounterUI and swap its panel in. They
 * then start a worker thread that sends the usage command and clears the flag about a second
 * later. The disconnect and VPN-deactivate paths reuse the existing UsageCounterUI and send the
 * command on the calling thread. mainPanel is assigned only in createCompUI, and the notify
 * methods reuse it.
 */
package com.weldazo.util.ui;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.Execute;
import com.weldazo.commonlib.MessageHandler;

import java.io.FileNotFoundException;

import javax.swing.JPanel;

public class UsageUIHandler implements ComponentUIHandler {
   JPanel c_MainPanel;
   JPanel usagePanel ;
   JPanel mainPanel;
   SetOSLookandFeel lookandfeel = new SetOSLookandFeel();
   private Execute m_execute;
   private UsageCounterUI usage = null;
 
    public void createCompUI(JPanel controlPanel, boolean bUTConnected)
    {
			m_execute = Execute.getInstance();
        	// The flag stays raised until startDataCollection's finally block clears it on the
        	// worker thread.
        	m_execute.setActionStarted (true);
        	try{
        		usage = new UsageCounterUI();
			}catch(FileNotFoundException e){
				e.printStackTrace();
			}
     		
    		try{ 	
    			lookandfeel.SetOSLook();		
				// Kept so later notifications can replace the content of the same host panel.
				mainPanel = controlPanel;
				usagePanel = usage.createUI();
				controlPanel.removeAll();
				controlPanel.add(usagePanel);
				}catch (FileNotFoundException fe){
					MessageHandler.displayMessage("MMI_9001");
				}
			Thread t1 = new Thread() {
            			public void run() {
							startDataCollection();
						}
					};

			t1.start();
    }

	/**
	 * Sends the command, waits about one second, then clears the action flag in a finally block,
	 * so the flag is cleared even if the sleep is interrupted.
	 */
	final void startDataCollection(){
	//runs on a worker thread; sends the command, then clears the action flag
	usage.sendCommand();
	try{	
			Thread.sleep (1000);
			
		}catch ( Exception e ){ }
		finally{
				m_execute.setActionStarted (false);
		 		
		}
		
	}

	public void setUTRestarted(boolean ut){
		
	}
    public void notifyUTConnect()
    {
    			m_execute = Execute.getInstance();
        		m_execute.setActionStarted (true);
    			try {
        			usage = new UsageCounterUI();
        		}catch(FileNotFoundException e){
					e.printStackTrace();
        		}
        		try{
        			lookandfeel.SetOSLook();
						usagePanel = usage.createUI();
						// Replaces the host panel's content with the newly built usage panel, then
						// revalidates and repaints it so the change shows.
						mainPanel.removeAll();
						mainPanel.add(usagePanel);
						mainPanel.revalidate();
						mainPanel.repaint();
        			
					} catch (FileNotFoundException fe){
					MessageHandler.displayMessage("MMI_9001");
				}	
				Thread t1 = new Thread() {
            			public void run() {
							startDataCollection();
						}
					};

			t1.start();
    }

	public void notifyVPNActivated() {}

    public void notifyUTDisconnect() 
    {
    			try{
    				lookandfeel.SetOSLook();
    				usagePanel = usage.createUI ();
					mainPanel.removeAll(); 
					mainPanel.add(usagePanel);
					mainPanel.revalidate();
					mainPanel.repaint(); 
					// Here the command is sent on the calling thread and the action flag is not
					// touched, unlike the connect path.
					usage.sendCommand();
    			}catch (FileNotFoundException fe){
    				MessageHandler.displayMessage("MMI_9001");
    			}
		} 
	public void notifyVPNDeactivated() {
					
		try{
			lookandfeel.SetOSLook();
			usagePanel = usage.createUI ();
			mainPanel.removeAll(); 
			mainPanel.add(usagePanel);
			mainPanel.revalidate();
			mainPanel.repaint(); 
			usage.sendCommand();
		}catch (FileNotFoundException fe){
			MessageHandler.displayMessage("MMI_9001");
		}
	}

}
