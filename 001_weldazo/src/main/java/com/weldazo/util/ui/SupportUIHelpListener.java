/*
 * One mouse listener shared by several help labels of SupportUI, which it tells apart by component
 * name. A click on a known name opens the help topic built from that name, in the main help window
 * except for h3, which uses the secondary window. Hovering turns the label blue with a hand
 * cursor, and leaving puts back the colour saved on entry.
 */
package com.weldazo.util.ui;

import com.weldazo.help.service.IMDHelpBroker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

/**
 * This class responsible for support mouseListerner when people move help and if clicked that link.
 *
 */

public class SupportUIHelpListener implements MouseListener
{
    SupportUI m_supportUI;
    /**
     * One field serves every label: mouseEntered stores the label's colour and mouseExited
     * restores it, which relies on each exit following the matching enter.
     */
    Color color ;
    public SupportUIHelpListener(SupportUI supportUI)
    {
        m_supportUI = supportUI;
    }

    public void mousePressed(MouseEvent e)
    {
    }


    public void mouseReleased(MouseEvent e)
    {
    }


    public void mouseClicked(MouseEvent e)
    {
        // The cast means this listener may only be attached to JLabel components.
        JLabel cmd = (JLabel)e.getSource();
        // A name that matches none of the cases below makes a click do nothing.
        String labelName = cmd.getName();
        Color color = null;
        if (labelName.equals("h1"))
        {
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, "SupportUIHelpListener_h1");
        }
        else if (labelName.equals("h2"))
        {
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, "SupportUIHelpListener_h2");
        }
        else if (labelName.equals("h3"))
        {
            // h3 is the only topic shown in the secondary help window.
            IMDHelpBroker.getIMDHelpBroker().displayHelpInSecondaryWindow(null, "SupportUIHelpListener_h3");
        }
        else if (labelName.equals("h4"))
        {
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, "SupportUIHelpListener_h4");
        }
        else if (labelName.equals("h5"))
        {
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, "SupportUIHelpListener_h5");
        }
        else if (labelName.equals("h6"))
        {
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, "SupportUIHelpListener_h6");
        }
        else if (labelName.equals("h7"))
        {
            
        }
        else if (labelName.equals("h8"))
        {
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, "SupportUIHelpListener_h8");
        }
        else if (labelName.equals("h9"))
        {
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, "SupportUIHelpListener_h9");
        }

    }

    public void mouseEntered(MouseEvent e)
    {
        JLabel command = (JLabel)e.getSource();
        // Saved before turning blue, so that mouseExited can restore the original colour.
        color = command.getForeground();
        command.setCursor(new Cursor(Cursor.HAND_CURSOR));
        command.setForeground(Color.blue);
    }


    public void mouseExited(MouseEvent e)
    {
        JLabel event = (JLabel)e.getSource();
        event.setForeground(color);
        event.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

}
