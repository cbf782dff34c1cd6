/*
 * Handles a menu action that asks the user to confirm restarting the terminal. init loads the
 * screen texts; when the session's UT name is AddValue and not all connections are closed, it
 * shows a message and opens no dialog. Otherwise createGUI builds a fixed-layout modal dialog with
 * a confirmation text and OK and Cancel buttons, whose handling is left to the two listener
 * classes. The dialog is stored in a public static field, so code outside this instance can reach
 * the latest one.
 */
package com.weldazo.startup.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.event.RestartTerminalCancelListener;
import com.weldazo.startup.event.RestartTerminalOKListener;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class RestartTerminalScreen implements MenuItemListener {
    
    /**
     * Replaced on each createGUI call and holds the most recently created dialog.
     */
    public static JDialog s_JDialog;
    Map mapping = null;

    public RestartTerminalScreen() {
    }
    
    public void init(ActionEvent actionEvent) {    
        ScreenResourceManager screenResourceManager = new ScreenResourceManager();
        
        try{
            // Any exception is swallowed; the isEmpty check below needs mapping to be non-null,
            // and an empty map only prints a message.
            mapping = screenResourceManager.getScreenElements("RestartTerminalScreen");            
        }catch(Exception ex){}
        
        if (mapping.isEmpty()) {
            System.out.println("No map entries found");
        }

        String utName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();

        // Only for the AddValue terminal, checked ignoring case: while any connection is still
        // open, the connectionCheck message is shown and no dialog is built.
        if( utName.equalsIgnoreCase("AddValue") ) {    
           boolean connStatus = ConnectionManager.newInstance().isAllConnectionsClosed();
           if( connStatus == false ) {
                JOptionPane.showMessageDialog(com.weldazo.startup.ui.LaunchPad.getLaunchPadFrame(),(String) mapping.get("connectionCheck"));                                       
                return;            
           }
        }

        try {
            // A FileNotFoundException from building the dialog is only printed.
            createGUI();
        } catch (FileNotFoundException fnfe) {
            System.out.println(fnfe.toString());      
        }      
    }  
    
    
    public void createGUI() throws FileNotFoundException{
        
        s_JDialog = new JDialog(com.weldazo.startup.ui.LaunchPad.getLaunchPadFrame());
        s_JDialog.setTitle((String) mapping.get("title"));
        s_JDialog.setResizable(false);
        s_JDialog.setModal(true);
        // The size is set before centering because setLocation reads the current width and height;
        // 360x130 on a 1920x1080 screen is placed at (780, 475).
        s_JDialog.setSize(new Dimension(360, 130));
        setLocation(s_JDialog);
        
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(null);
        
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(null);
        
        EmptyBorder emptyBorder = new EmptyBorder(10,10,10,10);
        EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
        // Leaves 10 px of blank margin outside an etched line.
        CompoundBorder compoundBorder = new CompoundBorder(emptyBorder,etchedBorder);
        
        generalPanel.setBorder(compoundBorder);
        
        JLabel confirmLabel = new JLabel((String) mapping.get("label1"));
        confirmLabel.setBounds(20,20,340,20);        
        generalPanel.add(confirmLabel);
        
        JPanel okPanel = new JPanel();
        okPanel.setLayout(null);
        
        JButton okButton = new JButton((String) mapping.get("label2"));
        okButton.setBounds(180,0,60,25);
        okButton.addActionListener(new RestartTerminalOKListener());
        okPanel.add(okButton);

        JButton cancelButton = new JButton((String) mapping.get("label3"));
        cancelButton.setBounds(250,0,80,25);
        cancelButton.addActionListener(new RestartTerminalCancelListener());         
        okPanel.add(cancelButton);

        // The text panel fills the top 70 px and the button panel the rest, with the buttons
        // placed toward the right at x=180 and x=250.
        generalPanel.setBounds(0,0,355,70);        
        okPanel.setBounds(0,70,355,60);
        
        mainPanel.add(generalPanel);
        mainPanel.add(okPanel);
        
        s_JDialog.getContentPane().add(mainPanel);
        // The dialog is modal, so this call blocks until it is hidden or disposed; anything that
        // must run before the user answers has to come earlier.
        s_JDialog.setVisible(true);        
    }


    private void setLocation(JDialog dialog){
        Toolkit toolkit = null;
        Dimension dimension = null;
        
        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();
        int nScreenHeight = (int)dimension.getHeight();
        int nScreenWidth = (int)dimension.getWidth();

        int nFrameHeight = dialog.getHeight();
        int nFrameWidth = dialog.getWidth();

        dialog.setLocation((nScreenWidth-nFrameWidth)/2, (nScreenHeight-nFrameHeight)/2); 
    }
}
