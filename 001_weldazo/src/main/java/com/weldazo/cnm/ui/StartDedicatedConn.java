package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal confirmation dialog; the chosen button is reported through the static flags, which stay
 * set after the dialog closes.
 */
public  class StartDedicatedConn 
{
    /**
     * panel declared as JPanel
     */
    private JPanel panel;
    /**
     * dialog declared as JDialog
     */
    public JDialog dialog ;

    /**
     * label1 declared as JLabel
     */
    private JLabel m_label1;

    /** label2 declared as JLabel */
    private JLabel m_label2;

    /** label3 declared as JLabel */
    private JLabel m_label3;

    /** OK button declared as JButton */
    public JButton m_okButton;

    /** Cancel button declared as JButton */
    public JButton m_cancelButton;

    /** boolean flag */
    public static boolean m_okButtonFlag;

    /** boolean flag */
    public static boolean m_cancelButtonFlag;
    
    /** The map used to store the resource facility */
    private Map m_pdpLabelMap;
 	
 	/** The font used for the labels and buttons */
 	Font m_t2Font = ConstantClass.T2FONT;
    /**
     * Constructor of StartDedicatedConn
     */
    public StartDedicatedConn()
    {
        try
        {
            new ScreenResourceManager();
			// If the resource file is missing, the trace is printed and the map remains unset, so
			// createGUI() then fails on its first label lookup.
			m_pdpLabelMap = ScreenResourceManager.getScreenElements("PDPConnectionScreen");
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
        // createGUI() shows a modal dialog, so the constructor returns only after OK, Cancel or
        // the dialog closes.
        createGUI();
    }

    /**
     * This method is used to create the GUI
     */
    public void createGUI()  
    {
        // Closing by the window frame leaves these as they are set here, so it counts as Cancel.
        m_okButtonFlag = false;
        m_cancelButtonFlag = true;
        // Creates the dialog
        dialog = new JDialog(LaunchPad.getLaunchPadFrame());
        Container c = dialog.getContentPane();
        // With no layout manager, every component is placed by the setBounds() calls.
        c.setLayout(null);

        // Main panel section
        panel = new JPanel();
        panel.setBounds(5, 5, 285, 160);
        panel.setLayout(null);

        // Instantiating the labels
        m_label1 = new JLabel((String)m_pdpLabelMap.get("label21"));
        m_label1.setBounds(7, 5, 275, 20);
        panel.add(m_label1);
        m_label1.setFont(m_t2Font);

        m_label2 = new JLabel((String)m_pdpLabelMap.get("label22"));
        m_label2.setBounds(7, 25, 275, 20);
        panel.add(m_label2);
        m_label2.setFont(m_t2Font);

        m_label3 = new JLabel((String)m_pdpLabelMap.get("label23"));
        m_label3.setBounds(7, 45, 275, 20);
        panel.add(m_label3);
        m_label3.setFont(m_t2Font);

        // OK button section
        m_okButton = new JButton((String)m_pdpLabelMap.get("ok"));
        m_okButton.setBounds(20, 110, 80, 20);
        m_okButton.setActionCommand("ok");
        m_okButton.setFont(m_t2Font);
        panel.add(m_okButton);
        m_okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Both flags are set each time so a result from an earlier use is not left behind;
                // closing by the window frame changes neither flag.
                m_okButtonFlag = true;
                m_cancelButtonFlag = false;
                dialog.dispose();
            }
        });
        // Cancel button section
        m_cancelButton = new JButton((String)m_pdpLabelMap.get("cancel"));
        m_cancelButton.setBounds(110, 110, 80, 20);
        m_cancelButton.setActionCommand("cancel");
        m_cancelButton.setFont(m_t2Font);
        panel.add(m_cancelButton);
        m_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_cancelButtonFlag = true;
                m_okButtonFlag = false;
                dialog.dispose();
            }
        });
        
        c.add(panel);

        // Setting the dialog
        dialog.setSize(300, 200);
        // Must follow setSize(), because centering uses the dialog size.
        setLocation(dialog);
        dialog.setResizable(false);
        dialog.setTitle((String)m_pdpLabelMap.get("dedicatedconn"));
        dialog.setFont(m_t2Font);
        dialog.setModal(true);
        // Because the dialog is modal, this call blocks until the dialog is disposed.
        dialog.setVisible(true);
    }

    /**
     * This method is used to center the dialog on the screen
     * @param dialog dialog to locate
     */
    public void setLocation(JDialog dialog)
    {
        Toolkit toolkit = null;
        Dimension dimension = null;
        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();
        int nScreenHeight = (int)dimension.getHeight();
        int nScreenWidth = (int)dimension.getWidth();

        int nFrameHeight = dialog.getHeight();
        int nFrameWidth = dialog.getWidth();

        //The following code will calculate the position of the dialog
        dialog.setLocation((nScreenWidth - nFrameWidth) / 2,
        (nScreenHeight - nFrameHeight) / 2);        
    } 

    public static void main(String[] args)
    {
        new StartDedicatedConn();
    }    
}
