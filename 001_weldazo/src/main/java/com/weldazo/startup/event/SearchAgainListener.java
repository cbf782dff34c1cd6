/*
 * Starts a new terminal search from the neutral profile screen. actionPerformed stores the chosen
 * brand and interface in ConnectionHelper. It shows an info dialog if either combo still shows its
 * prompt. Otherwise it closes the screen, sets the neutral flag, shows a searching status and runs
 * StartupManager.connectToUT on a separate thread. That thread keeps the search button disabled
 * until the attempt and a 2.5 s pause end.
 */
package com.weldazo.startup.event;

import com.weldazo.startup.service.CancelclickTracer;
import com.weldazo.startup.service.ConnectionHelper;
import com.weldazo.startup.service.ConnnectionController;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.NeutralProfileScreen;
import com.weldazo.startup.ui.StatusZone;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class SearchAgainListener implements ActionListener{

    NeutralProfileScreen m_neutralprofilescreen;
    
    /**
     * Captured once when the listener is built; the worker thread uses this reference, while
     * actionPerformed fetches the zone afresh.
     */
    StatusZone statuszone=LaunchPad.getStatusZone();
    
    String str_SelectedBrandName="";
    
    String str_SelectedInterfaceName="";
    
    ConnectionHelper conHelper=ConnectionHelper.getInstance();
    
    ConnnectionController conController=new ConnnectionController();
    
    public SearchAgainListener(NeutralProfileScreen neutralprofilescreen){
        m_neutralprofilescreen=neutralprofilescreen;
    }
    
    public void actionPerformed(ActionEvent e) {
        ConnectionHelper.setSelectedBrand((String)m_neutralprofilescreen.terminalCombo.getSelectedItem());
        // The raw selections are stored before validation, so a prompt entry or "all Interfaces"
        // reaches ConnectionHelper as is.
        ConnectionHelper.setSelectedInter((String)m_neutralprofilescreen.interfaceCombo.getSelectedItem());
        
        final ImageIcon searchingicon = new ImageIcon(
                "com/weldazo/startup/resource/images/Searching_term.gif");    

        str_SelectedBrandName=(String)m_neutralprofilescreen.terminalCombo.getSelectedItem();
        str_SelectedInterfaceName=(String)m_neutralprofilescreen.interfaceCombo.getSelectedItem();
        
        if(str_SelectedBrandName.equalsIgnoreCase("Select Terminal")||(str_SelectedInterfaceName.equalsIgnoreCase("Select Interface")))
        {
            JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),NeutralProfileScreen.selectterminal,NeutralProfileScreen.alert,JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
        }
        else 
        {
            if(str_SelectedInterfaceName.equalsIgnoreCase("all Interfaces"))
            {    
                System.out.println("in looppppppppppppppppppppppppp");               
                // Only the value passed to connectToUT changes; ConnectionHelper keeps "all
                // Interfaces".
                str_SelectedInterfaceName="Ethernet";                    
            }
            m_neutralprofilescreen.disposeMainScreen();
            ConnnectionController.isNeutralFlag=true;
            LaunchPad.getStatusZone().refreshStatusZone(false);
            LaunchPad.getStatusZone().setStatusInfo(searchingicon, "Searching for BGAN Terminal");
   
            // Runs the connection attempt off the event-dispatch thread, so the Swing UI is not
            // blocked while connectToUT runs.
            Thread connectThread = new Thread()
            {
            public void run()
            {
                try
                {                                                     
                statuszone.enableSearchButton(false);
                statuszone.setCancelHelpButton(true);
                // Clears any cancel left from an earlier search before connecting.
                CancelclickTracer.setCancelClicked(false);
                System.out.println("CancelClicked flag is reset on the click of Search of the pop-up "+CancelclickTracer.cancelclicked);
                StartupManager startupmanager=StartupManager.getStartupManager();                    
               // Reads the listener's fields when the thread runs, not copies taken at click time.
               startupmanager.connectToUT(str_SelectedBrandName,str_SelectedInterfaceName);
               
               try
               {
                   // The pause comes after connectToUT returns, keeping the search button disabled
                   // 2.5 s longer.
                   Thread.sleep(2500);
               }
               catch (InterruptedException e)
               {
                   e.printStackTrace();
               }
                }
               finally{                               
                // In finally, so the button is re-enabled even if connectToUT throws.
                statuszone.enableSearchButton(true);
               }
            }
            };
            connectThread.start();
    
            }
    }
}
