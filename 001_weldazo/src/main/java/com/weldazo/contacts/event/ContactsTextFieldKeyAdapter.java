/*
 * Copies the name field into the list model on every key release, so the list row shows the name
 * while it is typed. The selected tab and the ConstantClass flags decide which rows are written:
 * during a new or transfer operation the trailing placeholder rows made by the add action, during
 * an edit the selected row. Pressing Enter also moves focus to the details pane, and the update
 * still runs for that key. Each row is written back with set so the model reports a change and the
 * list redraws it.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class ContactsTextFieldKeyAdapter extends KeyAdapter {

    NewContactsUI m_parent;

    /**
     * Keeps the last contact renamed in edit mode; it is only used inside keyReleased.
     */
    Contact newData = null;

    public ContactsTextFieldKeyAdapter(NewContactsUI parent) {
        m_parent = parent;
    }

    public void keyReleased(KeyEvent ke) {

        int len;
        Contact data1 = null;
        Contact data2 = null;
        String strName;
        strName = m_parent.m_nameField.getText();

        String tabTitle = m_parent.getTabbedPane().getTitleAt(m_parent.getTabbedPane().getSelectedIndex()).trim();

        // Enter moves focus on to the details pane.
        if(ke.getKeyCode() == KeyEvent.VK_ENTER){
           m_parent.m_textPane.requestFocus();
        }
        
        if (tabTitle.equalsIgnoreCase((NewContactsUI.strAll).trim())) {

            // The placeholders are assumed to be the last one or two rows, as AddListener appends
            // them.
            len = m_parent.getDataModel().getSize();

            if (ConstantClass.m_transferClicked || ConstantClass.m_newClicked) {
                boolean simSupport = false;
                boolean utSupport = false;

                if (ConstantClass.supportSIM) {
                    simSupport = true;
                }
                if (ConstantClass.supportUT) {
                    utSupport = true;
                }

                // With both books there are two placeholders, ME at len - 2 and SM at len - 1, and
                // both get the same name; e.g. len 7 renames rows 5 and 6 and reselects {5, 6}.
                if (simSupport && utSupport) {
                    data1 = (Contact) m_parent.getDataModel().getElementAt(len - 1);
                    data2 = (Contact) m_parent.getDataModel().getElementAt(len - 2);

                    data1.setName(strName);
                    data2.setName(strName);

                    // Setting the same object back still makes DefaultListModel fire a contents
                    // change, which repaints the renamed row.
                    m_parent.getDataModel().set(len - 1, data1);
                    m_parent.getDataModel().set(len - 2, data2);

                    int index = m_parent.getDataModel().size() - 2;

                    int[] arr = { index, index + 1 };
                    m_parent.getList().setSelectedIndices(arr);

                }
                else if (simSupport && !utSupport) {
                    data1 = (Contact) m_parent.getDataModel().getElementAt(len - 1);
                    data1.setName(strName);
                    m_parent.getDataModel().set(len - 1, data1);
                }
                else if (!simSupport && utSupport) {
                    data2 = (Contact) m_parent.getDataModel().getElementAt(len - 1);
                    data2.setName(strName);
                    m_parent.getDataModel().set(len - 1, data2);
                }
            }
            else {
                // Outside new and transfer mode, only an active edit renames anything, and it
                // changes the selected row.
                if (ConstantClass.m_editClicked) {
                    newData = (Contact) m_parent.getDataModel().getElementAt(m_parent.getList().getSelectedIndex());
                    newData.setName(strName);
                    m_parent.getDataModel().set(m_parent.getList().getSelectedIndex(), newData);
                }
            }
        }
        else {

            // On the SIM and UT tabs the edit flag is checked before new and transfer, the reverse
            // of the All tab order.
            if (ConstantClass.m_editClicked) {
                newData = (Contact) m_parent.getDataModel().getElementAt(m_parent.getList().getSelectedIndex());
                newData.setName(strName);
                m_parent.getDataModel().set(m_parent.getList().getSelectedIndex(), newData);
            }
            else if (ConstantClass.m_transferClicked || ConstantClass.m_newClicked) {
                len = m_parent.getDataModel().getSize();
                data1 = (Contact) m_parent.getDataModel().getElementAt(len - 1);

                data1.setName(strName);
                m_parent.getDataModel().set(len - 1, data1);

                // index + 1 is the last row, so the single placeholder stays selected while
                // typing.
                int index = m_parent.getDataModel().size() - 2;

                int[] arr = { index + 1 };
                m_parent.getList().setSelectedIndices(arr);
            }
        }
    }
}
