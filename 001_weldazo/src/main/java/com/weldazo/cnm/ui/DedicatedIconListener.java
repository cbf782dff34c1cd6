/*
 * Handles clicks on the dedicated icon buttons. It moves the selection border from the previously
 * selected button to the clicked one and copies the current label onto it. It also shows the
 * clicked icon's preview and enables OK and Apply only when that label is non-empty.
 */
package com.weldazo.cnm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 *
 * This receives event notifications from dedicated icon buttons.
 */
public class DedicatedIconListener implements ActionListener
{

    private ConnIconButton lastAccessedBtn;

    private DedicatedConnectionTab m_dedicatedConnectionTab;

    public DedicatedIconListener(DedicatedConnectionTab dedConnectionTab)
    {
        m_dedicatedConnectionTab = dedConnectionTab;
    }

    /**
     * Enables labelling, because the first click on a new connection is what makes the label field
     * usable.
     */
    public void actionPerformed(ActionEvent ae)
    {
        m_dedicatedConnectionTab.m_iconLabel.setEnabled(true);
        m_dedicatedConnectionTab.m_iconLabelTextField.setEnabled(true);
        ConnIconButton connBtn = (ConnIconButton) m_dedicatedConnectionTab
                .getLastAccessedBtn();
        if (connBtn != null)
        {
            connBtn.setBorder(null);
        }
        lastAccessedBtn = (ConnIconButton) ae.getSource();

        // The clicked button takes the label already typed, so switching icons keeps the same
        // text.
        lastAccessedBtn.setText(m_dedicatedConnectionTab.m_iconLabelTextField.getText());

        lastAccessedBtn.setBorder(new RoundedBorder());
        String connIconPath = lastAccessedBtn.getIconPath();
        m_dedicatedConnectionTab.m_imageLabel.setIcon(new ImageIcon(connIconPath));
        if (!lastAccessedBtn.getText().equals(""))
        {
            m_dedicatedConnectionTab.m_applyButton.setEnabled(true);
            m_dedicatedConnectionTab.m_okButton.setEnabled(true);
        } else
        {
            m_dedicatedConnectionTab.m_applyButton.setEnabled(false);
            m_dedicatedConnectionTab.m_okButton.setEnabled(false);
        }
        // Recorded last, so the next click can clear this button's border.
        m_dedicatedConnectionTab.setLastAccessedBtn(lastAccessedBtn);
    }

}
