/*
 * Builds the modal dialog that ActiveAlarmsScreen shows: an alarm table on top, a read-only
 * wrapping message area below and a Cancel button. These are laid out with absolute bounds in a
 * 400 by 430 window centred on the screen. The constructor switches Swing to the system look and
 * feel only while creating components, then restores the previous one. Labels and title come from
 * the same screen resource entries the caller reads, each with a default. Selection and button
 * events go to the passed ActiveAlarmsScreen, which pushes message text back through
 * dispalyMessage.
 */
package com.weldazo.cif.ui.nera;

import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Class Name: ActiveScreenUI
 * This class creates the Active Alarm screen UI
 *
 */
public class ActiveScreenUI extends JDialog {
    
    //Label displaying the 'Message' text label
    private JLabel m_lblErrorMessage;
    //Scroll pane holding the alarm table
    private JScrollPane m_scrpMainTable;
    private JTable m_tblMain;
    //Scroll pane holding the message text area
    private JScrollPane m_scrpErrorMessage;
    private JButton m_btnCancel;
    private JTextArea m_taErrorMessage;

    public ActiveScreenUI(AlarmTableModel tblModel, ActiveAlarmsScreen scrnlistener) {
        // The launch pad frame is the owner, and true makes the dialog modal, blocking input to
        // that frame while it is shown.
        super(LaunchPad.getLaunchPadFrame(),true);
        
        LookAndFeel oldLookAndFeel;
        oldLookAndFeel = UIManager.getLookAndFeel();

        // Components take their UI delegates from the look and feel current at creation, so the
        // native one must be set before initComponents. The old one is restored afterwards, or
        // windows created later would also turn native.
        setNativeLookAndFeel();

        initComponents(tblModel, scrnlistener);

        setLookAndFeel(oldLookAndFeel);   
    }
	
    private void initComponents(AlarmTableModel tblModel, ActiveAlarmsScreen scrnlistener){
        m_scrpMainTable 	= new JScrollPane();
        m_lblErrorMessage   = new JLabel(); 
        m_scrpErrorMessage  = new JScrollPane();
        m_taErrorMessage    = new JTextArea();
        m_btnCancel         = new JButton();
        m_tblMain           = new JTable(tblModel);
        ListSelectionModel selModel = m_tblMain.getSelectionModel();
        // Row selections in the table are reported to the screen object, which looks up that row's
        // message.
        selModel.addListSelectionListener(scrnlistener);
        
        String  label =	null;
        Map mapping = null;
        
        try {
			mapping = ScreenResourceManager.getScreenElements("ActiveAlarmScreen");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			// fall back to the default labels
			mapping = new HashMap();
		}
		if(mapping.isEmpty()){
			System.out.println("No map entries found");
		}
		
        // With a null layout each child needs its own setBounds; the coordinates below stack
        // table, label, message area and button in a column 360 pixels wide starting at x 20, the
        // button ending at 300+80=380.
        getContentPane().setLayout(null);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(m_scrpMainTable);
        m_scrpMainTable.setBounds(20, 20, 360, 180);
        m_scrpMainTable.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_scrpMainTable.add(m_tblMain);
        m_scrpMainTable.setViewportView(m_tblMain);
        
		label = (String) mapping.get("label1");
		if(label != null){
			m_lblErrorMessage.setText(label);
		}else
		{
			m_lblErrorMessage.setText("Alarm Message");
		}
        
        getContentPane().add(m_lblErrorMessage);
        m_lblErrorMessage.setBounds(20, 214, 160, 20);
        m_scrpErrorMessage.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        
        m_taErrorMessage.setEditable(false);
        m_taErrorMessage.setLineWrap(true);
        m_taErrorMessage.setWrapStyleWord(true);
        m_scrpErrorMessage.setViewportView(m_taErrorMessage);
        
        getContentPane().add(m_scrpErrorMessage);
        m_scrpErrorMessage.setBounds(20, 240, 360, 100);
        
        label =	null;
		label= (String) mapping.get("btnCancel");
		if(null != label){
			m_btnCancel.setText(label);
		}else{
			m_btnCancel.setText("Cancel");
		}
        getContentPane().add(m_btnCancel);
        m_btnCancel.setBounds(300, 360, 80, 23);
        m_btnCancel.addActionListener(scrnlistener);
        setSize(new Dimension(400,430));
        // Runs after setSize so the centring uses the real 400x430 size; on a 1920x1080 screen the
        // dialog lands at (760, 325).
        setLocation(this);
        
        label =	null;
		label= (String) mapping.get("title");
		if(label != null){
			 setTitle(label);
		}else{
			 setTitle("Active Alarms");
		}
		
    }
	
	public void dispalyMessage(String strMessage){
		m_taErrorMessage.setText(strMessage);
	}
	
    //Setting the dialog box location to the center
    public void setLocation(JDialog dialog) {
	Toolkit      toolkit = null;
	Dimension	 dimension = null;

	toolkit = Toolkit.getDefaultToolkit();
	dimension = toolkit.getScreenSize();

	int nScreenHeight  = (int)dimension.getHeight( );
	int nScreenWidth   = (int)dimension.getWidth( );

	int nFrameHeight   = dialog.getHeight( );
	int nFrameWidth    = dialog.getWidth( );

	// Integer division rounds down, and a dialog larger than the screen gets a negative offset.
	dialog.setLocation( (nScreenWidth - nFrameWidth)/2,(nScreenHeight - nFrameHeight)/2 );
    }

    private void setLookAndFeel(LookAndFeel lookAndFeel) {
        try {
            // Failures are ignored, leaving whichever look and feel is already active.
            UIManager.setLookAndFeel(lookAndFeel);
        } catch (Exception e) {}
    }

    private void setNativeLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {}
    }
}
